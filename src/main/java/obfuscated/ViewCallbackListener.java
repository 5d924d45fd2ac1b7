package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view listener's full set of callbacks. DataSender casts the controller's view listener to
 * this type for every callback that UiCallbackListener does not declare, so a registered view
 * listener has to implement this interface to receive them.
 */
public interface ViewCallbackListener extends UiCallbackListener {
    void onErrorCode(int statusCode);
    void onProgress(int p);
    void onArrayChanged(JSONArray array);
    void onCountChanged(int count);
    void onSizeChanged(int s);
    void onInfoChanged(JSONObject json);
    void onArrayUpdated(JSONArray array);
    void onIntChanged(int connectionID);
    void onDataUpdated(JSONObject message);
    void onReceivedList(JSONArray list);
    void onItemsAdded(JSONArray array);
    void onStateChanged(int state);
    void onReceivedListWithFlag(JSONArray arrayList);
    void onListAdded(JSONArray lst);
    void onArrayAdded(JSONArray array);
    void onListUpdated(JSONArray updatedList);
    void onObjectUpdated(JSONObject mapPacket);
    void onObjectChanged(JSONObject json);
    void onPropertiesChanged(JSONObject json);
    void onTokenUpdated(JSONObject message);
    void onSettingsReceived(JSONObject message);
    void onEmptied();
    void onVisibilityChanged(boolean visible);
    void onFlagChanged(boolean flag);
    void onPaused();
    void onResumed();
    void onStarted();
    void onStopped();
    void onOptionsUpdated(JSONObject message);
    void onStatusChanged(JSONObject message);
    void onStatusRefreshed();
    void onRefreshed();
    void onConnectionReady();
    void onConfigChanged(JSONObject message);
    void onSyncDone();
    void onSyncFailed(JSONObject jsonObject);
    void onEnded();
    void onCodeReceived(int statusCode);
    void onEventNotified(JSONObject jsonObject);
    void onErrorMessage(int statusCode, String message);
    void onCompleted();
    void onCleared();
    void onGroupsChanged(JSONArray grouplist);
    void onMessageReceived(JSONObject message);
    void onNameSet(String statusMessage);
    void onReset();
    void onClosed();
    void onInfoReceived(JSONObject message);
    void onCallEvent(JSONObject message);
    void onDetailsChanged(JSONObject message);
    void onRosterChanged(JSONArray roster);
    void onRecordUpdated(JSONObject record);
    void onBooleanSet(boolean value);
    void onStringEvent(String text);
    void onBatchReceived(JSONArray data);
    void onDispatch();
    void setDisplayName(String displayName);
    void setAlertList(JSONArray alertList);
    void setAlertTypes(JSONArray alertTypes);
    void setVersionInfo(JSONObject versionInfo);
    void setServerStateValue(int serverState);
    void onRegistrationComplete(JSONObject registrationInfo);
    void acquireFloor();
}
