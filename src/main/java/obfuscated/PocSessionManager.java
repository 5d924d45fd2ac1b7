package obfuscated;

import android.content.Context;

import com.fenmezo.util.accessory.AccessoryUtils;

/**
 * The accessory session under the name the engine's accessory events use; the session itself
 * (context and init state of the Bluetooth/IPC link) is com.fenmezo.util.accessory.AccessoryUtils.
 */
public class PocSessionManager {

    private static PocSessionManager instance = null;

    private PocSessionManager() {
    }

    public static synchronized PocSessionManager getInstance() {
        if (instance == null) {
            instance = new PocSessionManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        AccessoryUtils.getInstance().setcontext(context);
    }
}
