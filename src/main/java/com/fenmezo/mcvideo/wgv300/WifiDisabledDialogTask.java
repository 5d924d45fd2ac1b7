/*
 * Asks the user, when Wi-Fi is off, whether to use the phone's camera, and is run on the UI
 * thread. It registers the owner's Wi-Fi state receiver, builds the dialog with its button,
 * dismiss and cancel listeners, stores the dialog in the owner and shows it.
 */
package com.fenmezo.mcvideo.wgv300;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import java.util.function.Consumer;

import obfuscated.DroidApiManager;

public class WifiDisabledDialogTask implements Runnable  {
    public final wgv300 owner;
    public final Consumer callback;

    public WifiDisabledDialogTask(wgv300 wgv300, Consumer callback) {
        owner = wgv300;
        this.callback = callback;
    }

    @Override
    public void run() {
        IntentFilter intentFilter =
                new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        Context context = DroidApiManager.getContext();
        // Registered before the dialog appears so that Wi-Fi changes while it is open update its
        // text; DismissListener unregisters it on the same context.
        context.registerReceiver(owner.broadcastReceiver, intentFilter);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(DroidApiManager.getInstance().getAgentContext());
        builder.setMessage("Wi-Fi is turned off. Do you want to use the phone's camera?")
                .setPositiveButton("Yes", new PositiveClickListener(this))
                .setNeutralButton("Enable Wi-Fi", null)
                .setNegativeButton("No", new NegativeClickListener(this))
                .setOnDismissListener(new DismissListener(this))
                .setOnCancelListener(new CancelListener(this));
        owner.wifiDisabledAlertDialog = builder.create();
        owner.wifiDisabledAlertDialog.setOnShowListener(new ShowListener(this));
        owner.wifiDisabledAlertDialog.show();
    }
}
