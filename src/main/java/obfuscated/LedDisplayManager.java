package obfuscated;

import org.json.JSONObject;

/**
 * What the front LCD-LED shows for the web UI (GenericPlugin): the camp info the UI sends is drawn
 * through LedDisplayController and kept by kind, so it can be shown again after a call ends. A
 * camp info with a camped group (grptype set) is the ready info, one without is the immediate info
 * and puts the display in immediate mode; the alert event types keep the alert info, and the
 * call-ending event types are only shown. The emergency camp info is the one the UI saved for a
 * declared emergency.
 */
public class LedDisplayManager {

    private static final String TAG = "LedDisplayManager";

    private static LedDisplayManager instance;

    private static boolean immediateMode = false;
    private static boolean alertActive = false;

    private JSONObject readyCampInfo;
    private JSONObject immediateCampInfo;
    private JSONObject alertCampInfo;
    private JSONObject emergencyCampInfo;

    public static synchronized LedDisplayManager getInstance() {
        if (instance == null) {
            instance = new LedDisplayManager();
        }
        return instance;
    }

    public static boolean isLedSupported() {
        return LedDisplayUtil.isLedDisplayLibrarySupported();
    }

    public static boolean isImmediateMode() {
        return immediateMode;
    }

    public static boolean isAlertActive() {
        return alertActive;
    }

    public boolean isInEmergency() {
        return EmrgCallsManager.emergencyState;
    }

    public synchronized void updateCampInfo(JSONObject campInfo) {
        if (campInfo == null) {
            return;
        }
        int eventType = campInfo.optInt("eventtype", -1);
        if (eventType == Constants.getPrimaryAlertEventType() || eventType == Constants.getSecondaryAlertEventType()) {
            alertCampInfo = campInfo;
            alertActive = true;
        } else if (eventType == Constants.getPrimaryAlertIdleEventType() || eventType == Constants.getSecondaryAlertIdleEventType()) {
            alertCampInfo = campInfo;
            alertActive = false;
        } else if (eventType < Constants.getCallEndEventType() || eventType > Constants.getCallCancelEventType()) {
            if (campInfo.optInt("grptype", -1) >= 0) {
                readyCampInfo = campInfo;
                immediateMode = false;
            } else {
                immediateCampInfo = campInfo;
                immediateMode = true;
            }
        }
        try {
            LedDisplayController.getInstance().sendDrawMsgText(campInfo);
        } catch (Exception e) {
            AppLogger.log(TAG, "updateCampInfo: " + e);
        }
    }

    public synchronized JSONObject getReadyCampInfo() {
        return readyCampInfo;
    }

    public synchronized JSONObject getImmediateCampInfo() {
        return immediateCampInfo;
    }

    public synchronized JSONObject getAlertCampInfo() {
        return alertCampInfo;
    }

    public synchronized JSONObject getEmergencyCampInfo() {
        return emergencyCampInfo;
    }

    public synchronized void setEmergencyCampInfo(JSONObject campInfo) {
        emergencyCampInfo = campInfo;
    }

    /**
     * Shows the keyboard the UI described (the input screen of the LED display library).
     */
    public void showKeyboard(JSONObject keyboardInfo) {
        try {
            LedDisplayController.getInstance().displayInput(keyboardInfo);
        } catch (Exception e) {
            AppLogger.log(TAG, "showKeyboard: " + e);
        }
    }
}
