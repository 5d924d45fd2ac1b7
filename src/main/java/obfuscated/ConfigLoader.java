package obfuscated;

/** Start-up step that brings up the settings object with the app context. */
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
    }
}
