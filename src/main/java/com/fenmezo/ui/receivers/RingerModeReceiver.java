/*
 * Handles two kinds of audio broadcasts. A ringer-mode or interruption-filter change is passed to
 * BlastToneManager; the stored application context is refreshed, an app-internal ringer-change
 * broadcast is sent and audio routing is refreshed. With multi-group enabled and no GSM call,
 * audio state is also refreshed on a background thread. A volume change on a supported stream is
 * passed to APIAgent only when volume sync is enabled and the new level differs from the app
 * slider level.
 */
package com.fenmezo.ui.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import obfuscated.APIAgent;
import obfuscated.AudioRoutingManager;
import obfuscated.AudioStateNotifier;
import obfuscated.BlastToneManager;
import obfuscated.BroadcastUtil;
import obfuscated.CallStateManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.FeatureFlags3;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;

/**
 * This is broadcast receiver to receive broadcast when ringer mode changed.
 *
 */
public class RingerModeReceiver extends BroadcastReceiver {

    /**
     * This overrides BroadcastReceiver.onReceive even without the annotation. Every exception
     * inside is printed and swallowed.
     */
    public void onReceive(Context context, Intent intent) {
        try {
            if(intent.getAction()!=null)  {

                // Get the action
                String action = intent.getAction();

                // Get the ringer mode
                int ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE ,
                        AudioManager.RINGER_MODE_NORMAL);

                // When the ringer-mode extra is absent, RINGER_MODE_NORMAL is used, and that value
                // is what BlastToneManager receives.
                LogHelper.log(" com.fenmezo.ui.receivers.RingerModeReceiver", "---------- action recieved :" + action + " ----- ringerMode :" + ringerMode);

                // If ringer mode has changed
                if ((action != null) && (action.equalsIgnoreCase(AudioManager.RINGER_MODE_CHANGED_ACTION) ||
                        action.equalsIgnoreCase(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))) {

                    // Notify the blast tone manager
                    BlastToneManager.getInstance().onRingerModeChanged(ringerMode);
                    // Refresh the application context
                    GlobalSettingsAgent.getInstance().updateAppContext(context.getApplicationContext());
                    // Both holders are refreshed with the application context, which outlives this
                    // receiver's context, before the internal broadcast is sent.
                    DroidApiManager.getInstance().setAgentContext(context.getApplicationContext());
                    BroadcastUtil.sendBroadcast(context, new Intent("com.fenmezo.ui.action.ringer.mode.change"));

                    // When the ringer mode changes, refresh the audio routing
                    AudioRoutingManager.getInstance().refreshRouting();

                    // If multi-group is enabled we need notify
                    // the audio state changes whenever the ringer mode changes.
                    if(FeatureFlags3.multiGroupEnabled  && !CallStateManager.
                            getInstance().isDeviceOnGsmCall()) {
                        
                        // Routing has already been refreshed synchronously. The audio state
                        // refresh runs about 100 ms later on a separate thread, and an interrupted
                        // sleep is ignored, so the refresh still runs.
                        Thread t = new Thread(new Runnable(){
                            public void run(){
                                try {
                                    Thread.sleep(100);
                                }catch(Exception e) {

                                }
                                // Invoke audio state notifier send
                                AudioStateNotifier audioStateNotifier =
                                        AudioStateNotifier.getInstance(DroidApiManager.getContext());
                                audioStateNotifier.refresh();
                            }
                        });
                        t.start();
                    }
                }
                else if ((action != null) && (action.equalsIgnoreCase("android.media.VOLUME_CHANGED_ACTION"))) {
                    // The model test here uses a case-sensitive contains, unlike the
                    // equalsIgnoreCase model checks in the rocker receiver. On a match, volume
                    // changes are ignored.
                    if(Build.MODEL.contains("sq80x")) {
                        LogHelper.log(" com.fenmezo.ui.receivers.RingerModeReceiver", "Returning for Taurus...");
                        return;
                    }

                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                    // A missing volume extra makes the Integer unboxing throw, and the outer catch
                    // swallows that, so the broadcast is dropped.
                    int currentVolumeLevel = (Integer) intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_VALUE");
                    LogHelper.log(" com.fenmezo.ui.receivers.RingerModeReceiver", "currentVolumeLevel is:== " + currentVolumeLevel);

                    // Use the audio routing manager method to get the stream level
                    // based on the audio routing state.
                    int previousVolumeLevel = AudioRoutingManager.getInstance().getAppSliderVolumeLevel(am);
                    // When the stream type extra is missing, the voice call stream is assumed.
                    int streamTypeValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_VOICE_CALL);
                    LogHelper.log(" com.fenmezo.ui.receivers.RingerModeReceiver", "streamType is:== " + streamTypeValue);
                    // Voice call and notification streams are always considered; the music stream
                    // is considered only when the device configuration supports it.
                    if((streamTypeValue == AudioManager.STREAM_VOICE_CALL || streamTypeValue == AudioManager.STREAM_NOTIFICATION) || (streamTypeValue == AudioManager.STREAM_MUSIC && DeviceSpecificConfiguration.isVolumeStreamSupported())) {
                        // Only a real change is forwarded. For example, a slider level of 5 and a
                        // broadcast level of 5 just log a message, while a level of 7 with volume
                        // sync enabled calls handleVolumeChange.
                        if ((previousVolumeLevel != currentVolumeLevel) && (GlobalSettingsAgent.volumeSyncEnabled)) {
                            APIAgent.getOrCreateInstance().handleVolumeChange(intent);
                        } else {
                            LogHelper.log(" com.fenmezo.ui.receivers.RingerModeReceiver", "Volume level is not changed...");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
