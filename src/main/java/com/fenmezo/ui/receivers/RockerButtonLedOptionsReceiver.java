/*
 * Routes selections made on the LED option display to the matching handler on radio clients.
 * onReceive reads the option ID and key extras, stops early when the broadcast has no action or
 * the client is not a radio client, and then tests the option ID against a series of separate
 * checks: zones, profile switching and selection, zone entries, PTT settings menus and their
 * sub-items. During an emergency most selections show the emergency-active message or step the
 * display back one level instead of acting. Profile selection looks names up in the static list
 * stored by setProfileList, so that list must be set before a profile is picked. After the option
 * checks, an intent carrying key info is also forwarded as an alert response, and any exception is
 * logged and swallowed.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import obfuscated.APIAgent;
import obfuscated.AudioController;
import obfuscated.EmrgCallsManager;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.GroupHandler;
import obfuscated.LedDisplayController;
import obfuscated.LifecycleApiBridge;
import obfuscated.LogHelper;
import obfuscated.PttLedSettings;
import obfuscated.StringResources;
import obfuscated.ViewListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Receiver will be called when the user selects one of the options shown
 * on the LED display.
 */
public class RockerButtonLedOptionsReceiver extends BroadcastReceiver {

	/**
	 * Time in milliseconds of the last Switch_Profile broadcast; it starts at 0, so the first
	 * press always gives a large interval and passes the 500 ms check. As an instance field it
	 * only spaces out presses seen by the same receiver object.
	 */
	public long lastPressTime;

	/**
	 * Static list of profile objects, each read for "profileName" and "isDefault" during profile
	 * selection; it is shared by every instance and replaced whole by setProfileList.
	 */
	public static JSONArray profileList;

	/**
	 * Reassigned from PttLedSettings.getInstance2() at the start of each onReceive, before any
	 * option uses it.
	 */
	public PttLedSettings optionsHandler = null;

	/**
	 * Stores the given array reference itself, so later changes to that array are seen by the
	 * lookup in onReceive.
	 */
	public static void setProfileList(final JSONArray data) {

		profileList = data;

	}

