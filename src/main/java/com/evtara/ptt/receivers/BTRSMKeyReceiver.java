/*
 * Turns vendor-specific Bluetooth headset key events into push-to-talk, SOS and channel actions in
 * the app's web page. onReceive reads the event name and value from the broadcast extras and
 * routes them by name. TALK goes to handleCallFloor, SOS goes through sendEventActionBroadcast,
 * and CHAN becomes rocker key calls on WebViewBridge. For TALK, the path depends on whether the
 * app is in the foreground, the client mode, active calls, key-assignment settings, login state
 * and keyguard state, and launchAppInBackground may bring StartupActivity forward. handleCallFloor
 * builds a one-element JSON array and passes it to the page's pttKeyPressed or pttKeyReleased
 * function.
 */
package com.evtara.ptt.receivers;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.evtara.ptt.StartupActivity;
import com.evtara.ptt.PocApplication;

import obfuscated.AlertController;
import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.AppForegroundState;
import obfuscated.AppSettings;
import obfuscated.AppStateManager;
import obfuscated.AppUtils;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.BroadcastSender;
import obfuscated.ClientType;
import obfuscated.DebugLog;
import obfuscated.KeyAction;
import obfuscated.LanguageSettings;
import obfuscated.WebViewBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTRSMKeyReceiver extends BroadcastReceiver {

	/**
	 * Index sent with floor requests when index support is on; -1 means none and is sent as an
	 * empty string.
	 */
	int lastIndex = -1;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Only vendor-specific headset events are handled; any other action is ignored.
		if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT
				.equals(intent.getAction())) {

			try {
				Bundle bundle = intent.getExtras();
				// The args array carries the event name at index 0 and the key value at index 1; a
				// missing bundle or a wrong element type throws, and the catch at the end drops
				// the event.
				Object[] args = (Object[]) bundle.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
				String vendorName = (String)args[0]; //TALK,CHAN,SOS
				Integer eventValue = (Integer)args[1]; //1 for key down, 0 for key up
				
				DebugLog.log("BluetoothDKPTTReceiver","-----------------BT RSM Event Name-------------" + vendorName, new Object[0]);
				DebugLog.log("BluetoothDKPTTReceiver","-----------------BT RSM Event Value-------------" + eventValue, new Object[0]);
				
				if(vendorName.equals("TALK")) {
					// These flags are read once here, and the branches below work from these
					// values rather than re-reading them.
					boolean isLockedState = isDeviceLocked(context);
					boolean foreground = BluetoothHeadsetManager.getInstance().isInForeground();
					boolean isGsmCallActive = AppForegroundState.getInstance().isGsmCallActive();
					// True only when the client mode equals ENUM_INTER_OP_DONOR_RADIO; in that
					// mode TALK is ignored in both foreground and background.
					boolean isPDRClient = (AppSettings.getInstance().getClientMode() == ClientType.ENUM_INTER_OP_DONOR_RADIO) ? true : false;
					
					DebugLog.log("BluetoothDKPTTReceiver", "is in Foreground=" + foreground + " is GSM Call active " + isGsmCallActive + " Is PDR client "+isPDRClient, new Object[0]);
					StartupActivity startupActivity = (StartupActivity)(BluetoothHeadsetManager.getInstance().getActivity());

					DebugLog.log("BluetoothDKPTTReceiver", "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + AppSettings.isScreenDisplayOff, new Object[0]);
					// The screen-off flag is a shared static, and it is set here only while it is
					// false, so once true it stays true until other code clears it.
					if (!AppSettings.isScreenDisplayOff && startupActivity != null) {
						AppSettings.isScreenDisplayOff = !startupActivity.isScreenOn();
					}
					
					DebugLog.log("BluetoothDKPTTReceiver", "is LockScreen state=" + isLockedState, new Object[0]);
					// In the foreground, key value 1 requests the floor and 0 releases it; any
					// other value does nothing.
					if (foreground) {
						DebugLog.log("BluetoothDKPTTReceiver", "App is in Foreground", new Object[0]);
						if(isPDRClient) {
							return;
						} else {
							if( eventValue == 1 ) {
								handleCallFloor(true, isLockedState);
							} else if( eventValue == 0 ) {
								handleCallFloor(false, isLockedState);
							}
						}
					} else {
						DebugLog.log("BluetoothDKPTTReceiver", "App is in Background", new Object[0]);
						// In the background, a value of -1, an active GSM call or the
						// ENUM_INTER_OP_DONOR_RADIO mode each drop the event.
						if( eventValue == -1 ) {
							return;
						} else if (isGsmCallActive || isPDRClient) {
							return;
						} else if (AppForegroundState.getInstance().isPocCallActive()) {
							DebugLog.log("BluetoothDKPTTReceiver", "POC call is active Key action is " + eventValue, new Object[0]);
							if (eventValue == 1){
								handleCallFloor(true, isLockedState);
								DebugLog.log("BluetoothDKPTTReceiver", "Floor acquired from RGRSM", new Object[0]);
							} else if (eventValue == 0) {
								handleCallFloor(false, isLockedState);
								DebugLog.log("BluetoothDKPTTReceiver", "Floor released from RGRSM", new Object[0]);
							}
						}
						else {
							// With no call active, any value other than 1 releases the floor in
							// the final else; only a key down goes through the key-assignment
							// checks.
							if (eventValue == 1) {
							
	 							DebugLog.log("BluetoothDKPTTReceiver", "POC call is not active  and PTT key down Key action is "+ eventValue, new Object[0]);
	 								// Assignment applies when either support flag is on and the
	 								// configured action is not ENUM_ACTION_NORMAL; the two halves
	 								// differ only in which support flag they test.
	 								if ((AppForegroundState.getInstance().isPttKeyAssignmentSupported() && (AppSettings.keyAction != KeyAction.ENUM_ACTION_NORMAL))||  (AppFlags.isKeyAssignmentSupported && (AppSettings.keyAction != KeyAction.ENUM_ACTION_NORMAL))) {
	 									DebugLog.log("BluetoothDKPTTReceiver", "----- pttKeyAssignmentSupported ---", new Object[0]);
	
	 									// At login state -1 no floor request is sent; the app is
	 									// only brought forward, and not at all while the keyguard
	 									// is locked.
	 									if (AppStateManager.getInstance().getLoginState() == -1) {
	 										DebugLog.log("BluetoothDKPTTReceiver", "----- RGRSM Logged out state bring app to foreground ---", new Object[0]);
	 										if (!isLockedState) {
	 											launchAppInBackground(BluetoothHeadsetManager.getInstance().getContext());
	 										}
	 										return;
	 									}
	 									handleCallFloor(true, isLockedState);
									} else if (AppFlags.isKeyAssignmentSupported && !AppSettings.isPttLocked && (AppSettings.keyAction == KeyAction.ENUM_ACTION_NORMAL) && (AppStateManager.getInstance().getLoginState() != -1)) {
										// Alerts are stopped only when the repeat counter is
										// non-zero, PTT or voice mode is 1, and the keyguard is
										// locked.
										if (AlertRepeateReceiver.repeatCounter != 0) {
											if (LanguageSettings.getInstance().getPttMode() == 1 || LanguageSettings.getInstance().getVoiceMode() == 1) {
												if (isLockedState) {
													AlertController.stopAllAlerts();
													AlertManager.getInstance().stopAlert();
												}
											}
										}
										// When isDrxUnavailable is true, the floor is requested
										// only if the keyguard is locked or the screen is flagged
										// off; otherwise the press is only logged.
										if (PocApplication.isDrxUnavailable()) {
											if (isLockedState || AppSettings.isScreenDisplayOff) {
												handleCallFloor(true, isLockedState);
											}
											DebugLog.log("BluetoothDKPTTReceiver", "---Non DRX device: Handling None button action, Just provide PTTKeyPressed() to UI ----", new Object[0]);
										} else {
											DebugLog.log("BluetoothDKPTTReceiver", "---Ignoring key pressed : Handling None button action----", new Object[0]);
										}
										return;
									} else {
										// Remaining case: request the floor only when locked or
										// screen off, then mark a GSM call active and bring the
										// app forward.
										DebugLog.log("BluetoothDKPTTReceiver", "--------- GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF -----------" + AppSettings.isScreenDisplayOff, new Object[0]);
										if (isLockedState || AppSettings.isScreenDisplayOff) {
											handleCallFloor(true, isLockedState);
										}
										
										AppForegroundState.getInstance().setGsmCallActive(true);
										// The launch is skipped while locked mode is on, the call
										// floor is blocked and AppUtils.isLocked is false.
										if (!(LanguageSettings.getInstance().isLockedMode() && AppSettings.isCallFloorBlocked && !AppUtils.isLocked)) {
											launchAppInBackground(BluetoothHeadsetManager.getInstance().getContext());
											DebugLog.log("BluetoothDKPTTReceiver", "App brings to foreground ", new Object[0]);
										}
									}
							} else {
								handleCallFloor(false, isLockedState);
							}
						}
					}
				}
				else if (vendorName.equals("SOS")) {
					// SOS acts only when isSosEnabled, and is sent as the end-call action;
					// sendEventActionBroadcast forwards it only in login state 2.
					if (AppSettings.isSosEnabled) {
						Intent endCallIntent = new Intent();
						endCallIntent.setAction("poc.kap.action.ptt_end_call");
						sendEventActionBroadcast(endCallIntent);
					}
				}
				else {
					 // CHAN value 0 maps to NEXT and 1 to PREV, each sending two
					 // rockerFunctionKeyPress calls, first with false and then with true; other
					 // values do nothing.
					 if(vendorName.equals("CHAN")) {
					 	if(eventValue == 0) {
							 DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
							 DebugLog.LEVEL, "CALLED rockerFunctionKeyPress for Next");
							 WebViewBridge.getInstance().executeJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',false)");
							 DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
							 DebugLog.LEVEL, "CALLED rockerFunctionKeyPress for Next");
							 WebViewBridge.getInstance().executeJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('NEXT',true)");
					 	} else if (eventValue == 1){
							 DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
							 DebugLog.LEVEL, "CALLED rockerFunctionKeyPress for PREV");
							 WebViewBridge.getInstance().executeJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',false)");
							 DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
							 DebugLog.LEVEL, "CALLED rockerFunctionKeyPress for PREV");
							 WebViewBridge.getInstance().executeJavascript("javascript: PlatformSpec.rockerFunctionKeyPress('PREV',true)");
						}

					}
					
				}
			
			}
			catch (Exception e) {
				// Any failure in parsing or routing is printed and the event is dropped; nothing
				// is rethrown to the broadcast framework.
				e.printStackTrace();
			}
		}
	}


	/**
	 * Forwards the intent through BroadcastSender with the application context of the activity
	 * held by BluetoothHeadsetManager, only when the app is running and the login state is 2.
	 * Otherwise it is skipped with no log. A null activity throws inside the try and is only
	 * logged.
	 */
	private void sendEventActionBroadcast(Intent intent) {
		try {
			StartupActivity act = (StartupActivity) BluetoothHeadsetManager.getInstance().getActivity();
			Context context = act.getApplicationContext();
	
			if (context == null) {
				DebugLog.log("BluetoothDKPTTReceiver", "-----sendEventActionBroadcast() >> Context is Null; Aborting! -----", new Object[0]);
				return;
			}
	
			if (intent != null) {
	
				if (BluetoothHeadsetManager.getInstance().isAppRunning()
						&& AppStateManager.getInstance().getLoginState() == 2) {
					BroadcastSender.send(((StartupActivity) BluetoothHeadsetManager.getInstance().getActivity()).getApplicationContext(), intent);
				}
			} else {
				DebugLog.log("BluetoothDKPTTReceiver", "----- sendEventActionBroadcast() >> Warning! intent = NULL -----", new Object[0]);
			}
		}
		catch (Exception e)
		{
			DebugLog.log("BluetoothDKPTTReceiver", "---" + e.getMessage(), new Object[0]);
		}
	}


	/**
	 * Starts StartupActivity through a PendingIntent, then may raise the alert state. Returns
	 * without launching while locked mode is on, the call floor is blocked and AppUtils.isLocked
	 * is false.
	 */
	private void launchAppInBackground(Context context) {
		DebugLog.log("BluetoothDKPTTReceiver","-----------------Application in Backgroud Launching the app-------------", new Object[0]);
		if (LanguageSettings.getInstance().isLockedMode() && AppSettings.isCallFloorBlocked && !AppUtils.isLocked) {
			return;
		}
		Intent intent = new Intent(context, StartupActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The final flags are NEW_TASK and CLEAR_TOP; a new-task flag is needed when starting an
		// activity from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// On models whose name contains RG500, the extra flag_activity is 1 when the keyguard is
		// locked and 21 otherwise.
		if (Build.MODEL.contains("RG500")) {
			if (isDeviceLocked(context)) {
				intent.putExtra("flag_activity", 1);
			} else {
				intent.putExtra("flag_activity", 21);
			}
		}

		try {
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
			// extras, so the flag_activity value from this call is the one delivered.
			PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();

			DebugLog.log("BluetoothDKPTTReceiver", "-------Launch app using pendingIntent.send() in XP5S------", new Object[0]);
		} catch (PendingIntent.CanceledException e) {
			DebugLog.log("BluetoothDKPTTReceiver","-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage(), new Object[0]);
		}

		// This runs even when send failed: with alerts enabled and none active, the alert state is
		// set to 1.
		if (AppFlags.isAlertEnabled) {
			if (!AlertController.getInstance().isAlertActive()) {
				AlertManager.getInstance().setAlertState(1);
			}
		}
	}
	
	/**
	 * Returns KeyguardManager.isKeyguardLocked and logs the result.
	 */
	private boolean isDeviceLocked(Context context) 
	{
		KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		boolean b = myKM.isKeyguardLocked();            
		DebugLog.log("BluetoothDKPTTReceiver", "----------------isDeviceLock ::---------------" + b, new Object[0]);
		return b;
	}
	
	/**
	 * Builds the JSON argument and calls the page's press or release function through
	 * WebViewBridge; the floor state in AppSettings is reset just before each call.
	 */
	private void handleCallFloor(boolean acquire, boolean isScreenLocked) {
		try {
			DebugLog.log("BluetoothDKPTTReceiver", "----------Inside handleCallFloor()------", new Object[0]);
			JSONArray response = null;
			try {
				response = new JSONArray();
				JSONObject data = new JSONObject();
				data.put("isPhoneScreenLocked", isScreenLocked);
				data.put("accessoryType", 2);
				// Index is added only when both the support flag and the setting are on. Example:
				// screen locked, index off gives an array holding one object with
				// isPhoneScreenLocked true and accessoryType 2.
				if (AppFlags.isIndexSupported && AppSettings.isIndexEnabled) {
					if (lastIndex == -1)
						data.put("index", "");
					else
						data.put("index", lastIndex);
		
				}
				// If a put throws, the array is still empty and the page receives [].
				response.put(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			String url;
			if (acquire) {
				DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
				DebugLog.LEVEL, "CALLED acquireFloor");
				// JSONArray's string form is a valid JavaScript literal, so it is spliced straight
				// in as the call's argument.
				url = "javascript: PlatformSpec.pttKeyPressed(" + response + ")";
			} else {
				DebugLog.log(DebugLog.CATEGORY, DebugLog.SUBCATEGORY,
				DebugLog.LEVEL, "CALLED releaseFloor");
				url = "javascript: PlatformSpec.pttKeyReleased(" + response + ")";
			}
			
			AppSettings.getInstance().resetFloorState();
			WebViewBridge.getInstance().executeJavascript(url);
		}
		catch (Exception e)
		{
			// Errors are logged here and not rethrown, so a failed call leaves the page untouched.
			DebugLog.logError("BluetoothDKPTTReceiver", e);
		}
	}

}
