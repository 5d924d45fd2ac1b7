package obfuscated;

/**
 * Direction of a call record, as com.fenmezo.api.EnumCallDirection in the same order, and the record of the first launch.
 */
public enum CallEvent {
    ENUM_RECEIVED,
    ENUM_DIALLED,
    ENUM_MISSED,
    ENUM_ALERT_NEW,
    ENUM_DIR_UNKNOWN,
    ENUM_FIRST_LAUNCH;

    /** The direction code the page and the history records use (declaration order). */
    public int getValue() {
        return ordinal();
    }
}
