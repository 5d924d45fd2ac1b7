package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The call and user-check events that the call bridge (CallBridgeBase) hands to the web view's
 * callback bridge (JsCallbackBridge).
 */
public interface CallEventListener {
    void onCallDialing(JSONObject js);

    void onCallRinging(JSONObject js);

    void onCallInfoChange(JSONObject js);

    void onAmbientCallDisconnectInfo(AmbientCallDisconnectInfo obj);

    void onUpdateFloorStatus(JSONObject data);

    void onMakeCallSuccess(JSONObject js);

    void onCallConnected(JSONObject js);

    void onReconnectingCall(JSONObject reconJsonObject);

    void onFetchUserCheckFailure(int errCode);

    void onCallDisconnected(JSONObject js);

    void onUpdateCallInfoForLed(JSONObject js);

    void onSetTUStateSuccess(JSONObject js);

    void onFetchUserCheckSuccess(int reqType);

    void onPttKeyReleased(JSONArray js);

    void onEndCallCompleted(ResultCode resultCode);

    void onTalkerChanged(JSONObject data);

    void onSetTUStateFailure(JSONObject js);

    void onEndKey();

    void onPttKeyPressed(JSONArray js);

    void onDiscreteListeningFailure(JSONObject js);

    void onReconnectingComplete(JSONObject message);

    void onReconnectingParticipant(JSONObject message);

    void onAnswerCall(JSONObject data);

    void onCallIncoming(JSONArray js);

    void onDiscreteListeningSuccess(JSONObject js);
}
