package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Password of the log metadata database: made once per installation from random bytes and kept
 * in the app's "_preferences_new" preference file, so the database opens again after a restart.
 */
public class DbPasswordProvider {
    private static DbPasswordProvider instance = null;

    public static synchronized DbPasswordProvider getInstance() {
        if (instance == null) {
            instance = new DbPasswordProvider();
        }
        return instance;
    }

    public synchronized String getPassword(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
        String password = prefs.getString("log_db_password", null);
        if (password == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            password = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("log_db_password", password).apply();
        }
        return password;
    }
}
