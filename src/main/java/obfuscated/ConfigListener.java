package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface ConfigListener {
  void onIpaTimerChanged(int code);
  void setGroups(JSONArray jsonArray);
  void setSyncedGroups(JSONArray jsonArray);
  void setLocalGroups(JSONArray jsonArray);
  void onStatusMessageConfigInfoChange(JSONObject jsonObject);
}
