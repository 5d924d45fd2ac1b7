package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioController implements ClientCallbacks {
    public String[] args;
    public Context context;
    public int mode;
    public PluginController pluginController;
    public Timer repeatTimer;
    public TimerTask repeatTask;
    public String activationKey;
    public Handler uiHandler;
    public PowerManager.WakeLock androidMWakeLock;
    public PowerManager.WakeLock wakeLock;
    public SessionStore sessionStore;
    public CallController callController;
    public GroupDbHandler groupDbHandler;
    public EventListener eventListener;
    public ApplicationHelper applicationHelper;
    public AlertNotifier alertNotifier;
    public MediaInterface mediaInterface;
    public ContactsInterface contactsInterface;
    public SessionManager sessionManager;
    public LocationInterface locationInterface;

    public class AlertRepeatTask extends TimerTask {
        public AlertRepeatTask() {
        }

        /**
         * Runs on the Timer's own background thread, not the UI thread.
         */
        @Override
        public void run() {
            Logger2.log("com.fenmezo.ui.controller.UIController", "-------------On AlertRepeatTask Expired------------");
            AudioController.this.onRepeatAlertTimeout();
        }
    }

    /**
     * Exceptions from posting to the handler are printed and not rethrown.
     */
    public void notifyUiAlertStop() {
        try {
            if (this.uiHandler != null) {
                this.uiHandler.sendEmptyMessage(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallController getCallController() {
        return this.callController;
    }

    /**
     * Besides storing the controller, this registers it with AlarmScheduler2. A failure there is
     * printed, and the field keeps the new value anyway.
     */
    public void setCallController(CallController controller) {
        try {
            this.callController = controller;
            AlarmScheduler2.getInstance().registerCallController(this.callController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when no context is set, and also when the preference was never written.
     */
    public boolean isManualLogout() {
        boolean z = false;
        if (this.context != null) {
            z = PreferenceHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new").getBoolean("MANUAL_LOGOUT", false);
        }
        return z;
    }

    public void stopPersonDownService() {
        // Worker and service are checked separately. Each stops if either the runtime state or the
        // saved setting enables it.
        if (AppState.getInstance().isPersonDownWorkerEnabled() || AppSettings.getInstance().isPersonDownWorkerEnabled()) {
            DownloadWorker.PreAlarmWorkerHolder.getInstance().stopWorker();
        }
        if (AppState.getInstance().isPersonDownServiceEnabled() || AppSettings.getInstance().isPersonDownServiceEnabled()) {
            AppContext2.getAppContext().stopService(new Intent(AppContext2.getAppContext(), PersonDownDetectionService.class));
        }
    }

    /**
     * Resets alert queues, the agent session, services and stored settings after a failed login.
     * Defaults are applied only after the sessions are closed, so nothing runs on half-cleared
     * settings.
     */
    public void clearPLTDataOnLoginAuthFail() {
        Logger2.log("com.fenmezo.ui.controller.UIController", "----clearPLTDataOnLoginAuthFail----");
        AlertManager.getInstance().clearAllQueues();
        AppContext2.getInstance().unlockAgent();
        AppContext2.getInstance().closeAgentSession();
        // The service manager is stopped only when the app has reached the ready state.
        if (AppState.isAppReady) {
            ServiceManager.getInstance().stop();
        }
        if (PttManager.Companion.getInstance().getEventHandler() != null) {
            PttManager.Companion.getInstance().getEventHandler().clearSession(getContext());
        }
        // Session data is cleared only when the feature flag or tracking is enabled, in addition
        // to the plain session clear above.
        if ((FeatureFlags2.featureEnabled || AppState.getInstance().isTrackingEnabled()) && PttManager.Companion.getInstance().getEventHandler() != null) {
            PttManager.Companion.getInstance().getEventHandler().clearSessionData(getContext());
        }
        AppSettings.getInstance().setDefaultSettings();
        AppSettings.getInstance().setUserLevelDefaultSettings();
        AppState.getInstance().setPersonDownActive(false);
        // Groups and user settings become empty containers rather than null.
        AppState.getInstance().setGroupList(new JSONArray());
        AppState.getInstance().setUserSettings(new JSONObject());
        stopPersonDownService();
    }

    @Override
    public void onFetchUcInfo(int responseCode) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "------------- Entering onfetchUCInfo ------------");
        // Two distinct codes count as success: the server status code and the native success code.
        // Anything else goes to the failure path. callController must already be set.
        if (responseCode == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS.swigValue() || responseCode == KN_ERROR.KN_SUCCESS.swigValue()) {
            this.callController.onFetchUcInfoSuccess(responseCode);
        } else {
            this.callController.onFetchUcInfoFailure(responseCode);
        }
        Logger2.log("com.fenmezo.ui.controller.UIController", "------------Exiting onfetchUCInfo------------");
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void updateTouchSupport() {
        this.sessionStore.setTouchScreenSupported(DeviceSpecificConfiguration.isTouchScreenSupported());
    }

    public void notifyUiRefresh() {
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessage(18);
        }
    }

    @Override
    public void onGroupDbUpdate(int operation, JSONArray data) {
        try {
            Logger2.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate()--------");
            // Null data or a missing context aborts with a log line, so neither the handler nor
            // AppState is touched.
            if (data == null) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate() >> Warning! DATA is NULL; Aborting!--------");
            } else if (this.context == null) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "------ OnGroupDbUpdate() >> Warning! Context is NULL; Aborting!--------");
            } else {
                // Group refresh in AppState happens before the database update, and only when the
                // feature flag is on.
                if (FeatureFlags2.featureEnabled) {
                    if (!FeatureFlags2.featureEnabled) {
                        return;
                    }
                    AppState.getInstance().refreshGroups();
                }
                try {
                    // 101 replaces the group set from the whole array, and 102 updates one group
                    // taken from element 0. Any other operation is ignored. An empty array with
                    // 102 throws JSONException, which is only printed.
                    if (operation == 101) {
                        this.groupDbHandler.updateGroups(data);
                    } else if (operation == 102) {
                        JSONObject jsonObject = data.getJSONObject(0);
                        this.groupDbHandler.updateGroup(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            Logger2.log("com.fenmezo.ui.controller.UIController", "----- OnGroupDbUpdate() >> Error!! ----" + e2.getMessage());
            e2.printStackTrace();
        }
    }

    public void releaseWakeLock() {
        try {
            if (this.androidMWakeLock != null) {
                Logger2.logAlaIfEnabled(Logger2.POWER_TAG, Logger2.WAKELOCK_TAG, Logger2.STATUS_LOG_TAG, "Wake Lock Status before releasing = " + this.androidMWakeLock.isHeld());
                // WakeLock.release() throws when the lock is not held, so release only after
                // isHeld() confirms it.
                if (this.androidMWakeLock.isHeld()) {
                    Logger2.logAlaIfEnabled(Logger2.POWER_TAG, Logger2.WAKELOCK_TAG, Logger2.CALL_LOG_TAG, "Called releaseAndroidMWakelock()");
                    this.androidMWakeLock.release();
                    Logger2.log("com.fenmezo.ui.controller.UIController", "WAKE_LOCK_TAG kodiakptt:Andoid_M wakelock: RELEASED Wakelock held state: " + this.androidMWakeLock.isHeld());
                    Logger2.logAlaIfEnabled(Logger2.POWER_TAG, Logger2.WAKELOCK_TAG, Logger2.STATUS_LOG_TAG, "returned releaseAndroidMWakelock() with status = " + this.androidMWakeLock.isHeld());
                }
            }
        } catch (Exception e) {
            // Any failure while releasing is logged and swallowed, so callers never see an
            // exception from this method.
            Logger2.log("com.fenmezo.ui.controller.UIController", "Exception in releasing wake lock" + e.toString());
        }
    }

    public void setRepeatingAlarm(AlertType alertType) {
        if (alertType == null) {
            Logger2.log("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () alertType is null");
            return;
        }
        try {
            Logger2.log("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () Start");
            // Emergency alerts get no repeat here. Every other type is rescheduled once, 20000 ms
            // (20 s) later.
            if (alertType == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "---Return in case of setRepeatingAlarm() called and all alerts in the Q are Emergency alerts---");
            } else if (FeatureFlags2.alternateFeatureEnabled) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "---Calling setAlarmorTimer() for timer id ---679910");
                AlarmScheduler.getInstance().setAlarm(this.context, 20000L, 679910L);
            } else {
                Logger2.log("com.fenmezo.ui.controller.UIController", "---setRepeatingAlarm () called with Timer---");
                // Cancelling first keeps at most one pending AlertRepeatTask. Without it, a second
                // call would leave an older timer firing too.
                cancelRepeatTimer();
                this.repeatTimer = new Timer();
                this.repeatTask = new AlertRepeatTask();
                // This is a one-shot schedule, not a fixed-rate one. Any further repeat needs
                // another call to setRepeatingAlarm.
                this.repeatTimer.schedule(this.repeatTask, 20000L);
            }
        } catch (Exception e) {
            Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "setRepeatingAlarm () Error!", e.toString());
        }
    }

    public void setActivationKey(String key) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "setActivationKeyFromDM called with activation key: " + key);
        this.activationKey = key;
    }

    public LocationInterface getLocationInterface() {
        return this.locationInterface;
    }

    /**
     * A status different from the stored one forces the dialog flag back to true, so each new
     * upgrade status is shown at least once. A repeated status reuses the stored flag, which
     * defaults to true when never saved.
     */
    @Override
    public void onClientUpgradeNotificationReceived(JSONObject data, int status) {
        try {
            SharedPreferences appPreferences = PreferenceHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new");
            int currentUpgradeStatus = appPreferences.getInt("client.upgrade.status", 0);
            boolean upgradeDialogDisplayedValue = appPreferences.getBoolean("client.upgrade.dialog.value", true);
            boolean isUpgradeDialogDisplayValue = true;
            if (status != currentUpgradeStatus) {
                SharedPreferences.Editor prefEditor = PreferenceHelper.getPreferences(this.context, this.context.getPackageName() + "_preferences_new").edit();
                prefEditor.putBoolean("client.upgrade.dialog.value", true);
                prefEditor.apply();
            } else {
                isUpgradeDialogDisplayValue = upgradeDialogDisplayedValue;
            }
            // Throws if data is null. The catch below then logs it, and nothing is stored in the
            // session or in AppState.
            data.put("showDialog", isUpgradeDialogDisplayValue);
            Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.PLUGIN_UI_TAG, Logger2.PLT_UI_TAG, " onClientUpgradNotificationReceived Callback");
            // The session store and AppState receive the same object, which now carries
            // showDialog.
            this.sessionStore.storeUpgradeInfo(data);
            AppState.upgradeInfo = data;
            AppState.upgradeStatus = status;
        } catch (Exception e) {
            Logger2.log("com.fenmezo.ui.controller.UIController", "-------- onClientUpgradNotificationReceived ---" + e.getMessage());
        }
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    public void trackAppEvent(AppEvent appEvent) {
        try {
            Logger2.log("com.fenmezo.ui.controller.UIController", "-------trackAppEvent(EnumAppEvent): App event = " + appEvent.toString() + "--------- ");
            // Only these three events post a message to the UI handler. Other events, or a missing
            // handler, do nothing. A null appEvent fails on toString and is only logged.
            switch (appEvent) {
                case ENUM_EVENT_APP_UI_READY:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(20);
                        return;
                    }
                    return;
                case ENUM_EVENT_APP_DATA_INIT:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(13);
                        return;
                    }
                    return;
                case ENUM_EVENT_APP_NTWK_WAIT:
                    if (this.uiHandler != null) {
                        this.uiHandler.sendEmptyMessage(15);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Logger2.log("com.fenmezo.ui.controller.UIController", "Exception in Calling trackAppEvent.ENUM_EVENT_APP_DATA_INIT: " + e.toString());
        }
    }

    public void deleteReGroup(JSONObject deleteJSON) {
        Logger2.log("com.fenmezo.ui.controller.UIController", "-- deleteReGroup ---");
        ((GroupsInterface) ServiceRegistry.getInstance().getComponent(ComponentKey.ENUM_GROUPS_INTERFACE)).deleteReGroup(deleteJSON);
    }

    public void collapseStatusBar() {
        // The reflective collapsePanels call is attempted only below API 31. On newer versions
        // this method does nothing.
        if (Build.VERSION.SDK_INT < 31) {
            try {
                Object statusBarService = this.context.getSystemService("statusbar");
                // The method is looked up by name at runtime. Every reflection failure below is
                // logged and otherwise ignored.
                Class.forName("android.app.StatusBarManager").getMethod("collapsePanels", new Class[0]).invoke(statusBarService, new Object[0]);
            } catch (ClassNotFoundException e) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "Could not able to get StatusBarManager class : " + e.toString());
            } catch (NoSuchMethodException e2) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "Could not able to get Method class : " + e2.toString());
            } catch (IllegalAccessException e3) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "IllegalAccessException : " + e3.toString());
            } catch (IllegalArgumentException e4) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "IllegalArgumentException : " + e4.toString());
            } catch (InvocationTargetException e5) {
                Logger2.log("com.fenmezo.ui.controller.UIController", "InvocationTargetException : " + e5.toString());
            }
        }
    }
}
