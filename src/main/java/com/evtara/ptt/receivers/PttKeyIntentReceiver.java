/*
 * Forwards PTT key broadcasts to PttKeyHandler unless another path on the device already handles
 * the key. On devices flagged by Capabilities, the intent is dropped when the radio service is
 * active or when the key-event listener is active, and is handled here only while neither is true.
 * Any exception is logged rather than rethrown.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.PttKeyHandler;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.Capabilities;

public class PttKeyIntentReceiver extends BroadcastReceiver {

	private final String logTag = "com.evtara.ptt.receivers.PttKeyIntentReceiver";

	int keyState = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {

			if (intent.getAction() == null) return;
			if (Capabilities.isMotoLexDevice()) {
				// Skip if PTT for Lex11 is being handled using MotoLexPTTDevices
				if (MotoLexPTTDevices.getInstance().isRadioActive()) {
					DebugLog.log(logTag,"For MOTO_LEX_L11 || MOTO_LEX_L11e, Radio Service ON... PTT key intent ignored");
					return;
				}
				if (AppForegroundState.getInstance().isKeyEventListenerActive()) {
					DebugLog.log(logTag, "For MOTO_LEX_L11 || MOTO_LEX_L11e, PTT key handled using keyEvent Listener");
					return;
				}
				DebugLog.log(logTag, "For Lex 11 devices, Need to handle PTT key Intent as MotoLexKeyEventHandler is not init yet");
			}

			DebugLog.log(logTag, "------- onReceive inent.getAction="+ intent.getAction());
			// The two trailing arguments are passed as null; handling of the key itself is left
			// entirely to PttKeyHandler.
			PttKeyHandler.getInstance().handleKeyIntent(context, intent, null, null);
		} catch (Exception e) {
			DebugLog.logException(logTag, "Error!", e);
		}
	}

} //END : PttKeyIntentReceiver
