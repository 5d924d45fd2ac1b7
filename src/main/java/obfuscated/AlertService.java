package obfuscated;

/** The IPA alert service. */
public class AlertService {
    private static AlertService instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized AlertService getInstance() {
            if (instance == null) {
                instance = new AlertService();
            }
            return instance;
        }
    }

    private volatile boolean active;

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
        AlertManager.getInstance().notifyLatestAlert();
    }
}
