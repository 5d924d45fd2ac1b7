package obfuscated;

import org.json.JSONObject;

/**
 * Takes the stored call record the platform triggers a call from (callFromPLT) and hands it to the
 * UI that places the call.
 */
public interface PltCallHandler {
    void handlePltCall(JSONObject callRecord);
}
