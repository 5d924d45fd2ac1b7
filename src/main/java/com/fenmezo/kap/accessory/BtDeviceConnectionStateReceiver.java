/*
 * Reacts to Bluetooth adapter, ACL and headset broadcasts by starting or reporting the end of the
 * accessory link through KapAccessoryApiManager, and by telling the UI about disconnects. Events
 * from devices that DeviceSpecificConfiguration.isSpenStylusDevice accepts are dropped first. With
 * accessory mode enabled, only adapter on and off are handled. Otherwise ACL and headset
 * connection changes are handled too, and connects are gated on app initialisation and the
 * Bluetooth server's connection state. isBluetoothHeadsetConnected is the shared check that keeps
 * a disconnect from being reported while a headset profile is still connected.
 */
package com.fenmezo.kap.accessory;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import obfuscated.AppInitState;
import obfuscated.BluetoothHeadsetHandler;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.BroadcastSender;
import obfuscated.CallStateManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KapAccessoryApiManager;
import obfuscated.KapAccessoryBluetoothServer;
import obfuscated.LogHelper;
import obfuscated.PermissionChecker;

public class BtDeviceConnectionStateReceiver extends BroadcastReceiver {

    /**
     * Returns true only when the adapter exists, is enabled and reports the headset profile as
     * connected. On API level S and later, BLUETOOTH_CONNECT is checked first. Without that
     * permission the method logs and returns false, which callers treat as "no headset" and go on
     * to handle the disconnect.
     */
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothHeadsetHandler.getInstance(context).getBluetoothAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "BT permission not granted in isBluetoothHeadsetConnected()");
                return false;
            }
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() &&
                (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KapAccessoryBluetoothServer.getInstance();
        String bt_action = intent.getAction();
        if (bt_action == null) {
            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "--------------BT action received: NULL-----------");
            return;
        }

        // Adapter state broadcasts carry no device extra, so the stylus filter applies only to
        // events that carry one. When the device matches, the method returns before any logging or
        // handling, whatever the action.
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (bluetoothDevice != null ) {
            boolean isSpen = DeviceSpecificConfiguration.isSpenStylusDevice(bluetoothDevice.getName(), bluetoothDevice.getType());
            if (isSpen) {
                LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "Since Spen with ACTION_ACL_CONNECTED returning");
                return;
            }
        }
        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "--------------BT action received: " + bt_action +"-----------");
        // In accessory mode only ACTION_STATE_CHANGED is acted on; ACL and headset events get
        // nothing but the log line above.
        if (GlobalSettingsAgent.isAccessoryModeEnabled())
        {
            if (bt_action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra defaults to STATE_OFF, so such an intent is handled as the
                // adapter turning off. Intermediate states such as STATE_TURNING_OFF match neither
                // check and are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);

                if (state == BluetoothAdapter.STATE_OFF) {
                    // The disconnect (onReceiveBtEvent with last argument 0) and the UI broadcast
                    // happen only when no headset is still connected. Unlike the non-accessory
                    // branches, this one does not consult isTonePlayedFromBt.
                    if (!isBluetoothHeadsetConnected(context)) {
                        KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);

                        // Notify listeners of state change.
                        Intent intentUiInfo = new Intent("com.fenmezo.ui.action.bt_accessory_state_change");
                        intentUiInfo.putExtra("com.fenmezo.ui.extra.bt_accessary_state_key", bt_action.toString());

                        BroadcastSender.send(context, intentUiInfo);
                    }
                }

                if (state == BluetoothAdapter.STATE_ON) {
                    // Adapter on is forwarded with last argument 1, without a headset check or a
                    // UI broadcast.
                    KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 1);
                }
            }
        } else {
            // The BLE disconnect action is compared as a bare string next to the platform
            // constant, and equalsIgnoreCase makes both matches case-insensitive.
            if (bt_action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_DISCONNECTED) ||
                    bt_action.equalsIgnoreCase("ACTION_BLE_ACL_DISCONNECTED")) {
                if (!isBluetoothHeadsetConnected(context)) {
                    // The manager is told of the disconnect only when isTonePlayedFromBt is set.
                    // The UI broadcast below is sent either way once no headset remains.
                    if (CallStateManager.getInstance().isTonePlayedFromBt()){
                        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- event is from BT so giving disconnect to CDE -----");
                        KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);
                    } else {
                        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- connected with other than BT not giving disconnect to CDE -----");
                    }
                    // Notify listeners of state change.
                    Intent intentUiInfo = new Intent("com.fenmezo.ui.action.bt_accessory_state_change");
                    intentUiInfo.putExtra("com.fenmezo.ui.extra.bt_accessary_state_key", bt_action.toString());

                    BroadcastSender.send(context, intentUiInfo);
                }
            } else if (bt_action.equalsIgnoreCase(BluetoothDevice.ACTION_ACL_CONNECTED) ||
                    bt_action.equalsIgnoreCase("ACTION_BLE_ACL_CONNECTED")) {
                // Nothing happens until AppInitState reports init done. After that, server state 0
                // starts a connection with initiateBtConnection(1) and reports onReceiveBtEvent
                // with last argument 1. State 3 is only logged, and any other state starts the
                // server's connection timer instead. Example: with state 3, only the log line is
                // written.
                boolean isCDEInitDone = AppInitState.getInstance().isInitDone();
                LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "----- On ACTION_ACL_CONNECTED -------- " +
                        "KapAccessoryBluetoothServer > getState: "+ KapAccessoryBluetoothServer.getInstance().getConnectionState());
                if (isCDEInitDone) {
                    if (KapAccessoryBluetoothServer.getInstance().getConnectionState()==0) {
                        KapAccessoryApiManager.getInstance().initiateBtConnection(1);
                        KapAccessoryApiManager.getInstance().onReceiveBtEvent(2,"",1);
                    } else if (KapAccessoryBluetoothServer.getInstance().getConnectionState() == 3) {
                        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "On ACTION_ACL_CONNECTED : ignored SocketConnection since it is connected state");
                    } else {
                        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "On ACTION_ACL_CONNECTED : setSocketConnectionTimer");

                        KapAccessoryBluetoothServer.getInstance().startConnectionTimer();
                    }
                } else {
                    LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "----- On ACTION_ACL_CONNECTED -------- Ignored the initiateBtRfcommConnection invocation since isCDEInitDone false -----");
                }
            } else if (bt_action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The off handling matches the ACL disconnect path, but the UI broadcast also
                // carries EXTRA_STATE set to STATE_OFF, so receivers can tell adapter-off apart
                // from a link drop.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_OFF) {
                    if (!isBluetoothHeadsetConnected(context)) {
                        if (CallStateManager.getInstance().isTonePlayedFromBt()){
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- event is from BT so giving disconnect to CDE -----");
                            KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);
                        } else {
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- connected with other than BT not giving disconnect to CDE -----");
                        }
                        // Notify listeners of state change.
                        Intent intentUiInfo = new Intent("com.fenmezo.ui.action.bt_accessory_state_change");
                        intentUiInfo.putExtra("com.fenmezo.ui.extra.bt_accessary_state_key", bt_action.toString());
                        intentUiInfo.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                        BroadcastSender.send(context, intentUiInfo);
                    }
                }
            } else if (bt_action.equalsIgnoreCase(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // A missing state defaults to STATE_DISCONNECTED; STATE_CONNECTING and
                // STATE_DISCONNECTING match neither branch.
                int bt_headset_state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "-----DS onReceive() >> BT STATE -----" + bt_headset_state);
                if (bt_headset_state == BluetoothHeadset.STATE_DISCONNECTED) {
                    LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "-----DS onReceive() >> BT STATE DISCONNECTED-----");

                    // The profile state is read again from the adapter instead of trusting the
                    // extra, so a disconnect of one headset while another stays connected is not
                    // reported.
                    if (!isBluetoothHeadsetConnected(context)) {
                        if (CallStateManager.getInstance().isTonePlayedFromBt()){
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- event is from BT so giving disconnect to CDE -----");
                            KapAccessoryApiManager.getInstance().onReceiveBtEvent(2, "", 0);
                        } else {
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver","-----DS onReceive() >> -------- connected with other than BT not giving disconnect to CDE -----");
                        }
                        // Notify listeners of state change.
                        Intent intentUiInfo = new Intent("com.fenmezo.ui.action.bt_accessory_state_change");
                        intentUiInfo.putExtra("com.fenmezo.ui.extra.bt_accessary_state_key", bt_action.toString());

                        BroadcastSender.send(context, intentUiInfo);
                    }
                } else if(bt_headset_state == BluetoothHeadset.STATE_CONNECTED) {
                    // Gating and server-state handling are the same as in the ACL connect branch,
                    // so a headset profile connect and an ACL connect lead to the same outcome.
                    boolean isCDEInitDone = AppInitState.getInstance().isInitDone();
                    LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "-----DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED-----" +
                            "KapAccessoryBluetoothServer > getState: "+ KapAccessoryBluetoothServer.getInstance().getConnectionState());
                    if (isCDEInitDone) {
                        if (KapAccessoryBluetoothServer.getInstance().getConnectionState()==0) {
                            KapAccessoryApiManager.getInstance().initiateBtConnection(1);
                            KapAccessoryApiManager.getInstance().onReceiveBtEvent(2,"",1);
                        } else if (KapAccessoryBluetoothServer.getInstance().getConnectionState() == 3) {
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "On DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED : ignored SocketConnection since it is connected state");
                        } else {
                            LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "On DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED : setSocketConnectionTimer");

                            KapAccessoryBluetoothServer.getInstance().startConnectionTimer();
                        }
                    } else {
                        LogHelper.log("com.fenmezo.kap.accessory.BtDeviceConnectionStateReceiver", "----- On DS ACTION_CONNECTION_STATE_CHANGED  BT STATE CONNECTED -------- Ignored the initiateBtRfcommConnection invocation since isCDEInitDone false -----");
                    }
                }
            }
        }
    }
}
