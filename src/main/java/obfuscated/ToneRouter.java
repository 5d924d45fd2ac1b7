package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.concurrent.CountDownLatch;

/**
 * Where a tone plays (PlayToneTask, through APIAgent.toneRouter): the speaker, a USB or wired
 * headset, or back to the system's route, where a connected Bluetooth headset takes it over the
 * SCO link. After resetRouting the routing latch opens when the SCO link has settled (connected or
 * given up), so a tone can wait for it.
 */
public class ToneRouter {

    private final Context context;
    private volatile CountDownLatch routingLatch;
    private BroadcastReceiver scoReceiver;

    public ToneRouter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The latch of the last resetRouting; null before any. */
    public CountDownLatch getRoutingLatch() {
        return routingLatch;
    }

    /** Drops the speaker and any chosen device, and waits (latch) for the SCO link to settle. */
    public synchronized void resetRouting() {
        AudioManager am = audioManager();
        if (am == null) {
            return;
        }
        am.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            am.clearCommunicationDevice();
        }
        final CountDownLatch latch = new CountDownLatch(1);
        routingLatch = latch;
        unregisterScoReceiver();
        scoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
                // Connected, disconnected or failed: the link has settled either way.
                if (state != AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                    latch.countDown();
                    synchronized (ToneRouter.this) {
                        unregisterScoReceiver();
                    }
                }
            }
        };
        context.registerReceiver(scoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
    }

    private void unregisterScoReceiver() {
        if (scoReceiver != null) {
            try {
                context.unregisterReceiver(scoReceiver);
            } catch (IllegalArgumentException e) {
                // Already gone.
            }
            scoReceiver = null;
        }
    }

    public void setSpeakerRouting(boolean speakerOn) {
        AudioManager am = audioManager();
        if (am != null) {
            am.setSpeakerphoneOn(speakerOn);
        }
    }

    /** The audio mode (AudioManager.MODE_*) the tone plays in. */
    public void setRoutingMode(int mode) {
        AudioManager am = audioManager();
        if (am != null) {
            am.setMode(mode);
        }
    }

    public void enableUsbRouting() {
        routeTo(AudioDeviceInfo.TYPE_USB_HEADSET);
    }

    public void enableWiredRouting() {
        if (!routeTo(AudioDeviceInfo.TYPE_WIRED_HEADSET)) {
            routeTo(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        }
    }

    /** Sends audio to the first output device of this type; false when none is attached. */
    private boolean routeTo(int deviceType) {
        AudioManager am = audioManager();
        if (am == null) {
            return false;
        }
        am.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (AudioDeviceInfo device : am.getAvailableCommunicationDevices()) {
                if (device.getType() == deviceType) {
                    return am.setCommunicationDevice(device);
                }
            }
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == deviceType) {
                return true;
            }
        }
        return false;
    }
}
