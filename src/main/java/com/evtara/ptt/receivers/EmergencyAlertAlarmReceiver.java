/*
 * Receives the emergency alert alarm broadcast and passes it to
 * AlertController.handleEmergencyAlarm between entry and exit logs; any other action is ignored.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DebugLog;
import obfuscated.AlertController;

/**
 * Receiver for the emergency alert alarm.
 */
public class EmergencyAlertAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();

		// The action is compared ignoring case. The alarm's intent must carry exactly this string
		// for the handler to run.
		if (action.equalsIgnoreCase("emergencyalert.alarm.receive"))
		{
			DebugLog.info("EmergencyAlertAlarmReceiver", "---- EmergencyAlertAlarmReceiver onReceive entry ---", new Object[0]);
			
			AlertController.getInstance().handleEmergencyAlarm();
            
			DebugLog.info("EmergencyAlertAlarmReceiver", "---- EmergencyAlertAlarmReceiver onReceive exit ---", new Object[0]);
		}
	}
}
