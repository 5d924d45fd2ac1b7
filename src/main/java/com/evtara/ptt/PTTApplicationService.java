/*
 * Runs the app's main Android service: it builds the app's runtime when created, keeps it in the
 * foreground with a presence notification, and tears it down when the task or service ends.
 * onCreate starts the shared singletons, preferences, system receivers and mobile-data preference.
 * It then either relaunches StartupActivity or, in headless mode, starts the network wait timer.
 * App init is gated on a valid network: the UI-ready broadcast, ForceThreeGUpTimer and initApp
 * either call MbmsManager's init at once or register appInitReceiver to wait for the app-init
 * broadcast. That receiver sends the device's capabilities as JSON to the web layer before calling
 * init. onDestroy ends by killing the whole process.
 */
package com.evtara.ptt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;

import com.evtara.ptt.receivers.AppHBReceiver;
import com.evtara.ptt.receivers.AuthEventReceiver;
import com.evtara.ptt.receivers.HomeButtonDetection;
import com.evtara.ptt.receivers.RingerModeReceiver;
import com.evtara.ptt.receivers.UserSwitchReceiver;
import com.evtara.ptt.receivers.WiredHeadsetplugReciever;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.pim.contacts.NativeContactHandler;

import java.util.ArrayList;
import java.util.List;

import obfuscated.ResourceLoader;
import obfuscated.CallManager;
import obfuscated.TimerManager;
import obfuscated.EventBusSetup;
import obfuscated.LifeCycleDelegator;
import obfuscated.FeatureFlags;
import obfuscated.ServiceInitializer;
import obfuscated.CallBridgeBase;
import obfuscated.LoginType;
import obfuscated.CallBridge;
import obfuscated.NotificationHelper;
import obfuscated.NotificationHelper.NotificationBuilder;
import obfuscated.IntentKeys;
import obfuscated.StringRes;
import obfuscated.PresenceState;
import obfuscated.JsCallbackBridge;
import obfuscated.ConfigFlags;
import obfuscated.EventCode;
import obfuscated.GeneralUtilAccessor;
import obfuscated.DeviceSetup;
import obfuscated.ModuleInitializer;
import obfuscated.ServiceType;
import obfuscated.ChannelSender;
import obfuscated.ConfigKeys;
import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.ConfigLoader;
import obfuscated.AppContext;
import obfuscated.EmergencyAlertBridge;
import obfuscated.AppPreferences;
import obfuscated.AppState;
import obfuscated.ServiceLocator;
import obfuscated.CdeInterface;
import obfuscated.ThemeSetup;
import obfuscated.ServiceRegistry;
import obfuscated.LanguageManager;
import obfuscated.PermissionUtil;
import obfuscated.SettingsApiDelegator;
import obfuscated.AppNotificationMgr;
import obfuscated.CbLiteInterface;
import obfuscated.WebCallbackDispatcher;
import obfuscated.MediaResultRelay;
import obfuscated.MbmsManager;
import obfuscated.UiRegistry;
import obfuscated.AppLogger;
import obfuscated.LedDisplayUtil;
import obfuscated.ConfigInitializer;
import obfuscated.CacheWarmer;
import obfuscated.MediaPreviewManager;
import obfuscated.AppForegroundState;
import obfuscated.AppInitManager;
import obfuscated.AudioFocusPolicy;
import obfuscated.FeatureController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main background service of the app.
 */
public class PTTApplicationService extends Service implements AppInitManager.AppService {
    /**
     * Log tag passed to every AppLogger call in this class.
     */
    private static final String TAG = "PTTApplicationService";
    /**
     * One id is used for the presence notification whether it is posted with notify or passed to
     * startForeground, so each path replaces what the other showed; showPresenceNotification
     * cancels it before rebuilding.
     */
    private static final int NOTIF_RADIO_NEXT_ID = 34;
    /**
     * Only cancelled in this class, at the start of showPresenceNotification; nothing here posts
     * under this id.
     */
    private static final int NOTIFICATION_TEST_BUTTON_ID = 38;

    /**
     * Returned by onBind; LocalBinder declares no members, so a bound client gets only a handle.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Filled by getAppContext during onCreate; showPresenceNotification returns without doing
     * anything while this is still null.
     */
    public Context context;
    /**
     * Assigned in onCreate and used there to register the headset media-button receiver component.
     */
    public AudioManager audioManager = null;
    public ContentObserver contentObserver = null;
    /**
     * Static and assigned in onCreate, before onCreate's first call to showPresenceNotification,
     * which calls cancel on it.
     */
    public static NotificationManager notificationManager;
    /**
     * onStartCommand runs for every start request, so this flag limits the foreground promotion to
     * the first request handled by this service instance.
     */
    public boolean startForegroundCalled = false;

