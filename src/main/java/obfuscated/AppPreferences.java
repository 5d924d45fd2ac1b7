package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Preferences and session state of the app's activities, plugins and media screens. Stored values
 * live in the app's "_preferences_new" preference file; the state of calls, screens and the
 * recorder is kept in fields for the running process only.
 */
public class AppPreferences {
    private static AppPreferences instance = null;
    public static JSONArray pendingVideoCallData = null;
    private static boolean activityPending;
    private static boolean activityRestarted;
    private boolean bootFlag;
    private static boolean cameraBusy;
    private static boolean cancelEmergencyPopUpActive;
    private boolean compressionFlag;
    private String currentPath;
    private static boolean emergencyAlertInProgress;
    private boolean foregroundStartFailed;
    private boolean galleryMode;
    private static BroadcastReceiver heartbeatReceiver;
    private static Class<?> heartbeatServiceClass;
    private boolean imageCaptureActive;
    private boolean imagePreviewActive;
    private int launchState;
    private boolean logoutInProgress;
    private boolean oidcAuthPending;
    private static boolean oidcLoginPending;
    private static boolean oidcScreenActive;
    private static JSONArray pendingMessages = new JSONArray();
    private boolean permissionFlag;
    private boolean previewActive;
    private static boolean recorderBusy;
    private static boolean resourceCleanupStarted;
    private boolean restartInProgress;
    private boolean restartPending;
    private boolean roamingState;
    private static Class<?> serviceClass;
    private boolean serviceStarted;
    private boolean serviceStartedDuringCrash;
    private static boolean subLcdVisible;
    private boolean syncInProgress;
    private boolean uiReadyBroadcastPending;
    private boolean videoPreviewVisible;
    private static Context appContext = null;
    private static PtxCounter ptxCounter = new PtxCounter();

    /** Counts the message notifications of the session and the id of the one last dismissed. */
    public static class PtxCounter {
        private int ptxCount = 0;
        private long dismissedPtxId = -1;

        public int getPtxCount() {
            return ptxCount;
        }

        public void incrementPtxCount() {
            ptxCount++;
        }

