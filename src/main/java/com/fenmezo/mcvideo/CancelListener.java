package com.fenmezo.mcvideo;

import android.content.DialogInterface;

import obfuscated.LogHelper;

/**
 * Back on the body-camera disconnected dialog cancels the pending video call, with a reason chosen
 * from the camera's connection state.
 */
public class CancelListener implements DialogInterface.OnCancelListener {
    private final DisconnectedDialogTask task;

    public CancelListener(DisconnectedDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LogHelper.logMessage("ExternalCamera", "onCancel");
        task.camera.cancelVideoCall();
    }
}
