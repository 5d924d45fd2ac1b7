/*
 * Callback contract for results that arrive as JSON: list events deliver a JSONArray, single-item
 * events deliver a JSONObject, and onMessage also passes a Recipient. Implementers must define all
 * sixteen methods.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public interface GroupCallbackListener {
  void onUserList(JSONArray jsonArray);
  void onGroupList(JSONArray jsonArray);
  void onGroupInfo(JSONObject jsonObject);
  void onGroupUpdate(JSONObject jsonObject);
  void onMemberList(JSONArray jsonArray);
  void onMemberUpdate(JSONObject jsonObject);
  void onRoomList(JSONArray jsonArray);
  void onSessionList(JSONArray jsonArray);
  void onAlertList(JSONArray jsonArray);
  void onMessage(Recipient recepient, JSONObject message);
  void onStatus(JSONObject jsonObject);
  void onError(JSONObject jsonObject);
  void onResult(JSONObject jsonObject);
  void onListUpdate(JSONArray jsonArray);
  void onConfig(JSONObject jsonObject);
  void onDetail(JSONObject jsonObject);
}
