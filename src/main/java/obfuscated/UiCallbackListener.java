package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The controller calls it with these events; the side that registers it implements it.
 * The controller hands it out through getViewListener(); DataSender forwards the engine's
 * results to it.
 */
public interface UiCallbackListener {
  void onTokenState(AccessTokenState state);
  void onPendingArray(JSONArray groupArray);
  void onListReceived(JSONArray list);
  void onAccessTokenUpdated(JSONObject token);
  void onAppInitProgress();
  void onAppInitSuccess(JSONArray appInitValues);
  void onDisplayNameSuccess(JSONObject displayName);
  void onDisplayNameFailure();
  void onSelfPresenceFailed();
  void onRetryingLogin();
  void onSyncEnd();
  void onCallEnhancementConfigSet(JSONObject config);
  void onInitialNetworkDown();
  void onShutdownComplete();
  void onMoveToMainScreen(JSONObject screen);

    void onLifecycleOperations(OperationType operation, ResultCode result, JSONObject data);

    void onSelfPresenceChanged(PresenceState presence);

    void onActivationPrompt(ActivationMode mode);

    void onLogoutStatus(ResultCode result);

    void dispatchCommand(AccessTokenRequestType request);
}
