package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The voice-call side of the call bridge (CallBridge): what the page asks of a call - hot mic,
 * volume, in-call DTMF, cellular calls, speaker, speed dials, the secondary display's call and the
 * call records - handed to the app's own parts. One instance, reached as the bridge reaches it
 * (CallService.Companion.getInstance()).
 */
public class CallService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private CallService instance;

        public synchronized CallService getInstance() {
            if (instance == null) {
                instance = new CallService();
            }
            return instance;
        }
    }

    private static final String TAG = "CallService";
    private ToneGenerator dtmfTones;

    /** A hot-mic request is a call request that carries the position info. */
    public void acquireHotMic(JSONObject posinfo) {
        FloorHelper.handleCallRequest(posinfo);
    }

    /** The call screen is ready: the app comes to the front for it. */
    public void callReadyScreenLaunch() {
        CallManager.getInstance().bringAppToForeground(DroidApiManager.getContext());
    }

    public void changeVolume(int level) {
        AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, level, 0);
    }

    /** With no missed call left in the history, the missed-call alert stops repeating. */
    public void historyDataEmpty(boolean hasMissedCall) {
        if (!hasMissedCall) {
            AudioController.getInstance().stopAlertTone();
        }
    }

    /** Plays the DTMF tone of the key the page sent ("dtmf"). */
    public void inCallDtmf(JSONObject dtmfChar) {
        String key = dtmfChar.optString("dtmf");
        int tone = CcfGenericDerivedApiDelegator.dtmfTone(key);
        if (tone < 0) {
            LogHelper.logFormatted(TAG, "inCallDtmf: no DTMF key in " + dtmfChar);
            return;
        }
        if (dtmfTones == null) {
            dtmfTones = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
        }
        dtmfTones.startTone(tone, 150);
    }

    public void makeCellularCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DroidApiManager.getContext().startActivity(intent);
    }

    /** The page moves to the call screen: the lock-screen window flags follow the call. */
    public void movingToCallScreen() {
        AudioController.getInstance().applyLockScreenWindow();
    }

    public void setCallListener(AlertDialogHolder listener) {
        AudioController.getInstance().alertHolder = listener;
    }

    /** The call that ended is no longer the last call record. */
    public void resetCallInstance() {
        GlobalSettingsAgent.lastCallRecord = null;
    }

    public void setLockScreenEnabled(boolean enabled) {
        SettingsManager.getInstance().setLockScreenEnabled(enabled);
    }

    public void setSpeedDial(String phoneNumber, String name, boolean isFirst) {
        SettingsManager.getInstance().setSpeedDial(phoneNumber, name, isFirst);
    }

    public void setSubLcdCallType(JSONObject callObject) {
        AppPreferences.getCallSettings().setCallInfoJson(callObject);
    }

    /** The first entry says whether the speaker is to be on. */
    public void setToggleSpeakerState(JSONArray toggle) {
        boolean on = toggle.optBoolean(0);
        AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
        CallStateManager.getInstance().setSpeakerStatus(on ? 1 : 0);
    }

    /** The voice-mail notice goes to the page as a notification of its own type. */
    public void setVmNotification(JSONObject vmObj) {
        AudioController.getInstance().handleNotification(vmObj, NOTIFICATION_VOICE_MAIL);
    }

    static final int NOTIFICATION_VOICE_MAIL = 3;

    public void releaseResources() {
        if (dtmfTones != null) {
            dtmfTones.release();
            dtmfTones = null;
        }
    }

    public void syncCallRecord(JSONArray record) {
        GlobalSettingsAgent.setSyncCallRecord(record);
    }
}
