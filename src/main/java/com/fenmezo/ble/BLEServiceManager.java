/*
 * Keeps one shared manager that binds to BluetoothLeService, connects it to a bonded Bluetooth LE
 * device and tears the link down again. Login flow: connectBleOnLogin stores a device address,
 * registers gattReceiver and broadcasts the device-discovered action. gattReceiver answers that
 * action by binding the service, and onServiceConnected then registers pttReceiver and asks the
 * service to connect to the stored address. closeResource undoes this in order: it closes the
 * service, drops gattReceiver, announces the disconnect, unregisters pttReceiver after a 500 ms
 * timer, and stops and unbinds the service. The context set through setContext is used for every
 * bind, broadcast and receiver call.
 */
package com.fenmezo.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import obfuscated.BluetoothHeadsetHandler;
import obfuscated.BroadcastUtil;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;
import obfuscated.PermissionChecker;

public class BLEServiceManager {

	private final static String		TAG					= "BLEServiceManager";

	/**
	 * Listens for the four push-to-talk and SOS actions. It is registered when the service
	 * connects and unregistered on service disconnect or by the close timer.
	 */
	private final BLEPTTEventReceiver pttReceiver = new BLEPTTEventReceiver();

	private static BLEServiceManager	instance			= null;

	/**
	 * Set from the binder in onServiceConnected and cleared on disconnect or by disconnectService,
	 * so a null here means no usable service.
	 */
	private BluetoothLeService			service				= null;

	private boolean						connected			= false;
	private boolean						closing				= false;

	/**
	 * Read by onServiceConnected; when null, binding completes without any connect request.
	 */
	private String						deviceAddress		= null;

	private Context						context				= null;

	/**
	 * Creates the manager on the first call and returns that same object on every later call.
	 */
	public static BLEServiceManager getInstance() {
		if (null == instance) {
			instance = new BLEServiceManager();
		}
		return instance;
	}

	/**
	 * Must be called before any bind, broadcast or receiver registration, because all of them use
	 * this context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public static IntentFilter getPttIntentFilter() {
		return createPttIntentFilter();
	}


	/**
	 * The action strings here must match the ones broadcast for connect, disconnect, the
	 * push-to-talk button and the SOS button, or pttReceiver will not see them.
	 */
	private static IntentFilter createPttIntentFilter() {
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.fenmezo.ui.action.ble_ptt_connected");
		filter.addAction("com.fenmezo.ui.action.ble_ptt_disconnected");
		filter.addAction("com.fenmezo.ui.action.ble_ptt_button");
		filter.addAction("com.fenmezo.ui.action.ble_sos_button");

		return filter;
	}


	/**
	 * Has the single action that connectBleOnLogin broadcasts and gattReceiver waits for.
	 */
	public static IntentFilter getDeviceDiscoveredFilter() {
		IntentFilter filter = new IntentFilter();

		filter.addAction("com.fenmezo.ui.action.ble_device_discovered");

		return filter;
	}

	/**
	 * The intent carries only the action, with no extras, so receivers can act on nothing but its
	 * name.
	 */
	public void broadcastIntent(String action) {
		LogHelper.log(TAG, "Broadcasting intent after device discovered ");
		Intent intent = new Intent(action);
		BroadcastUtil.sendBroadcast(this.context, intent);
		LogHelper.log(TAG, "Broadcasted intent after device discovered ");
	}

