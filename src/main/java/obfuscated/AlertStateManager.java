package obfuscated;

/** States of the latest queued alert of each kind, and of the person-down and lone-worker monitors. */
public class AlertStateManager {
    private static AlertStateManager instance;

    public static synchronized AlertStateManager getInstance() {
        if (instance == null) {
            instance = new AlertStateManager();
        }
        return instance;
    }

    private volatile int personDownState;
    private volatile int loneWorkerState;

    // The state of the latest queued alert of one of the given types; 0 when none is queued.
    private int latestState(AlertType... types) {
        AlertManager manager = AlertManager.getInstance();
        synchronized (manager) {
            if (manager.alerts == null) {
                return 0;
            }
            for (int i = manager.alerts.size() - 1; i >= 0; i--) {
                Object entry = manager.alerts.get(i);
                if (entry instanceof AlertInfo) {
                    for (AlertType type : types) {
                        if (((AlertInfo) entry).alertType == type) {
                            return ((AlertInfo) entry).getState();
                        }
                    }
                }
            }
        }
        return 0;
    }

    public int getCallAlertState() {
        return latestState(AlertType.ENUM_CALL_ALERT_TYPE_MISSED, AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO);
    }

    public int getPersonalAlertState() {
        return latestState(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
    }

    public int getEmergencyAlertState() {
        return latestState(AlertType.ENUM_ALERT_TYPE_EMERGENCY);
    }

    public int getPersonDownState() {
        return personDownState;
    }

    public int getLoneWorkerState() {
        return loneWorkerState;
    }
}
