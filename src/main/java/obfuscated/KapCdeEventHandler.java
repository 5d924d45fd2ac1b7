/*
 * Turns events from a KAP accessory into actions inside the app. onKapBtMsgReceived switches on
 * the event: most events become an Intent with a fixed action string passed straight to
 * KapAccessoryCommandReceiver.onReceive. Connect and disconnect events switch PTT key types on and
 * off, emergency keys feed the repeat alarm handler, and programmable key releases are posted as
 * contact status JSON. PTT key presses take the longest path, checking call, lock, agent and
 * screen state; some states call appForegroundLaunch or start a background thread that picks a
 * call-screen status and calls handleCallFloor. The static context must be set through getInstance
 * before events arrive, because every intent and system service lookup uses it.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.evtara.ptt.receivers.AlertRepeateReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the events sent by a connected KAP accessory and forwards them
 * to the app as intents or direct calls.
 */
public class KapCdeEventHandler {

	private static final String TAG = "com.fenmezo.kap.accessory.KapCdeEventHandler";

	/**
	 * Created eagerly when the class loads, so every caller of getInstance shares this one object
	 * and its selectedIndex.
	 */
	public static final KapCdeEventHandler instance = new KapCdeEventHandler();

	/**
	 * Static and shared by all callers: each getInstance call overwrites it, so the context from
	 * the most recent caller is used for every later event.
	 */
	public static Context context = null;
	/**
	 * -1 means no entry is chosen; handleCallFloor then sends an empty string as the index instead
	 * of a number.
	 */
	public int selectedIndex = -1;

	public long lastEventTime = 0L;

	/**
	 * Stores the given context in the static field every time before returning the shared
	 * instance, so a call with null disables event handling until a later call supplies a context.
	 */
	public static KapCdeEventHandler getInstance(Context context) {
		KapCdeEventHandler.context = context;
		return instance;
	}

