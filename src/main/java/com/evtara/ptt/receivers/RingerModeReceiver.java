/*
 * Reacts to ringer-mode and interruption-filter changes by refreshing the app and Bluetooth
 * volume, sending a local "ringer.mode.change" broadcast, notifying AudioRouter, and then, when
 * Bluetooth routing is enabled and the audio route is not locked, re-routing audio to the active
 * headset 100 ms later.
 */
package com.evtara.ptt.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import obfuscated.AppFlags;
import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.BroadcastSender;
import obfuscated.AudioRouter;
import obfuscated.HeadsetAudioController;
import obfuscated.BluetoothHeadsetManager;

/**
 *
 * This Class is Broadcast receiver to the Ringer Mode change Listener
 *
 *
 */

public class RingerModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // The log falls back to RINGER_MODE_NORMAL when the intent has no EXTRA_RINGER_MODE.
            DebugLog.log(" com.evtara.ptt.receivers.RingerModeReceiver", "---------- action recieved :" + action + " ----- ringerMode :" + intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL));

            // Both actions get identical handling; any other action is ignored.
            if (action != null && (action.equalsIgnoreCase(AudioManager.RINGER_MODE_CHANGED_ACTION)
                    || action.equalsIgnoreCase(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))) {
                // The application context is passed on, not the receiver's short-lived context.
                AppSettings.getInstance().updateVolume(context.getApplicationContext());
                BluetoothHeadsetManager.getInstance().updateBluetoothVolume(context.getApplicationContext());

                BroadcastSender.sendLocalBroadcast(context, new Intent("com.evtara.ptt.action.ringer.mode.change"));

                AudioRouter.getInstance().onRingerModeChanged();
                // Re-route the audio after a short delay
                if (AppFlags.isBluetoothRoutingEnabled && !AppForegroundState.getInstance().isAudioRouteLocked()) {
                    // The handler is bound to the looper of the thread running onReceive, so the
                    // runnable runs on that same thread after 100 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The active device is looked up when the runnable fires, not when the
                            // broadcast arrived, so a headset change within those 100 ms is picked
                            // up.
                            HeadsetAudioController.forDevice(BluetoothHeadsetManager.getInstance().getActiveDevice()).routeAudio();
                        }
                    }, 100L);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and dropped, so steps after the failing one are skipped for
            // that broadcast.
            e.printStackTrace();
        }

    }
}
