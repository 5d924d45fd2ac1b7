/*
 * Plays or stops a tone for the JavaScript layer through ToneController, and answers each call
 * synchronously with an OK or ERROR plugin result.
 */
package com.fenmezo.jsplugin;

import obfuscated.ToneController;
import obfuscated.AppLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;

public class MediaPlugin extends CordovaPlugin {

    private static final String TAG =  "com.fenmezo.jsplugin.MediaPlugin";
	
    private static final String PLAY_TONE = "playTone";
    private static final String STOP_TONE = "stopPlayTone";

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) {

        AppLogger.log(TAG, "----- MediaPlugin UI -> Platform -----");
        ToneController toneController = ToneController.getInstance();
        try{
            // Only PLAY_TONE checks data for null. Element 0 must itself be a JSON array, which is
            // handed to playTone as it is; a non-array there throws into the catch.
            if (action.equals(PLAY_TONE) && data!= null) {
                toneController.playTone(data.getJSONArray(0));

                AppLogger.log(TAG, "--------- PLAY_TONE toneType done returing control to UI --------");
                // OK carries no payload and is sent only after playTone returns.
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                callbackContext.sendPluginResult(pluginResult);
                return true;
            }else if (action.equals(STOP_TONE)){
                toneController.stopTone();
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                callbackContext.sendPluginResult(pluginResult);
                return true;
            }
        }catch (Exception e){
            AppLogger.log(TAG, "Exception in MediaPlugin execute() : "+e);
        }
        // This is reached for unknown actions, for a null data array, and after any
        // exception.
        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR);
        callbackContext.sendPluginResult(pluginResult);
        return false;
    }
}
