package obfuscated;

import android.os.SystemClock;

import java.util.EnumMap;

/**
 * Voice-quality (MOS) test tracking: the time of the latest occurrence of each signalling and media
 * event, so the delay from a test request (see MosCallController) to the event can be read and
 * logged.
 */
public class MosTracker {

    private static final String TAG = "com.fenmezo.mos.MosTracker";

    private static MosTracker instance = null;

    private final EnumMap<MosEventType, Long> lastEventTimes = new EnumMap<>(MosEventType.class);
    private long requestTime = 0L;

    private MosTracker() {
    }

    public static synchronized MosTracker getInstance() {
        if (instance == null) {
            instance = new MosTracker();
        }
        return instance;
    }

    /**
     * Marks the start of a measured request; the events after it are timed from here.
     */
    public synchronized void markRequest() {
        requestTime = SystemClock.elapsedRealtime();
    }

    public synchronized void trackEvent(MosEventType eventType) {
        long now = SystemClock.elapsedRealtime();
        lastEventTimes.put(eventType, now);
        String delay = requestTime == 0L ? "no request" : (now - requestTime) + " ms after request";
        LogHelper.logFormatted(TAG, "MOS event " + eventType + ": " + delay);
    }
}
