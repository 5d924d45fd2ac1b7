/*
 * Turns Bluetooth broadcasts into one headset-connected flag kept by DroidApiManager, then re-runs
 * audio routing for recording and notifies the single static observer. The broadcasts are ACL link
 * changes, headset profile connection changes and adapter on/off. onReceive first reads the device
 * from the intent. It drops the whole broadcast when BLUETOOTH_CONNECT is missing on Android 12
 * and later, or when isSpenDevice matches the device; otherwise it records the device type in
 * GlobalSettingsAgent. A disconnect-like event is not trusted on its own: isHeadsetConnected asks
 * whether the headset profile is still connected through another device.
 * DeviceSpecificConfiguration.isAclSupported decides which broadcasts are acted on.
 */
package com.fenmezo.ui.receivers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import obfuscated.PocCallAudioRouting;
import obfuscated.AudioRoutingManager;
import obfuscated.BluetoothHeadsetHandler;
import obfuscated.BluetoothHeadsetObserver;
import obfuscated.BluetoothHeadsetState;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.PermissionHelper;

public class BluetoothHeadsetStateReceiver extends BroadcastReceiver {

    private static final String TAG = "com.fenmezo.ui.receivers.BluetoothHeadsetStateReceiver";
	/**
	 * One process-wide observer shared by every receiver instance. It is notified only when
	 * non-null, so clearing it silences notifications. A later setListener replaces the earlier
	 * observer rather than adding a second one.
	 */
	public static BluetoothHeadsetObserver listener;

	/**
	 * Function clears the listener
	 */
	public static void clearListener() {
		if (null != listener)
			listener = null;
	}

	/**
	 * Function to set listener to get HeadSet STATE, CONNECTED;DISCONNECTED;
	 * ECT..
	 * 
	 * @param listener : BluetoothHeadsetObserver
	 */
	public static void setListener(BluetoothHeadsetObserver listener) {
		BluetoothHeadsetStateReceiver.listener = listener;
	}

	/**
	 * Returns true only when the adapter exists, Bluetooth is on and the headset profile reports
	 * STATE_CONNECTED. On Android 12 and later without BLUETOOTH_CONNECT it returns false without
	 * querying the adapter. onReceive calls this after a link drops to see whether another headset
	 * still keeps the profile up.
	 */
	@SuppressLint("MissingPermission")
	public static boolean isHeadsetConnected(Context context) {
		BluetoothAdapter btAdapter = BluetoothHeadsetHandler.getInstance(context).getBluetoothAdapter();
		boolean headsetConnected = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
				&& (PermissionHelper.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
			// permission has been denied
			LogHelper.logMessage(TAG, "BT permission not granted in isBluetoothHeadsetConnected()");
			return headsetConnected;
		}
		if (btAdapter != null && btAdapter.isEnabled()) {
			// getProfileConnectionState reports the profile as a whole across all devices, so one
			// connected headset is enough to get STATE_CONNECTED here.
			int a2dp = btAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
			headsetConnected = a2dp == BluetoothProfile.STATE_CONNECTED;
		}
		return headsetConnected;
	}


	@Override
	@SuppressLint("MissingPermission")
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();

			// These defaults, null and -1, are what the state calls below receive when the
			// broadcast carries no device, as with adapter ACTION_STATE_CHANGED.
			String bondedDeviceName = null;
			int bondedDeviceType = -1;

