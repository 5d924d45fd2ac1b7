package obfuscated;

/**
 * What a PTT key press does when no call is up (one-touch-call modes), in the order of PttKeyAction.
 */
public enum ActionMode {
    ENUM_ACTION_NORMAL,
    ENUM_ACTION_OPEN_PTT,
    ENUM_ACTION_LANDING_PAGE;
}
