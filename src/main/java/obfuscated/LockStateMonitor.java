package obfuscated;

import android.content.Context;
import android.os.PowerManager;

/** Screen and keyguard lock state for the alert display. */
public class LockStateMonitor {
    private static LockStateMonitor instance;

    public static synchronized LockStateMonitor getInstance() {
        if (instance == null) {
            instance = new LockStateMonitor();
        }
        return instance;
    }

    private volatile boolean displayOverLock;

    public boolean isScreenLocked() {
        Context context = AppContext.getContext();
        PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && !pm.isInteractive();
    }

    public boolean isKeyguardActive() {
        return KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode();
    }

    /** Marks that the alert is to be displayed over the lock screen. */
    public void setDisplayOverLock(boolean display) {
        displayOverLock = display;
    }
}
