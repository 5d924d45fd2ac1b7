package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface ProfileCallback {
  void setCountryInfo(JSONObject jsonObject);
  void setDialPlan(String value);
  void setSpeedDial(JSONArray jsonArray);
}
