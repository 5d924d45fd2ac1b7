/*
 * Bridges the Cordova web UI to native settings. JavaScript calls execute with an action string
 * and a JSON argument array, and one long if/else chain compares the string against the constants
 * below. The matching branch reads its arguments and forwards them to ConfigManager,
 * SettingsManager, the timer manager or another singleton. Each branch answers through the
 * CallbackContext, usually with OK plus an echoed or fetched value. A branch that neither returns
 * nor throws falls to a shared ERROR result, and any exception is caught and also turned into
 * ERROR. The ConfigManager field is reassigned at the start of every execute call, and the private
 * public-safety helpers read that field, so they work only when reached through execute.
 */
package com.fenmezo.jsplugin;

import android.content.Intent;

import com.fenmezo.persondownloneworker.DownloadWorker;
import obfuscated.FeatureFlags;
import obfuscated.IntentKeys;
import obfuscated.ContactPhotoHelper;
import obfuscated.GeneralUtilAccessor;
import obfuscated.ServiceLocator;
import obfuscated.AppContext;
import obfuscated.ScreenPolicy;
import obfuscated.SettingsManager;
import obfuscated.ConfigManager;
import obfuscated.UiRefresher;
import obfuscated.AppLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * responsible to handle all request of Settings and give response back to JavaScript
 */
public class SettingsMgrPlugin extends CordovaPlugin {
    /**
     * Used as the tag of every log line in this class. getName returns the fully qualified class
     * name, so the package appears in the tag.
     */
    private static final String TAG = SettingsMgrPlugin.class.getName();
    /**
     * Each constant below holds the exact action string that JavaScript passes to execute.
     * Matching uses case-sensitive String.equals, so the string value is the contract, not the
     * constant name. Several values differ from their names: SET_BATTERY_SAVER_ENABLED matches
     * setDrxMode, PLAY_BLE_DISCONNECT_TONE matches bltdiscoonect, and SET_SPEED_DIAL_CODE matches
     * speedDialData.
     */
    private static final String CLEAR_TEMP_AVATAR = "clearTempAvatar";
    private static final String GET_NATIVE_CONTACT_AVATAR = "getNativeContactAvatar";
    private static final String SET_CALL_WIDGET = "callWidget";
    /**
     * Reassigned from ConfigManager.getInstance() at the top of every execute call rather than
     * once at construction. setPersonDownConfig and startPersonDownService read this field, so
     * they depend on execute having run first.
     */
    private ConfigManager ccfSettingsDerivedAPIDelegator;
    private static final String SET_LONE_WORKER_CONFIG = "setLoneWorkerConfig";
    private static final String SET_PERSON_DOWN_CONFIG = "setPersonDownConfig";
    private static final String SET_PUBLIC_SAFETY_CONFIG = "setPublicSafetyConfig";
    private static final String SET_PUBLIC_SAFETY_MODE = "setPublicSafetyMode";
    private static final String GET_BWC_SELECTION = "getBwcSelection";
    private static final String SET_LOCK_SCREEN_OPTION = "lockScreenOptEnabled";
    private static final String SHOW_TUTORIAL = "showTutorial";
    private static final String GET_MCA_TONEPLAY_MODE = "getMcaTonePlayMode";
    private static final String GET_IPA_TONEPLAY_MODE = "getIpaTonePlayMode";
    private static final String SET_CURRENT_LANGUAGE = "setCurrentLanguage";
    private static final String IS_GRPCNT_COLOR_ENABLED = "isGrpCntColorEnabled";
    private static final String IS_MISSCALLALERT_ENABLED = "isMissCallAlertEnabled";
    private static final String IS_IPAALERT_ENABLED = "isIpaAlertEnabled";
    private static final String IS_AVATAR_ENABLED = "isAvatarEnabled";
    private static final String IS_AUDIBLEALERT_ENABLED = "isAudibleAlertEnabled";
    private static final String IS_VIBRATEALERT_ENABLED = "isVibrateAlertEnabled";
    private static final String GET_ALERTREPEAT_MODE = "getAlertRepeatMode";
    private static final String IS_BLUETOOTH_ENABLED = "isBluetoothEnabled";
    /**
     * Setter actions such as this one use all-lowercase strings, while the matching query,
     * isHideOfflineContactEnabled, uses camel case. Both must be sent exactly as written.
     */
    private static final String SET_HIDE_OFFLINE_CONTACT = "hideofflinecontactenabled";
    private static final String IS_HIDE_OFFLINE_CONTACT_ENABLED = "isHideOfflineContactEnabled";
    private static final String SET_SPEAKER_ENABLE = "speakerenabled";
    private static final String SET_VOL_KEY_AS_PTT_BUTTON = "volkeyaspptkeyenabled";
    private static final String IS_SPEAKER_ENABLED = "isSpeakerEnabled";
    private static final String IS_Vol_KEY_AS_PTT_KEY_ENABLED = "isVolKeyAsPttKeyEnabled";
    private static final String IS_AUTOSTART_ENABLED = "isAutoStartEnabled";
    private static final String SET_DISPLAYNAME = "setDisplayName";
    private static final String GET_DISPLAYNAME = "getDisplayName";
    private static final String SAVE_SETTINGS = "saveSettings";
    private static final String GET_SPEED_DIAL_DATA = "getSpeedDialData";
    private static final String SET_DEFAULT_SPEED_DIAL = "setDefaultSpeedDial";
    private static final String GET_SETTINGS_DATA = "getSettingsData";
    private static final String GET_USAGE_INFO = "getUsageInfo";
    private static final String GET_MODIFIED_SETTINGS_DATA = "getModifiedSettingsData";
    private static final String UPDATE_TALK_GROUP = "updateTalkGroup";
    private static final String SET_CONTACT_SORT_TYPE = "contactsorttype";
    private static final String SET_HISTORY_SORT_TYPE = "historysorttype";
    private static final String SET_PRIVACYMODE = "privacymode";
    private static final String SET_USE_WIFI = "usewifienabled";
    private static final String SET_CALL_RECONNECT_TONE_ENABLED = "callreconnectenabled";
    private static final String IS_USE_WIFI_ENABLED = "isUseWiFiEnabled";
    private static final String SET_USE_WIFI_FROM_DIALOG = "setUseWiFiFromDialog";
    private static final String GET_CONTACT_SORT_TYPE = "getContactSortType";
    private static final String GET_PRIVACY_MODE = "getPrivacyMode";
    private static final String OPEN_UPGRADE_URL = "openUpgradeURL";
    private static final String SELF_MDN_TO_PLT = "selfMDNToPLT";
    private static final String SELECT_AVATAR_IMAGE_VIA = "selectAvatarImageVia";
    private static final String SEND_SETTING_UI_STAT = "sendSettingUIStat";
    private static final String SET_UNCONFIRMED_VIDEO_PULL = "unconfirmedVideoPull";
    private static final String SET_BATTERY_SAVER_ENABLED = "setDrxMode";
    private static final String SET_VIBRATE_CALL_ENABLED = "callVibrate";
    private static final String LOCK_SCREEN_STATE = "lockScreenAction";
    private static final String SET_BGC_CONFIRM_POPUP = "bgcdialogenabled";
    private static final String SET_VMF_ENABLED = "vmfsupportenabled";
    private static final String SET_PTT_KEY_CURRENT_ACTION = "setCurrentslotAction";
    private static final String ACCESSORY_COMPATIBILITY_MODE = "accessorycompatibility";
    private static final String GSM_CALL_PRIORITY = "callpriority";
    private static final String SET_PTT_BUTTON = "pttkeyuserassign";
    private static final String SET_AUDIO_PROFILE = "audioprofile";
    private static final String SET_RESTORESETTINGS = "restoreSettings";
    private static final String RESET_CLIENT_SPECIFIC_SETTING = "resetClientSpecificSettings";
    private static final String PLAY_BLE_DISCONNECT_TONE = "bltdiscoonect";
    /**
     * The two tone-play setters drop the set prefix and begin with a capital letter. Their
     * getters, getIpaTonePlayMode and getMcaTonePlayMode, keep the prefix.
     */
    private static final String SET_IPA_TONEPLAY_MODE = "IpaTonePlayMode";
    private static final String SET_MCA_TONEPLAY_MODE = "McaTonePlayMode";
    private static final String SET_BACKGROUND_CALL_MODE = "backgroundcallmode";
    private static final String SET_AUTO_ANSWER_VIDEO_CALL = "autoAnswerVideoCall";
    private static final String SET_IN_CALL_TONES = "setInCallTones";
    private static final String SET_NETWORK_TONES = "networkTones";
    private static final String SET_NETWORK_LOSS_TIMER = "networkTonesTimer";
    private static final String SET_SEARCH_BY = "setSearchBy";
    private static final String START_UI_TIMER = "startUITimer";
    private static final String STOP_UI_TIMER = "stopUITimer";
    private static final String SET_SPEED_DIAL_CODE = "speedDialData";
    private static final String SET_SCAN_TALKBACK = "scantalkback";
    private static final String SET_ENHANCE_LOUDNESS = "enhancedLoudness";
    private static final String GET_IN_CALL_TONE_VOLUME = "getInCallToneVolume";
    private static final String SET_AUDIO_INTERACTION_TYPE = "audioInteractionPTTVideo";
    private static final String GET_GCM_INFO = "getGCMInfo";
    private static final String SET_CALL_AUDIO_BAND = "callAudioBand";
    private static final String SET_CALL_AUDIO_CHANNEL = "callAudioChannel";
    private static final String SET_EMERGENCY_ALERT = "emergencyAlertTelUri";
    private static final String GET_NETWORK_TIME_STAMP = "getNetworkTimeStamp";
    private static final String CHNL_ANN_TYPE = "chnlAnnouncement";
    /**
     * Both OSM strings lead to a single branch in execute, which passes the action string itself
     * on to ConfigManager.getOSMDisplayType.
     */
    private static final String GET_OSM_ALERT_OPTION_MODE = "smAlertMode";
    private static final String GET_OSM_DISPLAY_TYPE = "smDisplayType";
    private static final String SET_DISCRETE_MDN = "discreteMdn";
    private static final String NAVIGATE_BACK_ON_LED = "navigateBackOnLED";
    private static final String HIDE_ENG_MENU = "hidingEngineeringMenu";
    private static final String SET_VMF_TONE_PLAY_MODE = "vmfToneMode";
    private static final String IS_WA_NOTIFICATION_ENABLED = "wirelessaccenabled";

