/*
 * Routes calls from the web layer of a Cordova app to native features. execute compares the action
 * string against the constants below and runs one branch, which mostly forwards the JSON arguments
 * to the shared delegator singleton and answers through the CallbackContext. Some branches do
 * their work on Cordova's thread pool or on a new thread and reply later, while the rest reply
 * before execute returns. Besides the delegator, branches read and write shared state in
 * AppPreferences, the sub LCD and LedDisplayManager; the LED display is fed camp info and is
 * refreshed one second after a call-ending event. An unknown action, a branch that falls out of
 * the chain, or an exception thrown on the calling thread ends in one ERROR result and a false
 * return.
 */
package com.fenmezo.jsplugin;

import android.os.Bundle;
import android.text.Html;

import com.evtara.ptt.PocApplication;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.Constants;
import obfuscated.GeneralUtilAccessor;
import obfuscated.HtmlTokens;
import obfuscated.HtmlUtil;
import obfuscated.LedDisplayManager;
import obfuscated.LifecycleApiBridge;
import obfuscated.StringResources;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class executes all JS Plugin request from Web land.
 */

public class GenericPlugin extends CordovaPlugin {

    /**
     * Log tag holding the fully qualified class name.
     */
    private static final String TAG = GenericPlugin.class.getName();

    /**
     * Action names sent from JS. execute matches them with equals, so each value must equal the
     * string the web side passes, case included. Constant names do not always echo their values:
     * CLEAR_IPA_QUEUE is dismissAllAlert and SUB_LCD_ERROR_MSG is setPttBusy.
     */
    private static final String SEND_CONTACTS_GROUPS_DATA = "sendContactsGroupsData";
    private static final String DE_REGISTER_FOR_WEBVIEWTOUCH="deRegisterforWebViewTouch";

    //CONTROLS - Logging
    private static final String WEBUI_KPI_LOGS = "writeKpiLog";
    private static final String TRACK_APP_EVENT = "trackAppEvent";
    private static final String WEBUI_LOGS = "webUILogs";
    private static final String AUDITUI_LOGS = "auditUILogs";

    //CONTROLS - MCC MNC
    private static final String HOME_MCC = "homeMCC";
    private static final String HOME_MNC = "homeMNC";

    //CONTROLS - SUB LCD
    private static final String SUB_LCD_ERROR_MSG = "setPttBusy";

    //CONTROLS - Initialization
    private static final String OPEN_PTT_APP = "openPttApp";
    private static final String GET_APP_VERSION = "getAppVersion";


    private static final String OPEN_THIRD_PARTY_MAP = "openThirdpartyMapApp";
    private static final String UUID_NAME_BASED = "getUUIDNameBased";


    private static final String CALL_SCREEN_TRAVERSAL = "callScreenTraversal";
    private static final String CALL_SCREEN_CONTACT_SELECTED = "callableContactSelected";
    private static final String IS_TAB_SCREEN_SHOWN = "isTabScreen";
    private static final String TAB_SCREEN_TRAVERSAL = "tabScreenTraversal";
    private static final String CLEAR_IPA_QUEUE = "dismissAllAlert";
    private static final String DISMISS_SOFT_KEYBOARD = "dismissSoftKeyboard";

    private static final String POST_CALL_KEEP_ALIVE = "sendKeepAlive";
    private static final String TAB_TRAVERSAL = "tabTraversal";
    private static final String EXECUTE_GENERIC_API = "executeGenericAPI";


    private static final String GET_NETWORK_STATE ="getNetworkState";
    private static final String REGISTER_FOR_WEBVIEWTOUCH = "registerforWebViewTouch";
    private static final String EULA_CHANGE = "eulaChangeDetected";


    private static final String SET_CLIPBOARD_TEXT = "setClipboardText";
    private static final String GET_CLIPBOARD_TEXT = "getClipboardText";
    private static final String SET_DEVICE_EMERGENCY_STATE = "setDeviceEmrgMode";


    private static final String DISMISS_NOTIFICATION = "dismissNotification";
    private static final String SHOW_NOTIFICATION = "showNotification";

    private static final String SAVE_INFO_PLT = "saveInfoAtPLT";
    private static final String MOVE_TO_BACKGROUND = "moveToBackground";

    private static final String SHOW_KEYBOARD_ON_LED = "showLEDKeyboard";
    private static final String SEND_INFO_ON_LED = "sendInfoOnLED";
    private static final String UPDATE_CAMPED_INFO_ON_LED= "updateCampedGroupOnLED";
    private static final String PLAY_TOUCH_TONE = "playTouchTone";

    private static final String SEND_EEI_EVENT_DATA = "sendEEIEventData";
    private static final String SENSITIVE_LOG = "sensitiveLog";

    private static final String PTX_LAST_ENTRY = "ptxLastEntry";

    private static final String SEND_METRICO_EVENT_DATA = "sendMetricoEventData";

    private static final String SHOW_SYSTEM_TOAST="showSystemToast";

