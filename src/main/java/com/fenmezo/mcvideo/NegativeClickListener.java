package com.fenmezo.mcvideo;

import android.content.DialogInterface;

import obfuscated.LogHelper;

/**
 * The No button of the Bluetooth-off prompt (Bluetooth stays off) and of the body-camera
 * disconnected dialog (the pending video call is cancelled).
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    private final BluetoothPromptTask prompt;
    private final DisconnectedDialogTask task;

    public NegativeClickListener(BluetoothPromptTask prompt) {
        this.prompt = prompt;
        this.task = null;
    }

    public NegativeClickListener(DisconnectedDialogTask task) {
        this.prompt = null;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (task != null) {
            LogHelper.logMessage("ExternalCamera", "onNegativeClick");
            task.camera.cancelVideoCall();
        } else {
            LogHelper.logMessage("ExternalCameraConnectivityManager", "Bluetooth left disabled by the user");
        }
    }
}
