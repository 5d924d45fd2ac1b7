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

    public void handleResult(GroupOperation operation, JSONObject result) {
        dispatch("handleResult", AlertTypeHolder.toJs(operation) + ", " + AlertTypeHolder.toJs(result));
    }

    public void onAddGroupFailed(ResultCode resultCode) {
        dispatch("onAddGroupFailed", AlertTypeHolder.toJs(resultCode));
    }

    public void onCampInfoFailure(JSONArray campInfo) {
        dispatch("onCampInfoFailure", AlertTypeHolder.toJs(campInfo));
    }

    public void onCampInfoSuccess(JSONArray campInfo) {
        dispatch("onCampInfoSuccess", AlertTypeHolder.toJs(campInfo));
    }

    public void onCampedGroupUpdateFailed(JSONArray campedGroup) {
        dispatch("onCampedGroupUpdateFailed", AlertTypeHolder.toJs(campedGroup));
    }

    public void onCampedGroupUpdated(JSONArray campedGroup) {
        dispatch("onCampedGroupUpdated", AlertTypeHolder.toJs(campedGroup));
    }

    public void onDeleteGroupFailed(ResultCode resultCode) {
        dispatch("onDeleteGroupFailed", AlertTypeHolder.toJs(resultCode));
    }

    public void onFrequencyChangeFailed() {
        dispatch("onFrequencyChangeFailed", "");
    }

    public void onFrequencyChanged() {
        dispatch("onFrequencyChanged", "");
    }

    public void onGroupAdded(JSONArray groupData) {
        dispatch("onGroupAdded", AlertTypeHolder.toJs(groupData));
    }

    public void onGroupDeleted(JSONObject group) {
        dispatch("onGroupDeleted", AlertTypeHolder.toJs(group));
    }

    public void onGroupFailure(ResultCode resultCode) {
        dispatch("onGroupFailure", AlertTypeHolder.toJs(resultCode));
    }

    public void onGroupSuccess(JSONObject result) {
        dispatch("onGroupSuccess", AlertTypeHolder.toJs(result));
    }

    public void onGroupUpdated(JSONArray groupData) {
        dispatch("onGroupUpdated", AlertTypeHolder.toJs(groupData));
    }

    public void onGroupsUpdated(JSONArray groups) {
        dispatch("onGroupsUpdated", AlertTypeHolder.toJs(groups));
    }

    public void onMemberNameUpdateFailed(ResultCode resultCode) {
        dispatch("onMemberNameUpdateFailed", AlertTypeHolder.toJs(resultCode));
    }

    public void onMemberNameUpdated(JSONArray groupData) {
        dispatch("onMemberNameUpdated", AlertTypeHolder.toJs(groupData));
    }

    public void onUpdateGroupFailed(ResultCode resultCode) {
        dispatch("onUpdateGroupFailed", AlertTypeHolder.toJs(resultCode));
    }

    public void updateGroupList(JSONArray groupList) {
        dispatch("updateGroupList", AlertTypeHolder.toJs(groupList));
    }

    public void updateGroupStatus(JSONObject status) {
        dispatch("updateGroupStatus", AlertTypeHolder.toJs(status));
    }

    public void updateTalkGroupStatus(JSONArray status) {
        dispatch("updateTalkGroupStatus", AlertTypeHolder.toJs(status));
    }

    public void onGroupInfo(JSONObject groupInfo) {
        dispatch("onGroupInfo", AlertTypeHolder.toJs(groupInfo));
    }

    public void onRegroupListUpdate(JSONArray regroupList) {
        dispatch("onRegroupListUpdate", AlertTypeHolder.toJs(regroupList));
    }

    public void sendKeyEvent(String direction, String released) {
        dispatch("sendKeyEvent", AlertTypeHolder.toJs(direction) + ", " + AlertTypeHolder.toJs(released));
    }

    public void sendKeyEventRepeat(String direction, int repeatCount) {
        dispatch("sendKeyEventRepeat", AlertTypeHolder.toJs(direction) + ", " + AlertTypeHolder.toJs(repeatCount));
    }
}
