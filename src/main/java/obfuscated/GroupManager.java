package obfuscated;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/** Group queries and the IPA tone for the controller. */
public class GroupManager {
    private static GroupManager instance;

    public static synchronized GroupManager getInstance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    public void playIpaTone(int durationMs) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP2, durationMs);
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, durationMs + 100L);
    }

    public boolean isEmergencyGroupActive() {
        return CallStatus.getInstance().isEmergencyMode();
    }
}
