package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_VideoSource;
import com.kn.jni.KN_VideoSourceList;
import com.kn.jni.KN_VideoSource_Array;
import com.kn.jni.MC_VIDEO_SOURCE_POSITION;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_p__KN_VideoSource;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.persondownloneworker.DownloadWorker;
import com.fenmezo.persondownloneworker.PersonDownDetectionService;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context, the cached preferences and the audio profile pair are static, so an object built
 * with the public constructor still works on the same preferences file as the one getInstance
 * hands out; only audioRouter and sessionHelper are per instance, and audioRouter is filled only
 * by init.
 */
public class SettingsManager {
    /**
     * Set only by init, from DroidApiManager.getContext() rather than the init argument; most
     * preference lookups build the file name from it, and setters that test it return without
     * writing while it is still null.
     */
    public static Context context = null;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static SettingsManager instance = null;
    /**
     * Filled by init; setBluetoothEnabled, setPrivacyMode and getDefaultVolumeFromNonLex call
     * through it, so before init their routing steps fail inside their own try blocks.
     */
    public PocCallAudioRouting audioRouter = null;
    /**
     * Sent unchanged to the UI as avatarfileextension in getSettingsData, next to the avatar
     * private path.
     */
    public final String avatarFileExtension = ".png";
    /**
     * Filled once by initPreferences; isMLockerSupportEnabled, isPersonDownModeEnabled,
     * isLoanWorkerModeEnabled and getLockScreenState read through it, so before initPreferences
     * they hit a null reference, catch it and return their fallback.
     */
    public static SharedPreferences preferences = null;
    public SessionHelper sessionHelper = SessionHelper.getInstance();
    /**
     * setAudioProfile fills this pair: previousAudioProfile gets the value stored before the
     * change (null if none was stored) and audioProfile gets the value just chosen.
     */
    public static String previousAudioProfile = null;
    public static String audioProfile = null;

    public SettingsManager() {
    }