    /*
     * Saves the lone worker configuration and updates the alarm time if it changed
     * @param accData - JSON settings parameters
     */
    private void setLoneWorkerConfig(JSONObject accData) {
        // A null object is skipped without logging, and the caller in execute still sends OK
        // afterwards.
        if (accData != null) {
            try {
                // The whole object is saved before any field is read. A missing key below
                // therefore still leaves the saved configuration in place and only skips the
                // alarm-time update.
                ConfigManager.getInstance().saveLoneWorkerConfig(accData);
                // getInt throws JSONException when the key is missing or not numeric. The catch at
                // the end of this method logs that exception, so it never reaches execute and
                // never turns the result into ERROR.
                int alarmTime = accData.getInt("noActivityAlarmTime");
                // only checks that the pre-alarm time is present
                accData.getInt("loanWorkerPreAlarmTime");
                // Only the inactivity alarm time is compared and pushed; this path never touches
                // the lone worker mode flag. Example: the holder has 30 and the incoming value is
                // 45, so the holder is set to 45. An incoming 30 leaves the holder untouched.
                if(alarmTime != DownloadWorker.PreAlarmWorkerHolder.getInstance().getInactivityAlarmTime()){
                    DownloadWorker.PreAlarmWorkerHolder.getInstance().setInactivityAlarmTime(alarmTime);
                }
            } catch (JSONException e) {
                AppLogger.log(TAG, "loneWorkerMode JSONException : " + e.getMessage());
            }
        }
    }

    /*
     * Saves the person down configuration and starts or stops the person down service
     * @param jObj - JSON settings parameters
     */
    private void setPersonDownConfig(JSONObject jObj) {
        // Reads the field that execute assigns. Calling this before any execute call would
        // dereference a null field, which the catch below would log.
        try {
            ccfSettingsDerivedAPIDelegator.setPersonDownConfig(jObj);
            // The service decision runs only after the new configuration has been passed to
            // ConfigManager, so getPersonDownMode is read after that call.
            startPersonDownService();
        } catch (Exception e) {
            AppLogger.log(TAG, "personDownMode JSONException : " + e.getMessage());
        }
    }

    /**
     * Matches the person down service to the current mode. When getPersonDownMode is true, the
     * service class supplied by ServiceLocator is started; otherwise it is stopped. Both calls use
     * the application context from AppContext. On Android, startService on a running service
     * delivers one more start request, and stopService on a stopped service does nothing, so this
     * can be called after every configuration change.
     */
    private void startPersonDownService() {
        if(ccfSettingsDerivedAPIDelegator.getPersonDownMode()){
            AppContext.getContext().startService(new Intent(AppContext.getContext(),ServiceLocator.getInstance().getPersonDownServiceClass()));
        } else {
            // Only getPersonDownMode decides this branch; the alert types named in the message are
            // not read here.
            AppLogger.log(TAG, "personDownMode and angleAlert , noMovementAlert , fallingAlert any one should be true");
            AppContext.getContext().stopService(new Intent(AppContext.getContext(),ServiceLocator.getInstance().getPersonDownServiceClass()));
        }

    }

