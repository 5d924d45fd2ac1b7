/*
 * Builds the dialog that asks whether to fall back to the phone's camera and shows it on the
 * thread that runs this task. The message comes from the camera, and the dialog is stored back on
 * it so later connection changes can rewrite or dismiss it.
 */
package com.fenmezo.mcvideo;

import android.app.AlertDialog;

import java.util.function.Consumer;

import obfuscated.DroidApiManager;

public class DisconnectedDialogTask implements Runnable {

    public final ExternalCamera camera;
    public final Consumer resultConsumer;

    public DisconnectedDialogTask(ExternalCamera externalCamera, Consumer consumer) {
        camera = externalCamera;
        resultConsumer = consumer;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DroidApiManager.getInstance().getAgentContext());
        builder.setMessage(camera.cameraDisconnectedAlertDialogMessage)
                .setPositiveButton("Yes", new PositiveClickListener(this))
                .setNegativeButton("No", new NegativeClickListener( this))
                .setOnDismissListener(new DismissListener(this))
                .setOnCancelListener(new CancelListener(this));

        // The dialog is stored before show() so ExternalCamera can swap its message on reconnect
        // or dismiss it from dismissPendingVideoCall.
        camera.cameraDisconnectedAlertDialog = builder.create();
        camera.cameraDisconnectedAlertDialog.show();
    }
}
