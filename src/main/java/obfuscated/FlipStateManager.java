package obfuscated;

/**
 * State of a flip phone's closed-lid handling: the handling state the last PTT key chose, the alert
 * message the sub-LCD shows, and the sub-LCD keys. The sub-LCD itself is driven through
 * SubLcdNotificationManager; this is also the sub display the UI writes to (PttManager.SubLcd,
 * installed at service start): the title is the call type line, the subtitle the name line, the
 * soft-key label the right soft key (where notifySubLcdDisplay puts the end-call key).
 */
public class FlipStateManager implements PttManager.SubLcd {

    private static final String TAG = "com.fenmezo.demo.FlipStateManager";

    private static FlipStateManager instance = null;

    private int state = 0;

    private String talkerLabel = "";

    private FlipStateManager() {
    }

    public static synchronized FlipStateManager getInstance() {
        if (instance == null) {
            instance = new FlipStateManager();
        }
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAlertMessage() {
        return SubLcdNotificationManager.getErrorMsg();
    }

    /**
     * Clears the alert text and redraws the sub-LCD without it.
     */
    public void dismissAlert() {
        SubLcdNotificationManager.setErrorMsg("");
        SubLcdNotificationManager.notifySubLcdDisplay(SubLcdNotificationManager.getLastNotificationId());
    }

    /**
     * A sub-LCD key wakes the display and shows the current screen again.
     */
    public void handleKey(int keyId) {
        LogHelper.logFormatted(TAG, "handleKey " + keyId + " in state " + state);
        SubLcdNotificationManager.wakeSubLcd(true);
        SubLcdNotificationManager.notifySubLcdDisplay(SubLcdNotificationManager.getLastNotificationId());
    }

    /**
     * The home key on the sub-LCD leaves any list or alert: the history list is dropped and the
     * display shows the home screen.
     */
    public void handleHomeScreenKey() {
        SubLcdNotificationManager.clearHistoryList();
        SubLcdNotificationManager.setErrorMsg("");
        SubLcdNotificationManager.notifySubLcdDisplay(SubLcdNotificationManager.getLastNotificationId());
    }

    public int getSelectedIndex() {
        return SubLcdNotificationManager.getSelectedIndex();
    }

    // ---- PttManager.SubLcd ----

    public void setLeftSoftKeyText(String text) {
        SubLcdNotificationManager.setLskText(text);
    }

    public void setRightSoftKeyText(String text) {
        SubLcdNotificationManager.setRskText(text);
    }

    public void setSoftKeyLabel(String label) {
        SubLcdNotificationManager.setRskText(label);
    }

    public void setTitle(String title) {
        SubLcdNotificationManager.setCallType(title);
    }

    public void setSubtitle(String subtitle) {
        SubLcdNotificationManager.setDisplayName(subtitle);
    }

    /** The page's talker line, shown as it is. */
    public void setTalkerInfo(String talkerInfo) {
        SubLcdNotificationManager.setTalkerName(talkerInfo);
    }

    /** 0 hides the talker line; any other state shows it on the call screen (slot 1). */
    public void setTalkerDisplayState(int state) {
        if (state == 0) {
            SubLcdNotificationManager.setTalkerName("");
        }
        SubLcdNotificationManager.notifySubLcdDisplay(1);
    }

    /** The label put before the talker's name (setTalkerName). */
    public void setTalkerLabel(String label) {
        talkerLabel = label == null ? "" : label;
    }

    public void setTalkerName(String name) {
        SubLcdNotificationManager.setTalkerName(talkerLabel.isEmpty() ? name : talkerLabel + " " + name);
    }

    /** State 1, the call ended, takes the call screen (slot 1) down. */
    public void setCallState(int state) {
        if (state == 1) {
            SubLcdNotificationManager.cancelSubLcdNotification(1);
        }
    }

    public void updateDisplay(int mode) {
        SubLcdNotificationManager.notifySubLcdDisplay(mode);
    }

    /** A video call going out (1 private, 2 group, 3 ad hoc) to displayName, on the call screen. */
    public void showOutgoingCall(int callType, String displayName) {
        showVideoCall(displayName, 1);
    }

    public void showIncomingCall(CallType callType, String originator) {
        showVideoCall(originator, 2);
    }

    public void showIncomingPullRequest(String originator) {
        showVideoCall(originator, 2);
    }

    private void showVideoCall(String name, int slot) {
        SubLcdNotificationManager.setCallType(SubLcdNotificationManager.getAppContext().getString(StringResources.str_video_call));
        SubLcdNotificationManager.setDisplayName(name);
        SubLcdNotificationManager.setTalkerName("");
        SubLcdNotificationManager.notifySubLcdDisplay(slot);
    }
}