    /*
	 * This is the "main" function. Every request are handled by this method
	 * 
	 * @param String actionFlag - determune perticular call
	 * 
	 * @param JSONArray args - parameter from JS
	 * 
	 * @return boolean - Plugin status
	 */
    @Override
    public boolean execute(final String actionFlag, final JSONArray args, final CallbackContext callbackContext) {
        // Reassigned on every call, so the helpers and branches below always use the instance
        // ConfigManager.getInstance() returns at that moment.
        ccfSettingsDerivedAPIDelegator = ConfigManager.getInstance();
        try {
            // Logging tolerates a null args array. Branches below that index args without a null
            // check throw NullPointerException instead, and the catch at the bottom turns that
            // into ERROR.
            if (args != null) {
                // The display-name call gets a distinct log prefix with the arguments in
                // parentheses. For example, args ["Unit 7"] logs Tag-NAME:(["Unit 7"]).
                if (actionFlag.equals(SET_DISPLAYNAME)) {
                    AppLogger.log(TAG, "SettingsMgrPlugin UI -> Platform JSON = Tag-NAME:" + "(" + args.toString() + ")");
                } else {
                    AppLogger.log(TAG, "SettingsMgrPlugin UI -> Platform JSON = " + args.toString());
                }
            }

            // Expects args[0] to be a JSON object of settings. getJSONObject throws when index 0
            // is absent or not an object, which ends in ERROR through the catch. On success, the
            // whole incoming args array is echoed back to JavaScript through success.
            if (actionFlag.equals(SAVE_SETTINGS)) {
                if (args.getJSONObject(0) != null) {
                    JSONObject accData = args.getJSONObject(0);
                    ccfSettingsDerivedAPIDelegator.saveSettings(accData);
                }
                callbackContext.success(args);
            } else if (actionFlag.equals(SET_DISPLAYNAME)) {
                // When args is null, nothing is sent here and control drops to the ERROR after the
                // chain. The same holds for every branch whose return sits inside an args check.
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_DISPLAYNAME Plugin");
                    AppLogger.log(TAG, "SET_DISPLAYNAME Plugin");
                    String displayName = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.setDisplayName(displayName);
                    // Sends OK without any payload, unlike the sort-type and privacy setters,
                    // which echo their string.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            }else if (actionFlag.equals(GET_NETWORK_TIME_STAMP)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_NETWORK_TIME_STAMP Plugin");
                    AppLogger.log(TAG, "GET_NETWORK_TIME_STAMP Plugin");
                    JSONArray resArray = new JSONArray();
                    // The timestamp array comes entirely from ConfigManager. A null result is
                    // reported through callbackContext.error with an empty message.
                    resArray = ccfSettingsDerivedAPIDelegator.getNetworkTimeStamp();
                    if (resArray != null) {
                        callbackContext.success(resArray);
                    } else {
                        callbackContext.error("");
                    }
                }
                // Returns true even when args is null and nothing was sent, unlike the setters
                // that return inside their args check.
                return true;
            } else if (actionFlag.equals(START_UI_TIMER)) {
                // Expects args[0] to be an object such as {"value": 20, "id": 3}; both keys are
                // required ints, and a missing one throws into the catch.
                JSONObject timerArgs = args.getJSONObject(0);
                int timerValue = timerArgs.getInt("value");
                int timerId = timerArgs.getInt("id");

                AppLogger.log(TAG, "timerId is: " + timerId + " timerValue is: " + timerValue);
                // The id is compared with each IntentKeys timer id in order, and the first match
                // wins. Known ids go to the matching TimerManager setter; any other id goes, with
                // its value, to ConfigManager.setUiTimer. Example: {value: 20, id:
                // getHeartbeatTimerId()} calls setHeartbeatTimer(20), and ConfigManager receives
                // nothing.
                if(timerId == IntentKeys.getDefaultTimerId()) {
                    AppContext.getTimerManager().setDefaultTimer(timerValue);
                } else if(timerId == IntentKeys.getRecoveryTimerId()) {
                    AppContext.getTimerManager().setRecoveryTimer(timerValue);
                } else if(timerId == IntentKeys.getHeartbeatTimerId()) {
                    AppContext.getTimerManager().setHeartbeatTimer(timerValue);
                } else if(timerId == IntentKeys.getStatusTimerId()) {
                    AppContext.getTimerManager().setStatusTimer(timerValue);
                } else if(timerId == IntentKeys.getKeepAliveTimerId()) {
                    AppContext.getTimerManager().setKeepAliveTimer(timerValue);
                } else if(timerId == IntentKeys.getEmergencyTimerId()) {
                     AppContext.getTimerManager().setEmergencyTimer(timerValue);
                } else if(timerId == IntentKeys.getLocationRetryTimerId()) {
                    AppContext.getTimerManager().setLocationRetryTimer(timerValue);
                } else if(timerId == IntentKeys.getPresenceTimerId()) {
                    AppContext.getTimerManager().setPresenceTimer(timerValue);
                } else {
                    ccfSettingsDerivedAPIDelegator.setUiTimer(timerValue,timerId);
                }
                // No callback result is sent from this branch, whichever timer was set.
                return true;
            } else if (actionFlag.equals(STOP_UI_TIMER)){
                // Here args[0] is the bare timer id, not an object as in startUITimer.
                int timerId = args.getInt(0);

                // Only three ids also reset a TimerManager timer here, fewer than the eight that
                // startUITimer routes to TimerManager.
                if(timerId == IntentKeys.getEmergencyTimerId()) {
                    AppLogger.log(TAG, "resetting the emergency timer on STOP_UI_TIMER");
                    AppContext.getTimerManager().resetEmergencyTimer();
                } else if(timerId == IntentKeys.getLocationRetryTimerId()) {
                    AppLogger.log(TAG, "resetting the location subscribe retry timer");
                    AppContext.getTimerManager().resetLocationRetryTimer();
                } else if(timerId == IntentKeys.getPresenceTimerId()) {
                    AppContext.getTimerManager().resetPresenceTimer();
                }

                // stopTimer runs for every id, including the three reset above, so ConfigManager
                // is told of each stop whatever the timer. As with startUITimer, no callback
                // result is sent.
                ccfSettingsDerivedAPIDelegator.stopTimer(timerId);
                return true;
            } else if (actionFlag.equals(SET_RESTORESETTINGS)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_RESTORESETTINGS Plugin");
                AppLogger.log(TAG, "SET_RESTORESETTINGS Plugin");
                // The screen policy is reset before restoreSettings runs, and it stays reset even
                // when restoreSettings returns false.
                ScreenPolicy.getInstance().resetScreenPolicy();
                // The boolean is sent as the payload in both outcomes, so JavaScript gets true
                // with OK or false with ERROR.
                boolean flag = ccfSettingsDerivedAPIDelegator.restoreSettings();
                if (flag) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, flag));
                    return false;
                }
            } else if (actionFlag.equals(SET_SPEAKER_ENABLE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_SPEAKER_ENABLE Plugin");
                    AppLogger.log(TAG, "SET_SPEAKER Plugin");
                    // org.json getBoolean accepts a JSON boolean or the strings true and false in
                    // any case, and throws JSONException for anything else.
                    boolean flag = args.getBoolean(0);
                    ccfSettingsDerivedAPIDelegator.setSpeakerEnabled(flag);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_VOL_KEY_AS_PTT_BUTTON)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_VOL_KEY_AS_PTT_BUTTON Plugin");
                    AppLogger.log(TAG, "SET_VOL_KEY_AS_PTT_BUTTON Plugin");
                    boolean flag = args.getBoolean(0);
                    ccfSettingsDerivedAPIDelegator.setVolKeyAsPttKeyEnabled(flag);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(IS_BLUETOOTH_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_BLUETOOTH_ENABLED Plugin");
                AppLogger.log(TAG, "IS_BLUETOOTH_ENABLED Plugin");
                // Query branches like this one read no arguments. They send the current value as
                // the OK payload and return true.
                boolean flag = ccfSettingsDerivedAPIDelegator.isBTEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_VIBRATEALERT_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_VIBRATEALERT_ENABLED Plugin");
                AppLogger.log(TAG, "IS_VIBRATEALERT_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isVibrateEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_AUDIBLEALERT_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_AUDIBLEALERT_ENABLED Plugin");
                AppLogger.log(TAG, "IS_AUDIBLEALERT_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isAudioAlertEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(GET_ALERTREPEAT_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_ALERTREPEAT_MODE Plugin");
                AppLogger.log(TAG, "GET_ALERTREPEAT_MODE Plugin");
                // The mode is sent as a bare int, exactly as ConfigManager returns it.
                int flagId = ccfSettingsDerivedAPIDelegator.getAlertRepeatMode();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;
            } else if (actionFlag.equals(IS_IPAALERT_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_IPAALERT_ENABLED Plugin");
                AppLogger.log(TAG, "IS_IPAALERT_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isIPANotificationEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_MISSCALLALERT_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_MISSCALLALERT_ENABLED Plugin");
                AppLogger.log(TAG, "IS_MISSCALLALERT_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isMissedCallNotificationEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_AVATAR_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_AVATAR_ENABLED Plugin");
                AppLogger.log(TAG, "IS_AVATAR_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isAvatarEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_GRPCNT_COLOR_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_GRPCNT_COLOR_ENABLED Plugin");
                AppLogger.log(TAG, "IS_GRPCNT_COLOR_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isColorEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(GET_DISPLAYNAME)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_DISPLAYNAME Plugin");
                AppLogger.log(TAG, "GET_DISPLAYNAME Plugin");
                String displayName = ccfSettingsDerivedAPIDelegator.getDisplayName();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, displayName));
                return true;
            } else if (actionFlag.equals(IS_AUTOSTART_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_AUTOSTART_ENABLED Plugin");
                AppLogger.log(TAG, "IS_AUTOSTART_ENABLED Plugin");
                // Reads SettingsManager directly rather than ConfigManager. setHistorySortType,
                // getMcaTonePlayMode and getBwcSelection do the same.
                boolean autostart =SettingsManager.getInstance().isAutoStartEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, autostart));
                return true;
            } else if (actionFlag.equals(IS_SPEAKER_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_SPEAKER_ENABLED Plugin");
                AppLogger.log(TAG, "IS_SPEAKER_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isSpeakerEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(IS_Vol_KEY_AS_PTT_KEY_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_Vol_KEY_AS_PTT_KEY_ENABLED Plugin");
                AppLogger.log(TAG, "IS_Vol_KEY_AS_PTT_KEY_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isVolKeyAsPttKeyEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(GET_SETTINGS_DATA)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_SETTINGS_DATA Plugin");
                AppLogger.log(TAG, "GET_SETTINGS_DATA Plugin");
                // A null array sends ERROR with an empty string and returns false.
                JSONArray array = ccfSettingsDerivedAPIDelegator.getSettingsData();
                AppLogger.log(TAG, "array : " + array);
                if (array != null) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, array));
                    // sendPublicSafetyConfigMode runs only on the non-null path and only after the
                    // settings array has been handed to the callback.
                    ccfSettingsDerivedAPIDelegator.sendPublicSafetyConfigMode();
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
                    return false;
                }
            } else if (actionFlag.equals(GET_USAGE_INFO)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_USAGE_INFO Plugin");
                AppLogger.log(TAG, "GET_USAGE_INFO Plugin");
                // Same contract as getSettingsData, but with no follow-up call after the result.
                JSONArray array = ccfSettingsDerivedAPIDelegator.getUsageInfo();
                AppLogger.log(TAG, "array : " + array);
                if (array != null) {
                    AppLogger.log(TAG, "getUsageInfo data NOT NULL.");
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, array));
                    return true;
                } else {
                    AppLogger.log(TAG, "getUsageInfo data is NULL, sending error.");
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
                    return false;
                }
            } else if (actionFlag.equals(SET_CONTACT_SORT_TYPE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CONTACT_SORT_TYPE Plugin");
                    AppLogger.log(TAG, "SET_CONTACT_SORT_TYPE Plugin");
                    // The sort type is received as a string and echoed back unchanged as the OK
                    // payload, while getContactSortType reports it as an int.
                    String sortType = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.setContactSortType(sortType);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(SET_HISTORY_SORT_TYPE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_HISTORY_SORT_TYPE Plugin");
                    AppLogger.log(TAG, "SET_HISTORY_SORT_TYPE Plugin");
                    // Unlike the contact sort type, the history sort type goes straight to
                    // SettingsManager, and no history getter exists in this class.
                    SettingsManager.getInstance().setHistorySortType(args.getString(0));
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(SET_HIDE_OFFLINE_CONTACT)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_HIDE_OFFLINE_CONTACT Plugin");
                    AppLogger.log(TAG, "SET_HIDE_OFFLINE_CONTACT Plugin");
                    boolean isHideOfflineContact = args.getBoolean(0);
                    ccfSettingsDerivedAPIDelegator.setHideOfflineContactEnabled(isHideOfflineContact);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(GET_CONTACT_SORT_TYPE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_CONTACT_SORT_TYPE Plugin");
                AppLogger.log(TAG, "GET_CONTACT_SORT_TYPE Plugin");
                int flagId = ccfSettingsDerivedAPIDelegator.getContactSortType();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;
            } else if (actionFlag.equals(IS_HIDE_OFFLINE_CONTACT_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_HIDE_OFFLINE_CONTACT_ENABLED Plugin");
                AppLogger.log(TAG, "IS_HIDE_OFFLINE_CONTACT_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isHideOfflineContactEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;
            } else if (actionFlag.equals(SHOW_TUTORIAL)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SHOW_TUTORIAL Plugin");
                AppLogger.log(TAG, "SHOW_TUTORIAL Plugin");
                if (args != null) {
                    // Expects a nested shape: args[0] is an array whose first element is an object
                    // holding tutorialLink, for example [[{"tutorialLink": "..."}]].
                    String tutorialUrl = args.getJSONArray(0).getJSONObject(0).getString("tutorialLink");
                    ccfSettingsDerivedAPIDelegator.showTutorialScreen(tutorialUrl);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_PRIVACYMODE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_PRIVACYMODE Plugin");
                    AppLogger.log(TAG, "SET_PRIVACYMODE Plugin");
                    // Received as a string and echoed back, while getPrivacyMode below reports it
                    // as an int.
                    String privacyMode = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.setPrivacyMode(privacyMode);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(GET_PRIVACY_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_PRIVACY_MODE Plugin");
                AppLogger.log(TAG, "GET_PRIVACY_MODE Plugin");
                int flagId = ccfSettingsDerivedAPIDelegator.getPrivacyMode();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;

            } else if (actionFlag.equals(SET_USE_WIFI)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_USE_WIFI Plugin");
                    boolean useWiFi = args.getBoolean(0);
                    AppLogger.log(TAG, "-----SET_USEWIFI Plugin" + useWiFi);
                    // setUseWiFiFromDialog below is a separate setter with the same argument
                    // shape, one boolean at args[0], but it calls setUseWifiFromDialog instead.
                    ccfSettingsDerivedAPIDelegator.setUseWifiPref(useWiFi);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(IS_USE_WIFI_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_USE_WIFI_ENABLED Plugin");
                AppLogger.log(TAG, "-------------IS_USE_WIFI_ENABLED Plugin");
                boolean flag = ccfSettingsDerivedAPIDelegator.isUseWiFiEnabled();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                return true;

            } else if (actionFlag.equals(SET_USE_WIFI_FROM_DIALOG)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_USE_WIFI_FROM_DIALOG Plugin");
                    boolean useWiFiFromDialog = args.getBoolean(0);
                    AppLogger.log(TAG, "----------SET_USE_WIFI_FROM_DIALOG Plugin =" + useWiFiFromDialog);
                    ccfSettingsDerivedAPIDelegator.setUseWifiFromDialog(useWiFiFromDialog);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_CALL_RECONNECT_TONE_ENABLED)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CALL_RECONNECT_TONE_ENABLED Plugin");
                    AppLogger.log(TAG, "-----------SET_CALL_RECONNECT_TONE_ENABLED----------");
                    boolean isReconnectToneEnable = args.getBoolean(0);
                    // ConfigManager returns a success flag. Only true sends OK and returns; false
                    // sends nothing here and reaches the ERROR after the chain.
                    boolean flag = ccfSettingsDerivedAPIDelegator.setCallReconnectToneEnable(isReconnectToneEnable);
                    if(flag) {
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                        return true;
                    }
                }
            } else if (actionFlag.equals(UPDATE_TALK_GROUP)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED UPDATE_TALK_GROUP Plugin");
                    AppLogger.log(TAG, "-----------UPDATE_TALK_GROUP----------" + args.toString());
                    // Same nested shape as showTutorial: the talk group object is the first
                    // element of the array at args[0].
                    JSONObject talkgrpArgs = args.getJSONArray(0).getJSONObject(0);
                    ccfSettingsDerivedAPIDelegator.updateTalkGroup(talkgrpArgs);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SELECT_AVATAR_IMAGE_VIA)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SELECT_AVATAR_IMAGE_VIA Plugin");
                    // An int code at args[0] passed unchanged to selectAvatarImageFrom.
                    int selectBy = args.getInt(0);
                    ccfSettingsDerivedAPIDelegator.selectAvatarImageFrom(selectBy);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(CLEAR_TEMP_AVATAR)){
                if(args != null){
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED CLEAR_TEMP_AVATAR Plugin");
                    String fileName = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.clearTempAvatar(fileName);
                }
                // OK is sent even when args is null and nothing was cleared.
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(GET_NATIVE_CONTACT_AVATAR)) {
                if(args != null){
                    // ContactPhotoHelper first saves the contact photo from the string in args[0].
                    // The name it returns, not the original argument, is what ConfigManager
                    // receives.
                    String currentName = ContactPhotoHelper.getInstance().saveContactPhoto(args.getString(0));
                    ccfSettingsDerivedAPIDelegator.getNativeContactAvatar(currentName);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_BATTERY_SAVER_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED BATTERY_SAVER Plugin");
                // Reads args without a null check, so a null args array throws here and ends in
                // the catch.
                boolean state = args.getBoolean(0);
                boolean status = ccfSettingsDerivedAPIDelegator.setBatterySaverOn(state);
                if(status){
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            } else if (actionFlag.equals(SET_VIBRATE_CALL_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED VIBRATE_CALL Plugin");
                boolean state = args.getBoolean(0);
                // Only a true status sends OK and returns; false reaches the ERROR after the
                // chain. The popup and VMF setters below follow the same pattern.
                boolean status = ccfSettingsDerivedAPIDelegator.setVibrateCallOn(state);
                if(status){
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(LOCK_SCREEN_STATE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED LOCK_SCREEN_STATE Plugin");
                boolean state = args.getBoolean(0);
                ccfSettingsDerivedAPIDelegator.setLockScreenState(state);
                // OK is sent without any check of what setLockScreenState did.
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SEND_SETTING_UI_STAT)) {
                // With the UI statistics flag off, nothing is sent here and execution reaches the
                // ERROR after the chain.
                if(FeatureFlags.isUiStatEnabled()) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SEND_SETTING_UI_STAT Plugin");
                    // args[0] must itself be an array, and it is forwarded whole.
                    JSONArray array = args.getJSONArray(0);
                    ccfSettingsDerivedAPIDelegator.sendSettingsInfo(array);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_BGC_CONFIRM_POPUP)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED BGC_CONFIRM Plugin");
                boolean state = args.getBoolean(0);
                boolean status = ccfSettingsDerivedAPIDelegator.setBGCConfirmPopup(state);
                if(status){
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_VMF_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED VMF_ENABLED Plugin");
                boolean state = args.getBoolean(0);
                boolean status = ccfSettingsDerivedAPIDelegator.setVMFConfirmPopup(state);
                if(status){
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SET_PTT_KEY_CURRENT_ACTION)) {
                JSONArray array = args;
                // args[0] is an object whose selectedAction and uri strings are both required. The
                // branch returns true whether or not the status was true, so a false status leaves
                // JavaScript with no result.
                String keyAction = array.getJSONObject(0).getString("selectedAction");
                String config = array.getJSONObject(0).getString("uri");
                boolean status = ccfSettingsDerivedAPIDelegator.setPTTKeyCurrentAction(keyAction,config);
                if(status){
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
                return true;
            } else if (actionFlag.equals(ACCESSORY_COMPATIBILITY_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED ACCESSORY_COMPATIBILITY_MODE Plugin");
                String accComModeArray = args.getString(0);
                // The raw string at args[0] is stored and echoed back unchanged; nothing is parsed
                // here.
                ccfSettingsDerivedAPIDelegator.setAccessoryCompatibilityMode(accComModeArray);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if (actionFlag.equals(GSM_CALL_PRIORITY)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GSM_CALL_PRIORITY Plugin");
                String priority = args.getString(0);
                ccfSettingsDerivedAPIDelegator.setGsmCallAsPriority(priority);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if (actionFlag.equals(SET_PTT_BUTTON)) {
                String pttKey = args.getString(0);
                // The key string is forwarded and echoed unchanged. This branch logs no UI event,
                // unlike its neighbours.
                ccfSettingsDerivedAPIDelegator.setPTTKey(pttKey);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if (actionFlag.equals(SET_AUDIO_PROFILE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_AUDIO_PROFILE Plugin");
                String audioProfile = args.getString(0);
                ccfSettingsDerivedAPIDelegator.setAudioProfile(audioProfile);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if (actionFlag.equals(PLAY_BLE_DISCONNECT_TONE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED BLE_DISCONNECT_STATE Plugin");
                boolean state = args.getBoolean(0);
                // OK is sent without any check of a return value from setBleTonePlayState.
                ccfSettingsDerivedAPIDelegator.setBleTonePlayState(state);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(GET_SPEED_DIAL_DATA)) {
                // Returns true without sending any plugin result from this branch.
                ccfSettingsDerivedAPIDelegator.getSpeedDialData();
                return true;
            } else if (actionFlag.equals(SET_DEFAULT_SPEED_DIAL)) {
                String speedDialString = args.getString(0);
                // Expects a plain string at args[0], not the array form that speedDialData uses.
                ccfSettingsDerivedAPIDelegator.setDefaultSpeedial(speedDialString);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(OPEN_UPGRADE_URL)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED OPEN_UPGRADE_URL Plugin");
                AppLogger.log(TAG, "OPEN_UPGRADE_URL Plugin");
                if (args != null) {
                    // Nested shape [[{"downloadUrl": "..."}]], the same as showTutorial.
                    String downloadUrl = args.getJSONArray(0).getJSONObject(0).getString("downloadUrl");
                    ccfSettingsDerivedAPIDelegator.upgradeRequest(downloadUrl);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(SELF_MDN_TO_PLT)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SELF_MDN_TO_PLT Plugin");
                AppLogger.log(TAG, "GET_SELF_MDN Plugin");
                if (args != null) {
                    // getString throws when args[0] lacks selfmdn, which sends ERROR through the
                    // catch instead of OK.
                    args.getJSONObject(0).getString("selfmdn");
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
                // Returns true even when args is null, in which case no result is sent.
                return true;
            } else if (actionFlag.equals(SET_IPA_TONEPLAY_MODE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IPA_TONEPLAY_MODE Plugin");
                    AppLogger.log(TAG, "IPA_TONEPLAY_MODE Plugin");
                    String tonemode = args.getString(0);
                    // The tone mode is sent as a string and echoed back, while getIpaTonePlayMode
                    // reports it as an int. The MCA pair below works the same way.
                    ccfSettingsDerivedAPIDelegator.setIpaTonePlayMode(tonemode);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(GET_IPA_TONEPLAY_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_IPA_TONEPLAY_MODE Plugin");
                AppLogger.log(TAG, "GET_IPA_TONEPLAY_MODE Plugin");
                int flagId = ccfSettingsDerivedAPIDelegator.getIpaTonePlayMode();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;
            } else if (actionFlag.equals(SET_MCA_TONEPLAY_MODE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_MCA_TONEPLAY_MODE Plugin");
                    AppLogger.log(TAG, "SET_MCA_TONEPLAY_MODE Plugin");
                    String tonemode = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.setMcaTonePlayMode(tonemode);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(GET_MCA_TONEPLAY_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_MCA_TONEPLAY_MODE Plugin");
                AppLogger.log(TAG, "GET_MCA_TONEPLAY_MODE Plugin");
                int flagId = SettingsManager.getInstance().getMcaTonePlayMode();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;
            } else if (actionFlag.equals(GET_BWC_SELECTION)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_BWC_SELECTION Plugin");
                AppLogger.log(TAG, "GET_BWC_SELECTION Plugin");
                int flagId = SettingsManager.getInstance().getBwcSelection();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flagId));
                return true;
            } else if (actionFlag.equals(SET_CURRENT_LANGUAGE)) {
                if (args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CURRENT_LANGUAGE Plugin");
                    AppLogger.log(TAG, "SET_CURRENT_LANGUAGE Plugin");
                    String langCode = args.getString(0);
                    ccfSettingsDerivedAPIDelegator.setCurrentLanguage(langCode);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    // The UI refresh is requested only after OK has been sent, so the echo reaches
                    // the callback before refresh is called.
                    UiRefresher.getInstance().refresh();
                    return true;
                }
            } else if (actionFlag.equals(SET_BACKGROUND_CALL_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_BACKGROUND_CALL_MODE Plugin");
                // When the startup feature flag is off, the value is ignored but OK is still sent,
                // so the result does not show whether the setting was applied.
                if (FeatureFlags.isStartupEnabled()) {
                    if (args != null) {
                        AppLogger.log(TAG, "SET_BACKGROUND_CALL_MODE Plugin");
                        boolean flag = args.getBoolean(0);
                        ccfSettingsDerivedAPIDelegator.setBackgroundCallMode(flag);
                    }
                }else{
                    AppLogger.log(TAG, "BACKGROUND_CALL_MODE not supported");
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(GET_GCM_INFO)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_GCM_INFO Plugin");
                boolean status = ccfSettingsDerivedAPIDelegator.getGCMInfo();
                if (status) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            } else if (actionFlag.equals(RESET_CLIENT_SPECIFIC_SETTING)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED RESET_CLIENT_SPECIFIC_SETTING Plugin");
                AppLogger.log(TAG, "RESET_CLIENT_SPECIFIC_SETTING Plugin");
                // Same shape as restoreSettings: the boolean result is the payload for both OK and
                // ERROR.
                boolean responce = ccfSettingsDerivedAPIDelegator.resetClientSpecificSettings();
                if(responce) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, responce));
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, responce));
                    return false;
                }
            } else if (actionFlag.equals(SET_IN_CALL_TONES)) {
                if(args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_IN_CALL_TONES Plugin");
                    // args[0] is an object with a callToneType string and a boolean value. The
                    // whole object is echoed back as the OK payload.
                    JSONObject ictAsObj = args.getJSONObject(0);
                    String toneType = ictAsObj.getString("callToneType");
                    boolean isEnabled = ictAsObj.getBoolean("value");
                    ccfSettingsDerivedAPIDelegator.setInCallTonesSettings(toneType, isEnabled);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getJSONObject(0)));
                    return true;
                }
            } else if (actionFlag.equals(SET_NETWORK_TONES)) {
                if(args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_NETWORK_TONES Plugin" + "---"+args.getString(0));
                    String ntToneType = args.getString(0);
                    // The network-tone and network-loss-timer setters both receive the constant
                    // false as their second argument from this class.
                    ccfSettingsDerivedAPIDelegator.setNetworkTones(ntToneType, false);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(SET_NETWORK_LOSS_TIMER)) {
                if(args != null) {
                    AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_NETWORK_LOSS_TIMER Plugin");
                    String ntLossTimerVal = args.getString(0);
                    // The timer value stays a string here and is passed unparsed.
                    ccfSettingsDerivedAPIDelegator.setNetworkLossTimer(ntLossTimerVal, false);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                    return true;
                }
            } else if (actionFlag.equals(SET_SEARCH_BY)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_SEARCH_BY Plugin");
                AppLogger.log(TAG, "SET_SEARCH_BY Plugin");
                String selectedOption = args.getString(0);
                // Unlike most setters in this chain, the result chooses between OK and ERROR, and
                // each carries the boolean as its payload.
                boolean flag = ccfSettingsDerivedAPIDelegator.setSearchBy(selectedOption);
                if (flag) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, flag));
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, flag));
                    return false;
                }
            } else if (actionFlag.equals(SET_SPEED_DIAL_CODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_SPEED_DIAL_CODE Plugin");
                if (args != null) {
                    // args[0] must be an array. OK is sent even when args is null and nothing was
                    // stored.
                    JSONArray speedDialData = args.getJSONArray(0);
                    ccfSettingsDerivedAPIDelegator.setSpeedDailCode(speedDialData);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_ENHANCE_LOUDNESS)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_ENHANCE_LOUDNESS Plugin");
                // Applies only when args is present and GeneralUtilAccessor.isSecureMode() returns
                // true; otherwise the request is dropped but OK is still sent. args[0] must be an
                // object with int keys fromScreen and value.
                if (args != null && GeneralUtilAccessor.isSecureMode()) {
                    int fromScreen = args.getJSONObject(0).getInt("fromScreen");
                    int LNAValue = args.getJSONObject(0).getInt("value");
                    ccfSettingsDerivedAPIDelegator.setAudioEnhanceMode(fromScreen,LNAValue);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_SCAN_TALKBACK)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_SCAN_TALKBACK Plugin");
                if (args != null) {
                    AppLogger.log(TAG, "SET_SCAN_TALKBACK Plugin");
                    boolean flag = args.getBoolean(0);
                    ccfSettingsDerivedAPIDelegator.setScanTalkBackMode(flag);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_CALL_AUDIO_BAND)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CALL_AUDIO_BAND Plugin");
                String audioBandType = args.getString(0);
                AppLogger.log(TAG, "----------SET_CALL_AUDIO_BAND ="+ audioBandType);
                // The band is stored first, then setPreferredAudioInfo runs, so that call comes
                // after the new band was passed. The channel branch below keeps the same order.
                ccfSettingsDerivedAPIDelegator.setCallAudioBand(audioBandType);
                ccfSettingsDerivedAPIDelegator.setPreferredAudioInfo();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,args.getString(0)));
                return true;
            } else if (actionFlag.equals(SET_EMERGENCY_ALERT)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_EMERGENCY_ALERT Plugin");
                if(args != null) {
                    JSONArray emergencyAlert = args.getJSONArray(0);
                    ccfSettingsDerivedAPIDelegator.setEmergencyAlert(emergencyAlert);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_CALL_AUDIO_CHANNEL)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CALL_AUDIO_CHANNEL Plugin");
                String audioChType = args.getString(0);
                AppLogger.log(TAG, "----------SET_CALL_AUDIO_CHANNEL ="+ audioChType);
                ccfSettingsDerivedAPIDelegator.setCallAudioChannel(audioChType);
                ccfSettingsDerivedAPIDelegator.setPreferredAudioInfo();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,args.getString(0)));
                return true;
            } else if (actionFlag.equals(CHNL_ANN_TYPE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED CHNL_ANN_TYPE Plugin");
                String chnlAnnType = args.getString(0);
                AppLogger.log(TAG, "----------CHNL_ANN_TYPE ="+ chnlAnnType);
                // The announcement type string is forwarded and echoed unchanged.
                ccfSettingsDerivedAPIDelegator.setAnnouncementType(chnlAnnType);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,args.getString(0)));
                return true;
            } else if (actionFlag.equals(GET_OSM_DISPLAY_TYPE) || actionFlag.equals(GET_OSM_ALERT_OPTION_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED " + actionFlag + " Plugin");
                // The action string chooses which value ConfigManager looks up. A return of -1
                // maps to ERROR and anything else to OK, and the number itself is never sent to
                // JavaScript. Example: smAlertMode returning 2 sends OK with no payload.
                int osmDisplayType = ccfSettingsDerivedAPIDelegator.getOSMDisplayType(actionFlag);
                if (osmDisplayType != -1) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                }
                return true;
            } else if (actionFlag.equals(SET_DISCRETE_MDN)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_DISCRETE_MDN Plugin");
                String discreteMdnEnabled = args.getString(0);
                AppLogger.log(TAG, "----------SET_DISCRETE_MDN ="+ discreteMdnEnabled);
                // The string at args[0] is passed as is, even though its local name suggests a
                // flag.
                ccfSettingsDerivedAPIDelegator.setDiscreteMDN(discreteMdnEnabled);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,args.getString(0)));
                return true;
            } else if (actionFlag.equals(NAVIGATE_BACK_ON_LED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, " called navigateBackOnLED Plugin");
                // Calls ConfigManager.getInstance() directly; at this point it gives the same
                // instance as the field assigned at the top of execute.
                ConfigManager.getInstance().navigateBackOnLED();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_UNCONFIRMED_VIDEO_PULL)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_UNCONFIRMED_VIDEO_PULL Plugin");
                boolean isUnconfirmed = args.getBoolean(0);
                ccfSettingsDerivedAPIDelegator.setUnconfirmedVideoPull(isUnconfirmed);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if (actionFlag.equals(HIDE_ENG_MENU)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED HIDE_ENG_MENU Plugin");
                ccfSettingsDerivedAPIDelegator.hideEngineeringMenu();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(GET_MODIFIED_SETTINGS_DATA)) {
                // Sends no result and does not return, so this branch ends at the ERROR after the
                // chain.
                ccfSettingsDerivedAPIDelegator.getModifiedSettingsData();
            } else if (actionFlag.equals(SET_AUTO_ANSWER_VIDEO_CALL)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_AUTO_ANSWER_VIDEO_CALL Plugin");
                boolean isAutoAnswer = args.getBoolean(0);
                // Reads args without a null check; a null args array ends in the catch.
                ccfSettingsDerivedAPIDelegator.setPtxAutoAnswerVideoEnabled(isAutoAnswer);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(SET_AUDIO_INTERACTION_TYPE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_AUDIO_INTERACTION_TYPE Plugin");
                // args[0] is read as an int for the call and echoed back as a string through
                // getString.
                int selectedPriority = args.getInt(0);
                ccfSettingsDerivedAPIDelegator.setDualAudioModeForSameTalker(selectedPriority);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;
            } else if(actionFlag.equals(SET_LONE_WORKER_CONFIG)) {
                AppLogger.log(TAG, " SET_LONE_WORKER_CONFIG Plugin");
                if (args != null) {
                    // Requires both noActivityAlarmTime and loneWorkerMode. The configuration is
                    // saved before they are read, so a missing key still leaves the save in place
                    // but sends ERROR through the catch.
                    JSONObject accData = args.getJSONObject(0);
                    if(accData!=null) {
                        ConfigManager.getInstance().saveLoneWorkerConfig(accData);
                        int alarmTime = accData.getInt("noActivityAlarmTime");
                        boolean isLoneWorkermode = accData.getBoolean("loneWorkerMode");
                        // Both values are pushed together when either one differs. Example: the
                        // holder has alarm time 30 and the stored mode is true; an incoming 30
                        // with false is a mode mismatch, so the alarm time is set to 30 again and
                        // the mode to false. When neither differs, neither setter is called.
                        if (alarmTime != DownloadWorker.PreAlarmWorkerHolder.getInstance().getInactivityAlarmTime() || ccfSettingsDerivedAPIDelegator.getLoanWorkerMode() != isLoneWorkermode) {
                            DownloadWorker.PreAlarmWorkerHolder.getInstance().setInactivityAlarmTime(alarmTime);
                            ccfSettingsDerivedAPIDelegator.setLoanWorkerMode(isLoneWorkermode);
                        }
                    }
                    // OK is sent even when args[0] was not an object that passed the null check,
                    // as long as nothing threw.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if(actionFlag.equals(SET_PUBLIC_SAFETY_CONFIG)) {
                AppLogger.log(TAG, " SET_PUBLIC_SAFETY_CONFIG Plugin");
                if (args != null) {
                    JSONObject accData = args.getJSONObject(0);
                    // A type of 0 routes data to the person down helper; any other int goes to the
                    // lone worker helper. Without a type key nothing is applied, yet OK is sent. A
                    // missing data object throws here, before either helper runs, and ends as
                    // ERROR; errors inside the helpers are caught there and still end with OK.
                    if(accData.has("type")) {
                        if(accData.getInt("type")  == 0) {
                            setPersonDownConfig(accData.getJSONObject("data"));
                        } else {
                            setLoneWorkerConfig(accData.getJSONObject("data"));
                        }
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if(actionFlag.equals(SET_PUBLIC_SAFETY_MODE)) {
                AppLogger.log(TAG, " SET_PUBLIC_SAFETY_MODE Plugin");
                if (args != null) {
                    JSONObject accData = args.getJSONObject(0);
                    // No has check guards type here, so a missing type throws and sends ERROR. A
                    // type of 0 sets person down mode and any other value sets lone worker mode.
                    // Unlike setPublicSafetyConfig, this branch never starts or stops the person
                    // down service.
                    if(accData.getInt("type")  == 0) {
                        ccfSettingsDerivedAPIDelegator.setPersonDownMode(accData.getBoolean("data"));
                    } else {
                        ccfSettingsDerivedAPIDelegator.setLoanWorkerMode(accData.getBoolean("data"));
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (actionFlag.equals(GET_IN_CALL_TONE_VOLUME)){
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED GET_IN_CALL_TONE_VOLUME Plugin");
                int ictLevel = ccfSettingsDerivedAPIDelegator.getInCalToneVolume();
                JSONArray ictJArray  = new JSONArray();
                // Wraps the single level in a one-element array of objects. For example, level 4
                // becomes [{"ictVolumeLevel":4}].
                ictJArray.put(new JSONObject().put("ictVolumeLevel", ictLevel));
                AppLogger.log(TAG, "GET_IN_CALL_TONE_VOLUME Plugin"+"--VALUE--"+ictJArray);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, ictJArray));
                return true;
            } else if (actionFlag.equals(SET_VMF_TONE_PLAY_MODE)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_VMF_TONE_PLAY_MODE Plugin");
                boolean isVMFTonePlay = args.getBoolean(0);
                AppLogger.log(TAG, "-----SET_VMF_TONE_PLAY_MODE -----isVMFTonePlay ?"+isVMFTonePlay);
                // The boolean is applied and then echoed back as a string through getString.
                ccfSettingsDerivedAPIDelegator.setVMFTonePlayMode(isVMFTonePlay);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, args.getString(0)));
                return true;

            } else if (actionFlag.equals(SET_CALL_WIDGET)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_CALL_WIDGET Plugin");
                // The call widget setting is applied only when FeatureFlags.isVibrationEnabled()
                // returns true; otherwise the value is dropped and OK is still sent.
                if(FeatureFlags.isVibrationEnabled()) {
                    if (args != null) {
                        AppLogger.log(TAG, "SET_CALL_WIDGET Plugin");
                        boolean flag = args.getBoolean(0);
                        ccfSettingsDerivedAPIDelegator.setCallWidget(flag);
                    }
                }else{
                    AppLogger.log(TAG, "SET_CALL_WIDGET is not supported");
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (actionFlag.equals(IS_WA_NOTIFICATION_ENABLED)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED IS_WA_NOTIFICATION_ENABLED Plugin");
                if (args != null) {
                    // A null args array skips the update but still produces OK.
                    boolean isNtfnEnabled = args.getBoolean(0);
                    ccfSettingsDerivedAPIDelegator.setWirelessAccNotificationStatus(isNtfnEnabled);
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if(actionFlag.equals(SET_LOCK_SCREEN_OPTION)) {
                AppLogger.logUiEvent(AppLogger.TYPE_UI, AppLogger.SEVERITY_INFO, AppLogger.SOURCE_PLUGIN, "CALLED SET_LOCK_SCREEN_OPTION Plugin");
                // Gated by FeatureFlags.isFocusEnabled() in the same way: the option is applied
                // only when the flag is on, while OK is sent either way.
                if(FeatureFlags.isFocusEnabled()) {
                    if (args != null) {
                        AppLogger.log(TAG, "SET_LOCK_SCREEN_OPTION Plugin");
                        boolean flag = args.getBoolean(0);
                        ccfSettingsDerivedAPIDelegator.setLockScreenOption(flag);
                    }
                }else{
                    AppLogger.log(TAG, "SET_LOCK_SCREEN_OPTION is not supported");
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }
            // Reached for an unknown action string and for any branch above that did not return.
            // Examples are a null args array in a guarded setter, a false status, or a disabled
            // feature flag. JavaScript receives ERROR with no message, and execute returns false.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
            return false;
        }  catch (Exception e) {
            // Catches every exception from argument parsing or from the delegates, including
            // JSONException for missing or mistyped keys and NullPointerException for null args.
            // JavaScript gets ERROR without the exception text, which goes only to the log.
            AppLogger.error(TAG, "Exception in SettingsMgrPlugin execute() : " + e);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
            return false;
        }
    }
}
