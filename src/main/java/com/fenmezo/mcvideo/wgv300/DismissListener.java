/*
 * When the Wi-Fi-off dialog is dismissed, however it was closed, clears the owner's dialog field
 * and stops listening for Wi-Fi state changes.
 */
package com.fenmezo.mcvideo.wgv300;

import android.content.Context;
import android.content.DialogInterface;

import obfuscated.DroidApiManager;
import obfuscated.LogHelper;

public class DismissListener implements DialogInterface.OnDismissListener {
    private final WifiDisabledDialogTask task;

    public DismissListener(WifiDisabledDialogTask task) {
        this.task = task;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LogHelper.logMessage("wgv300", "onDismiss");
        // A null field tells the owner's receiver and dismissPendingVideoCall that no dialog is
        // open.
        task.owner.wifiDisabledAlertDialog = null;
        Context context = DroidApiManager.getContext();
        context.unregisterReceiver(task.owner.broadcastReceiver);
    }
}
