package obfuscated;

/**
 * Log levels of the engineering menu; getValue() is the level number passed to the native layer
 * with event 30 and kept in GlobalSettingsAgent.CURRENT_LOG_LEVEL (verbose 1 ... error 5).
 */
public enum LogLevel {
    LOG_LEVEL_VERBOSE(1),
    LOG_LEVEL_INFO(2),
    LOG_LEVEL_DEBUG(3),
    LOG_LEVEL_WARN(4),
    LOG_LEVEL_ERROR(5);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
