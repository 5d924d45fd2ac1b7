package obfuscated;

/**
 * Told by the Bluetooth headset receiver when a headset connects or disconnects.
 */
public interface HeadsetEventListener {
    void onHeadsetEvent(HeadsetEvent event);
}
