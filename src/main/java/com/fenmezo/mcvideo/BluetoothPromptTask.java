/*
 * Shows a Yes/No dialog asking the user to turn Bluetooth back on, and turns the adapter on if the
 * user picks Yes. The connectivity manager posts an instance to the UI thread when the service
 * reports that Bluetooth is disabled. run builds the dialog and stores it in the manager's field,
 * so the manager can dismiss it once the service is connecting again.
 */
package com.fenmezo.mcvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import obfuscated.AppManager;
import obfuscated.DroidApiManager;
import obfuscated.LogHelper;
import obfuscated.PermissionChecker;

public class BluetoothPromptTask implements Runnable {
    final ExternalCameraConnectivityManager manager;

    public BluetoothPromptTask(ExternalCameraConnectivityManager manager) {
        this.manager = manager;
    }

    public final void enableBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) AppManager
                .appContext.getSystemService(Context.BLUETOOTH_SERVICE);

        // From Android 12 (API 31), turning the adapter on needs the runtime BLUETOOTH_CONNECT
        // permission; without it the method only logs and returns, and Bluetooth stays off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionChecker.checkPermission(DroidApiManager.getContext(),
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logFormatted("ExternalCameraConnectivityManager",
                        "BT permission not granted in enableBluetooth()");
                return;
            }
        }

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        bluetoothAdapter.enable();
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DroidApiManager.getInstance().getAgentContext());
        builder.setMessage("Bluetooth is turned off. Do you want to enable?")
                .setPositiveButton("Yes", new EnableClickListener(this))
                .setNegativeButton("No", new NegativeClickListener(this))
                .setOnDismissListener(new DismissListener(this));

        // Stored before show, so the manager can dismiss the prompt when the service reaches
        // CONNECTING or CONNECTED.
        manager.bluetoothDisabledAlertDialog = builder.create();
        manager.bluetoothDisabledAlertDialog.show();
    }
}
