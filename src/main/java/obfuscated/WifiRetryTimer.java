package obfuscated;

import android.os.CountDownTimer;

/**
 * Started by SettingsManager after the Wi-Fi preference is turned off: it waits for the device to
 * leave Wi-Fi, checking every tick, and then refreshes the network configuration so the session
 * moves to the other bearer. When the time runs out the refresh is done anyway.
 */
public class WifiRetryTimer extends CountDownTimer {

    /** Set when a tick has already refreshed; keeps onFinish from refreshing a second time. */
    public boolean stopped = false;

    public WifiRetryTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- WifiRetryTimer started -----");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (stopped) {
            return;
        }
        if (CallStateManager.getInstance().isDeviceOnWifi()) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "WifiRetryTimer ----- device still on Wi-Fi -----");
            return;
        }
        stopped = true;
        cancel();
        refreshNetwork();
    }

    @Override
    public void onFinish() {
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "WifiRetryTimer ----- onFinish -----");
        if (!stopped) {
            refreshNetwork();
        } else {
            stopped = false;
        }
    }

    private void refreshNetwork() {
        try {
            AppInitManager.getInstance().refreshNetworkConfig();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "WifiRetryTimer ----" + e.getMessage());
        }
    }
}
