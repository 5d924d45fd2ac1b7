package obfuscated;

import android.content.Context;

/**
 * The UI-side media callback that LifeCycleDelegator.registerHandler hands to the controllers
 * (LifecycleApiBridge / PttManager keep it as mediaCallback); the controllers report errors and
 * events, dismiss alerts, send text and pass the context through it.
 */
public interface PttCallListener {
    void notifyError(PttErrorType errorType);

    void notifyEvent(PttErrorType eventType);

    void dismiss(int alertId);

    void setContext(Context context);

    void sendText(String text);

    void onError(PttErrorType errorType, long maxSizeMb);
}
