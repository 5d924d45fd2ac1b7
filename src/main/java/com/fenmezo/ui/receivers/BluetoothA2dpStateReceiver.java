/*
 * Maps A2DP connection broadcasts onto the DroidApiManager agent debug flag. For the profile
 * CONNECTION_STATE_CHANGED action, connected sets it true, while disconnected or connecting set it
 * false. For the SINK_STATE_CHANGED action, only connected and disconnected change it. Broadcasts
 * with no device extra are ignored.
 */
package com.fenmezo.ui.receivers;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import obfuscated.DroidApiManager;
import obfuscated.LogHelper;
import obfuscated.PermissionChecker;

public class BluetoothA2dpStateReceiver extends BroadcastReceiver
{
    private static final String TAG = "com.fenmezo.ui.receivers.BluetoothStateReceiver";

    public BluetoothA2dpStateReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // A null action ends handling without any log line.
        if (intent.getAction()!= null) {
            LogHelper.verbose(TAG, "-------------- Bluetooth A2DP ACTION_RECEIVED :" + action);
            BluetoothDevice device;
            // Actions are matched ignoring case.
            if (action.equalsIgnoreCase("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED"))
            {
                // The default 0 equals BluetoothProfile.STATE_DISCONNECTED, so a missing state
                // extra turns the debug flag off.
                int i = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device != null){
                    // From Android 12 (S), reading the device name needs BLUETOOTH_CONNECT;
                    // without it the broadcast is dropped before the name is logged.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                            (PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                        LogHelper.verbose(TAG, "------- BT permission not granted");
                        return;
                    }
                    LogHelper.verbose(TAG, "--------- Bluetooth A2DP device :" + device.getName() + " address :" + device.getAddress());
                    switch (i) {
                        case BluetoothProfile.STATE_DISCONNECTED:
                            LogHelper.verbose(TAG, "------- Bluetooth A2DP state Disconnected");
                            DroidApiManager.getInstance().setAgentDebug(false);
                            break;
                        case BluetoothProfile.STATE_CONNECTING:
                            LogHelper.verbose(TAG, "------- Bluetooth A2DP state Connecting");
                            DroidApiManager.getInstance().setAgentDebug(false);
                            break;
                        case BluetoothProfile.STATE_CONNECTED:
                            LogHelper.verbose(TAG, "------- Bluetooth A2DP state Connected");
                            DroidApiManager.getInstance().setAgentDebug(true);
                            break;
                        // Disconnecting leaves the flag as it was.
                        case BluetoothProfile.STATE_DISCONNECTING:
                            LogHelper.verbose(TAG, "------- Bluetooth A2DP state Disconnecting");
                            break;
                        // Any other state value is only logged.
                        default:
                            LogHelper.verbose(TAG, "------- default case 1");
                    }
                }
            }
            else if (action.equalsIgnoreCase("android.bluetooth.a2dp.action.SINK_STATE_CHANGED"))
            {
                LogHelper.verbose(TAG, "-------------- Bluetooth A2DP ACTION_RECEIVED :" + action);
                device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device != null) {
                    LogHelper.verbose(TAG, "--------Bluetooth A2DP device sinked : " + device.getName() + " address :" + device.getAddress());
                    // getExtras is not null here because the device extra was read from it. A
                    // missing sink state reads as 0, which is STATE_DISCONNECTED and turns the
                    // flag off.
                    int j = intent.getExtras().getInt("android.bluetooth.a2dp.extra.SINK_STATE");
                    LogHelper.verbose(TAG, "------- Bluetooth A2DP  sink_state :" + j);
                    // Only connected and disconnected change the flag; any other sink state leaves
                    // it unchanged.
                    if (j == BluetoothProfile.STATE_CONNECTED) {
                        LogHelper.verbose(TAG, "------- Bluetooth A2DP state Connected");
                        DroidApiManager.getInstance().setAgentDebug(true);
                    } else if (j == BluetoothProfile.STATE_DISCONNECTED) {
                        LogHelper.verbose(TAG, "------- Bluetooth A2DP state Disconnected");
                        DroidApiManager.getInstance().setAgentDebug(false);
                    }
                }
            }
        }
    }
}
