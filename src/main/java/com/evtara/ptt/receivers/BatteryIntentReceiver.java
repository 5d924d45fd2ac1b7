/*
 * Keeps a stored battery flag in default SharedPreferences in step with the system's low and okay
 * battery broadcasts, and passes each change on to AlertController. The key battery_status holds 0
 * for low and 1 for okay, with 1 as the default. A broadcast that matches the stored value returns
 * before any alert work, so repeats are handled once. On a change, the flag is committed, the
 * battery state is refreshed, and the level is set to 0 or 1 when battery alerts are enabled.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import obfuscated.AlertController;
import obfuscated.AppStateManager;
import obfuscated.DebugLog;

public class BatteryIntentReceiver
extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        DebugLog.log("BatteryIntentReceiver", "Intent: " + intent.getAction(), new Object[0]);
        // Battery status in AlertController is set up lazily on the first broadcast, before the
        // action check, so even an intent without an action triggers it.
        if(AlertController.getInstance().getBatteryStatus() == null) {
            AlertController.getInstance().initBattery(context);
        }
        
        if (intent.getAction() == null)
            return;
        
        if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW))
        {
            DebugLog.log("BatteryIntentReceiver", "ACTION_BATTERY_LOW received.", new Object[0]);
            if(context == null)
            	return;
            try
            {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The default of 1 makes a first-ever low broadcast count as a change. Example:
                // nothing stored, low arrives, 1 is not 0, so 0 is written and the alert work
                // runs.
                int oldBatteryStatus = prefs.getInt("battery_status", 1);
                
                if (oldBatteryStatus ==  0)
                {
                    DebugLog.log("BatteryIntentReceiver", "BATTERY_STATUS_LOW already received. So not handling again", new Object[0]);
                    return;
                }
                
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putInt("battery_status", 0);
                // commit writes synchronously and returns false on failure; the result is only
                // logged, and the alert work below runs either way.
                boolean batteryStatusSet = prefsEditor.commit();
                DebugLog.log("BatteryIntentReceiver", "------------- set battery_low preference() : -----------" + batteryStatusSet, new Object[0]);
                
            }
            catch (Exception e)
            {
                // If reading or writing the preference throws, the duplicate check is bypassed and
                // the refresh below still runs.
                DebugLog.log("BatteryIntentReceiver", "-------------Exception while setting battery_low preference : -----------", new Object[0]);
                e.printStackTrace();
            }
            
            
            AlertController.getInstance().refreshBatteryState();
            DebugLog.log("BatteryIntentReceiver", "------- ACTION_BATTERY_LOW Event Received ", new Object[0]);
            if (AppStateManager.getInstance().isBatteryAlertEnabled() == true)
            {
                // 0L marks the low level here; the okay branch passes 1L.
                AlertController.getInstance().setBatteryLevel(0L);
            }
            
        }
        else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY))
        {
            DebugLog.log("BatteryIntentReceiver", "ACTION_BATTERY_OKAY received.", new Object[0]);
            if(context == null) 
            	return;
            try
            {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                int oldBatteryStatus = prefs.getInt("battery_status", 1);
                
                // Mirrors the low branch: a stored 1, including the default when nothing was
                // stored, drops this broadcast, so an okay before any low is ignored.
                if (oldBatteryStatus ==  1)
                {
                    DebugLog.log("BatteryIntentReceiver", "BATTERY_STATUS_OKAY already received. So not handling again", new Object[0]);
                    return;
                }
                
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putInt("battery_status", 1);
                boolean batteryStatusSet = prefsEditor.commit();
                DebugLog.log("BatteryIntentReceiver", "------------- set battery_okay preference : -----------" + batteryStatusSet, new Object[0]);
                
            }
            catch (Exception e)
            {
                DebugLog.log("BatteryIntentReceiver", "-------------Exception while setting battery_okay preference : -----------", new Object[0]);
                e.printStackTrace();
            }
        
            AlertController.getInstance().refreshBatteryState();
            DebugLog.log("BatteryIntentReceiver", "------- ACTION_BATTERY_OKAY Event Received", new Object[0]);
            
            if (AppStateManager.getInstance().isBatteryAlertEnabled() == true)
            {
                AlertController.getInstance().setBatteryLevel(1L);
            }
        }
    }
}
