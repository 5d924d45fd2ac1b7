/*
 * Handles rotary knob broadcasts, acting only on radio clients that support a knob, are not MOC
 * clients and are in call state 2. A connection broadcast reads its key event action: 0 marks the
 * knob connected, and any other value marks it disconnected, clears the speaker-knob flag and, for
 * clients other than handset, Wi-Fi-only and cross-carrier types, reports the status in a
 * one-element JSON array to the repeat alarm handler. A rotation broadcast builds a one-element
 * array with the knob ID, its position and the key action when present, and passes it to
 * onKnobRotated except on handset clients.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;

import obfuscated.APIAgent;
import obfuscated.CallStatus;
import obfuscated.ClientType;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InitTimer;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.PttErrorType;
import obfuscated.SettingsManager;
import obfuscated.UIController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RotaryKnobEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// Only for Non-MOC Clients.
		GlobalSettingsAgent.getInstance();
		// The MOC check runs before the feature flags and call state are read.
		if (GlobalSettingsAgent.isMOCClientSupported()) {
			LogHelper.debug("RotaryKnobEventReceiver", "returning without handling as this is MOC client");
			return;
		}

		if (!FeatureFlags3.isRadioClient || !FeatureFlags3.isRotaryKnobSupported) {
			return;
		}

		// Knob events are only handled in the logged-in state (2)
		if (CallStatus.getInstance().getState() != 2) {
			LogHelper.debug("RotaryKnobEventReceiver", "returning without handling Rotatory knob event as app not logged in state.");
			return;
		}
		if ((CallStatus.getInstance().getState() != 2) && CallStatus.getInstance().getState() == CallStatus.networkDownState) {
			if (LifecycleApiBridge.InstanceHolder.getInstance().getErrorHandler() != null) {
				LifecycleApiBridge.InstanceHolder.getInstance().getErrorHandler().onError(PttErrorType.ENUM_NW_DOWN);
			}
		} else {

			if (intent.getAction().equals("com.fenmezo.intent.action.ROTARY_KNOB_CONNECTION")) {
				LogHelper.debug("RotaryKnobEventReceiver", "ROTARY_KNOB_CONNECTION event");
				try {
					final JSONArray array = new JSONArray();
					final JSONObject obj = new JSONObject();
					final KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
					// A connection broadcast without a key event changes nothing.
					if (keyEvent == null) {
						return;
					}
					// Status 0, the value of KeyEvent.ACTION_DOWN, counts as connected; any other
					// value, such as 1, counts as disconnected.
					final int connectionStatus = keyEvent.getAction();
					LogHelper.debug("RotaryKnobEventReceiver", "connectionStatus is " + connectionStatus);

					if (connectionStatus == 0) {
						APIAgent.getOrCreateInstance().setKnobConnected(true);
						((InitTimer.Holder) null).getInstance().start();
						SettingsManager.getInstance().setRotaryDataSentToUI(true);
					} else {
						APIAgent.getOrCreateInstance().setKnobConnected(false);
						obj.put("connectionStatus", connectionStatus);
						// A disconnect always clears the speaker-knob flag, which only a rotation
						// from the speaker knob ID sets.
						GlobalSettingsAgent.isSpeakerKnob = false;
						array.put(obj);

						// only for clients that doesnot have rnd connected
						GlobalSettingsAgent.getInstance();
						// Handset, Wi-Fi-only and cross-carrier clients skip the UI report, but
						// the knob is still marked disconnected and the rotary flag cleared.
						if ((GlobalSettingsAgent.getClientType() != ClientType.ENUM_HANDSET_CLIENT)
								&& (GlobalSettingsAgent.getClientType() != ClientType.ENUM_WIFI_ONLY_CLIENT)
								&& (GlobalSettingsAgent.getClientType() != ClientType.ENUM_CROSS_CARRIER_CLIENT)) {
							UIController.getInstance().getRepeatAlarmHandler().onKnobConnectionChanged(array);
						}
						SettingsManager.getInstance().setRotaryDataSentToUI(false);
					}
				} catch (final JSONException e) {
					e.printStackTrace();
				} catch (final Exception eE) {
					LogHelper.debug("RotaryKnobEventReceiver", "Exception in RotaryKnobEventReceiver..." + eE.getMessage());
					eE.printStackTrace();
				}
			} else if (intent.getAction().equals("com.fenmezo.intent.action.ROTARY_KNOB")) {
				LogHelper.debug("RotaryKnobEventReceiver", "ROTARY_KNOB event");

				final BaseBundle bundle = intent.getExtras();
				// A rotation broadcast without extras is dropped before any JSON is built.
				if (bundle == null) {
					LogHelper.debug("RotaryKnobEventReceiver", "ROTARY_KNOB event without extras");
					return;
				}
				try {
					final JSONArray array = new JSONArray();
					final JSONObject obj = new JSONObject();
					final String knobID = bundle.getString("Intent.EXTRA_KNOB_ID");
					LogHelper.debug("RotaryKnobEventReceiver", "knobID is " + knobID);
					// The literal is the receiver of equalsIgnoreCase, so a missing knob ID gives
					// false; rotating another knob never resets the flag to false.
					if ("kyocera_speakerkey_knob".equalsIgnoreCase(knobID)) {
						GlobalSettingsAgent.isSpeakerKnob = true;
						LogHelper.debug("RotaryKnobEventReceiver", "knobID is true " + knobID);
					}
					// Position defaults to -1 when the extra is missing, and -1 is still sent to
					// the UI.
					final int knobPosition = bundle.getInt("Intent.EXTRA_KNOB_POSITION", -1);
					LogHelper.debug("RotaryKnobEventReceiver", "knobPosition is " + knobPosition);
					obj.put("knobID", knobID);
					obj.put("knobPosition", knobPosition);
					if ((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) != null) {
						final int rotateAction = ((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getAction();
						LogHelper.debug("RotaryKnobEventReceiver", "rotateAction is " + rotateAction);
						obj.put("rotateAction", rotateAction);
					}
					array.put(obj);
					GlobalSettingsAgent.getInstance();
					// Only handset clients are excluded here, a narrower rule than for connection
					// changes.
					if (GlobalSettingsAgent.getClientType() != ClientType.ENUM_HANDSET_CLIENT) {
						UIController.getInstance().getRepeatAlarmHandler().onKnobRotated(array);
					}

				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
