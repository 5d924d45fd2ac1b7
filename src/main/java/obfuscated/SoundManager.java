package obfuscated;

import android.content.Context;
import android.media.AudioManager;

/** Prepares the ring and alert sounds. */
public class SoundManager {
    private static SoundManager instance;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private volatile boolean prepared;

    public void prepare() {
        Context context = AppContext.getContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.getMode() != AudioManager.MODE_IN_CALL) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
        prepared = true;
    }
}
