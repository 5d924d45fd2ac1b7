/*
 * Reacts to Bluetooth broadcasts for ACL links, adapter connection state, adapter power and
 * bonding, and drives the shared BLEServiceManager singleton. When a link comes up or a device
 * bonds, it stores the device name and address, cancels any pending close timer, registers the
 * GATT receiver and broadcasts a discovery intent. When a link drops or the adapter turns off, it
 * closes the manager's resources. The connect, disconnect and bond paths also call
 * DroidApiManager.processBtEventNotification when the feature flag and the wireless accessory
 * setting allow it. During an active call, an ACL disconnect first sends the phone's screen-lock
 * state to the UI through sendPhoneLockState.
 */
package com.fenmezo.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import obfuscated.AmbientManager;
import obfuscated.LogHelper;
import obfuscated.GlobalSettingsAgent;
import obfuscated.DroidApiManager;
import obfuscated.CallStateManager;
import obfuscated.FeatureFlags3;
import obfuscated.PermissionChecker;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.UIController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles Bluetooth connection, bond and adapter state broadcasts.
 */
public class BLEConnStateReceiver extends BroadcastReceiver  {

	/**
	 * Uses the fully qualified class name as the tag for every log call in this receiver.
	 */
	public final String logTag = BLEConnStateReceiver.class.getName();

	/**
	 * Builds a one-element JSON array holding accessory type 4 and the current screen-lock flag
	 * from AmbientManager, then hands it to the activity notifier.
	 */
	public final void sendPhoneLockState() {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accessoryType", 4);
			jsonObject.put("isPhoneScreenLocked", AmbientManager.getInstance().isScreenLocked());
			jsonArray.put(jsonObject);
			LogHelper.log(logTag, " JSON array data = " + jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UIController.getInstance().getActivityNotifier().sendUserServiceArray(jsonArray);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			final String action = intent.getAction();
			final BluetoothDevice mPairedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// On API 31 and later, reading the device name requires BLUETOOTH_CONNECT, so without
			// the grant every action is dropped here, adapter power changes included.
			if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)){
				LogHelper.log(logTag, "BT permission not granted in case BluetoothDevice.EXTRA_DEVICE");
				return;
			}
			// Devices excluded by the device-specific configuration are ignored
			if(mPairedDevice != null && (DeviceSpecificConfiguration.isExcludedDevice(mPairedDevice.getName(), mPairedDevice.getType()) || DeviceSpecificConfiguration.isExcludedDeviceType(mPairedDevice.getName(),mPairedDevice.getType()))) {
				LogHelper.log(logTag,"BLEConnStateReceiver btDeviceName "+ mPairedDevice.getName() +"and type is 2");
				return;
			}

