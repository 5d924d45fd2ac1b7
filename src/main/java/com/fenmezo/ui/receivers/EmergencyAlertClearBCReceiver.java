/*
 * Handles the emergency-clear broadcast, the counterpart of EmergencyAlertBCReceiver. It first
 * returns for the MOC client or an active radio service on L11 devices; there is no OIDC check
 * here. With emergencyAlertFeature on, it clears emergencyAlertActive, reports false to the
 * emergency state handler and cancels the alert alarm. Otherwise, when keyEmergencyEnabled and the
 * broadcast is not a self change, it sends a CANCEL event to the repeat alarm handler. In both
 * cases it then releases the wake lock through APIAgent.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.APIAgent;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.EmergencyEvent;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.UIController;

public class EmergencyAlertClearBCReceiver extends BroadcastReceiver {

    public final String tag = "com.fenmezo.ui.receivers.EmergencyAlertClearBCReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.logMessage(tag, "-------EmergencyAlertClearBCReceiver onReceive---------" + intent.getAction());
        LogHelper.logAlaIfEnabled(LogHelper.SYSTEM_PLT_TAG, tag, "", "RECEIVED " + intent.getAction());
        try {
            if (intent.getAction() != null) {
                if (GlobalSettingsAgent.getInstance().isMOCClientSupported()) {
                    LogHelper.logMessage(tag, "returning without handling as this is MOC client");
                    return;
                }
                if (DeviceSpecificConfiguration.isMotoLexL11Device() && MotoLexPTTDevices.getInstance().isRadioActive()) {
                    LogHelper.logMessage(tag, "MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
                    return;
                }
                if (intent.getAction().equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_CLEAR")) {

                    if (FeatureFlags3.emergencyAlertFeature) {
                        LogHelper.logMessage(tag, "-------EmergencyAlertClearBCReceiver onReceive---------" + intent.getAction());
                        LogHelper.logMessage(tag, "-------EmergencyAlertClearBCReceiver Emergency Alert Received---------");
                        GlobalSettingsAgent.emergencyAlertActive = false;
                        UIController.getInstance().getEmergencyStateHandler().onEmergStateChanged(false);
                        APIAgent.getOrCreateInstance().cancelEmergencyAlertAlarm();

                    } else {
                        if (GlobalSettingsAgent.keyEmergencyEnabled) {
                            // alerts flagged as self change are ignored
                            BaseBundle bundle = intent.getExtras();
                            // Missing extras count as not a self change, so the cancel event is
                            // still sent.
                            boolean isSelfChange = bundle != null && bundle.getBoolean("isSelfChange", false);
                            if (!isSelfChange) {
                                LogHelper.logMessage(tag, "----Received intent calling emrgKeyPresssed()----");
                                LogHelper.logAlaIfEnabled(
                                        LogHelper.CPLT_TAG,
                                        LogHelper.PLUGIN_PLT_TAG,
                                        LogHelper.PLT_UI_TAG,
                                        "CALLED onEmrgKeyPresssed");                            
                                UIController.getInstance().getRepeatAlarmHandler()
                                        .onEmrgKeyPressed(EmergencyEvent.ENUM_EVENT_CANCEL.getValue());
                            }
                        }
                    }
                    // Runs for every clear broadcast that passes the gates, even when no cancel
                    // event was sent because of a self change or keyEmergencyEnabled being false.
                    APIAgent.getOrCreateInstance().releaseWakeLockOnTimerTasksDone();
                }
            }
        } catch (Exception ex) {
            // The exception itself is not logged, and if an earlier step throws, the wake-lock
            // release above is skipped.
            LogHelper.logError(tag, "Exception during  EmergencyAlert Clear  onReceive");
        }
    }  
}
