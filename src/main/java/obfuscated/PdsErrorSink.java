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

    public void sendError(JSONObject arg0) {
        dispatch("sendError", AlertTypeHolder.toJs(arg0));
    }

    public void setCountryInfo(JSONObject value) {
        dispatch("setCountryInfo", AlertTypeHolder.toJs(value));
    }

    public void setSipUri(String value) {
        dispatch("setSipUri", AlertTypeHolder.toJs(value));
    }

    public void onUadConfig(JSONObject arg0) {
        dispatch("onUadConfig", AlertTypeHolder.toJs(arg0));
    }

    public void onUserCheckInfo(JSONObject arg0) {
        dispatch("onUserCheckInfo", AlertTypeHolder.toJs(arg0));
    }

    public void deleteZipFiles() {
        dispatch("deleteZipFiles", "");
    }

    public void endCall() {
        dispatch("endCall", "");
    }

    public void handleCallEvent(JSONArray arg0) {
        dispatch("handleCallEvent", AlertTypeHolder.toJs(arg0));
    }

    public void handleOperationResponse(JSONObject arg0) {
        dispatch("handleOperationResponse", AlertTypeHolder.toJs(arg0));
    }

    public void onSelectedIndexReceived(String arg0) {
        dispatch("onSelectedIndexReceived", AlertTypeHolder.toJs(arg0));
    }

    public void pushEmptyLogs() {
        dispatch("pushEmptyLogs", "");
    }

    public void pushLogs(JSONArray arg0) {
        dispatch("pushLogs", AlertTypeHolder.toJs(arg0));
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

    public void sendContactStatus(JSONObject arg0, JSONObject arg1) {
        dispatch("sendContactStatus", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
    }

    public void sendEvent(JSONObject arg0, JSONObject arg1) {
        dispatch("sendEvent", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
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

    public void updateRouting(boolean arg0, boolean arg1) {
        dispatch("updateRouting", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
    }

    public void updateSpeedDial(JSONArray arg0) {
        dispatch("updateSpeedDial", AlertTypeHolder.toJs(arg0));
    }

    public void updateSpeedDialData(JSONArray arg0) {
        dispatch("updateSpeedDialData", AlertTypeHolder.toJs(arg0));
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

    public void onPersonDownData(JSONArray arg0) {
        dispatch("onPersonDownData", AlertTypeHolder.toJs(arg0));
    }

    public void applyCdeConfig(JSONObject arg0) {
        dispatch("applyCdeConfig", AlertTypeHolder.toJs(arg0));
    }
}
