/*
 * Converts SM key broadcasts into an "SM_KEY" platform notification for the web app. The
 * notification carries an smKeyCode: the key event's key code for the send-message action, 1 for a
 * voice-callback request, 2 for a priority voice-callback request, and -1 for any other action or
 * a missing key event.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import obfuscated.DebugLog;
import obfuscated.WebViewBridge;

import org.json.JSONObject;

/**
 * @description : Listen all the SM intents on key press.
 */
public class SMKeyIntentReceiver extends BroadcastReceiver {

	private final String logTag = "com.evtara.ptt.receivers.SMKeyIntentReceiver";

	/**
	 * These fields hold the last action and key event seen and are overwritten on each broadcast.
	 */
	String action = null;
	KeyEvent keyEvent = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction() != null) {
				action = intent.getAction();
				DebugLog.log(logTag, "-------onReceive intent.getAction="+ action);

				keyEvent= (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				int smKeyCode = -1;
				if (action.equalsIgnoreCase("com.motorolasolutions.intent.action.SendPTxMessage")) {
					if(keyEvent != null) {
						smKeyCode = keyEvent.getKeyCode();
					}
				} else if (action.equalsIgnoreCase("com.fenmezo.intent.action.REQUEST_VOICE_CALLBACK")) {
					smKeyCode = 1;
				} else if (action.equalsIgnoreCase("com.fenmezo.intent.action.REQUEST_PRIORITY_VOICE_CALLBACK")) {
					smKeyCode = 2;
				}

				// Logged at error level for every broadcast, not only on failure.
				DebugLog.logError(logTag, "smKeyCode: " + smKeyCode);
				JSONObject jsonParam = new JSONObject();
				jsonParam.put("smKeyCode", smKeyCode);
				JSONObject eventJsonObject = new JSONObject();
				eventJsonObject.put("eventType", "SM_KEY");
				// For example, a priority callback request yields
				// GenericApi.handlePlatformNotification({"eventType":"SM_KEY"},{"smKeyCode":2}).
				String js = "javascript: GenericApi.handlePlatformNotification("+eventJsonObject+","+ jsonParam +")";
				WebViewBridge.getInstance().loadJavascript(js);
			} else {
				DebugLog.log(logTag, "-------onReceive intent.getAction is null");
			}
		} catch (Exception e) {
			DebugLog.logException(logTag, "Error!", e);
		}
		
	}
}
