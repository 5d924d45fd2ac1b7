package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.PowerManager;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_SUB_PRIVACY_OPT_STAUS;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements UiEventListener {

    private static String TAG = "com.fenmezo.ui.controller.UIController";

    public static int maxRetries2 = 5;

    public static CallDataHolder lock = new CallDataHolder();

    public String[] pendingGroupIds;
    public final int controllerType;
    public Object lastResult;
    public boolean isActive;
    public Context context;
    public CdeStateListener cachedState;
    public boolean privacyOptIn;
    public JSONArray personList;
    public JSONObject objPerson;
    public JSONArray groupList;
    public boolean mIgnoreSyncEnd;
    public boolean mHasSyncEndCome;
    public Timer waitTimer;
    public TimerTask timerTask;
    public HashMap cache;
    public String activeName;
    public boolean alertPending;

    /* Logout shutdown code, -1 when none is pending */
    public int currentIndex;
    public AlertListener alertListener2;
    public final Runnable pendingRunnable;

    /* Service object for asserting cpu to be partial wake lock*/

    public PowerManager.WakeLock wakeLock;
    public PowerManager.WakeLock secondaryWakeLock;
    public final CountDownTimer countDownTimer;
    public UiDataSender uiCallback;
    public ChatBackupService chatBackupService;
    public PdsErrorSink cdeListener;
    public CallManager callManager;
    public EventListener alertHelper;
    public ClientHandler alertListener3;
    public CallManagerListener controllerListener;
    public AudioRouter audioRouter;
    public StatusListener statusListener;
    public DataListener dataListener;
    public SyncListener syncListener;
    public final String controllerName;
    public DeviceListener deviceListener;
    public AudioRouter secondaryAudioRouter;
    public CallController callController;
    public ExecutorService presenceUpdateThreadPool;

    /**
     * Initiate CBLite DB
     */
    public void initCouchBase(){
        LogHelper.debug(TAG, "InitCouchDetails: ");

        // Creating the Implementation object.
        ManagerInterface couchBaseLiteManager = (ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        LogHelper.debug(TAG, "couchBaseLiteManager: "+couchBaseLiteManager);

        // All initialization is skipped when the CBLite manager is not registered. A failure at
        // any step stops the remaining steps, and the error is only logged.
        if (couchBaseLiteManager != null)
            try {
                BackgroundTaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        MultimediaOperations.getInstance().isPlayServiceEnabled();
                    }
                });

                GlobalSettingsAgent.getInstance().setCblHbtTimer(
                        couchBaseLiteManager
                                .getDefaultCBLHBTTimer());

                // The first interval is 3600000 ms, which is one hour.
                APIAgent.getOrCreateInstance()
                        .setHbtIntervals(3600000L, 999L);

                String u = GlobalSettingsAgent.getInstance()
                        .getUserKey();
                NotificationRegistrar.getInstance()
                        .setUserKey(u);

                if (!GlobalSettingsAgent.getInstance()
                        .isRegistrationDone()) {

                    NotificationRegistrar.getInstance()
                            .requestRegistration();

                }

                BackgroundTaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {

                        boolean isPlayServiceEnabled = MultimediaOperations
                                .getInstance()
                                .isPlayServiceEnabled();
                        LogHelper.debug(
                                TAG,
                                "isPlayServiceEnabled: "
                                        + isPlayServiceEnabled);
                        /*
                        * Init google location service
                        */
                        if (isPlayServiceEnabled)
                            ((GeolocationService) ServiceRegistry
                                    .getInstance()
                                    .getService(ServiceType.ENUM_GEOLOCATION_INTERFACE))
                                    .initLocationApis();
                    }
                });

                CouchBaseAuthManager abstractCouchBaseAuthMgr = (CouchBaseAuthManager)ServiceRegistry
                        .getInstance()
                        .getService(
                                ServiceType.ENUM_CBAUTH_INTERFACE);

                // The database must be initialized before it goes online, and online before
                // replication starts. Pull replication is started before push.
                couchBaseLiteManager
                        .initCouchBaseLite();

                couchBaseLiteManager
                        .goOnline();

                couchBaseLiteManager
                        .startPTTPullReplication();

                couchBaseLiteManager
                        .startPTTPushReplication();

            } catch (Exception e) {
                Object[] args = {e};
                e.printStackTrace();
                LogHelper.logFormattedP3(TAG, "Error!", args);
        }
    }

    public CallController getCallController() {
        return callController;
    }


    @Override
    public synchronized void onContactPresenceChange2(
            final String contacts[], final int[] presence,
            final int presenceBit) {
        // The method is synchronized only while it submits the task. The JSON work runs later on
        // presenceUpdateThreadPool, so the order of updates depends on that executor.
        LogHelper.debug(TAG, "onContactPresenceChange called");
        presenceUpdateThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogHelper.debug(TAG, "onContactPresenceChange singleThreadExecutor called");
                LogHelper.debug(TAG, "GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER = " + GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER);
                LogHelper.debug(TAG, "isWaitTaskInProgress = " + AudioController.isWaitTaskInProgress(AudioController.this));

                // Until the presence wait is over, updates are buffered only while a wait task is
                // running. Updates that arrive when no wait task is running are dropped.
                if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                    if (AudioController.isWaitTaskInProgress(AudioController.this)){
                        if (AudioController.getPersonList(AudioController.this) == null) {
                            AudioController.setPersonList(AudioController.this, new JSONArray());
                        }
                        // presenceBit is recorded only when the buffer object is first created.
                        // Later calls keep that first value.
                        if (AudioController.getObjPerson(AudioController.this) == null) {
                            AudioController.setObjPerson(AudioController.this, new JSONObject());
                            try {
                                AudioController.getObjPerson(AudioController.this).put("presenceBit", presenceBit);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        if (AudioController.getGroupList(AudioController.this) == null) {
                            AudioController.setGroupList(AudioController.this, new JSONArray());
                        }
                        LogHelper.debug(TAG, "Wait Task is in progress");
                        try {
                            // contacts and presence are read index by index. If presence is
                            // shorter than contacts, this throws ArrayIndexOutOfBoundsException,
                            // which the JSONException handler does not catch.
                            for (int i = 0; i < contacts.length; i++) {
                                JSONObject objPRes = new JSONObject();
                                objPRes.put("teluri", contacts[i]);
                                objPRes.put("presence", presence[i]);
                                AudioController.getGroupList(AudioController.this).put(objPRes);
                            }
                            LogHelper.debug(TAG, "realPres.length() = " + AudioController.getGroupList(AudioController.this).length());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Once the wait is over, each call builds a fresh one-element array of
                    // {presenceBit, realPresence}, sends it to alertHelper, and then clears it
                    // back to null.
                    AudioController.setPendingEvents(AudioController.this, new JSONArray());
                    JSONObject objPersonPresence = new JSONObject();
                    try {
                        LogHelper.debug(TAG, "----In onContactPresenceChange()-----");
                        objPersonPresence.put("presenceBit", presenceBit);
                        JSONArray realPres = new JSONArray();
                        for (int i = 0; i < contacts.length; i++) {
                            JSONObject objPRes = new JSONObject();
                            objPRes.put("teluri", contacts[i]);
                            objPRes.put("presence", presence[i]);
                            realPres.put(objPRes);
                        }
                        objPersonPresence.put("realPresence", realPres);
                        AudioController.getPendingEvents(AudioController.this).put(objPersonPresence);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogHelper.logAla(LogHelper.CUI_TAG, LogHelper.PLUGIN_UI_TAG, LogHelper.PLT_UI_TAG, "CALLED CONTACT_UPDATE_PRESENCE_RES");
                    alertHelper.onContactPresenceUpdate(AudioController.getPendingEvents(AudioController.this));
                    AudioController.setPendingEvents(AudioController.this, null);
                }
            }
        });

    }

    /**
     * The release runs only when the lock is held. Calling release on a lock that is not held
     * would throw, and any exception here is logged and swallowed.
     */
    public final void releasePartialWakeLock2() {
        try {
            if (wakeLock != null) {
                LogHelper.logAla(LogHelper.D_PLACEHOLDER, LogHelper.E_PLACEHOLDER, LogHelper.M_PLACEHOLDER, "Wake Lock Status before releasing = " + wakeLock.isHeld());
                if (wakeLock.isHeld()) {
                    LogHelper.logAla(LogHelper.D_PLACEHOLDER, LogHelper.E_PLACEHOLDER, LogHelper.L_PLACEHOLDER, "Called releasePartialWakeLock()");
                    wakeLock.release();
                    LogHelper.debug(TAG, "WAKE_LOCK_TAG exampleapp:CDE_AND_JAVA_TIMER_DRIFT_LOCK STATE: RELEASED Wakelock held state: " + wakeLock.isHeld());
                    LogHelper.logAla(LogHelper.D_PLACEHOLDER, LogHelper.E_PLACEHOLDER, LogHelper.M_PLACEHOLDER, "returned releasePartialWakeLock() with status = " + wakeLock.isHeld());
                }
            }
        } catch (Exception e) {
            LogHelper.debug(TAG, "Exception in releasing wake lock" + e.toString());
        }
    }

    /**
     * A keyCode of -1 means "no key code", and the key is then stored without one. The state enum
     * is put into the JSONObject as the enum object itself, which is what resetDataOnBtDisconnect
     * compares by reference.
     */
    public void setBtKeyStateData(
            BtKey key, BtKeyState state,
            int keyCode) {
        try {
            LogHelper.debug(
                    TAG,
                    "Entering setBTKeyStateData");

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(
                    "state",
                    state);

            if (keyCode != -1)
                jsonObject.put(
                        "keyCode",
                        keyCode);

            // Storing under the same key replaces the previous entry, so the cache holds only the
            // latest state for each key.
            cache.put(key, jsonObject);

            LogHelper.debug(
                    TAG,
                    "Leaving setBTKeyStateData");

        } catch (Exception e) {
            LogHelper.debug(
                    TAG,
                    "Exception in setBTKeyStateData: "
                            + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setPrivacyOptStatus2(final int status) {
        try {
            LogHelper.debug(TAG,
                    "---Entering setPrivacyOptStatus()---" + status);

            // The prompt flag and the notification are cleared on the worker thread before the CDE
            // call. If the CDE interface is missing, no result callback is made.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlobalSettingsAgent.privacyOptPromptPending = false;
                    clearOptNotification2();

                    CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                            .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

                    // setCDEPrivacyOptStatus
                    if (cdeInterface != null) {
                        // swigToEnum turns the raw int into the native enum. How it handles a
                        // value outside the enum range is not handled here.
                        KN_SUB_PRIVACY_OPT_STAUS cdePrivacyOptValue = KN_SUB_PRIVACY_OPT_STAUS
                                .swigToEnum(status);
                        
                        int l = cdeInterface.setPrivacyOptStatus(cdePrivacyOptValue);
                        onPrivacyOptionResult(l);

                    }
                }
            }, "Thread-setPrivacyOptStatus").start();

            LogHelper.debug(TAG,
                    "---Exiting setPrivacyOptStatus()---");
        } catch (Exception e) {
            LogHelper.debug(TAG,
                    "---Exception in setPrivacyOptStatus()---"
                            + e.getMessage());
        }

    }

    public ClientHandler getCdeStateService() {
        return alertListener3;
    }

    @Override
    public void onKapBtMsgReceived(KapBtEvent event,
                                   KapBtStatus status,
                                   int[] keyCode,
                                   String mac) {

        try {
            KapCdeEventHandler.getInstance(context).onKapBtMsgReceived(event, status, keyCode, mac);
        } catch (Exception e) {
            LogHelper.debug(TAG,
                    "----- OnKapBtMsgReceivedCB() >> Error!! -----"
                            + e.getMessage());
            e.printStackTrace();
        }

    }

    public PdsErrorSink getContactService() {
        return cdeListener;
    }

    /**
     * Logout callback method after user initiated logout.
     *
     * @param result
     */
    public void onLogoutCallback(ResultCode result) {


        int appState = CallStatus.getInstance()
                .getAppState();

        // The login state is set to -1 before any cleanup, so code that runs during teardown
        // already sees the user as logged out.
        GlobalSettingsAgent.getInstance().setLoginState(-1);

        LogHelper.debug(TAG,
                "------------ Logout Callback : appState = "
                        + appState + " ---------");

        LifecycleEventHandler lifeCycleEventHandler = null;

        if (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null)
            lifeCycleEventHandler = LifecycleApiBridge.InstanceHolder.getInstance()
                    .getEventHandler();

        // Notify 3rd party API about logout action
        if (GlobalSettingsAgent.getInstance()
                .isThirdPartyApiEnabled()) {
            if (LifecycleApiBridge.InstanceHolder.getInstance() != null
                    && LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance()
                        .getEventHandler()
                        .onPresenceChange(getContext(),
                                PresenceState.ENUM_PRESENCE_OFFLINE,
                                isManualLoginRequired());
            }

        }

        // Cleaning up location service

        APIAgent.getOrCreateInstance()
                .stopLocationUpdates();
        APIAgent.getOrCreateInstance().resetLocationState();

        if (GlobalSettingsAgent.getInstance().is3gppGeofenceEnabled() || GlobalSettingsAgent.getInstance().isBlastFenceEnabled()) {
            GeoFenceManager2.getInstance()
                    .removeAllGeoFences(false);
        } else {
            LogHelper.debug(TAG,
                    "Neither 3gpp nor blast fence enabled.");
        }

        // resetting all states..
        if (lifeCycleEventHandler != null) {
            lifeCycleEventHandler.resetAllStates(getContext());
        }

        if (ApplicationConstants.ENABLE_DB
                || GlobalSettingsAgent.getInstance()
                .isCbliteEnabled()) {

            if (lifeCycleEventHandler != null) {
                lifeCycleEventHandler.resetDatabase(getContext());
            }
        }

        // Close the file handles
        OnDemandLogger.closeAll();

        if (GlobalSettingsAgent.getInstance()
                .isPreAlarmEnabled())
            com.fenmezo.persondownloneworker.DownloadWorker.PreAlarmWorkerHolder.getInstance().reset();

        if (GlobalSettingsAgent.getInstance()
                .isPersonDownDetectionEnabled())
            DroidApiManager
                    .getContext()
                    .stopService(
                            new android.content.Intent(DroidApiManager
                                    .getContext(),
                                    PersonDownDetectionService.class));

        // currentIndex holds the pending shutdown code and is -1 when none is pending. Every
        // branch that handles a code sets it back to -1.
        LogHelper.debug(TAG,
                "logout callback shutdownCode=" + currentIndex);
        // Shutdown code 10: the method logs the result, clears the code to -1, restarts the app
        // after 1000 ms and returns, so none of the login-fallback branches below run for this
        // code.
        if (currentIndex == 10) {
            LogHelper.debug(TAG,
                    "Logout success cb for SHUTDOWN_RADIO_SERVICE_ACTIVE");
            if (result == ResultCode.ENUM_SUCCESS) {
                LogHelper.debug(TAG,
                        "--- Logout success !!! ---");
            } else {
                LogHelper.debug(TAG,
                        "--- Logout Failed !!! ---");
            }
            currentIndex = -1;

            try {
                AppInitManager.getInstance()
                        .restartApp(
                                GlobalSettingsAgent.APP_RESTART_ACTION,
                                1000);
            } catch (Exception e) {
                LogHelper.debug(TAG,
                        "----" + e.getMessage());
            }
            return;
        }

        // Shutdown code 9 returns early only on ENUM_SUCCESS or ENUM_CLIENT_LOGGED_OUT. On any
        // other result it clears the code to -1 and falls through to the generic handling, which
        // then reaches the kill-app-service branch.
        if (currentIndex == 9) {
            /*
             * Login document not found on CDE side for unsupported
             * clienttype, so need to do UI cleaning and no need to restart the
             * radio service.
             */
            if (result == ResultCode.ENUM_SUCCESS || result == ResultCode.ENUM_CLIENT_LOGGED_OUT) {
                LogHelper.debug(TAG,
                        "Logout success cb for unSupported ClientType");

                uiCallback.onUnsupportedClientLogout(
                        GlobalSettingsAgent.getInstance().getUnsupportedClientInfo());
                currentIndex = -1;
                return;
            } else {
                LogHelper.debug(TAG,
                        "Logout failure cb for unSupported ClientType");

            }
            currentIndex = -1;
        }

        if (result == ResultCode.ENUM_SUCCESS) {
            LogHelper.debug(TAG,
                    "--- Logout success !!! ---");
            SettingsManager.getInstance().setRotaryDataSentToUI(false);
        } else {
            LogHelper.debug(TAG,
                    "--- Logout Failed !!! ---");
        }

        // Code 13 switches to implicit login: it turns off explicit login, sets the active user to
        // 1, marks that no user is active, clears state and databases, and then logs in implicitly
        // on a new thread.
        if (currentIndex == 13) {

            LogHelper.debug(TAG,
                    "Falling back from explicit login to implicit login");

            GlobalSettingsAgent.getInstance()
                    .setExplicitLoginEnabled(false);

            SettingsManager.getInstance().setCurrentActiveUser2(1);

            // No user is currently active either in explicit or implicit
            GlobalSettingsAgent.getInstance()
                    .setNoUserActive(true);

            AlertManager.getInstance()
                    .clearAllQueues();

            // resetting all states..
            if (lifeCycleEventHandler != null) {
                lifeCycleEventHandler.resetAllStates(getContext());
            }

            if (ApplicationConstants.ENABLE_DB) {

                LogHelper.debug(TAG,
                        "--------clean all database.--------");
                ManagerInterface cbInterface = (ManagerInterface) ServiceRegistry
                        .getInstance()
                        .getService(ServiceType.ENUM_CBLITE_INTERFACE);
                cbInterface.cleanUp();
            }

            GlobalSettingsAgent.getInstance();
            // The call is downgraded only when no call is in progress or pending.
            if (!GlobalSettingsAgent.isInCall()
                    && !GlobalSettingsAgent.IS_CALL_PENDING) {

                callManager
                        .downgrade(null);
            }

            // reset lifeCycleEventHandler
            if (ApplicationConstants.ENABLE_DB
                    || GlobalSettingsAgent.getInstance()
                    .isCbliteEnabled()) {

                if (lifeCycleEventHandler != null) {

                    lifeCycleEventHandler
                            .reset(getContext(),
                                    false);

                }
            }

            // Inside this branch currentIndex is still 13 here, so the "!= 13" test is false and
            // the EULA version is never reset on this path. The reset to -1 happens only after
            // this check.
            if (!GlobalSettingsAgent.getInstance().keepEulaVersion() && currentIndex != 13) {
                LogHelper.debug(TAG, "----- Re-Setting Eula Version ----- Falling back from explicit login to implicit login");
                AudioController.getInstance().setEulaVersion("");
            }

            // The code must be cleared before the login thread starts, so a later logout callback
            // does not see a stale shutdown code.
            currentIndex = -1;

            {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread
                                .currentThread()
                                .setName(
                                        "Login_Implicit_Thread");

                        CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                                .getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE);
                        cdeInterface.login(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_IMPLICIT, false);
                        AudioController.this.postStateUpdate();
                    }
                }).start();

            }

        } else {

            // Code 14 sets the active user to 2, resets state and databases, marks explicit login
            // as enabled and pending with no user active, and then logs in explicitly on a new
            // thread.
            if (currentIndex == 14) {

                SettingsManager.getInstance().setCurrentActiveUser2(2);

                AlertManager.getInstance()
                        .clearAllQueues();

                // resetting all states..
                if (lifeCycleEventHandler != null) {
                    lifeCycleEventHandler.resetAllStates(getContext());
                }

                if (ApplicationConstants.ENABLE_DB) {

                    LogHelper.debug(TAG,
                            "--------clean all database.--------");
                    ManagerInterface cbInterface = (ManagerInterface) ServiceRegistry
                            .getInstance()
                            .getService(ServiceType.ENUM_CBLITE_INTERFACE);
                    cbInterface.cleanUp();
                }

                if (ApplicationConstants.ENABLE_DB
                        || GlobalSettingsAgent.getInstance()
                        .isCbliteEnabled()) {

                    if (lifeCycleEventHandler != null) {

                        lifeCycleEventHandler.reset(
                                getContext(), false);

                    }
                }

                GlobalSettingsAgent.getInstance()
                        .setExplicitLoginEnabled(true);
                GlobalSettingsAgent.getInstance()
                        .setNoUserActive(true);
                GlobalSettingsAgent.getInstance()
                        .setExplicitLoginPending(true);

                currentIndex = -1;
                {
                    final Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Thread
                                    .currentThread()
                                    .setName(
                                            "Login_Explicit_Thread");

                            CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                                    .getInstance()
                                    .getService(ServiceType.ENUM_CDE_INTERFACE);
                            cdeInterface.login(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_EXPLICIT, false);
                            AudioController.this.explicitLogin();
                        }
                    });
                    thread.start();
                }

            } else {
                // Code 16 does the same reset as 14, but it only marks explicit login as pending.
                // It leaves the active user and the explicit-login flag unchanged.
                if (currentIndex == 16) {

                    AlertManager.getInstance()
                            .clearAllQueues();

                    // resetting all states..
                    if (lifeCycleEventHandler != null) {
                        lifeCycleEventHandler.resetAllStates(getContext());
                    }

                    if (ApplicationConstants.ENABLE_DB) {
                        LogHelper.debug(TAG,
                                "--------clean all database.--------");
                        ManagerInterface cbInterface = (ManagerInterface) ServiceRegistry
                                .getInstance()
                                .getService(ServiceType.ENUM_CBLITE_INTERFACE);
                        cbInterface.cleanUp();
                    }
                    if (ApplicationConstants.ENABLE_DB
                            || GlobalSettingsAgent.getInstance()
                            .isCbliteEnabled()) {

                        if (lifeCycleEventHandler != null) {

                            lifeCycleEventHandler.reset(
                                    getContext(),
                                    false);

                        }
                    }

                    GlobalSettingsAgent.getInstance()
                            .setExplicitLoginPending(true);

                    currentIndex = -1;
                    {
                        final Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Thread
                                        .currentThread()
                                        .setName(
                                                "Login_Explicit_Thread");

                                CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                                        .getInstance()
                                        .getService(ServiceType.ENUM_CDE_INTERFACE);
                                cdeInterface.login(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_EXPLICIT, false);
                                AudioController.this.explicitLogin();
                            }
                        });
                        thread.start();
                    }

                } else {
                    // Any other code, including -1 and a code 9 whose logout failed, ends the app.
                    // For each non-null activity in the set, it stops the app service and finishes
                    // the activity, except in Bluetooth accessory mode.
                    LogHelper.debug(TAG,
                            "--- Proceding to killAppService !!! ---");
                    // The set is cast without a check. If it holds anything that is not an
                    // Activity, the loop throws a ClassCastException.
                    for (Activity activity : (Set<Activity>) APIAgent.getOrCreateInstance().getTimerIds()) {

                        LogHelper.debug(TAG, "actHere: " + activity);
                        if (activity != null && !ApplicationConstants.BT_ACCESSORY_MODE) {
                            try {
                                DroidApiManager.getContext().stopService(new android.content.Intent(DroidApiManager.getContext(), GlobalSettingsAgent.getAppServiceClass()));
                            } catch (Exception e) {
                                LogHelper.debug(TAG,
                                        "Exception in PTT application service to kill the secondary process before main process");
                            }
                            AppInitManager.getInstance().killAppService();
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    public void deleteGroup(final String groupId) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    LogHelper.debug(TAG,
                            "------------deleteGroup------- ");

                    Thread
                            .currentThread()
                            .setName(
                                    "deleteGroup");
                    // The group id is recorded as the last result before the delete is attempted.
                    // Failures are reported through onOperationStatus, and success produces no
                    // callback here.
                    AudioController.setLastResult(AudioController.this, groupId);

                    GroupsService groupService = (GroupsService) ServiceRegistry
                            .getInstance()
                            .getService(
                                    ServiceType.ENUM_GROUPS_INTERFACE);

                    ResultCode deletResult = groupService
                            .deleteGroup(groupId);

                    if (deletResult != ResultCode.ENUM_SUCCESS) {

                        onOperationStatus(
                                OperationType.ENUM_OPERATION_DELETE_GROUP,
                                deletResult);
                    }

                } catch (Exception e) {

                    LogHelper.debug(TAG,
                            "------------deleteGroup------- "
                                    + e.getMessage());
                }
            }
        })
                .start();

    }

    /**
     * This drops only the reference to the listener. Nothing is notified or dismissed.
     */
    public void clearPendingDialog() {
        if (alertListener2 != null) {
            alertListener2 = null;
        }
    }

    /**
     * endCall needs the call-answering permission, and failures are silently ignored. On API
     * levels without TelecomManager.endCall, this throws and is swallowed.
     */
    public final void endTelecomCall() {
        try {
            String telecomService = Context.TELECOM_SERVICE;
            android.telecom.TelecomManager telecomManager = (android.telecom.TelecomManager)context.getSystemService(telecomService);
            if (telecomManager != null) {
                boolean isCallEnded = telecomManager.endCall();
                if (isCallEnded) {
                    LogHelper.debug(TAG, "TelecomManager endCall success ------" + isCallEnded);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onChatRecordEvent(
            String arg0,
            long arg1,
            ChatRecordEvent event) {

        // Only added records and thread updates refresh the chat history shown in the UI. All
        // other events are ignored.
        switch (event) {
            case Enum_CH_REC_ADD:
            case Enum_CH_THREAD_UPDATE:
                JSONArray historyJson = JsonObjectData.getHistoryJson();

                uiCallback.onChatHistoryUpdated(
                        historyJson);

                break;
            default:
                break;
        }
    }

    public void resetDataOnBtDisconnect() {

        try {

            LogHelper.debug(TAG,
                    "Entered resetDataOnBTDisconnect");

            // In accessory mode only, every cached key still marked pressed, apart from
            // ENUM_ALL_KEYS and ENUM_JOG_DIAL, is rewritten as released and sent out as an event.
            // This keeps keys from being stuck pressed after a disconnect.
            if (ApplicationConstants.BT_ACCESSORY_MODE) {

                AudioController.getInstance()
                        .onBluetoothConnectionStateChanged(BtConnectionState.ENUM_DISCONNECTED);

                AudioController.getInstance().setBtConnectionState(BtConnectionState.ENUM_DISCONNECTED);

                HashMap data = AudioController.getInstance().cache;

                for (BtKey key : BtKey.values()) {

                    if (!(key == BtKey.ENUM_ALL_KEYS
                            || key == BtKey.ENUM_JOG_DIAL)
                            && data.containsKey(key)) {
                        int keyvalue = -1;
                        JSONObject jsonObject = (JSONObject) data
                                .get(key);
                        if (jsonObject == null) {
                            LogHelper.debug(TAG,
                                    "jsonObject is null");
                        } else {
                            if (jsonObject.has("keyCode")) {
                                // The cast assumes the key code was stored as an Integer. A
                                // missing key code stays -1 and is stored again as "no key code".
                                keyvalue = (Integer) jsonObject
                                        .get("keyCode");
                            }
                            if (jsonObject.has("state")) {
                                // This is a reference comparison against the stored enum constant,
                                // which works because setBtKeyStateData stores the enum itself.
                                if (jsonObject.get("state") == BtKeyState.ENUM_KEY_PRESSED) {

                                    AudioController
                                            .getInstance()
                                            .setBtKeyStateData(
                                                    key,
                                                    BtKeyState.ENUM_KEY_RELEASED, keyvalue);

                                    AudioController
                                            .getInstance()
                                            .onBtEventChanged(
                                                    AudioController
                                                            .getInstance()
                                                            .getBTKeyStateData2(
                                                                    key));

                                }
                            }
                        }
                    }
                }
            }

            LogHelper.debug(TAG,
                    "Leaving resetDataOnBTDisconnect");

        } catch (Exception e) {
            LogHelper.debug(TAG,
                    "Exception in resetDataOnBTDisconnect(): "
                            + e.getMessage());
            e.printStackTrace();
        }
    }

    public final void operateOnSyncEvents(final OperationType operationType) {
        presenceUpdateThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.debug(TAG,
                            "operationStatus: ENUM_OPERATION_FORCE_SYNC_END isMainTabShown: " + AudioController.isActive(AudioController.this));

                    // When the controller is active, the sync end is processed at once, with
                    // isSyncFailed set only for ENUM_OPERATION_FORCE_SYNC_FAILURE. Otherwise the
                    // app data is initialized and APIAgent is told that sync is complete.
                    if (AudioController.isActive(AudioController.this)) {


                        AudioController.setAlertPending(AudioController.this, false);

                        Thread
                                .currentThread().setName("ProcessOnSyncEnd Thread");

                        try {
                            JSONObject obj = new JSONObject();
                            if (operationType == OperationType.ENUM_OPERATION_FORCE_SYNC_FAILURE)
                                obj.put("isSyncFailed", true);
                            processOnSyncEnd(obj);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else {

                        AudioController.setPrivacyOptIn(AudioController.this, false);

                        // This marks the sync end as arrived unless it was being ignored, and then
                        // clears the ignore flag so it applies to one sync end only.
                        if (!AudioController.isAllowed(AudioController.this) && !AudioController.isWaitDone(AudioController.this)) {
                            AudioController.setWaitDone(AudioController.this, true);
                        }

                        if (AudioController.isAllowed(AudioController.this)) {
                            AudioController.setAllowed(AudioController.this, false);
                        }

                        LogHelper.debug(TAG,
                                "mIgnoreSyncEnd : " + AudioController.isAllowed(AudioController.this) + " mHasSyncEndCome : " + AudioController.isWaitDone(AudioController.this));

                        AudioController.isWaitDone(AudioController.this);

                        // Fill Data
                        dispatchAppEvent(EventCode.ENUM_EVENT_APP_DATA_INIT);
                        LogHelper.debug(TAG,
                                "After Calling Handler ENUM_EVENT_APP_DATA_INIT: ");

                        APIAgent.getOrCreateInstance()
                                .onSyncComplete();

                    }

                } catch (Exception e) {
                    LogHelper.debug(TAG,
                            "Exception in operationOnSyncEvents..."
                                    + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }
}
