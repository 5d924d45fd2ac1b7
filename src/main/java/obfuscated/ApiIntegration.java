package obfuscated;

import android.media.AudioAttributes;

/**
 * Audio for an integration that plays the app's tones inside another app's audio (PlayToneManager's
 * sound pool): off unless an integration turns it on; its tones then play as in-call sonification.
 */
public class ApiIntegration {
    public static boolean apiSupported = false;

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        public int getUsage() {
            return AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING;
        }

        public int getContentType() {
            return AudioAttributes.CONTENT_TYPE_SONIFICATION;
        }
    }
}
