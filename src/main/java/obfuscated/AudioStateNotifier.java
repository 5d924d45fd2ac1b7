/*
 * Keeps device audio stream levels in line with calls, audio routing and the app's own volume
 * slider. The static originalVoiceStreamVolume holds a saved level: setStreamNativeVolumeLevel
 * captures it, and setStreamMute, resetVolumeLevel and restoreOriginalVolume write it back.
 * getStreamType picks the target stream, a Bluetooth one or the generic one, from route and
 * settings. Key and EEI events enter at handleVolumeKeyEvent, slider moves at handleSliderVolume
 * and ringer-mode changes at refresh; with FeatureFlags3 on, several paths end by pushing min, max
 * and current levels to the UI volume listener.
 */
package obfuscated;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.fenmezo.persondownloneworker.DownloadWorker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioStateNotifier
{
    /**
     * Static, so it is shared by every instance. It holds the last captured stream level, which
     * the mute, reset and restore paths write back. It stays 0 until setStreamNativeVolumeLevel
     * runs, and while it is 0 the non-voice unmute branch of setStreamMute writes no level.
     */
    public static int originalVoiceStreamVolume;
    /**
     * Filled lazily by getInstance, which never replaces it once set, so the Context of the first
     * call is the one kept.
     */
    public static AudioStateNotifier m_VolumeController;
    public Context context = null;
    /**
     * Null when the constructor gets a null Context. Every AudioManager call in this class then
     * raises NullPointerException; only evaluateEeiVolumeLevel and handleVolumeKeyEvent catch and
     * log it.
     */
    public AudioManager audioManager = null;
    /**
     * Tracks whether this class muted a non-voice-call stream with ADJUST_MUTE. setStreamMute
     * only sends ADJUST_MUTE or ADJUST_UNMUTE when the request differs from this value.
     */
    public boolean streamMuted = false;
    /**
     * Resolved at construction from the application context of APIAgent, not from the Context
     * passed in.
     */
    public PocCallAudioRouting routeConfig = PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getAppContext());

    public AudioStateNotifier(Context context)
    {
        this.context = context;

        if(context != null)
        {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

    }

    public static AudioStateNotifier getInstance(Context context)
    {
        // Later calls ignore their context argument and return the instance built on the first
        // call.
        if (m_VolumeController == null)
        {
            // Create objects if it is null
            m_VolumeController = new AudioStateNotifier(context);
        }

        return m_VolumeController;
    }

    public final int getVolumeLevel(int streamType)
    {
        // Volume mode 1 with a wired headset bypasses the snapshot and reads the stream's live
        // level instead.
        if(GlobalSettingsAgent.getInstance().getVolumeMode() == 1 && isWiredHeadsetConnected())
        {
            return AudioUtils.getStreamVolumeLevel(streamType);
        }

        // With native volume sync on, the snapshot is recaptured from the device first, so the
        // value returned is current. Otherwise the method returns whatever was last captured, or 0
        // if nothing was.
        if(AudioUtils.isNativeVolumeSyncEnabled())
            setStreamNativeVolumeLevel();

        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "getVolumeLevel." + originalVoiceStreamVolume);

        return originalVoiceStreamVolume;
    }

    public int getStreamType()
    {
        // The Bluetooth stream is chosen only when all three hold: the app speaker setting is off,
        // some Bluetooth path is up (SCO, A2DP or a connected Bluetooth audio device), and
        // Bluetooth control is enabled. If any one fails, the generic stream is used.
        int currentStreamType;

        // Here consider BT isBluetoothScoOn or isBluetoothA2dpOn
        if(!AudioRoutingManager.getInstance().isSpeakerEnabled()
                &&
                (
                        routeConfig.isBluetoothScoStateOn() || routeConfig.isBluetoothA2dpStateOn()
                                || APIAgent.getOrCreateInstance().isBluetoothAudioConnected())
                && SettingsManager.getInstance().isBluetoothControlEnabled() == true)
        {
            currentStreamType = AudioUtils.getBluetoothStreamType();

            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "getStreamType() isBluetoothScoOn or isBluetoothA2dpOn");
        }
        else
        {
            currentStreamType = AudioUtils.getAudioStreamType();
        }

        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "getStreamType() >> Stream Type = " + currentStreamType);
        return currentStreamType;
    }

    // Computes the volume level to set for an EEI volume up (1000) or down (1001) event.
    public int evaluateEeiVolumeLevel(int keyCode, int volBarCount)
    {
        // Stays 0 when keyCode is neither 1000 nor 1001, or when an exception is thrown before it
        // is assigned. That 0 is then returned as the level.
        int selectedStreamVolume = 0;

        try
        {
            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "Inside evaluateEeiVolumeLevel()");
            int maxStreamVolume = audioManager.getStreamMaxVolume(getStreamType()); //get max volume

            int currentStreamVolume = audioManager.getStreamVolume(getStreamType());//get current volume

            if (keyCode == 1000) {

                // A bar count of 0 or 1 is treated as a one-step move from the current level: with
                // current 7, up gives 8. Larger counts are taken as the absolute target, capped at
                // the stream maximum: with max 15, a count of 20 gives 15 and a count of 5 gives
                // 5.
                if (volBarCount == 0 || volBarCount == 1) {
                    selectedStreamVolume = currentStreamVolume + 1;
                } else if (volBarCount >= maxStreamVolume) {
                    selectedStreamVolume = maxStreamVolume;
                } else {
                    selectedStreamVolume = volBarCount;
                }
            } else if (keyCode == 1001) {
                // Down follows the same shape. With current 7, a count of 1 gives 6; with current
                // 0 it gives -1, which is returned as is. Counts of 2 or more give the same target
                // as for an up event, so a count of 20 with max 15 still gives 15.
                if (volBarCount == 0 || volBarCount == 1) {
                    selectedStreamVolume = currentStreamVolume - 1;
                } else if (volBarCount >= maxStreamVolume) {
                    selectedStreamVolume = maxStreamVolume;
                } else {
                    selectedStreamVolume = volBarCount;
                }
            }
        }
        catch (Exception e)
        {
            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "Exception from evaluateEeiVolumeLevel(): "+ e.getMessage());
            e.printStackTrace();
        }

        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "evaluateEeiVolumeLevel() EEI volume level to be set:" + selectedStreamVolume);
        return selectedStreamVolume;
    }

    /** setStream mute for the App, based on mute Value value **/
    public final void setStreamMute(int streamType,
                                boolean mute) {
        // STREAM_VOICE_CALL is driven by absolute levels: 0 to mute, a saved or slider level to
        // unmute. Every other stream uses the ADJUST_MUTE/ADJUST_UNMUTE toggle tracked by
        // streamMuted.
        if (streamType == AudioManager.STREAM_VOICE_CALL) {
            if (!mute)//Set voice stream to originalVoiceStreamVolume
            {
                // With FeatureFlags3, unmuting the voice stream always writes the app slider
                // level, whether or not a call is active, and then refreshes the UI slider.
                if(FeatureFlags3.enabled)
                {
                    audioManager.setStreamVolume(streamType,
                            AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager),
                            0);
                    updateSliderValue();
                }
                else
                {
                    // When native sync is on, the getVolumeLevel call inside this log line can
                    // recapture originalVoiceStreamVolume, so the write below may use the
                    // just-captured level. Removing the log would change that.
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamMute() >> Set Voice stream volume level to original level = "+ getVolumeLevel(streamType)) ;
                    // During an active or initiating call the app slider level is used; outside
                    // calls the saved snapshot is restored.
                    if(CallManager.getInstance().isActiveCall() || CallStateManager.getInstance().isCallInitiating())
                    {
                    audioManager.setStreamVolume(streamType,
                            AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager),
                            0);
                    }
                    else
                    {
                        audioManager.setStreamVolume(streamType,
                                originalVoiceStreamVolume,
                                0);
                    }
                }
            }
            else //Set voice stream to Minimum possible volume(almost mute)
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamMute() >> Set Voice stream volume level to Minimum possible");
                // The speaker is switched off before the level is zeroed. The second check runs
                // after disableSpeakerPhone and records the speaker as off in AudioRoutingManager
                // only when routing then reports it off.
                if(routeConfig.isSpeakerPhoneStateOn()) {
                    routeConfig.disableSpeakerPhone(true);
                }

                if (!routeConfig.isSpeakerPhoneStateOn()) {
                    AudioRoutingManager.getInstance().setSpeakerState(false);
                }

                // Muting the voice stream writes level 0 and leaves streamMuted untouched, so the
                // unmute step in handleVolumeKeyEvent does not undo it.
                audioManager.setStreamVolume(streamType,
                        0,
                        0);
                if(FeatureFlags3.enabled)
                {
                    updateSliderValue();
                }
            }
        }
        else
        {
            // Toggles only on a real state change. A repeated mute request does nothing, and a
            // repeated unmute request falls to the level restore below. streamMuted is updated
            // even when adjustStreamVolume throws, because the exception is only logged.
            if ((streamMuted ^ mute))//(streamMuted != mute) this is same as this.
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamMute() >> setStreamMute set to " + mute);
                try
                {
                    if(mute)
                        audioManager.adjustStreamVolume(streamType,
                                AudioManager.ADJUST_MUTE,
                                0);
                    else
                        audioManager.adjustStreamVolume(streamType,
                                AudioManager.ADJUST_UNMUTE,
                                0);
                }
                catch (Exception e)
                {
                    LogHelper.logError("com.fenmezo.audio.VolumeController", "setStreamMute() " + e.getMessage());
                }
                streamMuted = mute;
                if(FeatureFlags3.enabled)
                {
                    updateSliderValue();
                }
            }
            else if (!mute && originalVoiceStreamVolume != 0)
            {
                // Unlike the voice-call branch, FeatureFlags3 here still distinguishes calls: the
                // slider level during a call, the snapshot otherwise, then a UI refresh.
                if(FeatureFlags3.enabled)
                {
                    if(CallManager.getInstance().isActiveCall() || CallStateManager.getInstance().isCallInitiating())
                    {
                        audioManager.setStreamVolume(streamType,
                                AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager),
                                0);
                    }
                    else
                    {
                        audioManager.setStreamVolume(streamType,
                                originalVoiceStreamVolume,
                                0);
                    }
                    updateSliderValue();
                }
                else
                {
                    // As in the voice branch, getVolumeLevel in this log can recapture the
                    // snapshot before it is written.
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "MUSIC setStreamMute() >> Set Voice stream volume level to original level = "
                            + getVolumeLevel(streamType)) ;
                    if(CallManager.getInstance().isActiveCall() || CallStateManager.getInstance().isCallInitiating())
                    {
                        audioManager.setStreamVolume(streamType,
                                AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager),
                                0);
                    }
                    else
                    {
                        audioManager.setStreamVolume(streamType,
                                originalVoiceStreamVolume,
                                0);
                    }
                }
            }
        }
    }

    /**
     * Handles and forwards volume key event for Native audio stream.
     */
    public void handleVolumeKeyEvent (int aUpDownEvent, boolean isSet, int aEEIValue)
    {
        try
        {
            int changedVolume = 0;

            // isSet marks an EEI event that carries a target level in aEEIValue. It is acted on
            // only while a POC call or session is active or initiating, text-to-speech is speaking
            // or media is playing; otherwise it is dropped. Events with isSet false skip this
            // gate.
            if(isSet)
            {
                if (CallStateManager.getInstance().isPocCallActive() || CallStateManager.getInstance().isCallInitiating() ||
                        GlobalSettingsAgent.isPocSessionActive() || GlobalSettingsAgent.textToSpeech.isSpeaking() ||
                        GlobalSettingsAgent.mediaPlaying)
                {

                    APIAgent.getOrCreateInstance().resetCallStateMedia();
                    if (GlobalSettingsAgent.mediaPlaying)
                    {
                        APIAgent.getOrCreateInstance().stopMediaPlayback();
                    }

                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "---------Volume increased/Decreasing----aUpDownEveny: " + aUpDownEvent + "volumeLevel: " + aEEIValue);
                    // changedVolume stays 0 when isSet is false, and it is only read when isSet is
                    // true.
                    changedVolume = evaluateEeiVolumeLevel(aUpDownEvent, aEEIValue);
                }
                else
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController","---------ignore Volume event from EEI");
                    return;
                }
            }

            // A prior mute is undone on STREAM_MUSIC, whatever getStreamType returns, before the
            // level is adjusted.
            if(streamMuted)
            {
                /* POC call mute */
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> Setting POC call to unmute");
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_UNMUTE,
                        0);
                streamMuted = false;
            }

            // AudioManager.FLAG_SHOW_UI makes the system volume panel appear. With
            // FeatureFlags3 it is suppressed, and the app's own slider is updated at the end
            // instead.
            int flags = AudioManager.FLAG_SHOW_UI;

            if(FeatureFlags3.enabled)
            {
                flags = 0;
            }

            // 1000 raises and 1001 lowers. Any other value changes no level but still pushes the
            // current levels to the UI below.
            if (aUpDownEvent == 1000) {
                // Volume mode 1 with a wired headset keeps the level: ADJUST_SAME changes nothing,
                // but the system panel still shows unless FeatureFlags3 cleared the flags.
                if(GlobalSettingsAgent.getInstance().getVolumeMode()
                        == 1 && isWiredHeadsetConnected())
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> Retaining  same volume level");
                    audioManager.adjustStreamVolume(getStreamType(),
                            AudioManager.ADJUST_SAME, flags);
                }
                else
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> Increasing volume level");
                    // The one-step raise is then overwritten. With isSet, the EEI target from
                    // evaluateEeiVolumeLevel is written; otherwise the level just reached is read
                    // back and written again with no UI flag.
                    audioManager.adjustStreamVolume(getStreamType(),
                            AudioManager.ADJUST_RAISE, flags);

                    if(isSet)
                        audioManager.setStreamVolume(getStreamType(), changedVolume, 0);
                    else
                        audioManager.setStreamVolume(getStreamType(), audioManager.getStreamVolume(getStreamType()), 0);

                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> volume level " + (audioManager.getStreamVolume(getStreamType())));
                    // In the up branch the app slider is updated only on this path, not on the
                    // ADJUST_SAME path.
                    AudioRoutingManager.getInstance().updateAppSliderVolumeLevel(audioManager.getStreamVolume(getStreamType()));
                }

                // While text-to-speech plays, a further raise goes to STREAM_MUSIC, or to
                // STREAM_VOICE_CALL on a Bluetooth route. It always uses FLAG_SHOW_UI, whatever
                // FeatureFlags3 says.
                if (GlobalSettingsAgent.textToSpeech.isSpeaking())
                    if(!routeConfig.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT))
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    else
                        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
            else if (aUpDownEvent == 1001) {
                if(GlobalSettingsAgent.getInstance().getVolumeMode()
                        == 1 && isWiredHeadsetConnected())
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> Retaining  same volume level");
                    audioManager.adjustStreamVolume(getStreamType(),
                            AudioManager.ADJUST_SAME, flags);
                }
                else
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> Decreasing volume level");
                    audioManager.adjustStreamVolume(getStreamType(),
                            AudioManager.ADJUST_LOWER, flags);

                    if(isSet)
                        audioManager.setStreamVolume(getStreamType(), changedVolume, 0);
                    else
                        audioManager.setStreamVolume(getStreamType(), audioManager.getStreamVolume(getStreamType()), 0);

                    // On models whose name contains RG310, reaching level 0 on the app speaker
                    // route turns the speaker off and then on again. This runs only in the
                    // lowering path.
                    if (AudioUtils.getDeviceModel().contains("RG310")
                            && AudioRoutingManager.getInstance().isSpeakerEnabled()
                            && audioManager.getStreamVolume(getStreamType()) == 0)
                    {
                        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "mOriginalVoiceStreamVolume is 0");
                        routeConfig.disableSpeakerPhone(false);
                        routeConfig.enableSpeakerPhone();
                    }
                }


                // Unlike the up branch, the down branch updates the app slider on the ADJUST_SAME
                // path too.
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "handleVolumeKeyEvent() >> volume level " + (audioManager.getStreamVolume(getStreamType())));
                AudioRoutingManager.getInstance().updateAppSliderVolumeLevel(audioManager.getStreamVolume(getStreamType()));


                if (GlobalSettingsAgent.textToSpeech.isSpeaking())
                {
                    if(!routeConfig.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT))
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    else
                        audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            }

            try
            {
                // Both directions end by sending a one-element array with min 0, the max for the
                // current stream type and the app slider level. A missing listener throws here and
                // is caught by this inner block, so the level changes above still stand.
                JSONArray audSetListJsonArray = new JSONArray();
                JSONObject volElement = new JSONObject();
                volElement.put("minVolume", 0);
                volElement.put("maxVolume", audioManager.getStreamMaxVolume(AudioStateNotifier.getInstance(context).getStreamType()));
                volElement.put("currentVolume", AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager));
                audSetListJsonArray.put(volElement);
                UIController.getInstance().getVolumeListener().updateVolumeInfo(audSetListJsonArray);
            }
            catch (Exception e)
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "Exception in updateVolumeChangeToUI()...");
                e.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            // Only the message is logged; level changes made before the exception are not rolled
            // back.
            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "Exception in handleVolumeKeyEvent()..."+ex.getMessage());
        }
    }

    public void handleSliderVolume(int sliderVolume)
    {
        LogHelper.logInfo("com.fenmezo.audio.VolumeController","handleSliderVolume() >> volume level " + sliderVolume);
        LogHelper.logInfo("com.fenmezo.audio.VolumeController","getAppSliderVolumeLevel() >> " + (AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager)));
        // The slider value is always recorded in AudioRoutingManager first; everything after it
        // runs only with FeatureFlags3.
        AudioRoutingManager.getInstance().updateAppSliderVolumeLevel(sliderVolume);
        if(FeatureFlags3.enabled)
        {
            LogHelper.logInfo("com.fenmezo.audio.VolumeController","Slider Volume " + sliderVolume);
            // Unlike getStreamType, only the SCO and A2DP routing states count in the Bluetooth
            // test below.
            int currentStreamType;

            // Here consider BT isBluetoothScoOn or isBluetoothA2dpOn
            if(!AudioRoutingManager.getInstance().isSpeakerEnabled()
                    && (routeConfig.isBluetoothScoStateOn() || routeConfig.isBluetoothA2dpStateOn())
                    && SettingsManager.getInstance().isBluetoothControlEnabled() == true)
            {
                // Models whose name contains E6820 use the generic audio stream; all others write
                // to stream 6.
                if (android.os.Build.MODEL.contains("E6820"))
                {
                    currentStreamType = AudioUtils.getAudioStreamType();
                }
                else
                {
                    currentStreamType = 6;
                }

                // Both branches write the slider level, and only during an active or initiating
                // call; the first also clears sliderVolumePending. Outside calls nothing is
                // written on a Bluetooth route, yet the method still returns here.
                if(GlobalSettingsAgent.sliderVolumePending && (CallManager.getInstance().isActiveCall() || CallStateManager.getInstance().isCallInitiating()))
                {
                    audioManager.setStreamVolume(currentStreamType, AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager), 0);
                    GlobalSettingsAgent.sliderVolumePending = false;
                }
                else if(CallManager.getInstance().isActiveCall() || CallStateManager.getInstance().isCallInitiating())
                {
                    audioManager.setStreamVolume(currentStreamType, AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager), 0);
                }

                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "getStreamType() isBluetoothScoOn or isBluetoothA2dpOn");
                return;
            }

            // Off Bluetooth, with no call and no call alert, the method returns early and
            // sliderVolumePending keeps its value.
            if (!CallManager.getInstance().isActiveCall() && !CallStateManager.getInstance().isCallInitiating())
            {
                if (!GlobalSettingsAgent.callAlertActive)
                    return;
            }
            if(AudioUtils.isR5Device())
            {
                // The floor is an integer percentage. With max 15 it is 15*20/100 = 3, so a slider
                // value of 2 writes 3 and a value of 10 writes the stored slider level. With max 7
                // the floor is 140/100 = 1.
                int minimumVolume = (audioManager.getStreamMaxVolume(getStreamType()) *(20)) / 100 ;
                LogHelper.logInfo("com.fenmezo.audio.VolumeController","MODEL_HANDSFREE_R5 PTT currentvolume "+sliderVolume + " ACME R5device minimumVolume " + minimumVolume );
                if (sliderVolume <= minimumVolume)
                {
                    audioManager.setStreamVolume(getStreamType(), minimumVolume, 0);
                }
                else
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController","MODEL_HANDSFREE_R5 else " );
                    audioManager.setStreamVolume(getStreamType(), AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager), 0);
                }
            }
            else
            {

                audioManager.setStreamVolume(getStreamType(), AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager), 0);

            }
            // Cleared after any non-Bluetooth write, including the R5 floor case.
            GlobalSettingsAgent.sliderVolumePending = false;
        }
    }

    /**
     * True only when the device reports a connected Bluetooth headset and the app's Bluetooth
     * headset setting is on.
     */
    public final boolean isBluetoothHeadsetConnected(){
        return DroidApiManager.getInstance().getBluetoothHeadsetState()
                .equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                && GlobalSettingsAgent.getInstance().isBluetoothHeadsetEnabled();
    }
    public final boolean isWiredHeadsetConnected()
    {
        return DroidApiManager.getInstance().getWiredHeadsetState()
                .equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED);
    }

    public void updateVolumeToUI()
    {
        if(FeatureFlags3.enabled)
        {
            try
            {
                JSONArray audSetListJsonArray = new JSONArray();
                JSONObject volElement = new JSONObject();

                // The device speaker is first brought in line with the app preference during a POC
                // call, before any level is read.
                updateSpeakerStatus();

                // If the minimum volume level is 0 and the stream sits at 0, the stored slider
                // level is reapplied before the levels are read for the UI.
                if (AudioUtils.getMinimumVolumeLevel() == 0
                        && audioManager.getStreamVolume(getStreamType()) == 0)
                {
                    handleSliderVolume(AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager));
                }
                volElement.put("minVolume", 0);
                volElement.put("maxVolume", audioManager.getStreamMaxVolume(getStreamType()));
                volElement.put("currentVolume", AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager));
                audSetListJsonArray.put(volElement);

                // With a listener, the levels are pushed and the slider level is then reapplied
                // through handleSliderVolume; without one, nothing is sent. Only JSONException is
                // caught here; updateSliderValue catches everything else.
                if(( UIController.getInstance().getVolumeListener() != null ) )
                {
                    UIController.getInstance().getVolumeListener().updateVolumeInfo(audSetListJsonArray);
                    handleSliderVolume(AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager));
                }

            } catch (JSONException e) {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController","Exception in nativeVolumeleveltoUI "+ e.toString() );
            }

        }
    }

    public void resetVolumeLevel()
    {
        if(FeatureFlags3.enabled)
        {
            // Marks a reset in GlobalSettingsAgent; this method never clears it.
            GlobalSettingsAgent.volumeReset = true;
            LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > " +AudioRoutingManager.getInstance().getSpeakerStatePref());
            // On a Bluetooth route the thread first sleeps 200 ms. Together with the two sleeps
            // below, this method can block its caller for about 600 ms. An interrupt is only
            // logged, and the next step goes ahead.
            if(routeConfig.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT))
            {
                /* Wait for 200 msec to set volume stream for Bluetooth*/
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // The speaker is forced on only when none of these is under way: in-call audio, a call
            // alert, a GSM call, text-to-speech, a pending call or an active pre-alarm worker. The
            // snapshot is then written to the speaker route's stream.
            if (!APIAgent.getOrCreateInstance().audioInCallSet && !GlobalSettingsAgent.callAlertActive && !CallStateManager.getInstance().isGsmCallActive() && !GlobalSettingsAgent.textToSpeech.isSpeaking() && !CallStateManager.getInstance().isCallPending()
                    &&
                    !DownloadWorker.PreAlarmWorkerHolder.getInstance().isActive())
            {
                routeConfig.enableSpeakerPhone();
            }
            else
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController","Not doing speaker setting ON as setAudioInCall called");
            }

            /*  Wait for 200 msec to set volume stream for loudspeaker */
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > speaker " +AudioRoutingManager.getInstance().getSpeakerStatePref());
            LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > speaker " +routeConfig.isSpeakerPhoneStateOn());
            LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > mOriginalVoiceStreamVolume " +originalVoiceStreamVolume);
            // getStreamType is evaluated after the routing change, so the snapshot lands on
            // whichever stream the current route selects.
            audioManager.setStreamVolume(getStreamType(),
                    originalVoiceStreamVolume, 0);

            /*  Wait for 200 msec to set volume stream for loudspeaker */
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The same conditions are checked again after the wait. If they still hold, the
            // speaker is turned off and the snapshot written a second time, so both the speaker
            // and earpiece routes end at the saved level.
            if (!APIAgent.getOrCreateInstance().audioInCallSet && !GlobalSettingsAgent.callAlertActive && !CallStateManager.getInstance().isGsmCallActive() && !GlobalSettingsAgent.textToSpeech.isSpeaking() && !CallStateManager.getInstance().isCallPending()
                    &&
                    !DownloadWorker.PreAlarmWorkerHolder.getInstance().isActive())
            {
                routeConfig.disableSpeakerPhone(true);

                LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > earpeice " +AudioRoutingManager.getInstance().getSpeakerStatePref());
                LogHelper.logInfo("resetVolumeLevel","resetVolumeLevel > earpeice (speaker ):" +routeConfig.isSpeakerPhoneStateOn());
                audioManager.setStreamVolume(getStreamType(),
                        originalVoiceStreamVolume, 0);
            }
            else
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController","Not doing speaker setting OFF as setAudioInCall called");
            }
        }

        else{
            // Without FeatureFlags3, a reset is just an unmute of the generic stream through
            // setStreamMute.
            setStreamMute(AudioUtils.getAudioStreamType(),
                    false);
        }
    }

    /**
     * Routing is changed before getStreamType picks the stream the original level is written to.
     */
    public void restoreOriginalVolume()
    {
        routeConfig.disableSpeakerPhone(false);

        audioManager.setStreamVolume(getStreamType(),
                originalVoiceStreamVolume, 0);
    }

    /**
     * On a Bluetooth route the level is snapshotted from getStreamType, which may be the
     * Bluetooth stream; otherwise from the generic audio stream.
     */
    public void setStreamNativeVolumeLevel()
    {
        // Routing is looked up through this instance's Context rather than through routeConfig.
        if(PocCallAudioRouting.getInstance(context).getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT))
        {
            originalVoiceStreamVolume = audioManager.getStreamVolume(
                    getStreamType());
            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamNativeVolumelevel() >> DeviceSpecificConfiguration.getAudioStreamType() " + getStreamType());
        }
        else
        {
            originalVoiceStreamVolume = audioManager.getStreamVolume(AudioUtils.getAudioStreamType());
            LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamNativeVolumelevel() >> DeviceSpecificConfiguration.getAudioStreamType() " + AudioUtils.getAudioStreamType());
        }
        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "setStreamNativeVolumelevel() >> Audio stream volume set to " + originalVoiceStreamVolume);
    }

    public void updateInCallVolume()
    {
        // An ambient call skips the ringer-mode refresh entirely.
        if(CallManager.getInstance().isAmbientCallActive())
        {
            LogHelper.logInfo("com.fenmezo.audio.VolumeController",
                    "updateInCallVolume() >> Ignoring! as there's Ambient Call Active...");
            return;
        }

        refresh();
    }

    public final void updateSliderValue() {

        // Any exception from the UI update is swallowed here, so callers such as setStreamMute
        // carry on.
        try
        {
            updateVolumeToUI();
        }
        catch (Exception e)
        {
            LogHelper.logInfo("com.fenmezo.audio.VolumeController","updateSliderValue() Exception...");
            e.printStackTrace();
        }
    }

    public final void updateSpeakerStatus()
    {
        // Acts only during a POC call that is active or initiating, and only when a connected
        // Bluetooth headset is not the preferred output.
        if((!AudioUtils.isBluetoothHeadsetPreferred()
                || DroidApiManager.getInstance().getBluetoothHeadsetState() != BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                && (CallStateManager.getInstance().isPocCallActive() || CallStateManager.getInstance().isCallInitiating()))
        {
            // With the app preference off, the device speaker is turned off if it is on, unless
            // the pre-alarm worker is active. With the preference on, it is turned on if it is off
            // and no GSM call is running.
            if(!AudioRoutingManager.getInstance().isSpeakerEnabled())
            {
                if(routeConfig.isSpeakerPhoneStateOn() && !DownloadWorker.PreAlarmWorkerHolder.getInstance().isActive())
                {
                    LogHelper.logInfo("com.fenmezo.audio.VolumeController", "updateSpeakerStatus turn off speaker on checking device speaker state.");
                    routeConfig.disableSpeakerPhone(true);
                    return;
                }
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "updateSpeakerStatus Not required.");
                return;
            }

            LogHelper.logInfo("com.fenmezo.audio.VolumeController", " speaker status in call ready screen " + routeConfig.isSpeakerPhoneStateOn());
            if(!routeConfig.isSpeakerPhoneStateOn() && !CallStateManager.getInstance().isGsmCallActive())
            {
                LogHelper.logInfo("com.fenmezo.audio.VolumeController", "--------updateSpeakerStatus Not in GSM call so updating --------");
                routeConfig.enableSpeakerPhone();
            }
        }
    }

    public void updateStreamNativeVolumeLevel() {

        // The speaker is turned back on before the slider level is applied, so handleSliderVolume
        // picks its stream on the speaker route.
        if(AudioRoutingManager.getInstance().isSpeakerEnabled())
        {
            PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getAppContext()).enableSpeakerPhone();
            LogHelper.logInfo("updateStreamNativeVolumelevel", "set speaker on");
        }
        handleSliderVolume(AudioRoutingManager.getInstance().getAppSliderVolumeLevel(audioManager));

    }


    /**
     * Update POC call mute or unmute based on Ringer Mode state.
     */
    public void refresh()
    {
        LogHelper.logInfo("com.fenmezo.audio.VolumeController", "updateVolumeStream()");

        int ringerMode = audioManager.getRingerMode();

        // The generic stream is used whatever the route. When it is STREAM_VOICE_CALL, muting
        // writes level 0 rather than using ADJUST_MUTE.
        int streamType = AudioUtils.getAudioStreamType();

        switch(ringerMode)
        {
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
            case 3: // handled like silent and vibrate
            {
                // In silent or vibrate mode the stream stays audible when the mic check status is
                // 1 or 2, a wired or Bluetooth headset is connected, or mute-in-silent is
                // disabled. It is muted only for status 0; any other status unmutes.
                if(GlobalSettingsAgent.getInstance().getMicCheckStatus() == 2
                        || GlobalSettingsAgent.getInstance().getMicCheckStatus() == 1
                        || isWiredHeadsetConnected()
                        || !AudioUtils.isMuteInSilentModeEnabled() ||
                        isBluetoothHeadsetConnected())
                {
                    setStreamMute(streamType,
                            false);
                }
                else if(GlobalSettingsAgent.getInstance().getMicCheckStatus() == 0)
                {
                    setStreamMute(streamType,
                            true); //forcefully muting the device
                }
                else
                {
                    setStreamMute(streamType,
                            false);
                }
                break;
            }
            // Normal ringer mode always unmutes; ringer modes not listed change nothing.
            case AudioManager.RINGER_MODE_NORMAL:
            {
                setStreamMute(streamType,
                        false);
                break;
            }
        }
    }

}
