package obfuscated;

/**
 * App-level configuration read by the call and media code: whether the device has the radio
 * settings screen (radio devices ship the LED display library that drives it), the attachment size
 * limit, and whether the first-run setup (activation) is done.
 */
public class AppConfig {

    public static boolean radioSettingsSupported = LedDisplayUtil.isLedDisplayLibrarySupported();

    private static AppConfig instance = null;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public long getMaxSizeLimit() {
        return AppPreferences.getInstance().getMaxAttachmentBytes();
    }

    public boolean isSetupComplete() {
        return AppPreferences.getInstance().isActivated();
    }
}
