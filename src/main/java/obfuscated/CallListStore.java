package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with call list and floor events; the side that registers it implements
 * it.
 */
public interface CallListStore {
  void onDisconnectInfo(int code);
  void onCallStatus(JSONArray jsonArray);
  void updateFloorStatus(JSONObject jsonObject);
  void onReconnectingParticipant(JSONObject jsonObject);
  void onReconnectingCall(JSONObject jsonObject);
  void onFloorChange(JSONObject jsonObject);
  void onCallDialing(JSONObject jsonObject);
  void sendSuccess(JSONObject jsonObject);
  void sendFailure(JSONObject jsonObject);
  void onIncomingCall(JSONArray jsonArray);
  void onDiscreteListeningSuccess(JSONObject jsonObject);
  void onDiscreteListeningFailure(JSONObject jsonObject);
  void onCallInfo(String value);
  void onCallMembers(String value);
}
