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

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:NetworkCB." + callback + "(" + args + ")");
    }

    public void notifyNetworkDown(JSONObject arg0) {
        dispatch("notifyNetworkDown", AlertTypeHolder.toJs(arg0));
    }

    public void notifyTransportInProgress(JSONObject arg0) {
        dispatch("notifyTransportInProgress", AlertTypeHolder.toJs(arg0));
    }

    public void notifyTransportSuccess(JSONObject arg0) {
        dispatch("notifyTransportSuccess", AlertTypeHolder.toJs(arg0));
    }

    public void downgrade(JSONObject arg0) {
        dispatch("downgrade", AlertTypeHolder.toJs(arg0));
    }
}
