package obfuscated;

import android.media.SoundPool;

/** Owns the sound pool used for short tones. */
public class SoundPoolManager {
    private static SoundPoolManager instance;

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    private SoundPool soundPool;

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
