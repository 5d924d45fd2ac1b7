/*
 * Reacts to the on-demand logging timer expiring. Once the broadcast's action and extra both
 * match, it cancels the timer. Only if on-demand logging was still on does it also switch the flag
 * off in AppSettings, push the new state to the web UI through a JavaScript callback and record it
 * in ConfigProvider. Any exception along the way is caught and logged so it never leaves
 * onReceive.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.ConfigProvider;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.OnDemandLogger;
import obfuscated.WebViewBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the expiry of the on-demand logging timer.
 */
    public class TimerExpiryReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
        	try
        	{
	        	String action=  intent.getAction();	
	        	if(action==null)
	        	{
	        		DebugLog.log(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is NULL; Aborting! -----");
	        		return;
	        	}
	        	// Only the exact action string continues; any other action is logged and ignored.
	        	if(!action.equals("action.timer.expired"))
	        	{
	        		DebugLog.log(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is not equal to ACTION_TIMER_EXPIRED; Aborting! -----");
	        		return;
	        	}
	        	
	        	String extraData= intent.getStringExtra("extra.timer.expired");
	        	if(extraData==null)
	        	{
	        		DebugLog.log(TimerExpiryReceiver.class.getName(), "----- onReceive() >> action is NULL; Aborting! -----");
	        		return;
	        	}	        	

	        	// Any other extra value falls through with no effect, since no other timer type is
	        	// handled here.
	        	if(extraData.equals("data.ondemand"))
	        	{
	        		DebugLog.log(TimerExpiryReceiver.class.getName(), "----- onReceive() >> Extra data = EXTRA_DATA_ONDEMAND_LOGGING; Timer expired! -----");
	        		// The timer is cancelled before the flag is checked, so it is stopped even
	        		// when logging was already off.
	        		OnDemandLogger.cancelTimer();
	        		if(AppSettings.onDemandLoggingEnabled==true)
	        		{
	        			AppSettings.onDemandLoggingEnabled=false;
	        			
	        	        // Builds [{"loggerenable":false}]. If the put fails, the array was already
	        	        // created, so the script receives [] rather than null.
	        	        JSONArray jsonArray = null;
	        	        try 
	        	        {
	        	            jsonArray = new JSONArray();
	        	            JSONObject jsonObject = new JSONObject();
	        	            jsonObject.put("loggerenable", false);
	        	            jsonArray.put(jsonObject);          
	        	        } 
	        	        catch (JSONException e) 
	        	        {
	        	            e.printStackTrace();
	        	        }
	        	        
	        	        DebugLog.log(DebugLog.categoryUi, DebugLog.categoryCallback, DebugLog.levelInfo, "CALLED updateLoggerStateCB");
	        	        String jsFuncHndlr = "javascript: SecretMenuCB.updateLoggerStateCB("+jsonArray+")";
	        	        WebViewBridge.getInstance().evaluateJavascript(jsFuncHndlr);
	        	        
	        	        //reflect changes in the model class
	        	        ConfigProvider.getInstance().setLoggerEnabled(false);
	        		}
	        	}
        	}
        	catch(Exception e)
        	{
				e.printStackTrace();
    	        DebugLog.log( TimerExpiryReceiver.class.getName(), "----- onReceive() >> Error! "+e.getMessage());
        	}
        	
        }
   }
