/*
 * Forwards each timer alarm broadcast to APIAgent with the timer id and process id it carries, so
 * the agent can match the firing to its timer.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.LogHelper;

public class AlarmReceiver extends BroadcastReceiver {

	public final String logTag = "[AlarmReceiver]";

	@Override
	public void onReceive( Context context, Intent intent ) {
		if ( intent == null ) {
			LogHelper.logMessage( logTag, "Null Intent " );
			return;
		}

		String alarm = intent.getAction();

		// Both extras default to 0 when absent; with empty extras nothing is forwarded and only
		// the exit is logged.
		if ( !intent.getExtras().isEmpty() ) {
			long currAlarmID = 0;
			int pid = 0;
			currAlarmID = intent.getExtras().getLong( "timer_id", 0 );
			pid = intent.getExtras().getInt( "PID", 0 );
			LogHelper.logMessage( logTag, "Timer ID = " + currAlarmID + "action = " + alarm );
			APIAgent.getOrCreateInstance().notifyOnAlarmTimerElapse( currAlarmID, pid );
		}

		LogHelper.logMessage( logTag, "Exiting onReceive" );
	}
}
