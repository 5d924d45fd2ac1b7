package obfuscated;

import android.os.Build;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** The device description that the settings send to the UI. */
public class DeviceConfigBuilder {
    private static DeviceConfigBuilder instance = null;

    public static synchronized DeviceConfigBuilder getInstance() {
        if (instance == null) {
            instance = new DeviceConfigBuilder();
        }
        return instance;
    }

    public JSONObject buildJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("sdk", Build.VERSION.SDK_INT);
            json.put("overridesEnabled", DeviceOverrides.isEnabled);
            json.put("earpieceModeSupported", DeviceOverrides.getInstance().isEarpieceModeSupported());
            json.put("microphoneUnmuteSupported", DeviceOverrides.getInstance().isMicrophoneUnmuteSupported());
        } catch (JSONException e) {
            Log.w("DeviceConfigBuilder", "buildJson failed: " + e);
        }
        return json;
    }
}
