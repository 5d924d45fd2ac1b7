/*
 * Finds a BLE peripheral offering wgv300BleCharacteristics.serviceUuid, either among devices
 * already connected over GATT or by a filtered low-latency scan. It then opens a GATT connection
 * and works through a chain of asynchronous callbacks: service discovery, reading the
 * hotspot-state characteristic, enabling notifications one characteristic at a time, asking for
 * the hotspot, and reading SSID and password so wgv300WifiHandler can join it. Progress goes to
 * ExternalCameraConnectivityManager as service status (search) and device status (GATT link). The
 * shared pendingCharacteristics queue and a single mTimer keep one read or descriptor write in
 * flight; failures and timeouts restart through connectGatt, and a disconnect starts a new search.
 * scanForDevices starts everything and stopScanForDevices tears it down.
 */
package com.fenmezo.mcvideo.wgv300;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;

import com.fenmezo.mcvideo.ExternalCamera;
import com.fenmezo.mcvideo.ExternalCameraConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import obfuscated.LogHelper;
import obfuscated.DroidApiManager;
import obfuscated.AppInitManager;
import obfuscated.PermissionChecker;

public class wgv300BleHandler {
    /**
     * Milliseconds (20 s) that startTimeoutTimer waits for a read or descriptor-write callback
     * before reopening the GATT connection.
     */
    private static final int BLUETOOTH_GATT_REQUEST_TIMEOUT = 20000;
    private static final String TAG = "wgv300BleHandler";
    /**
     * Compared against the first byte read or notified from the a003 characteristic. A byte
     * outside 0..2 is still stored in mHotspotState but matches none of these constants.
     */
    private static final int HOTSPOT_STATE_DISABLED = 0;
    private static final int HOTSPOT_STATE_ENABLED = 1;
    private static final int HOTSPOT_STATE_PENDING = 2;

    /**
     * Created lazily in scanForDevices only when no connected device matched, and then reused;
     * while null, stopScanForDevices has no scan to stop.
     */
    private BluetoothLeScanner mBLEScanner;
    /**
     * Set from a scan result or from the connected-device lookup, and reset to null at the start
     * of each scanForDevices. connectGatt and every connectToHotspot call dereference it.
     */
    private BluetoothDevice mBLEDevice;

    private final BluetoothManager mBluetoothManager;
    /**
     * Non-null from connectGatt until closeGatt gets past its permission check; turnOnHotspot
     * writes through it.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * These three are looked up in onServicesDiscovered and cleared in closeGatt, so a new
     * connection must discover services again before they are usable.
     */
    private BluetoothGattCharacteristic mConnectionRequestCharacteristic;
    private BluetoothGattCharacteristic mHotspotStateCharacteristic;
    private BluetoothGattCharacteristic mNotificationCharacteristic;
    /**
     * Holds at most the most recently armed timeout; cancelTimer clears it on each read or
     * descriptor callback, in closeGatt and on disconnect.
     */
    private Timer mTimer;
    /**
     * Last hotspot-state byte seen; reset to DISABLED only when closeGatt actually releases the
     * connection.
     */
    private int mHotspotState = HOTSPOT_STATE_DISABLED;

    /**
     * Prevents registering the adapter-state receiver twice; cleared only by
     * stopScanForDevices(true).
     */
    private boolean mIsBroadcastReceiverRegistered = false;

    private ExternalCameraConnectivityManager mExternalCameraConnectivityManager;

    private wgv300EventListener mEventListener;

