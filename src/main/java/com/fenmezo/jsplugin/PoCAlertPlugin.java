/*
 * Receives alert-related actions from the Cordova JavaScript layer and passes them to
 * PocAlertManager, AppPreferences or the pre-alarm worker holder. execute compares the action
 * string against the constants below and pulls typed values out of the JSON arguments. It then
 * calls the matching singleton and usually answers the callback with OK, sometimes with a boolean
 * or numeric payload. Any exception thrown while reading arguments or calling through is caught
 * and turned into an ERROR result with a false return. An action that matches no branch ends the
 * same way.
 */
package com.fenmezo.jsplugin;

import com.evtara.ptt.PocApplication;

import obfuscated.AppLogger;
import obfuscated.AppNotificationMgr;
import obfuscated.AppPreferences;
import obfuscated.NotificationHelper;
import obfuscated.PocAlertManager;
import com.fenmezo.persondownloneworker.DownloadWorker;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONObject;

public class PoCAlertPlugin extends CordovaPlugin {
    private static final String TAG = "com.fenmezo.jsplugin.PoCAlertPlugin";

    /**
     * Action names as sent from JavaScript. Matching uses String.equals, so it is exact and
     * case-sensitive: SetAlertTonePlayed and PlayAlertTone must be sent with their capitals just
     * as written.
     */
    private static final String ALERT_DISMISSED = "alertDismissed";
    private static final String DISPLAY_TOAST_MSG = "displayToastMsg";
    private static final String SET_ALERT_TONE_PLAYED = "SetAlertTonePlayed";
    private static final String PLAY_ALERT_TONE = "PlayAlertTone";
    private static final String IS_ALERT_TONE_PLAYED = "isAlertTonePlayed";
    private static final String IS_GSM_CALL_ACTIVE = "isGsmCallActive";
    private static final String PTX_ALERT_DISMISSED = "PTXAlertDismissed";
    private static final String RESET_TONE_PLAY = "resetTonePlay";
    private static final String GENRIC_API_CALL = "genericApiCall";
    private static final String GENRIC_API_FETCH = "genericApiFetch";
    private static final String SEND_EMR_ALERT = "sendEmergencyAlert";
    private static final String PLAY_PRE_ALARM_TONE = "startPreAlarmDialog";
    private static final String PRE_ALARM_DIALOG_CANCEL = "cancelOnPreAlarmDialog";
    private static final String SEND_STATUS_MESSAGE ="sendStatusMessage";

