package obfuscated;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_CallDetail;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_END_CALL_REASON_E;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS_REASON;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import com.fenmezo.ui.receivers.AwsDmReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements UiEventListener {
    public static boolean globalFlag;
    public Object pendingPayload;
    public boolean active;
    public Context context;
    public CallStatusObserver callStatusObserver;
    public CallHandler callHandler;
    public int currentIndex;
    public JSONArray alertsArray;
    public final Vector pendingCallbacks;
    public boolean started;
    public final int maxRetries;
    public int state;
    public Handler uiHandler;
    public final CountDownTimer countDownTimer;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public DataSender uiCallback;
    public CallbackDispatcher alertManager;
    public CallListStore alertSender;
    public PdsErrorSink cdeListener;
    public CampInfoListener groupCallback;
    public GroupListener settingsCallback;
    public ViewListener callQualityMonitor;
    public MediaController alertController;
    public ResultListener callController;


    /**
     * Two modes keyed by callFlag. 0 takes the partial wake lock with a timeout, and 1 takes it
     * with no timeout. Any other value does nothing. Both modes share one lazily created lock
     * object.
     */
    public void acquireWakeLock2(int callFlag, long timeoutValue) {
        switch (callFlag) {
            case 0:
                try {
                    // WAKE_LOCK caluse
                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_SYSTEM_TAG, "Called aquirePartialWakeLock()");
                    powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                    if (wakeLock == null) {
                        wakeLock  = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "acmeptt:CDE_AND_JAVA_TIMER_DRIFT_LOCK");
                    }

                    // A lock that is already held is released before acquiring, so the new timeout
                    // replaces the old hold. Android wake locks are reference-counted by default,
                    // so without this repeated calls would stack holds.
                    if(wakeLock .isHeld()){
                        wakeLock .release();
                    }

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG,"Wake Lock Status Before acquiring = "+wakeLock.isHeld());
                    // The lock is held for timeoutValue milliseconds and then released by the
                    // system without any explicit release.
                    wakeLock .acquire(timeoutValue);
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG acmeptt:CDE_AND_JAVA_TIMER_DRIFT_LOCK_TIMEOUT_LOCK STATE: ACQUIRED Wakelock held state: " + wakeLock.isHeld());
                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG,"returned aquirePartialWakeLock() with status = "+wakeLock.isHeld());
                } catch (Exception e) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController", "Exception in acquiring wake lock"+ e.toString());
                }
                break;

            case 1:
                BearerType bearerType = null;
                // Any earlier hold is dropped first so that the untimed acquire below stays the
                // only hold.
                releasePartialWakeLock2();
                CdeInterface iCDE = (CdeInterface) ServiceRegistry.getInstance().
                        getService(ComponentKey.ENUM_CDE_INTERFACE);
                // If the CDE service is not registered, the lock is not taken at all in this mode
                // and agent tasks are not stopped.
                if (iCDE != null) {
                    bearerType = iCDE.getNetworkBearer();

                    try {
                        // WAKE_LOCK caluse
                        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_SYSTEM_TAG, "Called aquirePartialWakeLock()");
                        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                        if (wakeLock == null) {
                            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "acmeptt:CDE_AND_JAVA_TIMER_DRIFT_LOCK");
                        }

                        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG,"Wake Lock Status Before acquiring = "+wakeLock.isHeld());
                        // There is no timeout here. The lock stays held until
                        // releasePartialWakeLock2 or another release runs.
                        wakeLock.acquire();
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG acmeptt:CDE_AND_JAVA_TIMER_DRIFT_LOCK STATE: ACQUIRED Wakelock held state: " + wakeLock.isHeld());
                        LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG,"returned aquirePartialWakeLock() with status = "+wakeLock.isHeld());
                    } catch (Exception e) {
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController", "Exception in acquiring wake lock"+ e.toString());
                    }

                    // Agent tasks are stopped only when the bearer read before acquiring is Wi-Fi.
                    if(bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                        DroidApiManager.getInstance().stopAgentTasks();
                    }
                }
                break;
        }

    }

    public GroupListener getSettings() {
        return settingsCallback;
    }

    public void whitelist(String wlstURL) {
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","Whitelisting: " + wlstURL);
        if(LifecycleApiBridge.InstanceHolder.getInstance().getCallbackHandler() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getCallbackHandler().
                    addWhitelist(wlstURL);
        }
    }

    @Override
    public void onVideoTransmissionStatus(long callId, ConnectionType connectionType,
                                           KN_VIDEO_TRANSMISSION_STATUS txStatus,
                                           KN_VIDEO_TRANSMISSION_STATUS_REASON reason,
                                           UserType userInfo, int requestId, String message) {
        if(callHandler!=null){
            callHandler.onVideoTransmissionStatus(callId,connectionType,txStatus,reason,userInfo,requestId,message);
        }
    }

    public MediaController getDeviceInfo() {
        return alertController;
    }

    public void setContext(Context context2) {
        context = context2;
    }

    public void stopAudioRecorder() {
        try {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","stopAudioRecorderAndSendDataToUI() >>  Entered");
            MultimediaOperations.getInstance().stopAudioRecordingAndSend();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","stopAudioRecorderAndSendDataToUI() >>  Exited");
    }

    @Override
    public void onCallInfo(long callID, KN_CallSupplInfo callSupplInfo) {
        if(callStatusObserver!=null) {
            callStatusObserver.onCallInfo(callID,callSupplInfo);
        }
    }

    public void handleIdmTokenExpiry() {
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","onIdmTokenExpiry");
        LifecycleApiBridge.InstanceHolder.getInstance().resetAuthTokens();
        if (callQualityMonitor != null) {
            GlobalSettingsAgent.getInstance().setAlertInProgress(false);
            callQualityMonitor.onTokenState(
                    AccessTokenState.ENUM_ACCESS_TOKEN_SESSION_EXPIRED);
        }
    }

    /**
     * Runs the activation on a new thread so the caller returns at once. A null or empty code
     * skips activate() and goes straight to message 2. A failed activate() reports ENUM_FAILURE
     * and returns without sending message 2.
     */
    public void startActivation(final String activationCode) {
        try {
            // The call and display states are set before the thread starts, so they change even if
            // activation later fails.
            CallStatus.getInstance().setState(16);
            DisplayStatus.getInstance().setDisplayStatus(41);
            new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("activationKey Thread");
                    CdeInterface iCDE  =
                            (CdeInterface) ServiceRegistry.getInstance().
                                    getService(ComponentKey.ENUM_CDE_INTERFACE);
                    if(activationCode!=null && activationCode.length()>0) {
                        if (iCDE.activate(activationCode) ==
                                ResultCode.ENUM_FAILURE) {
                            uiCallback.sendOperationResult(
                                    OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                    ResultCode.ENUM_FAILURE, null);
                            return;
                        }
                    }
                    // Message 2 is sent only when an event handler is available. Otherwise a
                    // successful activation produces no follow-up message.
                    if (getEventHandler(AudioController.this) != null) {
                        getEventHandler(AudioController.this).sendEmptyMessage(2);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setResultListener(ResultListener resultListener) {
        callController = resultListener;
    }

    public void activateService() {
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","---------- activateService called ----------");
        try {
            CallStatus.getInstance().setState(16);
            // The display status value differs from the one startActivation sets. Only the handler
            // message is shared.
            DisplayStatus.getInstance().setDisplayStatus(39);
            if(uiHandler!=null) {
                uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final List getTgscTypes() {
        List typeList = new ArrayList();
        typeList.add(TgscType.TGSC_ADD);
        typeList.add(TgscType.TGSC_CREATE);
        typeList.add(TgscType.TGSC_DELETE);
        typeList.add(TgscType.TGSC_FAILURE);
        typeList.add(TgscType.TGSC_REMOVE);
        typeList.add(TgscType.TGSC_SUCCESS);
        typeList.add(TgscType.TGSC_TGSC_INFO);
        typeList.add(TgscType.TGSC_TGSC_MODE);
        typeList.add(TgscType.TGSC_UPDATE);
        return typeList;
    }

    @Override
    public void onCQIResponseReceived(JSONArray cqiArray) {
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-------- onCQIResponseReceived Start---");
        if(cqiArray ==null)
            return;

        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG, LogHelper.PLUGIN_UI_TAG,LogHelper.PLT_UI_TAG," onCQIResponseReceived Callback");
        uiCallback.sendCqiResponse(cqiArray);
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-------- onCQIResponseReceived End---");
    }

    /**
     * Synchronized so that checking and setting the tone-played flag cannot interleave between two
     * callers.
     */
    public synchronized void playIpaAlertTone() {
        // While a voice or video call is ringing, nothing plays and only the flags are logged.
        if (!GlobalSettingsAgent.isRinging() && !GlobalSettingsAgent.videoCallRinging) {
            // In play mode 1 the stream flag is cleared and ringing is marked before the tone
            // checks below.
            if (SettingsManager.getInstance().getIpaTonePlayMode() == 1) {
                if (CallStateManager.getInstance().isStreamFlagSet()) {
                    CallStateManager.getInstance().setStreamFlag(false);
                }
                CallStateManager.getInstance().setRingingFlag(true);
            }
            // Modes 2 and 3 never play the tone here. Mode 2 may vibrate instead, and mode 3 does
            // nothing.
            if (SettingsManager.getInstance().getIpaTonePlayMode() != 2 && SettingsManager.getInstance().getIpaTonePlayMode() != 3) {
                // The tone-played flag makes the tone play at most once until the flag is cleared.
                if (!GlobalSettingsAgent.getInstance().canPlayAlertTone(context) || CallStateManager.getInstance().isTonePlayed()) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","----------playIPAAlertTone(): tone not played----------");
                    return;
                }
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-------------playIPAAlertTone():Playing Tone ------------");
                CallStateManager.getInstance().setTonePlayed(true);
                // The repeat counter restarts at 0 for each new tone. It reaches 1 here only when
                // a repeat alert is scheduled.
                AlertRepeateReceiver.repeatCounter = 0;
                DroidApiManager.getInstance().playIncomingTone(1L);
                // A repeat is scheduled only if a repeat count is configured and either the app is
                // not in the foreground or the mode is not 1.
                if (GlobalSettingsAgent.getInstance().getIpaRepeatCount() != 0
                        && (!APIAgent.getOrCreateInstance().isPocAppOnForeground2()
                        || SettingsManager.getInstance().getIpaTonePlayMode() != 1)) {
                    AlertRepeateReceiver.repeatCounter++;
                    sendAlert(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
                }
            } else if (SettingsManager.getInstance().getIpaTonePlayMode() == 2
                    && GlobalSettingsAgent.getInstance().isIpaEnabled()
                    && !CallStateManager.getInstance().isDeviceOnGsmCall()
                    && !CallStateManager.getInstance().isTonePlayed()) {
                try {
                    // Vibrates for 1000 ms. The flag is set after the vibration so that a throw
                    // leaves it unset.
                    APIAgent.getOrCreateInstance().vibrateDevice(1000);
                    CallStateManager.getInstance().setTonePlayed(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","playIPAAlertTone() isRinging:" + GlobalSettingsAgent.isRinging() + "IS_VIDEO_CALL_RINGING " + GlobalSettingsAgent.videoCallRinging);
    }

    /**
     * Runs on a new thread. refreshType 1 or 2 joins the currently selected group, 0 or 3 removes
     * groupId, and 4 sets camping on or off. Other values do nothing. A null groupId skips all of
     * them, even the join, which does not use groupId.
     */
    public void updateTalkGroup(final String groupId, final int refreshType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("updateTalkGroup Thread");
                if (groupId != null) {
                    GroupsService iGroup = (GroupsService) ServiceRegistry.getInstance().
                            getService(ComponentKey.ENUM_GROUPS_INTERFACE);
                    String selectedGroupId = GlobalSettingsAgent.getInstance().getSelectedGroupId();
                    if (refreshType == 2 ||
                            refreshType == 1) {
                        // With no group selected (an empty id) there is nothing to join, so no
                        // failure status is sent either.
                        if (!selectedGroupId.equals("")) {
                            if (iGroup.joinGroup(selectedGroupId) != ResultCode.ENUM_SUCCESS) {
                                JSONArray tgsUpdate = JsonObjectData.getTalkGroupStatusJson(1);
                                // Every failed operation pushes the same status JSON built with
                                // argument 1 to the group listener.
                                groupCallback.updateTalkGroupStatus(tgsUpdate);
                            }
                        }
                    } else if (refreshType == 0 ||
                            refreshType == 3) {
                        if (iGroup.removeGroup(groupId) != ResultCode.ENUM_SUCCESS) {
                            JSONArray tgsUpdate = JsonObjectData.getTalkGroupStatusJson(1);
                            groupCallback.updateTalkGroupStatus(tgsUpdate);
                        }
                    } else if (refreshType == 4) {
                        // Camping is turned on only when the intent came from USB. Every other
                        // case turns it off.
                        if(CallStateManager.getInstance().isIntentFromUsb()) {
                            if(iGroup.setCampingState(CampingState.ENUM_CAMPING_STATE_ON)!= ResultCode.ENUM_SUCCESS){
                                JSONArray tgsUpdate = JsonObjectData.getTalkGroupStatusJson(1);
                                groupCallback.updateTalkGroupStatus(tgsUpdate);
                            }
                        }else if(iGroup.setCampingState(CampingState.ENUM_CAMPING_STATE_OFF)!= ResultCode.ENUM_SUCCESS){
                            JSONArray tgsUpdate = JsonObjectData.getTalkGroupStatusJson(1);
                            groupCallback.updateTalkGroupStatus(tgsUpdate);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * The participant list is sent on its own thread, and any exception is logged, not rethrown.
     */
    public void fetchConfParticipants(final JSONArray partList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- Fetch Conf Participants List  Start ---");
                    Thread.currentThread().setName("fetchConfParticipantsList Thread");
                    AppContext.getInstance().sendParticipants(partList);
                } catch (Exception e) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- fetchConfParticipantsList  Failed ---" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * This does nothing unless the colour database feature is on and the helper is registered. The
     * cached image named by the avatar id is cleared before the colour entry is deleted.
     */
    public void removeGroupImageColor(String groupID) {
        try {
            ColorDatabase colorDbHelper = null;
            if (FeatureFlags.colorDbEnabled) {
                colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().
                        getService(ComponentKey.ENUM_COLOR_DB_HELPER);
                if (colorDbHelper != null) {

                    long avatarId = colorDbHelper.getAvatar(groupID);
                    AppManager.getInstance().clearTempImage("" + avatarId);
                    colorDbHelper.deleteImageColorEntry(groupID);
                }
            }
        } catch (Exception e) {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","---" + e.getMessage());
        }
    }

    /**
     * This is ignored until CDE init is done. The branches are checked in a fixed order: first the
     * DM client broadcast, then explicit or external login, then local activation-mode selection.
     */
    public void checkActivationMode2() {
        if (!CallStatus.getInstance().isInitDone()) {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------ checkActivationMode() : Ignoring Activation Prompt request as CDE init is not done ------");
            return;
        }
        boolean evolveDevice = Build.MODEL.contains("EVOLVE");
        if (DeviceSpecificConfiguration.isDmClientBroadcastRequired()) {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","isDMClientBroadcastRequired: true; checkActivationMode:AWS intent sent:" + AwsDmReceiver.isProcessing);
            // When a DM string is available, the zone id is passed as the activation code and the
            // broadcast is skipped.
            if (AppManager.dmStringAvailable) {
                getInstance().startActivation(LedDisplayController.getInstance().getZoneId());
                return;
            }
            String actValue = getInstance().getActivationCode();
            if (actValue == null || actValue.isEmpty()) {
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","actValue is null or empty");
                try {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","DM based - send broadcast");
                    // The broadcast reply is expected to count this latch down. await() has no
                    // timeout, so the calling thread blocks until then.
                    CountDownLatch latch = new CountDownLatch(1);
                    DroidApiManager.getInstance().setLatch(latch);
                    getInstance().sendPttConfigBroadcast();
                    latch.await(); // waiting for the latch.countdown
                    actValue = getInstance().getActivationCode();
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","actValue after DM Client broadcast: " + actValue);
                } catch (InterruptedException e) {
                    // If the thread is interrupted, actValue keeps its null or empty value and
                    // activation still proceeds below.
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","Exception in checkActivationMode: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            // A null or empty code reaches startActivation, which then skips activate() and only
            // sends message 2.
            getInstance().startActivation(actValue);
        } else if (FeatureFlags.explicitLoginSupported || GlobalSettingsAgent.externalIdmSupported ||
                (FeatureFlags.commandCentralSupported && GlobalSettingsAgent.getInstance().
                        getLoginType() == LoginType.ENUM_LOGIN_TYPE_COMMAND_CENTRAL)) {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","---isExternalIDMSupported EXPLICIT_LOGIN ---");
            // Login runs on a separate thread, so this method returns before login completes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("EXPLICIT_LOGIN");
                    CdeInterface iCDE = (CdeInterface) ServiceRegistry.getInstance().
                            getService(ComponentKey.ENUM_CDE_INTERFACE);
                    iCDE.login(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_EXPLICIT, true);
                }
            }).start();
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","---  APP_START thread Started---");
        } else {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------ checkActivationMode called ------");
            CdeInterface iCDE = (CdeInterface) ServiceRegistry.getInstance().
                    getService(ComponentKey.ENUM_CDE_INTERFACE);
            iCDE.refreshCde();
            boolean valueA = GlobalSettingsAgent.getInstance().isAirplaneModeOn(context);
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","checkActivationMode isAiroPlaneModeOn(): " + valueA);
            // The Wi-Fi-only flag wins over carrier type and SMS settings.
            if (FeatureFlags.wifiOnly) {
                uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_WIFI_ONLY);
            } else if (GlobalSettingsAgent.getInstance().getCarrierType() == CarrierType.ENUM_OFF_CARRIER) {
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","---OFF CARRIER Based Activation -----");
                uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_OFF_CARRIER);

                //SMS Based
            } else if (GlobalSettingsAgent.getInstance().isSmsBasedActivationOnly()) {
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- checkActivationMode: isSMSBasedActivationOnly Normal SMS Based Activation -----");
                // This same three-part agent check appears again in the normal SMS path.
                // Activation goes straight to activateService when it passes, and otherwise the UI
                // offers automatic activation.
                if (DroidApiManager.getInstance().getAgentScale() > 8.3
                        && DroidApiManager.getInstance().getAgentHandle() != 0
                        && DroidApiManager.getInstance().getAgentHandle() < DroidApiManager.getInstance().getAgentLevel()) {
                    activateService();
                } else {
                    uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_AUTO);
                }

            } else if (DeviceSpecificConfiguration.getPhoneTypeForModel() != 0) {
                if (FeatureFlags.wifiOnly) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- checkActivationMode: WiFi Only Key Based Activation isActivationViaCode ON -----");
                    uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_WIFI_ONLY);
                } else {
                    // Wi-Fi key activation needs a nonzero agent priority or airplane mode, plus
                    // the radio type check, plus a connected Wi-Fi network.
                    if ((DroidApiManager.getInstance().getAgentPriority() != 0 || GlobalSettingsAgent.getInstance().
                            isAirplaneModeOn(context)) && GlobalSettingsAgent.getInstance().getRadioType() &&
                            DroidApiManager.getInstance().isWifiConnected()) {
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- checkActivationMode: WiFi Key Based Activaton -----");
                        uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_WIFI);
                    } else {
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- checkActivationMode: Normal SMS Based Activation -----");
                        if (DroidApiManager.getInstance().getAgentScale() > 8.3
                                && DroidApiManager.getInstance().getAgentHandle() != 0
                                && DroidApiManager.getInstance().getAgentHandle() < DroidApiManager.getInstance().getAgentLevel()) {
                            activateService();
                        } else {
                            uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_AUTO);
                        }
                    }
                }
            } else // Wifi only
            {
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","--- checkActivationMode: WiFi-Only Key Based Activaton -----");
                uiCallback.sendActivation(ActivationMode.ACTIVATION_OVER_WIFI_ONLY);
                // For on-carrier Wi-Fi-only devices, this only logs the CDE error type.
                if (DeviceSpecificConfiguration.isWifiOnlyDevice() && GlobalSettingsAgent.getInstance().getCarrierType() == CarrierType.ENUM_ON_CARRIER) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------ checkActivationMode: setWifionlyClient called ------");
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","----- setWifionlyClient errType = " + iCDE.getErrorType());
                }
            }
        }
    }

    /**
     * The colour entry is removed before the result is forwarded. Any exception, including one
     * from a missing group listener, is swallowed.
     */
    @Override
    public void onGroupOperationResult(String groupId, ResultCode resultCode) {
        try {
            ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().
                    getService(ComponentKey.ENUM_COLOR_DB_HELPER);
            if(colorDbHelper!=null) {
                colorDbHelper.deleteImageColorEntry(groupId);
            }

            if (GlobalSettingsAgent.groupDeleteRequested)
            {
                takeActionTGSGroup(groupId);
            }
            // On success the listener receives an object holding only groupId. Otherwise it
            // receives the raw result code.
            if (resultCode == ResultCode.ENUM_SUCCESS) {
                JSONObject successObj = new JSONObject();
                try{
                    successObj.put("groupId",groupId);
                }catch(JSONException e) {
                    e.printStackTrace();
                }
                groupCallback.onGroupSuccess(successObj);
            } else {
                groupCallback.onGroupFailure(resultCode);
            }

            // The colour entry is deleted again through the feature-flagged path, which also
            // clears the cached avatar image.
            removeGroupImageColor(groupId);
        } catch (Exception ex) {

        }
    }

    /**
     * The display config is forwarded only when CDE returns a non-null object. Exceptions are
     * logged and dropped.
     */
    public final void fetchCqiConfigInfo() {
        try {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-----Entering getCQIConfigInfo()-----");
            CdeInterface iCDE = (CdeInterface) ServiceRegistry.getInstance().
                    getService(ComponentKey.ENUM_CDE_INTERFACE);
            JSONObject cqiJsonObject = iCDE.getCqiConfig();

            if(cqiJsonObject!=null)
            {
               onCqiDisplayConfig(cqiJsonObject);
            }
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-----Exiting getCQIConfigInfo()-----");
        } catch(Exception ex) {
            LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-----Exception in getCQIConfigInfo()-----"+ex.getMessage());
        }
    }

    public final void handleIncomingCall(String groupId, String parentGroupId, String channelId, long callId, CallType callType, String originatorId, KN_CallSupplInfo callSupplInfo, boolean localCall, short emerInfo) {
        // The GSM priority setting is trimmed and parsed, so " 2 " gives 2. A non-numeric value
        // throws NumberFormatException out of this method.
        int priority = Integer.parseInt(SettingsManager.getInstance().getGsmPriorityValue().trim());
        // 0 and 1 reject the incoming call, 2 accepts it, and any other value does nothing.
        switch (priority) {
            case 0:
            case 1: {
                LogHelper.logMessage("com.fenmezo.ui.controller.UIController","-----INCOMING NOT OK,GSM UP or User Not Logged In----");
                int state = CallStatus.getInstance().getState();
                if (state != 2) {
                    LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------ State is not logged in; state =  " + state + " ----");
                }
                // A rejected call is still logged to call history, as a normal end, on a separate
                // thread.
                new Thread() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("handleCallPriorities Thread");

                        CallHistory iCallHist = (CallHistory) ServiceRegistry.getInstance().
                                getService(ComponentKey.ENUM_CALLS_INTERFACE);

                        if(iCallHist!=null){
                            KN_CallDetail callDetail = new KN_CallDetail();
                            callDetail.setCall_id(callId);
                            callDetail.setEndCallReason(KN_END_CALL_REASON_E.KN_END_CALL_REASON_NORMAL);
                            callDetail.setReleaseCall((short) 0);

                            iCallHist.logCall(callDetail);
                        }

                    }
                }.start();
            }
            break;

            case 2: {
                // The active-call flag is set only for calls that are not local.
                if (!localCall) {
                    CallStateManager.getInstance().setActiveCall(true);
                }
                // GSM state is cleared and the telecom call ended before the PoC call is handled,
                // so the PoC call does not compete with it.
                CallStateManager.getInstance().onGsmCallStateChanged(false);
                endTelecomCall();
                handlePocCall2(groupId, parentGroupId, channelId, callId, callType, originatorId, callSupplInfo, localCall, emerInfo);
            }
            break;
        }

    }


    public void createGroup(final JSONObject jsonObj) {
        GroupModel poOperationsObj;
        poOperationsObj = parseJsonToPocGroup2(jsonObj, "createGroup");
        createGroup(poOperationsObj);
    }
    /**
     * The DM pending flag is cleared before the response is forwarded.
     */
    public void handleGroupResponse(JSONObject responseObject){
        GlobalSettingsAgent.dmPendingFlag = false;
        uiCallback.sendGroupResponse(responseObject);
    }

    @Override
    public void onPDSResult(final int idmRequestStatus, final JSONObject successObject) {
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------------- Entering onPDSResult ------------" + idmRequestStatus + successObject);
        // The generic API call is made only for a success status with a non-null object. Every
        // other case reports a PDS error with the same API id.
        if(idmRequestStatus == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() && successObject != null) {
            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    try
                    {
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","----- callingGetCDEGenericAPI() >> -----");
                        // This builds two arguments with types 2 and 3. For searchTxnId=7 and
                        // length=5, argData is [{"value":7},{"count":[5],"length":1}].
                        JSONObject genericApiJSONObject = new JSONObject();
                        JSONArray argTypeArray = new JSONArray();
                        argTypeArray.put(2);
                        argTypeArray.put(3);

                        JSONArray argDataArray = new JSONArray();
                        JSONObject callIDArg = new JSONObject();
                        // If searchTxnId or length is missing or not numeric, getLong throws
                        // JSONException, and the catch reports a PDS error in place of sending.
                        long searchTxnIdValue = successObject.getLong("searchTxnId");
                        callIDArg.put("value", searchTxnIdValue);
                        argDataArray.put(callIDArg);

                        JSONObject recordArrayObject = new JSONObject();
                        long count = successObject.getLong("length");
                        JSONArray countArgData = new JSONArray();
                        countArgData.put(count);
                        recordArrayObject.put("count", countArgData);
                        // "length" is the number of entries in the count array, which is always 1
                        // here, and not the record count.
                        recordArrayObject.put("length", 1);
                        argDataArray.put(recordArrayObject);

                        genericApiJSONObject.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_PDS_RESULT.swigValue());
                        genericApiJSONObject.put("argCount", 2);
                        genericApiJSONObject.put("argType", argTypeArray);
                        genericApiJSONObject.put("argData", argDataArray);
                        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","----- callingGetCDEGenericAPI() JSON Object " + genericApiJSONObject.toString());
                        CdeInterface iCDE = (CdeInterface) ServiceRegistry.getInstance().
                                getService(ComponentKey.ENUM_CDE_INTERFACE);
                        iCDE.sendGenericApi(genericApiJSONObject, true);
                    }
                    catch (JSONException ex)
                    {
                        LogHelper.logMessageWithDetail("com.fenmezo.ui.controller.UIController","Error!", ex.getMessage());
                        notifyPdsError(KN_GENERIC_API_ID.KN_GENERIC_API_ID_PDS_RESULT.swigValue(), idmRequestStatus);
                    }
                }
            }, "onPDSResult").start();
        } else { notifyPdsError(KN_GENERIC_API_ID.KN_GENERIC_API_ID_PDS_RESULT.swigValue(), idmRequestStatus); }
        // This is logged right after the thread starts, so it does not mean the API call has been
        // sent.
        LogHelper.logMessage("com.fenmezo.ui.controller.UIController","------------Exiting onPDSConfigUpdate------------");
    }
}
