package obfuscated;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The web UI's side of the controllers' listener interfaces that nothing else implements: the view
 * listener DataSender reports to (ViewCallbackListener), the client handler CallbackDispatcher
 * reports to (CallbackListener), the media callback (PttCallListener), call and video-call results
 * (CallController, CallListStore, VideoCallStatusCallback, CallHelper), audio device events
 * (MediaController), alerts (AlertDialogHolder, UiListener, IpaCallback, AlertDisplay), UI updates
 * (UiCallback, ActivationListener), groups (ConfigListener, GroupsCallback, GroupDataSink,
 * GroupDbHandler, ListCallback), contacts (ContactCallback, ContactsCallback, ContactDataSink,
 * SpeedDialListener), settings (ProfileCallback, AppSettingsCallback), location (StatusListener,
 * ContactLocationManager), the session data (SessionStore), the secondary display
 * (SecondaryDisplay) and network and transport events (NetworkStatusCallback).
 * Like WebCallbackDispatcher, each callback becomes a "javascript:&lt;PageObject&gt;.&lt;callback&gt;(...)"
 * call run through WebViewBridge, under the callback's own name, in the page object the
 * neighbouring bridges use for that kind of event: CdeLifeCycleCB (lifecycle), PTXMgmtCB (media
 * and messaging), CallStatusCB (calls), PocAlertCB (alerts), GroupCB (groups), ContactMgrCB
 * (contacts), AppSettingsCB (settings), GeoLocationCB (location), PlatformSpec (device and
 * display), NetworkCB (network and transport, as GroupListener). The lifecycle events that
 * WebCallbackDispatcher serves go through LifeCycleManager to it, and the user-check outcomes to
 * JsCallbackBridge (UserCheckMgmtCB).
 * registerAll() hands the one instance to each controller that keeps such a listener, and
 * installs the controllers' other page listeners.
 */
