package obfuscated;

/**
 * Wired headset change passed to a HeadsetEventListener2.
 */
public enum WiredHeadsetEvent {
    ENUM_WIRED_HEADSET_CONNECTED,
    ENUM_WIRED_HEADSET_DISCONNECTED;
}
