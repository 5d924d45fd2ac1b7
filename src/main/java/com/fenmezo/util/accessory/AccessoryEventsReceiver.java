/*
 * Forwards "kod.accessory" broadcasts to AccessoryIntentService. The "kodevent" string extra is
 * copied onto an explicit service intent, so parsing and acknowledgement run on the service's
 * worker thread instead of in onReceive. Other actions are only logged.
 */
package com.fenmezo.util.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.util.Logger;

public class AccessoryEventsReceiver extends BroadcastReceiver {
    private final String LOG_TAG = AccessoryEventsReceiver.class.getName();

	public AccessoryEventsReceiver() {}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {	
		    final String action = intent.getAction();
	        if (action != null) {
	        	Logger.d(LOG_TAG, "------action------" + action);
	        	if (action.equals("kod.accessory")){
		    		// The service checks this same action string, so the action has to be set as
		    		// well as the target class.
		    		Intent intentservice = new Intent(context, AccessoryIntentService.class);
		    		intentservice.setAction("kod.accessory");
		    		intentservice.putExtra("kodevent", intent.getStringExtra("kodevent"));
    	    		context.startService(intentservice);
	        	}
	        }
		}
	}
}
