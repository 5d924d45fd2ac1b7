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

    public void clearList(JSONArray eventData) {
        dispatch("clearList", toJs(eventData));
    }

    public void notifyEndCall() {
        dispatch("notifyEndCall", "");
    }

    public void notifyOff(JSONArray eventData) {
        dispatch("notifyOff", toJs(eventData));
    }

    public void notifyOn(JSONArray eventData) {
        dispatch("notifyOn", toJs(eventData));
    }

    public void onEndCallKey() {
        dispatch("onEndCallKey", "");
    }

    public void onPttKeyDown(JSONArray eventData) {
        dispatch("onPttKeyDown", toJs(eventData));
    }

    public void onPttKeyUp(JSONArray eventData) {
        dispatch("onPttKeyUp", toJs(eventData));
    }

    public void onReconnectingCall(JSONObject reconnectData) {
        dispatch("onReconnectingCall", toJs(reconnectData));
    }

    public void onReconnectingComplete(JSONObject reconnectData) {
        dispatch("onReconnectingComplete", toJs(reconnectData));
    }

    public void releaseFloorEvent(JSONArray eventData) {
        dispatch("releaseFloorEvent", toJs(eventData));
    }

    public void requestFloorEvent(JSONArray eventData) {
        dispatch("requestFloorEvent", toJs(eventData));
    }

    public void sendUserServiceArray(JSONArray eventData) {
        dispatch("sendUserServiceArray", toJs(eventData));
    }

    public void updateList(JSONArray eventData) {
        dispatch("updateList", toJs(eventData));
    }

    public void onBtEventChanged(JSONArray eventData) {
        dispatch("onBtEventChanged", toJs(eventData));
    }

    public void emergencyKeyPressed(int event) {
        dispatch("emergencyKeyPressed", toJs(event));
    }

    public void handleEvent(JSONObject event) {
        dispatch("handleEvent", toJs(event));
    }

    public void onEmrgKeyPressed(int event) {
        dispatch("onEmrgKeyPressed", toJs(event));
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

    public void onKeySupportUpdated(JSONObject keySupport) {
        dispatch("onKeySupportUpdated", toJs(keySupport));
    }

    public void onKnobConnectionChanged(JSONArray knobData) {
        dispatch("onKnobConnectionChanged", toJs(knobData));
    }

    public void onKnobRotated(JSONArray knobData) {
        dispatch("onKnobRotated", toJs(knobData));
    }

    public void selectChannel(int channelNumber) {
        dispatch("selectChannel", toJs(channelNumber));
    }

    public void selectZone(int zoneNumber) {
        dispatch("selectZone", toJs(zoneNumber));
    }

    public void sendAccessoryEvent(JSONObject accessoryEvent) {
        dispatch("sendAccessoryEvent", toJs(accessoryEvent));
    }

    public void sendEvent(int event) {
        dispatch("sendEvent", toJs(event));
    }

    public void setRepeatCounter(int value) {
        dispatch("setRepeatCounter", toJs(value));
    }

    public void rockerFunctionKeyPress(String direction, String released) {
        dispatch("rockerFunctionKeyPress", toJs(direction) + ", " + toJs(released));
    }

    public void acquireFloor(JSONArray eventData) {
        dispatch("acquireFloor", toJs(eventData));
    }

    public void releaseFloor(JSONArray eventData) {
        dispatch("releaseFloor", toJs(eventData));
    }

    public void updateVolumeInfo(JSONArray volumeInfo) {
        dispatch("updateVolumeInfo", toJs(volumeInfo));
    }

    public void onGsmCallStateChanged(boolean onGsmCall) {
        dispatch("onGsmCallStateChanged", toJs(onGsmCall));
    }

    public void handleFloorRelease(JSONArray eventData) {
        dispatch("handleFloorRelease", toJs(eventData));
    }

    public void show(String text) {
        dispatch("show", toJs(text));
    }
}
