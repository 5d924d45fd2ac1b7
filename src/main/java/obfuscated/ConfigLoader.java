package obfuscated;

/**
 * Start-up step that brings up the settings object with the app context; on the E4620 both the
 * primary and the secondary alert are on.
 */
public class ConfigLoader {
    private static ConfigLoader instance = null;

    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            init();
            instance = new ConfigLoader();
        }
        return instance;
    }

    public static void init() {
        GlobalSettingsAgent.initializeIfNeeded();
        if (Capabilities.getModel().contains("E4620")) {
            AppSettings.primaryAlertEnabled = true;
            AppSettings.secondaryAlertEnabled = true;
        }
    }
}
