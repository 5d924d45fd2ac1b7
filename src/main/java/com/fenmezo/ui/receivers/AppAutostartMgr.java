/*
 * Reacts to system broadcasts. Date, time and time-zone changes are passed to the UI controller as
 * operation statuses. A boot or quick power-on starts the network listener service when autostart
 * is enabled. On boot it stores the application context, primes shared feature flags and settings
 * singletons, and re-registers the agent unless registration is deferred while Wi-Fi is connected.
 * When either RAT type equals 1, service start waits for a service-state report. That report
 * arrives through ServiceStateCallback from API level S onward, or through phoneStateListener
 * below it, and first syncs the roaming flag, which may tear the agent down. Both paths end in
 * startNetworkService, which needs appContext to have been set by the boot branch.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.receivers.NetworkListenerService;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import obfuscated.SettingsManager;
import obfuscated.ApiAgent;
import obfuscated.LogHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.DroidApiManager;
import obfuscated.CallStateManager;
import obfuscated.FeatureFlags3;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.UIController;
import obfuscated.ResultCode;
import obfuscated.PrefsHelper;
import obfuscated.OperationType;

public class AppAutostartMgr extends BroadcastReceiver {

    private static final String TAG = "com.fenmezo.ui.receivers.AppAutostartMgr";
    /**
     * Static so it outlives the receiver instance. It is set only in the boot branch once
     * autostart is enabled and the locker check passes, and is only read here for logging.
     */
    public static boolean bootCompleted;
    /**
     * Set in the boot branch. startNetworkService builds its intent from it, so it must be set
     * before either service-state callback runs.
     */
    public Context appContext = null;
    /**
     * Kept so the legacy listener can unregister itself after its first report. It is assigned in
     * the boot branch just before registering.
     */
    public TelephonyManager telephonyManager = null;
    /**
     * Legacy service-state listener used below API level S. It is registered with
     * LISTEN_SERVICE_STATE in the boot branch.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {

            if (serviceState == null) {
                return;
            }
            LogHelper.log(TAG, "---------SIM ServiceState is--------" + serviceState.getState());

            // Roaming handling applies only when the primary or secondary RAT type is 1. Otherwise
            // the report leads straight to service start.
            if (GlobalSettingsAgent.getInstance().primaryRatType == 1 || GlobalSettingsAgent.getInstance().secondaryRatType == 1) {
                boolean isRoamingEnabled = serviceState.getRoaming();
                LogHelper.log(TAG, "------onServiceStateChanged isRoamingEnabled=" + isRoamingEnabled);
                // Acts only on a change, comparing the reported roaming value with the shared flag
                // in CallStateManager, so a repeated report with the same value changes nothing.
                // Example: reported true with stored false updates both the settings agent and the
                // flag, then may drop the agent.
                if (isRoamingEnabled && !CallStateManager.getInstance().isNwkRoaming()) {
                    LogHelper.log(TAG, "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
                    GlobalSettingsAgent.getInstance().setRoamingState(isRoamingEnabled, true);
                    CallStateManager.getInstance().setNwkRoaming(isRoamingEnabled);
                    // The agent is torn down unless registration is deferred and Wi-Fi is
                    // connected. The same condition guards agent re-registration in the boot
                    // branch.
                    if ((!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()) ||
                            (GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()
                                    && !DroidApiManager.getInstance().isWifiConnected())) {
                        DroidApiManager.getInstance().releaseAgent();
                        DroidApiManager.getInstance().disconnectAgent();
                    }
                } else if (!isRoamingEnabled && CallStateManager.getInstance().isNwkRoaming()) {
                    LogHelper.log(TAG, "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
                    GlobalSettingsAgent.getInstance().setRoamingState(isRoamingEnabled, true);
                    CallStateManager.getInstance().setNwkRoaming(isRoamingEnabled);
                    if ((!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()) ||
                            (GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()
                                    && !DroidApiManager.getInstance().isWifiConnected())) {
                        DroidApiManager.getInstance().releaseAgent();
                        DroidApiManager.getInstance().disconnectAgent();
                    }
                }
            }
            // Runs on every report, whether or not roaming changed or the RAT check passed.
            startNetworkService();
            // Only the first service state is needed, stop listening afterwards
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.log(TAG, "-- AppAutostartMgr Action = " + intent.getAction());
        String action;

        // Any exception thrown below is caught and printed, so a failure in one branch never
        // propagates out of onReceive.
        try {
            action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals(Intent.ACTION_DATE_CHANGED)) {

                UIController.getInstance().onOperationStatus(OperationType.ENUM_OPERATION_SYSTEM_DATE_CHANGED, ResultCode.ENUM_SUCCESS);
            } else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                // The zone id from the time-zone extra is handed to the logger before any flag
                // check, so logging follows the new zone even when time sync is off.
                String tz = intent.getStringExtra("time-zone");
                LogHelper.updateTimeZone(tz);
                // Time-related statuses reach the UI only if the static feature flag or the global
                // setting allows time sync. The date-changed status above is sent unconditionally.
                if (FeatureFlags3.timeSyncEnabled || GlobalSettingsAgent.getInstance().isTimeSyncAllowed()) {
                    UIController.getInstance().onOperationStatus(OperationType.ENUM_OPERATION_TIME_ZONE_CHANGED, ResultCode.ENUM_SUCCESS);
                }
            } else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
                if (FeatureFlags3.timeSyncEnabled || GlobalSettingsAgent.getInstance().isTimeSyncAllowed()) {
                    UIController.getInstance().onOperationStatus(OperationType.ENUM_OPERATION_DEVICE_TIME_CHANGED, ResultCode.ENUM_SUCCESS);
                }
            } else if (action.equals(Intent.ACTION_BOOT_COMPLETED) ||
                    action.equals("android.intent.action.QUICKBOOT_POWERON") ||
                    action.equals("com.htc.intent.action.QUICKBOOT_POWERON")) {
                //Storing context for future use by the AutoStartMgr
                appContext = context.getApplicationContext();

                // Read once so the listener choice below can branch on API level S.
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // overlayDisabled mirrors the overlay permission as checked against
                // DroidApiManager's context at boot, and AppStatusReceiver reads this flag later.
                if (Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags3.overlayDisabled = false;
                } else if (!Settings.canDrawOverlays(DroidApiManager.getContext())) {
                    FeatureFlags3.overlayDisabled = true;
                }
                // Both singletons receive the application context before any agent or settings
                // call below uses them.
                DroidApiManager.getInstance().setAgentContext(appContext);
                GlobalSettingsAgent.getInstance().setAppContext(appContext);
                // Either device check clears forceDataSupported. Neither sets it true, so when
                // both checks fail the flag keeps its prior value.
                if (DeviceSpecificConfiguration.isForceDataDevice()) {
                    FeatureFlags3.forceDataSupported = false;
                    LogHelper.log(TAG, "------- forceDataSupported value set to " + FeatureFlags3.forceDataSupported);
                }
                else if (DeviceSpecificConfiguration.isFdsDisabledForOperator()) {
                    FeatureFlags3.forceDataSupported = false;
                    LogHelper.log(TAG, "------- forceDataSupported value set to " + FeatureFlags3.forceDataSupported);
                }


                if (bootCompleted) {
                    LogHelper.log(TAG, "--- mIsBootCompleted = true ----- ");
                } else {
                    LogHelper.log(TAG, "--- mIsBootCompleted = false ---- ");
                }

                // Autostart comes from the "autostart" key in the package's _preferences_new file.
                // When the key is absent, the default is true for every model except sq80x.
                boolean bAutoStart = PrefsHelper.getPreferences(appContext, appContext.getPackageName() + "_preferences_new").getBoolean("autostart", !(android.os.Build.MODEL.equals("sq80x")));
                LogHelper.log(TAG, "--- isAutoStartEnabled : " + bAutoStart);
                // Check if auto start is enabled or not

                if (bAutoStart && !SettingsManager.getInstance().isMLockerSupportEnabled()) {
                    // Set before the readiness check, so bootCompleted becomes true even when the
                    // settings agent is not ready and nothing gets started.
                    bootCompleted = true;
                    // If the settings agent is not ready, no service or listener is started on
                    // this boot.
                    if (GlobalSettingsAgent.getInstance().isReadyForStart()) {
                        // Unless registration is deferred while Wi-Fi is connected, the agent is
                        // disconnected first and then registered for autostart.
                        if (!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred() ||
                                ((GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred())
                                        && !DroidApiManager.getInstance().isWifiConnected())) {
                            DroidApiManager.getInstance().disconnectAgent();
                            ApiAgent.getOrCreateInstance().registerForAppAutoStart();
                        }
                        // With RAT type 1 and registration not held back for Wi-Fi, service start
                        // waits for a service-state report so roaming is synced first. In every
                        // other case the service starts right away.
                        if (GlobalSettingsAgent.getInstance().primaryRatType == 1 || GlobalSettingsAgent.getInstance().secondaryRatType == 1) {
                            if (!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred() ||
                                    ((GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred())
                                            && !DroidApiManager.getInstance().isWifiConnected())) {
                                LogHelper.log(TAG, "--------- start listen to TelephonyMgr SERVICE_STATE");
                                // From API level S the TelephonyCallback path is used, delivered
                                // on the main executor. Below it, the listen call with
                                // PhoneStateListener is used.
                                if (currentapiVersion >= Build.VERSION_CODES.S) {
                                    LogHelper.log(TAG, "--------- New Telephony CallBack---------");
                                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                    telephonyManager.registerTelephonyCallback(appContext.getMainExecutor(), new ServiceStateCallback());
                                } else {
                                    LogHelper.log(TAG, "--------- Old PhoneState Listener---------");
                                    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
                                }
                            } else {
                                startNetworkService();
                            }
                        } else {
                            startNetworkService();
                        }
                    }
                }
            } else if (action.equals(Intent.ACTION_SHUTDOWN) ||
                    action.equals("android.intent.action.QUICKBOOT_POWEROFF") ||
                    action.equals("com.htc.intent.action.QUICKBOOT_POWEROFF")) {
                // Shutdown and power-off broadcasts are only logged; nothing is released here.
                LogHelper.log(TAG, "-------------- ShutDown/PowerOff broadcast message received ---------------");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Starts NetworkListenerService from appContext, so it requires the boot branch to have run on
     * this same instance. It is reached from the boot branch and from both service-state
     * callbacks.
     */
    public final void startNetworkService() {
        LogHelper.log(TAG, "-- startNetworkService Called for all Android Versions---");
        LogHelper.log(TAG, "-- Before Calling NetworkListenerService---");
        Intent intent = new Intent(appContext, NetworkListenerService.class);
        appContext.startService(intent);
    }


    /**
     * API level S and later counterpart of phoneStateListener, with the same roaming logic. Unlike
     * the legacy listener, it does not unregister after the first report, so it keeps running on
     * later reports.
     */
    public class ServiceStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            if (serviceState == null) {
                return;
            }
            LogHelper.log(TAG, "---------SIM ServiceState is--------" + serviceState.getState());

            // Same RAT-type gate and change-only roaming comparison as the legacy listener.
            if (GlobalSettingsAgent.getInstance().primaryRatType == 1 || GlobalSettingsAgent.getInstance().secondaryRatType == 1) {
                boolean isRoamingEnabled = serviceState.getRoaming();
                LogHelper.log(TAG, "------onServiceStateChanged isRoamingEnabled=" + isRoamingEnabled);
                if (isRoamingEnabled && !CallStateManager.getInstance().isNwkRoaming()) {
                    LogHelper.log(TAG, "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
                    GlobalSettingsAgent.getInstance().setRoamingState(isRoamingEnabled, true);
                    CallStateManager.getInstance().setNwkRoaming(isRoamingEnabled);
                    if ((!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()) ||
                            (GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()
                                    && !DroidApiManager.getInstance().isWifiConnected())) {
                        DroidApiManager.getInstance().releaseAgent();
                        DroidApiManager.getInstance().disconnectAgent();
                    }
                } else if (!isRoamingEnabled && CallStateManager.getInstance().isNwkRoaming()) {
                    LogHelper.log(TAG, "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
                    GlobalSettingsAgent.getInstance().setRoamingState(isRoamingEnabled, true);
                    CallStateManager.getInstance().setNwkRoaming(isRoamingEnabled);
                    if ((!GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()) ||
                            (GlobalSettingsAgent.getInstance().isNetworkRegistrationDeferred()
                                    && !DroidApiManager.getInstance().isWifiConnected())) {
                        DroidApiManager.getInstance().releaseAgent();
                        DroidApiManager.getInstance().disconnectAgent();
                    }
                }
            }
            // Runs on each report this callback receives. startService on an already running
            // service delivers another start request rather than creating a second instance.
            startNetworkService();
        }
    }
}