			// The custom action string is handled exactly like the platform ACL broadcast.
			if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED) || action.equalsIgnoreCase("ACTION_BLE_ACL_CONNECTED")) {
					LogHelper.log(logTag, "------BluetoothDevice.ACTION_ACL_CONNECTED");
					BluetoothDevice aclPairedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// Device details are stored only when the device configuration enables ACL
					// handling and the intent carries a device.
					if (aclPairedDevice != null && DeviceSpecificConfiguration.isAclEnabled()) {
						LogHelper.log(logTag, "--------- Bluetooth LE Paired device :" + aclPairedDevice.getName() + " address :" + aclPairedDevice.getAddress());
						GlobalSettingsAgent.deviceName=aclPairedDevice.getName();
						BLEServiceManager.getInstance().setDeviceAddress(aclPairedDevice.getAddress());
						BLEServiceManager.getInstance().setContext(context.getApplicationContext());
						// The type checked is the stored GlobalSettingsAgent.btDeviceType, not the
						// type of this intent's device. GATT setup runs only for LE or dual-mode,
						// and only after the address and context above are set.
						if(GlobalSettingsAgent.btDeviceType == BluetoothDevice.DEVICE_TYPE_LE || GlobalSettingsAgent.btDeviceType == BluetoothDevice.DEVICE_TYPE_DUAL) {
							BLEServiceManager.getInstance().cancelCloseTimer();// Cancel any timer previously set for BLE close
							LogHelper.log(logTag,"------- ACTION_ACL_CONNECTED/ACTION_BLE_ACL_CONNECTED cancelling cancelCloseBleTimer");
							BLEServiceManager.getInstance().registerGattReceiver();
							BLEServiceManager.getInstance().broadcastIntent("com.fenmezo.ui.action.ble_device_discovered");
							LogHelper.log(logTag, "Device discovered broadcasted on BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
						}
					}
					// This runs even when no device was stored above, so a connect notification
					// can fire without GATT setup.
					if (!FeatureFlags3.disabled && GlobalSettingsAgent.isWirelessAccNotificationEnabled()) {
						LogHelper.log(logTag, "action : ACTION_ACL_CONNECTED");
						DroidApiManager.getInstance().processBtEventNotification(true);
					}
			} else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
					LogHelper.log(logTag, "------- BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED");
			} else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED) || action.equalsIgnoreCase("ACTION_BLE_ACL_DISCONNECTED")) {
					try {
						// Both conditions must hold. Clearing the connected flag afterwards means
						// a repeated disconnect will not resend the lock state unless something
						// marks the manager connected again.
						if (CallStateManager.getInstance().isActiveCall() && BLEServiceManager.getInstance().isConnected()) {
							sendPhoneLockState();
							LogHelper.log(logTag, "ACTION_ACL_DISCONNECTED Called Js to release the floor");
							BLEServiceManager.getInstance().setConnected(false);
						}
						LogHelper.log(logTag, "------- BluetoothDevice.ACTION_ACL_DISCONNECTED trying to close all resources if any.");
						BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
						// Resources are closed here only when the intent carries a device and the
						// stored type is LE or dual. The connection-state and adapter-off paths
						// below close without these checks.
						if (btDevice != null) {
							if (GlobalSettingsAgent.btDeviceType == BluetoothDevice.DEVICE_TYPE_LE || GlobalSettingsAgent.btDeviceType == BluetoothDevice.DEVICE_TYPE_DUAL) {
								BLEServiceManager.getInstance().closeResource();
								LogHelper.log(logTag, "------- All resources for BLE closed");
							}
						}
						if (!FeatureFlags3.disabled && GlobalSettingsAgent.isWirelessAccNotificationEnabled()) {
							LogHelper.log(logTag, "action : " + "ACTION_ACL_DISCONNECTED");
							DroidApiManager.getInstance().processBtEventNotification(false);

						}
					} catch (Exception excep) {
						LogHelper.log(logTag, "exception on attempting to close resources excep:" + excep.toString());
					}
			} else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
					// A missing extra defaults to STATE_DISCONNECTED, which sends the intent down
					// the close path. The BluetoothProfile case values match the adapter's
					// connection-state constants.
					final int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED);
					LogHelper.log(logTag, "BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED extra data =" + extra);
					switch (extra) {
						case BluetoothProfile.STATE_CONNECTED:
							LogHelper.log(logTag, "------- Bluetooth LE state Connected");
							BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
							LogHelper.log(logTag, "------- Bluetooth LE connected paired device is " + connectedDevice);
							if (connectedDevice != null) {
								LogHelper.log(logTag, "--------- Bluetooth LE Paired device :" + connectedDevice.getName() + " address :" + connectedDevice.getAddress());
								// Cancelling the close timer first keeps a pending close from
								// undoing the connection set up below.
								BLEServiceManager.getInstance().cancelCloseTimer();// Cancel any timer previously set for BLE close
								LogHelper.log(logTag, "------- Bluetooth LE state Connected cancelling cancelCloseBleTimer");
								BLEServiceManager.getInstance().setDeviceAddress(connectedDevice.getAddress());
								BLEServiceManager.getInstance().setContext(context.getApplicationContext());
								BLEServiceManager.getInstance().registerGattReceiver();
								BLEServiceManager.getInstance().broadcastIntent("com.fenmezo.ui.action.ble_device_discovered");
								LogHelper.log(logTag, "Device discovered broadcasted on BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
								if (!FeatureFlags3.disabled && GlobalSettingsAgent.isWirelessAccNotificationEnabled()) {
									LogHelper.log(logTag, "action : " + "ACTION_CONNECTION_STATE_CHANGED" + " ," + " case : " + "STATE_CONNECTED ");
									DroidApiManager.getInstance().processBtEventNotification(true);
								}
							}
							break;
						case BluetoothProfile.STATE_CONNECTING:
							LogHelper.log(logTag, "------- Bluetooth LE state Connecting");
							break;
						case BluetoothProfile.STATE_DISCONNECTING:
							LogHelper.log(logTag, "------- Bluetooth LE state Disconnecting");
							break;
						case BluetoothProfile.STATE_DISCONNECTED:
							LogHelper.log(logTag, "------- Bluetooth LE state Disconnected");

							try {
								BluetoothDevice mPairedDevices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
								// The application context is set before closing, so closeResource
								// has a context even if no connect event came earlier.
								BLEServiceManager.getInstance().setContext(context.getApplicationContext());
								BLEServiceManager.getInstance().closeResource();

								if (!FeatureFlags3.disabled && GlobalSettingsAgent.isWirelessAccNotificationEnabled()) {
									LogHelper.log(logTag, "action : " + "ACTION_CONNECTION_STATE_CHANGED" + " ," + " case : " + "STATE_DISCONNECTED ");
									DroidApiManager.getInstance().processBtEventNotification(false);

								}
								LogHelper.log(logTag, "------- All resources are closed");
							} catch (Exception exc) {
								LogHelper.log(logTag, "exception on attempting to close resources excep:" + exc.toString());

							}
							break;
						default:
							LogHelper.log(logTag, "------- default case  BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED");
							break;
					}
			} else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					// A missing extra defaults to STATE_OFF, so such an intent also closes
					// resources. Any other power state is only logged.
					final int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
					LogHelper.log(logTag, "------- Bluetooth LE state BluetoothAdapter.ACTION_STATE_CHANGED with BluetoothAdapter.EXTRA_STATE: " + btState);

					if (btState == BluetoothAdapter.STATE_OFF) {
						LogHelper.log(logTag, "------- Bluetooth LE state BluetoothAdapter.STATE_OFF");
						try {
							BluetoothDevice mPairedDevices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
							LogHelper.log(logTag, "------- Bluetooth LE state BluetoothAdapter.STATE_OFF mPairedDevice " + mPairedDevices + " GlobalSettingsAgent.btDeviceType " + GlobalSettingsAgent.btDeviceType);

							BLEServiceManager.getInstance().setContext(context.getApplicationContext());
							BLEServiceManager.getInstance().closeResource();
							LogHelper.log(logTag, "------- All resources are closed");
						} catch (Exception exca) {
							LogHelper.log(logTag, "exception on attempting to close resources excep:" + exca.toString());
						}

					}
			} else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
						// The fallback value matches none of the bond cases, so a missing extra
						// ends in the default branch.
						int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 345);
						LogHelper.log(logTag,">>>>>EXTRA_BOND_STATE = " + bondState);
						switch(bondState){
							case BluetoothDevice.BOND_NONE:
								LogHelper.log(logTag, "bond "+"NONE--- "+" BluetoothDevice.BOND_None" );
								break;
							case BluetoothDevice.BOND_BONDING:
								LogHelper.log(logTag, "bond bonding "+" BluetoothDevice.BOND_BONDING" );
								break;
							case BluetoothDevice.BOND_BONDED:
								LogHelper.log(logTag, "bond bonded "+"BluetoothDevice.BOND_BONDED" );
								BluetoothDevice bondedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
								LogHelper.log(logTag, "BONDED  device "+bondedDevice);
								//Get paired device and set to service
								if(bondedDevice !=null) {
									// When the permission is missing, this return skips the device
									// setup and the notification below.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
										LogHelper.log(logTag, "BT permission not granted in case BluetoothDevice.BOND_BONDED");
										return;
									}
									LogHelper.log(logTag, "Bonded device name = " + bondedDevice.getName() + " Bonded Device address =" + bondedDevice.getAddress());
									// Repeats the setup done on connect: name, address and
									// context, then timer cancel, GATT registration and the
									// discovery broadcast, in that order.
									GlobalSettingsAgent.deviceName = bondedDevice.getName();
									BLEServiceManager.getInstance().setDeviceAddress(bondedDevice.getAddress());
									BLEServiceManager.getInstance().setContext(context.getApplicationContext());
									BLEServiceManager.getInstance().cancelCloseTimer();// Cancel any timer previously set for BLE close
									LogHelper.log(logTag, "------- Bonded device cancelling cancelCloseBleTimer");
									BLEServiceManager.getInstance().registerGattReceiver();
									BLEServiceManager.getInstance().broadcastIntent("com.fenmezo.ui.action.ble_device_discovered");
									LogHelper.log(logTag, "Device discovered broadcasted");
									if (!FeatureFlags3.disabled && GlobalSettingsAgent.isWirelessAccNotificationEnabled()) {
										LogHelper.log(logTag, "action : " + "ACTION_BOND_STATE_CHANGED" + " ," + " case : " + "BOND_BONDED ");
										DroidApiManager.getInstance().processBtEventNotification(true);
									}
								}
								break;
								default:LogHelper.log(logTag, "bond "+"Default--- ");
									break;
						}
			}

		}catch(Exception e) {
			e.printStackTrace();
		}

	}

}
