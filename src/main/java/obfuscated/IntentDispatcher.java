package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts the activity an intent names (a call intent handed on by LifeCycleDelegator). */
public class IntentDispatcher {

    private static IntentDispatcher sInstance;

    private IntentDispatcher() {
    }

    public static synchronized IntentDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new IntentDispatcher();
        }
        return sInstance;
    }

    /** Outside an activity the intent needs a task of its own. */
    public void dispatch(Intent intent, Context context) {
        if (intent == null || context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
