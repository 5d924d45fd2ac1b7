package obfuscated;

import java.io.InputStream;
import java.io.IOException;
import android.media.ExifInterface;
import android.media.AudioManager;
import android.graphics.Matrix;
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.net.Uri;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.webkit.WebView;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import android.os.CountDownTimer;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppState {
    private static AppState sInstance;

    public static synchronized AppState getInstance() {
        if (sInstance == null) {
            sInstance = new AppState();
        }
        return sInstance;
    }

    /** States of the PTX session, in the order the session goes through them. */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_RINGING = 3;
    public static final int STATE_IN_CALL = 4;
    public static final int STATE_ACTIVE = 5;

    static final String LAUNCHER_ACTIVITY = "com.evtara.ptt.StartupActivity";
    static final String MAIN_ACTIVITY = "com.evtara.ptt.MainTabActivity";
    static final String PTT_SERVICE = "com.evtara.ptt.PTTApplicationService";

    private static volatile int sessionState = STATE_UNKNOWN;
    private static volatile int previousSessionState = STATE_UNKNOWN;
    private static volatile ClientType clientType;
    private static final SessionState SESSION = new SessionState();

    /** Data-session flags of the client and the network policy for presence. */
    public static final class SessionState {
        public volatile boolean isPefEnabled;
        public volatile boolean dataSessionActive;
        private volatile boolean networkAllowed = true;

        public boolean isNetworkAllowed() {
            return networkAllowed;
        }

        public void setNetworkAllowed(boolean allowed) {
            networkAllowed = allowed;
        }

        public void clearSession() {
            isPefEnabled = false;
            dataSessionActive = false;
            networkAllowed = true;
        }
    }

    public static SessionState getSessionState() {
        return SESSION;
    }

    public static int getStateUnknown() {
        return STATE_UNKNOWN;
    }

    public static int getStateIdle() {
        return STATE_IDLE;
    }

    public static int getStateConnecting() {
        return STATE_CONNECTING;
    }

    public static int getStateRinging() {
        return STATE_RINGING;
    }

    public static int getStateInCall() {
        return STATE_IN_CALL;
    }

    public static int getStateActive() {
        return STATE_ACTIVE;
    }

    /** Moves the session to a new state; the state left is kept as the previous one. */
    public static synchronized void setState(int state) {
        if (state != sessionState) {
            previousSessionState = sessionState;
            sessionState = state;
        }
    }

    public static int getState() {
        return sessionState;
    }

    public static int getCurrentState() {
        return sessionState;
    }

    public static int getCurrent() {
        return sessionState;
    }

    public static int getPreviousState() {
        return previousSessionState;
    }

    public static void restore(int state) {
        setState(state);
    }

    public static void restoreState(int state) {
        setState(state);
    }

    public static boolean isNetworkConnected() {
        return DroidApiManager.getInstance().hasValidNetwork();
    }

    public static ClientType getClientType() {
        return clientType;
    }

    public static void setClientType(ClientType type) {
        clientType = type;
    }

    /** The app's private files directory. */
    public static File getAppDir() {
        return ActivityTracker.getContext().getFilesDir();
    }

    private static Class<?> appClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build", e);
        }
    }

    public static Class<?> getLauncherClass() {
        return appClass(LAUNCHER_ACTIVITY);
    }

    public static Class<?> getStateClass() {
        return appClass(LAUNCHER_ACTIVITY);
    }

    public static Class<?> getMainActivityClass() {
        return appClass(MAIN_ACTIVITY);
    }

    public static Class<?> getServiceClass() {
        return appClass(PTT_SERVICE);
    }

    public static int accessoryType;
    public static Object activationMsisdn;
    private boolean activationPending;
    public static Object activationPin;
    public static Object activeCallData;
    private static boolean activePttSession;
    public int alarmCount;
    private List alertTones;
    private static Boolean allRegistered;
    public static boolean apnAutoConfigEnabled;
    public static boolean appInForeground;
    public static boolean audioRecorderActive;
    private boolean autoLoginEnabled;
    private boolean autoStart;
    private boolean autoStartEnabled;
    private static boolean autoanActive;
    private boolean bleDisabled;
    private boolean btTonePlaybackAllowed;
    public static String btType;
    private JSONArray cachedUserProfileList;
    private static boolean callCameAfterSwipekill;
    public static boolean callInitiated;
    public static boolean callScreenActive;
    private static boolean callSummaryShown;
    public static boolean callToDefaultScreenDone;
    public static boolean callTriggerToCde;
    public static boolean callsEndedForTransport;
    private String campedGroup;
    private boolean configFilePresent;
    private boolean couchbaseConfigured;
    private String couchbaseMdn;
    private boolean couchbaseOffline;
    private boolean credentialsActive;
    public static JSONArray dialledCallData;
    public static boolean discreteListening;
    private String displayName;
    public static boolean emergencyCallsEnabled;
    public static boolean emergencyCapable;
    public static boolean emergencyKeyEnabled;
    public static boolean emergencyKeyPressed;
    public static boolean externalDisplayEnabled;
    private boolean firstLaunch;
    private boolean flipClosed;
    public static boolean forceSyncPending;
    private JSONArray groupList;
    private boolean gsmCallHandled;
    private boolean inGsmCall;
    public static boolean inPttCall;
    public static JSONArray incomingCallData;
    public static long incomingCallTimestamp;
    public static JSONArray incomingVideoCallData;
    public static boolean incomingVideoCallReceived;
    public static boolean indexSelectionEnabled;
    public static boolean indexSelectionSuppressed;
    public static boolean isAppReady;
    public static boolean isBackgroundCallPending;
    public static boolean isIncomingCallShown;
    public static boolean isIncomingCallStarted;
    public static boolean isPttCallCancelledRecording;
    public static boolean isServiceReady;
    public static boolean kapEnabled;
    private boolean keepTempFile;
    public static boolean knobEnabled;
    public static boolean loginRetryPending;
    private boolean mOCClientSupported;
    public static boolean manualLogout;
    private String migratedUser;
    private boolean migrationDone;
    private boolean migrationFinished;
    public static boolean multifunctionAccessory;
    private boolean networkAvailable;
    private boolean offlineMode;
    private String operationMode;
    private int orientationMode;
    public static JSONArray outgoingVideoCallData;
    public static int pendingErrorCode;
    public static Object pendingErrorJson;
    public static Object pendingGroupId;
    public static boolean pendingPttCallMode;
    private int pendingSyncCount;
    public static boolean pendingToneReset;
    private boolean personDownActive;
    private Object personDownDetectionService;
    private boolean personDownServiceEnabled;
    private boolean personDownWorkerEnabled;
    public static String pocCallState;
    public static boolean postedAlertEnabled;
    private boolean preAlarmEnabled;
    public static PresenceState presenceState;
    private boolean processingDoneBeforePreview;
    public static boolean profileCacheEnabled;
    private String profileList;
    private boolean pttAgentReady;
    public static boolean pttCallActive;
    public static JSONObject pttCallData;
    public static boolean pttDeniedFlag;
    private boolean pttKeyPressed;
    public static boolean ptxClosedOnActiveCall;
    private boolean ptxPreviewPending;
    public static boolean reRegistrationPending;
    public static JSONArray receivedCallData;
    public static boolean reconnectTonePlayed;
    public static boolean registrationInProgress;
    private int repeatAlertMode;
    public static boolean reportWifiStatus;
    public static boolean restartPending;
    private static boolean ringing;
    public static JSONObject ringingCallData;
    public static boolean routingOverride;
    public static boolean scanListEnabled;
    public static boolean scanMode;
    public static int scanModeChangeCapability;
    public static Object scanModeEnabled;
    public static boolean screenDisplayOff;
    private ServiceType serviceType;
    public static boolean shortToneBypass;
    private boolean shouldSkipSocketTimer;
    private boolean skipSocketTimer;
    public static boolean statusIndicatorSuppressed;
    public static boolean subLcdActive;
    private boolean subscriberActivated;
    public static boolean suppressForcedCall;
    public static boolean tgscFeatureEnabled;
    private float toneVolumeLevel;
    private boolean trackingEnabled;
    public static boolean transportConnected;
    private boolean trimmingRequired;
    public static boolean uiReadyNotified;
    public static boolean uiResetPending;
    public static Object upgradeInfo;
    public static Object upgradeStatus;
    private static boolean useSecureRfcomm;
    private boolean userLessLogin;
    private String userProfileList;
    private JSONObject userSettings;
    public static long videoCallStartTime;
    private Object videoDetails;
    private Object videoPath;
    public static boolean videoRinging;
    private static boolean waNotificationRequired;
    private boolean webContentShared;
    private boolean wifiPreferred;
    public boolean wifiStatusSuppressed;

    public void clearCredentials() {
        credentialsActive = false;
    }
    public Bitmap correctBitmap(Context context, Bitmap bitmap, Uri imageUri) {
        int degrees = 0;
        try {
            InputStream in = context.getContentResolver().openInputStream(imageUri);
            if (in != null) {
                try {
                    int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        degrees = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        degrees = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        degrees = 270;
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    public List getAlertTones() {
        return alertTones;
    }
    public JSONArray getCachedUserProfileList() {
        return cachedUserProfileList;
    }
    /** The engine's value for a generic API id (KN_GENERIC_API_ID), null when the engine gives none. */
    public Object getConfigValue(int apiId) {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde == null) {
            return null;
        }
        try {
            JSONObject result = cde.callGenericApi(new JSONObject().put("apiId", apiId).put("argCount", 0));
            return result == null ? null : result.opt("value");
        } catch (org.json.JSONException e) {
            return null;
        }
    }
    public String getDisplayName() {
        return displayName;
    }
    public String getOperationMode() {
        return operationMode;
    }
    public int getOrientationMode() {
        return orientationMode;
    }
    public int getPendingSyncCount() {
        return pendingSyncCount;
    }
    public String getProfileList() {
        return profileList;
    }
    public int getRepeatAlertMode() {
        return repeatAlertMode;
    }
    public int getRingerMode() {
        AudioManager am = (AudioManager) ActivityTracker.getContext().getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }
    public static AppState getStateInstance() {
        return getInstance();
    }
    public float getToneVolumeLevel() {
        return toneVolumeLevel;
    }
    public String getUserProfileList() {
        return userProfileList;
    }
    public Object getVideoDetails() {
        return videoDetails;
    }
    public Object getVideoPath() {
        return videoPath;
    }
    public static boolean hasActivePttSession() {
        return activePttSession;
    }
    public boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }
    public boolean isAutoStartEnabled() {
        return autoStartEnabled;
    }
    public static boolean isAutoanActive() {
        return autoanActive;
    }
    public boolean isBleDisabled() {
        return bleDisabled;
    }
    public boolean isBtTonePlaybackAllowed() {
        return btTonePlaybackAllowed;
    }
    public boolean isConfigFilePresent() {
        return configFilePresent;
    }
    public boolean isCouchbaseConfigured() {
        return couchbaseConfigured;
    }
    public boolean isCouchbaseOffline() {
        return couchbaseOffline;
    }
    public boolean isFlipClosed() {
        return flipClosed;
    }
    public boolean isInGsmCall() {
        return inGsmCall;
    }
    public boolean isKeepTempFile() {
        return keepTempFile;
    }
    public boolean isMOCClientSupported() {
        return mOCClientSupported;
    }
    /** True when the recents were migrated for this end user's number (setMigratedUser). */
    public boolean isMigratedFor(String userNumber) {
        return userNumber != null && userNumber.equals(migratedUser);
    }
    public boolean isMigrationDone() {
        return migrationDone;
    }
    public boolean isMigrationFinished() {
        return migrationFinished;
    }
    public boolean isOfflineMode() {
        return offlineMode;
    }
    public boolean isPersonDownEnabled() {
        return GlobalSettingsAgent.getInstance().isPersonDownEnabled();
    }
    public boolean isPersonDownServiceEnabled() {
        return personDownServiceEnabled;
    }
    public boolean isPersonDownWorkerEnabled() {
        return personDownWorkerEnabled;
    }
    public boolean isPreAlarmEnabled() {
        return preAlarmEnabled;
    }
    public boolean isProcessingDoneBeforePreview() {
        return processingDoneBeforePreview;
    }
    public static boolean isRinging() {
        return ringing;
    }
    public boolean isSubscriptionConfigured() {
        return subscriberActivated;
    }
    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }
    public boolean isTrimmingRequired() {
        return trimmingRequired;
    }
    public static boolean isWaNotificationRequired() {
        return waNotificationRequired;
    }
    public boolean isWebContentShared() {
        return webContentShared;
    }
    public boolean isWifiPreferred() {
        return wifiPreferred;
    }
    /** The group lists of the groups service go to the UI again. */
    public void refreshGroups() {
        UIController.getInstance().refreshGroupLists();
    }
    /** Stores the auto-start choice (setAutoStart) in the settings. */
    public void saveAutoStart() {
        SettingsManager.getInstance().setAutoStart(autoStart);
    }
    public void setActivationPending(boolean value) {
        this.activationPending = value;
    }
    public static void setAllRegistered(Boolean value) {
        allRegistered = value;
    }
    public void setAutoStart(boolean value) {
        this.autoStart = value;
    }
    public static void setCallCameAfterSwipekill(boolean value) {
        callCameAfterSwipekill = value;
    }
    public static void setCallSummaryShown(boolean value) {
        callSummaryShown = value;
    }
    public void setCampedGroup(String value) {
        this.campedGroup = value;
    }
    public void setCouchbaseMdn(String value) {
        this.couchbaseMdn = value;
    }
    public void setFirstLaunch(boolean value) {
        this.firstLaunch = value;
    }
    public void setGroupList(JSONArray value) {
        this.groupList = value;
    }
    public void setGsmCallHandled(boolean value) {
        this.gsmCallHandled = value;
    }
    public void setMigratedUser(String value) {
        this.migratedUser = value;
    }
    public void setNetworkAvailable(boolean value) {
        this.networkAvailable = value;
    }
    public void setPersonDownActive(boolean value) {
        this.personDownActive = value;
    }
    public void setPersonDownDetectionService(Object value) {
        this.personDownDetectionService = value;
    }
    public void setPttAgentReady(boolean value) {
        this.pttAgentReady = value;
    }
    public void setPttKeyPressed(boolean value) {
        this.pttKeyPressed = value;
    }
    public void setPtxPreviewPending(boolean value) {
        this.ptxPreviewPending = value;
    }
    public static void setRinging(boolean value) {
        ringing = value;
    }
    public void setServiceType(ServiceType value) {
        this.serviceType = value;
    }
    public void setSkipSocketTimer(boolean value) {
        this.skipSocketTimer = value;
    }
    public void setSubscriberActivated(boolean value) {
        this.subscriberActivated = value;
    }
    public void setUserLessLogin(boolean value) {
        this.userLessLogin = value;
    }
    public void setUserSettings(JSONObject value) {
        this.userSettings = value;
    }
    public boolean shouldSkipSocketTimer() {
        return skipSocketTimer;
    }
    public static boolean useSecureRfcomm() {
        return useSecureRfcomm;
    }

}
