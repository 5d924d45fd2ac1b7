package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface CallController {
  void onFetchUcInfoSuccess(int code);
  void onFetchUcInfoFailure(int code);
  void sendCallRecord(JSONArray jsonArray);
  void onMediaTransmissionFailed(JSONObject jsonObject);
  void onMuteFailed(JSONObject jsonObject);
  void onMuteSucceeded(JSONObject jsonObject);
  void onPauseSpeakerFailed(JSONObject jsonObject);
  void onPauseSpeakerSucceeded(JSONObject jsonObject);
  void onVideoCallDisconnected(JSONObject jsonObject);
  void onVideoCallInitiated(JSONObject jsonObject);
  void onVideoCallConnected(JSONObject jsonObject);
  void onVideoCallRinging(JSONObject jsonObject);
  void onVideoTransmissionStatusChanged(JSONObject jsonObject);
  void onVideoCallAccepted(JSONObject jsonObject);
  void onIncomingVideoPullRequest(Object object);
  void onIncomingVideoCall(Object object);
}
