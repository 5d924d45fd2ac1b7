package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contact list and contact presence callbacks of the controller for the page.
 * Each callback is handed to the page as a call of ContactEventCB.&lt;callback&gt;(...) through the web view.
 */
public class EventListener {
    private static EventListener instance;

    public static synchronized EventListener getDefault() {
        if (instance == null) {
            instance = new EventListener();
        }
        return instance;
    }

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:ContactEventCB." + callback + "(" + args + ")");
    }

    public void onContactPresenceUpdate(JSONArray presenceUpdates) {
        dispatch("onContactPresenceUpdate", AlertTypeHolder.toJs(presenceUpdates));
    }

    public void onContactsUpdated(JSONArray contacts) {
        dispatch("onContactsUpdated", AlertTypeHolder.toJs(contacts));
    }
}
