/*
 * Plays short alert tones through an Android SoundPool, in one of two modes fixed when the
 * singleton is constructed. In preload mode, loadSound opens every enabled asset descriptor and
 * loads each into one shared pool, and playSound then routes audio, works out a volume and plays
 * the stored sample for the requested tone id. Otherwise, playSound hands off to loadAndPlaySound,
 * which discards any previous pool, builds a fresh one, loads only the requested tone and plays it
 * from the load-complete callback. Both paths depend on setContext having been called, and on the
 * descriptors that openSoundFds fills in. Both paths also share the routing, volume and
 * microphone-unmute helpers.
 */
package obfuscated;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.io.IOException;

public class PlayToneManager
{

	/**
	 * Lazily created by getInstance. Other classes reach the shared pool, descriptors and sample
	 * ids through this one object.
	 */
	public static PlayToneManager instance = null;
	/**
	 * Must be set through setContext before routeAudio, getToneVolumeLevel, loadSound,
	 * loadAndPlaySound, playSound or openSoundFds run, because each of them dereferences it
	 * without a null check.
	 */
	public Context context = null;

	// SoundPool object for playing tone.
	public SoundPool mSoundPool = null;
	
	// Sound ID for SoundPool for various tones
	public int mUnusedSoundIdC = -1;
	public int mUnusedSoundIdD = -1;
	public int mUnusedSoundIdE = -1;
	
	/**
	 * Sample ids returned by SoundPool.load in loadSound, which playSound passes to play. They
	 * stay -1 for tones skipped by feature flags, and also in the non-preload mode, which uses
	 * mCurrentSoundId instead.
	 */
	public int mNetworkUpId = -1, mNetworkDownId = -1, mIncomingCallId = -1, mFloorAcquiredId = -1;
	public int mFloorBusyId = -1, mFloorFreeId = -1, mFloorFreeAltId = -1, mPriorityIncomingCallId = -1;
	public int mAlternateToneId = -1, mPriorityToneId = -1, mEmergencyToneId = -1, mEmergencyIncomingCallId = -1, mFirstChannelId = -1, mMidChannelId = -1, mLastChannelId = -1, mErrorToneId = -1;
	public int mIncomingVideoToneId = -1, mVideoSuccessToneId = -1, mConfirmPullVideoToneId = -1, mFloorAcquiredAltId = -1;	
	public int mVmPermitId = -1;

	//registering audio router object for routing the audio playback
	public AudioRouter mAudioRouter = AudioRouter.create(APIAgent.getOrCreateInstance().getAudioRouterContext());

	// FileDescriptors of tone resources stored in the assets folder.
	public AssetFileDescriptor fdSoundUnusedB = null;
	public AssetFileDescriptor fdSoundUnusedC = null;
	public AssetFileDescriptor fdSoundUnusedD = null;
	
	/**
	 * Opened by openSoundFds and read by both loadSound and loadAndPlaySound. A descriptor stays
	 * null if its feature flag skips it or if an earlier open in the same try block threw.
	 */
	public AssetFileDescriptor fdNetworkUpId = null, fdNetworkDownId = null, fdIncomingCallId = null, fdFloorAcquiredId = null;
	public AssetFileDescriptor fdFloorBusyId = null, fdFloorFreeId = null, fdFloorFreeAltId = null, fdPriorityIncomingCallId = null;
	public AssetFileDescriptor fdAlternateToneId = null, fdPriorityToneId = null, fdEmergencyToneId = null, fdFirstChannelId = null, fdLastChannelId = null, fdMidChannelId = null , fdErrorToneId = null, fdEmergencyIncomingCallId = null;
	public AssetFileDescriptor fdIncomingVideoToneId = null, fdVideoSuccessToneId = null, fdConfirmPullVideoToneId = null, fdFloorAcquiredAltId = null;
	public AssetFileDescriptor fdVmPermitId = null;

