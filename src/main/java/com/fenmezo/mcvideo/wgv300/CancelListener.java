/*
 * Cancels the pending video call when the Wi-Fi-off dialog is cancelled, logging the event first.
 */
package com.fenmezo.mcvideo.wgv300;

import android.content.DialogInterface;

import obfuscated.LogHelper;

public class CancelListener implements DialogInterface.OnCancelListener {
    private final WifiDisabledDialogTask task;

    public CancelListener(WifiDisabledDialogTask task) {
        this.task = task;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LogHelper.logMessage("wgv300", "onCancel");
        // The owner picks the disconnect reason from the current Wi-Fi state.
        task.owner.cancelVideoCall();
    }
}
