package obfuscated;

/**
 * Log switches of the LED-display intents: copying the logs to external storage and turning
 * console and file logging on or off.
 */
public class LogManager {
    private static LogManager instance = null;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    public void copyLogsToSdcard() {
        PttOptionManager.getInstance().copyPttLogs();
    }

    public void setConsoleLogging(boolean enable) {
        PttOptionManager.getInstance().setPrintLogToConsoleEnabled(enable);
    }

    public void setFileLogging(boolean enable) {
        GlobalSettingsAgent.fileLoggingEnabled = enable;
    }
}
