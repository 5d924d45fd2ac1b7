package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The device's state as LifeCycleDelegator asks for it: whether the lock screen is up, and the
 * monitoring of the app's activities that the delegator starts.
 */
public class DeviceMonitor {

    private static DeviceMonitor sInstance;

    private DeviceMonitor() {
    }

    public static synchronized DeviceMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceMonitor();
        }
        return sInstance;
    }

    /** True while the keyguard (lock screen) is showing. */
    public boolean isDeviceLockedState(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** Starts following the app's activities (ActivityTracker). */
    public void startMonitoring() {
        ActivityTracker.getInstance().startMonitoring();
    }
}
