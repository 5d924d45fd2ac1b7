/*
 * Undoes the audio setup made for a tone once MediaPlayer finishes playing it, and decides what
 * plays next. The listener keeps the PlayToneTask that started playback, the AudioManager, a route
 * mode and the Bluetooth headset state captured at construction. It also reads and clears shared
 * static flags on APIAgent and GlobalSettingsAgent. onCompletion works in a fixed order: restore
 * the audio mode and microphone, reset or keep routing, clear the tone flags, close the tone file
 * descriptor, and restart repeating call tones. It then plays the first queued event or a queued
 * incoming tone, and last stops Bluetooth routing when VMF is active.
 */
package obfuscated;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fenmezo.persondownloneworker.DownloadWorker;

import java.io.IOException;

/**
 * Completion listener
 *
 */
public class ToneCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final PlayToneTask playToneTask;
	public final AudioManager audioManager;
	/**
	 * Only the value 2 matters, in the ambient-call check further down.
	 */
	public final int routeMode;
	/**
	 * Captured when the listener is built, so the final Bluetooth check uses the state at tone
	 * start. The VMF check in the reset step queries the current state instead.
	 */
	public final BluetoothHeadsetState headsetState;
	
	public ToneCompletionListener(PlayToneTask playToneTask, AudioManager audioManager,
			int routeMode, BluetoothHeadsetState state) {
		this.playToneTask = playToneTask;
		this.audioManager = audioManager;
		this.routeMode = routeMode;
		this.headsetState = state;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		boolean isPTXStream = false ;
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", 
				"playToneTask thread setOnCompletionListener Start isGCMTonePlayInprogress: " + APIAgent.isGCMTonePlayInprogress);
	
		// Read once, so every routing step below is skipped consistently while PTX recording is
		// active, even if that state changes during this callback.
		isPTXStream = CallStateManager.getInstance().isPtxRecordingStarted();
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "----- onCompletion -----id = "+playToneTask.toneId);
		LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, "com.fenmezo.platform.APIAgent", LogHelper.PLT_TAG, 
				"----- onCompletion -----id = "+playToneTask.toneId);
		
		// The 150 ms wait only happens when no event is queued, and it blocks the calling thread.
		// An interrupt is only printed, and the method carries on.
		if(playToneTask.apiAgent.pendingEvents.isEmpty()){
			try {
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Toneplay in progress,waiting for 150ms");
					Thread.sleep(150);
				} catch (InterruptedException e) {
					e.printStackTrace();
					}
		}
		
		// For tone ids 38, 70, 66 and 54 on the earpiece route, alert audio is taken off the
		// speaker. This needs a non-null, empty state list (size <= 0) and no PTX recording. A
		// null list skips the call.
		if((playToneTask.toneId == 38 || playToneTask.toneId == 70
				|| playToneTask.toneId == 66 || playToneTask.toneId == 54) && playToneTask.apiAgent.audioRouter.getActiveRoutingDevice().equals(
				PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_EARPICE)) {
			if (APIAgent.getStateList(playToneTask.apiAgent) != null &&
					APIAgent.getStateList(playToneTask.apiAgent).size() <= 0){
			if(!isPTXStream) {
			playToneTask.apiAgent.audioRouter.routeAlertAudioToSpeaker(false);
			}
			else {
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Ignored the routeAlertAudioToSpeaker false due to PtxAudioRecordingStarted");
			}
			}
		}
			
		// change audio mode to normal after tone play
		if(DeviceSpecificConfiguration.isAudioModeSwitchRequired()) {
			// setMode is only called when the mode actually differs from MODE_NORMAL.
			if(audioManager.getMode()!=AudioManager.MODE_NORMAL)
			{
				audioManager.setMode(AudioManager.MODE_NORMAL);
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "setMode MODE_NORMAL completed");
			}
		}
		GlobalSettingsAgent.playbackInProgress = false;
		if(audioManager.isMicrophoneMute()) {
			long delay = DeviceSpecificConfiguration.getUnmuteDelay();
			
			// A non-zero delay removes any pending unmute runnable before posting a new one, so
			// only one is pending. The log line is written now, before the runnable runs.
			if(delay!=0){
				// post delayed runnable
				playToneTask.apiAgent.mainHandler.removeCallbacks(APIAgent.getRunnable(playToneTask.apiAgent));
				playToneTask.apiAgent.mainHandler.postDelayed(APIAgent.getRunnable(playToneTask.apiAgent),delay);
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "----- unMuteMicrophone() >> Microphone unmuted -----");
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, "com.fenmezo.platform.APIAgent", LogHelper.PLT_TAG, 
						"----- unMuteMicrophone() >> Microphone unmuted -----");
			}
			else	{
				// The condition reduces to: tone 66, tone play enabled, and at least one event
				// queued. In that case the microphone stays muted for the next tone. For example,
				// tone 66 with an empty queue goes to the else branch and is unmuted.
				if(
						playToneTask.toneId == 66
						&& (playToneTask.toneId != 66 || SettingsManager.getInstance().isTonePlayEnabled())
						&& (playToneTask.apiAgent.pendingEvents.size() > 0)
					) {
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "----- unMuteMicrophone() >> Microphone not unmuted -----");
					LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, "com.fenmezo.platform.APIAgent", LogHelper.PLT_TAG, 
						"----- unMuteMicrophone() >> Microphone not unmuted -----");
				} else {
			        audioManager.setMicrophoneMute(false);
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "----- unMuteMicrophone() >> Microphone unmuted -----");
					LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, "com.fenmezo.platform.APIAgent", LogHelper.PLT_TAG, 
							"----- unMuteMicrophone() >> Microphone unmuted -----");
				}
			}
		}
		
		// we may not want to reset the audio routing if setMode has been called
		if(!GlobalSettingsAgent.setModeCalled && !DownloadWorker.PreAlarmWorkerHolder.getInstance().isActive()) {
			// Routing is kept when VMF is active and one of two cases holds: tone 21 with a
			// Bluetooth headset connected right now, or ids 38/70/66/54 while a voice mode is
			// pending or a video call is active.
			if(
					(
							(playToneTask.toneId==21 && DroidApiManager.getInstance().getBluetoothHeadsetState2()==BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
							|| ((playToneTask.toneId == 38
									|| playToneTask.toneId == 70
									|| playToneTask.toneId == 66
									|| playToneTask.toneId == 54)
									&& (GlobalSettingsAgent.pendingVoiceMode || CallStateManager.getInstance().isVideoCallActive()))
					) && GlobalSettingsAgent.getAppState().isVmfActive()){
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "---------------Not doing audio reset for VMF ------------------");
			} else {
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "---------------Reset audio routing ------------------");
				if (APIAgent.getStateList(playToneTask.apiAgent) != null &&
						APIAgent.getStateList(playToneTask.apiAgent).size() <= 0){
				if(!isPTXStream) {
					playToneTask.apiAgent.audioRouter.resetAudioRouting();
				}
				else {
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Ignored the resetAudioRouting due to PtxAudioRecordingStarted");
				}
				}
				// Audio focus is abandoned in every reset branch, even when the routing reset
				// itself was skipped by the state-list or PTX checks.
				audioManager.abandonAudioFocus(null);
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "---------------Not Resetting audio routing as set mode is called------------------");
		}
		
		APIAgent.channelChangeTonePlaying = false;
		APIAgent.isGCMTonePlayInprogress = false;
		
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", 
				"--------------- isGCMTonePlayInprogress after completion ------------------" + APIAgent.isGCMTonePlayInprogress);
		// ensure audio routing is normal when we are on an ambient call
		if (CallStateManager.getInstance().isAmbientCallActive2() && routeMode == 2) {
			if (!(playToneTask.apiAgent.isCarrierPackage(playToneTask.toneId))) {
				if (APIAgent.isLocationPending(playToneTask.apiAgent)){
					if (APIAgent.getStateList(playToneTask.apiAgent) != null &&
							APIAgent.getStateList(playToneTask.apiAgent).size() <= 0){
					if(!isPTXStream) {
					playToneTask.apiAgent.audioRouter.routeAlertAudioToSpeaker(false);
					}
					else {
						LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Ignored the routeAlertAudioToSpeaker(false) due to PtxAudioRecordingStarted");
					}
					}
					APIAgent.setLocationPending(playToneTask.apiAgent, false);	
				}
			}
		}
		
		try {
			if (playToneTask.toneDescriptor != null) {
				playToneTask.toneDescriptor.close();
				// Nulling the descriptor keeps a later completion of the same task from closing it
				// again.
				playToneTask.toneDescriptor = null;
			}
		} catch (IOException e) {
			// On a failed close, the emergency and channel-change flags are cleared before the
			// stack trace is printed.
			APIAgent.emergencyTonePlaying = false;
			APIAgent.channelChangeTonePlaying = false;
			e.printStackTrace();
		}
		
		// Tones 22 and 53 restart location updates. gpsEnabled is then cleared after every
		// completion.
		if(playToneTask.toneId == 22 || playToneTask.toneId == 53){
			LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "-----Set alarm aftert N/w down and connect ----");		
			playToneTask.apiAgent.resumeLocationUpdates();
		}
		APIAgent.gpsEnabled = false;
		// restart the dialing or ringing tone while an alarm time is pending
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Tone id: "+playToneTask.toneId);
			
			// Tones 55, 56, 57 and 64 are replayed while a call is being set up, dialed or rung.
			// This only happens when getNextAlarmTime returns something other than -1, which makes
			// them repeat until the call state changes.
			if((GlobalSettingsAgent.getAppState().isCallSetupActive() || GlobalSettingsAgent.getAppState().isDialingActive() || GlobalSettingsAgent.getAppState().isRingingState())
					&& (playToneTask.toneId == 55
						|| playToneTask.toneId == 56
						|| playToneTask.toneId == 57
						|| playToneTask.toneId == 64) && GlobalSettingsAgent.isRinging()) {
					long nextAlarmTime = CallsHandler.getInstance().getNextAlarmTime();
					if(nextAlarmTime!=-1) {
						LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "-----Set alarm for Dialing or Ringing tone ----"+nextAlarmTime);
						playToneTask.apiAgent.startTone(playToneTask.toneId);
							
					}
			} else if(APIAgent.getLastCallTime(playToneTask.apiAgent) != 0 && GlobalSettingsAgent.isRinging()) {
				
				long nextAlarmTime = CallsHandler.getInstance().getNextAlarmTime();
				if(nextAlarmTime!=-1) {
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "-----Set alarm for Dialing or Ringing tone ----"+nextAlarmTime);		
					playToneTask.apiAgent.startTone(APIAgent.getLastCallTime(playToneTask.apiAgent));
				} 
			}
		// Clearing the last call time after both branches means the else-if restart fires at most
		// once per stored value.
		APIAgent.setLastCallTime(playToneTask.apiAgent, 0);
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "hotMicTonesQueue.size() "+playToneTask.apiAgent.pendingEvents.size());
		if( playToneTask.apiAgent.pendingEvents.size() > 0)
			LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "first element is "+playToneTask.apiAgent.pendingEvents.get(0));
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "hotMicTonesQueue isEmpty?? "+playToneTask.apiAgent.pendingEvents.isEmpty());

		//play next tone event in the queue
		if(!playToneTask.apiAgent.pendingEvents.isEmpty()) {
			APIAgent.emergencyTonePlaying = false;
			playToneTask.apiAgent.audioRouter.establishAudioChannel(audioManager, false);
			DroidApiManager.getInstance().playTone(playToneTask.apiAgent.pendingEvents.get(0));
			playToneTask.apiAgent.pendingEvents.clear();
		}
		else	{
			// With nothing queued, the audio channel is rebuilt only when a speaker switch is
			// pending and setMode was already called.
			if((GlobalSettingsAgent.getAppState().isSpeakerPending()) && (GlobalSettingsAgent.setModeCalled))	{
				APIAgent.emergencyTonePlaying = false;
				playToneTask.apiAgent.audioRouter.establishAudioChannel(audioManager, false);	
			}
		}
		
		// reset the emergency flag
		APIAgent.emergencyTonePlaying = false;
		
		// play a queued incoming tone when it can be heard
		if ((playToneTask.toneId == 38
				|| playToneTask.toneId == 70
				|| playToneTask.toneId == 66
				|| playToneTask.toneId == 54)
				&& !EmrgCallsManager.emergencyState
				&& (!CallStateManager.getInstance().isActiveCall()
						|| (CallStateManager.getInstance().isActiveCall() && CallStateManager.getInstance().isAmbientCallActive2()))
				&& !CallStateManager.getInstance().isVideoCallActive()
				&& !CallStateManager.getInstance().isDeviceOnGsmCall()
				&& GlobalSettingsAgent.incomingToneQueued) {
			// A queued incoming tone plays only after one of ids 38/70/66/54. It also needs no
			// emergency state, no video or GSM call, and either no active call or an ambient one.
			// The queued flag is then cleared so it plays once.
			DroidApiManager.getInstance().playIncomingTone(1L);
			GlobalSettingsAgent.incomingToneQueued = false;
		}
		//IPA
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Checking isSpeaking() after IPA tone play--"+GlobalSettingsAgent.getAppState().textToSpeech.isSpeaking());
		// Uses the headset state from construction. Bluetooth routing is stopped and then reset,
		// unless text-to-speech is still speaking or the pre-alarm worker is active.
		if(!(GlobalSettingsAgent.setModeCalled) && (headsetState.equals(
				BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) && GlobalSettingsAgent.getAppState().isVmfActive()){
			if(!GlobalSettingsAgent.getAppState().textToSpeech.isSpeaking() && !DownloadWorker.PreAlarmWorkerHolder.getInstance().isActive()){
				LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "---playToneTask :: onCompletion()---Turn OFF BT SCO.");
				if (APIAgent.getStateList(playToneTask.apiAgent) != null &&
						APIAgent.getStateList(playToneTask.apiAgent).size() <= 0){
				if(!isPTXStream) {
					playToneTask.apiAgent.audioRouter.stopBtRoutingForChannelChange();
					playToneTask.apiAgent.audioRouter.resetAudioRouting();
				}
				else {
					LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "Ignored the stopBTRouting >> resetAudioRouting due to PtxAudioRecordingStarted");
				}
				}
			}
		}
			
		LogHelper.logFormatted("com.fenmezo.platform.APIAgent", 
				"playToneTask thread setOnCompletionListener End isGCMTonePlayInprogress: " + APIAgent.isGCMTonePlayInprogress);
	}
}
