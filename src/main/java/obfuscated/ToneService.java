package obfuscated;

import android.content.Context;
import android.media.AudioManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The video-call and tone side of the call bridge (CallBridge): resetting the tone play and the
 * video call, and the speaker during a video call. Reached as CallService is
 * (ToneService.Companion.getInstance()).
 */
public class ToneService {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private ToneService instance;

        public synchronized ToneService getInstance() {
            if (instance == null) {
                instance = new ToneService();
            }
            return instance;
        }
    }

    /** The tone pair the page played is done: the tone state and audio routing are reset. */
    public void resetTonePlay(JSONArray tonePair) {
        LogHelper.logFormatted("ToneService", "resetTonePlay " + tonePair);
        AlertPlayerFacade.InstanceHolder.getInstance().resetState();
    }

    /** The video call is over: the call screen's video state is cleared. */
    public void resetVideoCallInstance() {
        GlobalSettingsAgent.isVideoCallActive = false;
        CallStateManager.getInstance().setVideoWindowSet(false);
    }

    public void setToggleSpeakerState(JSONArray toggle) {
        boolean on = toggle.optBoolean(0);
        AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
    }

    // The video call requests of the page (VideoCallHandlerPlugin through CallBridge): args[0]
    // names the call by "callId" (as endCall does), the other keys are the request's values.

    private static JSONObject params(JSONArray args) {
        JSONObject params = args.optJSONObject(0);
        return params != null ? params : new JSONObject();
    }

    private static String callId(JSONObject params) {
        long callId = params.optLong("callId", VideoCallHandler.getInstance().getCallId());
        return Long.toString(callId);
    }

    /** The values of the call the page sets: "statsEnabled", "micMuted", "audioMode". */
    public void setVideoCallParams(JSONArray args) {
        JSONObject params = params(args);
        VideoCallHandler handler = VideoCallHandler.getInstance();
        if (params.has("statsEnabled")) {
            handler.setVideoStatsEnabled(params.optBoolean("statsEnabled"));
        }
        if (params.has("micMuted")) {
            handler.setVideoMicMuted(params.optBoolean("micMuted"));
        }
        if (params.has("audioMode")) {
            handler.setDualAudioModeForSameTalker(params.optInt("audioMode"));
        }
    }

    public void flipCamera(JSONArray args) {
        VideoCallHandler.getInstance().switchCamera((int) Long.parseLong(callId(params(args))));
    }

    /** Accepts the incoming call with the page's "answerMode" (0 when not given). */
    public void acceptVideoCall(JSONArray args) {
        JSONObject params = params(args);
        VideoCallHandler.getInstance().acceptVideoCall(callId(params), params.optInt("answerMode", 0));
    }

    public void declineVideoCall(JSONArray args) {
        VideoCallHandler.getInstance().declineVideoCall(callId(params(args)));
    }

    /** "show": the video screen comes up; otherwise the video views are reset. */
    public void setPlatformView(JSONArray args) {
        CallUiHandler callUiHandler = UiRegistry.Companion.getInstance().getCallUiHandler();
        if (callUiHandler == null) {
            return;
        }
        if (params(args).optBoolean("show")) {
            callUiHandler.showVideoScreen();
        } else {
            callUiHandler.resetVideoUi();
        }
    }

    public void requestMediaTransmission(JSONArray args) {
        VideoCallHandler.getInstance().requestStartMediaTransmission(callId(params(args)));
    }

    /** "streamMode" 0 starts the transmission, 1 ends it. */
    public void startStopStream(JSONArray args) {
        JSONObject params = params(args);
        VideoCallHandler.getInstance().toggleMediaStream(params.optInt("streamMode", -1), callId(params));
    }

    /** "muteMode" 0 mutes the video call's microphone, any other value unmutes it. */
    public void muteUnmuteMic(JSONArray args) {
        JSONObject params = params(args);
        VideoCallHandler.getInstance().muteUnMuteVideoMic(params.optInt("muteMode"), callId(params));
    }

    /** "pauseMode" 0 pauses the video call's speaker, any other value resumes it. */
    public void onOffSpeaker(JSONArray args) {
        JSONObject params = params(args);
        VideoCallHandler.getInstance().pauseSpeakerForVideo(params.optInt("pauseMode"), callId(params));
    }
}
