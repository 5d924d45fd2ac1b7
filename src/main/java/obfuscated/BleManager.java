package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;

import com.fenmezo.ble.BLEServiceManager;

/**
 * BLE accessory support as the receivers use it: its context (shared with the BLE link manager)
 * and whether the phone's screen is locked, which decides how accessory PTT presses are handled.
 */
public class BleManager {

    private static BleManager instance = null;

    private Context context = null;

    private BleManager() {
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BLEServiceManager.getInstance().setContext(this.context);
    }

    /**
     * The keyguard is showing; false when the context is not known yet.
     */
    public boolean isScreenLocked() {
        if (context == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public boolean isPhoneScreenLocked() {
        return isScreenLocked();
    }
}
