package obfuscated;

import org.json.JSONObject;

/** The provisioning preferences the server sent, kept as JSON (AppSettings.getProvisionPreferences). */
public class ProvisionPreferences {
    private final JSONObject values;

    public ProvisionPreferences(String json) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(json);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.values = parsed;
    }

    public boolean isDestructionOrder() {
        return values.optBoolean("destructionOrder", false);
    }
}
