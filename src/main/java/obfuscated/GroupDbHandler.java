package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface GroupDbHandler {
  void updateGroups(JSONArray jsonArray);
  void updateGroup(JSONObject jsonObject);
}
