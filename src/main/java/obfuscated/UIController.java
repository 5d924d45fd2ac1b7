package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_USER_CHECK_TYPE;
import com.kn.jni.KN_UserCheckInfo;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIController implements UiEventListener {
    public static boolean appVisible;
    public JSONArray mapConfigInfo;
    public boolean initialized;
    public Context context;
    public CallStatusObserver callStatusObserver;
    public CallHandler videoCallStatusObserver;
    public boolean loginPending;
    public AlertDialogHolder activationHelper;
    public boolean emergencyConfigFetched;
    public final Vector pendingItems;
    public String activeName;
    public boolean syncEndPending;
    public boolean deactivationPending;
    public boolean syncInProgress;
    public boolean waitTimerExpNotLogInState;
    public Handler uiHandler;
    public final CountDownTimer countDownTimer;
    public Handler mainHandler;
    public final Runnable pendingTask;
    public final PoCAlertQueue.Listener alertQueueListener;
    public Timer waitTimer;
    public WaitTask waitTask;
    public PowerManager powerManager;
    public PowerManager.WakeLock androidMWakeLock;
    public PowerManager.WakeLock partialWakeLock;
    public DataSender dataSender;
    public PdsErrorSink pdsErrorSink;
    public GroupDataSink groupDataSink;
    public ContactDataSink contactDataSink;
    public ButtonHandler buttonHandler;
    public TokenStore tokenStore;
    public ServiceComponent serviceComponent;
    public AlertTypeListener stateObserver;
    public BtConnectionState btConnectionState;
    public NotificationHandler notificationHandler;
    public RequestHandler requestHandler;
    public ExecutorService executor;

    /**
     * The mode-failure handling runs on its own named thread so the caller is not blocked.
     * Failures on that thread are printed and not propagated.
     */
    public void setTGScModeFailure() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "-- setTGScModeFailure() ---");
                    Thread.currentThread().setName("setTGScModeFailure Thread");
                    try {
                        UIController.this.handleModeFailure("TGSC_MODE");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "-------- setTGScModeFailure() ---" + e.getMessage());
        }
    }

    public void setCallStatusObserver(CallStatusObserver callStatusObserver) {
        this.callStatusObserver = callStatusObserver;
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----HS----- setCallStatusObserver ----- (SET)");
    }

    public void onUserLogin() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------- userLogin called ----------");
        try {
            if (this.uiHandler != null) {
                // Message 23 is handled by uiHandler. It is sent only when a handler is attached,
                // so an early login call is dropped.
                this.uiHandler.sendEmptyMessage(23);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkAutoRecoveryTimer() {
        try {
            // The auto-recovery timer is pushed only once the service is ready. Calls made before
            // that do nothing.
            if (CallStatus.getInstance().isServiceReady()) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---Entering autoRecoveryTimer()---");
                new JSONObject();
                JSONObject autoRecoveryTimerValue = AppContext.getInstance().getAutoRecoveryTimerValue();
                LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_CALLED, "CALLED getAutoRecoveryTimerValue");
                getInstance().getContactService().setAutoRecoveryTimer(autoRecoveryTimerValue);
            }
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Exception:" + e.getMessage());
        }
    }

    public BtConnectionState getAlertDialogManager() {
        return this.btConnectionState;
    }

    public void setStateObserver(AlertTypeListener alertTypeListener) {
        this.stateObserver = alertTypeListener;
    }

    /**
     * Names are compared after trimming both sides, so " A " matches "A". The first match wins,
     * and null is returned when no entry matches.
     */
    public final GroupEntry findGroupEntry(String str) {
        List typeCheckQueue = getTypeCheckQueue();
        for (int i = 0; i < typeCheckQueue.size(); i++) {
            // A null argument or an entry with a null name throws here. This method does not catch
            // it.
            if (((GroupEntry) typeCheckQueue.get(i)).getName().trim().equals(str.trim())) {
                return (GroupEntry) typeCheckQueue.get(i);
            }
        }
        return null;
    }

    @Override
    public void onUserCheckAlertReceived(String str, KN_UserCheckInfo kN_UserCheckInfo) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering OnUserCheckAlertReceived ------------");
        // REQ alerts open the user-check screen. INFO alerts are forwarded as JSON to the sink.
        // Any other type is only logged.
        if (kN_UserCheckInfo.getEUserCheckType().equals(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_REQ)) {
            ServiceManager.getInstance().showUserCheck(str, null, false);
        } else if (kN_UserCheckInfo.getEUserCheckType().equals(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_INFO)) {
            this.pdsErrorSink.onUserCheckInfo(UiJsonHelper.buildUserCheckJson(str, kN_UserCheckInfo));
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting OnUserCheckAlertReceived------------");
    }

    public void setAntiStealInfo(AlertDialogHolder alertDialogHolder) {
        this.activationHelper = alertDialogHolder;
    }

    public void setUserEvalInfo(JSONArray jSONArray) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "setMapConfigInfo");
        this.mapConfigInfo = jSONArray;
    }

    public void acquireAndroidMWakeLock() {
        try {
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_ENTRY, "Called Android M acquireAndoidMwakelock()");
            // The PowerManager is looked up on every call. A missing context ends up in the catch
            // below and only gets logged.
            this.powerManager = (PowerManager) this.context.getSystemService("power");
            if (this.androidMWakeLock == null) {
                // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK. The lock is created once and reused,
                // and it is acquired only when not already held, so repeated calls do not stack
                // acquisitions.
                this.androidMWakeLock = this.powerManager.newWakeLock(1, "demoapp:Andoid M wakelock");
            }
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_STATUS, "Wake Lock Status Before acquiring = " + this.androidMWakeLock.isHeld());
            if (!this.androidMWakeLock.isHeld()) {
                this.androidMWakeLock.acquire();
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG demoapp:Andoid_M wakelock: ACQUIRED Wakelock held state: " + this.androidMWakeLock.isHeld());
            }
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_STATUS, "returned acquireAndoidMwakelock() with status = " + this.androidMWakeLock.isHeld());
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Exception in Android M acquiring wake lock" + e.toString());
        }
    }

    @Override
    public void onUadConfigUpdate() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onUADConfigUpdate ------------");
        this.pdsErrorSink.onUadConfig(((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getUadConfig());
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onUADConfigUpdate------------");
    }

    public void setTokenStore(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    public void processOnSyncEnd(JSONObject jSONObject) throws InterruptedException {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd: ENUM_OPERATION_FORCE_SYNC_END");
        // [0] contacts, [1] groups
        JSONArray[] syncArrays = new JSONArray[2];
        JSONArray[] tgscArrays = new JSONArray[1];
        // A UI state of 8 is logged as activation failed; sync results are dropped in that case,
        // so nothing below runs and the state stays 8.
        if (CallStatus.getInstance().getState() == 8) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "UI state is STATE_ACTIVATION_FAILED so returning!");
            return;
        }
        // State 5 marks sync in progress. Only that value is moved to 2 near the end, so a state
        // change made by another path during the sync is left as it is.
        CallStatus.getInstance().setState(5);
        CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        GroupsManager groupsManager = (GroupsManager) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        boolean tgscSupported = FeatureFlags3.tgscSupported;
        syncLists: {
            if (tgscSupported) {
                if (!tgscSupported) {
                    break syncLists;
                }
                GlobalSettingsAgent.getInstance().refreshTgsc();
            }
            ContactsInterface contactsInterface = (ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
            try {
                syncArrays[0] = contactsInterface.getContacts();
                syncArrays[1] = groupsManager.getGroups();
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "isCblMigrationDone" + GlobalSettingsAgent.getInstance().isCblMigrationDone());
                if (!GlobalSettingsAgent.getInstance().isCblMigrationDone()) {
                    GlobalSettingsAgent.getInstance().migrateCblGroups(syncArrays[1]);
                }
            } catch (Exception e) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd Exception....");
                e.printStackTrace();
            }
            // The TGSC lists are read before the sinks are notified and delivered only after
            // onSyncEnd. Reading and delivering both check the same flag, so a null slot is sent
            // only if the flag changes in between.
            if (GlobalSettingsAgent.tgscEnabled) {
                tgscArrays[0] = cdeInterface.getTgscLists();
            }
            // A contact change reported while the first read was running sets the pending flag.
            // The list is read again so the sink gets the latest data, and the flag is cleared
            // only after delivery.
            if (CallStateManager.getInstance().isContactSyncPending()) {
                try {
                    syncArrays[0] = contactsInterface.getContacts();
                } catch (Exception e) {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd Exception....");
                    e.printStackTrace();
                }
            }
            // Contacts are pushed to the sink before groups. Each array slot is cleared after
            // delivery so the list can be garbage-collected while the rest of the sync runs.
            this.contactDataSink.onContactsSynced(syncArrays[0]);
            syncArrays[0] = null;
            CallStateManager.getInstance().setContactSyncPending(false);
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Contact Synced");
            // This works the same way as the contact re-read. The group list delivered is the
            // second read if one was pending, otherwise the first.
            if (CallStateManager.getInstance().isGroupSyncPending()) {
                try {
                    syncArrays[1] = groupsManager.getGroups();
                } catch (Exception e) {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd Exception....");
                    e.printStackTrace();
                }
            }
            this.groupDataSink.onGroupsSynced(syncArrays[1]);
            syncArrays[1] = null;
            CallStateManager.getInstance().setGroupSyncPending(false);
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Groups Synced");
            if (this.dataSender != null) {
                this.dataSender.onSyncEnd(jSONObject);
            }
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Synced CB");
            if (GlobalSettingsAgent.tgscEnabled) {
                this.groupDataSink.onTgscListsSynced(tgscArrays[0]);
                LogHelper.info("com.fenmezo.ui.controller.UIController", "TGSc Lists Synced");
            }
            if (GlobalSettingsAgent.extraGroupListEnabled) {
                JSONArray extraGroupList = UiJsonHelper.buildExtraGroupList();
                this.groupDataSink.onExtraGroupListSynced(extraGroupList);
            }
            if (GlobalSettingsAgent.tgscEnabled) {
                boolean tgscSupportedNow = FeatureFlags3.tgscSupported;
                // When TGSC is supported, the lists are refreshed again before the mode is
                // applied. Either way, the group lists are refreshed afterwards.
                if (tgscSupportedNow) {
                    if (tgscSupportedNow) {
                        GlobalSettingsAgent.getInstance().refreshTgsc();
                        applyTgscMode();
                    }
                } else {
                    applyTgscMode();
                }
                refreshGroupLists();
            }
        }
        // Pending groups are sent only when the array is non-null and non-empty, so the sink never
        // sees an empty pending list.
        JSONArray pendingGroups = groupsManager.getPendingGroups();
        if (pendingGroups != null && pendingGroups.length() != 0) {
            this.groupDataSink.onPendingGroups(pendingGroups);
        }
        if (FeatureFlags3.atgSupported) {
            refreshGroupLists();
            getAtgConfig();
            refreshUi();
            // The status timer is started with a 1000 ms value and 0 as its last argument, after
            // the ATG lists and the UI refresh.
            startStatusTimer(true, 1000, 0);
            // The prompt is shown at most once. The shown flag is saved right after showing it.
            if (FeatureFlags3.promptSupported && GlobalSettingsAgent.promptEnabled && !SettingsManager.getInstance().isPromptShown() && ((PermissionPrompt.Companion) null).getInstance().isRequired()) {
                ((PermissionPrompt.Companion) null).getInstance().show();
                SettingsManager.getInstance().setPromptShown(true);
            }
            JSONObject cdeConfig = cdeInterface.getCdeConfig();
            getInstance().getConfigHandler().applyCdeConfig(cdeConfig);
        }
        try {
            // The emergency config is requested only until emergencyConfigFetched is set. Rejoin
            // info is replayed to the UI on every sync end while rejoinPending holds.
            if (GlobalSettingsAgent.emergencyEnabled && !this.emergencyConfigFetched) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "calling KN_GetConfigInfo for Emergency");
                EmergencyManager.Companion.getInstance().requestConfigInfo();
            } else {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Not calling KN_GetConfigInfo for Emergency");
            }
            if (GlobalSettingsAgent.emergencyEnabled) {
                if (EmergencyManager.rejoinInfo != null && EmergencyManager.rejoinPending) {
                    EmergencyManager.Companion.getInstance().sendRejoinInfoToUi(EmergencyManager.rejoinInfo);
                    // Rejoin info is kept while the user is still in an emergency. It is dropped
                    // only when the flag is present and false, so a missing key keeps it.
                    if (EmergencyManager.rejoinInfo.has("isUserInEmrg") ? !EmergencyManager.rejoinInfo.getBoolean("isUserInEmrg") : false) {
                        EmergencyManager.rejoinInfo = null;
                    }
                }
                EmergencyManager.Companion.getInstance().refreshState();
                DroidApiManager.getInstance().updateEmergencyState();
            }
        } catch (Exception e) {
            LogHelper.error("com.fenmezo.ui.controller.UIController", "Error in emrgRejoinInfoToUI: " + e.getMessage());
        }
        // The data-init event is sent after all lists and configs are delivered, so listeners can
        // rely on the sinks already being filled.
        notifyEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);
        if (CallStatus.getInstance().getState() == 5) {
            CallStatus.getInstance().setState(2);
            DisplayStatus.getInstance().setState(9);
            if (this.waitTimerExpNotLogInState) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController",
                        "--After sync timer expired : started wait timer with 0 delay--waitTimerExpNotLogInState" + this.waitTimerExpNotLogInState);
            }
        }
        // A sync end that was deferred is handled once here. The flag is cleared before acting so
        // a second call does not repeat the login or the alarm.
        if (this.syncEndPending) {
            this.syncEndPending = false;
            if (!NetworkState.getInstance().isActive() && !GlobalSettingsAgent.autoLoginDisabled) {
                updateLoginState(true);
            }
            // Alerts repeat when the mode is 2, or when the mode is 1 and the repeat count is not
            // zero. Queued alerts then rearm the repeat alarm at the queue's interval.
            if (PoCAlertQueue.getInstance().size() > 0 && (GlobalSettingsAgent.getInstance().getAlertRepeatMode() == 2 || GlobalSettingsAgent.getInstance().getAlertRepeatMode() == 1 && AlertRepeateReceiver.repeatCount != 0)) {
                LogHelper.info("com.fenmezo.ui.controller.UIController",
                        "-----Set repeatAlarm after ENUM_OPERATION_FORCE_SYNC_END");
                getInstance().setRepeatAlarm(PoCAlertQueue.getInstance().getRepeatInterval());
            }
        }
        if (!AppMode.isLiteMode() && getInstance().getPolicy() != null) {
            ((SyncPolicy) getInstance().getPolicy()).onOperation(PolicyOperation.ENUM_OPERATION_SYNC_END, ContactsInterface.getInstance().getSyncEndData());
        }
        String version = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getVersion();
        VersionManager.getInstance().setVersion(version);
        onSyncCompleted();
        CbLiteInterface cbLiteInterface = (CbLiteInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        // This blocks the calling thread until the database open completes, which is why the
        // method declares InterruptedException. The migration steps below use that database.
        if (cbLiteInterface != null && cbLiteInterface.getopenDataBaseObj() != null) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "await() calling in processOnSyncEnd ");
            cbLiteInterface.mopenDataBase().await();
        }
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        // In CDE migration mode, history is migrated only once per user id. Users already in the
        // migrated set skip the copy, but the pending flag is still cleared.
        if (settings.isCdeMigrationMode()) {
            if (cbLiteInterface != null && !GlobalSettingsAgent.getInstance().isCdeHistoryMigrated()) {
                if (!settings.getMigratedUsers().contains(AppContext.getInstance().getUserId())) {
                    settings.setMigrationStarted(true);
                    cbLiteInterface.doCdePttHistoryMigration(true);
                }
                settings.setMigrationPending(false);
            }
        } else {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "startPtxMigration" + settings.isCblMigrationDone() + " " + settings.isPtxMigrationStarted() + " " + settings.hasPreviousInstall());
            if (!settings.isCblMigrationDone()) {
                // PTX migration starts only for an upgrade install and only once, because the
                // started flag is set before the work begins. An empty, non-null pttHistory set is
                // treated as a client without earlier PTT history.
                if (!settings.isPtxMigrationStarted() && settings.hasPreviousInstall()) {
                    settings.setPtxMigrationStarted(true);
                    ArrayList allMigrationDocuments = cbLiteInterface.getAllMigrationDocuments("pttHistory");
                    if (allMigrationDocuments != null && allMigrationDocuments.size() == 0) {
                        LogHelper.debug("com.fenmezo.ui.controller.UIController",
                                "Considering the previous client as non-PTX (9x att) or with no ptt. (temp check)");
                        cbLiteInterface.doCdePttHistoryMigration(false);
                    }
                    AppContext.getInstance().startPtxMigration();
                }
            } else if (!settings.isHistoryMigrationStarted() && !settings.isHistoryMigrationDone()) {
                settings.setHistoryMigrationStarted(true);
                AppContext.getInstance().startHistoryMigration();
            }
        }
    }

    public void showTutorialScreen2(String str) {
        try {
            if (this.context != null) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL is " + str);
                if (str != null) {
                    // For these package names only, the URL is cut at the first "&". For example,
                    // "a.pdf&model=x" becomes "a.pdf". A URL without "&" is kept whole.
                    if (APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("sa.stcsc.forun") || APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("com.motorolasolutions.sfrdefaultmcptt") || APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("com.motorolasolutions.sfrmcptt")) {
                        str = str.split("&")[0];
                        LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL after split the modle name " + str);
                    }
                    String mimeTypeFromUrl = getMimeTypeFromUrl(str);
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL mime Type " + mimeTypeFromUrl);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed because startActivity may
                    // be called from a non-activity context.
                    intent.addFlags(268435456);
                    // The MIME type is set only for PDF so that a PDF viewer is chosen. Other URLs
                    // let the system resolve the type from the Uri.
                    if (mimeTypeFromUrl == null || !mimeTypeFromUrl.equals("application/pdf")) {
                        intent.setData(Uri.parse(str));
                    } else {
                        intent.setDataAndType(Uri.parse(str), mimeTypeFromUrl);
                    }
                    this.context.startActivity(intent);
                } else {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL is NULL");
                }
            }
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Error in showTutorialScreen(): " + e.getMessage());
            // If opening the tutorial throws, floor acquisition is triggered on the main thread.
            TaskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_CALLED, "CALLED acquireFloor");
                    UIController.this.dataSender.acquireFloor();
                }
            });
        }
    }

    public void getAtgConfig() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "getATGconfig");
        JSONObject atgConfig = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getAtgConfig();
        this.groupDataSink.onAtgConfig(atgConfig);
    }

    public void setVideoCallStatusObserver(CallHandler callHandler) {
        this.videoCallStatusObserver = callHandler;
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----HS----- setVideoCallStatusObserver ----- (SET)");
    }

    /**
     * This tears down an active session. The state is set to 8 first, so a sync end arriving
     * during teardown returns early instead of reviving the session.
     */
    public final void handleServiceDeactivation(boolean z) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "----- handleServiceDeactivation ------" + z);
        CallStatus.getInstance().setState(8);
        DisplayStatus.getInstance().setState(37);
        if (this.waitTimer != null) {
            this.waitTimer.cancel();
            this.waitTimer = null;
        }
        if (this.waitTask != null) {
            this.waitTask.cancel();
            this.waitTask = null;
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_DEACTIVATED ---- ");
        // The pending-state set is replaced with a single entry of 24. Any queued init states are
        // discarded, so only that one runs after deactivation.
        Set pendingStates = AppInitManager.getInstance().getPendingStates();
        pendingStates.clear();
        pendingStates.add(24);
        PoCAlertQueue.getInstance().clear();
        DroidApiManager.getInstance().closeAgentSession();
        if (GlobalSettingsAgent.serviceManagerEnabled) {
            ServiceManager.getInstance().stop();
        }
        AppInitManager.getInstance().resetSession();
        GlobalSettingsAgent.getInstance().setActivated(false);
        if (PttManager.Companion.getInstance().getReceiverHelper() != null) {
            PttManager.Companion.getInstance().getReceiverHelper().unregisterReceivers(getContext());
        }
        // Secondary receivers are unregistered only when TGSC or the secondary process is in use.
        // This mirrors the condition under which they would be registered.
        if ((FeatureFlags3.tgscSupported || GlobalSettingsAgent.getInstance().isSecondaryProcessEnabled()) && PttManager.Companion.getInstance().getReceiverHelper() != null) {
            PttManager.Companion.getInstance().getReceiverHelper().unregisterSecondaryReceivers(getContext());
        }
        // In user-less mode with login mode 2, the agent is kept running so an explicit login can
        // follow. The response below then carries isExplicitViaUserLess.
        if (FeatureFlags3.userLessMode && SettingsManager.getInstance().getLoginMode() == 2) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
        } else {
            DroidApiManager.getInstance().shutdownAgent();
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "Cancel n/w loss tone repeat timer when subscriber is suspended");
        APIAgent.getOrCreateInstance().cancelRepeatTimer2();
        GlobalSettingsAgent.getInstance().setLoggedIn(false);
        GlobalSettingsAgent.getInstance().clearSession();
        try {
            CdeInterface cdeInterface = (AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("isAdminDeactivated", z);
            jSONObject.put("subscriptiontype", cdeInterface.getSubscriptionType().getValue());
            if (FeatureFlags3.userLessMode && SettingsManager.getInstance().getLoginMode() == 2) {
                jSONObject.put("isExplicitViaUserLess", true);
            }
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_CALLED, "CALLED ENUM_STATE_DEACTIVATED " + jSONObject);
            // The deactivated response goes out before the service is stopped. If stopping fails,
            // that is logged separately and the response has still been delivered.
            this.dataSender.sendResponse(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED, ResultCode.ENUM_SUCCESS, jSONObject);
            try {
                DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), GlobalSettingsAgent.getServiceClass()));
                // The secondary process is ended after the service is stopped, as the log message
                // notes, so the main process outlives it.
                killSecondaryProcess();
            } catch (Exception e) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Exception in PTT application service to kill the secondary process before main process");
            }
        } catch (Exception e2) {
            LogHelper.exception("com.fenmezo.ui.controller.UIController", e2);
        }
    }

    public void postStateUpdate() {
        try {
            if (this.uiHandler != null) {
                // Message 4 is posted only when uiHandler is set; otherwise the update is silently
                // skipped.
                this.uiHandler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setServiceListener(DataSender dataSender) {
        try {
            this.dataSender = dataSender;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ButtonHandler getButtonHandler() {
        return this.buttonHandler;
    }

    /**
     * The second argument selects the parser: "createGroup" or "updateGroup". Any other value
     * returns an empty model from createGroupModel. On a missing key, the partly filled model
     * built so far is returned instead of null.
     */
    public final GroupModel parseJsonToPocGroup(JSONObject jSONObject, String str) {
        GroupModel groupModel = null;
        try {
            groupModel = GroupsManager.getInstance().createGroupModel();
            if (str.equals("createGroup")) {
                groupModel.setName(jSONObject.getString("groupName"));
                groupModel.setFavorite(jSONObject.getBoolean("favorite"));
                AvatarColorSource avatarColorSource = (AvatarColorSource) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
                if (avatarColorSource != null) {
                    avatarColorSource.setColor(jSONObject.getInt("color"));
                    avatarColorSource.setAvatar(jSONObject.getLong("avatar"));
                } else {
                    // Without a color cache service, color and avatar are kept on CallStateManager
                    // instead. Update requests skip this fallback.
                    CallStateManager.getInstance().setColor(jSONObject.getInt("color"));
                    CallStateManager.getInstance().setAvatar(jSONObject.getLong("avatar"));
                }
                JSONArray jSONArray = jSONObject.getJSONArray("members");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    Participant2 createMemberModel = GroupsManager.getInstance().createMemberModel();
                    createMemberModel.setName(jSONObject2.getString("subsName"));
                    String string = jSONObject2.getString("teluri");
                    // The number is taken without the "tel:" prefix. For example, "tel:1234" gives
                    // number "1234", while the URI keeps the full "tel:1234".
                    if (string != null && !string.equals("")) {
                        if (string.startsWith("tel:")) {
                            string = string.substring(4);
                        }
                        createMemberModel.setNumber(string);
                    }
                    createMemberModel.setUri(jSONObject2.getString("teluri"));
                    groupModel.addMember(createMemberModel);
                }
            } else if (str.equals("updateGroup")) {
                // Update requests build a plain GroupModel, not the manager's factory model, and
                // must carry an id.
                groupModel = new GroupModel();
                groupModel.setId(jSONObject.getString("id"));
                groupModel.setName(jSONObject.getString("groupName"));
                groupModel.setFavorite(jSONObject.getBoolean("favorite"));
                // memb is read only for broadcast groups and corporate pre-arranged subscriptions.
                // Other groups may omit it.
                if (jSONObject.getInt("groupAttrType") == GroupAttrType.ENUM_GRP_ATTR_BROADCAST.getValue()) {
                    groupModel.setGroupAttrType(GroupAttrType.ENUM_GRP_ATTR_BROADCAST);
                    groupModel.setMemberType(jSONObject.getInt("memb"));
                }
                AvatarColorSource avatarColorSource = (AvatarColorSource) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
                if (avatarColorSource != null) {
                    avatarColorSource.setColor(jSONObject.getInt("color"));
                    avatarColorSource.setAvatar(jSONObject.getLong("avatar"));
                }
                if (jSONObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED);
                } else if (jSONObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED);
                    groupModel.setMemberType(jSONObject.getInt("memb"));
                } else if (jSONObject.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_ALL.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_ALL);
                } else {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_INVALID_FILTER_TYPE);
                }
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Group SubscriptionType :: " + groupModel.getSubscriptionType());
                JSONArray jSONArray = jSONObject.getJSONArray("members");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    Participant2 createMemberModel = GroupsManager.getInstance().createMemberModel();
                    createMemberModel.setName(jSONObject2.getString("subsName"));
                    String string = jSONObject2.getString("teluri");
                    if (string != null && !string.equals("")) {
                        if (string.startsWith("tel:")) {
                            string = string.substring(4);
                        }
                        createMemberModel.setNumber(string);
                    }
                    createMemberModel.setUri(jSONObject2.getString("teluri"));
                    // An unknown privilegeType leaves the member's default privilege unchanged.
                    if (jSONObject2.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL.getValue()) {
                        createMemberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL);
                    } else if (jSONObject2.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR.getValue()) {
                        createMemberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
                    } else if (jSONObject2.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_INVALID.getValue()) {
                        createMemberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INVALID);
                    } else if (jSONObject2.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP.getValue()) {
                        createMemberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP);
                    } else if (jSONObject2.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER.getValue()) {
                        createMemberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
                    }
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", " -------------- Member PrivilegeType ------------- " + createMemberModel.getPrivilegeType());
                    groupModel.addMember(createMemberModel);
                }
                return groupModel;
            }
            return groupModel;
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----parseJsonToPocGroup() Exception " + e);
            return groupModel;
        }
    }
}
