/*
 * Turns end-key broadcasts into a call to the web UI's EndKey.endKey() while AppSettings reports
 * an active call, unless the device is on a GSM call.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AppSettings;
import obfuscated.CallStateManager;
import obfuscated.DebugLog;
import obfuscated.WebViewBridge;

public class EndCallKeyBCReceiver extends BroadcastReceiver
{
   private final String logTag = "[EndCallKeyBCReceiver]";

   /**
    * Holds the script only while execute runs and is reset to null afterwards.
    */
   String pendingScript = null;

   @Override
   public void onReceive(Context context, Intent intent)
   {
      DebugLog.info(logTag, "-------EndCallKeyBCReceiver onReceive 1---------"
            + intent.getAction(), new Object[0]);
      // With no active call, every broadcast is ignored, including one with a null action, before
      // the action is read again.
      if (!AppSettings.callActive || intent.getAction() == null)
      {
         DebugLog.info(logTag, "-------EndCallKeyBCReceiver Returning  since call in not active---------", new Object[0]);
         return;
      }

      if (intent.getAction().equals("com.intent.action.RED_KEY_DOWN") 
            || intent.getAction().equals("com.fenmezo.intent.action.END_KEY")) 
      {
         // During a GSM call the end-key script is not sent.
         if (CallStateManager.getInstance().isDeviceOnGsmCall())
         {
            return;
         }

         DebugLog.info(logTag, "-------EndCallKeyBCReceiver onReceive 2---------", new Object[0]);
         pendingScript = "javascript: EndKey.endKey()";
         WebViewBridge.getInstance().execute(pendingScript);
         pendingScript = null;
      }
   }
}
