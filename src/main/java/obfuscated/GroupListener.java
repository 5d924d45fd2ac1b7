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

    public void notifyNetworkDown(JSONObject networkState) {
        dispatch("notifyNetworkDown", AlertTypeHolder.toJs(networkState));
    }

    public void notifyTransportInProgress(JSONObject networkState) {
        dispatch("notifyTransportInProgress", AlertTypeHolder.toJs(networkState));
    }

    public void notifyTransportSuccess(JSONObject networkState) {
        dispatch("notifyTransportSuccess", AlertTypeHolder.toJs(networkState));
    }

    public void downgrade(JSONObject arg0) {
        dispatch("downgrade", AlertTypeHolder.toJs(arg0));
    }
}
