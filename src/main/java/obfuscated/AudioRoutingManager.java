/*
 * Keeps the app's speaker-or-earpiece choice, its volume levels and a Bluetooth audio state, using
 * shared preferences for everything except the Bluetooth state. It then works out a default
 * speaker state and a route number whenever routing, headset or Bluetooth conditions change. The
 * route, Bluetooth-setting and reset handlers all lead into resetSpeakerPref, which picks the
 * speaker state by priority and passes the route to the device info. "speakerstate" is mirrored
 * into "extraspeakerstate", which resetSpeakerPref can fall back to. Slider volumes are stored
 * under a speaker key or an earpiece key, picked by the current speaker preference.
 */
package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;

public class AudioRoutingManager {

    /**
     * Used only as the log tag.
     */
    private static final String AUDIO_MANAGER_TAG = "com.fenmezo.audio.AudioChannelModeController";

    /**
     * Filled lazily by getInstance; several methods read it, so get the object through getInstance
     * before calling them.
     */
    public static Context context;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AudioRoutingManager instance;
    /**
     * Starts disconnected and changes only through setBTAudioConnectionState.
     */
    public BtAudioState btAudioState = BtAudioState.ENUM_BT_AUDIO_DISCONNECTED;

    /**
     * Returns the shared instance and, on every call, fills the static context if it is still
     * null.
     */
    public static AudioRoutingManager getInstance() {
        if (instance == null){
            instance = new AudioRoutingManager();
        }
        if(context == null){
            context = DroidApiManager.getContext();
        }
        return instance;
    }

    /**
     * Returns the level the slider should show, starting from the current volume of the notifier's
     * stream. A model whose name contains the checked string always gets that stream volume.
     * Otherwise, with slider support, the saved level for the current output is returned, falling
     * back to the stream volume when nothing is saved. For example, speaker on, no
     * "app_speaker_volume" saved and a stream volume of 5 gives 5. Without slider support the
     * stream volume is returned.
     */
    public int getAppSliderVolumeLevel(AudioManager audioManager) {

        int deviceVolumeLevel = audioManager.getStreamVolume(AudioStateNotifier.getInstance(context).getStreamType());
        if(DeviceSpecificConfiguration.getDeviceModel().contains("EVOLVE")) {
            LogHelper.d(AUDIO_MANAGER_TAG, "getAppSliderVolumeLevel DEVICE_MODEL_VAIL_EVOLVE return : " + deviceVolumeLevel);
            return deviceVolumeLevel;
        }
        int regularAppVolumeLevel=0;
        if(FeatureFlags.sliderSupported) {
            //get the app's saved slider level for the current output
            if(isSpeakerEnabled()){
                regularAppVolumeLevel = SettingsManager.preferences.getInt("app_speaker_volume", audioManager.getStreamVolume(AudioStateNotifier.getInstance(context).getStreamType()));
                LogHelper.d(AUDIO_MANAGER_TAG, "getAppSliderVolumeLevel speakers : " + regularAppVolumeLevel);
            }else{
                regularAppVolumeLevel = SettingsManager.preferences.getInt("app_earpeice_volume", audioManager.getStreamVolume(AudioStateNotifier.getInstance(context).getStreamType()));
                LogHelper.d(AUDIO_MANAGER_TAG, "getAppSliderVolumeLevel earpeice : " + regularAppVolumeLevel);
            }
        }else{
            regularAppVolumeLevel = deviceVolumeLevel;
        }
        return regularAppVolumeLevel;
    }

    public BtAudioState getBtAudioState(){
        LogHelper.d(AUDIO_MANAGER_TAG,"getBTAudioConnectionState is:=== "+btAudioState);
        return btAudioState;
    }

