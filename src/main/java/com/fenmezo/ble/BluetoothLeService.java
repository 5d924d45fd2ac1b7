package com.fenmezo.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * Bound service that holds the GATT link to the BLE PTT accessory. BLEServiceManager binds it,
 * calls initialize and connect, and receives its broadcasts through BLEPTTEventReceiver:
 * ble_ptt_connected / ble_ptt_disconnected on link changes, and ble_ptt_button with the key
 * state (1 down, 0 up) in "com.fenmezo.ui.extra.ble_ptt_data" for each notification.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {

	private final static String TAG = "BluetoothLeService";

	/** Client characteristic configuration descriptor, used to switch notifications on. */
	private final static UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BluetoothAdapter adapter = null;
	private BluetoothGatt gatt = null;

	/** Descriptor writes waiting to be sent; GATT accepts only one outstanding write at a time. */
	private final Queue<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	private final IBinder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Returns false when the device has no Bluetooth adapter.
	 */
	public boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager != null) {
			adapter = manager.getAdapter();
		}
		return adapter != null;
	}

	/**
	 * Opens the GATT link to the device with the given address; false when there is no adapter or
	 * the address is not valid.
	 */
	public boolean connect(String address) {
		if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
			Log.e(TAG, "connect: no adapter or invalid address " + address);
			return false;
		}
		if (gatt != null) {
			return gatt.connect();
		}
		BluetoothDevice device = adapter.getRemoteDevice(address);
		gatt = device.connectGatt(this, true, gattCallback);
		return gatt != null;
	}

	public void close() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
	}

	private void broadcast(String action, int data) {
		Intent intent = new Intent(action);
		if (data >= 0) {
			intent.putExtra("com.fenmezo.ui.extra.ble_ptt_data", data);
		}
		sendBroadcast(intent);
	}

	private void writeNextDescriptor(BluetoothGatt g) {
		BluetoothGattDescriptor d = pendingDescriptors.poll();
		while (d != null && !g.writeDescriptor(d)) {
			d = pendingDescriptors.poll();
		}
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				Log.i(TAG, "GATT connected");
				BLEServiceManager.getInstance().setConnected(true);
				broadcast("com.fenmezo.ui.action.ble_ptt_connected", -1);
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				Log.i(TAG, "GATT disconnected");
				BLEServiceManager.getInstance().setConnected(false);
				broadcast("com.fenmezo.ui.action.ble_ptt_disconnected", -1);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			if (status != BluetoothGatt.GATT_SUCCESS) {
				return;
			}
			pendingDescriptors.clear();
			for (BluetoothGattService service : g.getServices()) {
				for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
					if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
						g.setCharacteristicNotification(c, true);
						BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
						if (d != null) {
							d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							pendingDescriptors.add(d);
						}
					}
				}
			}
			writeNextDescriptor(g);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
			writeNextDescriptor(g);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
			byte[] value = c.getValue();
			if (value != null && value.length > 0) {
				broadcast("com.fenmezo.ui.action.ble_ptt_button", value[0] != 0 ? 1 : 0);
			}
		}
	};
}
