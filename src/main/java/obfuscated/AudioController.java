package obfuscated;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import com.kn.jni.KN_SUB_PRIVACY_OPT_STAUS;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.webkit.MimeTypeMap;
import com.sylenor.apis.CCFThirdPartyGenericData;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.ui.util.logger.LogFileManager;
import java.util.concurrent.CountDownLatch;
import android.provider.Settings;
import com.kn.jni.KN_APP_STATE;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CallDetail;
import com.kn.jni.KN_END_CALL_REASON_E;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_RingingInfo;
import com.evtara.ptt.receivers.AlertRepeateReceiver;
import java.net.MalformedURLException;
import java.net.URL;
import org.json.JSONException;
import android.media.AudioManager;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.fenmezo.sqlit3.SqliteLogger;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.res.Resources;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import java.util.Iterator;
import java.util.Map;
import java.io.File;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS_REASON;
import com.fenmezo.ui.receivers.AwsDmReceiver;
import java.util.ArrayList;
import java.util.List;
import android.content.ComponentName;
import com.kn.jni.KN_CALL_COMMENCEMNT_MODE;
import java.util.Set;
import android.app.Activity;
import android.app.AlarmManager;
import android.os.Bundle;
import android.os.SystemClock;
import com.evtara.ptt.receivers.AppRestartAlarmReceivcer;
import com.fenmezo.ui.receivers.LedDisplayReceivers;
import java.util.concurrent.ConcurrentHashMap;
import com.fenmezo.persondownloneworker.DownloadWorker;
import java.lang.reflect.InvocationTargetException;
import com.kn.jni.KN_USER_CHECK_TYPE;
import com.kn.jni.KN_UserCheckInfo;

