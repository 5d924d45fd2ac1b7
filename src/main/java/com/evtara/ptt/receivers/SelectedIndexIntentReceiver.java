/*
 * Handles PTT selected-index broadcasts: it passes the stored flip state and the broadcast's
 * EXTRA_PTT_SELECTED_INDEX to the web app's setFlipState, then starts StartupActivity. The context
 * from onReceive is kept in a field so launchStartupActivity can use it, with the application
 * context as a fallback when the field is null.
 */
package com.evtara.ptt.receivers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.PocApplication;

import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.WebViewBridge;
import obfuscated.AlertController;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedIndexIntentReceiver extends BroadcastReceiver {

	Context context = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must be stored before launchStartupActivity runs, since that method reads only the
		// field.
		this.context = context;

		if(intent.getAction()==null) return;

		String action =intent.getAction();
		DebugLog.log("KyoceraSelectedIndexIntent", "..Action Received..." + action);
		// Two action strings are accepted and handled the same way.
		if(action.equalsIgnoreCase("com.kyocera.intent.action.PTT_SELECTED_INDEX") ||
				action.equalsIgnoreCase("com.fenmezo.intent.action.PTT_SELECTED_INDEX")){
			Bundle selectedIndexExtras =intent.getExtras();
			//get Kyocera PTT Selected Flip Value
			JSONObject jsonParam = new JSONObject();
			try {

				DebugLog.log("SelectedIndexIntent", "Selcted Index Received from Intent "+selectedIndexExtras.getInt("EXTRA_PTT_SELECTED_INDEX"));
				jsonParam.put("flipState", AppSettings.flipState);
				// Bundle.getInt returns 0 when EXTRA_PTT_SELECTED_INDEX is absent, so the web app
				// then receives index 0.
				jsonParam.put("selectedIndex", selectedIndexExtras.getInt("EXTRA_PTT_SELECTED_INDEX"));

				String setFlipState = "javascript: PlatformSpec.setFlipState("+jsonParam+")";
				WebViewBridge.getInstance().loadJavascript(setFlipState);

				// The activity starts only after the JavaScript call is built; a JSONException
				// skips the launch.
				launchStartupActivity();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method launches the StartupActivity
	 */
	private void launchStartupActivity () {
		if (context == null) {
			context = PocApplication.appContext;
		}

		Intent i = new Intent(context, StartupActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setAction(Intent.ACTION_MAIN);
		// This second setFlags replaces the first, leaving NEW_TASK plus CLEAR_TOP; NEW_TASK is
		// needed to start an activity from a non-activity context.
		i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );

		boolean isBackToForegroundFromLock = ((KeyguardManager)context
				.getSystemService(Context.KEYGUARD_SERVICE))
				.isKeyguardLocked();

		// flag_activity is 1 when the keyguard is locked and 21 otherwise.
		if (isBackToForegroundFromLock) {
			i.putExtra ("flag_activity", 1);
		} else {
			i.putExtra ("flag_activity", 21);
		}

		context.startActivity(i);

		// After the launch, if foreground launch is enabled and the app is not yet in the
		// foreground, pending screen 1 is recorded.
		if (AppFlags.isForegroundLaunchEnabled) {
			if(!AlertController.getInstance().isInForeground()) {
				AlertManager.getInstance().setPendingScreen(1);
			}
		}
	}

}
