/*
 * Handles the emergency clear broadcast and reverses what EmergencyAlertBCReceiver set. When
 * AppFlags.alertEnabled is set, it clears AppSettings.emergencyActive, tells the web UI the alert
 * is off and stops AlertController's emergency timer. Otherwise, if the emergency key is enabled,
 * it sends a cancel event to PlatformSpec.emrgKeyPresssed. The same filters for a null action and
 * an active radio service apply first.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.WebViewBridge;
import obfuscated.EmergencyEvent;
import obfuscated.AlertController;
import obfuscated.Capabilities;

/**
 * Emergency clear broadcast receiver that forwards emergency key events to the web UI
 */
public class EmergencyAlertClearBCReceiver extends BroadcastReceiver {

   private final String logTag = EmergencyAlertClearBCReceiver.class.getName();

   @Override
   public void onReceive(Context context, Intent intent) {

      DebugLog.info(logTag, "-------EmergencyAlertClearBCReceiver onReceive---------" + intent.getAction(), new Object[0]);

      try 
      {

         if (intent.getAction() == null) {
            return;
         }

         // If the device's radio service reports active, the clear is ignored, matching the alert
         // receiver.
         if (Capabilities.isMotoLexDevice()) {
            boolean isRadioServiceOnMotoLexDevice = MotoLexPTTDevices.getInstance().isRadioActive();

            if (isRadioServiceOnMotoLexDevice) {
               DebugLog.info(logTag, "MOTO_LEX_L11 devices if Radio Service ON... key action ignored", new Object[0]);
               return;
            }

         }

         if (intent.getAction().equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_CLEAR"))
         {
            // If alertEnabled and emergencyKeyEnabled are both false, the clear broadcast has no
            // effect.
            if (AppFlags.alertEnabled){

               DebugLog.info(logTag, "-------EmergencyAlertClearBCReceiver onReceive---------" + intent.getAction(), new Object[0]);

               DebugLog.info(logTag, "-------EmergencyAlertClearBCReceiver Emergency Alert Received---------", new Object[0]);

               //  Setting Emergency related flag
               AppSettings.emergencyActive = false;

               WebViewBridge.getInstance().execute("javascript:CdeLifeCycleCB.getEmergencyAlertStatus(false)");

               // Stopping the emergency timer
               AlertController.getInstance().stopEmergencyTimer();
            }else{

               if(AppSettings.emergencyKeyEnabled){

                  Bundle bundle = intent.getExtras();
                  // isSelfChange=true in the extras skips the cancel event. A missing bundle or a
                  // missing key counts as false, so the cancel is sent.
                  if (!(null != bundle && bundle.getBoolean("isSelfChange", false))) 
                  {
               DebugLog.info(logTag, "----Received intent calling emrgKeyPresssed()----", new Object[0]);
                     String script = "javascript:PlatformSpec.emrgKeyPresssed(" + EmergencyEvent.ENUM_EVENT_CANCEL.getValue() + ")" ;
                     WebViewBridge.getInstance().execute(script);
                  }
               }
            }
         }

      } catch (Exception e) {
         // Exceptions are swallowed with a fixed warning, so a failure partway can leave the flag
         // cleared while the UI call or timer stop did not happen.
         DebugLog.warn(logTag, "Exception during  EmergencyAlert Clear  onReceive");
      }
   }
}
