package obfuscated;

/**
 * State of a flip phone's closed-lid handling: the handling state the last PTT key chose, the alert
 * message the sub-LCD shows, and the sub-LCD keys. The sub-LCD itself is driven through
 * SubLcdNotificationManager.
 */
public class FlipStateManager {

    private static final String TAG = "com.fenmezo.demo.FlipStateManager";

    private static FlipStateManager instance = null;

    private int state = 0;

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
}
