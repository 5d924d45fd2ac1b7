/*
 * Reacts to Bluetooth adapter on and off changes for a BLE device. On STATE_OFF it releases the
 * floor through the web page if a call is active and PTT is held, then closes the BLE resources.
 * On STATE_ON with no device connected, it picks a bonded LE device, stores its address, connects
 * and broadcasts a discovery action. The screen-lock flag sent with a floor release is true if
 * either BleManager or AppSettings reports a lock.
 */
package com.evtara.ptt.receivers;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

import obfuscated.AppSettings;
import obfuscated.BleManager;
import obfuscated.DebugLog;
import obfuscated.PermissionChecker;
import obfuscated.AppForegroundState;
import obfuscated.WebViewBridge;
import obfuscated.BleDeviceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLEStateChangeReceiver extends BroadcastReceiver {

	private static final String TAG = "com.evtara.ptt.receivers.BLEStateChangeReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// BLE APIs start at API 18, so older versions return at once.
		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return;
		}
		DebugLog.log(TAG,"onReceive()", new Object[0]);
		String action = intent.getAction();

		if(action == null)
		{
			DebugLog.log(TAG,"action is null...returned", new Object[0]);
			return;
		}
		DebugLog.log(TAG,"onReceive() Action =" + action, new Object[0]);
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
		{


			// The -1 default matches neither OFF nor ON, so a missing extra and the turning-on or
			// turning-off states do nothing.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

			BleManager bleManager=BleManager.getInstance();
			// init runs before isScreenLocked is queried on the same instance.
			bleManager.init(context);		// initialise with the context here
			boolean isScreenLocked;
			if(BleManager.getInstance().isScreenLocked() || AppSettings.screenLocked) {
				isScreenLocked = true;
			}else{
				isScreenLocked = false;
			}
			DebugLog.log(TAG,"onReceive() LOCKSCreenState =" + isScreenLocked + " State =" +state, new Object[0]);

			if (state == BluetoothAdapter.STATE_OFF)
			{
				DebugLog.log(TAG,"onReceive() in state off", new Object[0]);
				// The floor is released only during an active call with PTT held; clearing the
				// flag afterwards keeps a later off event from sending it again.
				if (AppForegroundState.getInstance().isCallActive())
				{
					if(BleDeviceManager.getInstance().isPttPressed()){
						notifyFloorReleased(isScreenLocked);
					DebugLog.log(TAG,"onReceive() Called Js to release the floor", new Object[0]);
				
					BleDeviceManager.getInstance().setPttPressed(false);
					}
				}
				// Resources are closed whether or not a call was active; a failure is only logged.
				try {

				BleDeviceManager.getInstance().closeResources();
				DebugLog.log(TAG,"onReceive() All BLE resources are closed", new Object[0]);
				}
				catch(Exception e){
					DebugLog.log(TAG,"onReceive() Exception trown while closing resources Ex=" +e.toString(), new Object[0]);
					e.printStackTrace();
				}
			}
			/**
			 * When Bluetooth turns on, the paired LE device is added again and
			 * broadcast as a discovered device.
			 */
			else if (state == BluetoothAdapter.STATE_ON)
			{
				DebugLog.log(TAG,"onReceive() in state on", new Object[0]);
				if ((!BleDeviceManager.getInstance().isDeviceConnected())) {

					// Only a bonded device of LE type is reconnected;
					// otherwise nothing happens.
					BluetoothDevice pairedDevice = null;
					BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
					// From Android 12 (API 31) reading bonded devices needs BLUETOOTH_CONNECT.
					Set<BluetoothDevice> bondedDevices = null;
					// On API 31 and later without BLUETOOTH_CONNECT, or with no adapter,
					// bondedDevices stays null and nothing is reconnected.
					if (adapter != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
							|| PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
						bondedDevices = adapter.getBondedDevices();
					}
					if (bondedDevices != null) {
						// The first LE device the set yields is taken; Set order is not defined,
						// so with several bonded LE devices the choice is not fixed.
						for (BluetoothDevice device : bondedDevices) {
							if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
								pairedDevice = device;
								break;
							}
						}
					}

					DebugLog.log(TAG,"onReceive() pairedDevice =" + pairedDevice, new Object[0]);

					if (pairedDevice != null && pairedDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
						DebugLog.log(TAG,"onReceive() paired LE Device name =" + pairedDevice.getName() + " Address =" +pairedDevice.getAddress(), new Object[0]);

						// The address is stored before connect, which takes no argument.
						BleDeviceManager.getInstance().setDeviceAddress(pairedDevice.getAddress());

						BleDeviceManager.getInstance().connect();

						BleDeviceManager.getInstance().broadcast("com.fenmezo.ui.action.ble_device_discovered");
						DebugLog.log(TAG,"onReceive() BLE dev ice discovered and broadcasted..." , new Object[0]);

					}

				}

			}
		}



	}


	/**
	 * Sends the page a one-element array such as [{"accessoryType":4,"isPhoneScreenLocked":true}]
	 * through PlatformSpec.pttKeyReleased.
	 */
	private void notifyFloorReleased(boolean isScreenLocked) {
		JSONArray jArray = null;
		JSONObject jsonObject;
		try {
			jArray = new JSONArray();

			jsonObject = new JSONObject();
			jsonObject.put("accessoryType", 4);
			jsonObject.put("isPhoneScreenLocked", isScreenLocked);
			jArray.put(jsonObject);

			DebugLog.log(TAG, " JSON array data = " + jArray, new Object[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If building the object failed, the array created first is still sent, possibly empty.
		String dispatcherKeyReleasedMsg="javascript: PlatformSpec.pttKeyReleased(" + jArray + ")";
		WebViewBridge.getInstance().executeJavascript(dispatcherKeyReleasedMsg);

	}

}
