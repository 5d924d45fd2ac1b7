/*
 * Exposes hidden settings and diagnostics to the web UI as a Cordova plugin. execute receives an
 * action name and a JSON array from JavaScript, matches the action against the string constants,
 * and applies the value through ConfigProvider, AppSettings, Capabilities or the CbLite interface.
 * A handled action answers the callback, mostly with a plain OK, and returns true. An unknown
 * action, a null data array, or any exception while reading or applying values falls through to
 * one ERROR result and a return of false, which tells Cordova the call was not handled. The
 * configuration change and the mail XML writes run on short-lived threads, so execute returns
 * without waiting for them.
 */
package com.fenmezo.jsplugin;

import com.evtara.ptt.PocApplication;

import obfuscated.ConfigProvider;
import obfuscated.XmlConfigWriter;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.ServiceLocator;
import obfuscated.InterfaceId;
import obfuscated.CbLiteInterface;
import obfuscated.Capabilities;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

public class SecretOptionPlugin extends CordovaPlugin {
    private static final String TAG = "com.fenmezo.jsplugin.SecretOptionPlugin";
    /**
     * Action names sent by the web UI; each must match exactly the string the JavaScript side
     * passes to exec.
     */
    private static final String LOG_LEVEL = "logLevel";
    private static final String LOG_ENABLE = "logEnable";
    private static final String LOG_PRINT_CONSOLE = "logPrintConsole";
    private static final String LOG_PRINT_LOGFILE = "logPrintLogfile";
    private static final String LAUNCHER_ENABLE = "enablePttLauncher";
    private static final String WIFI_ACTIVATION_SETTINGS = "allowWifiActivation";
    private static final String COPY_PTT_FILES_TO_SDCARD = "copyLogs";
    private static final String COPY_CONFIG_FILES_FROM_SDCARD = "copyConfigfromsdcard";
    private static final String SET_MCC_MNC = "mccmnc";
    private static final String CHANGE_CONFIGURATION = "configuration";
    private static final String FAKE_CROSS_CARRIER_SETTINGS = "fakeCrossCarrierSettings";
    private static final String SET_CROSS_CARRIER_INFO = "setCrossCarrierInfo";
    private static final String DUMP_PLT_CB = "dumpPltCB";
    private static final String AUTO_PUBLISH_LOG = "autopublish";
    private static final String SEND_MAIL = "sendmail";
    private static final String SAVE_MAIL_CONFIG = "savemailconfig";
    private static final String GET_SECRET_DEFAULT_DATA = "getSecretDefaultData";
    private static final String FAKE_MENU_SETTINGS = "fakeMenuSettings";
    private static final String FAKE_LTE = "fakelte";
    private static final String IMS_RESTRICTION = "imsRestriction";
    private static final String CSTD_TOOL_SUPPORT = "cstdToolSetting";
    private static final String AUDIO_DEBUG = "audiodebug";
    private static final String AUDIO_MODE = "audiomode";
    private static final String AUDIO_SOURCE = "audiosource";
    private static final String AUDIO_STREAM = "audiostream";

