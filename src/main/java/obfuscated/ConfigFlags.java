package obfuscated;

/**
 * Switches of the native-contacts integration. initialize takes the contacts switch, load the
 * account sync switch, both from FeatureFlags2; init does both at app start.
 */
public class ConfigFlags {
    public static boolean isEnabled = false;
    public static boolean accountSyncEnabled = false;

    public static void init() {
        initialize();
        load();
    }

    public static void initialize() {
        isEnabled = FeatureFlags2.contactsEnabled;
    }

    public static void load() {
        accountSyncEnabled = FeatureFlags2.pocAccountSyncEnabled;
    }

    public static boolean isAccountSyncEnabled() {
        return accountSyncEnabled;
    }
}
