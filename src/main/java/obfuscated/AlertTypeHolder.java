package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity callbacks for the page: floor request and release, PTT and end-call keys, call reconnection, user service lists and Bluetooth events.
 * Each callback is handed to the page as a call of ActivityCB.&lt;callback&gt;(...) through the web view.
 */
public class AlertTypeHolder {
    private static AlertTypeHolder instance;

    public static synchronized AlertTypeHolder getInstance() {
        if (instance == null) {
            instance = new AlertTypeHolder();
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
            return "'" + WebCallbackDispatcher.escapeJs(value.toString()) + "'";
        }
        return value.toString();
    }

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:ActivityCB." + callback + "(" + args + ")");
    }

    public void clearList(JSONArray arg0) {
        dispatch("clearList", toJs(arg0));
    }

    public void notifyEndCall() {
        dispatch("notifyEndCall", "");
    }

    public void notifyOff(JSONArray arg0) {
        dispatch("notifyOff", toJs(arg0));
    }

    public void notifyOn(JSONArray arg0) {
        dispatch("notifyOn", toJs(arg0));
    }

    public void onEndCallKey() {
        dispatch("onEndCallKey", "");
    }

    public void onPttKeyDown(JSONArray arg0) {
        dispatch("onPttKeyDown", toJs(arg0));
    }

    public void onPttKeyUp(JSONArray arg0) {
        dispatch("onPttKeyUp", toJs(arg0));
    }

    public void onReconnectingCall(JSONObject arg0) {
        dispatch("onReconnectingCall", toJs(arg0));
    }

    public void onReconnectingComplete(JSONObject arg0) {
        dispatch("onReconnectingComplete", toJs(arg0));
    }

    public void releaseFloorEvent(JSONArray arg0) {
        dispatch("releaseFloorEvent", toJs(arg0));
    }

    public void requestFloorEvent(JSONArray arg0) {
        dispatch("requestFloorEvent", toJs(arg0));
    }

    public void sendUserServiceArray(JSONArray arg0) {
        dispatch("sendUserServiceArray", toJs(arg0));
    }

    public void updateList(JSONArray arg0) {
        dispatch("updateList", toJs(arg0));
    }

    public void onBtEventChanged(JSONArray arg0) {
        dispatch("onBtEventChanged", toJs(arg0));
    }

    public void emergencyKeyPressed(int arg0) {
        dispatch("emergencyKeyPressed", toJs(arg0));
    }

    public void handleEvent(JSONObject arg0) {
        dispatch("handleEvent", toJs(arg0));
    }

    public void onEmrgKeyPressed(int arg0) {
        dispatch("onEmrgKeyPressed", toJs(arg0));
    }

    public void onJogDialDown() {
        dispatch("onJogDialDown", "");
    }

    public void onJogDialUp() {
        dispatch("onJogDialUp", "");
    }

    public void onJogDownKeyPress() {
        dispatch("onJogDownKeyPress", "");
    }

    public void onJogDownKeyRelease() {
        dispatch("onJogDownKeyRelease", "");
    }

    public void onJogUpKeyPress() {
        dispatch("onJogUpKeyPress", "");
    }

    public void onJogUpKeyRelease() {
        dispatch("onJogUpKeyRelease", "");
    }

    public void onKeySupportUpdated(JSONObject arg0) {
        dispatch("onKeySupportUpdated", toJs(arg0));
    }

    public void onKnobConnectionChanged(JSONArray arg0) {
        dispatch("onKnobConnectionChanged", toJs(arg0));
    }

    public void onKnobRotated(JSONArray arg0) {
        dispatch("onKnobRotated", toJs(arg0));
    }

    public void selectChannel(int arg0) {
        dispatch("selectChannel", toJs(arg0));
    }

    public void selectZone(int arg0) {
        dispatch("selectZone", toJs(arg0));
    }

    public void sendAccessoryEvent(JSONObject arg0) {
        dispatch("sendAccessoryEvent", toJs(arg0));
    }

    public void sendEvent(int arg0) {
        dispatch("sendEvent", toJs(arg0));
    }

    public void setRepeatCounter(int value) {
        dispatch("setRepeatCounter", toJs(value));
    }

    public void rockerFunctionKeyPress(String arg0, String arg1) {
        dispatch("rockerFunctionKeyPress", toJs(arg0) + ", " + toJs(arg1));
    }

    public void acquireFloor(JSONArray arg0) {
        dispatch("acquireFloor", toJs(arg0));
    }

    public void releaseFloor(JSONArray arg0) {
        dispatch("releaseFloor", toJs(arg0));
    }

    public void updateVolumeInfo(JSONArray arg0) {
        dispatch("updateVolumeInfo", toJs(arg0));
    }

    public void onGsmCallStateChanged(boolean arg0) {
        dispatch("onGsmCallStateChanged", toJs(arg0));
    }

    public void handleFloorRelease(JSONArray arg0) {
        dispatch("handleFloorRelease", toJs(arg0));
    }

    public void show(String arg0) {
        dispatch("show", toJs(arg0));
    }
}
