package obfuscated;

/**
 * Hardware PTT keys that PttKeyManager enables and disables as accessories come and go.
 */
public enum PttKeyType {
    ENUM_PTT_KEY_WIRED_HEADSET,
    ENUM_PTT_KEY_BTRSM,
    ENUM_PTT_KEY_BTRSM_MULTIFUNCTION
}