    /**
     * Cordova entry point for every JS call to this plugin. It returns true once an action has
     * been taken on, even when the result arrives later from another thread, and false after
     * sending a failure status. The data layout differs by action: some branches read data[0] as
     * an object, some as an array whose first element is the object, and some as a plain boolean
     * or int.
     */
    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext){
        // The catch at the end turns any exception thrown on this thread into the shared ERROR
        // result, including a JSONException from a missing key or wrong type and a
        // NullPointerException from null data. It does not see exceptions thrown inside the
        // Runnables handed to other threads.
        try{
            // Singleton used by most branches; it is final so the anonymous Runnables below can
            // capture it.
            final CcfGenericDerivedApiDelegator delegator= CcfGenericDerivedApiDelegator.getInstance();
            if (null != data) {
                // The three log actions are left out of this debug line so that each web log call
                // does not produce an extra native log entry. Nothing is logged here when data is
                // null.
                if (!action.equals(WEBUI_LOGS) && !action.equals(AUDITUI_LOGS) && !action.equals(WEBUI_KPI_LOGS))
                    AppLogger.debug(TAG, "GenericPlugin UI -> Platform JSON ------action" + action);
            }

            // Dispatch is a single if/else chain of string comparisons; the first match wins and
            // later branches are never tested.
            if (action.equals(TAB_TRAVERSAL)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED TAB_TRAVERSAL Plugin");
                AppLogger.debug(TAG, "TAB_TRAVERSAL Plugin");
                // Runs the tab traversal on Cordova's thread pool, so execute returns true at once
                // and the OK result is sent from the pool thread when the delegator call finishes.
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        delegator.onTabTraversal();
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            }else if (action.equals(EXECUTE_GENERIC_API)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED EXECUTE_GENERIC_API Plugin");
                AppLogger.debug(TAG, "EXECUTE_GENERIC_API Plugin");
                // Expects data[0] to be a JSON object. The delegator's JSONObject response is sent
                // from the pool thread as the success payload.
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        try {
                            JSONObject input= data.getJSONObject(0);
                            JSONObject response= delegator.executeGenericApi(input);
                            callbackContext.success(response);

                        } catch (JSONException ex) {
                            AppLogger.debug(TAG, "Exception GET_HISTORY_THREADS: " + ex.getMessage());
                        }
                    }
                });
                return true;
            }else if (action.equals(TAB_SCREEN_TRAVERSAL)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED TAB_SCREEN_TRAVERSAL Plugin");
                AppLogger.debug(TAG, "TAB_SCREEN_TRAVERSAL Plugin");
                // Unlike the neighbouring traversal actions this one runs synchronously, passing
                // the whole data array to the delegator before replying OK.
                delegator.onTabScreenTraversal(data);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(CALL_SCREEN_TRAVERSAL)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED CALL_SCREEN_TRAVERSAL Plugin");
                AppLogger.debug(TAG, "CALL_SCREEN_TRAVERSAL Plugin");
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        delegator.onCallScreenTraversal();
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            });
            return true;
            } else if (action.equals(CALL_SCREEN_CONTACT_SELECTED)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED CALL_SCREEN_CONTACT_SELECTED Plugin");
                AppLogger.debug(TAG, "CALL_SCREEN_CONTACT_SELECTED Plugin");
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        // args stays null when data[0] is JSON null, and the delegator receives
                        // that null. Any exception from reading data or from the delegator is
                        // printed and swallowed, so OK is still sent.
                        JSONArray args = null;
                        try {
                            if (!data.isNull(0)) {
                                args = data.getJSONArray(0);
                            }
                            delegator.onCallableContactSelected(args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                }
            });
            return true;
            } else if (action.equals(POST_CALL_KEEP_ALIVE)) {
                // Both the event logging and the keep-alive run on the pool thread here, not on
                // the caller's thread.
                cordova.getThreadPool().execute(new Runnable() {
                    public void run() {
                        AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED POST_CALL_KEEP_ALIVE Plugin");
                        AppLogger.debug(TAG, "POST_CALL_KEEP_ALIVE Plugin");
                        delegator.sendKeepAlive();
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    }
                });
                return true;
            } else if (action.equals(GET_APP_VERSION)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED GET_APP_VERSION Plugin");
                AppLogger.debug(TAG, "GET_APP_VERSION Plugin");
                // The version object from the delegator is passed unchanged as the OK payload.
                JSONObject obj = delegator.getAppVersion();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, obj));
                return true;
            } else if (action.equals(IS_TAB_SCREEN_SHOWN)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED IS_TAB_SCREEN_SHOWN Plugin");
                AppLogger.debug(TAG, "IS_TAB_SCREEN_SHOWN Plugin");
                // data[0] must be a boolean or a value org.json can coerce, such as the string
                // "true". Anything else throws a JSONException, which goes to the shared ERROR
                // path.
                delegator.setTabScreenShown(data.getBoolean(0));
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(DISMISS_SOFT_KEYBOARD)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED DISMISS_SOFT_KEYBOARD Plugin");
                AppLogger.debug(TAG, "DISMISS_SOFT_KEYBOARD Plugin");
                delegator.dismissSoftKeyboard();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(HOME_MCC)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED HOME_MCC Plugin");
                AppLogger.debug(TAG, "HOME_MCC Plugin");
                // The delegator's string goes straight into the OK result. HOME_MNC below does the
                // same with the MNC but logs its event at SECONDARY_LEVEL.
                String hMCC = delegator.getHomeMcc();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, hMCC));
                return true;
            } else if (action.equals(HOME_MNC)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.SECONDARY_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED HOME_MNC Plugin");
                AppLogger.debug(TAG, "HOME_MNC Plugin");
                String hMNC = delegator.getHomeMnc();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, hMNC));
                return true;
            } else if (action.equals(TRACK_APP_EVENT)) {
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED TRACK_APP_EVENT Plugin");
                AppLogger.debug(TAG, "TRACK_APP_EVENT plugin");
                // data[0] must be numeric. getInt also accepts a numeric string and truncates
                // doubles, so 3.7 arrives as 3.
                int value = data.getInt(0);
                AppLogger.debug(TAG, "TRACK_APP_EVENT Call with Value " + value);
                delegator.trackAppEvent(value);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(WEBUI_LOGS)) {
                // Expected payload is [[{"logStr": "...", "sensitiveLog": true}]]: data[0] is an
                // array whose first element is the log object. logStr is required; sensitiveLog is
                // optional and defaults to false.
                String logStr;
                boolean isSensitive = false;
                JSONArray obj = data.getJSONArray(0);
                JSONObject jsonObj;
                jsonObj = obj.getJSONObject(0);
                logStr = jsonObj.getString("logStr");
                if (jsonObj.has("sensitiveLog")) {
                    isSensitive = jsonObj.getBoolean("sensitiveLog");
                }
                //Actual WebUI log itself
                delegator.writeWebUiLog(logStr);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(WEBUI_KPI_LOGS)) {
                // Same nesting as WEBUI_LOGS, but only logStr is read and it goes to the KPI log.
                String logStr;
                JSONArray obj = data.getJSONArray(0);
                JSONObject jsonObj;
                jsonObj = obj.getJSONObject(0);
                logStr = jsonObj.getString("logStr");
                delegator.writeKpiLog(logStr);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(AUDITUI_LOGS)) {
                // The whole inner object, not a single string, is handed to the audit log.
                JSONArray obj = data.getJSONArray(0);
                JSONObject jsonObj;
                jsonObj = obj.getJSONObject(0);
                delegator.writeAuditLog(jsonObj);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(OPEN_PTT_APP)) {
                AppLogger.debug("TAG", "Call to PLT : open PTT Application");
                delegator.openPttApp();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }
            else if (action.equals(UUID_NAME_BASED)) {
                // Payload is [[{"uuid": name}]]. The delegator turns the name into a UUID, which
                // is returned in its string form; String.valueOf gives "null" if the delegator
                // returns null.
                JSONArray obj = data.getJSONArray(0);
                JSONObject jsonObj;
                jsonObj = obj.getJSONObject(0);
                String nameKey = jsonObj.getString("uuid");
                UUID newUUID = delegator.getNameBasedUuid(nameKey);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, String.valueOf(newUUID)));
                return true;
            } else if (action.equals(CLEAR_IPA_QUEUE)) {
                AppLogger.debug(TAG, "-----------------called clear IPA Queue -------------");
                // With null data the delegator is not called but OK is still sent. Otherwise
                // data[0] must be an array, and it is handed to dismissAllAlerts.
                if (data != null)
                    delegator.dismissAllAlerts(data.getJSONArray(0));
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(SUB_LCD_ERROR_MSG)) {
                AppLogger.debug(TAG, "-----------------called sub LCD error msg ------------- Tag-NAME:( " + data + " )");
                // On devices without a sub LCD no branch below returns, so control falls out of
                // the chain to the shared ERROR result.
                if (AppPreferences.hasSubLcd()) {
                    // Both soft-key labels are cleared first, so labels from an earlier message
                    // never survive, including in the early return during a connected call.
                    LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setLeftSoftKeyText("");
                    LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setRightSoftKeyText("");
                    // While a call is both in progress and connected, only the cleared keys remain
                    // and data is not read at all.
                    if (AppPreferences.isInCall() && AppPreferences.isCallConnected()) {
                        AppLogger.debug(TAG, "Not displaying any other msg to sub lcd since call is in progress");
                        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                        return true;
                    }
                    // data[0] must be an object with msg. eLskText, eRskText and
                    // isCancelEmergencyPopUpActive are each optional and are applied only when
                    // present, before the message is shown.
                    JSONObject jsonObject = data.getJSONObject(0);
                    String msgTag = jsonObject.getString("msg");
                    if (jsonObject.has("eLskText")) {
                        LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setLeftSoftKeyText(jsonObject.getString("eLskText"));
                    }

                    if (jsonObject.has("eRskText")) {
                        LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setRightSoftKeyText(jsonObject.getString("eRskText"));
                    }

                    if (jsonObject.has("isCancelEmergencyPopUpActive")) {
                        AppPreferences.setCancelEmergencyPopUpActive(jsonObject.getBoolean("isCancelEmergencyPopUpActive"));
                    }

                    delegator.showSubLcdMessage(msgTag);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                }
            } else if (action.equals(GET_NETWORK_STATE)) {
                AppLogger.debug(TAG, "-----------------called GET_NETWORK_STATE-------------");
                // Network state is carried by the status alone: OK when available, ERROR
                // otherwise. The web side's error callback therefore means no network rather than
                // a failed call.
                if (delegator.isNetworkAvailable()) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
                }
                return true;
            } else if (action.equals(OPEN_THIRD_PARTY_MAP)) {
                AppLogger.debug(TAG, "-----------------called OPEN_THIRD_PARTY_MAP-------------");
                // data[0] must be an object holding the string mapAddr; otherwise the shared ERROR
                // path is taken.
                String mapAddr = data.getJSONObject(0).getString("mapAddr");
                delegator.openThirdPartyMap(mapAddr);
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if (action.equals(REGISTER_FOR_WEBVIEWTOUCH)) {
                delegator.registerForWebViewTouch();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }
            else if(action.equals(DE_REGISTER_FOR_WEBVIEWTOUCH)){
                delegator.deregisterForWebViewTouch();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }
            else if(action.equals(SEND_CONTACTS_GROUPS_DATA)){
                AppLogger.debug(TAG, "-----------------called SEND_CONTACTS_GROUPS_DATA-------------");
                // Replies OK without reading data or calling the delegator.
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            } else if(action.equals(EULA_CHANGE)){
                // data[0] is read as a boolean. Any failure, from parsing or from the delegator,
                // is printed and ignored, and OK is sent in every case.
                try{
                    delegator.onEulaChange(data.getBoolean(0));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }else if(action.equals(SET_CLIPBOARD_TEXT)){
                AppLogger.debug(TAG, "-----------------called SET_CLIPBOARD_TEXT-------------");
                // data[0] must be an object with key str. This branch and
                // SET_DEVICE_EMERGENCY_STATE below return true without sending any plugin result.
                delegator.setClipboardText(data.getJSONObject(0).getString("str"));
                return true;
            }else if(action.equals(GET_CLIPBOARD_TEXT)){
                AppLogger.debug(TAG, "-----------------called GET_CLIPBOARD_TEXT-------------");
                String str = delegator.getClipboardText();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, str));
                return true;
            }else if(action.equals(SET_DEVICE_EMERGENCY_STATE)){
                AppLogger.debug(TAG, "-----------------called SET_DEVICE_EMERGENCY_STATE-------------");
                delegator.setDeviceEmergencyMode(data.getBoolean(0));
                return true;
            }else if(action.equals(SHOW_NOTIFICATION)){
                AppLogger.debug(TAG, "-----------------called SHOW_NOTIFICATION-------------");
                // Fields are read one at a time so that only title and content are mandatory; each
                // optional field has its own try block and default.
                JSONObject dataObj = null;
                String title = null;
                String content = null;
                JSONObject context = null;
                long timeStamp = 0L;
                boolean headsUP = false;
                long duration = 0;
                Bundle bundle=null;
                try {
                    // A missing data[0], title or content sends JSON_EXCEPTION and returns false,
                    // and nothing is shown.
                    dataObj = data.getJSONObject(0);
                    title = dataObj.getString("title");
                    content = dataObj.getString("content");
                } catch (JSONException e) {
                    AppLogger.error(TAG, "Exception in GenericPlugin SHOW_NOTIFICATION json error  execute() : " + e);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }

                try {
                    // context is optional. When absent it stays null and is left out of the reply.
                    context = dataObj.getJSONObject("context");
                } catch (JSONException e) {
                    AppLogger.error(TAG,"Exception in GenericPlugin SHOW_NOTIFICATION json no context  execute() : " + e);
                }

                try {
                    timeStamp = dataObj.getLong("timeStamp");
                } catch (JSONException e) {
                    AppLogger.error(TAG,"Exception in GenericPlugin SHOW_NOTIFICATION no timestamp passed  execute() : " + e);
                    // -1 marks an absent or non-numeric timeStamp for showNotification.
                    timeStamp = -1L;
                }

                try {
                    headsUP = dataObj.getBoolean("headsUp");
                } catch (JSONException e) {
                    AppLogger.error(TAG,"Exception in GenericPlugin SHOW_NOTIFICATION no headsUp passed  execute() : " + e);
                    headsUP = false;
                }

                try {
                    // autoRemoveDuration defaults to 0 when absent or not a number.
                    duration = dataObj.getLong("autoRemoveDuration");
                } catch (JSONException e) {
                    AppLogger.error(TAG,"Exception in GenericPlugin SHOW_NOTIFICATION no headsUp passed  execute() : " + e);
                    duration = 0;
                }

                try {
                    // The Bundle is kept only if intent holds all of action, actionParam and
                    // actionData. If any is missing, getString throws and bundle is reset to null,
                    // which discards the partly filled one.
                    JSONObject intentData = dataObj.getJSONObject("intent");
                    bundle = new Bundle();
                    bundle.putString("action", intentData.getString("action"));
                    bundle.putString("actionParam", intentData.getString("actionParam"));
                    bundle.putString("actionData", intentData.getString("actionData"));
                } catch (JSONException e) {
                    AppLogger.error(TAG,"Exception in GenericPlugin SHOW_NOTIFICATION no intent passed  execute() : " + e);
                    bundle = null;
                }

                // The large icon is a drawable whose resource name equals the current user status
                // string; getIdentifier returns 0 when no such drawable exists.
                String userCurrPrsId = GeneralUtilAccessor.getCurrentUserStatus();
                int largeIconId = PocApplication.context.getResources().getIdentifier(userCurrPrsId, "drawable", PocApplication.context.getPackageName());
                String userPresence = GeneralUtilAccessor.presenceToString(GeneralUtilAccessor.getDefaultAlertType());
                // The reply is assembled as text and parsed back with new JSONArray, whose lenient
                // parser accepts the unquoted keys. For example, notification id 7 and context
                // {"k":1} give [{id:7},{context:{"k":1}}], a two-element array; with no context
                // the result is [{id:7}].
                String infoContext = "[" + "{id:" + LifecycleApiBridge.InstanceHolder.getInstance().getNotificationHelper().showNotification(largeIconId, title, content, timeStamp, headsUP, bundle, duration,userPresence) + "}";
                if(context != null) {
                    infoContext += ",{context:" + context + "}";
                }
                infoContext += "]";
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, new JSONArray(infoContext)));
                return true;
            }else if(action.equals(DISMISS_NOTIFICATION)){
                AppLogger.debug(TAG, "-----------------called DISMISS_NOTIFICATION-------------");
                int id;
                try {
                    // data[0] must be an object with an int id. A JSON error sends JSON_EXCEPTION
                    // and returns false before the delegator is called.
                    JSONObject  dataObj = data.getJSONObject(0);
                    id = dataObj.getInt("id");
                    delegator.dismissNotification(id);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                } catch (JSONException e) {
                    AppLogger.error(TAG, "Exception in GenericPlugin DISMISS_NOTIFICATION exception : " + e);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }
            }else if(action.equals(SAVE_INFO_PLT)){
                AppLogger.debug(TAG, "-----------------called SAVE_INFO_PLT-------------");
                JSONObject dataObj = null;
                try {
                    // privilegeType, talkerInfo and locationWatcher are each optional and saved
                    // only if present. They are applied in this order, so a wrong type in a later
                    // key gives JSON_EXCEPTION after the earlier keys have already been saved.
                    dataObj = data.getJSONObject(0);
                    if(dataObj.has("privilegeType")) {
                        delegator.savePrivilegeType(dataObj.getInt("privilegeType"));
                    }
                    if(dataObj.has("talkerInfo")) {
                        String tInfo = dataObj.getString("talkerInfo");
                        delegator.saveTalkerInfo(tInfo);
                        // talkerInfo is also pushed to the sub LCD, with display state 1, right
                        // after being saved through the delegator.
                        LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setTalkerInfo(tInfo);
                        LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd().setTalkerDisplayState(1);
                    }
                    if(dataObj.has("locationWatcher")) {
                        delegator.saveLocationWatcher(dataObj.getInt("locationWatcher"));
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                } catch (JSONException e) {
                    AppLogger.error(TAG, "Exception in GenericPlugin SAVE_INFO_PLT exception : " + e);
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }

            }else if(action.equals(MOVE_TO_BACKGROUND)){
                delegator.moveToBackground();
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }else if(action.equals(PTX_LAST_ENTRY)){
                // The delegator's boolean picks the status: true gives OK and a true return, false
                // gives JSON_EXCEPTION and a false return. PLAY_TOUCH_TONE below follows the same
                // pattern, passing the whole data array.
                if (delegator.savePtxLastEntry(data.getJSONObject(0))) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }
            }else if(action.equals(PLAY_TOUCH_TONE)){
                if (delegator.playTouchTone(data)) {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                    return true;
                } else {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }
            }else if(action.equals(SEND_EEI_EVENT_DATA)){
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED SEND_EEI_EVENT_DATA Plugin called...");
                // data[0] is read on this thread, so a bad payload still reaches the shared ERROR
                // path. The send itself runs on a new, named thread for each call, and execute
                // returns true without waiting and without sending a plugin result.
                final JSONObject jsonObject = data.getJSONObject(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("SEND_EEI_EVENT_DATA Thread");
                        delegator.sendEeiEventData(jsonObject);
                    }
                }).start();
                return true;
            }
            else if(action.equals(SEND_INFO_ON_LED)){
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED SEND_INFO_ON_LED Plugin called...");
                // On devices without LED support nothing is read or updated, but the branch still
                // returns true and sends no plugin result.
                if (LedDisplayManager.isLedSupported()) {
                    ArrayList<String> displayList = new ArrayList<String>();
                    // Defaults used when the payload omits a key: single-space lines, timeout
                    // true, eventallowed 0, eventtype and grptype -1, and an empty id.
                    String tempLine1 = " ";
                    String tempLine2 = " ";
                    JSONObject campInfo = new JSONObject();
                    boolean timeout = true;
                    int eventallowed = 0;
                    int eventtype = -1;
                    int grptype = -1;
                    Object id = "";
                    JSONObject res;

                    res = data.getJSONObject(0);
                    AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "Data received:" + res.toString());
                    if(res.has("timeout")) {
                        timeout = res.getBoolean("timeout");
                    }
                    // Option_1 also sets the LED options flag in AppPreferences. Option_2 is
                    // appended whether or not Option_1 exists, so a payload with only Option_2
                    // gives a one-entry list.
                    if(res.has("Option_1")) {
                        AppPreferences.setLedOptionsPresent(true);
                        displayList.add(res.getString("Option_1"));
                    }
                    if(res.has("Option_2")) {
                        displayList.add(res.getString("Option_2"));
                    }
                    // id is read with get, so it keeps whatever JSON type the web side sent.
                    if(res.has("id")) {
                        id = res.get("id");
                    }
                    if(res.has("eventallowed")) {
                        eventallowed = res.getInt("eventallowed");
                    }
                    if(res.has("grptype")) {
                        grptype = res.getInt("grptype");
                    }
                    if(res.has("eventtype")) {
                        eventtype = res.getInt("eventtype");
                    }
                    if(res.has("line1")) {
                        tempLine1 = res.getString("line1"); // get the line1 of led display JSON String

                        // For user names containing either name filter, the HTML line-break token
                        // in line1, and then the space token, is replaced with the text
                        // Html.fromHtml renders for it. line2 below gets only the line-break
                        // replacement.
                        if (GeneralUtilAccessor.getUserName().contains(Constants.getPrimaryNameFilter()) || GeneralUtilAccessor.getUserName().contains(Constants.getSecondaryNameFilter())) {
                            tempLine1 = tempLine1.replace(HtmlTokens.lineBreakTag, Html.fromHtml(HtmlTokens.lineBreakTag, Html.FROM_HTML_MODE_LEGACY).toString());
                        }
                        if (GeneralUtilAccessor.getUserName().contains(Constants.getPrimaryNameFilter()) || GeneralUtilAccessor.getUserName().contains(Constants.getSecondaryNameFilter())) {
                            tempLine1 = tempLine1.replace(HtmlTokens.spaceTag, Html.fromHtml(HtmlTokens.spaceTag, Html.FROM_HTML_MODE_LEGACY).toString());
                        }
                    }
                    if(res.has("line2")){
                        tempLine2 = res.getString("line2");
                        if (GeneralUtilAccessor.getUserName().contains(Constants.getPrimaryNameFilter()) || GeneralUtilAccessor.getUserName().contains(Constants.getSecondaryNameFilter())) {
                            tempLine2 = tempLine2.replace(HtmlTokens.lineBreakTag, Html.fromHtml(HtmlTokens.lineBreakTag, Html.FROM_HTML_MODE_LEGACY).toString());
                        }
                    }
                    if(res.has("mdn")){
                        campInfo.put("mdn", res.getString("mdn"));
                    }

                    // Every camp info carries id, line1, line2 and timeout, whether or not the
                    // payload had them.
                    campInfo.put("id", id);
                    campInfo.put("line1",tempLine1);
                    campInfo.put("line2",tempLine2);
                    campInfo.put("timeout", timeout);

                    // Longer LED display timeout (ms) for users matching the name filters
                    if (GeneralUtilAccessor.getUserName().contains(Constants.getPrimaryNameFilter()) || GeneralUtilAccessor.getUserName().contains(Constants.getSecondaryNameFilter())) {
                        // newtimeout of 8000 is added only when timeout is true and the user name
                        // matches a filter; otherwise the key is absent.
                        if (timeout) {
                            campInfo.put("newtimeout", 8000);
                        }
                    }

                    // optionlist is added only when at least one option was found, and it keeps
                    // Option_1 before Option_2.
                    if(displayList.size() > 0)
                    {
                        String[] arrayOfOptions;
                        arrayOfOptions = new String[displayList.size()];
                        displayList.toArray(arrayOfOptions);
                        int lenOfArray = arrayOfOptions.length;
                        if(lenOfArray > 0)
                        {
                            JSONArray displayOptions = new JSONArray();
                            for(int i = 0; i < lenOfArray; i++)
                            {
                                displayOptions.put(arrayOfOptions[i]);
                            }
                            campInfo.put("optionlist", displayOptions);
                        }
                    }
                    campInfo.put("eventallowed", eventallowed);
                    campInfo.put("eventtype", eventtype);
                    campInfo.put("grptype", grptype);
                    if(res.has("contactinfo")) {
                        campInfo.put("contactinfo", res.getJSONObject("contactinfo"));
                    }


                    // Keep a copy of the camp info for a declared emergency
                    if(res.has("emerginfo")){
                        campInfo.put("emerginfo", res.getJSONObject("emerginfo"));

                        // The separate emergency camp info is built only for matching user names
                        // and only when line2 is exactly "Declared", case-sensitive. Its line1 is
                        // the rendered line-break token, a space and the emergency string
                        // resource. Its line2 comes from altline1 only if present, timeout is
                        // false and eventtype is -1. It is stored here, not displayed.
                        if (GeneralUtilAccessor.getUserName().contains(Constants.getPrimaryNameFilter()) || GeneralUtilAccessor.getUserName().contains(Constants.getSecondaryNameFilter())) {
                            if (res.has("line2")) {
                                String line2 = res.getString("line2");
                                if (line2.equals("Declared")) {
                                    JSONObject campInfoEme = new JSONObject();
                                    JSONObject emergObj = res.getJSONObject("emerginfo");
                                    campInfoEme.put("id", "");
                                    campInfoEme.put("line1", HtmlUtil.fromHtml(HtmlTokens.lineBreakTag, Html.FROM_HTML_MODE_LEGACY) + " " + PocApplication.context.getString(StringResources.str_emergency));
                                    if (emergObj.has("altline1")) {
                                        campInfoEme.put("line2", emergObj.get("altline1"));
                                    }
                                    campInfoEme.put("timeout", false);
                                    campInfoEme.put("eventtype", -1);
                                    LedDisplayManager.getInstance().setEmergencyCampInfo(campInfoEme);
                                    AppLogger.debug(TAG, "onEmergency declared saved EmrgCampedInfo " + LedDisplayManager.getInstance().getEmergencyCampInfo());
                                }
                            }
                        }
                    }

                    if(res.has("emergalertinfo")){
                        campInfo.put("emergalertinfo", res.getJSONObject("emergalertinfo"));
                    }
                    if(res.has("errorinfo")){
                        campInfo.put("errorinfo", res.getJSONObject("errorinfo"));
                    }

                    // The built camp info is pushed to the LED display before any delayed refresh
                    // is set up.
                    LedDisplayManager.getInstance().updateCampInfo(campInfo);
                    // Only the six call-ending event types (end, release, drop, fail, reject,
                    // cancel) schedule a refresh; any other eventtype ends the branch here.
                    if ((eventtype == Constants.getCallEndEventType()) || (eventtype == Constants.getCallReleaseEventType()) || (eventtype == Constants.getCallDropEventType()) || (eventtype == Constants.getCallFailEventType()) || (eventtype == Constants.getCallRejectEventType()) || (eventtype == Constants.getCallCancelEventType()))
                    {
                        // A new single-thread executor is created for each of these events and
                        // shut down once the task is scheduled. The task runs once, after 1 second.
                        ScheduledThreadPoolExecutor ledRefreshExecutor = new ScheduledThreadPoolExecutor(1);
                        ledRefreshExecutor.schedule(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh reads state when it fires one second later, not when
                                // it was scheduled. If the client is not activated, nothing is
                                // updated.
                                if (AppPreferences.getInstance().isActivated()) {
                                    // In immediate mode the immediate camp info is restored,
                                    // unless an emergency is active, in which case the display is
                                    // left as it is.
                                    if (LedDisplayManager.isImmediateMode()) {
                                        if (LedDisplayManager.getInstance().isInEmergency()) {
                                            AppLogger.debug(TAG, "Client in emergency state, not updating anything, UI to send home screen intent");
                                        } else {
                                            JSONObject campImredInfo = LedDisplayManager.getInstance().getImmediateCampInfo();
                                            LedDisplayManager.getInstance().updateCampInfo(campImredInfo);
                                        }
                                    } else if (!LedDisplayManager.isImmediateMode() && !LedDisplayManager.getInstance().isInEmergency()) {
                                        // Reached outside immediate mode and outside emergency.
                                        // The ready camp info is restored only while the server is
                                        // connected; otherwise only an event is logged.
                                        if (AppPreferences.getInstance().isServerConnected()) {
                                            JSONObject campReadyInfo = LedDisplayManager.getInstance().getReadyCampInfo();
                                            LedDisplayManager.getInstance().updateCampInfo(campReadyInfo);
                                        } else {
                                            AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "No channel update as cde is not connected to server after call disconnected");
                                        }
                                    } else if (LedDisplayManager.getInstance().isInEmergency()) {
                                        // Reached in emergency outside immediate mode. With no
                                        // stored alert camp info it falls back to the ready info,
                                        // again only while the server is connected.
                                        JSONObject camObjwomsgAlertInfo;
                                        camObjwomsgAlertInfo = LedDisplayManager.getInstance().getAlertCampInfo();
                                        if (camObjwomsgAlertInfo == null) {
                                            if (AppPreferences.getInstance().isServerConnected()) {
                                                JSONObject campReadyInfo = LedDisplayManager.getInstance().getReadyCampInfo();
                                                LedDisplayManager.getInstance().updateCampInfo(campReadyInfo);
                                            } else {
                                                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "No channel update as cde is not connected to server after call disconnected");
                                            }
                                        } else {

                                            // When no alert is active, the primary and secondary
                                            // alert event types are replaced with their idle
                                            // counterparts on the returned alert object before it
                                            // is shown. Other event types are left unchanged.
                                            if (!LedDisplayManager.isImmediateMode() && !LedDisplayManager.isAlertActive()) {
                                                if (camObjwomsgAlertInfo.has("eventtype")) {
                                                    try {
                                                        int eventType = camObjwomsgAlertInfo.getInt("eventtype");
                                                        if (eventType == Constants.getPrimaryAlertEventType()) {
                                                            camObjwomsgAlertInfo.remove("eventtype");
                                                            camObjwomsgAlertInfo.put("eventtype", Constants.getPrimaryAlertIdleEventType());
                                                        } else if (eventType == Constants.getSecondaryAlertEventType()) {
                                                            camObjwomsgAlertInfo.remove("eventtype");
                                                            camObjwomsgAlertInfo.put("eventtype", Constants.getSecondaryAlertIdleEventType());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            LedDisplayManager.getInstance().updateCampInfo(camObjwomsgAlertInfo);
                                        }
                                    }
                                } else {
                                        AppLogger.debug(TAG, "Client not in activated state hence not updating");
                                    }
                            }
                        }, 1, TimeUnit.SECONDS);
                        // The already scheduled delayed task still runs, because
                        // ScheduledThreadPoolExecutor by default executes existing delayed tasks
                        // after shutdown. Shutdown only refuses new tasks and lets the thread end
                        // once the task is done.
                        ledRefreshExecutor.shutdown();
                    }
                }
                return true;
            }else if(action.equals(UPDATE_CAMPED_INFO_ON_LED)){
                // Re-pushes the stored ready camp info, or the immediate one in immediate mode,
                // without reading data. OK is sent even where LED is unsupported.
                if (LedDisplayManager.isLedSupported()) {
                    if (!LedDisplayManager.isImmediateMode()) {
                        JSONObject camReadyInfo = LedDisplayManager.getInstance().getReadyCampInfo();
                            LedDisplayManager.getInstance().updateCampInfo(camReadyInfo);
                    } else {
                        JSONObject camImedInfo = LedDisplayManager.getInstance().getImmediateCampInfo();
                        LedDisplayManager.getInstance().updateCampInfo(camImedInfo);
                    }
                }
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
                return true;
            }else if (action.equals(SEND_METRICO_EVENT_DATA)){
                try {
                    // data[0].eventType is passed as an int. On success true is returned with no
                    // plugin result; on a JSON error JSON_EXCEPTION is sent and false returned.
                    int navTabId = data.getJSONObject(0).getInt("eventType");
                    delegator.sendMetricoEvent(navTabId);
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "Exception on sendMetricoEventData:" + e.getMessage());
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
                    return false;
                }
            }else if(action.equals(SHOW_KEYBOARD_ON_LED)){
                AppLogger.logEvent(AppLogger.DEFAULT_CATEGORY, AppLogger.DEFAULT_LEVEL, AppLogger.DEFAULT_SOURCE, "CALLED SEND_INFO_ON_LED Plugin called...");
                if (LedDisplayManager.isLedSupported()) {
                    // The keyboard info is saved to AppPreferences before it is shown. On devices
                    // without LED support nothing happens and true is still returned.
                    JSONObject res = data.getJSONObject(0);
                    AppPreferences.saveLedKeyboardInfo(res);
                    LedDisplayManager.getInstance().showKeyboard(res);
                }
                return true;
            } else if(action.equals(SHOW_SYSTEM_TOAST)){
                AppLogger.debug(TAG, "show System Toast");
                // With null data no branch returns, so the shared ERROR result is sent.
                if (data != null) {
                    AppLogger.debug(TAG, "show System Toast");
                    delegator.showSystemToast(data.getJSONObject(0));
                    return true;
                }
            }
        }
        catch(Exception e){
            AppLogger.error(TAG,"Exception in GenericPlugin execute() : " + e);
        }
        // Shared failure path, reached on an unknown action, on a branch that falls out of the
        // chain, or on a caught exception. It sends ERROR and returns false.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        return false;
    }

}
