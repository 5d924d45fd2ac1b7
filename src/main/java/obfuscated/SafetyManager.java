package obfuscated;

import org.json.JSONObject;

/**
 * Takes a call request that arrived with a PTT key intent (URI and call type) and hands it to the
 * UI that places the call.
 */
public interface SafetyManager {
    void handleMessage(JSONObject callRequest);
}
