/*
 * Restarts the accessory Bluetooth server when the adapter reports it has turned on. This only
 * happens while Fenmezo accessory support is enabled. The server is reset first, and myStart is
 * called only if getState then returns 0. Other actions are logged and ignored, and exceptions
 * during the restart are printed.
 */
package com.fenmezo.util.accessory;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;

public class BtDeviceConnectionStateReceiver extends BroadcastReceiver {
    private static final String TAG = "com.fenmezo.util.accessory.BloothConnectionStateReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Any setting value other than 1 is treated as disabled, and the broadcast is ignored.
    	if(GlobalSettingsAgent.getSingletonObject()
    			.IsFenmezoAccessorySupportEnabled() != 1) {
    		return;
    	}
        // The application context is used so the singleton does not hold on to the short-lived
        // receiver context.
        AccessoryBluetoothServer mAccessorybtHandler = AccessoryBluetoothServer.getSingletonInstance(context.getApplicationContext());
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        String action = intent.getAction();
        Logger.d(TAG, "--------------BT action received: " + action + "-----------");
        if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state extra defaults to STATE_OFF, so no restart happens.
            final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if(bluetoothState==BluetoothAdapter.STATE_ON){
	            try{
	        		// Reset runs before the start check, so getState below reflects the state
	        		// after the reset.
	        		mAccessorybtHandler.reset();
	            	if(!mBtAdapter.isEnabled() || mAccessorybtHandler == null){
	            		Logger.e(TAG, "Bluetooth is disabled!");
	            	}else {
	        			if(mAccessorybtHandler.getState() == 0)
	        					mAccessorybtHandler.myStart();
	            		}
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
            }
        }
    }
}
