package obfuscated;

import org.json.JSONObject;

/**
 * Receives network and transport events from the controller; the UI side that registers it implements it.
 */
public interface NetworkStatusCallback {
  void onNetworkUnavailable();
  void onNetworkDown(JSONObject jsonObject);
  void onNetworkRestored();
  void onTransportInProgress(JSONObject jsonObject);
  void onTransportSuccess(JSONObject jsonObject);
  void onPartialService();
}
