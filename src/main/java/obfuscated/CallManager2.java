package obfuscated;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.calls.CallsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the call bridge (CallBridge): the web view's callback bridges register here, and calls
 * the UI ends are ended in the engine through com.fenmezo.calls.CallsManager, with the outcome
 * reported to the registered bridges.
 */
public class CallManager2 {

    private static final String TAG = "com.fenmezo.ui.CallManager";

    private final boolean useBridge;
    private final CopyOnWriteArrayList<JsCallbackBridge> listeners = new CopyOnWriteArrayList<>();

    public CallManager2(boolean useBridge) {
        this.useBridge = useBridge;
    }

    /**
     * The shared call bridge.
     */
    public static CallManager2 getInstance() {
        return CallBridge.getInstance();
    }

    public void addListener(JsCallbackBridge listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Ends the call named by "callId"; the bridges hear the outcome through onEndCallCompleted.
     */
    public void endCall(JSONObject endCallInfo) {
        long callId = endCallInfo.optLong("callId", -1L);
        LogHelper.logFormatted(TAG, "endCall callId=" + callId + " reason=" + endCallInfo.optInt("endCallReason"));
        ResultCode result = ResultCode.ENUM_FAILURE;
        if (callId != -1L) {
            EnumErrorType error = CallsManager.getSingletonObject().endCall(Long.toString(callId));
            if (error == EnumErrorType.ENUM_SUCCESS) {
                result = ResultCode.ENUM_SUCCESS;
            }
        }
        if (useBridge) {
            for (JsCallbackBridge listener : listeners) {
                listener.onEndCallCompleted(result);
            }
        }
    }

    /**
     * Starts a video call from the web view's request: a private call to "mdn", a group call to
     * "groupId", or an ad hoc call to the "members" uris, each shown under "displayName" and made
     * with "callMode".
     */
    public void makeCall(CallMode mode, CallType2 callType, JSONArray args) throws JSONException {
        // The ad hoc call's request comes wrapped in an array ([[{...}]]), the others as [{...}].
        JSONObject params = args.optJSONArray(0) != null ? args.getJSONArray(0).getJSONObject(0) : args.getJSONObject(0);
        String displayName = params.optString("displayName", "");
        int callMode = params.optInt("callMode", 0);
        LogHelper.logFormatted(TAG, "makeCall " + mode + " " + callType);
        switch (callType) {
            case ENUM_CALL_PRIVATE:
                VideoCallHandler.getInstance().startPrivateVideoCall(params.getString("mdn"), displayName, callMode);
                break;
            case ENUM_CALL_GROUP:
                VideoCallHandler.getInstance().startGroupVideoCall(params.getString("groupId"), displayName, callMode);
                break;
            case ENUM_CALL_ADHOC_GROUP:
                JSONArray members = params.getJSONArray("members");
                String[] uris = new String[members.length()];
                for (int i = 0; i < members.length(); i++) {
                    uris[i] = members.getString(i);
                }
                VideoCallHandler.getInstance().startAdhocGroupVideoCall(uris, callMode, displayName);
                break;
        }
    }

    /**
     * Ends the video call named by "callId".
     */
    public void endCall(CallMode mode, JSONObject callParams) {
        long callId = callParams.optLong("callId", -1L);
        LogHelper.logFormatted(TAG, "endCall " + mode + " callId=" + callId);
        if (callId != -1L) {
            VideoCallHandler.getInstance().endCall(callId);
        }
    }
}
