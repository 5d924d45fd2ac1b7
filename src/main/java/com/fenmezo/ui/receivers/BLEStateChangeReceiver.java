/*
 * Reacts to Bluetooth broadcasts by tearing down or setting up the app's BLE link. onReceive drops
 * broadcasts about a known accessory and then acts only on adapter state changes. When the adapter
 * turns off, it releases a held push-to-talk floor through sendReleaseFloorData and closes BLE
 * resources. When the adapter turns on and no BLE connection exists, it picks an LE or dual-mode
 * device, hands its address to BLEServiceManager, registers the GATT receiver and broadcasts a
 * discovery action. On Android 12 and later, BLUETOOTH_CONNECT must be granted before any device
 * name or type is read.
 */
package com.fenmezo.ui.receivers;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenmezo.ble.BLEServiceManager;

import obfuscated.AmbientManager;
import obfuscated.AudioController;
import obfuscated.BleDeviceManager;
import obfuscated.CallManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.PermissionChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BLEStateChangeReceiver extends BroadcastReceiver
{
    private static final String TAG = BLEStateChangeReceiver.class.getName();

    public BLEStateChangeReceiver() {
    }

    /**
     * Builds a one-element JSON array with accessory type 4 and the lock flag, then asks the floor
     * controller to release the floor. If a put throws JSONException, the array created just
     * before stays empty, and releaseFloor is still called with that empty array.
     */
    public final void sendReleaseFloorData(boolean isScreenLocked)
    {
        JSONArray floorArray = null;
        try {
            floorArray = new JSONArray();
            JSONObject floorRequest = new JSONObject();
            floorRequest.put("accessoryType", 4);
            floorRequest.put("isPhoneScreenLocked", isScreenLocked);
            floorArray.put(floorRequest);
            LogHelper.debug(TAG, " JSON array data = " + floorArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AudioController.getInstance().getFloorController().releaseFloor(floorArray);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogHelper.debug(TAG, "onReceive()");
        String action = intent.getAction();
        if (action == null) {
            LogHelper.debug(TAG, "action is null...returned");
            return;
        }
        LogHelper.debug(TAG, "onReceive() Action =" + action);
        // For an adapter STATE_CHANGED broadcast this extra is normally absent, so pairedDevice is
        // null and the state branch below runs.
        BluetoothDevice pairedDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

        LogHelper.debug(TAG, "onReceive() pairedDevice =" + pairedDevice);
        // From Android 12 (S), reading a device's name or type needs BLUETOOTH_CONNECT, so the
        // broadcast is dropped before getName is called.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                (PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            LogHelper.debug(TAG, "BT permission is not granted");
            return;
        }
        // Only a null device or one that isKnownAccessory rejects goes on; a broadcast about a
        // known accessory ends here.
        if (pairedDevice == null ||
                !DeviceSpecificConfiguration.isKnownAccessory(pairedDevice.getName(), pairedDevice.getType())){
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // The default of -1 matches neither STATE_OFF nor STATE_ON, so a missing state
                // extra leads to no action.
                int j = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                // The ambient manager is initialized before the lock query. The lock flag is also
                // true when the global display-off flag is set.
                AmbientManager.getInstance().initialize(context);
                boolean isLockscreenState =  AmbientManager.getInstance().isScreenLocked()|| GlobalSettingsAgent.IS_SCREEN_DISPLAY_OFF;
                LogHelper.debug(TAG, "onReceive() LOCKSCreenState =" + isLockscreenState + " State =" + j);
                if (j == BluetoothAdapter.STATE_OFF)
                {
                    LogHelper.debug(TAG, "onReceive() in state off");
                    // The floor is released only while a PoC call is active and PTT is still held.
                    // The pressed flag is then cleared, so a later key-up does not count as still
                    // pressed.
                    if ((CallManager.getInstance().isPocCallActive()) && (BleDeviceManager.getInstance().isPttPressed()))
                    {
                        sendReleaseFloorData(isLockscreenState);
                        LogHelper.debug(TAG, "onReceive() Called Js to release the floor");
                        BleDeviceManager.getInstance().setPttPressed(false);
                    }
                    // A failure while closing BLE resources is logged and swallowed, so the
                    // receiver returns normally.
                    try
                    {
                        BLEServiceManager.getInstance().closeResource();
                        LogHelper.debug(TAG, "onReceive() All BLE resources are closed");
                    }
                    catch (Exception e)
                    {
                        LogHelper.debug(TAG, "onReceive() Exception trown while closing resources Ex=" + e.toString());
                        e.printStackTrace();
                    }
                }
                else if (j == BluetoothAdapter.STATE_ON)
                {
                    LogHelper.debug(TAG, "onReceive() in state on");
                    // An existing BLE connection means nothing is set up again.
                    if ((BLEServiceManager.getInstance().isConnected()))
                        return;
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                            (PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                        LogHelper.debug(TAG, "BT permission not granted in BluetoothAdapter.STATE_ON");
                        return;
                    }
                    // The state-change broadcast carries no device, so a bonded one that is not a
                    // known accessory is taken.
                    if (pairedDevice == null) {
                        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                            // The first bonded LE or dual-mode device that is not a known
                            // accessory is taken. Which one wins depends on the iteration order of
                            // the bonded set.
                            if (((device.getType() == BluetoothDevice.DEVICE_TYPE_LE) || (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL))
                                    && !DeviceSpecificConfiguration.isKnownAccessory(device.getName(), device.getType())) {
                                pairedDevice = device;
                                break;
                            }
                        }
                    }
                    // Classic-only devices are skipped. If no suitable device was found,
                    // pairedDevice stays null and nothing is broadcast.
                    if ((pairedDevice != null) && ((pairedDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) || (pairedDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)))
                    {
                        LogHelper.debug(TAG, "onReceive() paired LE Device name =" + pairedDevice.getName() + " Address =" + pairedDevice.getAddress());
                        // The address is stored first, then the GATT receiver is registered, and
                        // only then is the discovery action broadcast.
                        BLEServiceManager.getInstance().setDeviceAddress(pairedDevice.getAddress());
                        BLEServiceManager.getInstance().registerGattReceiver();
                        BLEServiceManager.getInstance().broadcastIntent("com.fenmezo.ui.action.ble_device_discovered");
                        LogHelper.debug(TAG, "onReceive() BLE dev ice discovered and broadcasted...");
                    }
                }
            }
        }
    }
}
