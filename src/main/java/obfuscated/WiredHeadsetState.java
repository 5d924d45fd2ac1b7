package obfuscated;

/**
 * Connection state of a wired headset.
 */
public enum WiredHeadsetState {
    ENUM_WIRED_HEADSET_CONNECTED,
    ENUM_WIRED_HEADSET_DISCONNECTED;
}
