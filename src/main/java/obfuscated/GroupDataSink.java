package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface GroupDataSink {
  void onGroupsSynced(JSONArray jsonArray);
  void onTgscListsSynced(JSONArray jsonArray);
  void onExtraGroupListSynced(JSONArray jsonArray);
  void onPendingGroups(JSONArray jsonArray);
  void onAtgConfig(JSONObject jsonObject);
}
