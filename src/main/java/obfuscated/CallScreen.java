package obfuscated;

import android.app.Activity;

/** The call screen. */
public class CallScreen {
    private static CallScreen instance;

    public static synchronized CallScreen getInstance() {
        if (instance == null) {
            instance = new CallScreen();
        }
        return instance;
    }

    public boolean isShowing() {
        Activity activity = ActivityTracker.getCurrentActivity();
        return activity != null && !activity.isFinishing() && activity.getClass().getSimpleName().contains("Call");
    }
}
