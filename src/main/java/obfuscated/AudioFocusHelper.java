package obfuscated;

import android.content.Context;
import android.media.AudioManager;

/** Takes the audio focus for an incoming call. */
public class AudioFocusHelper {
    private static AudioFocusHelper instance;

    public static synchronized AudioFocusHelper getInstance() {
        if (instance == null) {
            instance = new AudioFocusHelper();
        }
        return instance;
    }

    public boolean requestFocus() {
        Context context = AppContext.getContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        return am.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
