package obfuscated;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import com.kn.jni.KN_GENERIC_API_ID;
import com.fenmezo.ble.BluetoothLeService;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import com.fenmezo.ui.receivers.AlertRepeateReceiver;
import com.fenmezo.ui.receivers.AppRestartAlarmReceivcer;
import com.fenmezo.ui.receivers.LedDisplayReceivers;

import java.io.File;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements ClientCallbacks {

    public static AudioController instance;
    public static int retryCount = 5;
    public static String soundMode = "Silent";
    public static int callStateCode;
    public static boolean flag;
    public static CallDataHolder callData = new CallDataHolder();
    public String[] contactUris;
    public JSONArray contactsJson;
    public Vector pendingContacts = null;
    public final int controllerMode;
    public Object pendingPayload;
    public Object avatarKey;
    public boolean active3;
    public Context context;
    public CallStateListener callStateListener;
    public ConfigListener configListener;
    public boolean initialized;
    public int alertCount;
    public ProfileListener profileListener;
    public JSONArray alertQueue;
    public JSONObject alertData;
    public JSONArray alertsArray;
    public boolean alertDeliveryStatusPending;
    public boolean explicitLogin;
    public Timer alertTimer;
    public TimerTask alertTimerTask;
    public final Vector listeners;
    public final Vector pendingCallbacks;
    public HashMap contactCache;
    public String activeName;
    public boolean active;
    public boolean forceSync;
    public boolean alertActive;
    public boolean alertPending;
    public boolean active2;
    public final String defaultMessage;
    public final int state;
    public ActivationListener activationListener;
    public boolean alertDisabled;
    public boolean alarmScheduled;
    public HandlerThread eventThread;
    public Handler uiHandler;
    public final CountDownTimer alarmCountDownTimer;
    public Handler runnableHandler;
    public final Runnable timeoutRunnable;
    public final AlertManager.AlertTypeListener alertObserver;
    public Timer waitTimer;
    public WaitTask waitTask;
    public HashMap notificationTimers;
    public PowerManager powerManager;
    public PowerManager.WakeLock screenWakeLock;
    public PowerManager.WakeLock cpuWakeLock;
    public PowerManager.WakeLock cpuWakeLock2;
    public final CountDownTimer bringToFrontTimer;
    public UiCallback uiCallback;
    public MessageCallback messageCallback;
    public SpeedDialListener speedDialListener;
    public GroupCallback groupCallback;
    public NetworkStatusCallback networkStatusCallback;
    public ContactCallback contactCallback;
    public IpaCallback ipaCallback;
    public ActivityTracker activityTracker;
    public PresenceCallback presenceCallback;
    public CallCallback callCallback;
    public MapCallback mapCallback;
    public HistoryCallback historyCallback;
    public AlarmCallback alarmCallback;
    public AudioCallback audioCallback;
    public BluetoothCallback bluetoothCallback;
    public final String deleteGroupOp;
    public final String activationKey;
    public SettingsCallback settingsCallback;
    public ImageCallback imageCallback;
    public AccessoryCallback accessoryCallback;
    public LocationSubscriptionCallback locationSubscriptionCallback;
    public WorkerCallback workerCallback;
    public KnobCallback knobCallback;
    public ExecutorService executor;

    public class WaitTask extends TimerTask {
        public JSONArray pendingArray = null;

        public WaitTask() {}

        @Override
        public void run() {
            Logger2.info("com.fenmezo.ui.controller.UIController", "-----WaitTask expired ---------");
        }
    }

    public class AlertRepeatTask extends TimerTask {
        @Override
        public void run() {
            Logger2.info("com.fenmezo.ui.controller.UIController", "-------------On AlertRepeatTask Expired------------");
            AudioController.this.onAlertRepeatExpired();
        }
    }

    /**
     * Single entry point for engine operation results. The method is synchronized, so two results
     * never interleave their state changes. Work handed to the executor still runs after this lock
     * is released. Every exception is caught at the end and only printed, so a failure partway
     * through a case leaves the earlier steps of that case applied and skips the rest.
     */
    @Override
    public synchronized void onOperationStatus(OperationType operationType, CallResult errorType) {
        try {
            // Fetched once up front, but only the server-forced-logout case uses it, to set
            // offline presence.
            Activity uiActivity = APIAgent.getOrCreateInstance().getActivity();
            Logger2.info("com.fenmezo.ui.controller.UIController",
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
                        for (FeatureBit featureBit : FeatureBit.values()) {
                            int bitIndex = featureBit.getBitIndex();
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
                        Logger2.info("com.fenmezo.ui.controller.UIController", " featureBitsJson " + featureBitsJson.toString());
                        featureObject.put("activefs1", featureBitsJson);
                    }
                    featureArray.put(featureObject);
                    // The raw string is stored as the active feature set before the UI is told. A
                    // listener that reads the store during onFeatureSetUpdated therefore sees the
                    // new value.
                    FeatureSetStore.getInstance().setActiveFeatureSet(featureBits);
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
                            CouchbaseLiteInterface couchBaseLiteInterface = (CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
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
                            Logger2.error("com.fenmezo.ui.controller.UIController", "---------------Error----------!", e);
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
                    if (AppState.emergencyCallsEnabled) {
                        EmergencyCallManager.Companion.getInstance().cancelLocationRequest();
                    }
                    // An alarm is rescheduled only while a call is active, using the scheduler's
                    // own next alarm time.
                    if (CallManager.getInstance().isCallActive()) {
                        long alarmTime = AlarmScheduler2.getInstance().getNextAlarmTime();
                        AlarmScheduler2.getInstance().scheduleAlarm(alarmTime);
                    }
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    // The engine state is set to 1 with no delay before onRetryLogin. UI code that
                    // reacts to the retry therefore sees the reset state.
                    setEngineState(1, 0L);
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "Called retryLoginCB()");
                    uiCallback.onRetryLogin();
                    LocationService.Companion.getInstance().stopUpdates();
                    break;

                // Fallback to contacting the server. This mirrors the partial-service reset, but
                // does not touch emergency location, alarms or location updates. It also winds
                // down pre-alarm and person-down monitoring when those are running.
                case ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER --------------");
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
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                    uiCallback.onRetryLogin();
                    if (AppState.getInstance().isPreAlarmEnabled() && SettingsManager.getInstance().isPreAlarmActive()) {
                        com.fenmezo.persondownloneworker.PreAlarmScheduler.Companion.getInstance().onServerFallback();
                    }
                    if (AppState.getInstance().isPersonDownEnabled() && SettingsManager.getInstance().isPersonDownRunning()) {
                        // The person-down detection service is stopped only if the feature is
                        // enabled and the settings report it running.
                        DroidApiManager.getAppContext().stopService(new Intent(DroidApiManager.getAppContext(), PersonDownDetectionService.class));
                    }
                    break;

                // Full registration success. The order matters: the background state and accessory
                // routing are set first, then the all-registered and network flags, then the
                // UI-ready event is sent once. The call manager is told after that.
                case ENUM_OPERATION_ALL_REG_SUCCESS:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_ALL_REG_SUCCESS --------------");
                    setAppBgStateFromResult(operationType, errorType);
                    if (AppManager.accessoryEnabled) {
                        AudioRoute.getInstance().onRegistered();
                    }
                    AppState.setAllRegistered(Boolean.TRUE);
                    AppState.getInstance().setNetworkAvailable(true);
                    if (!FeatureFlags.frameworkBuild) {
                        CallManager.getInstance().invokeGenericApi(KN_GENERIC_API_ID.KN_GENRIC_API_ID_SET_USER_RGRP_URI_PARTICIPANT_DEPENDENT.swigValue());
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
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------------ operationStatus:ALL_REG_SUCCESS " +
                                "configFilePath:-----------" + configFilePath);
                        File configFile = new File(configFilePath);
                        if (configFile.exists()) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "------------ operationStatus:ALL_REG_SUCCESS " +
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
                    if (FeatureFlags.gsmCallPriority && !AppState.getInstance().isInGsmCall() && !CallManager.getInstance().isCallInProgress()) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "ALL_REG_SUCCESS Not in GSM call");
                        AppManager.getInstance();
                        AppManager.startGsmMonitor();
                        AppState.getInstance().setGsmCallHandled(true);
                    }
                    APIAgent.getOrCreateInstance().updateNotification();
                    if (FeatureFlags.waNotification && !FeatureFlags.frameworkBuild && AppState.isWaNotificationRequired()) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", " Calling showWANotification after ENUM_OPERATION_ALL_REG_SUCCESS  ");
                        // The WA notification is shown only while a Bluetooth headset is reported
                        // connected.
                        if (DroidApiManager.getInstance().getHeadsetState().equals(HeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
                            UiRegistry.Companion.getInstance().getPresenceHandler().showWaNotification(getContext(), true);
                        }
                    }
                    break;

                case ENUM_OPERATION_DATA_RESET:
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_DATA_RESET");
                    uiCallback.onDataReset();
                    break;

                // IPA send result. The accessory status report uses request id 10, with result 1
                // for success and 0 for anything else. A JSON error or null there is logged and
                // does not block the IPA callback.
                case ENUM_OPERATION_IPA_SENT_STATUS:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------------------- operationStatus:ENUM_OPERATION_IPA_SENT_STATUS --------------");
                    try {
                        if (AppManager.accessoryEnabled) {
                            try {
                                JSONObject reqStatusJSON = new JSONObject();
                                reqStatusJSON.put("reqid", 10);
                                reqStatusJSON.put("result", (errorType == CallResult.ENUM_SUCCESS) ? 1 : 0);
                                AudioRoute.getInstance().sendRequestStatus(reqStatusJSON);
                            } catch (JSONException | NullPointerException jsonException) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "Exception on reqStatusJSON :" + jsonException.getMessage());
                            }
                        }
                        // Only ENUM_SUCCESS counts as sent. Every other result goes to onIpaFailed
                        // with its numeric code.
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            ipaCallback.onIpaSent();
                        } else {
                            ipaCallback.onIpaFailed(errorType.getCode());
                        }
                    } catch (Exception exception) {
                        Logger2.error("com.fenmezo.ui.controller.UIController", "Error in ENUM_OPERATION_IPA_SENT_STATUS: " + exception.getMessage());
                    }
                    break;

                case ENUM_OPERATION_LOGIN_IN_PROGRESS:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------------------- ENUM_OPERATION_LOGIN_IN_PROGRESS --------------");
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(3);
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
                    uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_IN_PROGRESS, CallResult.ENUM_SUCCESS, null);
                    break;

                case ENUM_OPERATION_PUBLISH_FAILURE:
                    try {
                        uiCallback.onPublishFailure();
                    } catch (Exception e) {
                        Logger2.exception("com.fenmezo.ui.controller.UIController", e);
                    }
                    break;

                case ENUM_OPERATION_APP_INIT:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "-------- CALL JAVASCRIPT ------------");
                    // App init reports only three results: cellular disabled, network error and
                    // generic failure. Any other result, including success, changes no state here.
                    if (errorType == CallResult.ENUM_CELLULAR_NETWORK_DISABLED) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "-------- ENUM_CELLULAR_NETWORK_DISABLED ------------");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(22);
                        // This static flag marks that an app start is still owed. The network-up
                        // handler later clears it and calls startApp.
                        flag = true;
                        DroidApiManager.getInstance().onCellularDisabled();
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_CELLULAR_NETWORK_DISABLED");
                        networkStatusCallback.onNetworkUnavailable();
                    } else if (errorType == CallResult.ENUM_NETWORK_ERROR) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "-------- ENUM_NETWORK_ERROR ------------");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(23);
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_NETWORK_DOWN");
                        networkStatusCallback.onNetworkUnavailable();
                    } else if (errorType == CallResult.ENUM_FAILURE) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_APP_INIT_FAILED ---- ");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(24);
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_APP_INIT_FAILED");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_INIT, CallResult.ENUM_FAILURE, null);
                    }
                    break;

                // Add-contacts results are applied only while pendingContacts is set. If it is
                // null, the result is dropped silently, including failures.
                case ENUM_OPERATION_ADD_CONTACTS:
                    if (pendingContacts != null) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------operationStatus:ENUM_OPERATION_ADD_CONTACTS------");
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            try {
                                ColorDbHelper colorDbHelper;
                                ColorCacheHelper colorCache;
                                if (FeatureFlags.colorDbEnabled) {
                                    colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                    colorCache = (ColorCacheHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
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
                                        favObj.addFavorite(contact.getUri(), FavoriteStore.FavoriteType.EnumFavIsContact);
                                    }
                                    contactArray.put(ContactJsonBuilder.buildContact(contact));
                                    try {
                                        String number = contact.getUri().substring(contact.getUri().indexOf(":") + 1);
                                        ContactCache.getInstance().addContact(number);
                                    } catch (Exception e) {
                                        Logger2.info("com.fenmezo.ui.controller.UIController", "Exception while adding the contact");
                                    }
                                }
                                Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Contact Success Callback");
                                contactCallback.onContactsAdded(contactArray);
                                logArray.put(contactArray);
                                Logger2.info("com.fenmezo.ui.controller.UIController", "Contact JSON array = " + JsonUtil.toLogString(logArray));
                                if (!AudioUtils.isFrameworkUi() && getInstance().getGroupController() != null) {
                                    ((GroupController) getInstance().getGroupController()).onGroupOperation(GroupOperation.ENUM_OPERATION_ADD_CONTACT, ContactCache.getInstance().getContacts());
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
                        Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Contact Failure Callback" + errorType);
                        contactCallback.onAddContactFailed(errorType.getCode());
                    }
                    break;

                case ENUM_OPERATION_DELETE_CONTACTS:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_CONTACTS---------");
                    if (errorType == CallResult.ENUM_SUCCESS && FeatureFlags.colorDbEnabled) {
                        ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                        if (colorDbHelper != null) {
                            // Only the first URI in contactUris has its avatar and colour entry
                            // removed, even when several contacts were deleted.
                            long avatar = colorDbHelper.getAvatar(contactUris[0]);
                            try {
                                AppManager.getInstance().deleteAvatar("" + avatar);
                            } catch (Exception e) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "----" + e.getMessage());
                            }
                            colorDbHelper.deleteImageColorEntry(contactUris[0]);
                        }
                    }
                    if (errorType == CallResult.ENUM_SUCCESS) {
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
                        if (!AudioUtils.isFrameworkUi() && getInstance().getGroupController() != null) {
                            ((GroupController) getInstance().getGroupController()).onGroupOperation(GroupOperation.ENUM_OPERATION_DELETE_CONTACT, deletedMap);
                        }
                        Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Delete Contact Success Callback");
                        contactCallback.onContactsDeleted(deletedArray);
                        boolean imsEnabled = FeatureFlags.imsEnabled;
                        break;
                    }
                    Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Delete Contact Failure Callback" + errorType);
                    contactCallback.onDeleteContactsFailed(errorType.getCode());
                    break;

                case ENUM_OPERATION_EDIT_CONTACT:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_EDIT_CONTACT---------");
                    // Edit results are applied only while pendingPayload holds a ContactModel. The
                    // payload is cleared afterwards, whether the edit succeeded or failed.
                    if (pendingPayload != null) {
                        ContactModel contact = (ContactModel) pendingPayload;
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                            if (contact.isFavorite()) {
                                favObj.addFavorite(contact.getUri(), FavoriteStore.FavoriteType.EnumFavIsContact);
                            } else {
                                favObj.removeFavorite(contact.getUri(), FavoriteStore.FavoriteType.EnumFavIsContact);
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    // The colour entry is replaced under avatarKey rather than
                                    // under the contact URI, so avatarKey has to be set before the
                                    // edit result arrives.
                                    colorDbHelper.deleteImageColorEntry((String) avatarKey);
                                    ColorCacheHelper colorCache = (ColorCacheHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor((String) avatarKey, colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        // The UI callback is skipped, with only a log line, when the
                        // updated-contact JSON comes back null.
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            JSONArray contactArray = ContactJsonBuilder.buildUpdatedContact(contact);
                            if (contactArray != null) {
                                Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Edit Contact Success Callback");
                                contactCallback.onContactEdited(contactArray);
                                boolean imsEnabled = FeatureFlags.imsEnabled;
                            } else {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_OPERATION_EDIT_CONTACT: CONTACT UPDATE JSON IS NULL");
                            }
                        } else {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Edit Contact Success Callback" + errorType);
                            contactCallback.onEditContactFailed(errorType.getCode());
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_ADD_GROUP:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_ADD_GROUP---------");
                    // Group add, delete, update and member-name results all read the shared
                    // pendingPayload. Only one such operation can be outstanding at a time, or a
                    // result would be matched with the wrong payload.
                    if (pendingPayload != null) {
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            GroupModel group = (GroupModel) pendingPayload;
                            if (group.isFavorite()) {
                                FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                                if (favObj != null) {
                                    favObj.addFavorite(group.getId(), FavoriteStore.FavoriteType.EnumFavIsGroup);
                                }
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    ColorCacheHelper colorCache = (ColorCacheHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor(group.getId(), colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Add Group Success Callback");
                            JSONArray groupArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onGroupAdded(groupArray);
                        } else {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Add Group Failure Callback" + errorType);
                            groupCallback.onAddGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_DELETE_GROUP:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_DELETE_GROUP---------");
                    if (pendingPayload != null) {
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            // For delete-group, pendingPayload holds the group id as a String, not
                            // a GroupModel.
                            removeGroupData((String) pendingPayload);
                        }
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            JSONObject groupObject = new JSONObject();
                            try {
                                groupObject.put("groupId", pendingPayload);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Delete Group Success Callback");
                            groupCallback.onGroupDeleted(groupObject);
                        } else {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Delete Group Failure Callback" + errorType);
                            groupCallback.onDeleteGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_CAMPED_GROUP_UPDATE:
                    // Camped-group updates are ignored unless scan lists are enabled. The camped
                    // id and camping flag are stored before the UI is told, even on failure.
                    if (AppState.scanListEnabled) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE Start---------");
                        GroupsInterface groupsInterface =
                                (GroupsInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_GROUPS_INTERFACE);
                        CampingState campingState = groupsInterface.getCampingState();
                        String gdid = groupsInterface.getCampedGroupId();
                        AppState.getInstance().setCampedGroup(gdid);
                        CallManager.getInstance().setCamped(campingState == CampingState.ENUM_CAMPING_STATE_ON);
                        JSONArray campedGroup = ContactJsonBuilder.buildCampedGroups(0);
                        if (errorType == CallResult.ENUM_SUCCESS) {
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
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE End---------");
                    } else {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------ENUM_OPERATION_CAMPED_GROUP_UPDATE : Feature Disabled ---------");
                    }
                    break;

                case ENUM_OPERATION_UPDATE_GROUP:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_UPDATE_GROUP---------");
                    if (pendingPayload != null) {
                        GroupModel group = (GroupModel) pendingPayload;
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            // oldId and newId both read the same payload, so they are always
                            // equal. The colour entry is deleted and stored again under that one
                            // id.
                            String oldId = group.getId();
                            String newId = ((GroupModel) pendingPayload).getId();
                            boolean isFavorite = ((GroupModel) pendingPayload).isFavorite();
                            FavoritesInterface favObj = (FavoritesInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_FAVORITES_INTERFACE);
                            if (isFavorite) {
                                favObj.addFavorite(newId, FavoriteStore.FavoriteType.EnumFavIsGroup);
                            } else {
                                favObj.removeFavorite(newId, FavoriteStore.FavoriteType.EnumFavIsGroup);
                            }
                            if (FeatureFlags.colorDbEnabled) {
                                ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                                if (colorDbHelper != null) {
                                    colorDbHelper.deleteImageColorEntry(oldId);
                                    ColorCacheHelper colorCache = (ColorCacheHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_CACHE_HELPER);
                                    colorDbHelper.storeImageAndColor(oldId, colorCache.getAvatar(), colorCache.getColor());
                                }
                            }
                        }
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Update Group Success Callback");
                            JSONArray groupColorArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onGroupUpdated(groupColorArray);
                        } else {
                            Logger2.trace(Logger2.CONTACT_MODULE, Logger2.CONTACT_EVENT, Logger2.JAVA_LAYER, "Update Group Failure Callback" + errorType);
                            groupCallback.onUpdateGroupFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------operationStatus:ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE---------");
                    if (pendingPayload != null) {
                        if (errorType == CallResult.ENUM_SUCCESS) {
                            JSONArray groupMemberNameColorArray = ContactJsonBuilder.buildGroup((GroupModel) pendingPayload);
                            groupCallback.onMemberNameUpdated(groupMemberNameColorArray);
                        } else {
                            groupCallback.onMemberNameUpdateFailed(errorType);
                        }
                        pendingPayload = null;
                    }
                    break;

                case ENUM_OPERATION_APP_LOGIN:
                    setAppBgStateFromResult(operationType, errorType);
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        // Message codes 3, 4 and 21 are handled by uiHandler. When that handler is
                        // null, the success is not forwarded.
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(4);
                        }
                        // On the sq80x model, a wake lock is held from login until the login
                        // success or failure result releases it.
                        if (Build.MODEL.equals("sq80x")) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "sq80x pm start wake lock if not already");
                            APIAgent.getOrCreateInstance().acquireWakeLock();
                        }
                    } else {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(25);
                        // A failed app login resets the session before the UI hears of the
                        // failure.
                        resetSession();
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, CallResult.ENUM_FAILURE, null);
                    }
                    break;

                case ENUM_OPERATION_APP_START:
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(3);
                        }
                    } else {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_LOGIN_FAILED");
                        CallStatus.getInstance().setState(7);
                        DisplayStatus.getInstance().setStatus(25);
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_LOGIN_FAILED");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, CallResult.ENUM_FAILURE, null);
                    }
                    break;

                case ENUM_OPERATION_APP_STOP:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_STOP ---");
                    setAppBgStateFromResult(operationType, errorType);
                    // A power-off the accessory asked for earlier is carried out only now that the
                    // app has stopped. The flag is cleared first, so it cannot fire twice.
                    if (AppManager.accessoryEnabled && AudioRoute.getInstance().isPowerOffPending()) {
                        AudioRoute.getInstance().setPowerOffFlag(false);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------- setPowerOffFlag false");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_ACTIVATION_PROMPT ---- ");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- Dropping Visual Info Table -----");
                    // A SIM swap drops and recreates the avatar and colour table, so images from
                    // the previous subscriber are not kept.
                    if (FeatureFlags.colorDbEnabled) {
                        ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                        if (colorDbHelper != null) {
                            colorDbHelper.dropImagesColorsTable();
                            colorDbHelper.createTable();
                        }
                    }
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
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
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        // A changed config URI is reported to the activation handler as
                        // reactivation-required. Unlike a SIM swap, the activated flag is left
                        // unchanged.
                        if (UiRegistry.Companion.getInstance().getActivationHandler() != null) {
                            UiRegistry.Companion.getInstance().getActivationHandler().onActivationError(PttErrorType.ENUM_REACTIVATION_REQUIRED);
                        }
                        CallStatus.getInstance().setState(16);
                        if (FeatureFlags.colorDbEnabled) {
                            ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                            if (colorDbHelper != null) {
                                colorDbHelper.dropImagesColorsTable();
                                colorDbHelper.createTable();
                            }
                        }
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        ConfigParser.getInstance().reset();
                        showActivationPrompt();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_ACTIVATE:
                    System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                    setAppBgStateFromResult(operationType, errorType);
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 1 ");
                        CallStatus.getInstance().setState(16);
                        DisplayStatus.getInstance().setStatus(48);
                        // A successful service activation wipes the Couchbase databases and the
                        // colour table before showing the activation prompt.
                        if (FeatureFlags.cbLiteEnabled) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "--------clean all database.--------");
                            ((CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).cleanUp();
                        }
                        Logger2.info("com.fenmezo.ui.controller.UIController", "--- Dropping Visual Info Table -----");
                        if (FeatureFlags.colorDbEnabled) {
                            ColorDbHelper colorDbHelper = (ColorDbHelper) ServiceLocator.getInstance().get(ComponentKey.ENUM_COLOR_DB_HELPER);
                            if (colorDbHelper != null) {
                                colorDbHelper.dropImagesColorsTable();
                                colorDbHelper.createTable();
                            }
                        }
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_PROMPT");
                        ConfigParser.getInstance().reset();
                        showActivationPrompt();
                    } else if (errorType == CallResult.ENUM_ACTIVATION_SMS_DELIVERY_FAILED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 2 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(32);
                        AppState.getInstance().setSubscriberActivated(false);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_ACTIVATION_SMS_FAILED --------");
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_SMS_FAILED");
                        // After an SMS delivery failure the retry interval is set to 3. The unit
                        // is whatever setRetryInterval expects.
                        DroidApiManager.getInstance().setRetryInterval(3L);
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, CallResult.ENUM_ACTIVATION_SMS_DELIVERY_FAILED, null);
                    } else if (errorType == CallResult.ENUM_INVALID_PTT_SUBSCRIBER) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 3 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(33);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_INVALID_PTT_SUBSCRIBER --------");
                        AppState.getInstance().clearCredentials();
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_INVALID_PTT_SUBSCRIBER");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                CallResult.ENUM_INVALID_PTT_SUBSCRIBER, null);
                    } else if (errorType == CallResult.ENUM_DEVICE_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 4 ");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(34);
                        AppState.getInstance().setSubscriberActivated(false);
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_DEVICE_NOT_SUPPORTED");
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_DEVICE_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                CallResult.ENUM_DEVICE_NOT_SUPPORTED, null);
                    } else if (errorType == CallResult.ENUM_VERSION_NOT_SUPPORTED) {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ...");
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(35);
                        AppState.getInstance().setSubscriberActivated(false);
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_VERSION_NOT_SUPPORTED");
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
                                CallResult.ENUM_VERSION_NOT_SUPPORTED, null);
                    } else {
                        System.out.println("operationStatus ENUM_OPERATION_APP_SERVICE_ACTIVATE ... 5 ");
                        AppState.getInstance().setSubscriberActivated(false);
                        CallStatus.getInstance().setState(8);
                        DisplayStatus.getInstance().setStatus(36);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ACTIVATION_FAILED");
                        // The activation handler is told of the failure only when no activation is
                        // in progress, so an in-flight attempt is not reported as failed.
                        if (!DroidApiManager.getInstance().isActivationInProgress() && UiRegistry.Companion.getInstance().getActivationHandler() != null) {
                            UiRegistry.Companion.getInstance().getActivationHandler().onActivationError(PttErrorType.ENUM_ACTIVATION_FAILED);
                        }
                        // On EVOLVE models with customization 35, a generic activation failure is
                        // reported to the UI as an invalid subscriber.
                        if (Build.MODEL.contains("EVOLVE") && APIAgent.getOrCreateInstance().isCustomizationEnabled(35)) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "--- For DM based activation, handling 412 sceanrio---- ");
                            uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, CallResult.ENUM_INVALID_PTT_SUBSCRIBER, null);
                        } else {
                            uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, CallResult.ENUM_FAILURE, null);
                        }
                    }
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED:
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        CallStatus.getInstance().setState(1);
                        DisplayStatus.getInstance().setStatus(4);
                    }
                    break;

                case ENUM_OPERATION_LOGIN_SUCCESS: {
                    // The sq80x wake lock taken at app login is released as soon as login
                    // succeeds.
                    if (Build.MODEL.equals("sq80x")) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "sq80x stopping lock");
                        APIAgent.getOrCreateInstance().releaseWakeLock();
                    }
                    SettingsManager.getInstance().setLoginRetry(false);
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: ENUM_OPERATION_LOGIN_SUCCESS --------");
                    // If a secondary process is still running, its service is stopped and its UI
                    // is closed before the main process continues. Its alarm is cancelled and the
                    // CDE is restarted. A failure in either guarded step is only logged.
                    if (ProcessMonitor.getInstance().isSecondaryProcessRunning()) {
                        try {
                            DroidApiManager.getAppContext().stopService(new Intent(DroidApiManager.getAppContext(), AppState.getServiceClass()));
                        } catch (Exception e) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "Exception in PTT application service to kill the " +
                                    "secondary process before main process");
                        }
                        AppManager.getInstance().stopSecondaryUi();
                        try {
                            APIAgent.getOrCreateInstance().cancelAlarm(679934L);
                        } catch (Exception e) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "Exception while calling cancelCDEAlarm" + e.getMessage());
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
                    Logger2.setKpiLogging(AppState.getInstance().getConfigValue(KN_GENERIC_API_ID.KN_GENERIC_API_ID_KPI_LOGS.swigValue()));
                    DroidApiManager.getInstance().onLoginSuccess();
                    // A 60000 ms alarm is set under id 679928 on every login success.
                    APIAgent.getOrCreateInstance().setAlarm(60000L, 679928L);
                    // Login succeeded, so no deferred app start is owed any more.
                    flag = false;
                    if (!AudioUtils.isFrameworkUi() && getInstance().getGroupController() != null) {
                        ((GroupController) getInstance().getGroupController()).setDefaultGroup(null);
                    }
                    if (!FeatureFlags.ccfMode) {
                        onLoginCompleted();
                    }
                    // Everything from here down to onLoginSuccess depends on context. With a null
                    // context, the UI gets no login-success callback with recents data.
                    if (context != null) {
                        SharedPreferences appPrefs = PreferenceHelper.getPreferences(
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
                        SharedPreferences.Editor editor1 = PreferenceHelper.getPreferences(
                                context, context.getPackageName() + "_preferences_new").edit();
                        editor1.putBoolean("LAUNCHED", true);
                        editor1.apply();

                        Logger2.info("com.fenmezo.ui.controller.UIController", "Contoso Accessory Cmd Receiver:---- onSendRequest: ENUM_EVENT_REGISTER_SUCCESS_REQ --------");
                        ((TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendRequest(EventRequest.ENUM_EVENT_REGISTER_SUCCESS_REQ);

                        Logger2.info("com.fenmezo.ui.controller.UIController", "Contoso Accessory Cmd Receiver: EnumEventRequests " + EventRequest.ENUM_EVENT_INCOMING_CALL_REQ);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : with  KapAccessoryBluetoothServer > getState: " + KapAccessoryBluetoothServer.getInstance().getState() + " BT TYPE " + AppState.btType);
                        // Accessory socket state 0 cancels the socket timer and sends the
                        // connected state. State 3 is left alone, and any other state arms the
                        // connection timer.
                        if (KapAccessoryBluetoothServer.getInstance().getState() == 0) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : cancelSocketTimer > onLoginSendBtConnectedState: ");
                            KapAccessoryBluetoothServer.getInstance().cancelSocketTimer();
                            KapAccessoryManager.getInstance().sendConnectedState();
                        } else if (KapAccessoryBluetoothServer.getInstance().getState() != 3) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : setSocketConnectionTimer");
                            KapAccessoryBluetoothServer.getInstance().setSocketConnectionTimer();
                        } else {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "onLoginSendBtConnectedState : ignored SocketConnection since it is connected state");
                        }

                        // From API 31 on, BLE scanning starts only if the Bluetooth connect
                        // permission check returns 0. It is also skipped when BLE is disabled in
                        // settings.
                        if (Build.VERSION.SDK_INT >= 31 &&
                                sn.a(getContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "------BLUETOOTH_CONNECT PERMISSION_DENIED-----");
                        } else if (!AppState.getInstance().isBleDisabled()) {
                            com.fenmezo.ble.BleScanner.getInstance().start();
                            BluetoothLeService.initialize();
                        }

                        CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                        NetworkBearer bearerType = null;
                        if (cdeObj != null) {
                            bearerType = cdeObj.getBearerType();
                        }
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                        // Keep-alive starts on the bearer the CDE reports. An unknown or null
                        // bearer starts none.
                        if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                            DroidApiManager.getInstance().onWifiBearer();
                            DroidApiManager.getInstance().startWifiKeepAlive();
                        } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                            DroidApiManager.getInstance().onMobileBearer();
                            DroidApiManager.getInstance().startMobileKeepAlive();
                        }
                        CallManager.getInstance().onLoginSuccess();

                        Logger2.info("com.fenmezo.ui.controller.UIController", "stealthModeSupport: entry:" + FeatureFlags.stealthMode);
                        // Stealth mode is forced on after every successful login, whatever it was
                        // before.
                        FeatureFlags.stealthMode = true;
                        Logger2.info("com.fenmezo.ui.controller.UIController", "stealthModeSupport: exit:" + FeatureFlags.stealthMode);

                        if (FeatureFlags.cbLiteEnabled) {
                            CouchbaseLiteInterface couchBaseLiteInterface = (CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteInterface != null) {
                                try {
                                    // The Play Services check runs on a background executor, so
                                    // location APIs are started off this thread and only when Play
                                    // Services are available.
                                    if (DroidApiManager.getInstance().getPlayServicesHelper() != null) {
                                        BackgroundExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean isPlayServiceEnabled = PlayServicesHelper.getInstance().isPlayServiceEnabled();
                                                Logger2.info("com.fenmezo.ui.controller.UIController", "isPlayServiceEnabled: " + isPlayServiceEnabled);
                                                if (isPlayServiceEnabled) {
                                                    ((GeolocationInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_GEOLOCATION_INTERFACE))
                                                            .initLocationApis();
                                                }
                                            }
                                        });
                                    }
                                    AppState.getInstance().setHeartbeatTimer(couchBaseLiteInterface.getDefaultCBLHBTTimer());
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
                                    Logger2.error("com.fenmezo.ui.controller.UIController", "Error!", e);
                                }
                            }
                        }

                        if (FeatureFlags.speedDialEnabled) {
                            JSONArray speedDialData = SettingsManager.getInstance().getSpeedDialData();
                            Logger2.info("com.fenmezo.ui.controller.UIController", "---------speeDialData --------" + speedDialData);
                            speedDialListener.onSpeedDialData(speedDialData);
                        }

                        JSONArray recentsMigration = SettingsManager.getInstance().getRecentsMigration();
                        String enduserMdn = LoginManager.getInstance().getEndUserMdn();
                        // Migration runs when it was never done or was done for a different
                        // end-user MDN. The code waits for the database to open before migrating.
                        // It then marks this MDN as migrated.
                        if (!AppState.getInstance().isMigrationDone() || !AppState.getInstance().isMigratedFor(enduserMdn)) {
                            CouchbaseLiteInterface couchBaseLiteInterface = (CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                            if (couchBaseLiteInterface != null && couchBaseLiteInterface.getopenDataBaseObj() != null) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "await() calling in ENUM_OPERATION_LOGIN_SUCCESS ");
                                couchBaseLiteInterface.mopenDataBase().await();
                            }
                            Logger2.info("com.fenmezo.ui.controller.UIController", "migrateCsdToMcdataOnLogin ENUM_OPERATION_LOGIN_SUCCESS ");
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
                    APIAgent.getOrCreateInstance().updateNotification();
                    AlarmScheduler2.getInstance();
                    NotificationHelper.refresh();
                    if (CallManager.getInstance().isReloginPending()) {
                        CallManager.getInstance().setReloginPending(false);
                    }
                    break;
                }

                case ENUM_OPERATION_LOGIN_FAILED: {
                    setAppBgStateFromResult(operationType, errorType);
                    // Login failed, so the deferred app start flag is set. The network-up handler
                    // then calls startApp instead of auto-login.
                    flag = true;
                    CallStatus.getInstance().setState(7);
                    JSONObject jsonObject = new JSONObject();
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_STATE_LOGIN_FAILED --------");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_LOGIN_FAILED");
                    if (Build.MODEL.equals("sq80x")) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "sq80x pm stop wakelock");
                        APIAgent.getOrCreateInstance().releaseWakeLock();
                    }
                    if (errorType == CallResult.ENUM_VERSION_NOT_SUPPORTED) {
                        DisplayStatus.getInstance().setStatus(35);
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_VERSION_NOT_SUPPORTED --------");
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, CallResult.ENUM_VERSION_NOT_SUPPORTED, null);
                    } else if (errorType == CallResult.ENUM_NETWORK_ERROR ||
                            errorType == CallResult.ENUM_ACCESS_TOKEN_EMPTY) {
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, errorType, jsonObject);
                        DisplayStatus.getInstance().setStatus(25);
                    } else if (errorType == CallResult.ENUM_SERV_FEATURE_NOT_SUPPORTED) {
                        jsonObject.put("isLoginNonRetryable", true);
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, errorType, jsonObject);
                    } else {
                        // In user-less mode with client mode 2, a generic failure is flagged so
                        // the UI switches back to implicit login.
                        if (FeatureFlags.userLessMode && SettingsManager.getInstance().getClientMode() == 2) {
                            jsonObject.put("isExplicitViaUserLess", true);
                            Logger2.info("com.fenmezo.ui.controller.UIController", "user entered wrong credentials, switch back to implicit login");
                        }
                        uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, CallResult.ENUM_FAILURE, jsonObject);
                        DisplayStatus.getInstance().setStatus(25);
                    }
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---- onSendRequest: ENUM_EVENT_REGISTER_FAILED_REQ --------");
                    ((TransportInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_TRANSPORT_INTERFACE)).sendRequest(EventRequest.ENUM_EVENT_REGISTER_FAILED_REQ);
                    // The app service is stopped after a failed login. A null context or a stop
                    // failure is only logged.
                    try {
                        context.stopService(new Intent(context, AppState.getServiceClass()));
                    } catch (Exception e) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "Exception after login Failed");
                    }
                    break;
                }

                case ENUM_OPERATION_FORCE_SYNC_BEGUN:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: ENUM_OPERATION_FORCE_SYNC_BEGUN -----");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
                    if (FeatureFlags.cbLiteEnabled) {
                        uiCallback.onTimeChanged(0, APIAgent.getOrCreateInstance().getCurrentTime());
                    }
                    if (active) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_SYSTEM_DATE_CHANGED");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_DEVICE_TIME_CHANGED");
                    uiCallback.onTimeChanged(1, APIAgent.getOrCreateInstance().getCurrentTime());
                    break;

                case ENUM_OPERATION_TIME_ZONE_CHANGED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: ENUM_OPERATION_TIME_ZONE_CHANGED");
                    uiCallback.onTimeChanged(2, APIAgent.getOrCreateInstance().getCurrentTime());
                    break;

                case ENUM_OPERATION_FORCE_SYNC_END:
                    sendAppStateBroadcast(operationType);
                    break;

                case ENUM_OPERATION_FORCE_SYNC_FAILURE:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILURE ---");
                    sendAppStateBroadcast(operationType);
                    break;

                case ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- operationStatus: ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN ---");
                    forceSync = false;
                    CallStatus.getInstance().setState(3);
                    DisplayStatus.getInstance().setStatus(18);
                    // Status 18 is set and then immediately replaced by 19. Listeners that react
                    // to each setStatus call see both values.
                    DisplayStatus.getInstance().setStatus(19);
                    break;

                case ENUM_CALLBACK_SUBSCRIBER_ACTIVATED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---------- ENUM_CALLBACK_SUBSCRIBER_ACTIVATED -----------");
                    try {
                        AppState.getInstance().setSubscriberActivated(true);
                        AppState.getInstance().setFirstLaunch(false);
                        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(
                                context, context.getPackageName() + "_preferences_new").edit();
                        editor.putBoolean("LAUNCHED", true);
                        editor.apply();
                        if (activationListener != null) {
                            activationListener.onActivated();
                        }
                        if (FeatureFlags.frameworkBuild && FeatureFlags.eulaEnabled) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "CAlling userLogin() in case of Framework build as no EULA to accept");
                            // Framework builds with EULA enabled go straight to user login after
                            // activation.
                            onUserLogin();
                        }
                        if (getInstance().getGroupController() != null) {
                            ((GroupController) getInstance().getGroupController()).onSubscriberActivated();
                        }
                    } catch (Exception e) {
                        Logger2.exception("com.fenmezo.ui.controller.UIController", e);
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_DEACTIVATED:
                    // The deactivation work runs on the executor. The background state and the
                    // restart below may therefore run before it finishes.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEACTIVATED ---");
                            AudioController.handleDeactivation(AudioController.this, false);
                        }
                    });
                    setAppBgStateFromResult(operationType, errorType);
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_ADMIN_DEACTIVATED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_ADMIN_DEACTIVATED ---");
                    setAppBgStateFromResult(operationType, errorType);
                    onAdminDeactivated(true);
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_APP_SERVICE_DEPROVISIONED:
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_APP_SERVICE_DEPROVISIONED ---");
                            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(
                                    AudioController.contextOf(AudioController.this),
                                    AudioController.contextOf(AudioController.this).getPackageName() + "_preferences_new").edit();
                            // Clearing the stored IMSI makes the next start treat the SIM as
                            // unknown.
                            editor.putString("imsi", "");
                            editor.apply();
                            CallStatus.getInstance().setState(8);
                            DisplayStatus.getInstance().setStatus(38);
                            if (AudioController.timerOf(AudioController.this) != null) {
                                AudioController.timerOf(AudioController.this).cancel();
                                AudioController.setTimer(AudioController.this, null);
                            }
                            if (AudioController.taskOf(AudioController.this) != null) {
                                AudioController.taskOf(AudioController.this).cancel();
                                AudioController.setTask(AudioController.this, null);
                            }
                            Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_STATE_DEPROVISIONED ---- ");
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
                                Logger2.info("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
                            } else {
                                DroidApiManager.getInstance().unregisterBroadcasts();
                            }
                            AppState.getInstance().clearCredentials();
                            SettingsManager.getInstance().clearSettings();
                            SettingsManager.getInstance().clearProfiles();
                            // Auto-start is switched off and saved, so a deprovisioned client does
                            // not start again by itself.
                            if (AppState.getInstance().isAutoStartEnabled()) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "AutoStart Enabled So Setting it false in case of Deprovisioned");
                                AppState.getInstance().setAutoStart(false);
                                AppState.getInstance().saveAutoStart();
                            }
                            if (FeatureFlags.cbLiteEnabled) {
                                ((CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).cleanUp();
                            }
                            Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_DEPROVISIONED");
                            AudioController.this.uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, CallResult.ENUM_SUCCESS, null);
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
                    setAppBgStateFromResult(operationType, errorType);
                    break;

                case ENUM_OPERATION_SELF_NAME_UPDATED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus: --- ENUM_OPERATION_SELF_NAME_UPDATED ---");
                    if (errorType == CallResult.ENUM_FAILURE) {
                        uiCallback.onSelfNameUpdateFailed();
                    } else if (errorType == CallResult.ENUM_SUCCESS) {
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: --- ENUM_CONTACT_LIST_UPDATED ---");
                    int engineState = CallStatus.getInstance().getState();
                    // For contact and group list updates, only a non-logged-in state (anything
                    // other than 2) is logged. Nothing is pushed to the UI here.
                    if (engineState != 2) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "----- State is not logged in;State = " + engineState + " -------");
                    }
                    break;
                }

                case ENUM_GROUP_LIST_UPDATED: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "---- operationStatus: --- ENUM_GROUP_LIST_UPDATED ---");
                    int engineState = CallStatus.getInstance().getState();
                    if (engineState != 2) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "----- State is not logged in;State = " + engineState + " -------");
                    }
                    break;
                }

                case ENUM_CALLBACK_ROAMING_DISABLED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_ROAMING_DISABLED ---");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_ROAMING_DISABLED");
                    DisplayStatus.getInstance().setStatus(49);
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && UiRegistry.Companion.getInstance() != null
                            && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(getContext());
                        UiRegistry.Companion.getInstance().getPresenceHandler().setPresence(getContext(), PresenceState.ENUM_PRESENCE_OFFLINE, false);
                    }
                    AppManager.getInstance().clearNotifications();
                    uiCallback.notifyOperationStatus(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, CallResult.ENUM_SUCCESS, null);
                    break;

                case ENUM_CALLBACK_ROAMING_ENABLED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_ROAMING_ENABLED ---");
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
                    setAppBgStateFromResult(operationType, errorType);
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
                    if (AppState.emergencyCallsEnabled) {
                        EmergencyCallManager.Companion.getInstance().cancelLocationRequest();
                    }
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    LocationService.Companion.getInstance().stopUpdates();
                    DroidApiManager.getInstance().onMobileBearer();
                    updateStatusNotification();
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_DATA_DISCONNECTED");
                    // After a manual logout, network loss ends in an app-stop broadcast. The break
                    // skips the presence and UI network-down steps below.
                    if (AppState.manualLogout) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "---- Manual Log out was Triggered; Exit from App ------");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_CALLBACK_NETWORK_DOWN");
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
                            ((CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).goOffline();
                        }
                    }
                    AppManager.getInstance().clearNotifications();
                    active3 = false;
                    break;

                case ENUM_CALLBACK_NETWORK_UP: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_CALLBACK_NETWORK_UP ---");
                    AppState.getInstance().setNetworkAvailable(true);
                    CallStatus.getInstance().setState(4);
                    // Engine state 50 with a non-empty profile list sets display status 50, so the
                    // profile-list step resumes.
                    if (LoginManager.getInstance().getEngineState() == 50 && AppState.getInstance().getProfileList().length() > 0) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "As engine state is profile list fetch and profile " +
                                "list size is > 0 setting restart state as profile list fetch");
                        DisplayStatus.getInstance().setStatus(50);
                    } else {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "Neither engine state is other than profile list " +
                                "nor profile list size > 0");
                    }
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED removeNetworkDialogCB()");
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
                                Logger2.info("com.fenmezo.ui.controller.UIController", "--- Is App Start Trigger Requrd---" + flag);
                                if (flag) {
                                    flag = false;
                                    getInstance().startApp();
                                } else if (AppState.getInstance().isAutoLoginEnabled()) {
                                    LoginManager.getInstance().startAutoLogin();
                                }
                                Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                                uiCallback.onRetryLogin();
                            }
                        } else if (AppState.activationMsisdn.equals("") && AppState.activationPin.equals("")) {
                            if (Build.MODEL.contains("EVOLVE") && APIAgent.getOrCreateInstance().isCustomizationEnabled(35)) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "--- For DM based activation, handling Network Up scenario---- ");
                                uiCallback.onDmActivationNetworkUp();
                            }
                            // Framework builds whose engine state is 8 get no activation prompt.
                            if (FeatureFlags.frameworkBuild && cdeObj.getEngineState() == 8) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "For CCF no need to give activation callback if IEngineState.ENUM_STATE_ACTIVATION_FAILED");
                            } else {
                                showActivationPrompt();
                            }
                        }
                    } else {
                        SubscriptionState subState = cdeObj.getSubscriptionState();
                        if (subState != SubscriptionState.ENUM_SUBSCRIPTION_NOT_CONFIGURED && subState != SubscriptionState.ENUM_SUBSCRIPTION_SIM_SWAP
                                && AppState.getInstance().isSubscriptionConfigured()) {
                            if (subState == SubscriptionState.ENUM_SUBSCRIPTION_ENABLED) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "--- Is App Start Trigger Requrd---" + flag);
                                if (flag) {
                                    flag = false;
                                    getInstance().startApp();
                                }
                                Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
                                uiCallback.onRetryLogin();
                            }
                        } else if (FeatureFlags.frameworkBuild && cdeObj.getEngineState() == 8) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "For CCF no need to give activation callback if IEngineState.ENUM_STATE_ACTIVATION_FAILED");
                        } else {
                            showActivationPrompt();
                        }
                    }
                    // Repeating alerts are re-armed when alerts are pending and the repeat mode is
                    // 2, or the mode is 1 with repeats still left. The same rule runs after
                    // transport success.
                    if (AlertManager.getInstance().getAlertCount() > 0
                            && (AppState.getInstance().getRepeatAlertMode() == 2
                            || AppState.getInstance().getRepeatAlertMode() == 1 && AlertRepeateReceiver.repeatCount != 0)) {
                        Logger2.warn("com.fenmezo.ui.controller.UIController", "-----Set repeatAlarm after Newtork re-connect");
                        getInstance().setRepeatAlarm(AlertManager.getInstance().getAlerts());
                    }
                    Logger2.info("com.fenmezo.ui.controller.UIController", "------------Removed ID_DLG_NETWORK_DOWN Dialog--------------");
                    break;
                }

                case ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--------- ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE -------");
                    AppState.getInstance().setNetworkAvailable(true);
                    break;

                case ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--------- ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY -------");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION---");
                    if (context != null) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CORPORATE_SUBSCRIPTION_TRANSITION");
                        Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_P_TO_C_SUBSCRIPTION_TRANSITION");
                        uiCallback.onCorporateTransition();
                        JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                        uiCallback.onTransitionData(transitionData);
                    }
                    break;

                case ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION---");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_CP_TO_C_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporateTransition();
                    JSONArray transitionData = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(transitionData);
                    break;
                }

                case ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_P_TO_CP_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporatePersonalTransition();
                    JSONArray data = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(data);
                    break;
                }

                case ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION ---");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_C_TO_CP_SUBSCRIPTION_TRANSITION");
                    uiCallback.onCorporatePersonalTransition();
                    JSONArray data1 = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(data1);
                    break;
                }

                case ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION ---");
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_CP_TO_P_SUBSCRIPTION_TRANSITION");
                    uiCallback.onPersonalTransition();
                    JSONArray data2 = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(data2);
                    break;
                }

                case ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_C_TO_P_SUBSCRIPTION_TRANSITION");
                    uiCallback.onPersonalTransition();
                    JSONArray data3 = SettingsManager.getInstance().getTransitionData();
                    uiCallback.onTransitionData(data3);
                    break;
                }

                case ENUM_OPERATION_CONFIG_CHANGE:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_CONFIG_CHANGE ---");
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_CONFIG_CHANGE");
                    uiCallback.onConfigChanged();
                    break;

                case ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED ---");
                    AlertManager.getInstance().clearAlerts();
                    AppManager.getInstance().clearNotifications();
                    if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().clearPresence(getContext());
                    }
                    if ((FeatureFlags.cbLiteEnabled || AppState.getInstance().isOfflineMode()) && UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                        UiRegistry.Companion.getInstance().getPresenceHandler().stopPresence(getContext());
                    }
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_STATE_CLIENT_TYPE_TRANSITION");
                    DroidApiManager.getInstance().cancelRetryTimers();
                    DroidApiManager.getInstance().cancelKeepAliveTimers();
                    if (AppState.apnAutoConfigEnabled) {
                        ServiceManager.getInstance().stopApnService();
                    }
                    LocationService.Companion.getInstance().stopUpdates();
                    // A client-type change clears the IMSI, the credentials, the activation flags
                    // and the client data before the UI is told. The session is reset afterwards.
                    SharedPreferences.Editor editor = PreferenceHelper.getPreferences(
                            context, context.getPackageName() + "_preferences_new").edit();
                    editor.putString("imsi", "");
                    editor.apply();
                    AppState.getInstance().clearCredentials();
                    AppState.getInstance().setActivationPending(false);
                    AppState.getInstance().setSubscriberActivated(false);
                    clearClientData();
                    uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED, CallResult.ENUM_SUCCESS, null);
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
                            Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED ---");
                            AudioController.applyOperationStatus(AudioController.this, operationType, errorType);
                            AlertManager.getInstance().clearAlerts();
                            DroidApiManager.getInstance().cancelRetryTimers();
                            DroidApiManager.getInstance().cancelKeepAliveTimers();
                            if (AppState.apnAutoConfigEnabled) {
                                ServiceManager.getInstance().stopApnService();
                            }
                            AppManager.getInstance().clearNotifications();
                            if (UiRegistry.Companion.getInstance().getPresenceHandler() != null) {
                                UiRegistry.Companion.getInstance().getPresenceHandler().resetPresence(DroidApiManager.getAppContext());
                            }
                            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(
                                    AudioController.contextOf(AudioController.this),
                                    AudioController.contextOf(AudioController.this).getPackageName() + "_preferences_new").edit();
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
                            AudioController.this.uiCallback.notifyOperationStatus(OperationType.ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED, CallResult.ENUM_SUCCESS, null);
                            AudioController.this.resetSession();
                        }
                    });
                    if (CallMonitor.getInstance().getRestartState() != -1 && FeatureFlags.appServiceRestart) {
                        UiRegistry.Companion.getInstance().restartService();
                    }
                    break;

                case ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED ---");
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
                    if (!CallManager.getInstance().isCallInProgress()) {
                        DroidApiManager.getInstance().endCalls(22L);
                        AppState.callsEndedForTransport = true;
                    }
                    setEngineState(1, 0L);
                    CallStatus.getInstance().setState(1);
                    DisplayStatus.getInstance().setStatus(8);
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_TRANSITION_IN_PROGRESS");
                    CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CDE_INTERFACE);
                    if (FeatureFlags.imsEnabled && !AudioUtils.isInternetApn()) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------IMS or 7.7 so do startusingNetworkFeature stuff -----");
                        NetworkBearer bearerType = cdeObj != null ? cdeObj.getBearerType() : null;
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                        // With IMS, keep-alive moves to the other bearer. Wi-Fi starts mobile
                        // keep-alive unless Wi-Fi is preferred while mobile data is also
                        // preferred. 3G starts Wi-Fi keep-alive only when both preferences are
                        // set.
                        if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI && (!AppState.getInstance().isWifiPreferred() ||
                                (AppState.getInstance().isWifiPreferred() && !DroidApiManager.getInstance().isMobileDataPreferred()))) {
                            DroidApiManager.getInstance().startMobileKeepAlive();
                        } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G && AppState.getInstance().isWifiPreferred() &&
                                DroidApiManager.getInstance().isMobileDataPreferred()) {
                            DroidApiManager.getInstance().startWifiKeepAlive();
                        }
                        if (FeatureFlags.cbLiteEnabled) {
                            ((CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).goOffline();
                        }
                    } else {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "------7.8 INTERNET APN ----------");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_SUCCESS ---");
                    AppState.transportConnected = true;
                    AppState.getInstance().setNetworkAvailable(true);
                    CallStatus.getInstance().setState(2);
                    DisplayStatus.getInstance().setStatus(17);
                    // On sq80x in display mode 1, the LED text shows ambient, call or idle text
                    // according to the call state.
                    if (Build.MODEL.equals("sq80x") && LedDisplayReceivers.getDisplayMode().ordinal() == 1) {
                        if (CallManager.getInstance().isCallActive()) {
                            if (CallManager.getInstance().isAmbientCall()) {
                                Logger2.info("com.fenmezo.ui.controller.UIController", "Ambient call active, show the ambient string");
                                AudioRoute.getInstance().showText(AudioRoute.getInstance().getAmbientText());
                            } else {
                                AudioRoute.getInstance().showText(AudioRoute.getInstance().getCallText());
                            }
                        } else {
                            AudioRoute.getInstance().showText(AudioRoute.getInstance().getIdleText());
                        }
                    }
                    // Reason 53 is sent once, only if the transport loss ended calls earlier.
                    if (!CallManager.getInstance().isCallInProgress() && AppState.callsEndedForTransport) {
                        DroidApiManager.getInstance().endCalls(53L);
                        AppState.callsEndedForTransport = false;
                    }
                    updateStatusNotification();
                    ComponentKey cdeKey = ComponentKey.ENUM_CDE_INTERFACE;
                    CdeInterface cdeObj = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                    NetworkBearer bearerType = cdeObj != null ? cdeObj.getBearerType() : null;
                    Logger2.info("com.fenmezo.ui.controller.UIController", "------bearerType is -----" + bearerType);
                    if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_WIFI) {
                        DroidApiManager.getInstance().onWifiBearer();
                    } else if (bearerType == NetworkBearer.ENUM_NETWORK_BEARER_3G) {
                        DroidApiManager.getInstance().onMobileBearer();
                    }
                    // While active, force sync restarts and its pending flag is cleared.
                    if (active) {
                        AppState.forceSyncPending = false;
                        DroidApiManager.getInstance().startForceSync();
                    }
                    if (FeatureFlags.cbLiteEnabled && !AppState.getInstance().isCouchbaseOffline()) {
                        ((CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE)).takeActionInCbManager(3);
                    }
                    if (FeatureFlags.cbLiteEnabled) {
                        CouchbaseLiteInterface couchBaseLiteInterface = (CouchbaseLiteInterface) ServiceLocator.getInstance().get(ComponentKey.ENUM_CBLITE_INTERFACE);
                        couchBaseLiteInterface.goOnline();
                        couchBaseLiteInterface.startPTTPullReplication();
                        couchBaseLiteInterface.startPTTPushReplication();
                        if (AppState.getInstance().getPendingSyncCount() > 0) {
                            ((LoginManager) ServiceLocator.getInstance().get(cdeKey)).syncPendingData();
                        }
                    }
                    Logger2.trace(Logger2.UI_MODULE, Logger2.CALLBACK_EVENT, Logger2.JAVA_LAYER, "CALLED ENUM_TRANSITION_SUCCESS");
                    // Only non-framework builds without Couchbase and not in offline mode get a
                    // null payload. All others receive the bearer name.
                    if (!FeatureFlags.cbLiteEnabled && !AppState.getInstance().isOfflineMode() && !FeatureFlags.frameworkBuild) {
                        networkStatusCallback.onTransportSuccess(null);
                    } else {
                        String bearerName = CallManager.getInstance().getBearerName();
                        JSONObject bearerObject = new JSONObject();
                        bearerObject.put("bearerType", bearerName);
                        networkStatusCallback.onTransportSuccess(bearerObject);
                    }
                    CdeInterface presenceCde = (CdeInterface) ServiceLocator.getInstance().get(cdeKey);
                    if (presenceCde != null) {
                        PresenceState presenceState = presenceCde.getPresenceState();
                        getInstance().updatePresence(presenceState, false);
                    }
                    if (!StatusDisplay.getInstance().isShown() && !AppState.statusIndicatorSuppressed) {
                        setStatusIndicator(true);
                    }
                    if (AlertManager.getInstance().getAlertCount() > 0
                            && (AppState.getInstance().getRepeatAlertMode() == 2
                            || AppState.getInstance().getRepeatAlertMode() == 1 && AlertRepeateReceiver.repeatCount != 0)) {
                        Logger2.warn("com.fenmezo.ui.controller.UIController", "-----Set repeatAlarm after ENUM_TRANSITION_SUCCESS");
                        getInstance().setRepeatAlarm(AlertManager.getInstance().getAlerts());
                    }
                    Logger2.info("com.fenmezo.ui.controller.UIController", "Giving rotary knob data to UI");
                    if (FeatureFlags.rotaryKnob && AppState.knobEnabled && ((RotaryKnob.Companion) null).getInstance().isConnected()) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "Calling getKnob properties");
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
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- ENUM_OPERATION_TRANSPORT_FAILURE ---");
                    break;

                case ENUM_OPERATION_PARTIAL_SERVICE:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "Transport - Network change occured ENUM_OPERATION_PARTIAL_SERVICE, Notifying UI");
                    networkStatusCallback.onPartialService();
                    break;

                case ENUM_OPERATION_DB_CONTACT_UPDATED:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "--- KN_DB_CONTACTS_UPDATED ---");
                    break;

                case ENUM_OPERATION_SERVER_FORCED_LOGOUT: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "-- ENUM_OPERATION_SERVER_FORCED_LOGOUT --");
                    if (FeatureFlags.userLessMode && SettingsManager.getInstance().getClientMode() == 2) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "User less mode and explicit login is satisfied not doing unregister broadcasts ");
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
                        for (Activity actHere : (Set<Activity>) APIAgent.getOrCreateInstance().getActivities()) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "actHere: " + actHere);
                            if (actHere != null) {
                                AppManager.getInstance().prepareForFinish();
                                actHere.finish();
                            }
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_RESTART_APPLICATION: {
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION");
                    if (FeatureFlags.frameworkBuild) {
                        Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> Passing RESTART_APPLICATION for Frameworkbuilds--");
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
                    intent.setAction("com.fenmezo.ui.action.restart_app");
                    Bundle bundle = new Bundle();
                    bundle.putInt("PID", android.os.Process.myPid());
                    intent.putExtras(bundle);
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent alarmIntent;
                    // From API S on, PendingIntent needs an explicit mutability flag. Older levels
                    // pass 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 33554432);
                    } else {
                        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                    }
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_RESTART_APPLICATION calling setExactAndAllowWhileIdle--");
                    am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3000,
                            alarmIntent);
                    if (!FeatureFlags.frameworkBuild) {
                        UiRegistry.Companion.getInstance().onRestart("ENUM_OPERATION_RESTART_APPLICATION");
                        for (Activity actHere : (Set<Activity>) APIAgent.getOrCreateInstance().getActivities()) {
                            Logger2.info("com.fenmezo.ui.controller.UIController", "actHere: " + actHere);
                            if (actHere != null) {
                                AppManager.getInstance().prepareForFinish();
                                actHere.finish();
                            }
                        }
                    }
                    break;
                }

                case ENUM_OPERATION_USER_LOGIN:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> ENUM_OPERATION_USER_LOGIN");
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(21);
                    }
                    break;

                case ENUM_OPERATION_LOCATION_SUBSCRIPTION_REQUEST: {
                    JSONObject statusObject = new JSONObject();
                    // Any result other than ENUM_SUCCESS is reported as "failure".
                    statusObject.put("status", "failure");
                    if (errorType == CallResult.ENUM_SUCCESS) {
                        statusObject.put("status", "success");
                    }
                    locationSubscriptionCallback.onSubscriptionStatus(statusObject);
                    break;
                }

                case KN_OPTYPE_GRP_ASTRO_CONVTL_FREQ_CHANGE_REQ:
                    Logger2.info("com.fenmezo.ui.controller.UIController", "operationStatus() >> KN_OPTYPE_GRP_ASTRO_CONVTL_FREQ_CHANGE_REQ "
                            + errorType);
                    if (errorType == CallResult.ENUM_SUCCESS) {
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
}