	/**
	 * Synchronized on the singleton, so events are handled one at a time; work on the thread
	 * started from the PTT key path runs outside this lock. callType, index and uri are read only
	 * by the call setup, send IPA, programmable key up, query OSM and send message events.
	 */
	public synchronized void onKapBtMsgReceived(KapBtEvent event, CallType callType, int[] index, String uri)
	{
		UiLogHelper.logInfo(TAG, "-----OnKapBtMsgReceivedCB() >> Event = " + event + "-----");
		
		// Without a context no intent or system service can be built, so every event is dropped
		// here.
		if(context==null){
			UiLogHelper.logInfo(TAG, "-----OnKapBtMsgReceivedCB() >> Context is Null; Aborting! -----");
			return;
		}
		// The session manager receives the current context before any case runs.
		PocSessionManager.getInstance().setContext(context);
		switch (event) {
		case EVENT_INIT:
			UiLogHelper.logInfo(TAG, "-----OnKapBtMsgReceivedCB() isNonDRXDevice() -----" + AppManager.getInstance().isDrxUnsupported());	
        	
        	// The multifunction flag picks both the stored accessory type (3 versus 2) and which
        	// PTT key type is enabled.
        	if (AppState.multifunctionAccessory) {
        		AppState.accessoryType = 3;
        		PttKeyManager.getInstance().setKeyEnabled(PttKeyType.ENUM_PTT_KEY_BTRSM_MULTIFUNCTION, true);
        		UiLogHelper.logInfo(TAG, "-----OnKapBtMsgReceivedCB() GlobalSettingsAgent.AccessoryTypeConnected = 3 -----");
        	} else {
        		AppState.accessoryType = 2;
        		PttKeyManager.getInstance().setKeyEnabled(PttKeyType.ENUM_PTT_KEY_BTRSM, true);
        		UiLogHelper.logInfo(TAG, "-----OnKapBtMsgReceivedCB() GlobalSettingsAgent.AccessoryTypeConnected = 2 -----");
        	}
        	break;
        	
		case EVENT_KAP_DISCONNECTED:
			// The disconnect event resets the accessory type to 0 and disables whichever key type
			// the current value of the same multifunction flag selects.
			AppState.accessoryType = 0;
        	if (AppState.multifunctionAccessory) {
        		PttKeyManager.getInstance().setKeyDisabled(PttKeyType.ENUM_PTT_KEY_BTRSM_MULTIFUNCTION, false);
        	} else {
        		PttKeyManager.getInstance().setKeyDisabled(PttKeyType.ENUM_PTT_KEY_BTRSM, false);
        	}
			break;

        case EVENT_JOG_DIAL_DOWN: {
        	// In no-UI mode with audio enabled the dial event is only logged; the same guard is
        	// repeated on the PTT, emergency and programmable key cases.
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
        	} else {
        		Intent intent = new Intent();
        		intent.setAction("poc.kap.action.ptt_jog_dial_down");
        		KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
        	}
            break;
        }
        case EVENT_JOG_DIAL_UP: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
        	} else {
        		Intent intent = new Intent();
        		intent.setAction("poc.kap.action.ptt_jog_dial_up");
        		KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
        	}
            break;
        }
        // The left and right dial events have no no-UI guard and are always forwarded.
        case EVENT_KAP_JOG_DIAL_LEFT: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_dial_left");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_DIAL_RIGHT: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_dial_right");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        //Multifunction Accessory Key events
        case EVENT_KAP_JOG_UP_KEY_PRESS: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_up_key_press");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_DOWN_KEY_PRESS: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_down_key_press");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_RIGHT_KEY_PRESS: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_right_key_press");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_LEFT_KEY_PRESS: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_left_key_press");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_UP_KEY_RELEASE: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_up_key_release");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_DOWN_KEY_RELEASE: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_down_key_release");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_RIGHT_KEY_RELEASE: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_right_key_release");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_KAP_JOG_LEFT_KEY_RELEASE: {
        	Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.ptt_jog_left_key_release");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
		case EVENT_PRESENCE_AVAILABLE: {
    		Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.presence_available");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
    		break;
    	}
    	case EVENT_PRESENCE_DND: {
    		Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.presence_dnd");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
    		break;
    	}
		case EVENT_LOGOUT: {
			Intent intent = new Intent();
	    	intent.setAction("poc.kap.action.logout");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
		}
        case EVENT_PTT_END_CALL: {
        	Intent intent = new Intent();
            intent.setAction("poc.kap.action.ptt_end_call");
        	KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
        }
        case EVENT_PTT_CALL_SETUP: {
        	// Call setup is the only event that builds its extras in a separate method; see
        	// setUpPocCall for which extras each call type gets.
        	setUpPocCall(callType, index, uri);
            break;
        }
        case EVENT_PTT_KEY_DOWN: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
        	} else {
        		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		        // In PKA mode the ringing check further down is never reached, so a key press is
		        // forwarded even while the phone is ringing.
		        if(CallManager.getInstance().isPkaModeSet() || FeatureFlags2.pkaMode)
		        {
		            // Key down stores false in the pressed flag and the key up case stores true.
		            AppState.getStateInstance().setPttKeyPressed(false);
		            // This extra handling applies only when the app is idle: no call in progress,
		            // flip closed, no active call and no agent available.
		            if(!AppManager.getInstance().isCallInProgress() && AppState.getStateInstance().isFlipClosed()
		            		&& !CallManager.getInstance().isActiveCall() && !AppContext2.getInstance().isAgentAvailable())
		            {
		            	// With index selection active, the background thread handles the press and
		            	// no ptt_key_down intent is sent for it.
		            	if(AppState.indexSelectionEnabled && !AppState.indexSelectionSuppressed) {
		            		handleKyoceraNonTouchDevice();
		            		return;
		            	}
		            	// The foreground launch is optional here, and the ptt_key_down intent
		            	// below is sent whether or not it happens.
		            	if(GlobalSettingsAgent.shouldLaunchOnPttKey()) {
		            		appForegroundLaunch();
		            	}
		            }
		            Intent intent = new Intent();
		            intent.setAction("poc.kap.action.ptt_key_down");
		            KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
		            return;
		        }
		       	// Outside PKA mode a press while the phone is ringing is ignored entirely: no
		       	// state change and no intent.
		       	if(telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING)
		       	{
					return;
	            }
		        // Agent availability is copied into the ready flag before any of the branches
		        // below choose what to send.
		        AppState.getStateInstance().setPttAgentReady(AppContext2.getInstance().isAgentAvailable());
	            AppState.getStateInstance().setPttKeyPressed(false);
	            // With index selection supported, enabled and not suppressed, only the intent is
	            // sent; the lock and agent handling below is skipped.
	            if(FeatureFlags2.indexSelectionSupported && AppState.indexSelectionEnabled && !AppState.indexSelectionSuppressed) {
	            	Intent intent = new Intent();
	            	intent.setAction("poc.kap.action.ptt_key_down");
	    			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
					return;
	            }
		
		        // When locked, the intent goes out first and the app is brought forward afterwards
		        // unless a pending PTT call mode is set.
		        if(LockState.getInstance().isLocked())
		        {
				    Intent intent = new Intent();
				    intent.setAction("poc.kap.action.ptt_key_down");
				    KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			        if(!AppState.pendingPttCallMode)
			        {
			        	appForegroundLaunch();
			        }
			        return;
		        }
		        else if(!LockState.getInstance().isLocked())
		        {        	
		        	// When unlocked, the intent is sent if a call is active or an agent is
		        	// available.
		        	if(CallManager.getInstance().isActiveCall())
		        	{
			        	Intent intent = new Intent();        	
		    	        intent.setAction("poc.kap.action.ptt_key_down");
		    	        KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
		        	}
		            else if(!CallManager.getInstance().isActiveCall() && AppContext2.getInstance().isAgentAvailable())
					{
		            	Intent intent = new Intent();        	
		            	intent.setAction("poc.kap.action.ptt_key_down");
		            	KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
		        	}
		            // With no agent available the app is brought forward, and the PTX busy flag is
		            // set first unless the phone is ringing, the init state is 5 or forced calls
		            // are suppressed.
		            if (!AppContext2.getInstance().isAgentAvailable())
		            {
		            	if(!CallManager.getInstance().isRingingNow() && AppInitState.getInstance().getCurrentState() != 5 && !AppState.suppressForcedCall)
		            	{
		                	CallStateManager.getInstance().setPtxBusy(true);
		                }
		                appForegroundLaunch();
		                UiLogHelper.logInfo(TAG,"--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 1-----------"+AppState.screenDisplayOff);
		                // A true screenDisplayOff is kept as it is; only a false value is
		                // refreshed from whether the screen is interactive.
		                if(!AppState.screenDisplayOff)
		            	{
		                	AppState.screenDisplayOff = !AppManager.getInstance().isScreenInteractive();
		                }
		                // When the screen is found off, ptt_key_down is sent here so the press
		                // still reaches the receiver after the launch attempt.
		                if(AppState.screenDisplayOff)
		                {	
	    					Intent intent = new Intent();
			    	        intent.setAction("poc.kap.action.ptt_key_down");
			    	        KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
	    					return;
		                }
		            }
		        }
        	}
            break;
	    }
        case EVENT_PTT_KEY_UP: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
    		} else {
    			// Marks the key as released before the key up intent is sent, in the opposite
    			// sense to the key down case.
    			AppState.getStateInstance().setPttKeyPressed(true);
            	Intent intent = new Intent();
            	intent.setAction("poc.kap.action.ptt_key_up");
				KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
    		}
            break;
		}
	    case EVENT_KAP_PTT_KEY_FUN_ASSGN_NEXT_KEY: {
        	Intent intent = new Intent();
    		intent.setAction("poc.kap.action.multifunction.key_pressed");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
    		break;
    	}
	    // Previous-key and hot-function-assign events are accepted but do nothing.
	    case EVENT_KAP_PTT_KEY_FUN_ASSGN_PREV_KEY:
	    case EVENT_KAP_PTT_KEY_HOT_FUN_ASSGN_KEY:
	    	break;
		case EVENT_SPEAKER_ON: {
        	Intent intent = new Intent();
            intent.setAction("poc.kap.action.speaker_on");
        	KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            break;
		}
        case EVENT_SPEAKER_OFF:{
        
        	Intent intent = new Intent();
    		intent.setAction("poc.kap.action.speaker_off");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
      break;
    }
      	case EVENT_SEND_IPA: {
				Intent intent = new Intent();
        		// Only the first element of index is sent, and only when the array exists; the uri
        		// extra is added even when uri is null.
        		if(index != null) {
        			intent.putExtra("accessory_key_index", index[0]);
        		}
        		intent.putExtra("accessory_key_uri", uri);
        		intent.setAction("poc.kap.action.send_ipa");
        		KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
            	break;
       }
    	case EVENT_EMERGENCY: {
            	Intent intent = new Intent();
            	intent.setAction("poc.kap.action.ptt_emergency");
    			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
                break;
       }
        case EVENT_KAP_EMERGENCY_KEY_DOWN: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
        	} else if(AppState.emergencyKeyEnabled) {
        		// In background call mode with KAP enabled the press is also recorded in the
        		// static emergency flag before the alarm handler gets its key down code.
        		if (AppSettings.getInstance().isBackgroundCallMode() && AppState.kapEnabled){
    				AppState.emergencyKeyPressed = true;
                }
        		UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.UI_TAG, "CALLED onEmrgKeyPresssed");
                // The repeat alarm handler gets the key down code here and the key up code in the
                // next case.
                AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_KEYDOWN.getCode());
        	}
        	break;	
        }
        case EVENT_KAP_EMERGENCY_KEY_UP: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
    		} else if(AppState.emergencyKeyEnabled) {
        		UiLogHelper.logAlaIfEnabled(UiLogHelper.CPLT_TAG, UiLogHelper.PLUGIN_PLT_TAG, UiLogHelper.UI_TAG, "CALLED onEmrgKeyPresssed");
                AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_KEYUP.getCode());
        	}
        	break;	
        }
        case EVENT_KAP_PROGRAMMABLE_KEY_DOWN: {
        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
        	} else {
        		// The log text reports no action, but the key down intent is still sent to the
        		// receiver.
        		UiLogHelper.logInfo(TAG, "OnKapBtMsgReceivedCB() >> PROGRAMMABLE_KEY_DOWN > No action taken");
        		Intent intent = new Intent();
            	intent.setAction("accessory_programmable_key_down");
    			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
        	}	
	        break;
	    }
	    case EVENT_KAP_PROGRAMMABLE_KEY_UP: {
	        try {
	        	if(FeatureFlags2.noUiMode == true && AudioController.getInstance().getEnabled() == true) {
	        		UiLogHelper.logInfo(TAG, "Returning without calling UI method");
	        	} else {
	            	JSONObject data = new JSONObject();	         
	            	// Expects index to hold at least one element; its first value becomes the
	            	// smKeyCode sent with an SM_KEY event type.
	            	data.put("smKeyCode", index[0]);
		            JSONObject eventJson = new JSONObject();
		    		eventJson.put("eventType", "SM_KEY");	         	    			
		    		UiLogHelper.logInfo(TAG, "OnKapBtMsgReceivedCB() >> PROGRAMMABLE_KEY_UP > Event = SM_KEY; Code = " + index[0]);
		    		AudioController.getInstance().getContactService().sendContactStatus(eventJson, data);
	        	}
    			
    		} catch (JSONException e) {
    			// Only JSON building errors are caught here; they are logged and printed, and
    			// nothing is sent.
    			UiLogHelper.logError(TAG, "OnKapBtMsgReceivedCB() >> PROGRAMMABLE_KEY_UP > Exception!", e);
    			e.printStackTrace();
    		}
	        break;
	    }
		
		// The accept and reject cases that follow differ only in the action string they send.
		case EVENT_ACCEPT_PTT_CALL:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.accept_ptt_call");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_REJECT_PTT_CALL:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.reject_ptt_call");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_ACCEPT_VIDEO_CALL:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.accept_video_call");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_REJECT_VIDEO_CALL:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.reject_video_call");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_SELECTED_TALKGROUP:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.selected_talkgroup");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_QUERY_OSM:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.query_osm");
    		intent.putExtra("accessory_key_uri", uri);
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_INCOMING_ACC_EVENT_SEND_MESSAGE:{
			Intent intent = new Intent();
    		// Sends the same query_osm action and uri extra as the query OSM event above.
    		intent.setAction("poc.ack.query_osm");
    		intent.putExtra("accessory_key_uri", uri);
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		
		case EVENT_GET_EMERGENCY_STATE:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.get_emergency_state");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		case EVENT_DECLARE_EMERGENCY:{
			Intent intent = new Intent();
    		intent.setAction("poc.ack.declare_emergency");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		default:{
			// Any event without its own case is reported to the receiver under an invalid action,
			// so new event types do not pass silently.
			Intent intent = new Intent();
    		intent.setAction("poc.kap.action.invalid");
			KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
			break;
        }
		}	
	}
	
	/**
	 * Brings the app forward for a PTT press. Nothing happens when the foreground launch is
	 * disabled, or when background call mode with KAP is on and no emergency call is active. On
	 * tablets with a current call it opens the floor screen; otherwise, with the screen off or
	 * locked and no call, it stops early. If the app is not already in the foreground, it hands a
	 * launch flag to the registered UI callback.
	 */
	public final void appForegroundLaunch() {
		if(!FeatureFlags2.foregroundLaunchDisabled){
				if(!(AppSettings.getInstance().isBackgroundCallMode() && AppState.kapEnabled && !DeviceState.emergencyCallActive)) {
					CallsService callService = (CallsService) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CALLS_INTERFACE);
					// A call type of 0 is treated as no call, both for the tablet floor-screen
					// choice and for the early return below.
					int incomingCallType = callService.getCurrentCallType();
					Intent UI5_Activity = new Intent(context, AppState.getStateClass());
					if(GlobalSettingsAgent.isTabletDevice() && incomingCallType != 0) {
						try {
							// Any failure to open the floor screen is logged, and the method
							// carries on to the flag handling.
							AppManager.getInstance().launchFloorScreen();
						} catch(Exception e)
						{
							UiLogHelper.logInfo(TAG, "---"+e.getMessage());
						}
					} else {
						// nothing to bring forward while the screen is off or locked and no call is present
						if((AppState.screenDisplayOff || LockState.getInstance().isLocked()) && incomingCallType == 0) {
							return;
						}
					}
					// The flag stays -1 when the screen is on and the phone is unlocked; otherwise
					// the device model string picks between the two values below.
					int flag = -1;
					if(AppState.screenDisplayOff || LockState.getInstance().isLocked()) {
						if(GlobalSettingsAgent.getHardwareDeviceModel().contains("E4620")) {
							flag = 1;
						} else {
							flag = 21;
						}
					}
	
					if(AppState.screenDisplayOff || LockState.getInstance().isLocked()) {
						UI5_Activity.putExtra("flag_activity", GlobalSettingsAgent.getFlagActivity());
					}
					UiLogHelper.logInfo(TAG, "----- appForeGroundlaunch() >> Foreground -----");
					// The flag is passed on only when the app is not in the foreground and a UI
					// callback is registered; otherwise the computed flag is dropped.
					if (!APIAgent.getOrCreateInstance().isPocAppOnForeground()){
						if (UiRegistry.PttManager.getInstance().getUiCallback() != null) {
							UiRegistry.PttManager.getInstance().getUiCallback().setLaunchFlag(flag);
						}
	
					}
				}
			}
	}

	/**
	 * Always sends a ptt_call_setup intent; the call type only decides which extras it carries,
	 * and an unknown type sends the intent with the action alone.
	 */
	public final void setUpPocCall(CallType callType, int[] index, String uri) {
		UiLogHelper.logInfo(TAG, "----- setUpPocCall() >> Call type = " + callType + "-----");
		Intent intent = new Intent();
        intent.setAction("poc.kap.action.ptt_call_setup");
		switch (callType) {
		case CALL_TYPE_URI_ONE2ONE:
				// One-to-one and group calls send only the first index as an int, and only when
				// index is not null.
				if(index != null) {
    				intent.putExtra("accessory_key_index", index[0]);
				}
				intent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_ONE2ONE.getValue());
				intent.putExtra("accessory_key_uri", uri);
				break;
		case CALL_TYPE_URI_GROUPCALL:
				if(index != null) {
    				intent.putExtra("accessory_key_index", index[0]);
				}
				intent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_GROUPCALL.getValue());
				intent.putExtra("accessory_key_uri", uri);
				break;
		case CALL_TYPE_URI_ONE2MANY:
				if(index != null) {
    				// One-to-many calls send the whole index array, not just its first element.
    				intent.putExtra("accessory_key_index", index);
				}
				intent.putExtra("accessory_key_call_type", CallType.CALL_TYPE_URI_ONE2MANY.getValue());
				intent.putExtra("accessory_key_uri", uri);
				break;
		default:
			UiLogHelper.logInfo(TAG, "----- setUpPocCall() >> Invalid Call type! -----");
			break;
		}
		KapAccessoryCommandReceiver.getInstance().onReceive(context, intent);
	}
	
	
	/**
	 * Builds a one-element JSON array describing the press and sends it to the activity notifier
	 * as on for a press or off for a release. A press can also start a call request first. A
	 * release logs group call performance. A non-zero alert repeat counter on a locked screen
	 * resets tone playing, audio routing and floor state.
	 */
	public final void handleCallFloor(boolean isPTTpressed, boolean isPhoneScreenLocked)
	{
		try{
			AppState appConfig = AppState.getStateInstance();
			AudioController audioController = AudioController.getInstance();
			AppSettings configMgr = AppSettings.getInstance();
			UiLogHelper.logInfo(TAG, "----------Inside handleCallFloor()------");
			JSONArray array = null;

			try {
				array = new JSONArray();
				JSONObject data = new JSONObject();
	
				data.put("isPhoneScreenLocked", isPhoneScreenLocked);	
				// The accessory type in this payload is always 2, whatever AppState.accessoryType
				// currently holds.
				data.put("accessoryType", 2);
				// ignoreMakeCall is added only on a press, and only when the global setting says
				// so for the current lock state.
				if(isPTTpressed && GlobalSettingsAgent.shouldIgnoreMakeCall(LockState.getInstance().isLocked()))
				{
					data.put("ignoreMakeCall", true);
				}
				if(FeatureFlags2.indexSelectionSupported && AppState.indexSelectionEnabled) {
					// With index selection on, selectedIndex -1 becomes an empty string; for
					// example, 3 is sent as the number 3.
					if(selectedIndex == -1) {						
						data.put("index", "");
					} else {
						data.put("index", selectedIndex);
					}
				}
				array.put(data);
				
			} catch (JSONException e) {
				// If building the JSON fails, the array may be empty or missing fields, but the
				// notifier below is still called with it.
				e.printStackTrace();
			}
			if(isPTTpressed){
			
				// A call request goes out only for a press and only when the static call trigger
				// flag is set, and it happens before the notifier is called.
				if(AppState.callTriggerToCde)
					FloorHelper.handleCallRequest(null);
			}
			if(isPTTpressed) {
				audioController.getActivityNotifier().notifyOn(array);
			} else {
				audioController.getActivityNotifier().notifyOff(array);
			}
			
			if(!isPTTpressed) {
				
				CallStateManager.getInstance().logPerfIfGroupCall();
			}
			
			// The resets run only when all three hold: the repeat counter is non-zero, either tone
			// play mode equals 1, and the screen is locked.
			if(AlertRepeateReceiver.repeatCounter!=0)
			{
				if((configMgr.getIpaTonePlayMode() == 1 || configMgr.getMcaTonePlayMode() == 1))
				{
					if(isPhoneScreenLocked)
					{
						APIAgent.resetTonePlay();
						APIAgent.getOrCreateInstance().resetAudioRouting();
				 		audioController.clearFloorState();
					}
				}
			}
		
		} catch (Exception ex) {
			// Any exception from the steps above is logged with its stack trace and not rethrown,
			// so the caller cannot tell that a step was skipped.
			UiLogHelper.logStackTrace(TAG, ex);
		}
	}
	
	/**
	 * Runs on a new thread per call. MOC clients are skipped. The selectedIndex field is written
	 * from that thread and read later by handleCallFloor.
	 */
	public final void handleKyoceraNonTouchDevice(){
		// The MOC check runs on the caller's thread, so for MOC clients no thread is started at
		// all.
		AppState appConfig = AppState.getStateInstance();
		if (appConfig.isMOCClientSupported()){
			UiLogHelper.logInfo(TAG, "returning without handling as this is MOC client");
			return;
		}
		// The thread is started and the method returns at once, so the PTT key case that calls it
		// exits before any of this work finishes.
		Thread KyoceraNonTouchDeviceThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UiLogHelper.logInfo(TAG, "------Start Thread handleKyoceraNonTouchDevice-------");
					Thread.currentThread().setName("handleKyoceraNonTouchDevice Thread");
					SecondaryDisplay SM_Call_Screen = null;
					if (UiRegistry.PttManager.getInstance().getSecondaryDisplay() != null){
						SM_Call_Screen = UiRegistry.PttManager.getInstance().getSecondaryDisplay();
					}
					
					if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
						// selectedIndex changes only when the UI is on and a secondary display
						// exists; otherwise it keeps its last value.
						selectedIndex = SM_Call_Screen.getDisplayIndex();
					}
					
					boolean isPhoneLocked = LockState.getInstance().isLocked();
					AlertInfo alertEntry = AlertManager.getInstance().peekLatestAlert();
					int currentState = AppInitState.getInstance().getCurrentState();
					String pendingMakeCallURI = null;
					if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
						pendingMakeCallURI = SM_Call_Screen.getDisplayUri();
					}
					
					// 0 matches no case below, so that status leads only to setStatus(0) on the
					// display.
					int statusForCallScreen = 0;
		        	UiLogHelper.logInfo(TAG, "------handleKyoceraNonTouchDevice-------" + statusForCallScreen);
		        	// In pending PTT call mode the status is 1, except with a non-empty URI and no
		        	// valid network, which gives 4; for example, URI "a" with the network down
		        	// gives 4.
		        	if(AppState.pendingPttCallMode){
		        		if(pendingMakeCallURI != null && pendingMakeCallURI.length()>0){
		        			boolean isCurrentNetworkValid = APIAgent.getOrCreateInstance().hasValidNetwork();
		        			if(!isCurrentNetworkValid)
		        				statusForCallScreen = 4;
		        			else
		        				statusForCallScreen = 1;
		        		}	
		        		else{
		        			statusForCallScreen = 1;
		        		}
		        				
		        	} 
		        	else{
		        		// The checks run in order and the first match wins; for example, state 2,
		        		// unlocked, with a non-empty URI gives 4 even when an alert is waiting.
		        		if(pendingMakeCallURI != null && pendingMakeCallURI.length()>0 && currentState == 2 && !isPhoneLocked){// index selection screen
		        			statusForCallScreen = 4;
		        			
		        		} else if(alertEntry != null && currentState == 2){
		        			statusForCallScreen = 2;
		        		} else if(isPhoneLocked)
							return;
		        		else if(currentState == 2 && currentState != 5 && AppState.postedAlertEnabled){
		        			statusForCallScreen = 3;
		        		} else if(CallManager.getInstance().isAppInitialized()){
		        			statusForCallScreen = 5;
		        		} 
		        	}
				UiLogHelper.logInfo(TAG, "------handleKyoceraNonTouchDevice-------" + statusForCallScreen);
							
					switch(statusForCallScreen){
					case 1:{
						UiLogHelper.logInfo("[SUB-LCD]" + TAG, "...POC Call Active....");
						// Status 1 sends only the press; it does not set callInitiated, so no
						// release is sent from this thread.
						handleCallFloor(true, isPhoneLocked);
						break;
					}
					case 2:{
						
						// The pending alert is notified before the press is sent, and
						// callInitiated makes the release below follow at once.
						APIAgent.getOrCreateInstance().notifyPendingAlert();
						UiLogHelper.logInfo(TAG, ".....Intiating PTT call to  Posted Alert....");	
						handleCallFloor(true, isPhoneLocked);
						AppState.callInitiated = true;
						break;
					}
					case 3:{
						// With no index selected the history is shown and contacts are refreshed
						// instead of placing a call; an index of 0 or more places the call.
						if(selectedIndex == -1){ // main alert view
							UiLogHelper.logInfo(TAG, "------  handleKyoceraNonTouchDevice History Notification-------");
							if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
								SM_Call_Screen.showHistory(); 
							}
							if (!AppContext2.getInstance().isAgentAvailable()){
								appForegroundLaunch();
							}
							AudioController.getInstance().getContactService().refreshContacts();
						}
						else if(selectedIndex>=0){// index selection screen						
							UiLogHelper.logInfo(TAG, ".....Intiate PTT call to selected index ...." + selectedIndex);
							handleCallFloor(true, isPhoneLocked);
							AppState.callInitiated = true;
						}	
						break;
					}
					case 4:{
						if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
							// Status 4 only switches the display mode, and only when the UI is on
							// and a display exists.
							SM_Call_Screen.setDisplayMode(4);
						}
						break;
					}
					case 5: {
						if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
							SM_Call_Screen.showCallScreen();
						}
						break;
					}
					default:
						break;
					}
					// A press set up by case 2 or 3 is followed at once by a release, and the flag
					// is cleared first so the release does not repeat on later runs.
					if(AppState.callInitiated){
						AppState.callInitiated = false;
						handleCallFloor(false, isPhoneLocked);
					}
					if(!FeatureFlags2.noUiMode && SM_Call_Screen != null){
						// The final status, including 0, is pushed to the display after any floor
						// handling above.
						SM_Call_Screen.setStatus(statusForCallScreen);
					}
				} catch (Exception e) {
					// Exceptions are only logged, and the thread then ends without retrying.
					UiLogHelper.logError(TAG, "...Exception in handling PTT key in flip closed state...." + e.toString());
				}
			}
		});
		KyoceraNonTouchDeviceThread.start();
	}
}
