package obfuscated;

import org.json.JSONArray;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface VideoCallStatusCallback {
  void onVideoCallStatus(JSONArray jsonArray);
  void onVideoPullCall(JSONArray jsonArray);
  void onIncomingVideoCall(JSONArray jsonArray);
}