    /**
     * Routes -1 and 2 skip the first branch. When the global speaker setting is on and the route
     * is any other value, the preference is reset. Otherwise a reset happens only when the
     * Bluetooth headset reports disconnected.
     */
    public void onAudioRouteChanged(int audioRoute) {
        if (GlobalSettingsAgent.getInstance().isSpeakerEnabled() && audioRoute != -1 && audioRoute != 2) {
            if (Build.MODEL.contains("MSLB-MKZ") &&
                    !(DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED))) {
                // Written before the reset because resetSpeakerPref can fall back to the
                // extra-speaker preference.
                setExtraSpeakerStatePref(true);
            }
            // Runs for both models, after the optional extra-speaker write.
            resetSpeakerPref();
        }
        else if(DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED))
        {
            resetSpeakerPref();
        }
    }

    /**
     * Stores the value only; nothing else is notified.
     */
    public void setBTAudioConnectionState(BtAudioState connectionStatus){
        LogHelper.d(AUDIO_MANAGER_TAG,"setBTAudioConnectionState entry:=== "+connectionStatus );
        btAudioState = connectionStatus;
    }

    /**
     * Goes through setSpeakerState, so both the speaker preference and its extra-speaker mirror
     * are updated.
     */
    public void onSpeakerSettingChanged(boolean enabled) {

        LogHelper.d(AUDIO_MANAGER_TAG,"onSpeakerSettingChanged() >> Is enabled = " + enabled + "----");
        setSpeakerState(enabled);
    }

    /**
     * Returns 1 when the key is absent or the read throws.
     */
    public int getBackgroundVolumeLevel() {

        int currentBGVolumeLevel = 1;
        try {
            currentBGVolumeLevel = SettingsManager.preferences.getInt("bg_volume_level", 1);
            LogHelper.d(AUDIO_MANAGER_TAG,"getExtraSpeakerPref() >> extra getCurrentBGVolumeLevel : " + currentBGVolumeLevel);
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }

        return currentBGVolumeLevel;
    }

    /**
     * apply writes asynchronously, and any exception is only logged.
     */
    public void setBackgroundVolumeLevel(int currentBGVolumeLevel) {

        try {
            SharedPreferences.Editor editor = SettingsManager.preferences.edit();
            editor.putInt("bg_volume_level", currentBGVolumeLevel);
            editor.apply();
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }
    }

    /**
     * commit writes synchronously and reports success; a failure is only logged, and the caller is
     * not told.
     */
    public final void setExtraSpeakerStatePref(boolean extraSpeakerState) {

        try {
            SharedPreferences.Editor editor = SettingsManager.preferences.edit();
            editor.putBoolean("extraspeakerstate", extraSpeakerState);
            if (editor.commit()) {
                LogHelper.d(AUDIO_MANAGER_TAG,"setExtraSpeakerStatePref() >> Extra Speaker state :" + extraSpeakerState + " successfully added to Shared preference");
            } else {
                LogHelper.d(AUDIO_MANAGER_TAG,"setExtraSpeakerStatePref() >> Shared preference failed to add Extra Speaker state");
            }
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }
    }

    /**
     * Does nothing without slider support. When the notifier's stream is the voice-call stream, or
     * the model name matches, a level of 0 is saved as 1. For example, 0 on the voice-call stream
     * is stored as 1, while 0 on another stream and model is stored as 0.
     */
    public void updateAppSliderVolumeLevel(int actualVolumeLevel){
        try {
            if (FeatureFlags.sliderSupported) {
                LogHelper.d(AUDIO_MANAGER_TAG,"updateAppSliderVolumeLevel: actual volume level retrieved is => " + actualVolumeLevel);
                int modifiedVolumeLevel = actualVolumeLevel;
                if ((AudioStateNotifier.getInstance(context).getStreamType() == AudioManager.STREAM_VOICE_CALL ||
                        DeviceSpecificConfiguration.getDeviceModel().contains("R5")) && (actualVolumeLevel == 0)) {
                    //a zero level is stored as 1
                    modifiedVolumeLevel = 1;
                    LogHelper.d(AUDIO_MANAGER_TAG,"updateAppSliderVolumeLevel: modified volume level is=> " + modifiedVolumeLevel);
                }
                SharedPreferences.Editor editor = SettingsManager.preferences.edit();
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The output key follows the speaker preference at the moment of the call, so
                // change that preference first if the level belongs to the new output.
                if(isSpeakerEnabled()) {
                    editor.putInt("app_speaker_volume", modifiedVolumeLevel);
                    editor.apply();
                } else {
                    editor.putInt("app_earpeice_volume", modifiedVolumeLevel);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }
    }

    /**
     * Writes only when the value differs from the stored one. The speaker icon is updated only
     * after a successful commit, but the slider UI is refreshed even if the commit failed.
     */
    public void setSpeakerSettingPref(boolean speakerState) {
        try {
            if (getSpeakerStatePref() != speakerState) {
                SharedPreferences.Editor editor = SettingsManager.preferences.edit();
                editor.putBoolean("speakerstate", speakerState);
                if (editor.commit()) {
                    LogHelper.d(AUDIO_MANAGER_TAG,"setSpeakerSettingPref() >> Speaker state " + speakerState + " successfully added to Shared preference");
                    updateSpeakerOptionIcon(speakerState);
                } else {
                    LogHelper.d(AUDIO_MANAGER_TAG,"setSpeakerSettingPref() >> Shared preference failed to add Speaker state");
                }
                //If slider is supported, update slider widget also
                if(FeatureFlags.sliderSupported) {
                    AudioStateNotifier.getInstance(context).updateVolumeToUI();
                }
            }
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }
    }

    /**
     * Defaults to true when the key is absent or the read throws.
     */
    public boolean getExtraSpeakerPref() {
        boolean extraSpeakerState = true;
        try {
            extraSpeakerState = SettingsManager.preferences.getBoolean("extraspeakerstate", true);
            LogHelper.d(AUDIO_MANAGER_TAG,"getExtraSpeakerPref() >> extra speakerstate : " + extraSpeakerState);
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG,e);
        }
        return extraSpeakerState;
    }

    /**
     * XOR is true only when the stored value differs from the requested one. The extra-speaker
     * mirror is left unchanged while shouldPocCallVolumeMute is true. setSpeakerSettingPref
     * repeats the difference check, so the check here only decides which path is logged.
     */
    public final synchronized void setSpeakerState(boolean speakerState) {

        if(!GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute()) {
            if (getExtraSpeakerPref() ^ speakerState) {
                setExtraSpeakerStatePref(speakerState);
            } else {
                LogHelper.d(AUDIO_MANAGER_TAG,"setSpeakerState() >> ExtraSpeakerStatePref is already set to "+ speakerState);
            }
        }
        if (getSpeakerStatePref() ^ speakerState) {
            setSpeakerSettingPref(speakerState);
        } else {
            LogHelper.d(AUDIO_MANAGER_TAG,"setSpeakerState() >> No change in speaker state; Not updating UI; speakerState = " + speakerState);
        }
    }

    /**
     * Returns 3 when no level has been saved.
     */
    public int getDeviceVolumeLevel() {
        return SettingsManager.preferences.getInt("device_volume_level", 3);
    }

    /**
     * Any exception from the device-info lookup or the icon update, including a null device info,
     * is caught and logged instead of propagated.
     */
    public final synchronized void updateSpeakerOptionIcon(boolean speakerState) {

        LogHelper.d(AUDIO_MANAGER_TAG,"updateSpeakerOptionIcon() >> speakerState = " + speakerState);
        try {
            AudioController.getInstance().getDeviceInfo().updateSpeakerIcon(speakerState);
        }catch(Exception e){
            LogHelper.d(AUDIO_MANAGER_TAG,"Error:" + e.getMessage());
        }
    }

    /**
     * The local true is returned only if the read throws; an absent key yields
     * DefaultSettings.DEFAULT_SPEAKER_STATE.
     */
    public boolean getSpeakerStatePref() {

        boolean speakerState = true;
        try {
            speakerState = SettingsManager.preferences.getBoolean("speakerstate", DefaultSettings.DEFAULT_SPEAKER_STATE);
            LogHelper.d(AUDIO_MANAGER_TAG, "get speaker state " + speakerState);
        } catch (Exception e) {
            LogHelper.e(AUDIO_MANAGER_TAG, e);
        }

        return speakerState;
    }

    public boolean isSpeakerEnabled(){
        return (getSpeakerStatePref());
    }

    /**
     * Resets only while the Bluetooth headset reports connected.
     */
    public void onBtSettingChanged(){
        LogHelper.d(AUDIO_MANAGER_TAG,"onBtSettingChanged()");
        if (DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED))
            resetSpeakerPref();
    }

    public void onAudioRouteReset() {
        resetSpeakerPref();
    }

    public void onHeadsetReset() {
        resetSpeakerPref();
    }


    /**
     * The first matching branch decides the speaker state. In order: Bluetooth with audio, USB
     * headset, wired headset, the mute flag with mode 1 and earpiece support, the mute flag with
     * mode 0, no earpiece support, and finally the extra-speaker fallback. The three headset
     * branches turn the speaker off and set route 2 (Bluetooth) or route 1 (USB or wired). For
     * example, USB connected with no Bluetooth gives speaker off and route 1.
     */
    public synchronized void resetSpeakerPref(){
        boolean defaultSpeakerState;
        int audioRoute = 0;

        LogHelper.d(AUDIO_MANAGER_TAG,"resetSpeakerPref()");
        // Leaves both the stored preference and the route untouched when the release tag is
        // present, the speaker preference is off, the global speaker setting is on and Bluetooth
        // is connected.
        if (DeviceSpecificConfiguration.isApp16Enabled() &&
            GlobalSettingsAgent.releaseTags.contains("APTT301526") &&
            !getSpeakerStatePref() && GlobalSettingsAgent.getInstance().isSpeakerEnabled()
            && DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
            LogHelper.d(AUDIO_MANAGER_TAG,"resetSpeakerPref() not done");
            return;
        }
        if (GlobalSettingsAgent.getInstance().isSpeakerEnabled() &&
                  DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
                            && GlobalSettingsAgent.getInstance().isBtHasAudioCapable()) {
            defaultSpeakerState = false;
            setSpeakerSettingPref(defaultSpeakerState);
            audioRoute = 2;
        } else if (DroidApiManager.getInstance().getUsbHeadsetState().equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)) {

            defaultSpeakerState = false;
            setSpeakerSettingPref(defaultSpeakerState);
            audioRoute = 1;
        } else if (DroidApiManager.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
            defaultSpeakerState = false;
            setSpeakerSettingPref(defaultSpeakerState);
            audioRoute = 1;
        } else if (GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute() && (GlobalSettingsAgent.getInstance().getSomeMode() == 1) && DeviceSpecificConfiguration.isEarpieceModeSupported()) {
            defaultSpeakerState = false;
            setSpeakerSettingPref(defaultSpeakerState);
        } else if (GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute() && (GlobalSettingsAgent.getInstance().getSomeMode() == 0)) {
            defaultSpeakerState = true;
            setSpeakerSettingPref(defaultSpeakerState);
        } else if(!DeviceSpecificConfiguration.isEarpieceModeSupported()) {
            defaultSpeakerState = true;
            setSpeakerSettingPref(defaultSpeakerState);
        } else if (!DroidApiManager.getInstance().getBluetoothHeadsetState2().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) ||
                !GlobalSettingsAgent.getInstance().isSpeakerEnabled() || !GlobalSettingsAgent.getInstance().shouldPocCallVolumeMute()) {
            setSpeakerSettingPref(getExtraSpeakerPref());

        }

        // no headset route chosen: use route 1 while the agent is running
        if (audioRoute == 0 && DroidApiManager.getInstance().isAgentRunning())
                audioRoute = 1;

        // Route 0 remains only when no headset branch ran and the agent is not running; nothing is
        // sent when device info is null.
        if(AudioController.getInstance().getDeviceInfo() != null)
            AudioController.getInstance().getDeviceInfo().setAudioRoute(audioRoute);
    }
}
