package obfuscated;

import org.json.JSONObject;

/**
 * Receives these events from the controller; the UI side that registers it implements it.
 */
public interface AlertDisplay {
  void showAlert(JSONObject jsonObject);
}
