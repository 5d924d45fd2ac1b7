/*
 * Relaunches StartupActivity when ACTION_PACKAGE_REPLACED arrives and, if auto restart is on and
 * no activity is running, calls AlertManager.startAlert(1); every other action is ignored.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.StartupActivity;

import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.DebugLog;
import obfuscated.AlertController;

public class AppStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		DebugLog.log("com.evtara.ptt.receivers.AppStatusReceiver", "Intent: " + intent.getAction(), new Object[0]);
		
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {

			/*
			 * Relaunch the APP after it was updated.
			 * */
		
			Intent i = new Intent(context, StartupActivity.class);  
			i.setAction(Intent.ACTION_MAIN);
			// NEW_TASK is set because the activity is started from a receiver's context rather
			// than an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
			| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.getApplicationContext().startActivity(i);


			// pendingAlert is not set before this call, unlike in AppRestartAlarmReceivcer.
			if(AppFlags.autoRestartEnabled && !AlertController.getInstance().isActivityRunning()){
				AlertManager.getInstance().startAlert(1);
			}
			return;

		}

	}
}