    /**
     * Synchronized on the class, so two threads making the first call still end up with one
     * object; it does not call init or initPreferences, which callers must run before the
     * preference methods reach the file.
     */
    public synchronized static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Static, so it finds the preferences file through DroidApiManager's context instead of the
     * context field and works before init has run; getSettingsData reports it as
     * wirelessaccenabled and setWirelessAccessoryNotificationStatus writes the same key.
     */
    public static boolean isWirelessAccessoryNotificationStatus() {
        boolean val = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                DroidApiManager.getContext().getPackageName() + "_preferences_new").getBoolean(
                "wirelessaccessorynotificationstatus",
                DefaultSettings.DEFAULT_WIRELESS_ACC_NOTIFICATION);

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getWireAccNotificationStatus: " + val);
        return val;
    }

    /**
     * Reads through the static preferences cache; the local starts at true, so while that cache is
     * still null the caught exception leaves true rather than
     * GlobalSettingsAgent.defaultMLockerEnabled.
     */
    public synchronized static boolean isMLockerSupportEnabled() {
        boolean mlockerEnable = true;
        try {
            mlockerEnable = preferences.getBoolean(
                    "mlockerenable",
                    GlobalSettingsAgent.defaultMLockerEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------isMLockerSupportEnable: "
                + mlockerEnable + "-----------");
        return mlockerEnable;
    }

    /**
     * Maps the stored network loss timer id to seconds.
     */
    public int getNetworkLossTimer() {
        // The id is kept as a string under networkTonesTimer, written by setNetworkLossTimer and
        // reset by setDefaultSettings; getNetworkLossTimerId returns the same id without this
        // mapping.
        int networkLossTimer = 0;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String networkTimer = shp.getString(
                    "networkTonesTimer",
                    DefaultSettings.DEFAULT_NETWORK_TONES_TIMER);

            // A non-numeric stored string throws NumberFormatException here, which the catch
            // swallows, so the method then returns the starting 0.
            networkLossTimer = Integer.parseInt(networkTimer);

            // Ids 0 to 3 become 0, 10, 30 and 60 seconds; any other number has no case and passes
            // through unchanged, so a stored "7" returns 7 seconds and a stored "-1" returns -1.
            switch (networkLossTimer) {

                case 0: // Immediate
                    networkLossTimer = 0;
                    break;

                case 1: // 10 seconds
                    networkLossTimer = 10;
                    break;

                case 2: // 30 seconds
                    networkLossTimer = 30;
                    break;

                case 3: // 60 seconds
                    networkLossTimer = 60;
                    break;
            }

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getNetworkLossTimer().." + networkLossTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (networkLossTimer);
    }

    public void setGeoLocationInterval(long value) {

        // Without a context nothing is written and nothing is logged, so a call made before init
        // is lost silently.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // commit writes synchronously and returns whether the write reached storage; the flag
            // is only logged, and getGeoLocationInterval reads the value back with 0 as its
            // default.
            boolean comment = shp.edit().putLong(
                    "geolocationinterval", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setGeoLocationInterval : -------- set Value is---------- "
                            + value
                            + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper
                    .logFormatted("com.fenmezo.ui.util.SettingsMgr",
                            "---- setGeoLocationInterval Failes --------");
            e.printStackTrace();
        }
    }

    public void setCurrentLanguage(String value) {

        // Returns before init; the value is read back by getCurrentLanguage with "en" as default
        // and sent by getSettingsData as currentLanguage with DEFAULT_CURRENT_LANGUAGE as default.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putString(
                    "set_Current_Language", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setCurrentLanguage : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setCurrentLanguage Failed -----");
            e.printStackTrace();
        }
    }

    /***
     * To save the boolean value to prefs when data has been sent to UI
     *
     * @param mIsDataSent
     */
    public void setRotaryDataSentToUI(boolean mIsDataSent) {

        // Returns before init without storing, so isRotaryDataSentToUI keeps reporting the earlier
        // value.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // The commit runs while the log message is being built, so the write happens as part
            // of logging and its result appears only in the log, not to the caller.
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setRotaryDataSentToUI >> Is = " + shp.edit().putBoolean(
                            "is_rotary_knobData_sent", mIsDataSent).commit());


        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setRotaryDataSentToUI save Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: VMF support enabled.
     */
    public void setVmfSupportEnabled(boolean value) {

        // The same vmfsupportenabled key is read by isVmfSupportEnabled, reset by
        // setDefaultSettings and reported by getSettingsData.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean(
                    "vmfsupportenabled", value).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetVmfEnabledSupport : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetVmfEnaledSupport Failed -----");
            e.printStackTrace();
        }
    }

    /**
     * String: Accessory compatibility mode.
     *
     * @param value
     *            This attribute represents the accessory compatibility mode.
     */
    public void setAccessoryCompatibilityMode(String value) {

        // There is no context check: before init the NullPointerException from
        // context.getPackageName() is caught and printed, so nothing is stored.
        try {

            LogHelper.logFormatted("TAG", "Accessory compatibility mode:" + value);

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // apply queues the write and returns at once without a success flag;
            // getAccessoryCompatibility reads this key back with null as default, getSettingsData
            // with DEFAULT_ACCESSORY_COMPATIBILITY.
            shp.edit().putString(
                    "accessory_compatibility", value).apply();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Boolean: Toggle Hide Offline Contacts
     *
     * @param value
     *            This attribute represents the hide offline contacts enable or
     *            not.
     */
    public void setHideOfflineContactEnabled(boolean value) {

        // Returns before init without storing; isHideOfflineContactEnabled and getSettingsData
        // read the isHideOfflineContact key.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // The commit is evaluated while the message is built, so its result is logged but the
            // method still returns nothing to the caller.
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setHideOfflineContactEnabled : -------- set Value is---------- "
                            + value
                            + "Comment is "
                            + shp.edit().putBoolean(
                            "isHideOfflineContact",
                            value).commit());

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setHideOfflineContactEnabled Failed ----");
            e.printStackTrace();
        }
    }

    /***
     * To get the boolean value to know whether data has been sent to UI
     */
    public boolean isRotaryDataSentToUI() {
        // false is both the starting value and the default for a missing key, so a missing key, a
        // missing context and a read error all read as not sent.
        boolean isDataSent = false;

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            isDataSent = shp.getBoolean("is_rotary_knobData_sent",
                    false);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....isRotaryDataSentToUI.." + isDataSent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isDataSent);
    }

    /**
     * Removes the numeric speed-dial keys, then rebuilds the list with getSpeedDialEntries and
     * hands it to the contact service, so the cleared state reaches the contacts side at once;
     * setDefaultSettings calls it when speed dial is supported, through its own editors.
     */
    public final void resetSpeedDialEntries() {

        try {
            // With no context the whole reset is skipped, including the push to the contact
            // service.
            if (context != null) {
                SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                int max_speedDial = GlobalSettingsAgent.getSingleton()
                        .getMaxSpeedDialCount();
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "" + max_speedDial);
                // The bound is inclusive and starts at 0, so a maximum count of 9 covers the ten
                // keys "0" to "9".
                for (int i = 0; i <= max_speedDial; i++) {
                    // Only keys that exist are removed, and each removal goes through its own
                    // editor and apply.
                    if (prefs.contains("" + i)) {
                        prefs.edit().remove("" + i).apply();
                        LogHelper.logFormatted(
                                "clear Speed dial values",
                                prefs.getString("" + i, ""));
                    }
                }
                // getSpeedDialEntries scans the same "0" to maximum range, so the array handed on
                // reflects what is left after the removals.
                JSONArray array = SettingsManager.getInstance().getSpeedDialEntries();
                UIController.getInstance().getContactService().updateSpeedDial(array);
            }
        } catch (Exception e) {
            // Only the exception message is logged; keys removed before the failure stay removed.
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------Exception in resetSDEntires(): " + e.getMessage());
        }
    }

    /**
     * Each element carries speed_dial_code, an int used as the key text, and speed_dial_teluri; a
     * non-empty URI is stored under that key and an empty one removes it, e.g. {speed_dial_code:
     * 3, speed_dial_teluri: ""} deletes key "3".
     */
    public void setSpeedDialKeyCodes(JSONArray data) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----Entering setSDKeyCode----");
            // Without a context the whole array is ignored apart from the entry log line.
            if (context != null) {
                SharedPreferences prefs = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new");
                SharedPreferences.Editor editor = prefs.edit();
                for (int i = 0; i < data.length(); i++) {
                    // An element that is not an object or lacks either field throws JSONException,
                    // which ends the loop; elements handled before it stay written because each
                    // one is applied on its own.
                    JSONObject jData = data.getJSONObject(i);
                    if (jData != null) {
                        int keyCode = jData.getInt("speed_dial_code");
                        String telUri = jData.getString("speed_dial_teluri");
                        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", keyCode + telUri);
                        if (telUri != null && !telUri.equals("")) {
                            editor.putString(String.valueOf(keyCode), telUri).apply();
                        } else {
                            editor.remove(String.valueOf(keyCode)).apply();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------Exception in setSDKeyCode(): " + e.getMessage());
        }
    }

    /**
     * Starts at true, so a missing context or a read error reports the audible alert as on;
     * shouldPlayAlertAudio and isBatterySaverMode2 rely on this value.
     */
    public synchronized boolean isAudibleAlertEnabled() {
        boolean alertAudio = true;
        try {
            alertAudio = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new")
                    .getBoolean("audiblealert",
                            DefaultSettings.DEFAULT_AUDIBLE_ALERT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------Is alert audio enabled: " + alertAudio
                + "-----------");
        return alertAudio;
    }

    /**
     * @return GeolocationInterval value
     */
    public synchronized long getGeoLocationInterval() {
        // 0 is both the value on a read error and the default when setGeoLocationInterval has
        // never run, so callers cannot tell the two apart.
        long geoLocation = 0;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            geoLocation = shp.getLong(
                    "geolocationinterval", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getGeoLocationInterval value: "
                + geoLocation);
        return geoLocation;

    }

    /**
     * @return Network Loss Timer id
     */
    public int getNetworkLossTimerId() {
        // Returns the raw id from networkTonesTimer; a non-numeric value is caught and leaves 0,
        // the same result as a stored "0".
        int netowrkLossTimerId = 0;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String networkTimer = shp.getString(
                    "networkTonesTimer",
                    DefaultSettings.DEFAULT_NETWORK_TONES_TIMER);
            netowrkLossTimerId = Integer.parseInt(networkTimer);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getNetworkLossTimerId().." + netowrkLossTimerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (netowrkLossTimerId);
    }

    /***
     * To save the PersonDownConfig in settings
     */
    public void setPersonDownConfig(JSONObject mpersonDownConfig) {
        // Returns before init, dropping the config; getPersonDownConfig then keeps building its
        // default object.
        if (context == null) {
            return;
        }
        try {
            // This local shadows the static preferences field; the config is stored as its JSON
            // text, and a null argument throws inside the try, which logs only a fixed message.
            SharedPreferences preferences = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = preferences.edit().putString(
                    "PERSON_DOWN_CONFIG", mpersonDownConfig.toString()).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---setPersonDownConfig()-- Data received = " + mpersonDownConfig.toString() + "isCommitSuccess :" + isCommitSuccess);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in setPersonDownConfig()---");
        }
    }

    /**
     * String: Call audio channel
     *
     * @param value
     *            This attribute represents the user selected audio channel
     */
    public void setCallAudioChannel(String value) {

        // There is no context check, so before init the write is caught and lost;
        // sendPreferredAudioInfo joins this value with the audio band.
        try {

            LogHelper.logFormatted("TAG", "CALL_AUDIO_CHANNEL selected:" + value);

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();

            editor.putString("call_audio_channel", value);
            editor.apply();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * String: Call audio channel
     *
     * @return String This attribute represents Call audio channel
     */
    public String getCallAudioChannel() {

        // Returns the stored channel or DEFAULT_CALL_AUDIO_CHANNEL, and null only when the read
        // throws, for example before init.
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            String callAudioChannel = shp.getString(
                    "call_audio_channel",
                    DefaultSettings.DEFAULT_CALL_AUDIO_CHANNEL);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- CALL_AUDIO_CHANNEL : " + callAudioChannel + "-----------");

            return callAudioChannel;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * String: Ringtone path used for messages
     */
    public void setSelectedRingPathMsg(String ringPath) {

        // getSelectedRingPathMsg and setDefaultSettings use the literal "NA" for no message ring
        // path; applyAlertMessage forwards here.
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("selectedRingPathMsg", ringPath)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Volume key as ptt key
     *
     * @param value
     *            This attribute represents the user selected value for Volume
     *            key as ptt key
     */
    public void setVolKeyAsPttKeyEnabled(boolean value) {

        // Returns before init; isVolKeyAsPttKeyEnabled and getSettingsData read the
        // isVolKeyAsPttKeyEnable key back.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean(
                    "isVolKeyAsPttKeyEnable", value).commit();

            LogHelper
                    .logFormatted(
                            "com.fenmezo.ui.util.SettingsMgr",
                            "---- setVolKeyAsPttKeyEnabled : -------- set Value is---------- "
                                    + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setVolKeyAsPttKeyEnabled Failed ----");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Enable or disable auto start attribute.
     *
     * @param value
     *            attribute value to be set
     */
    public void setAutoStart(boolean value) {

        // isAutoStartEnabled and getSettingsData read this key with a model-dependent default, so
        // once a value is written here it overrides that default on every device.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean commit = shp.edit().putBoolean("autostart", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAutoStart : -------- set Value is---------- "
                            + value + "Comment is " + commit);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "-------- setAutoStart failed ------");
            e.printStackTrace();
        }

    }

    /**
     * String: Discrete mdn
     */
    public void setDiscreteMdn(String discreteMdn) {
        // No context check and only apply; a failure is logged with its message only.
        // setDiscreteListenEnabled forwards here and getDiscreteMdn reads the key back.
        try {
            LogHelper.logFormatted("TAG", "setDiscreteMDN:" + discreteMdn);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("discrete_mdn", discreteMdn).apply();

        } catch (Exception ex) {
            LogHelper.logFormatted("TAG", "Exception in setDiscreteMDN" + ex.getMessage());

        }
    }

    /**
     * Boolean: Enable or disable Scan Mode
     *
     * @param value attribute value to be set
     */
    public void setScanModeEnabled(boolean value) {

        // Returns before init; isScanModeEnabled reads the isScanModeEnabled key with a fixed
        // false default.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putBoolean("isScanModeEnabled", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----setScanModeChanges  >> Is enabled = " + value
                            + "; Is comment success = " + isCommitSuccess);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setScanModeChanges Failed-----");
            e.printStackTrace();
        }

    }

    /**
     * notify the engine about changes in call settings
     */
    public void refreshCallSettings() {
        // Returns early only when both the PTT state and the PTT session are busy; if either is
        // idle the public safety mode is sent with both flags false.
        if (!GlobalSettingsAgent.getSingleton().isPttIdle()
                && !GlobalSettingsAgent.getSingleton().isPttSessionIdle()) {
            return;
        }

        UIController.getInstance().sendPublicSafetyMode(false, false);
    }

    /**
     * Whether the given in-call tone should be played for the current network tones setting.
     *
     * @param toneId
     * @return
     */
    public boolean isInCallToneEnabledForTone(Long toneId) {
        // Looks up the stored network-tone mode and decides from the tone id and that mode whether
        // the tone should play; false is returned for unknown ids, a non-numeric mode and any read
        // error.
        boolean status = false;
        int networkStateInfo = 0;
        int tone = toneId.intValue();
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getNetworkTones() tone: " + tone
                + "-----------");

        try {

            SharedPreferences preferences = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");

            // Default chain for a missing networkTones key: "0" for a MOC client, else "1" on a
            // network-tone default device, else DEFAULT_NETWORK_TONES; getSettingsData uses the
            // same order, so the mode tested here matches what the UI is shown.
            if (GlobalSettingsAgent.getSingleton().isMOCClientSupported()) {
                networkStateInfo = Integer.parseInt(preferences.getString(
                        "networkTones", "0"));

            } else {

                if (AudioUtils.isNetworkToneDefaultDevice()) {
                    networkStateInfo = Integer.parseInt(preferences
                            .getString("networkTones", "1"));

                } else {

                    networkStateInfo = Integer.parseInt(preferences
                            .getString("networkTones",
                                    DefaultSettings.DEFAULT_NETWORK_TONES));
                }
            }

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "-----------getNetworkTones() networkStateInfo: " + networkStateInfo
                            + "-----------");

            // Tone 4 plays in modes 0 and 1, and in mode 2 only while isAmbientCallActive2 is
            // false; tone 22 plays in modes 0 and 1; tones 33 and 53 only in mode 1; e.g. tone 22
            // in mode 2 returns false.
            switch (tone) {
                case 4:
                    if (networkStateInfo == 0 ||
                            networkStateInfo == 1 || (networkStateInfo == 2 && !CallStateManager.getInstance().isAmbientCallActive2())) {
                        status = true;
                    }
                    break;

                case 22:
                    if (networkStateInfo == 0 || networkStateInfo == 1) {
                        status = true;
                    }
                    break;

                case 33:
                case 53:
                    if (networkStateInfo == 1) {
                        status = true;
                    }
                    break;

            }

        } catch (Exception e) {
            // A non-numeric stored mode or a missing context lands here and forces false.
            e.printStackTrace();
            status = false;
        }

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getInCallTonesSettings() : " + status
                + "-----------");
        return (status);
    }

    /**
     * Boolean: Toggle IPA notification
     */
    public void setIpaEnabled(boolean value) {

        // Returns before init; isIpaEnabled and getSettingsData (as ipaenabled) read the
        // notificationipa key back.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean("notificationipa",
                    value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setIPAEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setIPAEnabled Failed ------");
            e.printStackTrace();
        }

    }

    /**
     * Boolean: Scan Mode.
     *
     * @return value of Scan Mode
     */

    public boolean isScanModeEnabled() {
        // Uses a fixed false default rather than a DefaultSettings value, and setDefaultSettings
        // does not write this key, so a reset keeps the stored scan mode.
        boolean scanMode = false;
        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            scanMode = shp.getBoolean("isScanModeEnabled", false);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....setScanModeChangesdefaultScanMode.."
                    + scanMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (scanMode);
    }

    /**
     * @return Network tone
     */
    public int getNetworkTonesState() {
        // Starts at 3, so a read or parse failure returns 3, while getCurrentNetworkTone reads the
        // same key and falls back to 2; unlike isInCallToneEnabledForTone the missing-key default
        // here is always DEFAULT_NETWORK_TONES.
        int networkStateInfo = 3;
        try {
            SharedPreferences preferences = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            networkStateInfo = Integer.parseInt(preferences.getString(
                    "networkTones", DefaultSettings.DEFAULT_NETWORK_TONES));
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getNetworkTonesState() networkStateInfo: "
                    + networkStateInfo + "-----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkStateInfo;
    }

    /**
     * Generic int writer paired with getIntSetting; it returns the commit result, and false both
     * when the context is missing and when the write throws. setDefaultSettings writes smAlertMode
     * and smDisplayType, which getSettingsData reads back through getIntSetting.
     */
    public boolean setIntSetting(String key, int value) {
        boolean comment = false;

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setIntSetting." + key + ": " + value);

        if (context == null) {
            return (comment);
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            comment = shp.edit().putInt(key, value).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setIntSetting = " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setIntSetting Failed-----");
            e.printStackTrace();
        }

        return (comment);

    }

    /**
     * Boolean: To get value whether application should auto start
     *
     * @return true when enabled or else false
     */
    public synchronized boolean isAutoStartEnabled() {
        // Without a stored value a device whose Build.MODEL equals one specific model string gets
        // false and every other device DEFAULT_AUTO_START; getSettingsData repeats the same rule,
        // and false is also the result of any read error.
        boolean autoStart = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            autoStart = shp.getBoolean(
                    "autostart",
                    Build.MODEL.equals("sq80x") ? false
                            : DefaultSettings.DEFAULT_AUTO_START);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return autoStart;
    }

    /**
     * Boolean: Wireless accessory notification status.
     */
    public void setWirelessAccessoryNotificationStatus(boolean isWetoothEnable) {
        // The in-memory Bluetooth connected flag is updated first, even when the context is
        // missing and nothing gets stored.
        updateBluetoothHeadsetState(isWetoothEnable);

        if (context == null) {
            return;
        }

        try {
            // The key written is the one the static isWirelessAccessoryNotificationStatus reads;
            // setDefaultSettings resets it to DEFAULT_WIRELESS_ACC_NOTIFICATION.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putBoolean(
                    "wirelessaccessorynotificationstatus",
                    isWetoothEnable).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setWirelessAccNotificationStatus() >> Is Bt enabled = "
                            + isWetoothEnable
                            + "; Is comment success = " + isCommitSuccess);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setWireAccNotificationStatus Failed-----" + e.getMessage());
        }
    }

    /***
     * To set the network loss timer.
     *
     * @param value
     * @param command
     * @return
     */
    public synchronized boolean setNetworkLossTimer(String value, boolean command) {
        // Returns the commit result, or false when the write throws, for example before init.
        boolean comment = false;
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------setNetworkLossTimer():---Value---"
                + value);
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            comment = shp.edit().putString(
                    "networkTonesTimer", value).commit();

            // With command false, APIAgent's timerUpdate runs after the commit, even if the commit
            // reported failure; with command true the value is only stored.
            if (!command) {
                APIAgent.getOrCreateInstance().timerUpdate();
            }

        } catch (Exception exp) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr",
                    "-----------setNetworkLossTimer(): Error in reading shared preference",
                    exp);
        }

        return comment;
    }

    /**
     * Get the call priority mode
     *
     * @return user selected call priority mode (0, 1 or 2)
     */
    public int getCallPriorityMode() {

        // The default depends on agent support: when neither isAgentSupported(3) nor
        // isAgentSupported(1) holds it is DEFAULT_CALL_PRIORITY, otherwise
        // DEFAULT_CALL_PRIORITY_ALT; setDefaultSettings, getSettingsData and
        // isGsmCallSetAsPriority make the same choice.
        int callAsPriority;

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String callSetAsPriority = null;

            if (!DroidApiManager.getInstance().isAgentSupported(3)
                    && !DroidApiManager.getInstance().isAgentSupported(1)) {
                callSetAsPriority = shp.getString(
                        "call_priority",
                        DefaultSettings.DEFAULT_CALL_PRIORITY);

            } else {

                callSetAsPriority = shp.getString(
                        "call_priority",
                        DefaultSettings.DEFAULT_CALL_PRIORITY_ALT);
            }

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- GSM_CALL_AS_PRIORITY : "
                            + callSetAsPriority + "-----------");

            if (callSetAsPriority == null) {
                return 0;
            }

            // The stored text is trimmed before parsing, so " 2 " gives 2; non-numeric text throws
            // and the catch returns 0.
            callAsPriority = Integer.parseInt(callSetAsPriority.trim());

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        // Only 0, 1 and 2 are accepted; any other parsed number, e.g. 5 or -1, is replaced by 0.
        if (callAsPriority != 0 && callAsPriority != 1 && callAsPriority != 2) {
            return 0;
        }
        return callAsPriority;

    }

    // set default settings
    public boolean setDefaultSettings() {
        // Writes the default of each setting into one editor and commits once at the end,
        // returning that commit's result; it returns false when the context is missing or any step
        // throws, and then the keys put so far are not committed, except privacymode. Some
        // defaults depend on feature flags, the device model and live audio routing.
        // resetEmergencyAlertEntries and resetSpeedDialEntries write through their own editors
        // before the final commit, and clearSettings calls this method.
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- SettingsMgr SetDefaultSettings start ---");

        if (context == null) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- SettingsMgr mContext is NULL ---");
            return false;
        }

        boolean comment = false;

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();
            editor.putString("privacymode",
                    DefaultSettings.DEFAULT_PRIVACY_MODE);
            // privacymode is applied on its own before any other key is put; the remaining puts
            // wait for the commit at the end.
            editor.apply();
            editor.putBoolean("bluetoothcontrolkey",
                    DefaultSettings.DEFAULT_BLUETOOTH_CONTROL);
            editor.putBoolean("vibrate",
                    DefaultSettings.DEFAULT_VIBRATE);
            editor.putBoolean("bgcdialogenabled",
                    DefaultSettings.DEFAULT_BGC_DIALOG);
            editor.putBoolean("vmfsupportenabled",
                    DefaultSettings.DEFAULT_VMF_SUPPORT);
            editor.putBoolean("audiblealert",
                    DefaultSettings.DEFAULT_AUDIBLE_ALERT);
            editor.putString("alertrepeat",
                    DefaultSettings.DEFAULT_ALERT_REPEAT);
            editor.putString("ipa_toneplay_mode",
                    DefaultSettings.DEFAULT_IPA_TONE_PLAY_MODE);
            editor.putString("mca_toneplay_mode",
                    DefaultSettings.DEFAULT_MCA_TONE_PLAY_MODE);

            editor.putString("emrg_alert_toneplay_mode",
                    DefaultSettings.DEFAULT_EMRG_TONE_PLAY_MODE);

            editor.putInt("contactCardSelection",
                    DefaultSettings.DEFAULT_CONTACT_CARD_SELECTION);
            editor.putBoolean("notificationipa",
                    DefaultSettings.DEFAULT_NOTIFICATION_IPA);
            editor.putBoolean("notifmissedcall",
                    DefaultSettings.DEFAULT_NOTIF_MISSED_CALL);

            editor.putBoolean("groupicon",
                    DefaultSettings.DEFAULT_GROUP_ICON);
            editor.putBoolean("groupcolor",
                    DefaultSettings.DEFAULT_GROUP_COLOR);

            editor.putBoolean("autostart",
                    DefaultSettings.DEFAULT_AUTO_START);

            editor.putBoolean("wirelessaccessorynotificationstatus",
                    DefaultSettings.DEFAULT_WIRELESS_ACC_NOTIFICATION);

            editor.putBoolean("autodownload",
                    DefaultSettings.DEFAULT_AUTO_DOWNLOAD);

            // The six per-tone switches are written only when call tone states are supported;
            // otherwise their stored values survive the reset.
            if (FeatureFlags3.isCallToneStatesSupported) {
                editor.putBoolean("incoming",
                        DefaultSettings.DEFAULT_INCOMING_TONE);
                editor.putBoolean("grantAcquired",
                        DefaultSettings.DEFAULT_GRANT_ACQUIRED_TONE);
                editor.putBoolean("free",
                        DefaultSettings.DEFAULT_FREE_TONE);
                editor.putBoolean("release",
                        DefaultSettings.DEFAULT_RELEASE_TONE);
                editor.putBoolean("errorbusy",
                        DefaultSettings.DEFAULT_ERROR_BUSY_TONE);
                editor.putBoolean("vmfTonePlay",
                        DefaultSettings.DEFAULT_VMF_TONE_PLAY);
            }

            // Same three networkTones defaults as isInCallToneEnabledForTone and getSettingsData,
            // but the device test comes first here, so a network-tone default device gets "1" even
            // when it runs a MOC client.
            if (!AudioUtils.isNetworkToneDefaultDevice()) {

                if (GlobalSettingsAgent.getSingleton()
                        .isMOCClientSupported()) {
                    editor.putString("networkTones", "0");
                } else {

                    editor.putString("networkTones",
                            DefaultSettings.DEFAULT_NETWORK_TONES);
                }

            } else {
                editor.putString("networkTones", "1");
            }

            editor.putString("networkTonesTimer",
                    DefaultSettings.DEFAULT_NETWORK_TONES_TIMER);

            // The extra speaker is stored as on while audio goes to Bluetooth or the device has no
            // speaker; otherwise the current routing preference is copied.
            if (GlobalSettingsAgent.getSingleton().isBluetoothRoutingActive()
                    || !GlobalSettingsAgent.getSingleton().isSpeakerAvailable()) {
                editor.putBoolean("extraspeakerstate", true);

            } else {
                editor.putBoolean("extraspeakerstate", AudioRoutingManager.getInstance().getExtraSpeakerPref());
            }

            // The speaker is stored off while the speaker route is locked or a Bluetooth or wired
            // headset is connected; with Bluetooth routing or no speaker it takes the default and
            // the speaker route override is cleared; otherwise the current preference is copied.
            if (GlobalSettingsAgent.getSingleton().isSpeakerRouteLocked()
                    || DroidApiManager.getInstance().getBluetoothHeadsetState2() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED
                    || DroidApiManager.getInstance().getWiredHeadsetState() == WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) {
                editor.putBoolean("speakerstate", false);

            } else {
                if (GlobalSettingsAgent.getSingleton().isBluetoothRoutingActive()
                        || !GlobalSettingsAgent.getSingleton().isSpeakerAvailable()) {
                    editor.putBoolean("speakerstate", DefaultSettings.DEFAULT_SPEAKER_STATE);
                    GlobalSettingsAgent.getSingleton().setSpeakerRouteOverride(false);

                } else {
                    editor.putBoolean("speakerstate", AudioRoutingManager.getInstance().getSpeakerStatePref());
                }
            }

            editor.putBoolean("isVolKeyAsPttKeyEnable",
                    DefaultSettings.DEFAULT_VOL_KEY_AS_PTT);

            editor.putString("contactssorting",
                    DefaultSettings.DEFAULT_CONTACTS_SORTING);

            editor.putString("historyssorting",
                    DefaultSettings.DEFAULT_HISTORY_SORTING);
            // This branch decides the committed history sorting: the alternate default when
            // messaging is neither supported nor enabled, the regular default otherwise, since the
            // later put for the same key replaces the earlier one.
            if (!FeatureFlags3.isMessagingSupported && !GlobalSettingsAgent.getSingleton().isMessagingEnabled()) {
                editor.putString("historyssorting",
                        DefaultSettings.DEFAULT_HISTORY_SORTING_ALT);

            } else {
                editor.putString("historyssorting",
                        DefaultSettings.DEFAULT_HISTORY_SORTING);
            }
            editor.putBoolean("isHideOfflineContact",
                    DefaultSettings.DEFAULT_HIDE_OFFLINE_CONTACT);

            editor.putBoolean("call_reconnect_tone",
                    DefaultSettings.DEFAULT_CALL_RECONNECT_TONE);

            editor.putString("str_alert_tone_sel_key",
                    DefaultSettings.DEFAULT_ALERT_TONE_SELECTION);
            // "NA" stands for no selected path; getSelectedRingPath and getSelectedRingPathMsg use
            // the same literal as their default.
            editor.putString("selectedRingPath",
                    "NA");
            editor.putString("selectedRingPathMsg",
                    "NA");

            // Message and geofence alert switches and tones are reset only when messaging is
            // supported or enabled, the same test getSettingsData uses before sending them.
            if (FeatureFlags3.isMessagingSupported || GlobalSettingsAgent.getSingleton().isMessagingEnabled()) {
                editor.putBoolean("messageAudioAlertEnabled", DefaultSettings.DEFAULT_MESSAGE_AUDIO_ALERT);
                editor.putString("str_msg_tone_sel_key", DefaultSettings.DEFAULT_MESSAGE_TONE_SELECTION);
                editor.putBoolean("geoFenceAudioAlertEnabled", DefaultSettings.DEFAULT_GEOFENCE_AUDIO_ALERT);
                editor.putString("str_geofence_tone_sel_key", DefaultSettings.DEFAULT_GEOFENCE_TONE_SELECTION);
            }
            // resetEmergencyAlertEntries applies the emergency tel URI through its own editor, so
            // that write does not wait for or depend on this method's final commit.
            if (FeatureFlags3.emergencyAlertsSupported) {
                resetEmergencyAlertEntries();
            }

            // One specific device model gets lock_screen_state true; getSettingsData applies the
            // same model override when it reports lockScreenAction before initialization.
            if (Build.MODEL.equals("EVOLVE")) {
                editor.putBoolean("lock_screen_state", true);
            } else {
                editor.putBoolean("lock_screen_state", DefaultSettings.DEFAULT_LOCK_SCREEN_STATE);
            }

            editor.putBoolean("isVibrateCall", DefaultSettings.DEFAULT_VIBRATE_CALL);

            // Three PTT key slots, 1 to 3, are saved as JSON under ptt_key_db_id_ plus the slot
            // number, e.g. slot 2 gets slotId 2, selectedAction "5" and uri "2".
            if (CallStateManager.getInstance().isPkaModeSet()) {
                for (int i = 1; i <= 3; i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("slotId", i);
                    if (FeatureFlags3.isOTCActionSupported) {
                        obj.put("selectedAction", "5");
                    } else if (context.getPackageName().equals("com.waveisrael.ptt") && !AudioUtils.isTouchScreenSupported()) {
                        obj.put("selectedAction", "6");
                    } else {
                        obj.put("selectedAction", "5");
                    }
                    obj.put("uri", "2");
                    editor.putString("ptt_key_db_id_" + i, obj.toString());
                }
            }
            // The quick key slot defaults to slot 1 with action "0" and uri "NA", the same
            // fallback getSettingsData builds when nothing is stored.
            if (FeatureFlags3.isQuickKeySupported) {
                JSONObject obj = new JSONObject();
                obj.put("slotId", 1);
                obj.put("selectedAction", "0");
                obj.put("uri", "NA");
                editor.putString("quick_key_db_id", obj.toString());
                editor.putBoolean("quickCntToggleEnabled", DefaultSettings.DEFAULT_QUICK_CNT_TOGGLE);
            }
            // Call priority uses the same agent-dependent default as getCallPriorityMode, and is
            // only reset when call priority is supported.
            if (FeatureFlags3.isCallPrioritySupported) {
                if (!DroidApiManager.getInstance().isAgentSupported(3)
                        && !DroidApiManager.getInstance().isAgentSupported(1)) {
                    editor.putString("call_priority",
                            DefaultSettings.DEFAULT_CALL_PRIORITY);
                } else {
                    editor.putString("call_priority",
                            DefaultSettings.DEFAULT_CALL_PRIORITY_ALT);
                }
            }
            if (FeatureFlags3.isPttKeyAssignSupported) {
                editor.putString("ptt_key_user_assign", "2");
                editor.putBoolean("camerasupported", AudioUtils.isCameraSupported());
            }
            // Skipped while GlobalSettingsAgent.skipAudioProfile is set, so the stored profile
            // survives a reset in that state.
            if (FeatureFlags3.isAudioProfileSupported && !GlobalSettingsAgent.skipAudioProfile) {
                editor.putString("audio_profile", DefaultSettings.DEFAULT_AUDIO_PROFILE);
            }

            if (FeatureFlags3.isAccessoryCompatibilitySupported) {
                editor.putString("accessory_compatibility", DefaultSettings.DEFAULT_ACCESSORY_COMPATIBILITY);
            }

            if (Build.MODEL.equals("EVOLVE")) {
                editor.putBoolean("backgroundCallMode", true);

            } else {
                editor.putBoolean("backgroundCallMode", DefaultSettings.DEFAULT_BACKGROUND_CALL_MODE);
            }

            if (FeatureFlags3.isSUITonePlaySupported) {
                editor.putBoolean("toneplayenabled",
                        DefaultSettings.DEFAULT_TONE_PLAY_ENABLED);
                editor.putBoolean("screenlockenabled",
                        DefaultSettings.DEFAULT_SCREEN_LOCK_ENABLED);
            }

            // resetSpeedDialEntries removes the speed-dial keys and pushes the emptied list to the
            // contact service right away, through its own editors.
            if (FeatureFlags3.isSpeedDialSupported) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Speed dial reseting");
                resetSpeedDialEntries();
            }

            // Only devices that report enhance-audio support get audioEnhanceMode; elsewhere
            // getAudioEnhanceMode answers with the DefaultSettings value for the missing key.
            if (AudioLoudnessMgr.InstanceHolder.getInstance().getEnhanceAudioSupported()) {
                editor.putInt("audioEnhanceMode",
                        DefaultSettings.DEFAULT_AUDIO_ENHANCE_MODE);
            }

            editor.putBoolean("scantalkbackMode",
                    DefaultSettings.DEFAULT_SCAN_TALKBACK_MODE);

            // Touch-screen devices default to "1", others to "0". getSearchBy uses the same
            // default.
            editor.putString("setSearchBy",
                    AudioUtils.isTouchScreenSupported() ? "1" : "0");

            editor.putString("statusMessageRecipient",
                    DefaultSettings.DEFAULT_STATUS_MESSAGE_RECIPIENT);
            editor.putString("statusMessagePreference",
                    DefaultSettings.DEFAULT_STATUS_MESSAGE_PREFERENCE);

            // When isCarrierPackage(13) holds the channel announcement mode resets to the zero
            // default, otherwise to the three default; getChannelAnnouncementMode and
            // resetClientSettings split the same way.
            if (APIAgent.getOrCreateInstance().isCarrierPackage(13)) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Channel Announcement Mode reset to 0");
                editor.putString("channelAnnouncement_mode",
                        DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_ZERO);
            } else {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Channel Announcement Mode reset to 3");
                editor.putString("channelAnnouncement_mode",
                        DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_THREE);
            }
            //Remember Last Call Enable
            editor.putBoolean("rememberLastCallEnable",
                    DefaultSettings.DEFAULT_REMEMBER_LAST_CALL_ENABLE);
            //Status Message controls
            editor.putInt("smAlertMode", DefaultSettings.DEFAULT_SM_ALERT_MODE);
            editor.putInt("smDisplayType", DefaultSettings.DEFAULT_SM_DISPLAY_TYPE);

            //Video call related settings
            if (FeatureFlags3.isVideoCallSupported) {
                editor.putBoolean("autoanswervideo",
                        DefaultSettings.DEFAULT_AUTO_ANSWER_VIDEO);
                editor.putInt("audiointeractionmode",
                        DefaultSettings.DEFAULT_AUDIO_INTERACTION_MODE);
                editor.putBoolean("unconfirmedVideoPull",
                        DefaultSettings.DEFAULT_UNCONFIRMED_VIDEO_PULL);
            }
            if (FeatureFlags3.isCallWidgetSupported) {
                editor.putBoolean("callWidget",
                        DefaultSettings.DEFAULT_CALL_WIDGET);
            }
            if (FeatureFlags3.isLockScreenOptSupported) {
                editor.putBoolean("lockScreenOptEnabled",
                        DefaultSettings.DEFAULT_LOCK_SCREEN_OPT);
            }
            // The auto download timestamp restarts at 0, which is also what
            // getAutoDownloadTimestamp returns for a missing key.
            editor.putLong("autodwnldTs", 0);

            // Person-down and loanworker_mode are reset only when their features are supported;
            // the running detection service and alarms are not touched here.
            if (FeatureFlags3.personDownSupported) {
                editor.putBoolean("PERSON_DOWN_MODE",
                        DefaultSettings.DEFAULT_PERSON_DOWN_MODE);

            }
            if (FeatureFlags3.loneWorkerSupported) {
                editor.putBoolean("loanworker_mode", DefaultSettings.DEFAULT_LOANWORKER_MODE);
            }

            // One commit for everything put on this editor; its boolean becomes the method's
            // result.
            comment = editor.commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setDefaultSettings End : " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setDefaultSettings Failed ---- ");
            e.printStackTrace();
        }

        return (comment);
    }

    /**
     * Boolean: Get the audible alert enable status for GCM alert
     *
     * @param keyEnum the settings key of the alert
     */
    public synchronized boolean isGcmAudioAlertEnabled(SettingKey keyEnum) {
        // Only the message and geofence keys are handled; any other SettingKey, and any read
        // error, leaves the starting value true.
        boolean alertAudio = true;
        try {
            if (keyEnum == SettingKey.ENUM_SETTINGS_MESSAGE_ALERT) {
                alertAudio = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new")
                        .getBoolean("messageAudioAlertEnabled",
                                DefaultSettings.DEFAULT_MESSAGE_AUDIO_ALERT);
            } else if (keyEnum == SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT) {
                alertAudio = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new")
                        .getBoolean("geoFenceAudioAlertEnabled",
                                DefaultSettings.DEFAULT_GEOFENCE_AUDIO_ALERT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------isGCMAudioAlertEnabled: "
                + alertAudio + "-----------");
        return alertAudio;
    }

    /**
     * String: The setDisplayName receives the display name as parameter and
     * sends it to the CDE interface.
     *
     * @param displayName The display name of the user.
     * @return Error code.
     */
    public ResultCode setDisplayName(final String displayName) {

        // Runs the CDE call on a new thread and blocks the caller on a latch until that thread has
        // a result, so the call stays synchronous for its caller; the one-element array lets the
        // anonymous thread hand its result back. A null or empty name returns ENUM_NULL_POINTER
        // without starting a thread.
        ResultCode errorCode = ResultCode.ENUM_FAILURE;
        if (displayName != null && displayName.length() > 0) {

            final ResultCode[] temp = {ResultCode.ENUM_FAILURE};
            final CountDownLatch awaiter = new CountDownLatch(1);
            Thread thread = new Thread() {

                @Override
                public void run() {

                    Thread.currentThread().setName(
                            "setDisplayName Thread");

                    try {
                        CdeInterface mCde = (CdeInterface) ServiceRegistry
                                .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                        // A failed service lookup or call is caught and leaves ENUM_FAILURE in the
                        // slot, which is what the caller then receives.
                        temp[0] = mCde.setDisplayNameInCde(displayName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setDisplayName errorCode :: "
                            + String.valueOf(temp[0]));

                    // The latch opens before the failure notification, so the caller can return
                    // before onOperationStatus runs; on success no notification is sent from here.
                    awaiter.countDown();

                    if (temp[0] != ResultCode.ENUM_SUCCESS) {

                        UIController.getInstance().onOperationStatus(
                                OperationType.ENUM_OPERATION_SELF_NAME_UPDATED,
                                ResultCode.ENUM_FAILURE);
                    }
                }
            };
            thread.start();

            try {
                // If the waiting thread is interrupted, temp[0] is read at once and can still hold
                // ENUM_FAILURE although the worker carries on.
                awaiter.await();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            errorCode = temp[0];
        } else {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setDisplayName errorCode :: ENUM_NULL_POINTER");
            errorCode = ResultCode.ENUM_NULL_POINTER;
        }
        return errorCode;
    }

    /**
     * String: Fetch display name and return its value.
     *
     * @return The display name of the user.
     */
    public synchronized String getDisplayName() {

        // Returns "" when the CDE service is missing or the call throws; unlike setDisplayName it
        // calls the engine on the caller's thread while holding the instance lock.
        String displayName = "";

        try {
            CdeInterface mCde = (CdeInterface) ServiceRegistry
                    .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

            displayName = mCde.getDisplayNameInCde();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return displayName;
    }

    /**
     * Both a missing context and a read error report the talkback mode as enabled, since the
     * starting value is true.
     */
    public final boolean isTalkBackModeEnabled() {
        boolean scanTalkBackMode = true;
        try {
            if (context == null) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getTalkBackMode mContext is null");
                return true;
            }

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            scanTalkBackMode = shp.getBoolean("scantalkbackMode",
                    DefaultSettings.DEFAULT_SCAN_TALKBACK_MODE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getTalkBackMode.." + scanTalkBackMode);
            return scanTalkBackMode;
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Exception in getTalkBackMode" + e.getMessage());
        }
        return scanTalkBackMode;
    }

    public void setLoanWorkerMode(boolean value) {

        // Returns before init without storing and without touching the alarm.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences preferences = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = preferences.edit().putBoolean(
                    "loanworker_mode", value).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----- setLoanWorkerMode(). isEnabled = " + value
                            + ", isCommitSuccess = " + isCommitSuccess);

            // The alarm step runs even when the commit reported false: turning the mode off clears
            // DownloadWorker.preAlarmInProgress and cancels the local alarm, turning it on resets
            // that alarm.
            if (!value) {
                DownloadWorker.preAlarmInProgress = false;
                DownloadWorker.PreAlarmWorkerHolder.getInstance().cancelLocalAlarm();

            } else {
                DownloadWorker.PreAlarmWorkerHolder.getInstance().resetLocalAlarm();
            }

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in setLoanWorkerMode() ---");
        }
    }

    /**
     * Boolean: On/off XCAP service
     *
     * @param value value to be saved in shared pref
     */
    public void setXcapActivationStatus(boolean value) {
        // Read back by isXcapActivationEnabled, whose inverse getSettingsData sends as
        // upgradestatus.
        if (context != null) {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putBoolean("xcap.activation.status", value).apply();
        } else {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "setXCAPCouchActivationStatus. Context is null");
        }
    }

    public int getAudioEnhanceMode() {
        // Returns 0 without a context and the stored int or DEFAULT_AUDIO_ENHANCE_MODE otherwise;
        // getSettingsData sends it as enhancedLoudness when enhance audio is supported.
        int audioProfileLevel = 0;

        try {

            if (context != null) {

                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                audioProfileLevel = shp
                        .getInt("audioEnhanceMode",
                                DefaultSettings.DEFAULT_AUDIO_ENHANCE_MODE);

                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getAudioEnhanceMode():---Value---" + audioProfileLevel);

            } else {
                LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------getAudioEnhanceMode(): mContext is null");
                return 0;
            }

        } catch (Exception e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------getAudioEnhanceMode(): Error while reading shared preference", e.getMessage());
        }
        return audioProfileLevel;
    }

    public boolean isGroupIconEnabled() {

        // Holds the same instance monitor as the synchronized methods; groupicon is the key
        // setAvatarEnabled writes, and false is returned only on a read error.
        synchronized (this) {

            try {
                /*
                 * This attribute represents the group or contact avatar icon
                 * enable or not.
                 */
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                return shp.getBoolean("groupicon",
                        DefaultSettings.DEFAULT_GROUP_ICON);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    public void sendPreferredAudioInfo() {
        // Joins band and channel with a semicolon, e.g. the default band and channel C give
        // "48000;C"; a getter that failed contributes the text null.
        String preferredAudioInfo =
                getCallAudioBand() + ";" + getCallAudioChannel();

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setPreferredAudioInfo: "
                + preferredAudioInfo);
        // The string goes to the native bridge as event 42 with an empty second string and -1 as
        // the last argument.
        JNIBridge.receivedEventString(42, preferredAudioInfo, "", -1L);
    }

    /**
     * Store the in call tone volume level.
     *
     * @param level The call tone volume level of the user.
     */
    public void setInCallToneVolumeLevel(int level) {
        if (context == null) {
            return;
        }
        try {
            // On devices where shouldUseLexToneVolume holds, the level is applied by stepping the
            // system tone stream and nothing is saved; otherwise it is committed under
            // ictVolumeLevel, which getNonLexInCallToneVolumeLevel reads.
            if (AudioUtils.shouldUseLexToneVolume()) {
                adjustInCallToneVolume(level);
            } else {
                SharedPreferences shp = PrefsHelper
                        .getPreferences(context, context.getPackageName() + "_preferences_new");
                boolean isCommitSuccess = shp.edit().putInt(
                        "ictVolumeLevel", level).commit();
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "----- setInCalToneVolumeLevel() level = " + level
                                + ", isCommitSuccess = " + isCommitSuccess);
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- setInCalToneVolumeLevel(). Failed -----");
            e.printStackTrace();
        }
    }

    /**
     * String: Emergency tone play mode
     *
     * @param value This attribute represents the emergency toneplaymode.
     */
    public void setEmergencyTonePlayMode(String value) {

        // Returns before init; the value is a numeric string that getEmergencyTonePlayMode parses,
        // returning 0 when parsing fails.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putString(
                    "emrg_alert_toneplay_mode", value).commit();

            LogHelper
                    .logFormatted(
                            "com.fenmezo.ui.util.SettingsMgr",
                            "---- isSetEmrgTonePlayModeSet : -------- set Value is---------- "
                                    + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetEmrgTonePlayModeSet Failed -----");
            e.printStackTrace();
        }
    }

    /**
     * Fetch the set In call tone volume level preference and return its value.
     *
     * @return int  tone value.
     */
    public final int getNonLexInCallToneVolumeLevel() {
        // The default comes from the live stream volume and is computed before the context check,
        // so with no stored level the result follows the current volume, e.g. 3 at 30 percent;
        // with no context it is -1.
        int toneValue = getDefaultVolumeFromNonLex();

        if (context == null) {
            return toneValue;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            toneValue = shp.getInt("ictVolumeLevel", toneValue);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----- getNonLexInCalToneVolumeLevel() level = " + toneValue);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getNonLexInCalToneVolumeLevel(). Error => -----" + e.getMessage());
            e.printStackTrace();
        }
        return toneValue;
    }

    /**
     * String: Alert repeat type
     *
     * @param value This attribute represents the alert repeat type
     */

    public void setAlertRepeatType(String value) {

        // Returns before init; getAlertRepeatType parses the stored string and falls back to 0.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putString(
                    "alertrepeat", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAlertRepeatType : -------- set Value is---------- " + value + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAlertRepeatType Failed -----");
            e.printStackTrace();
        }

    }

    public void setLockScreenEnabled(boolean isEnable) {

        // Writes screenlockenabled, the key isScreenLockEnabled reads, which is separate from
        // lock_screen_state written by setLockScreenState.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean(
                    "screenlockenabled", isEnable).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setLockScreenEnabled : -------- set Value is----------"
                            + isEnable + "Success ?" + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setLockScreenEnabled Failure --------");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Reset User level settings Attributes.
     *
     */
    public boolean setUserLevelDefaultSettings() {
        // Resets only usewifikey, in its own editor and commit, and returns false when the context
        // is missing or the write throws.
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- SettingsMgr SetUserLevelDefaultSettings start ---");

        if (context == null) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- SettingsMgr mContext is NULL ---");
            return false;
        }

        boolean comment = false;

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();

            // While skipAudioProfile is set nothing is put, but the empty editor is still
            // committed.
            if (!GlobalSettingsAgent.skipAudioProfile) {
                // The wifi key default applies everywhere except a device without a wifi key where
                // the wifi key feature is supported but not enabled; that case stores false.
                if (FeatureFlags3.isWifiKeyFeatureSupported) {
                    if (AudioUtils.isWifiKeyDevice()) {
                        editor.putBoolean("usewifikey",
                                DefaultSettings.DEFAULT_USE_WIFI_KEY);

                    } else {
                        if (FeatureFlags3.isWifiKeyEnabledFeature) {
                            editor.putBoolean("usewifikey",
                                    DefaultSettings.DEFAULT_USE_WIFI_KEY);

                        } else {
                            editor.putBoolean("usewifikey", false);
                        }
                    }

                } else {
                    editor.putBoolean("usewifikey",
                            DefaultSettings.DEFAULT_USE_WIFI_KEY);
                }
            }
            comment = editor.commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- userLevelDefaultSettings End : " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setUserLevelDefaultSettings Failed ---- ");
            e.printStackTrace();
        }

        return (comment);
    }

    public void setQuickKeyData(JSONObject obj) {
        // The log call runs before the try; the object is stored under quick_key_db_id, which
        // getSettingsData parses into quickContactSlotData.
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", obj.toString());

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("quick_key_db_id", obj.toString())
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCallWidgetEnabled() {
        // false is both the starting value and the result of a read error; setCallWidgetEnabled
        // writes the key.
        boolean showCallWidget = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            showCallWidget = shp.getBoolean("callWidget", DefaultSettings.DEFAULT_CALL_WIDGET);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---getCallWidget---" + showCallWidget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (showCallWidget);
    }

    public String getPttKeyUserAssign() {

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // null when the key was never written; getSettingsData supplies
            // DEFAULT_PTT_KEY_USER_ASSIGN for the same key instead, and setDefaultSettings writes
            // "2" when PTT key assignment is supported.
            String pttKey = null;

            pttKey = shp.getString("ptt_key_user_assign",
                    null);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- PTT_KEY : " + pttKey + "-----------");

            return pttKey;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Boolean: Toggle avatar icon
     *
     * @param value This attribute represents the group icon enable or not.
     */
    public void setAvatarEnabled(boolean value) {
        // Writes groupicon, the same key isGroupIconEnabled reads and getSettingsData reports as
        // avatarenabled.
        if (context == null) {
            return;
        }
        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean("groupicon",
                    value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAvatarEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAvatarEnabled Failed --------");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Toggle bluetooth control key
     *
     * @return True if bluetooth control is enable or not.
     */
    public boolean isBluetoothControlEnabled() {
        // getDefaultVolumeFromNonLex uses this answer to decide the stream; a read error is logged
        // at a higher level and reads as false.
        synchronized (this) {
            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                boolean bluetoothControl = shp.getBoolean(
                        "bluetoothcontrolkey",
                        DefaultSettings.DEFAULT_BLUETOOTH_CONTROL);
                return bluetoothControl;
            } catch (Exception excp) {
                LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------isBTEnabled(): Error in reading shared preference", excp);
            }
        }
        return false;
    }

    /**
     * Check whether the alert audio should be played
     *
     * @return true when audible alert is enabled in normal ringer mode or a preview tone is played
     */
    public boolean shouldPlayAlertAudio() {
        // The AudioManager lookup runs outside any try, so the method needs init to have set the
        // context.
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---------" + "GlobalSettingsAgent.getSingletonObject().isPlayPreviewTone" + "---------" + GlobalSettingsAgent
                .getSingleton().playPreviewTone);
        // Audio plays when the audible alert setting is on and the ringer is normal; otherwise
        // only a pending preview tone lets it through, e.g. vibrate mode with playPreviewTone
        // false returns false.
        if (!isAudibleAlertEnabled() || ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            if (!GlobalSettingsAgent.getSingleton().playPreviewTone) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---------" + "Do not play alert audio" + "---------");
                return false;
            }
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---------" + "Play alert audio" + "---------");
        return true;
    }

    /***
     * To set the network tones setting.
     *
     * @param value
     * @param command
     * @return
     */
    public synchronized boolean setNetworkInfo(String value, boolean command) {
        // Same pattern as setNetworkLossTimer for the networkTones key: the commit result is
        // returned, and timerUpdate runs only when command is false.
        boolean comment = false;
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------setNetworkInfo():---Value---"
                + value);
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            comment = shp.edit().putString("networkTones",
                    value).commit();

            if (!command) {
                APIAgent.getOrCreateInstance().timerUpdate();
            }

        } catch (Exception exp) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------setNetworkInfo(): Error in reading shared preference",
                    exp);
        }
        return comment;
    }

    /**
     * Get the Channel Annoucement Mode Value
     *
     * @return user selected Channel Announcement Mode
     */
    public int getChannelAnnouncementMode() {
        // The missing-key default follows isCarrierPackage(13): the zero default when it holds,
        // the three default otherwise.
        int channelAnnounceAs;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String channelAnnouceAsMode = null;

            if (APIAgent.getOrCreateInstance().isCarrierPackage(13)) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "ESN setting it to 0");
                channelAnnouceAsMode = shp.getString("channelAnnouncement_mode", DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_ZERO);
            } else {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "ESN setting it to 3");
                channelAnnouceAsMode = shp.getString("channelAnnouncement_mode", DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_THREE);
            }

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- channel announcement value : " + channelAnnouceAsMode + "-----------");

            if (channelAnnouceAsMode == null) {
                return 0;
            }

            // The text is trimmed and parsed; 0 to 3 pass through and anything else becomes 0,
            // e.g. "4" gives 0, while non-numeric text throws and the catch returns 0.
            channelAnnounceAs = Integer.parseInt(channelAnnouceAsMode.trim());

            if (channelAnnounceAs == 0 || channelAnnounceAs == 1 || channelAnnounceAs == 2 || channelAnnounceAs == 3) {
                // pass
            } else {
                channelAnnounceAs = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return channelAnnounceAs;
    }

    /***
     * To get the personDownConfig in settings
     */
    public String getPersonDownConfig() {
        String returnData = "";
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            returnData = shp.getString("PERSON_DOWN_CONFIG", "");
            // When nothing is stored a default config is built; it is returned but not saved, so
            // it is rebuilt on every call until setPersonDownConfig stores one.
            if (returnData.isEmpty()) {
                JSONObject defulatValue = new JSONObject();
                SensorManager mSensorManager = (SensorManager) DroidApiManager.getContext()
                        .getSystemService(Context.SENSOR_SERVICE);
                Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                // The angle alert is marked supported only when both an accelerometer and a
                // magnetic field sensor exist on the device.
                if (accelerometer != null && magneticSensor != null) {
                    defulatValue.put("isAngleAlertSupported", true);

                } else {
                    defulatValue.put("isAngleAlertSupported", false);

                }
                // The fixed thresholds and times are put as doubles, so the JSON text carries them
                // as 45.0, 10.0 and so on.
                defulatValue.put("angleAlertValue", 45.0);
                defulatValue.put("preAlertTimeTilt", 10.0);
                defulatValue.put("preAlarmTimeAngleAlert", 5.0);
                defulatValue.put("isDeviceInActivitySupported", true);
                defulatValue.put("preAlertTimeNoMovement", 900.0);
                defulatValue.put("preAlarmTimeNoMovement", 5.0);
                defulatValue.put("isFreeFallSupported", false);
                defulatValue.put("freeFallAcceleration", 20.0);
                defulatValue.put("preAlarmTimeFreeFall", 5.0);
                returnData = defulatValue.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "defaultValue man down config value" + defulatValue.toString());
            }
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-- getPersonDownConfig()--" + returnData);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in getPersonDownConfig()---");
        }
        return returnData;
    }

    /***
     * To get the UsageInfo settings
     */
    public JSONArray getUsageInfo() {
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getUSageInfo ");
        // Collects the engine's configured limits into one object inside a one-element array; the
        // object is added last, so any failure along the way returns an empty array.
        JSONArray userInfoData = new JSONArray();
        JSONObject finalObj = new JSONObject();

        try {
            CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            SubscriptionType subscriptionType = cde.getSubscriptionType();

            // Index 0 of the contact limits goes out as maxpubliccontacts and index 1 as
            // maxcorpcontacts.
            int[] limits = cde.getContactLimits();
            int MAX_CONFIGURED_DEVICE_CONTACTS = limits[0];
            int MAX_CONFIGURED_CORPORATE_CONTACTS = limits[1];
            int MAX_CONFIGURED_DEVICE_GROUPS = cde.getGroupLimit(SubscriptionType.ENUM_SUBCRIPTION_TYPE_PUBLIC);
            int MAX_CONFIGURED_CORPORATE_GROUPS = cde.getGroupLimit(SubscriptionType.ENUM_SUBCRIPTION_TYPE_CORPORATE);
            int MAX_CONFIGURED_DEVICE_FAV_CONTACTS = cde.getFavoriteLimit(FavouriteType.ENUM_FAVOURITE_CONTACT);
            int MAX_CONFIGURED_DEVICE_FAV_GROUPS = cde.getFavoriteLimit(FavouriteType.ENUM_FAVOURITE_GROUP);
            int MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS = ((GroupsService) ServiceRegistry.getInstance()
                    .getService(ServiceType.ENUM_GROUPS_INTERFACE)).getMaxPublicGroupMembers();

            int MAX_CONFIGURED_ADHOC_MEMBERS = ((CallHistory) ServiceRegistry
                    .getInstance().getService(ServiceType.ENUM_CALLS_INTERFACE))
                    .getMaxAdhocMembers();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_DEVICE_CONTACTS: "
                    + MAX_CONFIGURED_DEVICE_CONTACTS);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_CORPORATE_CONTACTS: " +
                    MAX_CONFIGURED_CORPORATE_CONTACTS);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_DEVICE_GROUPS: " + MAX_CONFIGURED_DEVICE_GROUPS);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_CORPORATE_GROUPS: " +
                    MAX_CONFIGURED_CORPORATE_GROUPS);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_FAV_CONTACTS: " + MAX_CONFIGURED_DEVICE_FAV_CONTACTS);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_FAV_GROUPS: " +
                    MAX_CONFIGURED_DEVICE_FAV_GROUPS);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS = "
                    + MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------getUsageInfo()::MAX_CONFIGURED_ADHOC_MEMBERS = "
                    + MAX_CONFIGURED_ADHOC_MEMBERS);

            finalObj.put("subscriptiontype", subscriptionType.getCode());
            finalObj.put("maxpubliccontacts", MAX_CONFIGURED_DEVICE_CONTACTS);
            finalObj.put("maxcorpcontacts", MAX_CONFIGURED_CORPORATE_CONTACTS);
            finalObj.put("maxpublicgroups", MAX_CONFIGURED_DEVICE_GROUPS);
            finalObj.put("maxcorpgroups", MAX_CONFIGURED_CORPORATE_GROUPS);
            finalObj.put("maxfavcontacts", MAX_CONFIGURED_DEVICE_FAV_CONTACTS);
            finalObj.put("maxfavgroups", MAX_CONFIGURED_DEVICE_FAV_GROUPS);
            finalObj.put("maxpublicgroupmembers", MAX_CONFIGURED_PUBLIC_GROUP_MEMBERS);
            finalObj.put("maxadhocgroupmembers", MAX_CONFIGURED_ADHOC_MEMBERS);

            userInfoData.put(finalObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoData;
    }

    /**
     * String: Call priority mode.
     */
    public void setCallPriority(String value) {

        // Stores call_priority with apply and no context check; getCallPriorityMode and
        // isGsmCallSetAsPriority read the key back.
        try {
            LogHelper.logFormatted("TAG", "Accessory compatibility mode:" + value);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("call_priority", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the alert should vibrate for the current ringer mode.
     */
    public boolean isBatterySaverMode2() {
        // The AudioManager lookup has no try, so this needs init. Silent mode gives false; vibrate
        // mode gives true when either the vibration or the audible alert setting is on; normal
        // mode follows the vibration setting; any other ringer value gives true.
        int nativeRingerMode = -1;
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        nativeRingerMode = am.getRingerMode();
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "nativeRingerMode : " + nativeRingerMode);
        switch (nativeRingerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                return false;
            case AudioManager.RINGER_MODE_VIBRATE:
                if (isAlertVibrationEnabled()) {
                    return true;
                } else if (isAudibleAlertEnabled()) {
                    return true;
                }
                return false;
            case AudioManager.RINGER_MODE_NORMAL:
                return isAlertVibrationEnabled();
            default:
                return true;
        }
    }

    /**
     * String: Audio profile selected
     *
     * @return This attribute represents the user selected audio profile
     */
    public String getAudioProfile() {

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            String audioProfile = null;

            // null when never written or on error; getSettingsData turns null, an empty string or
            // the text "null" into "0".
            audioProfile = shp.getString("audio_profile",
                    null);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- AUDIO_PROFILE : "
                            + audioProfile + "-----------");

            return audioProfile;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * String: Stored audio clock rate, null when none is stored
     */
    public String getClockRate() {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String clockRate = shp.getString("clock_rate", null);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------- CLOCK_RATE : " + clockRate + "-----------");
            return clockRate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSONArray: Stored LCMS settings array, null when none (or an unreadable one) is stored
     */
    public JSONArray getLcmsSettings() {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String lcmsSettings = shp.getString("lcms_settings", null);
            if (lcmsSettings != null) {
                // The stored text must be a JSON array; an object or malformed text throws
                // JSONException, which is caught, and the method returns null.
                return new JSONArray(lcmsSettings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setLockScreenOption(boolean value) {
        try {
            // No context check; getSettingsData reports lockScreenOptEnabled only when the lock
            // screen option feature is supported.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----setLockScreenOption >> Is enabled = " + value
                            + "; Is commit success = " + shp.edit().putBoolean("lockScreenOptEnabled", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setLockScreenOption Failed-----");
            e.printStackTrace();
        }
    }

    public boolean isPersonDownModeEnabled() {
        boolean personDownMode = false;
        try {
            // Reads through the static preferences cache, so before initPreferences it returns
            // false; setPersonDownMode writes the same key through the context-based lookup of the
            // same file.
            personDownMode = preferences.getBoolean("PERSON_DOWN_MODE", false);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---getPersonDownMode() :---" + personDownMode);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in getPersonDownMode()---");
        }
        return personDownMode;
    }

    /**
     * Steps the mission critical tone stream until it reaches the requested level.
     */
    public final synchronized void adjustInCallToneVolume(int level) {
        try {
            // Holds the instance lock for the whole loop, about 100 ms per step, so other
            // synchronized methods wait meanwhile.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // STREAM_MCT is only present on some device builds, so it is looked up by reflection
            Integer streamType = (Integer) am.getClass().getDeclaredField("STREAM_MCT")
                    .get(am.getClass());
            // The starting point is the current global tone level; if that read fails it is -1 and
            // the step count grows by one, e.g. a target of 3 from -1 gives four steps.
            int originalLevel = getInstance().getLexInCallToneVolumeLevel();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "setLexInCalToneVolumeLevel() STREAM_MCT streamType value " + streamType + " usrvolumeLevel " + level
                            + " originalLevel " + originalLevel);
            // One adjust call per unit of difference with the direction picked by the sign, e.g.
            // from 2 to 5 that is three calls; equal levels change nothing. If the device build
            // lacks STREAM_MCT the reflection throws before any step and the catch logs it.
            if (level > originalLevel) {
                int numberOfTimes = level - originalLevel;
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setLexInCalToneVolumeLevel numberOfTimes " + numberOfTimes);
                for (; numberOfTimes > 0; numberOfTimes--) {
                    am.adjustSuggestedStreamVolume(AudioManager.ADJUST_LOWER, streamType, 0);
                    LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setLexInCalToneVolumeLevel ADJUST_LOWER called");
                    Thread.sleep(100L);
                }
            } else if (level < originalLevel) {
                int numberOfTimes = originalLevel - level;
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setLexInCalToneVolumeLevel numberOfTimes " + numberOfTimes);
                for (; numberOfTimes > 0; numberOfTimes--) {
                    am.adjustSuggestedStreamVolume(AudioManager.ADJUST_RAISE, streamType, 0);
                    LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setLexInCalToneVolumeLevel ADJUST_RAISE called");
                    Thread.sleep(100L);
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- setLexInCalToneVolumeLevel() >> Error! " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A read error returns true, so the reconnect tone stays on when settings cannot be read;
     * isReconnectToneEnabled forwards here.
     */
    public boolean isCallReconnectToneEnabled() {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------isCallReconnectToneEnabled()-----");
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            return shp.getBoolean("call_reconnect_tone", DefaultSettings.DEFAULT_CALL_RECONNECT_TONE);
        } catch (Exception e) {
            LogHelper.logException("com.fenmezo.ui.util.SettingsMgr", e);
            return true;
        }
    }

    public int getPrivacyMode() {
        synchronized (this) {
            // Returns -1 without a context, 1 when reading or parsing fails and the parsed value
            // otherwise; a missing key defaults to DEFAULT_PRIVACY_MODE where privacy mode is
            // supported and to "0" elsewhere.
            if (context != null) {
                try {
                    SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                    if (AudioUtils.isPrivacyModeSupported()) {
                        return Integer.parseInt(shp.getString("privacymode", DefaultSettings.DEFAULT_PRIVACY_MODE));
                    }
                    return Integer.parseInt(shp.getString("privacymode", "0"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        }
        return -1;
    }

    public void setChannelAnnouncementMode(String value) {
        // Stored as given; getChannelAnnouncementMode later trims it and maps anything outside 0
        // to 3 to 0.
        try {
            LogHelper.logFormatted("TAG", "channel announcement mode:" + value);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("channelAnnouncement_mode", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSelectedChannelId() {

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // null when missing or on error; getSettingsData sends this value as
            // selectedChannelId.
            String selectedChannelId = shp.getString("selectedChannelId",
                    null);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getChannelId " + selectedChannelId);
            return selectedChannelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Boolean: Toggle Auto answer video enable/disable
     *
     * @return This attribute represents whether to answer video automatically or not.
     */
    public boolean isAutoAnswerVideoEnabled() {

        // false on error; the key is reset by setDefaultSettings only when video calls are
        // supported and is sent by getSettingsData as autoAnswerVideoCall.
        boolean autoAnswerVideoEnabled = false;

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            autoAnswerVideoEnabled = shp.getBoolean("autoanswervideo", DefaultSettings.DEFAULT_AUTO_ANSWER_VIDEO);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----getPtxAutoAnswerVideoEnabled :  " + autoAnswerVideoEnabled);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return autoAnswerVideoEnabled;
    }

    public void setPttKeyDbData(JSONObject obj) {
        LogHelper.logFormatted("TAG", obj.toString());
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // The slot number inside obj picks the key, e.g. slotId 2 is stored under
            // ptt_key_db_id_2. Only JSONException is caught, so this method needs init to have
            // run.
            shp.edit().putString("ptt_key_db_id_" + obj.getString("slotId"), obj.toString())
                    .apply();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * set history sort type.
     *
     * @param value
     */
    public void setHistorySortType(String value) {
        // Returns before init; writes historyssorting, the key getSettingsData sends as
        // historysorttype.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString("historyssorting",
                    value).commit();
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setContactSortType : -------- set Value is---------- "
                            + value
                            + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setContactSortType Failed -----");
            e.printStackTrace();
        }
    }

    /***
     * To get the rememberLastCallData.
     */
    public String getRememberLastCallData() {
        // Returns the stored text or DEFAULT_REMEMBER_LAST_CALL_DATA, and "" only when the read
        // throws.
        String lashCallInfo = "";
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            lashCallInfo = shp.getString("rememberLastCallData", DefaultSettings.DEFAULT_REMEMBER_LAST_CALL_DATA);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getRememberLastCallData(). lastCallData = " + lashCallInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (lashCallInfo);
    }

    public void setBackgroundCallMode(boolean isEnable) {

        // Returns before init; isBackgroundCallMode reads the key, and getSettingsData applies a
        // model-specific default to it.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setBackgroundCallMode >> Is enabled = "
                    + isEnable + "; Is commit success = " + shp.edit().putBoolean("backgroundCallMode", isEnable).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setBackgroundCallMode Failed-----");
            e.printStackTrace();
        }
    }

    public void setLockScreenState(boolean isLockeOn) {
        try {

            LogHelper.logFormatted("TAG", "lockscreen state:" + isLockeOn);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // No context check; lock_screen_state is also read through the static cache by
            // getLockScreenState.
            shp.edit().putBoolean("lock_screen_state", isLockeOn).apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * To get the isRememberLastCallEnable
     */
    public boolean isRememberLastCallEnabled() {
        // false on error; setRememberLastCallEnabled writes the key and getSettingsData reports
        // it.
        boolean isRememberLastCall = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");
            isRememberLastCall = shp.getBoolean("rememberLastCallEnable", DefaultSettings.DEFAULT_REMEMBER_LAST_CALL_ENABLE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getRememberLastCallEnable(). isRememberLastCall = " + isRememberLastCall);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return (isRememberLastCall);
    }


    /**
     * String: Alert tone selection
     */
    public String getAlertToneSelection() {
        // "0" is returned only if the read throws; otherwise the stored tone or
        // DEFAULT_ALERT_TONE_SELECTION.
        String userSelectedTone = "0";

        try {
            userSelectedTone = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new").getString(
                    "str_alert_tone_sel_key",
                    DefaultSettings.DEFAULT_ALERT_TONE_SELECTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------- alert selected : "
                + userSelectedTone + "-----------");

        return userSelectedTone;
    }


    /**
     * Boolean: Toggle group color.
     *
     * @return This attribute represents the group color enable or not.
     */
    public boolean isGroupColorEnabled() {

        synchronized (this) {

            // Holds the instance monitor; false only on a read error. setGroupColorEnabled writes
            // the groupcolor key.
            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                return shp.getBoolean("groupcolor",
                        DefaultSettings.DEFAULT_GROUP_COLOR);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /***
     * To get the speed dial entries stored under numeric keys
     */
    public JSONArray getSpeedDialEntries() {
        // Returns null without a context, and on an exception returns whatever entries were
        // gathered before it.
        JSONArray sdEntries = null;
        try {
            if (context == null) {
                return null;
            } else {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "entering getSDEntries");
                sdEntries = new JSONArray();
                SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                int max_speedDial = GlobalSettingsAgent.getSingleton()
                        .getMaxSpeedDialCount();
                Map<String, ?> allEntries = prefs.getAll();
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", allEntries.toString());
                // Every stored preference is compared with each number from 0 to the maximum
                // count, so only keys like "3" survive and "12" or "autostart" are skipped; the
                // order follows the map iteration, not the numbers.
                for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                    for (int i = 0; i <= max_speedDial; i++) {
                        if (entry.getKey().equals("" + i)) {
                            LogHelper.logFormatted(
                                    "Speed dial values",
                                    entry.getKey() + ": " + entry.getValue().toString());
                            // An empty string counts as no entry, so a code cleared to "" is left
                            // out of the array.
                            if (entry.getValue() != null && !entry.getValue().equals("")) {
                                JSONObject sdEntryObj = new JSONObject();
                                sdEntryObj.put("speed_dial_code", entry.getKey());
                                sdEntryObj.put("speed_dial_teluri", entry.getValue());
                                sdEntries.put(sdEntryObj);
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------Exception in getSDEntries(): " + e.getMessage());
            return sdEntries;
        }
        return sdEntries;
    }

    /***
     * To get the last auto download timestamp
     *
     * @return
     */
    public long getAutoDownloadTimestamp() {
        // 0 both for a missing key and on error; setAutoDownloadTimestamp writes it and
        // setDefaultSettings resets it to 0.
        long autoDwnldTs = 0;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");
            autoDwnldTs = shp.getLong("autodwnldTs", 0);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---getAutoDownlaodTs---" + autoDwnldTs);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return (autoDwnldTs);
    }

    /**
     * @return returns user selection of contact sort type.
     */
    public int getContactSortingType() {

        synchronized (this) {

            try {

                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                // Stored as a string and parsed here; a non-numeric value or a missing context
                // returns 0.
                int contactSortType = Integer.parseInt(shp.getString("contactssorting",
                        DefaultSettings.DEFAULT_CONTACTS_SORTING));

                return contactSortType;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * String: Get the search criteria.
     *
     * @return search criteria as string.
     */
    public synchronized String getSearchBy() {

        // The touch screen decides the missing-key default, "1" or "0", the same value
        // setDefaultSettings writes; on a read error "0" is returned whatever the screen type.
        String searchCriteria = AudioUtils.isTouchScreenSupported() ? "1" : "0";
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");
            return shp.getString("setSearchBy",
                    searchCriteria);
        } catch (Exception e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr",
                    "-----------getSearchBy(): Error in reading shared preference",
                    e.getMessage());
            return "0";
        }

    }

    /**
     * String: Audio profile selected
     *
     * @param value This attribute represents the user selected audio profile
     */
    public void setAudioProfile(String value) {

        try {
            // getAudioProfile runs before the new value is put, so previousAudioProfile holds the
            // old stored value (null if none) and audioProfile the new one, even if the write
            // below fails.
            previousAudioProfile = SettingsManager.getInstance().getAudioProfile();
            audioProfile = value;
            LogHelper.logFormatted("TAG", "Audio profile selected:" + value);

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();

            editor.putString("audio_profile", value);
            editor.apply();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * String: IPA tone play mode
     *
     * @param value This attribute represents the ipa toneplaymode.
     */
    public void setIpaTonePlayMode(String value) {

        // Returns before init; getIpaTonePlayMode parses the value, and getScreenPolicy and
        // getAlertToneType read it through there.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putString("ipa_toneplay_mode", value).commit();

            LogHelper
                    .logFormatted(
                            "com.fenmezo.ui.util.SettingsMgr",
                            "---- isSetIpaTonePlayModeSet : -------- set Value is---------- "
                                    + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetIpaTonePlayModeSet Failed -----");
            e.printStackTrace();
        }

    }

    /**
     * String: Selected ringtone path
     */
    public String getSelectedRingPath() {

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // "NA" for a missing key; null only when the read throws.
            return shp.getString("selectedRingPath",
                    "NA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setBatterySaverRevertValue(boolean isBatterySaver) {

        // Returns before init; writes batterysaver, which isBatterySaverMode reads.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setBatterySaverRevertValue >> Is enabled = " + isBatterySaver
                            + "; Is comment success = " + shp.edit().putBoolean("batterysaver", isBatterySaver).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setBatterySaverRevertValue Failed-----");
            e.printStackTrace();
        }
    }

    /***
     * mlocker specific setting
     */
    public void setMLockerSupportEnabled(boolean enable) {

        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // Writes through the context-based lookup while isMLockerSupportEnabled reads through
            // the static cache of the same file; the commit result is not logged.
            shp.edit().putBoolean(
                    "mlockerenable", enable).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setMLockerSupportEnable : -------- set Value is---------- "
                            + enable);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setMLockerSupportEnable Failed --------");
            e.printStackTrace();
        }

    }

    /**
     * Fetch the In call tone volume level and return its value.
     *
     * @return int  tone value.
     */
    public int getInCallToneVolumeLevel() {
        // Uses the same device test as setInCallToneVolumeLevel, so the level comes from the
        // system global setting on those devices and from the stored ictVolumeLevel elsewhere.
        if (AudioUtils.shouldUseLexToneVolume()) {
            return getLexInCallToneVolumeLevel();
        } else {
            return getNonLexInCallToneVolumeLevel();
        }
    }

    /**
     * String: Ringtone path used for messages
     */
    public String getSelectedRingPathMsg() {

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // "NA" for a missing key; null only when the read throws.
            return shp.getString("selectedRingPathMsg",
                    "NA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isVmfTonePlayEnabled() {
        // false on error; getSettingsData sends it as vmfToneMode only when call tone states are
        // supported.
        boolean isVMFTonePlayEnabled = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            isVMFTonePlayEnabled = shp.getBoolean("vmfTonePlay", DefaultSettings.DEFAULT_VMF_TONE_PLAY);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getVMFTonePlayMode.." + isVMFTonePlayEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isVMFTonePlayEnabled);
    }

    /***
     * Whether an explicit link has been recorded
     *
     * @return
     */
    public synchronized boolean isExplicitLinkEnabled() {

        boolean isExplicitLinkCalled = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            // false for a missing key and on error; setExplicitLoginCalled writes isExplicitLink.
            isExplicitLinkCalled = shp.getBoolean("isExplicitLink", false);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- isExplicitLinkResult = "
                    + isExplicitLinkCalled);

        } catch (Exception exp) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr",
                    "-----------isExplicitLoginCalled(): Error in reading shared preference",
                    exp);

        }
        return (isExplicitLinkCalled);
    }

    public void setAlertToneSelection(String value) {
        // apply only and no context check; saveValue forwards here and getAlertToneSelection reads
        // the key.
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("str_alert_tone_sel_key", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONArray getSettingsData() {

        // Builds one JSON object for the UI and returns it in a one-element array. With feature
        // bits supported it carries only the decoded bits and the device config; otherwise it
        // gathers stored preferences, engine values, device capabilities and global flags, and as
        // side effects updates GlobalSettingsAgent, registers cameras with APIAgent and starts a
        // thread pushing video settings. Any exception before the object is added leaves the
        // returned array empty.
        JSONArray settingsDataJsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (FeatureFlags3.isFeatureBitsSupported) {
                CdeInterface cdeInterface =
                        (CdeInterface) ServiceRegistry
                                .getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
                String activeFeatureSet = cdeInterface.getFeatureBits();

                JSONObject featureBitsJson = new JSONObject();

                for (KN_FEATURE_SET_BITS bit : KN_FEATURE_SET_BITS.values()) {

                    // The swig value is the bit position counted from the right end, e.g. for
                    // "0110" position 1 reads '1' and position 0 reads '0'; a string shorter than
                    // the highest position throws and the outer catch returns an empty array.
                    int bitIndex = bit.swigValue();

                    // bit 0 is the last character of the feature bit string
                    if (activeFeatureSet.charAt(activeFeatureSet.length() - 1 - bitIndex) == '1') {
                        featureBitsJson.put(bit.name(), 1);
                    } else {
                        featureBitsJson.put(bit.name(), 0);

                    }

                }
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", " featureBitsJson " + featureBitsJson.toString());
                jsonObject.put("activeFeatureSet", featureBitsJson);
                jsonObject.put("DeviceConfig", DeviceConfigBuilder.getInstance().buildJson());
            } else {
                jsonObject.put("StoredVersionNumberToUI", GlobalSettingsAgent.storedVersionNumber);
                jsonObject.put("CurrentVersionNumberToUI", DroidApiManager.getInstance().getAgentLevel());

                // Every key read below falls back to its DefaultSettings value when never written,
                // so the UI sees defaults rather than missing fields.
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                jsonObject.put("bluetoothenabled",
                        shp.getBoolean("bluetoothcontrolkey", DefaultSettings.DEFAULT_BLUETOOTH_CONTROL));
                jsonObject.put("contactCardSelection",
                        shp.getInt("contactCardSelection", DefaultSettings.DEFAULT_CONTACT_CARD_SELECTION));
                jsonObject.put("vibratealertenabled",
                        shp.getBoolean("vibrate", DefaultSettings.DEFAULT_VIBRATE));
                jsonObject.put("audioalertenabled",
                        shp.getBoolean("audiblealert", DefaultSettings.DEFAULT_AUDIBLE_ALERT));
                jsonObject.put("alertrepeattype",
                        shp.getString("alertrepeat", DefaultSettings.DEFAULT_ALERT_REPEAT));
                jsonObject.put("IpaTonePlayMode",
                        shp.getString("ipa_toneplay_mode", DefaultSettings.DEFAULT_IPA_TONE_PLAY_MODE));

                jsonObject.put("EmrgTonePlayMode",
                        shp.getString("emrg_alert_toneplay_mode", DefaultSettings.DEFAULT_EMRG_TONE_PLAY_MODE));

                jsonObject.put("currentLanguage",
                        shp.getString("set_Current_Language", DefaultSettings.DEFAULT_CURRENT_LANGUAGE));

                jsonObject.put("McaTonePlayMode",
                        shp.getString("mca_toneplay_mode", DefaultSettings.DEFAULT_MCA_TONE_PLAY_MODE));

                jsonObject.put("selfMobileNumber",
                        AppContext.getInstance().getMobileNumber());
                jsonObject.put("BwcOption", false);
                jsonObject.put("ipaenabled",
                        shp.getBoolean("notificationipa", DefaultSettings.DEFAULT_NOTIFICATION_IPA));
                jsonObject.put("scanModeSelectedGroupId",
                        shp.getString("scanModeSelectedGroupId", DefaultSettings.DEFAULT_SCAN_MODE_GROUP_ID));
                jsonObject.put("misscallalertenabled",
                        shp.getBoolean("notifmissedcall", DefaultSettings.DEFAULT_NOTIF_MISSED_CALL));
                jsonObject.put("avatarenabled",
                        shp.getBoolean("groupicon", DefaultSettings.DEFAULT_GROUP_ICON));
                jsonObject.put("colorenabled",
                        shp.getBoolean("groupcolor", DefaultSettings.DEFAULT_GROUP_COLOR));
                // Same model-dependent default as isAutoStartEnabled, so both report the same
                // value for a missing key.
                jsonObject.put("autostartenabled",
                        shp.getBoolean("autostart", Build.MODEL
                                .equals("sq80x") ? false
                                : DefaultSettings.DEFAULT_AUTO_START));
                jsonObject.put("speakerenabled",
                        shp.getBoolean("speakerstate", DefaultSettings.DEFAULT_SPEAKER_STATE));
                jsonObject.put("volkeyaspptkeyenabled",
                        shp.getBoolean("isVolKeyAsPttKeyEnable", DefaultSettings.DEFAULT_VOL_KEY_AS_PTT));
                // This CDE handle is reused below for the feature bits, the call info and the
                // status message info.
                CdeInterface mCde = (CdeInterface) ServiceRegistry.getInstance()
                        .getService(ServiceType.ENUM_CDE_INTERFACE);
                jsonObject.put("displayname",
                        mCde.getDisplayNameInCde());
                jsonObject.put("contactsorttype",
                        shp.getString("contactssorting", DefaultSettings.DEFAULT_CONTACTS_SORTING));

                // Goes through getSearchBy, so a missing key follows the touch screen default.
                jsonObject.put("setSearchBy", getSearchBy());

                jsonObject.put("wirelessaccenabled", isWirelessAccessoryNotificationStatus());
                if (FeatureFlags3.isCallToneStatesSupported) {
                    jsonObject.put("incoming",
                            shp.getBoolean("incoming", DefaultSettings.DEFAULT_INCOMING_TONE));
                    jsonObject.put("grantAcquired",
                            shp.getBoolean("grantAcquired", DefaultSettings.DEFAULT_GRANT_ACQUIRED_TONE));
                    jsonObject.put("free",
                            shp.getBoolean("free", DefaultSettings.DEFAULT_FREE_TONE));
                    jsonObject.put("release",
                            shp.getBoolean("release", DefaultSettings.DEFAULT_RELEASE_TONE));
                    jsonObject.put("errorbusy",
                            shp.getBoolean("errorbusy", DefaultSettings.DEFAULT_ERROR_BUSY_TONE));

                    //To update vmf tone value to UI.
                    jsonObject.put("vmfToneMode",
                            isVmfTonePlayEnabled());
                }
                jsonObject.put("bgcdialogenabled",
                        shp.getBoolean("bgcdialogenabled", DefaultSettings.DEFAULT_BGC_DIALOG));
                jsonObject.put("vmfsupportenabled",
                        shp.getBoolean("vmfsupportenabled", DefaultSettings.DEFAULT_VMF_SUPPORT));
                // Same default chain as isInCallToneEnabledForTone: "0" for a MOC client, "1" on a
                // network-tone default device, DEFAULT_NETWORK_TONES otherwise.
                if (GlobalSettingsAgent.getSingleton()
                        .isMOCClientSupported()) {
                    jsonObject.put("networkTones",
                            shp.getString("networkTones", "0"));
                } else {

                    if (AudioUtils.isNetworkToneDefaultDevice()) {
                        jsonObject.put("networkTones",
                                shp.getString("networkTones", "1"));
                    } else {

                        jsonObject.put("networkTones",
                                shp.getString("networkTones", DefaultSettings.DEFAULT_NETWORK_TONES));
                    }
                }

                jsonObject.put("networkTonesTimer",
                        shp.getString("networkTonesTimer", DefaultSettings.DEFAULT_NETWORK_TONES_TIMER));

                jsonObject.put("historysorttype",
                        shp.getString("historyssorting", DefaultSettings.DEFAULT_HISTORY_SORTING));

                jsonObject.put("hideofflinecontactenabled",
                        shp.getBoolean("isHideOfflineContact", DefaultSettings.DEFAULT_HIDE_OFFLINE_CONTACT));
                boolean useWifi = false;
                // The DefaultSettings value counts when the wifi key feature is both supported and
                // enabled, or when it is not supported and the package has one specific name; in
                // every other case a missing key reads as false.
                if (FeatureFlags3.isWifiKeyFeatureSupported
                        && FeatureFlags3.isWifiKeyEnabledFeature) {
                    useWifi = shp.getBoolean("usewifikey",
                            DefaultSettings.DEFAULT_USE_WIFI_KEY);

                } else if (!FeatureFlags3.isWifiKeyFeatureSupported
                        && context.getPackageName().equals("com.verizon.pushtotalkplus")) {
                    useWifi = shp.getBoolean("usewifikey",
                            DefaultSettings.DEFAULT_USE_WIFI_KEY);

                } else {
                    useWifi = shp.getBoolean("usewifikey", false);
                }
                jsonObject.put("usewifienabled", useWifi);

                jsonObject.put("privacymode",
                        shp.getString("privacymode", DefaultSettings.DEFAULT_PRIVACY_MODE));
                jsonObject.put("activefs1", mCde.getFeatureBits());

                jsonObject.put("clientType", GlobalSettingsAgent.getSingleton().mocClientSupported().getClientType());

                jsonObject.put("avatarprivatepath",
                        GlobalSettingsAgent.getSingleton().getAvatarPrivatePath());
                jsonObject.put("avatarfileextension",
                        avatarFileExtension);
                jsonObject.put("selectedTone",
                        shp.getString("str_alert_tone_sel_key", DefaultSettings.DEFAULT_ALERT_TONE_SELECTION));

                if (FeatureFlags3.isMessagingSupported || GlobalSettingsAgent.getSingleton().isMessagingEnabled()) {

                    jsonObject.put("messageAudioAlertEnabled",
                            shp.getBoolean("messageAudioAlertEnabled", DefaultSettings.DEFAULT_MESSAGE_AUDIO_ALERT));
                    jsonObject.put("messageSelectedTone",
                            shp.getString("str_msg_tone_sel_key", DefaultSettings.DEFAULT_MESSAGE_TONE_SELECTION));
                    jsonObject.put("geoFenceAudioAlertEnabled",
                            shp.getBoolean("geoFenceAudioAlertEnabled", DefaultSettings.DEFAULT_GEOFENCE_AUDIO_ALERT));
                    jsonObject.put("geoFenceSelectedTone",
                            shp.getString("str_geofence_tone_sel_key", DefaultSettings.DEFAULT_GEOFENCE_TONE_SELECTION));
                }
                jsonObject.put("callVibrate",
                        shp.getBoolean("isVibrateCall", DefaultSettings.DEFAULT_VIBRATE_CALL));
                // Once AppInitManager.initialized is set, lockScreenAction is true whatever is
                // stored; before that the stored lock_screen_state is used, with true as the
                // default for one device model.
                if (AppInitManager.initialized) {
                    jsonObject.put("lockScreenAction", true);
                } else {
                    boolean defaultLockScreenState = DefaultSettings.DEFAULT_LOCK_SCREEN_STATE;
                    if (Build.MODEL.equals("EVOLVE")) {
                        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Setting default lock screen state as true for Evolve");
                        defaultLockScreenState = true;
                    }
                    jsonObject.put("lockScreenAction", shp.getBoolean("lock_screen_state", defaultLockScreenState));
                }

                if (CallStateManager.getInstance().isPkaModeSet()) {
                    JSONArray slotDataJsonArray = new JSONArray();
                    // Each slot has its own try, so a slot whose stored text does not parse is
                    // logged and left out, and the array can hold fewer than three entries.
                    for (int i = 1; i <= 3; i++) {
                        try {
                            // The default text for a slot is action "5" with uri "2"; one specific
                            // package name without a touch screen defaults to action "6" with uri
                            // "NA" instead.
                            String defaultJsonValue = "{\"selectedAction\": \"5\"," + "\"slotId\": " + i +
                                    ",\"uri\": \"2\"}";
                            if (FeatureFlags3.isOTCActionSupported) {
                                defaultJsonValue = "{\"selectedAction\": \"5\"," + "\"slotId\": " + i +
                                        ",\"uri\": \"2\"}";
                            } else if (context.getPackageName().equals("com.waveisrael.ptt")) {
                                if (!AudioUtils.isTouchScreenSupported()) {
                                    defaultJsonValue = "{\"selectedAction\": \"6\"," + "\"slotId\": " + i +
                                            ",\"uri\": \"NA\"}";
                                }
                            }
                            String pttKeyData = shp.getString("ptt_key_db_id_" + i, defaultJsonValue);

                            JSONObject slotData = new JSONObject(pttKeyData);
                            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "OTC json Object  " + slotData.toString());
                            if (FeatureFlags3.isOTCActionSupported && !GlobalSettingsAgent.selectedActionMode.equals(ActionMode.ENUM_ACTION_NORMAL)) {
                                if (slotData.getString("selectedAction").equals("5")) {
                                    slotData.put("selectedAction", "5");
                                }
                                slotDataJsonArray.put(slotData);
                            } else {
                                slotDataJsonArray.put(slotData);
                            }
                            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "OTC json Array " + slotDataJsonArray.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the first parsed slot counts: when its action equals the landing page
                    // action code, its uri 1 to 6 sets the global landing page to history,
                    // contact, group, favourite contacts, favourite groups or map; other numbers
                    // keep the current page, and a missing or non-numeric value is caught.
                    if (FeatureFlags3.isLandingPageSupported) {
                        try {
                            int selectedAction = Integer.parseInt(slotDataJsonArray.getJSONObject(0)
                                    .getString("selectedAction"));
                            if (selectedAction == ActionMode.ENUM_ACTION_LANDING_PAGE.getCode()) {
                                int landingPageRef = Integer.parseInt(slotDataJsonArray.getJSONObject(0)
                                        .getString("uri"));
                                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---------selected Action uri =" + landingPageRef);
                                switch (landingPageRef) {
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
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    jsonObject.put("slotData", slotDataJsonArray);
                }

                // Uses the stored quick key JSON or the slot 1, action "0", uri "NA" fallback;
                // unparseable stored text leaves quickContactSlotData as an empty array.
                if (AudioUtils.isQuickKeySupported()) {
                    JSONArray quickKey = new JSONArray();
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("slotId", 1);
                        obj.put("selectedAction", "0");
                        obj.put("uri", "NA");
                        String keyQuickDB = shp.getString("quick_key_db_id", obj.toString());
                        JSONObject quickKeyData = new JSONObject(keyQuickDB);
                        quickKey.put(quickKeyData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonObject.put("quickContactSlotData", quickKey);
                    jsonObject.put("quickCntToggleEnabled",
                            shp.getBoolean("quickCntToggleEnabled", DefaultSettings.DEFAULT_QUICK_CNT_TOGGLE));
                }

                if (FeatureFlags3.isMessagingSupported && !GlobalSettingsAgent.getSingleton().isCallSetupActive()) {
                    CbSettings cbSetting = CbSettings.getInstance();
                    jsonObject.put("cbPttUrl", cbSetting.getPttUrl());
                    jsonObject.put("cbPtxUrl", cbSetting.getPtxUrl());
                    jsonObject.put("cbPttDb", cbSetting.getPttDb());
                    jsonObject.put("cbPtxDb", cbSetting.getPtxDb());
                    jsonObject.put("cbPassword", "<cb-password>");
                }
                // The key is present here whether or not the CB block above ran.
                jsonObject.put("cbPassword", "<cb-password>");
                jsonObject.put("autodownload",
                        shp.getBoolean("autodownload", DefaultSettings.DEFAULT_AUTO_DOWNLOAD));
                if (FeatureFlags3.isCallPrioritySupported) {
                    if (!DroidApiManager.getInstance().isAgentSupported(3)
                            && !DroidApiManager.getInstance().isAgentSupported(1)) {
                        jsonObject.put("callpriority",
                                shp.getString("call_priority", DefaultSettings.DEFAULT_CALL_PRIORITY));
                    } else {
                        jsonObject.put("callpriority",
                                shp.getString("call_priority", DefaultSettings.DEFAULT_CALL_PRIORITY_ALT));
                    }
                }
                if (FeatureFlags3.emergencyAlertsSupported) {
                    Context mContext = context;
                    SharedPreferences mPrefs = PrefsHelper.getPreferences(mContext, mContext.getPackageName() + "_preferences_new");
                    jsonObject.put("emergencyAlertTelUri",
                            mPrefs.getString("emergencyalertteluri", DefaultSettings.DEFAULT_EMERGENCY_ALERT_TELURI));
                }

                if (FeatureFlags3.isPttKeyAssignSupported) {
                    jsonObject.put("pttkeyuserassign", shp.getString("ptt_key_user_assign", DefaultSettings.DEFAULT_PTT_KEY_USER_ASSIGN));
                    jsonObject.put("camerasupported", AudioUtils.isCameraSupported());
                }
                // null, an empty string or the text "null" are sent as "0".
                if (FeatureFlags3.isAudioProfileSupported) {
                    String audioProfileVal = shp.getString("audio_profile",
                            getInstance().getAudioProfile());
                    if (audioProfileVal != null && !audioProfileVal.equalsIgnoreCase("null") && !TextUtils.isEmpty(audioProfileVal)) {
                        jsonObject.put("audioprofile", audioProfileVal);
                    } else {
                        jsonObject.put("audioprofile", "0");
                    }
                }

                if (FeatureFlags3.isAccessoryCompatibilitySupported) {
                    jsonObject.put("accessorycompatibility", shp.getString("accessory_compatibility", DefaultSettings.DEFAULT_ACCESSORY_COMPATIBILITY));
                }


                // One device model defaults background call mode to true, matching
                // setDefaultSettings; isBackgroundCallMode itself uses only the DefaultSettings
                // value.
                if (Build.MODEL.equals("EVOLVE")) {
                    LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Setting default background mode as true for Evolve");
                    jsonObject.put("backgroundcallmode",
                            shp.getBoolean("backgroundCallMode", true));
                } else {
                    jsonObject.put("backgroundcallmode",
                            shp.getBoolean("backgroundCallMode", DefaultSettings.DEFAULT_BACKGROUND_CALL_MODE));
                }
                if (FeatureFlags3.isSUITonePlaySupported) {
                    jsonObject.put("SUITonePlay", isTonePlayEnabled());
                    jsonObject.put("SUILockScreen", isScreenLockEnabled());
                }
                jsonObject.put("talkbackVersion", AppInitManager.configName);
                if (FeatureFlags3.isSpeedDialSupported) {
                    int maxSpeedDialCount = GlobalSettingsAgent.getSingleton().getMaxSpeedDialCount();
                    jsonObject.put("speed_dial_capacity", maxSpeedDialCount);
                }
                boolean enhanceAudio = AudioLoudnessMgr.InstanceHolder.getInstance()
                        .getEnhanceAudioSupported();

                if (enhanceAudio) {
                    jsonObject.put("enhancedLoudness",
                            getAudioEnhanceMode());
                }

                CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance()
                        .getService(ServiceType.ENUM_CDE_INTERFACE);

                // With messaging supported and call setup active, the CDE adds its own status
                // fields and upgradestatus is the inverse of the XCAP activation flag.
                if (FeatureFlags3.isMessagingSupported && GlobalSettingsAgent.getSingleton().isCallSetupActive()) {
                    cdeInterface.putCdeStatus(jsonObject);
                    jsonObject.put("upgradestatus",
                            !isXcapActivationEnabled());
                    jsonObject.put("sellLocationDisplacement",
                            GlobalSettingsAgent.getSingleton().getLocationDisplacement());
                    jsonObject.put("backgroundSyncSupport", FeatureFlags3.isBackgroundSyncSupported);
                    jsonObject.put("ptxQosSupported", FeatureFlags3.isPTXQosSupported);
                }

                // The CDE config values are copied as the maps return them; a missing entry gives
                // null, and putting null into a JSONObject removes that key.
                if (GlobalSettingsAgent.getSingleton().isMessagingEnabled()) {
                    jsonObject.put("minVoiceMsgFBKLen",
                            cdeInterface.getNetworkConfig().get("minVoiceMsgFBKLen"));
                    jsonObject.put("mmMsgSizeCell",
                            cdeInterface.getNetworkConfig().get("mmMsgSizeCell"));
                    jsonObject.put("mmMsgSizeWiFi",
                            cdeInterface.getNetworkConfig().get("mmMsgSizeWiFi"));
                    jsonObject.put("maxFDFileSize",
                            cdeInterface.getNetworkConfig().get("maxFDFileSize"));
                    jsonObject.put("maxUsrDefinedMsg",
                            cdeInterface.getUsageConfig().get("maxUsrDefinedMsg"));
                    jsonObject.put("bearerType", CallStateManager.getInstance().computeActiveBearer()
                    );
                }

                // the configured size is in KB
                GlobalSettingsAgent.getSingleton().setMaxFileSize(
                        (Long) cdeInterface.getNetworkConfig().get("maxFDFileSize") * 1024L);
                // These limits are set whether messaging is on or off: both come from
                // maxFDFileSize multiplied by 1024, e.g. 500 becomes 512000; a missing entry fails
                // to unbox and the whole method returns an empty array.
                GlobalSettingsAgent.getSingleton().setMaxMessageSize(
                        (Long) cdeInterface.getNetworkConfig().get("maxFDFileSize") * 1024L);
                jsonObject.put("scantalkback", isTalkBackModeEnabled());
                jsonObject.put("chnlAnnouncement", getChannelAnnouncementMode());
                jsonObject.put("rockerSupportedDevice", AudioUtils.isPttRockerIntentSupportedDevice());
                // The CDE writes its call information into the same object, so its keys can
                // replace ones put above.
                mCde.putCallInfo(jsonObject);
                if (FeatureFlags3.isDiscreteMdnSupported) {
                    jsonObject.put("discreteMdn", getDiscreteMdn());
                }
                if (FeatureFlags3.isVideoCallSupported) {
                    boolean autoAnswerVideo = shp.getBoolean("autoanswervideo", DefaultSettings.DEFAULT_AUTO_ANSWER_VIDEO);
                    final int audioInteraction = shp.getInt("audiointeractionmode", DefaultSettings.DEFAULT_AUDIO_INTERACTION_MODE);
                    // The thread runs detached: the JSON is finished without waiting for it, and
                    // its errors are only printed.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                VideoCallHandler.getInstance().setDualAudioModeForSameTalker(audioInteraction);

                                VideoCallHandler.getInstance().setVideoStatsEnabled(GlobalSettingsAgent.getSingleton().getVideoCallTimeout());
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }
                    }).start();

                    boolean unconfirmedVideoPull = shp.getBoolean("unconfirmedVideoPull", DefaultSettings.DEFAULT_UNCONFIRMED_VIDEO_PULL);
                    jsonObject.put("autoAnswerVideoCall", autoAnswerVideo);
                    jsonObject.put("audioInteractionPTTVideo", audioInteraction);
                    jsonObject.put("incomingVideoDisplayTimer", GlobalSettingsAgent.getSingleton().getIncomingVideoDisplayTimer());
                    jsonObject.put("unconfirmedVideoPull", unconfirmedVideoPull);

                    JSONObject jsonObjectCamera = new JSONObject();
                    // Eight empty source slots are set up for the native call to fill; the count
                    // it reports decides how many are read back.
                    KN_VideoSource_Array basePtr = new KN_VideoSource_Array(8);
                    for (int i = 0; i < 8; ++i) {
                        basePtr.setitem(i, new KN_VideoSource());
                    }
                    SWIGTYPE_p_p__KN_VideoSource ptr4 = basePtr.cast();
                    KN_VideoSourceList videoSrcList = new KN_VideoSourceList();
                    videoSrcList.setSources(ptr4);
                    SWIGTYPE_p__KN_ERROR kn_err = CdeApi.new_KN_ERROR();
                    CdeApi.KN_GetSupportedSourcesForVideoCall(videoSrcList, kn_err);
                    KN_ERROR error = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(kn_err));
                    // Only a successful query sets the back and front flags; each source at the
                    // back or front position also registers that camera with APIAgent.
                    if (error == KN_ERROR.KN_SUCCESS) {
                        int frontCamera = 0;
                        int backCamera = 0;
                        final KN_VideoSource_Array n_bsp = KN_VideoSource_Array.frompointer(videoSrcList.getSources());
                        if (videoSrcList.getCount() > 0) {
                            jsonObjectCamera.put("isCameraAvailable", 1);
                        } else {
                            jsonObjectCamera.put("isCameraAvailable", 0);
                        }
                        for (int i = 0; i < videoSrcList.getCount(); ++i) {
                            KN_VideoSource videoSource = n_bsp.getitem(i);
                            videoSource.getName();
                            MC_VIDEO_SOURCE_POSITION pos = videoSource.getPosition();
                            videoSource.getSorceType();
                            if (pos.equals(MC_VIDEO_SOURCE_POSITION.MC_VIDEO_SOURCE_POSITION_BACK)) {
                                APIAgent.getOrCreateInstance().registerBackCamera();
                                backCamera = 1;
                            }
                            if (pos.equals(MC_VIDEO_SOURCE_POSITION.MC_VIDEO_SOURCE_POSITION_FRONT)) {
                                APIAgent.getOrCreateInstance().registerFrontCamera();
                                frontCamera = 1;
                            }
                        }
                        jsonObjectCamera.put("isBackCamAvailable", backCamera);
                        jsonObjectCamera.put("isFrontCamAvailable", frontCamera);
                    } else {
                        jsonObjectCamera.put("isCameraAvailable", 0);
                    }
                    jsonObject.put("cameraCapabilities", jsonObjectCamera);
                }
                if (GlobalSettingsAgent.isCallWidgetSetting) {
                    mCde.putStatusMessageInfo(jsonObject);
                }
                jsonObject.put("statusMessageRecipient",
                        shp.getString("statusMessageRecipient",
                                DefaultSettings.DEFAULT_STATUS_MESSAGE_RECIPIENT));

                jsonObject.put("statusMessagePreference",
                        shp.getString("statusMessagePreference",
                                DefaultSettings.DEFAULT_STATUS_MESSAGE_PREFERENCE));

                // This top-level isCameraAvailable comes from AudioUtils and is separate from the
                // one inside cameraCapabilities.
                jsonObject.put("isCameraAvailable", AudioUtils.isCameraAvailable(context));
                jsonObject.put("rememberLastCallEnable", isRememberLastCallEnabled());
                jsonObject.put("rememberLastCallData", getRememberLastCallData());
                // getIntSetting returns -1 without a context, so these two can be -1 rather than
                // their defaults.
                jsonObject.put("smAlertMode", getIntSetting("smAlertMode", DefaultSettings.DEFAULT_SM_ALERT_MODE));
                jsonObject.put("smDisplayType", getIntSetting("smDisplayType", DefaultSettings.DEFAULT_SM_DISPLAY_TYPE));
                jsonObject.put("userprofile", GlobalSettingsAgent.getSingleton().getUserProfile());
                jsonObject.put("selectedChannelId", getSelectedChannelId());
                jsonObject.put("selectedZoneId", getSelectedZoneId());
                if (FeatureFlags3.isCallWidgetSupported) {
                    jsonObject.put("callWidget", shp.getBoolean("callWidget",
                            DefaultSettings.DEFAULT_CALL_WIDGET));
                }
                if (FeatureFlags3.isLockScreenOptSupported) {
                    jsonObject.put("lockScreenOptEnabled", shp.getBoolean("lockScreenOptEnabled",
                            DefaultSettings.DEFAULT_LOCK_SCREEN_OPT));
                }
                jsonObject.put("autodwnldTs", getAutoDownloadTimestamp());
            }


            settingsDataJsonArray.put(jsonObject);

            // the logged copy leaves out the password
            JSONObject newJsonObj = new JSONObject(jsonObject.toString());
            newJsonObj.remove("cbPassword");
            JSONArray dataJsonArray = new JSONArray();
            dataJsonArray.put(newJsonObj);
            // Reached only when building and logging succeeded, so a failed build leaves the sync
            // flag unchanged.
            GlobalSettingsAgent.getSingleton().setSettingsSyncDone(true);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "SettingsData: "
                            + JsonUtil.toPrettyString(dataJsonArray));
            return settingsDataJsonArray;
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "Exception while fetching settingsData" + e.getMessage());
            e.printStackTrace();
        }
        return settingsDataJsonArray;
    }

    public void setBwcDeviceAddress(String value) {

        // Returns before init; getBwcDeviceAddress reads the key back with "" as default.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString(
                    "com.fenmezo.bwc.DEVICE_ADDRESS", value).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setBwcDeviceAddress : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setBwcDeviceAddress failed -----");
            e.printStackTrace();
        }
    }

    public int getCount() {

        int count = 0;
        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // 0 both for a missing key and on error.
            count = shp.getInt("count", 0);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----Getcount : -------- getcount---------- "
                            + count);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    /***
     * To save the boolean value to prefs when TalkBack Mode has been changed
     * from UI
     *
     * @param scanTalkBackMode
     */
    public void setScanTalkBackMode(boolean scanTalkBackMode) {
        try {
            // Returns before init without storing; isTalkBackModeEnabled reads the key.
            if (context == null) {
                return;
            }

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setScanTalkBackMode >> Is enabled = " + scanTalkBackMode
                            + "; Is commit success = " + shp.edit().putBoolean(
                            "scantalkbackMode", scanTalkBackMode).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setScanTalkBackMode Failed-----" + e.getMessage());
        }
    }

    /***
     * To save the boolean value in settings menu to enable bgc Dialog
     *
     * @param mIsBgcEnabled
     */
    public void setBgcDialogEnabled(boolean mIsBgcEnabled) {

        // Returns before init; isBgcDialogEnabled reads the key and returns true on error.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean(
                    "bgcdialogenabled", mIsBgcEnabled).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetBgcenableSupport : -------- set Value is---------- "
                            + mIsBgcEnabled + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetBgcEnableSupport Failed -----");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Toggle miss call alert
     *
     * @param value This attribute represents the miss call alert enable or
     *              not.
     */
    public void setMissCallAlertEnabled(boolean value) {

        // Returns before init; isMissCallAlertEnabled reads the notifmissedcall key.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean(
                    "notifmissedcall", value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setMissCallAlertEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setMissCallAlertEnabled failed -----");
            e.printStackTrace();
        }

    }

    /**
     * Boolean: Enable/Disable speaker.
     *
     * @return This attribute represents speaker is enabled or not.
     */
    public synchronized boolean isSpeakerEnabled() {
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------isSpeakerEnabled()---------");
        // The answer comes from AudioRoutingManager, not from the speakerstate key that
        // setDefaultSettings writes.
        return AudioRoutingManager.getInstance().isSpeakerEnabled();

    }

    public int getIntSetting(String name, int defVal) {
        // Returns -1 without a context instead of defVal, defVal for a missing key, and -1 if the
        // read throws, for example when the key holds a non-int value.
        int settingValue = -1;

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- getIntSetting." + name);

        if (context == null) {
            return (settingValue);
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            settingValue = shp.getInt(name, defVal);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- getIntSetting = " + settingValue);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ getIntSetting Failed-----");
            e.printStackTrace();
        }

        return (settingValue);
    }

    /***
     * To get the IsBgcEnableSupport
     */
    public boolean isBgcDialogEnabled() {
        // Holds the instance monitor; a read error returns true.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                boolean bgcSupported = shp.getBoolean(
                        "bgcdialogenabled",
                        DefaultSettings.DEFAULT_BGC_DIALOG);
                return bgcSupported;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * String: Stored call priority
     */
    public String isGsmCallSetAsPriority() {

        try {

            // Uses DroidApiManager's context instead of the context field, so it works before
            // init; the text is returned untrimmed and unchecked, with "0" on error.
            // getGsmPriorityValue forwards here.
            SharedPreferences shp = PrefsHelper.getPreferences(DroidApiManager
                    .getContext(), DroidApiManager.getContext().getPackageName() + "_preferences_new");
            String callSetAsPriority = null;

            if (!DroidApiManager.getInstance().isAgentSupported(3)
                    && !DroidApiManager.getInstance().isAgentSupported(1)) {
                callSetAsPriority = shp.getString("call_priority",
                        DefaultSettings.DEFAULT_CALL_PRIORITY);
            } else {
                callSetAsPriority = shp.getString("call_priority",
                        DefaultSettings.DEFAULT_CALL_PRIORITY_ALT);
            }

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- GSM_CALL_AS_PRIORITY : "
                            + callSetAsPriority + "-----------");

            return callSetAsPriority;
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "isGSMCallSetAsPriority() > Exception------ "
                            + e.getMessage());
            e.printStackTrace();
        }

        return "0";
    }

    /***
     * To get the ipa tone play mode
     *
     * @return
     */
    public int getIpaTonePlayMode() {
        // Parses the stored string; a non-numeric value or missing context returns 0.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                int aToneMode = Integer.parseInt(shp.getString("ipa_toneplay_mode",
                        DefaultSettings.DEFAULT_IPA_TONE_PLAY_MODE));
                return aToneMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getAccessoryCompatibility() {

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            String accessoryCompatibility = null;

            // null when never written; getSettingsData uses DEFAULT_ACCESSORY_COMPATIBILITY for
            // the same key instead.
            accessoryCompatibility = shp.getString(
                    "accessory_compatibility", null);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- ACCESSOTY_COMPATIBILITY : "
                            + accessoryCompatibility + "-----------");

            return accessoryCompatibility;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Boolean: Get the status of VMF enable/disable flag.
     *
     * @return True if VMF is enable or not.
     */
    public boolean isVmfSupportEnabled() {
        // Holds the instance monitor; a read error returns true.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                return shp.getBoolean("vmfsupportenabled", DefaultSettings.DEFAULT_VMF_SUPPORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /***
     * To get the selected user of APP
     *
     * @return
     */
    public int getCurrentActiveUser() {
        // 1 is the value on error; a missing key gives DEFAULT_ACTIVE_USER.
        int currentActiveUser = 1;

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            currentActiveUser = shp.getInt(
                    "activeUser",
                    DefaultSettings.DEFAULT_ACTIVE_USER);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getCurrentActiveUser(). CurrentActiveUSer = " + currentActiveUser);
        } catch (Exception exp) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Exception in getCurrentActiveUser:" + exp.getMessage());
        }

        return currentActiveUser;
    }

    /**
     * setWebviewVersion
     *
     * @param value This attribute represents the webview version .
     */
    public void setWebviewVersion(String value) {

        // apply only, with no context check; getWebviewVersion reads the key back with null as
        // default.
        try {
            LogHelper.logFormatted("TAG", "setWebviewVerison" + value);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();
            editor.putString("webview_version",
                    value);
            editor.apply();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * String: Tone selected for the given GCM alert
     */
    public String getUserSelectedGcmTone(SettingKey keyEnum) {
        // "0" for any other key, on error, and as the value before the lookup.
        String userSelectedGcmTone = "0";
        try {
            if (keyEnum == SettingKey.ENUM_SETTINGS_MESSAGE_ALERT) {
                userSelectedGcmTone = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new").getString(
                        "str_msg_tone_sel_key",
                        DefaultSettings.DEFAULT_MESSAGE_TONE_SELECTION);

            } else if (keyEnum == SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT) {
                userSelectedGcmTone = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new").getString(
                        "str_geofence_tone_sel_key",
                        DefaultSettings.DEFAULT_GEOFENCE_TONE_SELECTION);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userSelectedGcmTone = "0";
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------- getUserSelectedGCMTone : "
                + userSelectedGcmTone + "-----------");
        return userSelectedGcmTone;
    }

    /**
     * Set BWC hotspot BSSID.
     */
    public void setBwcHotspotBssid(String value) {

        // Returns before init; getBwcHotspotBssid reads the key back with "" as default.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString(
                    "com.fenmezo.bwc.HOTSPOT_BSSID", value).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setBwcHotspotBssid : -------- set Value is---------- "
                            + value
                            + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setBwcHotspotBssid failed -----");
            e.printStackTrace();
        }
    }

    /**
     * String: MCA tone play mode
     */
    public void setMcaTonePlayMode(String value) {

        // Returns before init; getMcaTonePlayMode parses the value, and a failure here is logged
        // without a stack trace.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putString(
                    "mca_toneplay_mode", value).commit();

            LogHelper
                    .logFormatted(
                            "com.fenmezo.ui.util.SettingsMgr",
                            "---- isSetMcaTonePlayModeSet : -------- set Value is---------- "
                                    + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isSetMcaTonePlayModeSet Failed -----");
        }
    }

    /**
     * Boolean: Enable/Disable speaker.
     *
     * @param value attribute value to be set
     */
    public void setSpeakerEnabled(boolean value) {
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setSpeakerEnabled() ------");
        // Nothing is stored here; AudioRoutingManager takes the new speaker choice.
        AudioRoutingManager.getInstance().onSpeakerSettingChanged(value);
    }

    /**
     * Set audio interaction value
     */
    public void setAudioInteractionType(int value) {
        // Returns before init; getSettingsData reads audiointeractionmode and pushes it to
        // VideoCallHandler, and setDualAudioModeForSameTalker forwards here.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putInt("audiointeractionmode", value).commit();
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setAudioInteractionType : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setAudioInteractionType failed ------");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Toggle bluetooth status.
     *
     * @param isWetoothEnable This attribute represents the bluetooth status.
     */
    public void setBluetoothEnabled(boolean isWetoothEnable) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putBoolean("bluetoothcontrolkey", isWetoothEnable).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setBluetoothEnabled() >> Is Bt enabled = "
                            + isWetoothEnable
                            + "; Is comment success = " + isCommitSuccess);
            // The routing manager hears of the change only when the commit succeeded.
            if (isCommitSuccess) {
                AudioRoutingManager.getInstance().onBtSettingChanged();
            }
            // With no GSM call and either a PTT admin lock or an active video call, a full route
            // request runs; failing that, on devices that always route to Bluetooth, enabling with
            // a headset connected routes audio to it. Disabling never reaches the second branch.
            if (!CallStateManager.getInstance().isDeviceOnGsmCall() &&
                    (GlobalSettingsAgent.isPttAdminLocked || CallStateManager.getInstance().isVideoCallActive())) {
                audioRouter.requestRouteAudio();
            } else if (AudioUtils.isAlwaysBtRoutingRequired() && isWetoothEnable
                    && APIAgent.getOrCreateInstance().isBluetoothHeadsetConnected3()) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Route Audio to BT on Settings enabled...");
                audioRouter.routeAudioToBluetoothHeadset();
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setBluetoothEnabled Failed-----");
            e.printStackTrace();
        }
    }

    /***
     * To save the personDownMode in settings and start or stop the detection service
     */
    public void setPersonDownMode(boolean mPersonDownMode) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean isCommitSuccess = shp.edit().putBoolean(

                    "PERSON_DOWN_MODE", mPersonDownMode).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---setPersonDownMode().isEnabled = " + mPersonDownMode + ", isCommitSuccess = " + isCommitSuccess);
            // Disabling also clears the pre-alarm flag.
            if (!mPersonDownMode) {
                DownloadWorker.preAlarmInProgress = false;
            }
            // The detection service is started or stopped through DroidApiManager's context,
            // whether or not the commit succeeded.
            if (mPersonDownMode) {
                DroidApiManager.getContext().startService(new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class));
            } else {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "personDownMode and angleAlert , noMovementAlert , fallingAlert any one should be true");
                DroidApiManager.getContext().stopService(new Intent(DroidApiManager.getContext(), PersonDownDetectionService.class));
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in setPersonDownMode()---" + e.getMessage());
        }
    }

    public boolean isTonePlayEnabled() {
        // true is both the starting value and the result on error; setToneEnabled writes the key.
        boolean mTonePlayEnabled = true;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            mTonePlayEnabled = shp.getBoolean("toneplayenabled", DefaultSettings.DEFAULT_TONE_PLAY_ENABLED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------Is Tone Play enabled: " + mTonePlayEnabled
                + "-----------");
        return mTonePlayEnabled;
    }

    /**
     * Audio enhance mode.
     *
     * @param fromScreen 1 stores the value, anything else applies it
     * @param isEnable   enhance mode value
     */
    public void setAudioEnhanceMode(int fromScreen, int isEnable) {
        try {
            if (context == null) {
                LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------setAudioEnhanceMode(): mContext is null");
                return;
            }

            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------setAudioEnhanceMode() called with fromScreen:- "
                    + fromScreen + "isAudioEnhanceMode:- " + isEnable);
            // The static profile is set in both cases; a non-1 call applies the loudness only
            // under a PTT admin lock or an active video call, and otherwise changes just that
            // static.
            AudioLoudnessMgr.audioProfile = isEnable;

            if (fromScreen == 1) {
                SharedPreferences shp = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new");
                boolean isCommitSuccess = shp.edit().putInt(
                        "audioEnhanceMode",
                        isEnable).commit();
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------setAudioEnhanceMode():---Value---" + isEnable + "Commit success ? " + isCommitSuccess);
            } else {
                if (GlobalSettingsAgent.isPttAdminLocked || CallStateManager.getInstance().isVideoCallActive()) {
                    AudioLoudnessMgr.InstanceHolder.getInstance().setEnhanceLoudness();
                }
            }
        } catch (Exception e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr", "-----------setAudioEnhanceMode(): Error while commiting in shared preference", e.getMessage());
        }


    }

    /**
     * false on error; isLaunchSuppressionEnabled and isEnabled forward here.
     */
    public boolean isBackgroundCallMode() {
        boolean isBackground = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            isBackground = shp.getBoolean("backgroundCallMode", DefaultSettings.DEFAULT_BACKGROUND_CALL_MODE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getBackgroundCallMode.." + isBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBackground;
    }

    /**
     * Boolean: To Hide Offline contacts from UI.
     * */
    public boolean isHideOfflineContactEnabled() {
        // Holds the instance monitor; a read error returns false.
        synchronized (this) {

            try {

                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                boolean enabled = shp.getBoolean(
                        "isHideOfflineContact",
                        DefaultSettings.DEFAULT_HIDE_OFFLINE_CONTACT);

                return enabled;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Use Reflection to get the In-Call tone volume level from the MISSION_CRITICAL_TONE global setting
     *
     * @return int.
     */
    public final int getLexInCallToneVolumeLevel() {
        // -1 when the field is missing on this build, on a reflection error, or when the global
        // setting is absent; adjustInCallToneVolume uses this value as its starting level.
        int toneValue = -1;
        try {

            String streamName = (String) Settings.Global.class.getDeclaredField("MISSION_CRITICAL_TONE")
                    .get(Settings.Global.class);
            toneValue = Settings.Global.getInt(context.getContentResolver(), streamName, -1);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getLexInCalToneVolumeLevel() volumeLevel " + toneValue + " streamName " + streamName);

        } catch (NoSuchFieldException | IllegalAccessException ex) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getLexInCalToneVolumeLevel() " + ex.getMessage());
            ex.printStackTrace();
        }
        return toneValue;
    }

    public void setClientUpgradeShowDialogVal(int statusCode, final boolean shouldShowDialog) {
        if (context != null) {
            try {
                // Two separate commits, so the dialog flag can be stored while the status code
                // write fails; both results are only logged.
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                boolean clientDialogVal = shp.edit().putBoolean(
                        "client.upgrade.dialog.value", shouldShowDialog).commit();
                boolean statusCodeVal = shp.edit().putInt(
                        "client.upgrade.status", statusCode).commit();

                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "---- setClientUpgradeShowDialogVal : -------- set Value is ?---------- "
                                + shouldShowDialog + "for statusCode :- " + statusCode
                                + "commitSuccess ?" + clientDialogVal
                                + "commitStatuscodeSuccess ? " + statusCodeVal);

            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setClientUpgradeShowDialogVal failed ------");
                e.printStackTrace();
            }
        }
    }

    /**
     * String: Get the webview version
     *
     * @return webview version
     */
    public String getWebviewVersion() {

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // null when never written or on error.
            String webview = shp.getString("webview_version", null);

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "getWebviewVersion " + webview);

            return webview;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /***
     * To get the selected language
     *
     * @return
     */
    public synchronized String getCurrentLanguage() {

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");
            // "en" for a missing key and "" on error; getSettingsData uses
            // DEFAULT_CURRENT_LANGUAGE for the same key instead.
            String storedLanguage = shp.getString("set_Current_Language",
                    "en");

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setCurrentLanguage defaultCurrentLanguage -----" + storedLanguage);

            return storedLanguage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setToneEnabled(boolean isEnable) {

        // Returns before init; isTonePlayEnabled reads toneplayenabled.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean(
                    "toneplayenabled", isEnable).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setToneEnabled : -------- set Value is---------- "
                            + isEnable + "Success ?" + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setToneEnabled Failure --------");
            e.printStackTrace();
        }
    }

    /***
     * To save the timestamp value to prefs when the device does auto download
     *
     * @param value
     */
    public void setAutoDownloadTimestamp(long value) {
        try {
            // No context check, so before init the timestamp is lost after logging the failure.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean isCommitSuccess = shp.edit().putLong("autodwnldTs",
                    value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----setAutoDownlaodTs>>Is enabled = " + value
                            + "; Is commit success = " + isCommitSuccess);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "------------ setAutoDownlaodTs Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * @return returns user BWC selection.
     */
    public int getVoiceBwcSelection() {
        synchronized (this) {

            try {

                // Parses the stored string with DEFAULT_BWC_SELECTION as default; 0 on error.
                // getBwcSelection forwards here.
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                int bwcSelection = Integer.parseInt(shp.getString(
                        "bwc_selection",
                        DefaultSettings.DEFAULT_BWC_SELECTION));

                return bwcSelection;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    public void setBwcSelection(String value) {

        // Returns before init; getVoiceBwcSelection parses the stored string.
        if (context == null) {
            return;
        }

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString("bwc_selection",
                    value).commit();

            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setBwcSelection : -------- set Value is---------- "
                            + value
                            + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setBwcSelection failed -----");
            e.printStackTrace();
        }
    }

    public void setPttKeySelection(String key) {
        try {

            // apply only; getPttKeyUserAssign and getSettingsData read ptt_key_user_assign.
            LogHelper.logFormatted("TAG", "PTT Key selected:" + key);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("ptt_key_user_assign", key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isSessionActive() {

        // Answers from the global agent's initialized flag; isSessionActive2 forwards here.
        return GlobalSettingsAgent.getSingleton().isInitialized();
    }

    public void init(Context ignoredContext) {
        // The context always comes from DroidApiManager, not from the argument; calling init again
        // replaces both the context and the audio router.
        context = DroidApiManager.getContext();
        audioRouter = PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getContext());
    }

    public boolean isBatterySaverMode() {
        // false on error; setBatterySaverRevertValue writes the key.
        boolean isBatterySaver = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            isBatterySaver = shp.getBoolean("batterysaver", DefaultSettings.DEFAULT_BATTERY_SAVER);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....getBatterySaverMode.." + isBatterySaver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isBatterySaver);
    }

    /**
     * Boolean: Toggle Auto answer video enable/disable
     *
     * @param isAutoAnswerVideoEnabled whether video should be answered automatically
     */

    public void setAutoAnswerVideoEnabled(boolean isAutoAnswerVideoEnabled) {
        // Returns before init; isAutoAnswerVideoEnabled reads the key back.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean("autoanswervideo",
                    isAutoAnswerVideoEnabled).commit();
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setAutoAnswerVideoEnabled : -------- set Value is---------- "
                            + isAutoAnswerVideoEnabled + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setPtxAutoAnswerVideoEnabled failed ------");
            e.printStackTrace();
        }

    }

    /***
     * To get the LoanWorkerConfig in settings
     */
    public String getLoanWorkerConfig() {
        String returnData = "";
        try {
            // The default, noActivityAlarmTime 900 and loanWorkerPreAlarmTime 5, is rebuilt on
            // every call and returned for a missing key; unlike getPersonDownConfig a stored empty
            // string is returned as it is. getPersonInfo forwards here.
            JSONObject defulatValue = new JSONObject();
            defulatValue.put("noActivityAlarmTime", 900);
            defulatValue.put("loanWorkerPreAlarmTime", 5);
            String defaultvalue = defulatValue.toString();
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            returnData = shp.getString("loanworker_config", defaultvalue);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---getLoanWorkerConfig() :---" + returnData);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in getLoanWorkerConfig()---");
        }
        return returnData;
    }

    public void updateBluetoothHeadsetState(Boolean state) {

        // The Boolean is unboxed; true sets btConnected only when a headset is reported connected
        // or a connect is pending, leaving it unchanged otherwise; false always clears it.
        if (state) {
            if (DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) ||
                    GlobalSettingsAgent.getSingleton().isBtConnectPending) {
                DroidApiManager.getInstance().btConnected = true;
            }
        } else {
            DroidApiManager.getInstance().btConnected = false;
        }

    }

    /**
     * Boolean: Toggle call reconnect tone.
     *
     * @param mIsCallReconnectToneOn
     * @return
     */
    public boolean setCallReconnectToneEnabled(boolean mIsCallReconnectToneOn) {
        // Returns true only when the commit succeeds; a failed commit and an exception both return
        // false.
        synchronized (this) {
            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                SharedPreferences.Editor editor = shp.edit();
                editor.putBoolean("call_reconnect_tone",
                        mIsCallReconnectToneOn);
                if (!editor.commit()) {
                    LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                            "------setCallReconnectToneEnable(): Setting call reconnect tone preference failed  -----");
                    return false;
                }
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "------setCallReconnectToneEnable(): Call reconnect tone preference successfully set to " + mIsCallReconnectToneOn + " -----");
                return true;

            } catch (Exception excp) {
                LogHelper.logException("com.fenmezo.ui.util.SettingsMgr", excp);

            }
            return false;
        }
    }

    /***
     * To get the set boolean value of IPA notification
     *
     * @return
     */
    public boolean isIpaEnabled() {
        // Holds the instance monitor; a read error returns false.
        synchronized (this) {

            try {

                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                boolean ipaEnabled = shp.getBoolean(
                        "notificationipa",
                        DefaultSettings.DEFAULT_NOTIFICATION_IPA);

                return ipaEnabled;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Returns before init; getSettingsData reads unconfirmedVideoPull when video calls are
     * supported.
     */
    public void setUnconfirmedVideoPull(boolean isUnconfVideoPull) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean("unconfirmedVideoPull",
                    isUnconfVideoPull).commit();
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setUnconfirmedVideoPull : -------- set Value is---------- "
                            + isUnconfVideoPull + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setUnconfirmedVideoPull failed ------");
            e.printStackTrace();
        }

    }

    public void setScanModeGroupId(String value) {

        // Returns before init; getSettingsData reports scanModeSelectedGroupId with a
        // DefaultSettings default.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString("scanModeSelectedGroupId",
                    value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- scanModeSelectedGroupId() : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- scanModeSelectedGroupId() Failed -----");
            e.printStackTrace();
        }
    }

    public int getCurrentNetworkTone() {
        // Falls back to 2 on error, unlike getNetworkTonesState, which returns 3 for the same
        // failure.
        int networkTone = 2;
        try {
            SharedPreferences sharedPref = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            networkTone = Integer.parseInt(sharedPref.getString("networkTones", DefaultSettings.DEFAULT_NETWORK_TONES));
        } catch (Exception exp) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr",
                    "-----------getCurrentNetworkTone(): Error in reading shared preference",
                    exp);
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getCurrentNetworkTone() : " + networkTone + "-----------");
        return networkTone;
    }

    public boolean isVibrateCallEnabled() {
        // false on error; isVibrateEnabled forwards here.
        boolean isVibrateCallOn = false;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            isVibrateCallOn = shp.getBoolean("isVibrateCall", DefaultSettings.DEFAULT_VIBRATE_CALL);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "....isVibrateCallOn.." + isVibrateCallOn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isVibrateCallOn);
    }

    /**
     * Stores a string preference under the given key.
     */
    public void setPreference(String key, String value) {
        // Generic string writer with apply and no context check; the key may be any name, so it
        // can overwrite any setting in the file.
        try {
            LogHelper.logFormatted("TAG", "Accessory compatibility mode:" + value);
            SharedPreferences preferences = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new");
            preferences.edit().putString(key, value).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * "" both for a missing key and on error.
     */
    public synchronized String getBwcDeviceAddress() {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            return shp.getString("com.fenmezo.bwc.DEVICE_ADDRESS", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setPrivacyMode(String value) {
        if (context != null) {
            try {
                // After storing, audio routing is reset and the audio state notifier refreshed in
                // every case; an extra route request follows only with SUI tone play supported, no
                // GSM call and a PTT admin lock.
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "setPrivacyMode() >> set Value = " + value + "; Is commit success? "
                                + shp.edit().putString("privacymode", value).commit());
                AudioRoutingManager.getInstance().onAudioRouteReset();
                AudioStateNotifier.getInstance(context).refresh();
                if (FeatureFlags3.isSUITonePlaySupported && !CallStateManager.getInstance().isDeviceOnGsmCall()
                        && GlobalSettingsAgent.isPttAdminLocked) {
                    audioRouter.requestRouteAudio();
                    return;
                }
            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setPrivacyMode() >> Failed! " + e.getMessage());
                e.printStackTrace();
            }
            return;
        }
        // Reached only when the context is null; every path through the branch above ends in a
        // return.
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "setPrivacyMode() >> Failure! Application context is null...");
    }

    public void setWifiPreference(boolean useWifi) {
        // Without a context nothing happens; enabling is immediate, while disabling also starts a
        // WifiRetryTimer with 10000 and 1000 ms arguments, both flagged as user-initiated.
        if (context != null) {
            if (useWifi) {
                DroidApiManager.getInstance().enableWifiPreference(true);
                return;
            }
            DroidApiManager.getInstance().disableWifiPreference(true);
            new WifiRetryTimer(10000L, 1000L).start();
        }
    }

    public void setSpeedDial(String pTelUri, String speedDialCodeStud, Boolean showToast) {
        if (context != null) {
            try {
                SharedPreferences prefs = PrefsHelper
                        .getPreferences(context, context.getPackageName() + "_preferences_new");

                // The code text is the key, e.g. code "4" holds the tel URI, the same keys
                // getSpeedDialEntries and getSpeedDialData read.
                boolean comment = prefs.edit().putString(speedDialCodeStud, pTelUri).commit();
                LogHelper.logFormatted(
                        "com.fenmezo.ui.util.SettingsMgr",
                        "---- setSpeedial :retrieved value" + prefs.getString(speedDialCodeStud, "0"));
                LogHelper.logFormatted(
                        "com.fenmezo.ui.util.SettingsMgr",
                        "---- setSpeedial : -------- set Value is---------- "
                                + pTelUri + " Comment is " + comment);
                LogHelper.logFormatted(
                        "com.fenmezo.ui.util.SettingsMgr",
                        "---- setSpeedial : -------- showToast Value is ----" + showToast);
                // The callback is told only when the toast feature is supported, showToast is true
                // and the commit succeeded; an empty or null URI reports unassigned, any other
                // value assigned.
                if (FeatureFlags3.isSpeedDialToastSupported && showToast && comment) {
                    PttCallListener mCallBackContact = null;
                    if (UiRegistry.InstanceHolder.getInstance().getMediaCallbackRef() != null) {
                        mCallBackContact = UiRegistry.InstanceHolder.getInstance().getMediaCallbackRef();
                    }
                    if (pTelUri == null || pTelUri.equals("")) {
                        if (mCallBackContact != null)
                            mCallBackContact.notifyError(PttErrorType.ENUM_SPEED_DIAL_UNASSIGNED);
                    } else {
                        if (mCallBackContact != null)
                            mCallBackContact.notifyError(PttErrorType.ENUM_SPEED_DIAL_ASSIGNED);
                    }
                }


            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "---- setSpeedial Failed -----");
                e.printStackTrace();
            }
        }
    }

    /**
     * apply only; getCallAudioBand reads the key with "48000" as default.
     */
    public void setCallAudioBand(String value) {
        try {
            LogHelper.logFormatted("TAG", "CALL_AUDIO_BAND selected:" + value);
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();
            editor.putString("call_audio_band", value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns before init; isPtxAutoOpenEnabled and getSettingsData read autodownload.
     */
    public void setPtxAutoDownloadEnabled(boolean value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean("autodownload", value).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setPtxAutoDownloadEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-------- setPtxAutoDownloadEnabled failed ------");
            e.printStackTrace();
        }
    }

    public boolean isLoanWorkerModeEnabled() {
        boolean loanWorkerMode = false;
        try {
            // Reads through the static preferences cache, so before initPreferences it returns
            // false; isPersonDown forwards here.
            loanWorkerMode = preferences.getBoolean("loanworker_mode", DefaultSettings.DEFAULT_LOANWORKER_MODE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---getLoanWorkerMode() :---" + loanWorkerMode);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in getLoanWorkerMode()---");
        }
        return loanWorkerMode;
    }

    public void setUserSelectedGcmTone(SettingKey keyEnum, String value) {
        try {
            // Only the message and geofence keys store anything; other SettingKey values are
            // ignored.
            if (keyEnum == SettingKey.ENUM_SETTINGS_MESSAGE_ALERT) {
                PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                        .putString("str_msg_tone_sel_key", value).apply();
                return;
            }
            if (keyEnum == SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT) {
                PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                        .putString("str_geofence_tone_sel_key", value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallWidgetEnabled(boolean value) {
        try {
            // No context check; isCallWidgetEnabled reads the key back.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----setCallWidget >> Is enabled = " + value
                            + "; Is commit success = " + shp.edit().putBoolean("callWidget", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setCallWidget Failed-----");
            e.printStackTrace();
        }
    }

    public boolean isScreenLockEnabled() {
        boolean screenLockEnabled;
        try {
            // false on error; isLockScreenEnabled forwards here, and setLockScreenEnabled writes
            // the key.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            screenLockEnabled = shp.getBoolean("screenlockenabled", DefaultSettings.DEFAULT_SCREEN_LOCK_ENABLED);
        } catch (Exception e) {
            e.printStackTrace();
            screenLockEnabled = false;
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------Is Screen lock enabled: " + screenLockEnabled
                + "-----------");
        return screenLockEnabled;
    }

    public synchronized boolean isAlertVibrationEnabled() {
        boolean vibrate;
        try {
            // true on error, so vibration stays on when settings cannot be read;
            // isBatterySaverMode2 relies on this.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            vibrate = shp.getBoolean("vibrate", DefaultSettings.DEFAULT_VIBRATE);
        } catch (Exception e) {
            e.printStackTrace();
            vibrate = true;
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------Is alert vibration enabled: " + vibrate
                + "-----------");
        return vibrate;
    }

    public void setGcmAudioAlertEnabled(SettingKey keyEnum, boolean value) {
        if (context == null) {
            return;
        }
        try {
            // Only the message and geofence switches are written; the commit result is only
            // logged, and other keys are ignored.
            if (keyEnum == SettingKey.ENUM_SETTINGS_MESSAGE_ALERT) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "---- ENUM_SETTINGS_MESSAGE_ALERT : -------- set Value is---------- " + value + "Comment is "
                                + PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                                .putBoolean("messageAudioAlertEnabled", value).commit());
                return;
            }
            if (keyEnum == SettingKey.ENUM_SETTINGS_GEOFENCE_ALERT) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                        "---- ENUM_SETTINGS_GEOFENCE_ALERT : -------- set Value is---------- " + value + "Comment is "
                                + PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit()
                                .putBoolean("geoFenceAudioAlertEnabled", value).commit());
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setGCMAudioAlertEnabled Failed --------");
            e.printStackTrace();
        }
    }

    public boolean isXcapActivationEnabled() {
        // false without a context and for a missing key.
        if (context != null) {
            return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new")
                    .getBoolean("xcap.activation.status", false);
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getXCAPCouchActivationStatus. Context is null");
        return false;
    }

    /**
     * Maps the current stream volume to a tone level: 3 up to 40%, 2 up to 70%, 1 above.
     */
    public final int getDefaultVolumeFromNonLex() {
        int volumeType = -1;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int streamType;
            // Stream 6 is used when the active route is Bluetooth and Bluetooth control is
            // enabled; otherwise the device's default stream.
            if (audioRouter.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT)
                    && getInstance().isBluetoothControlEnabled()) {
                // bluetooth SCO stream
                streamType = 6;
            } else {
                streamType = AudioUtils.getDefaultStreamType();
            }
            int streamMaxVolume = am.getStreamMaxVolume(streamType);
            int streamVolume = am.getStreamVolume(streamType);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "getDefaultVolumeFromNonLex() streamType " + streamType + " streamMaxValue " + streamMaxVolume
                            + " streamValue " + streamVolume);
            // Integer division, e.g. volume 4 of 15 gives 26 and so 3, 9 of 15 gives 60 and so 2,
            // 12 of 15 gives 80 and so 1; a maximum of 0 throws and the result stays -1.
            int percent = streamVolume * 100 / streamMaxVolume;
            if (percent <= 40) {
                volumeType = 3;
            } else if (percent <= 70) {
                volumeType = 2;
            } else {
                volumeType = 1;
            }
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "getDefaultVolumeFromNonLex() volumeType " + volumeType + " value " + percent
                            + " IN_CAL_TONE_VALUE_NON_LEX " + GlobalSettingsAgent.inCallToneValueNonLex);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getDefaultVolumeFromNonLex() >> Error! " + e.getMessage());
            e.printStackTrace();
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getDefaultVolumeFromNonLex() >> volumeType = " + volumeType + "-----");
        return volumeType;
    }

    public void setVmfTonePlayEnabled(boolean value) {
        // Returns before init; isVmfTonePlayEnabled reads the key back.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setVMFTonePlayMode >> Is enabled = " + value
                            + "; Is commit success = " + shp.edit().putBoolean("vmfTonePlay", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setVMFTonePlayMode Failed-----");
            e.printStackTrace();
        }
    }

    public void setEmergencyAlert(JSONArray data) {
        try {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----Entering setEmergencyAlert----");
            if (context != null) {
                SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                prefs.edit();
                // Every element writes the same single key, so the last element wins; an empty URI
                // stores the default instead, and an element without the field throws and stops
                // the loop.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jData = data.getJSONObject(i);
                    if (jData != null) {
                        String telUri = jData.getString("emergencyAlertTelUri");
                        if (telUri != null && !telUri.equals("")) {
                            prefs.edit().putString("emergencyalertteluri", telUri).apply();
                        } else {
                            prefs.edit().putString("emergencyalertteluri", DefaultSettings.DEFAULT_EMERGENCY_ALERT_TELURI).apply();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------Exception in setEmergencyAlert(): " + e.getMessage());
        }
    }

    public synchronized String getBwcHotspotBssid() {
        try {
            // "" for a missing key and on error.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            return shp.getString("com.fenmezo.bwc.HOTSPOT_BSSID", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setRememberLastCallData(String lastCallData) {
        // Returns before init; getRememberLastCallData reads the key back.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putString("rememberLastCallData", lastCallData).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----- setRememberLastCallData(). lastCallData = " + lastCallData
                            + ", isCommitSuccess = " + isCommitSuccess);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- setRememberLastCallData(). Failed -----");
            e.printStackTrace();
        }
    }

    public boolean getLockScreenState() {
        try {
            // Reads through the static preferences cache, so before initPreferences it returns
            // false; isLockScreenCallEnabled forwards here.
            boolean lockScreenState = preferences.getBoolean("lock_screen_state", DefaultSettings.DEFAULT_LOCK_SCREEN_STATE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------- Lock screen state : " + lockScreenState);
            return lockScreenState;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setLoanWorkerConfig(JSONObject loanWorkerConfig) {
        // Returns before init; getLoanWorkerConfig reads loanworker_config back with its built
        // default.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putString("loanworker_config", loanWorkerConfig.toString()).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---setLoanWorkerConfig()-- Data received = " + loanWorkerConfig.toString() + "isCommitSuccess :" + isCommitSuccess);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---Exception in setLoanWorkerConfig() ---");
        }
    }

    public void setQuickContactToggleEnabled(boolean value) {
        // Returns before init; getSettingsData reports the key when quick keys are supported.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setQCCallingToggle >> Is enabled = " + value
                            + "; Is commit success = " + shp.edit().putBoolean("quickCntToggleEnabled", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setQCCallingToggle Failed-----");
            e.printStackTrace();
        }
    }

    /**
     * Whether the permission prompt has been shown once already.
     */
    public boolean isPromptShown() {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // false for a missing key and on error, so the prompt counts as not yet shown.
            return shp.getBoolean("promptShown", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPromptShown(boolean value) {
        // Returns before init; uses apply, so the call returns before the write is persisted.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putBoolean("promptShown", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isVolKeyAsPttKeyEnabled() {
        synchronized (this) {
            // Holds the instance monitor; a read error returns false.
            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                return shp.getBoolean("isVolKeyAsPttKeyEnable", DefaultSettings.DEFAULT_VOL_KEY_AS_PTT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public void setAudioAlertEnabled(boolean value) {
        // Returns before init; isAudibleAlertEnabled reads audiblealert.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean("audiblealert", value).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setAudioAlertEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setAudioAlertEnabled Failed --------");
            e.printStackTrace();
        }
    }

    public void setExplicitLoginCalled(boolean value) {
        // Returns before init; isExplicitLinkEnabled reads isExplicitLink.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- isExplicitLinkCalledResult = " + shp.edit().putBoolean("isExplicitLink", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setExplicitLoginCalled Failed-----");
            e.printStackTrace();
        }
    }

    public String getLoggerPath() {
        // "" both for a missing key and on error.
        String loggerPath = "";
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            loggerPath = shp.getString("logger_path", "");
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- getLoggerPath(). loggerPath = " + loggerPath);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Exception in getLoggerPath:" + e.getMessage());
        }
        return loggerPath;
    }

    public void setUseWifi(boolean useWifi, boolean userInitiated) {
        // Nothing happens on devices where the wifi toggle is restricted.
        if (!AudioUtils.isWifiToggleRestricted()) {
            CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- retryButtonMsg , bearerType is----------" + String.valueOf(cde != null ? cde.getBearerType() : null));
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- useWifiValue is----------" + useWifi);
            // Not on wifi: turning it off disables the preference as not user-initiated and starts
            // the retry timer; turning it on only acts when wifi is connected, refreshing the
            // network config, moving PTX to the default network when PTX is on and not there yet,
            // then refreshing again.
            if (!CallStateManager.getInstance().isDeviceOnWifi()) {
                if (!useWifi) {
                    DroidApiManager.getInstance().disableWifiPreference(false);
                    new WifiRetryTimer(10000L, 1000L).start();
                    return;
                }
                if (DroidApiManager.getInstance().isWifiConnected()) {
                    AppInitManager.getInstance().refreshNetworkConfig();
                    if (GlobalSettingsAgent.getSingleton().isPtxEnabled && !GlobalSettingsAgent.getSingleton().ptxOnDefaultNetwork) {
                        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Send PTX over Default Network...");
                        CallStateManager.getInstance().setPreferredNetwork(null);
                        APIAgent.getOrCreateInstance().setPtxOnDefaultNetwork(true);
                    }
                    try {
                        AppInitManager.getInstance().refreshNetworkConfig();
                    } catch (Exception e) {
                        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----" + e.getMessage());
                    }
                }
            } else {
                // On wifi, the preference follows useWifi with the caller's userInitiated flag,
                // and disabling also starts the retry timer.
                if (useWifi) {
                    DroidApiManager.getInstance().enableWifiPreference(userInitiated);
                    return;
                }
                DroidApiManager.getInstance().disableWifiPreference(userInitiated);
                new WifiRetryTimer(10000L, 1000L).start();
            }
        }
    }

    public String getSelectedZoneId() {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // null when missing or on error; getSettingsData sends this value as selectedZoneId.
            String selectedZoneId = shp.getString("selectedZoneId", null);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "getZoneId " + selectedZoneId);
            return selectedZoneId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDiscreteMdn() {
        String discreteMdn = null;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // null only on error, otherwise the stored value or DEFAULT_DISCRETE_MDN.
            discreteMdn = shp.getString("discrete_mdn", DefaultSettings.DEFAULT_DISCRETE_MDN);
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------- getDiscreteMDN: " + discreteMdn + "-----------");
        } catch (Exception e) {
            LogHelper.logFormatted("TAG", "Exception in getDiscreteMDN" + e.getMessage());
        }
        return discreteMdn;
    }

    public void setVibrateAlertEnabled(boolean value) {
        // Returns before init; isAlertVibrationEnabled reads the vibrate key.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putBoolean("vibrate", value).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setVibrateAlertEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setVibrateAlertEnabled Failes --------");
            e.printStackTrace();
        }
    }

    /**
     * Whether the given call tone is enabled; tones without their own setting are always on.
     */
    public boolean getInCallTonesSetting(Long toneId) {
        int tone = toneId.intValue();
        boolean status;
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // Five switches cover six ids, with 17 and 20 sharing incoming; ids 4, 25, 39, 40, 41,
            // 51, 52, 55, 56, 57, 64 and 65 return true with no lookup; every other id returns
            // false, as does a read error.
            switch (tone) {
                case 5:
                    status = shp.getBoolean("errorbusy", DefaultSettings.DEFAULT_ERROR_BUSY_TONE);
                    break;
                case 9:
                    status = shp.getBoolean("grantAcquired", DefaultSettings.DEFAULT_GRANT_ACQUIRED_TONE);
                    break;
                case 16:
                    status = shp.getBoolean("free", DefaultSettings.DEFAULT_FREE_TONE);
                    break;
                case 17:
                case 20:
                    status = shp.getBoolean("incoming", DefaultSettings.DEFAULT_INCOMING_TONE);
                    break;
                case 32:
                    status = shp.getBoolean("release", DefaultSettings.DEFAULT_RELEASE_TONE);
                    break;
                case 4:
                case 25:
                case 39:
                case 40:
                case 41:
                case 51:
                case 52:
                case 55:
                case 56:
                case 57:
                case 64:
                case 65:
                    status = true;
                    break;
                default:
                    status = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "-----------getInCallTonesSettings() : " + status
                + "-----------");
        return status;
    }

    /***
     * To save the isRememberLastCallEnable in prefs
     *
     * @param isRememberLastCall
     */
    public void setRememberLastCallEnabled(boolean isRememberLastCall) {
        // Returns before init; isRememberLastCallEnabled reads the key back.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putBoolean("rememberLastCallEnable", isRememberLastCall).commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----- setRememberLastCallEnable(). isEnabled = " + isRememberLastCall
                            + ", isCommitSuccess = " + isCommitSuccess);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- setRememberLastCallEnable(). Failed -----");
            e.printStackTrace();
        }
    }

    /***
     * Reset client specific settings to their defaults
     *
     * @return
     */
    public boolean resetClientSettings() {
        // A narrower reset than setDefaultSettings, committed in one editor whose result is
        // returned; false without a context or on any exception.
        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- SettingsMgr resetClientSpecificSettings start ---");

        if (context == null) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "--- resetClientSpecificSettings mContext is NULL ---");
            return false;
        }

        boolean comment = false;

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            SharedPreferences.Editor editor = shp.edit();

            editor.putBoolean("groupicon",
                    DefaultSettings.DEFAULT_GROUP_ICON);
            editor.putBoolean("groupcolor",
                    DefaultSettings.DEFAULT_GROUP_COLOR);

            // SUI tone play and screen lock are reset only when that feature is supported.
            if (FeatureFlags3.isSUITonePlaySupported) {
                editor.putBoolean("toneplayenabled",
                        DefaultSettings.DEFAULT_TONE_PLAY_ENABLED);
                editor.putBoolean("screenlockenabled", DefaultSettings.DEFAULT_SCREEN_LOCK_ENABLED);

            }
            if (CallStateManager.getInstance().isPkaModeSet()) {
                for (int i = 1; i <= 3; i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("slotId", i);
                    if (FeatureFlags3.isOTCActionSupported) {
                        obj.put("selectedAction", "5");
                    } else if (context.getPackageName().equals("com.waveisrael.ptt")) {
                        if (!AudioUtils.isTouchScreenSupported()) {
                            obj.put("selectedAction", "6");
                        }
                        else {
                            obj.put("selectedAction", "5");
                        }
                    } else {
                        obj.put("selectedAction", "5");
                    }
                    obj.put("uri", "2");
                    editor.putString("ptt_key_db_id_" + i, obj.toString());
                }
            }
            if (FeatureFlags3.isQuickKeySupported) {
                JSONObject obj = new JSONObject();
                obj.put("slotId", 1);
                obj.put("selectedAction", "0");
                obj.put("uri", "NA");
                editor.putString("quick_key_db_id", obj.toString());
            }
            editor.putBoolean("scantalkbackMode",
                    DefaultSettings.DEFAULT_SCAN_TALKBACK_MODE);
            // Plain default with no device model override, unlike setDefaultSettings.
            editor.putBoolean("lock_screen_state", DefaultSettings.DEFAULT_LOCK_SCREEN_STATE);

            // Same isCarrierPackage(13) split as setDefaultSettings and
            // getChannelAnnouncementMode.
            if (APIAgent.getOrCreateInstance().isCarrierPackage(13)) {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Reset to 0");

                editor.putString("channelAnnouncement_mode",
                        DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_ZERO);
            } else {
                LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Reset to 3");
                editor.putString("channelAnnouncement_mode",
                        DefaultSettings.DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_THREE);
            }

            editor.putInt("smAlertMode", DefaultSettings.DEFAULT_SM_ALERT_MODE);
            editor.putInt("smDisplayType", DefaultSettings.DEFAULT_SM_DISPLAY_TYPE);
            comment = editor.commit();
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- resetClientSpecificSettings End : " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- resetClientSpecificSettings Failed ---- ");
            e.printStackTrace();
        }

        return (comment);
    }

    public boolean setInCallToneSetting(String key, boolean isEnable) {
        boolean comment = false;
        // The key can be any of the tone switch names getInCallTonesSetting reads, e.g. errorbusy;
        // false when the write throws.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
                comment = shp.edit().putBoolean(key, isEnable).commit();
            } catch (Exception exp) {
                LogHelper.logFormattedP3("com.fenmezo.ui.util.SettingsMgr",
                        "-----------SetInCallTonesSettings(): Error in reading shared preference",
                        exp);
                return (false);
            }
            return comment;
        }
    }

    /**
     * set contacts sortingtype.
     *
     * @param value
     */
    public void setContactSortingType(String value) {
        // Returns before init; getContactSortingType parses contactssorting.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean comment = shp.edit().putString("contactssorting",
                    value).commit();
            LogHelper.logFormatted(
                    "com.fenmezo.ui.util.SettingsMgr",
                    "---- setContactSortType : -------- set Value is---------- "
                            + value
                            + "Comment is " + comment);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setContactSortType Failed -----");
            e.printStackTrace();
        }
    }

    /**
     * String: Set the search criteria.
     *
     * @param value search criteria value to be saved.
     */
    public boolean setSearchBy(String value) {
        boolean setSearchBy = false;
        try {
            LogHelper.logFormatted("TAG", "setSearchBy:" + value);

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            // true means only that apply was called and the write was queued; false means the
            // lookup threw, for example before init.
            shp.edit().putString("setSearchBy", value).apply();
            setSearchBy = true;
        } catch (Exception ex) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Exception in setSearchBy:" + ex.getMessage());
            ex.printStackTrace();
        }

        return setSearchBy;
    }

    /***
     * To get the MCA tone play mode
     *
     * @return
     */
    public int getMcaTonePlayMode() {
        // Parses the stored string; 0 on error. getMissedCallAlertToneType forwards here.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new");

                int aToneMode = Integer.parseInt(shp.getString("mca_toneplay_mode",
                        DefaultSettings.DEFAULT_MCA_TONE_PLAY_MODE));
                return aToneMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }


    /***
     * To get the speed dial data stored under the speed-dial codes 1..9 (setSpeedDialKeyCodes)
     */
    public JSONArray getSpeedDialData() {
        // Reads the fixed keys "1" to "9" whatever the configured maximum, labelling each by word,
        // e.g. key "4" holding a URI becomes channelIndex speedDialFour; empty keys are skipped,
        // so the labels can have gaps, and key "0" is never read.
        JSONArray speedDialEntries = new JSONArray();
        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            String speedDialOneData = shp.getString("1", "");
            if(!speedDialOneData.equals("")) {
                JSONObject speedDialOne = new JSONObject();
                speedDialOne.put("channelIndex", "speedDialOne");
                speedDialOne.put("teluri", speedDialOneData);
                speedDialEntries.put(speedDialOne);
            }

            String speedDialTwoData = shp.getString("2", "");
            if(!speedDialTwoData.equals("")) {
                JSONObject speedDialTwo = new JSONObject();
                speedDialTwo.put("channelIndex", "speedDialTwo");
                speedDialTwo.put("teluri", speedDialTwoData);
                speedDialEntries.put(speedDialTwo);
            }

            String speedDialThreeData = shp.getString("3", "");
            if(!speedDialThreeData.equals("")) {
                JSONObject speedDialThree = new JSONObject();
                speedDialThree.put("channelIndex", "speedDialThree");
                speedDialThree.put("teluri", speedDialThreeData);
                speedDialEntries.put(speedDialThree);
            }

            String speedDialFourData = shp.getString("4", "");
            if(!speedDialFourData.equals("")) {
                JSONObject speedDialFour = new JSONObject();
                speedDialFour.put("channelIndex", "speedDialFour");
                speedDialFour.put("teluri", speedDialFourData);
                speedDialEntries.put(speedDialFour);
            }

            String speedDialFiveData = shp.getString("5", "");
            if(!speedDialFiveData.equals("")) {
                JSONObject speedDialFive = new JSONObject();
                speedDialFive.put("channelIndex", "speedDialFive");
                speedDialFive.put("teluri", speedDialFiveData);
                speedDialEntries.put(speedDialFive);
            }

            String speedDialSixData = shp.getString("6", "");
            if(!speedDialSixData.equals("")) {
                JSONObject speedDialSix = new JSONObject();
                speedDialSix.put("channelIndex", "speedDialSix");
                speedDialSix.put("teluri", speedDialSixData);
                speedDialEntries.put(speedDialSix);
            }

            String speedDialSevenData = shp.getString("7", "");
            if(!speedDialSevenData.equals("")) {
                JSONObject speedDialSeven = new JSONObject();
                speedDialSeven.put("channelIndex", "speedDialSeven");
                speedDialSeven.put("teluri", speedDialSevenData);
                speedDialEntries.put(speedDialSeven);
            }

            String speedDialEightData = shp.getString("8", "");
            if(!speedDialEightData.equals("")) {
                JSONObject speedDialEight = new JSONObject();
                speedDialEight.put("channelIndex", "speedDialEight");
                speedDialEight.put("teluri", speedDialEightData);
                speedDialEntries.put(speedDialEight);
            }

            String speedDialNineData = shp.getString("9", "");
            if(!speedDialNineData.equals("")) {
                JSONObject speedDialNine = new JSONObject();
                speedDialNine.put("channelIndex", "speedDialNine");
                speedDialNine.put("teluri", speedDialNineData);
                speedDialEntries.put(speedDialNine);
            }

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Exception while fetching getSpeedDialData");
            e.printStackTrace();
        }
        return speedDialEntries;
    }

    /**
     * Boolean: Toggle group color
     *
     * @param value This attribute represents the group color enable or not.
     */
    public void setGroupColorEnabled(boolean value) {
        // Returns before init; isGroupColorEnabled reads the groupcolor key.
        if (context == null) {
            return;
        }
        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            boolean comment = shp.edit().putBoolean("groupcolor",
                    value).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setGrpCntColorEnabled : -------- set Value is---------- "
                            + value + "Comment is " + comment);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "---- setGrpCntColorEnabled Failed ------");
            e.printStackTrace();
        }
    }

    /**
     * Boolean: Get the miss call alert enable status
     */
    public boolean isMissCallAlertEnabled() {

        // Holds the instance monitor; a read error returns false.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                boolean missCallAlert = shp.getBoolean(
                        "notifmissedcall",
                        DefaultSettings.DEFAULT_NOTIF_MISSED_CALL);
                return missCallAlert;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Boolean: Set Is Vibrate OnCall
     *
     * @param value
     */
    public void setVibrateCallEnabled(boolean value) {

        // Returns before init; isVibrateCallEnabled reads isVibrateCall.
        if (context == null) {
            return;
        }

        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- setsetVibrateCallOn >> Is enabled = " + value
                    + "; Is comment success = " + shp.edit().putBoolean("isVibrateCall", value).commit());
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "------------ setVibrateCallOn Failed-----");
            e.printStackTrace();
        }
    }

    /***
     * To get the selection of alert repeat type
     *
     * @return
     */
    public int getAlertRepeatType() {
        // Parses the stored string; a non-numeric value or missing context returns 0.
        synchronized (this) {

            try {
                SharedPreferences shp = PrefsHelper.getPreferences(context,
                        context.getPackageName() + "_preferences_new");

                int alertRepeatType = Integer.parseInt(shp.getString("alertrepeat",
                        DefaultSettings.DEFAULT_ALERT_REPEAT));
                return alertRepeatType;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Loads the shared preferences once.
     */
    public void initPreferences() {
        // Loads once per process; later calls keep the first object, and because it uses
        // DroidApiManager's context it can run before init.
        if (preferences == null) {
            preferences = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                    DroidApiManager.getContext().getPackageName() + "_preferences_new");
        }
    }

    /***
     * To get the emergency tone play mode
     *
     * @return
     */
    public synchronized int getEmergencyTonePlayMode() {

        // Parses the stored string; a non-numeric value or missing context returns 0.
        int mtoneplaymode = 0;

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            mtoneplaymode = Integer.parseInt(shp.getString("emrg_alert_toneplay_mode",
                    DefaultSettings.DEFAULT_EMRG_TONE_PLAY_MODE));
        } catch (Exception e) {
            e.printStackTrace();
            mtoneplaymode = 0;
        }

        LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "Emergency tone play mode : " + mtoneplaymode);
        return mtoneplaymode;
    }

    public final void resetEmergencyAlertEntries() {

        try {
            // Without a context nothing is reset; the default URI is applied through its own
            // editor.
            if (context != null) {
                SharedPreferences prefs = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

                prefs.edit().putString("emergencyalertteluri", DefaultSettings.DEFAULT_EMERGENCY_ALERT_TELURI).apply();
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----------Exception in resetEmergencyAlertEntires(): " + e.getMessage());
        }
    }

    /***
     * To set the selected user of APP
     *
     * @param currentActiveUser
     */
    public void setCurrentActiveUser(int currentActiveUser) {

        // Returns before init; getCurrentActiveUser reads the key and returns 1 on error.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            boolean isCommitSuccess = shp.edit().putInt(
                    "activeUser", currentActiveUser).commit();

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----- setCurrentActiveUser(). CurrentActiveUSer = "
                            + currentActiveUser + ", isCommitSuccess = " + isCommitSuccess);

        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "----- setCurrentActiveUser(). Failed -----" + e.getMessage());
        }
    }

    /**
     * String: Call audio band
     */
    public String getCallAudioBand() {

        try {

            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");

            String callAudioBand = null;

            // "48000" for a missing key; null only when the read throws. sendPreferredAudioInfo
            // puts this value first.
            callAudioBand = shp.getString("call_audio_band",
                    "48000");

            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr",
                    "----------- CALL_AUDIO_BAND : "
                            + callAudioBand + "-----------");

            return callAudioBand;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * String: Selected ringtone path
     */
    public void setSelectedRingPath(String ringPath) {

        try {
            // apply only, with no context check; applyValue forwards here.
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putString("selectedRingPath", ringPath)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether init has given this manager its context.
     */
    public boolean isConfigured() {
        return context != null;
    }

    public boolean isLocationSupported() {
        return FeatureFlags3.locationEnabled;
    }

    /**
     * Whether Google Play services, which push messaging needs, is available on the device.
     */
    public boolean isAppAvailable() {
        return PlayServicesHelper.getInstance().isPlayServiceEnabled();
    }

    /**
     * The engine's login type (2 is the explicit, user-based login); 0 while no engine is registered.
     */
    public int getLoginMode() {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        return cde != null ? cde.getLoginType() : 0;
    }

    public int getClientMode() {
        // Returns the same value as getLoginMode.
        return getLoginMode();
    }

    /**
     * The own SIP URI as the engine knows it; "" when it is not known.
     */
    public String getSelfUri() {
        String selfUri = "";
        try {
            CdeInterface mCde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            String uri = mCde.getSipUri();
            if (uri != null) {
                selfUri = uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selfUri;
    }

    /**
     * Discreet listening is kept in the discrete MDN setting ("0" turns it off).
     */
    public void setDiscreteListenEnabled(String value) {
        setDiscreteMdn(value);
    }

    /**
     * The stored GSM call priority, as text.
     */
    public String getGsmPriorityValue() {
        return isGsmCallSetAsPriority();
    }

    /**
     * Settings data the UI receives with a login success or a subscription transition.
     */
    public JSONArray getRecentsMigration() {
        // Each call rebuilds the data with all of getSettingsData's side effects, including the
        // camera registration and the video settings thread.
        return getSettingsData();
    }

    public JSONArray getTransitionData() {
        // Same as getRecentsMigration: a full rebuild of the settings data.
        return getSettingsData();
    }

    /**
     * Alert profiles stored in the preferences; an empty array when none are stored.
     */
    public JSONArray getAlertProfiles() {
        return readJsonArray("alertProfiles");
    }

    /**
     * Alert types stored in the preferences; an empty array when none are stored.
     */
    public JSONArray getAlertTypes() {
        return readJsonArray("alertTypes");
    }

    /**
     * Shared by getAlertProfiles and getAlertTypes; a missing key, a missing context or text that
     * is not a JSON array all give an empty array, so callers never receive null.
     */
    private JSONArray readJsonArray(String key) {
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            String stored = shp.getString(key, null);
            if (stored != null) {
                return new JSONArray(stored);
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.ui.util.SettingsMgr", "---- reading " + key + " failed: " + e.getMessage());
        }
        return new JSONArray();
    }

    /**
     * On deprovisioning: the settings go back to their defaults.
     */
    public boolean clearSettings() {
        // Same result as setDefaultSettings, which it calls.
        return setDefaultSettings();
    }

    /**
     * On deprovisioning: the stored alert profiles are removed.
     */
    public void clearProfiles() {
        // Removes only alertProfiles; alertTypes stays stored.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().remove("alertProfiles").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the default screen is to be restored on the next registration.
     */
    public void setRestoreDefaultScreen(boolean value) {
        // Returns before init; uses apply without a success flag.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            shp.edit().putBoolean("restoreDefaultScreen", value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoginRetry(boolean value) {
        // Sets a static flag only; nothing is stored in preferences.
        AppState.loginRetryPending = value;
    }

    /**
     * The instant personal alert's tone play mode decides how an alert is announced.
     */
    public int getScreenPolicy() {
        // Returns the parsed IPA tone play mode, 0 on error.
        return getIpaTonePlayMode();
    }

    public int getAlertToneType() {
        return getIpaTonePlayMode();
    }

    public int getMissedCallAlertToneType() {
        return getMcaTonePlayMode();
    }

    /**
     * Lone-worker configuration (type 0 of the person-down data).
     */
    public String getPersonInfo() {
        // Returns the stored loanworker config or its built default.
        return getLoanWorkerConfig();
    }

    /**
     * Person-down configuration (type 1 of the person-down data).
     */
    public String getDownInfo() {
        // Returns the stored person-down config or the sensor-based default.
        return getPersonDownConfig();
    }

    public boolean isPersonDownDetectionOn() {
        return isPersonDownModeEnabled();
    }

    public boolean isPersonDown() {
        // Returns the loanworker_mode switch, read through the static cache.
        return isLoanWorkerModeEnabled();
    }

    public boolean isNoMotionDetected() {
        // Returns the same PERSON_DOWN_MODE switch as isPersonDownDetectionOn.
        return isPersonDownModeEnabled();
    }

    public boolean isPreAlarmActive() {
        // Reads DownloadWorker's static pre-alarm flag, which setLoanWorkerMode and
        // setPersonDownMode clear when disabled.
        return DownloadWorker.preAlarmInProgress;
    }

    public boolean isPersonDownRunning() {
        // Reads DownloadWorker's static running flag; nothing in this class changes it.
        return DownloadWorker.personDownServiceRunning;
    }

    /**
     * In background call mode the app is not brought to the front.
     */
    public boolean isLaunchSuppressionEnabled() {
        return isBackgroundCallMode();
    }

    public boolean isEnabled() {
        return isBackgroundCallMode();
    }

    public boolean isLockScreenEnabled() {
        return isScreenLockEnabled();
    }

    /**
     * Whether a PTT call may be made from the lock screen (the lock screen action setting).
     */
    public boolean isLockScreenCallEnabled() {
        return getLockScreenState();
    }

    public boolean isSessionActive2() {
        return isSessionActive();
    }

    public int getBwcSelection() {
        return getVoiceBwcSelection();
    }

    /**
     * Whether received PTX media opens by itself (the PTX auto download setting).
     */
    public boolean isPtxAutoOpenEnabled() {
        // Same key and default as the autodownload value getSettingsData sends; false on error.
        try {
            SharedPreferences shp = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
            return shp.getBoolean("autodownload", DefaultSettings.DEFAULT_AUTO_DOWNLOAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isReconnectToneEnabled() {
        return isCallReconnectToneEnabled();
    }

    public boolean isVibrateEnabled() {
        return isVibrateCallEnabled();
    }

    public void setDualAudioModeForSameTalker(int mode) {
        setAudioInteractionType(mode);
    }

    /**
     * A native tone picked for alerts: its selection is saved, then its ring path applied.
     */
    public void saveValue(String value) {
        // Stores the tone selection only; the ring path is set separately through applyValue.
        setAlertToneSelection(value);
    }

    public void applyValue(String ringPath) {
        setSelectedRingPath(ringPath);
    }

    public void saveSettingValue(SettingsType type, String value) {
        // Only ENUM_SETTINGS_MESSAGE_ALERT stores anything; other types are ignored.
        if (type == SettingsType.ENUM_SETTINGS_MESSAGE_ALERT) {
            setUserSelectedGcmTone(SettingKey.ENUM_SETTINGS_MESSAGE_ALERT, value);
        }
    }

    public void applyAlertMessage(String ringPath) {
        setSelectedRingPathMsg(ringPath);
    }
}
