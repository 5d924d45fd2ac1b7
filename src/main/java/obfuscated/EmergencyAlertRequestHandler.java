package obfuscated;

import org.json.JSONObject;

/**
 * The registered device-state listener's side for alert requests: PocAlertDispatcher hands it the
 * page's emergency alert, acknowledgement, status and config requests.
 */
public interface EmergencyAlertRequestHandler {
    void sendEmergencyAlert(JSONObject req);

    void sendAlertAck(JSONObject req);

    void sendAlertStatus(JSONObject req);

    void sendConfig(JSONObject req);
}
