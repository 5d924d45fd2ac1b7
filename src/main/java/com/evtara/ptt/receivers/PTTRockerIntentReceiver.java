/*
 * Translates hardware rocker, zone and channel broadcasts into JavaScript calls on the web app
 * through WebViewBridge. onReceive first drops the event when Capabilities flags the device and
 * its radio service is active, when the app is not a radio client, or when the main tab is not
 * shown. It then branches on the action. On flagged devices the key event's up or down state picks
 * the boolean passed to rockerFunctionKeyPress. On other devices each NEXT or PREV broadcast sends
 * a false call and then a true call, and zone or channel actions forward the extras' "id" integer.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenmezo.platform.MotoLexPTTDevices;

import obfuscated.AudioController;
import obfuscated.AppFlags;
import obfuscated.DebugLog;
import obfuscated.WebViewBridge;
import obfuscated.Capabilities;

public class PTTRockerIntentReceiver extends BroadcastReceiver {

	boolean handled = false;

	private Context context = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		DebugLog.log(PTTRockerIntentReceiver.class.getName(),"-------PTTRockerIntentReceiver "+intent.getAction());
		  // The radio-service check runs before the client and screen checks, so on flagged
		  // devices an active radio service swallows every rocker broadcast whatever the app
		  // state.
		  if (Capabilities.isMotoLexDevice() && MotoLexPTTDevices.getInstance().isRadioActive()) {
			DebugLog.log(PTTRockerIntentReceiver.class.getName(),"MOTO_LEX_L11 devices if Radio Service ON... key action ignored");
		    return;
		  }
		// These guards sit outside the try block, so only the action handling below is protected
		// by the catch.
		if(!AppFlags.isRadioClient){
			DebugLog.log(PTTRockerIntentReceiver.class.getName(),"------- isRadioClient"+AppFlags.isRadioClient+" Hence not handling");
			return;
		}else if(!AudioController.getInstance().isMainTabShown()) {
			DebugLog.log(PTTRockerIntentReceiver.class.getName(),"------- App is not in Main screen so Returing---");
			return;
		}
		try {

			if (intent.getAction() == null) return;

			if(Capabilities.isMotoLexDevice()){
				KeyEvent keyAction;
				// If the broadcast carries no key event, the getAction call in the log below
				// throws on null and the catch prints it, so no JavaScript is sent.
				keyAction= (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				DebugLog.log(PTTRockerIntentReceiver.class.getName(),"------- onReceive inent.getAction="+intent.toString());
				DebugLog.log(PTTRockerIntentReceiver.class.getName(), "---KeyCode:"+keyAction.getAction());
				// Only the NEXT button action is matched here, so every other action reaching this
				// branch, including zone or channel actions, is reported as PREV.
				if(intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_NEXT")){
					// ACTION_UP sends true and any other key action sends false, so a full press
					// and release yields false then true.
					if(keyAction.getAction()==KeyEvent.ACTION_UP){
						DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "" +
								"CALLED rockerFunctionKeyPress for Next");
						WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',true)");
					}else {
						DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for Next");
						WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',false)");
					}
				}else{
					if(keyAction.getAction()==KeyEvent.ACTION_UP){
						DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for PREV");
						WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',true)");
					}else{
						DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for PREV");
						WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',false)");
					}
				}
			}else if ((intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL.next"))
					||(intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_NEXT"))) {
				DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for Next");
				WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',false)");
				DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for Next");
				WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',true)");
			} else if ((intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL.prev"))
					|| (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.ACTION_BUTTON_PREVIOUS"))) {
				DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for PREV");
				WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',false)");
				DebugLog.logEvent(DebugLog.eventModule, DebugLog.eventComponent, DebugLog.eventLevel, "CALLED rockerFunctionKeyPress for PREV");
				WebViewBridge.getInstance().loadJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',true)");
			} else if (intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.PTT.ZONE")) {
				Bundle b = intent.getExtras();
				// Bundle.getInt returns 0 when "id" is missing, so a zone broadcast without it
				// reports zone 0; null extras throw and end in the catch.
				int zoneNumber = b.getInt("id");
				DebugLog.log("com.evtara.ptt.receivers.PTTRockerIntentReceiver", "zoneNumber: "+ zoneNumber);
				// For example, an "id" of 3 yields "javascript: PlatformSpec.knobZoneChanged(3)".
				String select = "javascript: PlatformSpec.knobZoneChanged("+zoneNumber+")";
				WebViewBridge.getInstance().loadJavascript(select);
			} else if (intent.getAction().equalsIgnoreCase("android.intent.action.PTT.CHANNEL")
					|| intent.getAction().equalsIgnoreCase("com.fenmezo.intent.action.PTT.CHANNEL")) {
					Bundle b = intent.getExtras();
				int channelnumber = b.getInt("id");
				DebugLog.log("com.evtara.ptt.receivers.PTTRockerIntentReceiver", "channnelNumber: " + channelnumber);
				// For example, channel 12 yields "javascript:
				// PlatformSpec.knobChannelChanged(12)"; a missing "id" again reads as 0.
				String select = "javascript: PlatformSpec.knobChannelChanged("+channelnumber+")";
				WebViewBridge.getInstance().loadJavascript(select);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
