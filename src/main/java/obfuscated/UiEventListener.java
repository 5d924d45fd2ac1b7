/*
 * Callback contract of forty-three void methods, all of which an implementing class must define
 * even if it ignores most of them. They fall into parameterless notifications such as onReady and
 * onEnd, single int or string codes, JSON payloads as JSONObject or JSONArray, and call events
 * that carry a long id together with types such as CallType, ConnectionType and UserState and the
 * KN_ info objects. No method returns a value, so results flow only into the implementer.
 */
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

public interface UiEventListener {
  void onReady();
  void onIdle();
  void onBusy();
  void onDone();
  void onStop();
  void onFinish();
  void onClear();
  void onEnd();
  void onRetry(int count);
  void onCount(int count);
  void onStatusCode(int flag);
  void onCode(int code);
  void onNameCode(int code, String state);
  void onNamedCode(int code, String state);
  void onFlag(int flag);
  void onFlags(boolean flag, int someFlag, int otherFlag);
  void onText(String message);
  void onList(String[] contacts, int[] dataSpec, int count);
  void onIndexedList(int someInt, JSONArray array);
  void onJsonList(JSONArray array);
  void onUserCheck(String userName, KN_UserCheckInfo userCheckInfo);
  void onPresence(PresenceState presence, boolean toastNotify);
  void onJsonStatus(JSONObject status);
  void onJsonBatch(JSONArray batch);

  void onTimed(String username, long timestamp, MediaInfo mediaInfo);
  void onNotifications(NotificationDictionary dictionary, NotificationLine line, int[] ids, String s);

  void onJsonNotice(JSONObject notice);
  void onJsonWithCode(JSONObject jsonObject, int someCode);
  void onJsonUpdate(JSONObject jsonObject);
  void onJsonArrayUpdate(JSONArray jsonArray);
  void onIndexedJson(int someInt, JSONObject jsonObject);
  void onAlert(AlertInfo alertInfo);
  void onResult(String jsonCommand, ResultCode jsonResponse);
  /**
   * onCallConnected and onCallAnswered have the same parameter types in the same order and differ
   * only in the sixth parameter's name, so an implementation cannot tell the two events apart by
   * argument types.
   */
  void onCallConnected(String phoneNumber, String displayName, String otherNumberOrName, long id, CallType callType, String extra, KN_MCVDEO_PRIV_ANSWER_MODE mc);
  void onRinging(long id, KN_RingingInfo ringingInfo);
  void onCallAnswered(String phoneNumber, String displayName, String otherNumberOrName, long id, CallType callType, String callState, KN_MCVDEO_PRIV_ANSWER_MODE mc);
  void onCallEnded(long id, ConnectionType connectionType, FloorStatus floorStatus, DisconnectReason disconnectCause, UserState userState, KN_CallSupplInfo cstatus, short flags);
  void onCallStarted(String callName, String displayName, String other, long id, CallType callType, String extra, KN_CallSupplInfo cstatus, short flags);
  void onOperationResult(OperationType command, ResultCode resultCode);
  void onCallSupplement(long prcId, KN_CallSupplInfo prcStatus);
  void onCallInfo(long clientId, String serverMessage, String url, String extra, int reason, KN_CallSupplInfo info);
  void onClientModeUpdate(KN_CLIENT_MODE_UPDATE update);
  void onVideoStatus(long prcId, ConnectionType connectionType, KN_VIDEO_TRANSMISSION_STATUS info, KN_VIDEO_TRANSMISSION_STATUS_REASON reason, UserState userState, int count, String text);}
