/*
 * Handles system broadcasts about boot, package replacement, date, time, timezone and shutdown,
 * and on boot decides whether to start the call service. onReceive first asks AppPreferences to
 * keep PTTApplicationService running, forwards date, time and timezone changes to
 * GeneralUtilAccessor.registerCallback, and sends boot-type actions to startAppOnBoot.
 * startAppOnBoot sets overlay and alert flags, reads the autostart preference, then either records
 * an offline presence or starts the call service and monitoring. When the network type or SIM
 * state is 1, it also registers a roaming watcher. ServiceStateCallback and serviceStateListener
 * hold the same roaming logic: store the new roaming state and restart the call service.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.evtara.ptt.PTTApplicationService;
import com.evtara.ptt.PocApplication;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.Constants;
import obfuscated.FeatureFlags;
import obfuscated.GeneralUtilAccessor;
import obfuscated.LifeCycleDelegator;
import obfuscated.OperationType;
import obfuscated.PresenceController;
import obfuscated.PresenceState;
import obfuscated.ResultCode;

public class AppAutostartMgr extends BroadcastReceiver {

  /**
   * Holds the application context from the latest startAppOnBoot call.
   */
  public static Context appContext;
  /**
   * Static, so it lasts only for the life of the process. Only startAppOnBoot sets it true, after
   * autostart is confirmed and the overlay check passes.
   */
  public static boolean bootCompleted = false;
  /**
   * Assigned only when startAppOnBoot registers the telephony callback; both roaming handlers
   * null-check it.
   */
  public static TelephonyManager telephonyManager;

  /**
   * The TelephonyCallback form of the roaming handler, registered from startAppOnBoot; this API
   * exists only from API 31.
   */
  public static class ServiceStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
    @Override
      public void onServiceStateChanged(ServiceState serviceState) {
        if (serviceState != null) {
          AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "---------SIM ServiceState is--------" + serviceState.getState());

          // Roaming is handled only when the stored network type or SIM state is 1; otherwise the
          // handler just clears cached state.
          if (AppPreferences.getInstance().getNetworkType() == 1 || AppPreferences.getInstance().getSimState() == 1) {
            boolean isRoamingEnabled = serviceState.getRoaming();
            AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "------onServiceStateChanged isRoamingEnabled=" + isRoamingEnabled);
            // Acts only when the reported roaming differs from the stored value. Example: stored
            // false and the network reports true, so this branch stores true and restarts the
            // service; a second report of true matches the stored value and changes nothing.
            if(isRoamingEnabled && !AppPreferences.getInstance().isRoamingEnabled()) {
              AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
              AppPreferences.getInstance().setRoamingEnabled(isRoamingEnabled, true);
              AppPreferences.getInstance().setRoamingState(isRoamingEnabled);
              // The guard reduces to "not in secondary mode, or tracker not active". The same
              // guard protects every service start in this class.
              if(!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
                ActivityTracker.getInstance().prepareCall();
                ActivityTracker.getInstance().startCallService();
              }
            }
            else if(!isRoamingEnabled && AppPreferences.getInstance().isRoamingEnabled()) {
              AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
              AppPreferences.getInstance().setRoamingEnabled(isRoamingEnabled, true);
              AppPreferences.getInstance().setRoamingState(isRoamingEnabled);
              if(!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
                ActivityTracker.getInstance().prepareCall();
                ActivityTracker.getInstance().startCallService();
              }
            }
          }
          // Runs on every non-null report, whether or not roaming changed.
          LifeCycleDelegator.getInstance().clearCachedState();
          if (telephonyManager != null)
            telephonyManager.listen(new PhoneStateListener(), PhoneStateListener.LISTEN_NONE);
        }
      }
  }


  /**
   * The PhoneStateListener form of the same roaming logic, with identical branches. At the end it
   * passes its own instance to listen with LISTEN_NONE, so it stops after the first non-null
   * report it handles.
   */
  public static final PhoneStateListener serviceStateListener = new PhoneStateListener() {
    public void onServiceStateChanged(ServiceState serviceState) {
      if (serviceState != null) {
        AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "---------SIM ServiceState is--------" + serviceState.getState());

        if (AppPreferences.getInstance().getNetworkType() == 1 || AppPreferences.getInstance().getSimState() == 1) {
          boolean isRoamingEnabled = serviceState.getRoaming();
          AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "------onServiceStateChanged isRoamingEnabled=" + isRoamingEnabled);
          if(isRoamingEnabled && !AppPreferences.getInstance().isRoamingEnabled()) {
            AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
            AppPreferences.getInstance().setRoamingEnabled(isRoamingEnabled, true);
            AppPreferences.getInstance().setRoamingState(isRoamingEnabled);
            if(!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
              ActivityTracker.getInstance().prepareCall();
              ActivityTracker.getInstance().startCallService();
            }
          }
          else if(!isRoamingEnabled && AppPreferences.getInstance().isRoamingEnabled()) {
            AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- serviceStateChange received and isRoamingEnabled=" + isRoamingEnabled);
            AppPreferences.getInstance().setRoamingEnabled(isRoamingEnabled, true);
            AppPreferences.getInstance().setRoamingState(isRoamingEnabled);
            if(!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
              ActivityTracker.getInstance().prepareCall();
              ActivityTracker.getInstance().startCallService();
            }
          }
        }
        LifeCycleDelegator.getInstance().clearCachedState();
        if (telephonyManager != null)
          telephonyManager.listen(getServiceStateListener(), PhoneStateListener.LISTEN_NONE);
      }
    }
  };

  /**
   * Returns the single shared instance, so registering and unregistering use the same object.
   */
  public static PhoneStateListener getServiceStateListener(){
    return serviceStateListener;
  }

  /**
   * Synchronized on the class, so overlapping boot broadcasts run this one at a time and write the
   * static fields in turn.
   */
  public static synchronized void startAppOnBoot(final Context context) {
    try {
      appContext = context.getApplicationContext();
      int android_api = android.os.Build.VERSION.SDK_INT;
      // The overlay flag is the inverse of the permission: granted sets it false and denied sets
      // it true.
      if (Settings.canDrawOverlays(PocApplication.context))
        FeatureFlags.setOverlayState(false);
      else if (Settings.canDrawOverlays(PocApplication.context) == false)
        FeatureFlags.setOverlayState(true);

      // Tracker context and preferences are set before any preference read below, since this can
      // run in a fresh process right after boot.
      ActivityTracker.getInstance().setContext(appContext);

      AppPreferences.getInstance().init(appContext);

      // Either the SMS check or the group-call check turns the alert flag off; if neither holds,
      // the flag keeps its value.
      if (GeneralUtilAccessor.isSmsEnabled()) {

        FeatureFlags.setAlertFlag(false);

          AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "------- forceDataSupported value set to " + FeatureFlags.isReadyEnabled());
      }
      else if (GeneralUtilAccessor.isGroupCallEnabled()) {

        FeatureFlags.setAlertFlag(false);

        AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "------- forceDataSupported value set to " + FeatureFlags.isReadyEnabled());
      }

      if(bootCompleted)
        AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- mIsBootCompleted = true ----- ");
      else
        AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- mIsBootCompleted = false ---- ");

      // The file name is the package name plus _preferences_new, and autostart defaults to true
      // when the key is missing.
      SharedPreferences preferences = GeneralUtilAccessor.getSharedPreferences(context, context.getPackageName() + "_preferences_new");
      boolean isAutoStartEnabled = true;
      // A device whose model equals the excluded model never autostarts, whatever the stored
      // preference.
      if(Constants.getExcludedModel().equals(android.os.Build.MODEL))
        isAutoStartEnabled = false;
      else
        isAutoStartEnabled = preferences.getBoolean("autostart",true);
      AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- isAutoStartEnabled : " + isAutoStartEnabled);
      AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--- getManualLoginState--" + GeneralUtilAccessor.isCallbackPending());

      // The boot flag is raised only around the setPresence call, so offline presence is recorded
      // with the flag true and the flag is cleared right after.
      if (isAutoStartEnabled && (GeneralUtilAccessor.isCallbackPending())) {

        AppPreferences.getInstance().setBootFlag(true);
        PresenceController.getInstance().setPresence(appContext, PresenceState.ENUM_PRESENCE_OFFLINE, true);
        AppPreferences.getInstance().setBootFlag(false);
      }
      else {
        // On API 34 and up without overlay permission the service is not started; offline presence
        // is recorded with the permission flag held true for just that call.
        if (android_api >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !Settings.canDrawOverlays(PocApplication.context)) {
          AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "On reboot, Not starting app as SDK>=34 and display over permission deny.");
          AppPreferences.getInstance().setPermissionFlag(true);
          PresenceController.getInstance().setPresence(appContext, PresenceState.ENUM_PRESENCE_OFFLINE, true);
          AppPreferences.getInstance().setPermissionFlag(false);
        } else {
          AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "On reboot proceeding to start the service.");
          // With autostart off, this path only logs and nothing is started.
          if (isAutoStartEnabled) {
            bootCompleted = true;
            // An unregistered state skips the service start, the call screen and the telephony
            // registration.
            if (AppPreferences.getInstance().isRegisteredState()) {
              if (!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
                ActivityTracker.getInstance().startCallService();
                ActivityTracker.getInstance().startMonitoring();
              }
              // Depends only on the two feature flags, not on whether the service-start guard
              // above passed.
              if (FeatureFlags.isBetaEnabled() && !FeatureFlags.isUnsupported())
                ActivityTracker.getInstance().showCallScreen();

              if ((AppPreferences.getInstance().getNetworkType() == 1) || (AppPreferences.getInstance().getSimState() == 1)) {
                if (!AppPreferences.getInstance().isSecondaryMode() || (AppPreferences.getInstance().isSecondaryMode() && !ActivityTracker.getInstance().isActive())) {
                  AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--------- start listen to TelephonyMgr SERVICE_STATE");
                  telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                  AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "--------- New Telephony CallBack---------");
                  // Callbacks run on the app's main executor. Each boot broadcast that reaches
                  // here registers a new ServiceStateCallback instance.
                  telephonyManager.registerTelephonyCallback(appContext.getMainExecutor(), new ServiceStateCallback());
                }
              LifeCycleDelegator.getInstance().clearCachedState();

              }
              else {
                // Reached when neither network type nor SIM state is 1; cached state is cleared on
                // both paths.
                LifeCycleDelegator.getInstance().clearCachedState();
              }
            }
          }
        }
      }
    } catch (Exception ex) {
      // An exception stops the remaining steps and is only logged, so flags set earlier stay set
      // even if the service was not started.
      AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "Exception: " + ex.getMessage());
    }
  }

  @Override
  public void onReceive(final Context context, Intent intent) {
    AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "-- AppAutostartMgr Action = " + intent.getAction());
    try {
      String action = intent.getAction();

      if (action != null) {
        // Runs for every non-null action before dispatch, including actions that then do nothing.
        AppPreferences.ensureServiceRunning(PTTApplicationService.class);
        if(action.equals(Intent.ACTION_DATE_CHANGED)) {
          GeneralUtilAccessor.registerCallback(OperationType.ENUM_OPERATION_SYSTEM_DATE_CHANGED, ResultCode.ENUM_SUCCESS);
          return;
        }

        if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
          String sdfTimezone = intent.getStringExtra("time-zone");
          AppLogger.logTimeZone(sdfTimezone);
          // Forwarded when the audio flag or the timezone setting is on; otherwise the receiver
          // ends without further work.
          if (FeatureFlags.isAudioEnabled() || AppPreferences.getInstance().isTimeZoneEnabled()) {
            GeneralUtilAccessor.registerCallback(OperationType.ENUM_OPERATION_TIME_ZONE_CHANGED, ResultCode.ENUM_SUCCESS);
            return;
          }
        }
        else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
          // Forwarded only when the audio flag is on.
          if (FeatureFlags.isAudioEnabled()) {
            GeneralUtilAccessor.registerCallback(OperationType.ENUM_OPERATION_DEVICE_TIME_CHANGED, ResultCode.ENUM_SUCCESS);
            return;
          }
        }
        else {
          // && binds tighter than ||, so BOOT_COMPLETED counts only outside test mode, while the
          // locked-boot and package-replaced actions start the app even in test mode.
          if (action.equals(Intent.ACTION_BOOT_COMPLETED) && !FeatureFlags.isTestMode()
                  || action.equals(Constants.getActionLockedBoot())
                  || action.equals(Constants.getActionPackageReplaced())) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
              startAppOnBoot(context);
            } else {
              startAppOnBoot(context);
            }
            return;
          }

          // Shutdown and power-off actions are only logged.
          if (action.equals(Intent.ACTION_SHUTDOWN) || action.equals("android.intent.action.QUICKBOOT_POWEROFF") || action.equals(Constants.getActionPowerOff())) {
            AppLogger.log("com.evtara.ptt.receivers.AppAutostartMgr", "-------------- ShutDown/PowerOff broadcast message received ---------------");
          }
        }
      }
    } catch (Exception e) {
      // Exceptions are printed and swallowed, so the broadcast always completes normally.
      e.printStackTrace();
    }
  }
}
