package obfuscated;

/**
 * Wired headset change passed to a WiredHeadsetEventListener.
 */
public enum WiredHeadsetEvent {
    ENUM_WIRED_HEADSET_CONNECTED,
    ENUM_WIRED_HEADSET_DISCONNECTED;
}
