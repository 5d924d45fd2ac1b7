/*
 * Dispatches the location-related alarm broadcasts to the APIAgent and ServiceManager singletons.
 * Every action is first checked against the PID extra, so alarms scheduled by an earlier process
 * are ignored. Most branches take a wake lock with manageWakeLock(0) and increment
 * AppState.alarmCount before doing their work. The threshold and UC branches release the lock
 * through releaseWakeLockOnTimerTasksDone once their work is done.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.APIAgent;
import obfuscated.AppState;
import obfuscated.LogHelper;
import obfuscated.ServiceManager;

public class LocationUpdateAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This PID check runs before any action is matched, so it applies to every alarm handled
        // here; a missing extra reads as 0 and is dropped.
        int intentPid = intent.getIntExtra("PID", 0);
        int currPid = android.os.Process.myPid();
        if (intentPid != currPid) {
            LogHelper.log("LocationUpdateAlarmReceiver", "Looks to be alarm set in the previous session, ignore: intentPid: " + intentPid + " Current PID: " + currPid);
            return;
        }

        // Actions are matched without regard to case.
        if (action.equalsIgnoreCase("location.update.alarm.receive")) {
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive entry ---");
            APIAgent.getOrCreateInstance().manageWakeLock(0);
            AppState.getInstance().alarmCount++;
            // Unlike the threshold and UC branches, this branch does not call
            // releaseWakeLockOnTimerTasksDone itself after notifying the agent.
            APIAgent.getOrCreateInstance().notifyLocationUpdateAlarmElapsed();
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive exit ---");
        } else if (action.equalsIgnoreCase("location.update.alarm.threshold")) {
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive entry ---");
            APIAgent.getOrCreateInstance().manageWakeLock(0);
            AppState.getInstance().alarmCount++;
            APIAgent.getOrCreateInstance().stopAudioPlayer();
            APIAgent.getOrCreateInstance().releaseWakeLockOnTimerTasksDone();
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive exit ---");
        } else if (action.equalsIgnoreCase("ui.location.update.alarm.receive")) {
            LogHelper.log("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive entry ---");
            APIAgent.getOrCreateInstance().handleUiLocationUpdate();
            LogHelper.log("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive exit ---");
        } else if (action.equalsIgnoreCase("uc.location.update.alarm.receive")) {
            LogHelper.log("LocationUpdateAlarmReceiver", "---- UC LocationUpdateAlarmReceiver onReceive entry ---");
            APIAgent.getOrCreateInstance().manageWakeLock(0);
            AppState.getInstance().alarmCount++;
            // The location update is sent between taking and releasing the wake lock.
            ServiceManager.getInstance().sendLocationUpdate();
            APIAgent.getOrCreateInstance().releaseWakeLockOnTimerTasksDone();
            LogHelper.log("LocationUpdateAlarmReceiver", "---- UC LocationUpdateAlarmReceiver onReceive exit ---");
        } else if (action.equalsIgnoreCase("reset.drx.alarm.receive")) {
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver for ResetDrx action onReceive entry ---");
            APIAgent.getOrCreateInstance().manageWakeLock(0);
            AppState.getInstance().alarmCount++;
            APIAgent.getOrCreateInstance().onResetDrxTimerElapsed();
            LogHelper.log("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver for ResetDrx action onReceive exit ---");
        }
    }
}
