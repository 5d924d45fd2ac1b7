/*
 * Receives the LED display broadcasts and routes each one by action. Screen reports update the
 * shared currentScreen and the presence manager, then refresh the LED display. PTT settings and
 * portal config intents apply the Wi-Fi, presence, scan mode, alert tone, announcement and in-call
 * tone extras, each in its own try block so one failure does not stop the rest. Emergency intents
 * enable or disable person-down and lone-worker monitoring, or declare and cancel an emergency,
 * and report every outcome through LedDisplayController.requestStatus. The remaining actions copy
 * logs, switch the logging mode or send an IPA. The static fields live for the whole process, so
 * later broadcasts see what earlier ones set.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.CallAlarmScheduler;
import obfuscated.AppState;
import obfuscated.AudioController;
import obfuscated.CallStateManager;
import obfuscated.DeviceState;
import obfuscated.EmergencyEvent;
import obfuscated.CdeInterface;
import obfuscated.ComponentKey;
import obfuscated.GroupsManager;
import obfuscated.LedDisplayController;
import obfuscated.LogHelper;
import obfuscated.LogManager;
import obfuscated.PolicyManager;
import obfuscated.PresenceState;
import obfuscated.PresenceStatus;
import obfuscated.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class LedDisplayReceivers extends BroadcastReceiver {

    /**
     * Set by an accepted EXTRA_PERSON_DOWN_SETTING enable and cleared by a disable; a later
     * EXTRA_PERSON_DOWN_STATE checks it alongside AppState.emergencyCapable before declaring or
     * cancelling.
     */
    public static boolean personDownActive;
    /**
     * Lone-worker counterpart of personDownActive, set and cleared by EXTRA_LONEWORKER_SETTING and
     * checked by EXTRA_LONEWORKER_STATE.
     */
    public static boolean loneWorkerActive;
    /**
     * Last screen reported by a screen-info broadcast; it starts as invalid_screen and keeps its
     * old value when an unknown screen number arrives.
     */
    public static ScreenState currentScreen = ScreenState.invalid_screen;

    public static ScreenState getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Positions are 1-based, so position 1 tests the lowest bit. For example, with setting 21
     * (binary 10101), position 3 builds the mask 4, and 21 & 4 = 4 > 0 gives true; position 2
     * builds the mask 2, and 21 & 2 = 0 gives false.
     */
    public static boolean isBitSet(int usInCallSetting, int currentBitPosition) {
        // Check whether the currentBitPosition is SET or UNSET
        int masked_n = 1 << (currentBitPosition - 1);
        return (usInCallSetting & masked_n) > 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Every branch below compares the action string, so a null intent or action is rejected
        // before any of them runs.
        if (intent == null || intent.getAction() == null) {
            LogHelper.log("LedDisplayReceivers", "Invalid Intent/Action received: ");
            return;
        }
        LogHelper.log("LedDisplayReceivers", "Intent received: " + intent);
        LogHelper.log("LedDisplayReceivers", "Action" + intent.getAction());
        // The screen-info value is an int that matches a ScreenState ordinal: 1 camped group, 2
        // contact list, 3 IPA list, 4 emergency list. The value 6 has no enum entry and is handled
        // specially.
        if ("com.mcx.intent.action.CURRENT_SCREEN_INFO".equals(intent.getAction())) {
            if (!intent.hasExtra("EXTRA_CURRENT_SCREEN")) {
                LogHelper.log("LedDisplayReceivers", "EXTRA_CURRENT_SCREEN is not passed ");
                return;
            }

            LogHelper.log("LedDisplayReceivers", "Extra current screen:" + intent.getIntExtra("EXTRA_CURRENT_SCREEN", -1));
            AppState.getInstance();
            // While offline, only a camped-group report is remembered in currentScreen; any other
            // screen is dropped without touching the presence manager or the LED display.
            if (!AppState.isNetworkConnected()) {

                LogHelper.log("LedDisplayReceivers", "Not connected to network so ignoring");
                if (ScreenState.Camped_Group_Screen.ordinal() == intent.getIntExtra("EXTRA_CURRENT_SCREEN", 0)) {
                    LogHelper.log("LedDisplayReceivers", "Storing the camped group screen, in case if needed");
                    currentScreen = ScreenState.Camped_Group_Screen;
                }
                return;
            }
            // During an emergency, only camped-group reports are discarded; the other screens
            // still go through the switch below.
            if (DeviceState.emergencyState && ScreenState.Camped_Group_Screen.ordinal() == intent.getIntExtra("EXTRA_CURRENT_SCREEN", 0)) {
                LogHelper.log("LedDisplayReceivers", "During emergency, no screen updates entertained from OEM");
                return;
            }

            try {
                JSONObject jobj = new JSONObject();
                // A missing extra reads as 0, which has no case and falls into default.
                switch (intent.getIntExtra("EXTRA_CURRENT_SCREEN", 0)) {
                    case 1:
                        currentScreen = ScreenState.Camped_Group_Screen;
                        jobj.put("screenstate", 1);
                        break;
                    case 2:
                        currentScreen = ScreenState.Contact_list;
                        jobj.put("screenstate", 2);
                        break;
                    case 3:
                        currentScreen = ScreenState.IPA_list;
                        jobj.put("screenstate", 3);
                        break;
                    case 4:
                        currentScreen = ScreenState.Emergency_list;
                        jobj.put("screenstate", 4);
                        break;
                    // Screen 6 returns straight away, so neither currentScreen nor the presence
                    // manager changes; the ambient text is shown only while an ambient call is
                    // active.
                    case 6:
                        if (CallStateManager.getInstance().isAmbientCallActive2()) {
                            LogHelper.log("LedDisplayReceivers", "Ambient call active, show the ambient string");
                            LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getMiscInfo());
                        } else {
                            LogHelper.log("LedDisplayReceivers", "Ambient call not active, nothing to show");
                        }
                        return;

                    // For an unknown value, jobj stays empty and currentScreen keeps its previous
                    // value. The empty object is still passed to updateScreenState, and the LED
                    // refresh below still runs if the previous screen was the camped group.
                    default:
                        LogHelper.log("LedDisplayReceivers", "Invalid screen state received: ");
                        break;
                }
                AudioController.getInstance().getPresenceManager().updateScreenState(jobj);
                // On the camped group screen, refresh the LED display from the current call state
                if (currentScreen == ScreenState.Camped_Group_Screen) {
                    // An active ambient call shows the misc info, any other active call shows the
                    // event info, and with no active call the device status is shown.
                    if (CallStateManager.getInstance().isActiveCall()) {
                        if (CallStateManager.getInstance().isAmbientCallActive2()) {
                            LogHelper.log("LedDisplayReceivers", "Ambient call active, show the ambient string");
                            LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getMiscInfo());
                        } else {
                            LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getEventInfo());
                        }
                    } else {
                        LedDisplayController.getInstance().handleEvent(LedDisplayController.getInstance().getDeviceStatus());
                    }
                }
            } catch (Exception ex) {
                LogHelper.log("LedDisplayReceivers", "Exception on " + "LED_CURRENT_SCREEN_INFO" + " " + ex.getMessage());
            }
        } else if ("com.mcx.intent.action.PTT_SETTINGS".equals(intent.getAction()) || "com.mcx.intent.action.PORTAL_CONFIG_INFO".equals(intent.getAction())) {

            // Wi-Fi setting 1 stores usewifienabled true and 2 stores false; -1, which is also the
            // default when the extra is missing, and any other value change nothing.
            if (intent.hasExtra("EXTRA_WIFI_LTE_SETTING")) {
                int usewifi = intent.getIntExtra("EXTRA_WIFI_LTE_SETTING", -1);

                if ((usewifi != -1)) {
                    JSONObject usewifiObj = new JSONObject();

                    // Each accepted value goes first to the presence manager and then to
                    // PolicyManager.saveSettings, both with the same single-key object.
                    switch (usewifi) {
                        case 2:
                            try {
                                usewifiObj.put("usewifienabled", false);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                break;
                            }
                            AudioController.getInstance().getPresenceManager().updateSettings(usewifiObj);
                            PolicyManager.InstanceHolder.getInstance().saveSettings(usewifiObj);
                            break;
                        case 1:
                            try {
                                usewifiObj.put("usewifienabled", true);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                break;
                            }
                            AudioController.getInstance().getPresenceManager().updateSettings(usewifiObj);
                            PolicyManager.InstanceHolder.getInstance().saveSettings(usewifiObj);
                            break;
                        default:
                            break;
                    }
                }
            }

            if (intent.hasExtra("EXTRA_PRESENCE_CHANGE")) {

                try {
                    PresenceStatus presence = PresenceStatus.ENUM_INVALID_AVAIL_STS;
                    // hasExtra has already confirmed the key, so the ENUM_AVAILABLE default only
                    // applies if the extra cannot be read as an int.
                    int presencestatus = PresenceStatus.ENUM_AVAILABLE.ordinal();
                    presencestatus = intent.getIntExtra("EXTRA_PRESENCE_CHANGE", presencestatus);
                    // Only the ordinals of ENUM_AVAILABLE and ENUM_DND are recognised; any other
                    // number leaves presence as ENUM_INVALID_AVAIL_STS, which is sent on as
                    // ENUM_PRESENCE_UNKNOWN.
                    if (presencestatus == PresenceStatus.ENUM_AVAILABLE.ordinal()) {
                        presence = PresenceStatus.ENUM_AVAILABLE;
                    } else if (presencestatus == PresenceStatus.ENUM_DND.ordinal()) {
                        presence = PresenceStatus.ENUM_DND;
                    }
                    // If the located service is not a CdeInterface, the cast throws, and the catch
                    // below logs the exception instead of setting presence.
                    CdeInterface cdeInterface = (CdeInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE);
                    cdeInterface.setSelfPresence(presence == PresenceStatus.ENUM_AVAILABLE ? PresenceState.ENUM_PRESENCE_AVAILABLE
                            : presence == PresenceStatus.ENUM_DND ? PresenceState.ENUM_PRESENCE_DND : PresenceState.ENUM_PRESENCE_UNKNOWN, true);

                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "LED_PRESENCE_CHANGE" + " " + ex.getMessage());
                }
            }

            /**
             * If the TGSC feature and the scan mode change capability are both set, requests the
             * scan mode change for the default group; otherwise the request is reported as not allowed.
             */
            if (intent.hasExtra("EXTRA_SCAN_CHANGE")) {
                try {
                    LogHelper.log("LedDisplayReceivers", "TGSC_FEATURE: " + AppState.tgscFeatureEnabled + "scane mode change capability: " + AppState.scanModeChangeCapability);
                    if (AppState.tgscFeatureEnabled && AppState.scanModeChangeCapability == 1) {
                        // Any value other than 0 requests scan mode on, including -1 from a
                        // missing or unreadable extra.
                        boolean groupModeOpt = intent.getIntExtra("EXTRA_SCAN_CHANGE", -1) != 0;
                        GroupsManager uiAgentInstance = GroupsManager.getInstance();
                        // Only the first entry of the camp info array is used. A missing
                        // defaultgrpId leaves the group id null, and a missing waitingPeriod
                        // leaves it false, before both are passed to setCampInfo.
                        JSONObject userObjJSON = uiAgentInstance.getCampInfo().getJSONObject(0);
                        String grouId = null;
                        boolean wmode = false;
                        if (userObjJSON.has("defaultgrpId")) {
                            grouId = userObjJSON.getString("defaultgrpId");
                        }
                        if (userObjJSON.has("waitingPeriod")) {
                            wmode = userObjJSON.getBoolean("waitingPeriod");
                        }
                        JSONObject groupOffJSONObj = uiAgentInstance.setCampInfo(grouId, groupModeOpt, wmode);
                        // On success, the new scan mode is recorded in AppState, and the LED
                        // controller's scan-mode flag is set to true whether scan mode was turned
                        // on or off.
                        if (groupOffJSONObj.getBoolean("statusCode")) {
                            AppState.scanModeEnabled = groupModeOpt;
                            LedDisplayController.getInstance().setScanModeFlag(true);
                        } else {
                            int errorCode = groupOffJSONObj.getInt("errorCode");
                            // Failures are reported as request 9: error code 1147 gives result 1,
                            // and any other error code gives result 0.
                            if (errorCode == 1147) {
                                JSONObject responseJSON = new JSONObject();
                                responseJSON.put("reqid", 9);
                                responseJSON.put("result", 1);
                                LedDisplayController.getInstance().requestStatus(responseJSON);
                            } else {
                                JSONObject responseJSON = new JSONObject();
                                responseJSON.put("reqid", 9);
                                responseJSON.put("result", 0);
                                LedDisplayController.getInstance().requestStatus(responseJSON);
                            }
                        }
                    } else {
                        // When the feature or the capability is off, the change is never attempted
                        // and request 9 is answered with result 0.
                        JSONObject responseJSON = new JSONObject();
                        responseJSON.put("reqid", 9);
                        responseJSON.put("result", 0);
                        LedDisplayController.getInstance().requestStatus(responseJSON);
                    }
                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "LED_SCAN_CHANGE" + " " + ex.getMessage());
                }
            }

            if (intent.hasExtra("EXTRA_ALERT_TONE")) {
                try {
                    JSONObject alerttonelJSONObj = new JSONObject();
                    // Any nonzero tone value enables SUITonePlay; the setting goes to both the
                    // presence manager and PolicyManager, like the Wi-Fi setting.
                    alerttonelJSONObj.put("SUITonePlay", intent.getIntExtra("EXTRA_ALERT_TONE", 0) == 0 ? false : true);
                    AudioController.getInstance().getPresenceManager().updateSettings(alerttonelJSONObj);
                    PolicyManager.InstanceHolder.getInstance().saveSettings(alerttonelJSONObj);
                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "EXTRA_ALERT_TONE" + " " + ex.getMessage());
                }
            }

            if (intent.hasExtra("EXTRA_VOICE_ANNOUNCEMENT")) {
                try {
                    JSONObject voiceAnonlJSONObj = new JSONObject();
                    // Only the value 1 maps to announcement level 3; every other value, including
                    // a missing extra, stores 0. This setting is not saved through PolicyManager.
                    if (intent.getIntExtra("EXTRA_VOICE_ANNOUNCEMENT", 0) == 1) {
                        voiceAnonlJSONObj.put("chnlAnnouncement", 3);
                    } else {
                        voiceAnonlJSONObj.put("chnlAnnouncement", 0);
                    }
                    AudioController.getInstance().getPresenceManager().updateSettings(voiceAnonlJSONObj);
                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "EXTRA_VOICE_ANNOUNCEMENT" + " " + ex.getMessage());
                }
            }

            if (intent.hasExtra("EXTRA_IN_CALL_TONE")) {
                try {
                    JSONObject incallnlJSONObj = new JSONObject();
                    int usInCallSetting = intent.getIntExtra("EXTRA_IN_CALL_TONE", -1);

                    // This return exits onReceive entirely; since this is the last extra handled
                    // for these actions, nothing further is skipped.
                    if (usInCallSetting == -1) {
                        LogHelper.log("LedDisplayReceivers", "No value received in " + "EXTRA_IN_CALL_TONE");
                        return;
                    }
                    incallnlJSONObj.put("SUIInCallTonePlay", usInCallSetting);
                    // Store the combined in-call tone setting
                    AudioController.getInstance().getPresenceManager().updateSettings(incallnlJSONObj);

                    // The combined key is removed so that the object reused for PolicyManager
                    // carries only the five per-tone flags.
                    incallnlJSONObj.remove("SUIInCallTonePlay");

                    // Bits 1 to 5 map to incoming, grantAcquired, free, release and errorbusy. For
                    // example, setting 21 (binary 10101) yields true, false, true, false, true.
                    boolean isIncomingCallTone = isBitSet(usInCallSetting, 1);
                    boolean isGrantAcquiredTone = isBitSet(usInCallSetting, 2);
                    boolean isChannelFreeTone = isBitSet(usInCallSetting, 3);
                    boolean isReleaseTone = isBitSet(usInCallSetting, 4);
                    boolean isErrorTone = isBitSet(usInCallSetting, 5);

                    incallnlJSONObj.put("incoming", isIncomingCallTone);
                    incallnlJSONObj.put("grantAcquired", isGrantAcquiredTone);
                    incallnlJSONObj.put("free", isChannelFreeTone);
                    incallnlJSONObj.put("release", isReleaseTone);
                    incallnlJSONObj.put("errorbusy", isErrorTone);

                    // Pass the individual tone flags on
                    PolicyManager.InstanceHolder.getInstance().saveSettings(incallnlJSONObj);

                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "EXTRA_INCALL_TONE" + " " + ex.getMessage());
                }
            }
        } else if ("com.mcx.intent.action.EMERGENCY_EXTRA".equals(intent.getAction())) {

            try {
                JSONObject emergencyJson = new JSONObject();

                // Only the first extra found is handled, in this order: person-down setting,
                // lone-worker setting, person-down state, lone-worker state. Each one produces a
                // single requestStatus with its own reqid.
                if (intent.hasExtra("EXTRA_PERSON_DOWN_SETTING")) {
                    int personDownSetting = intent.getIntExtra("EXTRA_PERSON_DOWN_SETTING", 0);

                    // Enabling is request 1 and succeeds only when the device is emergency
                    // capable; the flag is left unchanged on refusal. Any value other than 1
                    // counts as disabling, which is request 2 and always succeeds.
                    if (1 == personDownSetting) {
                        emergencyJson.put("reqid", 1);
                        if (AppState.emergencyCapable) {
                            personDownActive = true;
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    } else {
                        personDownActive = false;
                        emergencyJson.put("reqid", 2);
                        emergencyJson.put("result", 1);
                    }
                    LedDisplayController.getInstance().requestStatus(emergencyJson);
                } else if (intent.hasExtra("EXTRA_LONEWORKER_SETTING")) {
                    int loneWorkerSetting = intent.getIntExtra("EXTRA_LONEWORKER_SETTING", 0);
                    // Same pattern as person-down: request 5 enables only when emergency capable,
                    // and request 6 disables and always reports result 1.
                    if (1 == loneWorkerSetting) {
                        emergencyJson.put("reqid", 5);
                        if (AppState.emergencyCapable) {
                            loneWorkerActive = true;
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    } else {
                        loneWorkerActive = false;
                        emergencyJson.put("reqid", 6);
                        emergencyJson.put("result", 1);
                    }
                    LedDisplayController.getInstance().requestStatus(emergencyJson);
                } else if (intent.hasExtra("EXTRA_PERSON_DOWN_STATE")) {
                    int personDownState = intent.getIntExtra("EXTRA_PERSON_DOWN_STATE", 0);

                    // Value 1 declares an emergency (request 3) and any other value cancels it
                    // (request 4). Either event is sent to the repeat alarm handler only when
                    // person-down monitoring is active or the device is emergency capable;
                    // otherwise the result is 0 and no event is sent.
                    if (1 == personDownState) {
                        emergencyJson.put("reqid", 3);
                        if (personDownActive || AppState.emergencyCapable) {
                            AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_DECLARE.getValue());
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    } else {
                        emergencyJson.put("reqid", 4);
                        if (personDownActive || AppState.emergencyCapable) {
                            AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_CANCEL.getValue());
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    }
                    LedDisplayController.getInstance().requestStatus(emergencyJson);
                } else if (intent.hasExtra("EXTRA_LONEWORKER_STATE")) {
                    int loneWorkerState = intent.getIntExtra("EXTRA_LONEWORKER_STATE", 0);

                    // Requests 7 (declare) and 8 (cancel) follow the person-down state logic,
                    // gated on loneWorkerActive instead.
                    if (1 == loneWorkerState) {
                        emergencyJson.put("reqid", 7);
                        if (loneWorkerActive || AppState.emergencyCapable) {
                            AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_DECLARE.getValue());
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    } else {
                        emergencyJson.put("reqid", 8);
                        if (loneWorkerActive || AppState.emergencyCapable) {
                            AudioController.getInstance().getRepeatAlarmHandler().sendEvent(EmergencyEvent.ENUM_EVENT_CANCEL.getValue());
                            emergencyJson.put("result", 1);
                        } else {
                            emergencyJson.put("result", 0);
                        }
                    }
                    LedDisplayController.getInstance().requestStatus(emergencyJson);
                } else {
                    LogHelper.log("LedDisplayReceivers", "No Extra's on " + "ACTION_EMERGENCY_EXTRA ");
                }
            } catch (Exception ex) {
                LogHelper.log("LedDisplayReceivers", "Exception on " + "ACTION_EMERGENCY_EXTRA" + " " + ex.getMessage());
            }
        } else if ("com.mcx.intent.action.COLLECT_PTT_LOGS".equals(intent.getAction())) {
            LogHelper.log("LedDisplayReceivers", "Calling function to copy logs to sdcard");
            // The copy is only started here; the log line afterwards records that completion is
            // still pending.
            LogManager.getInstance().copyLogsToSdcard();
            LogHelper.log("LedDisplayReceivers", "Done Calling function to copy logs to sdcard. Now waiting to complete.");
        } else if ("com.mcx.intent.action.CONSOLE_LOGGING".equals(intent.getAction())) {
            if (intent.hasExtra("EXTRA_CONSOLE_LOG_SETTING")) {
                // Console and file logging are always set to opposite states: a nonzero value
                // turns console logging on and file logging off, and 0 does the reverse.
                boolean isPTTConsoleLogEnable = intent.getIntExtra("EXTRA_CONSOLE_LOG_SETTING", 0) != 0;
                LogHelper.log("LedDisplayReceivers", "Calling function to turn console on/off and file logging off/on: status:" + isPTTConsoleLogEnable);
                LogManager instance = LogManager.getInstance();
                instance.setConsoleLogging(isPTTConsoleLogEnable);
                instance.setFileLogging(!isPTTConsoleLogEnable);
            }
        } else if ("com.mcx.intent.action.SEND_IPA".equals(intent.getAction())) {
            if (intent.hasExtra("EXTRA_PTT_URI")) {
                try {
                    String pttUri = intent.getStringExtra("EXTRA_PTT_URI");
                    // An empty URI is only logged. If getStringExtra returns null, isEmpty throws
                    // and the catch logs it.
                    if (!pttUri.isEmpty()) {
                        // The URI is handed to CallAlarmScheduler.sendIpa with 2 as the second
                        // argument.
                        CallAlarmScheduler.getInstance().sendIpa(pttUri, 2);
                    } else {
                        LogHelper.log("LedDisplayReceivers", "SEND_IPA received empty uri ");
                    }
                } catch (Exception ex) {
                    LogHelper.log("LedDisplayReceivers", "Exception on " + "SEND_IPA" + " " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Declaration order matters: the ordinals 0 to 4 are the screen numbers that onReceive
     * compares against the intent extra.
     */
    public enum ScreenState {

        invalid_screen,
        Camped_Group_Screen,
        Contact_list,
        IPA_list,
        Emergency_list;

        /**
         * Builds a new five-element array in declaration order on every call, so index i holds the
         * constant whose ordinal is i.
         */
        public static ScreenState[] getAll() {
            ScreenState[] screenState = new ScreenState[5];
            screenState[0] = invalid_screen;
            screenState[1] = Camped_Group_Screen;
            screenState[2] = Contact_list;
            screenState[3] = IPA_list;
            screenState[4] = Emergency_list;
            return screenState;
        }
    }

}
