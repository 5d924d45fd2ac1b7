package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays and stops the app tones the web view asks for (MediaPlugin), through PlayToneManager.
 * A request names the tone either as a plain number or as an object with "toneType".
 */
public class ToneController {

    private static final String TAG = "com.fenmezo.jsplugin.ToneController";

    private static ToneController instance = null;

    private ToneController() {
    }

    public static synchronized ToneController getInstance() {
        if (instance == null) {
            instance = new ToneController();
        }
        return instance;
    }

    public void playTone(JSONArray toneArgs) {
        Object first = toneArgs.opt(0);
        int toneId;
        if (first instanceof JSONObject) {
            toneId = ((JSONObject) first).optInt("toneType", -1);
        } else {
            toneId = toneArgs.optInt(0, -1);
        }
        LogHelper.logFormatted(TAG, "playTone " + toneId);
        PlayToneManager.getInstance().loadAndPlaySound(toneId);
    }

    public void stopTone() {
        PlayToneManager toneManager = PlayToneManager.getInstance();
        if (toneManager.mSoundPool != null) {
            toneManager.mSoundPool.autoPause();
        }
    }
}
