package obfuscated;

import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.app.PendingIntent;
import android.app.AlarmManager;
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

public class AppManager {
    private static AppManager sInstance;

    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    /** The restart alarm: AppRestartAlarmReceivcer restarts the app's services on it. */
    static final String RESTART_ACTION = "com.evtara.ptt.action.restart_app";
    static final String RESTART_RECEIVER = "com.evtara.ptt.receivers.AppRestartAlarmReceivcer";
    private static final int RESTART_REQUEST_CODE = 0x5254;

    /** What a call shows over the lock screen with: shown when locked, screen turned and kept on. */
    private static final int SHOW_FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

    /** Adds or clears window flags of the current activity, on its UI thread. */
    private static void onWindow(final int flags, final boolean add) {
        final Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (add) {
                    activity.getWindow().addFlags(flags);
                } else {
                    activity.getWindow().clearFlags(flags);
                }
            }
        });
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    public static boolean accessoryEnabled;
    private Set activeReasons;
    private boolean activityActive;
    private boolean activityPaused;
    private boolean allPermissionGranted2;
    private boolean appActive;
    public static Context appContext;
    private static String appName;
    private boolean appStarted;
    private boolean appVisible;
    private Object cachedInstance;
    private boolean callInProgress;
    private boolean callScreenActive;
    private Uri cameraImageUri;
    private boolean canOverlayRequested;
    private Uri contentUri;
    private int currentIndex;
    private boolean deviceCameraActive;
    private boolean deviceGalleryActive;
    private boolean dialogShowing;
    public static boolean dmStringAvailable;
    private boolean drxUnsupported;
    private static boolean featureThreeSupported;
    private boolean floor2Active;
    private static boolean g736FeatureEnabled;
    private static boolean g736FeatureForced;
    private boolean galleryPickerActive;
    private static boolean gsmMonitorActive;
    private boolean handlePttKeyEvent;
    private boolean hardwareAccelerationActive;
    public static boolean initialized;
    private String lastScreenName;
    private String lastUri;
    private boolean managersActive;
    private String name;
    private boolean openDialogsActive;
    private boolean pauseResumeDelayActive;
    private static String pendingAction;
    private boolean platform;
    private boolean pocAlertShown;
    private boolean portraitOrientationActive;
    public static boolean realwearModeEnabled;
    private boolean recordingActive;
    private boolean registered;
    private boolean resumed;
    private boolean secondaryUiActive;
    private boolean softKeyboard2Active;
    private String statusText;
    private boolean tempAvatarImageActive;
    private String tempAvatarUri;
    private boolean tempImageActive;
    private boolean uiVisible;
    private boolean videoSessionActive;
    private boolean webDebugEnabled;
    private WebView webView;

    public void acquireFloor2(boolean arg0, int arg1) {
        floor2Active = true;
        CALLS.put("acquireFloor2", new Object[]{arg0, arg1});
    }
    public void addPendingItems(Object arg0, Map arg1) {
        CALLS.put("addPendingItems", new Object[]{arg0, arg1});
    }
    public void addWindowFlags() {
        onWindow(SHOW_FLAGS, true);
    }
    public void clearNotifications() {
        NotificationManager nm = (NotificationManager) ActivityTracker.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
    public void clearScreenOn() {
        onWindow(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, false);
    }
    public void clearTempAvatarImage() {
        tempAvatarImageActive = false;
    }
    public void clearTempImage(String arg0) {
        tempImageActive = false;
        CALLS.put("clearTempImage", new Object[]{arg0});
    }
    public void clearWindowFlags() {
        onWindow(SHOW_FLAGS, false);
    }
    public void closeApp(boolean arg0) {
        appActive = false;
        CALLS.put("closeApp", new Object[]{arg0});
    }
    public void closeOpenDialogs() {
        openDialogsActive = false;
    }
    public void deInitializePlatform() {
        CALLS.put("deInitializePlatform", new Object[]{});
    }
    public void deleteAvatar(String arg0) {
        CALLS.put("deleteAvatar", new Object[]{arg0});
    }
    public void deleteMediaByTitle(String arg0) {
        CALLS.put("deleteMediaByTitle", new Object[]{arg0});
    }
    public void deleteRecursively2(File arg0) {
        CALLS.put("deleteRecursively2", new Object[]{arg0});
    }
    public void deleteTempAvatarImage() {
        CALLS.put("deleteTempAvatarImage", new Object[]{});
    }
    public void destroy() {
        CALLS.put("destroy", new Object[]{});
    }
    public void enableHardwareAcceleration() {
        hardwareAccelerationActive = true;
    }
    /** The main service, which the launcher's closeApp stops as well. */
    static final String MAIN_SERVICE = "com.evtara.ptt.PTTApplicationService";

    /** Closes the app as the launcher's closeApp does: the main service stops and the task ends. Every caller passes false (no dialog). */
    public void exitApp(boolean arg0) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.stopService(new Intent().setClassName(activity, MAIN_SERVICE));
            activity.finishAndRemoveTask();
        }
    }
    public void finishActivity() {
        CALLS.put("finishActivity", new Object[]{});
    }
    public Set getActiveReasons() {
        return activeReasons;
    }
    public static String getAppName() {
        return appName;
    }
    public Object getCachedInstance() {
        return cachedInstance;
    }
    public Uri getCameraImageUri() {
        return cameraImageUri;
    }
    public Uri getContentUri() {
        return contentUri;
    }
    public String getName() {
        return name;
    }
    public String getStatusText() {
        return statusText;
    }
    public String getTempAvatarUri() {
        return tempAvatarUri;
    }
    public WebView getWebView() {
        return webView;
    }
    public void getWebViewUserAgent() {
        CALLS.put("getWebViewUserAgent", new Object[]{});
    }
    public void handleDisplayUri(Uri arg0, boolean arg1) {
        CALLS.put("handleDisplayUri", new Object[]{arg0, arg1});
    }
    public void handleMediaButtonEvent(Intent arg0) {
        CALLS.put("handleMediaButtonEvent", new Object[]{arg0});
    }
    public void handleNonTouchKeyEvent(Object arg0) {
        CALLS.put("handleNonTouchKeyEvent", new Object[]{arg0});
    }
    public boolean handlePttKeyEvent(Object arg0, boolean arg1) {
        CALLS.put("handlePttKeyEvent", new Object[]{arg0, arg1});
        return handlePttKeyEvent;
    }
    public void handleUri(Uri arg0) {
        CALLS.put("handleUri", new Object[]{arg0});
    }
    public void hideSoftKeyboard2() {
        softKeyboard2Active = false;
    }
    public void init(Context arg0, Application arg1) {
        initialized = true;
        CALLS.put("init", new Object[]{arg0, arg1});
    }
    public void initManagers() {
        managersActive = true;
    }
    public void initialize(Application arg0, Activity arg1) {
        initialized = true;
        CALLS.put("initialize", new Object[]{arg0, arg1});
    }
    public boolean isActivityPaused() {
        return activityPaused;
    }
    public boolean isAllPermissionGranted2() {
        return allPermissionGranted2;
    }
    public boolean isAppStarted() {
        return appStarted;
    }
    public boolean isAppVisible() {
        return appVisible;
    }
    public boolean isCallInProgress() {
        return callInProgress;
    }
    public boolean isDialogShowing() {
        return dialogShowing;
    }
    public boolean isDrxUnsupported() {
        return drxUnsupported;
    }
    public static boolean isFeatureThreeSupported() {
        return featureThreeSupported;
    }
    public static boolean isG736FeatureEnabled() {
        return g736FeatureEnabled;
    }
    public static boolean isG736FeatureForced() {
        return g736FeatureForced;
    }
    public boolean isLoggedIn() {
        return AppContext.getInstance().getLoginState() == AppContext.LOGGED_IN;
    }
    public boolean isPlatform() {
        return platform;
    }
    public boolean isRegistered() {
        return registered;
    }
    public boolean isScreenInteractive() {
        return AmbientManager.getInstance().isActive();
    }
    public boolean isUiVisible() {
        return uiVisible;
    }
    public void keepScreenOn() {
        CALLS.put("keepScreenOn", new Object[]{});
    }
    public void killAppService() {
        CALLS.put("killAppService", new Object[]{});
    }
    public void launchFloorScreen() {
        CALLS.put("launchFloorScreen", new Object[]{});
    }
    public void lockOrientation() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }
    public void moveTaskToBack() {
        CALLS.put("moveTaskToBack", new Object[]{});
    }
    public void moveToBack() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
    public void notifyAlert() {
        CALLS.put("notifyAlert", new Object[]{});
    }
    public void onIdle() {
        CALLS.put("onIdle", new Object[]{});
    }
    public void onResumeActions() {
        CALLS.put("onResumeActions", new Object[]{});
    }
    public void openDeviceCamera() {
        deviceCameraActive = true;
    }
    public void openDeviceGallery() {
        deviceGalleryActive = true;
    }
    public void openGalleryPicker() {
        galleryPickerActive = true;
    }
    public void prepareForFinish() {
        CALLS.put("prepareForFinish", new Object[]{});
    }
    public void prepareForIncomingCall() {
        CALLS.put("prepareForIncomingCall", new Object[]{});
    }
    public void refreshCallState() {
        CALLS.put("refreshCallState", new Object[]{});
    }
    public void releaseFloor2(int arg0) {
        floor2Active = false;
        CALLS.put("releaseFloor2", new Object[]{arg0});
    }
    public void releaseVideoSession() {
        videoSessionActive = false;
    }
    public void requestPermission(String arg0, int arg1) {
        CALLS.put("requestPermission", new Object[]{arg0, arg1});
    }
    public void resetActivity() {
        activityActive = false;
    }
    public void resetWindowFlags() {
        onWindow(SHOW_FLAGS, false);
    }
    public void restartApp(boolean arg0, int arg1) {
        Context context = ActivityTracker.getContext();
        Intent intent = new Intent(RESTART_ACTION)
                .setClassName(context, RESTART_RECEIVER)
                .putExtra("bringapptoforgound", arg0);
        PendingIntent pending = PendingIntent.getBroadcast(context, RESTART_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + arg1, pending);
    }
    public void saveGalleryImage(Object arg0) {
        CALLS.put("saveGalleryImage", new Object[]{arg0});
    }
    public void setCanOverlayRequested(boolean arg0) {
        this.canOverlayRequested = arg0;
    }
    public void setCurrentIndex(int arg0) {
        this.currentIndex = arg0;
    }
    public void setLastScreenName(String arg0) {
        this.lastScreenName = arg0;
    }
    public void setLastUri(String arg0) {
        this.lastUri = arg0;
    }
    public static void setPendingAction(String arg0) {
        pendingAction = arg0;
    }
    public void setPocAlertShown(boolean arg0) {
        this.pocAlertShown = arg0;
    }
    public void setPortraitOrientation() {
        portraitOrientationActive = true;
    }
    public void setResumed(boolean arg0) {
        this.resumed = arg0;
    }
    public void setScreenOnFlag(boolean arg0) {
        onWindow(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, arg0);
    }
    public void setWebDebugEnabled(boolean arg0) {
        this.webDebugEnabled = arg0;
    }
    public void showCallScreen() {
        callScreenActive = true;
    }
    public static void startGsmMonitor() {
        gsmMonitorActive = true;
    }
    public void startPauseResumeDelay() {
        pauseResumeDelayActive = true;
    }
    public void stopRecording() {
        recordingActive = false;
    }
    public void stopSecondaryUi() {
        secondaryUiActive = false;
    }
    public void taskOnCreate2() {
        CALLS.put("taskOnCreate2", new Object[]{});
    }

}
