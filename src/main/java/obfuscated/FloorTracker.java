package obfuscated;

import android.os.SystemClock;

/**
 * Follows the floor of the current call: the floor state the call events report (kept on the call
 * state as well) and the moment the first audio packet went out after the floor changed, logged
 * as a performance mark.
 */
public class FloorTracker {

    private static final String TAG = "[KOD_PERF]";

    private static FloorTracker instance = null;

    private FloorStatus floorState = FloorStatus.ENUM_FLOOR_IDLE;
    private long floorChangedAt = 0L;
    private long firstAudioPacketAt = 0L;

    private FloorTracker() {
    }

    public static synchronized FloorTracker getInstance() {
        if (instance == null) {
            instance = new FloorTracker();
        }
        return instance;
    }

    public synchronized void setFloorState(FloorStatus state) {
        floorState = state;
        floorChangedAt = SystemClock.elapsedRealtime();
        firstAudioPacketAt = 0L;
        CallManager.getInstance().setFloorStatus(state);
    }

    /**
     * Only the first packet after a floor change counts.
     */
    public synchronized void markFirstAudioPacket() {
        if (firstAudioPacketAt != 0L) {
            return;
        }
        firstAudioPacketAt = SystemClock.elapsedRealtime();
        LogHelper.logFormatted(TAG, "KOD PERF: first audio packet " + (firstAudioPacketAt - floorChangedAt)
                + " ms after floor " + floorState);
    }
}
