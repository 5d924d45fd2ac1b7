package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks of the controller and the services for the page: errors, SIP URI, country and configuration info, contacts, speed dial, routing, logs and call events.
 * Each callback is handed to the page as a call of PdsCB.&lt;callback&gt;(...) through the web view.
 */
public class PdsErrorSink {
    private static PdsErrorSink instance;

    public static synchronized PdsErrorSink getInstance() {
        if (instance == null) {
            instance = new PdsErrorSink();
        }
        return instance;
    }

    // Strings are quoted and escaped; JSON values, numbers and booleans pass as their literal
    // text; enums pass as their quoted name; null stays null.
    static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String || value instanceof Enum) {
            return "'" + value.toString().replace("\\", "\\\\").replace("'", "\\'") + "'";
        }
        return value.toString();
    }

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:PdsCB." + callback + "(" + args + ")");
    }

    public void handleError() {
        dispatch("handleError", "");
    }

    public void sendError(JSONObject arg0) {
        dispatch("sendError", toJs(arg0));
    }

    public void setCountryInfo(JSONObject arg0) {
        dispatch("setCountryInfo", toJs(arg0));
    }

    public void setSipUri(String arg0) {
        dispatch("setSipUri", toJs(arg0));
    }

    public void onUadConfig(JSONObject arg0) {
        dispatch("onUadConfig", toJs(arg0));
    }

    public void onUserCheckInfo(JSONObject arg0) {
        dispatch("onUserCheckInfo", toJs(arg0));
    }

    public void deleteZipFiles() {
        dispatch("deleteZipFiles", "");
    }

    public void endCall() {
        dispatch("endCall", "");
    }

    public void handleCallEvent(JSONArray arg0) {
        dispatch("handleCallEvent", toJs(arg0));
    }

    public void handleOperationResponse(JSONObject arg0) {
        dispatch("handleOperationResponse", toJs(arg0));
    }

    public void onSelectedIndexReceived(String arg0) {
        dispatch("onSelectedIndexReceived", toJs(arg0));
    }

    public void pushEmptyLogs() {
        dispatch("pushEmptyLogs", "");
    }

    public void pushLogs(JSONArray arg0) {
        dispatch("pushLogs", toJs(arg0));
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
        dispatch("sendContactStatus", toJs(arg0) + ", " + toJs(arg1));
    }

    public void sendEvent(JSONObject arg0, JSONObject arg1) {
        dispatch("sendEvent", toJs(arg0) + ", " + toJs(arg1));
    }

    public void setAutoRecoveryTimer(JSONObject arg0) {
        dispatch("setAutoRecoveryTimer", toJs(arg0));
    }

    public void setScreenState(String arg0) {
        dispatch("setScreenState", toJs(arg0));
    }

    public void setTouchAndDpad(boolean arg0) {
        dispatch("setTouchAndDpad", toJs(arg0));
    }

    public void updateRouting(boolean arg0, boolean arg1) {
        dispatch("updateRouting", toJs(arg0) + ", " + toJs(arg1));
    }

    public void updateSpeedDial(JSONArray arg0) {
        dispatch("updateSpeedDial", toJs(arg0));
    }

    public void updateSpeedDialData(JSONArray arg0) {
        dispatch("updateSpeedDialData", toJs(arg0));
    }

    public void setAlertProfiles(JSONArray arg0) {
        dispatch("setAlertProfiles", toJs(arg0));
    }

    public void setStatusList(JSONArray arg0) {
        dispatch("setStatusList", toJs(arg0));
    }

    public void setUserProfile(JSONObject arg0) {
        dispatch("setUserProfile", toJs(arg0));
    }

    public void setUrlConfig(JSONArray arg0) {
        dispatch("setUrlConfig", toJs(arg0));
    }

    public void onPersonDownData(JSONArray arg0) {
        dispatch("onPersonDownData", toJs(arg0));
    }

    public void applyCdeConfig(JSONObject arg0) {
        dispatch("applyCdeConfig", toJs(arg0));
    }
}
