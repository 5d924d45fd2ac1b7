/*
 * Turns accessory key and command intents into app actions, using the intent's action string to
 * pick a branch. onReceive first decides whether the phone counts as locked or screen-off. It then
 * builds one JSON object holding accessoryType 2 and that lock flag, and dispatches on the action.
 * Most branches add a native eventType code and pass the object to the repeat-alarm handler's
 * sendAccessoryEvent. Jog actions call the jog handlers, and PTT key up/down go to the activity
 * notifier inside a one-element array. Presence actions hand off to setPresence, which works on a
 * new thread; state is shared through a lazily created singleton, a static KeyguardManager cached
 * on first use, and the isScreenLocked field.
 */
package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.kn.jni.kn_kap_bt_incoming_acc_event_enum;
import com.evtara.ptt.receivers.AlertRepeateReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KapAccessoryCommandReceiver
{
	/**
	 * Recomputed on each onReceive call that gets past the early exits; a null action or an
	 * ignored key press leaves the previous value in place.
	 */
	public boolean isScreenLocked = false;
	/**
	 * Static and null until the first onReceive call, which fills it from that call's Context;
	 * every later call reuses it.
	 */
	public static KeyguardManager kManager; 
 public static KapAccessoryCommandReceiver instance;
	
	/**
	 * Creates the shared receiver on the first call and returns that same object on every later
	 * call.
	 */
	public static KapAccessoryCommandReceiver getInstance()
	{
		if(instance == null)
			instance = new KapAccessoryCommandReceiver();
		
		return instance;
	}
	/**
	 * Exceptions raised inside are caught and logged rather than rethrown, so a bad intent or JSON
	 * failure just ends this call.
	 */
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			// Captured before the static screen-off flag may be updated further down; it is used
			// only to decide whether repeating alert tones get stopped.
			boolean isScreenDisplayOff = false;
			if (AmbientManager.getInstance().isActive()) 
			{
				isScreenDisplayOff = true;
			} 
			else 
			{
				if (GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF) {
					isScreenDisplayOff = true;
				}
			}

			UIController controller = UIController.getInstance();
			SettingsManager settingsMgr = SettingsManager.getInstance();
			GlobalSettingsAgent globalSettings = GlobalSettingsAgent.getInstance();

			String action = intent.getAction();
			
			// Every branch below calls action.equals, so a null action would throw; returning here
			// also skips the lock-state update.
			if(action == null) 
			{
				LogHelper.debug(TAG, "----- onReceive() >> Warning! action string is NULL; ABORTING!! ");
				return;
			}

			/*
			 * Create the keyguard manager, it is used to detect if the phone is
			 * locked.
			 */
			if(kManager == null)
			{
				LogHelper.debug(TAG, "----------------ManageKeyguard initialize---------------");
				kManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
			}
			LogHelper.debug(TAG, "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF 1-----------"+GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);

			// Clear the repeat counter indicator.
			if(action.equals("poc.kap.action.multifunction.key_pressed"))
			{
				LogHelper.event(LogHelper.SOURCE, LogHelper.CATEGORY, LogHelper.LEVEL, "CALLED ACCESSORY_ACTION_PTT_MULTI_FUNCTION_KEY_PRESS");
				controller.getRepeatAlarmHandler().setRepeatCounter(0);
			}

			final GlobalSettingsAgent settings = GlobalSettingsAgent.getInstance();
			final ClientType enumApplicationMode = settings.mocClientSupported();
			// True for the handset, Wi-Fi-only and cross-carrier client types; the ignore check
			// and the key-down foreground logic depend on it.
			boolean isHandsetClient = enumApplicationMode == ClientType.ENUM_HANDSET_CLIENT
			|| enumApplicationMode == ClientType.ENUM_WIFI_ONLY_CLIENT
			|| enumApplicationMode == ClientType.ENUM_CROSS_CARRIER_CLIENT;

			/*
			 * With the normal key action and no active call the key press is
			 * ignored; a key down only plays an error tone.
			 */
			if (FeatureFlags3.ignoreKeyOnNormalAction &&
					isHandsetClient &&
					GlobalSettingsAgent.PTT_KEY_FEATURE_ACTION == ActionMode.ENUM_ACTION_NORMAL &&
					CallStateManager.getInstance().isActiveCall() == false &&
					DroidApiManager.getInstance().isAgentAvailable() == false &&
					CallStatus.getInstance().getState() != -1)
			{
				// Stops a repeating alert only when the repeat counter is non-zero, either tone
				// play mode is 1, and the screen counted as off at entry. For example, counter 2,
				// IPA mode 1 and ambient active together trigger the reset; counter 0 never does.
				if ((AlertRepeateReceiver.repeatCounter != 0) &&
						(settingsMgr.getIpaTonePlayMode() == 1 ||
						settingsMgr.getMcaTonePlayMode() == 1))
				{
					if (isScreenDisplayOff)
					{
						// Stop any repeating alert while the screen is off.
						APIAgent.resetTonePlay();
						APIAgent.getOrCreateInstance().resetAudioRouting3();
						controller.alarmCountDownTimer();
					}
				}

				LogHelper.debug(TAG, "---Ignoring key pressed : Handling None button action----");
				if(action.equals("poc.kap.action.ptt_key_down")) {
					DroidApiManager.getInstance().playIncomingTone(3L);
					LogHelper.debug(TAG, "ErrorTone played for OTC ACTION: NONE");
				}

				// Returns for every action while these conditions hold, including presence and
				// end-call actions; only a key down produces the error tone.
				return;
			}

			// The flag is only ever raised here, from the interactive state; once true, this
			// method does not set it back to false.
			if(GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF == false)
			{
				GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF = (AppInitManager.getInstance().isScreenInteractive()?false:true);
			}
			// Either a restricted keyguard or a screen-off flag marks the phone as locked. For
			// example, an unlocked phone with the display off still reports isPhoneScreenLocked
			// true.
			if(kManager.inKeyguardRestrictedInputMode() || GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF)
			{
				LogHelper.debug(TAG, "inKeyguardRestrictedInputMode=" + kManager.inKeyguardRestrictedInputMode());
				LogHelper.debug(TAG, "is_screen_display_off=" + GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF);
				isScreenLocked = true;
			}
			else
			{
				isScreenLocked = false;
			}
			
            /*
             * Every event carries this JSON:
             * {
             *  accessoryType:
             *  isPhoneScreenLocked:
             * }
             */
			JSONArray array = new JSONArray();
			JSONObject json = new JSONObject();
			json.put("accessoryType", 2);
			json.put("isPhoneScreenLocked", isScreenLocked);

			// Ask the native side not to place a call for this key press.
			if(action.equals("poc.kap.action.ptt_key_down")) {
				// The key is added only for a key down and only when shouldIgnoreMakeCall agrees;
				// otherwise it is absent rather than false.
				if(GlobalSettingsAgent.shouldIgnoreMakeCall(isScreenLocked)) {
					json.put("ignoreMakeCall",true);
				}
			}
			
			// Index is sent only when both flags allow it and no PTT call is active; it stays 0
			// when skipSelectedIndex is set or no UI callback exists.
			if(FeatureFlags3.sendSelectedIndex &&
				GlobalSettingsAgent.IS_INDEX_SELECTION_ENABLED &&
				!CallStateManager.getInstance().isPttCallActive())
			{
					int selectedIndex = 0;
					if(!FeatureFlags3.skipSelectedIndex
							&& InstanceHolder.Companion.getInstance().getUiCallback() != null) {
						selectedIndex = InstanceHolder.Companion.getInstance().getUiCallback().getDisplayIndex();
					}
					LogHelper.debug(TAG, "Selected Index Value is " + selectedIndex);
					json.put("index",selectedIndex);
			}

			// Only the PTT key up and key down branches receive this array; the other branches
			// send the bare object.
			array.put(json);
			LogHelper.debug(TAG, "-----JSONArray------  "  + array);
			LogHelper.debug(TAG, "----- handleBTEvents() >> Action = " + action);
			LogHelper.event(LogHelper.SOURCE, LogHelper.CATEGORY, LogHelper.LEVEL, "Action " + action);
			// Presence changes run asynchronously, so this method returns before the engine
			// applies them.
			if(action.equals( PRESENCE_DND ))
			{
				setPresence(PresenceState.ENUM_PRESENCE_DND);
			}
			else if(action.equals( PRESENCE_AVAILABLE ))
			{
				setPresence(PresenceState.ENUM_PRESENCE_AVAILABLE);
			}
			else if(action.equals("poc.kap.action.ptt_emergency"))
			{
				// Each eventType here is the native enum's numeric value, which the handler reads
				// from the same object that carries the lock flag.
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY.swigValue());
				controller.getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.kap.action.speaker_on"))
			{
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_ON.swigValue());
				controller.getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.kap.action.speaker_off"))
			{
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_OFF.swigValue());
				controller.getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.kap.action.logout"))
			{
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_LOGOUT.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("accessory_programmable_key_down"))
			{
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_PROGRAMMABLE_KEY_DOWN.swigValue());
				controller.getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.kap.action.send_ipa"))
			{
				try
				{
					// If the extra is missing, keyUri is null and org.json's put drops the key,
					// leaving eventData as an empty object.
					String keyUri = intent.getStringExtra("accessory_key_uri");
					json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_SEND_IPA.swigValue());
					JSONObject jsonEventData = new JSONObject();
					jsonEventData.put("keyUri", keyUri);
					json.put("eventData", jsonEventData);
					controller.getRepeatAlarmHandler().sendAccessoryEvent(json);
				}
				catch(Exception ex)
				{
					LogHelper.debug(TAG, "----- handleBTEvents() >> ACCESSORY_ACTION_SEND_IPA!! ---"+ex.getMessage());
					ex.printStackTrace();
				}
			}
			else if(action.equals("poc.kap.action.ptt_jog_dial_up"))
			{
				// Right/left are treated as up/down; the same pairing is used for key press and
				// key release below.
				controller.getRepeatAlarmHandler().onJogDialUp();
			}
			else if(action.equals("poc.kap.action.ptt_jog_dial_down"))
			{
				controller.getRepeatAlarmHandler().onJogDialDown();
			}
			else if(action.equals("poc.kap.action.ptt_jog_dial_right"))
			{
				controller.getRepeatAlarmHandler().onJogDialUp();
			}
			else if(action.equals("poc.kap.action.ptt_jog_dial_left"))
			{
				controller.getRepeatAlarmHandler().onJogDialDown();
			}
			else if(action.equals("poc.kap.action.ptt_jog_up_key_press"))
			{
				controller.getRepeatAlarmHandler().onJogUpKeyPress();
			}
			else if(action.equals("poc.kap.action.ptt_jog_down_key_press"))
			{
				controller.getRepeatAlarmHandler().onJogDownKeyPress();
			}
			else if(action.equals("poc.kap.action.ptt_jog_right_key_press"))
			{
				controller.getRepeatAlarmHandler().onJogUpKeyPress();
			}
			else if(action.equals("poc.kap.action.ptt_jog_left_key_press"))
			{
				controller.getRepeatAlarmHandler().onJogDownKeyPress();
			}
			else if(action.equals("poc.kap.action.ptt_jog_up_key_release"))
			{
				controller.getRepeatAlarmHandler().onJogUpKeyRelease();
			}
			else if(action.equals("poc.kap.action.ptt_jog_down_key_release"))
			{
				controller.getRepeatAlarmHandler().onJogDownKeyRelease();
			}
			else if(action.equals("poc.kap.action.ptt_jog_right_key_release"))
			{
				controller.getRepeatAlarmHandler().onJogUpKeyRelease();
			}
			else if(action.equals("poc.kap.action.ptt_jog_left_key_release"))
			{
				controller.getRepeatAlarmHandler().onJogDownKeyRelease();
			} 
			else if(action.equals("poc.kap.action.ptt_key_up"))
			{
				// The array carries accessoryType, the lock flag and, when enabled, the selected
				// index, with no eventType.
				controller.getActivityNotifier().onPttKeyUp(array);
			}
			else if(action.equals("poc.kap.action.ptt_key_down"))
			{
					LogHelper.debug(TAG, "ACCESSORY_ACTION_PTT_KEY_DOWN 1");
					// Foreground handling runs only when the agent is unavailable; the key-down
					// notifications after this block run in every case.
					if(!DroidApiManager.getInstance().isAgentAvailable())
					{
						if( isHandsetClient ){
							if( !CallStateManager.getInstance().isPttCallActive() )
							{ 
								if(!AmbientManager.getInstance().isActive()){
								    // Landing-page mode records a foreground state and notifies
								    // the camera view with 1; normal mode does nothing here.
								    if (GlobalSettingsAgent.PTT_KEY_FEATURE_ACTION == ActionMode.ENUM_ACTION_LANDING_PAGE) {
                                            LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN moved the app to FG via bringAppToForeground");
                                            CallStateManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_FOREGROUND);
                                            if(InstanceHolder.Companion.getInstance().getCameraView() != null) {
                                                InstanceHolder.Companion.getInstance().getCameraView().notifyAppState(1);
                                            }

									} else if (GlobalSettingsAgent.PTT_KEY_FEATURE_ACTION == ActionMode.ENUM_ACTION_NORMAL) {
                                            LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN Since OTC is EnumPTTKeyFeatureAction.ENUM_ACTION_NORMAL doing doing nothing....");
									}else {
										// Any other mode notifies the camera view unless
										// background call mode is on.
										if( !SettingsManager.getInstance().isBackgroundCallMode())
										{
											LogHelper.debug(TAG, "On BLE_PTT_KEY_DOWN moved the app to FG via bringAppToForeground");
											if(InstanceHolder.Companion.getInstance().getCameraView() != null) {
												InstanceHolder.Companion.getInstance().getCameraView().notifyAppState(1);
											}
										}
									}
								}
							}
						}
						
						// Independent of client type: with this flag set, the camera view is also
						// notified whenever no call is in progress.
						if(FeatureFlags3.bringToForegroundOnPtt && !CallStatus.getInstance().isCallInProgress())
						{
							if(InstanceHolder.Companion.getInstance().getCameraView() != null) {
								InstanceHolder.Companion.getInstance().getCameraView().notifyAppState(1);
							}
						}
					}
					
					// Order: global settings first, then the activity notifier with the array,
					// then the floor helper when enabled, then the perf log.
					globalSettings.notifyPttKeyDown();
					controller.getActivityNotifier().onPttKeyDown(array);

                    if(GlobalSettingsAgent.IS_FLOOR_HELPER_ENABLED) {
						FloorHelper.handleCallRequest(null);
                    }

					CallStateManager.getInstance().logPerfIfGroupCall();

					// Stop repeating alert tones when the screen is off.
				if ((AlertRepeateReceiver.repeatCounter != 0) &&
						(settingsMgr.getIpaTonePlayMode() == 1 ||
						settingsMgr.getMcaTonePlayMode() == 1))
				{
					if (isScreenDisplayOff)
					{
						APIAgent.resetTonePlay();
						APIAgent.getOrCreateInstance().resetAudioRouting3();
						controller.alarmCountDownTimer();
					}
				}
			}
			else if(action.equals("poc.kap.action.ptt_end_call")) 
			{
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_PTT_END_CALL.swigValue());
				int activeCallType = -1;
				LogHelper.debug(TAG, "IS_PTT_CALL_ACTIVE : "+CallStateManager.getInstance().isPttCallActive()+", isVideoCallActive : "+CallStateManager.getInstance().isVideoCallActive()+
						", IS_VIDEO_CALL_RINGING : "+GlobalSettingsAgent.IS_VIDEO_CALL_RINGING+", isRinging : "+GlobalSettingsAgent.isRinging());
				// Ends quietly unless a PTT or video call is active or something is ringing.
				if( !CallStateManager.getInstance().isPttCallActive() && !CallStateManager.getInstance().isVideoCallActive()
						&& !GlobalSettingsAgent.IS_VIDEO_CALL_RINGING && !GlobalSettingsAgent.isRinging())
				{
						LogHelper.debug(TAG, "-------EndCallKeyAccessoryReceiver Returning  since call in not active---------");
						return;
				}

				// Call type comes from the first entry of the active call info, else the incoming
				// call info, else stays -1. An empty array makes getJSONObject(0) throw, which the
				// outer JSONException catch swallows.
				if(GlobalSettingsAgent.ACTIVE_CALL_INFO!= null) {
					activeCallType = GlobalSettingsAgent.ACTIVE_CALL_INFO.getJSONObject(0).getInt("suppServCallType");
				}
				else if(GlobalSettingsAgent.INCOMING_CALL_INFO!= null) {
					activeCallType = GlobalSettingsAgent.INCOMING_CALL_INFO.getJSONObject(0).getInt("suppServCallType");
				}

				LogHelper.debug(TAG, "activeCallType : " + activeCallType + ", isAmbientCallTU : " + CallStateManager.getInstance().isAmbientCallType(activeCallType));
				// An active PTT call of an ambient type is left running; -1 never matches, because
				// it is excluded first.
				if(CallStateManager.getInstance().isPttCallActive() &&
						activeCallType != -1 &&
						CallStateManager.getInstance().isAmbientCallType(activeCallType)) {
					LogHelper.debug(TAG, "-------Not calling End key As AL at TU is active---------");
					return;
				}

				// The end-call key is forwarded only when the device is not on a GSM call.
				if(!CallStateManager.getInstance().isDeviceOnGsmCall()) {
					UIController.getInstance().getActivityNotifier().onEndCallKey();
				}
				else
					LogHelper.debug(TAG, "Not calling end key.");
			}
			else if(action.equals(PTT_CALL_SETUP))
			{
				// A new call setup is refused while a PoC call is already active.
				if(CallStateManager.getInstance().isPocCallActive())
				{
					LogHelper.debug(TAG, "----- handleBTEvents() >> Warning! Already on poc call; Aborting!! ---");
					return;
				}

				try
				{
      				// Missing extras default to 0 for the call type and key index; the URI is
      				// wrapped in a one-element array.
      				int callType = intent.getIntExtra("accessory_key_call_type", 0);
					int keyIndex = intent.getIntExtra("accessory_key_index", 0);
					String keyUri = intent.getStringExtra("accessory_key_uri");
					JSONArray keyArray = new JSONArray();
					keyArray.put(keyUri);

					json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_INCOMING_ACC_EVENT_PTT_CALL_SETUP.swigValue());
					JSONObject jsonEventData = new JSONObject();
					jsonEventData.put("callType", callType);
					jsonEventData.put("keyIndex", keyIndex);
					jsonEventData.put("keyUri", keyArray);
					// The timeout field is always present, true or false from the device
					// configuration.
					if(DeviceSpecificConfiguration.isCallSetupTimeoutEnabled())
						jsonEventData.put("timeout", true);
					else
						jsonEventData.put("timeout", false);
					json.put("eventData", jsonEventData);
					UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
				}
				catch(Exception ex)
				{
					LogHelper.debug(TAG, "----- handleBTEvents() >> Error!! ---"+ex.getMessage());
					ex.printStackTrace();
				}
			}
			else if(action.equals("poc.ack.key.emergency"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling emrgKeyPresssed() ---");
				// The emergency-key acknowledgement bypasses the JSON object and passes -1
				// directly.
				UIController.getInstance().getRepeatAlarmHandler().emergencyKeyPressed(-1);
			}
			else if(action.equals("poc.ack.accept_ptt_call"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling acceptPTTCall() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_ACCEPT_PTT_CALL.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.reject_ptt_call"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling rejectPTTCall() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_REJECT_PTT_CALL.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.accept_video_call"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling acceptVideoCall() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_ACCEPT_VIDEO_CALL.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.reject_video_call"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling rejectVideoCall() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_REJECT_VIDEO_CALL.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.selected_talkgroup"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling selectedTalkGroup() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_SELECTED_TALKGROUP.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.query_osm"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling QueryOSM() ---");

				String keyUri = intent.getStringExtra("accessory_key_uri");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_QUERY_OSM.swigValue());
				// Unlike send_ipa, eventData here is the raw string; a missing extra drops the
				// field.
				json.put("eventData", keyUri);
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.get_emergency_state"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling getEmergencyState() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_GET_EMERGENCY_STATE.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else if(action.equals("poc.ack.declare_emergency"))
			{
				LogHelper.debug(TAG, "----- handleBTEvents() >> Calling declareEmergency() ---");
				json.put("eventType", kn_kap_bt_incoming_acc_event_enum.KN_KAP_BT_DECLARE_EMERGENCY.swigValue());
				UIController.getInstance().getRepeatAlarmHandler().sendAccessoryEvent(json);
			}
			else
			{
				// Unmatched actions, including the multifunction key, are only logged.
				LogHelper.debug(TAG, "----- handleBTEvents() >> Warning! Invalid accessory action---");
			}
		}
		catch(JSONException ex)
		{
			// JSON errors are printed without a log line; other exceptions are logged first.
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			LogHelper.debug(TAG, "----- handleBTEvents() >> Error!! ---"+ex.getMessage());
			ex.printStackTrace();
		}
    }
	
		/**
		 * Starts a new thread on each call and returns at once; the outcome is never reported
		 * back, and a null engine, a failed result or an exception is only logged.
		 */
		public final void setPresence(final PresenceState presence)
	{
		try
		{
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				// This overrides the name set before start, so the running thread is named
				// "setPresence Thread".
				Thread.currentThread().setName("setPresence Thread");
				try
				{		
					// The engine interface is looked up on every call, so it can be null if no
					// engine is registered yet.
					final CdeInterface pocEngineMgr = (CdeInterface)ServiceRegistry
							.getInstance()
							.getInterface(InterfaceType.ENUM_CDE_INTERFACE);
					
					if( pocEngineMgr == null )
					{
						LogHelper.debug(TAG, "----- setPresence() >> Warning! pocEngineMgr is NULL; while setting self presence to "+presence+"-----");
						return;
					}
					
					// The second argument is passed as true on every call from this class.
					final ResultCode result = pocEngineMgr.setSelfPresence(presence, true);
					if (result != ResultCode.ENUM_SUCCESS)
					{
						LogHelper.debug(TAG, "----- setPresence() >> Warning! Failed set self presence to "+presence+"-----");
						return;
					}
				}
		        catch(Exception ex)
				{
					LogHelper.debug(TAG, "----- setPresence() >> Error! while setting self presence to "+presence+"-----" +ex.getMessage());
					ex.printStackTrace();
				}
		    }	
		});
		thread.setName("kap_cmd_rcvr_set_presence");
		thread.start();
		}
		catch(Exception ex)
		{
			LogHelper.debug(TAG, "----- setPresence() >> Error! while executing thread to set self presence to "+presence+"-----" +ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	private static final String TAG = "com.fenmezo.kap.accessory.KapAccessoryCommandReceiver"; 
	/**
	 * Action strings compared in onReceive's dispatch; the other actions are written inline there.
	 */
	private static final String PTT_CALL_SETUP = "poc.kap.action.ptt_call_setup";
	private static final String PRESENCE_DND = "poc.kap.action.presence_dnd";
	private static final String PRESENCE_AVAILABLE = "poc.kap.action.presence_available";
}
