package obfuscated;

/**
 * Connection state of a Bluetooth headset (as com.fenmezo.platform.EnumBluetoothHeadsetState).
 */
public enum BluetoothHeadsetState {
    ENUM_BLUETOOTH_HEADSET_CONNECTED,
    ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
}
