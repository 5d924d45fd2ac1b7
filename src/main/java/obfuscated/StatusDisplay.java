package obfuscated;

/** The status indicator display. */
public class StatusDisplay {
    private static StatusDisplay instance;

    public static synchronized StatusDisplay getInstance() {
        if (instance == null) {
            instance = new StatusDisplay();
        }
        return instance;
    }

    private volatile boolean shown;

    public boolean isShown() {
        return shown;
    }
}