/**
 * Singleton controller that receives client callbacks and forwards them to the registered UI
 * listeners, holding the wake locks, timers and handler thread they share.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AudioController implements ClientCallbacks {

    /**
     * Timer task whose run only logs its expiry; any pending array it carries is read by whoever
     * scheduled it, not by run itself.
     */
    public class WaitTask extends TimerTask {

        public JSONArray pendingArray = null;

        public WaitTask() {}

        @Override
        public void run() {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
        }
    }
    public static int defaultCount = 5;
    public static String profileMode = "Silent";
    public static int sharedStatus;
    public static boolean globalFlag;
    public static SharedState sharedState = new SharedState();
    public JSONObject lastJsonObject;
    public String[] storedNames;
    public JSONArray storedArray;
    public JSONArray queuedArray = null;
    public Vector queuedVector = null;
    public final int firstRequestCode;
    public final int secondRequestCode;
    public Object primaryObject;
    public Object secondaryObject;
    public boolean started;
    public Context context;
    public UiListener uiListener;
    public AppModule appModule;
    public PluginListener pluginListener;
    public JSONArray cachedList;
    public JSONObject cachedData;
    public JSONArray cachedItems;
    public boolean processing;
    public boolean waiting;
    public Timer timer;
    public TimerTask timerTask;
    public final Vector listenerQueue;
    public final Vector eventQueue;
    public HashMap valueMap;
    public String currentId;
    public boolean syncDone;
    public boolean syncPending;
    public boolean firstRun;
    public boolean resumed;
    public boolean stopped;
    public final String timerDriftLockTag;
    public final int lockReleased;
    public final int lockAcquired;
    public int lastIndex;
    public TaskHolder task;
    public boolean paused;
    public boolean restarted;
    public HandlerThread appEventsThread;
    public Handler uiHandler;
    public final CountDownTimer bringAppToFrontTimer;
    public Handler mainHandler;
    public final Runnable playMcaRunnable;
    public Timer waitTimer;
    public WaitTask waitTask;
    public HashMap pendingMap;
    public PowerManager powerManager;
    public PowerManager.WakeLock partialWakeLock;
    public PowerManager.WakeLock screenWakeLock;
    public PowerManager.WakeLock proximityWakeLock;
    public PowerManager.WakeLock driftWakeLock;
    public final CountDownTimer appDataInitTimer;
    public UiCallback uiCallback;
    public InfoListener infoListener;
    public StatusListener statusListener;
    public NetworkListener networkListener;
    public CallListener callListener;
    public DialogHelper dialogHelper;
    public EventListener eventListener;
    public AlertDisplay alertDisplay;
    public AppListener appListener;
    public MediaListener mediaListener;
    public PttListener pttListener;
    public VoiceListener voiceListener;
    public ConfigListener configListener;
    public ActivationListener activationListener;
    public ErrorHandler errorHandler;
    public HistoryListener historyListener;
    public GroupCallbackListener controllerListener;
    public RegistrationListener registrationListener;
    public SessionListener sessionListener;
    public final String createGroupOp;
    public final String updateGroupOp;
    public final String deleteGroupOp;
    public PresenceHandler presenceHandler;
    public ViewListener viewListener;
    public ScanListener scanListener;
    public DataListener dataListener;
    public OptionsListener optionsListener;
    public TrackingListener trackingListener;
    public GeoAdapter geoAdapter;
    public ErrorHandler secondaryErrorHandler;
    public DialogHelper secondaryDialogHelper;
    public NavigationListener navigationListener;
    public AccountListener accountListener;
    public LinkListener linkListener;
    public ButtonHandler activationHelper;
    public BtConnectionState btConnectionState;
    public ExecutorService executor;

    public AudioController() {
        firstRequestCode = 101;
        secondRequestCode = 102;
        primaryObject = null;
        secondaryObject = null;
        started = false;
        context = null;
        uiListener = null;
        appModule = null;
        busy = false;
        state = 0;
        pluginListener = null;
        cachedList = null;
        cachedData = null;
        cachedItems = null;
        processing = false;
        waiting = false;
        timer = null;
        timerTask = null;
        listenerQueue = new Vector<>();
        eventQueue = new Vector<>();
        valueMap = new HashMap<>();
        currentId = null;
        syncDone = false;
        syncPending = false;
        firstRun = true;
        resumed = false;
        stopped = false;
        timerDriftLockTag = "kodiakptt:CDE_AND_JAVA_TIMER_DRIFT_LOCK";
        lockReleased = 0;
        lockAcquired = 1;
        lastIndex = -1;
        task = null;
        paused = false;
        restarted = false;
        appEventsThread = null;
        uiHandler = null;
        // One-shot 500 ms timer: onFinish resets the camera view's bring-to-front delay to 0,
        // undoing the 1000 ms or 1 ms delay set when an alert is shown.
        bringAppToFrontTimer = new CountDownTimer(500L, 500L) {
            @Override
            public void onFinish() {
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onFinish bringAppToFBTimer ---------");
                if (PttManager.Companion.getInstance().getCameraView() != null) {
                    PttManager.Companion.getInstance().getCameraView().setBringToFrontDelay(0);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onTick --------" + millisUntilFinished);
            }
        };
        mainHandler = new Handler(Looper.getMainLooper());
        // Built once so the same instance can be posted to and removed from mainHandler;
        // exceptions from the tone playback are caught so they never escape onto the main looper.
        playMcaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- Play MCA ------");
                    AudioController.this.playMissedAlertTone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only emergency, instant personal, missed call, SM and video call alert types reach
        // handleAlert; every other type is ignored. The method is synchronized on the observer, so
        // alerts arriving together are handled one at a time.
        alertObserver = new AlertManager.AlertTypeListener() {
            @Override
            public synchronized void onAlertType(AlertType alertType) {
                try {
                    if (alertType == AlertType.ENUM_ALERT_TYPE_EMERGENCY || alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                            || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED || alertType == AlertType.ENUM_MISSED_CALL_ALERT
                            || AlertType.ENUM_ALERT_TYPE_SM == alertType || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) {
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---mAlertObserver ----- ");
                        AudioController.this.handleAlert();
                    }
                } catch (Exception e) {
                    UiLogHelper.logError("com.fenmezo.ui.controller.UIController",
                            "mAlertObserver receivedAlert Exception thrown :: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        waitTimer = null;
        waitTask = null;
        pendingMap = new HashMap<>();
        powerManager = null;
        partialWakeLock = null;
        screenWakeLock = null;
        proximityWakeLock = null;
        driftWakeLock = null;
        // 20 s timer ticking every 10 s, so onTick fires about twice before onFinish. The app data
        // init event is sent on a new thread because onFinish runs on the looper that started the
        // timer.
        appDataInitTimer = new CountDownTimer(20000L, 10000L) {
            @Override
            public void onFinish() {
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onFinish ---------");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-----------Thread got scheduled ENUM_EVENT_APP_DATA_INIT ");
                        Thread.currentThread().setName("sendAppEvent Thread");
                        ((CdeInterface) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).sendAppEvent(EventCode.ENUM_EVENT_APP_DATA_INIT);
                    }
                }).start();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onTick --------" + millisUntilFinished);
            }
        };
        uiCallback = null;
        infoListener = null;
        statusListener = null;
        networkListener = null;
        groupCallback = null;
        callListener = null;
        dialogHelper = null;
        eventListener = null;
        alertDisplay = null;
        appListener = null;
        mediaListener = null;
        pttListener = null;
        voiceListener = null;
        configListener = null;
        activationListener = null;
        errorHandler = null;
        historyListener = null;
        controllerListener = null;
        registrationListener = null;
        sessionListener = null;
        createGroupOp = "createGroup";
        updateGroupOp = "updateGroup";
        deleteGroupOp = "deleteGroup";
        presenceHandler = null;
        viewListener = null;
        scanListener = null;
        dataListener = null;
        optionsListener = null;
        trackingListener = null;
        geoAdapter = null;
        secondaryErrorHandler = null;
        secondaryDialogHelper = null;
        navigationListener = null;
        accountListener = null;
        contactCache = null;
        linkListener = null;
        activationHelper = null;
        btConnectionState = BtConnectionState.ENUM_DISCONNECTED;
        // A single-thread executor runs its tasks one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        (appEventsThread = new HandlerThread("app_events_thread")).start();
        createAppEventsHandler();
    }

    // Implemented by UIController, the class of the one instance (see getInstance).
    public abstract void onUserLogin();

    public abstract void processOnSyncEnd(JSONObject syncStatus) throws InterruptedException;

    public abstract void handleServiceDeactivation(boolean isAdminDeactivated);

    public abstract void postStateUpdate();

    public abstract void setServiceListener(DataSender dataSender);

    public abstract GroupModel parseJsonToPocGroup(JSONObject groupJson, String operation);

    public abstract void showTutorialScreen(String str);

    public abstract void setVideoCallStatusObserver(VideoCallHandler callHandler);

    public abstract void sendCdeRequest(CdeRequest cdeRequest, boolean compress);

    /** Registered and shown (isMainTabShown): the active flag onRegistrationSuccess sets. */
    public static boolean isActive(AudioController controller) {
        return controller.active;
    }

    public static boolean setAlertPending(AudioController controller, boolean value) {
        controller.alertPending = value;
        return value;
    }

    public static boolean setPrivacyOptIn(AudioController controller, boolean value) {
        controller.privacyOptIn = value;
        return value;
    }

    public static boolean isAllowed(AudioController controller) {
        return controller.mIgnoreSyncEnd;
    }

    public static boolean setAllowed(AudioController controller, boolean value) {
        controller.mIgnoreSyncEnd = value;
        return value;
    }

    public static boolean isWaitDone(AudioController controller) {
        return controller.mHasSyncEndCome;
    }

    public static boolean setWaitDone(AudioController controller, boolean value) {
        controller.mHasSyncEndCome = value;
        return value;
    }

    public static Object setLastResult(AudioController controller, Object value) {
        controller.lastResult = value;
        return value;
    }

    public static CallStatusObserver getConnection(AudioController controller) {
        return controller.callStatusObserver;
    }

    public static JSONArray getCachedList(AudioController controller) {
        return controller.cachedList;
    }

    public static WaitTask getWaitTask(AudioController controller) {
        return controller.waitTask;
    }

    /**
     * Unlike getInstance, this returns null if no controller has been built yet, and never builds
     * one.
     */
    public static AudioController peekInstance() {
        return instance;
    }

    /**
     * The static accessors below read or write one field of the given controller; each setter
     * returns the value it stored.
     */
    public static JSONArray setQueuedArray(AudioController controller, JSONArray queuedArray) {
        controller.queuedArray = queuedArray;
        return queuedArray;
    }

    public static JSONObject getCachedData(AudioController controller) {
        return controller.cachedData;
    }

    public static boolean setSyncPending(AudioController controller, boolean value) {
        controller.syncPending = value;
        return value;
    }

    public static String getProfileMode() {
        return profileMode;
    }

    public static JSONArray getCachedItems(AudioController controller) {
        return controller.cachedItems;
    }

    public static Context getContext(AudioController controller) {
        return controller.context;
    }

    public static Object setPrimaryObject(AudioController controller, Object value) {
        controller.primaryObject = value;
        return value;
    }

    public static Timer setWaitTimer(AudioController controller, Timer timer) {
        controller.waitTimer = timer;
        return timer;
    }

    /**
     * Lazy singleton with no locking; two threads calling this for the first time together can
     * each build a separate controller.
     */
    public static AudioController getInstance() {
        if (instance == null) {
            // The one instance is a UIController, so members of both classes are reached on it.
            instance = new UIController();
        }
        return instance;
    }

    public static Vector setQueuedVector(AudioController controller, Vector queuedVector) {
        controller.queuedVector = queuedVector;
        return queuedVector;
    }

    public static boolean isSyncDone(AudioController controller) {
        return controller.syncDone;
    }

    public static JSONArray getQueuedArray(AudioController controller) {
        return controller.queuedArray;
    }

    public static boolean setFirstRun(AudioController controller, boolean value) {
        controller.firstRun = value;
        return value;
    }

    public static WaitTask setWaitTask(AudioController controller, WaitTask task) {
        controller.waitTask = task;
        return task;
    }

    public static JSONArray setCachedList(AudioController controller, JSONArray list) {
        controller.cachedList = list;
        return list;
    }

    public static JSONObject setCachedData(AudioController controller, JSONObject data) {
        controller.cachedData = data;
        return data;
    }

    public static void runSetSelfNameBlockingStatus(AudioController controller) {
        controller.setSelfNameBlockingStatus();
    }

    public static boolean isFirstRun(AudioController controller) {
        return controller.firstRun;
    }

    public static boolean setResumed(AudioController controller, boolean value) {
        controller.resumed = value;
        return value;
    }

    public static void runSendAppStateBroadcast(AudioController controller, OperationType type, ResultCode result) {
        controller.sendAppStateBroadcast(type, result);
    }

    public static void runHandleServiceDeactivation(AudioController controller, boolean isAdminDeactivated) {
        controller.handleServiceDeactivation(isAdminDeactivated);
    }

    public static void runSendCdeInfo(AudioController controller) {
        controller.sendCdeInfo();
    }

    public static void runSendPersonDownDataToUI(AudioController controller) {
        controller.sendPersonDownDataToUI();
    }

    public static boolean isResumed(AudioController controller) {
        return controller.resumed;
    }

    public static boolean setBusy(AudioController controller, boolean busy) {
        controller.busy = busy;
        return busy;
    }

    public static void runSendScanModeStatus(AudioController controller) {
        controller.sendScanModeStatus();
    }

    public static String[] setStoredNames(AudioController controller, String[] names) {
        controller.storedNames = names;
        return names;
    }

    public static void runFetchCqiConfigInfo(AudioController controller) {
        controller.fetchCqiConfigInfo();
    }

    public static Object setSecondaryObject(AudioController controller, Object value) {
        controller.secondaryObject = value;
        return value;
    }

    public static Timer getWaitTimer(AudioController controller) {
        return controller.waitTimer;
    }

    public static JSONArray setCachedItems(AudioController controller, JSONArray items) {
        controller.cachedItems = items;
        return items;
    }

    public static void runShowOptNotification(AudioController controller) {
        controller.showOptNotification();
    }

    public static boolean isBusy(AudioController controller) {
        return controller.busy;
    }

    public static Handler getUiHandler(AudioController controller) {
        return controller.uiHandler;
    }

    public static boolean isProcessing(AudioController controller) {
        return controller.processing;
    }

    public static UiListener getUiListener(AudioController controller) {
        return controller.uiListener;
    }

    public UiListener getUiListener() {
        return uiListener;
    }

    public static boolean setWaiting(AudioController controller, boolean value) {
        controller.waiting = value;
        return value;
    }

    @Override
    public void showOptPrivacy(final int status) {
        try {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering showOptPrivacyCB()---" + status);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // When the call status is 1, the opt-in status is sent only for status 1. Any
                    // other status is dropped, and the UI is not notified on this path.
                    if (GlobalSettingsAgent.getInstance().getCallStatus() == 1) {
                        if (status == 1) {
                            AudioController.this.setPrivacyOptStatus(KN_SUB_PRIVACY_OPT_STAUS.KN_SUB_PRIVACY_STS_OPT_IN.swigValue());
                            return;
                        }
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                "---setPrivacyOptStatus() not calling as Opt status recvd is false---");
                        return;
                    }
                    String model;
                    // The UI receives the real status only when opt privacy is allowed and either
                    // AppManager is not yet initialized or the model matches one of the two
                    // listed. In every other case the UI receives 0.
                    if ((!AppManager.initialized || (model = Build.MODEL).contains("toronto_sd7") || model.equals("Edmonton")) && AudioUtils.isOptPrivacyAllowed()) {
                        if (status == 1) {
                            AudioController.runShowOptNotification(AudioController.this);
                        }
                        AudioController.this.uiCallback.onPrivacyOption(status);
                        return;
                    }
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                            "---setPrivacyOptStatus() forcing to optin for led devices");
                    AudioController.this.uiCallback.onPrivacyOption(0);
                }
            }, "Thread-showOptPrivacyCB").start();
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Exiting showOptPrivacyCB()---");
        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Exception in showOptPrivacyCB()---" + e.getMessage());
        }
    }

    public GroupCallbackListener getGroupHandler() {
        return controllerListener;
    }

    public void setCallMonitor(ButtonHandler monitor) {
        activationHelper = monitor;
    }

    public DialogHelper getVoiceController() {
        return dialogHelper;
    }

    /**
     * Message 22 is handled by the uiHandler's own code. If no handler has been created yet, the
     * request is dropped.
     */
    public void explicitLogin() {
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---------- explicitLogin called ----------");
        try {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.sendEmptyMessage(22);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTgsListOperationSuccess(JSONObject result) {
        try {
            UiLogHelper.logAlaIfEnabled(UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.PLT_UI_TAG, UiLogHelper.ALA_UI_TAG, "TGSc Success Callback");
            // The "opType" string is matched through findGroupById; a missing key throws and is
            // only logged. A null result still reaches the callback, but with a null operation.
            if (result != null) {
                GroupOperation op = findGroupById(result.getString("opType"));
                groupCallback.handleResult(op, result);
                return;
            }
            groupCallback.handleResult(null, result);
        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- OnTGSListOperationSuccess ---" + e.getMessage());
        }
    }

    // Sends the person info (type 0) and down info (type 1) to the UI as one array.
    public final void sendPersonDownDataToUI() {
        try {
            String personInfo = SettingsManager.getInstance().getPersonInfo();
            JSONObject personObject = new JSONObject();
            personObject.put("type", 0);
            personObject.put("data", new JSONObject(personInfo));
            String downInfo = SettingsManager.getInstance().getDownInfo();
            JSONObject downData = new JSONObject(downInfo);
            JSONObject downObject = new JSONObject();
            downObject.put("type", 1);
            downObject.put("data", downData);
            JSONArray array = new JSONArray();
            array.put(personObject);
            array.put(downObject);
            getInstance().getPersonDataListener().onPersonDownData(array);
        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "sendPersonDownDataToUI " + e.getMessage());
        }
    }

    public void setRegistrationListener(RegistrationListener listener) {
        // Registering a listener also resets the event listener to its default.
        setEventListener(EventListener.getDefault());
        registrationListener = listener;
    }

    /**
     * Runs through TaskRunner rather than on the caller's thread. The alert JSON is built with the
     * lock state before background mode can clear it, so the alert reflects the actual lock state.
     */
    public final void showIpaOrMissedCallAlert() {
        TaskRunner.exec(new Runnable() {
            @Override
            public void run() {
                UiLogHelper.logAlaIfEnabled(UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.PLT_UI_TAG, UiLogHelper.ALA_UI_TAG, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");
                AlertInfo alert = AlertManager.getInstance().peekLatestAlert();
                LockStateMonitor lockMonitor = LockStateMonitor.getInstance();
                boolean lockState;
                // The device counts as locked if the screen is locked, the keyguard is active, or
                // a drop flow is in progress. A non-short-circuit OR is used here.
                if (!LockStateMonitor.getInstance().isScreenLocked()) {
                    lockState = lockMonitor.isKeyguardActive() | GlobalSettingsAgent.dropFlowActive;
                } else {
                    lockState = true;
                }
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---------Lock state is lockState ---" + lockState);
                JSONObject alertJson = AlertJsonBuilder.build(alert, lockState);
                AudioController.this.alertDisplay.showAlert(alertJson);
                // On sq80x models the instant personal alert is removed right after it is shown.
                if (Build.MODEL.contains("sq80x")) {
                    AlertManager.getInstance().clearAllAlertsOfType(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
                }
                // In background mode lockState is cleared after the alert is shown, so the alert
                // screen and display-over-lock steps below are skipped.
                if (SettingsManager.getInstance().isBackgroundCallMode()) {
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "No need to turn on display if BG mode enabled");
                    lockState = false;
                }
                if (SettingsManager.getInstance().getScreenPolicy() != 1) {
                    try {
                        AppManager.getInstance().notifyAlert();
                    } catch (Exception e) {
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
                    }
                }
                // During a GSM call the alert screen is never raised over the lock screen.
                if (!CallManager.getInstance().isDeviceOnGsmCall()) {
                    if (lockState) {
                        AudioController.this.showAlertScreen();
                        if (!AudioUtils.isBringToFrontDisabled()) {
                            // The delay depends on whether the presence update wait is over: 1000
                            // ms if it is not, 1 ms if it is. When the wait is not over, the state
                            // change also needs a camera view to exist.
                            if (!GlobalSettingsAgent.presenceUpdateWaitOver) {
                                if (!AppFlags.suppressBringToFront && PttManager.Companion.getInstance().getCameraView() != null) {
                                    PttManager.Companion.getInstance().getCameraView().setBringToFrontDelay(1000);
                                    CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
                                }
                                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---");
                            } else {
                                if (!AppFlags.suppressBringToFront) {
                                    if (PttManager.Companion.getInstance().getCameraView() != null) {
                                        PttManager.Companion.getInstance().getCameraView().setBringToFrontDelay(1);
                                    }
                                    CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
                                }
                                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---");
                            }
                        }
                        LockStateMonitor.getInstance().setDisplayOverLock(true);
                    }
                } else {
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController",
                            " ---- Device on GSM call so no flag setting for display over lock screem -----");
                }
            }
        });
    }

    /**
     * Message 3 is handled by the uiHandler's own code. Nothing is sent if no handler exists yet.
     */
    public void triggerHandlerUpdate() {
        Handler handler = uiHandler;
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

	private static final String LOG_TAG = "com.fenmezo.ui.controller.UIController";
	public static AudioController instance = null;
	public String activeName;

	public HandlerThread eventThread;
	public StateHandler announcementListener;
	public GroupListener callManager;
	public CallHelper callHelper;
	public HashMap cache = new HashMap<>();

	public boolean allowed;
	public boolean alarmScheduled;
	public AlertListener alertListener;
	public AlertListener2 alertListener2;
	public AlertDialogHolder alertHolder;
	public boolean active2;
	public boolean active;
	public CallbackRequest contactHandler;
	public JSONObject pendingInfo;
	public String[] contactUris;
	public StateListener cachedState;
	public boolean forceSync;
	public EventListener alertHelper;
	public CallListStore alertSender;

	/**
	 * Call only after appEventsThread has been started, because getLooper() on an unstarted
	 * HandlerThread gives no usable looper. Every case below runs one at a time on that thread, so
	 * a case that blocks stalls every later queued event.
	 */
	public final void createAppEventsHandler() {

		Looper mLooper = this.appEventsThread.getLooper();
		this.uiHandler = new Handler(mLooper) {
			@Override
			public void handleMessage(Message msg) {
				// Every exception is caught and logged here, so a failing case never escapes into
				// the looper and the thread keeps handling later messages.
				try {

					LogHelper.logFormatted(LOG_TAG, " --- mAppEvntsHandler --- msg.what :-" + msg.what);

					switch (msg.what) {

						case 1: { // initialize application
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.setController(peekInstance());

							PlayToneManager playToneManager = PlayToneManager.getInstance();
							playToneManager.setContext(AudioController.getContext(AudioController.this));
							if (DeviceSpecificConfiguration.isMcTonesPlayable(AudioController.getContext(AudioController.this))) {
								SoundPoolManager.getInstance().release();
							} else {
								if (FeatureFlags3.soundPoolEnabled) {
									playToneManager.loadSound();
								} else {
									APIAgent.getOrCreateInstance().loadInCallTones();
								}
							}

							ResultCode rc = ResultCode.ENUM_FAILURE;
							// Initialization runs once per process. A repeated message 1 is
							// treated as success, so the UI still gets onInitProgress rather than
							// a failure.
							if(!CallStateManager.getInstance().isAppInitialized()) {
								CallStateManager.getInstance().setAppInitialized(true);
								if (DeviceSpecificConfiguration.isSoftVolumeSupportedForSq80x()) {
									if (!GlobalSettingsAgent.getInstance().isDmActivated()) {
										try {
											LogHelper.logFormatted(LOG_TAG, "DM based - send broadcast");
											// The handler thread waits here until whoever holds
											// the latch counts it down after the broadcast is
											// answered. With no countdown, initializeApp is never
											// reached and this thread handles no further events.
											CountDownLatch latch = new CountDownLatch(1);
											DroidApiManager.getInstance().setLatch(latch);
											AudioController.getInstance().sendPttConfigBroadcast();
											latch.await();
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									} else {
										LogHelper.logFormatted(LOG_TAG, "Client is already activated. DM Service is not needed.");
									}
								}
								rc = appContext.initializeApp();
							}
							else{
								LogHelper.logFormatted(LOG_TAG, "------------ Bad Call no two app init allowed revicst the code flow-----");

								rc = ResultCode.ENUM_SUCCESS;

							}
							if (rc != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_APP_INIT_FAILED ---- ");
								LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_APP_INIT_FAILED");

								// A deleted database is the one failure that also clears app data
								// before failure is reported. Failure to clear is only logged, and
								// the failure report below still goes out.
								if (rc == ResultCode.ENUM_SQLITE_DB_DELETED){
									try {
										AudioController.this.deleteAppData(true);
									}catch (Exception e){
										LogHelper.logFormatted(LOG_TAG, "deleteAppData:" + e.getMessage());
									}
								}

								AudioController.this.uiCallback.reportOperation(OperationType.ENUM_OPERATION_APP_INIT, ResultCode.ENUM_FAILURE, null);
							} else {
									LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_APP_INIT_PROGRESS ---- ");
									LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_APP_INIT_PROGRESS");
									AudioController.this.uiCallback.onInitProgress();
								}

							break;
						}
						case 3: {
							LogHelper.logFormatted(LOG_TAG, "--- Before APP_START ---");
							CallStatus.getInstance().setState(1);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.startApp();
							LogHelper.logFormatted(LOG_TAG, "--- After APP_START ---");

							break;
						}
						case 12: {
							LogHelper.logFormatted(LOG_TAG, "--- Dropping Visual Info Table -----");
							if (FeatureFlags3.colorDbEnabled) {
								ColorDatabase colorDatabase = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
								if (colorDatabase != null) {
									colorDatabase.dropImagesColorsTable();
									colorDatabase.createTable();
								}
							}

							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_ACTIVATION_PROMPT");
							PttOptionManager.getInstance().setDefaultSecretValues2();
							checkActivationMode();

							break;
						}
						case 2: {
							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED ENUM_STATE_ACTIVATION_IN_PROGRESS");
							LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_ACTIVATION_IN_PROGRESS ---- ");
							AudioController.this.uiCallback.showActivationInProgress();
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.getActivationResult();
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "---- Activation Failed -----");
								onOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE);
							}
							break;
						}

						case 7: {
							LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED ENUM_STATE_ACTIVATION_FAILED");
							if (!DroidApiManager.getInstance().isAgentAvailable() && LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null) {
								LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().notifyEvent(PttErrorType.ENUM_ACTIVATION_FAILED);
							}
							AudioController.this.uiCallback.reportOperation(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE, null);
							break;
						}
						case 4: {
							LogHelper.logFormatted(LOG_TAG, "--- Before APP_LOGIN ---");
							final CountDownLatch latch = new CountDownLatch(1);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

							ResultCode result = ResultCode.ENUM_FAILURE;

							DroidApiManager dmInstance = DroidApiManager.getInstance();
							// External token login. The latch is handed over first so that an
							// empty token can be waited for, and the tokens are read again
							// afterwards.
							if (FeatureFlags3.idmLoginDisabled || (FeatureFlags3.commandCentralLogin && (GlobalSettingsAgent.getInstance().getLoginType() == LoginType.ENUM_LOGIN_TYPE_COMMAND_CENTRAL))) {
								dmInstance.setLatch(latch);
								String accessToken = CCFThirdPartyGenericData.getInstance().getIdmToken();
								String refreshToken = CCFThirdPartyGenericData.getInstance().getIdmTokenExpValue();
								LogHelper.logFormatted(LOG_TAG, "External IDM TokenString length: " + (accessToken == null ? 0 : accessToken.length()));
								LogHelper.logFormatted(LOG_TAG, "External IDM TokenExpvalue: " + refreshToken);

								// Both tokens equal to the literal "EMPTY", in any case, counts as
								// an explicit empty answer, so it fails at once without waiting.
								if (accessToken.equalsIgnoreCase("EMPTY") && refreshToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is EMPTY -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;

								} else if (accessToken.isEmpty()) {
									try {
										latch.await();
									} catch (InterruptedException e) {
										e.printStackTrace();
										LogHelper.logFormatted(LOG_TAG, "External IDM  latch await" + e.getMessage());
									}

								} else if (refreshToken.isEmpty()) {
									try {
										latch.await();
									} catch (InterruptedException e) {
										e.printStackTrace();
										LogHelper.logFormatted(LOG_TAG, "External IDM  latch await" + e.getMessage());
									}
								}

								// The tokens are read again because the values read before the
								// wait may have been replaced while this thread was waiting.
								accessToken = CCFThirdPartyGenericData.getInstance().getIdmToken();
								refreshToken = CCFThirdPartyGenericData.getInstance().getIdmTokenExpValue();

								// Each break in this chain leaves the whole switch. The
								// login-status update and result handling below then run only for
								// the paths that fall through.
								if (accessToken.isEmpty()) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (accessToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (refreshToken.isEmpty()) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (refreshToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else
									//Check for Network before Authenicating Idm token, else should send failure callback
									if (!(GlobalSettingsAgent.getInstance().isCDETransportConnected())) {
										LogHelper.logFormatted(LOG_TAG, "---- isCDEConnectedNetwork : FALSE");
										onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_NETWORK_ERROR);
										break;
									} else {

										ResultCode IDMAuthenticationresult = AppContext.getInstance().authenticateToken(accessToken, refreshToken);
										if (IDMAuthenticationresult == ResultCode.ENUM_SUCCESS) {
											LogHelper.logFormatted(LOG_TAG, "ExternalIDMSupport ==> KN_AuthenticateUser()");
											result = appContext.authenticateUser();

										} else if (IDMAuthenticationresult == ResultCode.ENUM_TOKEN_ALREADY_PROCESSED &&
												AppContext.getInstance().getEngineState() == 8) {
											LogHelper.logFormatted(LOG_TAG, "ENUM_TOKEN_ALREADY_PROCESSED and EngineState: " + AppContext.getInstance().getEngineState());
											DeviceState devActivationState = appContext.getDeviceState();
											if (devActivationState == DeviceState.ENUM_DEV_STATE_NOT_ACTIVATED) {
												LogHelper.logFormatted(LOG_TAG, "Device Activation State is: ENUM_DEV_STATE_NOT_ACTIVATED call activationKey");
												String deviceActivationKey = CCFThirdPartyGenericData.getInstance().getDeviceSerialNo();
												AudioController.getInstance().startActivation(deviceActivationKey);
												break;
											}
										}
									}
							} else if (FeatureFlags3.legacyLoginEnabled) {
								result = appContext.authenticateUser();
							} else if (GlobalSettingsAgent.legacyLoginMode) {
								// A null or empty stored user name leaves the result at failure,
								// so the failure path below reports it.
								if (!(GlobalSettingsAgent.getInstance().getUserName() == null) && (!GlobalSettingsAgent.getInstance().getUserName().equals(""))) {
									ResultCode authenticationresult = AppContext.getInstance().authenticateToken(GlobalSettingsAgent.getInstance().getUserName(), GlobalSettingsAgent.getInstance().password);
									if (authenticationresult == ResultCode.ENUM_SUCCESS) {
										AppContext.getInstance().setLoggedIn(true);
										result = appContext.authenticateUser();
										LogHelper.logFormatted(LOG_TAG, "-- Login Status ----- " + result.toString());
									}
								}

							} else {
								result = appContext.performLogin();
							}
							DisplayStatus.getInstance().setStatus(3);
							try {
								// This is guarded so that a failure while building the log line
								// does not stop the result handling that follows.
								LogHelper.logFormatted(LOG_TAG, "---- Login Status ----- " + result.toString());
							} catch (Exception e) {
								LogHelper.logFormatted(LOG_TAG, e.getMessage());
							}
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "---- Login Failed -----");
								// Feature-not-supported is passed on as it is. Every other
								// non-success result is reported as a generic failure.
								if (result == ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED)
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED);
								else
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE);
							} else {
								LogHelper.logFormatted(LOG_TAG, "---  APP_LOGIN thread Started---");
							}
							break;
						}
						case 21: {
							LogHelper.logFormatted(LOG_TAG, "--- Before USER_LOGIN ---");
							// The pending flag is set before performUserLogin is called, so it is
							// already visible while that call is under way.
							GlobalSettingsAgent.getInstance().setUserLoginPending(true);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.performUserLogin();
							LogHelper.logFormatted(LOG_TAG, "---- User Login Status ----- " + result.toString());
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "----User Login Failed -----");
								onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE);
							} else {
								LogHelper.logFormatted(LOG_TAG, "---  USER_LOGIN thread Started---");
							}
							break;
						}
						case 23: {
							LogHelper.logFormatted(LOG_TAG, "---OIDCisActivityRestarted ---" + GlobalSettingsAgent.oidcRestarted);
							// After an activity restart with no OIDC login pending, this one event
							// is dropped and the restart flag is cleared. The next message 23 then
							// logs in normally.
							if (GlobalSettingsAgent.oidcRestarted == true && GlobalSettingsAgent.oidcLoginPending == false) {
								GlobalSettingsAgent.oidcRestarted = false;
								LogHelper.logFormatted(LOG_TAG, "---OIDCisActivityRestarted true, Ignoring KnLogin()---");
								break;
							}
							LogHelper.logFormatted(LOG_TAG, "--- KN_USER_LOGIN ---");

							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.performKnUserLogin();
							if (result == ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED)
								onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED);

							//reset
							GlobalSettingsAgent.oidcLoginPending = false;
							break;
						}

						case 14: {
							LogHelper.logFormatted(LOG_TAG, "-----APP_RELOGIN-----");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.relogin();
							break;
						}

						case 17: {
							LogHelper.logFormatted(LOG_TAG, "---  APP_LOGOUT thread Started---");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							// The mobile API sender is turned off before logout. On a failed
							// logout the lock screen is also cleared, so it is not left on after
							// the stop failure is reported.
							if (MobileApiSender.getInstance((AudioController.getContext(AudioController.this))).isActive()) {
								MobileApiSender.getInstance((AudioController.getContext(AudioController.this))).setActive(false);

							}
							ResultCode result = appContext.performLogout();
							if (result != ResultCode.ENUM_SUCCESS) {
								if (isLockScreen(AudioController.this))
									setLockScreen(AudioController.this, false);
								onOperationStatus(OperationType.ENUM_OPERATION_APP_STOP, result);
							}
							break;
						}

						case 18: {
							LogHelper.logFormatted(LOG_TAG, "-----APPLICATION EXIT CALLED-----");
							// The stop broadcast is sent only when an app context is available.
							// Otherwise the exit request does nothing.
							if (AudioController.getContext(AudioController.this) != null) {

								Intent intent = new Intent();
								intent.setAction("com.fenmezo.ui.action.app_stop");
								intent.putExtra("com.fenmezo.ui.extra.app_stop", true);
								BroadcastUtil.sendBroadcast(((AudioController.getContext(AudioController.this))), intent);
							}
							break;
						}

						case 13: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_DATA_INIT-----");
							LogHelper.logFormatted(LOG_TAG, "Thread got scheduled ");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.sendAppEvent(EventCode.ENUM_EVENT_APP_DATA_INIT);
							break;
						}
						case 20: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT SEND_APP_UI_READY_EVENT-----");
							// When an app launch is pending, the activation status is set to true
							// before the UI-ready event is sent.
							if (GlobalSettingsAgent.getInstance().isAppLaunchPending()) {
								SettingsManager.getInstance().setXcapActivationStatus(true);
							}
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

							appContext.sendAppEvent(EventCode.ENUM_EVENT_APP_UI_READY);
							// calculate time difference between mobile api intent received and login attempt.
							// if more than 10 sec, not send SendAppToAppStatus
							long corrsTime = System.currentTimeMillis();
							// timeDiff is in milliseconds. For example, an intent at 1000 and this
							// point at 9500 gives 8500, which is under 10000, so the status is
							// sent. At 11500 it would not be.
							long timeDiff = corrsTime - GlobalSettingsAgent.getInstance().mobileApiIntentTime;
							LogHelper.logFormatted(LOG_TAG, "------Time take to Login after Mobile API Intent received is ------" + timeDiff);

							if (CallStateManager.getInstance().isMultiMediaEnabled() && timeDiff < 10000L)
								AudioController.this.sendAppToAppStatus();
							break;
						}

						case 15: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_NTWK_WAIT-----");
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).sendAppEvent(EventCode.ENUM_EVENT_APP_NTWK_WAIT);
							break;
						}
						case 6: { // shut down on user request
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).shutdown(KN_SHUTDOWN_REASON.KN_SHUTDOWN_USER_INITIATED);
							break;
						}
						case 24: { // hand the pending profile data to the engine
							((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).sendProfileData(pendingInfo);
							// pendingInfo is cleared after it is handed over, so each stored
							// profile payload is sent at most once per message 24.
							pendingInfo = null;
							break;
						}
						case 25: {

							// Profiles are fetched only when the stored list is empty. A non-empty
							// list means the engine is not asked again.
							int profileSize = GlobalSettingsAgent.getInstance().getUserProfileList().length();
							LogHelper.logFormatted(LOG_TAG, "fetchUserProfiles User profile list size : " + profileSize);
							if (profileSize == 0) {
								((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).fetchUserProfiles();
							} else {
								LogHelper.logFormatted(LOG_TAG, "Avoiding UI fetchUserProfiles call based on user profile list size.");
							}
							break;
						}
						case 22: {
							LogHelper.logFormatted(LOG_TAG, "--- EXPLICIT_LOGIN ---");
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).loginWithType(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_EXPLICIT, true);
							break;
						}
						case 26: // refresh login state
							((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).refreshLoginState();
							break;
						default:
							break;
					}
				} catch (Exception e) {
					LogHelper.logFormatted(LOG_TAG, " Exception in handleAppEvents--- " + e.getMessage());
				}
			}
		};

	}

	@Override
	public void onShutDownComplete() {

		// Teardown runs only when the session shutdown flag is on. Bridge objects and the platform
		// go first, then the UI session, then the loggers. Logging after stopLoggers may not be
		// written.
		if (FeatureFlags3.shutdownSessionEnabled) {
			try {
				JNIBridge.resetJNIBridgeObjects();
				AppManager.getInstance().deInitializePlatform();
				LogFileManager.LogSettings manager = LogFileManager.Companion;
				LogHelper.logFormatted(LOG_TAG, "onShutDownCompleteCB: shouldStopCoroutine: "+manager.getLogger().isEnabled());
				manager.getLogger().setEnabled(true);
				this.uiCallback.closeSession();
				LogHelper.closeLoggerThreads();
				LogHelper.stopLoggers();
				// The shutdown flag is set last, so it is true only when every earlier step
				// finished without throwing.
				GlobalSettingsAgent.shutdownFlag = true;
			} catch (Exception e) {
				LogHelper.logFormatted(LOG_TAG, "onShutDownCompleteCB Exception: "+e.getMessage());
			}

		}
	}

	public EventListener getEngine() {
		return this.alertHelper;
	}

	/**
	 * The PdsErrorSink is always installed as the listener, whatever is passed in. The given
	 * listener is kept only in cachedState.
	 */
	public void setCallbackHandler(StateListener listener) {
		this.setPttListener(PdsErrorSink.getInstance());
		this.cachedState = listener;
	}
	/**
	 * Returns null when the URL has no recognizable extension or the extension has no known MIME
	 * type.
	 */
	public String getMimeTypeFromUrl(String file) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(file);
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	public void setEulaVersion(String eulaVersion) {
		try {
			LogHelper.logFormatted(LOG_TAG, "setEulaVersion: eulaversion is " + eulaVersion);
			// The version goes into the package-named "_preferences_new" file under EULA_VERSION.
			// The write is asynchronous, and the read-back logs the in-memory value.
			SharedPreferences pref = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			pref.edit().putString("EULA_VERSION",eulaVersion).apply();
			LogHelper.logFormatted(LOG_TAG, "setEulaVersion: eulaversion saved successfully " + pref.getString("EULA_VERSION",""));
		}
		catch (Exception e) {
			LogHelper.logFormatted(LOG_TAG, "Exception in setEulaVersion");
			e.printStackTrace();
		}
	}
    public static int retryLimit = 5;
    public JSONArray urlConfig;
    public boolean allRegSuccess;
    public boolean inCall;
    public boolean uiReady;
    public Handler handler;
    public PowerManager.WakeLock wakeLock;
    public ProfileCallback profileCallback;
    public GroupsCallback groupsCallback;
    public ContactsCallback contactsCallback;
    public ListCallback listCallback;
    public ViewCallback viewCallback;
    public AppSettingsCallback appSettingsCallback;

    /**
     * Replays the "all registrations succeeded" flow to the UI from the cached state.
     */
    public final void fakeAllRegSuccessToUI() {
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "---------------------- fakeAllRegSuccessToUI() --------------");
        try {
            allRegSuccess = true;
            JSONObject object = new JSONObject();
            object.put("isFirstTimeActivation", !AppSettings.getInstance().isActivationDone());
            // A stored notification is replayed only when both the payload and a non-zero type are
            // present.
            if (AppSettings.pendingNotification != null && AppSettings.pendingNotificationType != 0) {
                handleNotification(AppSettings.pendingNotification, AppSettings.pendingNotificationType);
            }
            // "isNetworkDown" is true only for network states 6, 7 and 18. Any other state reports
            // the network as up.
            if (AppStateManager.getInstance().getState() != 6 && AppStateManager.getInstance().getState() != 7 && AppStateManager.getInstance().getState() != 18) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "---------------------- (isNetworkDown, false) --------------");
                object.put("isNetworkDown", false);
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "---------------------- (isNetworkDown, true) --------------");
                object.put("isNetworkDown", true);
            }
            SubscriptionState subscriptionState = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getSubscriptionState();
            SubscriptionState enabledState = SubscriptionState.ENUM_SUBSCRIPTION_ENABLED;
            // With an enabled subscription, the home data is pushed either after loading the
            // profile or before setting the stored profile, depending on the preload flag.
            // Otherwise it is pushed once at the later check. Both paths send it exactly once.
            if (subscriptionState == enabledState) {
                if (FeatureFlags.preloadProfile) {
                    ProfileManager.getInstance().loadProfile();
                    uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
                } else {
                    uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
                    JSONObject profile = new JSONObject();
                    profile.put("userprofile", AppSettings.getInstance().getUserProfile());
                    getInstance().getProfileHandler().setUserProfile(profile);
                }
            }
            updateSubscriptions();
            if (AppSettings.getInstance().hasPendingSync()) {
                startPendingSync();
            }
            if (subscriptionState != enabledState) {
                uiCallback.updateHomeData(DataStore.getInstance().getHomeData());
            }
            object.put("isActivityRestarted", AppSettings.activityRestarted);
            // Queued items are processed only when there are some and the network state is not 50.
            if (AppStateManager.getInstance().getState() != 50 && AppSettings.getInstance().getQueuedItems().length() > 0) {
                processQueuedItems();
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Either State is user profile or list size is 0");
            }
            AppSettings.getInstance();
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Eula state : " + AppSettings.eulaAccepted);
            AppSettings.getInstance();
            // The default screen, the geofence enter transition and the defaultScreenShown flag
            // all depend on the EULA having been accepted and the default screen being allowed.
            if (AppSettings.eulaAccepted && AppSettings.getInstance().isDefaultScreenAllowed()) {
                uiCallback.showDefaultScreen(object);
                GeofenceManager.getInstance().onTransition(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue());
                AppSettings.defaultScreenShown = true;
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "calltoDeaultScreen_OnFakecalltoUI----->" + AppSettings.defaultScreenShown);
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Call to default screen is not called.");
            }
            if (urlConfig != null) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting styleUrl and BaseUrl");
                // Only the first entry of urlConfig is read. An empty array makes getJSONObject
                // throw a JSONException, which skips the rest of this try block, including the
                // browser URL config and finishRegistration().
                JSONObject jsonObject = urlConfig.getJSONObject(0);
                if (jsonObject.has("styleUrl")) {
                    String string = jsonObject.getString("styleUrl");
                    if (string != null && !string.isEmpty()) {
                        URL url = new URL(string);
                        // whitelist every subdomain of the host's parent domain
                        whitelist("*://*" + url.getHost().substring(url.getHost().indexOf(46)) + "/*");
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting styleUrl done.");
                    }
                }
                if (jsonObject.has("baseUrl")) {
                    String string = jsonObject.getString("baseUrl");
                    if (string != null && !string.isEmpty()) {
                        URL url = new URL(string);
                        whitelist("*://*" + url.getHost().substring(url.getHost().indexOf(46)) + "/*");
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Whitelisting baseUrl done.");
                    }
                }
                getBrowserCallback().setUrlConfig(urlConfig);
            }
            if (AppSettings.activityRestarted) {
                restoreActivityState();
            }
            if (AppSettings.getInstance().isSyncEnabled()) {
                DataStore.getInstance().setSyncEnabled(true);
            }
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "fakeAllRegSuccessToUI(); presenceValue =  " + AppSettings.presenceValue);
            updatePresence();
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "App restart after recents :-" + AppSettings.activityRestarted);
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "ptxClosedOnActiveCall :-" + AppSettings.ptxClosedOnActiveCall);
            // The preview is launched only when the active call tracker is in state 4, the PTX
            // screen was not closed during that call, and the preview feature is on.
            if (ActiveCallTracker.getInstance().getState() == 4 && !AppSettings.ptxClosedOnActiveCall && FeatureFlags.ptxPreviewEnabled) {
                ScreenNavigator.Companion.getInstance().launchPtxPreview();
            } else {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Not launching ptx preview screen.");
            }
            updatePtxState();
            // The sync gateway time is reset before CbLite starts, and location updates begin
            // after it.
            if (FeatureFlags.cbLiteEnabled && AppSettings.getInstance().isSyncEnabled()) {
                ((CbLiteInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE)).resetSyncGatewayTimeValue();
                GeolocationService geolocationService = (GeolocationService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
                APIAgent.getInstance().initializeSync();
                AppLifecycle.getInstance().startLocationUpdates();
            }
            finishRegistration();
        } catch (JSONException | MalformedURLException e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "JSONException", e);
        }
        // These two assignments sit outside the try so the UI is always marked ready, even when
        // building the payload failed part way.
        RegistrationState.getInstance().setState(2);
        uiReady = true;
        // The pending outgoing call is only replayed when no call is in progress. It is raised on
        // its own thread so the native event is not delivered on the caller's thread.
        if (ServerConfig.hasPendingOutgoingCall() && !CallSession.getInstance().isInCall()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("EVENT OUTGOING CALL Thread");
                    JNIBridge.receivedEvent(1, -1L);
                }
            }).start();
        }
        // The list and profile pushes run on a worker thread, so they finish after this method
        // returns. Callers must not assume the groups, contacts or alerts have reached the UI when
        // fakeAllRegSuccessToUI() returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().setName("UICTRLR Thread");
                    AppLifecycle.getInstance().initialize();
                    if (FeatureFlags.audioSettingsEnabled) {
                        int audioSetting = ServerConfig.getAudioSetting();
                        AudioController.this.appSettingsCallback.setAudioSetting(audioSetting);
                        AudioConfig.getInstance(AudioController.getContext(AudioController.this)).apply();
                    }
                    // These arrays only hold lists between the fetch and the push. Each slot is
                    // set back to null after its list is handed to a callback so the worker stops
                    // referencing it.
                    JSONArray[] lists = new JSONArray[2];
                    JSONArray[] extraLists = new JSONArray[1];
                    GroupsService groupsService = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
                    // The groups are fetched here but pushed later, after the country info, dial
                    // plan, settings and items have been sent. The UI therefore receives groups
                    // after the profile data.
                    lists[0] = groupsService.getGroups();
                    boolean cbLite = FeatureFlags.cbLiteEnabled;
                    if (cbLite) {
                        if (cbLite) {
                            AppSettings.getInstance().isSyncEnabled();
                            lists[1] = ContactsStore.getExtraContacts();
                        }
                    } else {
                        lists[1] = ContactsStore.getExtraContacts();
                    }
                    if (AppSettings.extraListsEnabled) {
                        boolean cbLiteForExtra = FeatureFlags.cbLiteEnabled;
                        if (cbLiteForExtra) {
                            if (cbLiteForExtra) {
                                AppSettings.getInstance().isSyncEnabled();
                                extraLists[0] = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getExtraList();
                            }
                        } else {
                            extraLists[0] = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getExtraList();
                        }
                    }
                    AppSettings.getInstance().setCachedList(null);
                    if (FeatureFlags.cbLiteEnabled) {
                        CbLiteInterface cbLiteService = (CbLiteInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
                        AppSettings.getInstance().isSyncEnabled();
                        cbLiteService.takeActionInCbManager(3);
                    }
                    ClientType interOpMode = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getInterOpMode();
                    AppSettings.getInstance().setInterOpMode(interOpMode);
                    if (interOpMode == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                        AppLifecycle.getInstance().enableInterOp();
                    }
                    JSONObject countryInfo = new JSONObject();
                    try {
                        countryInfo.put("countryCode", CountryInfo.getInstance().getCode());
                        countryInfo.put("countryIDD", CountryInfo.getInstance().getIdd());
                        countryInfo.put("countryNDD", CountryInfo.getInstance().getNdd());
                    } catch (JSONException ignored) {}
                    AudioController.this.profileCallback.setCountryInfo(countryInfo);
                    ServiceRegistry registry = ServiceRegistry.getInstance();
                    ServiceType cdeType = ServiceType.ENUM_CDE_INTERFACE;
                    String dialPlan = ((CdeInterface) registry.getService(cdeType)).getDialPlan();
                    AudioController.this.profileCallback.setDialPlan(dialPlan);
                    AudioController.pushSettings(AudioController.this);
                    JSONArray items = AppSettings.getInstance().getProfileItems();
                    AudioController.this.listCallback.setItems(items);
                    if (FeatureFlags.cbLiteEnabled || AppSettings.getInstance().isListSuppressed()) {
                        JSONArray syncedItems = AppSettings.getInstance().getProfileItems();
                        AudioController.this.listCallback.setSyncedItems(syncedItems);
                    }
                    if (FeatureFlags.ipaEnabled || FeatureFlags.speedDialEnabled) {
                        JSONArray speedDialData = DataStore.getInstance().getSpeedDialData();
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "---------speeDialData --------" + speedDialData);
                        AudioController.this.profileCallback.setSpeedDial(speedDialData);
                    }
                    String userIdentity = AppSettings.getInstance().getUserIdentity();
                    AudioController.this.uiCallback.setUserIdentity(userIdentity);
                    boolean cbLiteForGroups = FeatureFlags.cbLiteEnabled;
                    if (cbLiteForGroups) {
                        if (cbLiteForGroups) {
                            AppSettings.getInstance().isSyncEnabled();
                            AudioController.this.groupsCallback.setGroups(lists[0]);
                        }
                    } else {
                        AudioController.this.groupsCallback.setGroups(lists[0]);
                    }
                    // lists[0] is reused below for contacts, so it must be cleared after the
                    // groups push.
                    lists[0] = null;
                    boolean cbLiteForExtraContacts = FeatureFlags.cbLiteEnabled;
                    extraContacts: {
                        if (cbLiteForExtraContacts) {
                            if (!cbLiteForExtraContacts) {
                                break extraContacts;
                            }
                            AppSettings.getInstance().isSyncEnabled();
                        }
                        // When the list is suppressed the extra contacts are fetched but never
                        // sent. The slot is still cleared.
                        if (!AppSettings.getInstance().isListSuppressed()) {
                            AudioController.this.uiCallback.setExtraContacts(lists[1]);
                        }
                        lists[1] = null;
                    }
                    if (AppSettings.extraListsEnabled) {
                        AudioController.this.groupsCallback.setExtraList(extraLists[0]);
                    }
                    boolean cbLiteForContacts = FeatureFlags.cbLiteEnabled;
                    JSONArray contacts;
                    if (cbLiteForContacts) {
                        if (cbLiteForContacts) {
                            AppSettings.getInstance().isSyncEnabled();
                            contacts = lists[0] = ((ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                            AudioController.this.contactsCallback.setContacts(contacts);
                            lists[0] = null;
                        }
                    } else {
                        contacts = lists[0] = ((ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                        AudioController.this.contactsCallback.setContacts(contacts);
                        lists[0] = null;
                    }
                    LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "TGSc Lists Synced");
                    if (FeatureFlags.statusListEnabled) {
                        JSONArray statusList = DataStore.getInstance().getStatusList();
                        AudioController.this.getStatusCallback().setStatusList(statusList);
                    }
                    if (FeatureFlags.ipaEnabled) {
                        int alertTimer = ((CdeInterface) ServiceRegistry.getInstance().getService(cdeType)).getConfigValue(ConfigKey.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                        AudioController.this.setAlertTimer(alertTimer);
                        AudioController.pushAlerts(AudioController.this);
                        AudioController.this.refreshAlerts();
                        AudioController.this.refreshAlertList();
                        AudioController.this.scheduleRefresh(true, 1000, 0);
                    }
                    // For these network states the contacts are fetched and pushed a second time,
                    // so the UI has them when the app was restarted while the network was down.
                    if (AppStateManager.getInstance().getState() == 6 || AppStateManager.getInstance().getState() == 18) {
                        LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                                "---Fetching Contacts in case of application removed from recents in N/w down---");
                        JSONArray offlineContacts = lists[0] = ((ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).getContacts();
                        AudioController.this.contactsCallback.setContacts(offlineContacts);
                        lists[0] = null;
                    }
                    if (CallSession.getInstance().needsRestore()) {
                        AudioController.this.restoreState();
                    }
                    if (AppSettings.getInstance().hasTracking() || AppSettings.getInstance().hasLiveTracking()) {
                        AudioController.this.updateLocation(false, false);
                    }
                    if (AppSettings.getInstance().hasTracking() || AppSettings.getInstance().hasLiveTracking()) {
                        AudioController.pushLocation(AudioController.this);
                    }
                    if (com.fenmezo.persondownloneworker.DownloadWorker.pendingRestart) {
                        com.fenmezo.persondownloneworker.DownloadWorker.pendingRestart = false;
                        com.fenmezo.persondownloneworker.DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
                    }
                    if (GlobalSettingsAgent.emergencyCallAlertsEnabled) {
                        EmergencyManager.Companion.getInstance().reset();
                        if (EmergencyManager.pendingState != null) {
                            EmergencyManager.Companion.getInstance().restore(EmergencyManager.pendingState);
                            // The saved emergency state is dropped only when it carries
                            // "isUserInEmrg" set to false. If the key is missing or true, the
                            // state is kept for a later restore.
                            if (EmergencyManager.pendingState.has("isUserInEmrg") ? !EmergencyManager.pendingState.getBoolean("isUserInEmrg") : false) {
                                EmergencyManager.pendingState = null;
                            }
                        }
                        EmergencyManager.Companion.getInstance().refresh();
                    }
                    JSONArray recentList = DataStore.getInstance().getRecentList();
                    AudioController.this.uiCallback.setRecentList(recentList);
                    AlertDispatcher.getInstance().dispatch(AppLifecycle.getInstance().getState());
                    if (AppSettings.secondaryListEnabled) {
                        JSONArray secondaryList = ContactsStore.getSecondaryList();
                        AudioController.this.groupsCallback.setSecondaryList(secondaryList);
                    }
                    if (FeatureFlags.ipaEnabled && FeatureFlags.alertServiceSupported && AppSettings.alertServiceEnabled && ((AlertService.Companion) null).getInstance().isActive()) {
                        ((AlertService.Companion) null).getInstance().activate();
                    }
                    JSONObject platformInfo = new JSONObject();
                    try {
                        platformInfo.put("platform", APIAgent.getInstance().getPlatform());
                        platformInfo.put("cblversion", APIAgent.getInstance().getCblVersion());
                        platformInfo.put("engine", APIAgent.getInstance().getEngine());
                        platformInfo.put("version", APIAgent.getInstance().getVersion());
                    } catch (JSONException ignored) {}
                    AudioController.this.uiCallback.setPlatformInfo(platformInfo);
                    PresenceState presence = ProfileManager.getInstance().getPresence();
                    AudioController.this.uiCallback.setPresence(presence.getValue());
                    lists[0] = null;
                    lists[1] = null;
                    if (CallSession.getInstance().isCallActive()) {
                        AudioController.this.appSettingsCallback.setCallActive(true);
                    }
                    if (AppSettings.extraListsEnabled) {
                        boolean cbLiteForPush = FeatureFlags.cbLiteEnabled;
                        if (cbLiteForPush) {
                            if (cbLiteForPush) {
                                AppSettings.getInstance().isSyncEnabled();
                                AudioController.pushExtraLists(AudioController.this);
                            }
                        } else {
                            AudioController.pushExtraLists(AudioController.this);
                        }
                        AudioController.pushAlerts(AudioController.this);
                    }
                    if (ServerConfig.isAnnouncementSupported()) {
                        int announcementMode = AppSettings.getInstance().getAnnouncementMode();
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "Announcement mode:" + announcementMode);
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "AppSettingsCB.setAnnouncementModeCB");
                        AudioController.this.appSettingsCallback.setAnnouncementMode(announcementMode);
                        LogHelper.logInfo("com.fenmezo.ui.controller.UIController", "AppSettingsCB.setAnnouncementModeCB done");
                    }
                    if (AppSettings.historyEnabled || AppSettings.archiveEnabled) {
                        AudioController.pushHistory(AudioController.this);
                    }
                    // Pending and updated groups go through the same updateGroups callback,
                    // pending first. Null or empty arrays are skipped.
                    JSONArray pendingGroups = ((GroupsManager) groupsService).getStoredUserRegroups();
                    if (pendingGroups != null && pendingGroups.length() != 0) {
                        AudioController.this.groupsCallback.updateGroups(pendingGroups);
                    }
                    JSONArray updatedGroups = ((GroupsManager) groupsService).getStoredGroupRegroups();
                    if (updatedGroups != null && updatedGroups.length() != 0) {
                        AudioController.this.groupsCallback.updateGroups(updatedGroups);
                    }
                    // The lists are marked synced only after every push above has run. If an
                    // exception occurs earlier in this thread, that step is skipped and the
                    // exception is only logged.
                    AudioController.this.setListsSynced(true);
                    // The repository is pruned first and its size checked again, so a repeat alert
                    // is only shown if something survives the prune.
                    if (AlertRepository.getInstance().size() > 0) {
                        AlertRepository.getInstance().prune();
                        // && binds tighter than ||. An alert repeats when the mode is 2, or when
                        // the mode is 1 and the repeat count is non-zero.
                        if (AlertRepository.getInstance().size() > 0 && (AppSettings.getInstance().getAlertRepeatMode() == 2 || AppSettings.getInstance().getAlertRepeatMode() == 1 && AlertRepeateReceiver.repeatCounter != 0)) {
                            AudioController.getInstance().showRepeatAlert(AlertRepository.getInstance().getNextAlert());
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                            "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
        if (AppSettings.listsEnabledOnStart) {
            listCallback.setEnabled(true);
        }
        new Thread() {
            @Override
            public void run() {
                Thread.currentThread().setName("PocStateCDE Thread");
                KN_APP_STATE state = KN_APP_STATE.KN_APP_STATE_INVALID;
                // The native side is told whether the app is in the foreground or background
                // without a call. Nothing is sent when the CDE service is not registered.
                KN_APP_STATE appState = !AppLifecycle.getInstance().isForeground() ? KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND
                        : KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
                CdeInterface cdeService = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                if (cdeService != null) {
                    cdeService.setAppState(appState);
                }
            }
        }.start();
    }

    @Override
    public void onCallRinging(long callId, KN_RingingInfo info) {
        try {
            String displayName = new String(info.getDisplayName(), java.nio.charset.StandardCharsets.UTF_8);
            String callOriginator = info.getCallOriginator().getUri();
            KN_CALL_TYPE calltype = info.getCalltype();
            short isFullDuplexCall = info.getIsFullDuplexCall();
            CallRegistry.getInstance().setRingingCall(callId);
            // Call types other than the four mapped below stay ENUM_INVALID_CALL_TYPE and are
            // passed on unchanged.
            CallType uiCallType = CallType.ENUM_INVALID_CALL_TYPE;
            if (calltype == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL) {
                uiCallType = CallType.ENUM_ADHOC_GROUP_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL) {
                uiCallType = CallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
                uiCallType = CallType.ENUM_PRE_ARRANGED_GROUP_CALL;
            } else if (calltype == KN_CALL_TYPE.KN_BROADCAST_GROUP_CALL) {
                uiCallType = CallType.ENUM_BROADCAST_GROUP_CALL;
            }
            SoundManager.getInstance().prepare();
            // The overlay permission is re-read on every ring and stored in the flag. When it has
            // been revoked while an overlay was shown or requested, the active screen is closed.
            boolean canDrawOverlays = Settings.canDrawOverlays(AppLifecycle.getContext());
            FeatureFlags.overlayDenied = !canDrawOverlays;
            if (!canDrawOverlays && (CallSession.getInstance().isOverlayShown() || AppSettings.overlayRequested) && ScreenNavigator.Companion.getInstance().getActiveScreen() != null) {
                ScreenNavigator.Companion.getInstance().getActiveScreen().close();
            }
            if (!FeatureFlags.audioFocusDisabled) {
                AudioFocusHelper.getInstance().requestFocus();
            }
            // The incoming call is shown only when no call is active and the registration state is
            // 2 or 5. Otherwise it is queued if queuing is enabled, or else ended.
            if (!CallSession.getInstance().isCallActive() && (RegistrationState.getInstance().getState() == 2 || RegistrationState.getInstance().getState() == 5)) {
                handleIncomingCall(displayName, callOriginator, "", callId, uiCallType, "", null, true, isFullDuplexCall);
                return;
            }
            if (FeatureFlags.queueIncomingCalls) {
                queueIncomingCall(displayName, callOriginator, "", callId, uiCallType, "", null, true, isFullDuplexCall);
                return;
            }
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "-----INCOMING NOT OK,GSM UP or User Not Logged In----");
            int registrationState = RegistrationState.getInstance().getState();
            if (registrationState != 2) {
                LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                        "------ State is not logged in; state =  " + registrationState + " ----");
            }
            // A call that can be neither shown nor queued is ended on a separate thread with the
            // normal reason and a release value of 0. Nothing is ended if the calls service is
            // missing.
            new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("endCall Thread");
                    CallsService callsService = (CallsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE);
                    if (callsService != null) {
                        KN_CallDetail detail = new KN_CallDetail();
                        detail.setCall_id(callId);
                        detail.setEndCallReason(KN_END_CALL_REASON_E.KN_END_CALL_REASON_NORMAL);
                        detail.setReleaseCall((short) 0);
                        callsService.endCall(detail);
                    }
                }
            }.start();
            return;
        } catch (Exception e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "Exception in onCallRinging !!!!" + e.getMessage());
            return;
        }
    }

    /**
     * The same four CbLite fields are sent during registration. If one put fails, the object is
     * still sent with the fields added before it.
     */
    public void sendPlatformInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("platform", APIAgent.getInstance().getPlatform());
            object.put("cblversion", APIAgent.getInstance().getCblVersion());
            object.put("engine", APIAgent.getInstance().getEngine());
            object.put("version", APIAgent.getInstance().getVersion());
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "JSON Exception " + e.toString());
            e.printStackTrace();
        }
        uiCallback.setPlatformInfo(object);
    }

    public void setViewCallback(ViewCallback callback) {
        viewCallback = callback;
    }

    /**
     * The request is handled on a new thread, so the method returns before the service is called.
     * The log line below does not mean the state was applied.
     */
    public void setUserServiceState(JSONObject request) {
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "------------- Entering setUserServiceState ------------");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("setUserServiceState");
                try {
                    boolean enabled = request.getBoolean("state");
                    String string = request.getString("uri");
                    // The user service control is looked up under the contacts interface type.
                    int result = ((ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).setUserServiceState(string, enabled);
                    // Only a result other than success is reported back. A successful change
                    // produces no callback, and a missing "state" or "uri" key is only logged.
                    if (result != KN_ERROR.KN_SUCCESS.swigValue()) {
                        AudioController.this.onUserServiceStateError(result, string);
                        return;
                    }
                } catch (JSONException e) {
                    LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                            "-------------setUserServiceState------------" + e.getMessage());
                }
            }
        }).start();
        LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "------------Exiting setUserServiceState------------");
    }

    /**
     * Every key except ENUM_ALL_KEYS starts in the released state. The programmable key also gets
     * keyCode 1. An existing entry for a key is replaced.
     */
    public void initializeBTDataContainer() {
        try {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "initializeBTDataContainer is called...");
            for (BtKey key : BtKey.values()) {
                JSONObject object = new JSONObject();
                if (key != BtKey.ENUM_ALL_KEYS) {
                    if (key == BtKey.ENUM_PROGRAMMABLE_KEY) {
                        object.put("state", BtKeyState.ENUM_KEY_RELEASED);
                        object.put("keyCode", 1);
                        cache.put(key, object);
                    } else {
                        object.put("state", BtKeyState.ENUM_KEY_RELEASED);
                        cache.put(key, object);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController",
                    "Exception in initializeBTDataContainer(): " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The failure is still reported with whatever fields were added if building the JSON fails
     * part way. Any other exception stops the callback and is only logged.
     */
    @Override
    public void onTGSCListOperationFailure(String operation) {
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("opStatus", "FAILURE");
                object.put("opType", operation);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogHelper.logTo(LogHelper.CATEGORY_APP, LogHelper.CATEGORY_LISTS, LogHelper.LEVEL_INFO, "TGSc Operation Failure Callback");
            OperationType type = toOperationType(operation);
            groupsCallback.onOperationResult(type, object);
        } catch (Exception e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController",
                    "------------onTGSCListOperationFailure------- " + e.getMessage());
        }
    }

    private static final String TAG = "com.fenmezo.ui.controller.UIController";
    public AudioRouter audioRouter;
    public MediaController receiverListener;
    public AlertListener appStateListener;
    public PdsErrorSink cdeListener;
    public UiCallbackListener callQualityMonitor;

    // Contact DB delta callback (its logs name it OnContactDbUpdate); the CQI response is
    // handled by onCQIResponseReceived.
    @Override
    public void onContactDbUpdate(JSONArray arrays) {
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
        public JSONObject getLastReportedLocInfo() {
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

    public void setStateHandler(StateHandler announcementListener) {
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

    public void setViewListener(UiCallbackListener callQualityMonitor) {
        setServiceListener(DataSender.getInstance());
        this.callQualityMonitor = callQualityMonitor;
    }

    public UiCallbackListener getCallQualityMonitor() {
        return this.callQualityMonitor;
    }

    public UiCallbackListener getViewListener() {
        return this.callQualityMonitor;
    }

    public void setAppListener(AppListener appListener) {
        this.appListener = appListener;
    }

    public AppListener getAppListener() {
        return this.appListener;
    }

    public ConfigListener getConfigListener() {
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
            Context ctx = this.context;
            if (ctx != null) {
                isManualLogin = PrefsHelper.getPreferences(ctx, this.context.getPackageName() + "_preferences_new")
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
                    fakeAllRegSuccessToUI();
                    return;
                }
            // States 22 and 23 are both treated as the cellular network being disabled.
            case 22:
            case 23:
                LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                alertListener.onCellularNetworkDisabled();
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
                    CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                    JSONObject json = new JSONObject();
                    json.put("subscriptiontype", appContext.getSubscriptionType().getValue());

                    LogHelper.logAlaIfEnabled(LogHelper.ALA_CATEGORY_STATE, LogHelper.ALA_SUBCATEGORY_STATE, LogHelper.ALA_LEVEL_STATE, "CALLED ENUM_STATE_DEACTIVATED");
                    uiCallback.sendOperationResult(OperationType.ENUM_OPERATION_APP_SERVICE_DEACTIVATED,ResultCode.ENUM_SUCCESS, json);
                    // Deactivation is reported with the subscription type first, then local
                    // handling runs. If either step throws, the rest of the case is skipped and
                    // only the stack trace is logged.
                    handleServiceDeactivation(false);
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
                checkActivationMode();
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
                    if (FeatureFlags3.explicitLoginEnabled && SettingsManager.getInstance().getLoginMode() == 2) {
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
                fakeAllRegSuccessToUI();
                LogHelper.log(TAG,"----------------------Exiting fakeLoginToUI() --------------");
                break;
        }
    }

    public final void updateSelfPresence() {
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
                        .updatePresence(context, PresenceState.ENUM_PRESENCE_OFFLINE, true);
            }
        } else {
            uiCallback.sendSelfPresence(GlobalSettingsAgent.selfPresence);
            if (LifecycleApiBridge.InstanceHolder.getInstance() != null && LifecycleApiBridge
                    .InstanceHolder.getInstance().getNotificationHelper() != null) {
                LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper()
                        .updatePresence(context, GlobalSettingsAgent.selfPresence, true);
            }
        }

    }

    public void sendSettingsInfo(JSONArray settingsInfoJsonArray) {
        try {
            CdeInterface cdeinterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            cdeinterface.sendSettingsInfo(settingsInfoJsonArray);
        } catch (Exception e) {
            LogHelper.log(TAG,"--------sendSettingsInfo---" + e.getMessage());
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
            if (GlobalSettingsAgent.getInstance().isAudioChannelRequired() && GlobalSettingsAgent.emergencyCallAlertsEnabled && !GlobalSettingsAgent.getInstance().isAudioChannelEstablished()) {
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
            FloorTracker.getInstance().setFloorState(FloorStatus.ENUM_FLOOR_TAKEN);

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
            boolean isOverlayPermissionGranted = Settings.canDrawOverlays(AppContext2.getContext());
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
            // login state is 2 or 5, the same pair updateSelfPresence treats as online. Only when
            // that fails does the incomingAllowed flag decide whether handleIncomingCall still
            // runs.
            if (!isGsmCallActive && (CallStatus.getInstance().getLoginState() == 2 || CallStatus.getInstance().getLoginState() == 5)) {
                handlePocCall(alertType, messageText, sender, callIdentifier,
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
	// Holds the id returned by showNotification for the pending-presence notification, shared by
	// all instances.
	public static int callStateCode;
	// Static, so every instance reads and writes the same call type, id and state.
	public static CallDataHolder lock = new CallDataHolder();

	public Object obj;
	public CallHandler callHandler;
	public boolean ismHasAllRegSuccess;
	public StateObserver stateObserver;
	public Handler mHandler;
	public ClientHandler mJk;
	public FkListener mFk;
	public EkListener mAr;
	public HkListener mHk;
	public ContactLocationManager contactLocationManager;
	public ServiceRegistry m_LkManager;
	public ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

	// Reacts to the current display state after an app restart. The presence update, clearing
	// restartPending and the 20/21 to 9 remap always run afterwards, unless something earlier
	// throws. Any exception, including from JSONObject.put, is only printed.
	public final void handleAppRestartEvent() {

		try {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "AppRestartEventStateMachine current State :-" + DisplayStatus.getInstance().getState());
			switch (DisplayStatus.getInstance().getState()) {
				case 1:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "Called retryLoginCB()");
					uiCallback.retryLogin();
					break;
				case 2:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
					uiCallback.retryLogin();
					break;
				case 3:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
					uiCallback.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_IN_PROGRESS, ResultCode.ENUM_SUCCESS, null);
					break;
				case 5:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED retryLoginCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_ROAMING_ENABLED -----");
					uiCallback.retryLogin();
					break;
				case 6:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED networkDownDialogCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_NETWORK_DOWN -----");
					// The payload carrying isDeviceWifiUp is built only when PEF is enabled and no
					// data session is active. Otherwise listeners get null and must handle it.
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					// Presence is forced offline here, before the UI is told, so updatePresence
					// sees the new value.
					AppState.presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
					// The UI is notified when presence is supported or the network is allowed.
					// With neither, AppState still changes but the UI is not told.
					if (FeatureFlags2.presenceSupported || AppState.getSessionState().isNetworkAllowed())
						uiCallback.updatePresence(AppState.presenceState);
					break;
				case 7:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED networkDownDialogCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_DATA_SESSION_WAIT_TIMER_EXPIRY -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					break;
				case 8:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED transportInProgressCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_TRANSPORT_INPROGRESS -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyTransportInProgress(jsonObject);
					} else {
						callManager.notifyTransportInProgress(null);
					}
					break;
				case 9:
					// Both the manager and its notifier may be absent. In that case presence is
					// not reported for state 9.
					if(UiRegistry.PttManager.getInstance()!=null && UiRegistry.PttManager.getInstance().getNotifier()!=null)
					UiRegistry.PttManager.getInstance().getNotifier().notifyPresence(getContext(), PresenceState.ENUM_PRESENCE_AVAILABLE, true);
					break;
				case 17:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED transportSuccessCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGGED_IN_TRANSPORT_SUCCESS -----");
					callManager.notifyTransportSuccess(null);
					break;
				case 18:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED networkDownDialogCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_NETWORK_DOWN_APP_INIT -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					AppState.presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
					if (FeatureFlags2.presenceSupported || AppState.getSessionState().isNetworkAllowed())
						uiCallback.updatePresence(AppState.presenceState);
					break;
				case 49:
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED roamingCB");
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_ROAMING_DISABLED -----");
					uiCallback.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, ResultCode.ENUM_SUCCESS, null);
					break;
				case 50:
					// State 50 forwards the fetched profile list. States 51 to 55 only log, and
					// the UI is expected to refetch on its own.
					onUserProfileListFetched();
					break;
				case 51:
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fetch user profile list failed and UI to call fetch profiles");
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, "com.fenmezo.ui.controller.UIController", UiLogHelper.PLT_UI_TAG, "Fetch user profile list failed and UI to call fetch profiles");
					break;
				case 52:
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Set user profile success");
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, "com.fenmezo.ui.controller.UIController", UiLogHelper.PLT_UI_TAG,  "Set user profile success");
					break;
				case 53:
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Set user profile failed and UI to call fetch profiles");
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, "com.fenmezo.ui.controller.UIController", UiLogHelper.PLT_UI_TAG,  "Set user profile failed and UI to call fetch profiles");
					break;
				case 54:
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "State is user profile fetch in progress, So not passing user profile list to UI.");
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, "com.fenmezo.ui.controller.UIController", UiLogHelper.PLT_UI_TAG, "State is user profile fetch in progress," +
					"So not passing user profile list to UI.");
					break;
				case 55:
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "State is user profile deleted, UI to call fetch profiles");
					UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, "com.fenmezo.ui.controller.UIController", UiLogHelper.PLT_UI_TAG,"State is user profile deleted, UI to call fetch profiles");
					break;
				default:
					break;

			}

			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "AppRestartEventStateMachine : Update presence  ");
			// Presence is refreshed for every state, including the unmatched ones that fall to
			// default.
			updateSelfPresence();
			// Cleared only after the state handling and the presence update, so a restart counts
			// as pending until its callbacks have been sent.
			AppState.restartPending = false;
			if(FeatureFlags2.explicitLoginSupported && LoginManager.getLoginState().getLoginMode() != LoginMode.ENUM_DEV_LOGIN_EXPLICIT)
				AppState.loginRetryPending = false;
			// The state is read again after the switch, because the callbacks above may have
			// changed it. States 20 and 21 both settle on 9.
			if (DisplayStatus.getInstance().getState() == 21 || DisplayStatus.getInstance().getState() == 20)
				DisplayStatus.getInstance().setState(9);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void fetchAuthorizedUsers() {

		// A new thread is created on each call, so the native fetch never blocks the caller.
		// Overlapping calls run in parallel.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- Fetch Dynamic AU List  Start ---");
					Thread.currentThread().setName("fetchDynamicAUList Thread");
					// A native error holder is allocated and filled in by the call. Its code is
					// read back to decide success.
					SWIGTYPE_p__KN_ERROR kError = CdeApi.new_KN_ERROR();
					CdeApi.KN_FetchAuthorizedUsers(kError);
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "KN_FetchAuthorizedUsers:" + CdeApi.get_enum_KN_ERROR(kError));
					KN_ERROR result = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(kError));
					if (result != KN_ERROR.KN_SUCCESS) {
						UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Failed to update FetchAuthorizedUsers");
						// Only non-success codes are reported, and the raw native code is passed
						// on.
						AudioController.getInstance().getPresenceManager().reportFetchError(CdeApi.get_enum_KN_ERROR(kError));
					}
				} catch (Exception e) {
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- fetchDynamicAUList  Failed ---" + e.getMessage());
				}
			}
		}).start();

	}

	@Override
	public void onCqiDisplayConfig(JSONObject cqi) {
		try {
			UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.PLT_UI_TAG, "onCQIDisplayConfigCB");
			uiCallback.handleCqiDisplayConfig(cqi);
		}catch (Exception e){
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController","--------Exception in onCQIDisplayConfigReceived()---"+e.getMessage());
		}
	}

	public void notifyAppUiReady() {
		JSONArray usrProfileJsonArray = ProfileManager.getInstance().getAppUiReady();
		UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED mAppUIReadyListener");
		uiCallback.onUserProfileList(usrProfileJsonArray);

	}

	public void setFkListener(FkListener listener) {
		this.mFk = listener;
	}

	public void onDrxChangeCallback(boolean active) {
		try {
			UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.PLT_UI_TAG, "ChangeDRX Callback ");
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "....drxChangeCallBack():received API call back....." + active);
			uiCallback.onDrxChanged(active);
			// The revert value is set only when DRX goes inactive. It is the inverse of the
			// battery-saver setting: saver on stores false, saver off stores true.
			if(!active) {
				boolean drxOnOffEnabled = AppSettings.getInstance().isBatterySaverMode();
				if(drxOnOffEnabled) {
					AppSettings.getInstance().setBatterySaverRevertValue(false);
				} else {
					AppSettings.getInstance().setBatterySaverRevertValue(true);
				}
			}
		} catch (Exception e) {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController","--------drxChangeCallBack---"+e.getMessage());
		}
	}
	public void setShutDownCode(String shutDownCode) {
		if (context != null) {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---------- setShutDownCode called ----------" + shutDownCode);
			// commit() writes synchronously and returns whether the write succeeded, which is
			// logged. With no context nothing is stored.
			SharedPreferences.Editor editor = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit();
			boolean x = editor.putString("SHUTDOWN_CODE", shutDownCode).commit();
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---------- setShutDownCode exiting ----------" + x);
		}
	}

	public boolean hasAllRegSucceeded() {
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "ismHasAllRegSuccess ?" + ismHasAllRegSuccess);
		return ismHasAllRegSuccess;
	}

	@Override
	public void onContactLocationInfoChange(JSONArray locationInfoArray) {
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange called");
		// The single-thread executor applies location updates one at a time, in arrival order.
		// Null or empty arrays are dropped inside the task, not before it is queued.
		mSingleThreadExecutor.submit(new Runnable() {
			@Override
			public void run() {
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange singleThreadExecutor called");	
				if(locationInfoArray != null  && locationInfoArray.length() > 0)
				{
				UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.PLUGIN_UI_TAG,
						UiLogHelper.PLT_UI_TAG, "CALLED UPDATE_CONTACT_LOCATION_INFO_RES");
				UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange() locInfoArray length= "+locationInfoArray.length());
				contactLocationManager.updateLocations(locationInfoArray);
				} else {
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange locInfoArray is NULL or it is empty");
				}	
			}
		});
	}

    public ContactLocationManager getContactLocationManager() {
		return this.contactLocationManager;
	}

	public void setHkListener(HkListener listener) {
		// Registering the listener also rebinds the group listener to its singleton.
		setGroupListener(GroupListener.getInstance());
		this.mHk = listener;
	}

	public void updateGroup3(JSONObject eventJson) {
		GroupModel gInfoObj = null;
		try {
			String mOldGrpName = eventJson.getString("oldGroupName");
			boolean isCdeCall = eventJson.getBoolean("isCdeCall");
			gInfoObj = parseJsonToPocGroup(eventJson, "updateGroup");
			updateGroup2(gInfoObj, mOldGrpName, isCdeCall);
		} catch (Exception e) {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-----updateGroup() Exception " + e);
		}
	}

	public void sendHandlerMessage(){
		if(this.mHandler != null) {
			// Message code 25 is sent with no payload, and nothing is sent while the handler is
			// null.
			this.mHandler.sendEmptyMessage(25);
		}
	}

    @Override
    public synchronized void onPresenceChanged(PresenceState state, boolean notificationDisplay) {
        if (FeatureFlags2.presenceSupported) {
            if (!FeatureFlags2.presenceSupported)
                return;
		}

        if (FeatureFlags2.presenceSupported) {
            AppState.getSessionState().clearSession();
        }

        AppState.presenceState = state;

        if (UiRegistry.PttManager.getInstance() != null && UiRegistry.PttManager.getInstance().getNotifier() != null)
            UiRegistry.PttManager.getInstance().getNotifier().notifyPresence(context, state, notificationDisplay);

        // The UI callback may not be registered yet, so it is skipped rather than dereferenced.
        if (null != uiCallback) {
            uiCallback.updatePresence(state);
        }
    }

	public final void setSelfNameBlockingStatus() {
		// Queries the native self-name block status off the caller's thread and pushes it to the
		// UI.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Thread.currentThread().setName("setSelfNameBlockingStatus Thread");
				CdeInterface instance = (CdeInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE);
				boolean status = instance.isSelfNameBlocked();
				UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------block status-----" + status);
				uiCallback.setSelfNameBlocked(status);
			}
		}).start();
	}

	public void setJkListener(ClientHandler obj) {
		this.mJk = obj;
	}
	
	public EkListener getEkListener() {
		return this.mAr;
	}

	// Both writes use apply(), so they are asynchronous and their results are not checked.
	// MANUAL_LOGIN is always set to true, whatever the argument is.
	public void setManualLogout(boolean isManualLogout) {
		if (context != null) {
			SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("MANUAL_LOGOUT", isManualLogout).apply();
			prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			editor = prefs.edit();
			editor.putBoolean("MANUAL_LOGIN", true).apply();
		}
	}

	public void logout() {
		// A fresh executor is created per call. The state check inside the task makes a logout
		// after state 9 a no-op.
		ExecutorService singleThread = Executors.newSingleThreadExecutor();
		singleThread.execute(new Runnable() {

			@Override
			public void run() {

				UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- Inside Logout Executor ----------");
				// The power-off indication and logout notice go out before state 9 is set and
				// before the interface is stopped.
				if (AppInitState.getInstance().getState() != 9) {
					if(FeatureFlags2.logoutSupported)
					CallManager.getInstance().sendPowerOffIndication();
					if(UiRegistry.PttManager.getInstance().getNotifier() != null)
					UiRegistry.PttManager.getInstance().getNotifier().notifyLogout(getContext());

					// The state is set to 9 before stopInterface, so a logout queued later skips
					// all of these steps.
					AppInitState.getInstance().setState(9);
					CdeInterface instance = (CdeInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE);
					if (null != instance) {
						instance.stopInterface();
					}
				}
			}
		});
	}
	
	@Override
	public void onAmbientCallDisconnect(int callExitCode) {
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------- Entering onAmbientCallDisconnectInfoCB ------------");
		alertSender.onDisconnectInfo(callExitCode);
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------Exiting onAmbientCallDisconnectInfoCB------------");		
	}

	public StateHandler getDkManager() {
		return announcementListener;
	}

	public void setLkListener(ServiceRegistry obj) {
		this.m_LkManager = obj;
	}

	/**
	 * Show the Opt-notification
	 */
	public final void showOptNotification() {
		try {

			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering showOptNotification()---");
			// Any earlier notification is cleared first, so only one pending notification is
			// shown.
			clearOptNotification();

			Resources res = AppContext2.getContext().getResources();
			int iconId = res.getIdentifier("presence_sb_pending", "drawable", AppContext2.getContext().getPackageName());

			PresenceState badge = PresenceState.ENUM_PRESENCE_PENDING;
			String title = StringResources.getInstance().getString("str_att_need_touch_shw_app");
			String text = StringResources.getInstance().getString("str_att_need_touch_shw_app");

			// With no notifier, callStateCode keeps its previous value.
			if(UiRegistry.PttManager.getInstance().getNotifier() != null)
			callStateCode = UiRegistry.PttManager.getInstance().getNotifier().showNotification(iconId, title, text,0, false, null, 0, badge.toString());

			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Exiting showOptNotification()---");
		} catch (Exception e) {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Exception while showOptNotification()---");
		}

	}

	// Returns "-1" when no code has been stored, and "" when there is no context.
	public String getShutDownCode() {
		if (context != null) {
			return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").getString("SHUTDOWN_CODE", "-1");
		}
		return "";
	}

	@SuppressLint({ "NewApi", "CommitPrefEdits" })
	@Override
	public void incomingVideoCall(String callee, String tagName, String message, long callId, CallType type, String groupName,
	                               KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
		try{
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "incomingVideoPullRequest callId: " + callId);
		UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.VIDEO_TAG, UiLogHelper.PLT_TAG, "incomingVideoPullRequest" + callId);

		// The preference key is unconfirmedVideoPull with default false. When it is true, the else
		// branch below always opens the app.
		boolean isConfirmedVideoPull = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").getBoolean("unconfirmedVideoPull", DefaultSettings.DEFAULT_UNCONFIRMED_VIDEO_PULL);
		if (FeatureFlags2.videoPullSupported) {
			// Call data is recorded only when video pull is supported, and this happens before the
			// callHandler check.
			lock.setCallType(type);
			lock.setCallerName(callee);
			lock.setDirection(CallEvent.ENUM_RECEIVED);
		}
		try {
			AppManager.getInstance().refreshCallState();
			if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
			UiRegistry.PttManager.getInstance().getVideoHandler().resumeVideoCall();
		} catch (Exception e) {
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
		}

		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "displayName: %s, number:  %s, callType: %d, groupdId: %s ", "Tag-NAME:(" + callee + ")", tagName, type.getValue(), groupName);
		if (message != null)
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---- originatorName: Tag-NAME:(" + message + ") --------");
		else
			UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------ originatorName = null -----------");
		// Without a handler the call is dropped after logging. The call state set above still
		// stays in place.
		if(callHandler==null)
		return;
		UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "unconfirmedVideoPull " + isConfirmedVideoPull);
		if (!isConfirmedVideoPull) {
			// If video pull is not auto answer then open the app, since
			// user intervention is needed
			if (answerMode != KN_MCVDEO_PRIV_ANSWER_MODE.KN_MC_VIDEO_PULL_ANSWER_MODE_AUTO) {
				try {
					AppManager.getInstance().refreshCallState();
				} catch (Exception e) {
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
				}
				bringAppToForeground();
				// If the app is still in the background or not initialized, the video is paused
				// rather than launched.
				if (FeatureFlags2.videoPullSupported && (!APIAgent.getOrCreateInstance().isPocAppOnForeground() || !AppInitState.getInstance().isInitialized())) {
					if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
					UiRegistry.PttManager.getInstance().getVideoHandler().pauseVideoCall();
				} else {
					UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
					if (!FeatureFlags2.bringToFrontDisabled) {
						// CLEAR_TOP with NEW_TASK reuses an existing launcher task instead of
						// stacking a second copy.
						Intent intent = new Intent(context, AppState.getLauncherClass());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setAction(Intent.ACTION_MAIN);
						intent.putExtra("flag_activity", 0);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						PendingIntent pintent;
						try {
							// From API 31 a PendingIntent must declare its mutability, or creating
							// it throws.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //API 31, android 12
								// Request code 0 with FLAG_UPDATE_CURRENT reuses the same
								// PendingIntent and replaces its extras each time.
								pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
							} else {
								pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							}
							pintent.send();

							UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------Launch app using pendingIntent.send()-------");
						} catch (PendingIntent.CanceledException e) {
							UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
						}
					}
				}
			}
		} else {
			// During manual video pull the application will always be opened.
			try {
				AppManager.getInstance().refreshCallState();
			} catch (Exception e) {
				UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
			}
			bringAppToForeground();
			if (FeatureFlags2.videoPullSupported && (!APIAgent.getOrCreateInstance().isPocAppOnForeground() || !AppInitState.getInstance().isInitialized())) {
				if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
				UiRegistry.PttManager.getInstance().getVideoHandler().pauseVideoCall();
			} else {
				UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
				if (!FeatureFlags2.bringToFrontDisabled) {
					Intent intent = new Intent(context, AppState.getLauncherClass());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setAction(Intent.ACTION_MAIN);
					intent.putExtra("flag_activity", 0);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					PendingIntent pintent;
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //API 31, android 12
							pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
						} else {
							pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						pintent.send();
						// Only the manual-pull path records the background-to-foreground
						// transition, and it does so only after send() succeeds.
						CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
						UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------Launch app using pendingIntent.send()-------");
					} catch (PendingIntent.CanceledException e) {
						UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
					}
				}
			}
		}
		// The handler is invoked after any foregrounding, so the UI is brought up before the
		// incoming call is delivered.
		callHandler.handleIncomingVideoCall2(callee, tagName, message, callId, type, groupName, answerMode);

		}catch(Exception e){
			UiLogHelper.logStackTrace("com.fenmezo.ui.controller.UIController", e);
		}
	}
   public static int RetryLimit = 5;
   public Context m_context;
   public HashMap contactCache;
   public DataSender cb;
   public CallbackDispatcher alertManager;
   public CampInfoListener m_groupCallback;
   public UserProfileListener m_contactListener;
   public RegistrationPolicy policy;
   public AlertProfileObserver observer;
   public SessionListener m_uiCallback;
   public MediaController audioController;
   public StatusListener m_client;
   public VideoCallStatusCallback m_callBack;

   /**
    * Acts only when the given id matches the stored TGS group. It then clears the stored id, marks
    * the TGS group inactive and pushes group map 0 to the group listener. Any other id leaves
    * everything unchanged.
    */
   public final void takeActionTGSGroup(String persistGroupId) {
      if (persistGroupId.equals(GlobalSettingsAgent.getInstance().getTgsGroupId())) {
         LogHelper.debug(TAG, "-------takeActionTGSGroup callled----");
         GlobalSettingsAgent.getInstance().setTgsGroupId("");
         CallStateManager.getInstance().setTgsGroupActive(false);
         JSONArray groupMap = JsonObjectData.getGroupMap(0);
         this.m_groupCallback.onGroupsUpdated(groupMap);
      }

   }

   public UserProfileListener getContactListener() {
      return this.m_contactListener;
   }

   /**
    * Builds a JSON array of key states. ENUM_ALL_KEYS returns one entry per cached key; any other
    * type returns a single entry. Entries carry state and keyCode only when the cached object has
    * them. Returns null if any exception occurs.
    */
   public JSONArray getBTKeyStateData(BtKey keyType) {
      try {
         LogHelper.debug(TAG, "Entering getBTKeyStateData");
         JSONArray arrayBTKeyStateData = new JSONArray();
         JSONObject jObj;
         if (keyType == BtKey.ENUM_ALL_KEYS) {
            Iterator iterator = cache.entrySet().iterator();
            while(iterator.hasNext()) {
               Map.Entry mapEntry = (Map.Entry)iterator.next();
               jObj = new JSONObject();
               jObj.put("key", mapEntry.getKey());
               if (((JSONObject)mapEntry.getValue()).has("state")) {
                  jObj.put("state", ((JSONObject)mapEntry.getValue()).get("state"));
               }

               if (((JSONObject)mapEntry.getValue()).has("keyCode")) {
                  jObj.put("keyCode", ((JSONObject)mapEntry.getValue()).get("keyCode"));
               }

               arrayBTKeyStateData.put(jObj);
            }
         } else {
            jObj = new JSONObject();
            jObj.put("key", keyType);
            int keyCode = -1;
            // An uncached key is first stored as released, so the cache reads below find an entry.
            // The keyCode is 1 for the programmable key and -1 for the others.
            if (!cache.containsKey(keyType)) {
               if (keyType == BtKey.ENUM_PROGRAMMABLE_KEY) {
                  keyCode = 1;
               }

               AudioController.getInstance().setBtKeyStateData(keyType, BtKeyState.ENUM_KEY_RELEASED, keyCode);
            }

            if (((JSONObject)cache.get(keyType)).has("state")) {
               jObj.put("state", ((JSONObject)cache.get(keyType)).get("state"));
            }

            if (((JSONObject)cache.get(keyType)).has("keyCode")) {
               jObj.put("keyCode", ((JSONObject)cache.get(keyType)).get("keyCode"));
            }

            arrayBTKeyStateData.put(jObj);
         }

         LogHelper.debug(TAG, "Returning json: " + arrayBTKeyStateData.toString());
         return arrayBTKeyStateData;
      } catch (Exception e) {
         LogHelper.debug(TAG, "Exception in getBTKeyStateData(): " + e.getMessage());
         e.printStackTrace();
         return null;
      }
   }

   public void setStatusListener(StatusListener m_client) {
      this.m_client = m_client;
   }

   public void setSessionListener(SessionListener sessionListener) {
      this.m_uiCallback = sessionListener;
   }

   public RegistrationPolicy getPolicy() {
      return this.policy;
   }

   /**
    * Replays the current call state to the listeners, for example after the app is restarted from
    * recents. Incoming call data wins over outgoing. Each payload gets the elapsed call time added
    * before it is sent, and any exception stops the replay silently.
    */
   public final void callStatusToUI2() {
      try {
         LogHelper.debug(TAG, "callStatusToUI():App restart after recents GlobalSettingsAgent.IS_PTT_CALL_ACTIVE :-" + CallStateManager.getInstance().isPttCallActive());
         JSONArray msgArray;
         JSONObject jObj;
         long callId;
         if (CallStateManager.getInstance().isPttCallActive()) {
            if (AppState.incomingCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_CALL_INCOMING");
               msgArray = new JSONArray();
               jObj = AppState.incomingCallData.getJSONObject(0);
               jObj.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               msgArray.put(jObj);
               this.alertSender.onCallStatus(msgArray);
            } else if (GlobalSettingsAgent.outgoingCallData != null) {
               msgArray = new JSONArray();
               jObj = GlobalSettingsAgent.outgoingCallData.getJSONObject(0);
               jObj.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               msgArray.put(jObj);
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED outgoingCallData");
               this.alertSender.onCallStatus(msgArray);
            }

            if (GlobalSettingsAgent.callInfoData != null) {
               this.alertSender.onCallInfo(GlobalSettingsAgent.callInfoData);
            }

            if (GlobalSettingsAgent.callMemberData != null) {
               this.alertSender.onCallMembers(GlobalSettingsAgent.callMemberData);
            }

            // The floor state is kept as a FloorStatus; the listener takes it as JSON.
            FloorStatus floorStatus = CallStateManager.getInstance().getFloorStatus();
            jObj = null;
            if (floorStatus != null) {
               jObj = new JSONObject();
               jObj.put("floorStatus", floorStatus.ordinal());
            }
            if (jObj != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK2_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED updateFloorStatus : " + jObj.toString());
               this.alertSender.updateFloorStatus(jObj);
            }

            PocCallAudioRouting.getInstance(this.context).informSpeakerStateToUi();
            // A pending reconnect or floor-change event is replayed once, then reset to unknown so
            // the next replay does not send it again.
            if (CallStateManager.getInstance().getConnectionType().getValue() != ConnectionType.ENUM_UNKNOWN.getValue()) {
               if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_RECONNECTING_CALL_PARTICIPANT.getValue()) {
                  this.alertSender.onReconnectingParticipant(null);
               } else if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_RECONNECTING_CALL.getValue()) {
                  this.alertSender.onReconnectingCall(null);
               } else if (CallStateManager.getInstance().getConnectionType().getValue() == ConnectionType.ENUM_FLOOR_CHANGE.getValue()) {
                  this.alertSender.onFloorChange(null);
               }

               CallStateManager.getInstance().setConnectionType(ConnectionType.ENUM_UNKNOWN);
            }
         } else if ((GlobalSettingsAgent.getInstance().isPrivateCall() || GlobalSettingsAgent.getInstance().isGroupCall() || GlobalSettingsAgent.getInstance().isAdhocCall()) && AppState.ringingCallData != null) {
            jObj = CallStateManager.getInstance().getRingingCallData();
            LogHelper.debug(TAG, "onCallRinging JSON data :: " + jObj);
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED onCallRinging");
            this.callStatusObserver.onCallRinging(jObj);
         } else if ((GlobalSettingsAgent.getInstance().isPrivateCall() || GlobalSettingsAgent.getInstance().isGroupCall() || GlobalSettingsAgent.getInstance().isAdhocCall()) && GlobalSettingsAgent.isRinging() && GlobalSettingsAgent.outgoingCallData != null) {
            LogHelper.debug(TAG, "callStatusToUI()==>isRinging: " + GlobalSettingsAgent.isRinging());
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED outgoingCallData");
            callId = CallsHandler.getInstance().getCurrentCallId();
            // A callId of -1 means no current call, and in that case nothing is sent. A failed
            // dialing notice is logged and does not undo the status already sent.
            if (callId != -1L) {
               JSONArray outgoingStatusArray = new JSONArray();
               JSONObject outgoingCall = GlobalSettingsAgent.outgoingCallData.getJSONObject(0);
               outgoingCall.put("elapsedcallTime", GlobalSettingsAgent.elapsedCallTime);
               outgoingCall.put("callId", callId);
               outgoingStatusArray.put(outgoingCall);
               this.alertSender.onCallStatus(outgoingStatusArray);

               try {
                  JSONObject dialingData = new JSONObject();
                  dialingData.put("callId", callId);
                  this.alertSender.onCallDialing(dialingData);
               } catch (Exception e) {
                  LogHelper.debug(TAG, "Exception in callDialing " + e.getMessage());
               }
            }
         }

         // While a video call is active, the stored call data is enriched in place with the
         // current layout and audio state before the whole array is sent. Incoming data wins over
         // outgoing.
         if (CallStateManager.getInstance().isVideoCallActive()) {
            VideoCallHandler.getInstance().resumeVideoCall();
            if (AppState.incomingVideoCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_VIDEO_CALL_INCOMING");
               CallStateManager callStateVideoContainer = CallStateManager.getInstance();
               jObj = AppState.incomingVideoCallData.getJSONObject(0);
               jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
               jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
               jObj.put("width", callStateVideoContainer.getVideoWidth());
               jObj.put("height", callStateVideoContainer.getVideoHeight());
               jObj.put("left", callStateVideoContainer.getVideoLeft());
               jObj.put("top", callStateVideoContainer.getVideoTop());
               jObj.put("muteStatus", CallStateManager.getInstance().isMuted());
               jObj.put("speakerStatus", CallStateManager.getInstance().isSpeakerOn());
               jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
               jObj.put("minimizedView", CallStateManager.getInstance().isMinimizedView());
               this.m_callBack.onVideoCallStatus(AppState.incomingVideoCallData);
               LogHelper.debug(TAG,
                  "VideoCallStatusCB:" + AppState.incomingVideoCallData.toString());
            } else if (AppState.outgoingVideoCallData != null) {
               LogHelper.log(LogHelper.CUI_TAG,
                  LogHelper.CSK1_TAG,
                  LogHelper.PLT_UI_TAG,
                  "CALLED RECEIVER_VIDEO_CALL_OUTGOING");
               CallStateManager callStateVideoContainer = CallStateManager.getInstance();
               jObj = AppState.outgoingVideoCallData.getJSONObject(0);
               jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
               jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
               jObj.put("width", callStateVideoContainer.getVideoWidth());
               jObj.put("height", callStateVideoContainer.getVideoHeight());
               jObj.put("left", callStateVideoContainer.getVideoLeft());
               jObj.put("top", callStateVideoContainer.getVideoTop());
               jObj.put("muteStatus", CallStateManager.getInstance().isMuted());
               jObj.put("speakerStatus", CallStateManager.getInstance().isSpeakerOn());
               jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
               jObj.put("minimizedView", CallStateManager.getInstance().isMinimizedView());
               this.m_callBack.onVideoCallStatus(AppState.outgoingVideoCallData);
               VideoCallHandler.getInstance().showOutgoingVideoCall();
               LogHelper.debug(TAG,
                  "VideoCallStatusCB:" + AppState.outgoingVideoCallData.toString());
            }
         } else if (AppState.incomingVideoCallData != null) {
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED RECEIVER_VIDEO_CALL_INCOMING");
            APIAgent.getInstance().logEvent(679927L);
            // Incoming video data that has videoPullAnswerMode is routed as a pull call instead of
            // a normal incoming video call.
            if (AppState.incomingVideoCallData.getJSONObject(0).has("videoPullAnswerMode")) {
               this.m_callBack.onVideoPullCall(AppState.incomingVideoCallData);
            } else {
               this.m_callBack.onIncomingVideoCall(AppState.incomingVideoCallData);
            }

            LogHelper.debug(TAG,
               "VideoCallStatusCB:" + AppState.incomingVideoCallData.toString());
         } else if (AppState.outgoingVideoCallData != null) {
            LogHelper.log(LogHelper.CUI_TAG,
               LogHelper.CSK1_TAG,
               LogHelper.PLT_UI_TAG,
               "CALLED RECEIVER_VIDEO_CALL_OUTGOING");
            CallStateManager callStateVideoContainer = CallStateManager.getInstance();
            jObj = AppState.outgoingVideoCallData.getJSONObject(0);
            jObj.put("elapsedVideoCallTime", GlobalSettingsAgent.elapsedVideoCallTime);
            jObj.put("transmissionStatus", callStateVideoContainer.getTransmissionStatus().swigValue());
            jObj.put("width", callStateVideoContainer.getVideoWidth());
            jObj.put("height", callStateVideoContainer.getVideoHeight());
            jObj.put("left", callStateVideoContainer.getVideoLeft());
            jObj.put("top", callStateVideoContainer.getVideoTop());
            jObj.put("isPTTCallActive", CallStateManager.getInstance().isPttCallActive());
            this.m_callBack.onVideoCallStatus(AppState.outgoingVideoCallData);
            LogHelper.debug(TAG,
               "VideoCallStatusCB:" + AppState.outgoingVideoCallData.toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Runs once all registrations succeed. It checks location access, fires the startup action,
    * then starts worker threads that push configuration to the listeners. It then reports
    * registration to the UI, replays any queued alert and call state, and starts person-down and
    * lone-worker monitoring. The worker threads run alongside the rest of this method, so their
    * listener updates can arrive before or after onRegistrationComplete.
    */
   public final void onRegistrationSuccess() {
      GeolocationService geolocationService = (GeolocationService) ServiceRegistry.getInstance()
              .getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);

      // From API 31 on, either fine or coarse location permission is enough
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         // checkPermission returning -1 is treated as denied and any other value as granted. A
         // null geolocation service counts as location enabled, so a missing service never raises
         // the prompt.
         if ((PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_DENIED
                 || PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_DENIED)
                 && (geolocationService == null || geolocationService.isLocationEnabled())) {
            // Permission granted and GPS enabled
         } else {
            LogHelper.debug(TAG, "Location Permission or gps not enabled, check for isReturningUser");
            // The missing-permission callback fires only for a new user, and clearing the flag
            // right after means a user is told at most once.
            if (GlobalSettingsAgent.getInstance().isNewUser()) {
               LogHelper.debug(TAG, "Location Permission, gps not enable and not returning user");
               this.m_client.onLocationPermissionMissing();
               GlobalSettingsAgent.getInstance().setNewUser(false);
            } else {
               LogHelper.debug(TAG, "Location Permission not granted and is returning user.");
            }
         }
      } else {
         // Below API 31, fine location permission is required
         if (PermissionHelper.checkPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_DENIED
                 && (geolocationService == null || geolocationService.isLocationEnabled())) {
            // Permission granted and GPS enabled
         } else {
            LogHelper.debug(TAG, "Location Permission or gps not enabled, check for isReturningUser");
            if (GlobalSettingsAgent.getInstance().isNewUser()) {
               LogHelper.debug(TAG, "Location Permission, gps not enable and not returning user");
               this.m_client.onLocationPermissionMissing();
               GlobalSettingsAgent.getInstance().setNewUser(false);
            } else {
               LogHelper.debug(TAG, "Location Permission not granted and is returning user.");
            }
         }
      }

      GlobalSettingsAgent.getInstance().setServerState(AppContext.getInstance().getServerState());
      // The startup action runs only when every condition holds. Clearing startupActionPending
      // afterwards stops a second successful registration from repeating it.
      if (!CallStateManager.getInstance().isEmergencyMode() && this.active && !CallStateManager.getInstance().isCallPending()
              && GlobalSettingsAgent.getInstance().isStartupActionEnabled() && GlobalSettingsAgent.startupActionPending) {
         DroidApiManager.getInstance().performAction(53L);
         GlobalSettingsAgent.startupActionPending = false;
      }

      if (!GlobalSettingsAgent.locationPublishFeatureEnabled) {
         LogHelper.debug(TAG, "-------ENUM_OPERATION_ALL_REG_SUCCESS:Calling stopLocationListening() as Location publish is disabled-------");
         DroidApiManager.getInstance().stopLocationListening();
         DroidApiManager.getInstance().stopLocationPublish();
      }

      CallStatus.getInstance().setState(2);
      DisplayStatus.getInstance().setState(9);
      this.active2 = true;
      AppContext.getInstance().fetchClientConfig();
      // Fetching the public-safety config runs on its own thread, so a slow fetch does not hold up
      // registration.
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            Thread.currentThread().setName("EVENT get PUBLIC_SAFETY_CONFIG_INFO Thread");
            AppContext.getInstance().fetchPublicSafetyConfig();
         }
      });
      thread.start();

      // The outgoing-call event is sent only when no outgoing call exists yet, so it cannot
      // disturb a call already in progress.
      if (DeviceSpecificConfiguration.isOutgoingCallEventEnabled() && !CallStateManager.getInstance().hasOutgoingCall()) {
         Thread eventThread = new Thread(new Runnable() {
            @Override
            public void run() {
               Thread.currentThread().setName("EVENT OUTGOING CALL Thread");
               JNIBridge.receivedEvent(1, -1L);
            }
         });
         eventThread.start();
      }

      // All the listener setup below runs on one thread in a fixed order: audio first, then the
      // SIP URI, groups, display name, alerts, and finally the sync and announcement settings. Any
      // exception stops the rest of the sequence and is only logged.
      Thread uicThread = new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               Thread.currentThread().setName("UIC Thread");
               DroidApiManager.getInstance().initialize();
               if (FeatureFlags3.audioEnabled) {
                  AudioController.this.audioController.setAudioProfile(DeviceSpecificConfiguration.getAudioProfile());
                  AudioStateNotifier.getInstance(AudioController.getContext(AudioController.this)).refresh();
               }

               GlobalSettingsAgent.getInstance().setPendingData(null);
               ManagerInterface cbManager;
               if (FeatureFlags3.cbliteEnabled && !AudioController.isActive(AudioController.this)) {
                  cbManager = (ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
                  GlobalSettingsAgent.getInstance().isDataSynced();
               }

               if (FeatureFlags3.cbliteEnabled) {
                  ((ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE)).takeActionInCbManager(3);
               }

               GlobalSettingsAgent.getInstance();
               if (GlobalSettingsAgent.getClientType() == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                  DroidApiManager.getInstance().setupDonorRadio();
               }

               JSONObject object = new JSONObject();

               // If a country field fails to serialise, it is left out and the other fields are
               // still sent.
               try {
                  object.put("countryCode", CountryInfo.getInstance().getCode());
                  object.put("countryIDD", CountryInfo.getInstance().getIdd());
                  object.put("countryNDD", CountryInfo.getInstance().getNdd());
               } catch (JSONException e) {
               }

               AudioController.this.cdeListener.setCountryInfo(object);
               String returnSipUri = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getSipUri();

               // The URI is trimmed for the global copy, but the listener gets the untrimmed
               // value. A null URI from the CDE service throws here and skips every later step on
               // this thread.
               GlobalSettingsAgent.sipUri = returnSipUri.trim();
               AudioController.this.cdeListener.setSipUri(returnSipUri);
               AudioController.onSipUriReady(AudioController.this);

               JSONArray groupsList = GlobalSettingsAgent.getInstance().getGroupsList();
               AudioController.this.configListener.setGroups(groupsList);

               if (FeatureFlags3.cbliteEnabled || GlobalSettingsAgent.getInstance().isLocalGroupsEnabled()) {
                  groupsList = GlobalSettingsAgent.getInstance().getGroupsList();
                  AudioController.this.configListener.setSyncedGroups(groupsList);
                  AudioController.this.configListener.setLocalGroups(groupsList);
               }

               returnSipUri = SettingsManager.getInstance().getDisplayName();

               AudioController.this.cb.setDisplayName(returnSipUri);

               if (FeatureFlags3.cbliteEnabled) {
                  GlobalSettingsAgent.getInstance().isDataSynced();
               }

               if (!GlobalSettingsAgent.getInstance().isLocalGroupsEnabled()) {
                  final JSONArray alertList = JsonObjectData.getAlertList();
                  AudioController.this.cb.setAlertList(alertList);
               }

               if (FeatureFlags3.alertProfilesEnabled) {
                  JSONArray alertProfileList = SettingsManager.getInstance().getAlertProfiles();
                  AudioController.this.getObserver().setAlertProfiles(alertProfileList);
               }

               if (FeatureFlags3.ipaEnabled) {
                  int alertTimerConfig = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getConfigValue(ConfigKey.ENUM_IPA_ALERT_TIMER_CONFIG_INFO);
                  AudioController.this.setAlertTimerConfig(alertTimerConfig);

                  // The pending alerts and camp-info push happen only while isActive reports false
                  // for this instance.
                  if (!AudioController.isActive(AudioController.this)) {
                     AudioController.sendPendingAlerts(AudioController.this);
                     AudioController.this.processAlertConfig();
                     AudioController.this.onGroupChannelUpdate();
                     AudioController.this.onSetCampInfo(true, 1000, 0);
                  }
               }

               if (CallStateManager.getInstance().isUadEnabled()) {
                  AudioController.this.onUadConfigUpdate();
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() || GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
                  AudioController.this.sendPublicSafetyMode(false, false);
               }

               if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() || GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
                  AudioController.runSendPersonDownDataToUI(AudioController.this);
               }

               AudioController.this.onPdsConfigUpdate();
               if (GlobalSettingsAgent.getInstance().isPrivateCall()) {
                  AudioController.this.onHookSignalingUpdate();
               }

               JSONArray alertType = SettingsManager.getInstance().getAlertTypes();
               AudioController.this.cb.setAlertTypes(alertType);

               DeviceStatusNotifier.getInstance().update(DroidApiManager.getInstance().getDeviceStatus());

               JSONObject versionInfo = new JSONObject();

               try {
                  versionInfo.put("platform", APIAgent.getInstance().getPlatform());
                  versionInfo.put("cblversion", APIAgent.getInstance().getCblVersion());
                  versionInfo.put("engine", APIAgent.getInstance().getEngine());
                  versionInfo.put("version", APIAgent.getInstance().getVersion());
               } catch (JSONException e) {
               }

               AudioController.this.cb.setVersionInfo(versionInfo);
               ServerState serverState = AppContext.getInstance().getServerState();
               AudioController.this.cb.setServerStateValue(serverState.getValue());
               if (CallStateManager.getInstance().isEmergencyMode()) {
                  AudioController.this.audioController.setEmergencyMode(true);
               }

               // Pending data is synced the same way whether or not cblite is enabled; with
               // cblite, isDataSynced is queried first. Pending alerts are re-sent only when a
               // sync was pending.
               if (GlobalSettingsAgent.syncPending) {
                  if (!FeatureFlags3.cbliteEnabled) {
                     AudioController.syncPendingData(AudioController.this);
                  } else if (FeatureFlags3.cbliteEnabled) {
                     GlobalSettingsAgent.getInstance().isDataSynced();
                     AudioController.syncPendingData(AudioController.this);
                  }

                  AudioController.sendPendingAlerts(AudioController.this);
               }

               if (DeviceSpecificConfiguration.isAnnouncementModeSupported()) {
                  int val = GlobalSettingsAgent.getInstance().getAnnouncementMode();
                  LogHelper.info(AudioController.TAG, "Announcement mode:" + val);
                  LogHelper.info(AudioController.TAG, "AppSettingsCB.setAnnouncementModeCB");
                  AudioController.this.audioController.setAnnouncementMode(val);
                  LogHelper.info(AudioController.TAG, "AppSettingsCB.setAnnouncementModeCB done");
               }

               if (GlobalSettingsAgent.primaryOptionEnabled || GlobalSettingsAgent.secondaryOptionEnabled) {
                  AudioController.applyOptionalSettings(AudioController.this);
               }
            } catch (Exception e) {
               e.printStackTrace();
               LogHelper.debug(AudioController.TAG, "---------- Exception ENUM_OPERATION_ALL_REG_SUCCESS----");
            }

         }
      });
      uicThread.start();
      // This thread tells the CDE service whether the app is in the foreground or background, and
      // does nothing if the service is not registered.
      Thread cdeTgsThread = new Thread() {
         @Override
         public void run() {
            Thread.currentThread().setName("PocStateToCDE Thread");
            KN_APP_STATE app_status = KN_APP_STATE.KN_APP_STATE_INVALID;
            app_status = !DroidApiManager.getInstance().isAppInForeground() ? KN_APP_STATE.KN_APP_NON_CALL_STATE_BACKGROUND : KN_APP_STATE.KN_APP_NON_CALL_STATE_FOREGROUND;
            CdeInterface cdeInterface = (CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            if (cdeInterface != null) {
               cdeInterface.setAppState(app_status);
            }

         }
      };

      cdeTgsThread.start();
      GlobalSettingsAgent.registrationDone = true;

      try {
         // The first time through, while active is still false, a sync is marked pending unless
         // the sync timer is already running. Setting active just below means later calls skip
         // this block.
         if (!this.active) {
            LogHelper.debug(TAG, "If there is a Pending Sync End, Start the sync timer " + this.alarmScheduled);

            if (!GlobalSettingsAgent.getInstance().isSyncTimerRunning()) {
               GlobalSettingsAgent.getInstance().setSyncPending(true);
               GlobalSettingsAgent.getInstance().setSyncEnded(false);
            }
         }

         this.active = true;
         JSONObject registrationInfo = new JSONObject();
         // isFirstTimeActivation is true only on the first successful registration, because the
         // activated flag is persisted right after.
         if (!GlobalSettingsAgent.getInstance().isActivated()) {
            registrationInfo.put("isFirstTimeActivation", true);
            GlobalSettingsAgent.getInstance().setActivated(true);
         } else {
            registrationInfo.put("isFirstTimeActivation", false);
         }

         // Display states 6, 7 and 18 are reported to the UI as network down; every other state is
         // reported as network up.
         if (DisplayStatus.getInstance().getState() != 6
                 && DisplayStatus.getInstance().getState() != 7
                 && DisplayStatus.getInstance().getState() != 18) {
            LogHelper.debug(TAG, "---------------------- (isNetworkDown, false) --------------");
            registrationInfo.put("isNetworkDown", false);
         } else {
            LogHelper.debug(TAG, "---------------------- (isNetworkDown, true) --------------");
            registrationInfo.put("isNetworkDown", true);
         }

         registrationInfo.put("isActivityRestarted", GlobalSettingsAgent.activityRestarted);
         GlobalSettingsAgent.getInstance().setUiReady(true);
         this.cb.onRegistrationComplete(registrationInfo);
         GeofenceManager.getInstance().onTransition(GeofenceTransitionType.GEOFENCE_TRANSITION_ENTER.getValue());
         GlobalSettingsAgent.defaultScreenShown = true;
         LogHelper.debug(TAG, "calltoDeaultScreen_OnNotifyDatatoUI---->"
                 + GlobalSettingsAgent.defaultScreenShown);
         SettingsManager.getInstance().setRestoreDefaultScreen(false);
         GlobalSettingsAgent.getInstance().setRegistered(true);
         BluetoothHeadsetManager.getInstance().registerForAppAutoStart();
         // Call state is replayed after onRegistrationComplete only when the activity restarted
         // during an active call.
         if (GlobalSettingsAgent.activityRestarted && CallStatus.getInstance().isCallActive()) {
            this.onActivityRestarted();
         }

         if (FeatureFlags3.cbliteEnabled) {
            if (GlobalSettingsAgent.getInstance().isDataSynced()) {
               geolocationService = (GeolocationService) ServiceRegistry.getInstance()
                       .getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
               APIAgent.getInstance().initializeSync();
               DroidApiManager.getInstance().startSyncService();
            }
         }
      } catch (JSONException e) {
         LogHelper.error(TAG, "JSONException", e.getMessage());
      }

      // The alert queue is set up and its listener attached before alert-queue-ready is set, so
      // nothing is notified without a listener.
      PoCAlertQueue alertQueueInstance = PoCAlertQueue.getInstance();
      alertQueueInstance.init(this.context);
      alertQueueInstance.setListener(this.alertObserver);

      getInstance().setAlertQueue(alertQueueInstance);

      this.setAlertQueueReady(true);

      if (PoCAlertQueue.getInstance().getQueueSize() > 0) {
         PoCAlertQueue.getInstance().notifyLatestAlert();
         // A queued alert is re-announced when the repeat option is 2. It is also re-announced
         // when the option is 1 and the repeat counter has not reached 0.
         if (PoCAlertQueue.getInstance().getQueueSize() > 0 && (GlobalSettingsAgent.getInstance().getAlertRepeatOption() == 2
                 || ((1 == GlobalSettingsAgent.getInstance().getAlertRepeatOption()) && (0 != AlertRepeateReceiver.repeatCounter)))) {
            getInstance().notifyAlert(PoCAlertQueue.getInstance().getLatestAlertType());
         }
      }

      PttOptionManager.getInstance().setLauncherApkEnabled(false);
      if (!DeviceSpecificConfiguration.isStandaloneMode()) {
         // The policy hears of success only outside standalone mode, and only when a policy has
         // been set.
         if (getInstance().getPolicy() != null) {

            getInstance().getPolicy().onOperationResult(OperationType.ENUM_OPERATION_ALL_REG_SUCCESS,
                    ContactsManager.getInstance().getCache());
         }
      }

      this.callStatusToUI2();
      GlobalSettingsAgent.getInstance().setRestartPending(false);
      if (GlobalSettingsAgent.getInstance().isLoneWorkerEnabled()) {
         DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
      }

      if (GlobalSettingsAgent.getInstance().isPersonDownEnabled()) {
         // Person-down detection starts or stops to match the current setting, so a setting turned
         // off earlier also stops a running service.
         if (SettingsManager.getInstance().isPersonDownModeEnabled()) {
            DroidApiManager.getContext().startService(new Intent(
                    DroidApiManager.getContext(), PersonDownDetectionService.class));
         } else {
            DroidApiManager.getContext().stopService(new Intent(
                    DroidApiManager.getContext(), PersonDownDetectionService.class));
         }
      }
   }
    
    public int currentIndex = 0;
    
    public static boolean flag = false;
    
    public int state = 0;
   
    public CallStatusObserver callStatusObserver = null;
    
    public boolean busy = false;
    
    public boolean alertDisabled = false;
    
    public boolean alertActive = false;
 
    public boolean active3=false;
    
    public Object pendingPayload;
    
    public MediaController alertController;

    public TokenStore configListener2;
 
    public TimerTask timerTask1;    
    
    public void setPresenceListener(DialogHelper listener__) {
        try {
            dialogHelper = listener__;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public  void stopMedia() {
        alertController.stop();

    }
    
    // Sets the flag that getEnabled() returns; setManualLogout (preferences) is a different job.
    public void setEnabled(boolean state) {
        busy = state;
    }
    
    /**
     * Falls back to offline presence when the CDE service is missing.
     */
    public  void updatePresence(){
        PresenceState state = PresenceState.ENUM_PRESENCE_OFFLINE;
        CdeInterface cdeService = (CdeInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
        if(cdeService != null)
            state = cdeService.getPresenceState();
        if((LifecycleApiBridge.InstanceHolder.getInstance() != null) && (LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null))
            LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().setPresence(context, state, false);

    }
    
    public  void setGroupListener(GroupListener groupListener_) {
        try {
           callManager =groupListener_;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The lock is created once and reused. acquire() takes no timeout, and it is skipped when it
     * is already held or when AlarmScheduler.geoFenceActive is set.
     */
    public void acquireGeoFenceWakeLock() {
        try {
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.PLT_SYSTEM_TAG, "Called GeoFence acquireWakeLock()");

            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (screenWakeLock == null) {
                screenWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "demoapp:GeoFence wakelock");
            }

            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.SYSTEM_PLT_TAG, "GeoFence Wake Lock Status Before acquiring = " + screenWakeLock.isHeld());

            if (!AlarmScheduler.geoFenceActive && (!screenWakeLock.isHeld())) {
                screenWakeLock.acquire();
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG demoapp:demoapp:GeoFence wakelock: ACQUIRED Wakelock held state: " + screenWakeLock.isHeld());
            }
            LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.LOG_PLUGIN_PLT, LogHelper.SYSTEM_PLT_TAG, "returned GeoFence acquireWakeLock() with status = " + screenWakeLock.isHeld());

        } catch(Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception in GeoFence acquiring wake lock" + ex.toString());
        }
    }

    public TokenStore getTokenStore() {
        return configListener2;
    }

    public String getActiveName() {
        return activeName;
    }
    
    public  void setContactListener(CallbackDispatcher contactListener_) {
        try {
            alertManager = contactListener_;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
      
    /**
     * The three events are sent in order on one new thread: type 2, then type 1 with a fixed
     * payload over BT, then the message over APP2APP. message must be non-null because its length
     * is read.
     */
    public final void startMobileApiThread(final String message) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","----- initMobileApi () ---- ");
        try {
            Thread rcvdBtEventThread = new Thread(new Runnable() {
                @Override
                public void run(){
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi(2, "", 1, KapAccessoryApiManager.Transport.BT);
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi(1, "12345", 1, KapAccessoryApiManager.Transport.BT);
                    KapAccessoryApiManager.getInstance().onReceiveKapEventMobileApi(4, message, message.length(), KapAccessoryApiManager.Transport.APP2APP);
                }
            });
            rcvdBtEventThread.setName("rcvdKapBtEvent");
            rcvdBtEventThread.start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----- onReceiveKapEvent() >> Error!----" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void sendRefreshMessage() {
        if(null != uiHandler){
            uiHandler.sendEmptyMessage(26);
        }
    }

    /**
     * Throws NullPointerException if the CDE service is not registered, because that is not
     * checked here.
     */
    public void updateCdeState() {
        if (FeatureFlags3.sessionEnabled || GlobalSettingsAgent.getInstance().isSignedIn()) {
            CdeInterface cdeService = (CdeInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
            cdeService.updateState(null);
        }
    }
    
    /**
     * Operation 1001 creates a group, 1002 updates one and 1003 deletes one from JSON. Any other
     * value throws, and that exception is caught and logged along with service errors, so the
     * caller gets null for every failure.
     */
    public JSONObject reGroupOperation(final JSONObject jObject, int m_operation) {
        try {
            switch (m_operation) {
                case 1001: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.createGroupFromJson(jObject);
                }

                case 1002: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.updateGroupFromJson(jObject);
        		}

                case 1003: {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- deleteReGroup ---");
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    return grpService.deleteGroupFromJson(jObject);
        		}

                default:
                    throw new IllegalStateException("Unexpected value: " + m_operation);
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- reGroupOperation ---" + e.getMessage());
        }
        return null;
    }
       
    /**
     * Runs on its own thread, so the caller never waits for the remote call. Corporate contacts,
     * corporate subscriptions and unchanged names report success without calling the remote
     * service. A deleted name that still equals the previous one is sent as null. prevName must be
     * non-null or the thread throws.
     */
    public void updateContactDetails(final ContactEntry contact, final String userCdeId,
            final String prevName, final boolean isNameDeleted) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateContactDetails  Start ---");

                    Thread.currentThread().setName("updateContactDetails Thread");
                    AudioController.setPrimaryObject(AudioController.this, contact);
                    AudioController.setSecondaryObject(AudioController.this, userCdeId);

                    String nameStr = null;
                    SubscriptionType subMode = GlobalSettingsAgent.getInstance().getSubscription();

                    // Check for the change in the Contact Name
                    if (!isNameDeleted && (SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION == contact.getSubscriptionType() || 
                            subMode == SubscriptionType.ENUM_SUBCRIPTION_TYPE_CORPORATE ||
                            prevName.equals(contact.getName()))) {
                        //Do Nothing and return success
                        onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, ResultCode.ENUM_SUCCESS);
                        return;
                    } else {
                        String newContactName = contact.getName();
                        if (isNameDeleted && prevName.equals(newContactName)) {
                            nameStr = null;
                        } else {
                            nameStr = newContactName;
                        }
                    }

                    // Update the contacts remotely 
                    ContactsInterface contactService = (ContactsInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CONTACTS_INTERFACE);
                    ResultCode resCode = contactService.updateContact(nameStr, userCdeId, isNameDeleted, contact.getId());
                    // Success from the remote update is not reported here, only failures.
                    if (resCode != ResultCode.ENUM_SUCCESS) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- updateContactDetails  failed ---");
                        //Send error failure
                        onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, resCode);
                    }
                }
            }).start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- updateContactDetails  Failed ---" + e.getMessage());
            onOperationStatus(OperationType.ENUM_OPERATION_EDIT_CONTACT, ResultCode.ENUM_FAILURE);
        }
    }
    
    /**
     * Reads "state" and "uri" on a background thread. A missing key resets
     * GlobalSettingsAgent.listeningFlag to false. A non-success return from setDiscrete is passed
     * to onSetDiscreteListening.
     */
    public void setDiscreteListening(final JSONObject jObject) {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------- Entering setDiscreteListening ------------");
        new Thread(new Runnable() {
            public void run() {
                Thread.currentThread().setName("setDiscreteListening");
                boolean mode = true;
                String uri = null;
                try {
                    mode = jObject.getBoolean("state");
                    uri = jObject.getString("uri");

                    ContactsInterface contactService = (ContactsInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CONTACTS_INTERFACE);
                    int ret = contactService.setDiscrete(uri, mode);
                    if(ret != KN_ERROR.KN_SUCCESS.swigValue()) {
                        onSetDiscreteListening(ret, uri);
                    }
                } catch(JSONException e) {
                    GlobalSettingsAgent.listeningFlag = false; //if the request fails reset to false.
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------setDiscreteListening------------" + e.getMessage());
                }
            }
        }).start();
        // Logged as soon as the thread starts, before the request has finished.
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","------------Exiting setDiscreteListening------------");
    }    
  
    public void upgradeRequest(String downloadUrl__) {

        try {
            if (context != null) {
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "upgradeRequest() Download URL is " + downloadUrl__);
                if (downloadUrl__ != null) {
                    showTutorialScreen(downloadUrl__);

                    // start the app update
                    UpgradeManager.getInstance().startDownload();
                }
                else
                {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Download URL is NULL");
                }
            }
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "upgradeRequest() exception");
        }
    }
    
    public ButtonHandler getActivationHelper() {
        return activationHelper;
    }
    
    /**
     * Deletes only the direct children of the files directory. File.delete() fails on non-empty
     * subdirectories, so those are left in place.
     */
    public final void deleteInternalPttFolder() {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Entering DeleteInternalPTTFolder");
        try {
            File appInternalSpace = new File(context.getFilesDir().getAbsolutePath());
            if (appInternalSpace.isDirectory()) {
                String[] children = appInternalSpace.list();
                if (null != children) {
                    for (int i = 0; i < children.length; i++)
                    {
                        new File(appInternalSpace, children[i]).delete();
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","Exception" + e.getMessage());
        }
    }
    
    /**
     * A remote create that returns a null list ID reports the service's last error as an add-group
     * failure. On success the returned ID is written into pocGroup from the worker thread.
     */
    public void createGroup(final GroupModel pocGroup) {
    	try {
    		new Thread(new Runnable() {
    			@Override
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup ---");

                    Thread.currentThread().setName("createGroup Thread");
                    AudioController.setPrimaryObject(AudioController.this, pocGroup);
                    GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                    String listID = grpService.createGroupRemote(pocGroup);

                    if (listID == null) {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup Failed---");

                        //Send error failure
                        ResultCode resCode = grpService.getLastError();
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_GROUP, resCode);
                        return;
                    }
                    pocGroup.setGroupId(listID);
                }
    		}).start();
    	}catch(Exception e) {
    		LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- createGroup ---" + e.getMessage());
    	}
    }

    /**
     * The radio-on error is reported only when the app is in the background and isOn is true. The
     * UI always gets a one-element array with the state and the manual-logout flag.
     */
    public void notifyRsEventUi(boolean isOn) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---------- Enter notifyRSEventUI()------"+ isOn);
            
            if(!APIAgent.getOrCreateInstance().isPocAppOnForeground() && isOn){
                if (LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null)
                    LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().notifyError(PttErrorType.ENUM_RADIO_ON_MSG);
            }
            boolean manualLogoutState =getInstance().isManualLogout();
            JSONArray jsonArrayRS = new JSONArray();
            JSONObject result = new JSONObject();
            result.put ("state", isOn);
            result.put("manualLogoutState", manualLogoutState);
            jsonArrayRS.put(result);
            uiCallback.sendJsonArray(jsonArrayRS);
        } catch(Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","notifyRSEventUI Exception !!!" + e.getMessage());
        }
    }    
   
    /**
     * Holds this object's monitor for the whole wait, so other synchronized callbacks block
     * meanwhile. If the call activity is launched but no observer is registered yet, it polls up
     * to retryLimit times at 100 ms each. With the default of 5 that is about 500 ms at most. The
     * status is dropped with only a log line if the observer is still null.
     */
    @Override
    public synchronized void onCallStatusChange(long currentTime, ConnectionType connectionType, 
            FloorStatus floorStatus, DisconnectReason disconnectReason, UserState userType,
            KN_CallSupplInfo supplInfo, short errorCode) {
        try {
            // Wait briefly for the call status observer when the call activity has been launched
            if( GlobalSettingsAgent.callActivityLaunched ) {
                if(callStatusObserver == null ) {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------- Call Status Observer = null; Call Activity Launched ------");
                    // state doubles as the retry counter and is reset to 0 afterwards, so each
                    // callback gets the full retry budget.
                    while (state < retryLimit && callStatusObserver == null) {
                        state += 1;
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------- sleeping 100 ms: mObserverNullCheckRetryCount = " + state);
                        Thread.sleep(100);
                    }
                    state = 0;
                }
            }
            if(callStatusObserver != null) {
                callStatusObserver.onCallStatusChange(currentTime, connectionType, floorStatus, disconnectReason, userType, supplInfo, errorCode);
            } else
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","onCallStatusChange; mCallStatusObserver = null ");
        } catch (Exception e) {
            LogHelper.logStackTrace("com.fenmezo.ui.controller.UIController", e);
        }
    }    
    
    @Override
    public void onCallMessage(long int64, 
            String pYourCdeId, String pYourUserName, 
            String pTheirCdeId, int callId, KN_CallSupplInfo supplInfo
            ) {
        /** Call the handler if we have the call status observer */
        if (callStatusObserver != null)
            callStatusObserver.onCallMessage(int64, pYourCdeId, pYourUserName, pTheirCdeId,
                    callId, supplInfo);
    }
    
    /**
     * Runs when the repeat-alert timer fires. A tone plays only when the network is up and
     * CallStatus is 2, and no GSM, video, ringing, PTT-block or emergency condition is present.
     * Mode 0 cancels after the first expiry. Mode 1 cancels once repeatCounter reaches 31. Any
     * other case re-sends the alert so the next repeat gets scheduled.
     */
    public void onAlertRepeatTimerExpired() {
        try {
            LogHelper
                    .logFormatted("com.fenmezo.ui.controller.UIController","------------ onAlertRepeateTimerExpired => Count " + AlertRepeateReceiver.repeatCounter + "------------");
            int mode = GlobalSettingsAgent.getInstance().getAlertMode();
            if (DroidApiManager.getInstance().isNetworkUp() && CallStatus.getInstance().getStatus() == 2) {
                AlertRepeateReceiver.repeatCounter++;
                // The two branches differ only in whether isTransmitEnabled() is required. That
                // check applies only when audio routing is supported. An active call allows the
                // tone only if isAmbientCallActive2() is true.
                if ((AudioUtils.isRoutingSupported() && (CallStateManager.getInstance().isTransmitEnabled()) && (!CallStateManager.getInstance().isDeviceOnGsmCall()) && ((!CallStateManager.getInstance().isActiveCall())
                        || (CallStateManager.getInstance().isActiveCall()) && CallStateManager.getInstance().isAmbientCallActive2()) && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging()) && !GlobalSettingsAgent.pttBlocked && !EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + " ------------");
                } else if (!AudioUtils.isRoutingSupported() && !CallStateManager.getInstance().isDeviceOnGsmCall() && ((!CallStateManager.getInstance().isActiveCall())
                        || (CallStateManager.getInstance().isActiveCall()) && CallStateManager.getInstance().isAmbientCallActive2()) && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging() && !GlobalSettingsAgent.pttBlocked && !EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Tone played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + " ------------");
                } else {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","----------onAlertRepeateTimerExpired : tone not played >> mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + "----------");
                }
                
                // The counter is reset to 0 whenever the repeat is cancelled, so the next alert
                // starts counting from zero.
                if (mode == 0) {
                    //cancel alarm
                    cancelRepeatTimer();
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------MODE_ONCE: Cancel repeat alert ------------");
                    AlertRepeateReceiver.repeatCounter = 0;
               
                } else if ((mode == 1) && (AlertRepeateReceiver.repeatCounter >= 31)) {
                    //cancel alarm
                    cancelRepeatTimer();
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:" + AlertRepeateReceiver.repeatCounter + "------------");
                    AlertRepeateReceiver.repeatCounter = 0;
              
                } else {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------KITKAT or higher: reSheduleAlarm()  ------------");
                    // Preference order: an instant personal alert when ringing with IPA play mode
                    // 1, then a missed-call alert when the stream flag is set with MCA play mode
                    // 1. Otherwise the latest queued alert type is sent.
                    if(CallStateManager.getInstance().isRingingNow() && (SettingsManager.getInstance().getIpaTonePlayMode()
                        == 1))
                    { 
                      setRepeatingAlarm(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
                    }
                    else if(CallStateManager.getInstance().isStreamFlagSet()
                        && (SettingsManager.getInstance().getMcaTonePlayMode() == 1))
                    {
                      setRepeatingAlarm(AlertType.ENUM_CALL_ALERT_TYPE_MISSED);
                    }
                    else
                      setRepeatingAlarm(PoCAlertQueue.getInstance().getLatestAlertType());
                }
            } else {
                // If network is down, cancel repeat alarm
                cancelRepeatTimer();
                AlertRepeateReceiver.repeatCounter++;
                if (!EmrgCallsManager.emergencyState) {
                    DroidApiManager.getInstance().playIncomingTone(1);
                }
                LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + AlertRepeateReceiver.repeatCounter + "------------");
            }
        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "Error!", e);
        }
    }
    
    /**
     * Maps a new state code to UI and app actions. 10 goes to status 9 if CallStatus is 2 or 5,
     * otherwise the app restarts after 1000 ms. 13, 14 and 16 clear the sync call record, tear
     * down the agent session and location timers, and reset the UI. 0, 8, 9, 11, 15 and 17 only
     * refresh the UI, and of those only 9, 15 and 17 are stored in currentIndex. Every other code
     * closes the app. Nothing beyond the first two settings happens when context is null.
     */
    public void handleStateChange(int newState) {
        try {
            GlobalSettingsAgent.getInstance().setAlertFlag(false);
            GlobalSettingsAgent.getInstance().setSpeaker(false);
            // The call state is written even when context is null, before the context check.
            if (newState == 14) {
                GlobalSettingsAgent.getInstance().setCallState(14);
            }

            if (context != null) {
                if (newState == 10) {
                    currentIndex = newState;

                    if (CallStatus.getInstance().getStatus() == 2 || CallStatus.getInstance().getStatus() == 5) {
                        CallStatus.getInstance().setStatus(9);
                        uiHandler.sendEmptyMessage(17);
                    } else {
                        try {
                            AppManager.getInstance().restartApp(GlobalSettingsAgent.restartOnFailure, 1000);
                        } catch (Exception e) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
                        }
                    }
                } else if ((newState != 0) && (newState != 8)
                        && (newState != 9) && (newState != 11)
                        && (newState != 15) && (newState != 17)) {
                    if ((newState != 13) && (newState != 14) && (newState != 16)) {
                        AppManager.getInstance().closeApp(false);
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            // Stores an array holding one empty array instead of an empty array.
                            jsonArray.put(new JSONArray());
                            GlobalSettingsAgent.setSyncCallRecord(jsonArray);
                        }catch(Exception e) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception while calling setSyncCallRecord");
                        }

                        if (getInstance().getPolicy() != null) {
                            getInstance().getPolicy().apply();
                        }
                        DroidApiManager.getInstance().unlockAgent();
                        DroidApiManager.getInstance().closeAgentSession();
                        LocationTriggerManager.InstanceHolder.getInstance().cancelLocationTimers();
                        currentIndex = newState;
                        uiHandler.sendEmptyMessage(17);
                        resetUiState();
                    }
                } else {
                    if ((newState == 9)
                            || (newState == 15)
                            || (newState == 17)) {
                        currentIndex = newState;
                    }
                    uiHandler.sendEmptyMessage(17);
                }
                // Uses currentIndex, so for states that don't update it the previous value is
                // saved as the shutdown code.
                setShutDownCode("" + currentIndex);

                if(CallMonitor.getInstance().getCallId() != -1 && FeatureFlags3.recordingEnabled) {
                    LifecycleApiBridge.InstanceHolder.getInstance().closeInAppCameraOnStop();
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    
    /**
     * Only groups that are not corporate pre-arranged, and only when enableRetry is set, are
     * renamed remotely. Everything else reports success as a UI-only change. A null listObj throws
     * inside the worker thread, after it has already been stored as the pending payload.
     */
    public void updateGroup2(final GroupModel listObj, final String oldName, final boolean enableRetry) {
        try {
            new Thread(new Runnable() {
                public void run() {
                    LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateGroup ---");
 
                    Thread.currentThread().setName("updateGroup Thread");
                    AudioController.setPrimaryObject(AudioController.this, listObj);
                    if (listObj == null) {
                        throw new NullPointerException("pocGroup is null");
                    }

                    if (GroupFilterType.ENUM_GROUP_FILTER_CORPORATE_PRE_ARRANGED != listObj.getFilterType()
                            && enableRetry) {
                        GroupsService grpService = (GroupsService)ServiceRegistry.getInstance().get(ServiceType.ENUM_GROUPS_INTERFACE);
                        ResultCode resCode = grpService.updateGroupName(listObj, oldName);
                        if (resCode != ResultCode.ENUM_SUCCESS) {
                            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateGroup Failed---");

                            //Send error failure
                            onOperationStatus(OperationType.ENUM_OPERATION_UPDATE_GROUP, resCode);
                        }
                    }
                    else {
                        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-- updateGroup Only UI change---");
                        onOperationStatus(OperationType.ENUM_OPERATION_UPDATE_GROUP,
                                ResultCode.ENUM_SUCCESS);
                    }
                }
            }).start();
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------- updateGroup ---" + e.getMessage());
        }
    }

    public SubscriptionType fetchUserType() {
        SubscriptionType userType = ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getSubscriptionType();
        uiCallback.sendUserType(userType.getValue());
        return userType;
    }

    @Override
    public void onPrivacyOptionResult(int pOption) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Entering onPrivacyOptResCB()---" + pOption);
            uiCallback.sendPrivacyOption(pOption);
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Exiting onPrivacyOptResCB()---");
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController","---Exception in onPrivacyOptResCB()---" + e.getMessage());
        }
    }
    
    public Context getContext() {
        return context;
    }
    
    /**
     * The error is sent even if building the JSON failed, so the object can be partly filled.
     */
    public void notifyPdsError(int pApiId, int pErrorCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiId", pApiId);
            jsonObject.put("errorCode", pErrorCode);
        } catch (JSONException e) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exception in notifyPDSError !!!------------");
        }
        cdeListener.sendError(jsonObject);
    }
    
    public void setAlertListener(AlertListener2 listener__) {
        alertListener2 = listener__;
    }

    /**
     * With the CDE alarm flag on, only the scheduled alarm with id 679910 is cancelled, and the
     * local Timer and TimerTask are left alone. Otherwise the Timer and task are cancelled and
     * nulled, so a later schedule makes new ones.
     */
    public void cancelRepeatTimer() {
        LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------called cancelRepeatTimer() -----------");
        if(FeatureFlags3.cdeAlarmEnabled) {
            LogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------called cancelCDEAlarm() for timer id -----------679910");
            AlarmScheduler.getInstance().cancelAlarm(AlertController.TIMER_ALERT_REPEAT);
            AlarmUtil.cancelTimer(AlertController.TIMER_ALERT_REPEAT);
        }
        else {
            //If timer is getting canceled; set to null
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask1 != null) {
                timerTask1.cancel();
                timerTask1 = null;
            }
        }
    }

    public void cancelAlertRepeat() {
        try {
           cancelRepeatTimer();

        } catch (Exception e) {
            LogHelper.logError("com.fenmezo.ui.controller.UIController", "Error!", e);
        }
    }
    public CampInfoListener groupCallback;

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
                releasePartialWakeLock();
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
                        // releasePartialWakeLock or another release runs.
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

    public SettingsCallback getSettings() {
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
                                           UserState userInfo, int requestId, String message) {
        if(callHandler!=null){
            callHandler.onVideoTransmissionStatus(callId,connectionType,txStatus,reason,userInfo,requestId,message);
        }
    }

    public MediaController getDeviceInfo() {
        return alertController;
    }

    public void setContext(Context context) {
        this.context = context;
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

    public void setResultListener(CallController resultListener) {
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
                        && (!APIAgent.getOrCreateInstance().isPocAppOnForeground()
                        || SettingsManager.getInstance().getIpaTonePlayMode() != 1)) {
                    AlertRepeateReceiver.repeatCounter++;
                    setRepeatingAlarm(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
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
    public void checkActivationMode() {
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
                handlePocCall(groupId, parentGroupId, channelId, callId, callType, originatorId, callSupplInfo, localCall, emerInfo);
            }
            break;
        }

    }

    public void createGroup(final JSONObject jsonObj) {
        GroupModel poOperationsObj;
        poOperationsObj = parseJsonToPocGroup(jsonObj, "createGroup");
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
    public AlertTypeHolder activityNotifier;
    public TeamManager teamManager;

    public synchronized void playMissedAlertTone() {
        // Nothing plays while a voice or video call is ringing, so the missed-call tone cannot
        // overlap a ring tone. The method is synchronized so two callers cannot both pass the
        // isAlertTonePlayed check and play twice.
        if (!GlobalSettingsAgent.isRinging() && !GlobalSettingsAgent.IS_VIDEO_CALL_RINGING) {
            // In call alert state 1, emergency mode is cleared and the emergency alert is marked
            // as shown before any tone decision is made.
            if (AlertStateManager.getInstance().getCallAlertState() == 1) {
                if (CallStatus.getInstance().isEmergencyMode()) {
                    CallStatus.getInstance().setEmergencyMode(false);
                }
                CallStatus.getInstance().setEmergencyAlertShown(true);
            }

            // Call alert states 2 and 3 take the IPA branch and never reach the missed-call tone
            // path below. State 2 plays the IPA tone only when IPA alerts are enabled, no GSM call
            // is active and no tone has played yet.
            if (AlertStateManager.getInstance().getCallAlertState() == 2 || AlertStateManager.getInstance().getCallAlertState() == 3) { // for ipa state
                if (AlertStateManager.getInstance().getCallAlertState() == 2 && GlobalSettingsAgent.getInstance().isIpaAlertEnabled()
                        && !CallStatus.getInstance().isOnGsmCall() && !CallStatus.getInstance().isAlertTonePlayed()) {
                    try {
                        GroupManager.getInstance().playIpaTone(1000);
                        CallStatus.getInstance().setAlertTonePlayed(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!GlobalSettingsAgent.getInstance().canPlayAlertTone(context) || CallStatus.getInstance().isAlertTonePlayed()) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "----------playMissedAlertTone(): tone not played----------");
            } else {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "-------------playMissedAlertTone(): Playing Tone ------------");
                CallStatus.getInstance().setAlertTonePlayed(true);
                AlertRepeateReceiver.repeatCounter = 0;

                // On the R5 model the tone is played one second later. The sleep blocks the
                // calling thread while it holds this object's lock.
                if (DeviceSpecificConfiguration.getDeviceModel().equals("R5")) {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "playMissedAlertTone() dealy required for R5 device:");
                    try {

                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                AppContext.getInstance().playAlertTone(1);
                // A repeat is raised only when a nonzero repeat count is configured, and not when
                // an emergency group is active while the call alert state is 1.
                if (GlobalSettingsAgent.getInstance().getAlertRepeatMode() != 0 && !(GroupManager.getInstance().isEmergencyGroupActive() && AlertStateManager.getInstance().getCallAlertState() == 1)) {
                    AlertRepeateReceiver.repeatCounter++;
                    setRepeatingAlarm(AlertType.ENUM_CALL_ALERT_TYPE_MISSED);
                }
            }
        } else {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "playMissedAlertTone() isRinging:" + GlobalSettingsAgent.isRinging() + "IS_VIDEO_CALL_RINGING " + GlobalSettingsAgent.IS_VIDEO_CALL_RINGING);
        }
    }

    /**
     * The work runs on a new thread so the contacts engine call does not block the caller. Errors
     * are reported through onOperationStatus rather than returned.
     */
    public void addContacts(final Vector contacts) {
        Thread contactsThread = new Thread(new Runnable() {
            public void run() {
                try {

                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- addContacts  Start ---");
                    Thread.currentThread().setName("addContacts Thread");
                    addContactsAsync(AudioController.this, contacts);
                    ResultCode emptyResult;
                    // An empty vector is reported as ENUM_ENTRY_ALREADY_EXISTS, and the engine is
                    // never called for it.
                    if (contacts.isEmpty()) {
                        emptyResult = ResultCode.ENUM_ENTRY_ALREADY_EXISTS;
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_CONTACTS, emptyResult);
                        return;
                    }
                    contacts.size();
                    ResultCode result;

                    ContactsInterface contactsService = (ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
                    result = contactsService.addContactsList(contacts);

                    // Only failures are reported here; a successful add produces no status
                    // callback from this method.
                    if (result != ResultCode.ENUM_SUCCESS) {
                        onOperationStatus(OperationType.ENUM_OPERATION_ADD_CONTACTS, result);
                    }

                    return;
                } catch (Exception e) {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- addContacts  Failed ---" + e.getMessage());
                }
            }
        });
        contactsThread.start();

    }

    /**
     * The policy is cleared first, then preferences, history, color tables and the custom file.
     * deleteAllKeys decides whether the listed keys in the encrypted store survive.
     */
    public void deleteAppData(boolean deleteAllKeys) {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "Entering deleteAppData");
        if (AudioController.getInstance().getPolicy() != null) {
            RegistrationPolicy policyCtrlObj = AudioController.getInstance().getPolicy();
            policyCtrlObj.clear();
        }

        // When keepPreferences is set, all three preference stores are left untouched and only the
        // later steps run.
        if (!AppFlags.keepPreferences) {
            String SHARED_PREFERNCES_WEBKIT = "WebViewChromiumPrefs";
            String SHARED_PREFERENCES_NAME = AppContext.getContext().getPackageName() + "_preferences";
            AppContext.getContext().getSharedPreferences(SHARED_PREFERNCES_WEBKIT, Context.MODE_PRIVATE).edit().clear().apply();
            AppContext.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
            SharedPreferences sp = EncryptedPreferences.open(AppContext.getContext(), AppContext.getContext().getPackageName() + "_preferences_new");
            // Keys are removed one at a time with apply() while iterating this set. When
            // deleteAllKeys is false, the six keys listed are kept.
            Set<String> keyset = sp.getAll().keySet();
            for (String key : keyset) {
                if (deleteAllKeys || (!key.equals("com.fenmezo.couch.db.key") &&
                        !key.equals("com.fenmezo.use.asym.key") &&
                        !key.equals("com.fenmezo.encrypted.db.key") &&
                        !key.equals("com.fenmezo.use.asym.key.status") &&
                        !key.equals("com.fenmezo.sso.idmType") &&
                        !key.equals("logger_profile_data"))) {
                    sp.edit().remove(key).apply();
                } else {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "key which is not deleted: " + key);
                }
            }
        }
        // History is cleared only when the history feature is enabled for this device.
        if (DeviceSpecificConfiguration.isHistoryEnabled()) {
            HistoryStore.getInstance().clear();
        }

        ColorDatabase colorDbHelper = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
        // The color helper may be absent from the registry, so a null result is checked before
        // dropping the table.
        if (colorDbHelper != null) {
            colorDbHelper.dropImagesColorsTable();
        }
        //deleting the custom file also
        FileHelper.getInstance().deleteFile(context, "kn_up_custom_fenmezo.xml", context.getFilesDir().getAbsolutePath()
                + "/kn_up_custom_fenmezo.xml");
    }

    public void sendLogCollectionState(boolean state) {
        // The broadcast is sent only when the device manager is enabled. It is an explicit intent
        // to the receiver class named below, and it is guarded by the permission string passed to
        // sendBroadcast.
        if (DeviceSpecificConfiguration.isDmClientBroadcastRequired()) {
            String FENMEZO = "com.fenmezo";
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "sendLogCollecionState: " + state);
            String new_receiver = FENMEZO + ".service.dm";
            String new_action = "com.mcx.intent.action.COLLECT_PTT_LOGS_STATE";
            String action_receiver = new_receiver + ".MyReceiver";
            Intent intent = new Intent(new_action);
            intent.setComponent(new ComponentName(new_receiver, action_receiver));
            intent.putExtra("EXTRA_LOG_COLLECT_STATE", state); // whether log collection in progress or complete
            getContext().sendBroadcast(intent, "awsiot.permission.broadcast");
        }
    }

    public final void sendCdeInfo() {

        // No null check is made here, so a missing CDE service raises an exception to the caller.
        CdeInterface cdeEngineObj = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        JSONObject info = cdeEngineObj.getCdeInfo();
        onTgsListOperationSuccess(info);
    }

    @Override
    public void onGroupChannelUpdate() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onGroupChannelUpdate ------------");
        GroupsService groupEngineObj = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        JSONArray channelInfo = groupEngineObj.getChannelGroupList();
        groupCallback.updateGroupList(channelInfo);
        boolean enrolled = AppFlags.ENROLLMENT;
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onGroupChannelUpdate------------");

    }

    public ErrorHandler getSafetyManager() {

        return errorHandler;
    }

    public void setAlertListener(AlertTypeHolder listener) {
        activityNotifier = listener;

    }

    public AlertTypeHolder getActivityNotifier() {
        return activitySink();
    }

    /**
     * The array always holds two entries in this order: type 0 for the person-down state and type
     * 1 for the lone-worker state. Each entry carries its own remote flag.
     */
    public void sendPublicSafetyMode(boolean isPDFromRemote, boolean isLFFromRemote) {

        try {
            JSONArray statusArray = new JSONArray();
            JSONObject pdSateObj = new JSONObject();
            pdSateObj.put("type", 0);
            pdSateObj.put("data", AlertStateManager.getInstance().getPersonDownState());
            pdSateObj.put("isPDFromRemote", isPDFromRemote);

            JSONObject lfStObj = new JSONObject();
            lfStObj.put("type", 1);
            lfStObj.put("data", AlertStateManager.getInstance().getLoneWorkerState());
            lfStObj.put("isLWFromRemote", isLFFromRemote);

            statusArray.put(pdSateObj);
            statusArray.put(lfStObj);
            getInstance().getCallHelper().sendPublicSafetyStatus(statusArray);
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "sendPublicSafetyMode " + e.getMessage());
        }
    }

    public void clearOptNotification() {

        try {

            LogHelper.debug("com.fenmezo.ui.controller.UIController", "---Entering clearOptNotification()---");
            if (ViewRegistry.Companion.getInstance().getNotificationView() != null) {
                ViewRegistry.Companion.getInstance().getNotificationView().clearNotification(callStateCode);
            }
        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "---Exception while clearOptNotification()---");
        }

    }

    @Override
    public void onHookSignalingUpdate() {
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onHookSignalingUpdate ------------");
        try {

            CdeInterface obs = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            // The integer mode is stored on the session as an enum and also persisted as JSON, so
            // both copies hold the same value.
            int commencementMode = obs.getCdeIntValue(ConfigKey.ENUM_HOOK_SIGNALING_CONFIG_INFO);
            GlobalSettingsAgent.getInstance().setCallCommencementMode(KN_CALL_COMMENCEMNT_MODE.swigToEnum(commencementMode));
            JSONObject callmodeJSON = new JSONObject();
            callmodeJSON.put("commencementMode", commencementMode);
            uiCallback.saveSessionData(callmodeJSON);

        } catch (Exception e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exception onHookSignalingUpdate !!!------------" + e.getMessage());
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onHookSignalingUpdate------------");
    }

    public void handleAlert() {
        // The current alert is dereferenced without a null check, so this must only be called when
        // the queue holds an alert.
        final AlertInfo alert = AlertManager.getInstance().peekLatestAlert();
        if (ViewRegistry.Companion.getInstance().getAlertView() != null) {
            ViewRegistry.Companion.getInstance().getAlertView().refreshView();
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------alert.getType().getInt() ---" + alert.alertType.getInt());
        // The method returns early unless the alert's own state is 1 or 3. Missed-call and MCVideo
        // alerts use the call alert state, instant personal alerts use the personal alert state,
        // and emergency alerts use the emergency alert state.
        if (!((alert.alertType.getInt() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getInt()
                ? AlertStateManager.getInstance().getCallAlertState() != 3 && AlertStateManager.getInstance().getCallAlertState() != 1
                : alert.alertType.getInt() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getInt()
                ? AlertStateManager.getInstance().getPersonalAlertState() != 3 && AlertStateManager.getInstance().getPersonalAlertState() != 1
                : alert.alertType.getInt() != AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO.getInt()
                || AlertStateManager.getInstance().getCallAlertState() != 3 && AlertStateManager.getInstance().getCallAlertState() != 1)
                && (alert.alertType.getInt() != AlertType.ENUM_ALERT_TYPE_EMERGENCY.getInt()
                || AlertStateManager.getInstance().getEmergencyAlertState() != 3 && AlertStateManager.getInstance().getEmergencyAlertState() != 1))) {
            return;
        } else {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() ---" + KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode());
            try {

                // On a radio device the keyguard is dismissed only when the app is in the
                // background, the screen is off and the alert screen is not yet visible.
                if (DeviceSpecificConfiguration.isRadioOnlyClient() && !GlobalSettingsAgent.appInForeground && GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF
                        && !AlertScreen.isVisible) {
                    // To avoid keyguard displaying while we launch alert activity
                    RadioInterface.getInstance().dismissKeyguard();
                }
            } catch (Exception ex) {
                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---" + ex.getMessage());
            }

            boolean is5xDevice = DeviceSpecificConfiguration.is5xDevice();
            // On 5x devices the alert view delay is 1000 ms while the presence-update wait is
            // still pending and 1 ms once it is over. This is applied only when the keyguard is up
            // and no GSM call is active.
            if (is5xDevice && !CallStatus.getInstance().isOnGsmCall()) {
                if (KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode()) {
                    if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                        if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                            ViewRegistry.Companion.getInstance().getAlertView().setDelay(1000);
                        }
                    } else {
                        if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                            ViewRegistry.Companion.getInstance().getAlertView().setDelay(1);
                        }
                    }

                }
            }

            // Without the lock-screen flag, or when the call screen is already showing, the IPA or
            // missed-call handler runs instead of the lock-screen path.
            if (!AppFlags.showAlertOverLockScreen) {
                showIpaOrMissedCallAlert();
            } else if (!CallScreen.getInstance().isShowing()) {
                boolean lockState;
                // A secure keyguard always counts as locked. Otherwise the device counts as locked
                // if the keyguard restricts input or the screen is off.
                if (!KeyGaurdManager.getInstance().isKeyguardSecure()) {
                    lockState = KeyGaurdManager.getInstance().inKeyguardRestrictedInputMode() | GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF;
                } else {
                    lockState = true;
                }

                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------Lock state is lockState ---" + lockState);
                // During a GSM call the lock-screen window and flags are never applied.
                if (!CallStatus.getInstance().isOnGsmCall()) {
                    if (lockState) {
                        applyLockScreenWindow();
                        // Non-5x devices get the same presence-based delay here, but only inside
                        // the lock-screen path; 5x devices already had theirs set above.
                        if (!is5xDevice) {
                            if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                                if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                                    ViewRegistry.Companion.getInstance().getAlertView().setDelay(1000);
                                }
                                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---");
                            } else {
                                if (!AlertScreen.isVisible && ViewRegistry.Companion.getInstance().getAlertView() != null) {
                                    ViewRegistry.Companion.getInstance().getAlertView().setDelay(1);
                                }
                                LogHelper.debug("com.fenmezo.ui.controller.UIController", "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---");
                            }
                        }

                        KeyGaurdManager.getInstance().setShownOverLockScreen(true);
                    }
                } else {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", " ---- Device on GSM call so no flag setting for display over lock screem -----");
                }
            } else {
                showIpaOrMissedCallAlert();
            }

        }

    }

    public void setContactListener(ConfigListener listener) {
        this.configListener = listener;
    }

    public void deleteContacts(final String[] contacts) {

        try {

            Thread delContacts = new Thread(new Runnable() {
                public void run() {
                    LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  Start ---");
                    Thread.currentThread().setName("deleteContacts Thread");
                    removeContactsAsync(AudioController.this, contacts);
                    ContactsInterface contactsService = (ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
                    ResultCode result = contactsService.deleteContactsList(contacts);
                    if (result != ResultCode.ENUM_SUCCESS) {
                        LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  failed ---");
                        onOperationStatus(OperationType.ENUM_OPERATION_DELETE_CONTACTS, result);
                    }

                }

            });

            delContacts.start();
        } catch (Exception ex) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "--- deleteContacts  Failed ---" + ex.getMessage());
        }
    }

    @Override
    public void onSetUserService(int errorcode, String userId) {

        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------- Entering onSetUserService ------------");
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", userId);
            obj.put("error", errorcode);
            // Both the server success code and the generic success code are treated as success.
            // Every other code goes to sendFailure with the same id and error payload.
            if (errorcode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() || errorcode == KN_ERROR.KN_SUCCESS.swigValue()) {
                alertSender.sendSuccess(obj);
            } else {
                alertSender.sendFailure(obj);
            }
        } catch (JSONException e) {
            LogHelper.debug("com.fenmezo.ui.controller.UIController", "-------------onSetUserService------------" + e.getMessage());
        }
        LogHelper.debug("com.fenmezo.ui.controller.UIController", "------------Exiting onSetUserService------------");
    }

    public UiCallback getPresenceManager() {
        return uiCallback;
    }

    public void setScanModeListener(MediaController listener) {
        this.alertController = listener;
    }

    public TeamManager getTeamManager() {
        return teamManager;
    }

    /**
     * A JSON error is only printed, and the object is still sent to groupCallback, possibly with
     * fields missing.
     */
    public final void sendScanModeStatus() {
        GroupsService groupsService = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        boolean tgscScanMode = groupsService.isScanModeEnabled();
        JSONObject tgsMode = new JSONObject();
        try {
            tgsMode.put("opStatus", "SUCCESS");
            tgsMode.put("opType", "TGSC_MODE");
            tgsMode.put("scanModeStatus", tgscScanMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        groupCallback.updateGroupStatus(tgsMode);
    }
    public static int retryCount = 5;
    public static String soundMode = "Silent";
    public static CallDataHolder callData = new CallDataHolder();
    public Vector pendingContacts = null;
    public Object avatarKey;
    public boolean initialized;
    public boolean explicitLogin;
    public Timer alertTimer;
    public boolean alertPending;
    public final AlertManager.AlertTypeListener alertObserver;
    public SpeedDialListener speedDialListener;
    public NetworkStatusCallback networkStatusCallback;
    public ContactCallback contactCallback;
    public IpaCallback ipaCallback;
    public SettingsCallback settingsCallback;
    public LocationSubscriptionCallback locationSubscriptionCallback;

    /**
     * Single entry point for engine operation results. The method is synchronized, so two results
     * never interleave their state changes. Work handed to the executor still runs after this lock
     * is released. Every exception is caught at the end and only printed, so a failure partway
     * through a case leaves the earlier steps of that case applied and skips the rest.
     */
    @Override
    public synchronized void onOperationStatus(OperationType operationType, ResultCode errorType) {
        try {
            // Fetched once up front, but only the server-forced-logout case uses it, to set
            // offline presence.
            Activity uiActivity = APIAgent.getOrCreateInstance().getActivity();
            UiLogHelper.info("com.fenmezo.ui.controller.UIController",
                    "---------------------- Operation Type --------------" + operationType + " EnumErrorType " + errorType);
            switch (operationType) {
                case ENUM_OPERATION_VOICECALL_FLAG:
                    uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_VOICECALL_FLAG, errorType, null);
                    break;

                case ENUM_SERVER_INITIATED_FEATURE_SET: {
                    String featureBits = ((CdeInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE)).getFeatureBits();
                    JSONObject featureObject = new JSONObject();
                    JSONArray featureArray = new JSONArray();
                    // Non-framework builds forward the raw feature string under "activefs1".
                    // Framework builds replace it with an object that maps each FeatureBit name to
                    // 0 or 1. Either way the UI receives a one-element array.
                    if (!FeatureFlags.frameworkBuild) {
                        featureObject.put("activefs1", featureBits);
                    } else {
                        JSONObject featureBitsJson = new JSONObject();
                        // Bit positions are counted from the right end of the feature string
                        for (KN_FEATURE_SET_BITS featureBit : KN_FEATURE_SET_BITS.values()) {
                            int bitIndex = featureBit.swigValue();
                            // Bit positions count from the right end of the feature string, so
                            // index 0 is the last character. For the string "0101", index 0 reads
                            // '1' and index 1 reads '0'. Any bit index at or beyond the string
                            // length gives a negative position, and the outer catch swallows the
                            // whole callback.
                            if (featureBits.charAt(featureBits.length() - 1 - bitIndex) == '1') {
                                featureBitsJson.put(featureBit.name(), 1);
                            } else {
                                featureBitsJson.put(featureBit.name(), 0);
                            }
                        }
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", " featureBitsJson " + featureBitsJson.toString());
                        featureObject.put("activefs1", featureBitsJson);
                    }
                    featureArray.put(featureObject);
                    // The raw string is stored as the active feature set, and the flags it grants
                    // are set, before the UI is told. A listener that reads the store during
                    // onFeatureSetUpdated therefore sees the new value.
                    FeatureSetStore.getInstance().setActiveFeatureSet(featureBits);
                    // The fence grants are compared with the stored ones before they are written.
                    GeoFenceTracker.getInstance().onFeatureSetChanged(featureBits);
                    CallManager.getInstance().applyActiveFeatureSet();
                    uiCallback.onFeatureSetUpdated(featureArray);
                    break;
                }

                case ENUM_OPERATION_SET_SELF_NAME_BLOCK_STATUS:
                    setSelfNameBlockingStatus();
                    break;

                case ENUM_OPERATION_GET_CONFIG:
                    // Couchbase configuration runs only when the cbLite feature is on. Any failure
                    // in it is logged and leaves this operation with no UI callback.
                    if (FeatureFlags.cbLiteEnabled) {
                        try {
                            CouchbaseConfig couchbaseConfig = CouchbaseConfig.getInstance();
                            couchbaseConfig.load();
                            String mdn = couchbaseConfig.getMdn();
                            AppState.getInstance().setCouchbaseMdn(mdn);
                            CbLiteInterface couchBaseLiteInterface = (CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                            CouchbaseAuthInterface authInterface = (CouchbaseAuthInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBAUTH_INTERFACE);
                            // The database is initialised before pull and push replication start,
                            // and the MDN is handed to the UI between those two steps.
                            couchBaseLiteInterface.initCouchBaseLite();
                            uiCallback.onCouchbaseUser(mdn);
                            couchBaseLiteInterface.startPTTPullReplication();
                            couchBaseLiteInterface.startPTTPushReplication();
                            JSONObject configObject = new JSONObject();
                            JSONArray configArray = new JSONArray();
                            configObject.put("cbMdn", couchbaseConfig.getMdn());
                            configObject.put("cbPV", couchbaseConfig.getProtocolVersion());
                            configObject.put("cbPttDb", "pttdata");
                            configObject.put("cbPttUrl", couchbaseConfig.getPttUrl());
                            configObject.put("cbPassword", "PLACEHOLDER_PASSWORD");
                            configArray.put(configObject);
                            uiCallback.onCouchbaseConfig(configArray);
                        } catch (Exception e) {
                            UiLogHelper.error("com.fenmezo.ui.controller.UIController", "---------------Error----------!", e.getMessage());
                        }
                    }
                    break;

                // Partial service: the wait timer and task are cancelled, and retry and keep-alive
                // timers are stopped, so none of them fires against a half-registered session. The
                // UI is then asked to retry login.
                case ENUM_OPERATION_PARTIAL_SERVICE_OCCURED:
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(1);
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }
                    if (GlobalSettingsAgent.emergencyCallAlertsEnabled) {
                        EmrgCallsManager.InstanceHolder.getInstance().cancelLocationRequest();
                    }
                    // An alarm is rescheduled only while a call is active, using the scheduler's
                    // own next alarm time.
                    if (CallManager.getInstance().isActiveCall()) {
                        long alarmTime = CallAlarmScheduler.getInstance().getNextAlarmTime();
                        CallAlarmScheduler.getInstance().scheduleAlarm(alarmTime);
                    }
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    // The engine state is set to 1 with no delay before onRetryLogin. UI code that
                    // reacts to the retry therefore sees the reset state.
                    setEngineState(1, 0L);
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "Called retryLoginCB()");
                    uiCallback.onRetryLogin();
                    LocationService.Companion.getInstance().stopUpdates();
                    break;

                // Fallback to contacting the server. This mirrors the partial-service reset, but
                // does not touch emergency location, alarms or location updates. It also winds
                // down pre-alarm and person-down monitoring when those are running.
                case ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER --------------");
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(2);
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }
                    setEngineState(1, 0L);
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                    uiCallback.onRetryLogin();
                    if (AppState.getInstance().isPreAlarmEnabled() && SettingsManager.getInstance().isPreAlarmActive()) {
                        DownloadWorker.PreAlarmWorkerHolder.getInstance().onServerFallback();
                    }
                    if (AppState.getInstance().isPersonDownEnabled() && SettingsManager.getInstance().isPersonDownRunning()) {
                        // The person-down detection service is stopped only if the feature is
                        // enabled and the settings report it running.
                        DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class));
                    }
                    break;

                // Full registration success. The order matters: the background state and accessory
                // routing are set first, then the all-registered and network flags, then the
                // UI-ready event is sent once. The call manager is told after that.
                case ENUM_OPERATION_ALL_REG_SUCCESS:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_ALL_REG_SUCCESS --------------");
                    sendAppStateBroadcast(operationType, errorType);
                    if (AppManager.accessoryEnabled) {
                        AudioRoute.getInstance().onRegistered();
                    }
                    AppState.setAllRegistered(Boolean.TRUE);
                    AppState.getInstance().setNetworkAvailable(true);
                    if (!FeatureFlags.frameworkBuild) {
                        CallManager.getInstance().sendGenericApiAsync(KN_GENERIC_API_ID.KN_GENRIC_API_ID_SET_USER_RGRP_URI_PARTICIPANT_DEPENDENT.swigValue());
                    }
                    // The UI-ready event is sent only while the call status is not yet UI-ready,
                    // and the static flag records that it went out.
                    if (!CallStatus.getInstance().isUiReady()) {
                        AppState.uiReadyNotified = true;
                        getInstance().sendEvent(EventCode.ENUM_EVENT_APP_UI_READY);
                    }
                    CallManager.getInstance().onAllRegistered();
                    // A leftover ptt_config file in the app directory is deleted once registration
                    // has succeeded. The delete result is only logged.
                    if (AppState.getInstance().isConfigFilePresent()) {
                        String configFilePath = AppState.getAppDir().getAbsolutePath() + "/ptt_config";
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------------ operationStatus:ALL_REG_SUCCESS " +
                                "configFilePath:-----------" + configFilePath);
                        File configFile = new File(configFilePath);
                        if (configFile.exists()) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------------ operationStatus:ALL_REG_SUCCESS " +
                                    "isDeleteSuccess:-----------" + configFile.delete());
                        }
                    }
                    onRegistrationSuccess();
                    // Re-registration flags are cleared after onRegistrationSuccess, so that
                    // method still sees them set.
                    CallManager.getInstance().setReRegistration(false);
                    AppState.reRegistrationPending = false;
                    // The GSM monitor starts only when GSM priority is on and neither a GSM call
                    // nor a PTT call is in progress.
                    if (FeatureFlags.gsmCallPriority && !AppState.getInstance().isInGsmCall() && !CallManager.getInstance().isActiveCall()) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ALL_REG_SUCCESS Not in GSM call");
                        AppManager.getInstance();
                        AppManager.startGsmMonitor();
                        AppState.getInstance().setGsmCallHandled(true);
                    }
                    APIAgent.getOrCreateInstance().updateNotification();
                    if (FeatureFlags.waNotification && !FeatureFlags.frameworkBuild && AppState.isWaNotificationRequired()) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", " Calling showWANotification after ENUM_OPERATION_ALL_REG_SUCCESS  ");
                        // The WA notification is shown only while a Bluetooth headset is reported
                        // connected.
                        if (DroidApiManager.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
                            UiRegistry.Companion.getInstance().getPresenceHandler().showWaNotification(getContext(), true);
                        }
                    }
                    break;

                case ENUM_OPERATION_DATA_RESET:
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_DATA_RESET");
                    uiCallback.onDataReset();
                    break;

                // IPA send result. The accessory status report uses request id 10, with result 1
                // for success and 0 for anything else. A JSON error or null there is logged and
                // does not block the IPA callback.
                case ENUM_OPERATION_IPA_SENT_STATUS:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------------------- operationStatus:ENUM_OPERATION_IPA_SENT_STATUS --------------");
                    try {
                        if (AppManager.accessoryEnabled) {
                            try {
                                JSONObject reqStatusJSON = new JSONObject();
                                reqStatusJSON.put("reqid", 10);
                                reqStatusJSON.put("result", (errorType == ResultCode.ENUM_SUCCESS) ? 1 : 0);
                                AudioRoute.getInstance().sendRequestStatus(reqStatusJSON);
                            } catch (JSONException | NullPointerException jsonException) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Exception on reqStatusJSON :" + jsonException.getMessage());
                            }
                        }
                        // Only ENUM_SUCCESS counts as sent. Every other result goes to onIpaFailed
                        // with its numeric code.
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            ipaCallback.onIpaSent();
                        } else {
                            ipaCallback.onIpaFailed(errorType.getCode());
                        }
                    } catch (Exception exception) {
                        UiLogHelper.error("com.fenmezo.ui.controller.UIController", "Error in ENUM_OPERATION_IPA_SENT_STATUS: " + exception.getMessage());
                    }
                    break;

                case ENUM_OPERATION_LOGIN_IN_PROGRESS:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_LOGIN_IN_PROGRESS --------------");
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(3);
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                    uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_IN_PROGRESS, ResultCode.ENUM_SUCCESS, null);
                    break;

                case ENUM_OPERATION_PUBLISH_FAILURE:
                    try {
                        uiCallback.onPublishFailure();
                    } catch (Exception e) {
                        UiLogHelper.exception("com.fenmezo.ui.controller.UIController", e);
                    }
                    break;

                case ENUM_OPERATION_APP_INIT:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "-------- CALL JAVASCRIPT ------------");
                    // App init reports only three results: cellular disabled, network error and
                    // generic failure. Any other result, including success, changes no state here.
                    if (errorType == ResultCode.ENUM_CELLULAR_NETWORK_DISABLED) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "-------- ENUM_CELLULAR_NETWORK_DISABLED ------------");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(22);
                        // This static flag marks that an app start is still owed. The network-up
                        // handler later clears it and calls startApp.
                        flag = true;
                        DroidApiManager.getInstance().onCellularDisabled();
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                        networkStatusCallback.onNetworkUnavailable();
                    } else if (errorType == ResultCode.ENUM_NETWORK_ERROR) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "-------- ENUM_NETWORK_ERROR ------------");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(23);
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_NETWORK_DOWN");
                        networkStatusCallback.onNetworkUnavailable();
                    } else if (errorType == ResultCode.ENUM_FAILURE) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(24);
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_APP_INIT_FAILED");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_INIT, ResultCode.ENUM_FAILURE, null);
                    }
                    break;

                // Add-contacts results are applied only while pendingContacts is set. If it is
                // null, the result is dropped silently, including failures.
                case ENUM_OPERATION_ADD_CONTACTS:
                    if (pendingContacts != null) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------operationStatus:ENUM_OPERATION_ADD_CONTACTS------");
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            try {
                                ColorDatabase colorDbHelper;
                                AvatarColorSource colorCache;
                                if (FeatureFlags.colorDbEnabled) {
                                    colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                    colorCache = (AvatarColorSource) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                } else {
                                    colorDbHelper = null;
                                    colorCache = null;
                                }
                                JSONArray contactArray = new JSONArray();
                                JSONArray logArray = new JSONArray();
                                FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                                // For each contact, the avatar and colour are stored, the
                                // favourite is recorded, and a JSON entry is built. The number
                                // after the first ':' of the URI is then added to the contact
                                // cache. For "tel:5551234" that number is "5551234". A URI with no
                                // ':' keeps its whole text, because indexOf returns -1 and the
                                // substring starts at 0.
                                for (int index = 0; index < pendingContacts.size(); index++) {
                                    ContactModel contact = (ContactModel) pendingContacts.get(index);
                                    if (FeatureFlags.colorDbEnabled && colorDbHelper != null) {
                                        // Every contact in the batch is given the same avatar and
                                        // colour taken from the colour cache.
                                        colorDbHelper.storeImageAndColor(contact.getUri(), colorCache.getAvatar(), colorCache.getColor());
                                    }
                                    if (favObj != null && contact.isFavorite()) {
                                        favObj.addFavorite(contact.getUri(), FavoriteTypes.FavoriteType.EnumFavIsContact);
                                    }
                                    contactArray.put(ContactJsonBuilder.buildContact(contact));
                                    try {
                                        String number = contact.getUri().substring(contact.getUri().indexOf(":") + 1);
                                        ContactCache.getInstance().addContact(number);
                                    } catch (Exception e) {
                                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Exception while adding the contact");
                                    }
                                }
                                UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Contact Success Callback");
                                contactCallback.onContactsAdded(contactArray);
                                logArray.put(contactArray);
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Contact JSON array = " + JsonUtil.toLogString(logArray));
                                if (!AudioUtils.isFrameworkUi() && getInstance().getGroupHandler() != null) {
                                    ((GroupController) getInstance().getGroupHandler()).onGroupOperation(GroupOperation.ENUM_OPERATION_ADD_CONTACT, ContactCache.getInstance().getContacts());
                                }
                                boolean imsEnabled = FeatureFlags.imsEnabled;
                                // pendingContacts is cleared only on the success path. A
                                // NullPointerException before this line leaves it set, so a later
                                // add result would reuse the same list.
                                pendingContacts = null;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // This break leaves the switch on success, so the failure callback
                            // below runs only for non-success results.
                            break;
                        }
                        UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Contact Failure Callback" + errorType);
                        contactCallback.onAddContactFailed(errorType.getCode());
                    }
                    break;

                case ENUM_OPERATION_DELETE_CONTACTS:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_CONTACTS---------");
                    if (errorType == ResultCode.ENUM_SUCCESS && FeatureFlags.colorDbEnabled) {
                        ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                        if (colorDbHelper != null) {
                            // Only the first URI in contactUris has its avatar and colour entry
                            // removed, even when several contacts were deleted.
                            long avatar = colorDbHelper.getAvatar(contactUris[0]);
                            try {
                                AppManager.getInstance().deleteAvatar("" + avatar);
                            } catch (Exception e) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
                            }
                            colorDbHelper.deleteImageColorEntry(contactUris[0]);
                        }
                    }
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        JSONArray deletedArray = new JSONArray();
                        ConcurrentHashMap<String, String> deletedMap = new ConcurrentHashMap<>();
                        // Each deleted URI becomes a {"teluri": uri} entry for the UI. Its number,
                        // the text after the first ':', becomes both key and value of the map
                        // passed to the group controller. Duplicate URIs collapse to one map entry
                        // but still appear twice in the JSON array.
                        for (int index = 0; index < contactUris.length; index++) {
                            String uri = contactUris[index];
                            JSONObject uriObject = new JSONObject();
                            try {
                                uriObject.put("teluri", uri);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            deletedArray.put(uriObject);
                            String number = uri.substring(uri.indexOf(":") + 1);
                            deletedMap.put(number, number);
                        }
                        if (!AudioUtils.isFrameworkUi() && getInstance().getGroupHandler() != null) {
                            ((GroupController) getInstance().getGroupHandler()).onGroupOperation(GroupOperation.ENUM_OPERATION_DELETE_CONTACT, deletedMap);
                        }
                        UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Delete Contact Success Callback");
                        contactCallback.onContactsDeleted(deletedArray);
                        boolean imsEnabled = FeatureFlags.imsEnabled;
                        break;
                    }
                    UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Delete Contact Failure Callback" + errorType);
                    contactCallback.onDeleteContactsFailed(errorType.getCode());
                    break;

                case ENUM_OPERATION_EDIT_CONTACT:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_EDIT_CONTACT---------");
                    // Edit results are applied only while pendingPayload holds a ContactModel. The
                    // payload is cleared afterwards, whether the edit succeeded or failed.
                    if (pendingPayload != null) {
                        ContactModel contact = (ContactModel) pendingPayload;
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                            if (contact.isFavorite()) {
                                favObj.addFavorite(contact.getUri(), FavoriteTypes.FavoriteType.EnumFavIsContact);
                            } else {
                                favObj.removeFavorite(contact.getUri(), FavoriteTypes.FavoriteType.EnumFavIsContact);
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    // The colour entry is replaced under avatarKey rather than
                                    // under the contact URI, so avatarKey has to be set before the
                                    // edit result arrives.
                                    colorDbHelper.deleteImageColorEntry((String) avatarKey);
                                    AvatarColorSource colorCache = (AvatarColorSource) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor((String) avatarKey, colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        // The UI callback is skipped, with only a log line, when the
                        // updated-contact JSON comes back null.
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            JSONArray contactArray = ContactJsonBuilder.buildUpdatedContact(contact);
                            if (contactArray != null) {
                                UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Edit Contact Success Callback");
                                contactCallback.onContactEdited(contactArray);
                                boolean imsEnabled = FeatureFlags.imsEnabled;
                            } else {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_OPERATION_EDIT_CONTACT: CONTACT UPDATE JSON IS NULL");
                            }
                        } else {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Edit Contact Success Callback" + errorType);
                            contactCallback.onEditContactFailed(errorType.getCode());
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_ADD_GROUP:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_ADD_GROUP---------");
                    // Group add, delete, update and member-name results all read the shared
                    // pendingPayload. Only one such operation can be outstanding at a time, or a
                    // result would be matched with the wrong payload.
                    if (pendingPayload != null) {
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            GroupModel group = (GroupModel) pendingPayload;
                            if (group.isFavorite()) {
                                FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                                if (favObj != null) {
                                    favObj.addFavorite(group.getId(), FavoriteTypes.FavoriteType.EnumFavIsGroup);
                                }
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    AvatarColorSource colorCache = (AvatarColorSource) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor(group.getId(), colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Add Group Success Callback");
                            JSONArray groupArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onGroupAdded(groupArray);
                        } else {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Add Group Failure Callback" + errorType);
                            groupCallback.onAddGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_DELETE_GROUP:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_GROUP---------");
                    if (pendingPayload != null) {
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            // For delete-group, pendingPayload holds the group id as a String, not
                            // a GroupModel.
                            removeGroupData((String) pendingPayload);
                        }
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            JSONObject groupObject = new JSONObject();
                            try {
                                groupObject.put("groupId", pendingPayload);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Delete Group Success Callback");
                            groupCallback.onGroupDeleted(groupObject);
                        } else {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Delete Group Failure Callback" + errorType);
                            groupCallback.onDeleteGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_CAMPED_GROUP_UPDATE:
                    // Camped-group updates are ignored unless scan lists are enabled. The camped
                    // id and camping flag are stored before the UI is told, even on failure.
                    if (AppState.scanListEnabled) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE Start---------");
                        GroupsService groupsInterface =
                                (GroupsService) ServiceLocator.getInstance().get(ComponentKey.ENUM_GROUPS_INTERFACE);
                        CampingState campingState = groupsInterface.getCampingState();
                        String gdid = groupsInterface.getCampedGroupId();
                        AppState.getInstance().setCampedGroup(gdid);
                        CallManager.getInstance().setCamped(campingState == CampingState.ENUM_CAMPING_STATE_ON);
                        JSONArray campedGroup = ContactJsonBuilder.buildCampedGroups(0);
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            groupCallback.onCampedGroupUpdated(campedGroup);
                        } else {
                            groupCallback.onCampedGroupUpdateFailed(campedGroup);
                        }
                        // On IMS without the internet APN, a deferred emergency or alert mode
                        // request is applied now, and its pending flag is cleared so it is not
                        // applied twice.
                        if (FeatureFlags.imsEnabled && !AudioUtils.isInternetApn()) {
                            if (CallManager.getInstance().isEmergencyPending()) {
                                DroidApiManager.getInstance().setEmergencyMode(true);
                                CallManager.getInstance().setEmergencyPending(false);
                            }
                            if (CallManager.getInstance().isAlertPending()) {
                                DroidApiManager.getInstance().setAlertMode(true);
                                CallManager.getInstance().setAlertPending(false);
                            }
                        }
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE End---------");
                    } else {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE : Feature Disabled ---------");
                    }
                    break;

                case ENUM_OPERATION_UPDATE_GROUP:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_UPDATE_GROUP---------");
                    if (pendingPayload != null) {
                        GroupModel group = (GroupModel) pendingPayload;
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            // oldId and newId both read the same payload, so they are always
                            // equal. The colour entry is deleted and stored again under that one
                            // id.
                            String oldId = group.getId();
                            String newId = ((GroupModel) pendingPayload).getId();
                            boolean isFavorite = ((GroupModel) pendingPayload).isFavorite();
                            FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                            if (isFavorite) {
                                favObj.addFavorite(newId, FavoriteTypes.FavoriteType.EnumFavIsGroup);
                            } else {
                                favObj.removeFavorite(newId, FavoriteTypes.FavoriteType.EnumFavIsGroup);
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    colorDbHelper.deleteImageColorEntry(oldId);
                                    AvatarColorSource colorCache = (AvatarColorSource) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor(oldId, colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Update Group Success Callback");
                            JSONArray groupColorArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onGroupUpdated(groupColorArray);
                        } else {
                            UiLogHelper.trace(UiLogHelper.CONTACT_MODULE, UiLogHelper.CONTACT_EVENT, UiLogHelper.JAVA_LAYER, "Update Group Failure Callback" + errorType);
                            groupCallback.onUpdateGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE---------");
                    if (pendingPayload != null) {
                        if (errorType == ResultCode.ENUM_SUCCESS) {
                            JSONArray groupMemberNameColorArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onMemberNameUpdated(groupMemberNameColorArray);
                        } else {
                            groupCallback.onMemberNameUpdateFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_APP_LOGIN:
                    sendAppStateBroadcast(operationType, errorType);
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        // Message codes 3, 4 and 21 are handled by uiHandler. When that handler is
                        // null, the success is not forwarded.
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(4);
                        }
                        // On the sq80x model, a wake lock is held from login until the login
                        // success or failure result releases it.
                        if (Build.MODEL.equals("sq80x")) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "sq80x pm start wake lock if not already");
                            APIAgent.getOrCreateInstance().acquireWakeLock();
                        }
                    } else {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(25);
                        // A failed app login resets the session before the UI hears of the
                        // failure.
                        resetSession();
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE, null);
                    }
                    break;

                case ENUM_OPERATION_APP_START:
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(3);
                        }
                    } else {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(25);
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_LOGIN_FAILED");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE, null);
                    }
                    break;

                case ENUM_OPERATION_APP_STOP:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_STOP ---");
                    sendAppStateBroadcast(operationType, errorType);
                    // A power-off the accessory asked for earlier is carried out only now that the
                    // app has stopped. The flag is cleared first, so it cannot fire twice.
                    if (AppManager.accessoryEnabled && AudioRoute.getInstance().isPowerOffPending()) {
                        AudioRoute.getInstance().setPowerOffFlag(false);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------- setPowerOffFlag false");
                        AudioRoute.getInstance().powerOff();
                    }
                    // User data held on the native side is cleared on every app stop, before any
                    // UI notification.
                    JNIBridge.resetUserDataMap();
                    // Framework builds run the stop callbacks on the executor, outside this
                    // synchronized method. Other builds run onAppStopped inline.
                    if (FeatureFlags.frameworkBuild) {
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                AudioController.this.uiCallback.onAppStop(errorType);
                                AudioController.this.onAppStopped(errorType);
                            }
                        });
                    } else {
                        onAppStopped(errorType);
                    }
                    // A restart state other than -1 asks for the service to be restarted after
                    // stop, activation, deactivation or subscription changes, when the restart
                    // feature is on.
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_SIM_SWAP:
                    CallStatus.getInstance().setState(16);
                    DisplayStatus.getInstance().setStatus(40);
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_ACTIVATION_PROMPT ---- ");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- Dropping Visual Info Table -----");
                    // A SIM swap drops and recreates the avatar and colour table, so images from
                    // the previous subscriber are not kept.
                    if (FeatureFlags.colorDbEnabled) {
                        ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                        if (colorDbHelper != null) {
                            colorDbHelper.dropImagesColorsTable();
                            colorDbHelper.createTable();
                        }
                    }
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                    // Parsed configuration is reset before the activation prompt, so the prompt
                    // starts from a blank configuration.
                    ConfigParser.getInstance().reset();
                    AppState.getInstance().setSubscriberActivated(false);
                    if (FeatureFlags.cbLiteEnabled) {
                        CallManager.getInstance().setDataCleared(true);
                    }
                    showActivationPrompt();
                    break;

                case ENUM_OPERATION_CONFIG_URI_UPDATED:
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        // A changed config URI is reported to the activation handler as
                        // reactivation-required. Unlike a SIM swap, the activated flag is left
                        // unchanged.
                        if (UiRegistry.Companion.getInstance().getActivationHandler() != null) {
                            UiRegistry.Companion.getInstance().getActivationHandler().onActivationError(PttErrorType.ENUM_REACTIVATION_REQUIRED);
                        }
                        CallStatus.getInstance().setState(16);
                        if (FeatureFlags.colorDbEnabled) {
                            ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                            if (colorDbHelper != null) {
                                colorDbHelper.dropImagesColorsTable();
                                colorDbHelper.createTable();
                            }
                        }
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        ConfigParser.getInstance().reset();
                        showActivationPrompt();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_ACTIVATE:
                    System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                    sendAppStateBroadcast(operationType, errorType);
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 1 ");
                        CallStatus.getInstance().setState(16);
                        DisplayStatus.getInstance().setStatus(48);
                        // A successful service activation wipes the Couchbase databases and the
                        // colour table before showing the activation prompt.
                        if (FeatureFlags.cbLiteEnabled) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--------clean all database.--------");
                            ((CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).cleanUp();
                        }
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- Dropping Visual Info Table -----");
                        if (FeatureFlags.colorDbEnabled) {
                            ColorDatabase colorDbHelper = (ColorDatabase) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                            if (colorDbHelper != null) {
                                colorDbHelper.dropImagesColorsTable();
                                colorDbHelper.createTable();
                            }
                        }
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        ConfigParser.getInstance().reset();
                        showActivationPrompt();
                    } else if (errorType == ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 2 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(32);
                        AppState.getInstance().setSubscriberActivated(false);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_ACTIVATION_SMS_FAILED --------");
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_SMS_FAILED");
                        // After an SMS delivery failure the retry interval is set to 3. The unit
                        // is whatever setRetryInterval expects.
                        DroidApiManager.getInstance().setRetryInterval(3L);
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_ACTIVATION_SMS_DELIVERY_FAILED, null);
                    } else if (errorType == ResultCode.ENUM_INVALID_PTT_SUBSCRIBER) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 3 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(33);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_INVALID_PTT_SUBSCRIBER --------");
                        AppState.getInstance().clearCredentials();
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_INVALID_PTT_SUBSCRIBER");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                ResultCode.ENUM_INVALID_PTT_SUBSCRIBER, null);
                    } else if (errorType == ResultCode.ENUM_DEVICE_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 4 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(34);
                        AppState.getInstance().setSubscriberActivated(false);
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_DEVICE_NOT_SUPPORTED");
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_DEVICE_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                ResultCode.ENUM_DEVICE_NOT_SUPPORTED, null);
                    } else if (errorType == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(35);
                        AppState.getInstance().setSubscriberActivated(false);
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_VERSION_NOT_SUPPORTED");
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                ResultCode.ENUM_VERSION_NOT_SUPPORTED, null);
                    } else {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 5 ");
                        AppState.getInstance().setSubscriberActivated(false);
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(36);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                        // The activation handler is told of the failure only when no activation is
                        // in progress, so an in-flight attempt is not reported as failed.
                        if (!DroidApiManager.getInstance().isActivationInProgress() && UiRegistry.Companion.getInstance().getActivationHandler() != null) {
                            UiRegistry.Companion.getInstance().getActivationHandler().onActivationError(PttErrorType.ENUM_ACTIVATION_FAILED);
                        }
                        // On EVOLVE models with customization 35, a generic activation failure is
                        // reported to the UI as an invalid subscriber.
                        if (Build.MODEL.contains("EVOLVE") && APIAgent.getOrCreateInstance().isCustomizationEnabled(35)) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- For DM based activation, handling 412 sceanrio---- ");
                            uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_INVALID_PTT_SUBSCRIBER, null);
                        } else {
                            uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE, null);
                        }
                    }
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED:
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        CallStatus.getInstance().setState(1);
                        DisplayStatus.getInstance().setStatus(4);
                    }
                    break;

                case ENUM_OPERATION_LOGIN_SUCCESS: {
                    // The sq80x wake lock taken at app login is released as soon as login
                    // succeeds.
                    if (Build.MODEL.equals("sq80x")) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "sq80x stopping lock");
                        APIAgent.getOrCreateInstance().releaseWakeLock();
                    }
                    SettingsManager.getInstance().setLoginRetry(false);
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: ENUM_OPERATION_LOGIN_SUCCESS --------");
                    // If a secondary process is still running, its service is stopped and its UI
                    // is closed before the main process continues. Its alarm is cancelled and the
                    // CDE is restarted. A failure in either guarded step is only logged.
                    if (ProcessMonitor.getInstance().isSecondaryProcessRunning()) {
                        try {
                            DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), AppState.getServiceClass()));
                        } catch (Exception e) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Exception in PTT application service to kill the " +
                                    "secondary process before main process");
                        }
                        AppManager.getInstance().stopSecondaryUi();
                        try {
                            APIAgent.getOrCreateInstance().cancelAlarm(679934L);
                        } catch (Exception e) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Exception while calling cancelCDEAlarm" + e.getMessage());
                        }
                        APIAgent.getOrCreateInstance().restartCde();
                    }
                    ComponentKey cdeKey = ComponentKey.ENUM_CDE_INTERFACE;
                    ServiceType serviceType = ((CdeInterface) ServiceLocator.getInstance().get(cdeKey)).getServiceType();
                    AppState.getInstance().setServiceType(serviceType);
                    registerNetworkReceiver();
                    if (FeatureFlags.userLessMode) {
                        AppState.getInstance().setUserLessLogin(false);
                    }
                    UiLogHelper.setKpiLogging(AppState.getInstance().getConfigValue(KN_GENERIC_API_ID.KN_GENERIC_API_ID_KPI_LOGS.swigValue()));
                    DroidApiManager.getInstance().onLoginSuccess();
                    // The features the server granted set their flags (person-down, emergency
                    // calls and alerts, ...) before registration and the sync that read them.
                    CallManager.getInstance().applyActiveFeatureSet();
                    // A 60000 ms alarm is set under id 679928 on every login success.
                    APIAgent.getOrCreateInstance().setAlarm(60000L, 679928L);
                    // Login succeeded, so no deferred app start is owed any more.
                    flag = false;
                    if (!AudioUtils.isFrameworkUi() && getInstance().getGroupHandler() != null) {
                        ((GroupController) getInstance().getGroupHandler()).setDefaultGroup(null);
                    }
                    if (!FeatureFlags.ccfMode) {
                        onLoginCompleted();
                    }
                    // Everything from here down to onLoginSuccess depends on context. With a null
                    // context, the UI gets no login-success callback with recents data.
                    if (context != null) {
                        SharedPreferences appPrefs = PrefsHelper.getPreferences(
                                context, context.getPackageName() + "_preferences_new");
                        // A client that was marked deactivated has auto-start restored and the
                        // marker cleared. sq80x gets auto-start off, and other models get it on.
                        // commit writes synchronously, so the cleared marker is stored before the
                        // code goes on.
                        if (appPrefs != null && appPrefs.getBoolean("client_deactivated", false)) {
                            if (Build.MODEL.equals("sq80x")) {
                                AppState.getInstance().setAutoStart(false);
                            } else {
                                AppState.getInstance().setAutoStart(true);
                            }
                            SharedPreferences.Editor editor = appPrefs.edit();
                            editor.putBoolean("client_deactivated", false);
                            editor.commit();
                        }
                        SharedPreferences.Editor editor = PrefsHelper.getPreferences(
                                context, context.getPackageName() + "_preferences_new").edit();
                        editor.putBoolean("LAUNCHED", true);
                        editor.apply();

                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Contoso Accessory Cmd Receiver:---- onSendRequest: ENUM_EVENT_REGISTER_SUCCESS_REQ --------");
                        ((TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendRequest(EventRequest.ENUM_EVENT_REGISTER_SUCCESS_REQ);

                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Contoso Accessory Cmd Receiver: EnumEventRequests " + EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : with  KapAccessoryBluetoothServer > getState: " + KapAccessoryBluetoothServer.getInstance().getConnectionState() + " BT TYPE " + AppState.btType);
                        // Accessory socket state 0 cancels the socket timer and sends the
                        // connected state. State 3 is left alone, and any other state arms the
                        // connection timer.
                        if (KapAccessoryBluetoothServer.getInstance().getConnectionState() == 0) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : cancelSocketTimer > onLoginSendBtConnectedState: ");
                            KapAccessoryBluetoothServer.getInstance().cancelSocketTimer();
                            KapAccessoryManager.getInstance().sendConnectedState();
                        } else if (KapAccessoryBluetoothServer.getInstance().getConnectionState() != 3) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : setSocketConnectionTimer");
                            KapAccessoryBluetoothServer.getInstance().startConnectionTimer();
                        } else {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : ignored SocketConnection since it is connected state");
                        }

                        // From API 31 on, BLE scanning starts only if the Bluetooth connect
                        // permission check returns PERMISSION_GRANTED. It is also skipped when BLE is disabled in
                        // settings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------BLUETOOTH_CONNECT PERMISSION_DENIED-----");
                        } else if (!AppState.getInstance().isBleDisabled()) {
                            // The BLE accessory is looked up among the bonded devices and bound; the bound BluetoothLeService
                            // initializes itself (BLEServiceManager's service connection).
                            com.fenmezo.ble.BLEServiceManager.getInstance().setContext(getContext().getApplicationContext());
                            com.fenmezo.ble.BLEServiceManager.getInstance().connectBleOnLogin();
                        }

                        CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                        BearerType bearerType = null;
                        if (cdeObj != null) {
                            bearerType = cdeObj.getBearerType();
                        }
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                        // Keep-alive starts on the bearer the CDE reports. An unknown or null
                        // bearer starts none.
                        if (bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                            DroidApiManager.getInstance().onWifiBearer();
                            DroidApiManager.getInstance().startWifiKeepAlive();
                        } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_3G) {
                            DroidApiManager.getInstance().onMobileBearer();
                            DroidApiManager.getInstance().startMobileKeepAlive();
                        }
                        CallManager.getInstance().onLoginSuccess();

                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "stealthModeSupport: entry:" + FeatureFlags.stealthMode);
                        // Stealth mode is forced on after every successful login, whatever it was
                        // before.
                        FeatureFlags.stealthMode = true;
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "stealthModeSupport: exit:" + FeatureFlags.stealthMode);

                        if (FeatureFlags.cbLiteEnabled) {
                            CbLiteInterface couchBaseLiteInterface = (CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteInterface != null) {
                                try {
                                    // The Play Services check runs on a background executor, so
                                    // location APIs are started off this thread and only when Play
                                    // Services are available.
                                    if (DroidApiManager.getInstance().getPlayServicesHelper() != null) {
                                        TaskRunner.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean isPlayServiceEnabled = PlayServicesHelper.getInstance().isPlayServiceEnabled();
                                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "isPlayServiceEnabled: " + isPlayServiceEnabled);
                                                if (isPlayServiceEnabled) {
                                                    ((GeolocationService) ServiceLocator.getInstance().get(ComponentKey.ENUM_GEOLOCATION_INTERFACE))
                                                            .initLocationApis();
                                                }
                                            }
                                        });
                                    }
                                    AppContext.getTimerManager().setHeartbeatTimer(couchBaseLiteInterface.getDefaultCBLHBTTimer());
                                    // A 3600000 ms alarm, which is one hour, is set under id 999
                                    // for the Couchbase path.
                                    APIAgent.getOrCreateInstance().setAlarm(3600000L, 999L);
                                    String opMode = AppState.getInstance().getOperationMode();
                                    CouchbaseConfig couchbaseConfig = CouchbaseConfig.getInstance();
                                    couchbaseConfig.setOperationMode(opMode);
                                    // The stored Couchbase configuration is reloaded only when the
                                    // app has not configured it yet.
                                    if (!AppState.getInstance().isCouchbaseConfigured()) {
                                        couchbaseConfig = CouchbaseConfig.getInstance();
                                        couchbaseConfig.load();
                                    }
                                    CouchbaseAuthInterface authInterface = (CouchbaseAuthInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBAUTH_INTERFACE);
                                    couchBaseLiteInterface.initCouchBaseLite();
                                    String mdn = couchbaseConfig.getMdn();
                                    AppState.getInstance().setCouchbaseMdn(mdn);
                                    uiCallback.onCouchbaseUser(mdn);
                                    couchBaseLiteInterface.goOnline();
                                    couchBaseLiteInterface.startPTTPullReplication();
                                    couchBaseLiteInterface.startPTTPushReplication();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UiLogHelper.error("com.fenmezo.ui.controller.UIController", "Error!", e.getMessage());
                                }
                            }
                        }

                        if (FeatureFlags.speedDialEnabled) {
                            JSONArray speedDialData = SettingsManager.getInstance().getSpeedDialData();
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------speeDialData --------" + speedDialData);
                            speedDialListener.onSpeedDialData(speedDialData);
                        }

                        JSONArray recentsMigration = SettingsManager.getInstance().getRecentsMigration();
                        String enduserMdn = LoginManager.getInstance().getEndUserMdn();
                        // Migration runs when it was never done or was done for a different
                        // end-user MDN. The code waits for the database to open before migrating.
                        // It then marks this MDN as migrated.
                        if (!AppState.getInstance().isMigrationDone() || !AppState.getInstance().isMigratedFor(enduserMdn)) {
                            CbLiteInterface couchBaseLiteInterface = (CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteInterface != null && couchBaseLiteInterface.getopenDataBaseObj() != null) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "await() calling in ENUM_OPERATION_LOGIN_SUCCESS ");
                                couchBaseLiteInterface.mopenDataBase().await();
                            }
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "migrateCsdToMcdataOnLogin ENUM_OPERATION_LOGIN_SUCCESS ");
                            if (couchBaseLiteInterface != null) {
                                couchBaseLiteInterface.migrateCsdToMcdataOnLogin(enduserMdn, false);
                            }
                            AppState.getInstance().setMigratedUser(enduserMdn);
                            // The first element of the recents-migration array carries the
                            // isMigrationPending flag the UI reads. An empty array throws here,
                            // the outer catch swallows it, and the UI gets no login-success
                            // callback.
                            JSONObject jsonObject = (JSONObject) recentsMigration.get(0);
                            if (AppState.getInstance().isMigrationFinished()) {
                                jsonObject.put("isMigrationPending", false);
                            } else {
                                jsonObject.put("isMigrationPending", true);
                            }
                        }
                        uiCallback.onLoginSuccess(recentsMigration);
                    }
                    // These session, notification and scheduler steps run even when context is
                    // null.
                    SessionHelper.getInstance().onLoginSuccess();
                    LocationTriggerManager.InstanceHolder.getInstance().setInitialLoginTriggerNotSent(true);
                    APIAgent.getOrCreateInstance().updateNotification();
                    CallAlarmScheduler.getInstance();
                    NotificationHelper.refresh();
                    if (CallManager.getInstance().isReloginPending()) {
                        CallManager.getInstance().setReloginPending(false);
                    }
                    break;
                }

                case ENUM_OPERATION_LOGIN_FAILED: {
                    sendAppStateBroadcast(operationType, errorType);
                    // Login failed, so the deferred app start flag is set. The network-up handler
                    // then calls startApp instead of auto-login.
                    flag = true;
                    CallStatus.getInstance().setState(7);
                    JSONObject jsonObject = new JSONObject();
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_LOGIN_FAILED --------");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_LOGIN_FAILED");
                    if (Build.MODEL.equals("sq80x")) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "sq80x pm stop wakelock");
                        APIAgent.getOrCreateInstance().releaseWakeLock();
                    }
                    if (errorType == ResultCode.ENUM_VERSION_NOT_SUPPORTED) {
                        DisplayStatus.getInstance().setStatus(35);
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_VERSION_NOT_SUPPORTED, null);
                    } else if (errorType == ResultCode.ENUM_NETWORK_ERROR ||
                            errorType == ResultCode.ENUM_ACCESS_TOKEN_EMPTY) {
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, errorType, jsonObject);
                        DisplayStatus.getInstance().setStatus(25);
                    } else if (errorType == ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED) {
                        jsonObject.put("isLoginNonRetryable", true);
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, errorType, jsonObject);
                    } else {
                        // In user-less mode with client mode 2, a generic failure is flagged so
                        // the UI switches back to implicit login.
                        if (FeatureFlags.userLessMode && SettingsManager.getInstance().getClientMode() == 2) {
                            jsonObject.put("isExplicitViaUserLess", true);
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "user entered wrong credentials, switch back to implicit login");
                        }
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE, jsonObject);
                        DisplayStatus.getInstance().setStatus(25);
                    }
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- onSendRequest: ENUM_EVENT_REGISTER_FAILED_REQ --------");
                    ((TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendRequest(EventRequest.ENUM_EVENT_REGISTER_FAILED_REQ);
                    // The app service is stopped after a failed login. A null context or a stop
                    // failure is only logged.
                    try {
                        context.stopService(new Intent(context, AppState.getServiceClass()));
                    } catch (Exception e) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Exception after login Failed");
                    }
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_BEGUN:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: ENUM_OPERATION_FORCE_SYNC_BEGUN -----");
                    // forceSync records whether the state was 2 when the sync began.
                    forceSync = CallStatus.getInstance().getState() == 2;
                    if (!active) {
                        DisplayStatus.getInstance().setStatus(21);
                    } else {
                        // While active, a force sync counts as an explicit login and moves the
                        // state to 5. Otherwise only the display status changes.
                        explicitLogin = true;
                        CallStatus.getInstance().setState(5);
                        DisplayStatus.getInstance().setStatus(20);
                    }
                    APIAgent.getOrCreateInstance().updateNotification();
                    break;

                case ENUM_OPERATION_SYSTEM_DATE_CHANGED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                    if (FeatureFlags.cbLiteEnabled) {
                        uiCallback.onTimeChanged(0, APIAgent.getOrCreateInstance().getCurrentTime());
                    }
                    if (active) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                        // Reading isCouchbaseConfigured has no effect on the flow. The address
                        // book is rebuilt only when not in offline mode.
                        boolean cbLiteEnabled = FeatureFlags.cbLiteEnabled;
                        if (cbLiteEnabled) {
                            if (!cbLiteEnabled) {
                                return;
                            }
                            AppState.getInstance().isCouchbaseConfigured();
                        }
                        if (!AppState.getInstance().isOfflineMode()) {
                            JSONArray addressBook = ContactJsonBuilder.buildAddressBook();
                            uiCallback.onAddressBookUpdated(addressBook);
                        }
                    }
                    break;

                case ENUM_OPERATION_DEVICE_TIME_CHANGED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_DEVICE_TIME_CHANGED");
                    uiCallback.onTimeChanged(1, APIAgent.getOrCreateInstance().getCurrentTime());
                    break;

                case ENUM_OPERATION_TIME_ZONE_CHANGED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_TIME_ZONE_CHANGED");
                    uiCallback.onTimeChanged(2, APIAgent.getOrCreateInstance().getCurrentTime());
                    break;

                case ENUM_OPERATION_FORCE_SYNC_END:
                    operateOnSyncEvents(operationType);
                    break;

                case ENUM_OPERATION_FORCE_SYNC_FAILURE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILURE ---");
                    operateOnSyncEvents(operationType);
                    break;

                case ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN ---");
                    forceSync = false;
                    CallStatus.getInstance().setState(3);
                    DisplayStatus.getInstance().setStatus(18);
                    // Status 18 is set and then immediately replaced by 19. Listeners that react
                    // to each setStatus call see both values.
                    DisplayStatus.getInstance().setStatus(19);
                    break;

                case ENUM_CALLBACK_SUBSCRIBER_ACTIVATED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_CALLBACK_SUBSCRIBER_ACTIVATED -----------");
                    try {
                        AppState.getInstance().setSubscriberActivated(true);
                        AppState.getInstance().setFirstLaunch(false);
                        SharedPreferences.Editor editor = PrefsHelper.getPreferences(
                                context, context.getPackageName() + "_preferences_new").edit();
                        editor.putBoolean("LAUNCHED", true);
                        editor.apply();
                        if (activationListener != null) {
                            activationListener.onActivated();
                        }
                        if (FeatureFlags.frameworkBuild && FeatureFlags.eulaEnabled) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "CAlling userLogin() in case of Framework build as no EULA to accept");
                            // Framework builds with EULA enabled go straight to user login after
                            // activation.
                            onUserLogin();
                        }
                        if (getInstance().getGroupHandler() != null) {
                            ((GroupController) getInstance().getGroupHandler()).onSubscriberActivated();
                        }
                    } catch (Exception e) {
                        UiLogHelper.exception("com.fenmezo.ui.controller.UIController", e);
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_DEACTIVATED:
                    // The deactivation work runs on the executor. The background state and the
                    // restart below may therefore run before it finishes.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEACTIVATED ---");
                            AudioController.runHandleServiceDeactivation(AudioController.this, false);
                        }
                    });
                    sendAppStateBroadcast(operationType, errorType);
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_ADMIN_DEACTIVATED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_ADMIN_DEACTIVATED ---");
                    sendAppStateBroadcast(operationType, errorType);
                    handleServiceDeactivation(true);
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_DEPROVISIONED:
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEPROVISIONED ---");
                            SharedPreferences.Editor editor = PrefsHelper.getPreferences(
                                    AudioController.getContext(AudioController.this),
                                    AudioController.getContext(AudioController.this).getPackageName() + "_preferences_new").edit();
                            // Clearing the stored IMSI makes the next start treat the SIM as
                            // unknown.
                            editor.putString("imsi", "");
                            editor.apply();
                            CallStatus.getInstance().setState(8);
                            DisplayStatus.getInstance().setStatus(38);
                            if (AudioController.getWaitTimer(AudioController.this) != null) {
                                AudioController.getWaitTimer(AudioController.this).cancel();
                                AudioController.setWaitTimer(AudioController.this, null);
                            }
                            if (AudioController.getWaitTask(AudioController.this) != null) {
                                AudioController.getWaitTask(AudioController.this).cancel();
                                AudioController.setWaitTask(AudioController.this, null);
                            }
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_DEPROVISIONED ---- ");
                            // The app's active reasons are replaced by the single reason 24.
                            Set activeReasons = AppManager.getInstance().getActiveReasons();
                            activeReasons.clear();
                            activeReasons.add(24);
                            AlertManager.getInstance().clearAlerts();
                            DroidApiManager.getInstance().cancelRetryTimers();
                            DroidApiManager.getInstance().cancelKeepAliveTimers();
                            if (AppState.apnAutoConfigEnabled) {
                                ServiceManager.getInstance().stopApnService();
                            }
                            AppManager.getInstance().clearNotifications();
                            if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                                UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(AudioController.this.getContext());
                            }
                            if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                                UiRegistry.Companion.getInstance().getPresenceHandler().stopPresence(AudioController.this.getContext());
                            }
                            // In user-less mode with client mode 2, broadcasts stay registered and
                            // the client stays activated, so explicit login can continue.
                            if (FeatureFlags.userLessMode && SettingsManager.getInstance().getClientMode() == 2) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
                            } else {
                                DroidApiManager.getInstance().unregisterBroadcasts();
                            }
                            AppState.getInstance().clearCredentials();
                            SettingsManager.getInstance().clearSettings();
                            SettingsManager.getInstance().clearProfiles();
                            // Auto-start is switched off and saved, so a deprovisioned client does
                            // not start again by itself.
                            if (AppState.getInstance().isAutoStartEnabled()) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "AutoStart Enabled So Setting it false in case of Deprovisioned");
                                AppState.getInstance().setAutoStart(false);
                                AppState.getInstance().saveAutoStart();
                            }
                            if (FeatureFlags.cbLiteEnabled) {
                                ((CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).cleanUp();
                            }
                            UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_DEPROVISIONED");
                            AudioController.this.uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, ResultCode.ENUM_SUCCESS, null);
                            AppState.getInstance().setSubscriberActivated(false);
                            if (FeatureFlags.userLessMode) {
                                if (SettingsManager.getInstance().getClientMode() != 2) {
                                    AudioController.this.setActivated(false);
                                }
                            } else {
                                AudioController.this.setActivated(false);
                            }
                            AudioController.this.resetSession();
                        }
                    });
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    sendAppStateBroadcast(operationType, errorType);
                    break;

                case ENUM_OPERATION_SELF_NAME_UPDATED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_SELF_NAME_UPDATED ---");
                    if (errorType == ResultCode.ENUM_FAILURE) {
                        uiCallback.onSelfNameUpdateFailed();
                    } else if (errorType == ResultCode.ENUM_SUCCESS) {
                        String displayName = AppState.getInstance().getDisplayName();
                        JSONObject nameObject = new JSONObject();
                        try {
                            nameObject.put("displayName", displayName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uiCallback.onSelfNameUpdated(nameObject);
                    }
                    break;

                case ENUM_CONTACT_LIST_UPDATED: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: --- ENUM_CONTACT_LIST_UPDATED ---");
                    int engineState = CallStatus.getInstance().getState();
                    // For contact and group list updates, only a non-logged-in state (anything
                    // other than 2) is logged. Nothing is pushed to the UI here.
                    if (engineState != 2) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "----- State is not logged in;State = " + engineState + " -------");
                    }
                    break;
                }

                case ENUM_GROUP_LIST_UPDATED: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: --- ENUM_GROUP_LIST_UPDATED ---");
                    int engineState = CallStatus.getInstance().getState();
                    if (engineState != 2) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "----- State is not logged in;State = " + engineState + " -------");
                    }
                    break;
                }

                case ENUM_CALLBACK_ROAMING_DISABLED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_ROAMING_DISABLED ---");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_ROAMING_DISABLED");
                    DisplayStatus.getInstance().setStatus(49);
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && UiRegistry.Companion.getInstance() != null
                            && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(getContext());
                        UiRegistry.Companion.getInstance().getPresenceHandler().setPresence(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    AppManager.getInstance().clearNotifications();
                    uiCallback.notifyOperationStatus(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, ResultCode.ENUM_SUCCESS, null);
                    break;

                case ENUM_CALLBACK_ROAMING_ENABLED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_ROAMING_ENABLED ---");
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(5);
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }
                    uiCallback.onRetryLogin();
                    break;

                case ENUM_CALLBACK_NETWORK_DOWN:
                    sendAppStateBroadcast(operationType, errorType);
                    CallStatus.getInstance().setState(3);
                    DisplayStatus.getInstance().setStatus(6);
                    AppState.getInstance().setNetworkAvailable(false);
                    if (waitTimer != null) {
                        waitTimer.cancel();
                        waitTimer = null;
                    }
                    if (waitTask != null) {
                        waitTask.cancel();
                        waitTask = null;
                    }
                    if (GlobalSettingsAgent.emergencyCallAlertsEnabled) {
                        EmrgCallsManager.InstanceHolder.getInstance().cancelLocationRequest();
                    }
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    LocationService.Companion.getInstance().stopUpdates();
                    DroidApiManager.getInstance().onMobileBearer();
                    updateStatusNotification();
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_DATA_DISCONNECTED");
                    // After a manual logout, network loss ends in an app-stop broadcast. The break
                    // skips the presence and UI network-down steps below.
                    if (AppState.manualLogout) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "---- Manual Log out was Triggered; Exit from App ------");
                        Intent intent = new Intent();
                        intent.setAction("com.fenmezo.ui.action.app_stop");
                        intent.putExtra("com.fenmezo.ui.extra.app_stop", true);
                        BroadcastSender.send(context, intent);
                        break;
                    }
                    if (UiRegistry.Companion.getInstance() != null && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(getContext());
                        UiRegistry.Companion.getInstance().getPresenceHandler().setPresence(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_CALLBACK_NETWORK_DOWN");
                    // While a registration is in progress, the UI is not told the network went
                    // down.
                    if (!AppState.registrationInProgress) {
                        AppState.getInstance();
                        // The Wi-Fi up flag is sent only when Wi-Fi reporting is on and not
                        // suppressed. Otherwise the callback gets null.
                        if (AppState.reportWifiStatus && !AppState.getInstance().wifiStatusSuppressed) {
                            JSONObject wifiObject = new JSONObject();
                            wifiObject.put("isDeviceWifiUp", APIAgent.getOrCreateInstance().isWifiConnected());
                            networkStatusCallback.onNetworkDown(wifiObject);
                        } else {
                            networkStatusCallback.onNetworkDown(null);
                        }
                        if (FeatureFlags.cbLiteEnabled) {
                            uiCallback.onPresenceChanged(PresenceState.ENUM_PRESENCE_OFFLINE);
                            ((CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).goOffline();
                        }
                    }
                    AppManager.getInstance().clearNotifications();
                    active3 = false;
                    break;

                case ENUM_CALLBACK_NETWORK_UP: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_NETWORK_UP ---");
                    AppState.getInstance().setNetworkAvailable(true);
                    CallStatus.getInstance().setState(4);
                    // Engine state 50 with a non-empty profile list sets display status 50, so the
                    // profile-list step resumes.
                    if (LoginManager.getInstance().getEngineState() == 50 && AppState.getInstance().getProfileList().length() > 0) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "As engine state is profile list fetch and profile " +
                                "list size is > 0 setting restart state as profile list fetch");
                        DisplayStatus.getInstance().setStatus(50);
                    } else {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Neither engine state is other than profile list " +
                                "nor profile list size > 0");
                    }
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED removeNetworkDialogCB()");
                    networkStatusCallback.onNetworkRestored();
                    CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE);
                    if (FeatureFlags.deviceStateActivation) {
                        // With device-state activation, an activated device either starts the app,
                        // if a start is owed, or runs auto-login. A device that is not activated
                        // or had its SIM swapped, and has no MSISDN or PIN stored, gets the
                        // activation prompt.
                        DeviceState devState = cdeObj.getDeviceState();
                        if (devState != DeviceState.ENUM_DEV_STATE_NOT_ACTIVATED && devState != DeviceState.ENUM_DEV_STATE_SIM_SWAP) {
                            if (devState == DeviceState.ENUM_DEV_STATE_ACTIVATED) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- Is App Start Trigger Requrd---" + flag);
                                if (flag) {
                                    flag = false;
                                    getInstance().startApp();
                                } else if (AppState.getInstance().isAutoLoginEnabled()) {
                                    LoginManager.getInstance().startAutoLogin();
                                }
                                UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                                uiCallback.onRetryLogin();
                            }
                        } else if (AppState.activationMsisdn.equals("") && AppState.activationPin.equals("")) {
                            if (Build.MODEL.contains("EVOLVE") && APIAgent.getOrCreateInstance().isCustomizationEnabled(35)) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- For DM based activation, handling Network Up scenario---- ");
                                uiCallback.onDmActivationNetworkUp();
                            }
                            // Framework builds whose engine state is 8 get no activation prompt.
                            if (FeatureFlags.frameworkBuild && cdeObj.getEngineState() == 8) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "For CCF no need to give activation callback if IEngineState.ENUM_STATE_ACTIVATION_FAILED");
                            } else {
                                showActivationPrompt();
                            }
                        }
                    } else {
                        SubscriptionState subState = cdeObj.getSubscriptionState();
                        if (subState != SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED && subState != SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP
                                && AppState.getInstance().isSubscriptionConfigured()) {
                            if (subState == SubscriptionState.ENUM_SUBSCRIPTION_ENABLED) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- Is App Start Trigger Requrd---" + flag);
                                if (flag) {
                                    flag = false;
                                    getInstance().startApp();
                                }
                                UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                                uiCallback.onRetryLogin();
                            }
                        } else if (FeatureFlags.frameworkBuild && cdeObj.getEngineState() == 8) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "For CCF no need to give activation callback if IEngineState.ENUM_STATE_ACTIVATION_FAILED");
                        } else {
                            showActivationPrompt();
                        }
                    }
                    // Repeating alerts are re-armed when alerts are pending and the repeat mode is
                    // 2, or the mode is 1 with repeats still left. The same rule runs after
                    // transport success.
                    if (AlertManager.getInstance().getQueueSize() > 0
                            && (AppState.getInstance().getRepeatAlertMode() == 2
                            || AppState.getInstance().getRepeatAlertMode() == 1 && AlertRepeateReceiver.repeatCounter != 0)) {
                        UiLogHelper.warn("com.fenmezo.ui.controller.UIController", "-----Set repeatAlarm after Newtork re-connect");
                        getInstance().setRepeatingAlarm(AlertManager.getInstance().getLatestAlertType());
                    }
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------------Removed ID_DLG_NETWORK_DOWN Dialog--------------");
                    break;
                }

                case ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--------- ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE -------");
                    AppState.getInstance().setNetworkAvailable(true);
                    break;

                case ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--------- ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY -------");
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(7);
                    AppState.getInstance();
                    if (AppState.reportWifiStatus && !AppState.getInstance().wifiStatusSuppressed) {
                        JSONObject wifiObject = new JSONObject();
                        wifiObject.put("isDeviceWifiUp", APIAgent.getOrCreateInstance().isWifiConnected());
                        networkStatusCallback.onNetworkDown(wifiObject);
                    } else {
                        networkStatusCallback.onNetworkDown(null);
                    }
                    break;

                case ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION---");
                    if (context != null) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CORPORATE_SUBSCRIPTION_TRANSITION");
                        UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION");
                        uiCallback.onCorporateTransition();
                        JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                        uiCallback.onTransitionData(transitionData);
                    }
                    break;

                case ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION---");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporateTransition();
                    JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(transitionData);
                    break;
                }

                case ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporatePersonalTransition();
                    JSONArray data = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(data);
                    break;
                }

                case ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporatePersonalTransition();
                    JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(transitionData);
                    break;
                }

                case ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION ---");
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    uiCallback.onPersonalTransition();
                    JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(transitionData);
                    break;
                }

                case ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    uiCallback.onPersonalTransition();
                    JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(transitionData);
                    break;
                }

                case ENUM_OPERATION_CONFIG_CHANGE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_CONFIG_CHANGE ---");
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_CONFIG_CHANGE");
                    uiCallback.onConfigChanged();
                    break;

                case ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED ---");
                    AlertManager.getInstance().clearAlerts();
                    AppManager.getInstance().clearNotifications();
                    if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(getContext());
                    }
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().stopPresence(getContext());
                    }
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_STATE_CLIENT_TYPE_TRANSITION");
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    if (AppState.apnAutoConfigEnabled) {
                        ServiceManager.getInstance().stopApnService();
                    }
                    LocationService.Companion.getInstance().stopUpdates();
                    // A client-type change clears the IMSI, the credentials, the activation flags
                    // and the client data before the UI is told. The session is reset afterwards.
                    SharedPreferences.Editor editor = PrefsHelper.getPreferences(
                            context, context.getPackageName() + "_preferences_new").edit();
                    editor.putString("imsi", "");
                    editor.apply();
                    AppState.getInstance().clearCredentials();
                    AppState.getInstance().setActivationPending(false);
                    AppState.getInstance().setSubscriberActivated(false);
                    clearClientData();
                    uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED, ResultCode.ENUM_SUCCESS, null);
                    AppState.getInstance().clearCredentials();
                    resetSession();
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;
                }

                case ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED:
                    // Credential changes are applied on the executor. The service restart below
                    // can run before that work completes.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED ---");
                            AudioController.runSendAppStateBroadcast(AudioController.this, operationType, errorType);
                            AlertManager.getInstance().clearAlerts();
                            DroidApiManager.getInstance().cancelRetryTimers();
                            DroidApiManager.getInstance().cancelKeepAliveTimers();
                            if (AppState.apnAutoConfigEnabled) {
                                ServiceManager.getInstance().stopApnService();
                            }
                            AppManager.getInstance().clearNotifications();
                            if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                                UiRegistry.Companion.getInstance().getPresenceHandler().resetPresence(DroidApiManager.getContext());
                            }
                            SharedPreferences.Editor editor = PrefsHelper.getPreferences(
                                    AudioController.getContext(AudioController.this),
                                    AudioController.getContext(AudioController.this).getPackageName() + "_preferences_new").edit();
                            editor.putString("imsi", "");
                            editor.apply();
                            AppState.getInstance().setActivationPending(false);
                            AppState.getInstance().setSubscriberActivated(false);
                            // In user-less mode with client mode 2, credentials and activation are
                            // kept.
                            if (FeatureFlags.userLessMode) {
                                if (SettingsManager.getInstance().getClientMode() != 2) {
                                    AppState.getInstance().clearCredentials();
                                    AudioController.this.setActivated(false);
                                }
                            } else {
                                AppState.getInstance().clearCredentials();
                                AudioController.this.setActivated(false);
                            }
                            AudioController.this.uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED, ResultCode.ENUM_SUCCESS, null);
                            AudioController.this.resetSession();
                        }
                    });
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED ---");
                    resetSession();
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_TRANSPORT_INPROGRESS: {
                    AppState.transportConnected = false;
                    AppState.getInstance().setNetworkAvailable(false);
                    // When no call is in progress, calls are ended with reason 22. The flag set
                    // here makes transport success later send reason 53.
                    if (!CallManager.getInstance().isActiveCall()) {
                        DroidApiManager.getInstance().endCalls(22L);
                        AppState.callsEndedForTransport = true;
                    }
                    setEngineState(1, 0L);
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(8);
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_TRANSITION_IN_PROGRESS");
                    CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE);
                    if (FeatureFlags.imsEnabled && !AudioUtils.isInternetApn()) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------IMS or 7.7 so do startusingNetworkFeature stuff -----");
                        BearerType bearerType = cdeObj != null ? cdeObj.getBearerType() : null;
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                        // With IMS, keep-alive moves to the other bearer. Wi-Fi starts mobile
                        // keep-alive unless Wi-Fi is preferred while mobile data is also
                        // preferred. 3G starts Wi-Fi keep-alive only when both preferences are
                        // set.
                        if (bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI && (!AppState.getInstance().isWifiPreferred() ||
                                (AppState.getInstance().isWifiPreferred() && !DroidApiManager.getInstance().isMobileDataPreferred()))) {
                            DroidApiManager.getInstance().startMobileKeepAlive();
                        } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_3G && AppState.getInstance().isWifiPreferred() &&
                                DroidApiManager.getInstance().isMobileDataPreferred()) {
                            DroidApiManager.getInstance().startWifiKeepAlive();
                        }
                        if (FeatureFlags.cbLiteEnabled) {
                            ((CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).goOffline();
                        }
                    } else {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------7.8 INTERNET APN ----------");
                    }
                    AppState.getInstance();
                    if (AppState.reportWifiStatus && !AppState.getInstance().wifiStatusSuppressed) {
                        JSONObject wifiObject = new JSONObject();
                        wifiObject.put("isDeviceWifiUp", APIAgent.getOrCreateInstance().isWifiConnected());
                        networkStatusCallback.onTransportInProgress(wifiObject);
                    } else {
                        networkStatusCallback.onTransportInProgress(null);
                    }
                    break;
                }

                case ENUM_OPERATION_TRANSPORT_SUCCESS: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_SUCCESS ---");
                    AppState.transportConnected = true;
                    AppState.getInstance().setNetworkAvailable(true);
                    CallStatus.getInstance().setState(2);
                    DisplayStatus.getInstance().setStatus(17);
                    // On sq80x in display mode 1, the LED text shows ambient, call or idle text
                    // according to the call state.
                    if (Build.MODEL.equals("sq80x") && LedDisplayReceivers.getCurrentScreen().ordinal() == 1) {
                        if (CallManager.getInstance().isActiveCall()) {
                            if (CallManager.getInstance().isAmbientCallActive()) {
                                UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Ambient call active, show the ambient string");
                                AudioRoute.getInstance().showText(AudioRoute.getInstance().getAmbientText());
                            } else {
                                AudioRoute.getInstance().showText(AudioRoute.getInstance().getCallText());
                            }
                        } else {
                            AudioRoute.getInstance().showText(AudioRoute.getInstance().getIdleText());
                        }
                    }
                    // Reason 53 is sent once, only if the transport loss ended calls earlier.
                    if (!CallManager.getInstance().isActiveCall() && AppState.callsEndedForTransport) {
                        DroidApiManager.getInstance().endCalls(53L);
                        AppState.callsEndedForTransport = false;
                    }
                    updateStatusNotification();
                    ComponentKey cdeKey = ComponentKey.ENUM_CDE_INTERFACE;
                    CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                    BearerType bearerType = cdeObj != null ? cdeObj.getBearerType() : null;
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                    if (bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                        DroidApiManager.getInstance().onWifiBearer();
                    } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_3G) {
                        DroidApiManager.getInstance().onMobileBearer();
                    }
                    // While active, force sync restarts and its pending flag is cleared.
                    if (active) {
                        AppState.forceSyncPending = false;
                        DroidApiManager.getInstance().startForceSync();
                    }
                    if (FeatureFlags.cbLiteEnabled && !AppState.getInstance().isCouchbaseOffline()) {
                        ((CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).takeActionInCbManager(3);
                    }
                    if (FeatureFlags.cbLiteEnabled) {
                        CbLiteInterface couchBaseLiteInterface = (CbLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteInterface.goOnline();
                        couchBaseLiteInterface.startPTTPullReplication();
                        couchBaseLiteInterface.startPTTPushReplication();
                        if (AppState.getInstance().getPendingSyncCount() > 0) {
                            ((LoginManager) ServiceLocator.getInstance().get(cdeKey)).syncPendingData();
                        }
                    }
                    UiLogHelper.trace(UiLogHelper.UI_MODULE, UiLogHelper.CALLBACK_EVENT, UiLogHelper.JAVA_LAYER, "CALLED ENUM_TRANSITION_SUCCESS");
                    // Only non-framework builds without Couchbase and not in offline mode get a
                    // null payload. All others receive the bearer name.
                    if (!FeatureFlags.cbLiteEnabled && !AppState.getInstance().isOfflineMode() && !FeatureFlags.frameworkBuild) {
                        networkStatusCallback.onTransportSuccess(null);
                    } else {
                        String bearerName = CallManager.getInstance().getActiveBearerName();
                        JSONObject bearerObject = new JSONObject();
                        bearerObject.put("bearerType", bearerName);
                        networkStatusCallback.onTransportSuccess(bearerObject);
                    }
                    CdeInterface presenceCde = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                    if (presenceCde != null) {
                        PresenceState presenceState = presenceCde.getPresenceState();
                        getInstance().onPresenceChanged(presenceState, false);
                    }
                    if (!StatusDisplay.getInstance().isShown() && !AppState.statusIndicatorSuppressed) {
                        setStatusIndicator(true);
                    }
                    if (AlertManager.getInstance().getQueueSize() > 0
                            && (AppState.getInstance().getRepeatAlertMode() == 2
                            || AppState.getInstance().getRepeatAlertMode() == 1 && AlertRepeateReceiver.repeatCounter != 0)) {
                        UiLogHelper.warn("com.fenmezo.ui.controller.UIController", "-----Set repeatAlarm after ENUM_TRANSITION_SUCCESS");
                        getInstance().setRepeatingAlarm(AlertManager.getInstance().getLatestAlertType());
                    }
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Giving rotary knob data to UI");
                    if (FeatureFlags.rotaryKnob && AppState.knobEnabled && ((RotaryKnob.Companion) null).getInstance().isConnected()) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Calling getKnob properties");
                        ((RotaryKnob.Companion) null).getInstance().requestProperties();
                    }
                    // When active2 is set, a fresh one-second WaitTask replaces any earlier one.
                    // When it expires it only logs.
                    if (active2) {
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                        }
                        if (waitTask != null) {
                            waitTask.cancel();
                            waitTask = null;
                        }
                        waitTimer = new Timer();
                        waitTask = new WaitTask();
                        waitTimer.schedule(waitTask, 1000L);
                    }
                    break;
                }

                case ENUM_OPERATION_TRANSPORT_FAILURE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_FAILURE ---");
                    break;

                case ENUM_OPERATION_PARTIAL_SERVICE:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "Transport - Network change occured ENUM_OPERATION_PARTIAL_SERVICE, Notifying UI");
                    networkStatusCallback.onPartialService();
                    break;

                case ENUM_OPERATION_DB_CONTACT_UPDATED:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "--- KN_DB_CONTACTS_UPDATED ---");
                    break;

                case ENUM_OPERATION_SERVER_FORCED_LOGOUT: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "-- ENUM_OPERATION_SERVER_FORCED_LOGOUT --");
                    if (FeatureFlags.userLessMode && SettingsManager.getInstance().getClientMode() == 2) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
                    } else {
                        DroidApiManager.getInstance().unregisterBroadcasts();
                    }
                    // Server-forced logout sets the state to -1, clears presence, sets it offline
                    // and clears alerts. Non-framework builds then finish every tracked activity.
                    CallStatus.getInstance().setState(-1);
                    PresenceHandler presenceHandler = null;
                    if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        presenceHandler = UiRegistry.Companion.getInstance().getPresenceHandler();
                        presenceHandler.clearPresence(getContext());
                    }
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && presenceHandler != null) {
                        presenceHandler.stopPresence(getContext());
                    }
                    AlertManager.getInstance().clearAlerts();
                    if (UiRegistry.Companion.getInstance() != null && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().setPresence(uiActivity, PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    PresenceCleaner.clear();
                    if (!FeatureFlags.frameworkBuild) {
                        for (Activity actHere : APIAgent.getOrCreateInstance().getActivities()) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "actHere: " + actHere);
                            if (actHere != null) {
                                AppManager.getInstance().prepareForFinish();
                                actHere.finish();
                            }
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_RESTART_APPLICATION: {
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION");
                    if (FeatureFlags.frameworkBuild) {
                        UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> Passing RESTART_APPLICATION for Frameworkbuilds--");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_RESTART_APPLICATION, errorType, null);
                    }
                    PresenceHandler presenceHandler = null;
                    if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        presenceHandler = UiRegistry.Companion.getInstance().getPresenceHandler();
                        presenceHandler.clearPresence(getContext());
                    }
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && presenceHandler != null) {
                        presenceHandler.stopPresence(getContext());
                    }
                    if (UiRegistry.Companion.getInstance() != null && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().setPresence(APIAgent.getOrCreateInstance().getActivity(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    PresenceCleaner.clear();
                    // The restart alarm carries this process's PID and fires 3000 ms after now, on
                    // elapsed real time, even in idle. Every activity is then finished, so the
                    // receiver can start the app again.
                    Intent intent = new Intent(context, AppRestartAlarmReceivcer.class);
                    intent.setAction("com.evtara.ptt.action.restart_app");
                    Bundle bundle = new Bundle();
                    bundle.putInt("PID", android.os.Process.myPid());
                    intent.putExtras(bundle);
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent alarmIntent;
                    // From API S on, PendingIntent needs an explicit mutability flag. Older levels
                    // pass 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
                    } else {
                        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                    }
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION calling setExactAndAllowWhileIdle--");
                    am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3000,
                            alarmIntent);
                    if (!FeatureFlags.frameworkBuild) {
                        UiRegistry.Companion.getInstance().onRestart("ENUM_OPERATION_RESTART_APPLICATION");
                        for (Activity actHere : APIAgent.getOrCreateInstance().getActivities()) {
                            UiLogHelper.info("com.fenmezo.ui.controller.UIController", "actHere: " + actHere);
                            if (actHere != null) {
                                AppManager.getInstance().prepareForFinish();
                                actHere.finish();
                            }
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_USER_LOGIN:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_USER_LOGIN");
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(21);
                    }
                    break;

                case ENUM_OPERATION_LOCATION_SUBSCRIPTION_REQUEST: {
                    JSONObject statusObject = new JSONObject();
                    // Any result other than ENUM_SUCCESS is reported as "failure".
                    statusObject.put("status", "failure");
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        statusObject.put("status", "success");
                    }
                    locationSubscriptionCallback.onSubscriptionStatus(statusObject);
                    break;
                }

                case KN_OPTYPE_GRP_ASTRO_CONVTL_FREQ_CHANGE_REQ:
                    UiLogHelper.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> KN_OPTYPE_GRP_ASTRO_CONVTL_FREQ_CHANGE_REQ "
                            + errorType);
                    if (errorType == ResultCode.ENUM_SUCCESS) {
                        groupCallback.onFrequencyChanged();
                    } else {
                        groupCallback.onFrequencyChangeFailed();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public String[] args;
    public int mode;
    public Timer repeatTimer;
    public TimerTask repeatTask;
    public String activationKey;
    public PowerManager.WakeLock androidMWakeLock;
    public SessionStore sessionStore;
    public CallController callController;
    public GroupDbHandler groupDbHandler;
    public ContactsInterface contactsInterface;
    public SessionManager sessionManager;
    public LocationInterface locationInterface;

    public class AlertRepeatTask extends TimerTask {
        public AlertRepeatTask() {
        }

        /**
         * Runs on the Timer's own background thread, not the UI thread.
         */
        @Override
        public void run() {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "-------------On AlertRepeatTask Expired------------");
            // onAlertRepeatTimerExpired replays or cancels the repeated alert tone.
            AudioController.this.onAlertRepeatTimerExpired();
        }
    }

    /**
     * Exceptions from posting to the handler are printed and not rethrown.
     */
    public void notifyUiAlertStop() {
        try {
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallController getCallController() {
        return this.callController;
    }

    /**
     * Besides storing the controller, this registers it with CallAlarmScheduler. A failure there is
     * printed, and the field keeps the new value anyway.
     */
    public void setCallController(CallController controller) {
        try {
            this.callController = controller;
            CallAlarmScheduler.getInstance().registerCallController(this.callController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no context is set, and also when the preference was never written.
     */
    public boolean isManualLogout() {
        boolean z = false;
        if (this.context != null) {
            z = PrefsHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new").getBoolean("MANUAL_LOGOUT", false);
        }
        return z;
    }

    public void stopPersonDownService() {
        // Worker and service are checked separately. Each stops if either the runtime state or the
        // saved setting enables it.
        if (AppState.getInstance().isPersonDownWorkerEnabled() || AppSettings.getInstance().isPersonDownWorkerEnabled()) {
            DownloadWorker.PreAlarmWorkerHolder.getInstance().cancelLocalAlarm();
        }
        if (AppState.getInstance().isPersonDownServiceEnabled() || AppSettings.getInstance().isPersonDownServiceEnabled()) {
            AppContext2.getContext().stopService(new Intent(AppContext2.getContext(), PersonDownDetectionService.class));
        }
    }

    /**
     * Resets alert queues, the agent session, services and stored settings after a failed login.
     * Defaults are applied only after the sessions are closed, so nothing runs on half-cleared
     * settings.
     */
    public void clearPLTDataOnLoginAuthFail() {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "----clearPLTDataOnLoginAuthFail----");
        AlertManager.getInstance().clearAllQueues();
        AppContext2.getInstance().unlockAgent();
        AppContext2.getInstance().closeAgentSession();
        // The service manager is stopped only when the app has reached the ready state.
        if (AppState.isAppReady) {
            ServiceManager.getInstance().stop();
        }
        if (PttManager.Companion.getInstance().getEventHandler() != null) {
            PttManager.Companion.getInstance().getEventHandler().clearSession(getContext());
        }
        // Session data is cleared only when the feature flag or tracking is enabled, in addition
        // to the plain session clear above.
        if ((FeatureFlags2.featureEnabled || AppState.getInstance().isTrackingEnabled()) && PttManager.Companion.getInstance().getEventHandler() != null) {
            PttManager.Companion.getInstance().getEventHandler().clearSessionData(getContext());
        }
        AppSettings.getInstance().setDefaultSettings();
        AppSettings.getInstance().setUserLevelDefaultSettings();
        AppState.getInstance().setPersonDownActive(false);
        // Groups and user settings become empty containers rather than null.
        AppState.getInstance().setGroupList(new JSONArray());
        AppState.getInstance().setUserSettings(new JSONObject());
        stopPersonDownService();
    }

    @Override
    public void onFetchUcInfo(int responseCode) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------------- Entering onfetchUCInfo ------------");
        // Two distinct codes count as success: the server status code and the native success code.
        // Anything else goes to the failure path. callController must already be set.
        if (responseCode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() || responseCode == KN_ERROR.KN_SUCCESS.swigValue()) {
            this.callController.onFetchUcInfoSuccess(responseCode);
        } else {
            this.callController.onFetchUcInfoFailure(responseCode);
        }
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------------Exiting onfetchUCInfo------------");
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void updateTouchSupport() {
        this.sessionStore.setTouchScreenSupported(DeviceSpecificConfiguration.isTouchScreenSupported());
    }

    public void notifyUiRefresh() {
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessage(18);
        }
    }

    @Override
    public void onGroupDbUpdate(int operation, JSONArray data) {
        try {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate()--------");
            // Null data or a missing context aborts with a log line, so neither the handler nor
            // AppState is touched.
            if (data == null) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate() >> Warning! DATA is NULL; Aborting!--------");
            } else if (this.context == null) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate() >> Warning! Context is NULL; Aborting!--------");
            } else {
                // Group refresh in AppState happens before the database update, and only when the
                // feature flag is on.
                if (FeatureFlags2.featureEnabled) {
                    if (!FeatureFlags2.featureEnabled) {
                        return;
                    }
                    AppState.getInstance().refreshGroups();
                }
                try {
                    // 101 replaces the group set from the whole array, and 102 updates one group
                    // taken from element 0. Any other operation is ignored. An empty array with
                    // 102 throws JSONException, which is only printed.
                    if (operation == 101) {
                        this.groupDbHandler.updateGroups(data);
                    } else if (operation == 102) {
                        JSONObject jsonObject = data.getJSONObject(0);
                        this.groupDbHandler.updateGroup(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "----- OnGroupDbUpdate() >> Error!! ----" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void releaseWakeLock() {
        try {
            if (this.androidMWakeLock != null) {
                UiLogHelper.logAlaIfEnabled(UiLogHelper.POWER_TAG, UiLogHelper.WAKELOCK_TAG, UiLogHelper.STATUS_LOG_TAG, "Wake Lock Status before releasing = " + this.androidMWakeLock.isHeld());
                // WakeLock.release() throws when the lock is not held, so release only after
                // isHeld() confirms it.
                if (this.androidMWakeLock.isHeld()) {
                    UiLogHelper.logAlaIfEnabled(UiLogHelper.POWER_TAG, UiLogHelper.WAKELOCK_TAG, UiLogHelper.CALL_LOG_TAG, "Called releaseAndroidMWakelock()");
                    this.androidMWakeLock.release();
                    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG kodiakptt:Andoid_M wakelock: RELEASED Wakelock held state: " + this.androidMWakeLock.isHeld());
                    UiLogHelper.logAlaIfEnabled(UiLogHelper.POWER_TAG, UiLogHelper.WAKELOCK_TAG, UiLogHelper.STATUS_LOG_TAG, "returned releaseAndroidMWakelock() with status = " + this.androidMWakeLock.isHeld());
                }
            }
        } catch (Exception e) {
            // Any failure while releasing is logged and swallowed, so callers never see an
            // exception from this method.
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Exception in releasing wake lock" + e.toString());
        }
    }

    public void setRepeatingAlarm(AlertType alertType) {
        if (alertType == null) {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () alertType is null");
            return;
        }
        try {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () Start");
            // Emergency alerts get no repeat here. Every other type is rescheduled once, 20000 ms
            // (20 s) later.
            if (alertType == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---Return in case of setRepeatingAlarm() called and all alerts in the Q are Emergency alerts---");
            } else if (FeatureFlags2.alternateFeatureEnabled) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---Calling setAlarmorTimer() for timer id ---679910");
                AlarmScheduler.getInstance().setAlarm(this.context, 20000L, AlertController.TIMER_ALERT_REPEAT);
            } else {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---setRepeatingAlarm () called with Timer---");
                // Cancelling first keeps at most one pending AlertRepeatTask. Without it, a second
                // call would leave an older timer firing too.
                cancelRepeatTimer();
                this.repeatTimer = new Timer();
                this.repeatTask = new AlertRepeatTask();
                // This is a one-shot schedule, not a fixed-rate one. Any further repeat needs
                // another call to setRepeatingAlarm.
                this.repeatTimer.schedule(this.repeatTask, 20000L);
            }
        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () Error!", e.toString());
        }
    }

    public void setActivationKey(String key) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "setActivationKeyFromDM called with activation key: " + key);
        this.activationKey = key;
    }

    // The activation code the DM client delivered through setActivationKey.
    public String getActivationCode() {
        return this.activationKey;
    }

    public LocationInterface getLocationInterface() {
        return this.locationInterface;
    }

    /**
     * A status different from the stored one forces the dialog flag back to true, so each new
     * upgrade status is shown at least once. A repeated status reuses the stored flag, which
     * defaults to true when never saved.
     */
    @Override
    public void onClientUpgradeNotificationReceived(JSONObject data, int status) {
        try {
            SharedPreferences appPreferences = PrefsHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new");
            int currentUpgradeStatus = appPreferences.getInt("client.upgrade.status", 0);
            boolean upgradeDialogDisplayedValue = appPreferences.getBoolean("client.upgrade.dialog.value", true);
            boolean isUpgradeDialogDisplayValue = true;
            if (status != currentUpgradeStatus) {
                SharedPreferences.Editor prefEditor = PrefsHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new").edit();
                prefEditor.putBoolean("client.upgrade.dialog.value", true);
                prefEditor.apply();
            } else {
                isUpgradeDialogDisplayValue = upgradeDialogDisplayedValue;
            }
            // Throws if data is null. The catch below then logs it, and nothing is stored in the
            // session or in AppState.
            data.put("showDialog", isUpgradeDialogDisplayValue);
            UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.PLT_UI_TAG, " onClientUpgradNotificationReceived Callback");
            // The session store and AppState receive the same object, which now carries
            // showDialog.
            this.sessionStore.storeUpgradeInfo(data);
            AppState.upgradeInfo = data;
            AppState.upgradeStatus = status;
        } catch (Exception e) {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "-------- onClientUpgradNotificationReceived ---" + e.getMessage());
        }
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    public void setStatusHandler(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void trackAppEvent(AppEvent appEvent) {
        try {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "-------trackAppEvent(EnumAppEvent): App event = " + appEvent.toString() + "--------- ");
            // Only these three events post a message to the UI handler. Other events, or a missing
            // handler, do nothing. A null appEvent fails on toString and is only logged.
            switch (appEvent) {
                case ENUM_EVENT_APP_UI_READY:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(20);
                        return;
                    }
                    return;
                case ENUM_EVENT_APP_DATA_INIT:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(13);
                        return;
                    }
                    return;
                case ENUM_EVENT_APP_NTWK_WAIT:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(15);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Exception in Calling trackAppEvent.ENUM_EVENT_APP_DATA_INIT: " + e.toString());
        }
    }

    public void deleteReGroup(JSONObject deleteJSON) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "-- deleteReGroup ---");
        ((GroupsService) ServiceRegistry.getInstance().getComponent(ComponentKey.ENUM_GROUPS_INTERFACE)).deleteRegroup(deleteJSON);
    }

    public void collapseStatusBar() {
        // The reflective collapsePanels call is attempted only below API 31. On newer versions
        // this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                Object statusBarService = this.context.getSystemService("statusbar");
                // The method is looked up by name at runtime. Every reflection failure below is
                // logged and otherwise ignored.
                Class.forName("android.app.StatusBarManager").getMethod("collapsePanels", new Class[0]).invoke(statusBarService, new Object[0]);
            } catch (ClassNotFoundException e) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Could not able to get StatusBarManager class : " + e.toString());
            } catch (NoSuchMethodException e) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Could not able to get Method class : " + e.toString());
            } catch (IllegalAccessException e) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "IllegalAccessException : " + e.toString());
            } catch (IllegalArgumentException e) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "IllegalArgumentException : " + e.toString());
            } catch (InvocationTargetException e) {
                UiLogHelper.log("com.fenmezo.ui.controller.UIController", "InvocationTargetException : " + e.toString());
            }
        }
    }

    public static int maxRetries2 = 5;
    public Object lastResult;
    public boolean isActive;
    public boolean privacyOptIn;
    public boolean mIgnoreSyncEnd;
    public boolean mHasSyncEndCome;
    public ClientHandler clientHandler;
    public ExecutorService presenceUpdateThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Initiate CBLite DB
     */
    public void initCouchBase(){
        LogHelper.debug(TAG, "InitCouchDetails: ");

        // Creating the Implementation object.
        CbLiteInterface couchBaseLiteManager = (CbLiteInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        LogHelper.debug(TAG, "couchBaseLiteManager: "+couchBaseLiteManager);

        // All initialization is skipped when the CBLite manager is not registered. A failure at
        // any step stops the remaining steps, and the error is only logged.
        if (couchBaseLiteManager != null)
            try {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        MultimediaOperations.getInstance().checkPlayServices();
                    }
                });

                AppContext.getTimerManager().setHeartbeatTimer(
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

                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {

                        boolean isPlayServiceEnabled = MultimediaOperations
                                .getInstance()
                                .checkPlayServices();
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

    @Override
    public synchronized void onContactPresenceChange(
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
                LogHelper.debug(TAG, "isWaitTaskInProgress = " + AudioController.isProcessing(AudioController.this));

                // Until the presence wait is over, updates are buffered only while a wait task is
                // running. Updates that arrive when no wait task is running are dropped.
                if (!GlobalSettingsAgent.IS_PRESENCE_UPDATE_WAIT_OVER) {
                    if (AudioController.isProcessing(AudioController.this)){
                        if (AudioController.getCachedList(AudioController.this) == null) {
                            AudioController.setCachedList(AudioController.this, new JSONArray());
                        }
                        // presenceBit is recorded only when the buffer object is first created.
                        // Later calls keep that first value.
                        if (AudioController.getCachedData(AudioController.this) == null) {
                            AudioController.setCachedData(AudioController.this, new JSONObject());
                            try {
                                AudioController.getCachedData(AudioController.this).put("presenceBit", presenceBit);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (AudioController.getCachedItems(AudioController.this) == null) {
                            AudioController.setCachedItems(AudioController.this, new JSONArray());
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
                                AudioController.getCachedItems(AudioController.this).put(objPRes);
                            }
                            LogHelper.debug(TAG, "realPres.length() = " + AudioController.getCachedItems(AudioController.this).length());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Once the wait is over, each call builds a fresh one-element array of
                    // {presenceBit, realPresence}, sends it to alertHelper, and then clears it
                    // back to null.
                    AudioController.setQueuedArray(AudioController.this, new JSONArray());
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
                        AudioController.getQueuedArray(AudioController.this).put(objPersonPresence);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogHelper.logAla(LogHelper.CUI_TAG, LogHelper.PLUGIN_UI_TAG, LogHelper.PLT_UI_TAG, "CALLED CONTACT_UPDATE_PRESENCE_RES");
                    alertHelper.onContactPresenceUpdate(AudioController.getQueuedArray(AudioController.this));
                    AudioController.setQueuedArray(AudioController.this, null);
                }
            }
        });

    }

    /**
     * The release runs only when the lock is held. Calling release on a lock that is not held
     * would throw, and any exception here is logged and swallowed.
     */
    public final void releasePartialWakeLock() {
        try {
            if (wakeLock != null) {
                LogHelper.logAla(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG, "Wake Lock Status before releasing = " + wakeLock.isHeld());
                if (wakeLock.isHeld()) {
                    LogHelper.logAla(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_SYSTEM_TAG, "Called releasePartialWakeLock()");
                    wakeLock.release();
                    LogHelper.debug(TAG, "WAKE_LOCK_TAG exampleapp:CDE_AND_JAVA_TIMER_DRIFT_LOCK STATE: RELEASED Wakelock held state: " + wakeLock.isHeld());
                    LogHelper.logAla(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.SYSTEM_PLT_TAG, "returned releasePartialWakeLock() with status = " + wakeLock.isHeld());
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

    public void setPrivacyOptStatus(final int status) {
        try {
            LogHelper.debug(TAG,
                    "---Entering setPrivacyOptStatus()---" + status);

            // The prompt flag and the notification are cleared on the worker thread before the CDE
            // call. If the CDE interface is missing, no result callback is made.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlobalSettingsAgent.privacyOptPromptPending = false;
                    clearOptNotification();

                    CdeInterface cdeInterface = (CdeInterface) ServiceRegistry
                            .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

                    // setCDEPrivacyOptStatus
                    if (cdeInterface != null) {
                        // swigToEnum turns the raw int into the native enum. How it handles a
                        // value outside the enum range is not handled here.
                        KN_SUB_PRIVACY_OPT_STAUS cdePrivacyOptValue = KN_SUB_PRIVACY_OPT_STAUS
                                .swigToEnum(status);
                        
                        int l = cdeInterface.setPrivacyOptStatus(cdePrivacyOptValue.swigValue());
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
        return clientHandler;
    }

    public void setClientHandler(ClientHandler clientHandler) {
        this.clientHandler = clientHandler;
    }

    @Override
    public void onKapBtMsgReceived(KapBtEvent event,
                                   CallType status,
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

        NotificationHandler lifeCycleEventHandler = null;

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
            GeoFenceTracker.getInstance()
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
            com.fenmezo.persondownloneworker.DownloadWorker.PreAlarmWorkerHolder.getInstance().cancelLocalAlarm();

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

            SettingsManager.getInstance().setCurrentActiveUser(1);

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

                SettingsManager.getInstance().setCurrentActiveUser(2);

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
                    // If the set holds anything that is not an
                    // Activity, the loop throws a ClassCastException.
                    for (Activity activity : APIAgent.getOrCreateInstance().getTimerIds()) {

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
            android.telecom.TelecomManager telecomManager = (android.telecom.TelecomManager)context.getSystemService(Context.TELECOM_SERVICE);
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
                                                            .getBTKeyStateData(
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

  public PocAlertDispatcher addressBook;

  /**
   * Handles a PoC call in two phases. With isRingingState true it records ringing data. With it
   * false it records an incoming call. Several blocks run only for "ringing, or incoming with no
   * earlier ringing", so UI setup is not repeated for a call that already rang.
   */
  public void handlePocCall(final String tagNameofCallOrig, String origCalliD,
          final String gpCallidStr, long uniqueCallId, final CallType eCallType, String groupName,
          KN_CallSupplInfo callsupinfo, final boolean isRingingState,
          final short mPttPriority) {
    // Captures the earlier ringing data for the log before it is overwritten further down.
    JSONArray ringingArray = new JSONArray();
    ringingArray.put(AppState.ringingCallData);
    UiLogHelper.log("com.fenmezo.ui.controller.UIController", " handlePocCall()=>> isRingingState=> "
            + isRingingState + "  ringingCallData=>" + JsonUtil.toLogString(ringingArray));
    // Emergency calls reaching a background app clear the lock state, so later locked-screen
    // handling does not apply.
    if (isRingingState == true) {
      AppState.setRinging(true);
      if (false == APIAgent.getOrCreateInstance().isPocAppOnForeground()
              && EmrgCallsManager.emergencyState) {
        LockState.getInstance().setLocked(false);
      }
    }
    // Without supplementary info the call is treated as a plain PTT call.
    if (callsupinfo != null) {
      CallManager.getInstance().setActiveCallTypeFromInfo(callsupinfo, true);
    } else {
      CallManager.getInstance().setActiveCallType(ActiveCallType.CALL_TYPE_PTT, true);
    }
    // Stops any local recording before the call's audio starts, and resets the cancel marker that
    // the delay below checks.
    if (AppState.isRinging()) {
      stopAudioRecorder();
      AppState.isPttCallCancelledRecording = false;
      if (AppState.uiResetPending) {
        AppManager.getInstance().closeOpenDialogs();
      }

      if (AudioLoudnessMgr.InstanceHolder.getInstance().getEnhanceAudioSupported()
              || AudioUtils.isBluetoothAudioActive()) {
        AudioLoudnessMgr.InstanceHolder.getInstance().setPttCallStatus(AudioLoudnessMgr.pttCallType);
      }
    }

    boolean isBackgroundCallMode = AppSettings.getInstance().isBackgroundCallMode();

    // Same test as the later blocks. On a ringing call, ringingCallData is only replaced further
    // down, so at this point it still holds the previous call's data.
    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      boolean isOverlayPermissionGranted = Settings.canDrawOverlays(AppContext2.getContext());
      FeatureFlags2.overlayPermissionMissing = !isOverlayPermissionGranted;
      // Caller data goes into the shared lock only when no overlay can be drawn, or when
      // background mode is ringing with no call screen. The service and notification paths read it
      // from there.
      if (!isOverlayPermissionGranted
              || (isBackgroundCallMode && !AppState.callScreenActive
              && AppState.isRinging())) {
        lock.setCallType(eCallType);
        lock.setCallerName(tagNameofCallOrig);
        lock.setDirection(CallEvent.ENUM_RECEIVED);
        AppState.isBackgroundCallPending = false;
      }

      // Reports foreground or background to the CDE on its own thread, so the calling thread does
      // not wait on it.
      new Thread() {
        @Override
        public void run() {
          Thread.currentThread().setName("appStateToCDE Thread");

          KN_APP_STATE currentAppState = KN_APP_STATE.KN_APP_STATE_INVALID;

          if (!AppContext2.getInstance().isAgentAvailable()) {
            currentAppState = KN_APP_STATE.KN_APP_STATE_BACKGROUND;
          } else {
            currentAppState = KN_APP_STATE.KN_APP_STATE_FOREGROUND;
          }

          CdeInterface cdeInterface = (CdeInterface) ServiceLocator.getInstance().getService(
                  ComponentKey.ENUM_CDE_INTERFACE);

          if (cdeInterface != null) {
            cdeInterface.setAppState(currentAppState);
          }
        }
      }.start();

      try {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "IS_PTTCALL_CANCELLED_RECORDING:="
                + AppState.isPttCallCancelledRecording);
        // Blocks the calling thread for 400 ms on devices that release the recorder late. The
        // marker is cleared afterwards, so the wait happens once per cancelled recording.
        if (AppState.isPttCallCancelledRecording
                && AudioUtils.isDelayedRecordingDevice()) {
          Thread.sleep(400L);
          AppState.isPttCallCancelledRecording = false;
        }
      } catch (InterruptedException e) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Exception !!!" + AppState.isPttCallCancelledRecording);
      }

      CallAlarmScheduler.getInstance().resetAlarms();
    }

    // Only the incoming phase notifies the accessory transport. A ringing call sends nothing here.
    if (isRingingState == false) {
      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Nimbus Accessory Cmd Receiver: ENUM_EVENT_INCOMING_CALL_REQ send Requst ---  ");

      ((TransportInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendRequest(EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);

      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Nimbus Accessory Cmd Receiver: EnumEventRequests " + EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);
    }
    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "handlePocCall ---  " + AppState.pocCallState);

      try {
        if (false == CallManager.getInstance().isInBackgroundCall()) {
          AppManager.getInstance().closeOpenDialogs();
        }
      } catch (Exception e) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
      }
    }

    // The incoming phase timestamps the call. The ringing phase zeroes the timestamp and replaces
    // ringingCallData. From here on, every ringing call passes the later "ringing or no ringing
    // data" tests.
    if (isRingingState == false) {
      AppState.isIncomingCallStarted = true;
      AppState.incomingCallTimestamp = System.currentTimeMillis();
      AppState.incomingCallData = JsonObjectData.getIncomingCallJson(tagNameofCallOrig,
              origCalliD, gpCallidStr, uniqueCallId, eCallType.getValue(), groupName, callsupinfo,
              mPttPriority);
      CallManager.getInstance().setIncomingCallObject(AppState.incomingCallData);
    } else {
      AppState.incomingCallTimestamp = 0L;
      AppState.ringingCallData = JsonObjectData.getRingingCallJson(uniqueCallId, tagNameofCallOrig,
              origCalliD, eCallType.getValue(), mPttPriority);
      CallManager.getInstance().setRingingCallObject(AppState.ringingCallData);
    }

    if (isRingingState || (!isRingingState && AppState.ringingCallData == null)) {
      try {
        if (AudioUtils.isSmallScreenDevice()
                && false == CallManager.getInstance().isActiveCall()) {
          AppManager.getInstance().prepareForIncomingCall();
        }
      } catch (Exception e) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
      }

      if (AudioUtils.isWatchDevice()
              && (false == CallManager.getInstance().isInBackgroundCall())
              && ((false == CallManager.getInstance().isActiveCall()) || (false == AppState.callScreenActive))) {
        if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
          PttManager.Companion.getInstance().getCallScreenListener().onEvent(20);
        }
      }

      // Covers the case with no overlay permission and an uninitialised app: vibrate if enabled,
      // then hand off to the call service. Both returns skip the UI-thread work below.
      if (false == FeatureFlags2.suppressCallScreen
              && FeatureFlags2.overlayPermissionMissing
              && (false == AppInitState.getInstance().isInitialized())) {
        // Vibrates unless the ringer mode name equals the silent name, or when the ringer mode is
        // 2.
        if (AppSettings.getInstance().isVibrateCallEnabled()
                && ((false
                == APIAgent.getOrCreateInstance().getRingerModeName()
                .equals(profileMode)) || (AppState.getInstance().getRingerMode()
                == 2))) {
          AppContext2.getInstance().vibrate(1000);
        }
        // A pending background call only moves the task back. Unless an emergency call is active,
        // processing ends here.
        if (AppSettings.getInstance().isBackgroundCallMode() && AppState.isBackgroundCallPending) {
          if (APIAgent.getOrCreateInstance().isPocAppOnForeground()) {
            AppManager.getInstance().moveTaskToBack();
          }
          if (EmrgCallsManager.emergencyCallActive == false) {
            return;
          }
        }
        AppState.setCallCameAfterSwipekill(true);
        if (!CallManager.getInstance().isInBackgroundCall()) {
          Context mContext = getContext();
          Class<?> pttCallService;
          try {
            // The service class is looked up by name under the app package. If it is missing, this
            // is logged and the method still returns.
            pttCallService = Class.forName(mContext.getPackageName() + ".PttCallService");
            Intent pttService = new Intent(mContext, pttCallService);
            pttService.putExtra("flag_activity", 0);
            pttService.putExtra("callData", lock);
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Starting PTT call service.");
            mContext.startService(pttService);
          } catch (ClassNotFoundException e) {
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Exception in starting PTT call service");
            e.printStackTrace();
          }

          return;
        }
      }

      // Background mode with no call screen shows a notification built from the shared lock
      // instead of the screen.
      if (AppState.isRinging() && isBackgroundCallMode && AppState.callScreenActive == false) {
        GeneralUtilAccessor.setCallData(lock);
        if (LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper() != null) {
          LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper().showCallNotification(AppContext2.getContext(),
                  isBackgroundCallMode);
        }
      }
    }
    KN_SUPPL_SERV_CALL_TYPE cType = KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_INVALID;

    final Activity mHostActivity = (Activity) AppContext2.getInstance()
            .getAgentContext();

    if (null != callsupinfo) {
      cType = callsupinfo.getESuppServCallType();
    }

    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "handlePocCall() cType = " + cType);
    final KN_SUPPL_SERV_CALL_TYPE finalCType = cType;

    // Everything below runs later on the UI thread. It reads AppState at that time, not at the
    // time of the call.
    TaskRunner.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if ((isRingingState || (!isRingingState && AppState.ringingCallData == null))
                && !CallManager.getInstance().isInBackgroundCall()) {
          AudioController.this.bringAppToForeground();
        }

        if (false == isRingingState) {
          if (null != AppState.incomingCallData) {
            JSONArray inCall = CallManager.getInstance().getIncomingCallJson();
            UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.CSK1_TAG,
                    UiLogHelper.PLT_UI_TAG, "CALLED RECEIVER_CALL_INCOMING");
            alertSender.onIncomingCall(inCall);
            AppState.isIncomingCallShown = true;
            CallManager.getInstance().setActiveCall(true);
            // While a PTT call is active, an ambient incoming call only raises or requests the
            // call screen and stops. A non-ambient call stops here if a background call is in
            // progress.
            if (AppState.pttCallActive) {
              if (finalCType.equals(
                      KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT)) {
                if (AppState.callScreenActive) {
                  AppManager.getInstance().showCallScreen();
                  return;
                } else if (AppState.callScreenActive == false
                        && !AppSettings.getInstance().isBackgroundCallMode()) {
                  if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
                    PttManager.Companion.getInstance().getCallScreenListener().onEvent(0);
                  }
                  CallManager.getInstance().setAppBgFgStatus(
                          AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
                  return;
                }
                return;
              } else {
                if (CallManager.getInstance().isInBackgroundCall()) {
                  return;
                }
              }
            }

            // Uses the same ringer rule as the vibration above, comparing against
            // getSilentModeName().
            if (AppSettings.getInstance().isVibrateCallEnabled() &&
                    ((false == APIAgent.getOrCreateInstance().getRingerModeName().
                            equals(AudioController.getProfileMode())) || (AppState.getInstance().getRingerMode() ==
                            2))) {
              {
                AppContext2.getInstance().vibrate(1000);
              }
            }

            if (FeatureFlags2.consoleNotifyEnabled && AppState.externalDisplayEnabled
                    && null != PttManager.Companion.getInstance().getConsoleListener()) {
              PttManager.Companion
                      .getInstance()
                      .getConsoleListener()
                      .onIncomingCall(SupplServCallType.toCallType(finalCType), gpCallidStr,
                              tagNameofCallOrig, eCallType, EmrgCallsManager.emergencyState);
            }
          }
        } else {
          UiLogHelper.log("com.fenmezo.ui.controller.UIController", "callRinging after callToDefaultScreen----->" + AppState.callToDefaultScreenDone);
          // Ringing data reaches the listener only after the switch to the default screen is done.
          // Otherwise the ringing phase shows nothing here.
          if ((null != AppState.ringingCallData) && (AppState.callToDefaultScreenDone)) {
            JSONObject ringingCallData =
                    CallManager.getInstance().getRingingCallObject();
            JSONArray mArray = new JSONArray();
            mArray.put(ringingCallData);
            UiLogHelper.log("com.fenmezo.ui.controller.UIController", "onCallRinging JSON data :: "
                    + JsonUtil.toLogString(mArray));
            UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.CSK1_TAG,
                    UiLogHelper.PLT_UI_TAG, "CALLED onCallRinging");
            AudioController.getConnection(AudioController.this).onCallRinging(
                    ringingCallData);
            if (FeatureFlags2.consoleNotifyEnabled && AppState.externalDisplayEnabled && !FeatureFlags2.suppressCallScreen &&
                    null != PttManager.Companion.getInstance().getConsoleListener()) {
              PttManager.Companion
                      .getInstance()
                      .getConsoleListener()
                      .onRingingCall(eCallType, tagNameofCallOrig);
            }
          }
        }

        if (isRingingState == true
                || (false == isRingingState && AppState.ringingCallData == null)) {
          if (false == AudioUtils.isWatchDevice()
                  && ((false == CallManager.getInstance().isActiveCall())
                  || (false == AppState.callScreenActive))) {
            // In background mode the screen auto-launches only for emergency calls. Otherwise an
            // already-active call screen is just refreshed.
            if (!FeatureFlags2.disableAutoLaunch &&
                    (!(AppSettings.getInstance().isBackgroundCallMode()) ||
                            (AppSettings.getInstance().isBackgroundCallMode() &&
                                    finalCType ==
                                            KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY))) {
              if (AppState.callScreenActive) {
                AppManager.getInstance().showCallScreen();
              } else {
                if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
                  PttManager.Companion.getInstance().getCallScreenListener().onEvent(0);
                }
              }
            } else if (AppState.callScreenActive
                    && AppSettings.getInstance().isBackgroundCallMode()) {
              AppManager.getInstance().showCallScreen();
            }

            // On supporting devices that are locked and non-interactive, a timer brings the app to
            // front later.
            if (AudioUtils.supportsBringToFront()
                    && LockState.getInstance().isLocked()
                    && (!AppContext2.getInstance().isInteractive())) {
              bringAppToFrontTimer.start();
            }
          }

          // Ambient and discrete calls leave the orientation unchanged.
          if (!finalCType
                  .equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT)
                  && !finalCType
                  .equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_DISCRETE)) {
            if (AudioUtils.isTablet(getContext()) &&
                    !AudioUtils.isRealwearDevice() &&
                    AppContext2.getInstance().isAgentAvailable()) {
              AppManager.getInstance().lockOrientation();
            }

            if (LockState.getInstance().isLocked()
                    && AudioUtils.isSmallScreenDevice()) {
              AppManager.getInstance().setPortraitOrientation();
            }
          }
        }

        // Once an incoming call has active call data, the ringing data is dropped. A later
        // incoming event then passes the "no ringing data" tests again.
        if ((!isRingingState)
                && (null != AppState.activeCallData)) {
          AppState.ringingCallData = null;
        }
      }
    });
  }

  /**
   * Marks state 1, then shows a pending denial first. Only codes 501 and 503 with a ready service
   * take that path. Otherwise the CDE's denied-reason code picks the message. Nothing is sent when
   * uiHandler is null. Unknown codes are ignored.
   */
  public void checkAndDisplayPttDeniedAlert() {
    try {
      AppInitState.getInstance().setState(1);
      if (AppState.isServiceReady) {
        if (null != AppState.pendingErrorJson) {
          if (AppState.pendingErrorCode == 501
                  || AppState.pendingErrorCode == 503) {
            onPttDeniedError(AppState.pendingErrorJson, AppState.pendingErrorCode);
            return;
          }
        }
      }
      if (uiHandler != null) {
        // A null CDE interface throws here. The catch below absorbs it.
        int iCallId = ((CdeInterface) ServiceLocator.getInstance().getService(
                ComponentKey.ENUM_CDE_INTERFACE)).getCallDeniedReason();
        switch (iCallId) {
          case 2:
            uiHandler.sendEmptyMessage(3);
            break;
          case 3:
            AppInitState.getInstance().setState(2);
            dispatchAppState();
            break;
          case 4:
            uiHandler.sendEmptyMessage(12);
            break;
          case 5:
            if (FeatureFlags2.suppressCallScreen) {
              uiHandler.sendEmptyMessage(3);
            }
            break;
          case 8:
            uiHandler.sendEmptyMessage(7);
            break;
          case 9:
          case 14:
          case 15:
            // Sets the static flag before posting message 4, so the handler can see it.
            flag = true;
            uiHandler.sendEmptyMessage(4);
            break;
          case 18:
            if (false == AppState.isServiceReady) {
              uiHandler.sendEmptyMessage(1);
            } else {
              AppState.pttDeniedFlag = true;
              dispatchAppState();
            }
            break;
          case 23:
          case 24:
            // With the ambient filter on and a pending group id, 23 and 24 are silently dropped.
            // Otherwise they fall through to reason 1.
            if (FeatureFlags2.ambientFilterEnabled
                    && !AppState.pendingGroupId.equals("")) {
              break;
            }
            // Otherwise handled like reason 1.
          case 1:
          case 50:
          case 51:
          case 52:
            if (false == AppState.isServiceReady) {
              uiHandler.sendEmptyMessage(1);
            } else {
              dispatchAppState();
            }
            break;
          case 25:
            dispatchAppState();
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public CallHelper getCallHelper() {
    return callHelper;
  }

  @Override
  public void onPdsConfigUpdate() {
    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------------- Entering onPDSConfigUpdate ------------");

    final CdeInterface cdeInterface = (CdeInterface) ServiceLocator.getInstance().getService(
            ComponentKey.ENUM_CDE_INTERFACE);

    // A null CDE interface throws a NullPointerException here. This method has no catch.
    JSONObject t = cdeInterface.getPdsConfig();
    uiCallback.updatePdsConfig(t);
    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------------Exiting onPDSConfigUpdate------------");
  }

  public PocAlertDispatcher getPdsHelper() {
    return addressBook;
  }

  /**
   * Sends only on models whose name contains "sq80x". The switch keys on operation ordinals, so
   * reordering OperationType changes the mapping. Example: ordinal 6 sends state 1 with no reason.
   * An unmapped operation still broadcasts, but with neither extra.
   */
  public final void sendAppStateBroadcast(OperationType operation, ResultCode result) {

    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:EnumOperation" + operation +
            " error:" + result);
    if (Build.MODEL.contains("sq80x")) {
      String receiverClassName = "com.fenmezo.service.dm" + ".MyReceiver";
      final Intent appStateIntent = new Intent("com.mcx.intent.action.waveappstate");
      appStateIntent.setComponent(new ComponentName("com.fenmezo.service.dm", receiverClassName));
      int appState;
      int reason;
      // Cases are ordinals of the operation.
      switch (operation.ordinal()) {
        case 39:
          appState = 3;
          reason = -1;
          break;

        case 6:
          appState = 1;
          reason = -1;
          break;

        case 8:
          appState = 2;
          reason = -1;
          break;

        case 1:
          // Activation failures use state 4 plus a reason. Success uses state 0 with no reason. An
          // unlisted result clears both values.
          appState = 4;
          switch (result) {
            case ENUM_SUCCESS:
              appState = 0;
              reason = -1;
              break;

            case ENUM_ACTIVATION_SMS_DELIVERY_FAILED:
              reason = 1;
              break;

            case ENUM_INVALID_PTT_SUBSCRIBER:
              reason = 16;
              break;

            case ENUM_VERSION_NOT_SUPPORTED:
              reason = 9;
              break;

            case ENUM_FAILURE:
              reason = 0;
              break;

            case ENUM_DEVICE_NOT_SUPPORTED:
              reason = 15;
              break;

            default:
              appState = -1;
              reason = -1;
              break;
          }
          break;

        case 11:
          // Same pattern for ordinal 11, with its own reason codes. Here ENUM_FAILURE maps to 17,
          // not 0.
          appState = 4;
          switch (result) {
            case ENUM_VERSION_NOT_SUPPORTED:
              reason = 9;
              break;

            case ENUM_FAILURE:
              reason = 17;
              break;

            case ENUM_SERV_FEATURE_NOT_SUPPORTED:
              reason = 12;
              break;

            default:
              appState = -1;
              reason = -1;
              break;
          }
          break;

        case 30:
          appState = 5;
          reason = -1;
          break;

        case 49:
          appState = 4;
          reason = 2;
          break;

        case 3:
          appState = 4;
          reason = 10;
          break;

        case 4:
          appState = 4;
          reason = 11;
          break;

        case 80:
          appState = 4;
          reason = 14;
          break;

        default:
          appState = -1;
          reason = -1;
          break;
      }
      // A value of -1 means the extra is left out. The intent is still sent below.
      if (appState != -1) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:sending Broadcast with state as"
                + " " + appState);
        appStateIntent.putExtra("EXTRA_APP_STATE", appState);
      }
      if (reason != -1) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast:sending Broadcast with exit state " +
                "as" + " " + reason);
        appStateIntent.putExtra("EXTRA_REASON_CODE", reason);
      } else {
        if ((appState == -1) && (reason == -1)) {
          UiLogHelper.log("com.fenmezo.ui.controller.UIController", "sendAppStateBroadcast: Not sending Broadcast with state " +
                  "as" + " " + appState);
        }
      }
      // Only receivers holding this permission get the broadcast.
      getContext().sendBroadcast(appStateIntent,
              "awsiot.permission.broadcast");
    }
  }

  public void setBtConnectionState(BtConnectionState state) {
    UiLogHelper.log("com.fenmezo.ui.controller.UIController", "setBTConnectionState: " + state);
    this.btConnectionState = state;
  }

  public void sendActivationCode(String activationCode)
          throws JSONException {
    JSONObject obje = new JSONObject();
    obje.put("code", activationCode);
    uiCallback.submitActivationCode(obje);
  }

  public void setActivationType() {
    // The generic API call with code 31 runs off the calling thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "setActivationType ==> callingSetCDEGenericAPI");
        CallManager.getInstance().sendGenericApiAsync(31);
      }
    }).start();

  }

  /**
   * Handles an incoming video call. Any exception is logged rather than thrown.
   */
  @Override
  public void onIncomingVideoCall(final String tagNameofCallOrigInVideo,
          final String origCalliD,
          final String originatorName, final long uniqueCallId,
          final CallType eCallType, final String gpCallidStr,
          KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
    try {
      if (Settings.canDrawOverlays(AppContext2.getContext())) {
        FeatureFlags2.overlayPermissionMissing = false;
      } else if (!Settings.canDrawOverlays(AppContext2.getContext())) {
        FeatureFlags2.overlayPermissionMissing = true;
      }
      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "incomingVideoCall callId: " + uniqueCallId);
      UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_CDE_TAG, UiLogHelper
              .CDE_PLT_TAG, "incomingVideoCall" + uniqueCallId);
      // With a call already active or ringing, the lock update is delayed 20 ms on the main
      // thread. Without an overlay and no other call, it is set immediately.
      if (FeatureFlags2.overlayPermissionMissing == true && (CallManager.getInstance().isActiveCall() || AppState.isRinging())) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            lock.setCallType(eCallType);
            lock.setCallerName(tagNameofCallOrigInVideo);
            lock.setDirection(CallEvent.ENUM_RECEIVED);
          }
        }, 20L);
      } else if (FeatureFlags2.overlayPermissionMissing == true) {
        lock.setCallType(eCallType);
        lock.setCallerName(tagNameofCallOrigInVideo);
        lock.setDirection(CallEvent.ENUM_RECEIVED);
      }
      try {
        AppManager.getInstance().closeOpenDialogs();
        if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
          PttManager.Companion.getInstance().getCallScreenListener().onVideoCallIncoming();
        }
      } catch (Exception e) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
      }

      if (false == APIAgent.getOrCreateInstance().isPocAppOnForeground()
              && EmrgCallsManager.emergencyState) {
        LockState.getInstance().setLocked(false);
      }

      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "displayName: %s, number:  %s, callType: %d, groupdId: %s ",
              "Tag-NAME:(" + tagNameofCallOrigInVideo + ")", origCalliD, eCallType.getValue(), gpCallidStr);
      if (null != originatorName) {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "---- originatorName: Tag-NAME:(" + originatorName + ") --------");
      } else {
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "------ originatorName = null -----------");
      }
      // Without a callHandler, the call is neither prepared nor handed on.
      if (callHandler != null) {
        VideoCallHandler.getInstance().prepareIncomingCall();
        UiLogHelper.log("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
        bringAppToForeground();
        if (FeatureFlags2.overlayPermissionMissing &&
                (!APIAgent.getOrCreateInstance().isPocAppOnForeground()
                        || AppInitState.getInstance().isInitialized()
                        == false)) {
          // An uninitialised app starts the call service and returns. handleIncomingVideoCall then
          // does not run for this call. If the class is missing, it falls through to the video
          // screen.
          if (AppInitState.getInstance().isInitialized() == false) {
            final Context context = getContext();
            Class<?> AndroidServiceClass;
            try {
              AndroidServiceClass = Class.forName(context.getPackageName() + ".PttCallService");
              Intent serviceIntent = new Intent(context, AndroidServiceClass);
              serviceIntent.putExtra("flag_activity", 0);
              serviceIntent.putExtra("callData", lock);
              UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Starting PTT call service.");
              context.startService(serviceIntent);
              return;
            } catch (ClassNotFoundException e) {
              UiLogHelper.log("com.fenmezo.ui.controller.UIController", "Exception in starting PTT call service");
              e.printStackTrace();
            }
          }
          if (PttManager.Companion.getInstance().getCallScreenListener() != null) {
            PttManager.Companion.getInstance().getCallScreenListener().showVideoCallScreen();
          }
        } else {
          if (!FeatureFlags2.disableAutoLaunch) {
            Intent intent = new Intent(context, AppState.getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("flag_activity", 0);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent;
            // Android S and later require a mutability flag on PendingIntent, so FLAG_IMMUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              pendingIntent = PendingIntent.getActivity(
                      context, 0,
                      intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
              pendingIntent = PendingIntent.getActivity(
                      context, 0,
                      intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            try {
              pendingIntent.send();
              CallManager.getInstance().setAppBgFgStatus(
                      AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
              UiLogHelper.log("com.fenmezo.ui.controller.UIController",
                      "-------Launch app using pendingIntent.send()-------");
            } catch (PendingIntent.CanceledException e) {
              UiLogHelper.log("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
            }
          }
        }
        callHandler.handleIncomingVideoCall2(tagNameofCallOrigInVideo, origCalliD, originatorName,
                uniqueCallId, eCallType, gpCallidStr, answerMode);
      }
    } catch (Exception ex) {
      UiLogHelper.logException("com.fenmezo.ui.controller.UIController", ex);
    }
  }

  public void startPttTimeout() {
    try {
      // Restarts the app, passing true and 3000. Failures are only logged.
      AppManager.getInstance().restartApp(true, 3000);
    } catch (Exception e) {
      UiLogHelper.log("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
    }
  }

  public void setPttListenerSafely(PdsErrorSink pttListener) {
    try {
      this.cdeListener = pttListener;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setPttListener(PdsErrorSink pttListener) {
    this.cdeListener = pttListener;
  }
    public SettingsHandler contactListener;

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
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "setLocationPublishDisabled ==> callingSetCDEGenericAPI");
                CallManager.getInstance().sendGenericApiAsync(42);
            }
        }).start();
    }

    @Override
    public void onSetDiscreteListening(int error, String id) {
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering onSetDiscreteListening ------------");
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
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------onSetDiscreteListening------------" + e.getMessage());
        }
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting onSetDiscreteListening------------");
    }

    public CallbackRequest getDeviceState() {
        return this.contactHandler;
    }

    /** The listener a plugin registers (GeoFenceEngineApi.dispatch); getDeviceState hands it back. */
    public void setListener(CallbackRequest listener) {
        this.contactHandler = listener;
    }

    public void setPrompt(PocAlertDispatcher addressBook) {
        this.addressBook = addressBook;
    }

    public void onBtEventChanged(JSONArray obj) {
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onBTEventChanged: " + obj.toString());
        AlertTypeHolder.getInstance().onBtEventChanged(obj);
    }

    public void setConsoleLogging(boolean enable) {
        // The native logger takes a short, so true maps to 1 and false to 0.
        final short b = (short) (enable ? 1 : 0);
        try {
            UiLogHelper.logAlaIfEnabled(UiLogHelper.CUI_TAG, UiLogHelper.PLUGIN_UI_TAG, UiLogHelper.UI_CDE_TAG, "CALLED kn_plt_set_log_to_console " + b);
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
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "setPTTCallDisabled ==> callingSetCDEGenericAPI");
                CallManager.getInstance().sendGenericApiAsync(32);
            }
        }).start();
    }

    @Override
    public void onSetCampInfo(boolean success, int errorCode, int camptype) {
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering onSetCampInfo ------------");
        if (success) {
            // Only the first camp entry (index 0) is used; any others in the list are ignored.
            final GroupsService grpInterface = (GroupsService) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_GROUPS_INTERFACE);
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
                            grpType = GroupsManager.getInstance().getGroupFromCde(anj.getString("grpID")).getGroupType();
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
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "grptype-- " + e.getMessage());
                    }
                    requestStatusJSON.put("str", str);
                    requestStatusJSON.put("play", true);
                    requestStatusJSON.put("id", "");
                    requestStatusJSON.put("line1", line1);
                    requestStatusJSON.put("line2", line2);
                    requestStatusJSON.put("eventtype", 9);
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "After populating the data: json:" + requestStatusJSON);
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
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onSetCampInfo when scan mode changes ");
                        final JSONObject reqStatusJSON = new JSONObject();
                        reqStatusJSON.put("reqid", 9);
                        reqStatusJSON.put("scanMode", AppState.scanMode ? 1 : 0);
                        LedDisplayController.getInstance().requestStatus(reqStatusJSON);
                    }
                    // A change made through settings is acknowledged with result 1, and the flag
                    // is then cleared so the acknowledgement is sent only once.
                    if (LedDisplayController.getInstance().getScanModeFlag()) {
                        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "onSetCampInfo when changed via settings ");
                        final JSONObject reqStatusJSON = new JSONObject();
                        reqStatusJSON.put("reqid", 9);
                        reqStatusJSON.put("result", 1);
                        LedDisplayController.getInstance().requestStatus(reqStatusJSON);
                        LedDisplayController.getInstance().setScanModeFlag(false);
                    }
                } catch (JSONException | NullPointerException ex) {
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception on reqStatusJSON :" + ex.getMessage());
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
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Data success is:=== " + JsonUtil.toLogString(cplife));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.groupCallback.onCampInfoSuccess(cplist);
        } else {
            JSONArray camMode = null;
            try {
                camMode = new JSONArray();
                final JSONObject errorInfo = new JSONObject();
                errorInfo.put("errorCode", errorCode);
                errorInfo.put("type", camptype);
                // On failure, the LED side is told result 0 along with the current scan mode, but
                // only once the app is initialized.
                if (AppManager.initialized) {
                    final JSONObject reqStatusJSON = new JSONObject();
                    reqStatusJSON.put("reqid", 9);
                    reqStatusJSON.put("scanMode", AppState.scanMode ? 1 : 0);
                    reqStatusJSON.put("result", 0);
                    LedDisplayController.getInstance().requestStatus(reqStatusJSON);
                }
                camMode.put(errorInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If JSON building failed, camMode may be empty or partly filled, but the failure
            // callback is still invoked.
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Data is:=== " + camMode);
            this.groupCallback.onCampInfoFailure(camMode);
        }
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting onSetCampInfo------------");
    }

    public void sendPttConfigBroadcast() {
        // The package name of the receiver depends on the device model; the receiver class is that
        // package plus ".MyReceiver".
        final String x = Build.MODEL.contains("EVOLVE") ? "com.bluebank.service.dm" : "com.fenmezo.service.dm";
        final String dmReceiverPath = x + ".MyReceiver";
        // The permission check only feeds the log line; the broadcast is sent either way. A result
        // of 0 means granted.
        int hasPermission = PermissionHelper.checkSelfPermission(this.getContext(), "awsiot.permission.broadcast");
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "AWS DM: Permission to awsiot.permission.broadcast is " + ((hasPermission == 0) ? "granted" : "NOT granted!"));
        final Intent configurationIntent = new Intent("com.mcx.intent.action.PTT_CONFIGURATION_NEEDED");
        configurationIntent.setComponent(new ComponentName(x, dmReceiverPath));
        // Sent as an explicit broadcast to one component, and delivered only to a receiver that
        // holds the named permission.
        this.getContext().sendBroadcast(configurationIntent, "awsiot.permission.broadcast");
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "AWS DM: Intent sent: " + configurationIntent);
    }

    public void setCampListener(final CampInfoListener groupCallback) {
        try {
            this.groupCallback = groupCallback;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchUserCheckInfo(final JSONObject request) {
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------- Entering fetchUCInfo ------------");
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
                    UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "-------------fetchUCInfo------------" + e.getMessage());
                }
            }
        }).start();
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "------------Exiting fetchUCInfo------------");
    }

    @Override
    public void onStatusMessageConfigInfoChange(final JSONObject statusMsgCfgInfo) {
        try {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- onStatusMessageConfigInfoChangeCB ---");
            this.configListener.onStatusMessageConfigInfoChange(statusMsgCfgInfo);
        } catch (Exception ex) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--------Exception in onStatusMessageConfigInfoChangeCB()---" + ex.getMessage());
        }
    }

    public CampInfoListener getCampListener() {
        return this.groupCallback;
    }

    public void setAlertListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }

    public void displayPendingAlerts(boolean flag) {
        // Returns immediately when the queue is empty or flag is false.
        if (AlertManager.getInstance().getQueueSize() <= 0 || !flag) {
            return;
        }
        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---displayPendingAlerts():Called ShowUserDialog ----- ");
        // Alerts stay queued while the display state is 64 or the init state is 18; they are shown
        // later through another call here.
        if (DisplayStatus.getInstance().getState() == 64 || AppInitState.getInstance().getState() == 18) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "--- return from displayPendingAlerts()");
            return;
        }
        this.handleAlert();
    }

    public CallbackDispatcher getAlertManager() {
        return this.alertManager;
    }

    public final void onUserProfileListFetched() {

        UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Fetch user profile list success.");

        try {

            JSONArray userListInfo = AppState.getInstance().getCachedUserProfileList();

            // The cached list is passed on only when caching is enabled, the live list is empty,
            // the cache has entries, and the init state is not 2. In every other case the login
            // request is cancelled.
            if (AppState.profileCacheEnabled && AppState.getInstance().getUserProfileList().length() == 0 && userListInfo.length() > 0 && AppInitState.getInstance().getState() != 2) {

                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Passing cache user profile list to UI.");
                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "user profile list " + userListInfo.toString());
                AudioController.getInstance().getPresenceManager().setUserProfileList(userListInfo);
            } else {

                UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Not passing cache user profile list to UI and calling cancel");
                ((LoginManager) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).cancel();
            }

        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception" + e.getMessage());
        }
    }

    @Override
    public void onGeoFenceConfigUpdate() {
        try {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering geoFenceConfigInfoUpdate()---");
            // fenceInfo is built but never used; only the config from GeoFenceEngineApi is
            // forwarded.
            final JSONObject fenceInfo = new JSONObject();
            final JSONObject geoFenceConfigInfo = GeoFenceEngineApi.SingletonHolder.getInstance().getGeoFenceConfigInfo();
            UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.PLT_UI_TAG, "CALLED geoFenceConfigInfoCallback");
            AudioController.getInstance().getPdsHelper().onGeoFenceConfigInfo(geoFenceConfigInfo);
        } catch (Exception e) {
            UiLogHelper.logFormatted("com.fenmezo.ui.controller.UIController", "Exception:" + e.getMessage());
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
                final String callerId = CallManager.getInstance().getCallerId();
                CallManager.getInstance().setCallerId("");
                KapAccessoryApiManager.getInstance().enqueueBtEvent(4, callerId, callerId.length(), KapAccessoryApiManager.Transport.APP2APP);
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

    // ---- State and helpers that the methods above share ----

    /** Set while the alert window is shown over the lock screen. */
    public boolean lockScreen;
    public boolean listsSynced;
    public boolean alertQueueReady;
    public PoCAlertQueue alertQueue;
    /** IPA alert timer (seconds) as the engine configures it. */
    public int ipaAlertTimer;
    public int ipaAlertTimerConfig;
    /** Engine state and the time (ms since boot) it takes effect. */
    public int engineState;
    public long engineStateTime;

    public static Handler getEventHandler(AudioController controller) {
        return controller.uiHandler;
    }

    public static boolean isLockScreen(AudioController controller) {
        return controller.lockScreen;
    }

    public static void setLockScreen(AudioController controller, boolean value) {
        controller.lockScreen = value;
    }

    public static void addContactsAsync(AudioController controller, Vector contacts) {
        controller.pendingContacts = contacts;
    }

    public static void removeContactsAsync(AudioController controller, String[] contacts) {
        controller.contactUris = contacts;
    }

    /** The page sink the controller registered; it also takes profile, URL, status and alert data. */
    private PdsErrorSink pageSink() {
        return cdeListener != null ? cdeListener : PdsErrorSink.getInstance();
    }

    public PdsErrorSink getProfileHandler() {
        return pageSink();
    }

    public PdsErrorSink getBrowserCallback() {
        return pageSink();
    }

    public PdsErrorSink getStatusCallback() {
        return pageSink();
    }

    public PdsErrorSink getObserver() {
        return pageSink();
    }

    public PdsErrorSink getPersonDataListener() {
        return pageSink();
    }

    /** Brings the app's task to the front from the background. */
    public void bringAppToForeground() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ctx.startActivity(launch);
        }
    }

    public void showAlertScreen() {
        bringAppToForeground();
    }

    /** Lets the current activity show over the lock screen and turn the screen on. */
    public void applyLockScreenWindow() {
        final Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        lockScreen = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        });
    }

    public void restoreActivityState() {
        AppSettings.activityRestarted = false;
        bringAppToForeground();
    }

    public void onActivityRestarted() {
        GlobalSettingsAgent.activityRestarted = false;
        bringAppToForeground();
    }

    /** A call that was in progress when the app restarted gets its screen back. */
    public void restoreState() {
        bringAppToForeground();
    }

    public void dispatchAppEvent(EventCode event) {
        sendEvent(event);
    }

    public void sendEvent(EventCode event) {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde != null) {
            cde.sendAppEvent(event);
        }
    }

    public void onAppStopped(ResultCode result) {
        releasePartialWakeLock();
        releaseWakeLock();
        onLogoutCallback(result);
    }

    public void onUserServiceStateError(int result, String uri) {
        try {
            pageSink().sendError(new JSONObject().put("errorCode", result).put("uri", uri));
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "onUserServiceStateError " + e.getMessage());
        }
    }

    public void setAlertTimer(int seconds) {
        ipaAlertTimer = seconds;
    }

    public void setAlertTimerConfig(int value) {
        ipaAlertTimerConfig = value;
    }

    public void setAlertQueue(PoCAlertQueue queue) {
        alertQueue = queue;
    }

    public void setAlertQueueReady(boolean ready) {
        alertQueueReady = ready;
    }

    public void setListsSynced(boolean synced) {
        listsSynced = synced;
    }

    /** Shows the latest queued alert again. */
    public void refreshAlerts() {
        if (AlertManager.getInstance().getQueueSize() > 0) {
            AlertManager.getInstance().notifyLatestAlert();
        }
    }

    /** The locations of the queued alerts go to the page. */
    public void refreshAlertList() {
        uiCallback.sendJsonArray(AlertManager.getInstance().getLocationsJson());
    }

    /** Queued alerts are shown once the alert configuration is in. */
    public void processAlertConfig() {
        if (alertQueueReady) {
            refreshAlerts();
        }
    }

    /** Posts the refresh message after the delay; with repeat set it is posted again each period. */
    public void scheduleRefresh(final boolean repeat, final int delayMs, int attempt) {
        final Handler handler = mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRefreshMessage();
                if (repeat && !listsSynced) {
                    handler.postDelayed(this, delayMs);
                }
            }
        }, delayMs);
    }

    public void setActivated(boolean activated) {
        AppState.getInstance().setSubscriberActivated(activated);
    }

    /** Ends the session state the UI holds: lists unsynced, registration cleared, session closed. */
    public void resetSession() {
        listsSynced = false;
        syncDone = false;
        AppState.setAllRegistered(Boolean.FALSE);
        RegistrationState.getInstance().setState(0);
        uiCallback.closeSession();
    }

    public void resetUiState() {
        lockScreen = false;
        uiCallback.refresh();
    }

    /** Starts location reporting when tracking is on; a forced update restarts it. */
    public void updateLocation(boolean force, boolean background) {
        if (force || !background) {
            com.fenmezo.geolocation.KnGeoLocationManager.getInstance().startLocationUpdates();
        }
    }

    public static void pushLocation(AudioController controller) {
        controller.updateLocation(true, false);
    }

    public static void pushExtraLists(AudioController controller) {
        controller.uiCallback.setExtraContacts(ContactsStore.getExtraContacts());
    }

    public static void pushHistory(AudioController controller) {
        controller.uiCallback.onChatHistoryUpdated(DataStore.getInstance().getRecentList());
    }

    public static void pushAlerts(AudioController controller) {
        controller.refreshAlertList();
    }

    public static void pushSettings(AudioController controller) {
        controller.uiCallback.sendJsonArray(SettingsManager.getInstance().getSettingsData());
    }

    public static void sendPendingAlerts(AudioController controller) {
        controller.displayPendingAlerts(true);
    }

    public static void syncPendingData(AudioController controller) {
        ((LoginManager) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).syncPendingData();
    }

    public static void applyOptionalSettings(AudioController controller) {
        controller.sendSettingsInfo(SettingsManager.getInstance().getSettingsData());
    }

    /** With the SIP URI known the device info can be sent. */
    public static void onSipUriReady(AudioController controller) {
        controller.sendDeviceInfo();
    }

    public void startPendingSync() {
        APIAgent.getInstance().initializeSync();
    }

    /** Items queued while the network was down go to the page now. */
    public void processQueuedItems() {
        String items = AppSettings.getInstance().getQueuedItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        try {
            uiCallback.sendJsonArray(new JSONArray(items));
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "processQueuedItems " + e.getMessage());
        }
    }

    public void updateSubscriptions() {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde != null) {
            uiCallback.updateFromJson(cde.getSubscriptionInfo());
        }
    }

    public void finishRegistration() {
        RegistrationState.getInstance().setState(2);
        sendRefreshMessage();
    }

    public void updatePtxState() {
        try {
            uiCallback.updateScreenState(new JSONObject().put("ptxPreview", FeatureFlags.ptxPreviewEnabled));
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "updatePtxState " + e.getMessage());
        }
    }

    /** A stored notification of the given type is handed to the page and then cleared. */
    public void handleNotification(JSONObject notification, int type) {
        try {
            uiCallback.updateFromJson(new JSONObject().put("type", type).put("notification", notification));
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "handleNotification " + e.getMessage());
        }
        AppSettings.pendingNotification = null;
        AppSettings.pendingNotificationType = 0;
    }

    /** The operation name as the engine sends it; null when it names no known operation. */
    public OperationType toOperationType(String operation) {
        try {
            return OperationType.valueOf(operation);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** The group operation named by a result's "opType"; null when it names none. */
    public GroupOperation findGroupById(String opType) {
        try {
            return GroupOperation.valueOf(opType);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** The latest alert of the queue is shown as the given type asks. */
    public void notifyAlert(AlertType type) {
        if (type != null) {
            handleAlert();
        }
    }

    public void setEngineState(int state, long delayMs) {
        engineState = state;
        engineStateTime = SystemClock.elapsedRealtime() + delayMs;
    }

    public void removeGroupData(String groupId) {
        removeGroupImageColor(groupId);
    }

    public void showActivationPrompt() {
        uiCallback.showActivationInProgress();
    }

    private android.content.BroadcastReceiver networkReceiver;

    /** Connectivity changes reach the controller's refresh path. */
    public void registerNetworkReceiver() {
        Context ctx = getContext();
        if (ctx == null || networkReceiver != null) {
            return;
        }
        networkReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sendRefreshMessage();
            }
        };
        ctx.registerReceiver(networkReceiver, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onLoginCompleted() {
        CallManager.getInstance().onLoginSuccess();
        uiCallback.onLoginSuccess(new JSONArray());
    }

    public void updateStatusNotification() {
        APIAgent.getInstance().updateNotification();
    }

    public void startApp() {
        triggerHandlerUpdate();
    }

    public void clearClientData() {
        deleteAppData(false);
    }

    public void setStatusIndicator(boolean shown) {
        uiCallback.setPresence(shown ? 1 : 0);
    }

    /**
     * A call that arrives while it cannot be shown is retried every second until it can be shown
     * or the 30-second ring time is over.
     */
    public void queueIncomingCall(final String groupId, final String parentGroupId, final String channelId, final long callId,
            final CallType callType, final String originatorId, final KN_CallSupplInfo supplInfo, final boolean localCall,
            final short emerInfo) {
        final Handler handler = mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper());
        final long deadline = SystemClock.elapsedRealtime() + 30000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int state = RegistrationState.getInstance().getState();
                if (!CallSession.getInstance().isCallActive() && (state == 2 || state == 5)) {
                    handleIncomingCall(groupId, parentGroupId, channelId, callId, callType, originatorId, supplInfo, localCall, emerInfo);
                } else if (SystemClock.elapsedRealtime() < deadline) {
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    /** A call denial (501/503) kept until the service was ready is shown as an alert, once. */
    public void onPttDeniedError(Object errorJson, int errorCode) {
        AppState.pendingErrorJson = null;
        try {
            alertDisplay.showAlert(new JSONObject().put("errorCode", errorCode).put("error", errorJson));
        } catch (JSONException e) {
            LogHelper.logDebug("com.fenmezo.ui.controller.UIController", "onPttDeniedError " + e.getMessage());
        }
    }

    /** The alert is repeated through the repeat alarm of its type. */
    public void showRepeatAlert(AlertInfo alert) {
        if (alert != null) {
            setRepeatingAlarm(alert.alertType);
        }
    }

    /** The activity notifier the UI registered; the page sink when none is registered yet. */
    private AlertTypeHolder activitySink() {
        return activityNotifier != null ? activityNotifier : AlertTypeHolder.getInstance();
    }

    /** Key, knob, accessory and emergency-key events go to the activity notifier. */
    public AlertTypeHolder getRepeatAlarmHandler() {
        return activitySink();
    }

    /** Emergency events go to the alert manager's listeners (EmergencyAlertBridge). */
    public PocAlertManager getEmergencyListener() {
        return PocAlertManager.getInstance();
    }

    public AlertTypeHolder getRockerController() {
        return activitySink();
    }

    public AlertTypeHolder getFloorControl() {
        return activitySink();
    }

    public AlertTypeHolder getFloorController() {
        return activitySink();
    }

    public AlertTypeHolder getVolumeListener() {
        return activitySink();
    }

    public AlertTypeHolder getGsmCallListener() {
        return activitySink();
    }

    public AlertTypeHolder getCallService() {
        return activitySink();
    }

    /**
     * A received emergency alert joins the alert queue, which shows the newest alert's notification;
     * a cancel takes the member's alert out of the queue instead.
     */
    public void addEmergencyAlert(EmergencyAlert alert) {
        int type = alert.getEmergencyAlertType();
        if (type == com.kn.jni.KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL.swigValue()
                || type == com.kn.jni.KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL.swigValue()) {
            AlertManager.getInstance().removeAlert(alert);
        } else {
            AlertManager.getInstance().onReceive(alert);
        }
        AlertManager.getInstance().notifyLatestAlert();
    }

    /** Forgets the incoming and ringing call data once the call is over. */
    public void clearCallState() {
        AppState.incomingCallData = null;
        AppState.ringingCallData = null;
    }

    /** The deleted group goes to the group callbacks. */
    public void deleteGroupResponse(JSONObject group) {
        getCampListener().onGroupDeleted(group);
    }

    /** Stops the repeat of the shown alert, drops it from the queue and shows the one before it. */
    public void dismissAlert() {
        cancelAlertRepeat();
        AlertManager.getInstance().stopAlert();
    }

    public void dispatchEvent(EventCode event) {
        sendEvent(event);
    }

    public DownloadWorker getEmergencyStateHandler() {
        return DownloadWorker.PreAlarmWorkerHolder.getInstance();
    }

    /** Audio counts as active while the device is in a call or communication mode. */
    public boolean isAudioActive() {
        Context ctx = getContext();
        AudioManager am = ctx == null ? null : (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        return am != null && (am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    public boolean isLoggedIn() {
        return RegistrationState.getInstance().getState() == 2;
    }

    public boolean isPendingCall() {
        return GlobalSettingsAgent.pendingCallJson != null && GlobalSettingsAgent.pendingCallFlag;
    }

    public boolean isRegistrationComplete() {
        return hasAllRegSucceeded();
    }

    public void release() {
        releasePartialWakeLock();
        releaseWakeLock();
    }

    public void requestActivation(String activationCode) {
        startActivation(activationCode);
    }

    /** Stops the repeating alert (the screen went off or the alarm was reset). */
    public void alarmCountDownTimer() {
        cancelAlertRepeat();
    }

    public void resetAlarmCountdown() {
        cancelAlertRepeat();
    }

    /** With the screen locked the floor is given up. */
    public void clearFloorState() {
        activitySink().releaseFloor(new JSONArray());
    }

    public void refreshFloorState() {
        sendRefreshMessage();
    }

    /** Status texts are shown by the page. */
    public AlertTypeHolder getStatusNotifier() {
        return activitySink();
    }

    public void reloadLanguage() {
        WebCallbackDispatcher.getInstance().notifyLocaleChange();
    }

    public void refreshSettings() {
        pushSettings(this);
    }

    public void playInstantPersonalAlertTone() {
        playIpaAlertTone();
    }

    public void playMissedCallAlertTone() {
        playMissedAlertTone();
    }

    /** Stops the alert tone that is repeating. */
    public void stopAlertTone() {
        cancelAlertRepeat();
    }

    /** The call that waits for the call screen, with its direction. */
    public static final class PendingCallInfo {
        private volatile Object pendingCall;
        private volatile CallEvent direction;

        public void setPendingCall(Object call) {
            pendingCall = call;
        }

        public void setDirection(CallEvent direction) {
            this.direction = direction;
        }
    }

    public static final PendingCallInfo pendingCallInfo = new PendingCallInfo();

    public abstract void onBluetoothConnectionStateChanged(BtConnectionState connState);
}