	public void setConnected(boolean connect) {
		connected = connect;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void setDeviceAddress(String name) {
		deviceAddress = name;
	}

	/**
	 * BIND_AUTO_CREATE creates the service if it is not running. Returns false when the system
	 * refuses the bind or the call throws.
	 */
	private boolean bindBleService () {
		boolean bindStatus = false;
		try {
			Intent bindIntent = new Intent(context, BluetoothLeService.class);
			bindStatus=this.context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bindStatus;
	}


	/**
	 * Receives the bind result asynchronously on the main thread, after bindService has already
	 * returned.
	 */
	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			try {
				// If the binder is not a LocalBinder, the ClassCastException is logged and the
				// service field keeps its previous value.
				BLEServiceManager.this.service = ((BluetoothLeService.LocalBinder) service).getService();
				if (!BLEServiceManager.this.service.initialize()) {
					Log.e(TAG, "Unable to initialize Bluetooth");
				}
			} catch (ClassCastException e) {
				LogHelper.log(TAG,e.getMessage());
			}

			// Registered even when initialization failed, so PTT broadcasts are heard whenever a
			// binding exists.
			BroadcastUtil.registerReceiver(BLEServiceManager.this.context, BLEServiceManager.this.pttReceiver,
							getPttIntentFilter());

			// Automatically connects to the device upon successful start-up initialization.
			if (null != BLEServiceManager.this.deviceAddress) {

				if ( null != BLEServiceManager.this.service) {
					LogHelper.log(TAG,"..onServiceConnected Called...");
					final boolean result = BLEServiceManager.this.service.connect(BLEServiceManager.this.deviceAddress);
					LogHelper.log(TAG,"Connect request result=" + result);
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Runs when the service process dies unexpectedly, not on a normal unbind. The
			// receiver is removed here so it does not outlive the service.
			BLEServiceManager.this.service = null;
			try{
				LogHelper.log(TAG,"Service Disonnected...");
				BroadcastUtil.unregisterReceiver(BLEServiceManager.this.context, BLEServiceManager.this.pttReceiver);
			}catch(Exception e){
				e.printStackTrace();
			}

		}
	};

	/**
	 * Handles only the device-discovered action; any other action is ignored.
	 */
	private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if ("com.fenmezo.ui.action.ble_device_discovered".equals(action)) {
				// isServiceBound issues a bind request rather than only checking state, so
				// evaluating this condition is what binds the service.
				if (!isServiceBound()) {

					LogHelper.log(TAG, "BLE service binding  ");
					LogHelper.log(TAG, "BLE service binded = " + isServiceBound());

				} else {
					LogHelper.log(TAG, "BLE service binded = " + false);
				}
			}

		}
	};

	public void registerGattReceiver() {
	
		// On device models whose name contains this text, the receiver is not registered, so the
		// discovered broadcast will not trigger a bind.
		if (!Build.MODEL.contains("MSLB-MKZ")) {
			BroadcastUtil.registerReceiver(context, gattReceiver, BLEServiceManager.getDeviceDiscoveredFilter());
			// Records in shared settings that the receiver is registered.
			GlobalSettingsAgent.getInstance().setBleReceiverRegistered(true);
		}else{
			LogHelper.log(TAG,"---------Not registering for Gatt - MKNZ");
		}
	}

	public void unregisterGattReceiver() {
		try {
			BroadcastUtil.unregisterReceiver(context, gattReceiver);
		} catch (Exception ex) {
			LogHelper.log(TAG, "Exception thrown while unregistering GATT receiver ex= "+ ex.toString());
		}
	}
	
