/*
 * When the activation timer's broadcast arrives and the client is still not activated, it stops
 * all network requests, clears the pending flag and unregisters the high-priority network. An
 * already activated client only gets a log line.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AlertController;

public class ActivationTimeOutReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {

		DebugLog.log("com.evtara.ptt.receivers.ActivationTimeOutReceiver","---  ActivationAlertTimerTask Expired calling stop all network request ---",new Object[0]);

		if(!AppSettings.getInstance().isActivated()){
			
			AlertController.getInstance().stopAllNetworkRequests();
			AppSettings.getInstance().setActivationPending(false);
			APIAgent.getOrCreateInstance().unregisterHighPriorityNetwork();
		}else{
			DebugLog.log("com.evtara.ptt.receivers.ActivationTimeOutReceiver","---  ActivationAlertTimerTask Expired client activated ---",new Object[0]);
		}

	}

}
