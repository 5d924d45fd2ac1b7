/*
 * Connects the UI layer and the native side to the app's shared singletons, and passes results
 * back to whichever UI handlers have been registered. There is one instance, created by
 * InstanceHolder and reached through Companion or the nested PttManager. Setters store UI objects
 * such as the camera view, event handler, media callback, secondary display, web view and plugin
 * class loader, and getters hand them back. Every camera and preview method forwards to cameraView
 * only when a launcher activity is set and headless mode is off; otherwise it returns early.
 * buildInitData decides whether the stored activation still holds and packs device, feature and
 * activation state into a one-element JSON array for the UI.
 */
package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sylenor.apis.CCFThirdPartyGenericData;
import com.fenmezo.jni.JNIBridge;
import com.evtara.ptt.receivers.NetworkListenerService;
import com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifecycleApiBridge {
    /**
     * Every camera and preview method checks this value and does nothing while it is null. The
     * guard checks only this field before it dereferences cameraView, so setCameraView must also
     * have run once this is set.
     */
    public Activity launcherActivity = null;
    public String logTag = "LifecycleAPIImpls";
    public ClassLoader pluginClassLoader = null;
    /**
     * A pool of two threads taken from the default factory but marked daemon, so these threads do
     * not hold the JVM open on their own.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread defaultThread = Executors.defaultThreadFactory().newThread(runnable);
            defaultThread.setDaemon(true);
            return defaultThread;
        }
    });
    /**
     * Stays null until setEventHandler runs; getEventHandler then falls back to
     * NotificationHelper's instance.
     */
    public NotificationHandler eventHandler = null;
    /**
     * All camera, preview and recording calls go to this object; getCameraView and
     * getCallUiHandler both return it.
     */
    public CallUiHandler cameraView = null;
    public PttCallListener mediaCallback = null;
    /**
     * Written only by setUiCallbackRef, which also passes the same object to the PttManager
     * registry so both stay in step.
     */
    public SecondaryDisplay uiCallback = null;
    public WebView webView = null;
    /**
     * Holds the last LED event built by sendProfileList; each call replaces it with a freshly
     * loaded template.
     */
    public JSONObject dummyProfile = null;
    public static String checkMark = "\u2714";
    /**
     * Starts at 1; startLoginFlow sets it to 4 only on the path where IDM is supported and the
     * login type is the default one.
     */
    public int startupState = 1;


    /**
     * The one instance (InstanceHolder's) under the other names the callers use:
     * LifecycleApiBridge.Companion.get()/getInstance() and LifecycleApiBridge.PttManager.getInstance().
     */
    public static final Companion Companion = new Companion();

    /**
     * The private constructor means only the static Companion field exists; get and getInstance
     * return the same InstanceHolder object.
     */
    public static final class Companion {
        private Companion() {
        }

        public LifecycleApiBridge get() {
            return InstanceHolder.getInstance();
        }

        public LifecycleApiBridge getInstance() {
            return InstanceHolder.getInstance();
        }
    }

    public static final class PttManager {
        private PttManager() {
        }

        public static LifecycleApiBridge getInstance() {
            return InstanceHolder.getInstance();
        }
    }

    public CallUiHandler getCameraView() {
        return cameraView;
    }

    public CallUiHandler getCallUiHandler() {
        return cameraView;
    }

    public NotificationHelper getNotificationHelper() {
        return NotificationHelper.getInstance();
    }

    /** The alert listener the UI registered through registerListener. */
    public AlertListener getAlertListener() {
        return UIController.getInstance().alertListener;
    }

    /** The handler the UI registered, else the status-bar notifications (NotificationHelper). */
    public NotificationHandler getEventHandler() {
        return eventHandler != null ? eventHandler : NotificationHelper.getInstance();
    }

    /**
     * Returns whatever setMediaCallback last stored, or null if it has never been called.
     */
    public PttCallListener getMediaCallbackRef() {
        return mediaCallback;
    }

    public SecondaryDisplay getUiCallback() {
        return uiCallback;
    }

    public WebView getWebView() {
        return webView;
    }

    public SecondaryDisplay getSecondaryDisplay() {
        return uiCallback;
    }

    // The UI's handlers below are held by PttManager, the one UI-side registry.

    public obfuscated.PttManager.ScreenCallbacks getCallbacks() {
        return obfuscated.PttManager.getInstance().getCallbacks();
    }

    /**
     * The registry's method names differ from these getters (getSubLcdDisplay, getErrorNotifier),
     * so match on the registry's name when searching.
     */
    public obfuscated.PttManager.SubLcd getSubLcd() {
        return obfuscated.PttManager.getInstance().getSubLcdDisplay();
    }

    public obfuscated.PttManager.VideoCallView getVideoCallView() {
        return obfuscated.PttManager.getInstance().getVideoCallView();
    }

    public obfuscated.PttManager.KeyHandler getKeyHandler() {
        return obfuscated.PttManager.getInstance().getKeyHandler();
    }

    public obfuscated.PttManager.ErrorHandler getErrorHandler() {
        return obfuscated.PttManager.getInstance().getErrorNotifier();
    }

    public obfuscated.PttManager.WebCallbackHandler getCallbackHandler() {
        return obfuscated.PttManager.getInstance().getCallbackHandler();
    }

    public obfuscated.PttManager.OverlayHelper getOverlayHelper() {
        return obfuscated.PttManager.getInstance().getOverlayHelper();
    }

    public ClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }

    /**
     * The camera view changes the caller's capture builder in place; with no UI, or in headless
     * mode, the builder is left untouched.
     */
    public void applyZoomToCapture(CaptureRequest.Builder builder) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "applyZoomToCapture");
        cameraView.applyZoomToCapture(builder);
    }

    /**
     * Always passes -1 to setPttState. This is also the value handleStopApp ends with when its
     * JSON has no "shutdown" key.
     */
    public void cancelPendingAction(int type) {
        UIController.getInstance().setPttState(-1);
    }

    public void closeInAppCameraOnStop() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in closeInAppCameraOnAppStop");
            return;
        }
        LogHelper.logFormatted(logTag, "closeInAppCameraOnAppStop");
        cameraView.closeInAppCamera();
    }

    public void closeSession() {
        UIController.getInstance().shutdownCallServices();
    }

    /**
     * Logs on entry, before the guard, so calls that are skipped for lack of a UI still show up in
     * the log.
     */
    public void configureTransform(int orieIta, int prevHeight, boolean directionBack) {
        LogHelper.logFormatted(logTag, "entry configureTransform");
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "configureTransform");
        cameraView.configureTransform(orieIta, prevHeight, directionBack);
    }

    /**
     * Closes the screen the app was brought up with for an emergency login once the emergency is
     * cancelled (EmrgCallsManager).
     */
    public void dismissEmergencyScreen() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in dismissEmergencyScreen");
            return;
        }
        LogHelper.logFormatted(logTag, "dismissEmergencyScreen");
        launcherActivity.finish();
    }

    public String getCdeInfo() {
        // The service registered under ENUM_CDE_INTERFACE is cast to AppContext here and to
        // CdeInterface in getCdeCode, so that one object must be both types or a
        // ClassCastException follows.
        return ((AppContext) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CDE_INTERFACE)).getCdeInfoString();
    }

    public int getCdeCode() {
        return ((CdeInterface) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CDE_INTERFACE)).getStatus();
    }

    public int[] getCdeIntArray() {
        return ((AppContext) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CDE_INTERFACE)).getCdeIntArrayValues();
    }

    public String getCdeValue(String cdeInfoHealthState) {
        return ((AppContext) ServiceRegistry.getRegistry().getService(ServiceType.ENUM_CDE_INTERFACE)).getCdeValueFor(cdeInfoHealthState);
    }

    /**
     * Looks up the value saved by saveClientActivationTime under the "mdn" key. For example,
     * {"mdn":"X"} with "T" stored gives {"X":"T"}, and with nothing stored gives {"X":""}. Returns
     * null for null input, for an empty key, or when "mdn" is missing (the JSONException is
     * caught).
     */
    public JSONObject getClientActivationTime(JSONObject receivedJson) {
        JSONObject updatedActivationTimeJson = null;
        if (receivedJson != null) {
            try {
                String deviceKey = receivedJson.getString("mdn");
                // Uses the same preference file (package name plus "_preferences_new") as
                // saveClientActivationTime, saveNewDomain and buildInitData.
                String dateValue = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new").getString(deviceKey, "");
                LogHelper.logFormatted(logTag, "getClientActvnTime: " + dateValue);
                if (!TextUtils.isEmpty(deviceKey)) {
                    updatedActivationTimeJson = new JSONObject();
                    updatedActivationTimeJson.put(deviceKey, dateValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return updatedActivationTimeJson;
    }

    public JSONObject getSessionData() {
        return GlobalSettingsAgent.getSharedSettings().getCachedProfileData();
    }

    /**
     * Both "statusCode" and "donotshow" are required; if either is missing, the exception is
     * printed and no setting changes.
     */
    public void handleStatusCode(JSONObject CONPOPUP) {
        try {
            int statusCode = CONPOPUP.getInt("statusCode");
            boolean donotShow = CONPOPUP.getBoolean("donotshow");
            // The flag is flipped: donotshow true stores "show dialog" as false, and the reverse.
            SettingsManager.getInstance().setClientUpgradeShowDialogVal(statusCode, !donotShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleUserMessage(String s) {
        UIController.getInstance().activateService();
    }

    /**
     * Always returns true. A missing "shutdown" key leaves the code at -1, which matches none of
     * the cases below, so the call ends with setPttState(-1).
     */
    public boolean handleStopApp(JSONObject info) {
        int shutdownvalue = -1;
        try {
            shutdownvalue = info.getInt("shutdown");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 0 clears saved and cached profiles and marks a manual logout, but only while a user
        // is logged in. Codes 13, 14 and 16 clear the same data without marking a logout.
        if ((shutdownvalue == 0) && GlobalSettingsAgent.getSharedSettings().isUserLoggedIn()) {
            UIController.getInstance().setManualLogout(true);
            GlobalSettingsAgent.getSharedSettings().setSavedProfiles(new JSONArray());
            GlobalSettingsAgent.getSharedSettings().setCachedProfileData(new JSONObject());
        } else if (shutdownvalue == 13 || shutdownvalue == 14
                || shutdownvalue == 16) {
            GlobalSettingsAgent.getSharedSettings().setSavedProfiles(new JSONArray());
            GlobalSettingsAgent.getSharedSettings().setCachedProfileData(new JSONObject());
        }
        LogHelper.logFormatted(logTag, "----------STOP_APP Plugin shutdownCode :: " + shutdownvalue);
        // Code 7 only starts the PTT timeout and returns early, so it changes neither the init
        // state nor the PTT state.
        if (shutdownvalue == 7) {
            UIController.getInstance().startPttTimeout();
            return true;
        }
        // Codes 0, 1, 2, 3, 8 and 9 set the call init state to 9 before the PTT state is updated.
        if (shutdownvalue == 0 || shutdownvalue == 1 ||
                shutdownvalue == 2 || shutdownvalue == 3
                || shutdownvalue == 8 || shutdownvalue == 9) {
            CallStatus.getInstance().setInitState(9);
        }
        if (shutdownvalue == 1) {
            // With dual SIM on, app data is kept while the current active user is 2 and deleted
            // for any other user. Without dual SIM, code 1 always deletes it.
            if (FeatureFlags3.dualSimEnabled) {
                if (SettingsManager.getInstance().getCurrentActiveUser() != 2) {
                    UIController.getInstance().deleteAppData(false);
                }
            } else {
                UIController.getInstance().deleteAppData(false);
            }
        }
        // Every path except code 7 ends by handing the raw code to setPttState. For example, code
        // 13 clears profiles and then calls setPttState(13).
        UIController.getInstance().setPttState(shutdownvalue);
        return true;
    }

    public void displayImagePreview(String imgPath, JSONArray sourceIntent) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in showVideoPreviewScreenAfterCompression");
            return;
        }
        LogHelper.logFormatted(logTag, "on displayImagePreview");
        cameraView.displayImagePreview(imgPath, sourceIntent);
    }

    public boolean isCameraAvailable(Context context) {
        return false;
    }

    /**
     * Reports false when there is no UI, so callers never reach cameraView in that case.
     */
    public boolean isCameraPreviewReady() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return false;
        }
        LogHelper.logFormatted(logTag, "getSurfaceTexture");
        return cameraView.isCameraPreviewReady();
    }

    /**
     * In headless mode this reports the camera as active (true). With no activity and headless
     * mode off, it reports false.
     */
    public boolean isInAppCameraActive() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            if (FeatureFlags3.headlessMode) {
                return true;
            } else {
                return false;
            }
        }
        // Unlike the other camera methods, this one also tolerates an unset cameraView and returns
        // false.
        if (cameraView != null) {
            return cameraView.isInAppCameraActive();
        }
        return false;
    }

    public boolean isNetworkReady() {
        return DroidApiManager.getInstance().isAgentAvailable();
    }

    public boolean isSessionActive() {
        return UIController.getInstance().isRegistrationComplete();
    }

    public boolean isValidPattern(String pattern) {
        return DialNumbers.isValidPhoneNumber(pattern);
    }

    public boolean isValidUrl(String pattern) {
        // Checks whether the pattern can be dialled through DialNumbers.isDialable; it does not
        // check URL syntax.
        return DialNumbers.isDialable(pattern);
    }

    public void notifyCameraView() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        cameraView.refreshCameraView();
    }

    public void notifyContextReady() {
        AppContext.getInstance().onContextReady();
    }

    public void onAppStart() {
        AppInitManager.getInstance().keepScreenOn();
    }

    public void onPause() {
    }

    /**
     * Without a UI, AppInitManager runs the task start-up itself; with a UI, the camera view's
     * startup runs instead, and AppInitManager.taskOnCreate is not called from here.
     */
    public void onTaskCreate() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "Entering taskOnCreate. invoking appinitmgr");
            AppInitManager.getInstance().taskOnCreate();
            return;
        } else {
            LogHelper.logFormatted(logTag, "Entering taskOnCreate. invoking startupActivity");
            cameraView.startup();
        }
    }

    public void onVideoRecordFailed() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "handleVideoRecordFailedToStart");
        cameraView.onVideoRecordFailedToStart();
    }

    public void onVideoTrimCompleted(Uri videoURI, boolean isImageType) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "on Video trim completion isFromCamera : " + isImageType);
        cameraView.onVideoTrimCompleted(videoURI, isImageType);
    }

    public void notifyAppStartedInBackground() {
        // Receivers must match this action string exactly as it is written here. The broadcast
        // goes out through APIAgent's application context.
        BroadcastUtil.sendBroadcast(APIAgent.getOrCreateInstance().getApplicationContext(),new Intent("com.fenmezo.ui.action.app_staarted_in_background"));
    }

    public void refreshNetwork() {
        UIController.getInstance().sendAppStateBroadcast2();
    }

    public void refreshSession() {
        UIController.getInstance().refreshSessionState();
    }

    public void refreshState() {
        UIController.getInstance().refreshUi();
    }

    /**
     * Registers the listener that startLoginFlow later reads through getViewListener to dispatch
     * the access-token request.
     */
    public void registerCallback(UiCallbackListener eb) {
        UIController.getInstance().setViewListener(eb);
    }

    /**
     * getAlertListener reads back the listener stored here.
     */
    public void registerListener(AlertListener displayer) {
        UIController.getInstance().setAlertListener(displayer);
    }

    public void releaseResources() {
        UIController.getInstance().release();
    }

    public void removeVideoPreviewView(int type) {
        LogHelper.logFormatted(logTag, "removeVideoPreviewView");
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "removing VideoPreviewView");
        cameraView.removeVideoPreviewView(type);
    }

    /**
     * Overwrites the token, token expiry and serial fields with empty strings through
     * jsonDataMapper. Any exception is printed and not rethrown.
     */
    public void resetAuthTokens() {
        LogHelper.logFormatted(logTag, "Reset tokens before login");
        JSONObject profile = new JSONObject();
        try {
            profile.put("idmToken", "");
            profile.put("idmTokenExpValue", "");
            profile.put("deviceSerialNo", "");
            CCFThirdPartyGenericData.getInstance().jsonDataMapper(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetServiceState(int type) {
        try {
            // The restart flag is cleared first, so it stays cleared even if setPrivacyOptStatus
            // throws.
            GlobalSettingsAgent.appRestartPending = false;
            UIController.getInstance().setPrivacyOptStatus(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetZoomLevel() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "resetZoomLevel");
        cameraView.resetZoomLevel();
    }

    public void restartService() {
        UIController.getInstance().checkActivationMode();
    }

    public void resumeSession() {
        UIController.getInstance().resumeSession();
    }

    /**
     * Call order matters: the UI is marked initialized and the controller's views, listeners,
     * contacts, groups, receivers and alerts are set up before the activation state is read. The
     * result is a one-element array holding the init object, or an empty array if building it
     * throws a JSONException.
     */
    public JSONArray buildInitData() {
        boolean isActivated = false;
        CallStatus.getInstance().setUiInitialized(true);
        UIController.getInstance().initViewState();
        UIController.getInstance().initListeners();
        UIController.getInstance().initContacts();
        UIController.getInstance().refreshGroupLists();
        APIAgent.getOrCreateInstance().initReceivers();
        UIController.getInstance().refreshAlerts();
        AudioController.pushHistory(UIController.getInstance());
        int density = AppContext.getInstance().getDensity();

        Context context = APIAgent.getOrCreateInstance().getActivity();
        // LAUNCHED defaults to false, so a device with no saved flag takes the first-launch branch
        // below.
        boolean isAppLaunchedBefore = PrefsHelper.getPreferences(context,
                context.getPackageName()
                        + "_preferences_new").getBoolean("LAUNCHED", false);
        LogHelper.logFormatted(logTag, "isAppLaunchedBefore = " + isAppLaunchedBefore);
        SharedPreferences preferences = PrefsHelper.getPreferences(context,
                context.getPackageName()
                        + "_preferences_new");
        // The stored identifier defaults to "". The platform value (pin) also stays "" when
        // getAgentPin throws a SecurityException, and the two are compared below to detect a
        // change.
        String oldimsi = preferences.getString("imsi", "");
        LogHelper.logFormatted(logTag, "IMSI from Local Prefs = " + oldimsi);
        String pin = "";
        try {
            pin = DroidApiManager.getInstance().getAgentPin();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted(logTag, "IMSI from Platform = " + pin);

        if (isAppLaunchedBefore) {
            boolean clientSubscriptionStatus = GlobalSettingsAgent.getSharedSettings().isUserLoggedIn();
            SharedPreferences mPrefs = PrefsHelper.getPreferences(context,
                    context.getPackageName()
                            + "_preferences_new");
            if (mPrefs != null) {
                // When the preferences are available, the stored subscription flag replaces the
                // logged-in status read just above.
                clientSubscriptionStatus = (mPrefs.getBoolean(
                        "com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false));
                LogHelper.logFormatted(logTag, "Activation Status Of Client [OverSMS] "+ clientSubscriptionStatus);
            }

            // Any one condition keeps the activation. Example: stored "A", platform "A" and
            // priority 0 is enough on its own. Counter-example: stored "A", platform "B",
            // subscribed, nonzero priority, agent feature 4 unsupported and never logged in
            // matches nothing, so it counts as an identifier change.
            if ((DroidApiManager.getInstance().isAgentSupported(4) && clientSubscriptionStatus) ||
                    (clientSubscriptionStatus && GlobalSettingsAgent.getSharedSettings().isLoggedInOnce()) ||
                    ((oldimsi.equals(pin) && DroidApiManager.getInstance().getAgentPriority() == 0)
                            || (((pin == null || pin.equals("") ) || oldimsi.equals(pin)) && DroidApiManager.getInstance().getAgentPriority() != 0
                            && clientSubscriptionStatus)
                            || oldimsi.equals("") && (clientSubscriptionStatus))) {
                isActivated = true;
            } else {
                // On a change, the login flag is cleared, the new identifier is stored and
                // settings are reset, so the next comparison uses the new value.
                LogHelper.logFormatted(logTag, "IMSI Change Detected ");
                GlobalSettingsAgent.getSharedSettings().setLoginFlag(false);
                UIController.getInstance().setManualLogout(false);
                preferences.edit().putString("imsi", pin).apply();
                SettingsManager.getInstance().setDefaultSettings();
                // This is the same as "not (auto-login and Wi-Fi connected)": the agent stays
                // connected only when auto-login is on and Wi-Fi is up.
                if (!GlobalSettingsAgent.getSharedSettings().isAutoLogin() || (GlobalSettingsAgent.getSharedSettings().isAutoLogin()
                        && !DroidApiManager.getInstance().isWifiConnected())) {
                    DroidApiManager.getInstance().disconnectAgent();
                }
            }
        } else {
            // First launch: isActivated stays false and the current platform identifier becomes
            // the stored one.
            GlobalSettingsAgent.getSharedSettings().setLoginFlag(false);
            preferences.edit().putString("imsi", pin).apply();
        }

        // Sent to the UI under "usewifienabled"; it carries the auto-login setting.
        boolean useWifi = GlobalSettingsAgent.getSharedSettings().isAutoLogin();

        String eulaVersion = PrefsHelper.getPreferences(context,
                context.getPackageName()
                        + "_preferences_new").getString("EULA_VERSION", "");

        // Created before any field is added, and the object is appended only at the end. If any
        // put throws, the caller gets an empty array and the TTS engine below is not created.
        JSONArray CDEstatus = null;
        try {
            CDEstatus = new JSONArray();
            JSONObject userdata = new JSONObject();
            userdata.put("density", density);
            userdata.put("isActivated", isActivated);
            userdata.put("usewifienabled", useWifi);
            userdata.put("touchSupport", DeviceSpecificConfiguration.isTouchScreenSupported());
            userdata.put("isTablet", DeviceSpecificConfiguration.isTablet());
            userdata.put("isAPPInFG", GlobalSettingsAgent.appInForeground);
            userdata.put("deviceSharingPhase2", FeatureFlags3.deviceSharingPhase2);
            userdata.put("isExplicitLoginSupported", FeatureFlags3.explicitLoginSupported);
            userdata.put("useCellularDataOnly", false);
            userdata.put("isQuickDialSupported", FeatureFlags3.quickDialSupported);
            userdata.put("isWidgetDialSupported",
                    FeatureFlags3.widgetDialSupported);
            userdata.put("isOnePTTLiteSupported", false);
            userdata.put("ledDisplayLibrarySupported", AppInitManager.ledDisplayHelperInitialized);
            userdata.put("isRadioNext", false);

            // The type differs by device: the stored version string when EULA updates are
            // supported, otherwise the number 0.
            if (DeviceSpecificConfiguration.isEulaUpdateSupported()) {
                userdata.put("eulaVersion", eulaVersion);
            } else {
                userdata.put("eulaVersion", 0);
            }
            userdata.put("deviceModel", DeviceSpecificConfiguration.getDeviceModel());
            userdata.put("androidApiLevel",
                    Build.VERSION.SDK_INT);
            userdata.put("canDrawOverlays", Settings.canDrawOverlays(DroidApiManager.getContext()));
            userdata.put("locale", APIAgent.getOrCreateInstance().getLocaleString());
            userdata.put("is24HourFormat", APIAgent.getOrCreateInstance().is24HourFormat());
            userdata.put("timeZone", APIAgent.getOrCreateInstance().getTimezoneId());

            // "idm" lists 1 for device sharing phase 2 and 2 for IDM support. For example, both
            // flags give [1,2] and neither gives []; "type" is always 0.
            JSONObject deviceSharing = new JSONObject();
            JSONArray idmT = new JSONArray();
            if (FeatureFlags3.deviceSharingPhase2) {
                idmT.put(1);
            }
            if (FeatureFlags3.idmSupported) {
                idmT.put(2);
            }
            deviceSharing.put("type", 0);

            deviceSharing.put("idm",idmT);
            userdata.put("deviceActivationType", deviceSharing);
            userdata.put("isActivityRestarted", GlobalSettingsAgent.activityRestarted);
            userdata.put("actConfPopupShow", DeviceSpecificConfiguration.isActConfPopupShown());
            userdata.put("codeBasedActivationForNonUI", DeviceSpecificConfiguration.isCodeBasedActivationForNonUI());
            userdata.put("autoAcceptMsgBox", DeviceSpecificConfiguration.isAutoAcceptMsgBox());
            userdata.put("showOnlineCntsOnly", DeviceSpecificConfiguration.isShowOnlineContactsOnly());
            userdata.put("isRadioOnlyClient", DeviceSpecificConfiguration.isRadioOnlyClient());
            userdata.put("showTutorial", DeviceSpecificConfiguration.shouldShowTutorial());
            userdata.put("includeABDGInRockerScroll", DeviceSpecificConfiguration.isIncludeABDGInRockerScroll());
            userdata.put("hidePickerSupport", DeviceSpecificConfiguration.isHidePickerSupported());
            userdata.put("isOrientationSupported", DeviceSpecificConfiguration.isOrientationSupported());
            userdata.put("forceExitApp", DeviceSpecificConfiguration.isForceExitApp());
            userdata.put("forceExitOnLocaleChange", DeviceSpecificConfiguration.isForceExitOnLocaleChange());
            userdata.put("isEulaUpdateSupported", DeviceSpecificConfiguration.isEulaUpdateSupported());
            userdata.put("isBGCConfirmRequired", DeviceSpecificConfiguration.isBgcConfirmRequired());
            CDEstatus.put(userdata);
            LogHelper.logFormatted(logTag, "DOM init CB to UI. JSON array data = " + CDEstatus);

            UIController.getInstance().getContactService().setTouchAndDpad(DeviceSpecificConfiguration.isTouchAndDpadDevice());

            // Each run replaces the TextToSpeech object on the shared settings. The init result is
            // only logged, so a failed engine is still stored.
            GlobalSettingsAgent.getSharedSettings().textToSpeech = new TextToSpeech(AppInitManager.appContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        LogHelper.logFormatted(logTag, "UPDATE_GROUP Plugin tts onInit");
                    } else {
                        LogHelper.logFormatted(logTag, "Initilization Failed!");
                    }
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the activation check, whatever its result. A user who is not logged in gets
        // the same disconnect rule as above plus the activation timeout alarm.
        if (!GlobalSettingsAgent.getSharedSettings().isUserLoggedIn()) {
            if (!GlobalSettingsAgent.getSharedSettings().isAutoLogin() || (GlobalSettingsAgent.getSharedSettings().isAutoLogin() && !DroidApiManager.getInstance().isWifiConnected())) {
                DroidApiManager.getInstance().disconnectAgent();
            }
            APIAgent.getOrCreateInstance().setAlarmForActivationTimeOut();
        }
        return CDEstatus;
    }

    /**
     * The login step runs when the init state is neither 2 nor 5, or a call is active, or a
     * profile fetch is forced. It is skipped while the login state is 50. For example, state 2
     * with no call and no forcing does nothing.
     */
    public void fetchProfileListIfNeeded() {
        if ((CallStatus.getInstance().getInitState() != 2 && CallStatus.getInstance().getInitState() != 5)
                || CallStateManager.getInstance().isCallActiveFlag() || GlobalSettingsAgent.forceProfileFetch) {
            LogHelper.logFormatted(logTag, "Before profile list fetch condition");
            if (AppContext.getInstance().getLoginState() != 50) {
                LogHelper.logFormatted(logTag, "before user login");
                UIController.getInstance().onUserLogin();
            }
        }
    }

    /**
     * Both "time" and "mdn" are required; if either is missing, nothing is written. The time is
     * stored under the mdn value as its key, which is where getClientActivationTime reads it.
     */
    public void saveClientActivationTime(JSONObject clientActivationTime) {
        if (clientActivationTime != null) {
            try {
                String timeDate = clientActivationTime.getString("time");
                String deviceId = clientActivationTime.getString("mdn");
                SharedPreferences.Editor editor = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new").edit();
                editor.putString(deviceId, timeDate);
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The domain is saved to preferences only after the XML file was rewritten successfully. Any
     * exception during the rewrite leaves success false, so the method returns false and writes
     * nothing.
     */
    public boolean saveNewDomain(String newDomainName) {
        boolean success = false;
        try {
            CustomFileXmlHandler customFileXmlHandler = new CustomFileXmlHandler();
            success = customFileXmlHandler.replaceDomainName("kn_up_custom.xml", newDomainName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            SharedPreferences.Editor editor = PrefsHelper.getPreferences(DroidApiManager.getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new").edit();
            editor.putString("newDomainValue", newDomainName);
            editor.apply();
            return true;
        }
        return false;
    }

    public void saveUserCredentials(final JSONObject DATAPACKET) {
        try {
            // Read on the calling thread, so a missing "onsave" key is caught here and no thread
            // starts.
            final boolean onsave = DATAPACKET.getBoolean("onsave");
            LogHelper.logFormatted(logTag, "-------SAVE_USER Plugin =" + onsave);

            // A new thread is started for each call rather than using the executor, so the native
            // call does not block the caller.
            Thread savingUser = new Thread() {
                @Override
                public void run() {
                    if (onsave) {
                        try {
                            // Event 44 carries the user id and credentials from the packet. If
                            // either key is missing, setLoginSuccess is skipped, but the pending
                            // fields below are still cleared.
                            JNIBridge.receivedEventString(44, DATAPACKET.getString("userid"),
                                    DATAPACKET.getString("credntls"), GlobalSettingsAgent.pendingSessionId);
                            GlobalSettingsAgent.getSharedSettings().setLoginSuccess(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Event 43 sends the pending user id instead of packet data, so it must be
                        // read before the reset below.
                        JNIBridge.receivedEventString(43, GlobalSettingsAgent.pendingUserId, "",
                                GlobalSettingsAgent.pendingSessionId);
                    }
                    // The pending fields are cleared only after the native call has used
                    // pendingSessionId, which is why the reset comes last.
                    GlobalSettingsAgent.pendingUserId = "";
                    GlobalSettingsAgent.pendingToken = "";
                    GlobalSettingsAgent.pendingPassword = "";
                    GlobalSettingsAgent.pendingSessionId = 0L;
                }
            };
            savingUser.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendImage(String imgPath, boolean isFromCamera) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "sendImage");
        cameraView.sendImage(imgPath, isFromCamera);
    }

    /**
     * A missing "optionlist", or any entry without profileName, isDefault or isSelected, stops the
     * method, and no LED event is sent.
     */
    public void sendProfileList(JSONObject receivedJson) {
        if (receivedJson != null) {
           JSONArray profileCount = null;
           String profileName = "";
           boolean isSelected = false;
            try {
                profileCount = receivedJson.getJSONArray("optionlist");
                JSONArray profileNames = new JSONArray();
                for(int i=0 ;i<profileCount.length();i++){
                    JSONObject profileObj = profileCount.getJSONObject(i);
                    profileName = profileObj.getString("profileName");
                    // The value is discarded; reading it only makes "isDefault" a required key.
                    profileObj.getBoolean("isDefault");
                    isSelected = profileObj.getBoolean("isSelected");
                    // The whole option array goes to the receiver on every loop pass, so it ends
                    // up holding the full list.
                    RockerButtonLedOptionsReceiver.setProfileList(profileCount);
                    if(isSelected){
                        profileNames.put(checkMark+" "+profileName);

                    }else{
                        profileNames.put(profileName);
                    }


                }
                // The asset template is loaded fresh on each call, and its display fields and
                // option list are overwritten before LedDisplayController handles it.
                dummyProfile = LedDisplayController.getInstance().loadJsonFromAsset("DummyProfile.json");
                dummyProfile.put("id", 9);
                dummyProfile.put("line1", "Profiles");
                dummyProfile.put("line2", "");
                dummyProfile.put("eventtype", 27);
                dummyProfile.put("optionlist", profileNames);
                dummyProfile.put("timeout", false);
                dummyProfile.put("eventallowed", 0);

                LogHelper.logFormatted(logTag, "number of profiles : " + profileNames);
                LedDisplayController.getInstance().handleEvent(dummyProfile);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAspectRatio(int width, int height) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "setAspectRatio");
        cameraView.setAspectRatio(width, height);
    }

    public void setCameraMode(int mode) {
        // The index is stored before any check, so it is kept even when forwarding is skipped.
        // mode must be a valid PresenceState ordinal, or the array lookup throws after the store.
        GlobalSettingsAgent.presenceStateIndex = mode;
        if (InstanceHolder.getInstance() == null || InstanceHolder.getInstance().getEventHandler() == null) {
            return;
        }
        InstanceHolder.getInstance().getEventHandler().setPresenceState(DroidApiManager.getContext(), PresenceState
                .values()[mode], true);
    }

    public void setCameraView(CallUiHandler callUiHandler) {
        cameraView = callUiHandler;
    }

    public void setConsumeTouchEvent(boolean consumetouchevent) {
        try {
            GlobalSettingsAgent.getSharedSettings().setConsumeTouchEvent(consumetouchevent);
            LogHelper.logFormatted(logTag, "CONSUME_TOUCH_EVENT consumeTouchEvent =" + GlobalSettingsAgent.getSharedSettings().getConsumeTouchEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSessionConfig(CdeRequest request, boolean updatePrivacyInfo) {
        UIController.getInstance().sendCdeRequest(request, updatePrivacyInfo);
    }

    public void setEventHandler(NotificationHandler notificationHandler) {
        eventHandler = notificationHandler;
    }

    public void setEulaVersion(String version) {
        try {
            LogHelper.logFormatted(logTag, "Current Eula Version " + version);
            UIController.getInstance().setEulaVersion(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting null switches every guarded camera method back to doing nothing.
     */
    public void setLauncherActivity(Activity activity) {
        launcherActivity = activity;
    }

    public void setMaximumZoomLevel(float zoomLevel) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "setMaximumZoomLevel");
        cameraView.setMaximumZoomLevel(zoomLevel);
    }

    /**
     * true marks Bluetooth connected, sets explicit login and resets presence. false only clears
     * explicit login and does not clear the Bluetooth flag. Both cases then refresh the user
     * status.
     */
    public void setOnlineState(boolean buleToothConnected) {
        if (buleToothConnected) {
            CallStateManager.getInstance().setBluetoothConnected(true);
            SettingsManager.getInstance().setExplicitLoginCalled(true);
            UIController.getInstance().getPresenceManager().resetPresence();
        } else {
            SettingsManager.getInstance().setExplicitLoginCalled(false);
        }
        UIController.getInstance().refreshUserStatus();
    }

    public void setMediaCallback(PttCallListener callback) {
        mediaCallback = callback;
    }

    public void setOperatorCode(String operatorName) {
        GlobalSettingsAgent.operatorCode = operatorName;
    }

    public void setPluginClassLoader(ClassLoader loader) {
        pluginClassLoader = loader;
    }

    public void setSessionData(JSONObject callData) {
        UIController.getInstance().setPendingInfo(callData);
    }

    /**
     * Keeps this field and the PttManager registry pointing at the same display.
     */
    public void setUiCallbackRef(SecondaryDisplay secondaryDisplay) {
        uiCallback = secondaryDisplay;
        obfuscated.PttManager.getInstance().setUiCallback(secondaryDisplay);
    }

    public void setVideoPreviewRemoved(boolean isCameraPreview) {
        LogHelper.logFormatted(logTag, "removeVideoPreviewView");
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "removing VideoPreviewView");
        cameraView.setVideoPreviewRemoved(isCameraPreview);
    }


    public void setWebView(WebView view) {
        this.webView = view;
    }

    public void shutdownSession() {
        UIController.getInstance().shutdownCallServices2();
    }

    public void showCompressedVideoPreview(String imgPath) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in showVideoPreviewScreenAfterCompression");
            return;
        }
        LogHelper.logFormatted(logTag, "on showVideoPreviewScreenAfterCompression");
        cameraView.showCompressedVideoPreview(imgPath);
    }

    public void showCompressionCompletedMessage() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in showCompressionCompletedMessage");
            return;
        }
        LogHelper.logFormatted(logTag, "showCompressionCompletedMessage");
        cameraView.showCompressionCompleted();
    }

    public void showPreviewScreen() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "sendImage showPreviewScreen");
        cameraView.showPreviewScreen();
    }

    /**
     * Branch order: IDM with the default login type sets startupState to 4, starts the app timer
     * and returns. IDM with command-central login on an initialized app asks the registered view
     * listener for an access token. Any other initialized app fetches the user type, and an
     * uninitialized app starts the timer.
     */
    public void startLoginFlow() {
        UIController.getInstance().setManualLogout(false);
        GlobalSettingsAgent.getSharedSettings().lastActivityTimestamp = System.currentTimeMillis();
        try {
            if (FeatureFlags3.idmSupported
                    && GlobalSettingsAgent.getSharedSettings().getLoginType() ==
                    LoginType.ENUM_LOGIN_TYPE_DEFAULT) {
                startupState = 4;
                AppInitManager.getInstance().startAppTimer();
                return;
            } else if (FeatureFlags3.idmSupported
                    && GlobalSettingsAgent.getSharedSettings().getLoginType() ==
                    LoginType.ENUM_LOGIN_TYPE_COMMAND_CENTRAL
                    && CallStateManager.getInstance().isAppInitialized()) {
                // If registerCallback never ran, the resulting exception is caught below and only
                // its message is logged.
                UIController.getInstance().getViewListener().dispatchCommand(AccessTokenRequestType.ENUM_GET_ACCESS_TOKEN);
            } else if (CallStateManager.getInstance().isAppInitialized()) {
                UIController.getInstance().fetchUserType();
            } else {
                AppInitManager.getInstance().startAppTimer();
            }
        } catch (Exception e) {
            // Manual logout and the activity timestamp are already set by this point, even when a
            // branch throws.
            LogHelper.logFormatted(logTag, "---"+e.getMessage());
        }
    }

    public void startNetworkService() {
        LogHelper.logFormatted(logTag, "-- startNetworkService Called for all Android Versions---");
        LogHelper.logFormatted(logTag, "-- Before Calling NetworkListenerService---");
        Intent networkIntent = new Intent(DroidApiManager.getContext(), NetworkListenerService.class);
        // Started through DroidApiManager's context as a plain service start.
        DroidApiManager.getContext().startService(networkIntent);
    }

    public void startPttTimeout() {
        UIController.getInstance().startPttTimeout();
    }

    public void stopSecondaryService(String reason) {
        LogHelper.logFormatted(logTag, "stopSecondaryService" + reason);
        // A failure to stop is logged with its message and not rethrown.
        try {
            DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), GlobalSettingsAgent.getSecondaryServiceClass()));
        } catch (Exception e) {
            LogHelper.logFormatted(logTag, "Exception in PTT application service to kill the secondary process before main process: "
                    + e.getMessage());
        }
    }

    public void stopServices() {
        UIController.getInstance().initLoggerModule();
    }

    public void stopVideoRecording() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "stopVideoRecording");
        cameraView.stopRecording();
    }

    public void updateCallWidgetIcon(boolean isCallStarted) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            LogHelper.logFormatted(logTag, "launcherActivity is null in updateCallWidgetIcon");
            return;
        }
        LogHelper.logFormatted(logTag, "on updateCallWidgetIcon");
        cameraView.updateCallWidgetIcon(isCallStarted);
    }

    /**
     * Writes the same timestamp field that startLoginFlow sets.
     */
    public void updateLastActivityTime() {
        UIController.getInstance().touchActivity();
        GlobalSettingsAgent.getSharedSettings().lastActivityTimestamp = System.currentTimeMillis();
    }

    public void updateRecordOptionsVisibility(int mArgs) {
        LogHelper.logFormatted(logTag, "entry updateRecordOptionsVisibility");
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateRecordOptionsVisibility");
        cameraView.updateRecordOptionsVisibility(mArgs);
    }

    /**
     * Both this method and updateVideoRecordButton call the camera view's updateVideoRecordButton
     * with their flag.
     */
    public void updateRecordingStatus(boolean isRecording) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateRecordingStatus : " + isRecording);
        cameraView.updateVideoRecordButton(isRecording);
    }

    public void onCameraClosing() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "onCameraClosing");
        cameraView.setCameraPreviewVisible(false);
    }

    public void updateVideoRecordButton(boolean isEnabled) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateVideoRecordBtn");
        cameraView.updateVideoRecordButton(isEnabled);
    }

    public void updateFlashIcon(boolean isFlashOn) {
        LogHelper.logFormatted(logTag, "updateFlashIcon : " + isFlashOn);
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateFlashIcon");
        cameraView.updateFlashIcon(isFlashOn);
    }

    public void updateCameraOpened() {
        LogHelper.logFormatted(logTag, "entry updateCameraOpened");
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateCameraOpened");
        cameraView.onCameraOpened();
    }

    public void updateFlashButton(String flashMode) {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }
        LogHelper.logFormatted(logTag, "updateFlashButton");
        cameraView.updateFlashButton(flashMode);
    }

    /**
     * Returns null when there is no UI or in headless mode, so callers must handle a null texture.
     */
    public SurfaceTexture getPreviewSurfaceTexture() {
        if (launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return null;
        }
        LogHelper.logFormatted(logTag, "getSurfaceTexture");
        return cameraView.getSurfaceTexture();
    }

    /**
     * Also skips in embedded mode, unlike the other camera methods.
     */
    public void updateCameraPreview(boolean isCameraPreview) {
        if (FeatureFlags3.isEmbedded || launcherActivity == null ||FeatureFlags3.headlessMode ) {
            return;
        }

        cameraView.setCameraPreviewVisible(isCameraPreview);
    }

    /*
    * Inner class singleton created for lazy initialization.
    * */
    public abstract static class InstanceHolder {
        /**
         * Built during InstanceHolder's class initialization, which the JVM runs once. That
         * happens on the first getInstance call, not when Companion is created.
         */
        public static final LifecycleApiBridge INSTANCE = new LifecycleApiBridge();

        public static LifecycleApiBridge getInstance() {
            return INSTANCE;
        }

    }
}
