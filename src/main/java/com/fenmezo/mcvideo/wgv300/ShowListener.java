package com.fenmezo.mcvideo.wgv300;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Once the Wi-Fi-off dialog is shown, its Enable Wi-Fi button opens the connectivity panel
 * (SettingsClickListener) without closing the dialog, and is disabled while Wi-Fi is already on.
 */
public class ShowListener implements DialogInterface.OnShowListener {
    private final WifiDisabledDialogTask task;

    public ShowListener(WifiDisabledDialogTask task) {
        this.task = task;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL);
        if (button != null) {
            button.setOnClickListener(new SettingsClickListener(this));
            button.setEnabled(!wgv300WifiHandler.isWiFiEnabled());
        }
    }
}
