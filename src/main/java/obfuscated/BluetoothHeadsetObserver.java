package obfuscated;

/**
 * Told when a Bluetooth headset connects or disconnects (as com.fenmezo.platform's
 * IBluetoothHeadsetStateObserver).
 */
public interface BluetoothHeadsetObserver {
    void onBluetoothHeadsetStateChanged(BluetoothHeadsetState state);
}
