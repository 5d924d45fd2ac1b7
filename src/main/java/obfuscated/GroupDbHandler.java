package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface GroupDbHandler {
  void updateGroups(JSONArray jsonArray);
  void updateGroup(JSONObject jsonObject);
}
