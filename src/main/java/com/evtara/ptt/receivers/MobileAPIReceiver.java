/*
 * Accepts one intent action that carries a command in its PTTData extra. Every matching broadcast
 * first launches StartupActivity. Then, if the subscription flag in shared preferences is set and
 * the command is not empty, it records the command in AppForegroundState. In AppStateManager state
 * 2, the intent goes straight to CallManager.processEeiEvents; in any other state it goes there
 * only when offline support is enabled.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evtara.ptt.StartupActivity;

import obfuscated.CallManager;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.AppStateManager;

public class MobileAPIReceiver extends BroadcastReceiver {

   @Override
   public void  onReceive (Context context, Intent intent){

      if (intent.getAction().equals("com.mcx.intent.action.mobileapi"))
      {
         DebugLog.info(MobileAPIReceiver.class.getName(), "-----------------Entering MobileAPIReceiver -------------", new Object[0]);

         // Holds the subscription-enabled flag, so true lets processing continue. It stays false
         // when no value is stored.
         boolean isInActivated = false;

         // The preference file name and the key are the same string.
         SharedPreferences prefs = context.getSharedPreferences("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED",
               Context.MODE_PRIVATE);

         if(prefs != null){

            isInActivated = prefs.getBoolean("com.fenmezo.ptt.KEY_IS_SUBSCRIPTION_ENABLED", false);
            DebugLog.info(MobileAPIReceiver.class.getName(), "Activation Status Of POC Client" + isInActivated, new Object[0]);

         }


         //Launch Acitivity 

         launchStartupActivity(context);

         if (isInActivated){
            String latestMAMessage = intent.getStringExtra("PTTData");

            // A null or empty PTTData ends handling after the launch, with no state changed.
            if (latestMAMessage == null || latestMAMessage.equals(""))
            {
               DebugLog.info(MobileAPIReceiver.class.getName(), "----------PTTData not found----------------", new Object[0]);
               return;
            }

            // The command is recorded before the state check, so it is stored even when it is then
            // not passed to CallManager.
            AppForegroundState.getInstance().setActive(true);
            AppForegroundState.getInstance().setCommand(latestMAMessage);

            if(AppStateManager.getInstance().getState() != 2){

               // The activity time is updated in every state except 2, even when offline support
               // is off and the intent is not processed.
               AppSettings.getInstance().lastActivityTime = System.currentTimeMillis();

               //Check whether the offline feature is supported
               if(AppForegroundState.getInstance().isOfflineSupported()){
                  CallManager.getInstance().processEeiEvents(context, intent, true);
                  DebugLog.info(MobileAPIReceiver.class.getName(), "-----Offline feature support ---App state is :-" + AppStateManager.getInstance().getState(), new Object[0]); 


               }
            }else{
               CallManager.getInstance().processEeiEvents(context, intent, true);

            }

            DebugLog.info(MobileAPIReceiver.class.getName(), "-----------------Exiting MobileAPIReceiver -------------" + "Received Command :----" + latestMAMessage, new Object[0]);
         }else{

            DebugLog.info(MobileAPIReceiver.class.getName(), 
                  "----------------- MobileAPIReceiver : Ignoring as POC app not activated -------------", new Object[0]);

         }

      }else{

         DebugLog.info(MobileAPIReceiver.class.getName(), 
               "----------------- MobileAPIReceiver : Feature Not supported -------------", new Object[0]);

      }

   }

   private void launchStartupActivity(Context context){

      DebugLog.info(MobileAPIReceiver.class.getName(), 
            "-----------------MobileAPIReceiver :-------- Application in Backgroud Launching the app-------------", new Object[0]);

      Intent intent = new Intent(context, StartupActivity.class);
      intent.setAction(Intent.ACTION_MAIN);

      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
            Intent.FLAG_ACTIVITY_NEW_TASK); 

      // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
      // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing StartupActivity in that
      // task.
      context.getApplicationContext().startActivity(intent);
   }

}
