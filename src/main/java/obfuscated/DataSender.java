/*
 * Relays events from the platform layer to whichever view listener the AudioController currently
 * holds. A single lazily created instance caches the controller when it is constructed. Every
 * method calls getViewListener() again at call time, so a listener set or replaced later takes
 * effect at once. Most methods forward only when FeatureFlags3.callbacksDisabled is false and a
 * listener is set, and they cast that listener to ViewCallbackListener. Lifecycle, login, token,
 * settings and shutdown events skip the flag check, and history lists also need
 * AudioFocusPolicy.supportsHistory(). Where the listener is checked, events that arrive with none
 * are dropped, not queued.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/** Forwards platform callbacks to the current view listener. */
public class DataSender {
	
        /**
         * Fetched once in the constructor, so it stays the controller instance that existed when
         * this sender was first created.
         */
        public AudioController session = null;
        /**
         * Created by the first getInstance() call and returned by every later one.
         */
        public static DataSender instance = null;

    /**
     * AudioController.getInstance() must be usable by the time the sender is first requested.
     */
    public DataSender() {
		session = AudioController.getInstance();
	   
    }

    public static DataSender getInstance() {
        if(instance == null) {
            instance = new DataSender();
        }
        return instance;
    }
    
    /**
     * This is the common forwarding shape. If callbacksDisabled is true or no listener is set, the
     * status code is dropped. Otherwise the listener must be a ViewCallbackListener, or the cast
     * throws ClassCastException.
     */
    public void onErrorCode(int statusCode) {
        if (!FeatureFlags3.callbacksDisabled && null != session.getViewListener()) {
            ((ViewCallbackListener) session.getViewListener()).onErrorCode(statusCode);
        }

    }

    /**
     * The progress value is passed through unchanged, and no range is checked here.
     */
    public void onProgress(int p){

        if (!FeatureFlags3.callbacksDisabled && null != session.getViewListener()) {
            ((ViewCallbackListener) session.getViewListener()).onProgress(p);
        }
    }

    /**
     * Ignores callbacksDisabled and calls the listener through its declared type without a cast.
     * Pending arrays therefore still arrive while other callbacks are suppressed.
     */
    public void onPendingArray(JSONArray groupArray) {
        if (null != session.getViewListener()) {
            session.getViewListener().onPendingArray(groupArray);
        }
    }

    public void onArrayChanged(JSONArray array) {
        if (!FeatureFlags3.callbacksDisabled && null != session.getViewListener()) {
            ((ViewCallbackListener) session.getViewListener()).onArrayChanged(array);
        }
    }

