/*
 * Maps three user-check actions from JavaScript onto FeatureController: setting the service state,
 * setting discrete listening and fetching user-check info. Each branch passes the first argument
 * as a JSONObject to the controller and answers OK. Any exception, including from a null or
 * non-object argument, becomes an ERROR result, as does an unknown action.
 */
package com.fenmezo.jsplugin;

import obfuscated.AppLogger;
import obfuscated.FeatureController;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;
import org.json.JSONArray;

public class UserCheckPlugin extends CordovaPlugin {
    private static final String TAG = "com.fenmezo.jsplugin.UserCheckPlugin";
    private static final String SET_TU_SERVICE_STATE = "setTargetUserState";
    private static final String SET_TU_DISCRETE_LISTENING = "setDiscreteListening";
    private static final String FETCH_UC_INFO = "fetchUCInfo";

    public UserCheckPlugin() {

    }

    @Override
    public boolean execute(final String action, final JSONArray data,
                           final CallbackContext callbackContext) {

        // The controller singleton is looked up on every call rather than held in a field.
        FeatureController mUserCheckManager = FeatureController.getInstance();

        try {
            if (data != null) {
                AppLogger.log(TAG, "UserCheckPlugin UI -> Platform " + "JSON"
                        + " = " + data.toString() + " ACTION: " + action);
            }

            // OK is sent only after the controller call returns without throwing. A throw skips
            // the OK and lands in the catch, which leads to ERROR.
            if (action.equals(SET_TU_SERVICE_STATE)) {
                AppLogger
                        .logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                                AppLogger.LEVEL, "CALLED "
                                        + "SET_TU_SERVICE_STATE Plugin");
                AppLogger.log(TAG, "SET_TU_SERVICE_STATE Plugin");

                mUserCheckManager.setServiceState(data.getJSONObject(0));

                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;

            } else if (action.equals(SET_TU_DISCRETE_LISTENING)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL, "CALLED SET_TU_DISCRETE_LISTENING"
                                + " Plugin");
                AppLogger.log(TAG, "SET_TU_DISCRETE_LISTENING Plugin");

                mUserCheckManager.setDiscreteListening(data.getJSONObject(0));

                callbackContext.sendPluginResult(new PluginResult(Status.OK));
                return true;

            } else if (action.equals(FETCH_UC_INFO)) {
                AppLogger.logEvent(AppLogger.CATEGORY, AppLogger.SOURCE,
                        AppLogger.LEVEL, "CALLED FETCH_UC_INFO Plugin");
                AppLogger.log(TAG, "FETCH_UC_INFO Plugin");

                mUserCheckManager.fetchUcInfo(data.getJSONObject(0));

                callbackContext.sendPluginResult(new PluginResult(Status.OK));

                return true;

            }

        } catch (Exception e) {

            AppLogger.log(TAG, "Exception in UserCheckPlugin execute() : " + e);
        }

        // Reached for unknown action names and after caught exceptions. False tells Cordova the
        // action was not handled.
        callbackContext.sendPluginResult(new PluginResult(Status.ERROR));

        return false;

    }

}
