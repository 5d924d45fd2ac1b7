/*
 * Tracks whether an A2DP audio device is connected and stores that flag in
 * BluetoothHeadsetManager. It accepts both the profile connection-state broadcast and the
 * sink-state broadcast, matching action names case-insensitively. Intents without an action or a
 * device are ignored. Connected sets the flag true, disconnected sets it false, and the other
 * states are handled per branch below.
 */
package com.evtara.ptt.receivers;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import obfuscated.BluetoothHeadsetManager;
import obfuscated.DebugLog;

public class BluetoothA2dpStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is read before this check, but a null action returns here before it is used.
		if(intent.getAction() == null) 
		{
			return;
		}
		DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","-------------- Bluetooth A2DP ACTION_RECEIVED :" + action);
		if (action.equalsIgnoreCase("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
			// A missing state extra counts as disconnected, which clears the flag.
			int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);

			final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Without a device extra, the state change is ignored entirely.
			if(device == null) {
				return;
			}

			DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","--------- Bluetooth A2DP device :" + device.getName() + " address :" + device.getAddress());
			switch (state) {
			case BluetoothProfile.STATE_CONNECTED:
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Connected");
				BluetoothHeadsetManager.getInstance().setA2dpConnected(true);
				break;
			case BluetoothProfile.STATE_DISCONNECTED:
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Disconnected");
				BluetoothHeadsetManager.getInstance().setA2dpConnected(false);
				break;
			case BluetoothProfile.STATE_CONNECTING:
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Connecting");
				// Connecting is treated as not yet connected.
				BluetoothHeadsetManager.getInstance().setA2dpConnected(false);
				break;
			case BluetoothProfile.STATE_DISCONNECTING:
				// Disconnecting leaves the flag as it is until the disconnected broadcast arrives.
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Disconnecting");
				break;
			default:
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- default case 1");
				break;
			}

		} else if (action.equalsIgnoreCase("android.bluetooth.a2dp.action.SINK_STATE_CHANGED")) {
			DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","-------------- Bluetooth A2DP ACTION_RECEIVED :" + action);
			
			final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if(device == null) {
				return;
			}
			
			DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","--------Bluetooth A2DP device sinked : " + device.getName() + " address :" + device.getAddress());
			
			Bundle mbundle = intent.getExtras();
			// getInt returns 0 when the extra is absent, and 0 equals STATE_DISCONNECTED, so a
			// missing sink state clears the flag.
			int sinkState = mbundle.getInt("android.bluetooth.a2dp.extra.SINK_STATE");
			DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP  sink_state :" + sinkState);
			
			
			// Only connected and disconnected sink states change the flag; other values are logged
			// and ignored.
			if(sinkState == BluetoothProfile.STATE_CONNECTED) {
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Connected");
				BluetoothHeadsetManager.getInstance().setA2dpConnected(true);
			} else  if(sinkState == BluetoothProfile.STATE_DISCONNECTED){
				DebugLog.logInfo("com.evtara.ptt.receivers.BluetoothStateReceiver","------- Bluetooth A2DP state Disconnected");
				BluetoothHeadsetManager.getInstance().setA2dpConnected(false);
			}
			
		}
	}
}