public class WebUiCallbacks implements ViewCallbackListener, CallbackListener, PttCallListener,
        CallController, MediaController, AlertDialogHolder, UiListener, ConfigListener, StatusListener,
        SessionStore, SecondaryDisplay, UiCallback, ActivationListener, CallListStore,
        VideoCallStatusCallback, CallHelper, GroupsCallback, GroupDataSink, GroupDbHandler,
        ListCallback, ContactCallback, ContactsCallback, ContactDataSink, SpeedDialListener,
        ProfileCallback, AppSettingsCallback, ContactLocationManager, IpaCallback, AlertDisplay,
        PtxMessageHandler, NetworkStatusCallback {

    private static WebUiCallbacks instance;

    /** What the program last put on the secondary display. */
    private String titleText;
    private boolean showing;

    /** The context the media callback was handed (GeneralUtilAccessor.setWtContext). */
    private Context context;

    public static synchronized WebUiCallbacks getInstance() {
        if (instance == null) {
            instance = new WebUiCallbacks();
        }
        return instance;
    }

    /**
     * Hands the instance to every registration the controllers have for these listeners. Called
     * once at start, before the first result is reported.
     */
    public static synchronized void registerAll() {
        WebUiCallbacks ui = getInstance();
        LifecycleApiBridge bridge = LifecycleApiBridge.InstanceHolder.getInstance();
        // UIController.setViewListener: DataSender's view listener.
        bridge.registerCallback(ui);
        bridge.setMediaCallback(ui);
        // Also PttManager.setUiCallback.
        bridge.setUiCallbackRef(ui);
        // PttManager.setMediaCallback and PttManager.setUiListener.
        LifeCycleDelegator.getInstance().registerHandler(ui);
        LifeCycleDelegator.getInstance().setUiListener(ui);
        // UIController.setClientHandler: CallbackDispatcher's getCdeStateService().
        RequestSubmitter.Holder.getInstance().submitRequest(ui);
        // AudioController.alertHolder, through CallService.
        CallBridge.getInstance().setCallListener(ui);
        ActivityTracker.setMessageHandler(ui);
        UIController controller = UIController.getInstance();
        // Also registers with CallAlarmScheduler.
        controller.setCallController(ui);
        controller.setContactListener(ui);
        // AudioPlayer, MultimediaOperations and PTXUtils report through getAlertManager().
        controller.setContactListener(CallbackDispatcher.getInstance());
        // getContactService(): PdsErrorSink; getPdsHelper(): the geofence events' page callbacks.
        ClientApiBridge.Holder.getInstance().notifyEvent(PdsErrorSink.getInstance());
        controller.setPrompt(PocAlertDispatcher.getInstance());
        controller.setStatusListener(ui);
        controller.setScanModeListener(ui);
        // No setter for these: the controller's fields are set directly.
        controller.sessionStore = ui;
        controller.uiListener = ui;
        controller.audioController = ui;
        controller.receiverListener = ui;
        controller.uiCallback = ui;
        controller.activationListener = ui;
        controller.alertSender = ui;
        controller.m_callBack = ui;
        controller.callHelper = ui;
        controller.groupsCallback = ui;
        controller.groupDataSink = ui;
        controller.groupDbHandler = ui;
        controller.listCallback = ui;
        controller.contactCallback = ui;
        controller.contactsCallback = ui;
        controller.contactDataSink = ui;
        controller.speedDialListener = ui;
        controller.profileCallback = ui;
        controller.appSettingsCallback = ui;
        controller.contactLocationManager = ui;
        controller.ipaCallback = ui;
        controller.alertDisplay = ui;
        controller.networkStatusCallback = ui;
    }

    // Strings are quoted and escaped; JSON values, numbers and booleans pass as their literal
    // text; a presence passes as its value and a result code as its code, like
    // WebCallbackDispatcher and JsCallbackBridge do; other enums and objects pass as their quoted
    // name or text; null stays null.
    static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof PresenceState) {
            return String.valueOf(((PresenceState) value).getValue());
        }
        if (value instanceof ResultCode) {
            return String.valueOf(((ResultCode) value).getCode());
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean) {
            return value.toString();
        }
        return "'" + WebCallbackDispatcher.escapeJs(value.toString()) + "'";
    }

    private void send(String pageObject, String callback, Object... args) {
        StringBuilder js = new StringBuilder("javascript:").append(pageObject).append('.')
                .append(callback).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(toJs(args[i]));
        }
        WebViewBridge.getInstance().runJavascript(js.append(')').toString());
    }

    // ---- UiCallbackListener: CdeLifeCycleCB ----

    @Override
    public void onTokenState(AccessTokenState state) {
        send("CdeLifeCycleCB", "onTokenState", state);
    }

    @Override
    public void onPendingArray(JSONArray groupArray) {
        send("CdeLifeCycleCB", "onPendingArray", groupArray);
    }

    @Override
    public void onListReceived(JSONArray list) {
        send("CdeLifeCycleCB", "onListReceived", list);
    }

    @Override
    public void onAccessTokenUpdated(JSONObject token) {
        LifeCycleManager.getInstance().dispatch(c -> c.onUpdateAccessToken(token));
    }

    @Override
    public void onAppInitProgress() {
        LifeCycleManager.getInstance().dispatch(c -> c.onAppInitProgress());
    }

    @Override
    public void onAppInitSuccess(JSONArray appInitValues) {
        LifeCycleManager.getInstance().dispatch(c -> c.onAppInitSuccess(appInitValues));
    }

    @Override
    public void onDisplayNameSuccess(JSONObject displayName) {
        LifeCycleManager.getInstance().dispatch(c -> c.onDisplayNameSuccess(displayName));
    }

    @Override
    public void onDisplayNameFailure() {
        LifeCycleManager.getInstance().dispatch(c -> c.onDisplayNameFailure());
    }

    @Override
    public void onSelfPresenceFailed() {
        LifeCycleManager.getInstance().dispatch(c -> c.onSelfPresenceFailed());
    }

    @Override
    public void onRetryingLogin() {
        LifeCycleManager.getInstance().dispatch(c -> c.onRetryLogin());
    }

    @Override
    public void onSyncEnd() {
        LifeCycleManager.getInstance().dispatch(c -> c.onSyncEnd());
    }

    @Override
    public void onCallEnhancementConfigSet(JSONObject config) {
        LifeCycleManager.getInstance().dispatch(c -> c.onCallEnhancementConfig(config));
    }

    @Override
    public void onInitialNetworkDown() {
        send("CdeLifeCycleCB", "onInitialNetworkDown");
    }

    @Override
    public void onShutdownComplete() {
        send("CdeLifeCycleCB", "onShutdownComplete");
    }

    @Override
    public void onMoveToMainScreen(JSONObject screen) {
        LifeCycleManager.getInstance().dispatch(c -> c.onCallToDefaultScreen(screen));
    }

    @Override
    public void onLifecycleOperations(OperationType operation, ResultCode result, JSONObject data) {
        LifeCycleManager.getInstance().dispatch(c -> c.onOperationStatus(operation, result, data));
    }

    @Override
    public void onSelfPresenceChanged(PresenceState presence) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSelfPresenceChange(presence));
    }

    @Override
    public void onActivationPrompt(ActivationMode mode) {
        LifeCycleManager.getInstance().dispatch(c -> c.onActivationPrompt(mode));
    }

    @Override
    public void onLogoutStatus(ResultCode result) {
        send("CdeLifeCycleCB", "onLogoutStatus", result);
    }

    @Override
    public void dispatchCommand(AccessTokenRequestType request) {
        LifeCycleManager.getInstance().dispatch(c -> c.onAccessTokenInfo(request));
    }


    // ---- ViewCallbackListener: CdeLifeCycleCB ----

    @Override
    public void onErrorCode(int statusCode) {
        send("CdeLifeCycleCB", "onErrorCode", statusCode);
    }

    @Override
    public void onProgress(int p) {
        send("CdeLifeCycleCB", "onProgress", p);
    }

    @Override
    public void onArrayChanged(JSONArray array) {
        send("CdeLifeCycleCB", "onArrayChanged", array);
    }

    @Override
    public void onCountChanged(int count) {
        send("CdeLifeCycleCB", "onCountChanged", count);
    }

    @Override
    public void onSizeChanged(int s) {
        send("CdeLifeCycleCB", "onSizeChanged", s);
    }

    @Override
    public void onInfoChanged(JSONObject json) {
        send("CdeLifeCycleCB", "onInfoChanged", json);
    }

    @Override
    public void onArrayUpdated(JSONArray array) {
        send("CdeLifeCycleCB", "onArrayUpdated", array);
    }

    @Override
    public void onIntChanged(int connectionID) {
        send("CdeLifeCycleCB", "onIntChanged", connectionID);
    }

    @Override
    public void onDataUpdated(JSONObject message) {
        send("CdeLifeCycleCB", "onDataUpdated", message);
    }

    @Override
    public void onReceivedList(JSONArray list) {
        send("CdeLifeCycleCB", "onReceivedList", list);
    }

    @Override
    public void onItemsAdded(JSONArray array) {
        send("CdeLifeCycleCB", "onItemsAdded", array);
    }

    @Override
    public void onStateChanged(int state) {
        send("CdeLifeCycleCB", "onStateChanged", state);
    }

    @Override
    public void onReceivedListWithFlag(JSONArray arrayList) {
        send("CdeLifeCycleCB", "onReceivedListWithFlag", arrayList);
    }

    @Override
    public void onListAdded(JSONArray lst) {
        send("CdeLifeCycleCB", "onListAdded", lst);
    }

    @Override
    public void onArrayAdded(JSONArray array) {
        send("CdeLifeCycleCB", "onArrayAdded", array);
    }

    @Override
    public void onListUpdated(JSONArray updatedList) {
        send("CdeLifeCycleCB", "onListUpdated", updatedList);
    }

    @Override
    public void onObjectUpdated(JSONObject mapPacket) {
        send("CdeLifeCycleCB", "onObjectUpdated", mapPacket);
    }

    @Override
    public void onObjectChanged(JSONObject json) {
        send("CdeLifeCycleCB", "onObjectChanged", json);
    }

    @Override
    public void onPropertiesChanged(JSONObject json) {
        send("CdeLifeCycleCB", "onPropertiesChanged", json);
    }

    @Override
    public void onTokenUpdated(JSONObject message) {
        send("CdeLifeCycleCB", "onTokenUpdated", message);
    }

    @Override
    public void onSettingsReceived(JSONObject message) {
        send("CdeLifeCycleCB", "onSettingsReceived", message);
    }

    @Override
    public void onEmptied() {
        send("CdeLifeCycleCB", "onEmptied");
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        send("CdeLifeCycleCB", "onVisibilityChanged", visible);
    }

    @Override
    public void onFlagChanged(boolean flag) {
        send("CdeLifeCycleCB", "onFlagChanged", flag);
    }

    @Override
    public void onPaused() {
        send("CdeLifeCycleCB", "onPaused");
    }

    @Override
    public void onResumed() {
        send("CdeLifeCycleCB", "onResumed");
    }

    @Override
    public void onStarted() {
        send("CdeLifeCycleCB", "onStarted");
    }

    @Override
    public void onStopped() {
        send("CdeLifeCycleCB", "onStopped");
    }

    @Override
    public void onOptionsUpdated(JSONObject message) {
        send("CdeLifeCycleCB", "onOptionsUpdated", message);
    }

    @Override
    public void onStatusChanged(JSONObject message) {
        send("CdeLifeCycleCB", "onStatusChanged", message);
    }

    @Override
    public void onStatusRefreshed() {
        send("CdeLifeCycleCB", "onStatusRefreshed");
    }

    @Override
    public void onRefreshed() {
        send("CdeLifeCycleCB", "onRefreshed");
    }

    @Override
    public void onConnectionReady() {
        send("CdeLifeCycleCB", "onConnectionReady");
    }

    @Override
    public void onConfigChanged(JSONObject message) {
        send("CdeLifeCycleCB", "onConfigChanged", message);
    }

    @Override
    public void onSyncDone() {
        send("CdeLifeCycleCB", "onSyncDone");
    }

    @Override
    public void onSyncFailed(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSyncEndWithResult(jsonObject));
    }

    @Override
    public void onEnded() {
        send("CdeLifeCycleCB", "onEnded");
    }

    @Override
    public void onCodeReceived(int statusCode) {
        send("CdeLifeCycleCB", "onCodeReceived", statusCode);
    }

    @Override
    public void onEventNotified(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "onEventNotified", jsonObject);
    }

    @Override
    public void onErrorMessage(int statusCode, String message) {
        send("CdeLifeCycleCB", "onErrorMessage", statusCode, message);
    }

    @Override
    public void onCompleted() {
        send("CdeLifeCycleCB", "onCompleted");
    }

    @Override
    public void onCleared() {
        send("CdeLifeCycleCB", "onCleared");
    }

    @Override
    public void onGroupsChanged(JSONArray grouplist) {
        send("CdeLifeCycleCB", "onGroupsChanged", grouplist);
    }

    @Override
    public void onMessageReceived(JSONObject message) {
        send("CdeLifeCycleCB", "onMessageReceived", message);
    }

    @Override
    public void onNameSet(String statusMessage) {
        send("CdeLifeCycleCB", "onNameSet", statusMessage);
    }

    @Override
    public void onReset() {
        send("CdeLifeCycleCB", "onReset");
    }

    @Override
    public void onClosed() {
        send("CdeLifeCycleCB", "onClosed");
    }

    @Override
    public void onInfoReceived(JSONObject message) {
        send("CdeLifeCycleCB", "onInfoReceived", message);
    }

    @Override
    public void onCallEvent(JSONObject message) {
        send("CdeLifeCycleCB", "onCallEvent", message);
    }

    @Override
    public void onDetailsChanged(JSONObject message) {
        send("CdeLifeCycleCB", "onDetailsChanged", message);
    }

    @Override
    public void onRosterChanged(JSONArray roster) {
        send("CdeLifeCycleCB", "onRosterChanged", roster);
    }

    @Override
    public void onRecordUpdated(JSONObject record) {
        send("CdeLifeCycleCB", "onRecordUpdated", record);
    }

    @Override
    public void onBooleanSet(boolean value) {
        send("CdeLifeCycleCB", "onBooleanSet", value);
    }

    @Override
    public void onStringEvent(String text) {
        send("CdeLifeCycleCB", "onStringEvent", text);
    }

    @Override
    public void onBatchReceived(JSONArray data) {
        send("CdeLifeCycleCB", "onBatchReceived", data);
    }

    @Override
    public void onDispatch() {
        send("CdeLifeCycleCB", "onDispatch");
    }

    @Override
    public void setDisplayName(String displayName) {
        send("CdeLifeCycleCB", "setDisplayName", displayName);
    }

    @Override
    public void setAlertList(JSONArray alertList) {
        send("CdeLifeCycleCB", "setAlertList", alertList);
    }

    @Override
    public void setAlertTypes(JSONArray alertTypes) {
        send("CdeLifeCycleCB", "setAlertTypes", alertTypes);
    }

    @Override
    public void setVersionInfo(JSONObject versionInfo) {
        send("CdeLifeCycleCB", "setVersionInfo", versionInfo);
    }

    @Override
    public void setServerStateValue(int serverState) {
        send("CdeLifeCycleCB", "setServerStateValue", serverState);
    }

    @Override
    public void onRegistrationComplete(JSONObject registrationInfo) {
        send("CdeLifeCycleCB", "onRegistrationComplete", registrationInfo);
    }

    @Override
    public void acquireFloor() {
        send("CdeLifeCycleCB", "acquireFloor");
    }


    // ---- CallbackListener: PTXMgmtCB ----

    @Override
    public void notifyStart() {
        send("PTXMgmtCB", "notifyStart");
    }

    @Override
    public void notifyCode(int code) {
        send("PTXMgmtCB", "notifyCode", code);
    }

    @Override
    public void notifyMessage(String message) {
        send("PTXMgmtCB", "notifyMessage", message);
    }

    @Override
    public void notifyList(JSONArray array) {
        send("PTXMgmtCB", "notifyList", array);
    }

    @Override
    public void notifyOverlayState(JSONObject o) {
        send("PTXMgmtCB", "notifyOverlayState", o);
    }

    @Override
    public void notifyStatus(int status) {
        send("PTXMgmtCB", "notifyStatus", status);
    }

    @Override
    public void notifyText(String text) {
        send("PTXMgmtCB", "notifyText", text);
    }

    @Override
    public void notifyBatch(JSONArray array) {
        send("PTXMgmtCB", "notifyBatch", array);
    }

    @Override
    public void notifyObject(JSONObject object) {
        send("PTXMgmtCB", "notifyObject", object);
    }

    @Override
    public void notifyStop() {
        send("PTXMgmtCB", "notifyStop");
    }

    @Override
    public void notifyLevel(int level) {
        send("PTXMgmtCB", "notifyLevel", level);
    }

    @Override
    public void notifyArray(JSONArray array) {
        send("PTXMgmtCB", "notifyArray", array);
    }

    @Override
    public void notifyEvent(JSONObject object) {
        send("PTXMgmtCB", "notifyEvent", object);
    }

    @Override
    public void notifyMode(int mode) {
        send("PTXMgmtCB", "notifyMode", mode);
    }

    @Override
    public void notifyCount(int count) {
        send("PTXMgmtCB", "notifyCount", count);
    }

    @Override
    public void onVoiceMessageRecordFailure(int errorCode) {
        send("PTXMgmtCB", "onVoiceMessageRecordFailure", errorCode);
    }

    @Override
    public void onStartRecordingAudioFailure(int errorCode) {
        send("PTXMgmtCB", "onStartRecordingAudioFailure", errorCode);
    }

    @Override
    public void onStopRecordingAudioFailure(int errorCode) {
        send("PTXMgmtCB", "onStopRecordingAudioFailure", errorCode);
    }

    @Override
    public void onStopPlayingAudioSuccess() {
        send("PTXMgmtCB", "onStopPlayingAudioSuccess");
    }

    @Override
    public void handleNotificationClick(String notifyData) {
        send("PTXMgmtCB", "handleNotificationClick", notifyData);
    }

    /** Also the secondary display's showError(int): one method serves both interfaces. */
    @Override
    public void showError(int errorCode) {
        send("PTXMgmtCB", "showError", errorCode);
    }

    @Override
    public void showMessage(int messageId) {
        send("PTXMgmtCB", "showMessage", messageId);
    }

    @Override
    public void showToast(int messageId) {
        send("PTXMgmtCB", "showToast", messageId);
    }

    @Override
    public void sendAudioAttachment(JSONArray metadata) {
        send("PTXMgmtCB", "sendAudioAttachment", metadata);
    }

    @Override
    public void sendAttachmentWithError(JSONArray metadata) {
        send("PTXMgmtCB", "sendAttachmentWithError", metadata);
    }

    @Override
    public void sendAttachment(JSONArray metadata) {
        send("PTXMgmtCB", "sendAttachment", metadata);
    }


    // ---- PttCallListener: PTXMgmtCB ----

    @Override
    public void notifyError(PttErrorType errorType) {
        send("PTXMgmtCB", "notifyError", errorType);
    }

    @Override
    public void notifyEvent(PttErrorType eventType) {
        send("PTXMgmtCB", "notifyEvent", eventType);
    }

    @Override
    public void dismiss(int alertId) {
        send("PTXMgmtCB", "dismiss", alertId);
    }

    @Override
    public void sendText(String text) {
        send("PTXMgmtCB", "sendText", text);
    }

    @Override
    public void onError(PttErrorType errorType, long maxSizeMb) {
        send("PTXMgmtCB", "onError", errorType, maxSizeMb);
    }


    // ---- CallController: CallStatusCB ----

    @Override
    public void onFetchUcInfoSuccess(int code) {
        JsCallbackBridge.getInstance().onFetchUserCheckSuccess(code);
    }

    @Override
    public void onFetchUcInfoFailure(int code) {
        JsCallbackBridge.getInstance().onFetchUserCheckFailure(code);
    }

    @Override
    public void sendCallRecord(JSONArray jsonArray) {
        send("CallStatusCB", "sendCallRecord", jsonArray);
    }

    @Override
    public void onMediaTransmissionFailed(JSONObject jsonObject) {
        send("CallStatusCB", "onMediaTransmissionFailed", jsonObject);
    }

    @Override
    public void onMuteFailed(JSONObject jsonObject) {
        send("CallStatusCB", "onMuteFailed", jsonObject);
    }

    @Override
    public void onMuteSucceeded(JSONObject jsonObject) {
        send("CallStatusCB", "onMuteSucceeded", jsonObject);
    }

    @Override
    public void onPauseSpeakerFailed(JSONObject jsonObject) {
        send("CallStatusCB", "onPauseSpeakerFailed", jsonObject);
    }

    @Override
    public void onPauseSpeakerSucceeded(JSONObject jsonObject) {
        send("CallStatusCB", "onPauseSpeakerSucceeded", jsonObject);
    }

    @Override
    public void onVideoCallDisconnected(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoCallDisconnected", jsonObject);
    }

    @Override
    public void onVideoCallInitiated(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoCallInitiated", jsonObject);
    }

    @Override
    public void onVideoCallConnected(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoCallConnected", jsonObject);
    }

    @Override
    public void onVideoCallRinging(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoCallRinging", jsonObject);
    }

    @Override
    public void onVideoTransmissionStatusChanged(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoTransmissionStatusChanged", jsonObject);
    }

    @Override
    public void onVideoCallAccepted(JSONObject jsonObject) {
        send("CallStatusCB", "onVideoCallAccepted", jsonObject);
    }

    @Override
    public void onIncomingVideoPullRequest(Object object) {
        send("CallStatusCB", "onIncomingVideoPullRequest", object);
    }

    @Override
    public void onIncomingVideoCall(Object object) {
        send("CallStatusCB", "onIncomingVideoCall", object);
    }


    // ---- MediaController: CallStatusCB ----

    @Override
    public void setDeviceOnGsmCall(boolean flag) {
        send("CallStatusCB", "setDeviceOnGsmCall", flag);
    }

    @Override
    public void setEmergencyMode(boolean flag) {
        send("CallStatusCB", "setEmergencyMode", flag);
    }

    /** Also AppSettingsCallback's setAnnouncementMode(int): one method serves both interfaces. */
    @Override
    public void setAnnouncementMode(int code) {
        send("CallStatusCB", "setAnnouncementMode", code);
    }

    @Override
    public void stop() {
        send("CallStatusCB", "stop");
    }

    @Override
    public void updateSpeakerIcon(boolean flag) {
        send("CallStatusCB", "updateSpeakerIcon", flag);
    }

    @Override
    public void setAudioRoute(int code) {
        send("CallStatusCB", "setAudioRoute", code);
    }

    @Override
    public void setAudioEnhanceMode(int code) {
        send("CallStatusCB", "setAudioEnhanceMode", code);
    }

    @Override
    public void setAudioProfile(String profile) {
        send("CallStatusCB", "setAudioProfile", profile);
    }



    // ---- UiListener: PocAlertCB ----

    @Override
    public void showPreAlarm(JSONObject jsonObject) {
        send("PocAlertCB", "showPreAlarm", jsonObject);
    }


    // ---- ConfigListener: AppSettingsCB ----

    @Override
    public void onIpaTimerChanged(int code) {
        send("AppSettingsCB", "onIpaTimerChanged", code);
    }

    /** Also GroupsCallback's setGroups(JSONArray): one method serves both interfaces. */
    @Override
    public void setGroups(JSONArray jsonArray) {
        send("AppSettingsCB", "setGroups", jsonArray);
    }

    @Override
    public void setSyncedGroups(JSONArray jsonArray) {
        send("AppSettingsCB", "setSyncedGroups", jsonArray);
    }

    @Override
    public void setLocalGroups(JSONArray jsonArray) {
        send("AppSettingsCB", "setLocalGroups", jsonArray);
    }

    @Override
    public void onStatusMessageConfigInfoChange(JSONObject jsonObject) {
        send("AppSettingsCB", "onStatusMessageConfigInfoChange", jsonObject);
    }


    // ---- StatusListener: GeoLocationCB ----

    @Override
    public void onLocationPermissionMissing() {
        send("GeoLocationCB", "onLocationPermissionMissing");
    }


    // ---- SessionStore: PlatformSpec ----

    @Override
    public void setTouchScreenSupported(boolean flag) {
        LifeCycleManager.getInstance().dispatch(c -> c.onTouchSupport(flag));
    }

    @Override
    public void storeUpgradeInfo(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onClientUpgradeNotification(jsonObject));
    }


    // ---- SecondaryDisplay: PlatformSpec ----

    @Override
    public void setTitleText(String text) {
        titleText = text;
        send("PlatformSpec", "setTitleText", text);
    }

    @Override
    public void setStatusText(String text) {
        send("PlatformSpec", "setStatusText", text);
    }

    @Override
    public void setSubText(String text) {
        send("PlatformSpec", "setSubText", text);
    }

    @Override
    public void setInfoText(String text) {
        send("PlatformSpec", "setInfoText", text);
    }

    @Override
    public void showEmergency(int mode) {
        showing = true;
        send("PlatformSpec", "showEmergency", mode);
    }

    @Override
    public void clearEmergency(int mode) {
        send("PlatformSpec", "clearEmergency", mode);
    }

    @Override
    public void showCallScreen() {
        showing = true;
        send("PlatformSpec", "showCallScreen");
    }

    @Override
    public void showCallScreen(int mode) {
        showing = true;
        send("PlatformSpec", "showCallScreen", mode);
    }

    @Override
    public void showHistory() {
        showing = true;
        send("PlatformSpec", "showHistory");
    }

    @Override
    public void showIdle() {
        showing = true;
        send("PlatformSpec", "showIdle");
    }

    @Override
    public void setMode(int mode) {
        send("PlatformSpec", "setMode", mode);
    }

    @Override
    public void setDisplayMode(int mode) {
        send("PlatformSpec", "setDisplayMode", mode);
    }

    @Override
    public void setStatus(int status) {
        send("PlatformSpec", "setStatus", status);
    }

    @Override
    public void setLaunchFlag(int flag) {
        send("PlatformSpec", "setLaunchFlag", flag);
    }

    @Override
    public void reset() {
        titleText = null;
        send("PlatformSpec", "reset");
    }

    @Override
    public void dismiss() {
        showing = false;
        send("PlatformSpec", "dismiss");
    }

    @Override
    public void stopCallAlerts() {
        send("PlatformSpec", "stopCallAlerts");
    }

    @Override
    public void stopSilently() {
        send("PlatformSpec", "stopSilently");
    }

    @Override
    public void setPresence(PresenceState presence) {
        send("PlatformSpec", "setPresence", presence);
    }

    @Override
    public void handleText(String alertId) {
        send("PlatformSpec", "handleText", alertId);
    }


    // ---- UiCallback: CdeLifeCycleCB ----

    @Override
    public void onPrivacyOption(int code) {
        LifeCycleManager.getInstance().dispatch(c -> c.onShowOptPrivacyDialog(code));
    }

    @Override
    public void onInitProgress() {
        LifeCycleManager.getInstance().dispatch(c -> c.onAppInitProgress());
    }

    @Override
    public void showActivationInProgress() {
        LifeCycleManager.getInstance().dispatch(c -> c.onAppActivationInProgress());
    }

    @Override
    public void closeSession() {
        send("CdeLifeCycleCB", "closeSession");
    }

    @Override
    public void showDefaultScreen(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onCallToDefaultScreen(jsonObject));
    }

    @Override
    public void setUserIdentity(String value) {
        send("CdeLifeCycleCB", "setUserIdentity", value);
    }

    @Override
    public void setExtraContacts(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "setExtraContacts", jsonArray);
    }

    @Override
    public void setRecentList(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "setRecentList", jsonArray);
    }

    @Override
    public void setPlatformInfo(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "setPlatformInfo", jsonObject);
    }

    @Override
    public void sendActivationInProgress() {
        LifeCycleManager.getInstance().dispatch(c -> c.onAppActivationInProgress());
    }

    @Override
    public void sendActivation(ActivationMode activationMode) {
        LifeCycleManager.getInstance().dispatch(c -> c.onActivationPrompt(activationMode));
    }

    @Override
    public void sendUserType(int userType) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSubscriptionType(userType));
    }

    @Override
    public void setDeviceName(String value) {
        send("CdeLifeCycleCB", "setDeviceName", value);
    }

    @Override
    public void setOsVersion(String value) {
        send("CdeLifeCycleCB", "setOsVersion", value);
    }

    @Override
    public void sendDeviceInfo() {
        send("CdeLifeCycleCB", "sendDeviceInfo");
    }

    @Override
    public void retryLogin() {
        LifeCycleManager.getInstance().dispatch(c -> c.onRetryLogin());
    }

    @Override
    public void handleCqiDisplayConfig(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onCqiDisplayConfig(jsonObject));
    }

    @Override
    public void onUserProfileList(JSONArray jsonArray) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSuccessFetchProfileLists(jsonArray));
    }

    @Override
    public void onDrxChanged(boolean flag) {
        LifeCycleManager.getInstance().dispatch(c -> c.onDrxModeChange(flag));
    }

    @Override
    public void updatePresence(PresenceState presenceState) {
        send("CdeLifeCycleCB", "updatePresence", presenceState);
    }

    @Override
    public void updatePresence(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "updatePresence", jsonObject);
    }

    @Override
    public void setSelfNameBlocked(boolean flag) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSelfNameBlockingStatus(flag));
    }

    @Override
    public void sendJsonArray(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "sendJsonArray", jsonArray);
    }

    @Override
    public void sendPrivacyOption(int code) {
        LifeCycleManager.getInstance().dispatch(c -> c.onPrivacyOptResult(code));
    }

    @Override
    public void sendCqiResponse(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "sendCqiResponse", jsonArray);
    }

    @Override
    public void sendGroupResponse(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "sendGroupResponse", jsonObject);
    }

    @Override
    public void saveSessionData(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "saveSessionData", jsonObject);
    }

    @Override
    public void onFeatureSetUpdated(JSONArray jsonArray) {
        LifeCycleManager.getInstance().dispatch(c -> c.onUpdateActiveFs1(jsonArray));
    }

    @Override
    public void onCouchbaseUser(String value) {
        send("CdeLifeCycleCB", "onCouchbaseUser", value);
    }

    @Override
    public void onCouchbaseConfig(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "onCouchbaseConfig", jsonArray);
    }

    @Override
    public void onRetryLogin() {
        LifeCycleManager.getInstance().dispatch(c -> c.onRetryLogin());
    }

    @Override
    public void onDataReset() {
        LifeCycleManager.getInstance().dispatch(c -> c.onDataReset());
    }

    @Override
    public void onPublishFailure() {
        send("CdeLifeCycleCB", "onPublishFailure");
    }

    @Override
    public void onAppStop(ResultCode resultCode) {
        send("CdeLifeCycleCB", "onAppStop", resultCode);
    }

    @Override
    public void onLoginSuccess(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "onLoginSuccess", jsonArray);
    }

    @Override
    public void onAddressBookUpdated(JSONArray jsonArray) {
        send("CdeLifeCycleCB", "onAddressBookUpdated", jsonArray);
    }

    @Override
    public void onSelfNameUpdateFailed() {
        LifeCycleManager.getInstance().dispatch(c -> c.onDisplayNameFailure());
    }

    @Override
    public void onSelfNameUpdated(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onDisplayNameSuccess(jsonObject));
    }

    @Override
    public void onDmActivationNetworkUp() {
        send("CdeLifeCycleCB", "onDmActivationNetworkUp");
    }

    @Override
    public void onCorporateTransition() {
        LifeCycleManager.getInstance().dispatch(c -> c.onCorporateSubsTransition());
    }

    @Override
    public void onTransitionData(JSONArray jsonArray) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSettingsData(jsonArray));
    }

    @Override
    public void onCorporatePersonalTransition() {
        LifeCycleManager.getInstance().dispatch(c -> c.onCorporatePublicSubsTransition());
    }

    @Override
    public void onPersonalTransition() {
        LifeCycleManager.getInstance().dispatch(c -> c.onPublicSubsTransition());
    }

    @Override
    public void onConfigChanged() {
        LifeCycleManager.getInstance().dispatch(c -> c.onConfigChange());
    }

    @Override
    public void onChatHistoryUpdated(JSONArray jsonArray) {
        LifeCycleManager.getInstance().dispatch(c -> c.onUpdateHistoryThreadRecords(jsonArray));
    }

    @Override
    public void updatePdsConfig(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onPdsConfigInfo(jsonObject));
    }

    @Override
    public void submitActivationCode(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onActivationCode(jsonObject));
    }

    @Override
    public void releaseResources() {
        send("CdeLifeCycleCB", "releaseResources");
    }

    @Override
    public void setClientMode(int code) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSubConfClientTypeChange(code));
    }

    @Override
    public void reportFetchError(int code) {
        LifeCycleManager.getInstance().dispatch(c -> c.onFailureFetchAULists(code));
    }

    @Override
    public void setUserProfileList(JSONArray jsonArray) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSuccessFetchProfileLists(jsonArray));
    }

    @Override
    public void resetPresence() {
        send("CdeLifeCycleCB", "resetPresence");
    }

    @Override
    public void releasePartialWakeLock() {
        LifeCycleManager.getInstance().dispatch(c -> c.onSuccessSetCrossCarrierInfo());
    }

    @Override
    public void refresh() {
        send("CdeLifeCycleCB", "refresh");
    }

    @Override
    public void updateFromJson(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "updateFromJson", jsonObject);
    }

    @Override
    public void updateScreenState(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onUpdatedCurrentScreenStateFromLed(jsonObject));
    }

    @Override
    public void updateSettings(JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onLedSettingsChange(jsonObject));
    }

    @Override
    public void reportOperation(OperationType operationType, ResultCode resultCode, JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onOperationStatus(operationType, resultCode, jsonObject));
    }

    @Override
    public void setPresence(int code) {
        send("CdeLifeCycleCB", "setPresence", code);
    }

    @Override
    public void sendOperationResult(OperationType operationType, ResultCode resultCode, JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onOperationStatus(operationType, resultCode, jsonObject));
    }

    @Override
    public void sendSelfPresence(PresenceState presenceState) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSelfPresenceChange(presenceState));
    }

    @Override
    public void sendSelfPresence(boolean flag) {
        send("CdeLifeCycleCB", "sendSelfPresence", flag);
    }

    @Override
    public void onOperationResult(OperationType operationType, ResultCode resultCode, JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onOperationStatus(operationType, resultCode, jsonObject));
    }

    @Override
    public void notifyOperationStatus(OperationType operationType, ResultCode resultCode, JSONObject jsonObject) {
        LifeCycleManager.getInstance().dispatch(c -> c.onOperationStatus(operationType, resultCode, jsonObject));
    }

    @Override
    public void onTimeChanged(int code, long id) {
        LifeCycleManager.getInstance().dispatch(c -> c.onDateTimeSettingsChange(code, String.valueOf(id)));
    }

    @Override
    public void onPresenceChanged(PresenceState presenceState) {
        LifeCycleManager.getInstance().dispatch(c -> c.onSelfPresenceChange(presenceState));
    }

    @Override
    public void onUnsupportedClientLogout(String value) {
        send("CdeLifeCycleCB", "onUnsupportedClientLogout", value);
    }

    @Override
    public void updateHomeData(JSONObject jsonObject) {
        send("CdeLifeCycleCB", "updateHomeData", jsonObject);
    }


    // ---- ActivationListener: CdeLifeCycleCB ----

    @Override
    public void onActivated() {
        send("CdeLifeCycleCB", "onActivated");
    }


    // ---- CallListStore: CallStatusCB ----

    @Override
    public void onDisconnectInfo(int code) {
        send("CallStatusCB", "onDisconnectInfo", code);
    }

    @Override
    public void onCallStatus(JSONArray jsonArray) {
        send("CallStatusCB", "onCallStatus", jsonArray);
    }

    @Override
    public void updateFloorStatus(JSONObject jsonObject) {
        send("CallStatusCB", "updateFloorStatus", jsonObject);
    }

    @Override
    public void onReconnectingParticipant(JSONObject jsonObject) {
        send("CallStatusCB", "onReconnectingParticipant", jsonObject);
    }

    @Override
    public void onReconnectingCall(JSONObject jsonObject) {
        send("CallStatusCB", "onReconnectingCall", jsonObject);
    }

    @Override
    public void onFloorChange(JSONObject jsonObject) {
        send("CallStatusCB", "onFloorChange", jsonObject);
    }

    @Override
    public void onCallDialing(JSONObject jsonObject) {
        send("CallStatusCB", "onCallDialing", jsonObject);
    }

    @Override
    public void sendSuccess(JSONObject jsonObject) {
        JsCallbackBridge.getInstance().onSetTUStateSuccess(jsonObject);
    }

    @Override
    public void sendFailure(JSONObject jsonObject) {
        JsCallbackBridge.getInstance().onSetTUStateFailure(jsonObject);
    }

    @Override
    public void onIncomingCall(JSONArray jsonArray) {
        send("CallStatusCB", "onIncomingCall", jsonArray);
    }

    @Override
    public void onDiscreteListeningSuccess(JSONObject jsonObject) {
        JsCallbackBridge.getInstance().onDiscreteListeningSuccess(jsonObject);
    }

    @Override
    public void onDiscreteListeningFailure(JSONObject jsonObject) {
        JsCallbackBridge.getInstance().onDiscreteListeningFailure(jsonObject);
    }

    @Override
    public void onCallInfo(String value) {
        send("CallStatusCB", "onCallInfo", value);
    }

    @Override
    public void onCallMembers(String value) {
        send("CallStatusCB", "onCallMembers", value);
    }


    // ---- VideoCallStatusCallback: CallStatusCB ----

    @Override
    public void onVideoCallStatus(JSONArray jsonArray) {
        send("CallStatusCB", "onVideoCallStatus", jsonArray);
    }

    @Override
    public void onVideoPullCall(JSONArray jsonArray) {
        send("CallStatusCB", "onVideoPullCall", jsonArray);
    }

    @Override
    public void onIncomingVideoCall(JSONArray jsonArray) {
        send("CallStatusCB", "onIncomingVideoCall", jsonArray);
    }


    // ---- CallHelper: CallStatusCB ----

    @Override
    public void sendPublicSafetyStatus(JSONArray jsonArray) {
        send("CallStatusCB", "sendPublicSafetyStatus", jsonArray);
    }


    // ---- GroupsCallback: GroupCB ----

    @Override
    public void setExtraList(JSONArray jsonArray) {
        send("GroupCB", "setExtraList", jsonArray);
    }

    @Override
    public void setSecondaryList(JSONArray jsonArray) {
        send("GroupCB", "setSecondaryList", jsonArray);
    }

    @Override
    public void updateGroups(JSONArray jsonArray) {
        send("GroupCB", "updateGroups", jsonArray);
    }

    @Override
    public void onOperationResult(OperationType operationType, JSONObject jsonObject) {
        send("GroupCB", "onOperationResult", operationType, jsonObject);
    }


    // ---- GroupDataSink: GroupCB ----

    @Override
    public void onGroupsSynced(JSONArray jsonArray) {
        send("GroupCB", "onGroupsSynced", jsonArray);
    }

    @Override
    public void onTgscListsSynced(JSONArray jsonArray) {
        send("GroupCB", "onTgscListsSynced", jsonArray);
    }

    @Override
    public void onExtraGroupListSynced(JSONArray jsonArray) {
        send("GroupCB", "onExtraGroupListSynced", jsonArray);
    }

    @Override
    public void onPendingGroups(JSONArray jsonArray) {
        send("GroupCB", "onPendingGroups", jsonArray);
    }

    @Override
    public void onAtgConfig(JSONObject jsonObject) {
        send("GroupCB", "onAtgConfig", jsonObject);
    }


    // ---- GroupDbHandler: GroupCB ----

    @Override
    public void updateGroup(JSONObject jsonObject) {
        send("GroupCB", "updateGroup", jsonObject);
    }


    // ---- ListCallback: GroupCB ----

    @Override
    public void setItems(JSONArray jsonArray) {
        send("GroupCB", "setItems", jsonArray);
    }

    @Override
    public void setSyncedItems(JSONArray jsonArray) {
        send("GroupCB", "setSyncedItems", jsonArray);
    }

    @Override
    public void setEnabled(boolean flag) {
        send("GroupCB", "setEnabled", flag);
    }


    // ---- ContactCallback: ContactMgrCB ----

    @Override
    public void onContactsAdded(JSONArray jsonArray) {
        send("ContactMgrCB", "onContactsAdded", jsonArray);
    }

    @Override
    public void onContactsDeleted(JSONArray jsonArray) {
        send("ContactMgrCB", "onContactsDeleted", jsonArray);
    }

    @Override
    public void onContactEdited(JSONArray jsonArray) {
        send("ContactMgrCB", "onContactEdited", jsonArray);
    }

    @Override
    public void onAddContactFailed(int code) {
        send("ContactMgrCB", "onAddContactFailed", code);
    }

    @Override
    public void onDeleteContactsFailed(int code) {
        send("ContactMgrCB", "onDeleteContactsFailed", code);
    }

    @Override
    public void onEditContactFailed(int code) {
        send("ContactMgrCB", "onEditContactFailed", code);
    }


    // ---- ContactsCallback: ContactMgrCB ----

    @Override
    public void setContacts(JSONArray jsonArray) {
        send("ContactMgrCB", "setContacts", jsonArray);
    }


    // ---- ContactDataSink: ContactMgrCB ----

    @Override
    public void onContactsSynced(JSONArray jsonArray) {
        send("ContactMgrCB", "onContactsSynced", jsonArray);
    }


    // ---- SpeedDialListener: ContactMgrCB ----

    @Override
    public void onSpeedDialData(JSONArray jsonArray) {
        send("ContactMgrCB", "onSpeedDialData", jsonArray);
    }


    // ---- ProfileCallback: AppSettingsCB ----

    @Override
    public void setCountryInfo(JSONObject jsonObject) {
        send("AppSettingsCB", "setCountryInfo", jsonObject);
    }

    @Override
    public void setDialPlan(String value) {
        send("AppSettingsCB", "setDialPlan", value);
    }

    @Override
    public void setSpeedDial(JSONArray jsonArray) {
        send("AppSettingsCB", "setSpeedDial", jsonArray);
    }


    // ---- AppSettingsCallback: AppSettingsCB ----

    @Override
    public void setAudioSetting(int code) {
        send("AppSettingsCB", "setAudioSetting", code);
    }

    @Override
    public void setCallActive(boolean flag) {
        send("AppSettingsCB", "setCallActive", flag);
    }


    // ---- ContactLocationManager: GeoLocationCB ----

    @Override
    public void updateLocations(JSONArray jsonArray) {
        send("GeoLocationCB", "updateLocations", jsonArray);
    }

    @Override
    public void publishLocation(JSONArray jsonArray) {
        send("GeoLocationCB", "publishLocation", jsonArray);
    }


    // ---- IpaCallback: PocAlertCB ----

    @Override
    public void onIpaSent() {
        send("PocAlertCB", "onIpaSent");
    }

    @Override
    public void onIpaFailed(int code) {
        send("PocAlertCB", "onIpaFailed", code);
    }


    // ---- AlertDisplay: PocAlertCB ----

    @Override
    public void showAlert(JSONObject jsonObject) {
        send("PocAlertCB", "showAlert", jsonObject);
    }

    // ---- NetworkStatusCallback: NetworkCB ----

    @Override
    public void onNetworkUnavailable() {
        send("NetworkCB", "onNetworkUnavailable");
    }

    @Override
    public void onNetworkDown(JSONObject jsonObject) {
        send("NetworkCB", "onNetworkDown", jsonObject);
    }

    @Override
    public void onNetworkRestored() {
        send("NetworkCB", "onNetworkRestored");
    }

    @Override
    public void onTransportInProgress(JSONObject jsonObject) {
        send("NetworkCB", "onTransportInProgress", jsonObject);
    }

    @Override
    public void onTransportSuccess(JSONObject jsonObject) {
        send("NetworkCB", "onTransportSuccess", jsonObject);
    }

    @Override
    public void onPartialService() {
        send("NetworkCB", "onPartialService");
    }

    // ---- Members that are not plain page calls ----

    /** The context has no page form; it is kept for the UI side. */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /** AlertDialogHolder: the alert goes to PocAlertCB as an object of its fields. */
    @Override
    public void handleAlert(AlertInfo alertInfo) {
        JSONObject alert = null;
        if (alertInfo != null) {
            alert = new JSONObject();
            try {
                alert.put("id", alertInfo.id);
                alert.put("sender", alertInfo.sender);
                alert.put("alias", alertInfo.alias);
                alert.put("groupId", alertInfo.groupId);
                alert.put("alertType", alertInfo.alertType == null ? null : alertInfo.alertType.name());
                alert.put("callType", alertInfo.callType == null ? null : alertInfo.callType.name());
                alert.put("state", alertInfo.state);
                alert.put("timeMillis", alertInfo.timeMillis);
                alert.put("formattedTime", alertInfo.formattedTime);
                alert.put("message", alertInfo.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        send("PocAlertCB", "handleAlert", alert);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /** The title the program last put on the display. */
    @Override
    public String getDisplayText() {
        return titleText;
    }

    /** The selection of the device's sub display, -1 while there is none. */
    @Override
    public int getDisplayIndex() {
        return SubLcdNotificationManager.getSelectedIndex();
    }

    /** The tel URI of the speed-dial entry at the selected index, null without one. */
    @Override
    public String getDisplayUri() {
        int index = getDisplayIndex();
        List entries = getEntries();
        if (index < 0 || index >= entries.size()) {
            return null;
        }
        return ((JSONObject) entries.get(index)).optString("speed_dial_teluri", null);
    }

    /** The stored speed-dial entries. */
    @Override
    public List getEntries() {
        List<Object> entries = new ArrayList<>();
        JSONArray stored = SettingsManager.getInstance().getSpeedDialEntries();
        if (stored != null) {
            for (int i = 0; i < stored.length(); i++) {
                entries.add(stored.opt(i));
            }
        }
        return entries;
    }

    /** The page is no device sub-display object. */
    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public void notifyGeoFenceCrossed(String action) {
        send("PTXMgmtCB", "notifyGeoFenceCrossed", action);
    }

    @Override
    public void notifyPtxMessage(PtxMessageType messageType, String title, String text) {
        send("PTXMgmtCB", "notifyPtxMessage", messageType, title, text);
    }

    @Override
    public void updateThreadRead(String threadId, boolean unread) {
        send("PTXMgmtCB", "updateThreadRead", threadId, unread);
    }
}
