/*
 * Decides where push-to-talk call audio plays (loudspeaker, wired headset or Bluetooth SCO) and
 * manages the music-stream volume around a call, using the Android AudioManager.
 * startVoiceCallAudioRouting reads the current accessory states, registers accessory observers and
 * broadcast receivers, sets the volume and the speaker preference, then calls setRouteAudio, which
 * picks one of the route methods. The accessory observers update the cached states and run routing
 * again. stopVoiceCallAudioRouting clears the routing flag, unregisters everything and resets the
 * AudioManager on a background thread. All of this shares one eagerly built instance plus static
 * fields, and getInstance must run first so that the Context and AudioManager are set.
 */
package com.evtara.ptt.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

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
 * Every caller shares the single instance below; getInstance replaces the static Context and
 * AudioManager on each call, so the last context passed in is the one that receivers are
 * registered with.
 */
public class MusicAudioRoutingUtils {
	
	private static final String TAG = MusicAudioRoutingUtils.class.getName();

	private static final MusicAudioRoutingUtils mAudioRoutingUtils = new MusicAudioRoutingUtils();
	/**
	 * Every routing method dereferences this field, so calling any of them before getInstance has
	 * set it fails; those failures end in the methods' catch blocks or reach the caller.
	 */
	private static AudioManager mAudioManager = null;
	private static Context mContext = null;
	/**
	 * Set by startVoiceCallAudioRouting. When true, enabling the speaker and routing to Bluetooth
	 * are deferred to background threads, and the start method keeps the earlier saved volume and
	 * speaker choice instead of recomputing them.
	 */
	private static boolean mIsCalledAfterGSMCall = false;
	/**
	 * Written outside this class's shown methods. When true, resetAudioRouting leaves the speaker,
	 * SCO and wired routes alone, and stopVoiceCallAudioRouting() does not stop Bluetooth SCO.
	 */
	public static boolean mIsGSMCallOn = false;

	/**
	 * Cached accessory states, starting as disconnected. They are refreshed at call start and by
	 * the two observers, and every routing decision reads these caches instead of asking the
	 * platform again.
	 */
	private EnumBluetoothHeadsetState mBluetoothHeadsetState = EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
	private EnumEarPieceState mEarpieceState = EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED;
	/**
	 * Music-stream level saved when a call starts (unless it follows a GSM call); 15 is used if no
	 * level has been saved. The ringer receiver and stopVoiceCallAudioRouting() restore this
	 * value.
	 */
	private static int mNativeMusicVolume = 15;
	@SuppressWarnings("unused")
	private static int mNativeInCallVolume = 5;
	/**
	 * True only between start and stop. setRouteAudio does nothing while it is false, and the
	 * delayed Bluetooth threads check it after sleeping, so they give up if the call ended in the
	 * meantime.
	 */
	private boolean mIsRoutingRequired = false;
	/**
	 * First test in setRouteAudio: while it is true, the speaker is chosen even if a headset is
	 * connected.
	 */
	private static boolean mIsSpeakerEnabled = true;

	private MusicAudioRoutingUtils() {

	}

