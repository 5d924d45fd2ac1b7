/*
 * Turns key-related broadcasts into SM_KEY events for the UI contact service and clears
 * person-down and no-motion alarm state on each one. The code comes from the action:
 * SendPTxMessage uses the key event's key code, the two voice callback actions map to 1 and 2, and
 * anything else stays -1 but is still sent. After the event is sent, an active person-down state
 * resets the local pre-alarm, and a detected no-motion state resets the detection service's count
 * when that service exists.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;

import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.SettingsManager;
import obfuscated.UIController;

import org.json.JSONObject;

public class SMKeyIntentReceiver extends BroadcastReceiver{
    public final String TAG="com.fenmezo.ui.receivers.SMKeyIntentReceiver";	
    /**
     * mAction and keyEvent are overwritten on every broadcast with the latest values.
     */
    public String mAction=null;
    public KeyEvent keyEvent=null;
    
	/**
	 * Maps the received action to an SM key code (-1 when unknown) and
	 * forwards it to the UI as an SM_KEY event.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {

		try{

			if (intent.getAction() != null) {
				mAction = intent.getAction();
				LogHelper.debug(TAG, "-------onReceive intent.getAction=" + mAction);
				// The key event is read for every action but used only for SendPTxMessage.
				keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

				// -1 remains for unlisted actions and for SendPTxMessage without a key event.
				int smKeyCode = -1;
				if (mAction.equalsIgnoreCase("com.motorolasolutions.intent.action.SendPTxMessage")) {
					if (keyEvent != null) {
						smKeyCode = keyEvent.getKeyCode();
					}
				} else if (mAction.equalsIgnoreCase("com.fenmezo.intent.action.REQUEST_VOICE_CALLBACK")) {
					smKeyCode = 1;
				}
				else if (mAction.equalsIgnoreCase("com.fenmezo.intent.action.REQUEST_PRIORITY_VOICE_CALLBACK")) {
					smKeyCode = 2;
				}

				LogHelper.info(TAG, "smKeyCode: "+ smKeyCode);
				
				// include the info into a JSONObject.
				final JSONObject jsObj = new JSONObject();
				try {
					jsObj.put("smKeyCode", smKeyCode);
					
					final JSONObject jsMessage = new JSONObject();
					jsMessage.put("eventType", "SM_KEY");
					UIController.getInstance().getContactService().sendEvent(jsMessage, jsObj);

					// Resets need both the feature enabled in settings and the state currently
					// active; a failure here is logged by the inner catch after the event has been
					// sent.
					if (GlobalSettingsAgent.getInstance().isPersonDownEnabled() && SettingsManager.getInstance().isPersonDown())
					{
						DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
					}
					if (GlobalSettingsAgent.getInstance().isNoMotionDetectionEnabled() && SettingsManager.getInstance().isNoMotionDetected()) {
						final PersonDownDetectionService detectionService= GlobalSettingsAgent.getInstance().getPersonDownDetectionService();
						if(detectionService!=null)
							detectionService.resetNoMotionCount();
					}
				} catch (final Exception e) {
					LogHelper.info(TAG, "Error!", e);
				}
			} else {
				LogHelper.debug(TAG, "-------onReceive intent.getAction is null");
			}
			
		}catch(Exception e){
			LogHelper.info(TAG, "Error!", e);
		}
		
		
	}

	
	
}