			LogHelper.logMessage(TAG, "----- onReceive() >> action: " + action + "-----");
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null) {
				// This check must come before getName and getType, which need BLUETOOTH_CONNECT on
				// Android 12 and later. Returning here skips every state update for this
				// broadcast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
						&& (PermissionHelper.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
					// permission has been denied
					LogHelper.logMessage(TAG, "BT permission not granted in onReceive()");
					return;
				}
				bondedDeviceName = device.getName();
				bondedDeviceType = device.getType();

				// A matching device is dropped before any shared state is touched, including the
				// type stored just below.
				if (DeviceSpecificConfiguration.isSpenDevice(bondedDeviceName, bondedDeviceType)) {
					LogHelper.logMessage(TAG, "Since BT is Spen ignoring it");
					return;
				}
				// The type is stored before the action is examined, so it is recorded even for
				// actions that none of the branches below handle.
				GlobalSettingsAgent.bluetoothDeviceType = bondedDeviceType;
			}
			LogHelper.logMessage(TAG, "bondedDeviceName " + bondedDeviceName);
			LogHelper.logMessage(TAG, "bondedDeviceType " + bondedDeviceType);
			if (action != null) {
				// There are two modes. With ACL support, ACL events plus headset and adapter
				// changes are handled and actions are compared ignoring case. Without it, only
				// headset profile and adapter changes are handled, using case-sensitive equals.
				if (DeviceSpecificConfiguration.isAclSupported()) {
					// using ACL API's to get STATE
					if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED) || action.equalsIgnoreCase("ACTION_BLE_ACL_CONNECTED")) {
						LogHelper.logMessage(TAG, "----- onReceive() ACTION_ACL_CONNECTED>> BT STATE CONNECTED-----");
						// The shared flag is set true on every ACL connect, but routing and the
						// observer callback run only when isBtRoutingActive.
						DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
						GlobalSettingsAgent.btDeviceType = bondedDeviceType;
						if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
							PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();
							if (null != listener)
								listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
						}

					} else if (action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED) || action.equalsIgnoreCase("ACTION_BLE_ACL_DISCONNECTED")) {
						LogHelper.logMessage(TAG, "----- onReceive() ACTION_ACL_DISCONNECTED >> BT STATE DISCONNECTED-----");
						// The remembered device name and type are cleared first, so they never
						// describe a device that just dropped, even if another headset stays up.
						GlobalSettingsAgent.bluetoothDeviceName = "";
						GlobalSettingsAgent.bluetoothDeviceType = -1;

						// One link dropping can leave another headset connected. Example: with two
						// headsets linked and one dropping, isHeadsetConnected still sees
						// STATE_CONNECTED. The flag then stays true, and observers hear CONNECTED
						// (only with routing active) instead of DISCONNECTED.
						if (!isHeadsetConnected(context)) {
							DroidApiManager.getInstance().setBluetoothHeadsetState(false, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (null != listener) {
								listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
							}
						} else {
							DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
								if (null != listener) {
									listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
								}
							}
						}
						// Routing is recomputed in both branches and regardless of
						// isBtRoutingActive, so recording audio follows whatever headset state
						// remains.
						PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();


					} else if (action.equalsIgnoreCase(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
						// A broadcast without EXTRA_STATE defaults to STATE_DISCONNECTED and is
						// therefore handled as a disconnect.
						int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
						LogHelper.logMessage(TAG, "-----DS onReceive() >> BT STATE -----" + state);
						if (state == BluetoothProfile.STATE_DISCONNECTED) {
							GlobalSettingsAgent.bluetoothDeviceName = "";
							GlobalSettingsAgent.bluetoothDeviceType = -1;
							LogHelper.logMessage(TAG, "-----DS onReceive() >> BT STATE DISCONNECTED-----");
							if (!isHeadsetConnected(context)) {
								DroidApiManager.getInstance().setBluetoothHeadsetState(false, bondedDeviceName, bondedDeviceType);
								GlobalSettingsAgent.btDeviceType = bondedDeviceType;
								if (null != listener) {
									listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
								}
							} else {
								DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
								GlobalSettingsAgent.btDeviceType = bondedDeviceType;
								if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
									if (null != listener) {
										listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
									}
								}
							}
							PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();

						} else if (state == BluetoothProfile.STATE_CONNECTED) {
							LogHelper.logMessage(TAG, "-----DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED-----");
							DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
								PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();
								if (null != listener) {
									listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
								}
							}

						} else if (state == BluetoothProfile.STATE_DISCONNECTING) {
							// DISCONNECTING is only logged; state changes wait for the
							// DISCONNECTED broadcast that follows.
							LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE DISCONNECTING-----");
						}

					} else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
						// In ACL mode, adapter on/off is acted on only where
						// isAdapterStateSupported; elsewhere this broadcast is ignored.
						if (DeviceSpecificConfiguration.isAdapterStateSupported()) {
							int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
							if (state == BluetoothAdapter.STATE_OFF) {
								// On devices whose model string matches this check, SCO is stopped
								// explicitly before the headset state is reset.
								if (DeviceSpecificConfiguration.getDeviceModel().contains("MSLB-MKZ")) {
									LogHelper.logMessage(TAG, "----- onReceive() >> Resetting1 setBTScoCalled to False -----");
									BluetoothHeadsetHandler.getInstance(context).stopBluetoothSco();
								}
								GlobalSettingsAgent.bluetoothDeviceName = "";
								GlobalSettingsAgent.bluetoothDeviceType = -1;
								LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE DISCONNECTED-----");
								if (!isHeadsetConnected(context)) {
									DroidApiManager.getInstance().setBluetoothHeadsetState(false, bondedDeviceName, bondedDeviceType);
									GlobalSettingsAgent.btDeviceType = bondedDeviceType;
									if (null != listener) {
										listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
									}
								} else {
									DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
									GlobalSettingsAgent.btDeviceType = bondedDeviceType;
									if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
										if (null != listener) {
											listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
										}
									}
								}
								// An adapter broadcast carries no device, so the state calls in
								// this branch receive a null name and type -1.
								PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();
							}
						}
					}
				} else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
					int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
					if (state == BluetoothProfile.STATE_CONNECTING) {
						// CONNECTING is only logged; nothing changes until STATE_CONNECTED
						// arrives.
						LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE CONNECTING-----");

					} else if (state == BluetoothProfile.STATE_CONNECTED) {
						LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE CONNECTED-----");
						DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
						GlobalSettingsAgent.btDeviceType = bondedDeviceType;
						if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
                            PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();
                            if (null != listener) {
                                listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
                            }
						}

					} else if (state == BluetoothProfile.STATE_DISCONNECTING) {
						LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE DISCONNECTING-----");

					} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
						LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE DISCONNECTED-----");
						// Same model-specific SCO stop as in ACL mode, but here the model is read
						// from Build.MODEL rather than DeviceSpecificConfiguration.getDeviceModel.
						if (Build.MODEL.contains("MSLB-MKZ")) {
							LogHelper.logMessage(TAG, "----- onReceive() >> Resetting setBTScoCalled to False -----");
							BluetoothHeadsetHandler.getInstance(context).stopBluetoothSco();
						}
						GlobalSettingsAgent.bluetoothDeviceName = "";
						GlobalSettingsAgent.bluetoothDeviceType = -1;
						if (!isHeadsetConnected(context)) {
							DroidApiManager.getInstance().setBluetoothHeadsetState(false, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (null != listener) {
								listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
							}
						} else {
							DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
								if (null != listener) {
									listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
								}
							}
						}
						PocCallAudioRouting.getInstance(DroidApiManager.getContext()).audioRoutingForRecord();
					}

				} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					// Unlike ACL mode, there is no isAdapterStateSupported gate here. This branch
					// updates the flag and the observer but does not call audioRoutingForRecord.
					int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
					if (state == BluetoothAdapter.STATE_OFF) {
						GlobalSettingsAgent.bluetoothDeviceName = "";
						GlobalSettingsAgent.bluetoothDeviceType = -1;
						LogHelper.logMessage(TAG, "----- onReceive() >> BT STATE DISCONNECTED-----");
						if (!isHeadsetConnected(context)) {
							DroidApiManager.getInstance().setBluetoothHeadsetState(false, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (null != listener) {
								listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
							}
						} else {
							DroidApiManager.getInstance().setBluetoothHeadsetState(true, bondedDeviceName, bondedDeviceType);
							GlobalSettingsAgent.btDeviceType = bondedDeviceType;
							if (GlobalSettingsAgent.getInstance().isBtRoutingActive()) {
								if (null != listener) {
									listener.onBluetoothHeadsetStateChanged(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
								}
							}
						}

					}
				}
			}

		} catch (Exception e) {
			// Any exception is logged and swallowed so a broadcast never crashes the process.
			// State changes made before the throw stay applied.
			LogHelper.logStackTrace(TAG, e);
		}

	}

}
