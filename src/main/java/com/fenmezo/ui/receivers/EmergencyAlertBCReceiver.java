/*
 * Reacts to emergency-alert and SOS-key broadcasts. Before looking at the action, it resets the
 * local pre-alarm and the person-down no-motion count when those features are on. It then returns
 * early when a radio service is active on an L11 device, an OIDC page is in the foreground, or the
 * MOC client is in use. With emergencyAlertFeature on, any of the three actions marks the alert
 * active, updates the emergency state handler, may play a tone and arms an alert alarm through
 * APIAgent. Otherwise, if keyEmergencyEnabled, the broadcast becomes a declare, key-down or key-up
 * event for the repeat alarm handler.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;

import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;
import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.APIAgent;
import obfuscated.CallStatus;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.EmergencyEvent;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;
import obfuscated.UIController;

public class EmergencyAlertBCReceiver extends BroadcastReceiver {

    public final String tag = "com.fenmezo.ui.receivers.EmergencyAlertBCReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.logMessage(tag, "-------EmergencyAlertBCReceiver onReceive---------" + intent.getAction());
        // This reset runs for every broadcast, before the action is checked and before the early
        // returns below, so even an ignored key press resets the pre-alarm.
        if (GlobalSettingsAgent.getInstance().isPreAlarmEnabled() && SettingsManager.getInstance().isLoanWorkerModeEnabled()) {
            DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
        }
        // The service may be null, for instance before it starts; the reset is then skipped
        // without error.
        if (GlobalSettingsAgent.getInstance().isPersonDownActive()
                && SettingsManager.getInstance().isPersonDownModeEnabled()) {
            PersonDownDetectionService personDownService = GlobalSettingsAgent.getInstance().getPersonDownService();
            if (null != personDownService) {
                personDownService.resetNoMotionCount();
            }
        }
        LogHelper.logAlaIfEnabled(LogHelper.SYSTEM_PLT_TAG, tag, "",
                "RECEIVED " + intent.getAction());
        try {
            if (intent.getAction() != null) {
                // These gates come after the resets above, so a broadcast they reject has still
                // reset the pre-alarm and no-motion tracking.
                if (DeviceSpecificConfiguration.isMotoLexL11Device()
                        && MotoLexPTTDevices.getInstance().isRadioActive()) {
                    LogHelper.logMessage(tag,
                            "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
                    return;
                }
                String action = intent.getAction();
                if (GlobalSettingsAgent.oidcPageInForeground) {
                    LogHelper.logMessage(tag, "OIDC Page in FG, returning without handling");
                    return;
                }
                if (GlobalSettingsAgent.getInstance().isMOCClientSupported()) {
                    LogHelper.logMessage(tag, "returning without handling as this is MOC client");
                    return;
                }
                // In the alert-feature path all three actions act alike. In the key path below
                // they split: one declares directly, the other two are read as key presses.
                if (action.equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_ALERT")
                        || action.equals("com.fenmezo.intent.action.KEYCODE_SOS")
                        || action.equals("com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY")) {

                    if (FeatureFlags3.emergencyAlertFeature) {
                        LogHelper.logMessage(
                                tag,
                                "-------EmergencyAlertBCReceiver Emergency Alert Received---------");
                        GlobalSettingsAgent.emergencyAlertActive = true;
                        UIController.getInstance().getEmergencyStateHandler().onEmergStateChanged(true);
                        if (DeviceSpecificConfiguration.isEmergencyIntentAllowed()) {
                            // The tone plays only when the device allows emergency intents and the
                            // call state equals 2; in every other case the alert proceeds
                            // silently.
                            if ( CallStatus.getInstance().getCallState() == 2){
                                APIAgent.getOrCreateInstance().playTone(
                                        38L, true);
                            }
                        }
                        APIAgent.getOrCreateInstance().setEmergencyAlertAlarm(300000L); // 5 minutes
                        // This return keeps the alert-feature path from also running the
                        // key-emergency handling below.
                        return;
                    } else {
                        // With the alert feature off and keyEmergencyEnabled false, every
                        // emergency broadcast is ignored after logging.
                        if (GlobalSettingsAgent.keyEmergencyEnabled) {
                            if (action.equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_ALERT")) {
                                // This action is a one-shot declare that needs no key event.
                                // Missing extras count as not a self change, so the declare still
                                // goes out.
                                BaseBundle bundle = intent.getExtras();
                                // alerts flagged as self change are ignored
                                if (bundle != null) {
                                    boolean isSelfChange = bundle.getBoolean("isSelfChange", false);
                                    if (isSelfChange) {
                                        return;
                                    }
                                }
                                LogHelper.logMessage(tag, "----Received intent calling emrgKeyPresssed()----");
                                LogHelper.logAlaIfEnabled(
                                        LogHelper.CPLT_TAG,
                                        LogHelper.PLUGIN_PLT_TAG,
                                        LogHelper.PLT_UI_TAG,
                                        "CALLED onEmrgKeyPresssed");
                                UIController.getInstance().getRepeatAlarmHandler().onEmrgKeyPressed(
                                        EmergencyEvent.ENUM_EVENT_DECLARE.getValue());
                            } else if (action.equals("com.fenmezo.intent.action.KEYCODE_SOS")
                                    || action.equals("com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY")) {
                                // The two SOS key actions need a KeyEvent extra. Without one,
                                // nothing happens beyond logging.
                                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                                LogHelper.logMessage(tag, "keyEvent is: " + keyEvent);
                                if (keyEvent != null) {
                                    LogHelper.logAlaIfEnabled(LogHelper.SYSTEM_PLT_TAG, tag, "",
                                            "RECEIVED " + keyEvent.getAction());
                                    LogHelper.logMessage(
                                            tag,
                                            "ACTION_EMERGENCY_SOS with KeyEvent action : "
                                                    + keyEvent.getAction());
                                    LogHelper.logMessage(
                                            tag,
                                            " ACTION_EMERGENCY_ALERT_MCX keyEvent.getRepeatCount() ----"
                                                    + keyEvent.getRepeatCount());
                                    LogHelper.logMessage(
                                            tag,
                                            "ACTION_EMERGENCY_ALERT_MCX keyEvent.getRepeatCount() ----"
                                                    + keyEvent.isCanceled());
                                    LogHelper.logMessage(
                                            tag,
                                            "ACTION_EMERGENCY_ALERT_MCX keyEvent.getKeyCode() ----"
                                                    + keyEvent.getKeyCode());
                                    // A long press sends auto-repeat downs with rising repeat
                                    // counts. Only the first down (repeat 0) is forwarded as
                                    // KEYDOWN, while every up is forwarded as KEYUP. Example: one
                                    // held press gives downs with counts 0, 1, 2 and one up, which
                                    // reach the handler as one KEYDOWN and one KEYUP.
                                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                        // pendingKeyEmergency is set on every down, repeats
                                        // included, when background call mode and hard keys are
                                        // both on.
                                        if (SettingsManager.getInstance().isBackgroundCallMode()
                                                && GlobalSettingsAgent.hardKeyEnabled) {
                                            GlobalSettingsAgent.pendingKeyEmergency = true;
                                        }
                                        if (keyEvent.getRepeatCount() == 0) {
                                            LogHelper.logAlaIfEnabled(
                                                    LogHelper.CPLT_TAG,
                                                    LogHelper.PLUGIN_PLT_TAG,
                                                    LogHelper.PLT_UI_TAG,
                                                    "CALLED onEmrgKeyPresssed");
                                            UIController
                                            .getInstance()
                                            .getRepeatAlarmHandler()
                                            .onEmrgKeyPressed(
                                                    EmergencyEvent.ENUM_EVENT_KEYDOWN
                                                            .getValue());
                                        }
                                    } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                        LogHelper.logAlaIfEnabled(
                                                LogHelper.CPLT_TAG,
                                                LogHelper.PLUGIN_PLT_TAG,
                                                LogHelper.PLT_UI_TAG,
                                                "CALLED onEmrgKeyPresssed");
                                        LogHelper.logAlaIfEnabled(
                                                LogHelper.CPLT_TAG,
                                                LogHelper.PLUGIN_PLT_TAG,
                                                LogHelper.PLT_UI_TAG,
                                                "Emergency KeyUp event with repeatcount:"
                                                        + keyEvent.getRepeatCount());
                                        UIController
                                        .getInstance()
                                        .getRepeatAlarmHandler()
                                        .onEmrgKeyPressed(
                                                EmergencyEvent.ENUM_EVENT_KEYUP
                                                        .getValue());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged, not rethrown. Anything set before the throw, such as
            // emergencyAlertActive, stays set.
            ex.printStackTrace();
            LogHelper.logError(tag, "Exception during  EmergencyAlert  onReceive : " + ex.getMessage());
        }
    }
}