    /**
     * Cordova calls this for every exec from JavaScript on this plugin. The data array is read by
     * position, mostly only index 0, and its expected shape depends on the action.
     */
    @Override
    public boolean execute(String action, final JSONArray data, CallbackContext callbackContext) {
        try {
            // The mail-config payload is kept out of the log because it carries the password
            // entered in the UI.
            if (data != null && !action.equals(SAVE_MAIL_CONFIG)) {
                DebugLog.log(TAG, "SecretOptionPlugin UI -> Platform JSON = " +
                        data.toString());
            }
            if (action.equals(LOG_LEVEL)) {
                DebugLog.log(TAG, "LOG_LEVEL Plugin");
                if (data != null) {
                    // getInt throws for a non-numeric entry, which lands in the catch and gives
                    // ERROR. Example: data [3] sets level 3 and replies OK with 3.
                    int loglevel = data.getInt(0);
                    ConfigProvider.getInstance().setLogLevel(loglevel);
                    // The reply echoes the level as an integer, so the UI can show what was
                    // applied.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getInt(0)));
                    return true;
                }
            } else if (action.equals(LOG_ENABLE)) {
                DebugLog.log(TAG, "LOG_ENABLE Plugin");
                if (data != null) {
                    boolean logenable = data.getBoolean(0);
                    ConfigProvider.getInstance().setLogEnable(logenable);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }

            } else if (action.equals(LOG_PRINT_CONSOLE)) {
                DebugLog.log(TAG, "LOG_PRINT_CONSOLE Plugin");
                if (data != null) {
                    boolean printConsole = data.getBoolean(0);
                    ConfigProvider.getInstance().setLogPrintConsole(printConsole);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(LOG_PRINT_LOGFILE)) {
                DebugLog.log(TAG, "LOG_PRINT_LOGFILE Plugin");
                if (data != null) {
                    boolean printLogfile = data.getBoolean(0);
                    ConfigProvider.getInstance().setLogPrintLogfile(printLogfile);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(FAKE_MENU_SETTINGS)) {
                DebugLog.log(TAG, "FAKE_MENU_SETTINGS Plugin");
                if (data != null) {
                    boolean fakeEnable = data.getBoolean(0);
                    ConfigProvider.getInstance().setFakeMenuSettings(fakeEnable);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;

                }
            } else if (action.equals(LAUNCHER_ENABLE)) {

                DebugLog.log(TAG, "LAUNCHER_ENABLE Plugin");
                if (data != null) {
                    boolean pttLaunchEnable = data.getBoolean(0);

                    // Without an application context, the branch returns true before changing the
                    // setting and without sending any plugin result.
                    if (PocApplication.appContext == null) {
                        DebugLog.log(TAG, "PocApplication.applicationContext is null");
                        return true;
                    }

                    ConfigProvider.getInstance().setLauncherEnabled(pttLaunchEnable);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(WIFI_ACTIVATION_SETTINGS)) {
                DebugLog.log(TAG, "WIFI_ACTIVATION_SETTINGS Plugin");
                if (data != null) {
                    // The UI's boolean is stored as the integer 1 or 0.
                    if (data.getBoolean(0)) {
                        AppSettings.getInstance().setWifiActivation(1);
                    } else {
                        AppSettings.getInstance().setWifiActivation(0);
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(COPY_PTT_FILES_TO_SDCARD)) {
                DebugLog.log(TAG, "COPY_PTT_FILES_TO_SDCARD Plugin");
                if (data != null) {
                    // The content of data is not read here; a non-null array is all that is needed
                    // to start the copy. The same holds for the config copy below.
                    ConfigProvider.getInstance().copyLogsToSdcard();
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(COPY_CONFIG_FILES_FROM_SDCARD)) {
                DebugLog.log(TAG, "COPY_CONFIG_FILES_FROM_SDCARD Plugin");
                if (data != null) {
                    ConfigProvider.getInstance().copyConfigFromSdcard();
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(SET_MCC_MNC)) {
                DebugLog.log(TAG, "----- execute() >> SET_MCC_MNC Plugin -----");
                if (data != null) {
                    // Expects data shaped as [[{mcc, mnc, lac, cellid}]]. getString throws when a
                    // key is missing, which leads to the ERROR reply from the catch.
                    JSONObject jsonObj = data.getJSONArray(0).getJSONObject(0);
                    if (jsonObj == null) {
                        DebugLog.log(TAG, "----- execute() >> SET_MCC_MNC Plugin; json object is null-----");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                        return false;
                    }
                    String strMcc = jsonObj.getString("mcc");
                    String strMnc = jsonObj.getString("mnc");
                    String strLac = jsonObj.getString("lac");
                    String strCellId = jsonObj.getString("cellid");
                    ConfigProvider.getInstance().setMccMnc(strMcc, strMnc, strLac, strCellId);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(CHANGE_CONFIGURATION)) {
                DebugLog.log(TAG, "CHANGE_CONFIGURATION Plugin");
                if (data != null) {
                    // Expects [[{smsAdd, url, wifi}]], with all three read as strings.
                    JSONObject jsonObject = data.getJSONArray(0).getJSONObject(0);
                    final String smsAddress = jsonObject.getString("smsAdd");
                    final String url = jsonObject.getString("url");
                    final String wifi = jsonObject.getString("wifi");
                    // If any value is empty after trimming, nothing is changed, yet the UI still
                    // receives OK below. Example: smsAdd " " with a valid url and wifi only logs
                    // the warning.
                    if (smsAddress.toString().trim().length() == 0
                            || url.toString().trim().length() == 0
                            || wifi.toString().trim().length() == 0) {
                        DebugLog.log(TAG, "-----CHANGE_CONFIGURATION >> Warning!! Some of IP addresses missing -----");
                    } else {
                        // The change runs on its own thread so execute returns at once; the OK
                        // reply means the change was started, not that it finished.
                        new Thread() {
                            @Override
                            public void run() {
                                Thread.currentThread().setName("changeConfiguration Thread");
                                ConfigProvider.getInstance().changeConfiguration(smsAddress, url, wifi);
                            }
                        }.start();
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(AUTO_PUBLISH_LOG)) {
                DebugLog.log(TAG, "AUTO_PUBLISH_LOG Plugin");
                if (data != null) {
                    String autoPubEnable = data.getString(0);
                    DebugLog.log(TAG, "auto publish data send from ui" + autoPubEnable);
                    ConfigProvider.getInstance().publishLog(autoPubEnable);
                    // The reply converts the same element with getInt, which org.json allows for
                    // numeric strings, so "1" replies 1. A non-numeric string throws after
                    // publishLog has already run, so the UI gets ERROR even though the value was
                    // applied.
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, data.getInt(0)));
                    return true;
                }
            } else if (action.equals(SEND_MAIL)) {
                DebugLog.log(TAG, "SEND_MAIL Plugin");
                if (data != null) {
                    String filename = data.getString(0);
                    // Index 0 is passed on unchanged as the file name to send.
                    ConfigProvider.getInstance().sendMail(filename);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(SAVE_MAIL_CONFIG)) {
                DebugLog.log(TAG, "SAVE_MAIL_CONFIG Plugin");
                // Unlike the other branches, this one also requires a non-empty array before
                // reading [[{emailId, psswrd}]].
                if (data != null && data.length() > 0) {
                    JSONObject jObj = data.getJSONArray(0).getJSONObject(0);
                    String mailid = jObj.getString("emailId");
                    String passwd = jObj.getString("psswrd");
                    ConfigProvider.getInstance().saveMailConfig(mailid, passwd);
                    // The values are read back from ConfigProvider after saving, so the XML write
                    // and the reply carry what was stored, not what the UI sent.
                    final String newEmailId = ConfigProvider.getInstance().getMailId();
                    final String newPassword = ConfigProvider.getInstance().getMailPassword();
                    // The two XML values are written on a separate thread, which uses the final
                    // copies taken just above.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Thread.currentThread().setName("SAVE MAIL CONFIG Thread");
                            XmlConfigWriter.writeValue("kn_up_custom_fenmezo.xml", "auto_log_publish_email_id", newEmailId);
                            XmlConfigWriter.writeValue("kn_up_custom_fenmezo.xml", "auto_log_publish_email_passwd", newPassword);
                        }
                    }).start();
                    // return the saved email id and password to the UI
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jobjDefaultdata = new JSONObject();
                    // The UI reads the saved values back under the keys newEmailID and newPasswrd,
                    // inside a one-element array.
                    jobjDefaultdata.put("newEmailID", newEmailId);
                    jobjDefaultdata.put("newPasswrd", newPassword);
                    jsonArray.put(jobjDefaultdata);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
                    return true;
                }
            } else if (action.equals(GET_SECRET_DEFAULT_DATA)) {
                DebugLog.log(TAG, "GET_SECRET_DEFAULT_DATA Plugin");
                if (data != null) {

                    // The array from ConfigProvider is sent back unchanged, so its layout is
                    // defined there.
                    JSONArray jsonArray = ConfigProvider.getInstance().getDefaultData();
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
                    return true;
                }
            } else if (action.equals(FAKE_LTE)) {
                // fake lte
                if (data != null) {
                    DebugLog.log(TAG, "FAKE_LTE Plugin");
                    ConfigProvider.getInstance().setFakeLte(data.getBoolean(0));
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }

            } else if (action.equals(IMS_RESTRICTION)) {
                // ims restriction
                if (data != null) {
                    DebugLog.log(TAG, "IMS_RESTRICTION Plugin");
                    // Index 0 must be an integer; getInt throws otherwise and the reply becomes
                    // ERROR.
                    ConfigProvider.getInstance().setImsRestriction(data.getInt(0));
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }

            } else if (action.equals(CSTD_TOOL_SUPPORT)) {
                // cstd tool setting
                if (data != null) {
                    boolean cstdEnabled = data.getBoolean(0);
                    // Build mode 1 refuses the change: the reply is still OK but carries 100,
                    // while an applied change replies 101. The UI can only tell the two apart by
                    // that number.
                    int buildmode = AppSettings.getInstance().getBuildMode();
                    if (buildmode == 1) {
                        // mos build - cstd not enabled
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, 100));
                        DebugLog.log(TAG, "----- CSTD_TOOL_SUPPORT >> MOS build : CSDT not enabled  -----");
                    } else {
                        ConfigProvider.getInstance().setCstdToolSupport(cstdEnabled);
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, 101));
                    }
                    return true;
                }
            } else if (action.equals(AUDIO_DEBUG)) {
                // Audio mode & audio stream settings
                DebugLog.log(TAG, "AUDIO_DEBUG Plugin");
                if (data != null) {
                    boolean audioDebugEnabled = data.getBoolean(0);
                    // After the toggle, the current audio mode, source and stream are read from
                    // Capabilities and sent back as [{audioMode, audioSource, audioStream}], so
                    // the UI can refresh its fields.
                    ConfigProvider.getInstance().setAudioDebug(audioDebugEnabled);
                    // return AudioMode, AudioSource and AudioStream values to UI to update
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jobjDefaultdata = new JSONObject();
                    jobjDefaultdata.put("audioMode", Capabilities.getAudioMode());
                    jobjDefaultdata.put("audioSource", Capabilities.getAudioSource());
                    jobjDefaultdata.put("audioStream", Capabilities.getAudioStream());

                    jsonArray.put(jobjDefaultdata);

                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, jsonArray));
                    return true;
                }
            } else if (action.equals(AUDIO_MODE)) {
                // Audio mode & audio stream settings
                DebugLog.log(TAG, "AUDIO_MODE Plugin");
                if (data != null) {
                    int audioMode = data.getInt(0);
                    // This branch, like AUDIO_STREAM and AUDIO_SOURCE below, sends no plugin
                    // result; only the return value of true reaches Cordova.
                    ConfigProvider.getInstance().setAudioMode(audioMode);
                    return true;
                }
            } else if (action.equals(AUDIO_STREAM)) {
                // Audio mode & audio stream settings
                DebugLog.log(TAG, "AUDIO_STREAM Plugin");
                if (data != null) {
                    int audioStream = data.getInt(0);
                    // Index 0 must be an integer and is applied as the audio stream.
                    ConfigProvider.getInstance().setAudioStream(audioStream);
                    return true;
                }
            } else if (action.equals(AUDIO_SOURCE)) {
                // Audio mode & audio stream settings
                DebugLog.log(TAG, "AUDIO_SOURCE Plugin");
                if (data != null) {
                    int audioSource = data.getInt(0);
                    // Index 0 must be an integer and is applied as the audio source.
                    ConfigProvider.getInstance().setAudioSource(audioSource);
                    return true;
                }
            } else if (action.equals(FAKE_CROSS_CARRIER_SETTINGS)) {
                DebugLog.log(TAG, "FAKE_CROSS_CARRIER_SETTINGS Plugin");
                if (data != null) {
                    boolean fakeXcarrierEnable = data.getBoolean(0);
                    ConfigProvider.getInstance().setFakeCrossCarrier(fakeXcarrierEnable);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(DUMP_PLT_CB)) {
                // Unlike the other actions, this one needs no data. The interface is looked up by
                // ID on each call, and a null result throws into the catch, giving ERROR.
                CbLiteInterface cblInterface = (CbLiteInterface) ServiceLocator.getInstance().get(InterfaceId.ENUM_CBLITE_INTERFACE);
                cblInterface.dumpPltCallbacks();
                cblInterface.flushDump();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(SET_CROSS_CARRIER_INFO)) {
                DebugLog.log(TAG, "SET_CROSS_CARRIER_INFO Plugin");
                if (data != null) {
                    // Expects [[{homemcc, homemnc, homesid, homenid, deviceType}]], with all five
                    // passed on as strings.
                    JSONObject jsonObj = data.getJSONArray(0).getJSONObject(0);
                    if (jsonObj == null) {
                        DebugLog.log(TAG, "----- execute() >> SET_CROSS_CARRIER_INFO Plugin; json object is null-----");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                        return false;
                    }
                    String strMcc = jsonObj.getString("homemcc");
                    String strMnc = jsonObj.getString("homemnc");
                    String strSid = jsonObj.getString("homesid");
                    String strNid = jsonObj.getString("homenid");
                    String strDeviceType = jsonObj.getString("deviceType");
                    ConfigProvider.getInstance().setCrossCarrierInfo(strMcc, strMnc, strSid, strNid, strDeviceType);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            }
        } catch (Exception ex) {
            // JSON type or key errors, and failures inside the called setters, all end here and
            // fall through to the ERROR reply.
            DebugLog.error(TAG, "Exception in SecretOptionPlugin execute : " + ex);
        }
        // Reached for unknown actions, for a null data array in any branch that checks it, and
        // after an exception.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        return false;
    }
}