	/**
	 * Runs after login and drives the whole connect path through the broadcast chain. Nothing
	 * connects directly here.
	 */
	public void connectBleOnLogin() {
		BluetoothAdapter adapter = BluetoothHeadsetHandler.getInstance(context).getBluetoothAdapter();
		int deviceType = 0;
		String deviceName = null;
		boolean isKnownDevice=false;

		// From Android 12 (API 31) on, reading bonded devices needs BLUETOOTH_CONNECT, so without
		// that permission the method returns before touching the adapter.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
			if(PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)!= PackageManager.PERMISSION_GRANTED) {
				LogHelper.log(TAG,"BT permission not granted in connectBLEOnLogin()");
				return;
			}
		}

		Set<BluetoothDevice> mPairedDevices = adapter.getBondedDevices();

		for (BluetoothDevice device : mPairedDevices) {
			if (device != null) {
				deviceType = device.getType();
				deviceName = device.getName();
			}

			// Only LE or dual-mode devices qualify. Classic-only devices are skipped.
			if (device != null
					&& ((deviceType == BluetoothDevice.DEVICE_TYPE_LE) || (deviceType == BluetoothDevice.DEVICE_TYPE_DUAL))) {

				LogHelper.log(TAG, "After Login Success connected BLE device name = " + deviceName );
				
				// A device counts as known if either configuration check matches, and such devices
				// are left to other handling.
				isKnownDevice = DeviceSpecificConfiguration.isUnsupportedBleDevice(deviceName, deviceType);
				isKnownDevice = isKnownDevice || DeviceSpecificConfiguration.isSeparatelyHandledDevice(deviceName, deviceType);

				// Devices recognised by the device configuration are not connected here
				if(isKnownDevice){
					continue;
				}

				GlobalSettingsAgent.bleDeviceName = deviceName;

				// With several qualifying devices, each one overwrites the address and repeats
				// registration and broadcast. The service later connects to whichever address is
				// stored when onServiceConnected runs.
				this.setDeviceAddress(device.getAddress());
				this.registerGattReceiver();
				// gattReceiver picks this up and binds the service, and binding leads to the
				// connect in onServiceConnected.
				this.broadcastIntent("com.fenmezo.ui.action.ble_device_discovered");
			}
		}
	}
	
	
	/**
	 * Returns the result of a new bindService call, not a stored flag.
	 */
	private boolean isServiceBound() {
		return this.bindBleService();
	}

	public boolean isClosing() {
		return closing;
	}

	/**
	 * Shuts the link down in steps. Each step is wrapped so that a failure in one step does not
	 * stop the steps after it.
	 */
	public void closeResource() {
		closing = false;

		try {
			this.disconnectService();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Removed before the disconnect broadcast, so later discovered broadcasts no longer cause
		// a rebind.
		this.unregisterGattReceiver();

		try {
			this.broadcastIntent("com.fenmezo.ui.action.ble_ptt_disconnected");
			LogHelper.log(TAG, "closeResource calling setBleCloseTimer");
			// The broadcast is sent first and pttReceiver is unregistered only 500 ms later, so
			// the receiver is still registered when the disconnect broadcast goes out.
			this.startCloseTimer();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

			// Going to close BLE resource - close the resources bound
			// with the ble service in the ble service
			try {
				this.context.stopService(new Intent(this.context, BluetoothLeService.class));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				// unbindService needs a connection that is bound, so it runs only when this bind
				// call reports success.
				if(this.bindBleService()) {
					LogHelper.log(TAG, "closeResource calling unRegBLEPTTRcvrTimer unbindService invoked....");
					this.context.unbindService(this.serviceConnection);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

	}


	/**
	 * The field is cleared even when close throws, so later calls do nothing.
	 */
	public void disconnectService() {
		if (null != this.service) {

			try {
				this.service.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			this.service = null;
		}
	}

	/**
	 * Shared by startCloseTimer and cancelCloseTimer; both are null until the first start.
	 */
	private Timer		  closeTimer	 = null;
	private TimerTask	 closeTimerTask = null;


	/**
	 * Cancels any pending task first, so two quick closes give one unregister 500 ms after the
	 * latest call rather than two.
	 */
	public void startCloseTimer() {
		LogHelper.log(TAG, "invoking cancelBleCloseTimer on previous timers");
		this.cancelCloseTimer();

		LogHelper.log(TAG, "new bleCloseTimer started...");
		this.closeTimer = new Timer();
		this.closeTimerTask = new BleCloseTimerTask();
		this.closeTimer.schedule(this.closeTimerTask, 500);
	}



	/**
	 * Cancels only the task, and only when both fields exist; a task that has already run is
	 * unaffected.
	 */
	public void cancelCloseTimer() {
		if ((null != this.closeTimer) && (null != this.closeTimerTask)) {
			LogHelper.log(TAG, "cancelBleTimer bleTimer is not null bleTimerTask canceled");
			this.closeTimerTask.cancel();
		} else {
			LogHelper.log(TAG, "bleTimer is null");
		}
	}


	/**
	 * Runs once on the Timer's background thread and removes pttReceiver. The failure that occurs
	 * when it was already unregistered is logged.
	 */
	class BleCloseTimerTask extends TimerTask {
		@Override
		public void run() {
			try {
				LogHelper.log(TAG, "bleCloseTimerTask :: expired...");
				BroadcastUtil.unregisterReceiver(BLEServiceManager.this.context, BLEServiceManager.this.pttReceiver);
			} catch (Exception ex) {
				LogHelper.log(TAG, "CountDownTimer :: bleCloseTimerTask Exception...");
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A single 500 ms countdown whose tick interval equals its length. onFinish unregisters
	 * pttReceiver, like BleCloseTimerTask but through the CountDownTimer callbacks.
	 */
	private final CountDownTimer unregisterTimer = new CountDownTimer(500, 500) {
		@Override
		public void onTick(long millisUntilFinished) {
			LogHelper.log(TAG, "--------- onTick unRegBLEPTTRcvrTimer--------" + millisUntilFinished);
		}

		@Override
		public void onFinish() {
			LogHelper.log(TAG, "--------- onFinish unRegBLEPTTRcvrTimer ---------");
			BroadcastUtil.unregisterReceiver(BLEServiceManager.this.context, BLEServiceManager.this.pttReceiver);
		}
	};

}
