package obfuscated;

/** Build-time switches of the application. */
public final class ApplicationConstants {
    /** Contacts and groups are kept in the local database as well. */
    public static final boolean ENABLE_DB = true;
    /** The app runs as the companion of a Bluetooth accessory without its own screens. */
    public static final boolean BT_ACCESSORY_MODE = false;

    private ApplicationConstants() {
    }
}
