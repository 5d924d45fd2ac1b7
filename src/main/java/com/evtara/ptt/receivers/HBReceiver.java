package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evtara.ptt.AppHeartbeatService;

/**
 * AppHeartbeatService's receiver of the app's heartbeat answer ("com.heartbeat.exchange.resp",
 * sent by AppHBReceiver): marks the app alive for the service's current check.
 */
public class HBReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && "com.heartbeat.exchange.resp".equals(intent.getAction())) {
			Log.d("HBReceiver", "heartbeat response received");
			AppHeartbeatService.alive = true;
		}
	}
}
