/*
 * Logs each received action, then passes the context and intent unchanged to
 * CallStateManager.processEeiEvents with true as the third argument; there is no filtering here.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.CallStateManager;
import obfuscated.LogHelper;

public class MobileAPIReceiver extends BroadcastReceiver{
	public MobileAPIReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogHelper.log(MobileAPIReceiver.class.getName(),"Intent Action "+ intent.getAction().toString());
		CallStateManager.getInstance().processEeiEvents(context, intent, true);
	}

}
