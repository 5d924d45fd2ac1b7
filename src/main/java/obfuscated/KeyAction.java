package obfuscated;

/**
 * What a PTT key press does when no call is up.
 */
public enum KeyAction {
    ENUM_ACTION_NORMAL;
}
