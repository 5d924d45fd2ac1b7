/*
 * Forwards end-call key broadcasts to the activity notifier as an end-call request. It does this
 * only while some call-related state is active and the device is not on a GSM call.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.CallStateManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.UIController;

public class EndCallKeyBCReceiver extends BroadcastReceiver{
	
	public final String tag = "[EndCallKeyBCReceiver]"; 
	
	public String pendingKey = null;
	@Override
	public void onReceive(Context context, Intent intent) {		
		LogHelper.logMessage(tag, "-------EndCallKeyBCReceiver onReceive 1---------" + intent.getAction());
		// Because && binds tighter than ||, this returns when none of in-progress call, video
		// call, swipe-kill call or ringing holds, or when the action is null. That second case
		// guards the getAction().equals calls below.
		if( !GlobalSettingsAgent.callInProgressFlag && !CallStateManager.getInstance().isVideoCallActive() &&
				!GlobalSettingsAgent.callCameAfterSwipeKillFlag && !GlobalSettingsAgent.isRinging() || intent.getAction() == null){
			LogHelper.logMessage(tag, "-------EndCallKeyBCReceiver Returning  since call in not active---------");
			return;
		}
		if ( intent.getAction().equals("com.intent.action.RED_KEY_DOWN") || 
				intent.getAction().equals("com.fenmezo.intent.action.END_KEY")||
				intent.getAction().equals("com.mcx.intent.action.END_KEY")) {
			// During a GSM call the key is left alone, so it does not end the app's call.
			if (!CallStateManager.getInstance().isDeviceOnGsmCall()) {
				LogHelper.logMessage(tag,"-------EndCallKeyBCReceiver onReceive 2---------");
				UIController.getInstance().getActivityNotifier().notifyEndCall();
			}
		}
	}

}
