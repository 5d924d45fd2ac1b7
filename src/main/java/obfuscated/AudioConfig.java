package obfuscated;

import android.content.Context;
import android.media.AudioManager;

/** Applies the server's audio setting to the device's audio manager. */
public class AudioConfig {
    private static AudioConfig instance;
    private final Context context;

    private AudioConfig(Context context) {
        this.context = context;
    }

    public static synchronized AudioConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AudioConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Audio setting 1 routes calls to the speaker; any other value leaves it off. */
    public void apply() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setSpeakerphoneOn(ServerConfig.getAudioSetting() == 1);
        }
    }
}
