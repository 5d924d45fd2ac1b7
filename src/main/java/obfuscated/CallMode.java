package obfuscated;

/**
 * Media of a call a plugin asks to place.
 */
public enum CallMode {
    ENUM_CALL_MODE_AUDIO,
    ENUM_CALL_MODE_VIDEO;
}
