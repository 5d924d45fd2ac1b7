package obfuscated;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Session bookkeeping of the settings: a successful login is remembered in them. */
public class SessionHelper {
    private static SessionHelper instance = null;

    public static synchronized SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    /** Remembers the login and the user's own number: the device's line number, which the engine logs in with. */
    public void onLoginSuccess() {
        GlobalSettingsAgent.getInstance().setLoggedIn(true);
        TelephonyManager phone = (TelephonyManager) DroidApiManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String number = phone.getLine1Number();
        AppSettings.getInstance().setSelfMdn(number);
        AppSettings.getInstance().setMsisdn(number);
    }
}
