/*
 * Handles the Yes answer of the disconnected-camera dialog. It rechecks the connection at click
 * time: if the camera reconnected while the dialog was open, the call uses it; otherwise the
 * default switches to internal.
 */
package com.fenmezo.mcvideo;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    public final DisconnectedDialogTask task;


    public PositiveClickListener(DisconnectedDialogTask disconnectedDialogTask) {
        task = disconnectedDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (task.camera.getConnectionState() == ExternalCamera.ConnectionState.CONNECTED) {
            task.camera.initiateVideoCallUsingExternalCamera(task.resultConsumer);
        } else {
            task.camera.initiateVideoCallUsingInternalCamera(task.resultConsumer, false);
        }
    }
}