    /**
     * Gated like the other count and size events. The integer is forwarded as it is, including
     * zero or negative values.
     */
    public void onCountChanged(int count) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onCountChanged(count);
        }
    }

    public void onSizeChanged(int s){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onSizeChanged(s);
        }
    }

    public void onInfoChanged(JSONObject json){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onInfoChanged(json);
        }
    }

    public void onArrayUpdated(JSONArray array){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onArrayUpdated(array);
        }
    }

    public void onIntChanged(int connectionID) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onIntChanged(connectionID);
        }
    }

    public void onDataUpdated(JSONObject message){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onDataUpdated(message);
        }
    }

    /**
     * Three conditions must all hold: callbacks enabled, history supported by AudioFocusPolicy,
     * and a listener set. Because only applyDeviceFeatures sets supportsHistory to true, lists are
     * dropped until that method has run.
     */
    public void onReceivedList(JSONArray list){
        if(!FeatureFlags3.callbacksDisabled && AudioFocusPolicy.getInstance().supportsHistory() && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onReceivedList(list);
        }
    }

    public void onItemsAdded(JSONArray array){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onItemsAdded(array);
        }
    }

    public void onStateChanged(int state) {
        if (!FeatureFlags3.callbacksDisabled && null != session.getViewListener()) {
            ((ViewCallbackListener) session.getViewListener()).onStateChanged(state);
        }
    }

    /**
     * Unlike onReceivedList, this is forwarded with neither the callback flag nor the history
     * check, directly on the listener's declared type.
     */
    public void onListReceived(JSONArray arrayList){
        if(null != session.getViewListener()){
            session.getViewListener().onListReceived(arrayList);
        }
    }

    /**
     * Uses the same three conditions as onReceivedList, and a list that fails any of them is
     * discarded.
     */
    public void onReceivedListWithFlag(JSONArray arrayList){
        if(!FeatureFlags3.callbacksDisabled && AudioFocusPolicy.getInstance().supportsHistory() && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onReceivedListWithFlag(arrayList);
        }
    }

    public void onListAdded(JSONArray lst) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onListAdded(lst);
        }

    }

    public void onArrayAdded(JSONArray array) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onArrayAdded(array);
        }
    }

    public void onListUpdated(JSONArray updatedList){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onListUpdated(updatedList);
        }
    }

    public void onObjectUpdated(JSONObject mapPacket) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onObjectUpdated(mapPacket);
        }
    }

    public void onObjectChanged(JSONObject json){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onObjectChanged(json);
        }
    }

    public void onPropertiesChanged(JSONObject json){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onPropertiesChanged(json);
        }
    }

    /**
     * Forwarded whatever callbacksDisabled says.
     */
    public void onTokenUpdated(JSONObject message){
        // Still casts, so the listener must be a ViewCallbackListener even while callbacks are
        // disabled.
        if(null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onTokenUpdated(message);
        }
    }

    /**
     * Gated like onTokenUpdated: only a missing listener stops delivery.
     */
    public void onSettingsReceived(JSONObject message){
        if(null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onSettingsReceived(message);
        }
    }

    /**
     * Logs on entry, before the listener check, so the log line appears even when there is no
     * listener to notify.
     */
    public void onAccessTokenUpdated(JSONObject jsonObject) {
        LogHelper.logFormatted(LogHelper.PLUGIN_PLT_TAG, "Entering KN_PltUpdateValueCB onUpdateAccessTokenCallback called");
        if(null != session.getViewListener()){
            session.getViewListener().onAccessTokenUpdated(jsonObject);
        }
    }

    /**
     * This is also the target of sendResponse. Delivery depends only on a listener being set, not
     * on callbacksDisabled.
     */
    public void onLifecycleOperations(OperationType optype, ResultCode resultcode, JSONObject params) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onLifecycleOperationsCallback");
        if(null != session.getViewListener()){
            session.getViewListener().onLifecycleOperations(optype,resultcode,params);
        }
    }

    public void onEmptied(){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onEmptied();
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onVisibilityChanged(visible);
        }
    }

    /**
     * App initialisation progress bypasses callbacksDisabled, so startup status reaches the view
     * even while other callbacks are off.
     */
    public void onAppInitProgress() {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onAppInitProgressCallback");
        if(null != session.getViewListener()){
            session.getViewListener().onAppInitProgress();
        }
    }

    /**
     * Success and failure of the display name request are both delivered regardless of
     * callbacksDisabled, as long as a listener is set.
     */
    public void onDisplayNameSuccess(JSONObject jsonObject) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED displayNameSuccessCB");
        if(null != session.getViewListener()){
            session.getViewListener().onDisplayNameSuccess(jsonObject);
        }
    }

    public void onDisplayNameFailure() {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED displayNameFailureCB");
        if(null != session.getViewListener()){
            session.getViewListener().onDisplayNameFailure();
        }
    }

    public void onFlagChanged(boolean flag) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onFlagChanged(flag);
        }
    }

    /**
     * Requires a listener to be set, because the call is made without a null check or the callback
     * flag.
     */
    public void onSelfPresenceFailed() {

        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onSelfPresenceFailedCallback");
        session.getViewListener().onSelfPresenceFailed();
    }

    /**
     * Same precondition as onSelfPresenceFailed: the listener must already be set when login
     * retries are reported.
     */
    public void onRetryingLogin() {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onRetryingLoginCallback");
        session.getViewListener().onRetryingLogin();
    }

    /**
     * Also called without a null check, so a listener must exist before presence changes are
     * relayed.
     */
    public void onSelfPresenceChanged(PresenceState presenceState) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onSelfPresenceChangeCallback");
        session.getViewListener().onSelfPresenceChanged(presenceState);
    }

    /**
     * Pause, resume, start and stop notifications share the standard gate of the callback flag
     * plus a listener.
     */
    public void onPaused() {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onPaused();
        }
    }

    public void onResumed() {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onResumed();
        }
    }

    public void onStarted() {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onStarted();
        }
    }

    public void onStopped() {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onStopped();
        }
    }

    /**
     * Forwards the prompt unconditionally. A listener must be set beforehand, and
     * callbacksDisabled has no effect here.
     */
    public void onActivationPrompt(ActivationMode prompt){
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onActivationPromptCallback");
        session.getViewListener().onActivationPrompt(prompt);
    }

    /**
     * Forwarded whatever callbacksDisabled says, like onTokenUpdated and onSettingsReceived.
     */
    public void onOptionsUpdated(JSONObject message){
        if(null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onOptionsUpdated(message);
        }
    }

    /**
     * A status change carries a JSONObject, while onStatusRefreshed below carries no data. Both
     * use the standard gate.
     */
    public void onStatusChanged(JSONObject message){

        if (!FeatureFlags3.callbacksDisabled && null != session.getViewListener()) {
            ((ViewCallbackListener) session.getViewListener()).onStatusChanged(message);
        }
    }

    public void onStatusRefreshed() {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onStatusRefreshed();
        }
    }

    public void onRefreshed() {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onRefreshed();
        }
    }

    public void onConnectionReady(){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onConnectionReady();
        }
    }

    /**
     * Initialisation values bypass callbacksDisabled like the other app-init callbacks.
     */
    public void onAppInitSuccess(JSONArray appInitValues) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onAppInitSuccessCallback");
        if(null != session.getViewListener()){
            session.getViewListener().onAppInitSuccess(appInitValues);
        }
    }

    public void onConfigChanged(JSONObject message){
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onConfigChanged(message);
        }
    }

    public void onSyncDone(){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onSyncDone();
        }
    }

    /**
     * The listener check comes first. A non-null object with an isSyncFailed key goes to
     * onSyncFailed and returns, so onSyncEnd is not also sent. A null object, or one without the
     * key, gives onSyncEnd with no data. For example, an object with isSyncFailed true gives
     * onSyncFailed, and an empty object gives onSyncEnd. Only the presence of the key matters, so
     * isSyncFailed false also gives onSyncFailed.
     */
    public void onSyncEnd(JSONObject jsonObject) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onSyncEndCallback" + jsonObject);
        if (null != session.getViewListener()) {
            if (jsonObject != null && jsonObject.has("isSyncFailed")) {
                ((ViewCallbackListener) session.getViewListener()).onSyncFailed(jsonObject);
                return;
            }
            session.getViewListener().onSyncEnd();
        }
    }

    public void onEnded() {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onEnded();
        }
    }

    public void onCodeReceived(int statusCode){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onCodeReceived(statusCode);
        }
    }

    public void onEventNotified(JSONObject jsonObject) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onEventNotified(jsonObject);
        }
    }

    /**
     * The status code and its message are forwarded together in a single listener call.
     */
    public void onErrorMessage(int statusCode, String message) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onErrorMessage(statusCode,message);
        }
    }

    public void onCompleted() {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onCompleted();
        }
    }

    public void onCleared() {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onCleared();
        }
    }

    public void onGroupsChanged(JSONArray grouplist){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onGroupsChanged(grouplist);
        }
    }

    public void onMessageReceived(JSONObject message){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onMessageReceived(message);
        }
    }

    /**
     * The guard checks the listener held in session, but the call goes through a listener fetched
     * again from AudioController.getInstance().
     */
    public void onNameSet(String statusMessage){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){

            ((ViewCallbackListener) AudioController.getInstance().getViewListener()).onNameSet(statusMessage);
        }
    }

    public void onReset(){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onReset();
        }
    }

    public void onClosed(){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onClosed();
        }
    }

    public void onInfoReceived(JSONObject message){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onInfoReceived(message);
        }
    }


    /**
     * Call events skip callbacksDisabled but still cast to ViewCallbackListener.
     */
    public void onCallEvent(JSONObject message){

        if(null != session.getViewListener()){

            ((ViewCallbackListener) session.getViewListener()).onCallEvent(message);
        }
    }

    /**
     * Logout status is delivered whatever callbacksDisabled says, provided a listener is set.
     */
    public void onLogoutStatus(ResultCode status) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onLogoutStatusCallback");
        if(null != session.getViewListener()){
            session.getViewListener().onLogoutStatus(status);
        }
    }

    public void onDetailsChanged(JSONObject message){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onDetailsChanged(message);
        }
    }

    public void onRosterChanged(JSONArray roster){

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onRosterChanged(roster);
        }
    }

    public void onRecordUpdated(JSONObject record) {

        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onRecordUpdated(record);
        }
    }

    /**
     * Called without a null check or the callback flag, so the configuration only arrives if a
     * listener is already set.
     */
    public void onCallEnhancementConfigSet(JSONObject config) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED setCallEnhancementConfig");
        session.getViewListener().onCallEnhancementConfigSet(config);
    }

    public void onBooleanSet(boolean value) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onBooleanSet(value);
        }
    }

    /**
     * Delivered regardless of callbacksDisabled once a listener is set.
     */
    public void onInitialNetworkDown(int code) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onInitialNetworkDownCallback");
        if(null != session.getViewListener()){
            session.getViewListener().onInitialNetworkDown();
        }
    }

    public void onStringEvent(String text) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onStringEvent(text);
        }
    }

    /**
     * Shutdown completion bypasses callbacksDisabled. It is logged through logFormatted rather
     * than logAlaIfEnabled.
     */
    public void onShutdownComplete() {
        LogHelper.logFormatted(LogHelper.PLUGIN_PLT_TAG, "onShutDownCompleteCB ");
        if(null != session.getViewListener()){
            session.getViewListener().onShutdownComplete();
        }
    }

    public void onMoveToMainScreen(JSONObject jsonObject) {
        LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "RECEIVED onMoveToMainScreen");
        // No null check here, so a listener must be set before the view is asked to move to the
        // main screen.
        session.getViewListener().onMoveToMainScreen(jsonObject);
    }

    public void onBatchReceived(JSONArray data) {
        // Verify callbacks are enabled and receiver is set
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onBatchReceived(data);
        }
    }


    /**
     * The flag is checked on the calling thread before posting. The listener is looked up on the
     * TaskRunner thread when the task runs, so a listener cleared in between means nothing is
     * delivered. Setting callbacksDisabled after posting does not cancel the task.
     */
    public void onDispatch(){

        if(!FeatureFlags3.callbacksDisabled) {
        TaskRunner.execute(new Runnable() {
            public void run() {

                   if(null != session.getViewListener()) {
                       ((ViewCallbackListener) session.getViewListener()).onDispatch();
                   }
                }
        });
        }
    }

    /**
     * The controller's name for a lifecycle operation result; delivered as onLifecycleOperations.
     */
    public void sendResponse(OperationType optype, ResultCode resultcode, JSONObject params) {
        // Adds no checks of its own, so its gating is exactly that of onLifecycleOperations.
        onLifecycleOperations(optype, resultcode, params);
    }

    /**
     * Setter-style calls to the view are gated like events: nothing is set while callbacks are
     * disabled or no listener exists.
     */
    public void setDisplayName(String displayName) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).setDisplayName(displayName);
        }
    }

    public void setAlertList(JSONArray alertList) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).setAlertList(alertList);
        }
    }

    public void setAlertTypes(JSONArray alertTypes) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).setAlertTypes(alertTypes);
        }
    }

    public void setVersionInfo(JSONObject versionInfo) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).setVersionInfo(versionInfo);
        }
    }

    /**
     * The server state is passed as a raw integer, and no mapping happens here.
     */
    public void setServerStateValue(int serverState) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).setServerStateValue(serverState);
        }
    }

    public void onRegistrationComplete(JSONObject registrationInfo) {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).onRegistrationComplete(registrationInfo);
        }
    }

    /**
     * Carries no data. Like the other gated calls, it is dropped when callbacks are disabled or no
     * listener is set.
     */
    public void acquireFloor() {
        if(!FeatureFlags3.callbacksDisabled && null != session.getViewListener()){
            ((ViewCallbackListener) session.getViewListener()).acquireFloor();
        }
    }
}
