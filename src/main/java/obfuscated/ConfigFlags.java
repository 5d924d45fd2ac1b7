package obfuscated;

/**
 * The app's feature switches at start. init applies the client's features for this device
 * (Capabilities: a radio-style device gets its own set, any other the default and extended ones),
 * then takes the native-contacts switches: the app's contact rows (its profile rows in the
 * device's address book) are there when the POC account is synced to the device's contacts.
 */
public class ConfigFlags {
    public static boolean isEnabled = false;
    public static boolean accountSyncEnabled = false;

    public static void init() {
        if (Capabilities.isBccDevice()) {
            Capabilities.applyBccFeatures();
        } else {
            Capabilities.applyDefaultFeatures();
            if (!AppFlags.extendedFeaturesDisabled) {
                Capabilities.applyExtendedFeatures();
            }
        }
        initialize();
        load();
    }

    public static void initialize() {
        isEnabled = FeatureFlags2.pocAccountSyncEnabled;
    }

    public static void load() {
        accountSyncEnabled = FeatureFlags2.pocAccountSyncEnabled;
    }

    public static boolean isAccountSyncEnabled() {
        return accountSyncEnabled;
    }
}
