package obfuscated;

import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface SessionStore {
  void setTouchScreenSupported(boolean flag);
  void storeUpgradeInfo(JSONObject jsonObject);
}
