/*
 * Handles the Yes button of the Wi-Fi-off dialog by placing the call through the base-class paths,
 * checking Wi-Fi again because it may have changed while the dialog was open.
 */
package com.fenmezo.mcvideo.wgv300;

import android.content.DialogInterface;

import com.fenmezo.mcvideo.ExternalCamera;

public class PositiveClickListener implements DialogInterface.OnClickListener {
    private final WifiDisabledDialogTask task;

    public PositiveClickListener(WifiDisabledDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (wgv300WifiHandler.isWiFiEnabled()) {
            // With Wi-Fi on and the camera connected, the external camera is used; with Wi-Fi on
            // but no connection, the internal camera is used and flagged as Wi-Fi enabled.
            if (task.owner.getConnectionState() == ExternalCamera.ConnectionState.CONNECTED) {
                task.owner.superInitiateVideoCallUsingExternalCamera(task.callback);
            } else {
                task.owner.superInitiateVideoCallUsingInternalCamera(task.callback, true);
            }
        } else {
            task.owner.superInitiateVideoCallUsingInternalCamera(task.callback, false);
        }
    }
}
