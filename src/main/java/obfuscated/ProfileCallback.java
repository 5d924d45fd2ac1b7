package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface ProfileCallback {
  void setCountryInfo(JSONObject jsonObject);
  void setDialPlan(String value);
  void setSpeedDial(JSONArray jsonArray);
}
