package obfuscated;

import org.json.JSONObject;

/** Emergency state on the controller side; the work goes to EmrgCallsManager. */
public class EmergencyManager {
    private static EmergencyManager instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized EmergencyManager getInstance() {
            if (instance == null) {
                instance = new EmergencyManager();
            }
            return instance;
        }
    }

    /** Emergency state saved while the app was not ready, restored on the next sync. */
    public static JSONObject pendingState;
    /** Rejoin info replayed to the page at the end of every sync while rejoinPending holds. */
    public static JSONObject rejoinInfo;
    public static boolean rejoinPending;

    private static EmrgCallsManager calls() {
        return EmrgCallsManager.InstanceHolder.getInstance();
    }

    public void reset() {
        EmrgCallsManager.setEmergencyState(false);
        EmrgCallsManager.selfEmergencyInfo = null;
    }

    public void restore(JSONObject state) {
        EmrgCallsManager.selfEmergencyInfo = state;
        EmrgCallsManager.setEmergencyState(state.optBoolean("isUserInEmrg"));
    }

    /** Sends every queued emergency alert to the page again. */
    public void refresh() {
        calls().notifyAllAlertInfoToUi();
    }

    public void requestConfigInfo() {
        calls().loadEmrgConfig();
    }

    public void sendRejoinInfoToUi(JSONObject info) {
        calls().notifyRejoinInfoToUi(info);
    }

    /** Sends the user's own emergency state to the page. */
    public void refreshState() {
        if (EmrgCallsManager.selfEmergencyInfo != null) {
            calls().notifyRejoinInfoToUi(EmrgCallsManager.selfEmergencyInfo);
        }
    }
}