        public long getDismissedPtxId() {
            return dismissedPtxId;
        }
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public static synchronized AppPreferences getSingletonObject() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /** The app's preferences file; every persisted setting of this class is kept there. */
    private static SharedPreferences prefs() {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            context = appContext;
        }
        return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Reads fall back to the default while the app context is not there yet. */
    private static boolean readBoolean(String key, boolean fallback) {
        try {
            return prefs().getBoolean(key, fallback);
        } catch (ClassCastException e) {
            // list preferences of the settings screen keep their values as strings
            String value = prefs().getString(key, String.valueOf(fallback));
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static int readInt(String key, int fallback) {
        try {
            return prefs().getInt(key, fallback);
        } catch (ClassCastException e) {
            return parseInt(prefs().getString(key, String.valueOf(fallback)), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long readLong(String key, long fallback) {
        try {
            return prefs().getLong(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double readDouble(String key, double fallback) {
        try {
            return Double.parseDouble(prefs().getString(key, String.valueOf(fallback)));
        } catch (Exception e) {
            return fallback;
        }
    }

    private static float readFloat(String key, float fallback) {
        try {
            return prefs().getFloat(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String readString(String key, String fallback) {
        try {
            return prefs().getString(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static JSONObject readJSONObject(String key) {
        try {
            return new JSONObject(prefs().getString(key, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static JSONArray readJSONArray(String key) {
        try {
            return new JSONArray(prefs().getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = readJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static <E extends Enum<E>> E readEnum(Class<E> type, String key, E fallback) {
        try {
            return Enum.valueOf(type, prefs().getString(key, fallback.name()));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Writes are applied in the background; a write before the context exists is dropped. */
    private static void write(String key, Object value) {
        try {
            SharedPreferences.Editor editor = prefs().edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
            editor.apply();
        } catch (Exception e) {
            Log.w("AppPreferences", "write " + key + " failed: " + e);
        }
    }

    public String getAccountName() {
        return readString("accountName", "");
    }

    public boolean isActivated() {
        return readBoolean("activated", false);
    }

    /** The active feature set the server last sent, as FeatureSetStore keeps it; null before the first. */
    public String getActiveFs1() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences("feature_set", Context.MODE_PRIVATE).getString("active", null);
    }

    public static void setActivityPending(boolean value) {
        activityPending = value;
    }

    public static boolean isActivityRestarted() {
        return activityRestarted;
    }

    public static void setActivityRestarted(boolean value) {
        activityRestarted = value;
    }

    public static boolean isAmbientCallActive() {
        return readBoolean("ambientCallActive", false);
    }

    public static boolean isApnConfigParsed() {
        return readBoolean("apnConfigParsed", false);
    }

    public static void setApnConfigParsed(boolean value) {
        write("apnConfigParsed", value);
    }

    public static boolean isAppInForeground() {
        return readBoolean("appInForeground", false);
    }

    public static boolean isAppStartFromBootup() {
        return readBoolean("appStartFromBootup", false);
    }

    public static void setAppStartFromBootup(boolean value) {
        write("appStartFromBootup", value);
    }

    public static boolean isBackgroundCleanupRequired() {
        return readBoolean("backgroundCleanupRequired", false);
    }

    public boolean isBackgroundRestricted() {
        return readBoolean("backgroundRestricted", false);
    }

    public boolean isBluetoothPermissionSkipped() {
        return readBoolean("bluetoothPermissionSkipped", false);
    }

    public void setBootFlag(boolean value) {
        bootFlag = value;
    }

    public static boolean isCallActivityLaunched() {
        return readBoolean("callActivityLaunched", false);
    }

    public static boolean isCallConnected() {
        return readBoolean("callConnected", false);
    }

    public static boolean isCallEnded() {
        return readBoolean("callEnded", false);
    }

    public static boolean isCallInProgress() {
        return readBoolean("callInProgress", false);
    }

    public static boolean isCallOnHold() {
        return readBoolean("callOnHold", false);
    }

    public static boolean isCallOngoing() {
        return readBoolean("callOngoing", false);
    }

    public static boolean isCallPresent() {
        return readBoolean("callPresent", false);
    }

    private static final CallSettings callSettings = new CallSettings();

    public static CallSettings getCallSettings() {
        return callSettings;
    }

    public static void setCameraBusy(boolean value) {
        cameraBusy = value;
    }

    public static void setCancelEmergencyPopUpActive(boolean value) {
        cancelEmergencyPopUpActive = value;
    }

    public static void setCancelledRecording(boolean value) {
        write("cancelledRecording", value);
    }

    public String getCarrier() {
        return readString("carrier", "");
    }

    public static boolean isCatoSpeaking() {
        return readBoolean("catoSpeaking", false);
    }

    public boolean isCdeInitDone() {
        return readBoolean("cdeInitDone", false);
    }

    /** Set by the engine's init-complete callback. */
    public void setCdeInitDone(boolean value) {
        write("cdeInitDone", value);
    }

    public static boolean isCompatibilityMode() {
        return readBoolean("compatibilityMode", false);
    }

    public static boolean isCompressionAllowed() {
        return readBoolean("compressionAllowed", false);
    }

    public JSONArray getCompressionArgs() {
        return readJSONArray("compressionArgs");
    }

    public JSONObject getCompressionBundle() {
        return readJSONObject("compressionBundle");
    }

    public boolean isCompressionCancelled() {
        return readBoolean("compressionCancelled", false);
    }

    public boolean isCompressionCompleted() {
        return readBoolean("compressionCompleted", false);
    }

    public void setCompressionFlag(boolean value) {
        compressionFlag = value;
    }

    public void setCompressionRequested(boolean value) {
        write("compressionRequested", value);
    }

    public boolean isCompressionRunning() {
        return readBoolean("compressionRunning", false);
    }

    public boolean isCompressionSkipped() {
        return readBoolean("compressionSkipped", false);
    }

    public void setCurrentPath(String value) {
        currentPath = value;
    }

    public String getDefaultId() {
        return readString("defaultId", "");
    }

    public static String getDefaultTitle() {
        return readString("defaultTitle", "");
    }

    public boolean isDeviceRestricted() {
        return readBoolean("deviceRestricted", false);
    }

    public static boolean isEmergencyAlertActive() {
        return readBoolean("emergencyAlertActive", false);
    }

    public static void setEmergencyAlertInProgress(boolean value) {
        emergencyAlertInProgress = value;
    }

    public static void setEngMenuCounter(int value) {
        write("engMenuCounter", value);
    }

    public static void setEngMenuEnabled(boolean value) {
        write("engMenuEnabled", value);
    }

    public boolean isEulaAccepted() {
        return readBoolean("eulaAccepted", false);
    }

    public boolean isExplicitLoginDone() {
        return readBoolean("explicitLoginDone", false);
    }

    public static boolean isFakeUiEnabled() {
        return readBoolean("fakeUiEnabled", false);
    }

    public void setFileSizeExceeded(boolean value) {
        write("fileSizeExceeded", value);
    }

    public void setForegroundStartFailed(boolean value) {
        foregroundStartFailed = value;
    }

    public static void setFrontCamera(boolean value) {
        write("frontCamera", value);
    }

    public void setGalleryMode(boolean value) {
        galleryMode = value;
    }

    public boolean isGroupCallEnabled() {
        return readBoolean("groupCallEnabled", false);
    }

    public boolean isGsmCallActive() {
        return readBoolean("gsmCallActive", false);
    }

    public boolean isGsmCallRinging() {
        return readBoolean("gsmCallRinging", false);
    }

    public static void setHeartbeatReceiver(BroadcastReceiver value) {
        heartbeatReceiver = value;
    }

    public static void setHeartbeatServiceClass(Class<?> value) {
        heartbeatServiceClass = value;
    }

    public static boolean isINetAllowed() {
        return readBoolean("iNetAllowed", false);
    }

    public void setImageArray(JSONArray value) {
        write("imageArray", value.toString());
    }

    public void setImageCaptureActive(boolean value) {
        imageCaptureActive = value;
    }

    public static void setImageFromGallery(boolean value) {
        write("imageFromGallery", value);
    }

    public void setImagePreviewActive(boolean value) {
        imagePreviewActive = value;
    }

    public boolean isImplicitLoginAllowed() {
        return readBoolean("implicitLoginAllowed", false);
    }

    public static boolean isInCall() {
        return readBoolean("inCall", false);
    }

    public boolean isIncomingCall() {
        return readBoolean("INCOMING_CALL", false);
    }

    public static int getInitialLaunchState() {
        return readInt("initialLaunchState", 0);
    }

    public ClientType getInterOpType() {
        return readEnum(ClientType.class, "interOpType", ClientType.values()[0]);
    }

    public static LandingPage getLandingPage() {
        return readEnum(LandingPage.class, "landingPage", LandingPage.values()[0]);
    }

    public long getLastSyncTime() {
        return readLong("lastSyncTime", 0L);
    }

    public void setLastSyncTime(long value) {
        write("lastSyncTime", value);
    }

    public void setLaunchState(int value) {
        launchState = value;
    }

    public static void setLedOptionsPresent(boolean value) {
        write("ledOptionsPresent", value);
    }

    public boolean isLegacyCameraDevice() {
        return readBoolean("legacyCameraDevice", false);
    }

    public boolean isLegacyFlowForced() {
        return readBoolean("legacyFlowForced", false);
    }

    public boolean isLocalServerRunning() {
        return readBoolean("localServerRunning", false);
    }

    public void setLocationInterval(int value) {
        write("locationInterval", value);
    }

    /** Whether the platform granted the app its location permissions. */
    public boolean hasLocationPermission() {
        return CallManager.getInstance().isForegroundLocationGranted();
    }

    public void setLocationServicesEnabled(boolean value) {
        write("locationServicesEnabled", value);
    }

    public boolean isLoggedIn() {
        return readBoolean("loggedIn", false);
    }

    public void setLoginFailed(boolean value) {
        write("loginFailed", value);
    }

    public boolean isLoginInProgress() {
        return readBoolean("loginInProgress", false);
    }

    public int getLoginState() {
        return readInt("loginState", 0);
    }

    public int getLoginType() {
        return readInt("loginType", 0);
    }

    public void setLogoutInProgress(boolean value) {
        logoutInProgress = value;
    }

    public boolean isManualLoggedOut() {
        return readBoolean("manualLoggedOut", false);
    }

    /** The attachment size limit the server's configuration set (GlobalSettingsAgent). */
    public int getMaxAttachmentBytes() {
        return GlobalSettingsAgent.getInstance().getMaxAttachmentSize();
    }

    public int getMaxVideoFileSize() {
        return readInt("maxVideoFileSize", 0);
    }

    public static boolean isMcpttEnabled() {
        return readBoolean("mcpttEnabled", false);
    }

    public boolean isMissedCall() {
        return readBoolean("missedCall", false);
    }

    public static boolean isModernCameraSupported() {
        return readBoolean("modernCameraSupported", false);
    }

    public boolean isNetworkAvailable() {
        return readBoolean("networkAvailable", false);
    }

    public int getNetworkType() {
        return readInt("networkType", 0);
    }

    public void setNetworkUp(boolean value) {
        write("networkUp", value);
    }

    public static void setNotificationCancelled(boolean value) {
        write("notificationCancelled", value);
    }

    public static String getNotificationConfig() {
        return readString("notificationConfig", "");
    }

    public static boolean isNotificationPending() {
        return readBoolean("notificationPending", false);
    }

    public static void setOidcAuthCode(String value) {
        write("oidcAuthCode", value);
    }

    public static void setOidcAuthMsgId(long value) {
        write("oidcAuthMsgId", value);
    }

    public void setOidcAuthPending(boolean value) {
        oidcAuthPending = value;
    }

    public static void setOidcLoginPending(boolean value) {
        oidcLoginPending = value;
    }

    public static void setOidcRedirectUri(String value) {
        write("oidcRedirectUri", value);
    }

    public static void setOidcRequestUri(String value) {
        write("oidcRequestUri", value);
    }

    public static void setOidcScreenActive(boolean value) {
        oidcScreenActive = value;
    }

    public static boolean isOnHold() {
        return readBoolean("onHold", false);
    }

    public String getOriginalPath() {
        return readString("originalPath", "");
    }

    public boolean isOutgoingCall() {
        return readBoolean("outgoingCall", false);
    }

    public boolean isPending() {
        return readBoolean("pending", false);
    }

    public static String getPendingAlias() {
        return readString("pendingAlias", "");
    }

    public static boolean hasPendingCall() {
        return readBoolean("pendingCall", false);
    }

    public static boolean isPendingCall() {
        return readBoolean("pendingCall", false);
    }

    public boolean hasPendingGalleryVideo() {
        return readBoolean("pendingGalleryVideo", false);
    }

    public static void setPendingMessages(JSONArray value) {
        pendingMessages = value;
    }

    public static String getPendingOpcode() {
        return readString("pendingOpcode", "");
    }

    public String getPendingPath() {
        return readString("pendingPath", "");
    }

    public boolean isPeriodicLocationEnabled() {
        return readBoolean("periodicLocationEnabled", false);
    }

    public void setPeriodicLocationEnabled(boolean value) {
        write("periodicLocationEnabled", value);
    }

    public void setPermissionFlag(boolean value) {
        permissionFlag = value;
    }

    public static boolean isPlainEndKeyEnabled() {
        return readBoolean("plainEndKeyEnabled", false);
    }

    /** The video views may be shown while a video call is set up (outgoing or incoming). */
    public boolean isPlatformViewAllowed() {
        return AppState.outgoingVideoCallData != null || AppState.incomingVideoCallData != null;
    }

    public static boolean isPostCallPresent() {
        return readBoolean("postCallPresent", false);
    }

    public static boolean isPreAlarmSuppressed() {
        return readBoolean("preAlarmSuppressed", false);
    }

    public void setPreviewActive(boolean value) {
        previewActive = value;
    }

    public String getPreviewData() {
        return readString("previewData", "");
    }

    public boolean hasProcessedMedia() {
        return readBoolean("processedMedia", false);
    }

    public void setProcessing(boolean value) {
        write("processing", value);
    }

    public static boolean isPttBusy() {
        return readBoolean("pttBusy", false);
    }

    public static boolean isPttCallActive() {
        return readBoolean("pttCallActive", false);
    }

    public static boolean isPtxEnabled() {
        return readBoolean("ptxEnabled", false);
    }

    public static boolean isPtxSuppressed() {
        return readBoolean("ptxSuppressed", false);
    }

    public boolean isReadPhoneStateDialogShown() {
        return readBoolean("readPhoneStateDialogShown", false);
    }

    public static boolean isRecorderBusy() {
        return recorderBusy;
    }

    public static void setRecorderBusy(boolean value) {
        recorderBusy = value;
    }

    /** The recorder's own flag, which AudioPlayer sets when recording starts and clears when it stops. */
    public static boolean isRecorderStarted() {
        return CallStateManager.getInstance().isPtxRecordingStarted();
    }

    public static boolean isRegistered() {
        return readBoolean("registered", false);
    }

    public boolean isRegisteredState() {
        return isRegistered();
    }

    public static void setResourceCleanupStarted(boolean value) {
        resourceCleanupStarted = value;
    }

    public void setRestartInProgress(boolean value) {
        restartInProgress = value;
    }

    public boolean isRestartPending() {
        return restartPending;
    }

    public void setRestartPending(boolean value) {
        restartPending = value;
    }

    public static boolean isRestrictBackgroundCheckEnabled() {
        return readBoolean("restrictBackgroundCheckEnabled", false);
    }

    public boolean isRinging() {
        return readBoolean("ringing", false);
    }

    public boolean isRoamingEnabled() {
        return readBoolean("roamingEnabled", false);
    }

    public void setRoamingState(boolean value) {
        roamingState = value;
    }

    public boolean isSecondaryMode() {
        return readBoolean("secondaryMode", false);
    }

    public boolean isSendDuringCallAllowed() {
        return readBoolean("sendDuringCallAllowed", false);
    }

    public boolean isServerConnected() {
        return readBoolean("serverConnected", false);
    }

    public static void setServiceClass(Class<?> value) {
        serviceClass = value;
    }

    public void setServiceStarted(boolean value) {
        serviceStarted = value;
    }

    public boolean isServiceStartedDuringCrash() {
        return serviceStartedDuringCrash;
    }

    public void setServiceStartedDuringCrash(boolean value) {
        serviceStartedDuringCrash = value;
    }

    public String getSessionId() {
        return readString("sessionId", "");
    }

    public static boolean isSilentMode() {
        return readBoolean("silentMode", false);
    }

    public int getSimState() {
        return readInt("simState", 0);
    }

    public static String getSpeechEngine() {
        return readString("speechEngine", "");
    }

    public static boolean hasSubLcd() {
        return readBoolean("subLcd", false);
    }

    public static void setSubLcdVisible(boolean value) {
        subLcdVisible = value;
    }

    public void setSyncInProgress(boolean value) {
        syncInProgress = value;
    }

    public boolean isTimeZoneEnabled() {
        return readBoolean("timeZoneEnabled", false);
    }

    public static void setTonePlayed(boolean value) {
        write("tonePlayed", value);
    }

    public static void setTrimmerOpen(boolean value) {
        write("trimmerOpen", value);
    }

    public static void setUiReady(boolean value) {
        write("uiReady", value);
    }

    public boolean isUiReadyBroadcastPending() {
        return uiReadyBroadcastPending;
    }

    public void setUiReadyBroadcastPending(boolean value) {
        uiReadyBroadcastPending = value;
    }

    public boolean isUseWifiEnabled() {
        return readBoolean("usewifikey", false);
    }

    public boolean isVideoCallActive() {
        return readBoolean("videoCallActive", false);
    }

    public static boolean isVideoCallSupported() {
        return readBoolean("videoCallSupported", false);
    }

    public boolean isVideoFromCamera() {
        return readBoolean("videoFromCamera", false);
    }

    public JSONObject getVideoJson() {
        return readJSONObject("videoObject");
    }

    public String getVideoKey() {
        return readString("videoKey", "");
    }

    public void setVideoObject(JSONObject value) {
        write("videoObject", value.toString());
    }

    public void setVideoPreviewVisible(boolean value) {
        videoPreviewVisible = value;
    }

    public static void setVideoRequested(boolean value) {
        write("videoRequested", value);
    }

    public void setVideoSelected(boolean value) {
        write("videoSelected", value);
    }

    public void setVideoSending(boolean value) {
        write("videoSending", value);
    }

    public void applyApnConfig() {
        GlobalSettingsAgent.getInstance().loadDedicatedTrafficConfig();
    }

    public void clearPending() {
        write("pending", false);
    }

    public void clearPendingGalleryVideo() {
        write("pendingGalleryVideo", false);
    }

    /** Deletes a cached file or folder with everything below it. */
    public void deleteCache(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteCache(child);
            }
        }
        file.delete();
    }

    /**
     * Starts the service again if it went away after it started in this process (it registers its
     * class then, setServiceClass); a service that was never started, as after a boot, is left to
     * the boot handling, which decides by the autostart setting. Starting a running service only
     * delivers another start request.
     */
    public static void ensureServiceRunning(Class<?> serviceClass) {
        if (AppPreferences.serviceClass == null) {
            return;
        }
        Context context = appContext != null ? appContext : DroidApiManager.getContext();
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (Exception e) {
            Log.w("AppPreferences", "ensureServiceRunning failed: " + e);
        }
    }

    /** Title of the presence notification: the app's name. */
    public String getPresenceTitle(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PtxCounter getPtxCounter() {
        return ptxCounter;
    }

    /** Login state values of getLoginState. */
    public static int getStateLoggedIn() {
        return 1;
    }

    public static int getStateLoggedOut() {
        return 0;
    }

    /** The file name part of a content or file URI. */
    public static String getUri(Uri uri) {
        return uri.getLastPathSegment();
    }

    /** Takes the app context the preferences are opened with. */
    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Writes the defaults of the settings that have never been stored. */
    public void initDefaults() {
        try {
            if (!prefs().contains("timeZoneEnabled")) {
                write("timeZoneEnabled", true);
            }
        } catch (Exception e) {
            Log.w("AppPreferences", "initDefaults failed: " + e);
        }
    }

    /** Only the app itself and the packages listed in the stored allowed callers may start calls. */
    public boolean isCallerAllowed(String packageName) {
        if (packageName == null) {
            return false;
        }
        if (appContext != null && packageName.equals(appContext.getPackageName())) {
            return true;
        }
        for (String allowed : readString("allowedCallers", "").split(",")) {
            if (allowed.trim().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** As SettingsManager.isSessionActive: the settings have been initialized. */
    public boolean isSessionActive() {
        return GlobalSettingsAgent.getSingleton().isInitialized();
    }

    /** Brings the stored roaming state back into the settings after a restart. */
    public void loadPreferences() {
        GlobalSettingsAgent.getInstance().setRoamingState(isRoamingEnabled(), false);
    }

    public String normalizeNumber(String number) {
        return number == null ? null : PhoneNumberUtils.normalizeNumber(number);
    }

    /** Opens the document at the path in data[0] in a viewer for its type. */
    public void openDocumentReader(JSONArray data) {
        String path = data.optString(0);
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase(Locale.US));
        openWithViewer(path, type == null ? "*/*" : type);
    }

    private void openWithViewer(String path, String type) {
        Context context = appContext != null ? appContext : DroidApiManager.getContext();
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("AppPreferences", "no viewer for " + path + ": " + e);
        }
    }

    /** Opens the video at the path in data[0] in the device's player. */
    public void openNativeVideoPlayer(JSONArray data) {
        openWithViewer(data.optString(0), "video/*");
    }

    /**
     * Reads the APN framework file (assets/kn_up_apn_framework.xml, through CallManager) and the
     * APN configuration for the current roaming state; force reads it again.
     */
    public void parseApnConfig(boolean force) {
        if (force || !isApnConfigParsed()) {
            CallManager.getInstance().parseCustomFileXml(true);
            setApnConfigParsed(true);
        }
    }

    /** A new service session starts with no pending work left from the previous one. */
    public void resetSession() {
        clearPending();
        clearPendingGalleryVideo();
        ptxCounter = new PtxCounter();
        // The engine of a new session has not finished its init yet.
        setCdeInitDone(false);
    }

    /** Forgets the video that was being prepared. */
    public void resetVideoInfo() {
        write("videoJson", "");
        write("videoKey", "");
        write("videoObject", new JSONObject().toString());
    }

    /** Saves the picture as PNG in the app's files; the file path, or null when it fails. */
    public String saveBitmap(Bitmap bitmap, String name) {
        Context context = appContext != null ? appContext : DroidApiManager.getContext();
        File file = new File(context.getFilesDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            Log.w("AppPreferences", "saveBitmap failed: " + e);
            return null;
        }
    }

    public static void saveLedKeyboardInfo(JSONObject info) {
        write("ledKeyboardInfo", info.toString());
    }

    /** Stores the roaming state; with apply set, the APN configuration follows it. */
    public void setRoamingEnabled(boolean roaming, boolean apply) {
        write("roamingEnabled", roaming);
        GlobalSettingsAgent.getInstance().setRoamingState(roaming, apply);
    }

}
