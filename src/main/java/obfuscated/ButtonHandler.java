package obfuscated;

import org.json.JSONObject;

/**
 * The screen-side handler the alert player registers with the controller (setCallMonitor); the
 * controller hands each incoming PoC alert to it as JSON.
 */
public interface ButtonHandler {

    void processAlertJson(JSONObject alert);
}
