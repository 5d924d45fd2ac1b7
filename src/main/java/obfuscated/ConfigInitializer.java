package obfuscated;

/** Start-up step of the service: the app settings are loaded when it is first asked for. */
public class ConfigInitializer {
    private static ConfigInitializer instance = null;

    private ConfigInitializer() {
        if (DroidApiManager.getContext() != null) {
            AppSettings.getInstance().loadSettings(DroidApiManager.getContext());
        }
    }

    public static synchronized ConfigInitializer getInstance() {
        if (instance == null) {
            instance = new ConfigInitializer();
        }
        return instance;
    }
}
