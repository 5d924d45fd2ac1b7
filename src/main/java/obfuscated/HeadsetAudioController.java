package obfuscated;

import android.content.Context;
import android.media.AudioManager;

/**
 * Routes call audio to one output device, given as an AudioDeviceInfo type: a Bluetooth headset
 * through SCO, a wired headset or A2DP device by leaving the speaker off, else the speaker.
 */
public class HeadsetAudioController {

    private final int deviceType;

    private HeadsetAudioController(int deviceType) {
        this.deviceType = deviceType;
    }

    public static HeadsetAudioController forDevice(int deviceType) {
        return new HeadsetAudioController(deviceType);
    }

    public void routeAudio() {
        Context context = BluetoothHeadsetManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        switch (deviceType) {
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                am.setSpeakerphoneOn(false);
                am.startBluetoothSco();
                am.setBluetoothScoOn(true);
                break;
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                if (am.isBluetoothScoOn()) {
                    am.setBluetoothScoOn(false);
                    am.stopBluetoothSco();
                }
                am.setSpeakerphoneOn(true);
                break;
            default:
                if (am.isBluetoothScoOn()) {
                    am.setBluetoothScoOn(false);
                    am.stopBluetoothSco();
                }
                am.setSpeakerphoneOn(false);
                break;
        }
    }
}
