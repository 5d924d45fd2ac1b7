package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks of the controller and the services for the page: errors, SIP URI, country and configuration info, contacts, speed dial, routing, logs and call events.
 * Each callback is handed to the page as a call of PdsCB.&lt;callback&gt;(...) through the web view.
 */
public class PdsErrorSink implements StateListener {
    private static PdsErrorSink instance;

    public static synchronized PdsErrorSink getInstance() {
        if (instance == null) {
            instance = new PdsErrorSink();
        }
        return instance;
    }

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:PdsCB." + callback + "(" + args + ")");
    }

    public void handleError() {
        dispatch("handleError", "");
    }

    public void sendError(JSONObject error) {
        dispatch("sendError", AlertTypeHolder.toJs(error));
    }

    public void setCountryInfo(JSONObject value) {
        dispatch("setCountryInfo", AlertTypeHolder.toJs(value));
    }

    public void setSipUri(String value) {
        dispatch("setSipUri", AlertTypeHolder.toJs(value));
    }

    public void onUadConfig(JSONObject uadConfig) {
        dispatch("onUadConfig", AlertTypeHolder.toJs(uadConfig));
    }

    public void onUserCheckInfo(JSONObject userCheckInfo) {
        dispatch("onUserCheckInfo", AlertTypeHolder.toJs(userCheckInfo));
    }

    public void deleteZipFiles() {
        dispatch("deleteZipFiles", "");
    }

    public void endCall() {
        dispatch("endCall", "");
    }

    public void handleCallEvent(JSONArray callEvent) {
        dispatch("handleCallEvent", AlertTypeHolder.toJs(callEvent));
    }

    public void handleOperationResponse(JSONObject response) {
        dispatch("handleOperationResponse", AlertTypeHolder.toJs(response));
    }

    public void onSelectedIndexReceived(String selectedIndex) {
        dispatch("onSelectedIndexReceived", AlertTypeHolder.toJs(selectedIndex));
    }

    public void pushEmptyLogs() {
        dispatch("pushEmptyLogs", "");
    }

    public void pushLogs(JSONArray logs) {
        dispatch("pushLogs", AlertTypeHolder.toJs(logs));
    }

    public void refresh() {
        dispatch("refresh", "");
    }

    public void refreshContacts() {
        dispatch("refreshContacts", "");
    }

    public void refreshUi() {
        dispatch("refreshUi", "");
    }

    public void sendContactStatus(JSONObject event, JSONObject data) {
        dispatch("sendContactStatus", AlertTypeHolder.toJs(event) + ", " + AlertTypeHolder.toJs(data));
    }

    public void sendEvent(JSONObject event, JSONObject data) {
        dispatch("sendEvent", AlertTypeHolder.toJs(event) + ", " + AlertTypeHolder.toJs(data));
    }

    public void setAutoRecoveryTimer(JSONObject value) {
        dispatch("setAutoRecoveryTimer", AlertTypeHolder.toJs(value));
    }

    public void setScreenState(String value) {
        dispatch("setScreenState", AlertTypeHolder.toJs(value));
    }

    public void setTouchAndDpad(boolean value) {
        dispatch("setTouchAndDpad", AlertTypeHolder.toJs(value));
    }

    public void updateRouting(boolean inBackground, boolean locked) {
        dispatch("updateRouting", AlertTypeHolder.toJs(inBackground) + ", " + AlertTypeHolder.toJs(locked));
    }

    public void updateSpeedDial(JSONArray speedDials) {
        dispatch("updateSpeedDial", AlertTypeHolder.toJs(speedDials));
    }

    public void updateSpeedDialData(JSONArray speedDialData) {
        dispatch("updateSpeedDialData", AlertTypeHolder.toJs(speedDialData));
    }

    public void setAlertProfiles(JSONArray value) {
        dispatch("setAlertProfiles", AlertTypeHolder.toJs(value));
    }

    public void setStatusList(JSONArray value) {
        dispatch("setStatusList", AlertTypeHolder.toJs(value));
    }

    public void setUserProfile(JSONObject value) {
        dispatch("setUserProfile", AlertTypeHolder.toJs(value));
    }

    public void setUrlConfig(JSONArray value) {
        dispatch("setUrlConfig", AlertTypeHolder.toJs(value));
    }

    public void onPersonDownData(JSONArray personDownData) {
        dispatch("onPersonDownData", AlertTypeHolder.toJs(personDownData));
    }

    public void applyCdeConfig(JSONObject cdeConfig) {
        dispatch("applyCdeConfig", AlertTypeHolder.toJs(cdeConfig));
    }
}
