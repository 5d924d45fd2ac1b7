package obfuscated;

/**
 * Told when a wired headset is plugged in or out. It is also a WiredHeadsetEventListener, so it can be
 * registered with the wired headset receiver directly: the receiver's event becomes the state of
 * the same name.
 */
public interface IEarPieceSateObserver extends WiredHeadsetEventListener {
    void onEarPieceStateChanged(WiredHeadsetState state);

    @Override
    default void onHeadsetEvent(WiredHeadsetEvent event) {
        onEarPieceStateChanged(WiredHeadsetState.valueOf(event.name()));
    }
}