	/**
	 * Stores the context and fetches AudioManager on every call, then returns the shared instance.
	 */
	public static MusicAudioRoutingUtils getInstance(Context context) {
		mContext = context;

		try {
			mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return mAudioRoutingUtils;
	}

	/**
	 * Only logs focus changes. The same object must be passed to requestAudioFocus and to
	 * abandonAudioFocus so that the focus request made at start is released at stop.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

		public void onAudioFocusChange(int focusChange) {
			Logger.d(TAG,
					"--------Audio Focus change: " + focusChange);
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_GAIN");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_GAIN_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				Logger.d(TAG, "--------Focus change: AUDIOFOCUS_LOSS");
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Logger.d(TAG, "--------Focus change: AUDIOFOCUS_LOSS_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
				Logger.d(TAG,
						"--------Focus change: AUDIOFOCUS_REQUEST_FAILED");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Registered only when a call starts fresh (not after a GSM call). On a ringer-mode change,
	 * and only when no headset of either kind is connected, it reapplies the PTT music volume: 0
	 * if the mute setting is on, otherwise the saved level.
	 */
	private BroadcastReceiver mRingerModeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(
					AudioManager.RINGER_MODE_CHANGED_ACTION)) {

				if (mBluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
						&& mEarpieceState
								.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
					if (GlobalSettingsAgent.getSingletonObject()
							.shouldPocCallVolumeMute()) {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								0, 0);
					} else {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								mNativeMusicVolume, 0);
					}
					Logger.d(
									TAG,
									"-------------mRingerModeReceiver: "
											+ "Volume set to "
											+ mAudioManager
													.getStreamVolume(AudioManager.STREAM_MUSIC)
											+ "---------------");
				}
			}
		}
	};

	/**
	 * The state is cached even when the Bluetooth setting is off, but routing runs again only when
	 * it is on. Connected turns the speaker off; disconnected turns it on only if the wired
	 * headset is also disconnected. Any other state value is cached without rerouting.
	 */
	private IBluetoothHeadsetStateObserver mBluetoothStateObserver = new IBluetoothHeadsetStateObserver() {

		public void onReceive(EnumBluetoothHeadsetState bluetoothHeadsetState) {
			Logger.d(
							TAG,
							"---------------mBluetoothStateObserver: "
									+ bluetoothHeadsetState
									+ "-----------------");

			// A null state is ignored entirely, so the cache keeps its last value.
			if (bluetoothHeadsetState != null) {
				mBluetoothHeadsetState = bluetoothHeadsetState;

				// Because the cache was already updated, a later setRouteAudio call triggered by
				// something else still sees the new Bluetooth state.
				if (!GlobalSettingsAgent.getSingletonObject().isBTEnabled()) {
					Logger.d(
									TAG,
									"-------------Bluetooth not enabled: Audio routing ignored---------");
					return;
				}

				if (bluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
					mIsSpeakerEnabled = false;

					// Routing runs on a new thread so that the observer callback returns at once;
					// setRouteAudio is synchronized, so overlapping runs take place one after
					// another.
					new Thread(new Runnable() {
						@Override
						public void run() {
							setRouteAudio();
						}
					}).start();

				} else if (bluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {

					if (mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
						mIsSpeakerEnabled = true;
					} else {
						mIsSpeakerEnabled = false;
					}

					new Thread(new Runnable() {
						@Override
						public void run() {
							setRouteAudio();
						}
					}).start();

				}
			}
		}
	};

	/**
	 * Picks a route in a fixed priority order: speaker flag, then wired headset, then Bluetooth
	 * (only if the setting allows it), and otherwise speaker-off handling. Example: speaker flag
	 * false, wired connected and Bluetooth connected leads to the wired route. Exceptions are
	 * logged and swallowed.
	 */
	public synchronized void setRouteAudio() {
		try {
			if (mIsRoutingRequired) {
				EnumBluetoothHeadsetState bths_connected = EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
				EnumEarPieceState ep_connected = EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED;

				Logger.d(TAG,
						"-------Bluetooth headset: " + mBluetoothHeadsetState
								+ "----Headset: " + mEarpieceState + "------");

				Logger.d(TAG,
						"-----------setRouteAudio(): mIsSpeakerEnabled = "
								+ mIsSpeakerEnabled + "---------- ");

				if (mIsSpeakerEnabled) {
					routeAudioToSpeaker(true);
				} else if (mEarpieceState.equals(ep_connected)) {
					routeAudioToWiredHeadset();
				} else if (mBluetoothHeadsetState.equals(bths_connected) && GlobalSettingsAgent.getSingletonObject().isBTEnabled()) {
					routeAudioToBluetoothHeadset();
				} else {
					// routeAudioToSpeaker(false) can call back into this method from its last
					// branch; Java monitors are reentrant, so that nested call on the same thread
					// does not block.
					routeAudioToSpeaker(false);
				}

			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Acts when either no PTT call is active or setAudioInCall has not been called. It always
	 * unmutes the microphone, but it turns off the speaker, SCO and wired routes only when no GSM
	 * call is on. It does not change the audio mode or the routing flag.
	 */
	public void resetAudioRouting() {

		if ((GlobalSettingsAgent.IS_PTT_CALL_ACTIVE == false || GlobalSettingsAgent.IS_setAudioInCall_CALLED == false)) {
			if (mAudioManager.isMicrophoneMute()) {
				mAudioManager.setMicrophoneMute(false);
			}

			if (mIsGSMCallOn == false) {
				disableSpeakerPhone();
				stopBTSCO();
				disableWiredHeadset();
			}
		}

	}
	
	/**
	 * The flag is stored first so that any later setRouteAudio run keeps this choice; the route is
	 * then applied right away.
	 */
	public void setSpeakerphoneEnabled(boolean isEnabled)
	{
		mIsSpeakerEnabled = isEnabled;
		routeAudioToSpeaker(isEnabled);
	}

	/**
	 * With true: Bluetooth if it is connected (without checking the Bluetooth setting), otherwise
	 * a full setRouteAudio pass. With false: the wired headset if connected, otherwise
	 * communication mode with speaker, wired and SCO all off.
	 */
	public void enableHeadset(boolean isReq) {

		if (isReq == true) {
			if (mBluetoothHeadsetState
					.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
				routeAudioToBluetoothHeadset();
			} else {
				setRouteAudio();
			}

		} else {
			if (mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)) {
				routeAudioToWiredHeadset();
			}

			else {

				setInCallMode(true);

				if (mAudioManager.isMicrophoneMute())
					mAudioManager.setMicrophoneMute(false);

				stopBTSCO();
				disableWiredHeadset();
				disableSpeakerPhone();
			}
		}
	}

	/**
	 * setMode is called only when the current mode differs, so repeated calls do nothing. True
	 * selects MODE_IN_COMMUNICATION and false selects MODE_NORMAL.
	 */
	private void setInCallMode(boolean isInCallMode) {

		if (isInCallMode) {
			if (mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
				mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		} else {
			if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
			}
		}
	}

	/**
	 * This helper and the five below check the current AudioManager state first, so calling them
	 * again changes nothing beyond a log line.
	 */
	private void enableSpeakerPhone() {
		if (!mAudioManager.isSpeakerphoneOn()) {
			Logger.d(TAG,
					"----------Enable Speaker phone -->enabling ---------");
			mAudioManager.setSpeakerphoneOn(true);
		} else {
			Logger.d(
							TAG,
							"----------Enable Speaker phone -->already enabled ---------");
		}
	}

	private void disableSpeakerPhone() {
		if (mAudioManager.isSpeakerphoneOn()) {
			Logger.d(
							TAG,
							"----------Disable Speaker phone-->disabling ---------");
			mAudioManager.setSpeakerphoneOn(false);
		} else {
			Logger.d(
							TAG,
							"----------Disable Speaker phone-->already disabled ---------");
		}
	}

	private void enableWiredHeadset() {
		if (!mAudioManager.isWiredHeadsetOn()) {
			Logger.d(TAG,
					"----------Enable Wired headset-->enabling ---------");
			mAudioManager.setWiredHeadsetOn(true);
		} else {
			Logger.d(
							TAG,
							"----------Enable Wired headset-->already enabled ---------");
		}
	}

	private void disableWiredHeadset() {
		if (mAudioManager.isWiredHeadsetOn()) {
			Logger.d(
							TAG,
							"----------Disable Wired headset-->disabling ---------");
			mAudioManager.setWiredHeadsetOn(false);
		} else {
			Logger.d(
							TAG,
							"----------Disable Wired headset-->already disabled ---------");
		}
	}

	/**
	 * Clears the SCO routing flag and stops the SCO link, but only when SCO is reported as on.
	 */
	private void stopBTSCO() {
		if (mAudioManager.isBluetoothScoOn()) {
			Logger.d(
							TAG,
							"----------Stop BluetoothSco-->disabling ---------");
			mAudioManager.setBluetoothScoOn(false);
			mAudioManager.stopBluetoothSco();
		} else {
			Logger.d(
							TAG,
							"----------Stop BluetoothSco-->already disabled ---------");
		}
	}

	/**
	 * Starts SCO only if it is not already on and the platform reports SCO as usable outside a
	 * phone call. The platform brings the SCO connection up asynchronously, so isBluetoothScoOn
	 * may still be false right after this returns.
	 */
	private void startBTSCO() {
		if (!mAudioManager.isBluetoothScoOn()) {
			if (mAudioManager.isBluetoothScoAvailableOffCall()) {
				mAudioManager.setBluetoothScoOn(true);
				mAudioManager.startBluetoothSco();
			} else {
				Logger.d(
						TAG,
						"-----------Start BluetoothSco-->Platform doesn't support SCO ---------- ");
			}
		} else {
			Logger.d(
					TAG,
					"-----------Start BluetoothSco-->Bluetooth SCO already ON---------- ");
		}
	}

	/**
	 * With false, each of the three listed accessory cases ends in communication mode with SCO,
	 * wired and speaker all off; any other case goes back to setRouteAudio. With true, the mode
	 * depends on the wired headset, the other routes are turned off and the speaker is enabled,
	 * after 3 s if this follows a GSM call.
	 */
	public void routeAudioToSpeaker(boolean enableSpeaker) {

		try {
			Logger.d(TAG,
					"-----------routeAudioToSpeaker()-----------enable: "
							+ enableSpeaker);
			if (!enableSpeaker) {
				// Force speaker OFF
				if (mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
						&& mEarpieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {

					setInCallMode(true);

					if (mAudioManager.isMicrophoneMute())
						mAudioManager.setMicrophoneMute(false);

					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();
				}

				else if (mEarpieceState
						.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)) {
					setInCallMode(true);

					if (mAudioManager.isMicrophoneMute())
						mAudioManager.setMicrophoneMute(false);

					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();
				} else if (mBluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && !(GlobalSettingsAgent.getSingletonObject().isBTEnabled()) ) {


					setInCallMode(true);

					if (mAudioManager.isMicrophoneMute())
						mAudioManager.setMicrophoneMute(false);

					stopBTSCO();
					disableWiredHeadset();
					disableSpeakerPhone();

				} else {
					setRouteAudio();
				}

				Logger.d(TAG,
							"-----------routeAudioToSpeaker(): Mode: "
									+ mAudioManager.getMode() + "---------- ");

				if (mAudioManager.isSpeakerphoneOn()) {
					Logger.d(
									TAG,
									"-----------routeAudioToSpeaker(): Speakerphone On---------- ");
				} else {
					Logger.d(
									TAG,
									"-----------routeAudioToSpeaker(): Speakerphone Off---------- ");
				}
			} else { // speakerPhone on

				// Wired headset connected: communication mode. Otherwise: normal mode while the
				// speaker plays.
				if (mEarpieceState
						.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED)) {
					setInCallMode(true);
				} else {
					setInCallMode(false);
				}

				if (mAudioManager.isMicrophoneMute())
					mAudioManager.setMicrophoneMute(false);
				disableWiredHeadset();
				stopBTSCO();
				
				// Sets the music stream to its own current level with no flags, so the level does
				// not change and no volume UI appears.
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
						0);
				
				// Delay enabling the speakerphone by 3 sec if called
				// after GSM call
				if (mIsCalledAfterGSMCall) {
					// The method returns before the speaker is on. If the sleep is interrupted,
					// the error is logged and the speaker is still enabled.
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								Logger.e(TAG, "Error!",
										e);
							}

							enableSpeakerPhone();
						}
					}).start();
				} else {
					enableSpeakerPhone();
				}

				Logger.d(
								TAG,
								"-----------routeAudioToSpeaker(): Mode: "
										+ mAudioManager.getMode() + "---------- ");
				if (mAudioManager.isSpeakerphoneOn()) {
					Logger.d(
									TAG,
									"-----------routeAudioToSpeaker(): Speakerphone On---------- ");
				} else {
					Logger.d(
									TAG,
									"-----------routeAudioToSpeaker(): Speakerphone Off---------- ");
				}
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Normal path: speaker off, wired off, start SCO, then communication mode. After a GSM call,
	 * the same steps run on a thread after 1000 ms, and a second thread calls startBTSCO again at
	 * 6000 ms. The mode logged at the end then shows the mode from before those threads run.
	 */
	public void routeAudioToBluetoothHeadset() {
		
		try {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
					0);
			// Delay routing to the Bluetooth headset by 1 sec if called
			// after GSM call, and retry SCO after 6 sec
			if (mIsCalledAfterGSMCall) {
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							Logger.e(TAG, "Error!",
									e);
						}
						// The call may have stopped during the sleep; stop clears this flag first,
						// so the late routing is skipped.
						if (!mIsRoutingRequired) return;
						disableSpeakerPhone();

						disableWiredHeadset();

						startBTSCO();

						Logger.d(
								TAG,
								"-----------routeAudioToBluetoothHeadset(): Is BT SCO enabled? "
										+ mAudioManager.isBluetoothScoOn() + "---------- ");

						setInCallMode(true);
					}
				}).start();

				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(6000);
						} catch (InterruptedException e) {
							Logger.e(TAG, "Error!",
									e);
						}
						if (!mIsRoutingRequired) return;
						startBTSCO();
					}
				}).start();
			} else {
				disableSpeakerPhone();

				disableWiredHeadset();

				startBTSCO();

				Logger.d(TAG,
						"-----------routeAudioToBluetoothHeadset(): Is BT SCO enabled? "
								+ mAudioManager.isBluetoothScoOn() + "---------- ");

				setInCallMode(true);
			}
			Logger.d(TAG,
					"-----------routeAudioToBluetoothHeadset() >> Mode: "
							+ mAudioManager.getMode() + "---------- ");
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * With Bluetooth also connected, the mode comes from deviceSpecificCallMode; otherwise it is
	 * normal. SCO and the speaker are turned off before the wired route is enabled.
	 */
	public void routeAudioToWiredHeadset() {
		try {
			if (mBluetoothHeadsetState
					.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
				setInCallMode(deviceSpecificCallMode());
			} else {
				setInCallMode(false);
			}
			stopBTSCO();
			disableSpeakerPhone();
			enableWiredHeadset();

			Logger.d(TAG,
					"-----------routeAudioToWiredHeadset(): Mode: "
							+ mAudioManager.getMode() + "---------- ");
			if (mAudioManager.isWiredHeadsetOn()) {
				Logger.d(
								TAG,
								"-----------routeAudioToWiredHeadset(): True---------- ");
			} else {
				Logger.d(
								TAG,
								"-----------routeAudioToWiredHeadset(): False---------- ");
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Returns true for any model whose name lacks the hard-coded string. For a matching model it
	 * returns true only on API 14 (ICE_CREAM_SANDWICH) or later. Example: a matching model on API
	 * 10 returns false, and the wired route then uses MODE_NORMAL.
	 */
	private boolean deviceSpecificCallMode() {
		String callMode = DroidApiManager.getInstance().getModel();
		boolean callModeFlag = false;
		if (!callMode.contains("GT-I9100M")) {
			return !callModeFlag;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			callModeFlag = true;
		return callModeFlag;
	}

	/**
	 * Used for alert audio: it ignores the cached states, the flags and the audio mode, and only
	 * switches the output routes.
	 */
	public void routeAlertAudioToWiredHeadset() {
		try {
			disableSpeakerPhone();
			stopBTSCO();
			enableWiredHeadset();
			if (mAudioManager.isWiredHeadsetOn()) {
				Logger.d(
								TAG,
								"-----------routeAlertAudioToWiredHeadset(): True---------- ");
			} else {
				Logger.d(
								TAG,
								"-----------routeAlertAudioToWiredHeadset(): False---------- ");
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Like the wired alert route: no mode change and no flag updates, only the speaker enabled
	 * with the other routes off.
	 */
	public void routeAlertAudioToSpeaker() {
		try {
			Logger.d(
							TAG,
							"-----------routeAlertAudioToSpeaker()-----------enable: ");

			disableWiredHeadset();
			stopBTSCO();
			enableSpeakerPhone();

			if (mAudioManager.isSpeakerphoneOn()) {
				Logger.d(
								TAG,
								"-----------routeAlertAudioToSpeaker(): Speakerphone On---------- ");
			} else {
				Logger.d(
								TAG,
								"-----------routeAlertAudioToSpeaker(): Speakerphone Off---------- ");
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/**
	 * Returns whether the release was granted; stopVoiceCallAudioRouting() ignores the result.
	 */
	private boolean abandonFocus() {
		Logger.d(TAG, "--------abandonFocus()-------------");
		int result = mAudioManager
				.abandonAudioFocus(mAudioFocusListener);
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
	}

	public void startVoiceCallAudioRouting(boolean isCalledAfterGSMCall) {

		Logger.d(TAG,
				"------------startVoiceCallAudioRouting()--------------");
		
		// If getInstance was never called, the whole start is skipped and the routing flag stays
		// false.
		if(mContext!=null) 
		{
		// Must be set before setRouteAudio below, which does nothing while it is false.
		mIsRoutingRequired = true;
		mIsCalledAfterGSMCall = isCalledAfterGSMCall;

		try {
			// Fresh platform states are read before the volume and speaker choices below so that
			// those choices match the connected hardware. A failure anywhere in this block skips
			// its remaining steps, but the second block still runs.
			mBluetoothHeadsetState = DroidApiManager.getInstance()
					.getBluetoothHeadsetState();
			mEarpieceState = DroidApiManager.getInstance()
					.getWiredHeadsetState();

			DroidApiManager.getInstance().registerObserver(
					mBluetoothStateObserver);
			DroidApiManager.getInstance().registerObserver(mIEarPieceSateObserver);

			// The current music volume is saved, except after a GSM call when the earlier saved
			// value is kept, so the ringer-mode receiver and stopVoiceCallAudioRouting() can
			// restore it later.
			if (!mIsCalledAfterGSMCall) {
				mNativeMusicVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
			}
			
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		try {

			// Transient focus on the music stream; the result of the request is not checked.
			mAudioManager.requestAudioFocus(mAudioFocusListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			
			// After a GSM call this whole block is skipped, so the volume and mIsSpeakerEnabled
			// keep their values from before.
			if(!mIsCalledAfterGSMCall)
			{
				if (mBluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)
						&& mEarpieceState
								.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) {
					if (GlobalSettingsAgent.getSingletonObject()
							.shouldPocCallVolumeMute()) {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								0, 0);
					} else {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								mNativeMusicVolume, 0);
					}
					mIsSpeakerEnabled = true;
					
				}
				else if ((mBluetoothHeadsetState
						.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED))
						&& (mEarpieceState
								.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED)) && !(GlobalSettingsAgent.getSingletonObject().isBTEnabled()) ) {
					Logger.d(
								TAG,
								"-------------Bluetooth HS not enabled: Audio routing via BT ignored---------");
					if (GlobalSettingsAgent.getSingletonObject()
								.shouldPocCallVolumeMute()) {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
					} else {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								mNativeMusicVolume, 0);
					}
					mIsSpeakerEnabled = true;
				}
				else {
					// Any other combination means a usable headset. With the test-support setting
					// on, the volume becomes half the maximum using integer division: a maximum of
					// 15 gives 7.
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 0)
					{
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								mNativeMusicVolume, 0);
					}
					else
					{
						int MaxVolumeLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						int meanVolumeLevel = (MaxVolumeLevel/2);
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								meanVolumeLevel, 0);
						Logger.d(TAG,"-----------MOS score Enabled: volume level optimize for MOS score testing");
					}
					mIsSpeakerEnabled = false;
				}
			}

			Logger.d(
							TAG,
							"----------PTT call volume set to "
									+ mAudioManager
											.getStreamVolume(AudioManager.STREAM_MUSIC)
									+ "---------");

			// Runs only after mIsSpeakerEnabled has been chosen above, because the speaker flag is
			// the first thing setRouteAudio tests.
			setRouteAudio();

			if(!mIsCalledAfterGSMCall)
			{
				Logger.d(TAG,
						"---------------Registering mRingerModeReceiver ");
				// The ringer receiver is registered only on a fresh start, while the volume
				// receiver below is registered on every start.
				mContext.registerReceiver(mRingerModeReceiver, new IntentFilter(
						AudioManager.RINGER_MODE_CHANGED_ACTION));	
			}
			
			Logger.d(TAG,
					"---------------------Registering mVolumeChanged receiver");
			mContext.registerReceiver(mVolumeChanged, new IntentFilter(
					"com.evtara.ptt.VOLUME_CHANGED_ACTION"));

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		}
	}

	/**
	 * Clears the routing flag first so that pending delayed Bluetooth threads exit. Each
	 * unregister has its own try, because Android throws when a receiver is not registered, and
	 * one failure must not stop the others. The audio reset then runs on a background thread, so
	 * the method returns before it finishes.
	 */
	public void stopVoiceCallAudioRouting() {
		Logger.d(TAG,
				"------------stopVoiceCallAudioRouting()--------------");
		mIsRoutingRequired = false;
		try {
			DroidApiManager.getInstance()
					.unregisterBluetoothHeadsetStateObserver();

			DroidApiManager.getInstance().unregisterEarpieceObserver();

			try 
			{
				mContext.unregisterReceiver(mVolumeChanged);
				Logger.d(TAG,"--------------Unregistering  mVolumeChanged Receiver ");
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			try {
				mContext.unregisterReceiver(mRingerModeReceiver);
				Logger.d(TAG,"---------------Unregistering mRingerModeReceiver ");
			}catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			new Thread(new Runnable() {
				public void run() {
					// Force speaker OFF
					disableSpeakerPhone();

					disableWiredHeadset();

					if (mAudioManager.isMicrophoneMute())
						mAudioManager.setMicrophoneMute(false);

					// SCO stays up while a GSM call is on.
					if(mIsGSMCallOn == false)
					{	
						stopBTSCO();
					}

					setInCallMode(false);

					abandonFocus();

					// The saved level is restored only when the mute setting is on.
					if (GlobalSettingsAgent.getSingletonObject()
							.shouldPocCallVolumeMute()) {
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								mNativeMusicVolume, 0);
					}

					Logger.d(TAG,
							"----------stopVoiceCallAudioRouting(): Music volume set to "
									+ mAudioManager
											.getStreamVolume(AudioManager.STREAM_MUSIC)
									+ "---------");
				}
			}).start();
			
			

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}
	
	/**
	 * A lighter stop: the observers and the volume receiver are unregistered, but the ringer
	 * receiver stays registered. Only the speaker is turned off and the microphone unmuted; the
	 * mode, SCO, wired route, focus and volume are left as they are.
	 */
	public void stopVoiceCallAudioRouting(boolean isGSMCallActive) {
		Logger.d(TAG,
				"------------stopVoiceCallAudioRouting(isGSMCallActive)--------------");
		mIsRoutingRequired = false;
		try {
			DroidApiManager.getInstance()
					.unregisterBluetoothHeadsetStateObserver();

			DroidApiManager.getInstance().unregisterEarpieceObserver();

			try 
			{
				mContext.unregisterReceiver(mVolumeChanged);
				Logger.d(TAG,"--------------Unregistering  mVolumeChanged Receiver ");
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			new Thread(new Runnable() {
				public void run() {
					// Force speaker OFF
					disableSpeakerPhone();

					if (mAudioManager.isMicrophoneMute())
						mAudioManager.setMicrophoneMute(false);
				}
			}).start();
			
			

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}
	
	/**
	 * Handles the app's own volume broadcast. An extra of "INCREASED" raises the volume and any
	 * other value lowers it. The stream is music, or the SCO stream while SCO is on.
	 */
	private BroadcastReceiver mVolumeChanged = new BroadcastReceiver() {
		
		public void onReceive(Context context, Intent intent) {
			
			if (intent.getAction().equalsIgnoreCase("com.evtara.ptt.VOLUME_CHANGED_ACTION"))
			{
				String volumeAction = intent.getStringExtra("VOLUME_CHANGED");
				
				int stream_type_val = AudioManager.STREAM_MUSIC;
				if(mAudioManager.isBluetoothScoOn())
					stream_type_val = 6; // Bluetooth SCO stream
				
				if(volumeAction.equals("INCREASED"))
				{
					// With test support on and a wired headset connected, ADJUST_SAME only shows
					// the volume UI and leaves the level unchanged.
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 1 && mEarpieceState
							.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED))
					{
						Logger.d(TAG,"---------------Volume Adjust SAME--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_SAME, stream_type_val, AudioManager.FLAG_SHOW_UI);
					}
					else
					{
						Logger.d(TAG,"---------------Volume increased--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_RAISE, stream_type_val, AudioManager.FLAG_SHOW_UI);
						
						// Forward the volume increase to the Fenmezo accessory
						if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1)
						{
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: ---------------Volume increased : onSendRequest--------------");
							ITransportManager transportmanager = null;
							transportmanager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportmanager.sendRequest(EnumEventRequests.ENUM_EVENT_VOLUME_UP_REQ);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: "+"EnumEventRequests "+EnumEventRequests.ENUM_EVENT_VOLUME_UP_REQ);
						}
					}
				}
				else
				{
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 1 && mEarpieceState
							.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED))
					{
						Logger.d(TAG,"---------------Volume Adjust SAME--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_SAME, stream_type_val, AudioManager.FLAG_SHOW_UI);
					}
					else
					{
						Logger.d(TAG,"---------------Volume decreased--------------");
						mAudioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_LOWER, stream_type_val, AudioManager.FLAG_SHOW_UI);
						
						// Forward the volume decrease to the Fenmezo accessory
						if(GlobalSettingsAgent.getSingletonObject().IsFenmezoAccessorySupportEnabled() == 1)
						{
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver:"+"---------------Volume Decreased : onSendRequest--------------");
							ITransportManager transportmanager = null;
							transportmanager = (ITransportManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_TRANSPORT_INTERFACE);
							transportmanager.sendRequest(EnumEventRequests.ENUM_EVENT_VOLUME_DOWN_REQ);
							Logger.d(TAG, "Fenmezo Accessory Cmd Receiver: "+"EnumEventRequests "+EnumEventRequests.ENUM_EVENT_VOLUME_DOWN_REQ);
						}
					}
				}
			}
		}
	};

	/**
	 * Caches the wired state and picks the speaker flag. If both headsets are disconnected, it is
	 * true. If Bluetooth is connected but its setting is off, it is true unless the wired headset
	 * is connected. Otherwise it is false, and test support also sets the voice-call volume to
	 * half its maximum. Example: wired connected and Bluetooth disconnected gives false, and
	 * setRouteAudio then picks the wired route.
	 */
	private IEarPieceSateObserver mIEarPieceSateObserver = new IEarPieceSateObserver() {

		public void onReceive(EnumEarPieceState bluetoothEarPieceState) {
			Logger.d(TAG,
					"---------------Wired Headset state: " + bluetoothEarPieceState
							+ "-----------------");

			if (bluetoothEarPieceState != null) {
				mEarpieceState = bluetoothEarPieceState;

				if (bluetoothEarPieceState
						.equals(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED) && mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {
					mIsSpeakerEnabled = true;
				}else if (mBluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && (GlobalSettingsAgent.getSingletonObject()
						.isBTEnabled() == false) ) {
					if(bluetoothEarPieceState
							.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED) ){
						mIsSpeakerEnabled = false;
					} else {
						mIsSpeakerEnabled = true;
					}
				} else {
					if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 1)
					{
						int MaxVolumeLevel = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
						int meanVolumeLevel = (MaxVolumeLevel/2);
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, meanVolumeLevel, 0);
						Logger.d(TAG,"-----------MOS score Enabled: volume level optimize for MOS score testing");
					}
					mIsSpeakerEnabled = false;
				}
				// Unlike the Bluetooth observer, this runs routing synchronously on the observer's
				// thread, before the broadcast below.
				setRouteAudio();

				// The new wired state is broadcast as its enum name under a fixed key to any
				// listener in the app.
				Intent intent = new Intent("accessary_state_action");
				intent.putExtra("accessary_state_key", bluetoothEarPieceState.toString());
				mContext.sendBroadcast(intent);
			}
		}
	};

}
