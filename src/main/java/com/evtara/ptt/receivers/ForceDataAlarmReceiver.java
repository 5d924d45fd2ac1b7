/*
 * On each broadcast, whatever its action, calls AlertController.onHeartbeat between entry and exit
 * logs. Exceptions are printed and logged with their message instead of being propagated.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DebugLog;
import obfuscated.AlertController;

public class ForceDataAlarmReceiver extends BroadcastReceiver
{
   String logTag = ForceDataAlarmReceiver.class.getName();

   @Override
   public void onReceive(Context context, Intent intent)
   {
      try
      {
         DebugLog.info(logTag, "---- CdeHeartBeatAlarmReceiver onReceive entry ---", new Object[0]);

         // The action is never checked, so any intent delivered to this receiver triggers a
         // heartbeat.
         AlertController.getInstance().onHeartbeat();
         
         DebugLog.info(logTag, "---- CdeHeartBeatAlarmReceiver onReceive exit ---", new Object[0]);
      }
      catch(Exception e)
      {
         e.printStackTrace();
         DebugLog.error(logTag, e.getMessage());
      }
   }
}
