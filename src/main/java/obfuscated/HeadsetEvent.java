package obfuscated;

/**
 * Bluetooth headset change passed to a HeadsetEventListener.
 */
public enum HeadsetEvent {
    ENUM_BLUETOOTH_HEADSET_CONNECTED,
    ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
}
