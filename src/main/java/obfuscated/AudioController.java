package obfuscated;
import android.content.Context;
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

/**
 * Singleton controller that receives client callbacks and forwards them to the registered UI
 * listeners, holding the wake locks, timers and handler thread they share.
 */
public class AudioController implements ClientCallbacks {

    /**
     * Timer task whose run only logs its expiry; any pending array it carries is read by whoever
     * scheduled it, not by run itself.
     */
    public class WaitTask extends TimerTask {

        public JSONArray pendingArray = null;

        public WaitTask() {}

        @Override
        public void run() {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
        }
    }

    public static AudioController instance;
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
    public boolean busy;
    public int state;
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
    public final AlertRegistry.AlertObserver alertObserver;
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
    public GroupCallback groupCallback;
    public CallListener callListener;
    public DialogHelper alertManager2;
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
    public ContactCache contactCache;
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
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onFinish bringAppToFBTimer ---------");
                if (PttManager.Companion.getInstance().getCameraView() != null) {
                    PttManager.Companion.getInstance().getCameraView().setBringToFrontDelay(0);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onTick --------" + millisUntilFinished);
            }
        };
        mainHandler = new Handler(Looper.getMainLooper());
        // Built once so the same instance can be posted to and removed from mainHandler;
        // exceptions from the tone playback are caught so they never escape onto the main looper.
        playMcaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---- Play MCA ------");
                    AudioController.this.playMissedAlertTone2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only emergency, instant personal, missed call, SM and video call alert types reach
        // handleAlert; every other type is ignored. The method is synchronized on the observer, so
        // alerts arriving together are handled one at a time.
        alertObserver = new AlertRegistry.AlertObserver() {
            @Override
            public synchronized void receivedAlert(AlertType alertType) {
                try {
                    if (alertType == AlertType.ENUM_ALERT_TYPE_EMERGENCY || alertType == AlertType.ENUM_INSTANT_PERSONAL_ALERT
                            || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED || alertType == AlertType.ENUM_MISSED_CALL_ALERT
                            || AlertType.ENUM_ALERT_TYPE_SM == alertType || alertType == AlertType.ENUM_CALL_ALERT_TYPE_MCVIDEO) {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---mAlertObserver ----- ");
                        AudioController.this.handleAlert();
                    }
                } catch (Exception e) {
                    Logger2.logError("com.fenmezo.ui.controller.UIController",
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
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onFinish ---------");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-----------Thread got scheduled ENUM_EVENT_APP_DATA_INIT ");
                        Thread.currentThread().setName("sendAppEvent Thread");
                        ((CdeInterface) ServiceLocator.getInstance().getInterface(InterfaceType.ENUM_CDE_INTERFACE)).sendAppEvent(AppEvent.ENUM_EVENT_APP_DATA_INIT);
                    }
                }).start();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--------- onTick --------" + millisUntilFinished);
            }
        };
        uiCallback = null;
        infoListener = null;
        statusListener = null;
        networkListener = null;
        groupCallback = null;
        callListener = null;
        alertManager2 = null;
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
            instance = new AudioController();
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

    public static void runSendAppStateBroadcast(AudioController controller, OperationType type, CallResult result) {
        controller.sendAppStateBroadcast(type, result);
    }

    public static void runHandleServiceDeactivation(AudioController controller, boolean active) {
        controller.handleServiceDeactivation(active);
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

    public static void runShowOptNotification2(AudioController controller) {
        controller.showOptNotification2();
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

    public static boolean setWaiting(AudioController controller, boolean value) {
        controller.waiting = value;
        return value;
    }

    @Override
    public void showOptPrivacy(final int status) {
        try {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering showOptPrivacyCB()---" + status);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // When the call status is 1, the opt-in status is sent only for status 1. Any
                    // other status is dropped, and the UI is not notified on this path.
                    if (GlobalSettingsAgent.getInstance().getCallStatus() == 1) {
                        if (status == 1) {
                            AudioController.this.setPrivacyOptStatus2(KN_SUB_PRIVACY_OPT_STAUS.KN_SUB_PRIVACY_STS_OPT_IN.swigValue());
                            return;
                        }
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController",
                                "---setPrivacyOptStatus() not calling as Opt status recvd is false---");
                        return;
                    }
                    String model;
                    // The UI receives the real status only when opt privacy is allowed and either
                    // AppManager is not yet initialized or the model matches one of the two
                    // listed. In every other case the UI receives 0.
                    if ((!AppManager.initialized || (model = Build.MODEL).contains("toronto_sd7") || model.equals("Edmonton")) && AudioUtils.isOptPrivacyAllowed()) {
                        if (status == 1) {
                            AudioController.runShowOptNotification2(AudioController.this);
                        }
                        AudioController.this.uiCallback.onPrivacyOption(status);
                        return;
                    }
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController",
                            "---setPrivacyOptStatus() forcing to optin for led devices");
                    AudioController.this.uiCallback.onPrivacyOption(0);
                }
            }, "Thread-showOptPrivacyCB").start();
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Exiting showOptPrivacyCB()---");
        } catch (Exception e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Exception in showOptPrivacyCB()---" + e.getMessage());
        }
    }

    public GroupCallbackListener getGroupHandler() {
        return controllerListener;
    }

    public void setCallMonitor(ButtonHandler monitor) {
        activationHelper = monitor;
    }

    public DialogHelper getVoiceController() {
        return alertManager2;
    }

    /**
     * Message 22 is handled by the uiHandler's own code. If no handler has been created yet, the
     * request is dropped.
     */
    public void explicitLogin() {
        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---------- explicitLogin called ----------");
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
            Logger2.logAlaIfEnabled(Logger2.PLUGIN_UI_TAG, Logger2.PLT_UI_TAG, Logger2.ALA_UI_TAG, "TGSc Success Callback");
            // The "opType" string is matched through findGroupById; a missing key throws and is
            // only logged. A null result still reaches the callback, but with a null operation.
            if (result != null) {
                GroupOperation op = findGroupById(result.getString("opType"));
                groupCallback.handleResult(op, result);
                return;
            }
            groupCallback.handleResult(null, result);
        } catch (Exception e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------- OnTGSListOperationSuccess ---" + e.getMessage());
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
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "sendPersonDownDataToUI " + e.getMessage());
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
                Logger2.logAlaIfEnabled(Logger2.PLUGIN_UI_TAG, Logger2.PLT_UI_TAG, Logger2.ALA_UI_TAG, "CALLED RECEIVER_IPA_OR_MISSED_CALL_ALERT");
                Alert alert = AlertRegistry.getInstance().getCurrentAlert();
                LockStateMonitor lockMonitor = LockStateMonitor.getInstance();
                boolean lockState;
                // The device counts as locked if the screen is locked, the keyguard is active, or
                // a drop flow is in progress. A non-short-circuit OR is used here.
                if (!LockStateMonitor.getInstance().isScreenLocked()) {
                    lockState = lockMonitor.isKeyguardActive() | GlobalSettingsAgent.dropFlowActive;
                } else {
                    lockState = true;
                }
                Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---------Lock state is lockState ---" + lockState);
                JSONObject alertJson = AlertJsonBuilder.build(alert, lockState);
                AudioController.this.alertDisplay.showAlert(alertJson);
                // On sq80x models the instant personal alert is removed right after it is shown.
                if (Build.MODEL.contains("sq80x")) {
                    AlertRegistry.getInstance().removeAlert(AlertType.ENUM_INSTANT_PERSONAL_ALERT);
                }
                // In background mode lockState is cleared after the alert is shown, so the alert
                // screen and display-over-lock steps below are skipped.
                if (SettingsManager.getInstance().isBackgroundModeEnabled()) {
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "No need to turn on display if BG mode enabled");
                    lockState = false;
                }
                if (SettingsManager.getInstance().getScreenPolicy() != 1) {
                    try {
                        AppManager.getInstance().notifyAlert();
                    } catch (Exception e) {
                        Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
                    }
                }
                // During a GSM call the alert screen is never raised over the lock screen.
                if (!CallManager.getInstance().isInGsmCall()) {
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
                                Logger2.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---------IS_PRESENCE_UPDATE_WAIT_OVER FALSE ---");
                            } else {
                                if (!AppFlags.suppressBringToFront) {
                                    if (PttManager.Companion.getInstance().getCameraView() != null) {
                                        PttManager.Companion.getInstance().getCameraView().setBringToFrontDelay(1);
                                    }
                                    CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
                                }
                                Logger2.logFormatted("com.fenmezo.ui.controller.UIController",
                                        "---------IS_PRESENCE_UPDATE_WAIT_OVER TRUE---");
                            }
                        }
                        LockStateMonitor.getInstance().setDisplayOverLock(true);
                    }
                } else {
                    Logger2.logFormatted("com.fenmezo.ui.controller.UIController",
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
}
