/*
 * Forwards activity lifecycle calls, screen broadcasts and UI requests to the app's singleton
 * managers such as AppManager, CallManager, APIAgent, PttManager and SettingsManager; its own
 * instance state is only a service-launch flag and one shared login WebView. Most public methods
 * are one-line calls into those managers. The heavier paths read and write static flags in
 * GlobalSettingsAgent and FeatureFlags2: onScreenReceived updates screen, audio routing and
 * sub-display state, applyOverlayFlags sets the overlay switch and window flags, and onCreateState
 * marks a restart that resetWindowFlagsAfterRestart later depends on. The current activity lives
 * in APIAgent, set by onActivityCreated or prepareActivity and cleared by onSwipeKill.
 */
package obfuscated;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.fenmezo.mcvideo.KodCamera2;
import com.fenmezo.platform.IDMValidationMgr;

import java.io.File;
import java.util.HashSet;
import java.util.Map;

public class LifeCycleDelegator {


    /**
     * Log tag used by every message this class writes.
     */
    public static String TAG = "CCFActivityLifeCycleAPIDelegator";
    public static LifeCycleDelegator instance;

    /**
     * Creates the delegator on first call and returns the same one afterwards; onScreenReceived
     * also reaches stopMediaPlayback through it.
     */
    public static LifeCycleDelegator getInstance() {

        if (instance == null) {
            instance = new LifeCycleDelegator();
        }
        return instance;
    }

