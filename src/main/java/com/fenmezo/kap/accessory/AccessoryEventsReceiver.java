/*
 * Relays "kod.accessory" broadcasts to AccessoryIntentService, copying only the "kodevent" JSON
 * extra and keeping the action so that the service takes its parsing branch. Other actions are
 * logged and dropped.
 */
package com.fenmezo.kap.accessory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.LogHelper;

public class AccessoryEventsReceiver extends BroadcastReceiver {

    public final String logTag = "com.fenmezo.kap.accessory.AccessoryEventsReceiver";

    public AccessoryEventsReceiver(){
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                LogHelper.log(logTag, "------action------" + action );

                if (action.equals("kod.accessory")) {
                    // The JSON is parsed in the service, so this onReceive, which runs on the main
                    // thread, returns at once.
                    Intent accIntent = new Intent(context, AccessoryIntentService.class);
                    accIntent.setAction("kod.accessory");
                    accIntent.putExtra("kodevent", intent.getStringExtra("kodevent"));
                    context.startService(accIntent);
                }
            }
        }
    }
}
