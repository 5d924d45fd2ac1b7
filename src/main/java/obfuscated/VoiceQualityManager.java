package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the web app about the rotary knob, reached as VoiceQualityManager.Companion.getInstance().
 * A connected knob is reported the way RotaryKnobEventReceiver reports a disconnected one:
 * PlatformSpec.rotaryKnobConnected with [{"connectionStatus":0}] (0 = connected).
 */
public class VoiceQualityManager {
    public static final Companion Companion = new Companion();
    private static VoiceQualityManager instance = null;

    public static final class Companion {
        private Companion() {
        }

        public synchronized VoiceQualityManager getInstance() {
            if (instance == null) {
                instance = new VoiceQualityManager();
            }
            return instance;
        }
    }

    public void onRotaryKnobConnected() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("connectionStatus", 0);
            jsonArray.put(jsonObject);
            WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rotaryKnobConnected(" + jsonArray + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
