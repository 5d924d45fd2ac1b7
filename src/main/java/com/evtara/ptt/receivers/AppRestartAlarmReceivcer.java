/*
 * Acts only on the restart action and branches on the "bringapptoforgound" extra. When it is
 * false, it reinitialises the headset manager and settings with the application context and clears
 * forceDataSupported on legacy platforms or devices. It also registers auto start and starts app
 * services when needed, then starts NetworkListenerService. When it is true, it starts
 * StartupActivity and, if auto restart is on and no activity is running, raises an attention
 * alert.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evtara.ptt.StartupActivity;

import obfuscated.AlertManager;
import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppStateManager;
import obfuscated.AlertType;
import obfuscated.CallType;
import obfuscated.AlertController;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;

/**
 * Restarts the application, or brings it to the foreground, on the
 * restart action.
 * */
public class AppRestartAlarmReceivcer extends BroadcastReceiver
{

    /**
     * Handles the restart action.
     * */
    @Override
    public void onReceive(Context context, Intent intent) {

    	DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","AppRestartAlarmReceivcer:onReceive() >> action = "+intent.getAction(), new Object[0]);
        try{
        	String action = intent.getAction();
        	// A null action, or any action other than the restart one, ends with no effect.
        	if(action == null){
        		return ;
        	}
        	
        	if(action.equals("com.evtara.ptt.action.restart_app")){
        		
    			// The default is false, so an intent without this extra takes the full restart
    			// path.
    			boolean launchAppInBackground = intent.getBooleanExtra("bringapptoforgound", false);
    		
    			if(!launchAppInBackground){
    				DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","AppRestartAlarmReceivcer:onReceive() >> Attempting to restart application", new Object[0]);
    				// Both singletons are initialised first because the checks below query
    				// AppSettings and BluetoothHeadsetManager.
    				BluetoothHeadsetManager.getInstance().init(context.getApplicationContext());
    				AppSettings.getInstance().init(context.getApplicationContext());
    				// reset the forced data support flag
    				if(Capabilities.isLegacyPlatform()){
    					AppFlags.forceDataSupported = false;
    					DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","------- forceDataSupported value set to "+AppFlags.forceDataSupported, new Object[0]);
    				}else if(Capabilities.isLegacyDevice()){
    					AppFlags.forceDataSupported = false;
    					DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","------- forceDataSupported value set to "+AppFlags.forceDataSupported, new Object[0]);
    				}
    				/**
                     * Register for app auto start unless it is enabled and
                     * already registered.
					 */
    				if(!AppSettings.getInstance().isAutoStartEnabled() ||  (AppSettings.getInstance().isAutoStartEnabled() && !BluetoothHeadsetManager.getInstance().isAutoStartRegistered())){
						// Worked cases: auto start enabled and registered skips both this call and
						// startAppServices; auto start disabled runs both whatever the
						// registration state.
						BluetoothHeadsetManager.getInstance().registerForAppAutoStart();
						DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","------- Called registerForAppAutoStart------", new Object[0]);
						AlertController.getInstance().startAppServices();
    				}

					// Runs on every restart, whether or not the block above ran.
					context.startService(new Intent(context, NetworkListenerService.class));

				}else{
					launchAppInBackground(context);
				}
        	}

        }catch(Exception ex){
        	// Exceptions are only printed, so the broadcast still completes.
        	ex.printStackTrace();
        }
    }

    /**
     * This function would be called if the APP is running on background and
     * we need to bring the APP to foreground.
     */
	private void launchAppInBackground(Context context){

		DebugLog.log("com.evtara.ptt.receivers.AppRestartAlarmReceivcer","-----------------Application in Backgroud Launching the app-------------", new Object[0]);
		Intent i = new Intent(context, StartupActivity.class);
		// This flag does not survive, because both setFlags calls below overwrite the flags rather
		// than add to them.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setAction(Intent.ACTION_MAIN);
		// NEW_TASK is set in both branches since the start comes from a receiver's context; state
		// -1 on API 23 and later gets a launcher-style start instead of CLEAR_TOP.
		if((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) && AppStateManager.getInstance().getState() == -1){
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}else{
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		context.getApplicationContext().startActivity(i);
		if(AppFlags.autoRestartEnabled && !AlertController.getInstance().isActivityRunning()){
			// pendingAlert is filled in with no call type, an attention alert and an empty message
			// before startAlert(1) is called.
			AlertManager.pendingAlert.setCallType(CallType.ENUM_INVALID_CALL_TYPE);
			AlertManager.pendingAlert.setAlertType(AlertType.ENUM_ALERT_ATTENTION);
			AlertManager.pendingAlert.setMessage("");
			AlertManager.getInstance().startAlert(1);
		}
	}

}
