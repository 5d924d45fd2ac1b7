package obfuscated;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the app's state broadcasts (accessory state, key events, ringer mode) to its receivers:
 * send goes through the system, sendLocalBroadcast stays inside the process.
 */
public final class BroadcastSender {

    private BroadcastSender() {
    }

    public static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
