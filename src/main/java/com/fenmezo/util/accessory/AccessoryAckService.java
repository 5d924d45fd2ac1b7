/*
 * Background worker that turns accessory acknowledgement and notification intents into outgoing
 * broadcasts. It parses enum names from the intent extras and asks the MessageHandler singleton
 * for a message string. It then rebroadcasts that string under the EPTT action. IntentService
 * handles intents one at a time on a single worker thread.
 */
package com.fenmezo.util.accessory;

import android.app.IntentService;
import android.content.Intent;

import com.evtara.ptt.util.Logger;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.IAccessoryConstants;

public class AccessoryAckService extends IntentService 
{
	private final String LOG_TAG = "com.fenmezo.util.accessory.AccessoryAckService";
	
	public AccessoryAckService()
	{
		super("AccessoryAckService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		// A null intent or a null action is ignored, and any action other than the two checked
		// below is dropped silently.
		if (intent != null)
		{
			final String action = intent.getAction();
			
			if (action != null)
			{
				if (action.equals(IAccessoryConstants.ACCESSORY_ACTION_ACK))
				{
					try
					{
						String event_string = intent.getStringExtra(IAccessoryConstants.ACCESSORY_ACTION_EVENT);
						String event_status_string = intent.getStringExtra(IAccessoryConstants.ACCESSORY_ACTION_EVENT_STATUS);
		
						MessageHandler msgHandler = MessageHandler.getMsgHandlerInstance(); 
						
						// valueOf throws on a null or unknown name, for example when the status
						// extra is missing; the catch logs this and nothing is broadcast.
						String eventAck = msgHandler.onSendAck((EnumEventAck.valueOf(event_string)),
									    (EnumEventAckStatus.valueOf(event_status_string)));
						
						// A null result from MessageHandler means there is nothing to forward, so
						// no broadcast is sent.
						if (eventAck != null)
						{
							Intent intentKod = new Intent(IAccessoryConstants.EPTT_INTENT_ACTION_FILTER);
							intentKod.putExtra(IAccessoryConstants.ACCESSORY_REQUEST_KEY,eventAck);								
							sendBroadcast(intentKod);
						}	
					}
					catch(Exception e)
					{
						Logger.d(LOG_TAG,e.toString());
					}
				}
				else if (action.equals(IAccessoryConstants.ACCESSORY_ACTION_NOTIFICATION))
				{
					try
					{
						String notification_string = intent.getStringExtra(IAccessoryConstants.ACCESSORY_ACTION_NOTIFICATION_TYPE);
						
						MessageHandler msgHandler = MessageHandler.getMsgHandlerInstance();
						
						// The same parse-and-forward path as the acknowledgement branch, with only
						// one extra that must name an EnumEventRequests constant.
						String eventNotif = msgHandler.onSendRequest((EnumEventRequests.valueOf(notification_string)));
					
						if (eventNotif != null)
						{
							Intent intentKod = new Intent(IAccessoryConstants.EPTT_INTENT_ACTION_FILTER);
							intentKod.putExtra(IAccessoryConstants.ACCESSORY_REQUEST_KEY,eventNotif);
							
							sendBroadcast(intentKod);
						}
					}
					catch(Exception e)
					{
						Logger.d(LOG_TAG,e.toString());
					}
				}
			}
		}	
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.d(LOG_TAG,"------onDestroy()------");
	}
}
