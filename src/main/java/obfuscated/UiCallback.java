package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with UI updates; the side that registers it implements it.
 */
public interface UiCallback {
  void onPrivacyOption(int code);
  void onInitProgress();
  void showActivationInProgress();
  void closeSession();
  void showDefaultScreen(JSONObject jsonObject);
  void setUserIdentity(String value);
  void setExtraContacts(JSONArray jsonArray);
  void setRecentList(JSONArray jsonArray);
  void setPlatformInfo(JSONObject jsonObject);
  void sendActivationInProgress();
  void sendActivation(ActivationMode activationMode);
  void sendUserType(int userType);
  void setDeviceName(String value);
  void setOsVersion(String value);
  void sendDeviceInfo();
  void retryLogin();
  void handleCqiDisplayConfig(JSONObject jsonObject);
  void onUserProfileList(JSONArray jsonArray);
  void onDrxChanged(boolean flag);
  void updatePresence(PresenceState presenceState);
  void updatePresence(JSONObject jsonObject);
  void setSelfNameBlocked(boolean flag);
  void sendJsonArray(JSONArray jsonArray);
  void sendPrivacyOption(int code);
  void sendCqiResponse(JSONArray jsonArray);
  void sendGroupResponse(JSONObject jsonObject);
  void saveSessionData(JSONObject jsonObject);
  void onFeatureSetUpdated(JSONArray jsonArray);
  void onCouchbaseUser(String value);
  void onCouchbaseConfig(JSONArray jsonArray);
  void onRetryLogin();
  void onDataReset();
  void onPublishFailure();
  void onAppStop(ResultCode resultCode);
  void onLoginSuccess(JSONArray jsonArray);
  void onAddressBookUpdated(JSONArray jsonArray);
  void onSelfNameUpdateFailed();
  void onSelfNameUpdated(JSONObject jsonObject);
  void onDmActivationNetworkUp();
  void onCorporateTransition();
  void onTransitionData(JSONArray jsonArray);
  void onCorporatePersonalTransition();
  void onPersonalTransition();
  void onConfigChanged();
  void onChatHistoryUpdated(JSONArray jsonArray);
  void updatePdsConfig(JSONObject jsonObject);
  void submitActivationCode(JSONObject jsonObject);
  void releaseResources();
  void setClientMode(int code);
  void reportFetchError(int code);
  void setUserProfileList(JSONArray jsonArray);
  void resetPresence();
  void releasePartialWakeLock();
  void refresh();
  void updateFromJson(JSONObject jsonObject);
  void updateScreenState(JSONObject jsonObject);
  void updateSettings(JSONObject jsonObject);
  void reportOperation(OperationType operationType, ResultCode resultCode, JSONObject jsonObject);
  void setPresence(int code);
  void sendOperationResult(OperationType operationType, ResultCode resultCode, JSONObject jsonObject);
  void sendSelfPresence(PresenceState presenceState);
  void sendSelfPresence(boolean flag);
  void onOperationResult(OperationType operationType, ResultCode resultCode, JSONObject jsonObject);
  void notifyOperationStatus(OperationType operationType, ResultCode resultCode, JSONObject jsonObject);
  void onTimeChanged(int code, long id);
  void onPresenceChanged(PresenceState presenceState);
  void onUnsupportedClientLogout(String value);
  void updateHomeData(JSONObject jsonObject);
}
