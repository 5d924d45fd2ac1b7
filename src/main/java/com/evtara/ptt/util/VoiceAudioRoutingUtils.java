/*
 * A singleton that routes PTT call audio to the loudspeaker, a wired headset, a Bluetooth headset
 * over SCO or the earpiece, and manages the voice-call stream volume for the length of the call.
 * getInstance stores the context and fetches AudioManager, so it must run before any routing
 * method. startVoiceCallAudioRouting reads both headset states, registers observers and receivers,
 * takes transient audio focus, chooses the speaker flag and volume, then calls setRouteAudio.
 * Headset observers update the shared state fields and speaker flag and re-run setRouteAudio,
 * which picks the output in the order: speaker flag, wired headset, Bluetooth enabled in settings,
 * earpiece. The stop methods clear mIsRoutingRequired, unregister everything and restore devices
 * on a background thread. The shared fields are touched from caller threads, callbacks and delayed
 * threads, and only setRouteAudio is synchronized.
 */
package com.evtara.ptt.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.platform.DroidApiManager;
import com.fenmezo.platform.EnumBluetoothHeadsetState;
import com.fenmezo.platform.EnumEarPieceState;
import com.fenmezo.platform.IBluetoothHeadsetStateObserver;
import com.fenmezo.platform.IEarPieceSateObserver;
import com.fenmezo.util.accesory.interfaces.EnumEventRequests;
import com.fenmezo.util.accesory.interfaces.ITransportManager;

/**
 * This class is a singleton class deals with routing audio to Bluetooth Handset
 * device, wired Handset device and also normal handset device as per the audio
 * mode it will also manage ptt call, media volume
 * 
 */
public class VoiceAudioRoutingUtils {
	/** Static class TAG */
	private static final String TAG = "com.evtara.ptt.util.VoiceAudioRoutingUtils";
	/** Audio Routing utils object variable */
	private static final VoiceAudioRoutingUtils mAudioRoutingUtils = new VoiceAudioRoutingUtils();

	/* Reference to AudioManager*/
	private static AudioManager mAudioManager = null;

	/** Refers to the application context */
	private static Context mContext = null;

	/** Var to know in GSM call is on */
	public static boolean mIsGSMCallOn = false;
	
	/** Var to know if audio routing was started after a GSM call */
	private static boolean mIsCalledAfterGSMCall = false;

	/** In-call volume saved at the start of the PTT call */
	private static int mNativeInCallVolume = 5;

	/** Specifies if speaker phone should be enabled or not */
	private static boolean mIsSpeakerEnabled = true;

	/** Specifies the Bluetooth headset currently connected to phone */
	private EnumBluetoothHeadsetState mBluetoothHeadsetState = EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;

	/** Specifies the wired headset currently connected to phone */
	private EnumEarPieceState mEarpieceState = EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED;

	/** Boolean var to know when audio rerouting is required */
	private boolean mIsRoutingRequired = false;

	/**
	 * Private class constructor followed by singleton design pattern
	 */
	private VoiceAudioRoutingUtils() {

	}

