/*
 * Handles the Yes button of the Bluetooth-off dialog by asking the owning BluetoothPromptTask to
 * turn the adapter on; the button index is ignored.
 */
package com.fenmezo.mcvideo;

import android.content.DialogInterface;

public class EnableClickListener implements DialogInterface.OnClickListener {
    private final BluetoothPromptTask prompt;

    public EnableClickListener(BluetoothPromptTask prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        prompt.enableBluetooth();
    }
}
