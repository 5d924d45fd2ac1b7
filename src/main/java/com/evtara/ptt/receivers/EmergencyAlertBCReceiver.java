/*
 * Handles emergency key broadcasts for several intent actions and reports them to the web UI
 * through JavaScript run by WebViewBridge. When AppFlags.alertEnabled is set, it marks the
 * emergency active in AppSettings, tells the UI, schedules an alarm on some models and starts a
 * five-minute timer in AlertController. Otherwise, if the emergency key is enabled, it forwards a
 * declare, key-down or key-up event to PlatformSpec.emrgKeyPresssed. A broadcast is dropped when
 * its action is null or when the device's radio service reports active.
 * EmergencyAlertClearBCReceiver resets the active flag.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppStateManager;
import obfuscated.WebViewBridge;
import obfuscated.EmergencyEvent;
import obfuscated.AlertController;
import obfuscated.Capabilities;

/**
 * Emergency broadcast receiver that forwards emergency key events to the web UI
 */
public class EmergencyAlertBCReceiver extends BroadcastReceiver {

   private final String logTag = EmergencyAlertBCReceiver.class.getName();

   @Override
   public void onReceive(Context context, Intent intent) {

      // The log runs before the null check; string concatenation writes a null action as "null"
      // rather than failing.
      DebugLog.info(logTag, "-------EmergencyAlertBCReceiver onReceive---------" + intent.getAction(), new Object[0]);

      try 
      {

         if (intent.getAction() == null) {
            return;
         }

         // When Capabilities reports this device type and its radio service is active, the whole
         // broadcast is ignored, including the alert path.
         if (Capabilities.isMotoLexDevice()) {
            boolean isRadioServiceOnMotoLexDevice = MotoLexPTTDevices.getInstance().isRadioActive();

            if (isRadioServiceOnMotoLexDevice) {
               DebugLog.info(logTag, "MOTO_LEX_L11 devices if Radio Service ON... key action ignored", new Object[0]);
               return;
            }

         }

         String action = intent.getAction();

         if (action.equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_ALERT") || action.equals("com.fenmezo.intent.action.KEYCODE_SOS") || 
               action.equals("com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY"))
         {
            // alertEnabled takes priority. While it is set, the key-event branches below never
            // run, whatever emergencyKeyEnabled holds.
            if (AppFlags.alertEnabled){


               DebugLog.info(logTag, "-------EmergencyAlertBCReceiver Emergency Alert Received---------", new Object[0]);

               //  Setting Emergency related flags
               AppSettings.emergencyActive = true;
               // The same flag is set back to false by EmergencyAlertClearBCReceiver.
               WebViewBridge.getInstance().execute("javascript:CdeLifeCycleCB.getEmergencyAlertStatus(true)");

               // Only the listed models schedule the alarm. For one model it is scheduled only
               // when AppStateManager reports state 2.
               if (Capabilities.getModel().contains("RG720") || Capabilities.getModel().contains("IS520_1") || Capabilities.getModel().contains("RG725")
                     || Capabilities.getModel().contains("PSM01E") || Capabilities.getModel().contains("RG760") 
                     || (Capabilities.getModel().contains("RG650") && AppStateManager.getInstance().getState() == 2)) {
                  AlertController.getInstance().scheduleAlarm(38L, true);
               }

               // Five-minute timer
               AlertController.getInstance().startTimer(5*60*1000);

            }else if(AppSettings.emergencyKeyEnabled && action.equals("com.motorolasolutions.intent.action.ACTION_EMERGENCY_ALERT")){

               Bundle bundle = intent.getExtras();
               // A broadcast whose extras carry isSelfChange=true is skipped. A missing bundle or
               // a missing key counts as false, so the declare event is sent.
               if (!(null != bundle && bundle.getBoolean("isSelfChange", false))) 
               {

               DebugLog.info(logTag, "----Received intent calling emrgKeyPresssed()----", new Object[0]);
                  String script = "javascript:PlatformSpec.emrgKeyPresssed(" + EmergencyEvent.ENUM_EVENT_DECLARE.getValue()+")" ;
                  WebViewBridge.getInstance().execute(script);
               }


            }else if(AppSettings.emergencyKeyEnabled  && (action.equals("com.fenmezo.intent.action.KEYCODE_SOS") || 
                  action.equals("com.mcx.intent.action.CRITICAL_COMMUNICATION_SOS_KEY"))){

               // These actions send nothing without a KeyEvent extra. Only ACTION_DOWN and
               // ACTION_UP map to events; any other key action is ignored.
               KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
               DebugLog.info(logTag, "keyEvent is: " + keyEvent, new Object[0]);
               if (keyEvent != null) 
               {

                  DebugLog.info(logTag, "ACTION_EMERGENCY_SOS with KeyEvent action : " + keyEvent.getAction(), new Object[0]);
                  if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) 
                  {
                     String script = "javascript:PlatformSpec.emrgKeyPresssed(" + EmergencyEvent.ENUM_EVENT_KEYDOWN.getValue()+")" ;
                     WebViewBridge.getInstance().execute(script);
                  }
                  else if (keyEvent.getAction() == KeyEvent.ACTION_UP) 
                  {
                     String script = "javascript:PlatformSpec.emrgKeyPresssed(" + EmergencyEvent.ENUM_EVENT_KEYUP.getValue()+")" ;
                     WebViewBridge.getInstance().execute(script);
                  }
               }
            }

         }
      } catch (Exception e) {
         // Only a fixed warning is logged, without the exception's message, and the broadcast
         // still completes normally.
         DebugLog.warn(logTag, "Exception during  EmergencyAlert  onReceive");
      }

   }

}
