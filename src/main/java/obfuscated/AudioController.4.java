package obfuscated;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CallDetail;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_END_CALL_REASON_E;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.fenmezo.sqlit3.SqliteLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements UiEventListener {

    private static final String TAG = "com.fenmezo.ui.controller.UIController";
    public boolean active;
    public boolean active2;
    public Context context;
    public DataSender uiCallback;
    public AppListener appListener;
    public AudioRouter audioRouter;
    public AudioRouter fallbackAudioRouter;
    public AnnouncementListener announcementListener;
    public StatusMessageListener configListener;
    public GroupListener appServiceListener;
    public MediaController receiverListener;
    public EventListener alertHelper;
    public AlertListener appStateListener;
    public PdsErrorSink cdeListener;
    public DialogHelper appListenerField;
    public GroupCallbackListener controllerListener;
    public ErrorHandler errorHandler;
    public CallQualityMonitor callQualityMonitor;
    public final int stateIdle;
    public final String defaultMessage;
    public final int maxRetries;

    @Override
    public void onCQIResponseReceived (JSONArray arrays) {
        JSONArray contactArray = new JSONArray();

        LogHelper.log(TAG,"------------Entering OnContactDbUpdate----------");

        // The inner check repeats the outer one, so the early-return branch can never run. When
        // the flag is set, contacts are synced and processing continues.
        if (FeatureFlags3.contactsSyncFlag) {
            if (FeatureFlags3.contactsSyncFlag) {
                GlobalSettingsAgent.getInstance().syncContacts();
            } else {
                LogHelper.log(TAG,"------------Exiting OnContactDbUpdate----------");
                return;
            }
        }

        try {

            LogHelper.log (TAG, "discreteListenDisabledtrigger " + GlobalSettingsAgent.discreteListenDisabledTrigger);
            if (arrays.length() > 0) {
                LogHelper.log(TAG, "teluri " + arrays.getJSONObject(0).getString("teluri"));
                // Only the first array entry is looked at. When the one-shot trigger is set and
                // its teluri contains the own URI, a value of 0 turns discreete listen off. The
                // trigger is cleared either way so the check runs once.
                if (GlobalSettingsAgent.discreteListenDisabledTrigger && arrays.getJSONObject(0).getString("teluri").contains(SettingsManager.getInstance().getSelfUri())) {
                    LogHelper.log(TAG, "isdesrtlsnenabled" + arrays.getJSONObject(0).getInt("isdesrtlsnenabled") );
                    if (arrays.getJSONObject(0).getInt("isdesrtlsnenabled") == 0) {
                        SettingsManager.getInstance().setDiscreteListenEnabled("0");
                    }
                    GlobalSettingsAgent.discreteListenDisabledTrigger = false;
                }
            }

        } catch (JSONException e) {
            LogHelper.log (TAG, "Exception in OnContactDbUpdate" + e.getMessage());
            e.printStackTrace();
        }


        // The listener is notified even if JSON parsing failed above, because the exception is
        // caught and only logged.
        alertHelper.onContactsUpdated(arrays);
        // The whole input array is added as a single element, so contactArray is one level deeper
        // than the input; it is used only for the log line.
        contactArray.put(arrays);

        LogHelper.log(TAG,"ContactMgrCB.updateContactDeltaSuccessCB = " + JsonUtil.toLogString(contactArray));

        LogHelper.log(TAG,"------------Exiting OnContactDbUpdate----------");
    }


        /**
         * Returns null when building the request fails or the call throws. Only a JSON failure
         * still logs the exit line.
         */
        public JSONObject getLastReportedLocInfo2() {
            JSONObject outputParam = null;
            try {
                LogHelper.log(TAG, "---Entering getLastReportedLocInfo()---");
                CdeInterface appContext;
                try {
                    JSONObject recalculateOpIntent = new JSONObject();
                    JSONArray argType = new JSONArray();
                    // argType and argData describe one argument: type 3, with three fields of 64
                    // each. These must match argCount and the request layout expected for the API
                    // id.
                    argType.put(3);

                    JSONArray argData = new JSONArray();
                    JSONObject worker = new JSONObject();
                    worker.put("length",3);
                    JSONArray count = new JSONArray();
                    count.put(64);
                    count.put(64);
                    count.put(64);
                    worker.put("count",count);
                    argData.put(worker);

                    recalculateOpIntent.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_GET_PREV_LOCATION.swigValue());
                    recalculateOpIntent.put("argCount", 1);
                    recalculateOpIntent.put("argType",argType);
                    recalculateOpIntent.put("argData", argData);
                    LogHelper.log(TAG, "----- callingGetCDEGenericAPI() JSON Object " +recalculateOpIntent.toString());
                    appContext = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE));
                    outputParam = appContext.callGenericApi(recalculateOpIntent, false);
                } catch (JSONException e) {
                    LogHelper.logWithDetail(TAG, "Error!", e.getMessage());
                }
                LogHelper.log(TAG, "---Exiting getLastReportedLocInfo()---");
            } catch (Exception e) {
                LogHelper.log(TAG, "---Exception in getLastReportedLocInfo()---" + e.getMessage());
            }
            return outputParam;
        }

    public void setStateHandler(AnnouncementListener announcementListener) {
        this.announcementListener = announcementListener;
    }

    /**
     * Setting the session listener also installs the DialogHelper singleton as the presence
     * listener first.
     */
    public void setSessionListener(AudioRouter audioRouter) {
        setPresenceListener(DialogHelper.getInstance());
        this.audioRouter=audioRouter;
    }

    public void setControllerListener(GroupCallbackListener controllerListener) {
        setCampListener(CampInfoListener.getInstance());
        this.controllerListener = controllerListener;
    }

    public void setViewListener(CallQualityMonitor callQualityMonitor) {
        setServiceListener(DataSender.getInstance());
        this.callQualityMonitor = callQualityMonitor;
    }

    public CallQualityMonitor getCallQualityMonitor() {
        return this.callQualityMonitor;
    }

    public void setAppListener(AppListener appListener) {
        this.appListener = appListener;
    }

    public AppListener getAppListener() {
        return this.appListener;
    }

    public StatusMessageListener getConfigListener() {
        return this.configListener;
    }

    public boolean isMainTabShown() {
        LogHelper.log(TAG,"isMainTabShown ?" + this.active);
        return this.active;
    }

    /**
     * Returns false when there is no context or the preference read fails. The preference file
     * name is the package name plus "_preferences_new".
     */
    public boolean isManualLoginRequired() {
        boolean isManualLogin = false;
        try {
            Context context2 = this.context;
            if (context2 != null) {
                isManualLogin = PrefsHelper.getPreferences(context2, this.context.getPackageName() + "_preferences_new")
                        .getBoolean("MANUAL_LOGIN", false);
                LogHelper.log(TAG,"-------- Is Manual Login Required: " + isManualLogin + " ------------");
                return isManualLogin;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return isManualLogin;
        }
    }

    public void updateGsmCallState() {
        boolean isInGsmCall = CallStateManager.getInstance().isDeviceOnGsmCall();
        if (this.receiverListener != null) {
            LogHelper.log(TAG,"------------Entering setDeviceOnGsmCall----------");
            this.receiverListener.setDeviceOnGsmCall(isInGsmCall);
        }
    }

    public void dispatchAppState() {
        switch (DisplayStatus.getInstance().getAppState()) {
            case 3:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED loginProgress");

                LogHelper.log(TAG,"----- STATE_LOGIN_PROGRESS_LOGIN_IN_PROGRESS ? app is in login progress and swipe kill?");
                // While login is in progress, the UI is told so only if login is not completed and
                // no access token exists. Otherwise registration is reported as successful.
                if (!GlobalSettingsAgent.getInstance().isLoginCompleted() && GlobalSettingsAgent.getInstance().getAccessToken().length() <= 0) {
                    uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_LOGIN_IN_PROGRESS, ResultCode.ENUM_SUCCESS,null);
                    return;
                } else {
                    fakeAllRegistrationSuccess();
                    return;
                }
            // States 22 and 23 are both treated as the cellular network being disabled.
            case 22:
            case 23:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                appStateListener.onCellularNetworkDisabled();
                return;
            case 24:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED appInitFailureCB");
                LogHelper.log(TAG,"----- STATE_LOGIN_FAILED_API_FAILURE -----");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_INIT,ResultCode.ENUM_FAILURE, null);
                return;
            case 25:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED loginFailedCB");

                LogHelper.log(TAG,"----- STATE_LOGIN_FAILED_SERVER_FAILURE -----");
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_STATE_LOGIN_FAILED");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE, null);
                return;

            case 32:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED activationFailureCB");
                LogHelper.log(TAG,"----- STATE_ACTIVATION_FAILED_SMS_DELIVERY_FAILED -----");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED, null);
                return;
            case 33:
                LogHelper.log(TAG,"---------- STATE_ACTIVATION_FAILED_INVALID_PTT_SUBSCRIBER --------");
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED activationInvalidSubscriberCB");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,ResultCode.ENUM_INVALID_PTT_SUBSCRIBER,
                        null);
                return;
            case 34:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED activationDeviceNotSupportedCB");
                LogHelper.log(TAG,"---------- STATE_ACTIVATION_FAILED_DEVICE_NOT_SUPPORTED --------");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,ResultCode.ENUM_DEVICE_NOT_SUPPORTED,
                        null);
                return;
            case 35:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED versionNotSupportedCB");

                LogHelper.log(TAG,"---------- STATE_ACTIVATION_FAILED_VERSION_NOT_SUPPORTED --------");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,ResultCode.ENUM_VERSION_NOT_SUPPORTED, null);
                return;

            case 36:
                LogHelper.log(TAG,"--- ENUM_STATE_ACTIVATION_FAILED ---- ");
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,ResultCode.ENUM_FAILURE, null);
                return;

            case 37:

                try {
                    CdeInterface appContext = (CdeInterfaceImpl) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                    JSONObject json = new JSONObject();
                    json.put("subscriptiontype", appContext.getSubscriptionInfo().getSubscriptionType());

                    LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_STATE_DEACTIVATED");
                    uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED,ResultCode.ENUM_SUCCESS, json);
                    // Deactivation is reported with the subscription type first, then local
                    // handling runs. If either step throws, the rest of the case is skipped and
                    // only the stack trace is logged.
                    onServiceDeactivated();
                } catch (Exception e) {
                    LogHelper.logStackTrace(TAG,e);
                }
                return;

            case 38:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_STATE_DEPROVISIONED");

                uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED,ResultCode.ENUM_SUCCESS, null);
                return;
            case 39:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED STATE_ACTIVATION_INPROGRESS");

                uiCallback.sendActivationInProgress();
                return;
            case 40:
                LogHelper.log(TAG,"--- STATE_ACTIVATION_INPROGRESS_SIM_SWAP Called checkActivationMode()---- ");
                checkActivationMode2();
                return;
            case 41:
                LogHelper.log(TAG,"--- STATE_ACTIVATION_INPROGRESS_ACTIVATION_KEY ---- ");
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED appActivationInProgressCB");
                uiCallback.sendActivationInProgress();
                return;
            case 49:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED roamingCB");
                LogHelper.log(TAG,"----- STATE_LOGIN_PROGRESS_ROAMING_DISABLED -----");
                uiCallback.sendOperationResult(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, ResultCode.ENUM_SUCCESS,null);
                return;
            case 57:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED STATE_LOGOUT_ACCESS_TOKEN_INVALID");
                LogHelper.log(TAG,"----- STATE_LOGOUT_ACCESS_TOKEN_INVALID ? app is in STATE_LOGOUT_ACCESS_TOKEN_INVALID and swipe kill?");
                JSONObject json = new JSONObject();
                try {

                    json.put("operationType", KN_OPERATION_TYPE.KN_OPTYPE_LOGOUT.swigValue());
                    json.put("responseCode", KN_SERVER_RESPONSE_CODE.KN_SER_ACCESS_TOKEN_INVALID.swigValue());

                    // Explicit login is flagged only for login type 2 when the feature is on, so
                    // the response handler can switch back to implicit login.
                    if (FeatureFlags3.explicitLoginEnabled && SettingsManager.getInstance().getLoginType() == 2) {
                        json.put("isExplicitViaUserLess", true);
                        LogHelper.log(TAG," STATE_LOGOUT_ACCESS_TOKEN_INVALID ?, switch back to implicit login");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The response is passed on even when building the JSON failed, so it may be
                // missing some fields.
                getInstance().getContactService().handleOperationResponse(json);

                return;
            // Any unlisted state is treated as a completed registration.
            default:
                LogHelper.log(TAG,"----------------------Entering fakeLoginToUI() --------------" + GlobalSettingsAgent.debugTag);
                fakeAllRegistrationSuccess();
                LogHelper.log(TAG,"----------------------Exiting fakeLoginToUI() --------------");
                break;
        }
    }

    public final void updateSelfPresence2() {
        LogHelper.log(TAG,"---------------------- updateSelfPresence() --------------"
                + GlobalSettingsAgent.selfPresence);

        CdeInterface rl = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

        if (rl != null) {
            // The stored presence is refreshed only when the interface is available; otherwise the
            // last stored value is sent.
            GlobalSettingsAgent.selfPresence = rl.getSelfPresence();
            LogHelper.log(TAG," updateSelfPresence : presence : " + GlobalSettingsAgent.selfPresence);
        }

        if (LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper();
        }

        // The app is reported offline unless the login state is 2 or 5. It is also offline in app
        // state 50 with an empty user id, whatever the login state. In every other case the stored
        // presence is sent.
        if (CallStatus.getInstance().getLoginState() != 2 && CallStatus.getInstance().getLoginState() != 5
                || DisplayStatus.getInstance().getAppState() == 50 && GlobalSettingsAgent.getInstance().getUserId().length() == 0) {
            uiCallback.sendSelfPresence(PresenceState.ENUM_PRESENCE_OFFLINE);
            if (LifecycleApiBridge.InstanceHolder.getInstance() != null && LifecycleApiBridge.InstanceHolder.getInstance()
                    .getNotificationHelper() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper()
                        .updatePresenceNotification(context, PresenceState.ENUM_PRESENCE_OFFLINE, true);
            }
        } else {
            uiCallback.sendSelfPresence(GlobalSettingsAgent.selfPresence);
            if (LifecycleApiBridge.InstanceHolder.getInstance() != null && LifecycleApiBridge
                    .InstanceHolder.getInstance().getNotificationHelper() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper()
                        .updatePresenceNotification(context, GlobalSettingsAgent.selfPresence, true);
            }
        }

    }

    public void sendSettingsInfo(JSONArray settingsInfoJsonArray) {
        try {
            CdeInterface cdeinterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            cdeinterface.sendSettingsInfo(settingsInfoJsonArray);
        } catch (Exception e2) {
            LogHelper.log(TAG,"--------sendSettingsInfo---" + e2.getMessage());
        }
    }

    public void requestContactsPermission() {
        try {
            AppManager.getInstance().requestPermission("android.permission.READ_CONTACTS", 2);
        } catch (Exception e) {
            LogHelper.log(TAG,"---" + e.getMessage());
        }
    }

    public void forwardToAtService(JSONObject jsonObject) {
        LedDisplayController.getInstance().configureEmergency(jsonObject);
    }

    @Override
    public void onSetConfigIPATimer(int ipaTimerValue) {

        LogHelper.log(TAG,"------------- Entering onSetConfigIPATimer ------------");
        if (ipaTimerValue > 0 && ipaTimerValue <= 60) {
            // Integer division gives 1 for 1..19, 2 for 20..39, 3 for 40..59 and 4 for 60. Values
            // of 0 or less, or above 60, become 1. The listener still gets the raw value, not the
            // scaled one.
            GlobalSettingsAgent.ipaTimerValue = (ipaTimerValue + 20) / 20;
        } else {
            GlobalSettingsAgent.ipaTimerValue = 1;
        }

        configListener.onIpaTimerChanged(ipaTimerValue);

        LogHelper.log(TAG,"------------Exiting onSetConfigIPATimer------------" + ipaTimerValue + " "
                + GlobalSettingsAgent.ipaTimerValue);
    }

    public void sendDeviceInfo() {
        LogHelper.log(TAG,"------modelName-----" + DeviceSpecificConfiguration.getModelName());

        this.uiCallback.setDeviceName(DeviceSpecificConfiguration.getDeviceName());
        this.uiCallback.setOsVersion(DeviceSpecificConfiguration.getOsVersion());
        this.uiCallback.sendDeviceInfo();

    }

    public void tabScreenTraversal(int toBeCleared) {
        try {

            ((CdeInterface) ServiceRegistry.getInstance()
                    .getService(ServiceType.ENUM_CDE_INTERFACE)).tabScreenTraversal(toBeCleared);

        } catch (Exception e) {
            LogHelper.log(TAG,"--------tabScreenTraversal---" + e.getMessage());
        }
    }

    public void setLogToFile(boolean enableLog2File) {
        // The native API and the SQLite logger take a short flag: 1 means on, 0 means off. Both
        // are set from the same value so they stay in step.
        short logToFileFlag = (short) (enableLog2File ? 1 : 0);

        try {
            LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_LOG, LogHelper.ALA_SUBCATEGORY_LOG, LogHelper.ALA_LEVEL_LOG, "CALLED " + "kn_plt_set_log_to_file" + " " + logToFileFlag);

            CdeApi.kn_plt_set_log_to_file(logToFileFlag);

            SqliteLogger.INSTANCE.setLogToFile(logToFileFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPdsError() {
        cdeListener.handleError();
    }


    @Override
    public synchronized void onCallIncoming(String alertType, String messageText, String sender,
                               long callIdentifier, CallType typeOfCall, String details, KN_CallSupplInfo callSuppleInfo, short isFullDuplexCall) {

        // The ambient check only gates the pending-call flag and the speech stop; every other step
        // below runs for ambient calls too.
        if (!CallStateManager.getInstance().isAmbientCallType(callSuppleInfo.getESuppServCallType().swigValue())) {

            // Set before any other work so code polling this flag treats the call as pending while
            // the routing below is still in progress.
            GlobalSettingsAgent.pendingIncomingCall = true;
            // Speech output is stopped so it does not play over the incoming call audio; left
            // running, both would share the output at once.
            if (GlobalSettingsAgent.getInstance().textToSpeech.isSpeaking()) {
                LogHelper.log(TAG,"Stop Cato Speak...");
                GlobalSettingsAgent.getInstance().textToSpeech.stop();
            }
        }

        try {

            LogHelper.log(TAG,"KN_OnCallIncomingCB callId: " + callIdentifier);

            // The audio channel is set up here only when one is required, emergency is enabled and
            // no channel exists yet, so repeated calls do not set it up twice.
            if (GlobalSettingsAgent.getInstance().isAudioChannelRequired() && EmrgCallsManager.emergencyEnabled && !GlobalSettingsAgent.getInstance().isAudioChannelEstablished()) {
                final AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                PocCallAudioRouting.getInstance(context).establishAudioChannel(audioService, false);
            }


            // When ambient audio starts during an active video call, the audio enhancer is
            // switched to ptt_mode=3 and the ambient broadcast is sent with 102 and 0.
            if (CallStateManager.getInstance().isVideoCallActive() && CallStateManager.getInstance().isAmbientCallActive()) {
                LogHelper.log(TAG,"Video call is active and Ambient call also started");
                APIAgent apiAgent = APIAgent.getOrCreateInstance();
                APIAgent.getOrCreateInstance();
                apiAgent.setAudioEnhancerParams("ptt_mode=3");
                APIAgent.getOrCreateInstance().sendAmbientCallBroadcast(102, 0);
            }

            if (typeOfCall == CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                LogHelper.log(TAG,"incomingCall() ====> clearing group call wait notification");
                if (LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper() != null) {
                    LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper()
                            .setGroupCallWaitNotification(context,false);
                }
            }

            if (callSuppleInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY) {
                EmrgCallsManager.emergencyCallActive = true;
                GlobalSettingsAgent.setEmergencyActive(true);
            }

            // The pending emergency alert is cleared only when the incoming call is itself an
            // emergency call and self emergency info exists, so an ordinary call never clears it.
            if (GlobalSettingsAgent.emergencyAlertPending && (EmrgCallsManager.selfEmergencyInfo != null && callSuppleInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY)) {
                EmrgCallsManager.InstanceHolder.getInstance().clearEmergencyAlert();
            }

            GlobalSettingsAgent.lastCallTime = System.currentTimeMillis();

            // The floor is marked taken for every incoming call, ambient or not, before the call
            // is accepted or refused below; a refused call still leaves this state set.
            FloorTracker.getInstance().setFloorState(FloorState.ENUM_FLOOR_TAKEN);

            // The active group name and call type are recorded only once the app is initialized;
            // otherwise the previous values stay in place.
            if (AppManager.initialized) {
                CallsHandler.activeGroupName = alertType;
                CallsHandler.getInstance().callType = typeOfCall;
            }

            LogHelper.log(TAG,"displayName: " + "Tag-" + "NAME:(" + alertType + ")");
            LogHelper.log(TAG,"number: " + messageText);
            LogHelper.log(TAG,"calliType: " + typeOfCall);
            LogHelper.log(TAG,"groupId: " + details);
            LogHelper.log(TAG,"supplServiceCallType: " + callSuppleInfo.getESuppServCallType());
            LogHelper.log(TAG,"userInEmrg: " + callSuppleInfo.getUserInEmrg());
            LogHelper.log(TAG,"isFullDuplexCall: " + isFullDuplexCall);

            if (sender != null) {
                LogHelper.log(TAG,"---- " + "originatorName: " + "Tag-" + "NAME:(" + sender + ") --------");
            } else {
                LogHelper.log(TAG,"------ originatorName = null -----------");
            }

            boolean isGsmCallActive = CallStateManager.getInstance().isDeviceOnGsmCall();
            LogHelper.log(TAG,"IS_PTTCALL_CANCELLED_RECORDING:=" + GlobalSettingsAgent.pttRecordingCancelled);
            // The 400 ms sleep runs while this method holds the object lock, so other synchronized
            // calls on this controller wait too. The flag is cleared afterwards so the delay
            // applies once per cancelled recording.
            if (GlobalSettingsAgent.pttRecordingCancelled && DeviceSpecificConfiguration.requiresRecordingDelay()) {
                Thread.sleep(400);
                GlobalSettingsAgent.pttRecordingCancelled = false;

            }

            // The overlay result is stored in a global flag on every incoming call, so the flag
            // always reflects the last check made here.
            boolean isOverlayPermissionGranted = Settings.canDrawOverlays(AppContextProvider.getAppContext());
            FeatureFlags3.overlayPermissionMissing = !isOverlayPermissionGranted;

            // Missing overlay permission is handled only when a video call is active or the call
            // UI is forced; otherwise the call continues without it.
            if (!isOverlayPermissionGranted && (CallStateManager.getInstance().isVideoCallActive()
                    || GlobalSettingsAgent.forceCallUi) && (LifecycleApiBridge.InstanceHolder.getInstance()
                    .getOverlayHelper() != null)) {
                LifecycleApiBridge.InstanceHolder.getInstance()
                        .getOverlayHelper().handleMissingOverlayPermission();
            }


            if (!FeatureFlags3.videoAvailable) {
                VideoCallHandler.getInstance().dismissPendingVideoCall2();
            }

            // Routing order matters: the PoC path is taken only when no GSM call is active and the
            // login state is 2 or 5, the same pair updateSelfPresence2 treats as online. Only when
            // that fails does the incomingAllowed flag decide whether handleIncomingCall still
            // runs.
            if (!isGsmCallActive && (CallStatus.getInstance().getLoginState() == 2 || CallStatus.getInstance().getLoginState() == 5)) {
                handlePocCall2(alertType, messageText, sender, callIdentifier,
                        typeOfCall, details, callSuppleInfo, false, isFullDuplexCall);
            } else if (FeatureFlags3.incomingAllowed) {
                handleIncomingCall(alertType, messageText, sender, callIdentifier,
                        typeOfCall, details, callSuppleInfo, false, isFullDuplexCall);
            } else {
                LogHelper.log(TAG,"-----INCOMING NOT OK,GSM UP or User Not Logged In----");
                int state = CallStatus.getInstance().getLoginState();
                // Only state 2 gets no extra log line here, although state 5 also counts as logged
                // in above; this branch is reached in state 5 as well when a GSM call is active.
                if (state != 2) {
                    LogHelper.log(TAG,"------ State is not logged in; state =  " + state + " ----");
                }
                // The call is ended on its own thread so this synchronized callback returns
                // without waiting on endCall. The thread captures callIdentifier, so it ends
                // exactly the call that was refused.
                new Thread() {
                    @Override

                    public void run() {
                        Thread.currentThread().setName("endCall Thread");
                        CallHistory pk = (CallHistory) ServiceRegistry
                                .getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
                        // If the calls service is not registered, nothing is ended and the refusal
                        // is only logged.
                        if (pk != null) {
                            KN_CallDetail callDetail = new KN_CallDetail();
                            callDetail.setCall_id(callIdentifier);
                            callDetail.setEndCallReason(KN_END_CALL_REASON_E.KN_END_CALL_REASON_NORMAL);
                            // releaseCall is sent as 0 together with the normal end reason; the
                            // meaning of the flag is defined by the native side.
                            callDetail.setReleaseCall((short) 0);
                            pk.endCall(callDetail);
                        }
                    }
                }.start();
            }

        } catch (Exception e) {
            LogHelper.logStackTrace(TAG,e);
        }

    }

}
