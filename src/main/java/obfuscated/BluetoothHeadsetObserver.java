package obfuscated;

/**
 * Told when a Bluetooth headset connects or disconnects (as com.fenmezo.platform's
 * IBluetoothHeadsetStateObserver). It is also a HeadsetEventListener, so it can be registered with
 * the Bluetooth headset receiver directly: the receiver's event becomes the state of the same name.
 */
public interface BluetoothHeadsetObserver extends HeadsetEventListener {
    void onBluetoothHeadsetStateChanged(BluetoothHeadsetState state);

    @Override
    default void onHeadsetEvent(HeadsetEvent event) {
        onBluetoothHeadsetStateChanged(BluetoothHeadsetState.valueOf(event.name()));
    }
}
