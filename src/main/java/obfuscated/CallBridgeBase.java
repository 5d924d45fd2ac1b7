package obfuscated;

import com.fenmezo.api.EnumErrorType;
import com.fenmezo.calls.CallsManager;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the call bridge (CallBridge): the web view's callback bridges register here, and calls
 * the UI ends are ended in the engine through com.fenmezo.calls.CallsManager, with the outcome
 * reported to the registered bridges. As the controller's call-status observer it tells the
 * bridges of each call's connect, floor changes and end.
 */
public class CallBridgeBase implements CallStatusObserver {

    private static final String TAG = "com.fenmezo.ui.CallManager";

    private final boolean useBridge;
    private final CopyOnWriteArrayList<JsCallbackBridge> listeners = new CopyOnWriteArrayList<>();

    public CallBridgeBase(boolean useBridge) {
        this.useBridge = useBridge;
    }

    /**
     * The shared call bridge.
     */
    public static CallBridgeBase getInstance() {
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
    public void makeCall(CallMode mode, VideoCallRequestType callType, JSONArray args) throws JSONException {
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

    // CallStatusObserver (UIController.setCallStatusObserver): the engine's call events.

    /**
     * A call that connects becomes the active call, with its voice audio routed (a headset plugged
     * in meanwhile moves it); each status of a connected call is its floor; a call that ends
     * releases the routing and the active-call state and leaves no incoming or ringing call
     * waiting. The bridges hear each of these.
     */
    @Override
    public void onCallStatusChange(long id, ConnectionType connectionType, FloorStatus floorStatus,
            DisconnectReason disconnectReason, UserState userState, KN_CallSupplInfo supplInfo, short flags) {
        int callType = supplInfo == null ? KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE.swigValue()
                : supplInfo.getESuppServCallType().swigValue();
        CallStateManager calls = CallStateManager.getInstance();
        JSONObject status = new JSONObject();
        try {
            status.put("callId", id).put("floorStatus", floorStatus.ordinal()).put("userType", userState.getValue());
            if (connectionType == ConnectionType.ENUM_CONNECTED) {
                if (!calls.isActiveCall()) {
                    calls.setActiveCall(true);
                    AppSettings.callActive = true;
                    PocCallAudioRouting.getInstance(DroidApiManager.getContext()).startVoiceCallAudioRouting(false, callType);
                    for (JsCallbackBridge listener : listeners) {
                        listener.onCallConnected(status);
                    }
                }
                for (JsCallbackBridge listener : listeners) {
                    listener.onUpdateFloorStatus(status);
                }
            } else if (connectionType == ConnectionType.ENUM_DISCONNECTED) {
                calls.setIncomingCallObject(null);
                calls.setRingingCallObject(null);
                if (calls.isActiveCall()) {
                    calls.setActiveCall(false);
                    AppSettings.callActive = false;
                    PocCallAudioRouting.getInstance(DroidApiManager.getContext()).stopVoiceCallAudioRouting(callType);
                }
                status.put("disconnectReason", disconnectReason.getValue());
                for (JsCallbackBridge listener : listeners) {
                    listener.onCallDisconnected(status);
                }
            }
        } catch (JSONException e) {
            LogHelper.logFormatted(TAG, "onCallStatusChange " + e.getMessage());
        }
    }

    @Override
    public void onCallRinging(JSONObject ringing) {
        for (JsCallbackBridge listener : listeners) {
            listener.onCallRinging(ringing);
        }
    }

    @Override
    public void onCallMessage(long id, String yourCdeId, String yourUserName, String theirCdeId, int callId,
            KN_CallSupplInfo supplInfo) {
    }

    @Override
    public void onCallInfo(long id, KN_CallSupplInfo supplInfo) {
    }
}