	/**
	 * Most option checks are separate if statements rather than one else chain, so every check is
	 * evaluated in turn; only the ANN/NT/TR, Scan, WIFI and Name/Number/About group is an else-if
	 * chain where at most one branch runs.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			// A broadcast without an action is dropped before any extra is read.
			if (intent.getAction() == null) {
				LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "-------RockerButtonLedOptionsReceiver Null Intent");
				return;
			}
			LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "-------RockerButtonLedOptionsReceiver " + intent.getAction());

			final String action = intent.getAction();
			optionsHandler = PttLedSettings.getInstance2();

			// Both extras stay null when absent; the checks below call equalsIgnoreCase on them
			// directly, so a PTT_LED_OPTIONS_INFO intent lacking either extra ends in the outer
			// catch.
			String extraOptionsID = null;
			if (intent.hasExtra("msi.intent.extra.option.id")) {
				extraOptionsID = intent.getStringExtra("msi.intent.extra.option.id");
				LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "-------extraOptionsID " + extraOptionsID);
			}
			String extraKey = null;
			if (intent.hasExtra("msi.intent.extra.key")) {
				extraKey = intent.getStringExtra("msi.intent.extra.key");
				LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "-------extraKey " + extraKey);
			}
			// The radio-client test comes after the extras are read, so non-radio clients still
			// log them but take no action.
			if (!FeatureFlags3.isRadioClient) {
				LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "------- isRadioClient" + FeatureFlags3.isRadioClient + " Hence not handling");
				return;
			}
			if (action.equalsIgnoreCase("com.mcx.intent.action.PTT_LED_OPTIONS_INFO")) {

				// Processing Zones .....
				if (extraOptionsID.equalsIgnoreCase("ZONES_ID")) {
					// Only the SELECT key opens the zone menu; other keys on ZONES_ID do nothing
					// here.
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED ZONES_ID for Select : Action UP");

						if (EmrgCallsManager.emergencyState) {
							final String strEmrgMsg = context.getString(StringResources.str_emrg_active);
							LedDisplayController.getInstance().drawSimpleMsg("", strEmrgMsg, true);
						} else {
							if (AudioController.getInstance().getGroupHandler() != null) {
								((GroupHandler) AudioController.getInstance().getGroupHandler()).showZoneOptions();
							}
						}
					} 
				}


				// The timing check below runs for every key on Switch_Profile, not only SELECT.
				if (extraOptionsID.equalsIgnoreCase("Switch_Profile")) {
					assert extraKey != null;

					final long curPressTime = System.currentTimeMillis();
					final long lastTimeInterval = curPressTime - lastPressTime;
					// lastPressTime is updated even when the press is then ignored, e.g. presses
					// at 10,000, 10,300 and 10,600 ms give intervals of 300 and 300, so both later
					// presses are dropped; the return also skips every later check, including
					// key-info forwarding.
					lastPressTime = curPressTime;
					LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "Button Press time for LED " + lastTimeInterval);

					if (lastTimeInterval < 500L) {
						return; // Ignore presses within 500 ms of the previous one
					}
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED Profile_ID for Select : Action UP");

						if (EmrgCallsManager.emergencyState) {
							final String strEmrgMsg = context.getString(StringResources.str_emrg_active);
							LedDisplayController.getInstance().drawSimpleMsg("", strEmrgMsg, true);
						} else {
							if (AudioController.getInstance().getViewListener() != null) {
								((ViewListener) AudioController.getInstance().getViewListener()).onSwitchProfile();
							}
						}
					}
				}

				// Process for Select Profile .....
				if (extraOptionsID.equalsIgnoreCase("9")) {
					assert extraKey != null;
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED Select_Profile for Select : Action UP");
						if (EmrgCallsManager.emergencyState) {
							final String strEmrgMsg = context.getString(StringResources.str_emrg_active);
							LedDisplayController.getInstance().drawSimpleMsg("", strEmrgMsg, true);
						} else {
							// The key-info extra carries the label of the chosen entry; "Exit"
							// leaves profile selection and any other label is treated as a profile
							// name.
							if (intent.hasExtra("msi.intent.extra.key.info")) {

								final JSONObject data = new JSONObject();
								final String key = intent.getStringExtra("msi.intent.extra.key.info");
								LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "Calling select profile during login with alertID:" + extraOptionsID + "key as:" + key);
								if (Objects.equals(key, "Exit")) {
									((ViewListener) AudioController.getInstance().getViewListener()).onProfileSelectExit();
								} else {
									assert key != null;
									String profileName;
									// A label containing the check mark has its first character
									// removed and then its first space, e.g. a one-character mark
									// followed by " Work" becomes "Work".
									if (key.contains(LifecycleApiBridge.checkMark)) {
										profileName = key.substring(1).replaceFirst(" ", "");
										data.put("profileName", profileName);
									} else {
										profileName = key;
										data.put("profileName", key);
									}
									data.put("isSelected", true);
									// Every entry is scanned and "defaultValue" takes isDefault
									// from each match, so with duplicate names the last match wins
									// and with no match the key is absent; an entry missing either
									// field throws JSONException into the outer catch.
									for (int profile = 0; profile < profileList.length(); profile++) {

										final JSONObject obj = profileList.getJSONObject(profile);


										final String profileNameEntry = obj.getString("profileName");
										final Boolean isDefault = obj.getBoolean("isDefault");
										// Comparing both the stripped name and the raw label lets
										// marked and unmarked labels find their entry.
										if (Objects.equals(profileName, profileNameEntry) || key.equals(profileNameEntry)) {
											data.put("defaultValue", isDefault);
										}
									}


									LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "selected profile data from SD7 client" + data);



									// The display is exited to level 0 only when a view listener
									// exists to receive the selection.
									if (AudioController.getInstance().getViewListener() != null) {
										((ViewListener) AudioController.getInstance().getViewListener()).onProfileSelected(data);
										LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "User Clicked the Switch profile to load the toggle options moving to the main scrren");
										LedDisplayController.getInstance().exit(0);
									}

								}
							}
						}
					}
				}

				// This logging and the checks after it also run after a profile selection, since
				// none of the blocks above return except the Switch_Profile timing check.
				LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "EmrgCallsManager.isEmrgState " + EmrgCallsManager.emergencyState);



				// Unlike the other checks, contains is case-sensitive here. An ID such as
				// "Zone_North" is compared as "Zone North" with the current zone name;
				// re-selecting the current zone does nothing, otherwise the raw ID goes to
				// selectZone and the zone menu is redrawn.
				if (extraOptionsID.contains("Zone_")) {
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED Zones Id for Select : Action UP= " + extraOptionsID);

						if (EmrgCallsManager.emergencyState) {
							final String strEmrgMsg = context.getString(StringResources.str_emrg_active);
							LedDisplayController.getInstance().drawSimpleMsg("", strEmrgMsg, true);
						} else {
							if (!GlobalSettingsAgent.currentZoneName.equals(extraOptionsID.replace("_", " "))) {
								if (AudioController.getInstance().getGroupHandler() != null) {
									((GroupHandler) AudioController.getInstance().getGroupHandler()).selectZone(extraOptionsID);
									((GroupHandler) AudioController.getInstance().getGroupHandler()).showZoneOptions();
								}
							}
						}
					}
				}

				// PTT_ID opens the first level of the PTT settings menu, which needs the broadcast
				// context.
				if (extraOptionsID.equalsIgnoreCase("PTT_ID")) {
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED PTT_ID for Select");
						if (EmrgCallsManager.emergencyState) {
							final String strEmrgMsg = context.getString(StringResources.str_emrg_active);
							LedDisplayController.getInstance().drawSimpleMsg("", strEmrgMsg, true);
						} else {
							if (context != null) {
								optionsHandler.populateFirstLevel(context);
							} else {
								LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "Context is null, cannot call onPTTOptionsSelect");
							}
						}
					}
				}

				// In an emergency these menu entries step the display back one level with exit(1)
				// for any key; otherwise only SELECT updates the selection.
				if (extraOptionsID.equalsIgnoreCase("ANN_ID") || extraOptionsID.equalsIgnoreCase("NT_ID")
						|| extraOptionsID.equalsIgnoreCase("TR_ID")) {
					if (EmrgCallsManager.emergencyState) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "BACK_ONE_LEVEL returned isEmrgState " + EmrgCallsManager.emergencyState + " extraOptionsID " + extraOptionsID);
						LedDisplayController.getInstance().exit(1);
					} else {
						if (extraKey.equalsIgnoreCase("SELECT")) {
							LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
							optionsHandler.updateSelection(extraOptionsID);
						}
					}
				} else if (extraOptionsID.equalsIgnoreCase("Scan_ID")) {
					if (EmrgCallsManager.emergencyState) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "BACK_ONE_LEVEL returned isEmrgState " + EmrgCallsManager.emergencyState + " extraOptionsID " + extraOptionsID);
						LedDisplayController.getInstance().exit(1);
					} else {

						// Scan is toggled only with a valid network and a reachable server;
						// otherwise the network-down message is shown and the return skips the
						// key-info forwarding at the end.
						if (APIAgent.getOrCreateInstance().hasValidNetwork()) {


							GlobalSettingsAgent.getInstance();

							if (!GlobalSettingsAgent.isServerReachable()) {
								final String strNwDown = context.getString(StringResources.str_nw_down_msg_oidc);
								LedDisplayController.getInstance().drawSimpleMsg("", strNwDown, true);
								return;
							}
							if (extraKey.equalsIgnoreCase("SELECT")) {
								LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
								optionsHandler.toggleSelection(extraOptionsID);
							}
						} else {
							final String strNwDown = context.getString(StringResources.str_nw_down_msg_oidc);
							LedDisplayController.getInstance().drawSimpleMsg("", strNwDown, true);
							return;
						}
					}
				} else if (extraOptionsID.equalsIgnoreCase("WIFI_ID")) {
					if (EmrgCallsManager.emergencyState) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "BACK_ONE_LEVEL returned isEmrgState " + EmrgCallsManager.emergencyState + " extraOptionsID " + extraOptionsID);
						LedDisplayController.getInstance().exit(1);
					} else {
						if (extraKey.equalsIgnoreCase("SELECT")) {
							LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
							optionsHandler.toggleSelection(extraOptionsID);
						}
					}
				} else if (extraOptionsID.equalsIgnoreCase("Name_ID") || extraOptionsID.equalsIgnoreCase("Number_ID") || extraOptionsID.equalsIgnoreCase("About_ID")) {
					if (EmrgCallsManager.emergencyState) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "BACK_ONE_LEVEL returned isEmrgState " + EmrgCallsManager.emergencyState + " extraOptionsID " + extraOptionsID);
						LedDisplayController.getInstance().exit(1);
					} else {
						if (extraKey.equalsIgnoreCase("SELECT")) {
							LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
							optionsHandler.updateSelectionText(extraOptionsID);
						}
					}
				}
				// Channel sub-items go straight to selectChannel with no emergency check, unlike
				// their parent ANN_ID entry.
				if (extraOptionsID.equalsIgnoreCase("ANN_1") || extraOptionsID.equalsIgnoreCase("ANN_2")
						|| extraOptionsID.equalsIgnoreCase("ANN_3") || extraOptionsID.equalsIgnoreCase("ANN_4")) {

					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
						optionsHandler.selectChannel(extraOptionsID);
					}
				}
				if (extraOptionsID.equalsIgnoreCase("NT_1") || extraOptionsID.equalsIgnoreCase("NT_2")
						|| extraOptionsID.equalsIgnoreCase("NT_3") || extraOptionsID.equalsIgnoreCase("NT_4")) {

					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
						optionsHandler.selectNetworkTone(extraOptionsID);
					}
				}
				if (extraOptionsID.equalsIgnoreCase("TR_1") || extraOptionsID.equalsIgnoreCase("TR_2")
						|| extraOptionsID.equalsIgnoreCase("TR_3") || extraOptionsID.equalsIgnoreCase("TR_4")) {
					if (extraKey.equalsIgnoreCase("SELECT")) {
						LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "CALLED " + extraOptionsID + " for Select");
						optionsHandler.selectTrackingReport(extraOptionsID);
					}
				}
				// Any PTT_LED_OPTIONS_INFO intent that reaches this point with key info sends
				// alertID and optionSelected to handleGroupResponse; for profile selection this
				// means the same label is delivered both to the view listener and here.
				String key = null;
				if (intent.hasExtra("msi.intent.extra.key.info")) {
					JSONObject alertData = new JSONObject();
					key = intent.getStringExtra("msi.intent.extra.key.info");
					alertData.put("alertID", extraOptionsID);
					alertData.put("optionSelected", key);
					LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver","Calling handleLEDDialog with alertID:" + extraOptionsID + "key as:" + key);
					AudioController.getInstance().handleGroupResponse(alertData);
				}
			}
		} catch (Exception e) {
			// Every failure inside onReceive, including missing extras and JSON errors, ends here
			// and only logs.
			LogHelper.debug("com.fenmezo.ui.receivers.RockerButtonLedOptionsReceiver", "-------RockerButtonLedOptionsReceiver Exception " + e.getMessage());
			e.printStackTrace();
		}
	}
}
