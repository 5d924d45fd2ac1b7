package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface GroupsCallback {
  void setGroups(JSONArray jsonArray);
  void setExtraList(JSONArray jsonArray);
  void setSecondaryList(JSONArray jsonArray);
  void updateGroups(JSONArray jsonArray);
  void onOperationResult(OperationType operationType, JSONObject jsonObject);
}
