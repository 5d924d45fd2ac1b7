package obfuscated;

import org.json.JSONObject;

/**
 * The settings plugin's view of SettingsApiDelegator: the same settings object, plus the few requests
 * of that plugin that SettingsApiDelegator lacks (display name, lone-worker configuration, hiding the
 * engineering menu).
 */
public class ConfigManager extends SettingsApiDelegator {
    private static ConfigManager configManager = null;

    private ConfigManager() {
        super(true);
    }

    public static synchronized ConfigManager getInstance() {
        if (configManager == null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public ResultCode setDisplayName(String displayName) {
        return deviceConfig.setDisplayName(displayName);
    }

    public String getDisplayName() {
        return deviceConfig.getDisplayName();
    }

    public void saveLoneWorkerConfig(JSONObject config) {
        deviceConfig.setLoanWorkerConfig(config);
    }

    public void hideEngineeringMenu() {
        AppPreferences.setEngMenuEnabled(false);
    }

    /** A timer the page starts under its own id: it fires after the given seconds as the app's timers do. */
    public void setUiTimer(int seconds, int timerId) {
        AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), seconds * 1000L, timerId);
    }

    public void stopTimer(int timerId) {
        AlarmScheduler.getInstance().cancelAlarm(timerId);
    }
}
