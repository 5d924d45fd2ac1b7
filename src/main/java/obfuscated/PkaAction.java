package obfuscated;

/**
 * The action configured for the PKA key mode. CallManager.isPkaModeSet counts the mode as set for
 * any action other than opening PTT.
 */
public enum PkaAction {
    ENUM_ACTION_OPEN_PTT
}
