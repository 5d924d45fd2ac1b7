package obfuscated;

import org.json.JSONObject;

/**
 * The controller calls it with network and transport events; the side that registers it
 * implements it.
 */
public interface NetworkStatusCallback {
  void onNetworkUnavailable();
  void onNetworkDown(JSONObject jsonObject);
  void onNetworkRestored();
  void onTransportInProgress(JSONObject jsonObject);
  void onTransportSuccess(JSONObject jsonObject);
  void onPartialService();
}
