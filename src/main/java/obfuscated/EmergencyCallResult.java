package obfuscated;

import org.json.JSONObject;

/** The outcome of an emergency call request as the page receives it (EmergencyAlertListener). */
public class EmergencyCallResult {
    private final JSONObject resultData;

    public EmergencyCallResult(JSONObject resultData) {
        this.resultData = resultData;
    }

    public JSONObject getResultData() {
        return resultData;
    }
}
