package obfuscated;

/**
 * Told by the wired headset receiver when a headset is plugged in or out.
 */
public interface HeadsetEventListener2 {
    void onHeadsetEvent(WiredHeadsetEvent event);
}
