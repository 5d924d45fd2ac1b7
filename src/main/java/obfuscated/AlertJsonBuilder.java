package obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON the page gets to display an alert. */
public final class AlertJsonBuilder {
    private AlertJsonBuilder() {
    }

    public static JSONObject build(AlertInfo alert, boolean lockState) {
        JSONObject json = new JSONObject();
        try {
            json.put("lockState", lockState);
            if (alert != null) {
                json.put("alertType", String.valueOf(alert.alertType));
                json.put("id", alert.id);
                json.put("sender", alert.getSender());
                json.put("displayName", alert.getDisplayName());
                json.put("groupId", alert.getGroupId());
                json.put("callType", String.valueOf(alert.getCallType()));
                json.put("time", alert.timeMillis);
                json.put("formattedTime", alert.formattedTime);
            }
        } catch (JSONException e) {
            LogHelper.error("AlertJsonBuilder", e.getMessage());
        }
        return json;
    }
}
