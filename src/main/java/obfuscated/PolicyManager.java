/*
 * Routes settings requests from the UI layer to a SettingsManager captured at construction, and to
 * other singletons such as GlobalSettingsAgent, UIController, APIAgent, CallStateManager,
 * DroidApiManager and VideoCallHandler. Many methods are one-line getters or setters, often
 * wrapped in a try that prints and swallows any exception so the caller gets no error. The two
 * long paths are saveSettings, which walks a JSON object key by key and sends each non-empty value
 * to a matching setter, and applyCampingSettings, which settles camping state on a worker thread
 * and then applies default settings. Shared mutable state lives in static fields of
 * GlobalSettingsAgent, such as nativeToneSelected, landingPage, pttKeyAction and the OIDC fields,
 * and several methods here write those fields. A shared instance is exposed through
 * InstanceHolder.
 */
package obfuscated;

import android.content.Intent;
import android.view.KeyCharacterMap;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyManager {

    /**
     * Set once, in the constructor. Most setters and getters below go through this reference. A
     * few places call SettingsManager.getInstance() directly: isAutoAnswerVideoEnabled,
     * sendSpeedDialData and the default-settings calls inside applyCampingSettings. Reassigning
     * this public field therefore would not redirect those calls.
     */
    public SettingsManager settingsManager = null;

	public PolicyManager() {
		// The instance is read once, when this object is built. Because InstanceHolder creates its
		// instance eagerly, this runs when InstanceHolder is first initialized, so SettingsManager
		// must be usable by then.
		settingsManager = SettingsManager.getInstance();
	}


    public boolean isHideOfflineContactEnabled() {
        return settingsManager.isHideOfflineContactEnabled();
    }

    /**
     * Updates the global agent's Wi-Fi flag before the stored setting, the same two steps
     * saveSettings takes for the "setUseWiFiFromDialog" key. The stored write passes true as the
     * from-dialog flag, unlike setUseWifi below, which writes through setWifiPreference instead.
     */
    public void setUseWifiFromDialog(boolean pickedValueFromUi) {
        GlobalSettingsAgent.getInstance().setUseWifi(pickedValueFromUi);
        settingsManager.setUseWifi(pickedValueFromUi, true);
    }


    public boolean isIpaEnabled() {
        return settingsManager.isIpaEnabled();
    }

    /**
     * This is the non-dialog counterpart of setUseWifiFromDialog. It matches the "usewifienabled"
     * branch of saveSettings when the payload has no true "fromDialogue" flag. The in-memory agent
     * flag is written first in both paths, and isUseWiFiEnabled reads that flag.
     */
    public void setUseWifi(boolean value) {
        GlobalSettingsAgent.getInstance().setUseWifi(value);
        settingsManager.setWifiPreference(value);
    }

    public boolean isMissCallAlertEnabled() {
        return  settingsManager.isMissCallAlertEnabled();
    }
    /**
     * Any exception from the setter is printed and dropped, so the caller cannot tell whether the
     * mode was stored.
     */
    public void setVmfTonePlayMode(boolean value) {
        try {
            settingsManager.setVmfTonePlayEnabled(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     public boolean isSpeakerEnabled() {
        return settingsManager.isSpeakerEnabled(); }

     /**
      * Returns true when the setter returns normally and false when it throws. The "callVibrate"
      * key in saveSettings calls the same setter directly, outside this wrapper.
      */
     public boolean setVibrateCall(boolean isVibrateCallEnabled) {
        try {
            settingsManager.setVibrateCallEnabled(isVibrateCallEnabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
         return false;
     }
     public boolean isSessionActive() {
        return settingsManager.isSessionActive();
     }

     public boolean isVmfSupportEnabled(boolean value) {
        return settingsManager.isVmfSupportEnabled();
     }

     public boolean isLocationSupported(){
        return settingsManager.isLocationSupported();
     }

    public void setVolKeyAsPttKey(boolean value) {
        settingsManager.setVolKeyAsPttKeyEnabled(value);
    }
    public boolean isVolKeyAsPttKeyEnabled() {
        return settingsManager.isVolKeyAsPttKeyEnabled();
    }


    public void showTutorialScreen(String deviceName) {

        UIController.getInstance().showTutorialScreen(deviceName);
    }

    /**
     * The exit call happens only when the user name contains either of two fixed, case-sensitive
     * substrings. For any other name the method does nothing. The user name is fetched afresh for
     * each check. The three reflective exception types are declared rather than handled, so
     * callers must catch them.
     */
    public void resetLedDisplayForDevice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (GeneralUtilAccessor.getUserName().contains("toronto_sd7") || GeneralUtilAccessor.getUserName().contains("Edmonton")) {
            LedDisplayController.getInstance().exit(0);
        }
    }

    /**
     * The type and value pass to the agent unchanged. No range or type check is made here.
     */
    public void updateAgentSetting(int type, int value) {
        APIAgent.getOrCreateInstance().updateAgentSetting(type, value);
    }


    public boolean isAppAvailable() {
        return settingsManager.isAppAvailable();
    }

    /**
     * All three fields are read before any side effect. A payload missing "action" or
     * "tgs_enabled", or holding a wrong type, therefore throws JSONException before setMcxActive
     * runs, and nothing is applied. When the camp-group feature flag is off, the payload is not
     * parsed at all and only a log line is written.
     */
    public void onTalkGroupUpdate(JSONObject jsonObject) {
        try {
            if (GlobalSettingsAgent.campGroupEnabled) {
                String tgsId = jsonObject.getString("talk_group_id");
                int flag = jsonObject.getInt("action");
                boolean tgsEnabled = jsonObject.getBoolean("tgs_enabled");

                CallStateManager.getInstance().setMcxActive(tgsEnabled);
                UIController.getInstance().updateTalkGroup(tgsId, flag);
            } else {
                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----------UPDATE_TALK_GROUP : Feature Disabled ---------");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the result of setDefaultSettings, or false if the sleep below is interrupted. When
     * camp groups are enabled, the camping-state work runs on a new thread and this method returns
     * without waiting for that thread. When they are disabled, the user-level defaults are applied
     * inline. In both cases the search mode and default settings are then applied on the calling
     * thread.
     */
    public boolean applyCampingSettings() {
        try {
            boolean status = false;
            if (GlobalSettingsAgent.campGroupEnabled) {
                // A new unnamed-pool thread is started on every call, so two quick calls can run
                // their camping logic at the same time. Exceptions thrown inside run() are not
                // caught by the outer try of applyCampingSettings.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("CAMP GROUP FEATURE ENABLED Thread");
                        GroupsService groupsService = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
                        CampingState campingStateByRequester = groupsService.getCampingState();
                        // Only the ON state takes the request path. Any other state, including
                        // null if the service returns it, falls to the else branch, which applies
                        // user-level defaults only when the group feature flag is set.
                        if (campingStateByRequester == CampingState.ENUM_CAMPING_STATE_ON) {
                            // A failed request to switch camping off runs the user-level default
                            // branch, refreshes contacts and returns. A successful request falls
                            // to the else-if below.
                            ResultCode result = groupsService.requestCampingState(CampingState.ENUM_CAMPING_STATE_OFF);
                            if (result != ResultCode.ENUM_SUCCESS) {
                                if (FeatureFlags3.legacyUserLevel) {
                                    if (!GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        // setUserLevelDefaultSettings is called inside the log
                                        // message argument, so it runs every time this line runs,
                                        // whether or not logging is enabled. Removing or editing
                                        // the log line would drop the settings call. The legacy
                                        // flag flips the test: legacy mode applies defaults when
                                        // the user-level settings have not yet succeeded, and it
                                        // turns Wi-Fi on. Non-legacy mode applies them when they
                                        // have succeeded, and it turns Wi-Fi off. The same pattern
                                        // repeats in each branch below.
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        DroidApiManager.getInstance().onUseWifiEnable(true);
                                    }
                                } else {
                                    if(GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        DroidApiManager.getInstance().onUseWifiDisable(true);
                                    }
                                }
                                UIController.getInstance().getContactService().refreshContacts();
                                return;
                            } else if (campingStateByRequester == CampingState.ENUM_CAMPING_STATE_ON) {
                                if (FeatureFlags3.legacyUserLevel) {
                                    if (!GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        CallStateManager.getInstance().setPendingAck(true);
                                    }
                                } else {
                                    if(GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        CallStateManager.getInstance().setBridgeActive(true);
                                    }
                                }
                            }
                        } else {
                            // Camping was not ON, so no request is made. The user-level defaults
                            // and the Wi-Fi call run only if the group feature flag is set.
                            // Contacts are not refreshed on this path.
                            if (FeatureFlags3.groupFeature) {
                                if (FeatureFlags3.legacyUserLevel) {
                                    if (!GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        DroidApiManager.getInstance().onUseWifiEnable(true);
                                    }
                                } else {
                                    if(GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                        DroidApiManager.getInstance().onUseWifiDisable(true);
                                    }
                                }
                            }
                        }
                    }
                }).start();

                // The caller pauses 300 ms so the worker can begin before setDefaultSettings runs
                // below. Nothing joins or waits on the worker, so its steps can still overlap with
                // the steps that follow.
                Thread.sleep(300);
            } else {
                // This is the inline path, used when camp groups are disabled. It applies the same
                // legacy and non-legacy user-level rule, but only when the group feature flag is
                // set and the device is not one of the special devices. No camping state is read
                // or changed.
                if (FeatureFlags3.groupFeature) {
                    if (!DeviceSpecificConfiguration.isSpecialDevice()) {
                        if (FeatureFlags3.legacyUserLevel) {
                            if (!GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                DroidApiManager.getInstance().onUseWifiEnable(true);
                            }
                        } else {
                            if(GlobalSettingsAgent.getInstance().isUserLevelSettingsSuccess()) {
                                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "status >> isUserLevelSettingsSuccess : " + SettingsManager.getInstance().setUserLevelDefaultSettings());
                                DroidApiManager.getInstance().onUseWifiDisable(true);
                            }
                        }
                    }
                }
            }
            // Search mode is written as the string "1" on touch-screen devices and "0" otherwise,
            // before the defaults are applied. The "setSearchBy" key in saveSettings can later
            // overwrite it.
            settingsManager.setSearchBy(DeviceSpecificConfiguration.isTouchScreenSupported()?"1":"0");
            status = settingsManager.setDefaultSettings();
            // The UI is refreshed when a group sync is needed or pending. This refresh does not
            // change the returned status.
            if (GlobalSettingsAgent.getInstance().isGroupSyncNeeded() || GlobalSettingsAgent.getInstance().isGroupSyncPending()) {
                UIController.getInstance().refreshAfterSettingsChange();
            }
            return status;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void upgradeRequest(String requestStr) {
        try {
            UIController.getInstance().upgradeRequest(requestStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies each key of a settings payload through its own setter. Two flags, "bulkSettings" and
     * "fromDialogue", are read before the loop, so they affect every key no matter where they
     * appear in the iteration order. Those two keys are also visited by the loop but match no
     * branch, so they are only logged. Keys with no branch are ignored as well. No result is
     * returned, and failures show up only in the log.
     */
    public void saveSettings(JSONObject jsonObject) {
        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SAVE_SETTINGS UI -> Platform JSON = "+jsonObject.toString());

        Iterator<?> keys = jsonObject.keys();

        boolean isBulkSettings = false;
        try {
            // A missing or non-boolean "bulkSettings" leaves the flag false. In bulk mode, tone
            // previews, picker screens and the audio-info push are skipped, and the network-tone
            // setters receive true.
            isBulkSettings = jsonObject.getBoolean("bulkSettings");
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls"," isBulkSettings = "+isBulkSettings);
        } catch (JSONException e) {
        }

        boolean isUseWifiFromDialog = false;
        try {
            // A missing or non-boolean "fromDialogue" leaves the flag false. The flag only changes
            // how "usewifienabled" is stored.
            isUseWifiFromDialog = jsonObject.getBoolean("fromDialogue");
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls"," fromDialogue = "+isUseWifiFromDialog);
        } catch (JSONException e) {
        }
        // The try sits inside the loop, so a JSONException for one key, such as a wrong value
        // type, is printed and the loop moves on to the next key. Other exceptions, for example
        // NumberFormatException from the parseInt calls or ClassCastException from the casts, are
        // not caught here. They leave saveSettings and skip the remaining keys.
        while (keys.hasNext()) {
            try {
                String key = (String) keys.next();
                String value = jsonObject.getString(key);
                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls"," key = "+ key + "---- value ="+ value);
                // Keys whose string value is empty are skipped entirely. For example,
                // {"autostartenabled":""} stores nothing, rather than failing the boolean read.
                if (!value.equals("")) {

                    if (key.equals("bluetoothenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_BLUETOOTH" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_BLUETOOTH Plugin");
                        settingsManager.setBluetoothEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("wirelessaccenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "IS_WA_NOTIFICATION_ENABLED" + " Plugin");
                        settingsManager.setWirelessAccessoryNotificationStatus(jsonObject.getBoolean(key));
                    } else if (key.equals("vibratealertenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_VIBRATEALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_VIBRATEALERT Plugin");
                        settingsManager.setVibrateAlertEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("audioalertenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_AUDIBLEALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_AUDIBLEALERT Plugin");
                        settingsManager.setAudioAlertEnabled(jsonObject.getBoolean(key));
                    }else if (key.equals("alertrepeattype")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_ALERTREPEAT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_ALERTREPEAT Plugin");
                        settingsManager.setAlertRepeatType(jsonObject.getString(key));
                    } else if (key.equals("selectedTone")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SELECTED_TONE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SELECTED_TONE Plugin");
						// A value containing ";" is handled only when its first token is "99" and
						// native tones are supported. For example, "99;x" opens the "IPA_TONE"
						// picker, or, in bulk mode, stores the whole string "99;x". A value such
						// as "5;x", or any ";" value when native tones are unsupported, stores
						// nothing. A value without ";" is stored as given.
						String selectedTone = jsonObject.getString(key);
						if(selectedTone.contains(";"))
						{
							String[] toneArr  = selectedTone.split(";");
							if(toneArr[0].equals("99") && FeatureFlags3.nativeToneSupported){
								try {
									// we need to have the user pick the tone
									LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Native tone for IPA");
									if (!isBulkSettings)
									{
										LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Enter in Native tone selection for IPA tone!");
										// In interactive mode nothing is stored here. The tone
										// chosen in the native picker is expected to arrive
										// through a later call.
										APIAgent.getOrCreateInstance().openNativeTonePicker("IPA_TONE");
									}
									else{
										GlobalSettingsAgent.getInstance().nativeToneSelected = true;
										settingsManager.setAlertToneSelection(selectedTone); 
									}
								} catch (Exception e) {
									LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---Exception in picking IPA tone:-"+e.getMessage());
								}
							}
						}
						else{
							// This is the same static field the bulk branch writes through
							// getInstance(). Any plain value, for example "7", sets the field, is
							// stored, and in non-bulk mode plays a preview through
							// playToneIfAllowed with the literal 1L.
							GlobalSettingsAgent.nativeToneSelected = true;
							settingsManager.setAlertToneSelection(selectedTone); 
							if (!isBulkSettings)
							{
								DroidApiManager.getInstance().playToneIfAllowed(1L);
							}
						}
                    } else if (key.equals("messageAudioAlertEnabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_GCM_AUDIBLEALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_MESSAGE_AUDIBLEALERT Plugin");
                        settingsManager.setGcmAudioAlertEnabled(SettingKey.ENUM_SETTINGS_MESSAGE_ALERT, jsonObject.getBoolean(key));
                    } else if (key.equals("setGeoFenceAudibleAlert")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_GCM_AUDIBLEALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_GEOFENCE_AUDIBLEALERT Plugin");
                        settingsManager.setGcmAudioAlertEnabled(SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT, jsonObject.getBoolean(key));
                    } else if (key.equals("messageSelectedTone")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SELECTED_GCM_TONE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SELECTED_GCM_TONE Plugin");
						// Unlike "selectedTone", every ";" token is checked, not just the first.
						// "1;99" therefore qualifies, and "99;99" opens the "Message_Tone" picker
						// twice, or in bulk mode stores the full string twice. A ";" value with no
						// "99" token stores nothing. A plain value is stored under the
						// message-alert key and, in non-bulk mode, previewed with
						// playNativeTone(18L, false).
						String selectedTone = jsonObject.getString(key);
						if(selectedTone.contains(";"))
						{
							String[] toneArr = selectedTone.split(";");
							
							for(int i = 0; i< toneArr.length;i++){
								if(toneArr[i].equals("99") && FeatureFlags3.nativeToneSupported){
									try {
										LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Native tone PTX Msg");
										// we need to have the user pick the tone
										if (!isBulkSettings)
										{
											LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Enter in Native tone selection for message tone!");
											APIAgent.getOrCreateInstance().openNativeTonePicker("Message_Tone");
										}
										else{
											GlobalSettingsAgent.getInstance().nativeToneSelected = true;
											settingsManager.setUserSelectedGcmTone(SettingKey.ENUM_SETTINGS_MESSAGE_ALERT, selectedTone);
										}
									} catch (Exception e) {
										LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---Exception in picking message tone:-"+e.getMessage());
									}
								}
							}
						}
						else{
							GlobalSettingsAgent.nativeToneSelected = true;
							settingsManager.setUserSelectedGcmTone(SettingKey.ENUM_SETTINGS_MESSAGE_ALERT, selectedTone);
							if (!isBulkSettings)
							{
                                APIAgent.getOrCreateInstance().playNativeTone(18L, false);
							}
						}
                    } else if (key.equals("geoFenceSelectedTone")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SELECTED_GCM_TONE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SELECTED_GEOFENCE_TONE Plugin");
						// This mirrors the message-tone branch: the same per-token "99" scan, with
						// the picker tag "Message_Tone_Geofence". It stores under the
						// geofence-alert key and previews a plain value through
						// playToneWithoutVibration with the literal 19L.
						String selectedTone = jsonObject.getString(key);
						if(selectedTone.contains(";"))
						{
							String[] toneArr = selectedTone.split(";");
							
							for(int i = 0; i< toneArr.length;i++){
								if(toneArr[i].equals("99") && FeatureFlags3.nativeToneSupported){
									try {
										LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Native tone Geofence");
										// we need to have the user pick the tone
										if (!isBulkSettings)
										{
											LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Enter in Native tone selection for Geofence tone!");
											APIAgent.getOrCreateInstance().openNativeTonePicker("Message_Tone_Geofence");
										}
										else{
											GlobalSettingsAgent.getInstance().nativeToneSelected = true;
											settingsManager.setUserSelectedGcmTone(SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT, selectedTone);
										}
									} catch (Exception e) {
										LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---Exception in picking geofence tone:-"+e.getMessage());
									}
								}
							}
						}
						else{
							GlobalSettingsAgent.nativeToneSelected = true;
							settingsManager.setUserSelectedGcmTone(SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT, selectedTone);
							if (!isBulkSettings)
							{
                                DroidApiManager.getInstance().playToneWithoutVibration(19L);
							}
						}
                    } else if (key.equals("setIpaAlert")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_IPAALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_IPAALERT Plugin");
                        settingsManager.setIpaEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("setIpaAlert")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_IPAALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_IPAALERT Plugin");
                        settingsManager.setIpaEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("setMissCallAlert")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_MISSCALLALERT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_MISSCALLALERT Plugin");
                        settingsManager.setMissCallAlertEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("BwcSelection")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_BWC_SELECTION" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_BWC_SELECTION Plugin");
                        // The string is parsed before anything is stored. A non-numeric value
                        // therefore throws NumberFormatException before setBwcSelection runs, and
                        // as noted at the loop, that aborts the rest of the payload. A numeric
                        // value such as "2" is stored as the string "2" and also passed as 2 to
                        // ExternalCameraType.fromValue for the video handler.
                        String value_str = jsonObject.getString(key);
                        int value_str_int = Integer.parseInt(value_str);

                        settingsManager.setBwcSelection(value_str);
                        VideoCallHandler.getInstance().setUserSelectedExtCamera(ExternalCameraType.fromValue(value_str_int));
                    } else if (key.equals("setAvatar")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_AVATAR" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_AVATAR Plugin");
                        settingsManager.setAvatarEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("setGrpCntColor")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_GRPCNT_COLOR" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_GRPCNT_COLOR Plugin");
                        settingsManager.setGroupColorEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("autostartenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_AUTOSTART" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_AUTOSTART Plugin");
                        settingsManager.setAutoStart(jsonObject.getBoolean(key));
                    } else if (key.equals("volumeboost")) {
                        // ignored
                    } else if (key.equals("autodownload")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_AUTODOWNLOAD" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_AUTODOWNLOAD Plugin");
                        settingsManager.setPtxAutoDownloadEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("speakerenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SPEAKER_ENABLE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SPEAKER Plugin" + jsonObject.getBoolean(key));
                        settingsManager.setSpeakerEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("bgcdialogenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_BGC_CONFIRM_ENABLE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_BGC_ENABLE Plugin" + jsonObject.getBoolean(key));
                        settingsManager.setBgcDialogEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("vmfsupportenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_VMF_CONFIRM_ENABLE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_VMF_ENABLE Plugin" + jsonObject.getBoolean(key));
                        settingsManager.setVmfSupportEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("volkeyaspptkeyenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_VOL_KEY_AS_PTT_BUTTON" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_VOL_KEY_AS_PTT_BUTTON Plugin");
                        settingsManager.setVolKeyAsPttKeyEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("contactsorttype")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CONTACT_SORT_TYPE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_CONTACT_SORT_TYPE Plugin");
                        settingsManager.setContactSortingType(jsonObject.getString(key));
                    } else if (key.equals("historysorttype")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_HISTORY_SORT_TYPE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_HISTORY_SORT_TYPE Plugin");
                        settingsManager.setHistorySortType(jsonObject.getString(key));
                    } else if (key.equals("hideofflinecontactenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_HIDE_OFFLINE_CONTACT" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_HIDE_OFFLINE_CONTACT Plugin");
                        settingsManager.setHideOfflineContactEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("privacymode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_PRIVACYMODE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_PRIVACYMODE Plugin");
                        settingsManager.setPrivacyMode(jsonObject.getString(key));
                    } else if (key.equals("usewifienabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_USE_WIFI" + " Plugin");
                        // The agent flag is always updated. The persisted write depends on
                        // "fromDialogue": if true, setUseWifi(value, true) is called, the same as
                        // setUseWifiFromDialog; if false or missing, setWifiPreference is called,
                        // the same as setUseWifi.
                        boolean valueFromUi = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----SET_USEWIFI Plugin valueFromUi="+valueFromUi+"---fromDialogue ="+isUseWifiFromDialog);
                        GlobalSettingsAgent.getInstance().setUseWifi(valueFromUi);
                        if(isUseWifiFromDialog){
                            settingsManager.setUseWifi(valueFromUi, isUseWifiFromDialog);
                        }else{
                            settingsManager.setWifiPreference(valueFromUi);
                        }

                    } else if (key.equals("setUseWiFiFromDialog")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_USE_WIFI_FROM_DIALOG" + " Plugin");
                        boolean useWifi = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_USE_WIFI_FROM_DIALOG Plugin =" + useWifi);
                        GlobalSettingsAgent.getInstance().setUseWifi(useWifi);
                        // This key always takes the dialog path, whatever "fromDialogue" holds, so
                        // it matches setUseWifiFromDialog exactly.
                        settingsManager.setUseWifi(useWifi, true);
                    } else if (key.equals("callreconnectenabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CALL_RECONNECT_TONE_ENABLED" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----------SET_CALL_RECONNECT_TONE_ENABLED----------");
                        settingsManager.setCallReconnectToneEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("setDrxMode")) {
                        // ignored
                    } else if (key.equals("callVibrate")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "VIBRATE_CALL" + " Plugin");
                        settingsManager.setVibrateCallEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("scanMode")) {
                        // The value is applied only when scan mode is supported and its type
                        // equals 1. Otherwise the key is dropped silently, with no log line.
                        if (GlobalSettingsAgent.scanModeSupported && GlobalSettingsAgent.scanModeType == 1) {
                            LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                    LogHelper.PLUGIN_PLT_TAG,
                                    LogHelper.UI_PLT_TAG,
                                    "CALLED " + "SCANMODE" + " Plugin");
                            settingsManager.setScanModeEnabled(jsonObject.getBoolean(key));
                        }
                    } else if (key.equals("lockScreenAction")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "LOCK_SCREEN_STATE" + " Plugin");
                        boolean lockScreenState = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------LOCK_SCREEN_STATE =" + lockScreenState);
                        settingsManager.setLockScreenState(lockScreenState);
                    } else if (key.equals("accessorycompatibility")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "ACCESSORY_COMPATIBILITY_MODE" + " Plugin");
                        String compatibilityMode = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------ACCESSORY_COMPATIBILITY_MODE =" + compatibilityMode);
                        settingsManager.setAccessoryCompatibilityMode(compatibilityMode);
                    } else if (key.equals("callpriority")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "GSM_CALL_PRIORITY" + " Plugin");
                        String callPriority = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------GSM_CALL_PRIORITY =" + callPriority);
                        settingsManager.setCallPriority(callPriority);
                    } else if (key.equals("pttkeyuserassign")) {
                        String pttButton = jsonObject.getString(key);
                        // The camera-key query runs before the selection is stored, as in
                        // setPttKeySelection below. It does not affect which value is stored.
                        checkCameraKeyAvailable();
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_PTT_BUTTON" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_PTT_BUTTON =" + pttButton);
                        settingsManager.setPttKeySelection(pttButton);
                    } else if (key.equals("audioprofile")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_AUDIO_PROFILE" + " Plugin");
                        String audioProfile = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_AUDIO_PROFILE =" + audioProfile);
                        settingsManager.setAudioProfile(audioProfile);
                    } else if (key.equals("bltdiscoonect")) {
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "...Blink Deal Not Supported......");
                    } else if (key.equals("setDefaultSpeedDial")) {
                        String yesNo = jsonObject.getString(key);
                        settingsManager.setPreference("defaultSpeedDial", yesNo);
                    } else if (key.equals("IpaTonePlayMode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "IPA_TONEPLAY_MODE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "IPA_TONEPLAY_MODE Plugin");
                        settingsManager.setIpaTonePlayMode(jsonObject.getString(key));
                    } else if (key.equals("McaTonePlayMode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_MCA_TONEPLAY_MODE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_MCA_TONEPLAY_MODE Plugin");
                        settingsManager.setMcaTonePlayMode(jsonObject.getString(key));
                    } else if (key.equals("setCurrentLanguage")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CURRENT_LANGUAGE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_CURRENT_LANGUAGE Plugin");
                        settingsManager.setCurrentLanguage(jsonObject.getString(key));
                        // The language is stored before the UI reloads, so the reload sees the new
                        // value. If the store throws, the reload does not happen.
                        UIController.getInstance().reloadLanguage();
                    } else if (key.equals("backgroundcallmode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_BACKGROUND_CALL_MODE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_BACKGROUND_CALL_MODE Plugin");
                        settingsManager.setBackgroundCallMode(jsonObject.getBoolean(key));
                    } else if (key.equals("quickCntToggleEnabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_QC_CALLING_TOGGLE" + " Plugin");
                        if (FeatureFlags3.quickContactToggleSupported) {
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_QC_CALLING_TOGGLE Plugin");
                            settingsManager.setQuickContactToggleEnabled(jsonObject.getBoolean(key));
                        }
                        else{
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_QC_CALLING_TOGGLE not supported");
                        }
                    } else if (key.equals("setInCallTones")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_IN_CALL_TONES" + " Plugin");
                        // This branch ignores its own value and reads the sibling keys
                        // "callToneType" and "value". A payload with "setInCallTones" but without
                        // both siblings throws JSONException here, and nothing is stored for this
                        // key. The sibling keys themselves match no branch when the loop reaches
                        // them.
                        String toneType = jsonObject.getString("callToneType");
                        boolean toneValue = jsonObject.getBoolean("value");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_IN_CALL_TONES Plugin--toneType--" + toneType + "--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting(toneType, toneValue);
                    } else if (key.equals("incoming")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_INCOMINGCALL_TONE" + " Plugin");
                        // The per-tone keys "incoming", "grantAcquired", "release", "free" and
                        // "errorbusy" each pass a fixed type string equal to the key. Each is
                        // equivalent to a "setInCallTones" entry with that callToneType.
                        boolean toneValue = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_INCOMINGCALL_TONE Plugin--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting("incoming", toneValue);
                    } else if (key.equals("grantAcquired")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_GRANT_ACQUIRED_TONE" + " Plugin");
                        boolean toneValue = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_GRANT_ACQUIRED_TONE Plugin--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting("grantAcquired", toneValue);
                    } else if (key.equals("release")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_RELEASE_TONE" + " Plugin");
                        boolean toneValue = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_RELEASE_TONE Plugin--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting("release", toneValue);
                    } else if (key.equals("free")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_FREE_TONE" + " Plugin");
                        boolean toneValue = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_FREE_TONE Plugin--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting("free", toneValue);
                    } else if (key.equals("errorbusy")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_ERRORBUSY_TONE" + " Plugin");
                        boolean toneValue = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_ERRORBUSY_TONE Plugin--VALUE--" + toneValue);
                        settingsManager.setInCallToneSetting("errorbusy", toneValue);
                    } else if (key.equals("networkTones")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_NETWORK_TONES" + " Plugin---" + jsonObject.getString(key));
                        // The bulk flag is passed through here and in "networkTonesTimer". The
                        // public setNetworkLossTimer method, by contrast, always passes false.
                        settingsManager.setNetworkInfo(jsonObject.getString(key), isBulkSettings);
                    } else if (key.equals("networkTonesTimer")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_NETWORK_LOSS_TIMER" + " Plugin");
                        settingsManager.setNetworkLossTimer(jsonObject.getString(key), isBulkSettings);
                    } else if (key.equals("setSearchBy")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SEARCH_BY" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SEARCH_BY Plugin");
                        String searchBy = jsonObject.getString(key);
                        settingsManager.setSearchBy(searchBy);
                    } else if (key.equals("speedDialData")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SPEED_DIAL_CODE" + " Plugin");
                        JSONArray speedDialArray = jsonObject.getJSONArray(key);
                        settingsManager.setSpeedDialKeyCodes(speedDialArray);
                    } else if (key.equals("enhancedLoudness")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_ENHANCE_LOUDNESS" + " Plugin");
                        // Nothing is stored when enhanced audio is unsupported. In interactive
                        // mode the value must be a nested object, for example
                        // {"fromScreen":0,"value":3}, which gives setAudioEnhanceMode(0, 3). In
                        // bulk mode the value must be a plain int; 3 gives setAudioEnhanceMode(1,
                        // 3). The wrong shape for the mode throws JSONException and skips only
                        // this key.
                        if (AudioLoudnessMgr.InstanceHolder.getInstance().getEnhanceAudioSupported()) {
                            if (!isBulkSettings) {
                                int fromScreen = jsonObject.getJSONObject(key).getInt("fromScreen");
                                int loudness = jsonObject.getJSONObject(key).getInt("value");
                                settingsManager.setAudioEnhanceMode(fromScreen, loudness);
                            } else {
                                int loudness = jsonObject.getInt("enhancedLoudness");
                                settingsManager.setAudioEnhanceMode(1, loudness);
                            }
                        }
                    } else if (key.equals("scantalkback")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_SCAN_TALKBACK" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_SCAN_TALKBACK Plugin");
                        settingsManager.setScanTalkBackMode(jsonObject.getBoolean(key));
                    } else if (key.equals("smDisplayType")||key.equals("smAlertMode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + key + " Plugin");
                        // Both keys map to a preference of the same name, so pref is never null
                        // here. getIntSetting reads the values back with defaults of 2 and 0.
                        int intValue = jsonObject.getInt(key);
                        String pref = null;
                        switch (key) {
                            case "smDisplayType":
                                pref = "smDisplayType";
                                break;
                            case "smAlertMode":
                                pref = "smAlertMode";
                                break;
                        }
                        settingsManager.setIntSetting(pref, intValue);
                    } else if (key.equals("rememberLastCallEnable")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_REMEMBER_LAST_CALL" + " Plugin");
                        boolean isRememberLastCall = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----SET_REMEMBER_LAST_CALL ----- isRememberLastCall = " + isRememberLastCall);
                        settingsManager.setRememberLastCallEnabled(isRememberLastCall);
                    }  else if (key.equals("rememberLastCallData")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_REMEMBER_LAST_CALL_DATA" + " Plugin");
                        String lastCallData = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----SET_REMEMBER_LAST_CALL_DATA ----- lastCallData = " + lastCallData);
                        settingsManager.setRememberLastCallData(lastCallData);
                    }  else if (key.equals("ictVolumeLevel")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_INCALTONELEVEL" + " Plugin");
                        int toneLevel = jsonObject.getInt(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----SET_INCALTONELEVEL ----- = " + toneLevel);
                        settingsManager.setInCallToneVolumeLevel(toneLevel);
                    } else if (key.equals("EmrgTonePlayMode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_EMRG_TONE_PLAY_MODE" + " Plugin");
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_EMRG_TONE_PLAY_MODE Plugin");
                        // This uses the string already read for the log loop, not a typed re-read,
                        // so any non-empty value type is accepted and passed on as text.
                        settingsManager.setEmergencyTonePlayMode(value);
                    }else if (key.equals("callWidget")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CALL_WIDGET" + " Plugin");
                        if(FeatureFlags3.callWidgetSupported) {
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_CALL_WIDGET Plugin");
                            settingsManager.setCallWidgetEnabled(jsonObject.getBoolean(key));
                        }
                        else{
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_CALL_WIDGET is not supported");
                        }
                    } else if (key.equals("lockScreenOptEnabled")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_LOCK_SCREEN_OPTION" + " Plugin");
                        if(FeatureFlags3.lockScreenOptionSupported) {
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_LOCK_SCREEN_OPTION Plugin");
                            settingsManager.setLockScreenOption(jsonObject.getBoolean(key));
                        }
                        else{
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_LOCK_SCREEN_OPTION is not supported");
                        }
                    } else if (key.equals("autodwnldTs")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "AUTO_DOWNLOAD_TS" + " Plugin");
                        settingsManager.setAutoDownloadTimestamp(jsonObject.getLong(key));
                    } else if (key.equals("callAudioBand")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CALL_AUDIO_BAND" + " Plugin");
                        String duuBand = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_CALL_AUDIO_BAND =" + duuBand);
                        settingsManager.setCallAudioBand(duuBand);
                        // The audio preference is pushed right after each interactive change. In
                        // bulk mode only the stored value changes. The same rule applies to
                        // "callAudioChannel".
                        if (!isBulkSettings)
                            settingsManager.sendPreferredAudioInfo();
                    } else if (key.equals("emergencyAlertTelUri")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_EMERGENCY_ALERT" + " Plugin");
                        if (FeatureFlags3.emergencyAlertsSupported) {
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_EMERGENCY_ALERT Plugin");
                            settingsManager.setEmergencyAlert(jsonObject.getJSONArray(key));
                        }
                    } else if (key.equals("callAudioChannel")) {

                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_CALL_AUDIO_CHANNEL" + " Plugin");
                        String duuChannel = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_CALL_AUDIO_CHANNEL ="+ duuChannel);
                        settingsManager.setCallAudioChannel(duuChannel);
                        if (!isBulkSettings)
                            settingsManager.sendPreferredAudioInfo();
                    } else if (key.equals("chnlAnnouncement")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "CHNL_ANN_TYPE" + " Plugin");
                        String chnlAnnouncement = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------CHNL_ANN_TYPE ="+ chnlAnnouncement);
                        settingsManager.setChannelAnnouncementMode(chnlAnnouncement);
                    }  else if (key.equals("discreteMdn")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_DISCRETE_MDN" + " Plugin");
                        String discreteMdn = jsonObject.getString(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_DISCRETE_MDN =" + discreteMdn);
                        settingsManager.setDiscreteMdn(discreteMdn);
                    } else if (key.equals("vmfToneMode")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "SET_VMF_TONE_PLAY_MODE" + " Plugin");
                        boolean vmfMode = jsonObject.getBoolean(key);
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "-----SET_VMF_TONE_PLAY_MODE -----isVMFTonePlay ?" + vmfMode);
                        settingsManager.setVmfTonePlayEnabled(vmfMode);
                    } else if (key.equals("slotData")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "RSM_KEY_ACTION" + " Plugin");
                        // Each element must be a JSONObject whose "selectedAction" is numeric
                        // text, or the cast or parse throws and aborts the rest of the payload.
                        // Every slot is stored through setPttKeyDbData, including slots whose
                        // action is not 5.
                        JSONArray valJSONArray = jsonObject.getJSONArray("slotData");
                        for(int i=0; i<valJSONArray.length(); i++) {
                            JSONObject slotData = (JSONObject) valJSONArray.get(i);
                            int selectedAction = Integer.parseInt(slotData.getString("selectedAction"));
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---------selected Action ="+selectedAction);
                            // Action 5 also sets the global landing page from "uri", with 1
                            // through 6 mapping to history, contact, group, favourite contact,
                            // favourite group and map. Any other uri, for example "9", leaves the
                            // previous landing page unchanged. This differs from
                            // setPttKeyCurrentAction, which falls back to contact.
                            if(selectedAction == 5){
                                int uri = Integer.parseInt(slotData.getString("uri"));
                                 LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---------selected Action uri ="+uri);
                                if(uri == 1){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_HISTORY;
                                }else if(uri == 2){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_CONTACT;
                                }else if(uri == 3){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_GROUP;
                                }else if(uri == 4){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_FAV_CNT;
                                }else if(uri == 5){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_FAV_GRP;
                                }else if(uri == 6){
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_MAP;
                                }
                            }
                            settingsManager.setPttKeyDbData(slotData);
                        }
                    }   else if (key.equals("quickContactSlotData")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "QUICK_CONTACT_KEY_ACTION" + " Plugin");
                        JSONArray valJSONArray = jsonObject.getJSONArray("quickContactSlotData");
                        // Only the first element is used. An empty array makes get(0) throw
                        // JSONException, so only this key is skipped.
                        JSONObject quickKeyData = (JSONObject) valJSONArray.get(0);
                        settingsManager.setQuickKeyData(quickKeyData);

                    }  else if (key.equals("SUITonePlay")) {
                        // The same boolean drives the engine's tone play mode and the tone flag, and the
                        // microphone is then unmuted whatever the value.
                        UIController.getInstance().setDynamicTonePlayMode(jsonObject.getBoolean(key));
                        settingsManager.setToneEnabled(jsonObject.getBoolean(key));
                        APIAgent.getOrCreateInstance().unmuteMicrophone();
                    } else if (key.equals("SUILockScreen")) {
                        settingsManager.setLockScreenEnabled(jsonObject.getBoolean(key));
                    } else if (key.equals("audioInteractionPTTVideo")) {
                        // This runs on the calling thread, while setDualAudioModeAsync makes the
                        // same call on a new thread.
                        int audioMode = jsonObject.getInt(key);
                        VideoCallHandler.getInstance().setDualAudioModeForSameTalker(audioMode);
                    } else if (key.equals("autoAnswerVideoCall")) {
                        boolean isAutoAnswerVideoEnabled = jsonObject.getBoolean(key);
                        settingsManager.setAutoAnswerVideoEnabled(isAutoAnswerVideoEnabled);
                    } else if (key.equals("unconfirmedVideoPull")) {
                        boolean unconfirmedVideoPullEnabled = jsonObject.getBoolean(key);
                        settingsManager.setUnconfirmedVideoPull(unconfirmedVideoPullEnabled);
                    } else if (key.equals("eulaVersion")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "EULA_VERSION");
                        // Any exception from reading or forwarding the version is caught here, so
                        // this key cannot abort the loop.
                        try {
                            String eulaVersion = jsonObject.getString(key);
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Current Eula Version "+ eulaVersion);
                            UIController.getInstance().setEulaVersion(eulaVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (key.equals("contactCardSelection")) {
                        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                                LogHelper.PLUGIN_PLT_TAG,
                                LogHelper.UI_PLT_TAG,
                                "CALLED " + "CONTACT_SCREEN_SELECTION" + " Plugin");
                        // The key is acknowledged in the logs only; no setting is changed.
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "CONTACT_SCREEN_SELECTION is not supported");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The app state is marked as backgrounded for an external intent before either screen opens.
     * Any which value other than 1 or 2 still changes that state but opens nothing. A failure to
     * open the camera or gallery is logged with its message and does not undo the state change.
     */
    public void handleCameraOrGallery(int which) {

        try {
            CallStateManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_PTXINTENT);
            switch (which) {
                case 1:
                    try {
                        AppManager.getInstance().openDeviceCamera();
                    } catch (Exception e) {
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---" + e.getMessage());
                    }
                    break;
                case 2:
                    try {
                        AppManager.getInstance().openDeviceGallery();
                    } catch (Exception e) {
                        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---" + e.getMessage());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCallSettings() {
        settingsManager.refreshCallSettings();
    }

    public void sendSettingsInfo(JSONArray jsonArray) {
        try {
            UIController.getInstance().sendSettingsInfo(jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAccessoryCompatibilityMode(String mode) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------ACCESSORY_COMPATIBILITY_MODE =" + mode);
            settingsManager.setAccessoryCompatibilityMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChannelAnnouncementMode(String mode) {
        try {
            settingsManager.setChannelAnnouncementMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioEnhanceMode(int enhanceAudioState, int mode) {
        try {
            settingsManager.setAudioEnhanceMode(enhanceAudioState,mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioProfile(String mode) {
        LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_AUDIO_PROFILE =" +mode);
        settingsManager.setAudioProfile(mode);
    }

    public void setBackgroundCallMode(boolean isEnabled) {
        try {
            settingsManager.setBackgroundCallMode(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Always delegates to the stored setting, whatever the argument.
     */
    public  boolean isBgcDialogEnabled(boolean enable){
        return settingsManager.isBgcDialogEnabled();
    }

    /**
     * Always returns false, for either argument value.
     */
    public boolean isBlinkDealSupported(boolean isFromSettings) {
            return  false;
    }

    public void logBlinkDealNotSupported(boolean isFromSettings) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls","...Blink Deal Not Supported......");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setCallAudioBand(String callAudioBand) {
        try {
            settingsManager.setCallAudioBand(callAudioBand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallAudioChannel(String audioChannel) {
        try {
            settingsManager.setCallAudioChannel(audioChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try here, unlike most setters in this class, so an exception from the setter
     * reaches the caller. Its boolean result is returned as is.
     */
    public boolean setCallReconnectTone(boolean isEnabled) {
       return  settingsManager.setCallReconnectToneEnabled(isEnabled);

    }

    public void setCallWidget(boolean isEnabled) {
        try {
            settingsManager.setCallWidgetEnabled(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Queries whether the device has a camera key; the result is not used.
    public final void checkCameraKeyAvailable() {
        KeyCharacterMap.deviceHasKey(27);
    }

    public void setContactSortingType(String type) {
        settingsManager.setContactSortingType(type);
    }

    public void setAgentMode(int agentMode) {
        APIAgent.getOrCreateInstance().setAgentMode(agentMode);
    }

    public void setCurrentLanguage(String language) {
        try {
            settingsManager.setCurrentLanguage(language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  cancelRepeatAlarm(){
        UIController.getInstance().cancelRepeatTimer();
    }
    public void setDefaultSpeedDial(String yesNo) {
        try {
            settingsManager.setPreference("defaultSpeedDial", yesNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearTempImage(String imageString) {
        try {
            AppManager.getInstance().clearTempImage(imageString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDiscreteMdn(String mode) {
        try {
            settingsManager.setDiscreteMdn(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAlertRepeatType() {
        return settingsManager.getAlertRepeatType();
    }

    /**
     * Returns ENUM_FAILURE when the setter throws. Otherwise the setter's own result is returned.
     */
    public ResultCode setDisplayName(String name) {
        try {
            return settingsManager.setDisplayName(name);
        } catch (Exception e) {
            e.printStackTrace();
            return ResultCode.ENUM_FAILURE;
        }
    }

    public boolean isCallWidgetEnabled() {
        return settingsManager.isCallWidgetEnabled();
    }

    /**
     * Each call starts a new thread and returns at once. The try only covers creating and starting
     * the thread. An exception inside setDualAudioModeForSameTalker is not caught here, and two
     * quick calls may apply in either order.
     */
    public void setDualAudioModeAsync(final int value) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoCallHandler.getInstance().setDualAudioModeForSameTalker(value);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getContactSortingType() {
        return settingsManager.getContactSortingType();
    }

    public void setEmergencyAlertData(JSONArray jsonArray) {
        try {
            if (FeatureFlags3.emergencyAlertsSupported) {
                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_EMERGENCY_ALERT Plugin");
                settingsManager.setEmergencyAlert(jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSpeedDialCount() {
        // The speed-dial count comes from the manager's getCount.
        return settingsManager.getCount();
    }

    public void setCallPriority(String callPriority) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------GSM_CALL_PRIORITY =" + callPriority);
            settingsManager.setCallPriority(callPriority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDisplayName() {
        return settingsManager.getDisplayName();
    }

    public void setHideOfflineContactEnabled(boolean isEnabled) {
        settingsManager.setHideOfflineContactEnabled(isEnabled);
    }

    /**
     * Returns true only when both the feature flag and the agent's enabled check pass and the
     * service call with the literal 3 returns normally. Any exception, including a failed cast of
     * the registered service, is printed and gives false.
     */
    public boolean enableCouchbaseIfSupported() {
        try {
            if (FeatureFlags3.couchbaseSupported && GlobalSettingsAgent.getInstance().isCouchbaseEnabled()) {  //if couchbase is enabled
                ManagerInterface managerInterface = (ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
                managerInterface.takeActionInCbManager(3);
                return true;
            } else {
                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "Couchbase is not supported");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setInCallToneSetting(String toneType, boolean value) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "SET_IN_CALL_TONES Plugin--toneType--" + toneType + "--VALUE--" + value);
            settingsManager.setInCallToneSetting(toneType, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call, then reads the level that the "ictVolumeLevel" key of saveSettings stores.
     */
    public int getInCallToneVolume() {
        LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                LogHelper.PLUGIN_PLT_TAG,
                LogHelper.UI_PLT_TAG,
                "CALLED getInCalToneVolume()");
       return settingsManager.getInCallToneVolumeLevel();

    }

    public void setIpaTonePlayMode(String mode) {
        try {
            settingsManager.setIpaTonePlayMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getIpaTonePlayMode() {
        return settingsManager.getIpaTonePlayMode();
    }

    public void setLockScreenOption(boolean flag) {
        try {
            settingsManager.setLockScreenOption(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noOp() {
        // Intentionally empty.
    }

    public void setLockScreenState(boolean value) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------LOCK_SCREEN_STATE =" + value);
            settingsManager.setLockScreenState(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null image name is logged and then skipped. Only non-null names reach the call buffer.
     */
    public void sendToCallBuffer(String img) {
        try {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "img_name : " + img);
            if (img != null) {
                CallStateManager.getInstance().sendToCallBuffer(img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMcaTonePlayMode(String mode) {
        try {
            settingsManager.setMcaTonePlayMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a one-element array holding the gateway time text, or null when the service has
     * none. There is no try here, so a missing or wrongly typed service throws to the caller.
     */
    public JSONArray getCbSyncGatewayTimeArray() {
        ManagerInterface managerInterface = (ManagerInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);
        String cbSyncGatewayTime = managerInterface.getCbSyncGatewayTime();
        if (cbSyncGatewayTime != null) {
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "cbSyncGatewayTime : " + cbSyncGatewayTime);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(cbSyncGatewayTime);
            return jsonArray;
        }
        return null;
    }

    /**
     * The loss timer is forwarded with the bulk flag fixed at false, whatever isBulkSettings
     * holds.
     */
    public void setNetworkLossTimer(String lossTimer, boolean isBulkSettings) {
        try {
            settingsManager.setNetworkLossTimer(lossTimer,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Known keys get their own default: "smDisplayType" reads with 2 and "smAlertMode" with 0. Any
     * other key, including null, reaches the manager as a null key with default -1. A null _key
     * makes the switch throw NullPointerException, which is caught, so the method returns -1.
     */
    public int getIntSetting(String _key) {
        String key;
        int defaultValue;
        try {
            switch (_key) {
                case "smDisplayType":
                    key = "smDisplayType";
                    defaultValue = 2;
                    break;
                case "smAlertMode":
                    key = "smAlertMode";
                    defaultValue = 0;
                    break;
                default:
                    key = null;
                    defaultValue = -1;
            }
            return settingsManager.getIntSetting(key, defaultValue);
        } catch (Exception e) {
            LogHelper.logFormattedP3("com.sylenor.apis.SettingsAPIImpls","Exception in SettingsMgrPlugin " + _key + " execute() : " + e);
        }
        return -1;
    }

    public void setNetworkInfo(String networkTones, boolean isBulkSettings) {
        try {
            settingsManager.setNetworkInfo(networkTones, isBulkSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPrivacyMode() {
        return settingsManager.getPrivacyMode();
    }

    /**
     * The camera-key query runs first, as in the "pttkeyuserassign" branch of saveSettings. Unlike
     * that branch, a failure here is caught and printed.
     */
    public void setPttKeySelection(final String ptt) {

        try {
            checkCameraKeyAvailable();
            LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                    LogHelper.PLUGIN_PLT_TAG,
                    LogHelper.UI_PLT_TAG,
                    "CALLED " + "SET_PTT_KEY" + " Plugin");
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "----------SET_PTT_KEY =" + ptt);
            settingsManager.setPttKeySelection(ptt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAutoAnswerVideoEnabled() {
        // Reads through SettingsManager.getInstance() rather than the field, while the matching
        // setter below uses the field.
        return SettingsManager.getInstance().isAutoAnswerVideoEnabled();
    }

    /**
     * Returns false without changing anything when PKA mode is not set or when a number fails to
     * parse. Otherwise it returns true, even if value is null or the action falls outside 0 to 7,
     * and in those cases the global action is left unchanged. Example: value "5" with uri "3" sets
     * the landing-page action and the group landing page.
     */
    public boolean setPttKeyCurrentAction(String value, String uri) {

        int action = -1;
        try {
            if (CallStateManager.getInstance().isPkaModeSet()) {
                LogHelper.logAlaIfEnabled(LogHelper.CUI_TAG,
                        LogHelper.PLUGIN_PLT_TAG,
                        LogHelper.UI_PLT_TAG,
                        "CALLED " + "SET_PTT_KEY_CURRENT_ACTION" + " Plugin");
                if (value != null) {
                    action = Integer.parseInt(value);
                    LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls","OTC Action"+action);
                    switch (action) {
                        case 0:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_NORMAL;
                            break;
                        case 1:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_OPEN_PTT;
                            break;
                        case 2:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_CALL_HISTORY;
                            break;
                        case 3:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_CALL_CONTACT;
                            break;
                        case 4:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_CALL_GROUP;
                            break;
                        case 5:
                            // The uri is parsed before pttKeyAction is assigned. A bad or null uri
                            // with action 5 therefore throws before either global is touched, and
                            // the method returns false.
                            int uriVal = Integer.parseInt(uri);
                            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---------selected Action uri =" + uriVal);
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_LANDING_PAGE;
                            switch (uriVal) {
                                case 1:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_HISTORY;
                                    break;
                                case 2:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_CONTACT;
                                    break;
                                case 3:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_GROUP;
                                    break;
                                case 4:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_FAV_CNT;
                                    break;
                                case 5:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_FAV_GRP;
                                    break;
                                case 6:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_MAP;
                                    break;
                                // An out-of-range uri falls back to the contact page here. The
                                // slotData path in saveSettings has no such fallback.
                                default:
                                    GlobalSettingsAgent.landingPage = LandingPage.ENUM_LANDINGPAGE_CONTACT;
                                    break;
                            }
                            break;
                        case 6:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_LAST_PTT_CALL;
                            break;
                        case 7:
                            GlobalSettingsAgent.pttKeyAction = PttKeyAction.ENUM_ACTION_SELECTED_CHANNEL;
                            break;
                    }
                }
                return  true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public JSONArray getSettingsData() {

        return settingsManager.getSettingsData();
    }

    public void sendPreferredAudioInfo() {
        try {
            settingsManager.sendPreferredAudioInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads through SettingsManager.getInstance() rather than the field, and pushes the data to
     * the UI's contact service. A failure at any step is printed and the UI is not updated.
     */
    public void sendSpeedDialData() {
        try {
            JSONArray speeDialData = SettingsManager.getInstance().getSpeedDialData();
            LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "---------speeDialData --------" + speeDialData);
            UIController.getInstance().getContactService().updateSpeedDialData(speeDialData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPrivacyMode(String mode) {
        settingsManager.setPrivacyMode(mode);
    }

    public JSONArray getUsageInfo() {

        return settingsManager.getUsageInfo();
    }

    public void setAutoAnswerVideoEnabled(boolean flag) {
        try {
            settingsManager.setAutoAnswerVideoEnabled(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens unless OIDC is supported and a request URI is set. A null URI throws inside
     * the try and is only printed. Native UI is dismissed before the OIDC activity is started. The
     * activity receives the request URI, the redirect URI and the auth message id as extras.
     */
    public void launchOidcView() {
        try {
            if (FeatureFlags3.oidcSupported && !GlobalSettingsAgent.oidcRequestUri.equals("")) {
                APIAgent.getOrCreateInstance().dismissNativeUi();

                Class viewClass;
                LogHelper.logFormatted("com.sylenor.apis.SettingsAPIImpls", "OIDCViewController Lunch");
                viewClass = GlobalSettingsAgent.getOidcViewClass();
                Intent oidcIntent = new Intent(AppManager.appContext, viewClass);
                oidcIntent.putExtra("reqUriString", GlobalSettingsAgent.oidcRequestUri);
                oidcIntent.putExtra("redirectUri", GlobalSettingsAgent.oidcRedirectUri);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, as AppManager.appContext may be.
                oidcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                oidcIntent.putExtra("AUTH_MSG_ID", GlobalSettingsAgent.oidcAuthMsgId);
                AppManager.appContext.startActivity(oidcIntent);

                // The pending flag is cleared only after startActivity returns. If the launch
                // throws, the flag keeps its old value.
                GlobalSettingsAgent.oidcLaunchPending = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScanTalkBackMode(boolean value) {
        try {
            settingsManager.setScanTalkBackMode(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean shouldPlayAlertAudio() {

        return settingsManager.shouldPlayAlertAudio();
    }

    /**
     * This uses the same setter that applyCampingSettings calls with "1" or "0", and it returns
     * the setter's result.
     */
    public boolean setSearchBy(String value) {
        return settingsManager.setSearchBy(value);
    }

    public boolean isGroupIconEnabled() {
        return  settingsManager.isGroupIconEnabled();
    }

    public void setSpeakerEnabled(boolean isEnabled) {
        settingsManager.setSpeakerEnabled(isEnabled);
    }

    public boolean isBluetoothControlEnabled() {
        return settingsManager.isBluetoothControlEnabled();
    }

    public void setSpeedDialKeyCodes(JSONArray jsonArray) {
        try {
            settingsManager.setSpeedDialKeyCodes(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGroupColorEnabled() {
        return settingsManager.isGroupColorEnabled();
    }

    /**
     * Like setDualAudioModeAsync, this starts one thread per call with no ordering between calls,
     * and errors inside run() are not caught by this try.
     */
    public void setUnconfirmedVideoPullAsync(final boolean enabled) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    settingsManager.setUnconfirmedVideoPull(enabled);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The discrete MDN flag is stored as text ("0"/"1"); an empty or unreadable value counts as 0.
     */
    public int getDiscreteMDN() {
        try {
            String discreteMdn = settingsManager.getDiscreteMdn();
            if (discreteMdn != null && !discreteMdn.equals("")) {
                // The stored text is returned as parsed, with no clamping. For example, "2"
                // returns 2, while "x" throws, is printed, and falls through to 0.
                return Integer.parseInt(discreteMdn);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends the current settings data to the web UI as the modified settings.
     */
    public void getModifiedSettingsData() {
        try {
            // Returns nothing to the caller. The current settings array goes out through the web
            // callback dispatcher instead.
            WebCallbackDispatcher.getInstance().onModifiedSettingsData(settingsManager.getSettingsData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideEngMenu() {
        // Writes the app preference directly and does not go through settingsManager.
        AppPreferences.setEngMenuEnabled(false);
    }

    public boolean isUseWiFiEnabled() {
        // Reads the agent's in-memory flag, which setUseWifi, setUseWifiFromDialog and the Wi-Fi
        // keys of saveSettings update before the stored setting.
        return GlobalSettingsAgent.getInstance().isUseWifiEnabled();
    }

    /**
     * Stores the battery-saver choice; returns whether the stored value now matches it.
     */
    public boolean setBatterySaverOn(boolean enabled) {
        settingsManager.setBatterySaverRevertValue(enabled);
        return settingsManager.isBatterySaverMode() == enabled;
    }

    /**
     * The instance is created once, when this holder class is first initialized, and getInstance
     * always returns that same object. The constructor of PolicyManager is public, so other code
     * can still create separate instances. Each such instance captures its own SettingsManager
     * reference.
     */
    public static abstract class InstanceHolder{
        public static final PolicyManager instance = new PolicyManager();
        public static PolicyManager getInstance(){
            return instance;
        }
    }
}
