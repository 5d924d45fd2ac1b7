package obfuscated;

import java.util.Collections;

/** View of the alert queue for repeating alerts. */
public class AlertRepository {
    private static AlertRepository instance;

    public static synchronized AlertRepository getInstance() {
        if (instance == null) {
            instance = new AlertRepository();
        }
        return instance;
    }

    public int size() {
        return AlertManager.getInstance().getQueueSize();
    }

    /** Drops empty entries from the queue. */
    public void prune() {
        AlertManager manager = AlertManager.getInstance();
        synchronized (manager) {
            if (manager.alerts != null) {
                manager.alerts.removeAll(Collections.singleton(null));
            }
        }
    }

    public AlertInfo getNextAlert() {
        return AlertManager.getInstance().peekLatestAlert();
    }
}
