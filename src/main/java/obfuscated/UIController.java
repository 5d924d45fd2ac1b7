/*
 * Ties the app's UI layer to the client's native callbacks, working through the one
 * AudioController instance that getInstance returns. Native events such as user checks, UAD config
 * updates, client-mode changes and incoming alerts arrive through the ClientCallbacks methods.
 * They become JSON or state changes, which go out through the sink and listener fields
 * (dataSender, contactDataSink, groupDataSink, pdsErrorSink) that the UI sets beforehand.
 * processOnSyncEnd is the main path after a forced sync: it moves CallStatus from 5 to 2, pushes
 * contacts, groups and TGSC lists to the sinks, replays emergency and alert state, and starts
 * history migration. handleServiceDeactivation tears that session state down again. Several
 * methods start their own threads, so the shared static flags and singletons they touch can be
 * read and written from more than one thread.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_USER_CHECK_TYPE;
import com.kn.jni.KN_UserCheckInfo;
import com.evtara.ptt.receivers.AlertRepeateReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;
import android.provider.Settings;
import com.kn.jni.KN_CLIENT_MODE_UPDATE;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;

public class UIController extends AudioController implements ClientCallbacks {

    /**
     * The one controller instance, typed as UIController so that members of both classes are
     * reached on it.
     */
    public static UIController getInstance() {
        return (UIController) AudioController.getInstance();
    }

    public static boolean appVisible;
    /**
     * Set by setUserEvalInfo, whatever that name suggests. The field holds the same array object
     * the caller passed, so later changes the caller makes to that array show up here as well.
     */
    public JSONArray mapConfigInfo;
    /**
     * Set together with the inherited callHandler in setVideoCallStatusObserver, so both fields
     * refer to one handler object.
     */
    public VideoCallHandler videoCallStatusObserver;
    public boolean loginPending;
    /**
     * Read in processOnSyncEnd: while it is false, each sync end asks EmergencyManager for the
     * emergency config again, as long as emergency call alerts are enabled.
     */
    public boolean emergencyConfigFetched;
    /**
     * When true at the end of processOnSyncEnd, it is cleared first and then the deferred
     * auto-login and repeat-alarm steps run, so they happen once per setting of the flag.
     */
    public boolean syncEndPending;
    public boolean deactivationPending;
    public boolean syncInProgress;
    /**
     * Only logged in processOnSyncEnd, right after the call state moves from 5 to 2.
     */
    public boolean waitTimerExpNotLogInState;
    /**
     * Set by setServiceListener, which also assigns the inherited cb. processOnSyncEnd checks it
     * for null before reporting. handleServiceDeactivation calls it directly inside a try, so when
     * it is null the deactivation report throws and the service-stop steps after it are skipped.
     */
    public DataSender dataSender;
    /**
     * Must be set before onUserCheckAlertReceived (INFO checks) or onUadConfigUpdate runs, since
     * both call it without a null check.
     */
    public PdsErrorSink pdsErrorSink;
    /**
     * Receives group, TGSC, extra-group, pending-regroup and ATG data. processOnSyncEnd and
     * getAtgConfig call it directly, so it must be set before a sync ends.
     */
    public GroupDataSink groupDataSink;
    /**
     * Receives the contact list once per sync end, always before the groups reach groupDataSink.
     */
    public ContactDataSink contactDataSink;
    public ButtonHandler buttonHandler;
    public TokenStore tokenStore;
    public ServiceComponent serviceComponent;
    public NotificationHandler notificationHandler;
    public RequestHandler requestHandler;

    /**
     * Runs handleModeFailure("TGSC_MODE") on a new named thread so the caller does not wait. The
     * outer catch only covers a failure to start the thread; exceptions inside the thread are
     * printed by the inner catch. handleTgscModeFailure does the same work on the calling thread.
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

    /**
     * Stores the observer in the inherited field; passing null clears it.
     */
    public void setCallStatusObserver(CallStatusObserver callStatusObserver) {
        this.callStatusObserver = callStatusObserver;
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----HS----- setCallStatusObserver ----- (SET)");
    }

    /**
     * Posts message 23 to uiHandler; what that message does is decided by the handler. With no
     * handler set, the call does nothing.
     */
    public void onUserLogin() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------- userLogin called ----------");
        try {
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(23);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only once CallStatus reports the service ready. It then reads the auto-recovery timer
     * value from AppContext and hands it to the contact service; before that point the call does
     * nothing. Any exception, including a null contact service, is logged and swallowed, so
     * callers never see a failure.
     */
    @Override
    public void checkAutoRecoveryTimer() {
        try {
            if (CallStatus.getInstance().isServiceReady()) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---Entering autoRecoveryTimer()---");
                new JSONObject();
                JSONObject autoRecoveryTimerValue = AppContext.getInstance().getAutoRecoveryTimerValue();
                LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_CALLED, "CALLED getAutoRecoveryTimerValue");
                // getInstance() returns this same singleton, so the value reaches this
                // controller's own contact service.
                getInstance().getContactService().setAutoRecoveryTimer(autoRecoveryTimerValue);
            }
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Exception:" + e.getMessage());
        }
    }

    /**
     * Returns the inherited btConnectionState field, whatever the method name suggests.
     */
    public BtConnectionState getAlertDialogManager() {
        return this.btConnectionState;
    }

    /**
     * Stores the listener in the inherited stateObserver field.
     */
    public void setStateObserver(StateObserver alertTypeListener) {
        this.stateObserver = alertTypeListener;
    }

    /**
     * Linear search of the type-check queue, comparing names with surrounding whitespace trimmed
     * on both sides, so " Alpha " matches "Alpha". If names repeat, the first match wins. An empty
     * list or no match gives null. A null str throws NullPointerException, which this method does
     * not catch.
     */
    public final GroupModel findGroupEntry(String str) {
        List typeCheckQueue = getTypeCheckQueue();
        for (int i = 0; i < typeCheckQueue.size(); i++) {
            // Each element is cast to GroupModel, so every entry in the queue must be one. An
            // entry whose name is null throws here.
            if (((GroupModel) typeCheckQueue.get(i)).getName().trim().equals(str.trim())) {
                return (GroupModel) typeCheckQueue.get(i);
            }
        }
        return null;
    }

    /**
     * A REQ check opens the user-check screen through ServiceManager. An INFO check is turned into
     * JSON by UiJsonHelper and sent to pdsErrorSink. Any other check type is only logged by the
     * entry and exit lines. A null check type throws, and the exception is not caught here.
     */
    @Override
    public void onUserCheckAlertReceived(String str, KN_UserCheckInfo kN_UserCheckInfo) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering OnUserCheckAlertReceived ------------");
        if (kN_UserCheckInfo.getEUserCheckType().equals(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_REQ)) {
            ServiceManager.getInstance().showUserCheck(str, null, false);
        } else if (kN_UserCheckInfo.getEUserCheckType().equals(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_INFO)) {
            this.pdsErrorSink.onUserCheckInfo(UiJsonHelper.buildUserCheckJson(str, kN_UserCheckInfo));
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting OnUserCheckAlertReceived------------");
    }

    /**
     * Stores the handler as the inherited activationHelper. getButtonHandler returns it, and
     * handleAlert uses it when FeatureFlags.logEnabled is set.
     */
    public void setAntiStealInfo(ButtonHandler alertDialogHolder) {
        this.activationHelper = alertDialogHolder;
    }

    /**
     * Stores the array as mapConfigInfo; the log text names the field, not the method.
     */
    public void setUserEvalInfo(JSONArray mapConfigInfo) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "setMapConfigInfo");
        this.mapConfigInfo = mapConfigInfo;
    }

    /**
     * Holds a partial wake lock, which keeps the CPU running while the screen may be off, until
     * something releases it. The power manager is fetched again on every call. A null context, or
     * a SecurityException from a missing wake-lock permission, is logged and leaves the lock as it
     * was.
     */
    public void acquireAndroidMWakeLock() {
        try {
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_ENTRY, "Called Android M acquireAndoidMwakelock()");
            this.powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            if (this.androidMWakeLock == null) {
                // The lock is created once and reused,
                // and it is acquired only when not already held, so repeated calls do not stack
                // acquisitions.
                this.androidMWakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "demoapp:Andoid M wakelock");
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

    /**
     * Pulls the current UAD config from the CDE service and forwards it to pdsErrorSink. A null
     * sink or service throws, and the exception is not caught here.
     */
    @Override
    public void onUadConfigUpdate() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onUADConfigUpdate ------------");
        this.pdsErrorSink.onUadConfig(((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getUadConfig());
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onUADConfigUpdate------------");
    }

    public void setTokenStore(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    /**
     * Runs when a forced sync ends, and the order of its steps matters. Contacts go out before
     * groups, and dataSender hears onSyncEnd only after both. TGSC and extra lists follow, then
     * ATG config, emergency state, the CallStatus change from 5 to 2, deferred login and alarms,
     * and last the database wait and history migration. The declared InterruptedException comes
     * from blocking on the local database open.
     */
    public void processOnSyncEnd(JSONObject syncStatus) throws InterruptedException {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd: ENUM_OPERATION_FORCE_SYNC_END");
        // [0] contacts, [1] groups
        JSONArray[] syncArrays = new JSONArray[2];
        // A single slot for the TGSC lists. It is filled only when TGSC is enabled; otherwise
        // onTgscListsSynced is never called and the slot stays null.
        JSONArray[] tgscArrays = new JSONArray[1];
        // State 8 is the activation-failed state named in the log. In that state nothing is synced
        // and no state is changed.
        if (CallStatus.getInstance().getState() == 8) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "UI state is STATE_ACTIVATION_FAILED so returning!");
            return;
        }
        // Marks the sync as in progress with state 5. The check near the end moves to 2 only if
        // the state is still 5, so a deactivation during the sync, which sets 8, is not
        // overwritten.
        CallStatus.getInstance().setState(5);
        CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        GroupsManager groupsManager = (GroupsManager) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        boolean tgscSupported = FeatureFlags3.tgscSupported;
        // The labeled block holds the whole list delivery. Everything after it, from the pending
        // regroups onward, runs in every case. When TGSC is supported, the TGSC settings are
        // refreshed before any list is read.
        syncLists: {
            if (tgscSupported) {
                if (!tgscSupported) {
                    break syncLists;
                }
                GlobalSettingsAgent.getInstance().refreshTgsc();
            }
            ContactsInterface contactsInterface = (ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
            try {
                // Contacts and groups are read together. If getContacts throws, groups are not
                // read either and both slots stay null. Those nulls are passed to the sinks below
                // unless a pending re-read fills them.
                syncArrays[0] = contactsInterface.getContacts();
                syncArrays[1] = groupsManager.getGroups();
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "isCblMigrationDone" + GlobalSettingsAgent.getInstance().isCblMigrationDone());
                // Groups are handed to migrateCblGroups while the CBL migration is not yet done,
                // before any sink sees them.
                if (!GlobalSettingsAgent.getInstance().isCblMigrationDone()) {
                    GlobalSettingsAgent.getInstance().migrateCblGroups(syncArrays[1]);
                }
            } catch (Exception e) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd Exception....");
                e.printStackTrace();
            }
            if (GlobalSettingsAgent.tgscEnabled) {
                tgscArrays[0] = cdeInterface.getTgscLists();
            }
            // While a contact sync is still pending, contacts are read a second time so the sink
            // gets the newest list. The pending flag is cleared after delivery whether or not the
            // re-read worked.
            if (CallStateManager.getInstance().isContactSyncPending()) {
                try {
                    syncArrays[0] = contactsInterface.getContacts();
                } catch (Exception e) {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "processOnSyncEnd Exception....");
                    e.printStackTrace();
                }
            }
            this.contactDataSink.onContactsSynced(syncArrays[0]);
            // Drops the array's reference to the delivered list; the contacts are not used again
            // in this method.
            syncArrays[0] = null;
            CallStateManager.getInstance().setContactSyncPending(false);
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "Contact Synced");
            // Groups follow the same pattern as contacts: re-read while a group sync is pending,
            // delivered, then the pending flag is cleared.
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
            // When dataSender is null, the sync-end status is simply not reported; the rest of the
            // method still runs.
            if (this.dataSender != null) {
                this.dataSender.onSyncEnd(syncStatus);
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
            // applyTgscMode runs whether TGSC support is on or off; when it is on, the TGSC
            // settings are refreshed again first. The group list is then sent once more.
            if (GlobalSettingsAgent.tgscEnabled) {
                boolean tgscSupportedNow = FeatureFlags3.tgscSupported;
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
        // Stored user regroups are sent only when there is at least one entry; null or an empty
        // array is skipped.
        JSONArray pendingGroups = groupsManager.getStoredUserRegroups();
        if (pendingGroups != null && pendingGroups.length() != 0) {
            this.groupDataSink.onPendingGroups(pendingGroups);
        }
        // With ATG support, the group list is sent again, the ATG config goes to groupDataSink,
        // and a repeating status timer starts with a 1000 ms delay and attempt 0. The permission
        // prompt shows at most once, because the shown flag is set right after showing.
        if (FeatureFlags3.atgSupported) {
            refreshGroupLists();
            getAtgConfig();
            refreshUi();
            startStatusTimer(true, 1000, 0);
            if (FeatureFlags3.promptSupported && GlobalSettingsAgent.promptEnabled && !SettingsManager.getInstance().isPromptShown() && PermissionPrompt.Companion.getInstance().isRequired()) {
                PermissionPrompt.Companion.getInstance().show();
                SettingsManager.getInstance().setPromptShown(true);
            }
            // The CDE config is applied through the profile handler, which is what
            // getConfigHandler returns.
            JSONObject cdeConfig = cdeInterface.getCdeConfig();
            getInstance().getConfigHandler().applyCdeConfig(cdeConfig);
        }
        try {
            if (GlobalSettingsAgent.emergencyCallAlertsEnabled && !this.emergencyConfigFetched) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "calling KN_GetConfigInfo for Emergency");
                EmergencyManager.Companion.getInstance().requestConfigInfo();
            } else {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Not calling KN_GetConfigInfo for Emergency");
            }
            if (GlobalSettingsAgent.emergencyCallAlertsEnabled) {
                // Rejoin info is replayed only when it is present and marked pending. It is
                // cleared only if it has isUserInEmrg set to false; if the key is missing or true,
                // the info is kept for the next sync end. For example, {"isUserInEmrg":false} is
                // cleared and {} is kept.
                if (EmergencyManager.rejoinInfo != null && EmergencyManager.rejoinPending) {
                    EmergencyManager.Companion.getInstance().sendRejoinInfoToUi(EmergencyManager.rejoinInfo);
                    if (EmergencyManager.rejoinInfo.has("isUserInEmrg") ? !EmergencyManager.rejoinInfo.getBoolean("isUserInEmrg") : false) {
                        EmergencyManager.rejoinInfo = null;
                    }
                }
                // While emergency alerts are enabled, the emergency state is refreshed and pushed
                // to the platform API on every sync end, even with no rejoin info.
                EmergencyManager.Companion.getInstance().refreshState();
                DroidApiManager.getInstance().updateEmergencyState();
            }
        } catch (Exception e) {
            LogHelper.error("com.fenmezo.ui.controller.UIController", "Error in emrgRejoinInfoToUI: " + e.getMessage());
        }
        // The data-init app event is recorded before the state check below, so it fires even when
        // the state is no longer 5.
        trackAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);
        if (CallStatus.getInstance().getState() == 5) {
            CallStatus.getInstance().setState(2);
            // Display state 9 is set only together with the move of CallStatus to 2.
            DisplayStatus.getInstance().setState(9);
            if (this.waitTimerExpNotLogInState) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController",
                        "--After sync timer expired : started wait timer with 0 delay--waitTimerExpNotLogInState" + this.waitTimerExpNotLogInState);
            }
        }
        // The deferred actions run once per pending flag, which is cleared first. Auto-login
        // starts only if the app is not active and auto-login is not disabled.
        if (this.syncEndPending) {
            this.syncEndPending = false;
            if (!AppStateManager.getInstance().isActive() && !GlobalSettingsAgent.autoLoginDisabled) {
                updateLoginState(true);
            }
            // && binds tighter than ||. The alarm is set when the alert queue is not empty and
            // either the repeat mode is 2, or the mode is 1 and repeatCounter is not 0. Mode 1
            // with a counter of 0 sets no alarm; mode 2 sets one whatever the counter is.
            if (PoCAlertQueue.getInstance().size() > 0 && (GlobalSettingsAgent.getInstance().getAlertRepeatMode() == 2 || GlobalSettingsAgent.getInstance().getAlertRepeatMode() == 1 && AlertRepeateReceiver.repeatCounter != 0)) {
                LogHelper.info("com.fenmezo.ui.controller.UIController",
                        "-----Set repeatAlarm after ENUM_OPERATION_FORCE_SYNC_END");
                getInstance().setRepeatingAlarm(PoCAlertQueue.getInstance().getLatestAlertType());
            }
        }
        // Lite mode skips the policy hook. Otherwise the policy gets the sync-end operation along
        // with the contacts cache.
        if (!AppMode.isLiteMode() && getInstance().getPolicy() != null) {
            getInstance().getPolicy().onOperation(PolicyOperation.ENUM_OPERATION_SYNC_END, ContactsManager.getInstance().getCache());
        }
        String version = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getVersion();
        VersionManager.getInstance().setVersion(version);
        // onSyncCompleted sets syncDone and posts a refresh, so the UI refresh is queued before
        // the blocking database wait below.
        onSyncCompleted();
        CbLiteInterface cbLiteInterface = (CbLiteInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        // Blocks the calling thread until the local database has opened, so the migration steps
        // below work on an open database; this is where InterruptedException can arise.
        if (cbLiteInterface != null && cbLiteInterface.getopenDataBaseObj() != null) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "await() calling in processOnSyncEnd ");
            cbLiteInterface.mopenDataBase().await();
        }
        GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
        // In CDE migration mode, PTT history is migrated at most once per user. The call is
        // skipped when the current user id is already in the migrated-users set. It is also
        // skipped when there is no CbLite service or the history is already migrated.
        // migrationPending is cleared only when that service exists and the history is not yet
        // migrated.
        if (settings.isCdeMigrationMode()) {
            if (cbLiteInterface != null && !GlobalSettingsAgent.getInstance().isCdeHistoryMigrated()) {
                if (!settings.getMigratedUsers().contains(AppContext.getInstance().getUserId())) {
                    settings.setMigrationStarted(true);
                    cbLiteInterface.doCdePttHistoryMigration(true);
                }
                settings.setMigrationPending(false);
            }
        } else {
            // Outside CDE migration mode there are two one-shot steps, each guarded by a started
            // flag: the PTX migration while the CBL migration is not done, and the history
            // migration once it is.
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "startPtxMigration" + settings.isCblMigrationDone() + " " + settings.isPtxMigrationStarted() + " " + settings.hasPreviousInstall());
            if (!settings.isCblMigrationDone()) {
                // Runs only for a previous install, and only once, since the started flag is set
                // before the work begins.
                if (!settings.isPtxMigrationStarted() && settings.hasPreviousInstall()) {
                    settings.setPtxMigrationStarted(true);
                    ArrayList allMigrationDocuments = cbLiteInterface.getAllMigrationDocuments("pttHistory");
                    // An empty, non-null pttHistory document list starts the CDE PTT history
                    // migration with false. A null result skips that call, but the PTX migration
                    // still starts.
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

    /**
     * Opens the URL in an external viewer with a VIEW intent. Nothing happens when there is no
     * context, and a null URL is only logged.
     */
    public void showTutorialScreen(String str) {
        try {
            if (this.context != null) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL is " + str);
                if (str != null) {
                    // For three specific package names, the URL is cut at the first '&':
                    // "a?id=5&m=x" becomes "a?id=5". A URL with no '&' is left whole, since split
                    // then returns the full string.
                    if (APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("sa.stcsc.forun") || APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("com.motorolasolutions.sfrdefaultmcptt") || APIAgent.getOrCreateInstance().getAppContext().getPackageName().equals("com.motorolasolutions.sfrmcptt")) {
                        str = str.split("&")[0];
                        LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL after split the modle name " + str);
                    }
                    String mimeTypeFromUrl = getMimeTypeFromUrl(str);
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "Tutorial URL mime Type " + mimeTypeFromUrl);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity may
                    // be called from a non-activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only a PDF mime type is set explicitly. For anything else, including an
                    // unknown type (null), only the data URI is set and the system picks the
                    // viewer from the URI.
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
            // If opening the tutorial throws, the error is only logged.
        }
    }

    /**
     * Reads the ATG config from the CDE service and hands it to groupDataSink; processOnSyncEnd
     * calls it when ATG is supported.
     */
    public void getAtgConfig() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "getATGconfig");
        JSONObject atgConfig = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getAtgConfig();
        this.groupDataSink.onAtgConfig(atgConfig);
    }

    public void setVideoCallStatusObserver(VideoCallHandler callHandler) {
        this.videoCallStatusObserver = callHandler;
        this.callHandler = callHandler;
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----HS----- setVideoCallStatusObserver ----- (SET)");
    }

    /**
     * Tears the session down after the service is deactivated. State 8 is set and the wait timers
     * are cancelled first. Then pending states, queued alerts, the agent session and receivers are
     * cleared, and the logged-in flag and session settings are reset. Only after that is the
     * deactivation reported to dataSender and the service stopped.
     */
    public final void handleServiceDeactivation(boolean isAdminDeactivated) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "----- handleServiceDeactivation ------" + isAdminDeactivated);
        CallStatus.getInstance().setState(8);
        DisplayStatus.getInstance().setState(37);
        // The Timer and its task are each cancelled and nulled behind a null check, so a second
        // deactivation finds nothing to cancel.
        if (this.waitTimer != null) {
            this.waitTimer.cancel();
            this.waitTimer = null;
        }
        if (this.waitTask != null) {
            this.waitTask.cancel();
            this.waitTask = null;
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_DEACTIVATED ---- ");
        // The pending-state set is emptied and left holding only 24, replacing anything queued
        // before.
        Set pendingStates = AppInitManager.getInstance().getPendingStates();
        pendingStates.clear();
        pendingStates.add(24);
        PoCAlertQueue.getInstance().clear();
        DroidApiManager.getInstance().closeAgentSession();
        // ServiceManager is stopped only when the settings enable it.
        if (GlobalSettingsAgent.serviceManagerEnabled) {
            ServiceManager.getInstance().stop();
        }
        AppInitManager.getInstance().resetSession();
        GlobalSettingsAgent.getInstance().setActivated(false);
        // Receivers are unregistered only when a receiver helper exists. Secondary receivers are
        // unregistered too when TGSC is supported or a secondary process is enabled.
        if (PttManager.Companion.getInstance().getReceiverHelper() != null) {
            PttManager.Companion.getInstance().getReceiverHelper().unregisterReceivers(getContext());
        }
        if ((FeatureFlags3.tgscSupported || GlobalSettingsAgent.getInstance().isSecondaryProcessEnabled()) && PttManager.Companion.getInstance().getReceiverHelper() != null) {
            PttManager.Companion.getInstance().getReceiverHelper().unregisterSecondaryReceivers(getContext());
        }
        // In user-less mode with login mode 2, the agent is kept running; in every other case it
        // is shut down. The same condition adds isExplicitViaUserLess to the report below.
        if (FeatureFlags3.userLessMode && SettingsManager.getInstance().getLoginMode() == 2) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
        } else {
            DroidApiManager.getInstance().shutdownAgent();
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "Cancel n/w loss tone repeat timer when subscriber is suspended");
        APIAgent.getOrCreateInstance().cancelRepeatTimer();
        GlobalSettingsAgent.getInstance().setLoggedIn(false);
        GlobalSettingsAgent.getInstance().clearSession();
        try {
            CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            JSONObject deactivationInfo = new JSONObject();
            // The report carries isAdminDeactivated and the CDE subscription type value. In
            // user-less mode with login mode 2, it also carries isExplicitViaUserLess=true.
            deactivationInfo.put("isAdminDeactivated", isAdminDeactivated);
            deactivationInfo.put("subscriptiontype", cdeInterface.getSubscriptionType().getValue());
            if (FeatureFlags3.userLessMode && SettingsManager.getInstance().getLoginMode() == 2) {
                deactivationInfo.put("isExplicitViaUserLess", true);
            }
            LogHelper.trace(LogHelper.TRACE_CATEGORY, LogHelper.TRACE_COMPONENT, LogHelper.TRACE_CALLED, "CALLED ENUM_STATE_DEACTIVATED " + deactivationInfo);
            // If this send throws, for example because dataSender is null, the outer catch logs it
            // and the service stop below does not run.
            this.dataSender.sendResponse(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED, ResultCode.ENUM_SUCCESS, deactivationInfo);
            try {
                // Stops the app service and then ends the app's secondary processes. A failure
                // here is logged by its own catch and does not undo the report already sent.
                DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), GlobalSettingsAgent.getServiceClass()));
                killSecondaryProcess();
            } catch (Exception e) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Exception in PTT application service to kill the secondary process before main process");
            }
        } catch (Exception e) {
            LogHelper.exception("com.fenmezo.ui.controller.UIController", e);
        }
    }

    /**
     * Posts message 4 to uiHandler when one is set; otherwise the call does nothing.
     */
    public void postStateUpdate() {
        try {
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null clears both the dataSender and cb fields.
     */
    public void setServiceListener(DataSender dataSender) {
        try {
            // The base class reads the same listener as cb.
            this.dataSender = this.cb = dataSender;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns activationHelper, the object set by setAntiStealInfo, not the buttonHandler field.
     */
    public ButtonHandler getButtonHandler() {
        return this.activationHelper;
    }

    /**
     * Builds a GroupModel from UI JSON for "createGroup" or "updateGroup"; any other operation
     * gets back the empty model from the factory. A missing key makes getString, getInt or
     * getBoolean throw JSONException, which is caught and logged, and the model filled so far is
     * returned. A null operation likewise returns the empty factory model.
     */
    public final GroupModel parseJsonToPocGroup(JSONObject groupJson, String operation) {
        GroupModel groupModel = null;
        try {
            groupModel = GroupsManager.getInstance().createGroupModel();
            if (operation.equals("createGroup")) {
                groupModel.setName(groupJson.getString("groupName"));
                groupModel.setFavorite(groupJson.getBoolean("favorite"));
                // Colour and avatar go to the colour cache helper when that service exists, and
                // otherwise to CallStateManager; they are not stored on the group model.
                AvatarColorSource avatarColorSource = (AvatarColorSource) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
                if (avatarColorSource != null) {
                    avatarColorSource.setColor(groupJson.getInt("color"));
                    avatarColorSource.setAvatar(groupJson.getLong("avatar"));
                } else {
                    CallStateManager.getInstance().setColor(groupJson.getInt("color"));
                    CallStateManager.getInstance().setAvatar(groupJson.getLong("avatar"));
                }
                JSONArray members = groupJson.getJSONArray("members");
                for (int i = 0; i < members.length(); i++) {
                    JSONObject member = members.getJSONObject(i);
                    GroupMember memberModel = GroupsManager.getInstance().createMemberModel();
                    memberModel.setName(member.getString("subsName"));
                    // The number drops a leading "tel:" while the URI keeps the full value, so
                    // "tel:1234" gives the number "1234" and the URI "tel:1234". An empty teluri
                    // sets no number but still sets the empty URI.
                    String number = member.getString("teluri");
                    if (number != null && !number.equals("")) {
                        if (number.startsWith("tel:")) {
                            number = number.substring(4);
                        }
                        memberModel.setNumber(number);
                    }
                    memberModel.setUri(member.getString("teluri"));
                    groupModel.addMember(memberModel);
                }
            } else if (operation.equals("updateGroup")) {
                // Update builds the model with new GroupModel() rather than the factory, replacing
                // the instance created above. It also sets the id, which create does not.
                groupModel = new GroupModel();
                groupModel.setId(groupJson.getString("id"));
                groupModel.setName(groupJson.getString("groupName"));
                groupModel.setFavorite(groupJson.getBoolean("favorite"));
                // Broadcast groups also take the memb member type. Other attribute types leave
                // both the attribute and the member type unset.
                if (groupJson.getInt("groupAttrType") == GroupAttrType.ENUM_GRP_ATTR_BROADCAST.getValue()) {
                    groupModel.setGroupAttrType(GroupAttrType.ENUM_GRP_ATTR_BROADCAST);
                    groupModel.setMemberType(groupJson.getInt("memb"));
                }
                AvatarColorSource avatarColorSource = (AvatarColorSource) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
                if (avatarColorSource != null) {
                    avatarColorSource.setColor(groupJson.getInt("color"));
                    avatarColorSource.setAvatar(groupJson.getLong("avatar"));
                }
                // subscriptionType maps to one of three filter types; any other value becomes
                // ENUM_INVALID_FILTER_TYPE. Only the corporate pre-arranged type also reads memb.
                if (groupJson.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_PRE_ARRANGED);
                } else if (groupJson.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED);
                    groupModel.setMemberType(groupJson.getInt("memb"));
                } else if (groupJson.getInt("subscriptionType") == GroupFilterType.ENUM_GROUP_FILTER_ALL.getValue()) {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_GROUP_FILTER_ALL);
                } else {
                    groupModel.setSubscriptionType(GroupFilterType.ENUM_INVALID_FILTER_TYPE);
                }
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "Group SubscriptionType :: " + groupModel.getSubscriptionType());
                JSONArray members = groupJson.getJSONArray("members");
                for (int i = 0; i < members.length(); i++) {
                    JSONObject member = members.getJSONObject(i);
                    GroupMember memberModel = GroupsManager.getInstance().createMemberModel();
                    memberModel.setName(member.getString("subsName"));
                    String number = member.getString("teluri");
                    if (number != null && !number.equals("")) {
                        if (number.startsWith("tel:")) {
                            number = number.substring(4);
                        }
                        memberModel.setNumber(number);
                    }
                    memberModel.setUri(member.getString("teluri"));
                    // Each known privilegeType value maps to its enum. An unknown value leaves the
                    // member's privilege type unchanged from what createMemberModel gave it.
                    if (member.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL.getValue()) {
                        memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_NORMAL);
                    } else if (member.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR.getValue()) {
                        memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_SUPERVISOR);
                    } else if (member.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_INVALID.getValue()) {
                        memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INVALID);
                    } else if (member.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP.getValue()) {
                        memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_INTER_OP);
                    } else if (member.getInt("privilegeType") == MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER.getValue()) {
                        memberModel.setPrivilegeType(MemberPrivilegeType.ENUM_PRIVILEGE_DISPATCHER);
                    }
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", " -------------- Member PrivilegeType ------------- " + memberModel.getPrivilegeType());
                    groupModel.addMember(memberModel);
                }
                return groupModel;
            }
            return groupModel;
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "-----parseJsonToPocGroup() Exception " + e);
            return groupModel;
        }
    }

    /**
     * Returns the inherited cachedState field.
     */
    public StateListener getCachedState() {
        return this.cachedState;
    }

    /**
     * Handles an incoming alert. Being synchronized, alerts pass through one at a time, including
     * the 500 ms sleeps in the missed-call cases, so a second alert waits for the first. With
     * FeatureFlags.logEnabled, the alert becomes JSON for the button handler. On UI-alert devices
     * with transmit off, it is only queued and shown. Otherwise, in init state 2 or 5, each alert
     * type chooses tone, vibration, display and queueing from its play mode. Any exception is
     * printed and the alert is dropped.
     */
    @Override
    public synchronized void handleAlert(AlertInfo alertInfo) {
        try {
            if (FeatureFlags.logEnabled) {

                final JSONObject jsonObject = new JSONObject();

                // IPA and missed-call alerts fill the same six fields. Emergency alerts add their
                // alert type, reasons and target. SM alerts carry only the payload under "data".
                // Any other type sends an empty object.
                if (alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                    || alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                    jsonObject.put("teluri", alertInfo.getId());
                    jsonObject.put("name", alertInfo.getSender());
                    jsonObject.put("displayName", alertInfo.getDisplayName());
                    jsonObject.put("alertType", alertInfo.getAlertType().getValue());
                    jsonObject.put("callType", alertInfo.getCallType().getValue());
                    jsonObject.put("timeStamp", alertInfo.getTimeMillis());
                } else if (alertInfo.getAlertType() == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                    final EmergencyAlert emerAlert = (EmergencyAlert) alertInfo;
                    jsonObject.put("teluri", emerAlert.getId());
                    jsonObject.put("name", emerAlert.getSender());
                    jsonObject.put("displayName", emerAlert.getDisplayName());
                    jsonObject.put("alertType", emerAlert.getAlertType().getValue());
                    jsonObject.put("callType", emerAlert.getCallType().getValue());
                    jsonObject.put("timeStamp", emerAlert.getTimeMillis());
                    jsonObject.put("emrgAlertType", emerAlert.getEmergencyAlertType());
                    jsonObject.put("emrgStartReason", emerAlert.getStartReason());
                    jsonObject.put("emrgCancelReason", emerAlert.getCancelReason());

                    jsonObject.put("targetType", emerAlert.getTargetType());
                    jsonObject.put("targetId", emerAlert.getTargetId());
                } else if (alertInfo.getAlertType() == AlertType.ENUM_ALERT_TYPE_SM) {
                    final SmAlert smAlert = (SmAlert) alertInfo;
                    jsonObject.put("data", smAlert.getPayload());
                }

                LogHelper.logAlaIfEnabled(LogHelper.PLUGIN_PLT_TAG, LogHelper.CPLT_TAG, LogHelper.PLT_EXTLIB_TAG, "displayPocAlert");
                // setAntiStealInfo must have been called first; otherwise this throws and the
                // outer catch prints it.
                getButtonHandler().processAlertJson(jsonObject);

            } else {
                // overlayMissing is updated on every alert that takes this path. The else-if test
                // is the negation of the first, so exactly one branch applies.
                if (Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags.overlayMissing = false;
                } else if (!Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags.overlayMissing = true;
                }
                // On UI-alert devices with transmit off, IPA, missed-call and missed video-call
                // alerts that the settings allow are only queued and shown. No tones play on this
                // path, and other alert types are dropped.
                if(DeviceSpecificConfiguration.isUiAlertSupported()
                        && !CallStateManager.getInstance().isTransmitEnabled()) {
                    // An IPA also sends ENUM_EVENT_IPA_RECEIVED_REQ over the transport, even when
                    // the settings disallow IPAs.
                    if(alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT ){
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Fenmezo Accessory Cmd Receiver:"+ "ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                        TransportInterface transportInterface = (TransportInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_TRANSPORT_INTERFACE);
                        EventRequest eventRequest = EventRequest.ENUM_EVENT_IPA_RECEIVED_REQ;
                        transportInterface.sendRequest(eventRequest);
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fenmezo Accessory Cmd Receiver: " + "EnumEventRequests " +eventRequest);
                    }
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- In Force SYNC Add to Queue Only -----");
                    if ((alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT) && (GlobalSettingsAgent.getInstance().isIpaAllowed(context)))
                    {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                            LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    } else if ((alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) && (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context))) {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                            LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    }
                    else if ((alertInfo.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) && (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context))) {
                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                        if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                            LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().showAlert(context,alertInfo.getId(),alertInfo.getSender(),alertInfo.getAlertType(),true,alertInfo.getCallType());
                        }
                    }
                }
                else {
                    // Alerts are processed only when AppInitState is 2 or 5; in any other state
                    // the alert is dropped without being queued.
                    if ((AppInitState.getInstance().getState() == 2)
                        || (AppInitState.getInstance().getState() == 5)) {
                        switch (alertInfo.getAlertType()) {
                            case ENUM_INSTANT_PERSONAL_ALERT:
                                // IPA tone play mode 3 drops the alert at once. Mode 1 plays the
                                // tone, or records the alert type when busy, and stops there
                                // without showing or queueing the alert; mode 1 while busy also
                                // sets suppressAlerts. Other modes go on to show and queue the
                                // alert.
                                if (SettingsManager.getInstance().getIpaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                // tonePlayed is reset for this alert, and set back to true below
                                // when IPAs are not allowed.
                                CallStateManager.getInstance().setTonePlayed(false);
                                if (GlobalSettingsAgent.getInstance().isIpaAllowed(context)) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- Recvd IPA --- URI = " + alertInfo.getId()
                                        + " Name = Tag-NAME:(" + alertInfo.getSender() + ")");

                                    // With PTT enabled, both the IPA pending flag and the IPA UI
                                    // flag are set before the tone decision.
                                    if (GlobalSettingsAgent.pttEnabled) {
                                        GlobalSettingsAgent.ipaPendingFlag = true;
                                        GlobalSettingsAgent.ipaUiFlag = true;
                                    }

                                    // Every allowed IPA sends ENUM_EVENT_IPA_RECEIVED_REQ over the
                                    // transport before the tone decision.
                                    if (alertInfo.getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Fenmezo Accessory Cmd Receiver: "+ "ENUM_INSTANT_PERSONAL_ALERT --- ENUM_EVENT_IPA_RECEIVED_REQ ");
                                        TransportInterface transportInterface = (TransportInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_TRANSPORT_INTERFACE);
                                        EventRequest eventRequest = EventRequest.ENUM_EVENT_IPA_RECEIVED_REQ;
                                        transportInterface.sendRequest(eventRequest);
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fenmezo Accessory Cmd Receiver: " + "EnumEventRequests " +eventRequest);
                                    }
                                    // Busy check: an active call that is not ambient, a video
                                    // call, a GSM call, PTX recording, active PTX, call status 3,
                                    // or emergency state. The first term reduces to isActiveCall()
                                    // && !isAmbientCallActive(), so an ambient call alone does not
                                    // count as busy. When busy, no tone plays and the alert type
                                    // is recorded in CallStateManager instead.
                                    if ((CallStateManager.getInstance().isActiveCall() &&
                                        (!CallStateManager.getInstance().isActiveCall() || !CallStateManager.getInstance().isAmbientCallActive())) ||
                                        CallStateManager.getInstance().isVideoCallActive() ||
                                        CallStateManager.getInstance().isDeviceOnGsmCall() ||
                                        CallStateManager.getInstance().isPtxRecordingStarted() ||
                                        GlobalSettingsAgent.ptxActive ||
                                        CallMonitor.getInstance().getCallStatus() == 3
                                        || EmrgCallsManager.emergencyState) {
                                        CallStateManager.getInstance().setAlertType(AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue());
                                    } else {
                                        playIpaAlertTone();
                                        if (SettingsManager.getInstance().getIpaTonePlayMode() == 1) {
                                            break;
                                        }
                                    }

                                    if (SettingsManager.getInstance().getIpaTonePlayMode() == 1) {
                                        GlobalSettingsAgent.suppressAlerts = true;
                                        return;
                                    }

                                    // With no alertHolder, the alert is queued instead of handed
                                    // over; in both cases the event handler, if set, is asked to
                                    // show it.
                                    if (alertHolder != null) {
                                        alertHolder.handleAlert(alertInfo);
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "---- mAlertReceiver NULL Add to Queue Only -----");
                                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    }
                                    if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                                        LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().showAlert(
                                            context, alertInfo.getId(), alertInfo.getSender(),
                                            alertInfo.getAlertType(), true, alertInfo.getCallType());
                                    }

                                    // The pending-alert notification goes to the platform API only
                                    // when PTT calls are enabled and PTT is not disabled.
                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                        && !GlobalSettingsAgent.pttDisabled) {
                                        APIAgent.getOrCreateInstance().notifyPendingAlert();
                                    }
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(true);
                                LogHelper
                                    .logFormatted("com.fenmezo.ui.controller.UIController", "---- IPA Rcvd; Notification Disabled -----");
                                break;

                            // Missed-call alerts use the MCA tone play mode, and mode 3 drops them
                            // at once. The 500 ms sleep holds this synchronized method, so any
                            // other alert is delayed too.
                            case ENUM_CALL_ALERT_TYPE_MISSED:
                                if (SettingsManager.getInstance().getMcaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(false);
                                Thread.sleep(500L);

                                // The alert goes on unless headset mode or an active BT headset
                                // coincides with pttMode 2. In that case tonePlayed is set and the
                                // method returns without showing or queueing. For example, headset
                                // mode on with pttMode 1 still goes on.
                                if ((!FeatureFlags.headsetModeEnabled
                                    && !GlobalSettingsAgent.getInstance().isBtHeadsetActive())
                                    || GlobalSettingsAgent.pttMode != 2
                                    || alertInfo.getAlertType() != AlertType.ENUM_CALL_ALERT_TYPE_MISSED) {
                                    // A null display name falls back to the sender; the display
                                    // name is used below only for pre-arranged group calls.
                                    String displayName = alertInfo.getDisplayName();
                                    if (displayName == null) {
                                        displayName = alertInfo.getSender();
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "----------Display Name is " + alertInfo.getSender()
                                                + "----------");
                                    }

                                    if (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context)) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "-- Recvd Missed Call --- URI = " + alertInfo.getId()
                                                + " Name = Tag-NAME:(" + alertInfo.getSender()
                                                + ") DisplayName = Tag-NAME:(" + displayName + ")");
                                        // Same busy check as for IPAs. When busy, the MCA alert
                                        // type is recorded and no tone plays.
                                        if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || CallStateManager.getInstance().isPtxRecordingStarted()
                                            || GlobalSettingsAgent.ptxActive
                                            || CallMonitor.getInstance().getCallStatus() == 3
                                            || EmrgCallsManager.emergencyState) {
                                            CallStateManager.getInstance().setAlertType(
                                                AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue());
                                        } else {
                                            // With headset mode and an active BT headset, the tone
                                            // plays only if BT alerts are enabled. For one
                                            // specific package, it is posted 700 ms later on
                                            // mainHandler, after any earlier pending post is
                                            // removed, so only one tone is scheduled.
                                            if (FeatureFlags.headsetModeEnabled && GlobalSettingsAgent
                                                .getInstance()
                                                .isBtHeadsetActive()) {
                                                if (FeatureFlags.headsetModeEnabled && GlobalSettingsAgent
                                                    .getInstance()
                                                    .isBtAlertEnabled()) {
                                                    if (context.getPackageName()
                                                        .equals("com.blink.ptt")) {
                                                        // the tone is played later by the timeout runnable
                                                        mainHandler.removeCallbacks(playMcaRunnable);
                                                        mainHandler.postDelayed(playMcaRunnable, 700L);
                                                    } else {
                                                        playMissedAlertTone();
                                                    }
                                                }
                                            } else {
                                                // Otherwise, for that same package with a connected
                                                // BT headset and the BT key enabled, the tone is
                                                // posted 2000 ms later. In every other case it plays
                                                // now, unless the MCA mode is 2.
                                                BluetoothHeadsetState bluetoothHeadsetState =
                                                    DroidApiManager.getInstance()
                                                        .getBluetoothHeadsetState();
                                                if (context.getPackageName().equals("com.blink.ptt")
                                                        && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                                                        && GlobalSettingsAgent.getInstance().isBtKeyEnabled()) {
                                                    // the tone is played later by the timeout runnable
                                                    mainHandler.removeCallbacks(playMcaRunnable);
                                                    mainHandler.postDelayed(playMcaRunnable, 2000L);
                                                } else if (SettingsManager.getInstance().getMcaTonePlayMode() != 2)
                                                {
                                                    playMissedAlertTone();
                                                }
                                            }

                                            // MCA mode 1 stops after the tone, without showing or
                                            // queueing the alert; the mode 1 check below covers
                                            // the busy path and also sets suppressAlerts.
                                            if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                                break;
                                            }
                                            LogHelper.logStackTrace(
                                                    "UI should play the missed call tone", null);
                                        }

                                        if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                            return;
                                        }

                                        if (alertHolder != null) {
                                            alertHolder.handleAlert(alertInfo);
                                        } else {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "---- mAlertReceiver NULL Add to Queue Only -----");
                                            PoCAlertQueue.getInstance()
                                                .addPersonalAlert(alertInfo);
                                        }

                                        // Pre-arranged group calls are shown with the display name
                                        // (or its sender fallback); other call types show the
                                        // sender.
                                        if (alertInfo.getCallType() ==
                                            CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
                                            if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                                                LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(), displayName,
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        } else {
                                            if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                != null) {
                                                LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(),
                                                        alertInfo.getSender(),
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        }

                                        if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                            && !GlobalSettingsAgent.pttDisabled) {
                                            APIAgent.getOrCreateInstance().notifyPendingAlert();
                                        }
                                        break;
                                    }
                                    CallStateManager.getInstance().setTonePlayed(true);
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---- Missed call Rcvd; Notification Disabled -----");
                                    break;
                                }
                                // Reached when headset mode or an active BT headset coincides with
                                // pttMode 2. The alert is marked as having had its tone and is
                                // neither shown nor queued.
                                CallStateManager.getInstance().setTonePlayed(true);
                                return;

                            // Missed video calls follow the missed-call flow with three
                            // differences. The busy check leaves out PTX recording, active PTX and
                            // call status 3. The headset branch plays the tone at once when BT
                            // alerts are enabled. The pending-alert notification is skipped while
                            // a video call is active.
                            case ENUM_CALL_ALERT_TYPE_MCVIDEO:
                                if (SettingsManager.getInstance().getMcaTonePlayMode() == 3)
                                {
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(false);
                                Thread.sleep(500L);

                                if ((!FeatureFlags.headsetModeEnabled
                                    && !GlobalSettingsAgent.getInstance().isBtHeadsetActive())
                                    || GlobalSettingsAgent.pttMode != 2
                                    || alertInfo.getAlertType() != AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) {
                                    String displayName = alertInfo.getDisplayName();
                                    if (displayName == null) {
                                        displayName = alertInfo.getSender();
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "----------Display Name is " + alertInfo.getSender()
                                                + "----------");
                                    }

                                    if (GlobalSettingsAgent.getInstance().isMissedCallAllowed(context)) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "-- Recvd Missed Video Call --- URI = " + alertInfo.getId()
                                                + " Name = Tag-NAME:(" + alertInfo.getSender()
                                                + ") DisplayName = Tag-NAME:(" + displayName + ")");

                                        if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || EmrgCallsManager.emergencyState) {
                                            CallStateManager.getInstance().setAlertType(
                                                AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO.getValue());
                                        } else {
                                            boolean headsetMode = FeatureFlags.headsetModeEnabled;
                                            if (!headsetMode) {
                                                BluetoothHeadsetState mBluetoothHeadsetState =
                                                    DroidApiManager.getInstance()
                                                        .getBluetoothHeadsetState();
                                                if (context.getPackageName()
                                                    .equals("com.blink.ptt")
                                                    && mBluetoothHeadsetState
                                                    .equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                                                    && GlobalSettingsAgent.getInstance()
                                                    .isBtKeyEnabled()) {
                                                    // the tone is played later by the timeout runnable
                                                    mainHandler.removeCallbacks(playMcaRunnable);
                                                    mainHandler.postDelayed(playMcaRunnable, 2000L);
                                                } else if (SettingsManager.getInstance()
                                                    .getMcaTonePlayMode() != 2)
                                                {
                                                    playMissedAlertTone();
                                                }
                                            } else if (headsetMode
                                                && GlobalSettingsAgent.getInstance()
                                                .isBtAlertEnabled()) {
                                                playMissedAlertTone();
                                            }
                                            if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                                break;
                                            }
                                            LogHelper.logStackTrace(
                                                    "UI should play the missed call tone", null);
                                        }

                                        if (SettingsManager.getInstance().getMcaTonePlayMode() == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                            return;
                                        }

                                        if (alertHolder != null) {
                                            alertHolder.handleAlert(alertInfo);
                                        } else {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "---- mAlertReceiver NULL Add to Queue Only -----");
                                            PoCAlertQueue.getInstance()
                                                .addPersonalAlert(alertInfo);
                                        }

                                        // Pre-arranged group video calls are shown with the
                                        // display name; other call types show the sender.
                                        if (alertInfo.getCallType() ==
                                            CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL) {
                                            if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                                                LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(), displayName,
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        } else {
                                            if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                != null) {
                                                LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler()
                                                    .showAlert(context, alertInfo.getId(),
                                                        alertInfo.getSender(),
                                                        alertInfo.getAlertType(), true, alertInfo.getCallType());
                                            }
                                        }

                                        if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled
                                            && !GlobalSettingsAgent.pttDisabled
                                            && !CallStateManager.getInstance()
                                            .isVideoCallActive()) {
                                            APIAgent.getOrCreateInstance().notifyPendingAlert();
                                        }
                                        break;
                                    }
                                    CallStateManager.getInstance().setTonePlayed(true);
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---- Missed call Rcvd; Notification Disabled -----");
                                    break;
                                }
                                CallStateManager.getInstance().setTonePlayed(true);
                                return;
                            // Emergency alerts act only when the emergency tone mode is neither 1
                            // nor 3. The alert repeat is cancelled first, mode 2 vibrates for 1000
                            // ms when vibration is allowed and no GSM call is up, and the alert is
                            // handed to alertHolder or queued. No tone is played on this path.
                            case ENUM_ALERT_TYPE_EMERGENCY:
                                if ((SettingsManager.getInstance()
                                    .getEmergencyTonePlayMode() != 1)
                                    && (SettingsManager.getInstance().getEmergencyTonePlayMode() != 3)) {
                                    stopAlarmCountDown();
                                    if (SettingsManager.getInstance().getEmergencyTonePlayMode() == 2
                                        && GlobalSettingsAgent.getInstance().isVibrateAllowed()
                                        && !CallStateManager.getInstance().isDeviceOnGsmCall()) {
                                        try {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                                "Platform vibrate for emergency alert: Urgent alert: 2");
                                            APIAgent.getOrCreateInstance().vibrateDevice(1000);
                                        } catch (Exception e) {
                                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Platform vibrate for emergency alert: Exception"
                                                + e.getMessage());
                                        }
                                    }
                                    if (alertHolder != null) {
                                        alertHolder.handleAlert(alertInfo);
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                            "---- mAlertReceiver NULL Add to Queue Only -----");
                                        PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    }

                                    // The alert is cast to EmergencyAlert here and below, so an
                                    // alert of this type must be an EmergencyAlert; otherwise the
                                    // ClassCastException ends in the outer catch.
                                    GeneralUtilAccessor.setCallSession((EmergencyAlert) alertInfo);
                                    if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                                        LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().onEmergencyAlertShown(context,true);
                                    }

                                    // With PTT calls and PTT enabled: if PTT is not disabled, the
                                    // sub LCD gets the emergency alert type. If PTT is disabled
                                    // and the alert is a cancel, the UI callback instead gets the
                                    // str_ptt_call title, the str_sub_lcd_end_call subtext and
                                    // status 1.
                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled) {
                                        if (!GlobalSettingsAgent.pttDisabled) {
                                            APIAgent.getOrCreateInstance().notifySubLcdEmergency(KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) alertInfo).getEmergencyAlertType()));
                                            break;
                                        }
                                        if (KN_EMERGENCY_ALERT_TYPE.swigToEnum(((EmergencyAlert) alertInfo).getEmergencyAlertType()) == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL) {
                                            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setTitleText(StringResources.getInstance().getString("str_ptt_call"));
                                            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setSubText(StringResources.getInstance().getString("str_sub_lcd_end_call"));
                                            LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback().setStatus(1);
                                        }
                                    }
                                }
                                break;

                            case ENUM_ALERT_TYPE_SM:

                                // Tracing the two mode tests below: 0 and 1 try the tone, 2
                                // vibrates if allowed, and other values skip both; 0 and 2 also
                                // display. So 0 gives tone and display, 1 tone only, 2 vibration
                                // and display, and 3 only the log lines.
                                int smAlertToneMode = SettingsManager.getInstance().getIntSetting("smAlertMode", DefaultSettings.DEFAULT_SM_ALERT_MODE);

                                if(smAlertToneMode != 3) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and alerts are not disabled -----");
                                }

                                if (smAlertToneMode != 0 && smAlertToneMode != 1) {
                                    if (smAlertToneMode != 2) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and tones are disabled -----");
                                    } else if (GlobalSettingsAgent.getInstance().isVibrateAllowed() && !CallStateManager.getInstance().isDeviceOnGsmCall()) {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "When OSM is set to display only, vibrate the device");
                                        DroidApiManager.getInstance().vibrate(1000);
                                    }
                                } else {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to play tone -----");
                                    CallStateManager.getInstance().setTonePlayed(false);
                                    // When busy, no tone plays now, the SM alert type is recorded,
                                    // and mode 1 also sets suppressAlerts. When not busy,
                                    // tonePlayed is set before the incoming tone plays.
                                    if ((CallStateManager.getInstance().isActiveCall()
                                            && (!CallStateManager.getInstance().isActiveCall()
                                            || !CallStateManager.getInstance().isAmbientCallActive()))
                                            || CallStateManager.getInstance().isVideoCallActive()
                                            || CallStateManager.getInstance().isDeviceOnGsmCall()
                                            || CallStateManager.getInstance().isPtxRecordingStarted()
                                            || GlobalSettingsAgent.ptxActive
                                            || CallMonitor.getInstance().getCallStatus() == 3
                                            || EmrgCallsManager.emergencyState) {
                                        CallStateManager.getInstance().setAlertType(AlertType.ENUM_ALERT_TYPE_SM.getValue());
                                        if (smAlertToneMode == 1) {
                                            GlobalSettingsAgent.suppressAlerts = true;
                                        }
                                    } else {
                                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to playing tone -----");
                                        CallStateManager.getInstance().setTonePlayed(true);
                                        DroidApiManager.getInstance().playIncomingTone(1L);
                                    }
                                }

                                if(smAlertToneMode != 0 && smAlertToneMode != 2) {
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and display disabled -----");
                                    break;
                                }
                                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- SM Recieved and attempting to display notification -----");
                                // With an alertHolder, the alert is handed over and a notification
                                // is added with the pending presence icon; the state that call
                                // returns is stored on the alert. When PTT is available, the sub
                                // LCD shows it too; otherwise it is also queued. With no
                                // alertHolder, it is only queued.
                                if (alertHolder != null) {
                                    alertHolder.handleAlert(alertInfo);

                                    int iconId;
                                    PresenceState presenceState;

                                    if (DeviceSpecificConfiguration.isVectorPresenceSupported()) {
                                        // getIdentifier returns 0 when the drawable is not found,
                                        // so a missing resource gives icon id 0 rather than an
                                        // exception. The vector or plain icon follows device
                                        // support.
                                        iconId = DroidApiManager.getContext().getResources().getIdentifier("presence_sb_pending_vector", "drawable", DroidApiManager.getContext().getPackageName());
                                        presenceState = PresenceState.ENUM_PRESENCE_PENDING_VECTOR;
                                    } else {
                                        iconId = DroidApiManager.getContext().getResources().getIdentifier("presence_sb_pending", "drawable", DroidApiManager.getContext().getPackageName());
                                        presenceState = PresenceState.ENUM_PRESENCE_PENDING;
                                    }

                                    if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                                        alertInfo.setState(LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().addNotification(iconId, alertInfo.getDetail(),
                                                alertInfo.getSubtitle(), System.currentTimeMillis(), true, null,
                                                1000L, presenceState.toString()));

                                    }

                                    if (FeatureFlags.pttCallEnabled && GlobalSettingsAgent.pttEnabled && !GlobalSettingsAgent.pttDisabled) {
                                        APIAgent.getOrCreateInstance().putNotificationOnSubLcd(alertInfo.getDetail(), alertInfo.getSubtitle(), alertInfo.getSender());
                                        break;
                                    }
                                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- IS_PTT_CALL_ACTIVE is true, Add to Queue Only -----");
                                    PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                    break;
                                }
                                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- mAlertReceiver ENUM_ALERT_TYPE_SM NULL Add to Queue Only -----");
                                PoCAlertQueue.getInstance().addPersonalAlert(alertInfo);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the request to the CDE service. Only ENUM_FAILURE makes the UI callback release its
     * resources; any other result leaves them held.
     */
    public void sendCdeRequest(CdeRequest cdeRequest, boolean compress) {
        final CdeInterface cdeInterface =
                (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (ResultCode.ENUM_FAILURE == cdeInterface.submitRequest(cdeRequest, compress))
        {
            uiCallback.releaseResources();
        }

    }

    /**
     * Sets the CDE dynamic tone play mode on a new thread so the caller does not wait. A
     * non-success result is only logged and never reaches the caller. The registered CDE service
     * is cast to CdeToneInterface, so it must implement that interface.
     */
    public void setDynamicTonePlayMode(boolean dynamic) {
        try {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- setDynamicTonePlayMode ---");
                    Thread.currentThread().setName("setDynamicTonePlayMode Thread");
                    try {
                        final CdeToneInterface toneInterface =
                                (CdeToneInterface) ServiceRegistry
                                        .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                        if (toneInterface.setDynamicTonePlayMode(dynamic) != ResultCode.ENUM_SUCCESS) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- setDynamicTonePlayMode Failed---");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            new Thread(r).start();
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- setDynamicTonePlayMode ---" + ex.getMessage());
        }
    }

    /**
     * Forwards the new state to BtEventManager; nothing is stored here.
     */
    public void onBluetoothConnectionStateChanged(BtConnectionState connState) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onBTConnectionStateChanged: " + connState);
        BtEventManager.getInstance().updateConnectionState(connState);
    }
    
    /**
     * The main work runs on a thread named ClientTypeChange. Meanwhile the calling thread, when
     * the call status is not -1 and LMR mode is enabled, closes the in-app camera. The two run
     * concurrently, with no ordering between them.
     */
    @Override
    public void onClientModeChanged(KN_CLIENT_MODE_UPDATE type) {
        try {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_CONFIG_SUB_CLIENT_TYPE_CHANGE  ---");

                    // On the worker thread, the call-active flag and keyguard are handled first,
                    // and then the event handler learns that the context is ready.
                    CallStateManager.getInstance().setCallActiveFlag(true);
                    AppInitManager.getInstance().manageKeyguard();

                    if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                        LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().onContextReady(
                            UIController.this.getContext());
                    }

                    // Only the LMR-to-hybrid change clears queued SM alerts.
                    if (type.equals(KN_CLIENT_MODE_UPDATE.KN_CLIENT_MODE_UPDATE_FROM_LMR_TO_HYBRID))
                    {
                        PoCAlertQueue.getInstance().clearAllAlertsOfType(AlertType.ENUM_ALERT_TYPE_SM);
                    }

                    // The synced call record is replaced by an array holding one empty array,
                    // [[]]; a failure here is only logged.
                    try {
                        JSONArray dummyJsonArray = new JSONArray();
                        dummyJsonArray.put(new JSONArray());
                        GlobalSettingsAgent.setSyncCallRecord(dummyJsonArray);
                    } catch (Exception ex) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception while setting null into setSyncCallRecord");
                    }

                    // The UI callback gets the enum's ordinal, so its numbers follow the
                    // declaration order of KN_CLIENT_MODE_UPDATE.
                    UIController.this.uiCallback.setClientMode(type.ordinal());
                    // A saved call is restored only when both the JSON and the flag are set;
                    // restoreCallState then clears them.
                    if (GlobalSettingsAgent.pendingCallJson != null && GlobalSettingsAgent.pendingCallFlag) {
                        UIController.this.restoreCallState(GlobalSettingsAgent.pendingCallJson, GlobalSettingsAgent.pendingCallFlag);
                    }
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------Calling unregisterPTTRockerIntent on client type change---");
                    // The PTT rocker intent is unregistered before resetAfterClientChange resets
                    // UI state and posts a refresh.
                    APIAgent.getOrCreateInstance().unregisterPttRockerIntent();
                    UIController.this.resetAfterClientChange();
                }
            };
            final Thread t = new Thread(r, "ClientTypeChange");
            t.start();
            if(CallMonitor.getInstance().getCallStatus() != -1 &&
                FeatureFlags.lmrModeEnabled){
                APIAgent.Companion.getOrCreateInstance().closeInAppCameraOnStop();
                return;
            }
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------Exception in onClientTypeChanged()" + "---" + ex.getMessage());
        }
    }

    /**
     * Releases the inherited screenWakeLock only while it is held, so a second call or a lock that
     * was never acquired changes nothing. Exceptions are logged.
     */
    public void releaseGeoFenceWakeLock() {
        try {
            if (screenWakeLock != null) {
                LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                        LogHelper.SYSTEM_PLT_TAG,
                        "Wake Lock Status before releasing = "
                                + screenWakeLock.isHeld());

                if (screenWakeLock.isHeld()) {

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                            LogHelper.PLT_SYSTEM_TAG,
                        "Called releaseGeoFenceWakeLock()");
                    screenWakeLock.release();

                LogHelper.logFormatted(
                        "com.fenmezo.ui.controller.UIController",
                        "WAKE_LOCK_TAG kodiakptt:kodiakptt:GeoFence wakelock: RELEASED Wakelock held state: "
                                + screenWakeLock.isHeld());

                    LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG,
                            LogHelper.SYSTEM_PLT_TAG,
                        "returned releaseGeoFenceWakeLock() with status = "
                            + screenWakeLock.isHeld());

                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception in releasing wake lock" + e.toString());
        }
    }

    // ---- State and helpers that the methods above share ----

    /** Group entries checked by findGroupEntry, refreshed with the group lists. */
    public final List typeCheckQueue = new java.util.concurrent.CopyOnWriteArrayList();

    /**
     * Returns the live list, not a copy. The CopyOnWriteArrayList lets callers read and change it
     * from several threads without their own locking.
     */
    public List getTypeCheckQueue() {
        return typeCheckQueue;
    }

    /** The TGSC mode of the groups service goes to the group callbacks. */
    public void applyTgscMode() {
        // With no groups service registered, nothing is sent.
        GroupsService groups = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        if (groups == null) {
            return;
        }
        try {
            // Sends {"tgscMode": state} to the camp listener; the JSONException can only come from
            // building that object.
            getCampListener().updateGroupStatus(new JSONObject().put("tgscMode", groups.getTgscModeState()));
        } catch (JSONException e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "applyTgscMode " + e.getMessage());
        }
    }

    /** The channel group list of the groups service goes to the group callbacks. */
    public void refreshGroupLists() {
        // With no groups service registered, the call does nothing.
        GroupsService groups = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        if (groups != null) {
            getCampListener().updateGroupList(groups.getChannelGroupList());
        }
    }

    public void refreshUi() {
        // Posts a refresh message to the UI.
        sendRefreshMessage();
    }

    public void startStatusTimer(boolean repeat, int delayMs, int attempt) {
        // Passes its arguments straight to scheduleRefresh; processOnSyncEnd calls it with (true,
        // 1000, 0).
        scheduleRefresh(repeat, delayMs, attempt);
    }

    public PdsErrorSink getConfigHandler() {
        // Returns the profile handler, through which processOnSyncEnd applies the CDE config.
        return getProfileHandler();
    }

    /** Logs in again when asked to and the app is not logged in. */
    public void updateLoginState(boolean login) {
        // false does nothing. true starts auto-login through LoginManager when an instance exists;
        // processOnSyncEnd checks AppStateManager before calling.
        if (login) {
            LoginManager manager = LoginManager.getInstance();
            if (manager != null) {
                manager.startAutoLogin();
            }
        }
    }

    public void onSyncCompleted() {
        // syncDone is set before the refresh message goes out, so the refresh sees the finished
        // sync.
        syncDone = true;
        sendRefreshMessage();
    }

    /** Ends the app's other processes (those named package:suffix). */
    public void killSecondaryProcess() {
        // Any missing step (no context, activity manager or process list) ends the method without
        // killing anything.
        Context ctx = DroidApiManager.getContext();
        android.app.ActivityManager am = ctx == null ? null : (android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            // Matches names that start with the package name and a colon. For package p,
            // "p:remote" is killed, while "p" itself and "pq:x" are not, so the main process
            // survives.
            if (info.processName != null && info.processName.startsWith(ctx.getPackageName() + ":")) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }

    public void stopAlarmCountDown() {
        // Cancels the alert repeat; handleAlert calls this before handling an emergency alert.
        cancelAlertRepeat();
    }

    public void handleModeFailure(String mode) {
        // Reports the list-operation failure for the given mode; setTGScModeFailure and
        // handleTgscModeFailure both pass "TGSC_MODE".
        onTGSCListOperationFailure(mode);
    }

    /** The call saved while the client type changed goes back to the UI, then the saved copy is cleared. */
    public void restoreCallState(String callJson, boolean pending) {
        // With no pending call, nothing is cleared. Once a call is pending, the saved copy is
        // cleared even if its JSON fails to parse.
        if (!pending || callJson == null) {
            return;
        }
        try {
            uiCallback.updateFromJson(new JSONObject(callJson));
        } catch (JSONException e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "restoreCallState " + e.getMessage());
        }
        GlobalSettingsAgent.pendingCallJson = null;
        GlobalSettingsAgent.pendingCallFlag = false;
    }

    public void resetAfterClientChange() {
        // UI state is reset before the refresh is posted, so the refresh shows the reset state.
        resetUiState();
        sendRefreshMessage();
    }

    public void handleTgscModeFailure() {
        // Same work as setTGScModeFailure, but on the calling thread.
        handleModeFailure("TGSC_MODE");
    }

    /** After new default settings the group lists are sent again. */
    public void refreshAfterSettingsChange() {
        refreshGroupLists();
    }


    // The members LifecycleApiBridge reaches the controller by.

    /** The PTT key state the call manager keeps (-1: no pending PTT action). */
    public void setPttState(int state) {
        // Delegates to CallManager; nothing is kept in this controller.
        CallManager.getInstance().setPttState(state);
    }

    /** The UI closed the session. */
    public void shutdownCallServices() {
        // Only resets the session; unlike shutdownCallServices2, it does not log out.
        resetSession();
    }

    /** The UI shuts the session down: the client logs out. */
    public void shutdownCallServices2() {
        // Logs out rather than only resetting the session.
        logout();
    }

    /** After a network change the app state goes out again: transport up or down. */
    public void sendAppStateBroadcast2() {
        // The result code is ENUM_SUCCESS in both cases; only the operation type tells a connected
        // transport from a lost one.
        sendAppStateBroadcast(AppState.transportConnected ? OperationType.ENUM_OPERATION_TRANSPORT_SUCCESS
                : OperationType.ENUM_OPERATION_TRANSPORT_FAILURE, ResultCode.ENUM_SUCCESS);
    }

    /** The UI asks for the app state again. */
    public void refreshSessionState() {
        dispatchAppState();
    }

    /** The UI came back (restart from recents): the call state is replayed. */
    public void resumeSession() {
        callStatusToUI2();
    }

    /** The page's initial data: settings first. */
    public void initViewState() {
        // Passes this controller to pushSettings as the source of the settings.
        pushSettings(this);
    }

    /** The page is up: its listeners get the user profile list. */
    public void initListeners() {
        notifyAppUiReady();
    }

    /** The page's contact lists. */
    public void initContacts() {
        // Passes this controller to pushExtraLists.
        pushExtraLists(this);
    }

    /** The online state changed: the self presence is sent again. */
    public void refreshUserStatus() {
        updateSelfPresence();
    }

    public void initLoggerModule() {
        // Delegates logger setup to LogHelper.
        LogHelper.initLoggerModule();
    }

    /** User activity: the lone worker's inactivity count starts again. */
    public void touchActivity() {
        com.fenmezo.persondownloneworker.DownloadWorker.PreAlarmWorkerHolder.getInstance().resetInactivityCount();
    }
}
