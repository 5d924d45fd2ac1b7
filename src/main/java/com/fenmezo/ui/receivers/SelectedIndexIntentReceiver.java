/*
 * Forwards selected PTT index broadcasts, under either of two action names, to the contact service
 * as a JSON string with the current flip state, then sends a button key through the key handler.
 * sendSelectedIndex does nothing when the update feature flag is set, and otherwise sends 1 when
 * the ambient manager is enabled and 21 when it is not.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import obfuscated.AmbientManager;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.UIController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Receiver will be called when the selected PTT index is sent to the
 * client; it forwards the index and the flip state to the UI.
 */
public class SelectedIndexIntentReceiver extends BroadcastReceiver {

	/**
	 * Holds the context of the last broadcast; sendSelectedIndex falls back to
	 * DroidApiManager.getContext() when it is null.
	 */
	public Context context;

	@Override
	public void onReceive(final Context ctx, final Intent intent) {
		context = ctx;

		String action = null;
		if (intent.getAction() != null) {
			action = intent.getAction();
			LogHelper.debug("SelectedIndexIntent", "..Action Received..." + action);
			if (action
					.equalsIgnoreCase("com.kyocera.intent.action.PTT_SELECTED_INDEX")
					|| action
							.equalsIgnoreCase("com.fenmezo.intent.action.PTT_SELECTED_INDEX")) {
				final BaseBundle bundle = intent.getExtras();
				final JSONObject buttondata = new JSONObject();
				try {
					LogHelper.debug("SelectedIndexIntent",
							"Selcted Index Received from Intent "
									+ bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
					buttondata.put("flipState", GlobalSettingsAgent.flipState);
					buttondata.put("selectedIndex",
							bundle.getInt("EXTRA_PTT_SELECTED_INDEX"));
					final String message = buttondata.toString();
					UIController.getInstance().getContactService().onSelectedIndexReceived("" + message);
					// The button key is sent only after the index reaches the contact service, and
					// not at all when building the JSON fails.
					sendSelectedIndex();
				} catch (final JSONException e) {

					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Public, so it can be called without a broadcast.
	 */
	public final void sendSelectedIndex() {

		if (FeatureFlags3.isSelectedIndexUpdateDisabled) {
			return;
		}

		if (context == null) {
			context = DroidApiManager.getContext();
		}

		int buttonKey = -1;

		// Button key 1 is chosen when ambient mode is enabled and 21 otherwise; no key is sent
		// when there is no key handler.
		if (AmbientManager.getInstance()
				.isEnabled()) {
			buttonKey = 1;
		} else {
			buttonKey = 21;
		}
		if(LifecycleApiBridge.InstanceHolder.getInstance().getKeyHandler() != null) {
			LifecycleApiBridge.InstanceHolder.getInstance().getKeyHandler().sendButtonKey(buttonKey);
		}

	}

}
