package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import obfuscated.AppFlags;
import obfuscated.DebugLog;
import obfuscated.AppStateManager;
import obfuscated.WebViewBridge;
import obfuscated.AlertController;
import obfuscated.VoiceQualityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Rotary Knob event receiver, receives the Rotary Knob events from
 * the system, Connection Status and Rotation of KNOB
 * based on the event type, related notification is sent to
 * web app for further processing
 * 
 *
 */
public class RotaryKnobEventReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context,android.content.Intent intent){
		
		// Events are forwarded only to a radio client with the knob feature on. The state must
		// equal both 2 and activeState, so activeState has to be 2 for anything to pass.
		if(AppFlags.isRadioClient && AppFlags.isRotaryKnobEnabled) {
			if (AppStateManager.getInstance().getState() == 2
					&& AppStateManager.getInstance().getState() == AppStateManager.activeState) {

				// Rotary Knob Connection specification, if connected it sends
				// 0 else 1 for Knob not connected scenarios.
				if (intent.getAction()
						.equals("com.fenmezo.intent.action.ROTARY_KNOB_CONNECTION")) {
					DebugLog.log("RotaryKnobEventReceiver",
							"ROTARY_KNOB_CONNECTION event");
					try {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonObject = new JSONObject();
						// The connection state comes in as the KeyEvent action code: 0 means
						// connected, anything else means disconnected. A missing key event is
						// ignored.
						KeyEvent action = (KeyEvent) intent
								.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
						if (action == null) {
							return;
						}
						int connectionStatus = action.getAction();

						DebugLog.log("RotaryKnobEventReceiver",
								"connectionStatus is " + connectionStatus);

						// connectionStatus 1- not connected 0- connected
						if(connectionStatus == 0) {
							AlertController.getInstance().setRotaryKnobConnected(true);
							VoiceQualityManager.Companion.getInstance().onRotaryKnobConnected();
						} else {
							AlertController.getInstance().setRotaryKnobConnected(false);
							// Payload example: [{"connectionStatus":1}].
							jsonObject.put("connectionStatus", connectionStatus);
							jsonArray.put(jsonObject);
							String js = "javascript: PlatformSpec.rotaryKnobConnected("
									+ jsonArray + ")";
							WebViewBridge.getInstance().loadJavascript(js);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (intent.getAction().equals(
						"com.fenmezo.intent.action.ROTARY_KNOB")) {

					// Receives the Rotary knob rotation events from the system
					// notifies to web app
					DebugLog.log("RotaryKnobEventReceiver", "ROTARY_KNOB event");
					Bundle b = intent.getExtras();
					if (b == null) {
						return;
					}
					String knobID = b.getString("Intent.EXTRA_KNOB_ID");

					DebugLog.log("RotaryKnobEventReceiver", "knobID is " + knobID);

					// A missing position is reported as -1. A missing knob id is sent as null,
					// which JSONObject.put drops as a key.
					int knobPosition = b.getInt("Intent.EXTRA_KNOB_POSITION",
							-1);

					DebugLog.log("RotaryKnobEventReceiver", "knobPosition is "
							+ knobPosition);

					KeyEvent action = (KeyEvent) intent
							.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
					int rotateAction = action.getAction();

					DebugLog.log("RotaryKnobEventReceiver", "rotateAction is "
							+ rotateAction);

					try {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonObject = new JSONObject();

						jsonObject.put("knobID", knobID);
						jsonObject.put("rotateAction", rotateAction);
						jsonObject.put("knobPosition", knobPosition);

						jsonArray.put(jsonObject);
						// Payload example: [{"knobID":"A","rotateAction":0,"knobPosition":3}].
						String js = "javascript: PlatformSpec.rotaryKnobRotate("
								+ jsonArray + ")";
						WebViewBridge.getInstance().loadJavascript(js);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}

	}
}
