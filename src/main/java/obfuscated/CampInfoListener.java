package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group and camp-info callbacks of the controller for the page (group add, delete, update, camping, frequency change).
 * Each callback is handed to the page as a call of GroupCB.&lt;callback&gt;(...) through the web view.
 */
public class CampInfoListener {
    private static CampInfoListener instance;

    public static synchronized CampInfoListener getInstance() {
        if (instance == null) {
            instance = new CampInfoListener();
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
        WebViewBridge.getInstance().runJavascript("javascript:GroupCB." + callback + "(" + args + ")");
    }

    public void handleResult(GroupOperation arg0, JSONObject arg1) {
        dispatch("handleResult", toJs(arg0) + ", " + toJs(arg1));
    }

    public void onAddGroupFailed(ResultCode arg0) {
        dispatch("onAddGroupFailed", toJs(arg0));
    }

    public void onCampInfoFailure(JSONArray arg0) {
        dispatch("onCampInfoFailure", toJs(arg0));
    }

    public void onCampInfoSuccess(JSONArray arg0) {
        dispatch("onCampInfoSuccess", toJs(arg0));
    }

    public void onCampedGroupUpdateFailed(JSONArray arg0) {
        dispatch("onCampedGroupUpdateFailed", toJs(arg0));
    }

    public void onCampedGroupUpdated(JSONArray arg0) {
        dispatch("onCampedGroupUpdated", toJs(arg0));
    }

    public void onDeleteGroupFailed(ResultCode arg0) {
        dispatch("onDeleteGroupFailed", toJs(arg0));
    }

    public void onFrequencyChangeFailed() {
        dispatch("onFrequencyChangeFailed", "");
    }

    public void onFrequencyChanged() {
        dispatch("onFrequencyChanged", "");
    }

    public void onGroupAdded(JSONArray arg0) {
        dispatch("onGroupAdded", toJs(arg0));
    }

    public void onGroupDeleted(JSONObject arg0) {
        dispatch("onGroupDeleted", toJs(arg0));
    }

    public void onGroupFailure(ResultCode arg0) {
        dispatch("onGroupFailure", toJs(arg0));
    }

    public void onGroupSuccess(JSONObject arg0) {
        dispatch("onGroupSuccess", toJs(arg0));
    }

    public void onGroupUpdated(JSONArray arg0) {
        dispatch("onGroupUpdated", toJs(arg0));
    }

    public void onGroupsUpdated(JSONArray arg0) {
        dispatch("onGroupsUpdated", toJs(arg0));
    }

    public void onMemberNameUpdateFailed(ResultCode arg0) {
        dispatch("onMemberNameUpdateFailed", toJs(arg0));
    }

    public void onMemberNameUpdated(JSONArray arg0) {
        dispatch("onMemberNameUpdated", toJs(arg0));
    }

    public void onUpdateGroupFailed(ResultCode arg0) {
        dispatch("onUpdateGroupFailed", toJs(arg0));
    }

    public void updateGroupList(JSONArray arg0) {
        dispatch("updateGroupList", toJs(arg0));
    }

    public void updateGroupStatus(JSONObject arg0) {
        dispatch("updateGroupStatus", toJs(arg0));
    }

    public void updateTalkGroupStatus(JSONArray arg0) {
        dispatch("updateTalkGroupStatus", toJs(arg0));
    }

    public void onGroupInfo(JSONObject arg0) {
        dispatch("onGroupInfo", toJs(arg0));
    }

    public void onRegroupListUpdate(JSONArray arg0) {
        dispatch("onRegroupListUpdate", toJs(arg0));
    }

    public void sendKeyEvent(String arg0, String arg1) {
        dispatch("sendKeyEvent", toJs(arg0) + ", " + toJs(arg1));
    }

    public void sendKeyEventRepeat(String arg0, int arg1) {
        dispatch("sendKeyEventRepeat", toJs(arg0) + ", " + toJs(arg1));
    }
}
