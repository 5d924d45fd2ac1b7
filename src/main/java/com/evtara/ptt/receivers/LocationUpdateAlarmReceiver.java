/*
 * Routes five alarm actions to their handlers. Periodic location update, location threshold alarm,
 * UI location update and DRX reset go to AlertController, and the remaining action asks
 * LocationTracker for an update. Each handler runs between entry and exit logs, and an unmatched
 * action does nothing.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DebugLog;
import obfuscated.AlertController;
import obfuscated.LocationTracker;

/**
 * Handles location update and DRX reset alarms.
 */
public class LocationUpdateAlarmReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      String action = intent.getAction();
      
      // Actions are compared ignoring case and tested in order; since every string is distinct, at
      // most one branch runs.
      if (action.equalsIgnoreCase("location.update.alarm.receive"))
      {
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive entry ---", new Object[0]);
         
         AlertController.getInstance().onLocationUpdate();
         
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver onReceive exit ---", new Object[0]);
      }
      else if (action.equalsIgnoreCase("location.update.alarm.threshold"))
      {
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive entry ---", new Object[0]);
         
         AlertController.getInstance().onThresholdAlarm();
         
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver ACTION_THRESHOLD_LOCATION_ALARM onReceive exit ---", new Object[0]);
      }
      else if (action.equalsIgnoreCase("ui.location.update.alarm.receive"))
      {
         DebugLog.info("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive entry ---", new Object[0]);

         AlertController.getInstance().onUiLocationUpdate();

         DebugLog.info("LocationUpdateAlarmReceiver", "---- UI LocationUpdateAlarmReceiver onReceive exit ---", new Object[0]);
      }
      else if (action.equalsIgnoreCase("uc.location.update.alarm.receive"))
      {
         DebugLog.info("LocationUpdateAlarmReceiver", "---- UC LocationUpdateAlarmReceiver onReceive entry ---", new Object[0]);

         LocationTracker.getInstance().update();

         DebugLog.info("LocationUpdateAlarmReceiver", "---- UC LocationUpdateAlarmReceiver onReceive exit ---", new Object[0]);
      }
      else if (action.equalsIgnoreCase("reset.drx.alarm.receive"))
      {
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver for ResetDrx action onReceive entry ---", new Object[0]);
         
         AlertController.getInstance().resetDrx();
         
         DebugLog.info("LocationUpdateAlarmReceiver", "---- LocationUpdateAlarmReceiver for ResetDrx action onReceive exit ---", new Object[0]);
      }

   }
}
