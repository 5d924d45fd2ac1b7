package com.fenmezo.mcvideo;

import android.content.DialogInterface;

import obfuscated.LogHelper;

/**
 * Clears the stored dialog when the Bluetooth-off prompt or the body-camera disconnected dialog
 * goes away, so later state changes no longer try to update or dismiss it.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    private final BluetoothPromptTask prompt;
    private final DisconnectedDialogTask task;

    public DismissListener(BluetoothPromptTask prompt) {
        this.prompt = prompt;
        this.task = null;
    }

    public DismissListener(DisconnectedDialogTask task) {
        this.prompt = null;
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (task != null) {
            LogHelper.logMessage("ExternalCamera", "onDismiss");
            task.camera.cameraDisconnectedAlertDialog = null;
        } else {
            LogHelper.logMessage("ExternalCameraConnectivityManager", "onDismiss");
            prompt.manager.bluetoothDisabledAlertDialog = null;
        }
    }
}
