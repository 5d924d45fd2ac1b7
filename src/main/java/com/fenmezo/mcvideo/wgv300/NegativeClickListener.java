package com.fenmezo.mcvideo.wgv300;

import android.content.DialogInterface;

import obfuscated.LogHelper;

/**
 * The No button of the Wi-Fi-off dialog: the pending video call is cancelled, with a reason chosen
 * from the current Wi-Fi state.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    private final WifiDisabledDialogTask task;

    public NegativeClickListener(WifiDisabledDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        LogHelper.logMessage("wgv300", "onNegativeClick");
        task.owner.cancelVideoCall();
    }
}