    /**
     * Logs, then asks the system KeyguardManager; the result is true while the keyguard is
     * showing, and context must not be null.
     */
    public static boolean isKeyguardLocked(Context context) {
        LogHelper.logFormatted(TAG, "----------------ManageKeyguard initialize---------------");
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * Acts only when all three hold: PTX busy, a call ongoing and Bluetooth audio ready; clearing
     * ptxBusy afterwards means a second call does nothing until setWindowFlag sets it again.
     */
    public void releaseWakeLockIfNeeded() {
        if (CallStateManager.getInstance().ptxBusy
                && GlobalSettingsAgent.callOngoing
                && AudioUtils.isBtAudioReady()) {
            AppManager.getInstance().moveToBack();
            CallStateManager.getInstance().setPtxBusy(false);
        }
    }

    public void setVolumeLevel(int currentVolume) {
        AppManager.getInstance().setCurrentIndex(currentVolume);
    }


    public void handleUri(Uri uri) {
        AppManager.getInstance().handleUri(uri);
    }

    /**
     * The error reporter is initialised only when the package name matches the one listed string
     * exactly; any other package skips it.
     */
    public void installExceptionHandler(Activity activity, Context context) {
        if( context.getPackageName().equals("com.telefonica.ptt") ){
            ErrorReporter.getInstance().init();
        }
    }

    /**
     * Tears down in a fixed order: resets the swipe flag, destroys AppManager, drops references to
     * this delegator and the activity, and releases the camera last.
     */
    public void onSwipeKill() {
        try {
            // Cleared before logging, so the log line shows the new false value.
            GlobalSettingsAgent.swipeKillFlag = false;

            LogHelper.logFormatted(TAG, "callRinging data onSwipeKill----->" + GlobalSettingsAgent.swipeKillFlag);

            AppManager.getInstance().destroy();

            // Takes this delegator out of the agent's timer id collection so it is no longer held
            // there after teardown.
            APIAgent.getOrCreateInstance().getTimerIds().remove(this);
            AppManager.getInstance().setPocAlertShown(false);
            PttManager.Companion.getInstance().setLauncherActivity(null);

            // With the activity cleared in APIAgent, getCurrentActivity returns null, and
            // isUiLaunched then stays true only if markLaunchedFromService was called.
            APIAgent.getOrCreateInstance().setActivity(null);
            AppContext2.getInstance().setAgentActivity(null);
            releaseCameraInstance();
        } catch (Exception e) {
            // A failure in any step skips every step after it, including the camera release; only
            // the message is logged.
            LogHelper.logFormatted(TAG, "handleCodeOfOnDestroy>: " + e.getMessage());
        }
    }


    public void setCallActive(boolean isAlive) {
        CallManager.getInstance().setHeartbeatAlive(isAlive);
    }

    /**
     * Events are accepted and ignored.
     */
    public void onEvent(AppEvent appEvent) {
    }

    /**
     * The activity is registered with APIAgent and AppContext2 before any manager is initialised,
     * so getCurrentActivity returns it from this point on.
     */
    public void onActivityCreated(Application application, Activity activity) {
        APIAgent.getOrCreateInstance().setActivity(activity);
        AppContext2.getInstance().setAgentActivity(activity);
        AppManager.getInstance().initManagers();
        PttManager.Companion.getInstance().setLauncherActivity(activity);
        AppManager.getInstance().initialize(application, activity);
        AppManager.getInstance().enableHardwareAcceleration();

    }

    public void setScreenshot(Bitmap imageInfo) {
        AppManager.getInstance().saveGalleryImage(imageInfo);
    }

    /**
     * Branches on the broadcast action: screen off, screen on, user present, and the sub-display
     * on, off and state intents; any other action falls through with no effect and no log.
     */
    public void onScreenReceived(Intent intent, Context context, String ptxOnClickNotifyData) {

        // A null intent is ignored entirely.
        if (intent != null) {

            try {

                // An intent with no action throws at the first comparison and ends in the catch
                // block below, with nothing changed.
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    AppManager.getInstance().hideSoftKeyboard();
                    LogHelper.logFormatted(TAG, "--------- Intent.ACTION_SCREEN_OFF -----------");
                    if (AppState.isAutoanActive()) {
                        // Media playback is stopped on screen off only while
                        // AppState.isAutoanActive reports true.
                        getInstance().stopMediaPlayback();
                    }
                    // The screen state is passed as the text "true"; the user-present branch
                    // passes "false".
                    AudioController.getInstance().getContactService().setScreenState("true");
                    GlobalSettingsAgent.screenOffFlag = true;
                    boolean isLockScreen = LockState.getInstance().isLockedState();
                    // The first argument is true when the app is not in the foreground, as kept by
                    // setForegroundActive.
                    AudioController.getInstance().getContactService().updateRouting(!GlobalSettingsAgent.foregroundState, isLockScreen);
                    // Window flags are only touched outside any voice or video call, so a call
                    // keeps its lock-screen flags while the screen is off.
                    if (!GlobalSettingsAgent.callOngoing && !CallManager.getInstance().isVideoCallActive()) {
                        // All three must hold to clear: flags were set, no alerts are queued and
                        // the screen is not interactive; one queued alert keeps them, and
                        // windowFlagsSet stays true.
                        if (GlobalSettingsAgent.windowFlagsSet && AlertManager.getInstance().getQueueSize() == 0){
                            if (!AppManager.getInstance().isScreenInteractive()) {
                                LogHelper.logFormatted(TAG, "Clear window flags, screen is off...");
                                AppManager.getInstance().clearWindowFlags();
                                GlobalSettingsAgent.windowFlagsSet = false;
                            }
                        }
                        // Marks a sub-display alert as pending only with the app feature on and
                        // the sub-display supported and not blocked.
                        if (FeatureFlags2.appFeatureEnabled && GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked) {
                            GlobalSettingsAgent.subLcdAlertPending = true;
                        }
                    }
                    // Sent last in this branch, after the flag work, whatever happened to the
                    // window flags.
                    APIAgent.getOrCreateInstance().informAppStateToCDE2(CdeAppEvent.ENUM_EVENT_APP_SCREEN_OFF);

                } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    // The CDE is told about screen on before any display or sub-display work in
                    // this branch.
                    GlobalSettingsAgent.screenOffFlag = false;
                    LogHelper.logFormatted(TAG, "--------- Intent.ACTION_SCREEN_ON -----------");
                    APIAgent.getOrCreateInstance().informAppStateToCDE2(CdeAppEvent.ENUM_EVENT_APP_SCREEN_ON);
                    // The status display is reposted only when the app is initialised, there is no
                    // emergency or mission, there is no active call unless a remote ambient call
                    // is active, and the model name does not contain the listed string.
                    if (AppManager.initialized && !(EmrgCallsManager.emergencyState) &&
                            (!GlobalSettingsAgent.missionActive) && (!(CallManager.getInstance().isActiveCall()) || CallStateManager.getInstance().isRemoteAmbientCallActive2()) &&
                            !(Build.MODEL.contains("sq80x"))) {
                        // An empty device status is not reposted.
                        if (LedDisplayController.getInstance().getDeviceStatus().length() > 0) {
                            LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getDeviceStatus());
                        }
                    }

                    // On the two listed model names, emergency options are reposted when options
                    // exist, an emergency is active and the status is not empty.
                    if ((Build.MODEL.contains("toronto_sd7")) || (Build.MODEL.contains("Edmonton"))) {
                        if ((LedDisplayController.getInstance().getOptions() != null) && (EmrgCallsManager.emergencyState) && (LedDisplayController.getInstance().getDeviceStatus().length() > 0)) {
                            LogHelper.logFormatted(TAG, "posting the getEmrgCampedInfo on ACTION_SCREEN_ON " + LedDisplayController.getInstance().getOptions());
                            LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getOptions());
                        }
                    }


                    // With the sub-display supported and unblocked, background call mode resets
                    // alertPosted to false; in either mode the method returns here.
                    if (FeatureFlags2.appFeatureEnabled) {
                        if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && SettingsManager.getInstance().isBackgroundCallMode()) {
                            GlobalSettingsAgent.alertPosted = false;
                            LogHelper.logFormatted(TAG, "GlobalSettingsAgent.IS_ALERT_POSTED is reset to true");
                            LogHelper.logFormatted(TAG,"ACTION_SUB_SCREEN_ON ::" + GlobalSettingsAgent.subScreenOn);
                            return;
                        } else if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked) {
                            SettingsManager.getInstance().isBackgroundCallMode();
                            return;
                        }

                    }

                } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                    LogHelper.logFormatted(TAG, "--------- Intent.ACTION_USER_PRESENT -----------");
                    // The user-present work runs only while the app is in the foreground and
                    // AppManager reports it not registered; otherwise nothing happens.
                    boolean foregroundState = GlobalSettingsAgent.foregroundState;
                    boolean isKeyguardLocked = LockState.getInstance().isLockedState();
                    if (foregroundState && !AppManager.getInstance().isRegistered()) {
                        LogHelper.logFormatted(TAG, "lockstate:ACTION_USER_PRESENT. fgState = " + foregroundState + ", lockState = " + isKeyguardLocked);
                        AudioController.getInstance().getContactService().updateRouting(!foregroundState, isKeyguardLocked);
                        AudioController.getInstance().getContactService().setScreenState("false");
                        // Notification click data from the caller is forwarded only when present.
                        if (ptxOnClickNotifyData != null) {
                            LogHelper.logFormatted(TAG, " ptxOnClickNotifyData = " + ptxOnClickNotifyData);
                            AudioController.getInstance().getAlertManager().handleNotificationClick(ptxOnClickNotifyData);
                        }
                        LogHelper.logFormatted(TAG, "after notification click data given");

                        // Marks the app resumed once routing and screen state are updated.
                        AppManager.getInstance().setResumed(true);
                    }
                } else if (action.equals("com.kyocera.android.intent.action.SUB_SCREEN_OFF") ||
                        action.equals("com.fenmezo.intent.action.SUB_SCREEN_OFF")) {
                    LogHelper.logFormatted(TAG, "--------- ACTION_SUB_SCREEN_OFF received-----------");
                    // Each flag is cleared only when the sub-display is supported; the net effect
                    // is both end false in that case.
                    if (GlobalSettingsAgent.subLcdSupported && GlobalSettingsAgent.subLcdFlagA) {
                        GlobalSettingsAgent.subLcdFlagA = false;
                    }
                    if (GlobalSettingsAgent.subLcdSupported && GlobalSettingsAgent.subLcdFlagB) {
                        GlobalSettingsAgent.subLcdFlagB = false;
                    }

                    // Set before the feature check, so alertPosted becomes true even with the app
                    // feature off.
                    GlobalSettingsAgent.alertPosted = true;
                    if (FeatureFlags2.appFeatureEnabled) {
                        // When the first mode check is true, or the second is false, subScreenOn
                        // becomes false; only the first path logs.
                        if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && SettingsManager.getInstance().isBackgroundCallMode()) {
                            LogHelper.logFormatted(TAG, "GlobalSettingsAgent.IS_ALERT_POSTED is reset to false");
                            GlobalSettingsAgent.subScreenOn = false;
                            LogHelper.logFormatted(TAG, "ACTION_SUB_SCREEN_OFF ::" + GlobalSettingsAgent.subScreenOn);
                            return;
                        } else if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && !SettingsManager.getInstance().isBackgroundCallMode()) {
                            GlobalSettingsAgent.subScreenOn = false;
                            return;
                        }
                    }
                } else if (action.equals("jp.kyocera.sublcd.SCREEN_STATE")) {
                    // A missing extras bundle throws into the catch block; a missing "state" key
                    // reads as false and takes the off path.
                    boolean subscreen = intent.getExtras().getBoolean("state");
                    if (subscreen == true) {
                        LogHelper.logFormatted(TAG, "--------- SUB_SCREEN_JP_INTENT-----ON-----" + intent.getExtras().getBoolean("state"));
                        if (FeatureFlags2.appFeatureEnabled) {
                            if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && SettingsManager.getInstance().isBackgroundCallMode()) {
                                GlobalSettingsAgent.alertPosted = false;
                                LogHelper.logFormatted(TAG, "GlobalSettingsAgent.IS_ALERT_POSTED is reset to true");
                                LogHelper.logFormatted(TAG,"ACTION_SUB_SCREEN_ON ::" + GlobalSettingsAgent.subScreenOn);
                                return;
                            } else if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked) {
                                SettingsManager.getInstance().isBackgroundCallMode();
                                return;
                            }

                        }
                    } else {
                        LogHelper.logFormatted(TAG, "---------SUB_SCREEN_JP_INTENT-----OFF-----" + intent.getExtras().getBoolean("state"));
                        if (FeatureFlags2.appFeatureEnabled) {
                            if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && SettingsManager.getInstance().isBackgroundCallMode()) {
                                LogHelper.logFormatted(TAG, "GlobalSettingsAgent.IS_ALERT_POSTED is reset to false");
                                GlobalSettingsAgent.subScreenOn = false;
                                LogHelper.logFormatted(TAG,"ACTION_SUB_SCREEN_OFF ::" + GlobalSettingsAgent.subScreenOn);
                                return;
                            } else if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && !SettingsManager.getInstance().isBackgroundCallMode()) {
                                GlobalSettingsAgent.subScreenOn = false;
                                return;
                            }

                        }

                    }
                } else if (action.equals("com.kyocera.android.intent.action.SUB_SCREEN_ON") || action.equals("com.fenmezo.intent.action.SUB_SCREEN_ON")) {
                    // alertPosted is reset here before any check, so it ends false whatever the
                    // feature and mode switches say.
                    GlobalSettingsAgent.alertPosted = false;

                    if (FeatureFlags2.appFeatureEnabled) {
                        if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked && SettingsManager.getInstance().isBackgroundCallMode()) {
                            GlobalSettingsAgent.alertPosted = false;
                            LogHelper.logFormatted(TAG, "GlobalSettingsAgent.IS_ALERT_POSTED is reset to true");
                            LogHelper.logFormatted(TAG,"ACTION_SUB_SCREEN_ON ::" + GlobalSettingsAgent.subScreenOn);
                        } else if (GlobalSettingsAgent.subLcdSupported && !GlobalSettingsAgent.subLcdBlocked) {
                            SettingsManager.getInstance().isBackgroundCallMode();
                        }
                    }
                    // Logs the action for the sub-screen-on intents only.
                    LogHelper.logFormatted(TAG, "--------- ACTION received -----------:" + action);
                }

            } catch (Exception ex) {
                // Every failure in this handler is caught and logged, so a bad broadcast cannot
                // escape to the caller.
                ex.printStackTrace();
                LogHelper.logFormatted(TAG, "exception in screenListner api", new Object[]{ex});
            }
        }
    }


    public void resetAppState() {
        CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_UNKNOWN);
    }

    /**
     * Sets the overlay switch from the live permission, then adds window flags if a call or queued
     * alert needs the activity shown.
     */
    public void applyOverlayFlags(Context context, Activity activity) {
        // overlayState is set true when the app may not draw overlays and false when it may;
        // FeatureFlags.isOverlayPermitted and handleAlertState read this same field.
        if (Settings.canDrawOverlays(AppContext2.getContext())) {
            FeatureFlags2.overlayState = false;
        } else if (!Settings.canDrawOverlays(AppContext2.getContext())) {
            FeatureFlags2.overlayState = true;
        }
        // Window flags are only added when overlays cannot be drawn.
        if (FeatureFlags2.overlayState) {
            boolean isLocked = LockState.getInstance().isLockedState();
            LogHelper.logFormatted(TAG, "lockState: " + isLocked);
            // Any of call ongoing, ringing or alert, alert dialog shown or video call active shows
            // the activity over the lock screen, turns the screen on and keeps it on.
            if (GlobalSettingsAgent.callOngoing
                    || GlobalSettingsAgent.isRingingOrAlert()
                    || GlobalSettingsAgent.alertDialogShown
                    || CallManager.getInstance().isVideoCallActive()) {

                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // The registered camera view, if any, is refreshed after the flags change.
                if (PttManager.Companion.getInstance().getCameraView() != null) {
                    PttManager.Companion.getInstance().getCameraView().refresh();
                }

            } else if (AlertManager.getInstance().getQueueSize() > 0) {
                // Add window flags only if device is locked.
                if (isLocked) {
                    // Keep-screen-on is left out here, unlike the call case above.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                }

            }

        }

    }


    public void setWebView(WebView mWebView) {
        PttManager.Companion.getInstance().setWebView(mWebView);
    }

    /**
     * Re-adds window flags only after a restart marked by onCreateState; for example, a restarted
     * activity with no call, alert, dialog, video call and an unlocked device adds nothing.
     */
    public void resetWindowFlagsAfterRestart() {
        boolean isLocked = LockState.getInstance().isLockedState();
        boolean showWindowFlags = ((GlobalSettingsAgent.callOngoing
                || GlobalSettingsAgent.isRingingOrAlert()
                || GlobalSettingsAgent.alertDialogShown
                || CallManager.getInstance().isVideoCallActive()
                || isLocked)
                && GlobalSettingsAgent.activityRestarted);

        if (showWindowFlags) {
            LogHelper.logFormatted(TAG, "Resetting Windows flags after activity restartced :" + GlobalSettingsAgent.activityRestarted);
            // Reached only when activityRestarted is true and at least one call, alert or lock
            // condition holds.
            AppManager.getInstance().addWindowFlags();

        }

    }


    public void setMuteState(boolean value){
        AppInitState.getInstance().setStateFlag(value);
    }

    public void handleMoveToBackground(Intent launchIntent, Activity currentActivity) {
        if (launchIntent != null) {
            // A null intent keeps the previous setting; an intent without the extra sets it to
            // false.
            CallManager.getInstance().setMoveToBackgroundOnSwipe(launchIntent.getBooleanExtra("moveApptoBackgroundOnSwipe", false));
        }
        LogHelper.logFormatted(TAG, "isMoveApptoBackgroundOnSwipe: " + CallManager.getInstance().isMoveToBackgroundOnSwipe());
    }


    public boolean isLocked() {
        return LockState.getInstance().isLockedState();
    }

    public void refreshWindow() {
        AppManager.getInstance().initManagers();
    }

    /** The app's context for its managers; the headset manager follows the activities from here on. */
    public void initApplication(Context context, Application application) {
        AppManager.getInstance().init(context, application);
        // A static field, so every later reader of AppInitManager.appContext sees this context.
        AppInitManager.appContext = context;
        BluetoothHeadsetManager.getInstance().init(context);
    }

    public void setWindowFlag(boolean flag) {
        // Writes the ptxBusy field that releaseWakeLockIfNeeded and isPtxBusy read.
        CallStateManager.getInstance().setPtxBusy(flag);
    }

    public void stopCameraSession() {
        AppContext2.getInstance().stopCameraSession();
    }

    public void updateSettings(HashSet changes, Map all) {
        AppManager.getInstance().addPendingItems(changes,all);
    }

    public void setUiListener(UiListener listener) {
        PttManager.Companion.getInstance().setUiListener(listener);
    }

    public boolean isAppInitialized() {
        return AppContext2.getInstance().isInitialized();
    }

    public void stopRecording() {
        AppManager.getInstance().stopRecording();
    }

    public boolean isStateFlagSet() {
        return AppInitState.getInstance().getStateFlag();
    }

    public void setScreenOnFlag(boolean value) {
        AppManager.getInstance().setScreenOnFlag(value);
    }

    public boolean isAppVisible() {
        return AppManager.getInstance().isAppVisible();
    }

    public void clearFlag(boolean value) {
        // clearFlag and setFlag both write the AppInitState flag that cleanup resets.
        AppInitState.getInstance().setFlag(false);
    }

    public boolean isActivityPaused() {
        return AppManager.getInstance().isActivityPaused();
    }

    public void setFlag(boolean value) {
        AppInitState.getInstance().setFlag(value);
    }

    public void setPendingAction(String action) {
        AppManager.setPendingAction(action);
    }

    public boolean isAudioActive() {
        return AudioController.getInstance().isAudioActive();
    }

    public boolean isVideoActive() {
        return CallManager.getInstance().isVideoCallActive();
    }

    public void saveSetting(String value) {
        // Saved first, then applied, so the stored value exists before it takes effect.
        SettingsManager.getInstance().saveValue(value);
        SettingsManager.getInstance().applyValue(value);
    }

    public boolean isDeviceCompatible(Context context) {
        return AudioUtils.isDeviceCompatible(context);
    }

    public void setAlertMessage(SettingsType type, String message) {
        // Stored under the alert-message setting and then applied.
        SettingsManager.getInstance().saveSettingValue(SettingsType.ENUM_SETTINGS_MESSAGE_ALERT, message);
        SettingsManager.getInstance().applyAlertMessage(message);
    }

    public boolean isPtxBusy() {
        return CallStateManager.getInstance().ptxBusy;
    }

    public void startVoiceService() {
        VideoCallHandler.getInstance().setPreviewOrientation();
    }

    public boolean isLoggedIn() {
        return AppManager.getInstance().isLoggedIn();
    }

    public boolean isUiVisible() {
        return AppManager.getInstance().isUiVisible();
    }

    public boolean isAppStarted() {
        return AppManager.getInstance().isAppStarted();
    }

    public void releaseAudio() {
        AudioController.getInstance().release();
    }

    public void refreshAgent() {
        APIAgent.getOrCreateInstance().refresh();
    }

    public boolean isDialogShowing() {
        return AppManager.getInstance().isDialogShowing();
    }

    public void stopMediaPlayback() {
        APIAgent.getOrCreateInstance().stopMediaPlayback();
    }

    public void killAppService() {
        AppManager.getInstance().killAppService();
    }

    public void moveToBack() {
        AppManager.getInstance().moveToBack();
    }

    /**
     * Stops recording, runs onReset, clears the AppInitState flag and marks the session inactive,
     * in that order.
     */
    public void cleanup() {
        stopRecording();
        onReset();
        clearFlag(false);
        GlobalSettingsAgent.sessionActive = false;
    }

    public void finishActivity() {
        AppManager.getInstance().finishActivity();
    }


    /**
     * Has no body, so cleanup's call to it changes nothing.
     */
    public void onReset() {
	}

    public boolean isDeviceLocked() {
        // Asks DeviceMonitor; isLocked and the onScreenReceived paths ask LockState instead, which
        // initMonitor initialises.
        return DeviceMonitor.getInstance().isDeviceLockedState(AppContext2.getContext());
    }

    public void clearWindowFlagsNow() {
        AppManager.getInstance().addWindowFlags();
    }


    public void stopService() {
        AppManager.getInstance().lockOrientation();
    }

    
    public void resumeCall() {
        AppManager.getInstance().startPauseResumeDelay();
    }

    public void handleKeyEvent(KeyEvent key) {
        AppManager.getInstance().handleNonTouchKeyEvent(key);
    }

    public void startCall() {
        AppManager.getInstance().deleteTempAvatarImage();
    }


    /** Set when the service started the UI itself (StartupActivity). */
    private volatile boolean launchedFromService;

    public void markLaunchedFromService() {
        // Nothing in this class clears the flag, so isUiLaunched stays true from here on.
        launchedFromService = true;
    }

    /** True once the UI was started, by the service or by an activity that is now current. */
    public boolean isUiLaunched() {
        // After onSwipeKill clears the activity, only a prior markLaunchedFromService keeps this
        // true.
        return launchedFromService || getCurrentActivity() != null;
    }

    /** Makes the activity now in front the one getCurrentActivity hands out. */
    public void prepareActivity() {
        Activity current = ActivityTracker.getCurrentActivity();
        // With no activity in front, the previously set activity stays current.
        if (current != null) {
            APIAgent.getOrCreateInstance().setActivity(current);
        }
    }

    /** Ends the video call that is still active (after a decline that left it up). */
    public void stopCall() {
        VideoCallHandler handler = VideoCallHandler.getInstance();
        // Uses the handler's current call id, so it ends whichever call the handler holds now.
        handler.endCall(handler.getCallId());
    }

    /** Restarts the app after delayMs, brought to the foreground or not. */
    public void restartApp(boolean bringToForeground, int delayMs) {
        AppInitManager.getInstance().restartApp(bringToForeground, delayMs);
    }

    public void onKeyguardChange() {
    	AudioController.getInstance().getPresenceManager().refresh();
    }



    public void pauseCall() {
        AppManager.getInstance().clearTempAvatarImage();
    }

    public boolean isSupportedDeviceFlag() {
        return AppManager.getInstance().isPlatform();
    }

    public void resetFlags() {
        AppManager.getInstance().clearWindowFlags();
    }



    public static boolean isPhoneSupported() {
        return AudioUtils.checkPhoneSupport();
    }

    public void startDeviceMonitor() {
        // Starts DeviceMonitor, which isDeviceLocked reads.
        DeviceMonitor.getInstance().startMonitoring();
	}

    public void releaseCameraInstance() {
        KodCamera2.getInstance().setInstanceToNull();
    }

    public void initMonitor(Context context) {
        // Sets up the LockState that isLocked, applyOverlayFlags and the screen handler read.
        LockState.getInstance().init(context);
    }

    public void stopVideoCapture() {
        VideoCallHandler.getInstance().dismissVideoSourceMenu();
    }

    public void resetDisplay() {
        AppManager.getInstance().onResumeActions();
    }

    public void stopAlert() {
        VideoCallHandler.getInstance().hideVideoSourceMenu();
    }

    public void finishSession() {
        PttOptionManager.getInstance().copyPttFilesToSdcard();
    }

    public void stopCallProcessing() {
        AppManager.getInstance().resetActivity();
    }

    public void setStatus(String id) {
        AppManager.getInstance().deleteMediaByTitle(id);
    }

    public void releaseResources() {
        AppManager.getInstance().openGalleryPicker();
    }


    public void stopPlayback() {
        AppManager.getInstance().getWebViewUserAgent();
    }

    public void handleDisplayUri(Uri target, boolean isNetworkAvailable) {
        AppManager.getInstance().handleDisplayUri(target, isNetworkAvailable);
    }

    public void dispatchIntent(Intent callIntent, Context context) {
        IntentDispatcher.getInstance().dispatch(callIntent, context);
    }

    public void onStop() {
        AppManager.getInstance().taskOnCreate();
    }

    public void checkMissionLocker() {
        // Runs only when mission-locker support is already enabled, which handleMissionStart can
        // turn on.
        if (SettingsManager.getInstance().isMLockerSupportEnabled()) {
            FeatureFlags2.missionModeFlag = false;
            // Clears the mission mode switch, marks the start as coming from IDM, then opens the
            // IDM validation connection.
            GlobalSettingsAgent.missionStartFromIdm = true;
            IDMValidationMgr.getInstance().initConnection();
        }
    }

    public Activity getCurrentActivity() {
        // Returns whichever activity APIAgent holds, set by onActivityCreated or prepareActivity
        // and null after onSwipeKill.
        return APIAgent.getOrCreateInstance().getActivity();
    }

    public void handleMissionStart(Intent intent) {
        if (intent != null) {
            // The intent is read only while support is still off; once one start enables it, later
            // intents are not read here.
            if (!SettingsManager.getInstance().isMLockerSupportEnabled()) {
                LogHelper.logFormatted(TAG, "MissionLocker app starting PTT app" + intent.getExtras());
                // A missing extra reads as false, so support stays off and a later
                // checkMissionLocker does nothing.
                GlobalSettingsAgent.missionStartFromIdm = intent.getBooleanExtra("startReqFromIDMValidation", false);
                SettingsManager.getInstance().setMLockerSupportEnabled(GlobalSettingsAgent.missionStartFromIdm);
                LogHelper.logFormatted(TAG, "MissionLocker Flag startReqFromIDMValidation ---> " + GlobalSettingsAgent.missionStartFromIdm);
            }

        }
    }

    public String getStatusText() {
        return AppManager.getInstance().getName();
    }



    public void handleAlertState() {
        // Acts only while overlayState is true, which applyOverlayFlags sets when overlays cannot
        // be drawn.
        if (FeatureFlags2.overlayState) {
            AudioController.pendingCallInfo.setPendingCall(null);
            AudioController.pendingCallInfo.setDirection(CallEvent.ENUM_DIR_UNKNOWN);
            if (PttManager.Companion.getInstance().getCameraView() != null) {
                PttManager.Companion.getInstance().getCameraView().refresh();
            }
        }
    }

    public void resetCallState() {
        // Clears the pending call and its direction without the overlay check or camera refresh of
        // handleAlertState.
        AudioController.pendingCallInfo.setPendingCall(null);
        AudioController.pendingCallInfo.setDirection(CallEvent.ENUM_DIR_UNKNOWN);
    }

    public Uri getMediaUri() {
        return AppManager.getInstance().getCameraImageUri();
    }

    public String getDeviceId() {
        return AppManager.getInstance().getStatusText();
    }

    public void setMode(boolean captureMode, int zoomValue) {
        AppManager.getInstance().restartApp(captureMode, zoomValue);
    }

    public void clearWindowFlags() {
        AppManager.getInstance().resetWindowFlags();
    }

    public Uri getOutputUri() {
        return AppManager.getInstance().getContentUri();
    }

    public void registerCallback(CallUiHandler callback) {
        // The view registered here is the one applyOverlayFlags and handleAlertState refresh.
        PttManager.Companion.getInstance().setCameraView(callback);
    }

    public void stopAudio() {
        AppManager.getInstance().onIdle();
    }

    public boolean isMuted() {
        return AppInitState.getInstance().getFlagValue();
    }

    public void saveFile(File path) {
        AppManager.getInstance().deleteRecursively(path);
    }

    public void onCreateState() {

        LogHelper.logFormatted(TAG, "-------Entering onCreate() isActivityRestarted: " + GlobalSettingsAgent.activityRestarted);
        LogHelper.logFormatted(TAG,"-------Entering onCreate() within isAppRestartFeatureSupported : -true isActivityRestarted: "
                + GlobalSettingsAgent.activityRestarted);
        CdeInterface cde = (CdeInterface) ServiceLocator.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        // && binds tighter than ||, so this reads ((cde present and status not 1) or logged in)
        // and restart supported; a missing CDE with a logged-in user and restart support sets the
        // flag, while status 1 with no login does not.
        if ((cde != null && cde.getStatus() != 1 || AppManager.getInstance().isLoggedIn())
                && CallManager.getInstance().isAppRestartFeatureSupported()) {
            // Only ever set true here; resetWindowFlagsAfterRestart depends on it.
            GlobalSettingsAgent.activityRestarted = true;
            LogHelper.logFormatted(TAG, "-------Entering onCreate() isActivityRestarted : -" + GlobalSettingsAgent.activityRestarted);
        }
    }

    public  void registerObserver(NotificationHandler handler) {
        PttManager.Companion.getInstance().setEventHandler(handler);
    }

    public static void clearCachedState() {

        PttManager.Companion.getInstance().releaseResources();

    }

    public static boolean isInCall() {
        return CallManager.getInstance().isVideoCallActive();
    }

    public Object getCachedObject() {
        return AppManager.getInstance().getCachedInstance();
    }

    public void setMessage(String key) {
        AppManager.getInstance().setLastScreenName(key);
    }

    public String getVersion() {
        return AppManager.getInstance().getTempAvatarUri();
    }

    public void setEnabled(boolean isEnabled) {
        AppManager.getInstance().setCanOverlayRequested(isEnabled);
    }

    public int getCameraState() {
        return AppInitState.getInstance().getCount();
    }

    public static boolean isSupportedDevice() {
        return AudioUtils.isSupportedDevice();
    }

    public String getModel() {
        return AppManager.getAppName();
    }

    public void setLabel(String id) {
        AppManager.getInstance().setLastUri(id);
    }

    /** The OIDC login page's WebView: made once, then re-parented by each OIDCViewController. */
    private WebView oidcWebView;

    public void onOidcViewCreated() {
        // The WebView is made once from AppContext; later calls reuse it, and getWebView returns
        // null until the first call.
        if (oidcWebView == null) {
            oidcWebView = new WebView(AppContext.getContext());
        }
    }

    public WebView getWebView() {
        return oidcWebView;
    }

    /** Closes the app through the launcher, without a dialog. */
    public void exitApp() {
        AppManager.getInstance().exitApp(false);
    }

    public void setForegroundActive(boolean active) {
        // onScreenReceived reads this for audio routing and the user-present check.
        GlobalSettingsAgent.foregroundState = active;
    }

    public void registerHandler(PttCallListener eventListener) {
        PttManager.Companion.getInstance().setMediaCallback(eventListener);
    }


}
