package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's named preference files. All settings of the app are kept in private preference
 * files of the app context, most of them in the package name plus "_preferences_new".
 */
public class PrefsHelper {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return getPreferences(context, name);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return getPreferences(context, name);
    }

    /**
     * Opens a file for the preference migration. When create is false, a file that does not exist
     * yet is not made: null comes back instead.
     */
    public static SharedPreferences openPreferences(Context context, String name, boolean create) {
        if (!create && !new java.io.File(context.getApplicationInfo().dataDir, "shared_prefs/" + name + ".xml").exists()) {
            return null;
        }
        return getPreferences(context, name);
    }
}