    private wgv300WifiHandler mWiFiHandler;

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // The device is stored before the permission check, so it is remembered even when the
            // method returns early.
            mBLEDevice = result.getDevice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in onScanResult()");
                return;
            }
            LogHelper.logFormatted(TAG, "Device found during scan: " + mBLEDevice.getName());
            // Passing false stops scanning and closes any earlier GATT client but keeps the
            // adapter-state receiver, so Bluetooth being switched off and on still restarts the
            // search.
            stopScanForDevices(false);
            // Service CONNECTED here means only that the peripheral was found; the GATT link is
            // reported separately through deviceStatusChanged.
            mExternalCameraConnectivityManager.serviceStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
            connectGatt();
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan is only logged; nothing retries here.
            LogHelper.logFormatted(TAG, "Failed scan: " + errorCode);
        }
    };

    // BroadcastReceiver for handling ACTION_STATE_CHANGED.
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null ) {
                return;
            }

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra defaults to STATE_OFF. The switch handles only the ON and OFF
                // states, so the transitional turning-on and turning-off states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                LogHelper.logFormatted(TAG, "Bluetooth adapter state changed: " + state);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // Bluetooth coming back on restarts the whole search from the
                        // connected-device lookup.
                        scanForDevices();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        notifyBluetoothDisabled();
                        break;
                }
            }
        }
    };

    /**
     * Only the WiFi helper and the BluetoothManager are set up here; no Bluetooth work starts
     * until scanForDevices. If getSystemService yields null, scanForDevices does nothing past
     * registering its receiver.
     */
    public wgv300BleHandler(ExternalCameraConnectivityManager pExternalCameraConnectivityManager) {
        mExternalCameraConnectivityManager = pExternalCameraConnectivityManager;
        mWiFiHandler = new wgv300WifiHandler(pExternalCameraConnectivityManager);
        mBluetoothManager = (BluetoothManager) AppInitManager.appContext.getSystemService(
                Context.BLUETOOTH_SERVICE);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Releases the GATT client and forgets the characteristics and hotspot state tied to it. When
     * the permission check fails, only the timer is cancelled and the connection and fields stay
     * as they were.
     */
    private void closeGatt() {
        if (mBluetoothGatt != null) {

            LogHelper.logFormatted(TAG, "Close GATT");

            cancelTimer();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in closeGatt()");
                return;
            }

            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mConnectionRequestCharacteristic = null;
            mHotspotStateCharacteristic = null;
            mNotificationCharacteristic = null;
            mHotspotState = HOTSPOT_STATE_DISABLED;
        }
    }

    /**
     * Used as the common retry path: it drops any existing client and opens a new one to
     * mBLEDevice, so mBLEDevice must be set before it is called. The outcome arrives in
     * onConnectionStateChange.
     */
    private void connectGatt() {
        // Close previous GATT connection
        closeGatt();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            LogHelper.logFormatted(TAG, "BT permission not granted in connectGatt()");
            return;
        }

        LogHelper.logFormatted(TAG, "Bond state: " + mBLEDevice.getBondState());

        mExternalCameraConnectivityManager.deviceStatusChanged(ExternalCamera.ConnectionState.CONNECTING);

        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces the LE
        // transport for dual-mode devices.
        mBluetoothGatt = mBLEDevice.connectGatt(AppInitManager.appContext,
                false, gattCallback,
                BluetoothDevice.TRANSPORT_LE);
    }

    private void notifyBluetoothDisabled() {
        mExternalCameraConnectivityManager.serviceStatusChanged(
                ExternalCamera.ConnectionState.DISCONNECTED, ExternalCamera.Reason.BLUETOOTH_DISABLED);
    }

    // Device connect call back
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Work queue shared by the read chain and the notification chain. Its head is the
        // characteristic whose request is in flight, removed only in the success callback, so the
        // next request picks up the new head. Cleared on both connect and disconnect.
        private final List<BluetoothGattCharacteristic> pendingCharacteristics = new ArrayList<>();

        private BluetoothGattCharacteristic findCharacteristic(BluetoothGattService pService, String pUUID) {
            return pService.getCharacteristic(UUID.fromString(pUUID));
        }

        // Each started read or descriptor write arms a timer; if no callback cancels it within
        // 20000 ms, connectGatt runs on the Timer's background thread and reopens the connection.
        private void startTimeoutTimer() {
            mTimer = new Timer();

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    connectGatt();
                }
            }, BLUETOOTH_GATT_REQUEST_TIMEOUT);
        }

        // Peeks without removing; onCharacteristicRead removes the head once the read succeeds.
        private void readNextCharacteristic(BluetoothGatt gatt) {
            if (pendingCharacteristics.size() > 0) {
                BluetoothGattCharacteristic characteristic = pendingCharacteristics.get(0);
                readCharacteristic(gatt, characteristic);
            } else {
                LogHelper.logFormatted(TAG, "readCharacteristics: no more characteristics to read");
            }
        }

        // Notifications are enabled locally with setCharacteristicNotification, and then
        // ENABLE_NOTIFICATION_VALUE is written to this descriptor on the peripheral. If the
        // descriptor is absent or the write is refused, no timer is armed and no onDescriptorWrite
        // follows, so the chain stops here.
        private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogHelper.logFormatted(TAG, "enableCharacteristicNotification: " + characteristic.getUuid());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in enableCharacteristicNotification");
                return;
            }

            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor uuid = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

            if (uuid != null) {
                uuid.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(uuid)) {
                    LogHelper.logWarning(TAG, "failed to write characteristic descriptor");
                } else {
                    startTimeoutTimer();
                }
            }
        }

        // Runs once the queue is empty. If the hotspot is already on, it joins with cached
        // credentials or reads them first; otherwise turnOnHotspot writes the request, and the new
        // state comes back as an a003 notification in onCharacteristicChanged.
        private void enableNextNotification(BluetoothGatt gatt) {
            if (pendingCharacteristics.size() > 0) {
                BluetoothGattCharacteristic characteristic = pendingCharacteristics.get(0);
                enableNotification(gatt, characteristic);
            } else {
                LogHelper.logFormatted(TAG, "No more characteristics to set notification");
                if (mHotspotState == HOTSPOT_STATE_ENABLED) {
                    // Hotspot is already enabled, so try to connect.
                    if (mWiFiHandler.isCredentialsAvailable())
                        mWiFiHandler.connectToHotspot(mBLEDevice.getAddress());
                    else
                        readWiFiCredentials(gatt);
                } else
                    turnOnHotspot(true);
            }
        }

        // Queues SSID (a004) then password (a005); onCharacteristicRead stores each one in turn.
        // If the service is gone, the connection is reopened instead.
        private void readWiFiCredentials(BluetoothGatt gatt) {
            LogHelper.logFormatted(TAG, "readWiFiCredentials");

            BluetoothGattService service = gatt.getService(wgv300BleCharacteristics.serviceUuid);
            if (service != null) {
                pendingCharacteristics.add(findCharacteristic(service, "a004af9d-b772-4229-bbe3-41dcc7218167"));
                pendingCharacteristics.add(findCharacteristic(service, "a005af9d-b772-4229-bbe3-41dcc7218167"));
                readNextCharacteristic(gatt);
            } else
                connectGatt();
        }

        // Keeps a single read in flight, guarded by the timeout; a read the stack refuses to start
        // reopens the connection.
        private void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogHelper.logFormatted(TAG, "readCharacteristic: " + characteristic.getUuid());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in readCharacteristic");
                return;
            }

            if (gatt.readCharacteristic(characteristic)) {
                // wait for onCharacteristicRead
                startTimeoutTimer();
            } else {
                LogHelper.logWarning(TAG, "readCharacteristic: failed to read characteristic");
                connectGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            LogHelper.logFormatted(TAG, "onServicesDiscovered: status: " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                UUID uuid = wgv300BleCharacteristics.serviceUuid;
                BluetoothGattService service = gatt.getService(uuid);
                if (service != null) {
                    // Credentials are cleared on each successful discovery, so an SSID or password
                    // from an earlier connection is not reused.
                    mWiFiHandler.resetCredentials();

                    mHotspotStateCharacteristic = findCharacteristic(
                            service, "a003af9d-b772-4229-bbe3-41dcc7218167");
                    mConnectionRequestCharacteristic = findCharacteristic(
                            service, "a002af9d-b772-4229-bbe3-41dcc7218167");
                    mNotificationCharacteristic = findCharacteristic(
                            service, "a010af9d-b772-4229-bbe3-41dcc7218167");

                    // Read hotspot state to ascertain whether hotspot is already enabled.
                    readCharacteristic(gatt, mHotspotStateCharacteristic);
                } else {
                    LogHelper.logFormatted(TAG, "service " + uuid + " not discovered");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        LogHelper.logFormatted(TAG, "BT permission not granted in onServiceDiscovered()");
                        return;
                    }

                    gatt.discoverServices();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            // Any completed read disarms the timeout armed by readCharacteristic, whether it
            // succeeded or not.
            cancelTimer();

            String uuid = characteristic.getUuid().toString();

            LogHelper.logFormatted(TAG, "onCharacteristicRead: " + uuid + " status: " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Guarded because the first hotspot-state read and its pending re-reads are issued
                // with an empty queue.
                if (pendingCharacteristics.size() > 0)
                    pendingCharacteristics.remove(0);

                switch (uuid) {
                    case "a003af9d-b772-4229-bbe3-41dcc7218167":
                        // The first byte is widened to int without masking: byte 0x01 gives 1
                        // (ENABLED), while 0xFF would give -1.
                        mHotspotState = characteristic.getValue()[0];
                        LogHelper.logFormatted(TAG, "hotspot state: " + mHotspotState);
                        // PENDING re-reads the same characteristic straight away, each read with
                        // its own timeout, until the state settles.
                        if (mHotspotState == HOTSPOT_STATE_PENDING) {
                            // Hotspot state still pending, so read it again.
                            readCharacteristic(gatt, characteristic);
                            break;
                        } else {
                            // Enable notifications for hotspot state and notification characteristics.
                            pendingCharacteristics.add(mHotspotStateCharacteristic);
                            pendingCharacteristics.add(mNotificationCharacteristic);
                            enableNextNotification(gatt);
                        }

                        break;
                    case "a004af9d-b772-4229-bbe3-41dcc7218167":
                        // getStringValue(0) decodes the whole value from offset 0 as a string.
                        String wifiSsid = characteristic.getStringValue(0);
                        LogHelper.logFormatted(TAG, "wifiSsid: " + wifiSsid);
                        mWiFiHandler.setWifiSSID(wifiSsid);
                        // After the SSID read, the queue still holds a005, so unless credentials
                        // are already complete with the hotspot on, the password read follows.
                        if (mWiFiHandler.isCredentialsAvailable() && mHotspotState == HOTSPOT_STATE_ENABLED) {
                            mWiFiHandler.connectToHotspot(mBLEDevice.getAddress());
                        } else
                            readNextCharacteristic(gatt);
                        break;
                    case "a005af9d-b772-4229-bbe3-41dcc7218167":
                        String wifiPassword = characteristic.getStringValue(0);
                        LogHelper.logFormatted(TAG, "wifiPassword received");
                        mWiFiHandler.setWifiPasswd(wifiPassword);
                        // After the password the queue is empty; if the hotspot is not yet
                        // enabled, readNextCharacteristic only logs, and joining waits for an
                        // ENABLED notification.
                        if (mWiFiHandler.isCredentialsAvailable() && mHotspotState == HOTSPOT_STATE_ENABLED) {
                            mWiFiHandler.connectToHotspot(mBLEDevice.getAddress());
                        } else
                            readNextCharacteristic(gatt);
                        break;
                }
            } else {
                // Any failed read restarts the connection and the whole chain from discovery.
                connectGatt();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // Disarms the timeout armed by enableNotification before the status is checked.
            cancelTimer();

            LogHelper.logFormatted(TAG, "onDescriptorWrite: " + descriptor.getUuid() + " status: " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (pendingCharacteristics.size() > 0)
                    pendingCharacteristics.remove(0);

                // Moves on to the next queued notification or, once the queue is empty, to the
                // hotspot step.
                enableNextNotification(gatt);
            } else {
                connectGatt();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            String uuid = characteristic.getUuid().toString();

            LogHelper.logFormatted(TAG, "onCharacteristicChanged: " + uuid);

            switch (uuid) {
                case "a003af9d-b772-4229-bbe3-41dcc7218167":
                    // Live hotspot state: 0 drops the WiFi link, 1 joins or first fetches
                    // credentials, and 2 or any other value is only logged.
                    mHotspotState = characteristic.getValue()[0];
                    LogHelper.logFormatted(TAG, "hotspot state: " + mHotspotState);

                    if (mHotspotState == HOTSPOT_STATE_DISABLED)
                        mWiFiHandler.disconnectFromHotspot();
                    else if (mHotspotState == HOTSPOT_STATE_ENABLED) {
                        if (mWiFiHandler.isCredentialsAvailable()) {
                            mWiFiHandler.connectToHotspot(mBLEDevice.getAddress());
                        } else
                            readWiFiCredentials(gatt);
                    }

                    break;

                case "a010af9d-b772-4229-bbe3-41dcc7218167":
                    // Reads two bytes, both as unsigned: byte 0 is the type and byte 1 the
                    // recording flag. For {0x01, 0x00} the listener gets false; for {0x01, 0x02}
                    // it gets true, since any nonzero value counts. Other types are only logged.
                    byte[] notifications = characteristic.getValue();

                    int notificationType = Byte.toUnsignedInt(notifications[0]);
                    int recordingState = Byte.toUnsignedInt(notifications[1]);

                    LogHelper.logFormatted(TAG, "Notification type: " + notificationType);

                    if (notificationType == 1) {
                        LogHelper.logFormatted(TAG, "Recording state: " + recordingState);
                        // The listener is optional; without it, recording updates are dropped.
                        if (mEventListener != null) {
                            mEventListener.recordingStatusUpdated(
                                    recordingState != 0);
                            mEventListener.onTelemetryUpdateCompleted();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            LogHelper.logFormatted(TAG, "onConnectionStateChange: " + "status:" + status + " newState:" + newState);

            // The queue is cleared of any earlier attempt before discovery starts, and discovery's
            // result arrives in onServicesDiscovered. If discoverServices returns false, that is
            // only logged.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogHelper.logFormatted(TAG, "Connected to GATT server.");
                mExternalCameraConnectivityManager.deviceStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
                pendingCharacteristics.clear();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    LogHelper.logFormatted(TAG, "BT permission not granted in onConnectionStateChanged");
                    return;
                }
                if (gatt.discoverServices())
                    LogHelper.logFormatted(TAG, "Started services discovery");
                else
                    LogHelper.logFormatted(TAG, "Failed to start services discovery");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogHelper.logFormatted(TAG, "Disconnected from GATT server.");
                cancelTimer();
                pendingCharacteristics.clear();
                // For status 19, the client is reopened to the same device at once. For any other
                // status, the WiFi link is dropped, GATT is released, DISCONNECTED is reported and
                // a new search starts.
                if (status == 19) {
                    // Reconnect GATT directly instead of scanning again.
                    connectGatt();
                } else {
                    mWiFiHandler.disconnectFromHotspot();
                    closeGatt();
                    mExternalCameraConnectivityManager.deviceStatusChanged(ExternalCamera.ConnectionState.DISCONNECTED);
                    scanForDevices(); // To connect again
                }
            }
        }
    };

    /**
     * Order matters: the receiver goes first when asked, then the GATT client is closed, then
     * pending scan results are flushed and scanning stops.
     */
    private void stopScanForDevices(boolean pUnregisterBroadcastReceiver) {
        LogHelper.logFormatted(TAG, "stopScanForDevices");

        if (pUnregisterBroadcastReceiver) {
            mIsBroadcastReceiverRegistered = false;
            DroidApiManager.getContext().unregisterReceiver(broadcastReceiver);
        }
        closeGatt();

        if (mBLEScanner != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT Scan permission not granted in stopScanForDevices()");
                return;
            }
            mBLEScanner.flushPendingScanResults(leScanCallback);
            mBLEScanner.stopScan(leScanCallback);
        }
    }

    /**
     * Public teardown; it also unregisters the adapter receiver, so Bluetooth turning on no longer
     * restarts the search.
     */
    public void stopScanForDevices() {
        stopScanForDevices(true);
    }

    /**
     * Entry point, also called when the adapter turns on and after a non-19 disconnect.
     */
    public void scanForDevices() {
        LogHelper.logFormatted(TAG, "scanForDevices");

        if (!mIsBroadcastReceiverRegistered) {
            mIsBroadcastReceiverRegistered = true;
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            DroidApiManager.getContext().registerReceiver(broadcastReceiver, filter);
        }

        if (mBluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = mBluetoothManager.getAdapter();
            // With the adapter off, BLUETOOTH_DISABLED is reported; the receiver stays registered,
            // so a later STATE_ON calls back here.
            if (!bluetoothAdapter.isEnabled()) {
                LogHelper.logWarning(TAG, "bluetooth is not enabled");
                notifyBluetoothDisabled();
                return;
            }

            // Cleared so a device left over from an earlier search cannot skip the lookup below.
            mBLEDevice = null;
            mExternalCameraConnectivityManager.serviceStatusChanged(ExternalCamera.ConnectionState.CONNECTING);
            final ParcelUuid serviceUuid = new ParcelUuid(wgv300BleCharacteristics.serviceUuid);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in scanForDevices()");
                return;
            }

            // Looks first for a device already connected over GATT whose cached UUIDs include the
            // service, and scans only when none matches.
            List<BluetoothDevice> deviceList = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);

            if (deviceList.size() > 0) {
                for (BluetoothDevice device : deviceList) {
                    ParcelUuid[] uuids = device.getUuids();
                    // getUuids may be null; a warning is logged for each connected device that
                    // does not match before a match is found.
                    if (uuids != null && Arrays.asList(
                            uuids).contains(serviceUuid)) {
                        LogHelper.logFormatted(TAG, "Found connected device: " + device.getName());
                        mBLEDevice = device;
                        break;
                    } else
                        LogHelper.logWarning(TAG, "Failed to get supported UUIDs of paired device");
                }
            }

            if (mBLEDevice != null) {
                LogHelper.logFormatted(TAG, "Device already paired so connect GATT");
                mExternalCameraConnectivityManager.serviceStatusChanged(ExternalCamera.ConnectionState.CONNECTED);
                connectGatt();
            } else {
                if(mBLEScanner == null) {
                    mBLEScanner = bluetoothAdapter.getBluetoothLeScanner();
                }

                LogHelper.logFormatted(TAG, "Device is not found so start scan");

                List<ScanFilter> scanFilters = new ArrayList<>();
                // Only advertisements carrying the service UUID pass the filter, and low-latency
                // mode favours finding the device quickly; results go to leScanCallback.
                ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(serviceUuid).build();
                scanFilters.add(scanFilter);
                ScanSettings scanSettings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build();

                mBLEScanner.startScan(scanFilters, scanSettings, leScanCallback);
            }
        }
    }

    public void setWgv300EventListener(wgv300EventListener pEventListener) {
        mEventListener = pEventListener;
    }

    /**
     * pWiFiOn true asks for the hotspot and false turns it off. When the stored state already
     * matches, only the WiFi side is handled. Otherwise one byte, 0x01 or 0x00, is written to the
     * a002 characteristic. Example: state PENDING with pWiFiOn true matches neither shortcut, so
     * 0x01 is written.
     */
    public void turnOnHotspot(boolean pWiFiOn) {
        LogHelper.logFormatted(TAG, "turnOnHotspot: " + pWiFiOn);

        if (mHotspotState == HOTSPOT_STATE_ENABLED && pWiFiOn) {
            // Hotspot is already on, so turn wifi ON
            LogHelper.logFormatted(TAG, "Hotspot already turned on");
            mWiFiHandler.connectToHotspot(mBLEDevice.getAddress());
            return;
        } else if (mHotspotState == HOTSPOT_STATE_DISABLED && !pWiFiOn) {
            LogHelper.logFormatted(TAG, "Hotspot already turned off");
            mWiFiHandler.disconnectFromHotspot();
            return;
        }

        if (mConnectionRequestCharacteristic != null) {
            // The value is set on the characteristic before the permission check, so it stays set
            // even if the method returns before writing.
            mConnectionRequestCharacteristic.setValue(pWiFiOn ? new byte[]{0x01} : new byte[]{0});

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionChecker.checkSelfPermission(DroidApiManager.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted(TAG, "BT permission not granted in turnOnHotspot()");
                return;
            }

            // The write result is only logged; no timer is armed, and the hotspot's reply comes
            // back as an a003 notification.
            if (mBluetoothGatt.writeCharacteristic(mConnectionRequestCharacteristic))
                LogHelper.logFormatted(TAG, "Hotspot state characteristic written");
            else
                LogHelper.logError(TAG, "Failed to write hotspot state characteristic");
        } else
            LogHelper.logError(TAG, "Hotspot state characteristic not found");
    }
}
