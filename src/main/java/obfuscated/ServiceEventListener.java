/*
 * Declares the callbacks a service client implements to receive connection, lifecycle, contact,
 * profile, settings and call events, with payloads passed as JSON objects or arrays or as typed
 * state and result values.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ServiceEventListener {
    void onCallStateChanged(JSONObject json);

    void onClientStateChanged(ClientState clientState);

    void onConnected();

    void onConnectionChanged(ConnectionInfo connectionInfo);

    void onContactsRemoved(JSONArray array);

    void onContactsUpdated(JSONArray array);

    void onPause();

    void onProfileInfoReceived(PresenceState presenceState);

    void onProfileUpdated(JSONObject json);

    void onRefresh();

    void onReset();

    void onSettingsChanged(JSONObject json);

    void onStateSync();

    void onStop();

    void onSubscriptionsChanged(JSONArray array);

    void onUpdateReceived(JSONObject json);

    void onRequestResponse(ResultCode error);

    void onStart();

    /**
     * Generic event callback carrying the operation, its result code and the notification body.
     */
    void onServiceEvent(OperationType operation, ResultCode code, JSONObject notification);
}
