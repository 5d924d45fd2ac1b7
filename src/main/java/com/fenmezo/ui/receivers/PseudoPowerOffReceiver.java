/*
 * Mirrors a device power-off or power-on at runtime without really powering the device down. Each
 * state is triggered by either of two action names. The receiver sets the static
 * APIAgent.fakePowerOffMode flag on the calling thread, then starts a new named thread that passes
 * a power-off or power-on event code to the native layer through JNIBridge. onReceive therefore
 * returns without waiting for the native call.
 */
package com.fenmezo.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenmezo.jni.JNIBridge;

import obfuscated.APIAgent;
import obfuscated.LogHelper;

/**
 * The Pseudo power off-on  receiver for handling PsuedoPowerOff and PseudoPowerOn intents and
 * notifying the jni layer about it so that the device pwoweroff/on functionality can be mimiced during runtime.
 */
public class PseudoPowerOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            LogHelper.log("com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "onReceive()-> action : " + action);
            LogHelper.logAlaIfEnabled(LogHelper.SYSTEM_PLT_TAG, "com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "", "RECEIVED " + action);
            // A null action is logged and ignored.
            if(action == null) {
                LogHelper.log("com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "onReceive()-> Returning action = null.");
                return;
            }

            if (action.equals("com.fenmezo.intent.action.PSEUDOPOWEROFF")
                    || action.equals("com.mcx.intent.action.PSEUDOPOWEROFF")) {
                LogHelper.log("com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "onReceive()-> action = PSEUDO_POWER_OFF.");
                // The flag is set before the thread starts, so readers of fakePowerOffMode see off
                // mode even before the native event is delivered.
                APIAgent.fakePowerOffMode = true;
                // Each broadcast starts its own thread, so broadcasts in quick succession can
                // deliver native events concurrently.
                Thread deviceShutdown = new Thread(new Runnable() {
                    public void run() {
                        Thread.currentThread().setName("PSEUDO_POWER_OFF Thread");
                        // Power-off and power-on send different event codes, and each passes -1 as
                        // the second argument.
                        JNIBridge.receivedEvent(45, -1);
                    }
                });
                deviceShutdown.start();
            } else if (action.equals("com.fenmezo.intent.action.PSEUDOPOWERON") ||
                    action.equals("com.mcx.intent.action.PSEUDOPOWERON")) {
                LogHelper.log("com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "onReceive()-> action = PSEUDO_POWER_ON.");
                APIAgent.fakePowerOffMode = false;
                Thread deviceBoot = new Thread(new Runnable() {
                    public void run() {
                        Thread.currentThread().setName("PSEUDO_POWER_ON Thread");
                        JNIBridge.receivedEvent(46, -1);

                    }
                });
                deviceBoot.start();
            }
        } catch (Exception e) {
            // This catch covers only the receiver's own thread; an exception thrown inside the
            // started thread is not caught here.
            e.printStackTrace();
            LogHelper.log("com.fenmezo.ui.receivers.PseudoPowerOffReceiver", "onReceive()-> Exception e = " + e.getMessage());

        }
    }
}
