/*
 * Handles accessory event strings that arrive in the "kodevent" extra. Each string is parsed by
 * the MessageHandler singleton, and the handler reads the parsed fields back from it, so parsing
 * must come before every getter. Until the UI state machine reports state 2 and the stored BT IPC
 * init flag is true, only "poc.event.Init" gets through; any other event gets a failure ack
 * broadcast on "kod.poc". An accepted Init selects the IPC transport, checks the accessory fields
 * and acks through the transport interface, setting the init flag on success. Other events are
 * rebroadcast as intents whose action is the event type.
 */
package com.fenmezo.util.accessory;

import android.app.IntentService;
import android.content.Intent;

import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.UIEventStateMachine;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.util.accesory.interfaces.EnumEventAck;
import com.fenmezo.util.accesory.interfaces.EnumEventAckStatus;
import com.fenmezo.util.accesory.interfaces.EnumTransportInterface;
import com.fenmezo.util.accesory.interfaces.ITransportManager;

public class AccessoryIntentService extends IntentService {
	private final String LOG_TAG = AccessoryIntentService.class.getName();
	   	   
    /** A constructor is required, and must call the super IntentService(String)
      constructor with a name for the worker thread. */
    public AccessoryIntentService() {
        super("AccessoryIntentService");
    }

    /** The IntentService calls this method from the default worker thread with
      the intent that started the service. When this method returns, IntentService
      stops the service, as appropriate. */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
	    	final String action = intent.getAction();
	        if (action != null) {
	        	// The context must be set here, before getBtIpcInitState or btIpcInit read shared
	        	// preferences through AccessoryUtils.
	        	AccessoryUtils.getInstance().setcontext(this);
	        	Logger.d(LOG_TAG, "------action------" + action);
	        		        	
	        	if (action.equals("kod.accessory")){
	            	try {
	            		// A missing extra makes event null, so event.length() throws; the catch
	            		// below then only logs it and no ack is sent.
	            		String event = intent.getStringExtra("kodevent");
	            		int status = MessageHandler.getMsgHandlerInstance().messageParser(event, event.length());
	        			// Any non-zero parser status drops the event with no ack and no broadcast.
	        			if (status == 0)
	        			{
	        				String eventType = MessageHandler.getMsgHandlerInstance().getEventType();
	        				// The gate requires both UI state 2 and a stored init flag; either one
	        				// failing sends the failure ack, unless the event is Init.
	        				if ((UIEventStateMachine.getSingletonInstance().getState() != 2) 
	        						|| (!AccessoryUtils.getInstance().getBtIpcInitState())) {
	        					// Init is exempt because it is the event whose success sets the
	        					// init flag that opens this gate.
	        					if (!eventType.equals("poc.event.Init")){
		        					//send failure ack
		        					event = MessageHandler.getMsgHandlerInstance().onSendAck(AccessoryUtils.getInstance().getEnumAck(eventType), EnumEventAckStatus.ENUM_EVENT_FAILURE);
		        					// The failure ack is returned as a string from onSendAck and
		        					// broadcast on "kod.poc", not sent through the transport
		        					// interface as Init acks are.
		        					Intent broadintent = new Intent("kod.poc");
					    		    broadintent.putExtra("kodevent", event);
					    		    sendBroadcast(broadintent);
					    		    return;
	        					}
		        			}
	        				
	        				Logger.d(LOG_TAG, "------eventType------" + eventType);
	        				if (eventType != null) {
	        					Intent eventIntent = new Intent();
	        					// The outgoing action is the raw event type string, so receivers
	        					// must register for names such as "poc.event.ptt_end_call".
	        					eventIntent.setAction(eventType);
	        					
	        					//get all the related information from the event message
	        					if (eventType.equals("poc.event.Init")) {
	        						//set interface type to IPC
	        						MessageHandler.getMsgHandlerInstance().setInterfaceType(EnumTransportInterface.ENUM_IPC_INTERFACE);
	        						
	        						String mAccessoryType = MessageHandler.getMsgHandlerInstance().getAccessoryType();
	        						String mModelName = MessageHandler.getMsgHandlerInstance().getModelName();
	        						long mFeatureCapabilities = MessageHandler.getMsgHandlerInstance().getFeatureCapabilities();
	        						long mFeaturesRequested = MessageHandler.getMsgHandlerInstance().getFeaturesRequested();
	        						//Send Init Ack
	        						//If any argument is null or -1, send failure response
	        						if (mAccessoryType == null) {
	        							ITransportManager mInterface = null;
	        							mInterface = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
	        							mInterface.sendAck(EnumEventAck.ENUM_EVENT_INIT_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        							Logger.d(LOG_TAG, "Fenmezo Accessory Cmd Receiver: " + "mAccessoryType" + mAccessoryType + "EnumEventAck "
	        									+ EnumEventAck.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        						}
	        						else if (mModelName == null) {
	        							ITransportManager mInterface = null;
	        							mInterface = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
	        							mInterface.sendAck(EnumEventAck.ENUM_EVENT_INIT_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        							Logger.d(LOG_TAG, "Fenmezo Accessory Cmd Receiver: " + "mModelName" + mModelName + "EnumEventAck "
	        									+ EnumEventAck.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        						}
	        						else if (mFeatureCapabilities == -1) {
	        							ITransportManager mInterface = null;
	        							mInterface = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
	        							mInterface.sendAck(EnumEventAck.ENUM_EVENT_INIT_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        							Logger.d(LOG_TAG, "Fenmezo Accessory Cmd Receiver: " + "mFeatureCapabilities" + mFeatureCapabilities + "EnumEventAck "
	        									+ EnumEventAck.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        						}
	        						else if (mFeaturesRequested == -1) {
	        							ITransportManager mInterface = null;
	        							mInterface = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
	        							mInterface.sendAck(EnumEventAck.ENUM_EVENT_INIT_ACK, EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        							Logger.d(LOG_TAG, "Fenmezo Accessory Cmd Receiver: " + "mFeaturesRequested" + mFeaturesRequested + "EnumEventAck "
	        									+ EnumEventAck.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        						}
	        						else {
	        							// Every field is present, so a success ack is sent.
	        							ITransportManager mInterface = null;
	        							mInterface = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
	        							mInterface.sendAck(EnumEventAck.ENUM_EVENT_INIT_ACK, EnumEventAckStatus.ENUM_EVENT_SUCCESS);
	        							Logger.d(LOG_TAG, "Fenmezo Accessory Cmd Receiver: " + "EnumEventAck "
	        									+ EnumEventAck.ENUM_EVENT_INIT_ACK + "EnumEventAckStatus" + EnumEventAckStatus.ENUM_EVENT_SUCCESS);	        							
	        							// Persisting true means later non-Init events pass the
	        							// gate above, provided the UI state is also 2.
	        							AccessoryUtils.getInstance().btIpcInit(true);
	        						}
	        					}
	        					else if (eventType.equals("poc.event.ptt_call_setup")){
	        						//get the index and call type
	        						int calltype = MessageHandler.getMsgHandlerInstance().getCallType();
	        						// Call types 0 and 1 add the same extras. Type 2 uses the
	        						// adhoc index and adhoc URI list instead.
	        						switch(calltype){
	        							case 0:
	        								eventIntent.putExtra("accessory_key_index", MessageHandler.getMsgHandlerInstance().getIndex());
	        		    					eventIntent.putExtra("accessory_key_call_type", calltype);
	        		    					eventIntent.putExtra("accessory_key_uri", MessageHandler.getMsgHandlerInstance().getURIList());
	        		    					break;
	        							case 1:
	        								eventIntent.putExtra("accessory_key_index", MessageHandler.getMsgHandlerInstance().getIndex());
	        		    					eventIntent.putExtra("accessory_key_call_type", calltype);
	        		    					eventIntent.putExtra("accessory_key_uri", MessageHandler.getMsgHandlerInstance().getURIList());
	        		    					break;
	        							case 2:
	        								eventIntent.putExtra("accessory_key_index", MessageHandler.getMsgHandlerInstance().getAdhocGroupCallIndex());
	        		    					eventIntent.putExtra("accessory_key_call_type", calltype);
	        		    					//adhoc call type uses the adhoc URI list
	        		    					eventIntent.putExtra("accessory_key_uri", MessageHandler.getMsgHandlerInstance().getAdhocURIList());
	        		    					break;
	        							// Any other call type adds no extras, but the intent is
	        							// still broadcast below with only its action.
	        							default:
	        						}		
	        					}
	        					else if (eventType.equals("poc.event.send_ipa")){
    		    					// IPA events carry an index and a URI list but no call type.
    		    					eventIntent.putExtra("accessory_key_index", MessageHandler.getMsgHandlerInstance().getIndex());
									eventIntent.putExtra("accessory_key_uri", MessageHandler.getMsgHandlerInstance().getURIList());
	        					}
	        					
	        					// Init is answered through the transport interface only and is
	        					// never rebroadcast.
	        					if (!eventType.equals("poc.event.Init")) {
		        					sendBroadcast(eventIntent);
	        					}
	        				}
	        				else {
	        					//send failure ack when no event type
	        					event = MessageHandler.getMsgHandlerInstance().onSendAck(EnumEventAck.valueOf(eventType), EnumEventAckStatus.ENUM_EVENT_FAILURE);
	        					Intent broadintent = new Intent("kod.poc");
				    		    broadintent.putExtra("kodevent", event);
				    		    sendBroadcast(broadintent);
	        				}
	        			}
	        		}
	        		catch (Exception e) {
	        			// Any failure, including a parse or broadcast error, is only logged, and
	        			// no ack goes back to the accessory.
	        			Logger.d(LOG_TAG, e.toString());
	        		}
        		}
	        }
		}
    }

    /**
     * Only logs teardown; IntentService stops itself once the queued intents are handled.
     */
    @Override
    public void onDestroy() {
		super.onDestroy();
		Logger.d(LOG_TAG, "------onDestroy()------");
	}	
}
