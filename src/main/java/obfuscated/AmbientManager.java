package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Screen and lock state of the device: whether the keyguard is up and whether the screen is on.
 */
public class AmbientManager {

    private static AmbientManager sInstance;

    private Context context;

    private AmbientManager() {
    }

    public static synchronized AmbientManager getInstance() {
        if (sInstance == null) {
            sInstance = new AmbientManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private Context context() {
        return context != null ? context : ActivityTracker.getContext();
    }

    public boolean isKeyguardLocked() {
        Context c = context();
        KeyguardManager km = c == null ? null : (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public boolean isLocked() {
        return isKeyguardLocked();
    }

    public boolean isScreenLocked() {
        return isKeyguardLocked();
    }

    public boolean isAmbientLocked() {
        return isKeyguardLocked();
    }

    /** True while the screen is on. */
    public boolean isActive() {
        Context c = context();
        PowerManager pm = c == null ? null : (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** True while the screen is off (the device is in its ambient, dozing state). */
    public boolean isAmbientActive() {
        return !isActive();
    }

    public boolean isEnabled() {
        return isActive();
    }
}
