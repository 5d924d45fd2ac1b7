/*
 * Handles the alarm broadcast for an active emergency alert: it counts one more elapsed period in
 * emergencyAlertCount, then asks APIAgent to act on the elapsed alarm.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;

public class EmergencyAlertAlarmReceiver extends BroadcastReceiver {

	private static final String TAG = "EmergencyAlertAlarmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equalsIgnoreCase("emergencyalert.alarm.receive")){
			LogHelper.logMessage(TAG, "---- EmergencyAlertAlarmReceiver onReceive entry ---");
			APIAgent.getOrCreateInstance().manageWakeLock(0);
			// The count is raised before the notification, so anything
			// notifyEmergencyAlertAlarmElapsed reads already sees the new value.
			GlobalSettingsAgent.getInstance().emergencyAlertCount++;
			APIAgent.getOrCreateInstance().notifyEmergencyAlertAlarmElapsed();
			LogHelper.logMessage(TAG, "---- EmergencyAlertAlarmReceiver onReceive exit ---");			
		}
	}

}
