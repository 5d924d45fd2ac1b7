package obfuscated;

/** The app's running mode. */
public final class AppMode {
    private static volatile boolean liteMode;

    private AppMode() {
    }

    /** In lite mode the app runs without registration policies. */
    public static boolean isLiteMode() {
        return liteMode;
    }
}