	/*
     * (non-Javadoc)
	 *
	 * @see org.apache.cordova.CordovaPlugin#execute(java.lang.String,
	 * org.json.JSONArray, org.apache.cordova.CallbackContext)
	 */
    @Override
    public boolean execute(final String action, final JSONArray args,
                           final CallbackContext callbackContext) {

        // Fetched once per call. The emergency-alert Runnable below captures this local, which
        // compiles only because it is never reassigned.
        PocAlertManager mPocAlertManager = PocAlertManager.getInstance();

        try {
            if (args != null) {
                // Only the arguments are logged, not the action. A null args skips this log, but
                // branches that index args directly will then throw and end in ERROR.
                AppLogger.log(TAG, "PoCAlertPlugin UI -> Platform " + "JSON"
                        + " = " + args.toString());
            }

            // Clears the stored tone-played flag before asking the manager to reset its alert
            // state. This branch returns true without sending any plugin result.
            if (action.equals(RESET_TONE_PLAY)) {
                AppPreferences.setTonePlayed(false);
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED RESET_TONE_PLAY Plugin");
                AppLogger.log(TAG, "RESET_TONE_PLAY Plugin");
                mPocAlertManager.resetAlertState();
                return true;
            } else if (action.equals(PTX_ALERT_DISMISSED)) {

                // Expects args shaped like [[{tone, lock}]]. If args is null or its first element
                // is not an array, data stays null and the branch falls through to the ERROR
                // result at the end.
                if (args != null) {
                    JSONArray data = null;
                    try {
                        // A failure here is swallowed so that the null check below decides the
                        // outcome instead of the outer catch.
                        data = args.getJSONArray(0);
                    }
                    catch (Exception e) {
                    }
                    if (data != null) {
                        JSONObject contentData = data.getJSONObject(0);
                        String tone = contentData.getString("tone");
                        String lock = contentData.getString("lock");
                        // parseBoolean yields true only for the text true in any letter case, so
                        // "yes", "1" or an empty string all give false.
                        boolean isTone = Boolean.parseBoolean(tone);
                        boolean isLock = Boolean.parseBoolean(lock);
                        try {

                            // Exceptions from the manager are logged and then ignored, so the
                            // caller still receives OK.
                            mPocAlertManager.ptxAlertDismissed(isTone, isLock);

                        }catch (Exception e) {
                            AppLogger.log(TAG, "---"+e.getMessage());
                        }
                        AppLogger.log(TAG, "----------PTX_ALERT_DISMISSED"
                                + " isTone---" + isTone +"isLock:"+isLock);
                        callbackContext.sendPluginResult(new PluginResult(Status.OK));
                        return true;
                    }

                }
            }
            else if(action.equals(ALERT_DISMISSED)){

                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED ALERT_DISMISSED Plugin");
                AppLogger.log(TAG, "ALERT_DISMISSED Plugin");

                // Defaults to false when the call flag cannot be read. alertDismissed is then
                // still invoked with isCall false, and OK is returned.
                boolean isCall = false;
                if (args != null) {
                    JSONArray data = null;
                    try {
                        data = args.getJSONArray(0);
                    }
                    catch (Exception e) {
                    }
                    if (data != null) {
                        // A failed getJSONArray above is tolerated, but an empty inner array or a
                        // missing call key throws here. That skips alertDismissed and ends in the
                        // outer ERROR path.
                        JSONObject contentData = data.getJSONObject(0);
                        String call = contentData.getString("call");
                        isCall = Boolean.parseBoolean(call);
                        AppLogger.log(TAG, "----------ALERT_DISMISSED"
                                + " isCall---" + isCall);
                    }

                }

                mPocAlertManager.alertDismissed(isCall, false);

                callbackContext
                        .sendPluginResult(new PluginResult(Status.OK));
                return true;

            }
            else if (action.equals(SET_ALERT_TONE_PLAYED)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED SET_ALERT_TONE_PLAYED Plugin");
                AppLogger.log(TAG, "SET_ALERT_TONE_PLAYED Plugin");
                // Null args is checked here because getBoolean(0) would otherwise throw. This
                // branch returns its ERROR result and false directly.
                if (args == null) {
                    callbackContext
                            .sendPluginResult(new PluginResult(Status.ERROR));
                    return false;
                } else {

                    // The first argument is read as a boolean. If it cannot be, the JSONException
                    // ends in ERROR and the manager is not called.
                    mPocAlertManager.setAlertTonePlayed(args.getBoolean(0));
                    callbackContext.sendPluginResult(new PluginResult(
                            Status.OK));
                    return true;

                }

            } else if (action.equals(PLAY_ALERT_TONE)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED PLAY_ALERT_TONE Plugin");
                // args.getInt(0) is evaluated once for logging and again for the call. A null or
                // non-numeric first argument throws before the tone is requested.
                AppLogger.log(TAG, "PLAY_ALERT_TONE Plugin" + " data.getInt(0) :: " + args.getInt(0));

                mPocAlertManager.playAlertTone(args.getInt(0));

                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;

            } else if (action.equals(IS_ALERT_TONE_PLAYED)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED IS_ALERT_TONE_PLAYED Plugin");
                AppLogger.log(TAG, "IS_ALERT_TONE_PLAYED Plugin");

                // This branch and the GSM branch below return the manager's boolean as the OK
                // payload, which the JavaScript success callback receives.
                boolean isPlayed = mPocAlertManager.isAlertTonePlayed();

                callbackContext.sendPluginResult(new PluginResult(Status.OK,
                        isPlayed));
                return true;

            } else if (action.equals(IS_GSM_CALL_ACTIVE)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED IS_GSM_CALL_ACTIVE Plugin");
                AppLogger.log(TAG, "IS_GSM_CALL_ACTIVE Plugin");

                boolean isGsmcallActive = mPocAlertManager.isGsmCallActive();

                callbackContext.sendPluginResult(new PluginResult(Status.OK,
                        isGsmcallActive));
                return true;

            } else if (action.equals(DISPLAY_TOAST_MSG)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED DISPLAY_TOAST_MSG Plugin");
                AppLogger.log(TAG, "DISPLAY_TOAST_MSG");

                // Expects [[{toastMsgStr: ...}]], the same nested shape as the dismiss actions,
                // but without their null handling, so a bad shape throws into ERROR.
                JSONObject contentData = args.getJSONArray(0).getJSONObject(0);

                String ToastMsgStr = contentData.getString("toastMsgStr");

               mPocAlertManager.displayToastMsg(ToastMsgStr);

                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;

            }

            else if (action.equals(GENRIC_API_CALL)) {

                // The callback context is not passed on, and no plugin result is sent from this
                // branch or the fetch branch below. Only a bad first argument produces the ERROR
                // result.
                mPocAlertManager.genericApiCall(args.getJSONObject(0));

                return true;

            } else if (action.equals(GENRIC_API_FETCH)) {

                mPocAlertManager.genericApiFetch( args.getJSONObject(0));

                return true;

            } else if (action.equals(SEND_EMR_ALERT)) {
                // The emergency alert is sent on its own thread. OK is sent right after start,
                // before the send finishes, so the result reports only that the request was
                // accepted. Exceptions inside the thread are logged there and never reach the
                // callback.
                Thread emrgAlertThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            AppLogger.logEvent(AppLogger.CATEGORY,
                                    AppLogger.PRIORITY, AppLogger.LEVEL,
                                    "CALLED SEND_EMR_ALERT Plugin");
                            AppLogger.log(TAG, "SEND_EMR_ALERT Plugin");
                            // The in-progress flag is cleared before the manager is asked to send.
                            AppPreferences.setEmergencyAlertInProgress(false);
                            JSONObject contentData = args.getJSONObject(0);
                            mPocAlertManager.sendEmergencyAlert(contentData);
                        } catch (Exception e) {
                            AppLogger.log(TAG, "SEND_EMR_ALERT"
                                    + " Exception: " + e.getMessage());
                        }
                    }
                }, "Thread-sendEmrgAlert");
                emrgAlertThread.start();
                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;
            }
            else if(action.equals(SEND_STATUS_MESSAGE)){
                // The manager reports failure with -1; any other value is a message id returned as
                // the OK payload. For example, 42 yields OK with 42, and -1 yields ERROR.
                long messageId =  mPocAlertManager.sendStatusMessage(args);
                if(messageId != -1) {
                    AppLogger.log(TAG,"PoCAlertPlugin ------sendStatusMessage success "+ "Exit");
                    callbackContext.sendPluginResult(new PluginResult(Status.OK,messageId));
                }
                else{
                    callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
                }
                return true;
            }
            else if (action.equals(PRE_ALARM_DIALOG_CANCEL)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED PRE_ALARM_DIALOG_CANCEL Plugin");
                AppLogger.log(TAG, "PRE_ALARM_DIALOG_CANCEL");

                // Both fields come from the object at index 0. A missing key throws and ends in
                // ERROR before anything is cancelled.
                boolean isResetAlarm = args.getJSONObject(0).getBoolean("isResetAlarm");
                int detectionEvent = args.getJSONObject(0).getInt("detectionEvent");

                // Steps run in this order: the worker cancels with the given flags, the holder is
                // released, then the pre-alarm notification is removed. The removal uses the clear
                // routine that the video-call alerts also use.
                DownloadWorker.PreAlarmWorkerHolder.getInstance().cancelOnPreAlarmDialog(isResetAlarm,detectionEvent);
                DownloadWorker.PreAlarmWorkerHolder.getInstance().release();
                AppNotificationMgr.clearIncomingVideoCallAlertNotification(PocApplication.applicationContext,NotificationHelper.PRE_ALARM_NOTIFY_ID);

                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;

            } else if (action.equals(PLAY_PRE_ALARM_TONE)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL,
                        "CALLED PLAY_PRE_ALARM_TONE Plugin");
                AppLogger.log(TAG, "PLAY_PRE_ALARM_TONE");

                // Only detectionEvent is read here. The tone itself is started by the worker
                // holder.
                int detectionEvent = args.getJSONObject(0).getInt("detectionEvent");

                DownloadWorker.PreAlarmWorkerHolder.getInstance().startPreAlarmTone(detectionEvent);
                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;
            }

        } catch (Exception e) {
            AppLogger.log(TAG, "Exception in PoCAlertPlugin execute():" + e);
        }
        // Reached for unknown actions, for the PTX dismiss branch with no usable data, and after
        // any caught exception. Returning false tells Cordova the action was not handled.
        callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
        return false;
    }

}