	/**
	 * Static method sets the context to the static variable and returns this
	 * {@link VoiceAudioRoutingUtils} object variable
	 * 
	 * @param context
	 *            refers to the app context.
	 * @return returns the {@link VoiceAudioRoutingUtils} object variable.
	 */
	public static VoiceAudioRoutingUtils getInstance(Context context) {
		// The context is replaced on every call, so the last caller's context is the one used for
		// registering receivers and sending broadcasts.
		mContext = context;

		// If the lookup throws, the failure is only logged and mAudioManager keeps its earlier
		// value, which is null before the first successful call.
		try {
			mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return mAudioRoutingUtils;
	}

	/**
	 * Sets the call Audio routing as based on the priority order -Bluetooth
	 * Handset, wiredHandset, and Mobile Handset.
	 */
	public synchronized void setRouteAudio() {
		try {
			// Does nothing unless startVoiceCallAudioRouting has set the flag and no stop method
			// has cleared it since, so late observer threads cannot re-route after a call ends.
			if (mIsRoutingRequired) {
				EnumBluetoothHeadsetState bths_connected = EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
				EnumEarPieceState ep_connected = EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED;

				Logger.d(TAG, "-------Bluetooth headset: "
						+ mBluetoothHeadsetState + "----Headset: "
						+ mEarpieceState + "------");
				Logger.d(TAG, "-----------setRouteAudio(): mIsSpeakerEnabled = " + mIsSpeakerEnabled
						+ "---------- ");
				// The speaker flag wins even when a headset is plugged in; for example, with a
				// wired headset connected and mIsSpeakerEnabled true, audio still goes to the
				// loudspeaker.
				if (mIsSpeakerEnabled) {
					routeAudioToSpeaker(true);
				} else if (mEarpieceState.equals(ep_connected)) {
					routeAudioToWiredHeadset();
				} else if(mBluetoothHeadsetState.equals(bths_connected) && GlobalSettingsAgent.getSingletonObject().isBTEnabled()){	//Route Audio to Bluetooth Headset only if it is enabled.
					routeAudioToBluetoothHeadset();
				} else {
					// Reached when the speaker flag is off and neither headset qualifies;
					// routeAudioToSpeaker(false) then puts audio on the earpiece for the
					// no-headset and Bluetooth-not-enabled cases.
					routeAudioToSpeaker(false);
				}
			}
		} catch (Exception e) {
			// Failures are only logged, so a route may be left half applied.
			Logger.d(TAG, e);
		}
	}

	/**
	 * Resets audio routing when PTT call audio is not active
	 */
	public void resetAudioRouting() {		
		// Acts only when either the PTT-call flag or the IS_setAudioInCall_CALLED flag is false;
		// while both are set the current routing is kept.
		if (!GlobalSettingsAgent.IS_PTT_CALL_ACTIVE || !GlobalSettingsAgent.IS_setAudioInCall_CALLED) {			
			if (mAudioManager.isMicrophoneMute())
				mAudioManager.setMicrophoneMute(false);
			
			// During a GSM call only the microphone is unmuted; speaker, SCO and wired routing are
			// left as they are.
			if(!mIsGSMCallOn) {
				disableSpeakerPhone();
				stopBTSCO();
				disableWiredHeadset();
			}
		}
	}//end resetAudioRoute()

	/**
	 * The flag is stored first so that later setRouteAudio runs honour it; passing false lets
	 * routeAudioToSpeaker pick the earpiece or re-run the priority order.
	 */
	public void setSpeakerphoneEnabled(boolean isEnabled){
		mIsSpeakerEnabled = isEnabled;
		routeAudioToSpeaker(mIsSpeakerEnabled);
	}

	/**
	 * Enable Headset manually
	 * @param isReq
	 */
	public void enableHeadset(boolean isReq){

		// True goes straight to Bluetooth when connected, without the settings check that
		// setRouteAudio applies; otherwise the normal priority order decides.
		if(isReq){
			if(mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)){
				routeAudioToBluetoothHeadset();
			}else {
				setRouteAudio();
			}
		}else{
			// False uses the wired headset if present, otherwise forces the earpiece: unmuted
			// microphone, MODE_IN_CALL, and SCO, wired and speaker all turned off.
			if(mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)){
				routeAudioToWiredHeadset();
			}else{				
				if (mAudioManager.isMicrophoneMute())
					mAudioManager.setMicrophoneMute(false);
				
				mAudioManager.setMode(AudioManager.MODE_IN_CALL);
				stopBTSCO();
				disableWiredHeadset();
				disableSpeakerPhone();
			}
		}//end else
	}//end enableHeadset()
	
	private void enableSpeakerPhone(){
		// Each enable and disable helper checks the current device state first, so a repeated call
		// only logs and issues no further AudioManager change.
		if (!mAudioManager.isSpeakerphoneOn()) {
			Logger.d(TAG, "----------Enable Speaker phone -->enabling ---------");
			mAudioManager.setSpeakerphoneOn(true);
		} else {
			Logger.d(TAG, "----------Enable Speaker phone -->already enabled ---------");
		}
	}//end enableSpeakerPhone()

	private void disableSpeakerPhone(){
		if (mAudioManager.isSpeakerphoneOn()) {
			Logger.d(TAG, "----------Disable Speaker phone-->disabling ---------");
			mAudioManager.setSpeakerphoneOn(false);
		} else {
			Logger.d(TAG, "----------Disable Speaker phone-->already disabled ---------");
		}
	}//end disableSpeakerPhone()

	private void enableWiredHeadset(){
		if (!mAudioManager.isWiredHeadsetOn()) {
			Logger.d(TAG, "----------Enable Wired headset-->enabling ---------");
			mAudioManager.setWiredHeadsetOn(true);
		} else {
			Logger.d(TAG, "----------Enable Wired headset-->already enabled ---------");
		}
	}//end enableWiredHeadset()

	private void disableWiredHeadset(){
		if (mAudioManager.isWiredHeadsetOn()) {
			Logger.d(TAG, "----------Disable Wired headset-->disabling ---------");
			mAudioManager.setWiredHeadsetOn(false);
		} else {
			Logger.d(TAG, "----------Disable Wired headset-->already disabled ---------");
		}
	}//end disableWiredHeadset()

	private void stopBTSCO(){
		if(mAudioManager.isBluetoothScoOn()){
			Logger.d(TAG, "----------Stop BluetoothSco-->disabling ---------");
			// The SCO routing flag is cleared before the SCO link itself is stopped.
			mAudioManager.setBluetoothScoOn(false);
			mAudioManager.stopBluetoothSco();
		}else{
			Logger.d(TAG, "----------Stop BluetoothSco-->already disabled ---------");
		}
	}//end stopBTSCO()

	private void startBTSCO(){
		if (!mAudioManager.isBluetoothScoOn()) {
			// SCO is started only if the platform reports it usable outside a phone call;
			// otherwise nothing changes and audio stays where it was.
			if (mAudioManager.isBluetoothScoAvailableOffCall()) {
				mAudioManager.setBluetoothScoOn(true);
				mAudioManager.startBluetoothSco();
			} else {
				Logger.d(TAG, "-----------Start BluetoothSco-->Platform doesn't support SCO ---------- ");
			}
		} else {
			Logger.d(TAG, "-----------Start BluetoothSco-->Bluetooth SCO already ON---------- ");
		}
	}//end startBTSCO()

	public void routeAudioToSpeaker(boolean enableSpeaker) {

		try {
			Logger.d(TAG, "-----------routeAudioToSpeaker()-----------enable: "
					+ enableSpeaker);
			// The false branch does not simply turn the speaker off; it chooses the earpiece or
			// falls back to the priority order depending on the headset states.
			if (!enableSpeaker) {
				// No headset of either kind: unmute, switch to MODE_IN_CALL, and turn SCO, wired
				// and speaker off so audio plays from the earpiece.
				if (mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
						&& mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
					if (mAudioManager.isMicrophoneMute()) {
						mAudioManager.setMicrophoneMute(false);
					}
					mAudioManager.setMode(AudioManager.MODE_IN_CALL);
					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();
				} else if(mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)) {								
					if (mAudioManager.isMicrophoneMute()) {
						mAudioManager.setMicrophoneMute(false);
					}
					mAudioManager.setMode(AudioManager.MODE_IN_CALL);
					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();
				}else if (mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
						&& !GlobalSettingsAgent.getSingletonObject().isBTEnabled()) {
					//Here we have BT headset connected but its not enabled
					if (mAudioManager.isMicrophoneMute()) {
						mAudioManager.setMicrophoneMute(false);
					}
					mAudioManager.setMode(AudioManager.MODE_IN_CALL);
					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();
				} else {
					// Any other state combination goes back to the priority order; setRouteAudio
					// may call this method again with false, and its lock is reentrant for the
					// same thread.
					setRouteAudio();
				}

				Logger.d(TAG, "-----------routeAudioToSpeaker(): Is Speakerphone enabled? "
								+ mAudioManager.isSpeakerphoneOn() + "---------- ");
			} else {
				// stop Bluetooth SCO if it is enabled and start Speaker phone
				if (mAudioManager.isMicrophoneMute()) {
					mAudioManager.setMicrophoneMute(false);
				}
				// The wired and SCO routes are turned off before the speaker so that only one
				// output stays selected.
				disableWiredHeadset();
				stopBTSCO();
				
				// Sets the voice-call volume to its current value, re-applying the level without
				// changing it; flag 0 shows no volume UI.
				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),0);
				
				// After a GSM call the speaker is turned on from a new thread 2000 ms later and
				// this method returns at once, so a speakerphone check made right after it may
				// still read false.
				if(mIsCalledAfterGSMCall) {
					new Thread(new Runnable() {							
						public void run() {
							try {
								Thread.sleep(2000);
							} catch (InterruptedException e) {
								Logger.d(TAG, e);
							}

							mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),0);
							enableSpeakerPhone();
							Logger.d(TAG, "-----------routeAudioToSpeaker(): Is Speakerphone enabled after GSM call? "
											+ mAudioManager.isSpeakerphoneOn() + "---------- ");
						}
					}).start();
				} else {	
					// Without a preceding GSM call the speaker is turned on at once on the
					// caller's thread.
					mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),0);
					enableSpeakerPhone();
					
					Logger.d(TAG, "-----------routeAudioToSpeaker(): Is Speakerphone enabled? "
									+ mAudioManager.isSpeakerphoneOn() + "---------- ");
				}									
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	public void routeAudioToBluetoothHeadset() {
		try {
			if (mAudioManager.isMicrophoneMute()) {
				mAudioManager.setMicrophoneMute(false);
			}			
			// Wired and speaker routes are turned off first so that SCO is the only active output.
			disableWiredHeadset();
			disableSpeakerPhone();
			// There are three paths: no preceding GSM call on a brand other than the one checked
			// starts SCO at once; after a GSM call two delayed threads try at 2000 and 6000 ms;
			// the checked brand without a GSM call waits 700 ms on the caller's thread.
			if(!mIsCalledAfterGSMCall && !android.os.Build.BRAND.equalsIgnoreCase("samsung")) {
				Logger.d(TAG, "-----------routeAudioToBluetoothHeadset(): Not a Samsung device---------- ");
				startBTSCO();
			} else if (mIsCalledAfterGSMCall) {
				Logger.d(TAG, "-----------routeAudioToBluetoothHeadset(): after mIsCalledAfterGSMCall == true---------- ");
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							Logger.e(TAG, "Error!", e);
						}
						// Each delayed attempt first checks mIsRoutingRequired, so a call stopped
						// during the wait does not reopen SCO.
						if (!mIsRoutingRequired) return;

						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
								mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);			
						startBTSCO();
					}
				}).start();
				
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(6000);
						} catch (InterruptedException e) {
							Logger.e(TAG, "Error!", e);
						}
						if (!mIsRoutingRequired) return;
	
						// This second attempt only logs if the first one already turned SCO on,
						// because startBTSCO checks isBluetoothScoOn.
						startBTSCO();
					}
				}).start();
			} else {				
				Logger.d(TAG, "-----------routeAudioToBluetoothHeadset(): mIsCalledAfterGSMCall == false---------- ");
				try {
					// This sleep blocks the calling thread, which may be holding setRouteAudio's
					// lock, delaying other routing calls by 700 ms.
					Thread.sleep(700);
				} catch (InterruptedException e) {
					Logger.d(TAG, e);
				}

				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);			
				
				startBTSCO();
				
				Logger.d(TAG, "-----------routeAudioToBluetoothHeadset(): Is BT SCO enabled? "
						+ mAudioManager.isBluetoothScoOn() + "---------- ");
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	public void routeAudioToWiredHeadset() {
		try {
			if (mAudioManager.isMicrophoneMute()) {
				mAudioManager.setMicrophoneMute(false);
			}
			// SCO and speaker are turned off before the wired route is enabled.
			stopBTSCO();
			disableSpeakerPhone();
			
			if(!mIsCalledAfterGSMCall) {
				enableWiredHeadset();
				Logger.d(TAG,"-----------routeAudioToWiredHeadset(): Is wired headset enabled? "
								+ mAudioManager.isWiredHeadsetOn() + "---------- ");
			} else {				
				try {
					// After a GSM call the wired route is enabled 300 ms later, and the caller's
					// thread blocks for that time.
					Thread.sleep(300);
				} catch (InterruptedException ie) {
					Logger.d(TAG, ie);
				}

				enableWiredHeadset();
				
				Logger.d(TAG,"-----------routeAudioToWiredHeadset(): Is wired headset enabled? "
								+ mAudioManager.isWiredHeadsetOn() + "---------- ");
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Releases our audio focus.
	 */
	private boolean abandonFocus() {
		Logger.d(TAG, "--------abandonFocus()-------------");
		// The same listener instance passed to requestAudioFocus must be passed here to release
		// that request; returns true only when the release is granted.
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(mAudioFocusListener);
	}

	/** method to pause the music if already played */
	private void pauseMusic() {
		try{
			// Sends the stock music-service command intent with a pause command; no reply is read,
			// so nothing confirms playback actually stopped.
			Intent intent = new Intent("com.android.music.musicservicecommand");
			intent.putExtra("command", "pause");
			mContext.sendBroadcast(intent);
			Logger.d(TAG, "--------pauseMusic(): Broadcast send to pause music");
		}catch(Exception e){
			Logger.e(TAG, "Error!", e);
		}
	}

	/** method to play the music if already paused */
	private void playMusic() {
		try{
			Intent intent = new Intent("com.android.music.musicservicecommand");
			// The togglepause command flips the player's state, so it resumes playback only when
			// the player is currently paused.
			intent.putExtra("command", "togglepause");
			mContext.sendBroadcast(intent);
			Logger.d(TAG, "--------playMusic(): Broadcast send to play music");
		}catch(Exception e){
			Logger.e(TAG, "Error!", e);
		}
	}

	/** Starts audio routing for a PTT call */
	public void startVoiceCallAudioRouting(boolean isCalledAfterGSMCall) {
		Logger.d(TAG,"------------startVoiceCallAudioRouting()--------------");

		// With a null context nothing happens and mIsRoutingRequired stays false, so later
		// setRouteAudio calls also do nothing.
		if (mContext != null) {
			// Set before the observers are registered so their callbacks route immediately.
			mIsRoutingRequired = true;
			mIsCalledAfterGSMCall = isCalledAfterGSMCall;
			try {
				// registering with EarPieceState and BluetoothHeadsetState
				mBluetoothHeadsetState = DroidApiManager.getInstance()
				.getBluetoothHeadsetState();
				// Both states are read before the observers are registered, so the fields start
				// with current values rather than the disconnected defaults.
				mEarpieceState = DroidApiManager.getInstance()
				.getWiredHeadsetState();
				DroidApiManager.getInstance().registerObserver(
						mBluetoothStateObserver);
				DroidApiManager.getInstance().registerObserver(
						mIEarPieceSateObserver);
				// Saves the current in-call volume for restoring later; if an earlier step throws,
				// the previous saved value (initially 5) is kept.
				mNativeInCallVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			} catch (Exception e) {
				Logger.d(TAG, e);
			}

			try {
				// Audio focus setup
				mAudioManager.requestAudioFocus(mAudioFocusListener,
						AudioManager.STREAM_VOICE_CALL,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				// Re-applies the level just saved, without changing it.
				mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mNativeInCallVolume, 0);
				Logger.d(TAG, "----------In-call volume set to "+ mNativeInCallVolume + "---------");

				// After a GSM call the speaker flag and volume are left unchanged and only routing
				// is re-applied.
				if(!mIsCalledAfterGSMCall) {
					// With no headset the call goes to the loudspeaker, at volume 0 when the mute
					// setting is on, otherwise at the saved level.
					if (mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
							&& mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
						
						if(GlobalSettingsAgent.getSingletonObject().shouldPocCallVolumeMute()){
							mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,0, 0);
						}else{
							mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mNativeInCallVolume, 0);
						}
						
						mIsSpeakerEnabled = true;							
					}else if(mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
							&& mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED) 
							&& !GlobalSettingsAgent.getSingletonObject().isBTEnabled()){							
							// A connected Bluetooth headset that is disabled in settings, with no
							// wired headset, is handled like the no-headset case.
							Logger.d(TAG, "-------------Bluetooth HS not enabled: Audio routing via BT ignored---------");
							if(GlobalSettingsAgent.getSingletonObject().shouldPocCallVolumeMute()){
								mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,0, 0);
							}else{
								mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mNativeInCallVolume, 0);
							}
							mIsSpeakerEnabled = true;
					} else {
						/* if MOS score testing is disabled then keep the native in-call volume,
						else set the volume to half of the max value. */
						if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled()==0){
							mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mNativeInCallVolume, 0);
						}else{
							// Integer division rounds down; for example, a stream maximum of 7
							// gives 3.
							int meanVolumeLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)/2;
							mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,meanVolumeLevel, 0);
							Logger.d(TAG,"-----------MOS score Enabled: volume level optimize for MOS score testing");
						}
						// With a usable headset the speaker flag is cleared so setRouteAudio picks
						// the wired or Bluetooth route.
						mIsSpeakerEnabled = false;
					}
				}
				
				Logger.d(TAG,"----------In-call volume set to "+ mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)+ "---------");

				// Routing runs only after the speaker flag and volume above are settled, since
				// setRouteAudio reads the flag.
				setRouteAudio();
				
				// The ringer receiver is registered only when there was no preceding GSM call; the
				// stop path wraps its unregister in a try for the case where it was never
				// registered.
				if(!mIsCalledAfterGSMCall) {
					Logger.d(TAG, "----------Registering mRingerModeReceiver ");
					mContext.registerReceiver(mRingerModeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
				}

				// Register Media volume change Receiver
				Logger.d(TAG, "-------------Registering mVolumeChanged receiver");
				// Listens for the app's own volume-changed broadcast, which mVolumeChanged turns
				// into stream volume steps.
				mContext.registerReceiver(mVolumeChanged, new IntentFilter(
						"com.evtara.ptt.VOLUME_CHANGED_ACTION"));
				
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}

	}

	/** Called at the end of the PTT call */
	public void stopVoiceCallAudioRouting() {
		Logger.d(TAG,"------------stopVoiceCallAudioRouting()--------------");
		// Cleared first so delayed routing threads give up and setRouteAudio stops acting.
		mIsRoutingRequired = false;
		try {		
			DroidApiManager.getInstance()
			.unregisterBluetoothHeadsetStateObserver();
			DroidApiManager.getInstance().unregisterEarpieceObserver();	
			
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that is not
				// registered, so each unregister has its own try and one failure does not skip the
				// other.
				mContext.unregisterReceiver(mVolumeChanged);
				Logger.d(TAG,"--------------Unregistering  mVolumeChanged Receiver ");
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			try {
				mContext.unregisterReceiver(mRingerModeReceiver);
				Logger.d(TAG, "---------------Unregistering mRingerModeReceiver ");
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// Device restoration runs on a new thread, so this method returns before the mode is
			// back to MODE_NORMAL.
			new Thread(new Runnable() {
				public void run() {
					mAudioManager.setMode(AudioManager.MODE_NORMAL);
					disableSpeakerPhone();
					disableWiredHeadset();
					
					if (mAudioManager.isMicrophoneMute()) {
						mAudioManager.setMicrophoneMute(false);
					}
					
					// SCO is kept while a GSM call is active; speaker and wired routes are turned
					// off in every case.
					if(!mIsGSMCallOn) {
						//Execute this code only when there is no GSM active on device.
						stopBTSCO();
					}
									
					abandonFocus();
					// The saved volume is restored only with the mute setting on, the only case in
					// which start could have set the volume to 0.
					if (GlobalSettingsAgent.getSingletonObject().shouldPocCallVolumeMute()){
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mNativeInCallVolume, 0);
					} 

					Logger.d(TAG,"----------stopVoiceCallAudioRouting(): Music volume set to "+ mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)+ "---------");
				}
			}).start();

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

	}
	
	/** Called at the end of the PTT call */
	public void stopVoiceCallAudioRouting(boolean isGSMCallActive) {
		Logger.d(TAG,"------------stopVoiceCallAudioRouting(isGSMCallActive)--------------");

		// Cleared first, as in the other stop method, so pending delayed threads and setRouteAudio
		// stop acting.
		mIsRoutingRequired = false;
		try {
			DroidApiManager.getInstance().unregisterBluetoothHeadsetStateObserver();
			DroidApiManager.getInstance().unregisterEarpieceObserver();
			
			// Only the volume receiver is unregistered here; the ringer receiver is left as it is.
			try {
				mContext.unregisterReceiver(mVolumeChanged);
				Logger.d(TAG,"--------------Unregistering  mVolumeChanged Receiver ");
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// A lighter restore than the other stop method: only speaker off and microphone
			// unmute; mode, SCO, wired route and audio focus stay untouched.
			new Thread(new Runnable() {
				public void run() {					
					disableSpeakerPhone();
					
					if (mAudioManager.isMicrophoneMute()) {
						mAudioManager.setMicrophoneMute(false);
					}
				}
			}).start();
			
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}
	

	/** Audio Focus listener */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		public void onAudioFocusChange(int focusChange) {
			Logger.d(TAG,
					"--------Audio Focus change: " + focusChange);
			// Every focus change is only logged; no routing or volume change follows from gaining
			// or losing focus.
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_GAIN");
				break;
			case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
				Logger.d(
						TAG,
						"--------Focus change: AUDIOFOCUS_REQUEST_FAILED");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				Logger.d(
						TAG,
						"--------Focus change: AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_GAIN_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_LOSS");
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_LOSS_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Logger.d(
						TAG,
						"--------Focus change: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			}
		}
	};

	/** Broadcast receiver for phone ringer mode */
	private BroadcastReceiver mRingerModeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A ringer-mode change re-applies the PTT volume (0 with the mute setting, otherwise
			// the saved level) only when no headset of either kind is connected.
			if (intent.getAction().equalsIgnoreCase(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
				if(mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
						&& mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
					if(GlobalSettingsAgent.getSingletonObject().shouldPocCallVolumeMute()){
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,0, 0);
					}else{
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,mNativeInCallVolume, 0);
					}
					Logger.d(TAG,"-------------mRingerModeReceiver: Volume set to "+ mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)+ "---------------");
				}
			}
		}
	};

	/** Observer for setting audio with BluetoothHeadset plugin */
	private IBluetoothHeadsetStateObserver mBluetoothStateObserver = new IBluetoothHeadsetStateObserver() {
		@Override
		public void onReceive(final EnumBluetoothHeadsetState state) {
			Logger.d(TAG, "---------------mBluetoothStateObserver: "+state+"-----------------");
			// A null state is ignored and leaves the stored state unchanged.
			if (state != null) {
				// The state is stored even when Bluetooth is disabled in settings, so later
				// routing decisions see it.
				mBluetoothHeadsetState = state;

				// With Bluetooth disabled in settings no re-route happens now, and the speaker
				// flag is not changed.
				if(!GlobalSettingsAgent.getSingletonObject().isBTEnabled()){
					Logger.d(TAG, "-------------Bluetooth not enabled: Audio routing ignored---------");
					
				}else if (state.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
					// On connect the speaker flag is cleared and routing re-runs 1000 ms later on
					// a new thread; setRouteAudio does nothing if the call has ended in the
					// meantime.
					mIsSpeakerEnabled = false;
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								Logger.d(TAG, e);
							}
							setRouteAudio();
						}
					}).start();
				} else if(state.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {
					// On disconnect the speaker is chosen only when no wired headset is connected
					// either; other Bluetooth states are just stored.
					if (mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
						mIsSpeakerEnabled = true;
					} else {
						mIsSpeakerEnabled = false;
					}
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								Logger.d(TAG, e);
							}

							setRouteAudio();
						}
					}).start();
				}
			}
		}
	};

	/** Observer for setting audio with Wired headset plugin */
	private IEarPieceSateObserver mIEarPieceSateObserver = new IEarPieceSateObserver() {
		@Override
		public void onReceive(EnumEarPieceState state) {

			Logger.d(TAG, "---------------Wired Headset state: "+state+"-----------------");
			if(state != null) {
				// The state is stored before the checks below, which read it together with the
				// Bluetooth state.
				mEarpieceState = state;
				// Both headsets disconnected means loudspeaker.
				if (state.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)
						&& mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {
					mIsSpeakerEnabled = true;
				} else if(mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) 
						&& !GlobalSettingsAgent.getSingletonObject().isBTEnabled()) {
					// When Bluetooth is connected but disabled in settings, only the wired headset
					// decides between earpiece-side routing and speaker.
					if(state.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)) {						
						mIsSpeakerEnabled = false;
					}else {						
						mIsSpeakerEnabled = true;
					}
				} else {
					// Any other combination clears the speaker flag; in MOS test mode the volume
					// is set to half the stream maximum, for example 3 when the maximum is 7.
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled()==1){
						int meanVolumeLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)/2;
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,meanVolumeLevel, 0);
						Logger.d(TAG,"-----------MOS score Enabled: volume level optimize for MOS score testing");
					}
					mIsSpeakerEnabled = false;	
				}
				
				// Setting audio based on priority
				setRouteAudio();
				
				//sending broadcasting message for wired headset change
				Intent i = new Intent("accessary_state_action");
		        // The new state is broadcast as its enum string on every event, whether or not a
		        // call is being routed.
		        i.putExtra("accessary_state_key", state.toString());		        
		        mContext.sendBroadcast(i);
			}
		}
	};

	/**
	 * Broadcast receiver for increase/decrease media volume from Hardware volume Key.
	 */
	private BroadcastReceiver mVolumeChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("com.evtara.ptt.VOLUME_CHANGED_ACTION")) {

				// An INCREASED value raises the volume; any other value lowers it.
				String volumeChangedType = intent.getStringExtra("VOLUME_CHANGED");
				int fallBackStreamType = AudioManager.STREAM_VOICE_CALL;
				// While SCO is on, the Bluetooth SCO stream is adjusted instead of the voice-call
				// stream.
				if(mAudioManager.isBluetoothScoOn()){
					fallBackStreamType = AudioManager.STREAM_BLUETOOTH_SCO;
				}
				
				if (volumeChangedType.equals("INCREASED")) {
					// In MOS test mode with a wired headset, ADJUST_SAME only shows the volume UI,
					// keeping the level fixed.
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled()==1 &&mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)){
						Logger.d(TAG, "---------------Volume Adjust SAME--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_SAME, fallBackStreamType, AudioManager.FLAG_SHOW_UI);
					}else{						
						Logger.d(TAG, "---------------Volume increased--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_RAISE, fallBackStreamType, AudioManager.FLAG_SHOW_UI);
						
						// With accessory support enabled, a volume-up request is also sent through
						// the transport interface after the local change.
						if (GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) {							
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ---------------Volume increased : onSendRequest--------------");
							ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						    transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_VOLUME_UP_REQ);
						    Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests "+EnumEventRequests.ENUM_EVENT_VOLUME_UP_REQ);
						}
					}
				} else {
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled()==1 &&mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)){
						Logger.d(TAG, "---------------Volume Adjust SAME--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_SAME, fallBackStreamType, AudioManager.FLAG_SHOW_UI);
					}else{						
						Logger.d(TAG, "---------------Volume decreased--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_LOWER, fallBackStreamType, AudioManager.FLAG_SHOW_UI);
						
						// With accessory support enabled, a volume-down request is also sent
						// through the transport interface after the local change.
						if (GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1) {							
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver:---------------Volume Decreased : onSendRequest--------------");
							ITransportManager transportManager = (ITransportManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
						    transportManager.sendRequest(EnumEventRequests.ENUM_EVENT_VOLUME_DOWN_REQ);
						    Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: EnumEventRequests "+EnumEventRequests.ENUM_EVENT_VOLUME_DOWN_REQ);
						}
					}
				}
			}
		}
	};

}
