package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Base of SettingsApiDelegator: the login mode of the current session, the resource URI of the web
 * UI and the app language, which refresh applies to the app's resources.
 */
public class LanguageManager {
    private int loginMode = 0;
    private boolean loginActive = false;

    public LanguageManager(boolean applyLanguage) {
        if (applyLanguage) {
            refresh();
        }
    }

    /** The settings object is SettingsApiDelegator's single instance. */
    public static LanguageManager getInstance() {
        return SettingsApiDelegator.getInstance();
    }

    public static LanguageManager getSettings() {
        return getInstance();
    }

    private static SharedPreferences prefs(Context context) {
        return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
    }

    /** Login mode of the session (2 is the explicit, user-based login). */
    public int getLoginMode() {
        return loginMode;
    }

    public void setLoginActive(boolean active) {
        loginActive = active;
    }

    /** The resource URI left for cleanup in the preferences, "0" when there is none. */
    public String getResourceUri() {
        Context context = DroidApiManager.getContext();
        return context == null ? "0" : prefs(context).getString("resourceUri", "0");
    }

    /** Applies the language stored by SettingsManager.setCurrentLanguage to the app resources. */
    public void refresh() {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            return;
        }
        String language = prefs(context).getString("set_Current_Language", DefaultSettings.DEFAULT_CURRENT_LANGUAGE);
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
