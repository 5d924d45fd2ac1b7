package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network and transport state callbacks of the controller for the page.
 * Each callback is handed to the page as a call of NetworkCB.&lt;callback&gt;(...) through the web view.
 */
public class GroupListener {
    private static GroupListener instance;

    public static synchronized GroupListener getInstance() {
        if (instance == null) {
            instance = new GroupListener();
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
        WebViewBridge.getInstance().runJavascript("javascript:NetworkCB." + callback + "(" + args + ")");
    }

    public void notifyNetworkDown(JSONObject arg0) {
        dispatch("notifyNetworkDown", toJs(arg0));
    }

    public void notifyTransportInProgress(JSONObject arg0) {
        dispatch("notifyTransportInProgress", toJs(arg0));
    }

    public void notifyTransportSuccess(JSONObject arg0) {
        dispatch("notifyTransportSuccess", toJs(arg0));
    }

    public void downgrade(JSONObject arg0) {
        dispatch("downgrade", toJs(arg0));
    }
}
