package obfuscated;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_USER_CHECK_TYPE;
import com.kn.jni.KN_UserCheckInfo;
import com.fenmezo.sqlit3.SqliteLogger;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives native-layer callbacks through ClientCallbacks and forwards them to the listener fields
 * below; those fields are set through setters and are not null-checked before use.
 */
public class AudioController implements ClientCallbacks
{
    public int state;
    public boolean active3;
    public boolean busy;
    public AlertListener alertListener;
    public DialogHelper alertManager2;
    public CallbackDispatcher alertManager;
    public StateListener cachedState;
    public final Vector pendingCallbacks;
    public final Vector listeners;
    public SettingsHandler contactListener;
    public CallbackRequest contactHandler;
    public CallController alertSender;
    public PocAlertDispatcher addressBook;
    public AlertHandler configListener;
    public PluginHolder alertHolder;
    public HashMap cache;

    public GroupDbHandler groupCallback;
    public PowerManager.WakeLock screenWakeLock;
    public PowerManager.WakeLock cpuWakeLock2;
    public final String tagSuffix;
    public final String activationKey;
    public final String deleteGroupOp;
    public JSONArray contactsJson;
    public JSONObject pendingInfo;
    public Handler uiHandler;

    /**
     * Stores the info before signalling the UI handler, so whatever handles message 24 reads the
     * new value. With no handler attached the info is stored and no message is sent.
     */
    public void setPendingInfo(JSONObject pendingInfo) {
        this.pendingInfo = pendingInfo;
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.sendEmptyMessage(24);
        }
    }

    /**
     * The generic API call runs on a new thread so the caller never blocks on it. Each call starts
     * a fresh thread.
     */
    public void disableLocationPublish() {
        new Thread(new Runnable() {
            public void run() {
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "setLocationPublishDisabled ==> callingSetCDEGenericAPI");
                CallManager.getInstance().sendGenericApiAsync(42);
            }
        }).start();
    }

    @Override
    public void onSetDiscreteListening(int error, String id) {
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering onSetDiscreteListening ------------");
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("id", id);
            jobj.put("error", error);
            // Either a server success status or a local KN_SUCCESS counts as success, so both code
            // spaces have to be checked here.
            if (error == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() || error == KN_ERROR.KN_SUCCESS.swigValue()) {

                this.alertSender.onDiscreteListeningSuccess(jobj);
            } else {

                // The global discreteListening flag is cleared only on failure; on success it is
                // left as it is.
                AppState.discreteListening = false;
                this.alertSender.onDiscreteListeningFailure(jobj);
            }
        } catch (JSONException e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------------onSetDiscreteListening------------" + e.getMessage());
        }
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting onSetDiscreteListening------------");
    }

    public CallbackRequest getDeviceState() {
        return this.contactHandler;
    }

    public void setPrompt(PocAlertDispatcher addressBook) {
        this.addressBook = addressBook;
    }

    public void onBtEventChanged(JSONArray obj) {
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onBTEventChanged: " + obj.toString());
        AlertTypeHolder.getInstance().onBtEventChanged(obj);
    }

    public void setConsoleLogging(boolean enable) {
        // The native logger takes a short, so true maps to 1 and false to 0.
        final short b = (short) (enable ? 1 : 0);
        try {
            Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.PLUGIN_UI_TAG, Logger2.UI_CDE_TAG, "CALLED kn_plt_set_log_to_console " + b);
            // The native layer and SqliteLogger get the same flag. If the native call throws, the
            // SqliteLogger update is skipped.
            CdeApi.kn_plt_set_log_to_console(b);
            SqliteLogger.INSTANCE.setLogToConsole(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on its own thread for the same reason as disableLocationPublish, with generic API code
     * 32.
     */
    public void disablePttCall() {
        new Thread(new Runnable() {
            public void run() {
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "setPTTCallDisabled ==> callingSetCDEGenericAPI");
                CallManager.getInstance().sendGenericApiAsync(32);
            }
        }).start();
    }

    @Override
    public void onSetCampInfo(boolean success, int errorCode, int camptype) {
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering onSetCampInfo ------------");
        if (success) {
            // Only the first camp entry (index 0) is used; any others in the list are ignored.
            final GroupsInterface grpInterface = (GroupsInterface) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE);
            JSONArray cplist = grpInterface.getCampInfoList();
            if (AppManager.initialized) {
                try {
                    final JSONObject requestStatusJSON = new JSONObject();
                    final JSONArray ganother = grpInterface.getChannelList();
                    int j = 0;
                    // If the camp list is empty, getJSONObject throws a JSONException, which the
                    // catch below logs, so the LED update is skipped.
                    final String defgrp = cplist.getJSONObject(j).getString("defaultgrpId");
                    String channelIndex = "";
                    String zone = "";
                    GroupAttrType grpType = null;
                    // Linear search for the channel that matches the default group. If none
                    // matches, channelIndex and zone stay empty, giving str ", name" and line2
                    // "Zone ".
                    for (int i = 0; i < ganother.length(); ++i) {
                        final JSONObject anj = ganother.getJSONObject(i);
                        if (anj.getString("grpID").equals(defgrp)) {
                            channelIndex = anj.getString("channelIndex");
                            zone = anj.getString("zoneID");
                            grpType = GroupManager.getInstance().getGroupFromCde(anj.getString("grpID")).getGroupType();
                            break;
                        }
                    }
                    // Example: channel "3" and group "Ops" give str "3, Ops" and line1 "3 Ops".
                    final String str = channelIndex + ", " + cplist.getJSONObject(j).getString("groupName");
                    final String line1 = channelIndex + " " + cplist.getJSONObject(j).getString("groupName");
                    final String line2 = "Zone " + zone;
                    // grpType stays null when no channel matched. The inner catch keeps that
                    // NullPointerException from aborting the rest of the LED event.
                    try {
                        requestStatusJSON.put("grptype", grpType.getTypeValue());
                    } catch (Exception e) {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "grptype-- " + e.getMessage());
                    }
                    requestStatusJSON.put("str", str);
                    requestStatusJSON.put("play", true);
                    requestStatusJSON.put("id", "");
                    requestStatusJSON.put("line1", line1);
                    requestStatusJSON.put("line2", line2);
                    requestStatusJSON.put("eventtype", 9);
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "After populating the data: json:" + requestStatusJSON);
                    LedDisplayController.getInstance().handleEvent(requestStatusJSON);
                    // The setting stores the inverse of the camp "mode" flag, while
                    // AppState.scanMode stores it as-is.
                    AppSettings.getInstance().setScanModeEnabled(!cplist.getJSONObject(j).getBoolean("mode"));
                    // The old value is captured before the overwrite so a change can be detected
                    // on the next line.
                    final boolean prevScanMode = AppState.scanMode;
                    AppState.scanMode = cplist.getJSONObject(j).getBoolean("mode");
                    // A change that did not come from settings (the flag is clear) is reported as
                    // a status request with the new scan mode, and only when the mode actually
                    // flipped.
                    if (!LedDisplayController.getInstance().getScanModeFlag() && prevScanMode != AppState.scanMode) {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onSetCampInfo when scan mode changes ");
                        final JSONObject reqStatusJSON = new JSONObject();
                        reqStatusJSON.put("reqid", 9);
                        reqStatusJSON.put("scanMode", AppState.scanMode ? 1 : 0);
                        LedDisplayController.getInstance().requestStatus(reqStatusJSON);
                    }
                    // A change made through settings is acknowledged with result 1, and the flag
                    // is then cleared so the acknowledgement is sent only once.
                    if (LedDisplayController.getInstance().getScanModeFlag()) {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onSetCampInfo when changed via settings ");
                        final JSONObject reqStatusJSON2 = new JSONObject();
                        reqStatusJSON2.put("reqid", 9);
                        reqStatusJSON2.put("result", 1);
                        LedDisplayController.getInstance().requestStatus(reqStatusJSON2);
                        LedDisplayController.getInstance().setScanModeFlag(false);
                    }
                } catch (JSONException | NullPointerException ex) {
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Exception on reqStatusJSON :" + ex.getMessage());
                }
            }
            // featureFlag is read but not used anywhere in this method.
            final boolean featureFlag = FeatureFlags2.enabled;
            try {
                // Adds the camp type to the first entry, which the JSON library mutates in place,
                // so cplist passed to onCampInfoSuccess carries "type". An empty list throws here;
                // that is caught and printed, and the callback is still invoked.
                final JSONObject jsonObject = cplist.getJSONObject(0);
                jsonObject.put("type", camptype);
                cplist.put(0, jsonObject);
                JSONArray cplife = new JSONArray();
                cplife.put(cplist);
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Data success is:=== " + JsonFormatter.format(cplife));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            this.groupCallback.onCampInfoSuccess(cplist);
        } else {
            JSONArray camMode = null;
            try {
                camMode = new JSONArray();
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("errorCode", errorCode);
                jsonObject2.put("type", camptype);
                // On failure, the LED side is told result 0 along with the current scan mode, but
                // only once the app is initialized.
                if (AppManager.initialized) {
                    final JSONObject reqStatusJSON3 = new JSONObject();
                    reqStatusJSON3.put("reqid", 9);
                    reqStatusJSON3.put("scanMode", AppState.scanMode ? 1 : 0);
                    reqStatusJSON3.put("result", 0);
                    LedDisplayController.getInstance().requestStatus(reqStatusJSON3);
                }
                camMode.put(jsonObject2);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            // If JSON building failed, camMode may be empty or partly filled, but the failure
            // callback is still invoked.
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Data is:=== " + camMode);
            this.groupCallback.onCampInfoFailure(camMode);
        }
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting onSetCampInfo------------");
    }

    public void sendPttConfigBroadcast() {
        // The package name of the receiver depends on the device model; the receiver class is that
        // package plus ".MyReceiver".
        final String x = Build.MODEL.contains("EVOLVE") ? "com.bluebank.service.dm" : "com.fenmezo.service.dm";
        final String dmReceiverPath = x + ".MyReceiver";
        // The permission check only feeds the log line; the broadcast is sent either way. A result
        // of 0 means granted.
        int hasPermission = PermissionHelper.checkSelfPermission(this.getAppContext(), "awsiot.permission.broadcast");
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "AWS DM: Permission to awsiot.permission.broadcast is " + ((hasPermission == 0) ? "granted" : "NOT granted!"));
        final Intent configurationIntent = new Intent("com.mcx.intent.action.PTT_CONFIGURATION_NEEDED");
        configurationIntent.setComponent(new ComponentName(x, dmReceiverPath));
        // Sent as an explicit broadcast to one component, and delivered only to a receiver that
        // holds the named permission.
        this.getAppContext().sendBroadcast(configurationIntent, "awsiot.permission.broadcast");
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "AWS DM: Intent sent: " + configurationIntent);
    }

    public void setCampListener(final GroupDbHandler groupCallback) {
        try {
            this.groupCallback = groupCallback;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchUserCheckInfo(final JSONObject request) {
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering fetchUCInfo ------------");
        // The user check request runs off the caller's thread, so this method returns (and logs
        // "Exiting") before the request has been made.
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("fetchUCInfo");
                try {
                    final int uCType = request.getInt("reqinfobits");
                    final String jso = request.getString("uri");
                    final KN_UserCheckInfo ucInfo = new KN_UserCheckInfo();
                    ucInfo.setReqInfoBit(uCType);
                    ucInfo.setEUserCheckType(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_REQ);
                    final int ret = ((ContactsInterface) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_CONTACTS_INTERFACE)).requestUserCheckInfo(jso, ucInfo);
                    // A non-success return is handed to onAmbientCallDisconnect with the error
                    // code. A success result is expected to come back through a callback.
                    if (ret != KN_ERROR.KN_SUCCESS.swigValue()) {
                        AudioController.this.onAmbientCallDisconnect(ret);
                    }
                } catch (JSONException e) {
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------------fetchUCInfo------------" + e.getMessage());
                }
            }
        }).start();
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting fetchUCInfo------------");
    }

    @Override
    public void onStatusMessageConfigInfoChange(final JSONObject statusMsgCfgInfo) {
        try {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--- onStatusMessageConfigInfoChangeCB ---");
            this.configListener.onStatusMessageConfigInfoChange(statusMsgCfgInfo);
        } catch (Exception ex) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--------Exception in onStatusMessageConfigInfoChangeCB()---" + ex.getMessage());
        }
    }

    public GroupDbHandler getCampListener() {
        return this.groupCallback;
    }

    public void setAlertListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }

    public void displayPendingAlerts2(boolean flag) {
        // Returns immediately when the queue is empty or flag is false.
        if (AlertManager.getInstance().getQueueSize() <= 0 || !flag) {
            return;
        }
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---displayPendingAlerts():Called ShowUserDialog ----- ");
        // Alerts stay queued while the display state is 64 or the init state is 18; they are shown
        // later through another call here.
        if (DisplayStatus.getInstance().getState() == 64 || AppInitState.getInstance().getState() == 18) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--- return from displayPendingAlerts()");
            return;
        }
        this.handleAlert();
    }

    public CallbackDispatcher getAlertManager() {
        return this.alertManager;
    }

    public final void onUserProfileListFetched() {

        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Fetch user profile list success.");

        try {

            JSONArray userListInfo = AppState.getInstance().getCachedUserProfileList();

            // The cached list is passed on only when caching is enabled, the live list is empty,
            // the cache has entries, and the init state is not 2. In every other case the login
            // request is cancelled.
            if (AppState.profileCacheEnabled && AppState.getInstance().getUserProfileList().length() == 0 && userListInfo.length() > 0 && AppInitState.getInstance().getState() != 2) {

                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Passing cache user profile list to UI.");
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "user profile list " + userListInfo.toString());
                AudioController.getInstance().getPresenceManager().setUserProfileList(userListInfo);
            } else {

                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Not passing cache user profile list to UI and calling cancel");
                ((LoginManager) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).cancel();
            }

        } catch (Exception e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Exception" + e.getMessage());
        }
    }

    @Override
    public void onGeoFenceConfigUpdate() {
        try {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering geoFenceConfigInfoUpdate()---");
            // fenceInfo is built but never used; only the config from GeoFenceManager3 is
            // forwarded.
            final JSONObject fenceInfo = new JSONObject();
            final JSONObject geoFenceConfigInfo = GeoFenceManager3.SingletonHolder.getInstance().getGeoFenceConfigInfo();
            Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED geoFenceConfigInfoCallback");
            AudioController.getInstance().getPdsHelper().onGeoFenceConfigInfo(geoFenceConfigInfo);
        } catch (Exception e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Exception:" + e.getMessage());
        }
    }

    public void sendAppToAppStatus() {
        try {
            // Before KAP init completes, the caller id is sent directly. Ids containing "ET=100"
            // go to the mobile API thread; all others are formatted as event "6" and sent over BT.
            if (!CallManager.getInstance().isKapInitDone()) {
                String status = CallManager.getInstance().getCallerId();
                if (!status.contains("ET=100")) {
                    status = CallManager.getInstance().formatEaEvent(status, "6");
                    KapAccessoryApiManager.getInstance().sendBtMessage("", status, status.length());
                } else {
                    this.startMobileApiThread(status);
                }
            } else {
                // After init, the caller id is consumed: it is cleared before being queued, so it
                // is sent only once over APP2APP with event 4.
                final String str2 = CallManager.getInstance().getCallerId();
                CallManager.getInstance().setCallerId("");
                KapAccessoryApiManager.getInstance().enqueueBtEvent(4, str2, str2.length(), KapAccessoryApiManager.Transport.APP2APP);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setProfileListener(SettingsHandler contactListener) {
        this.contactListener = contactListener;
    }

    public void clearAlertHolder() {
        this.alertHolder = null;
    }

    public boolean getEnabled() {
        return this.busy;
    }


    /**
     * Only logs when it expires; pendingArray is not read in this class.
     */
    public class WaitTask extends TimerTask {
        public JSONArray pendingArray = null;

        public WaitTask() {}

        @Override
        public void run() {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
        }
    }

    /**
     * When the timer expires, it runs onAppPause on the outer controller from the timer thread.
     */
    public class AlertRepeatTask extends TimerTask {
        @Override
        public void run() {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------------On AlertRepeatTask Expired------------");
            AudioController.this.onAppPause();
        }
    }

}
