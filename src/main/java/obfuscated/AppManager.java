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

    /** The current call's id as the calls manager takes it, or null while no call is up. */
    private static String currentCallId() {
        CallsHandler calls = CallsHandler.getInstance();
        return calls.isCallActive() ? Long.toString(calls.getCurrentCallId()) : null;
    }

    /** Opens the URI in the app that views it, from the current activity or the app's context. */
    private static void view(Uri uri) {
        if (uri == null) {
            return;
        }
        Activity activity = ActivityTracker.getCurrentActivity();
        Context context = activity != null ? activity : ActivityTracker.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            LogHelper.logFormatted(TAG, "no app views " + uri);
        }
    }

    /**
     * Deletes an avatar picture by its name (the avatar id): the file AppPreferences.saveBitmap
     * wrote in the app's files, and the copy named &lt;id&gt;.png in the private path.
     */
    private static void deleteAvatarFile(String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        Context context = ActivityTracker.getContext();
        if (context != null) {
            new File(context.getFilesDir(), name).delete();
        }
        String privatePath = GlobalSettingsAgent.getInstance().getPrivatePath();
        if (privatePath != null && !privatePath.isEmpty()) {
            new File(privatePath + name + ".png").delete();
        }
    }

    private static final String TAG = "AppManager";
    public static boolean accessoryEnabled;
    private Set activeReasons;
    private boolean activityActive;
    private boolean activityPaused;
    private boolean allPermissionGranted;
    public static Context appContext;
    private static String appName;
    private boolean appStarted;
    private boolean appVisible;
    private Object cachedInstance;
    private boolean callScreenActive;
    private Uri cameraImageUri;
    private boolean canOverlayRequested;
    private Uri contentUri;
    private int currentIndex;
    private boolean deviceCameraActive;
    private boolean deviceGalleryActive;
    private boolean dialogShowing;
    public static boolean dmStringAvailable;
    private static boolean featureThreeSupported;
    private static boolean g736FeatureEnabled;
    private static boolean g736FeatureForced;
    private boolean galleryPickerActive;
    private static boolean gsmMonitorActive;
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
    private boolean softKeyboardActive;
    private String statusText;
    private boolean tempAvatarImageActive;
    private String tempAvatarUri;
    private boolean uiVisible;
    private boolean videoSessionActive;
    private boolean webDebugEnabled;
    private WebView webView;

    /** Asks the engine for the floor of the call that is up (the audio route stays as it is). */
    public void acquireFloor2(boolean released, int routing) {
        String callId = currentCallId();
        if (callId != null) {
            com.fenmezo.calls.CallsManager.getSingletonObject().acquireFloor(callId);
        }
    }
    /** Writes the changed settings (changedKeys, their names) with their values from settings to the app's preferences. */
    public void addPendingItems(Object changedKeys, Map settings) {
        Context context = ActivityTracker.getContext();
        if (context == null || !(changedKeys instanceof java.util.Collection) || settings == null) {
            return;
        }
        android.content.SharedPreferences.Editor editor = PrefsHelper.getPreferences(context,
                context.getPackageName() + "_preferences_new").edit();
        for (Object key : (java.util.Collection) changedKeys) {
            String pref = String.valueOf(key);
            Object value = settings.get(key);
            if (value == null) {
                editor.remove(pref);
            } else if (value instanceof Boolean) {
                editor.putBoolean(pref, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(pref, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(pref, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(pref, (Float) value);
            } else {
                editor.putString(pref, value.toString());
            }
        }
        editor.apply();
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
    /** Deletes the avatar picture the UI held for the given name (avatar id). */
    public void clearTempImage(String avatarId) {
        deleteAvatarFile(avatarId);
    }
    public void clearWindowFlags() {
        onWindow(SHOW_FLAGS, false);
    }
    /** Closes the app as exitApp does. */
    public void closeApp(boolean showDialog) {
        exitApp(showDialog);
    }
    public void closeOpenDialogs() {
        openDialogsActive = false;
    }
    /** After the engine shut down: the platform's broadcasts go and the app counts as not initialized. */
    public void deInitializePlatform() {
        DroidApiManager.getInstance().unregisterBroadcasts();
        initialized = false;
    }
    /** Deletes the avatar picture of a deleted contact (named by its avatar id). */
    public void deleteAvatar(String avatarId) {
        deleteAvatarFile(avatarId);
    }
    /** Deletes the media store entries with the given title. */
    public void deleteMediaByTitle(String title) {
        Context context = ActivityTracker.getContext();
        if (context == null || title == null) {
            return;
        }
        try {
            context.getContentResolver().delete(android.provider.MediaStore.Files.getContentUri("external"),
                    android.provider.MediaStore.MediaColumns.TITLE + "=?", new String[]{title});
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "deleteMediaByTitle " + e.getMessage());
        }
    }
    public void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            ClientApiBridge.Holder.getInstance().deleteRecursive(file);
        }
    }
    /** Deletes the temporary avatar picture, a file or a content URI. */
    public void deleteTempAvatarImage() {
        String uri = tempAvatarUri;
        if (uri == null || uri.isEmpty()) {
            return;
        }
        tempAvatarUri = null;
        Uri parsed = Uri.parse(uri);
        if ("content".equals(parsed.getScheme())) {
            Context context = ActivityTracker.getContext();
            if (context != null) {
                context.getContentResolver().delete(parsed, null, null);
            }
        } else {
            new File(parsed.getPath() != null ? parsed.getPath() : uri).delete();
        }
    }
    /** The activity is going away (swipe kill): its window flags are cleared and the app no longer counts as started. */
    public void destroy() {
        clearWindowFlags();
        appStarted = false;
        appVisible = false;
        activityPaused = false;
    }
    public void enableHardwareAcceleration() {
        hardwareAccelerationActive = true;
    }
    /** The main service, which the launcher's closeApp stops as well. */
    static final String MAIN_SERVICE = "com.evtara.ptt.PTTApplicationService";

    /** Closes the app as the launcher's closeApp does: the main service stops and the task ends. Every caller passes false (no dialog). */
    public void exitApp(boolean showDialog) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.stopService(new Intent().setClassName(activity, MAIN_SERVICE));
            activity.finishAndRemoveTask();
        }
    }
    public void finishActivity() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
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
    /** Reads the user agent of the launcher's web view (the system default without one); getName hands it out. */
    public void getWebViewUserAgent() {
        WebView view = PttManager.Companion.getInstance().getSharedWebView();
        if (view != null) {
            name = view.getSettings().getUserAgentString();
        } else if (ActivityTracker.getContext() != null) {
            name = android.webkit.WebSettings.getDefaultUserAgent(ActivityTracker.getContext());
        }
    }
    /** Shows the URI in its viewer; without a network there is nothing to show. */
    public void handleDisplayUri(Uri uri, boolean networkAvailable) {
        if (!networkAvailable) {
            LogHelper.logFormatted(TAG, "no network, not showing " + uri);
            return;
        }
        view(uri);
    }
    /** Hands a headset key intent to the launcher as a local broadcast. */
    public void handleMediaButtonEvent(Intent intent) {
        Context context = ActivityTracker.getContext();
        if (context != null && intent != null) {
            BroadcastUtil.sendLocalBroadcast(context, intent);
        }
    }
    /** A key of a non-touch device: pressed asks for the floor path, released lets it go. */
    public void handleNonTouchKeyEvent(Object keyEvent) {
        if (keyEvent instanceof android.view.KeyEvent) {
            boolean keyDown = ((android.view.KeyEvent) keyEvent).getAction() == android.view.KeyEvent.ACTION_DOWN;
            PttEventDispatcher.getInstance().handleNonTouchFloor(keyDown, GlobalSettingsAgent.pttActive);
        }
    }
    /** The PTT key action the key handling takes a key event under. */
    private static final String PTT_BUTTON_ACTION = "com.fenmezo.intent.action.PTT_BUTTON";

    /** A PTT key event goes to the PTT key handling when addEvent asks for it; true when it was handed on. */
    public boolean handlePttKeyEvent(Object keyEvent, boolean addEvent) {
        if (!addEvent || !(keyEvent instanceof android.view.KeyEvent)) {
            return false;
        }
        PttKeyHandler.getInstance().handleKeyIntent(ActivityTracker.getContext(), null, PTT_BUTTON_ACTION,
                (android.view.KeyEvent) keyEvent);
        return true;
    }
    public void handleUri(Uri uri) {
        view(uri);
    }
    public void hideSoftKeyboard() {
        softKeyboardActive = false;
    }
    /** The application starts: its context and name are kept. */
    public void init(Context context, Application application) {
        appContext = context;
        if (application != null) {
            appName = String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        }
        initialized = true;
    }
    public void initManagers() {
        managersActive = true;
    }
    /** The launcher activity is created: the app has started. */
    public void initialize(Application application, Activity activity) {
        if (appContext == null && application != null) {
            appContext = application;
        }
        appStarted = true;
        initialized = true;
    }
    public boolean isActivityPaused() {
        return activityPaused;
    }
    public boolean isAllPermissionGranted() {
        return allPermissionGranted;
    }
    public boolean isAppStarted() {
        return appStarted;
    }
    public boolean isAppVisible() {
        return appVisible;
    }
    public boolean isCallInProgress() {
        return CallStateManager.getInstance().isActiveCall();
    }
    public boolean isDialogShowing() {
        return dialogShowing;
    }
    public boolean isDrxUnsupported() {
        return AppInitManager.getInstance().isNonDrxDevice();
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
        onWindow(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, true);
    }
    public void killAppService() {
        AppInitManager.getInstance().killAppService();
    }
    /** Brings the launcher, which holds the call's floor screen, to the front. */
    public void launchFloorScreen() {
        ActivityTracker.getInstance().showCallScreen();
    }
    public void lockOrientation() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }
    public void moveTaskToBack() {
        moveToBack();
    }
    public void moveToBack() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
    /** An alert is shown: it comes over the lock screen and turns the screen on. */
    public void notifyAlert() {
        addWindowFlags();
    }
    /** Nothing plays any more: the screen need not stay on. */
    public void onIdle() {
        clearScreenOn();
    }
    /** The activity is back in front. */
    public void onResumeActions() {
        resumed = true;
        activityPaused = false;
        appVisible = true;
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
    /** An activity is about to be finished: the call's window flags go. */
    public void prepareForFinish() {
        clearWindowFlags();
    }
    /** An incoming call on a small screen: it comes over the lock screen and turns the screen on. */
    public void prepareForIncomingCall() {
        addWindowFlags();
    }
    /** The call screen shows the call state anew. */
    public void refreshCallState() {
        CallUiHandler handler = LifecycleApiBridge.InstanceHolder.getInstance().getCallUiHandler();
        if (handler != null) {
            handler.refreshCallUi();
        }
    }
    /** Releases the floor of the call that is up. */
    public void releaseFloor2(int audioMode) {
        String callId = currentCallId();
        if (callId != null) {
            com.fenmezo.calls.CallsManager.getSingletonObject().releaseFloor(callId);
        }
    }
    public void releaseVideoSession() {
        videoSessionActive = false;
    }
    /** Asks the user for the permission from the current activity, unless it is granted. */
    public void requestPermission(String permission, int requestCode) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null || androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
    public void resetActivity() {
        activityActive = false;
    }
    public void resetWindowFlags() {
        onWindow(SHOW_FLAGS, false);
    }
    public void restartApp(boolean bringToForeground, int delayMs) {
        Context context = ActivityTracker.getContext();
        Intent intent = new Intent(RESTART_ACTION)
                .setClassName(context, RESTART_RECEIVER)
                .putExtra("bringapptoforgound", bringToForeground);
        PendingIntent pending = PendingIntent.getBroadcast(context, RESTART_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, pending);
    }
    /** Saves the picture (a screenshot) as PNG in the gallery; getContentUri hands out its entry. */
    public void saveGalleryImage(Object image) {
        Context context = ActivityTracker.getContext();
        if (!(image instanceof android.graphics.Bitmap) || context == null) {
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            ((android.graphics.Bitmap) image).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            contentUri = uri;
        } catch (Exception e) {
            LogHelper.logFormatted(TAG, "saveGalleryImage " + e.getMessage());
        }
    }
    public void setCanOverlayRequested(boolean value) {
        this.canOverlayRequested = value;
    }
    public void setCurrentIndex(int value) {
        this.currentIndex = value;
    }
    public void setLastScreenName(String value) {
        this.lastScreenName = value;
    }
    public void setLastUri(String value) {
        this.lastUri = value;
    }
    public static void setPendingAction(String value) {
        pendingAction = value;
    }
    public void setPocAlertShown(boolean value) {
        this.pocAlertShown = value;
    }
    public void setPortraitOrientation() {
        portraitOrientationActive = true;
    }
    public void setResumed(boolean value) {
        this.resumed = value;
    }
    public void setScreenOnFlag(boolean value) {
        onWindow(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, value);
    }
    public void setWebDebugEnabled(boolean value) {
        this.webDebugEnabled = value;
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
    public void taskOnCreate() {
        AppInitManager.getInstance().taskOnCreate();
    }

}
