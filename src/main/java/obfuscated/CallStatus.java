package obfuscated;

/**
 * The app's login/engine state machine (as com.evtara.ptt.util.UIEventStateMachine): one state
 * number, -1 before anything ran, then 1 login in progress, 2 logged in, 3 network down,
 * 4 network up, 5 force sync in progress, 6 force sync failed, 7 login failed, 8 activation
 * failed, 9 logout in progress, 16 activation in progress, 17 exiting. Callers read the state
 * under several names (state, status, login state, init state, call state). Beside it, a few
 * start-up and alert flags.
 */
public class CallStatus {

    private static final String TAG = "com.evtara.ptt.util.UIEventStateMachine";

    public static final int networkDownState = 3;

    private static CallStatus instance = null;

    private int currentState = -1;
    private boolean initDone = false;
    private boolean uiInitialized = false;
    private boolean alertTonePlayed = false;
    private boolean emergencyMode = false;
    private boolean emergencyAlertShown = false;

    private CallStatus() {
    }

    public static synchronized CallStatus getInstance() {
        if (instance == null) {
            instance = new CallStatus();
        }
        return instance;
    }

    public void setState(int stateId) {
        LogHelper.logFormatted(TAG, "-------- Current State = " + currentState + " Changing to = " + stateId);
        currentState = stateId;
        // The states come from engine operation results, so the engine (CDE) init is done once
        // any state has been reported.
        if (stateId != -1) {
            initDone = true;
        }
    }

    public int getState() {
        return currentState;
    }

    public void setStatus(int stateId) {
        setState(stateId);
    }

    public int getStatus() {
        return currentState;
    }

    public void setInitState(int stateId) {
        setState(stateId);
    }

    public int getInitState() {
        return currentState;
    }

    public int getLoginState() {
        return currentState;
    }

    public int getCallState() {
        return currentState;
    }

    public int getAppState() {
        return currentState;
    }

    /**
     * -1 while the app has not started yet (no state set).
     */
    public int getPendingPermissionCount() {
        return currentState;
    }

    public boolean isLoggedIn() {
        return currentState == 2;
    }

    public boolean isRegistered() {
        return currentState == 2 || currentState == 5;
    }

    public boolean isReady() {
        return currentState == 2;
    }

    public boolean isServiceReady() {
        return currentState == 2 || currentState == 5;
    }

    public boolean isInitDone() {
        return initDone;
    }

    public boolean isInitialized() {
        return initDone;
    }

    public void setUiInitialized(boolean uiInitialized) {
        this.uiInitialized = uiInitialized;
    }

    public boolean isUiReady() {
        return uiInitialized;
    }

    /**
     * The stored media files are decrypted through the engine, so only once logged in.
     */
    public boolean shouldDecryptMcdFiles() {
        return isLoggedIn();
    }

    public boolean isOnGsmCall() {
        return CallStateManager.getInstance().isDeviceOnGsmCall();
    }

    public boolean isCallActive() {
        return CallStateManager.getInstance().isActiveCall();
    }

    public boolean isCallInProgress() {
        return CallStateManager.getInstance().isActiveCall();
    }

    public boolean isAlertTonePlayed() {
        return alertTonePlayed;
    }

    public void setAlertTonePlayed(boolean alertTonePlayed) {
        this.alertTonePlayed = alertTonePlayed;
    }

    public boolean isEmergencyMode() {
        return emergencyMode;
    }

    public void setEmergencyMode(boolean emergencyMode) {
        this.emergencyMode = emergencyMode;
    }

    public void setEmergencyAlertShown(boolean emergencyAlertShown) {
        this.emergencyAlertShown = emergencyAlertShown;
    }
}
