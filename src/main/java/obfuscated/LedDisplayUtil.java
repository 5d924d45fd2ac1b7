package obfuscated;

/**
 * Whether the device's LED display library (the PTT extensions LED display that
 * LedDisplayController drives) is installed.
 */
public class LedDisplayUtil {

    private LedDisplayUtil() {
    }

    public static boolean isLedDisplayLibrarySupported() {
        try {
            Class.forName("com.fenmezo.pttExtensions.LedDisplay");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
