/*
 * Answers a heartbeat broadcast. On action com.heartbeat.exchange it broadcasts
 * com.heartbeat.exchange.resp, marks the call active in the lifecycle delegator, and checks
 * whether the app is exempt from battery optimization. When it is not exempt, a heartbeat error
 * reason goes to the presence controller.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.Constants;
import obfuscated.LifeCycleDelegator;
import obfuscated.PresenceController;

public class AppHBReceiver extends BroadcastReceiver {
	/**
	 * Counts every non-null action, not only heartbeats, and belongs to one receiver instance, so
	 * it grows only while that instance is reused.
	 */
	public int receivedCount = 0;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null && intent.getAction() != null){
			String receiverAction = intent.getAction();
			AppLogger.log("[AppHBReceiver]", "receiverAction = " + receiverAction);
			receivedCount ++;
			if (receiverAction.equals("com.heartbeat.exchange")) {
				AppLogger.log("[AppHBReceiver]", "send GETHEARTBEAT_EXCHANGE_RESP broadcast");

				Intent broadcastIntent = new Intent("com.heartbeat.exchange.resp");
				context.sendBroadcast(broadcastIntent);
				LifeCycleDelegator.getInstance().setCallActive(true);
				AppLogger.log("[AppHBReceiver]", "Response sent: com.heartbeat.exchange.resp =" + receivedCount);

				PowerManager powerSet = (PowerManager) ActivityTracker.getInstance().getAppContext().getSystemService(Context.POWER_SERVICE);
				// Checks the app's own package through the tracker's context; when it is exempt,
				// the result is only logged.
				boolean isIgnoringBatteryOpti = powerSet.isIgnoringBatteryOptimizations(ActivityTracker.getInstance().getAppContext().getPackageName());

				if (isIgnoringBatteryOpti)
					AppLogger.log("[AppHBReceiver]", "Battery optimization allowed");
				else {
					AppLogger.log("[AppHBReceiver]", "Battery optimization not allowed");
					PresenceController.getInstance().setPresenceReason(Constants.getHeartbeatErrorReason());
				}
			}
		}
	}
}
