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

    private void dispatch(String callback, String args) {
        WebViewBridge.getInstance().runJavascript("javascript:GroupCB." + callback + "(" + args + ")");
    }

    public void handleResult(GroupOperation arg0, JSONObject arg1) {
        dispatch("handleResult", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
    }

    public void onAddGroupFailed(ResultCode arg0) {
        dispatch("onAddGroupFailed", AlertTypeHolder.toJs(arg0));
    }

    public void onCampInfoFailure(JSONArray arg0) {
        dispatch("onCampInfoFailure", AlertTypeHolder.toJs(arg0));
    }

    public void onCampInfoSuccess(JSONArray arg0) {
        dispatch("onCampInfoSuccess", AlertTypeHolder.toJs(arg0));
    }

    public void onCampedGroupUpdateFailed(JSONArray arg0) {
        dispatch("onCampedGroupUpdateFailed", AlertTypeHolder.toJs(arg0));
    }

    public void onCampedGroupUpdated(JSONArray arg0) {
        dispatch("onCampedGroupUpdated", AlertTypeHolder.toJs(arg0));
    }

    public void onDeleteGroupFailed(ResultCode arg0) {
        dispatch("onDeleteGroupFailed", AlertTypeHolder.toJs(arg0));
    }

    public void onFrequencyChangeFailed() {
        dispatch("onFrequencyChangeFailed", "");
    }

    public void onFrequencyChanged() {
        dispatch("onFrequencyChanged", "");
    }

    public void onGroupAdded(JSONArray arg0) {
        dispatch("onGroupAdded", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupDeleted(JSONObject arg0) {
        dispatch("onGroupDeleted", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupFailure(ResultCode arg0) {
        dispatch("onGroupFailure", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupSuccess(JSONObject arg0) {
        dispatch("onGroupSuccess", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupUpdated(JSONArray arg0) {
        dispatch("onGroupUpdated", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupsUpdated(JSONArray arg0) {
        dispatch("onGroupsUpdated", AlertTypeHolder.toJs(arg0));
    }

    public void onMemberNameUpdateFailed(ResultCode arg0) {
        dispatch("onMemberNameUpdateFailed", AlertTypeHolder.toJs(arg0));
    }

    public void onMemberNameUpdated(JSONArray arg0) {
        dispatch("onMemberNameUpdated", AlertTypeHolder.toJs(arg0));
    }

    public void onUpdateGroupFailed(ResultCode arg0) {
        dispatch("onUpdateGroupFailed", AlertTypeHolder.toJs(arg0));
    }

    public void updateGroupList(JSONArray arg0) {
        dispatch("updateGroupList", AlertTypeHolder.toJs(arg0));
    }

    public void updateGroupStatus(JSONObject arg0) {
        dispatch("updateGroupStatus", AlertTypeHolder.toJs(arg0));
    }

    public void updateTalkGroupStatus(JSONArray arg0) {
        dispatch("updateTalkGroupStatus", AlertTypeHolder.toJs(arg0));
    }

    public void onGroupInfo(JSONObject arg0) {
        dispatch("onGroupInfo", AlertTypeHolder.toJs(arg0));
    }

    public void onRegroupListUpdate(JSONArray arg0) {
        dispatch("onRegroupListUpdate", AlertTypeHolder.toJs(arg0));
    }

    public void sendKeyEvent(String arg0, String arg1) {
        dispatch("sendKeyEvent", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
    }

    public void sendKeyEventRepeat(String arg0, int arg1) {
        dispatch("sendKeyEventRepeat", AlertTypeHolder.toJs(arg0) + ", " + AlertTypeHolder.toJs(arg1));
    }
}
