/*
 * Forwards each timer alarm broadcast to AlertController.onTimerExpired with its "timer_id" extra.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DebugLog;
import obfuscated.AlertController;

/**
 * Receives the broadcasts of fired timer alarms and passes on the timer id.
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

    private final String tag = "[AlarmReceiver]";


    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            DebugLog.log(tag, "Null Intent ", new Object[0]);
            return;
        }

        String action = intent.getAction();
        // A missing "timer_id" reads as 0, and 0 is still passed on; the action is only logged.
        long id = intent.getLongExtra("timer_id", 0);
        DebugLog.log(tag,"Timer ID = "+id+ "action = "+action, new Object[0]);
        AlertController.getInstance().onTimerExpired(id);
        DebugLog.log(tag,"Exiting onReceive", new Object[0]);
    }


}
