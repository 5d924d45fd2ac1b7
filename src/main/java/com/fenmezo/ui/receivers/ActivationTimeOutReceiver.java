/*
 * Handles the activation-timeout broadcast: if the client is still not activated and the network
 * is down, it drops the high-priority network registration and stops all network requests.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.AlertController;

public class ActivationTimeOutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("activation.timeout.alarm.receive")) {
            LogHelper.logMessage(this.getClass().getName(), "---  ActivationAlertTimerTask Expired calling stop all network request ---");
            // Both conditions must hold; if activation is done or the network is up, the timeout
            // only logs.
            if (!(GlobalSettingsAgent.getInstance().isClientActivated()) && !(GlobalSettingsAgent.getInstance().isNetworkUp())) {
                APIAgent.getOrCreateInstance().unregisterHighPriorityNetwork();
                AlertController.getInstance().stopAllNetworkRequests();
            } else {
                LogHelper.logMessage(this.getClass().getName(), "---  ActivationAlertTimerTask Expired client activated ---");
            }
        }
    }
}