    /**
     * Receiver for the app UI ready broadcast
     */
    public BroadcastReceiver appUiReadyListener = new BroadcastReceiver() {

        // Runs on the local UI-ready broadcast registered at the end of onCreate; onStartCommand
        // can send that broadcast again when preferences mark it as pending.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            AppLogger.logEvent(AppLogger.TYPE_DEBUG, AppLogger.CATEGORY_NAVIGATION, AppLogger.LOG_CLASS_NAME, "CALLED mAppUIReadyListener");
            AppLogger.log(TAG, "--------------- mAppUIReadyListener called, action = " + action);

            // Only the UI-ready action is handled; the persisted UI-ready flag is set before the
            // foreground and network work below.
            if (action.equals(IntentKeys.getAppUiReadyAction())) {
                AppPreferences.setUiReady(true);

                AppLogger.log(TAG, "mAppUIReadyListener is Locked" + LifeCycleDelegator.getInstance().isLocked());
                AppLogger.log(TAG, "mAppUIReadyListener isPocAppOnForeground() " + AppContext.getInstance().isPocAppOnForeground());
                // The first argument is the negation of the foreground check, so it reports the
                // app as being in the background; the lock-screen state is passed alongside it.
                ChannelSender.getInstance().updateForegroundState(!AppContext.getInstance().isPocAppOnForeground(), LifeCycleDelegator.getInstance().isLocked());
    
                // Coverage is only queried when the coverage check is enabled; otherwise it stays
                // false and the decision falls to the later branches.
                boolean b3gCoverage = false;
                if (GeneralUtilAccessor.isThreeGCoverageCheckEnabled()) {
                    b3gCoverage = GeneralUtilAccessor.hasThreeGCoverage();
                }
                boolean isThreeGAchieved = MbmsManager.getInstance().isThreeGAchieved();
                // Order of precedence: coverage reported now goes to ChannelSender; otherwise a 3G
                // state already reached means manual login; otherwise the 10-second network timer
                // runs. With the check disabled and nothing achieved, the timer path is taken.
                if (b3gCoverage) {
                    ChannelSender.getInstance().onThreeGCoverage();
                } else if (isThreeGAchieved) {
                    WebCallbackDispatcher.getInstance().onManualLoginRequired();
                } else {
                    startAppTimer();
                }
                
            }
        }
    };

    /**
     * Registered by initApp only when the network is down; it removes itself on the first matching
     * broadcast, so each registration handles at most one app-init event.
     */
    public final BroadcastReceiver appInitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                String action = intent.getAction();

                // Broadcasts with no action are ignored before any logging or state change.
                if (action == null) {
                    return;
                }

                AppLogger.log(TAG, "---- action = " + action);

                // Other actions delivered to this receiver are ignored and leave it registered.
                if (!action.equals(IntentKeys.getAppInitAction())) {
                    return;
                }

                AppLogger.log(TAG, "---- Processing action = " + action);
                // The waiting flag is cleared and the receiver is unregistered before the slow
                // JSON work, so a second app-init broadcast arriving meanwhile is not handled
                // twice.
                AppContext.getInstance().setWaitingForNetwork(false);
                IntentKeys.unregisterLocalReceiver(getApplicationContext(), PTTApplicationService.this.appInitReceiver);

                int density = AppContext.getInstance().getDensity();
                boolean isActivated = AppPreferences.getInstance().isActivated();
                boolean isUseWifiEnabled = AppPreferences.getInstance().isUseWifiEnabled();
                AppLogger.log(TAG, " Density = " + density + " ; isActivated = " + isActivated + " isUseWifiEnabled " + isUseWifiEnabled);
                // The array is created before any put can throw, so onAppInitSuccess always gets a
                // non-null array; if a put throws, the object is never added and the array is sent
                // empty.
                JSONArray jsonArray=null;
                try {
                     jsonArray =  new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("density", density);
                    jsonObject.put("isActivated", isActivated);
                    jsonObject.put("usewifienabled", isUseWifiEnabled);
                    jsonObject.put("touchSupport", GeneralUtilAccessor.isTouchSupported());
                    jsonObject.put("isTablet", GeneralUtilAccessor.isTablet());
                    jsonObject.put("isAPPInFG", AppPreferences.isAppInForeground());
                    jsonObject.put("deviceSharingPhase2",FeatureFlags.isDeviceSharingPhase2());
                    jsonObject.put("isExplicitLoginSupported", FeatureFlags.isExplicitLoginSupported());
                    jsonObject.put("useCellularDataOnly", FeatureFlags.useCellularDataOnly());
                    jsonObject.put("isQuickDialSupported", FeatureFlags.isQuickDialSupported());
                    jsonObject.put("isWidgetDialSupported", FeatureFlags.isWidgetDialSupported());
                    jsonObject.put("isOnePTTLiteSupported", FeatureFlags.isOnePTTLiteSupported());
                    jsonObject.put("ledDisplayLibrarySupported", LedDisplayUtil.isLedDisplayLibrarySupported());

                    // Reads the "<package>_preferences_new" file, for package a.b that is
                    // "a.b_preferences_new", with an empty default; the value is only added to the
                    // JSON when the EULA-version flag is set.
                    String eulaVersion = GeneralUtilAccessor.getSharedPreferences(PTTApplicationService.this.context, PTTApplicationService.this.context.getPackageName() + "_preferences_new").getString(IntentKeys.getEulaVersionKey(), "");
                    if (FeatureFlags.isEulaVersionReported()) {
                        jsonObject.put("eulaVersion", eulaVersion);
                    }
                    jsonObject.put("deviceModel", GeneralUtilAccessor.getDeviceModel());
                    // The activefs1 key is left out entirely when the preference is null, so
                    // readers of this JSON must treat it as optional.
                    if (AppPreferences.getInstance().getActiveFs1() != null)
                        jsonObject.put("activefs1", AppPreferences.getInstance().getActiveFs1());

                    // Raw API level of the running device, for example 33 on Android 13, so the
                    // web layer can branch on platform features.
                    jsonObject.put("androidApiLevel",  Build.VERSION.SDK_INT);
                    // Overlay permission is checked against the application-wide context held by
                    // PocApplication, not this service's context.
                    jsonObject.put("canDrawOverlays",  Settings.canDrawOverlays(PocApplication.appContext));
                    jsonObject.put("isRadioNext", FeatureFlags.isRadioNext());
                    jsonObject.put("actConfPopupShow", GeneralUtilAccessor.isActConfPopupShown());
                    jsonObject.put("codeBasedActivationForNonUI", GeneralUtilAccessor.isCodeBasedActivationForNonUi());
                    jsonObject.put("autoAcceptMsgBox", GeneralUtilAccessor.isAutoAcceptMsgBox());
                    jsonObject.put("showOnlineCntsOnly", GeneralUtilAccessor.showOnlineContactsOnly());
                    jsonObject.put("isRadioOnlyClient", GeneralUtilAccessor.isRadioOnlyClient());
                    jsonObject.put("showTutorial", GeneralUtilAccessor.showTutorial());
                    jsonObject.put("includeABDGInRockerScroll", GeneralUtilAccessor.includeAbdgInRockerScroll());
                    jsonObject.put("hidePickerSupport", GeneralUtilAccessor.isHidePickerSupported());
                    jsonObject.put("isOrientationSupported", GeneralUtilAccessor.isOrientationSupported());
                    jsonObject.put("forceExitApp", GeneralUtilAccessor.isForceExitApp());
                    jsonObject.put("forceExitOnLocaleChange", GeneralUtilAccessor.isForceExitOnLocaleChange());
                    jsonObject.put("isEulaUpdateSupported", GeneralUtilAccessor.isEulaUpdateSupported());
                    jsonObject.put("endAmbCallAllowed", GeneralUtilAccessor.isEndAmbCallAllowed());
                    jsonObject.put("isBGCConfirmRequired", GeneralUtilAccessor.isBgcConfirmRequired());
                    // The single flag object is wrapped in a one-element array, which is the shape
                    // passed to onAppInitSuccess.
                    jsonArray.put(jsonObject);
                    AppLogger.log(TAG, " JSON array data = " + jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dispatch failures are caught here so that MbmsManager's init still runs
                // afterward even if the web callback throws.
                try {
                    AppLogger.logEvent(AppLogger.TYPE_DEBUG, AppLogger.CATEGORY_NAVIGATION, AppLogger.LOG_CLASS_NAME, "CALLED onAppInitSuccessCB");

                    WebCallbackDispatcher.getInstance().onAppInitSuccess(jsonArray);
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
                // The network is back: the init that initApp put off starts now.
                MbmsManager.getInstance().callAppInit();
            } catch (Exception e) {
                // Anything thrown outside the inner blocks is logged and swallowed, so the
                // broadcast never propagates an exception.
                AppLogger.logException(TAG, e);
            }
        }
    };
    


    /**
     * Starts the app init once the network is valid, or when the timer finishes.
     */
    public class ForceThreeGUpTimer extends CountDownTimer {

        /**
         * Set by onTick once a valid network has been seen and initApp has already run; later
         * ticks are ignored, and onFinish skips initApp and clears the flag.
         */
        public boolean stopped = false;

        /**
         * Both values are in milliseconds: the total run time and the gap between network checks,
         * passed straight to CountDownTimer.
         */
        public ForceThreeGUpTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            AppLogger.log(TAG, "----- Force3GUpTimer constructor called -----");
        }

        @Override
        public void onFinish() {
            AppLogger.log(TAG, "mForce3GUpTimer --------- onFinish ---------");
            if (!stopped) {
                AppLogger.log(TAG, "mForce3GUpTimer --------- Call callAppinit() ---------");
                initApp();
            } else {
                stopped = false;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (stopped) {
                AppLogger.log(TAG, "mForce3GUpTimer --------- Timer is Stopped --------");
                return;
            }

            if (!AppContext.getInstance().hasValidNetwork()) {
                AppLogger.log(TAG, "mForce3GUpTimer ------- POC does not have valid network ----------");
            } else {
                stopped = true;
                // The flag is set before cancel, and cancel stops the pending onFinish, so initApp
                // runs only once from this path.
                cancel();
                AppLogger.log(TAG, "mForce3GUpTimer --------- POC has valid network ---------");
                initApp();
            }
        }
    }
    /**
     * Each call creates and starts a new timer and keeps no reference to it, so the timer cannot
     * be stopped from outside and every started timer ends in its own initApp call.
     */
    public void startAppTimer() {
        try {
            // Wait up to 10 seconds for a valid network before calling app init
            AppLogger.log(TAG, "------------- appStart() ---------------------");

            // 10 * 1000 gives a 10000 ms limit and 2 * 1000 gives a 2000 ms check interval.
            ForceThreeGUpTimer mForce3GUpTimer = new ForceThreeGUpTimer(10 * 1000, 2 * 1000);
            mForce3GUpTimer.start();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        AppLogger.log(TAG, "-------exited appStart of MainActivity---------------");
    }

    /**
     * Network down: registers appInitReceiver, marks the app as waiting, resets the launch state,
     * sends the network-wait event, and either notifies the web layer or loads the fake UI.
     * Network up: clears the waiting flag and calls MbmsManager's init directly.
     */
    public final void initApp() {
        if (!AppContext.getInstance().hasValidNetwork()) {
            if (appInitReceiver != null) {
                // Register Broadcast listener for init.
                IntentFilter filter = new IntentFilter();
                filter.addAction(IntentKeys.getAppInitAction());
                AppLogger.log(TAG, " registering Intent =" + IntentKeys.getAppInitAction());
                // Uses the same local-receiver helper that the receiver itself and onDestroy use
                // to unregister, so registration and removal stay paired.
                IntentKeys.registerLocalReceiver(getApplicationContext(), appInitReceiver, filter);
            }
            AppContext.getInstance().setWaitingForNetwork(true);
    
            AppLogger.log(TAG, "---------- Network is Down, so listen to Broadcast for Network Up --------");
    
            // The launch state goes back to its initial value, so the init that follows the
            // app-init broadcast starts from the beginning.
            AppPreferences.getInstance().setLaunchState(AppPreferences.getInitialLaunchState());
    
            // The network-wait event reaches the engine through the CDE interface before the UI is
            // told that init has not happened.
            GeneralUtilAccessor.getCdeInterface().sendAppEvent(EventCode.ENUM_EVENT_APP_NTWK_WAIT);
    
            AppLogger.log(TAG, "---------- App Launch: Network is Down --------");

            AppLogger.logEvent(AppLogger.TYPE_DEBUG, AppLogger.CATEGORY_NAVIGATION, AppLogger.LOG_CLASS_NAME, "CALLED onAppNotInitializedCB");
            if (!AppPreferences.isFakeUiEnabled()) {
                if (FeatureFlags.isRadioNext()) {
                    // Radio-next builds also record the network as down and show the no-connection
                    // alert, with empty strings for the other alert fields.
                    AppPreferences.getInstance().setNetworkUp(false);
                    AppContext.getInstance().showAlert("", getString(StringRes.str_no_connection), "", "", false);
                }
                WebCallbackDispatcher.getInstance().onAppNotInitialized();
            } else {
                AppLogger.log(TAG, "-------Network down Loading fake UI--------");
                MbmsManager.getInstance().loadFakeUi();
            }
        } else {
            AppLogger.log(TAG, "-------callAppinit called in MainActivity---------------");
            AppContext.getInstance().setWaitingForNetwork(false);

            MbmsManager.getInstance().callAppInit();
        }
    }

    /**
     * Errors from the settings delegator are logged and not rethrown, so onCreate continues past
     * this call.
     */
    public void cancelRepeatingAlarm() {
        try {
            SettingsApiDelegator.getInstance().cancelRepeatingAlarm();
        } catch (Exception e) {
            AppLogger.logError(TAG, "Error!", e);
        }
    }

    /**
     * Caches the application context in the field on first use; later calls return the cached
     * value even if it was set elsewhere.
     */
    public Context getAppContext() {
        if (context == null)
            context = getApplicationContext();

        return context;
    }

    /**
     * Returns whether all required permissions are granted.
     *
     * @return boolean flag
     */
    public boolean checkPermissionsGranted() {

        // Holds how many permissions are missing; the method returns true only when this is zero.
        // Any exception returns true, so a failed check counts as all granted.
        int n;
        try {

            // When the skip flag is on, no permission is checked at all.
            if (FeatureFlags.isPermissionCheckSkipped()) {
                return true;
            }

            List<String> permissionList = new ArrayList<String>();
            // SEND_SMS counts only when the flag that marks SMS as not required is off.
            if (!FeatureFlags.isSmsPermissionNotRequired()) {
                if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.SEND_SMS);
                }
            }

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

			// GeneralUtilAccessor decides whether CAMERA is needed at all, using the
			// application-wide context.
			if (GeneralUtilAccessor.isCameraPermissionRequired(PocApplication.appContext)) {

				if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					permissionList.add(Manifest.permission.CAMERA);
				}
			}

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// For Android Tiramisu and above, add Notification Permission in request list
				if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
					permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
				}
			}

            // On API 31 and above, both location permissions are listed only when neither is
            // granted, so a coarse-only grant is enough; below 31, fine location alone is checked.
            if (!FeatureFlags.isLocationPermissionNotRequired()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED
							&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
					    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
					}
				} else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
						    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
				        }
            }

            // The three phone permissions count only once the read-phone-state dialog has been
            // shown.
            if (AppPreferences.getInstance().isReadPhoneStateDialogShown()) {
                AppLogger.log(TAG, "checkPermissionGranted isReadPhoneStateDialogShown is true");
                GeneralUtilAccessor.getSharedPreferences(getApplicationContext(), getApplicationContext().getPackageName() + "_preferences_new");
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_PHONE_STATE);
                }
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CALL_PHONE);
                }

                if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
                }
            }

            // Reloads the config flags so that accountSyncEnabled below reflects the current
            // configuration.
            ConfigFlags.load();
            // With account sync on, missing contact or account permissions block the presence text
            // and the automatic relaunch.
            if (ConfigFlags.accountSyncEnabled) {
                if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_CONTACTS);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_CONTACTS);
                }
                if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.GET_ACCOUNTS);
                }
            }

            // BLUETOOTH_CONNECT counts only on API 31 and above, when the Bluetooth prompt was not
            // skipped and before activation; once activated, a missing grant no longer blocks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				if (!AppPreferences.getInstance().isBluetoothPermissionSkipped()) {
					if (!AppPreferences.getInstance().isActivated()) {
						if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
								!= PackageManager.PERMISSION_GRANTED) {
							permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
						}
					}
				}
			}

            // Repeats the API 31+ check from above; below 31 it requires coarse location, so on
            // older devices both fine and coarse must be granted. A name listed twice changes only
            // the count, never whether it is zero.
            if (!FeatureFlags.isLocationPermissionNotRequired()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED
							&& checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
						permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
					}
				} else if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
					permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
			}

            // Background location is required whenever location is required, from API 29 where it exists.
            if (!FeatureFlags.isLocationPermissionNotRequired() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if(checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
				 != PackageManager.PERMISSION_GRANTED){
					permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
            // The list becomes an array only to take its length. With RECORD_AUDIO as the only
            // missing permission, n is 1 and the method returns false.
            String[] newPermissions = new String[permissionList.size()];
            newPermissions = permissionList.toArray(newPermissions);
            n = newPermissions.length;
        }

        catch (Exception e) {
            AppLogger.log(TAG, e.getMessage());
            return true;
        }
        return (n == 0);
    }

    /**
     * Returns true without asking the system when the battery check is not required; when it is
     * required, returns the PowerManager answer, or false if that service is unavailable.
     */
    public boolean isBatteryOptimizationIgnored() {
        if (GeneralUtilAccessor.isBatteryOptimizationCheckRequired()) {
            PowerManager pwrm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pwrm != null) {
                boolean b = pwrm.isIgnoringBatteryOptimizations(getPackageName());

                AppLogger.log(TAG, "-------isIgnoringBatteryOptimizations ? --------" + b + getPackageName());
                return b;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Has no methods, so binding is used only to obtain this handle; callers reach the service
     * through other means.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Stops receivers, timers, background services, notifications, the local server, the network
     * monitor and wake locks, then marks presence offline and stops MBMS. All steps share one try,
     * so a failure skips every later step.
     */
    public final void killAppService() {
        try {
            AppLogger.log(TAG, "----Enter onStopService() ----");

            AppContext.getInstance();
            // Gives AppContext a context before it unregisters receivers, in case nothing has set
            // one yet.
            if (AppContext.getContext() == null) {
                AppContext.getInstance().setContext(getApplicationContext());
            }

            AppContext.getInstance().unregisterReceivers();
            AppContext.getInstance().stopTimers();


            if (AppPreferences.isBackgroundCleanupRequired()) {
                GeneralUtilAccessor.stopBackgroundServices();
            }

            AppContext.getInstance().clearNotifications();

            if (FeatureFlags.hasSubscriptionSupport()) {
                ((CbLiteInterface) ServiceRegistry.getInstance().get(ServiceType.ENUM_CBLITE_INTERFACE)).stopLocalServer();
            }

            AppContext.getInstance().stopNetworkMonitor();

            GeneralUtilAccessor.releaseWakeLocks();

            AppLogger.log(TAG, "--------------- killAppService 4.3 so calling fake notification icon------------");
            // Only an activated device has a presence notification; it is cancelled and offline
            // presence is posted in its place.
            if(AppPreferences.getInstance().isActivated()){
                NotificationHelper.getInstance().cancelPresenceNotification(getApplicationContext());
                NotificationHelper.getInstance().updatePresence(getApplicationContext(),PresenceState.ENUM_PRESENCE_OFFLINE,true);
            }

            MbmsManager.getInstance().stop();

            AppLogger.log(TAG, "----Exit onStopService()  ----");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Builds the ongoing presence notification and either posts it (false) or promotes this
     * service to the foreground (true). When the device is not activated or context is null, it
     * returns before doing either.
     */
    @SuppressWarnings("deprecation")
    public void showPresenceNotification(boolean startForeground) {
        String tickerStr, contentMsg;
        boolean isActivated = false;
        PendingIntent pIntent;
        int presenceDrawable;

        // Notification channels are set up before the early return, so they exist even when no
        // notification is shown.
        GeneralUtilAccessor.initNotificationChannels(getApplicationContext());
        isActivated = AppPreferences.getInstance().isActivated();
        Notification notification = null;

        try {
            if (!isActivated || context == null)
                return;

            // Both ids are cancelled before rebuilding, so an earlier notification under either id
            // is removed first.
            notificationManager.cancel(NOTIF_RADIO_NEXT_ID);
            notificationManager.cancel(NOTIFICATION_TEST_BUTTON_ID);

            // Vector-icon builds always use the offline vector drawable, whatever the login state;
            // otherwise the icon follows login state. getIdentifier returns 0 when a name is not
            // found.
            if (GeneralUtilAccessor.useVectorIcons())
                presenceDrawable = PocApplication.appContext.getResources().getIdentifier("self_presence_offline_vector", "drawable", PocApplication.appContext.getPackageName());
            else if (AppPreferences.getInstance().getLoginState() == AppPreferences.getStateLoggedIn())
                presenceDrawable = PocApplication.appContext.getResources().getIdentifier("self_presence_available", "drawable",
                        PocApplication.appContext.getPackageName());
            else
                presenceDrawable = PocApplication.appContext.getResources().getIdentifier("self_presence_offline", "drawable", PocApplication.appContext.getPackageName());

            // Check device battery optimisation and app permission status
            if ((isBatteryOptimizationIgnored() && checkPermissionsGranted()) || GeneralUtilAccessor.getDeviceModel().contains(IntentKeys.getPresenceExemptModel())) {
                // The login state picks between the available and offline texts; ticker and
                // content show the same string.
                if (AppPreferences.getInstance().getLoginState() == AppPreferences.getStateLoggedIn()) {
                    tickerStr = context.getString(StringRes.str_presence_available);
                    contentMsg = context.getString(StringRes.str_presence_available);
                } else {
                    tickerStr = context.getString(StringRes.str_presence_offline);
                    contentMsg = context.getString(StringRes.str_presence_offline);
                }
            } else {
                // Used when battery optimisation is not ignored or a permission is missing, on any
                // device whose model does not contain the exempt substring.
                tickerStr = context.getString(StringRes.str_att_need_touch_shw_app);
                contentMsg = context.getString(StringRes.str_att_need_touch_shw_app);
            }

            // Tapping the notification starts StartupActivity in a new task as a main launch.
            Intent testIntent = new Intent(context, StartupActivity.class);
            testIntent.setAction(Intent.ACTION_MAIN);
            testIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 31 a PendingIntent must declare its mutability explicitly, so FLAG_MUTABLE
            // is added there; older levels pass only FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               pIntent = PendingIntent.getActivity(context, 0, testIntent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pIntent = PendingIntent.getActivity(context, 0, testIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            long when = System.currentTimeMillis();

            String title = context.getString(StringRes.str_presence_dlg_title);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, NotificationHelper.getInstance().getChannelId());
            // The group key is the literal "presNotifyGrp" and the notification is marked ongoing
            // with high priority.
            notificationBuilder.setGroup("presNotifyGrp");
            notificationBuilder.setTicker(contentMsg);
            notificationBuilder.setContentText(tickerStr);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setWhen(when);
            notificationBuilder.setContentIntent(pIntent);
            notificationBuilder.setOngoing(true);
            // The small icon and build() happen only inside this branch; when the stub object
            // exists, GeneralUtilAccessor returns a variant built for the current notification
            // type, which replaces the plain build.
            if (!FeatureFlags.isNotificationIconDisabled()) {
                notificationBuilder.setSmallIcon(presenceDrawable);
                notification = notificationBuilder.build();

                try {
                    Object stobj = AppContext.getInstance().getStubUtilInstance();

					if (stobj != null) {
						AppLogger.log(TAG,
								"------Got StubUtilClass instance calling setSmallIcon for notification type : "
										+ GeneralUtilAccessor.getNotificationType());
						notification = GeneralUtilAccessor.applySmallIcon(stobj, notificationBuilder, GeneralUtilAccessor.getNotificationType());
					} else {
						AppLogger.log(TAG, "---StubUtilClass instance = Null---");
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // false posts the notification with NotificationManager, as onCreate does when
            // permissions are missing; true promotes the service, as onStartCommand does once.
            if (!startForeground) {
				NotificationManager mNMng = (NotificationManager) PocApplication.appContext.getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				mNMng.notify(NOTIF_RADIO_NEXT_ID, notification);
			} else {
				AppLogger.log(TAG, "startForeground RadioNext Client");
				// From API 34 startForeground must name service types. -1 is
				// PackageManager.PERMISSION_DENIED: with both location grants denied only
				// microphone and camera are declared; with either granted, location is added too.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    AppLogger.log(TAG, "startForeground in SDK 34 and above");
					if (PermissionUtil.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == -1
					   && PermissionUtil.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == -1) {
						startForeground(NOTIF_RADIO_NEXT_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE|ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
						AppLogger.log(TAG, "startForeground done with microphone and camera");
					} else {
						startForeground(NOTIF_RADIO_NEXT_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION|ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE|ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
						AppLogger.log(TAG, "startForeground done with location, microphone and camera");
					}
                }
                else {
                    AppLogger.log(TAG, "startForeground in less than SDK 34");
                    startForeground(NOTIF_RADIO_NEXT_ID, notification);
                    AppLogger.log(TAG, "startForeground done");
                }
            }
        } catch (SecurityException se) {
            // A SecurityException, such as startForeground being refused for a declared type,
            // records the failure in preferences and exits the app; any other exception is only
            // logged.
            AppLogger.log(TAG, "PTTApplicationService SecurityException :" +se.getMessage());
            se.printStackTrace();
             AppPreferences.getInstance().setForegroundStartFailed(true);
             LifeCycleDelegator.getInstance().exitApp();
        } catch (Exception e) {
            AppLogger.log(TAG, "PTTApplicationService Exception :" +e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Every bind returns the same binder instance.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        AppLogger.log(TAG, "-------- PTTApplicationService onBind() --------------");
        return binder;
    }

    /**
     * Sets up the whole runtime in one try, so an exception anywhere ends setup silently at that
     * step. Later steps rely on earlier ones: context and notificationManager are set before the
     * presence notification and activity relaunch that use them.
     */
    @SuppressLint({ "InvalidWakeLockTag" , "MissingPermission" })
    @Override
    public void onCreate() {
        try {
            AppLogger.log(TAG, "--------- PTTApplicationService: onCreate() --------");

            // Registers this instance with AppInitManager so other code can reach the service;
            // onDestroy clears it.
            super.onCreate();
            AppInitManager.getInstance().setAppService(this);
            int apiLevel = Build.VERSION.SDK_INT;

            // The overlay-needed flag is the inverse of the current overlay grant, so a user who
            // later grants the permission is not prompted again.
            if (Settings.canDrawOverlays(PocApplication.appContext))
                FeatureFlags.setOverlayPermissionNeeded(false);
            else {
                if (!Settings.canDrawOverlays(PocApplication.appContext))
                    FeatureFlags.setOverlayPermissionNeeded(true);
            }

            // AppContext is started first because the receiver registration, network and Wi-Fi
            // calls below all go through it.
            AppContext.getInstance().init(PocApplication.appContext);

            CallManager.getInstance().init(this);

            // These getInstance calls are made only to create each singleton now, during service
            // start; their return values are discarded.
            ModuleInitializer.getInstance();
            EmergencyAlertBridge.getInstance();

            // Init service
            ServiceInitializer.getInstance();
            JsCallbackBridge.getInstance();
            obfuscated.WebUiCallbacks.registerAll();
            obfuscated.PttManager.getInstance().setSubLcdDisplay(obfuscated.FlipStateManager.getInstance());
            ConfigInitializer.getInstance();
            ChannelSender.getInstance();
            TimerManager.getInstance();
            ConfigLoader.getInstance();
            ResourceLoader.getInstance();

            MediaResultRelay.getInstance();
            WebCallbackDispatcher.getInstance();
            DeviceSetup.getInstance();
            CacheWarmer.getInstance();
            EventBusSetup.getInstance();
            ThemeSetup.getInstance();
            LifeCycleDelegator.getInstance().initMonitor(PocApplication.appContext);

            // Preferences load before the session flags are reset to false, so sync, restart and
            // logout states saved by an earlier process are overridden on every service start.
            AppPreferences.setServiceClass(getClass());
            AppPreferences.getInstance().init(PocApplication.appContext);
            AppPreferences.getInstance().resetSession();
            AppPreferences.getInstance().loadPreferences();
            AppPreferences.getInstance().initDefaults();
            AppPreferences.getInstance().setSyncInProgress(false);
            AppPreferences.getInstance().setRestartInProgress(false);
            AppPreferences.getInstance().setLogoutInProgress(false);
            AppPreferences.setHeartbeatServiceClass(AppHeartbeatService.class);

            AppContext.getInstance().registerNetworkCallbacks();
            // The receivers kept in code: heartbeat, headset plug, user switch, home key, ringer mode, auth events.
            AppHBReceiver hbReceiver = new AppHBReceiver();
            // The heartbeat receiver is also stored in AppPreferences before being registered for
            // the "com.heartbeat.exchange" action.
            AppPreferences.setHeartbeatReceiver(hbReceiver);
            AppContext.getInstance().registerReceiver(this, hbReceiver, new IntentFilter("com.heartbeat.exchange"));
            AppContext.getInstance().registerReceiver(this, WiredHeadsetplugReciever.getInstance(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            IntentFilter userFilter = new IntentFilter(Intent.ACTION_USER_BACKGROUND);
            userFilter.addAction(Intent.ACTION_USER_FOREGROUND);
            AppContext.getInstance().registerReceiver(this, new UserSwitchReceiver(getApplicationContext()), userFilter);
            AppContext.getInstance().registerReceiver(this, new HomeButtonDetection(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            IntentFilter ringerFilter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
            ringerFilter.addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED);
            AppContext.getInstance().registerReceiver(this, new RingerModeReceiver(), ringerFilter);
            IntentFilter authFilter = new IntentFilter();
            // Every public static String field of AuthEventReceiver, including inherited public
            // ones, becomes an action in the filter; a field whose value cannot be read is
            // skipped.
            for (java.lang.reflect.Field f : AuthEventReceiver.class.getFields()) {   // its public action constants
                if (f.getType() == String.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    try { authFilter.addAction((String) f.get(null)); } catch (IllegalAccessException ignored) { }
                }
            }
            AppContext.getInstance().registerReceiver(this, new AuthEventReceiver(), authFilter);
            // Either account-sync flag is enough to hand the application context to the native
            // contact handler, when one is registered.
            if (ConfigFlags.accountSyncEnabled || ConfigFlags.isAccountSyncEnabled()) {

                AppLogger.log(TAG, "instantiating the INativeContactHandler isPOCAccountSyncEnabled");
                NativeContactHandler nh = (NativeContactHandler) ServiceLocator.getInstance()
                        .get(ConfigKeys.ENUM_NATIVE_CONTACT_INTERFACE);
                if (nh != null) {
                    nh.setApplicationContext(PocApplication.appContext);
                }
            } else {
                AppLogger.log(TAG, "Ignored instantiating INativeContactHandler due to isPOCAccountSyncEnabled not enabled");
            }

            // Keep WiFi in high performance mode
            AppContext.getInstance().acquireWifiHighPerfLock();

            // This reduces to Wi-Fi use being off or Wi-Fi not connected. Use Wi-Fi on but
            // disconnected still requests high-priority mobile data.
            if (!AppPreferences.getInstance().isUseWifiEnabled() || (AppPreferences.getInstance().isUseWifiEnabled() && !AppContext.getInstance().isWifiConnected())) {
                // UseWiFi disabled - so Need to acquire highPriority mobile data
                if (AppPreferences.isRestrictBackgroundCheckEnabled() && AppContext.getInstance().getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                    // Unregister from keeping the mobile connection at high priority
                    AppLogger.log(TAG, "----unRegisterForKeeingMobileHighPriorUp called as RESTRICT_BACKGROUND_STATUS_ENABLED----");
                    // When background data is restricted, the earlier registration is dropped
                    // before registering again just below.
                    AppContext.getInstance().unregisterMobileHighPriority();
                }

                // Register HighPriority for high priority Mobile connection
                AppContext.getInstance().registerMobileHighPriority();
            }

            if (FeatureFlags.isSyncAccountEnabled()) {
                GeneralUtilAccessor.addSyncAccount(PocApplication.appContext);
            }

            // Init NI service
            DroidApiManager.getInstance().setApplicationContext(getApplicationContext());
            // The platform API manager gets the application context before it starts listening for
            // events.
            DroidApiManager.getInstance().listenToEvents();

            CallBridge.getInstance();

            // From here on the context field is set, which showPresenceNotification needs before
            // it does anything.
            context = getAppContext();
            // The static manager is assigned before the showPresenceNotification call a few steps
            // below, which cancels notifications through it.
            notificationManager = (NotificationManager) PocApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // the engine's self presence changes go to the presence notification (bootup observer)
            com.fenmezo.bootup.SelfPresenceObserver selfPresenceObserver = new com.fenmezo.bootup.SelfPresenceObserver();
            selfPresenceObserver.setContext(context);
            com.evtara.ptt.controller.UIController.getSingletonObject().registerSelfPresenceObserver(selfPresenceObserver);
            AudioFocusPolicy.getInstance().applyDeviceFeatures();
            // the settings file and the engineering options' context, which nothing else loads
            obfuscated.SettingsManager.getInstance().initPreferences();
            obfuscated.SettingsManager.getInstance().init(context);
            obfuscated.PttOptionManager.getInstance().setContext(context);
            // the alert queue shows its notifications with this context
            obfuscated.PoCAlertQueue.getInstance().init(context);

            // Missing permissions post the presence notification right away without foreground
            // promotion, so the prompt text shows before the UI is up.
            if (!checkPermissionsGranted()) {
                showPresenceNotification(false);
            }

            // Non-headless builds may relaunch StartupActivity; headless builds instead start the
            // network wait timer.
            if (!FeatureFlags.isHeadlessMode()) {
                // Runs only when no UI has been launched yet; any stale presence notification and
                // the alert repeating alarm are cleared first.
                if (!LifeCycleDelegator.getInstance().isUiLaunched()) {
                    NotificationHelper.getInstance().cancelPresenceNotification(PocApplication.appContext);

                    // Stop the alert repeating alarm
                    AppLogger.log(TAG, "---------canceling Alert RepeatingAlarm--------");
                    cancelRepeatingAlarm();

                    // The relaunch needs all permissions granted, battery optimisation ignored,
                    // and no manual logout saved in the preferences file.
                    if (checkPermissionsGranted() && isBatteryOptimizationIgnored() == true) {
                        boolean ismanualLogedout = GeneralUtilAccessor.getSharedPreferences(context, context.getPackageName() + "_preferences_new").getBoolean(IntentKeys.getManualLogoutKey(), false);
                        AppLogger.log(TAG, "---------ismanualLogedout---------" + ismanualLogedout);

                        if (!ismanualLogedout) {

                            // At API 29 or lower, and only for a package other than the base
                            // package, the start is recorded in preferences as happening during a
                            // crash.
                            if (apiLevel <= Build.VERSION_CODES.Q && !getPackageName().equals(IntentKeys.getBasePackageName())) {
                                AppPreferences.getInstance().setServiceStartedDuringCrash(true);
                            }
                            // Above API 29 the service stops itself before launching the activity;
                            // the launch goes through the application context.
                            if (apiLevel > Build.VERSION_CODES.Q) {
                                stopSelf();
                                AppLogger.log(TAG, "stopSelf");
                            }
                            Intent mainActivityIntent = new Intent(this, StartupActivity.class);
                            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Tell the startup activity that the app was restarted after a crash
                            if ((apiLevel > Build.VERSION_CODES.Q) && !FeatureFlags.isHeadlessMode() && !getPackageName().equals(IntentKeys.getBasePackageName())) {
                                mainActivityIntent.putExtra("isAppCrashed", true);
                            }

                            mainActivityIntent.setAction(Intent.ACTION_MAIN);
                            // The launch is marked with LifeCycleDelegator right after the
                            // activity is started.
                            getApplicationContext().startActivity(mainActivityIntent);
                            LifeCycleDelegator.getInstance().markLaunchedFromService();
                            AppLogger.log(TAG, "---------Called StartupActivity ---------");
                        }
                    }
                }
            } else {
                // Headless mode skips the timer while a login is already in progress.
                if (!AppPreferences.getInstance().isLoginInProgress()) {
                    if (checkPermissionsGranted() && isBatteryOptimizationIgnored() == true) {
                        boolean ismanualLogedout = GeneralUtilAccessor.getSharedPreferences(context, context.getPackageName() + "_preferences_new").getBoolean(IntentKeys.getManualLogoutKey(), false);
                        AppLogger.log(TAG, "---------ismanualLogedout---------" + ismanualLogedout);

                        if (!ismanualLogedout) {
                            // With device sharing phase 2, the timer starts only after an explicit
                            // login or when the login type is implicit; without phase 2 it always
                            // starts. Phase 2 on with an explicit login still pending starts
                            // nothing.
                            if (
                                    (
                                            ((AppPreferences.getInstance().isExplicitLoginDone()))
                                                    ||
                                                    (AppPreferences.getInstance().getLoginType() == LoginType.ENUM_DEV_LOGIN_IMPLICIT.getValue())
                                    ) && FeatureFlags.isDeviceSharingPhase2()
                            ) {
                                startAppTimer();
                            } else if (!FeatureFlags.isDeviceSharingPhase2()) {
                                startAppTimer();
                            }
                        }
                    }

                }
            }

            // Register the headset media button receiver
            audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
            // The component named here receives headset media-button presses through the
            // AudioManager registration.
            ComponentName mMediaButtonReceiverComponent = new ComponentName(getPackageName(), HeadsetControlEventReceiver.class.getName());
            audioManager.registerMediaButtonEventReceiver(mMediaButtonReceiverComponent);

            AppLogger.log(TAG, "------------Registered HeadsetControlEventReceiver ----------");

            // The parsed flag is set before parsing, so the APN config is parsed at most once even
            // if parsing throws.
            if (!AppPreferences.isApnConfigParsed()) {
                AppLogger.log(TAG, "Entry: Parse the apn framework xml");

                AppPreferences.setApnConfigParsed(true);
                AppPreferences.getInstance().parseApnConfig(true);

                AppLogger.log(TAG, "Exit: Parse the apn framework xml");

                // INet for MCPTT is switched on only for an MCPTT client with MCPTT and INet
                // allowed and a network type of 1; the value is logged before and after the
                // change.
                if (GeneralUtilAccessor.isMcpttClient() && AppPreferences.isMcpttEnabled() && AppPreferences.isINetAllowed() && AppPreferences.getInstance().getNetworkType() == 1) {
                    AppLogger.log(TAG, "onCreate useINetForMCPTTUser after setting macro :" + FeatureFlags.useINetForMcpttUser());
                    FeatureFlags.setUseINetForMcpttUser(true);
                    AppLogger.log(TAG, "onCreate useINetForMCPTTUser after setting macro :" + FeatureFlags.useINetForMcpttUser());
                }

                // The APN config is applied only after parsing and any INet override, and only
                // within this parse-once block.
                AppPreferences.getInstance().applyApnConfig();
            }

            // Register mAppUIReadyListener
            IntentFilter filter = new IntentFilter();
            filter.addAction(IntentKeys.getAppUiReadyAction());
            // Registered last, after preferences and receivers exist, so a UI-ready broadcast sent
            // later by onStartCommand finds initialised state.
            IntentKeys.registerLocalReceiver(getApplicationContext(), appUiReadyListener, filter);
            AppLogger.log(TAG, "PTTApplicationService onCreate mAppUIReadyListener END:");

            // MBMS is initialised here with the cached context; onStartCommand initialises it
            // again before foreground promotion on non-radio-next builds.
            AppLogger.log(TAG, "MBMS instance initialization status: " + MbmsManager.getInstance().initialize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down init, MBMS, Wi-Fi, network, call and contact resources, then kills the process.
     * super.onDestroy runs first, and the teardown shares one try, so a failure skips the
     * remaining teardown.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Clears the reference that onCreate registered, so AppInitManager no longer points at
            // this dying instance.
            AppInitManager.getInstance().setAppService(null);
            AppLogger.log(TAG, "--------------- PTTApplicationService onDestroy ------------");

            // Always unregisters the init receiver, whether or not initApp ever registered it.
            if (appInitReceiver != null) {
                IntentKeys.unregisterLocalReceiver(getApplicationContext(), appInitReceiver);
            }
            AppLogger.log(TAG, "--------------- PTTApplicationService onDestroy 4.3 so calling fake notification icon------------");
            MbmsManager.getInstance().stop();
            AppContext.getInstance().releaseWifiLock();
            AppContext.getInstance().unregisterNetworkCallbacks();

            if (FeatureFlags.isSourceSwitchEnabled() && !FeatureFlags.isSourceSwitchOverridden()) {
                // Unregister for Source switch NW change if enabled
                AppContext.getInstance().unregisterSourceSwitch();
            }

            CallBridge.getInstance().releaseResources();
            LifeCycleDelegator.getInstance().setForegroundActive(false);

            LifeCycleDelegator.getInstance().setScreenOnFlag(false);

            FeatureFlags.hasSubscriptionSupport();

            // The contact observer is removed only when native contacts are enabled and account
            // sync is on after reloading the config.
            if (!GeneralUtilAccessor.isNativeContactsDisabled()) {
                ConfigFlags.load();
                if (ConfigFlags.accountSyncEnabled) {
                    NativeContactHandler nh = (NativeContactHandler) ServiceLocator.getInstance()
                            .get(ConfigKeys.ENUM_NATIVE_CONTACT_INTERFACE);
                    if (nh != null) {
                        nh.unRegisterContentObserver(context);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, "Error in Service onDestroy()", e);
        }

        // Outside the teardown try, so the OIDC URIs are cleared even when teardown threw.
        if (FeatureFlags.isOidcSupported()) {
            AppPreferences.setOidcRequestUri("");
            AppPreferences.setOidcRedirectUri("");
        }
        AppContext.getInstance().shutdown();

        AppLogger.log(TAG, "---------------Normal exit PTTApplicationService onDestroy ------------");

        AppLogger.log(TAG, "---------------Exiting PTTApplicationService onDestroy ------------");
        // killProcess ends this process, so no code after it runs and all in-memory state is lost.
        int pid = android.os.Process.myPid();

        android.os.Process.killProcess(pid);
    }

    /**
     * Only defers to the base class and logs; no cache is released here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLogger.log(TAG, "--------- PTTApplicationService: onLowMemory() --------");
    }

    /**
     * Promotes to the foreground once per instance, then handles flags left by crash starts,
     * pending restarts and pending UI-ready broadcasts on API 30+ non-headless builds.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.log(TAG, "--------------- onStartCommandReceived start id " + startId + ": " + intent);
        AppLogger.log(TAG, "------ Before startForeground ------");
        AppLogger.log(TAG, "------ Before startForeground isStartForegroundCalled ------" + startForegroundCalled);
        // Radio-next builds skip this; otherwise MBMS is initialised before
        // showPresenceNotification promotes the service, and the flag is set first so later start
        // requests skip the block.
        if (!FeatureFlags.isRadioNext() && !startForegroundCalled) {
			MbmsManager.getInstance().initialize(getApplicationContext());
            startForegroundCalled = true;
            showPresenceNotification(true);
        }
        AppLogger.log(TAG, "------ After startForeground ------");

        AppLogger.log(TAG, "---------Started by user or Restarted by System after crash ,Decide on the prior logs--------");
        int apiLevel = Build.VERSION.SDK_INT;
        // The flag handling below applies only above API 29 and outside headless mode; the
        // service-started flag is recorded first.
        if ((apiLevel > Build.VERSION_CODES.Q) && !FeatureFlags.isHeadlessMode()) {
            AppPreferences.getInstance().setServiceStarted(true);
            // A crash start moves the UI to the background unless the user manually logged out,
            // prepares the activity without turning the screen on or showing over the lock screen,
            // then clears the flag.
            if (AppPreferences.getInstance().isServiceStartedDuringCrash()) {
                if (!AppPreferences.getInstance().isManualLoggedOut()) {
                    AppLogger.log(TAG, "onStartCommand app will be moved to BG");
                    UiRegistry.PttManager.getInstance().moveToBackground(true);
                }
                LifeCycleDelegator.getInstance().prepareActivity();
                LifeCycleDelegator.getInstance().getCurrentActivity().setTurnScreenOn(false);
                LifeCycleDelegator.getInstance().getCurrentActivity().setShowWhenLocked(false);
                AppPreferences.getInstance().setServiceStartedDuringCrash(false);
            }

            // A pending restart prepares the current activity the same way and then clears the
            // restart flag.
            if (AppPreferences.getInstance().isRestartPending() && (apiLevel > Build.VERSION_CODES.Q) && !FeatureFlags.isHeadlessMode()) {
                LifeCycleDelegator.getInstance().prepareActivity();
                LifeCycleDelegator.getInstance().getCurrentActivity().setTurnScreenOn(false);
                LifeCycleDelegator.getInstance().getCurrentActivity().setShowWhenLocked(false);
                AppPreferences.getInstance().setRestartPending(false);
            }

            // Resends the UI-ready broadcast that appUiReadyListener, registered in onCreate,
            // handles, and clears the pending flag.
            if (apiLevel > Build.VERSION_CODES.Q && AppPreferences.getInstance().isUiReadyBroadcastPending() && !FeatureFlags.isHeadlessMode()) {
                Intent appUiReadyIntent = new Intent(IntentKeys.getAppUiReadyAction());
                IntentKeys.sendLocalBroadcast(PocApplication.appContext, appUiReadyIntent);
                AppPreferences.getInstance().setUiReadyBroadcastPending(false);
            }
        }
        // The compatibility variant of sticky restart lets the system recreate the service after
        // it is killed, but does not guarantee another onStartCommand call.
        return START_STICKY_COMPATIBILITY;

    }

    /**
     * Runs when the app's task is removed: ends calls, clears transient state, resets the UI, then
     * either relaunches StartupActivity for an active OIDC session or restarts or exits the app
     * depending on login state.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        MediaPreviewManager.getInstance().reset();
        AppLogger.log(TAG, "--------------- onTaskRemoved CCFPtxAccessor.getState()------------" + AppState.getState());
        // Connecting, in-call and ringing states are reset to idle before the active call is
        // stopped.
        if (AppState.getState() == AppState.getStateConnecting() || AppState.getState() == AppState.getStateInCall() || AppState.getState() == AppState.getStateRinging()) {
            AppState.setState(AppState.getStateIdle());
            CcfGenericDerivedApiDelegator.getInstance().stopActiveCall();
        }


        // A pending call stops the active call too, even if the state check above already did.
        if (AppPreferences.hasPendingCall()) {
            CcfGenericDerivedApiDelegator.getInstance().stopActiveCall();
        }

        // The video-call notification is cancelled whatever the call state was.
        AppNotificationMgr.cancelNotification(PocApplication.appContext, NotificationHelper.VIDEO_CALL_NOTIFY_ID);
        
        // If app is killed and relaunched allow overlay permission dialog
        AppLogger.log(TAG, "--------------- onTaskRemoved ------------");
        // Recomputed here, as in onCreate, so a grant made since the service started is picked up.
        if (Settings.canDrawOverlays(PocApplication.appContext))
            FeatureFlags.setOverlayPermissionNeeded(false);
        else {
            if (!Settings.canDrawOverlays(PocApplication.appContext))
                FeatureFlags.setOverlayPermissionNeeded(true);
        }
        // Pending messages are replaced by an empty array.
        AppPreferences.setPendingMessages(new JSONArray());

        // Any resource URI other than "0" sets the cleanup flag and turns discrete listening off
        // for that URI; if building the JSON fails, the flag is reset.
        String s = LanguageManager.getInstance().getResourceUri();
        if (!s.equals("0")) {
            AppPreferences.setResourceCleanupStarted(true);
            JSONObject msgInfo = new JSONObject();
            try {
                msgInfo.put("uri", s);
                msgInfo.put("state", false);
                FeatureController.getInstance().setDiscreteListening(msgInfo);

            } catch (JSONException e) {
                AppPreferences.setResourceCleanupStarted(false);
                AppLogger.log(TAG, "Exception in onTaskRemoved");
                e.printStackTrace();
            }
        }
        // Stop the local server.
        if (FeatureFlags.hasSubscriptionSupport()) {
            // The local server is stopped only when subscriptions are supported and preferences
            // report it as running.
            if (AppPreferences.getInstance().isLocalServerRunning()) {
                ((CbLiteInterface) ServiceRegistry.getInstance().get(ServiceType.ENUM_CBLITE_INTERFACE)).stopLocalServer();
            }
        }

        ((CdeInterface) ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE)).sendAppEvent(EventCode.ENUM_EVENT_APP_UI_RESET);

        // The UI-reset event is sent first, then the feature state is updated.
        FeatureFlags.updateState();

        // The relaunch path needs OIDC support, an active session, an activated device, empty
        // pending opcode and alias, and a state other than logged out; otherwise the app is
        // restarted or exited by login state.
        if (FeatureFlags.isOidcSupported() && AppPreferences.getInstance().isSessionActive() && AppPreferences.getInstance().isActivated() && AppPreferences.getPendingOpcode().equals("") &&
				AppPreferences.getPendingAlias().equals("") &&
				(AppPreferences.getInstance().getLoginState() != AppPreferences.getStateLoggedOut())) {
			CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
			AppLogger.log(TAG, "Current Eula status " + AppPreferences.getInstance().isEulaAccepted());
			// A self login with the EULA not accepted logs out before StartupActivity is
			// relaunched.
			if ((!AppPreferences.getInstance().isEulaAccepted()) && cdeInterface.getLoginType() == GeneralUtilAccessor.getLoginTypeSelf()) {
				AppLogger.log(TAG, "Eula is not accepted");
				// Send the deregister command when the EULA is not accepted
				cdeInterface.performLogout();
			}
			AppForegroundState.getInstance().setRestartRequested(false);
			Intent mainActivityIntent = new Intent(this, StartupActivity.class);
			mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainActivityIntent.setAction(Intent.ACTION_MAIN);
            // The extra tells StartupActivity the launch came from a task swipe; the app is then
            // moved to the background when the feature allows it.
            mainActivityIntent.putExtra("moveApptoBackgroundOnSwipe", true);
			getApplicationContext().startActivity(mainActivityIntent);
			AppLogger.log(TAG, "onTaskRemoved startActivity  StartupActivity.class");
			if (FeatureFlags.isBackgroundMoveSupported()) {
				GeneralUtilAccessor.moveAppToBackground();
			} else {
				AppLogger.log(TAG, "onTaskRemoved Do nothing");
			}

            if(FeatureFlags.isOidcSupported()) {
                AppLogger.log(TAG, "-------onTaskRemove OIDCisActivityRestarted: " + AppPreferences.isActivityRestarted());
                CdeInterface cdeInterface1 = (CdeInterface)ServiceRegistry.getInstance().get(ServiceType.ENUM_CDE_INTERFACE);
				// The activity-restarted flag is set for any non-device login type, or while a
				// relogin is pending, as long as the session is still active.
				if(((cdeInterface1 != null && cdeInterface1.getLoginType() != GeneralUtilAccessor.getLoginTypeDevice()) || CallManager.getInstance().isReloginPending()) && AppPreferences.getInstance().isSessionActive()) {
					AppPreferences.setActivityRestarted(true);
					AppLogger.log(TAG, "-------onTaskRemove isActivityRestarted: : -" + AppPreferences.isActivityRestarted());
				}
            }
        } else {
            if (AppPreferences.getInstance().getLoginState() == AppPreferences.getStateLoggedIn()) {
                AppLogger.log(TAG, "--------------- onTaskRemoved !STATE__LOGGED_IN going to restart the app ------------");
                // Offline presence is posted before restartApp is called with false and 3000.
                NotificationHelper.getInstance().updatePresence(getApplicationContext(), PresenceState.ENUM_PRESENCE_OFFLINE, true);
                LifeCycleDelegator.getInstance().restartApp(false, 3000);
            } else {
                AppLogger.log(TAG, "--------------- onTaskRemoved !STATE_NOT_LOGGED_IN going to kill the app ------------");
                // Without a login the app exits, the service runs its full teardown, and then
                // stops itself, in that order.
                LifeCycleDelegator.getInstance().exitApp();
                killAppService();
                stopSelf();
            }
        }
    }
}