	// flag set when sounds are preloaded into a shared SoundPool
	public boolean mSoundPoolSupported = false;
	/**
	 * Overwritten before every play, so its initial value is never used for playback. It holds
	 * either the stream ratio from getToneVolumeLevel, 1.0 when that ratio is zero, or 0.1 on
	 * devices that require a fixed volume.
	 */
	public float toneVolumeLevel = 1.0F;
	/**
	 * Only playSound reads this, and it resets it to 1.0 on each call. loadAndPlaySound always
	 * plays at rate 1.0.
	 */
	public float mPlaybackRate = 1.0F;

	/**
	 * Stored by loadAndPlaySound so that the load-complete callback, which runs later, can still
	 * check and clear the microphone mute.
	 */
	public AudioManager mAudioManager = null;

	// sample loaded by loadAndPlaySound, played once loading completes
	public int mCurrentSoundId = -1;
    
	/**
	 * The mode is read once here from the device configuration. Changing that configuration
	 * afterwards has no effect on an instance that already exists.
	 */
	public PlayToneManager()
	{

		if( DeviceSpecificConfiguration.isSoundpoolEnabled())
		{
			mSoundPoolSupported = true;
		}
	}
	
	/**
	 * Creates the instance on first use. The caller must still call setContext before the instance
	 * can play anything.
	 */
	public static PlayToneManager getInstance()
    {
        if (instance == null)
        {
            instance = new PlayToneManager();
        }
        return instance;
    }
	
    /**
	 * Method to set audio routing for soundpool
	 */

