/*
 * Handles the force-data alarm broadcast. When the action matches and the alarm's PID extra equals
 * this process's id, it tells the APIAgent singleton that the force-data alarm has elapsed. Alarms
 * carrying any other PID are logged and dropped.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.LogHelper;

public class ForceDataAlarmReceiver extends BroadcastReceiver {
    public String logTag = "com.fenmezo.ui.receivers.ForceDataAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.fenmezo.ui.action.network_update_alarm_receive")) {
            try {
                // A missing PID extra reads as 0, which no app process has as its id, so an alarm
                // without the extra is dropped too.
                int intentPid = intent.getIntExtra("PID", 0);
                int currPid = android.os.Process.myPid();
                if (intentPid != currPid) {
                    LogHelper.log(logTag, "Looks to be alarm set in the previous session, ignore: intentPid: " + intentPid + " Current PID: " + currPid);
                    return;
                }
                LogHelper.log(logTag, "---- CdeHeartBeatAlarmReceiver onReceive entry ---");
                APIAgent.getOrCreateInstance().notifyForceDataAlarmElapsed();
                LogHelper.log(logTag, "---- CdeHeartBeatAlarmReceiver onReceive exit ---");
            } catch (Exception ex) {
                ex.printStackTrace();
                LogHelper.logError(logTag, ex.getMessage());
            }
        }
    }
}
