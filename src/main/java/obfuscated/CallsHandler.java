package obfuscated;

import com.fenmezo.calls.CallsManager;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Places the calls the UI asks for (the CallManagerUtil of the logs) and keeps the id of the
 * current one. Calls go to the engine through com.fenmezo.calls.CallsManager, which hands them to
 * CdeApi. Action codes as FloorHelper uses them: 1 private, 2 pre-arranged group, 3 ad hoc,
 * 4 broadcast group.
 */
public class CallsHandler {

    private static final String TAG = "com.fenmezo.ui.util.CallManagerUtil";

    public static boolean networkDisconnected = false;
    public static String activeGroupName = null;

    private static CallsHandler instance = null;

    public CallType callType = CallType.ENUM_INVALID_CALL_TYPE;
    private long currentCallId = -1L;
    private int callAction = 0;

    private CallsHandler() {
    }

    public static synchronized CallsHandler getInstance() {
        if (instance == null) {
            instance = new CallsHandler();
        }
        return instance;
    }

    public static CallsHandler getCallsManager() {
        return getInstance();
    }

    /**
     * Starts a private (1), pre-arranged group (2) or broadcast group (4) call to the given uri or
     * group id. The id the engine returns becomes the current call id.
     */
    public void startGroupCall(int action, String[] participants, String targetId, String displayName,
                               int callScreen, boolean isFullDuplex, int frequencyId) {
        LogHelper.logFormatted(TAG, "startGroupCall action=" + action + " target=" + targetId + " name=" + displayName
                + " callScreen=" + callScreen + " fullDuplex=" + isFullDuplex + " freqId=" + frequencyId);
        String callId;
        switch (action) {
            case 1:
                callType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
                callId = CallsManager.getSingletonObject().makePrivateCall(targetId);
                break;
            case 2:
                callType = CallType.ENUM_PRE_ARRANGED_GROUP_CALL;
                activeGroupName = displayName;
                callId = CallsManager.getSingletonObject().makePreArrangedGroupCall(targetId, displayName);
                break;
            case 4:
                callType = CallType.ENUM_BROADCAST_GROUP_CALL;
                activeGroupName = displayName;
                callId = CallsManager.getSingletonObject().makePreArrangedGroupCall(targetId, displayName);
                break;
            case 3:
                startAdhocCall(action, participants, targetId, displayName, callScreen, null, frequencyId);
                return;
            default:
                LogHelper.logFormatted(TAG, "startGroupCall: unknown action " + action);
                return;
        }
        onCallPlaced(action, callId);
    }

    /**
     * Starts an ad hoc group call with the given participant uris; when only the JSON member list
     * is given, the uris are read from its "teluri" (or "uri") fields.
     */
    public void startAdhocCall(int action, String[] participants, String groupId, String displayName,
                               int callScreen, JSONArray members, int frequencyId) {
        String[] uris = participants;
        if (uris == null && members != null) {
            uris = new String[members.length()];
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.optJSONObject(i);
                uris[i] = member == null ? members.optString(i) : member.optString("teluri", member.optString("uri"));
            }
        }
        if (uris == null || uris.length == 0) {
            sendCallFailure(KN_ERROR.KN_FAILURE, KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE);
            return;
        }
        callType = CallType.ENUM_ADHOC_GROUP_CALL;
        activeGroupName = displayName;
        onCallPlaced(action, CallsManager.getSingletonObject().makeAdhocGroupCall(uris));
    }

    /**
     * A call with a supplementary service (emergency, ambient listening): a call to the record's
     * "uri", with its "suppServCallType" recorded on the call state.
     */
    public void handleCallSupplService(JSONObject callSuppServObj) {
        String uri = callSuppServObj.optString("uri", "");
        if (uri.equals("")) {
            return;
        }
        KN_SUPPL_SERV_CALL_TYPE supplType = KN_SUPPL_SERV_CALL_TYPE.swigToEnum(callSuppServObj.optInt("suppServCallType"));
        callType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
        String callId = CallsManager.getSingletonObject().makePrivateCall(uri);
        onCallPlaced(5, callId);
        if (callId != null && CallStateManager.getInstance().isAmbientCallType(supplType.swigValue())) {
            CallStateManager.getInstance().setAmbientCall(true, supplType);
        }
    }

    private void onCallPlaced(int action, String callId) {
        if (callId == null) {
            sendCallFailure(KN_ERROR.swigToEnum(CallsManager.getSingletonObject().getLastKnownErrorCode()),
                    KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE);
            return;
        }
        callAction = action;
        try {
            currentCallId = Long.decode(callId);
        } catch (NumberFormatException e) {
            currentCallId = -1L;
        }
        CallManager.getInstance().setCallTypeStatus(action);
    }

    /**
     * A call could not be placed: the current call is dropped and the state shows no call.
     */
    public void sendCallFailure(KN_ERROR error, KN_SUPPL_SERV_CALL_TYPE supplType) {
        LogHelper.logFormatted(TAG, "sendCallFailure error=" + error + " supplType=" + supplType);
        clearCalls();
        CallStateManager.getInstance().setActiveCall(false);
    }

    public void clearCalls() {
        currentCallId = -1L;
        callAction = 0;
        callType = CallType.ENUM_INVALID_CALL_TYPE;
    }

    public long getCurrentCallId() {
        return currentCallId;
    }

    public boolean isCallActive() {
        return currentCallId != -1L && CallStateManager.getInstance().isActiveCall();
    }

    /**
     * The action code of the call being handled (0 when none).
     */
    public int getCallState() {
        return callAction;
    }

    public long getNextAlarmTime() {
        return CallAlarmScheduler.getInstance().getNextAlarmTime();
    }
}
