package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface ConfigListener {
  void onIpaTimerChanged(int code);
  void setGroups(JSONArray jsonArray);
  void setSyncedGroups(JSONArray jsonArray);
  void setLocalGroups(JSONArray jsonArray);
  void onStatusMessageConfigInfoChange(JSONObject jsonObject);
}
