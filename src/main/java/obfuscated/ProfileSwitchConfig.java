package obfuscated;

/**
 * Whether this device supports switching the user profile (from the device configuration, read
 * when the class is first used).
 */
public final class ProfileSwitchConfig {

    public static boolean available = DeviceSpecificConfiguration.isUserProfileSwitchSupported();

    private ProfileSwitchConfig() {
    }
}
