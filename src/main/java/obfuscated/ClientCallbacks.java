package obfuscated;

import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.KN_RingingInfo;
import com.kn.jni.KN_UserCheckInfo;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS_REASON;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks the client engine delivers to the controller: operation results, call, alert,
 * presence, group and configuration events. The controller (AudioController with UIController)
 * implements all of them.
 */
public interface ClientCallbacks {
    void showOptPrivacy(int status);
    void onTgsListOperationSuccess(JSONObject result);
    void onShutDownComplete();
    void onCallRinging(long callId, KN_RingingInfo info);
    void onTGSCListOperationFailure(String operation);
    void onContactDbUpdate(JSONArray arrays);
    void onSetConfigIPATimer(int ipaTimerValue);
    void onPdsError();
    void onCallIncoming(String alertType, String messageText, String sender, long callIdentifier,
            CallType typeOfCall, String details, KN_CallSupplInfo callSuppleInfo,
            short isFullDuplexCall);
    void onCqiDisplayConfig(JSONObject cqi);
    void onContactLocationInfoChange(JSONArray locationInfoArray);
    void onPresenceChanged(PresenceState state, boolean notificationDisplay);
    void onAmbientCallDisconnect(int callExitCode);
    void incomingVideoCall(String callee, String tagName, String message, long callId, CallType type,
            String groupName, KN_MCVDEO_PRIV_ANSWER_MODE answerMode);
    void onCallStatusChange(long currentTime, ConnectionType connectionType, FloorStatus floorStatus,
            DisconnectReason disconnectReason, UserState userType, KN_CallSupplInfo supplInfo,
            short errorCode);
    void onCallMessage(long int64, String pYourCdeId, String pYourUserName, String pTheirCdeId,
            int callId, KN_CallSupplInfo supplInfo);
    void onPrivacyOptionResult(int pOption);
    void onVideoTransmissionStatus(long callId, ConnectionType connectionType,
            KN_VIDEO_TRANSMISSION_STATUS txStatus, KN_VIDEO_TRANSMISSION_STATUS_REASON reason,
            UserState userInfo, int requestId, String message);
    void onCallInfo(long callID, KN_CallSupplInfo callSupplInfo);
    void onCQIResponseReceived(JSONArray cqiArray);
    void onGroupOperationResult(String groupId, ResultCode resultCode);
    void onPDSResult(int idmRequestStatus, JSONObject successObject);
    void onGroupChannelUpdate();
    void onHookSignalingUpdate();
    void onSetUserService(int errorcode, String userId);
    void onOperationStatus(OperationType operationType, ResultCode errorType);
    void onFetchUcInfo(int responseCode);
    void onGroupDbUpdate(int operation, JSONArray data);
    void onClientUpgradeNotificationReceived(JSONObject data, int status);
    void onContactPresenceChange(String[] contacts, int[] presence, int presenceBit);
    void onKapBtMsgReceived(KapBtEvent event, CallType status, int[] keyCode, String mac);
    void onChatRecordEvent(String arg0, long arg1, ChatRecordEvent event);
    void onPdsConfigUpdate();
    void onIncomingVideoCall(String tagNameofCallOrigInVideo, String origCalliD,
            String originatorName, long uniqueCallId, CallType eCallType, String gpCallidStr,
            KN_MCVDEO_PRIV_ANSWER_MODE answerMode);
    void onSetDiscreteListening(int error, String id);
    void onSetCampInfo(boolean success, int errorCode, int camptype);
    void onStatusMessageConfigInfoChange(JSONObject statusMsgCfgInfo);
    void onGeoFenceConfigUpdate();
    void checkAutoRecoveryTimer();
    void onUserCheckAlertReceived(String str, KN_UserCheckInfo kN_UserCheckInfo);
    void onUadConfigUpdate();
    void handleAlert(AlertInfo alertInfo);
    void onClientModeChanged(KN_CLIENT_MODE_UPDATE type);
}