	public void routeAudio(int IdSound){
		// Chooses the alert route in priority order: speaker when enabled, then wired headset,
		// then Bluetooth headset (only if Bluetooth control is on), then the speaker from the
		// earpiece for alert or alarm tones. Otherwise it leaves the speaker off. Any exception is
		// logged and swallowed, so the tone still plays on whatever route was already active.
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			LogHelper.logFormatted("[PlayToneManager]", "audioRoutingForSoundPool Entering...");
			//flag to identify external headset
			WiredHeadsetState wiredHeadsetState = DroidApiManager.getInstance().getWiredHeadsetState();
			BluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState2();
			
			//check if route to speaker
			if(AudioRoutingManager.getInstance().isSpeakerEnabled()) {
				LogHelper.logFormatted("[PlayToneManager]", "audioRoutingForSoundPool Route to Speaker");
				mAudioRouter.routeAlertAudioToSpeaker(true);
			}
			else if(wiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {		//check for headset
				LogHelper.logFormatted("[PlayToneManager]", "audioRoutingForSoundPool Route to Headset");
				mAudioRouter.routeAlertAudioToWiredHeadset();
			}
			else if (bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED ) && SettingsManager.getInstance().isBluetoothControlEnabled()) {		//check for bluetooth connectivity
			  LogHelper.logFormatted("[PlayToneManager]", "isBluetoothScoStateOn is :" + mAudioRouter.isBluetoothScoStateOn());
			  // The Bluetooth route is requested only when SCO is not already on. When SCO is
			  // already on, this branch routes nothing and the current route is kept.
			  if(!mAudioRouter.isBluetoothScoStateOn()) {
				  mAudioRouter.routeAlertAudioToBtHeadset();
				  // wait until the bluetooth audio is connected
				  if(AudioRoutingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_CONNECTED) {
					  try {
						  // Blocks the calling thread until the router's latch counts down. This
						  // means playSound and loadAndPlaySound do not return until Bluetooth
						  // audio reports connected, or until the wait is interrupted.
						  mAudioRouter.getBtAudioConnectedLatch().await();
					  } catch (InterruptedException e) {
						  e.printStackTrace();
					  }
				  }
			  }
			} else if(CallStateManager.getInstance().isAmbientCallActive2() && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) && (APIAgent.getOrCreateInstance().isAlertEventId(IdSound)) && mAudioRouter.getActiveRoutingDevice().equals(AudioRouter.RouteDevice.ENUM_ROUTE_TO_EARPICE)){
				mAudioRouter.routeAlertAudioToSpeaker(true);
			} else if((APIAgent.getOrCreateInstance().isSpecialAlarmCode(IdSound) || (IdSound==21)) && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) && mAudioRouter.getActiveRoutingDevice().equals(AudioRouter.RouteDevice.ENUM_ROUTE_TO_EARPICE)){
				mAudioRouter.routeAlertAudioToSpeaker(true);
			} else if(!mAudioRouter.isBluetoothScoStateOn()) {
				mAudioRouter.routeAlertAudioToSpeaker(false);
			} else {
				LogHelper.logFormatted("[PlayToneManager]", "audioRoutingForSoundPool Route to earpice");
				mAudioRouter.routeAlertAudioToSpeaker(false);
			}
			LogHelper.logFormatted("[PlayToneManager]", "audioRoutingForSoundPool Exit...");
		}  catch (Exception e) {
			LogHelper.logFormatted("[PlayToneManager]", "Excpetion in audioRoutingForSoundPool");
			e.printStackTrace();
			}
	}

	public void setContext(Context context)
    {
        this.context = context;
    }
	
	/**
	 * Acts only for id 9 with a positive unmuteDelayMs. It sleeps on the caller's thread and then
	 * unmutes. For any other id it does nothing, so a microphone that is already muted stays
	 * muted.
	 */
	public final void unmuteMicrophoneAfterDelay(final AudioManager audioManager, final int soundIdtoPlay)
	{
		if(soundIdtoPlay == 9 && GlobalSettingsAgent.unmuteDelayMs > 0){
			try {
				Thread.sleep(GlobalSettingsAgent.unmuteDelayMs);
				} catch (Exception e) {
					LogHelper.logFormatted("[PlayToneManager]", "Exception:" + e.getMessage());
				}
			audioManager.setMicrophoneMute(false);
			LogHelper.logFormatted("[PlayToneManager]", "UnMicrophoneMute-----soundPoolAudioMgr------ MuteMicrophone() >> Microphone Unmuted -----");
		}
	}

	/**
	 ** get tone volume level
	 */
	public synchronized float getToneVolumeLevel()
	{
		// Returned unchanged if the lookup below throws. Because the division is done in float, a
		// maximum of 0 gives NaN or Infinity rather than an exception. Example: current 7 of
		// maximum 15 gives 7/15 ≈ 0.467.
		float toneVolumeLevel = 0.5f;
		int maxVolume = 0, curVolume = 0;
		try {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int streamType;
			// Bluetooth volume is read only when both the active route is Bluetooth and Bluetooth
			// control is enabled. Otherwise the device's default stream is used.
			if(mAudioRouter.getActiveRoutingDevice().equals(AudioRouter.RouteDevice.ENUM_ROUTE_TO_BT) && SettingsManager.getInstance().isBluetoothControlEnabled())
				streamType = 6; // bluetooth SCO stream
			else
				streamType = DeviceSpecificConfiguration.getDefaultAudioStream();
			curVolume = audioManager.getStreamVolume(streamType);
			maxVolume = audioManager.getStreamMaxVolume(streamType);
			toneVolumeLevel = (float) curVolume / maxVolume;
		} catch(Exception e) {
			LogHelper.logFormatted("[PlayToneManager]", "----- getToneVolumeLevel() >> Error! " + e.getMessage());
			e.printStackTrace();
		}
		LogHelper.logFormatted("[PlayToneManager]", "----- getToneVolumeLevel() >> Alert tone volume = "	+ toneVolumeLevel + "-----");
		return toneVolumeLevel;
	}

	public void loadAndPlaySound(final int id)
	{

		LogHelper.logFormatted("[PlayToneManager]", "Entering loadAndPlaySound");

		// Checked before the pool is released, so an id of -1 leaves any existing pool and its
		// samples untouched.
		if (id == -1)
		{
			LogHelper.logFormatted("[PlayToneManager]", "Do not route Audio in this case..");
			return;
		}
		// Reset so that a tone from an earlier call cannot be replayed. If no case below matches,
		// nothing is loaded, no load-complete callback fires and nothing plays.
		mCurrentSoundId = -1;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// At most one pool exists at a time in this mode. Releasing the old pool also drops its
		// listener, so a tone still loading from an earlier call never plays.
		releaseSoundResources();

		// Create a fresh soundpool for this tone
		SoundPool.Builder builder = new SoundPool.Builder();
		// Unlike loadSound, this path ignores the per-model and integration audio attributes, and
		// always uses voice-communication speech attributes.
		builder.setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
				.build());
		mSoundPool = builder.build();
		LogHelper.logFormatted("[PlayToneManager]", "mSoundPool created using builder for API 21 and above");
		
		//call routing function to route audio to appropriate device
		routeAudio(id);

		// Maps each tone id to one descriptor, and 16 and 32 share the same one. Any id not listed
		// (for example 3) builds a pool and routes audio, but loads and plays nothing.
		switch (id)
		{
			case 33:
				try
				{
					// Any exception from load is caught and logged, and mCurrentSoundId stays -1.
					// That happens, for example, when the descriptor was never opened because its
					// feature flag was off.
					mCurrentSoundId = mSoundPool.load(fdNetworkUpId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 4:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdNetworkDownId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 5:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFloorBusyId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 17:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdIncomingCallId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 9:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFloorAcquiredId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 52:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFloorAcquiredAltId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 16:
			case 32:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFloorFreeId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
				
			case 65:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFloorFreeAltId, 1);
				}
				catch (Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 20:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdPriorityIncomingCallId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 23:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdPriorityToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;

			case 25:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdAlternateToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 24:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdEmergencyToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 39:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdEmergencyIncomingCallId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 40:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdVideoSuccessToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 41:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdIncomingVideoToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 51:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdConfirmPullVideoToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 34:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdFirstChannelId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 35:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdMidChannelId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 36:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdLastChannelId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 37:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdErrorToneId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;
			case 21:
				try
				{
					mCurrentSoundId = mSoundPool.load(fdVmPermitId, 1);
				}
				catch(Exception ex)
				{
					LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets fd" + ex.toString());
				}
				break;	
		}
		
		// On Load complete listener to make sure all the sound files are loaded and ready to play
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{

			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				LogHelper.logFormatted("[PlayToneManager]", "onLoadComplete sampleId :: " + sampleId + " status :" + status);

					// Try obtaining current tone volume from Firmware.
					toneVolumeLevel = getToneVolumeLevel();
					LogHelper.logFormatted("[PlayToneManager]", "-----loadAndPlaySound toneVolumeLevel From FW-----" + toneVolumeLevel);
					if (DeviceSpecificConfiguration.isFixToneVolumeRequired())
					{
						LogHelper.logFormatted("[PlayToneManager]", "-----loadAndPlaySound toneVolumeLevel reduced to 0.1f-----");
						toneVolumeLevel = 0.1f;
					}
					else
					{
						// Both tests match a zero ratio, so a stream turned fully down (0 of 15)
						// plays the tone at full volume 1.0 instead of silently.
						if (toneVolumeLevel == 0.0)
						{
							toneVolumeLevel = 1.0f;
						}
						else if (toneVolumeLevel == 0f)
						{
							toneVolumeLevel = 1.0f;
						}
					}
					
					// Id 39 asks APIAgent to schedule its tone delay just before the tone starts.
					// This is the same step playSound takes for that id.
					if(id == 39){
						APIAgent.getOrCreateInstance().scheduleToneDelay(GlobalSettingsAgent.emrgToneDelayMs);
					}
					LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: Before SoundPool Tone Play...");
					// Priority 1, loop 0 (play once) and rate 1.0, with equal left and right
					// volume.
					mSoundPool.play(mCurrentSoundId, toneVolumeLevel, toneVolumeLevel, 1, 0, 1.0f);
					LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: After SoundPool Tone Play...");
					// Restored after every tone on this path, whereas playSound does this only for
					// ids 17 and 9.
					mAudioRouter.setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
					LogHelper.logFormatted("[PlayToneManager]", "setMode() End...");
					// The unmute is tried only when the microphone is actually muted, and
					// unmuteMicrophoneAfterDelay acts only for id 9.
					if(mAudioManager.isMicrophoneMute()) {
						unmuteMicrophoneAfterDelay(mAudioManager, id);
					}
			}
		});
		

		LogHelper.logFormatted("[PlayToneManager]", "Exiting loadReconnectSound");
	}
	
 	//Load sounds into SoundPool 
	public void loadSound()
	{
		LogHelper.logFormatted("[PlayToneManager]", "Entering loadSound");

		// In non-preload mode, only the descriptors are opened here. Each tone is loaded later
		// into its own short-lived pool by loadAndPlaySound.
		if (!mSoundPoolSupported)
		{
			openSoundFds();
			return;
		}

		SoundPool.Builder builder = new SoundPool.Builder();
                
		// specific configuration for taurus
		if(Build.MODEL.contains("sq80x")){
			LogHelper.logFormatted("[PlayToneManager]", "Soundpool builder specific to taurus");
           builder.setAudioAttributes(new AudioAttributes.Builder()				
            		   .setUsage(AudioAttributes.USAGE_NOTIFICATION)			
            		   .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)			
            		   .build())			
            		   ;	
           builder.setMaxStreams(2);	
		}else{
			builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
		}
		
		//Audio tone configurations for integration activities
		 if(ApiIntegration.apiSupported){
				LogHelper.logFormatted("[PlayToneManager]", "Soundpool builder API Integrations supported");
			   builder.setAudioAttributes(new AudioAttributes.Builder()														
					   .setUsage(ApiIntegration.getConfig().getUsage())															
					   .setContentType(ApiIntegration.getConfig().getContentType())															
					   .build())														
					   ;
			   builder.setMaxStreams(2);
		 }
		//Audio tone configurations for integration activities ends

       mSoundPool = builder.build();

		LogHelper.logFormatted("[PlayToneManager]", "mSoundPool created using builder for API 21 and above");

		// Must come before the load calls below, because every load reads a descriptor field that
		// is null until this runs.
		openSoundFds();
		
		//Load all sounds
		
		mIncomingCallId = mSoundPool.load(fdIncomingCallId, 1);
		mFloorAcquiredId = mSoundPool.load(fdFloorAcquiredId, 1);
		mFloorBusyId = mSoundPool.load(fdFloorBusyId, 1);
		mFloorFreeId = mSoundPool.load(fdFloorFreeId, 1);
		// The same feature flags and device checks gate the opens in openSoundFds, so each tone is
		// loaded only if its descriptor was opened. Tones that are skipped keep the sample id -1.
		if(FeatureFlags3.emergencyCallToneEnabled){
			mEmergencyIncomingCallId = mSoundPool.load(fdEmergencyIncomingCallId, 1);
		}
		mPriorityIncomingCallId = mSoundPool.load(fdPriorityIncomingCallId, 1);
		
		if(!FeatureFlags3.basicTonesOnly){
			mNetworkUpId = mSoundPool.load(fdNetworkUpId, 1);
			mNetworkDownId = mSoundPool.load(fdNetworkDownId, 1);
			mFloorFreeAltId = mSoundPool.load(fdFloorFreeAltId, 1);
			mIncomingVideoToneId = mSoundPool.load(fdIncomingVideoToneId, 1);
			mConfirmPullVideoToneId = mSoundPool.load(fdConfirmPullVideoToneId, 1);
			mFloorAcquiredAltId = mSoundPool.load(fdFloorAcquiredAltId, 1);
			mVideoSuccessToneId = mSoundPool.load(fdVideoSuccessToneId, 1);
			mVmPermitId = mSoundPool.load(fdVmPermitId, 1);
			mPriorityToneId = mSoundPool.load(fdPriorityToneId, 1);
			mEmergencyToneId = mSoundPool.load(fdEmergencyToneId, 1);
			mAlternateToneId = mSoundPool.load(fdAlternateToneId, 1);
			if(DeviceSpecificConfiguration.isPTTRockerIntentSupportedDevice()){
			mFirstChannelId = mSoundPool.load(fdFirstChannelId, 1);
			mLastChannelId = mSoundPool.load(fdLastChannelId, 1);
			mMidChannelId = mSoundPool.load(fdMidChannelId, 1);
			mErrorToneId = mSoundPool.load(fdErrorToneId, 1);
			}
		}

		// On Load complete listener to make sure all the sound files are loaded and ready to play
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{

			// The listener only logs. Loading is asynchronous and nothing here waits for it, so a
			// playSound call made straight after loadSound may find its sample not ready yet.
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				LogHelper.logFormatted("[PlayToneManager]", "onLoadComplete sampleId :: " + sampleId + " status :" + status);
			}
		});
		
		LogHelper.logFormatted("[PlayToneManager]", "Exiting loadSound");
	}

	//play Different Tones as per requirement
	public void playSound(int id)
	{
		// No tones when disabled
		if(FeatureFlags3.tonesDisabled) {
			// Checked before anything else, so disabled tones skip routing, volume work and
			// microphone handling altogether.
			return;
		}
		LogHelper.logFormatted("[PlayToneManager]", "playSound=" + id);
		// Check the tone play setting only when required
		if(FeatureFlags3.checkTonePlaySetting)
		{
			// The user's tone setting is consulted only when this feature flag asks for it.
			if(!SettingsManager.getInstance().isTonePlayEnabled())
				return;
		}
			
		// Fetched before the mode check, so a null context fails here on both paths.
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The non-preload path applies its own -1 check and routing inside loadAndPlaySound.
		if (!mSoundPoolSupported)
		{
			loadAndPlaySound(id);
			return;
		}
			
		if (id == -1)
		{
			LogHelper.logFormatted("[PlayToneManager]", "Do not route Audio in this case..");
			return;
		}
		
		// Null before loadSound has run, and again after releaseSoundResources. In that case no
		// routing happens and no tone plays until loadSound rebuilds the pool.
		if (mSoundPool != null)
		{
			//call routing function to route audio to appropriate device
			routeAudio(id);
			LogHelper.logFormatted("[PlayToneManager]", "Entering playSound with id = " + id);
				// Try obtaining current tone volume from Firmware.
				toneVolumeLevel = getToneVolumeLevel();
				// The same volume rules as the load-complete callback in loadAndPlaySound: a fixed
				// 0.1 on some devices, or full volume 1.0 when the stream ratio is zero.
				LogHelper.logFormatted("[PlayToneManager]", "----- toneVolumeLevel From FW-----" + toneVolumeLevel);
				if (DeviceSpecificConfiguration.isFixToneVolumeRequired())
				{
					LogHelper.logFormatted("[PlayToneManager]", "----- toneVolumeLevel reduced to 0.1f-----");
					toneVolumeLevel = 0.1f;
				}
				else
				{
					if (toneVolumeLevel == 0.0)
					{
						toneVolumeLevel = 1.0f;
					}
					else if (toneVolumeLevel == 0f)
					{
						toneVolumeLevel = 1.0f;
					}
				}
			// Reset on every call so that the lower rate chosen below applies only on the matching
			// model.
			mPlaybackRate = 1.0f;
			// slower playback rate on LEX F10
			if(Build.MODEL.equals("LEX F10")){
				// One device model plays every tone at 90% of normal speed, which also lowers its
				// pitch.
				mPlaybackRate = 0.9f;
			}
			
			// Covers the switch and the microphone handling, so an interrupted sleep or any other
			// exception is logged, and the rest of the unmute step is skipped.
			try
			{
		// Each id plays the sample loaded for it in loadSound, and 16 and 32 share the floor-free
		// sample. Ids not listed play nothing but still go through the microphone handling after
		// the switch.
		switch (id)
		{
			// Ids 23, 25 and 24 play mPriorityToneId, mAlternateToneId and mEmergencyToneId: the
			// Bluetooth headset connected, call end and Bluetooth headset disconnected tones.
			case 20:
			LogHelper.logFormatted("[PlayToneManager]", "Playing the ID_PLAY_TONE_PRIORITY tone:.");
			mSoundPool.play(mPriorityIncomingCallId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
			break;

			case 17:
				LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: Before SoundPool Tone Play...");
				mSoundPool.play(mIncomingCallId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: After SoundPool Tone Play...");
				// Only ids 17 and 9 restore the default audio mode after playing on this path.
				mAudioRouter.setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
				LogHelper.logFormatted("[PlayToneManager]", "setMode() End...");
				break;

			case 16:
			case 32:
				mSoundPool.play(mFloorFreeId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 65:
				mSoundPool.play(mFloorFreeAltId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;

			case 9:
				// The microphone is muted before the floor-acquired tone only on devices that need
				// a delay for this id, and only if it is not already muted. The step after the
				// switch unmutes it again.
				if (DeviceSpecificConfiguration.isDelayReqdForSoundPoolTonePlay(id) && !(audioManager.isMicrophoneMute()))
				{
					audioManager.setMicrophoneMute(true);
					LogHelper.logFormatted("[PlayToneManager]", "-----soundPoolAudioMgr------ MuteMicrophone() >> Microphone muted -----");
				}
				LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: Before SoundPool Tone Play...");
				mSoundPool.play(mFloorAcquiredId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				LogHelper.logFormatted("[PlayToneManager]", "ID_FLOOR_AQUIRED_TONE: After SoundPool Tone Play...");
				mAudioRouter.setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
				LogHelper.logFormatted("[PlayToneManager]", "setMode() End...");
				break;
			
			case 5:
				mSoundPool.play(mFloorBusyId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 33:
				mSoundPool.play(mNetworkUpId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
	
			case 4:
				mSoundPool.play(mNetworkDownId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 23:
				mSoundPool.play(mPriorityToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				 break;
			  
			case 25:
				mSoundPool.play(mAlternateToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;			  
				  
			case 24:
				mSoundPool.play(mEmergencyToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 39:
				// Scheduled before play, as in loadAndPlaySound. If the emergency-call flag was
				// off, the sample id is still -1.
				APIAgent.getOrCreateInstance().scheduleToneDelay(GlobalSettingsAgent.emrgToneDelayMs);
				mSoundPool.play(mEmergencyIncomingCallId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
			
			case 40:
				mSoundPool.play(mVideoSuccessToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 41:
				mSoundPool.play(mIncomingVideoToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 51:
				mSoundPool.play(mConfirmPullVideoToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 52:
				mSoundPool.play(mFloorAcquiredAltId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 21:
				mSoundPool.play(mVmPermitId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
			
			case 34:
				mSoundPool.play(mFirstChannelId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
			
			case 36:
				mSoundPool.play(mLastChannelId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
				
			case 35:
				mSoundPool.play(mMidChannelId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
			
			case 37:
				mSoundPool.play(mErrorToneId, toneVolumeLevel, toneVolumeLevel, 1, 0, mPlaybackRate);
				break;
		}

			// Example: id 9 on a device that needs a delay is muted above, plays, sleeps for
			// getUnmuteMicrophoneDelay(9) on the calling thread, and is then unmuted. On other
			// devices the fallback below unmutes only for id 9.
			if (DeviceSpecificConfiguration.isDelayReqdForSoundPoolTonePlay(id))
            {
				if(audioManager.isMicrophoneMute())
				{
					// A delay of zero or less unmutes immediately without sleeping.
					if (DeviceSpecificConfiguration.getUnmuteMicrophoneDelay(id) > 0){
						Thread.sleep(DeviceSpecificConfiguration.getUnmuteMicrophoneDelay(id));
						}
					audioManager.setMicrophoneMute(false);
					LogHelper.logFormatted("[PlayToneManager]", "-----soundPoolAudioMgr------ MuteMicrophone() >> Microphone Unmuted -----");
				}
			}
			else
			{
				// Reached for devices with no delay requirement for this id.
				// unmuteMicrophoneAfterDelay acts only for id 9 and uses the global unmute delay.
				if(audioManager.isMicrophoneMute())
				{
					unmuteMicrophoneAfterDelay(audioManager, id);
				}
			}
			}catch (Exception e){
				LogHelper.logFormatted("[PlayToneManager]", "Exception in playSound=" + e.getMessage());
			}
			LogHelper.logFormatted("[PlayToneManager]", "Exiting playSound");
		}
	}
	
	// Open On Device tone paths
	public void openSoundFds()
	{
		// All opens share one try block, so an IOException on one asset stops the remaining opens,
		// and the fields after it keep whatever value they held before.
		LogHelper.logFormatted("[PlayToneManager]", "------ openSoundFds called ------");
		try
		{
			fdIncomingCallId = context.getAssets().openFd("IncomingCall.wav");
			fdFloorAcquiredId = context.getAssets().openFd("FloorAcquired.wav");
			// Runs right after the floor-acquired asset opens, and passes APIAgent tone id 9 with
			// that asset's name. The emergency call tone below does the same with id 39.
			APIAgent.getOrCreateInstance().computeToneDuration(9, 50, "FloorAcquired.wav");
			fdFloorBusyId = context.getAssets().openFd("floorbusy.wav");
			fdFloorFreeId = context.getAssets().openFd("FloorFree.wav");
			if(FeatureFlags3.emergencyCallToneEnabled){
				fdEmergencyIncomingCallId = context.getAssets().openFd("emrgIncomingCall.wav");
				APIAgent.getOrCreateInstance().computeToneDuration(39, 50, "emrgIncomingCall.wav");
			}
			fdPriorityIncomingCallId = context.getAssets().openFd("IncomingCall-Pri1.wav");
			// The same flag makes loadSound skip loading these remaining tones, so the descriptors
			// opened here match the samples loaded there.
			if(FeatureFlags3.basicTonesOnly){
				return;
			}
			fdNetworkUpId = context.getAssets().openFd("Network_Up.wav");
			fdNetworkDownId = context.getAssets().openFd("Network_Down.wav");
			// Opens the same asset as the floor-free tone, as a separate descriptor. In the same
			// way, fdFloorAcquiredAltId below reuses the floor-acquired asset.
			fdFloorFreeAltId = context.getAssets().openFd("FloorFree.wav");
			fdIncomingVideoToneId = context.getAssets().openFd("IncomingVideoTone.wav");
			fdVideoSuccessToneId = context.getAssets().openFd("Video_success_tone.wav");
			fdConfirmPullVideoToneId = context.getAssets().openFd("IncomingConfirmPullVideoTone.wav");
			fdFloorAcquiredAltId = context.getAssets().openFd("FloorAcquired.wav");	
			fdVmPermitId = context.getAssets().openFd("vm_permit.wav");
			fdPriorityToneId = context.getAssets().openFd("BTLE_Connected.wav");
			fdEmergencyToneId = context.getAssets().openFd("BTLE_Disconnected.wav");
			fdAlternateToneId = context.getAssets().openFd("endcall.wav");
			
			// The same device check gates the matching loads in loadSound.
			if(DeviceSpecificConfiguration.isPTTRockerIntentSupportedDevice())
			{
				fdFirstChannelId = context.getAssets().openFd("first_channel.wav");
				fdLastChannelId = context.getAssets().openFd("last_channel.wav");
				fdMidChannelId = context.getAssets().openFd("mid_channel.wav");
				fdErrorToneId = context.getAssets().openFd("error.wav");
			}			
			
		}
		catch (IOException ex)
		{
			LogHelper.logFormatted("[PlayToneManager]", "Exception in loading Sound from Assets" + ex.toString());
		}
	}

	// Function to release resource
	public void releaseSoundResources()
	{
		LogHelper.logFormatted("[PlayToneManager]", "Entering releaseSoundResources");
		// Safe to call repeatedly. It is a no-op once the pool is gone.
		if (mSoundPool == null)
		{
			return;
		}
		mSoundPool.release();
		// Nulling the field makes playSound skip playback until loadSound builds a new pool.
		// loadAndPlaySound builds its own pool on each call instead.
		mSoundPool = null;
		LogHelper.logFormatted("[PlayToneManager]", "Exiting releaseSoundResources");

	}
}
