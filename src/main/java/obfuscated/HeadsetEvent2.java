package obfuscated;

/**
 * Wired headset change passed to a HeadsetEventListener2.
 */
public enum HeadsetEvent2 {
    ENUM_WIRED_HEADSET_CONNECTED,
    ENUM_WIRED_HEADSET_DISCONNECTED;
}
