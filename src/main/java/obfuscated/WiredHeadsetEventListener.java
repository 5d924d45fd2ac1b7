package obfuscated;

/**
 * Told by the wired headset receiver when a headset is plugged in or out.
 */
public interface WiredHeadsetEventListener {
    void onHeadsetEvent(WiredHeadsetEvent event);
}
