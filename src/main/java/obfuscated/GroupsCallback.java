package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface GroupsCallback {
  void setGroups(JSONArray jsonArray);
  void setExtraList(JSONArray jsonArray);
  void setSecondaryList(JSONArray jsonArray);
  void updateGroups(JSONArray jsonArray);
  void onOperationResult(OperationType operationType, JSONObject jsonObject);
}
