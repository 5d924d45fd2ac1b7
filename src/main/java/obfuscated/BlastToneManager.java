package obfuscated;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.kn.jni.KN_FENCE_SERVICE_E;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Geofence blast tone: while the device is inside at least one fence that asked for it, an alert
 * tone repeats, with the pause the fence configuration gives for the highest fence priority.
 * Entering a blast fence (GeoFenceTracker's cached fence, service KN_FENCE_SERVICE_BLAST) adds its
 * trigger id, entering any other fence adds nothing; leaving or deleting it removes the id; the tone stops when
 * no fence is left.
 */
public class BlastToneManager {

    private static final String TAG = "com.fenmezo.geofence.BlastToneManager";
    private static final long DEFAULT_PAUSE_MS = 5000L;
    private static final int TONE_LENGTH_MS = 1000;

    private static BlastToneManager instance = null;

    private final LinkedHashSet<String> activeTriggerIds = new LinkedHashSet<>();
    private List<String> fencePriority = new ArrayList<>();
    private List<String> tonePause = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ToneGenerator toneGenerator = null;
    private boolean playing = false;

    private final Runnable playLoop = new Runnable() {
        @Override
        public void run() {
            synchronized (BlastToneManager.this) {
                if (!playing) {
                    return;
                }
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, TONE_LENGTH_MS);
                handler.postDelayed(this, TONE_LENGTH_MS + getPauseMs());
            }
        }
    };

    private BlastToneManager() {
    }

    public static synchronized BlastToneManager getInstance() {
        if (instance == null) {
            instance = new BlastToneManager();
        }
        return instance;
    }

    public synchronized void updateBlastToneEntryList(GeofenceTransitionType transition, List<String> triggerIds) {
        if (transition == GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER) {
            for (String triggerId : triggerIds) {
                GeofenceInfo fence = GeoFenceTracker.getInstance().fenceCache.get(triggerId);
                if (fence != null && fence.getFenceService() == KN_FENCE_SERVICE_E.KN_FENCE_SERVICE_BLAST.swigValue()) {
                    activeTriggerIds.add(triggerId);
                }
            }
        } else if (triggerIds == null) {
            // DELETE_ALL comes without a list (GeoFenceTracker.removeAllGeoFences): every entry goes
            activeTriggerIds.clear();
        } else {
            activeTriggerIds.removeAll(triggerIds);
        }
        LogHelper.logFormatted(TAG, "blast tone fences: " + activeTriggerIds);
        if (!activeTriggerIds.isEmpty() && !playing) {
            playing = true;
            handler.post(playLoop);
        } else if (activeTriggerIds.isEmpty() && playing) {
            stop();
        }
    }

    /**
     * Pause intervals (seconds, as strings) listed in the order of the fence priorities.
     */
    public synchronized void updateBlastToneConfig(ArrayList<String> fencePriority, ArrayList<String> tonePause) {
        this.fencePriority = new ArrayList<>(fencePriority);
        this.tonePause = new ArrayList<>(tonePause);
    }

    /**
     * The pause of the highest priority (lowest number) fence configuration.
     */
    private long getPauseMs() {
        int best = -1;
        int bestPriority = Integer.MAX_VALUE;
        for (int i = 0; i < fencePriority.size() && i < tonePause.size(); i++) {
            try {
                int priority = Integer.parseInt(fencePriority.get(i));
                if (priority < bestPriority) {
                    bestPriority = priority;
                    best = i;
                }
            } catch (NumberFormatException e) {
                LogHelper.logFormatted(TAG, "bad fence priority " + fencePriority.get(i));
            }
        }
        if (best == -1) {
            return DEFAULT_PAUSE_MS;
        }
        try {
            return Long.parseLong(tonePause.get(best)) * 1000L;
        } catch (NumberFormatException e) {
            return DEFAULT_PAUSE_MS;
        }
    }

    private void stop() {
        playing = false;
        handler.removeCallbacks(playLoop);
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
