package obfuscated;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

/** Radio device functions the controller uses. */
public class RadioInterface {
    private static RadioInterface instance;

    public static synchronized RadioInterface getInstance() {
        if (instance == null) {
            instance = new RadioInterface();
        }
        return instance;
    }

    /** Asks the system to dismiss the keyguard over the current activity. */
    public void dismissKeyguard() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            km.requestDismissKeyguard(activity, null);
        }
    }
}
