package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;

/** Keyguard queries for the alert screen, over the system keyguard service. */
public class KeyGaurdManager {
    private static KeyGaurdManager instance;

    public static synchronized KeyGaurdManager getInstance() {
        if (instance == null) {
            instance = new KeyGaurdManager();
        }
        return instance;
    }

    private volatile boolean shownOverLockScreen;

    private KeyguardManager keyguard() {
        Context context = AppContext.getContext();
        return context == null ? null : (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean inKeyguardRestrictedInputMode() {
        KeyguardManager km = keyguard();
        return km != null && km.isKeyguardLocked();
    }

    public boolean isKeyguardSecure() {
        KeyguardManager km = keyguard();
        return km != null && km.isKeyguardSecure();
    }

    /** Marks that the alert screen was raised over the lock screen. */
    public void setShownOverLockScreen(boolean shown) {
        shownOverLockScreen = shown;
    }
}
