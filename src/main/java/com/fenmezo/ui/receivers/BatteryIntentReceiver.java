/*
 * Handles low-battery and battery-okay broadcasts, keeping the last state as battery_status (0
 * low, 1 okay) in a package-specific preferences file so that a repeated broadcast of the same
 * state is ignored. On a real change it stores the new state, queries the battery level and, when
 * logged in, sends the status event. A low broadcast also validates the low-battery location
 * trigger, and an okay broadcast clears lowBatteryTriggered.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import obfuscated.APIAgent;
import obfuscated.CallStatus;
import obfuscated.LocationTriggerManager;
import obfuscated.LogHelper;
import obfuscated.PrefsHelper;

/**
 * Receiver for ACTION_BATTERY_LOW and ACTION_BATTERY_OKAY Intents.
 */
public class BatteryIntentReceiver extends BroadcastReceiver {

    private static final String TAG = "BatteryIntentReceiver";

    public BatteryIntentReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.debug(TAG,"Intent: " + intent.getAction());
        // The API agent gets this receiver's context only if it has none, before any APIAgent call
        // below uses it.
        if(APIAgent.getInstance().getContext() == null){
            APIAgent.getInstance().setContext(context);
        }
        SharedPreferences sharedPreferences = null;
        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                LogHelper.debug(TAG,"ACTION_BATTERY_LOW received.");
                if(context!=null){
                    try {
                        sharedPreferences = PrefsHelper.getPreferences(context,context.getPackageName()+ "_preferences_new");
                        // A missing preference reads as 1. So the first okay broadcast after
                        // install is ignored, while the first low broadcast is handled.
                        int battery_status = sharedPreferences.getInt("battery_status", 1);
                        if(battery_status == 0){
                            LogHelper.debug(TAG,"BATTERY_STATUS_LOW already received. So not handling again");
                          	return;
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("battery_status", 0);
                        // commit writes synchronously and reports success in the log. A false
                        // result does not stop the event from being reported.
                        boolean b = editor.commit();
                        LogHelper.debug(TAG,"------------- set battery_low preference() : -----------" + b);
                    }catch (Exception e){
                        LogHelper.debug(TAG,"-------------Exception while setting battery_low preference : -----------");
                        e.printStackTrace();
                    }
                    APIAgent.getInstance().getBatteryLevel();
                    LogHelper.debug(TAG,"------- ACTION_BATTERY_LOW Event Received ");
                    if (CallStatus.getInstance().isLoggedIn()) {
                        APIAgent.getInstance().sendBatteryStatusEvent(0L);
                    }
                }
                // This runs even when context is null, but not when a repeated low broadcast
                // returned early above.
                LocationTriggerManager.InstanceHolder.getInstance().validateTrigger2(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW);

            } else if (intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
              LogHelper.debug(TAG,"ACTION_BATTERY_OKAY received.");
              if(context!=null){
                  try {
                      sharedPreferences = PrefsHelper.getPreferences(context,context.getPackageName()+ "_preferences_new");
                      int battery_status = sharedPreferences.getInt("battery_status", 1);
                      if(battery_status == 1){
                          LogHelper.debug(TAG,"BATTERY_STATUS_OKAY already received. So not handling again");
                          return;
                      }
                      SharedPreferences.Editor editor = sharedPreferences.edit();
                      editor.putInt("battery_status", 1);
                      boolean b = editor.commit();
                      LogHelper.debug(TAG,"------------- set battery_okay preference : -----------" + b);
                  }catch (Exception e){
                      LogHelper.debug(TAG,"-------------Exception while setting battery_okay preference : -----------");
                      e.printStackTrace();
                  }
                  APIAgent.getInstance().getBatteryLevel();
                  LogHelper.debug(TAG,"------- ACTION_BATTERY_OKAY Event Received");
                  if (CallStatus.getInstance().isLoggedIn()){
                      APIAgent.getInstance().sendBatteryStatusEvent(1L);
                  }
                  // The flag is cleared only on a real okay change with a non-null context.
                  LocationTriggerManager.lowBatteryTriggered = false;
              }
            }
        }
    }
}
