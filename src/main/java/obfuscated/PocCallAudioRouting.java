/*
 * Chooses which output carries call and alert audio (built-in speaker, earpiece, Bluetooth SCO, a
 * wired headset or a USB headset) and applies that choice through AudioManager mode, audio focus,
 * speakerphone and communication-device calls. One shared instance holds the static AudioManager
 * and application context, which getInstance(context) must set before most methods can run.
 * startVoiceCallAudioRouting sets routingRequired, snapshots the headset states and attaches the
 * headset listeners. While that flag is set, headset, ringer and speaker events re-run
 * setRouteAudio, and stopVoiceCallAudioRouting or its GSM variant clears it and tears the route
 * down. On API 34 and later the route is tracked in currentRoutingDeviceType and applied with
 * setCommunicationDevice; older versions use the speakerphone and SCO calls. Three CountDownLatch
 * fields let a thread wait for Bluetooth audio to connect or disconnect until another thread
 * resets them.
 */
package obfuscated;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Looper;

import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.fenmezo.persondownloneworker.DownloadWorker;
import com.evtara.ptt.receivers.BluetoothHeadsetStateReceiver;
import com.evtara.ptt.receivers.WiredHeadsetplugReciever;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Serves as a process-wide singleton. Bluetooth headset callbacks reach
 * onBluetoothHeadsetStateChanged once startVoiceCallAudioRouting registers the shared instance
 * with BluetoothHeadsetStateReceiver.
 */
public class PocCallAudioRouting implements BluetoothHeadsetObserver {

	/**
	 * Logical routes. setCommunicationDevicePath maps each to an AudioDeviceInfo type;
	 * ENUM_ROUTE_TO_EARPICE has no case there and falls through to the built-in earpiece default.
	 */
	public enum AudioRoute {
		ENUM_ROUTE_TO_EARPICE, ENUM_ROUTE_TO_SPEAKER, ENUM_ROUTE_TO_BT, ENUM_ROUTE_TO_WIRED_ACCESSORY, ENUM_ROUTE_TO_USB_HEADSET;
	}

	/**
	 * The shared instance, the system AudioManager and the application context are set lazily by
	 * getInstance. Many methods use audioManager without a null check, so getInstance(context) has
	 * to run first.
	 */
	public static PocCallAudioRouting instance;
	public static AudioManager audioManager;
	public static Context appContext;
	/**
	 * Cached headset states, which start as disconnected. startVoiceCallAudioRouting overwrites
	 * them from DroidApiManager and the listener callbacks update them. setRouteAudio reads these
	 * fields rather than querying DroidApiManager again.
	 */
	public BluetoothHeadsetState bluetoothHeadsetState = BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
	public WiredHeadsetState wiredHeadsetState = WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED;
	public UsbHeadsetState usbHeadsetState = UsbHeadsetState.ENUM_USB_HEADSET_DISCONNECTED;
	/**
	 * Gate for setRouteAudio. It is true only between startVoiceCallAudioRouting and either stop
	 * method, and while it is false setRouteAudio only logs.
	 */
	public boolean routingRequired = false;
	public int routingStatus = 0;
	/**
	 * Tracks whether ringerModeReceiver is registered, so that start does not register it twice
	 * and stop unregisters it only once.
	 */
	public boolean ringerReceiverRegistered = false;

	/**
	 * Only logs focus changes and does not change the route. The same object is passed to the
	 * focus request and to abandonFocus, so the abandon call matches the earlier request.
	 */
	public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> Audio Focus change: " + focusChange);
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN");
					break;
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN_TRANSIENT");
					break;
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS");
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS_TRANSIENT");
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
					break;
				case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- OnAudioFocusChangeListener:onAudioFocusChange() >> AUDIOFOCUS_REQUEST_FAILED");
					break;
				default:
					break;

			}
		}
	};

	/**
	 * Registered in startVoiceCallAudioRouting for an app-defined ringer action and unregistered
	 * in stopVoiceCallAudioRouting. A null action is ignored and the action is matched without
	 * regard to case. On a match it refreshes the audio state notifier and then re-runs
	 * setRouteAudio.
	 */
	public final BroadcastReceiver ringerModeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent incReceiverIntent) {
			String action = incReceiverIntent.getAction();
			if ((action != null) && (action.equalsIgnoreCase("com.fenmezo.ui.action.ringer.mode.change"))) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- mRingerModeReceiver:onReceive() >>  Ringer mode changed");
				AudioStateNotifier audioStateChangedNotifier = AudioStateNotifier.getInstance(getContext());
				audioStateChangedNotifier.refresh();
				setRouteAudio();
			}
		}
	};

	/**
	 * Becomes the WiredHeadsetplugReciever listener in startVoiceCallAudioRouting and is cleared
	 * in the stop methods while the download worker is inactive.
	 */
	public final IEarPieceSateObserver earPieceObserver = new IEarPieceSateObserver() {

		@Override
		public void onEarPieceStateChanged(WiredHeadsetState s) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- IEarPieceSateObserver:onReceive() >>  state: " + s);
			// A null state is ignored. Otherwise the state is stored first, so that setRouteAudio
			// uses it, and then broadcast as its string form.
			if (s != null) {
				wiredHeadsetState = s;
				AudioStateNotifier audioStateChangedNotifier = AudioStateNotifier.getInstance(getContext());
				audioStateChangedNotifier.refresh();
				setRouteAudio();
				// Broadcast the new wired accessory state
				Intent accessaryStateChangedIntent = new Intent("com.fenmezo.ui.action.wired_accessary_state_changed");
				accessaryStateChangedIntent.putExtra("com.fenmezo.ui.extra.wired_accessary_state_key", s.toString());
				BroadcastUtil.sendBroadcast(getContext(), accessaryStateChangedIntent);
			}
		}
	};

	/**
	 * Each latch stays null until its set method creates it with a count of 1, and its reset
	 * method counts it down to zero. setBluetoothScoOn and routeAudioToSpeaker await them, so a
	 * waiting thread blocks until another thread calls the matching reset.
	 */
	public CountDownLatch btAudioDisconnectedLatch = null;

	public CountDownLatch btAudioConnectedLatch = null;

	public CountDownLatch btAudioDisconnectedLatchForGsm = null;

	/**
	 * On API 34 and later it only creates the communication-device listener object.
	 * registerCommunicationDeviceListener must be called separately before
	 * currentRoutingDeviceType follows system changes.
	 */
	public PocCallAudioRouting() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			initCommunicationDeviceListener();
		}
	}

	/**
	 * Returns null until getInstance has run with a context.
	 */
	public static Context getContext() {
		return appContext;
	}

	/**
	 * The shared AudioManager, set up with the shared instance on first use.
	 */
	public static AudioManager getAudioManager(Context context) {
		getInstance(context);
		return audioManager;
	}

	/**
	 * Each of the three static fields is filled only when null. The context argument therefore
	 * matters only on the first call, and later calls return the same instance whatever context
	 * they pass. The instance itself is created as an AudioRouter.
	 */
	public static PocCallAudioRouting getInstance(Context context) {
		if (null == instance) {
			instance = new AudioRouter();
		}

		if (null == appContext) {
			// The application context is kept rather than the caller's context, and it is also
			// what the AudioManager below is fetched from.
			appContext = context.getApplicationContext();
		}

		if (null == audioManager) {
			audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		}
		return instance;
	}

	/**
	 * Routes alert audio for PTX recording, and only when CallStateManager reports that recording
	 * has started. It reads headset states from DroidApiManager instead of the cached fields. With
	 * the speaker enabled it goes to Bluetooth when Bluetooth control is on and a headset is
	 * connected, and otherwise to the forced speaker. Without the speaker it prefers USB, then
	 * wired, then Bluetooth, then speaker or earpiece, unless Bluetooth is routed, connected and
	 * enabled, in which case Bluetooth is used directly. Several branches sleep on the calling
	 * thread before returning.
	 */
	public void audioRoutingForRecord() {
		boolean isPtxAudioRecordingStarted = CallStateManager.getInstance().isPtxRecordingStarted();
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord isPtxAudioRecordingStarted " + isPtxAudioRecordingStarted);
		if (isPtxAudioRecordingStarted) {
			BluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState();
			WiredHeadsetState earPieceState = DroidApiManager.getInstance().getWiredHeadsetState();
			UsbHeadsetState usbPieceState = DroidApiManager.getInstance().getUsbHeadsetState();
			// This local AudioManager comes from the DroidApiManager context and shadows the
			// static field. Here it is used only to read the ringer mode.
			AudioManager audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
			int ringerMode = audioManager.getRingerMode();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "bluetoothHeadsetState " + bluetoothHeadsetState + " earPieceState " + earPieceState + " usbPieceState " + usbPieceState);
			if (AudioRoutingManager.getInstance().isSpeakerEnabled()) {
				if (SettingsManager.getInstance().isBluetoothControlEnabled() && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToBtHeadset");
					routeAlertAudioToBtHeadset();
				} else {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToSpeaker true");
					routeAlertAudioToSpeaker(true);
				}
			} else {
				if (!AudioUtils.isBluetoothRouted() || !bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) || !GlobalSettingsAgent.getInstance().isBluetoothEnabled()) {
					// The USB branch sets MODE_NORMAL and then uses the wired alert route. It
					// pauses 100 ms, while the plain wired branch below pauses 300 ms, before
					// control returns to the caller.
					if (usbPieceState.equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)) {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Inside USB connected state");
						setAudioMode(AudioManager.MODE_NORMAL);
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToWiredHeadset");
						routeAlertAudioToWiredHeadset();
						try {
							Thread.sleep(100);
						} catch (InterruptedException interruptedException) {
							LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", interruptedException);
						}
					} else if (earPieceState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToWiredHeadset");
						routeAlertAudioToWiredHeadset();
						try {
							Thread.sleep(300);
						} catch (InterruptedException interruptedException) {
							LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", interruptedException);
						}
					} else {
						if (bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isBluetoothEnabled()) {
							LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToBtHeadset");
							routeAlertAudioToBtHeadset();
							try {
								// Waits one SCO interval. On devices that need Bluetooth
								// optimisation, if AudioRoutingManager still does not report
								// Bluetooth audio as connected, it waits one more interval, so the
								// pause is at most two intervals.
								Thread.sleep(AudioUtils.getScoWaitMs());
								if (DeviceSpecificConfiguration.isBtOptimisationNeeded()) {
									BtAudioState state = AudioRoutingManager.getInstance().getBtAudioState();
									if (state != BtAudioState.ENUM_BT_AUDIO_CONNECTED) {
										LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
										Thread.sleep(AudioUtils.getScoWaitMs());
										LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Extra waiting for SCO_CONNECT Completed ");
									}
								}
							} catch (InterruptedException e) {
								LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
							}
						} else {
							// No headset is usable here. An active ambient call with the ringer in
							// normal mode forces the speaker. Otherwise routeAudioToSpeaker(false)
							// selects the earpiece, unless an emergency tone is playing, in which
							// case the speaker is forced.
							if (CallStateManager.getInstance().isAmbientCallActive() && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToSpeaker");
								routeAlertAudioToSpeaker(true);
							} else if (!APIAgent.emergencyTonePlaying) {
								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAudioToSpeaker(false)");
								routeAudioToSpeaker(false);
							} else {
								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToSpeaker");
								routeAlertAudioToSpeaker(true);
							}
						}
					}
				} else {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord routeAlertAudioToBtHeadset");
					routeAlertAudioToBtHeadset();
					try {
						Thread.sleep(AudioUtils.getScoWaitMs());
						if (DeviceSpecificConfiguration.isBtOptimisationNeeded()) {
							BtAudioState state = AudioRoutingManager.getInstance().getBtAudioState();
							if (state != BtAudioState.ENUM_BT_AUDIO_CONNECTED) {
								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "SCO_CONNECTED not recevied in 700ms ,again waiting for 700ms");
								Thread.sleep(AudioUtils.getScoWaitMs());
								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Extra waiting for SCO_CONNECT Completed ");
							}
						}
					} catch (InterruptedException e) {
						LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
					}
				}
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "audioRoutingForRecord PtxAudioRecording is not Started ");
		}
	}

	/**
	 * Requests transient audio focus for the call with the configured usage and content type.
	 */
	public final void requestAudioFocusForCall(AudioManager audioManager) {
		// Maps the configured stream profile to audio attributes. Profiles 0, 1 and any value not
		// listed use voice communication with speech, 2 uses ringtone with sonification, 3 uses
		// media with music, 4 uses alarm with sonification and 5 uses notification with
		// sonification. Every branch assigns both values, so the initial values are always
		// replaced. For example, profile 3 requests transient focus with USAGE_MEDIA and
		// CONTENT_TYPE_MUSIC.
		int audioFocusType = 0;
		int usageType = 1;
		int contentType = 1;
		audioFocusType = DeviceSpecificConfiguration.getAudioStreamForProfile();
		switch (audioFocusType) {
			case 1:
			case 0:
			default:
				usageType = AudioAttributes.USAGE_VOICE_COMMUNICATION;
				contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
				break;
			case 2:
				usageType = AudioAttributes.USAGE_NOTIFICATION_RINGTONE;
				contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
				break;
			case 3:
				usageType = AudioAttributes.USAGE_MEDIA;
				contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
				break;
			case 4:
				usageType = AudioAttributes.USAGE_ALARM;
				contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
				break;
			case 5:
				usageType = AudioAttributes.USAGE_NOTIFICATION;
				contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
				break;
		}
		// Requests transient gain without accepting a delayed grant, and registers
		// audioFocusListener. The result is logged but not returned, so callers cannot tell
		// whether focus was granted.
		int focusResult = audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
				.setAudioAttributes(new AudioAttributes
						.Builder()
						.setUsage(usageType)
						.setContentType(contentType)
						.build())
				.setAcceptsDelayedFocusGain(false)
				.setOnAudioFocusChangeListener(audioFocusListener)
				.build());
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() >> Audio Focus request result = " + focusResult);
	}

	/**
	 * Sets the audio mode and requests call focus in an order chosen by the configured call
	 * sequence. Value 1001 requests focus before the mode. Value 1002 may skip the mode when
	 * shouldIgnoreSetMode(isGSMCallActive) is true and requests focus afterwards. Any other value
	 * sets the mode and then requests focus. A null manager aborts before either step.
	 */
	public void establishAudioChannel(final AudioManager audioManager, final boolean isGSMCallActive) {
		if (null == audioManager) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() >> Aborting! Audio manager instance is null.");
			return;
		}

		int audioPlatformType = DeviceSpecificConfiguration.getAudioChannelApiCallSequence();
		boolean isSpeakerEnabled = AudioRoutingManager.getInstance().isSpeakerEnabled();

		UsbHeadsetState usbConnected = UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED;
		// The wired state comes from DroidApiManager, but the USB check below reads the
		// usbHeadsetState field. The USB-C accessory branch needs both to report connected.
		WiredHeadsetState wiredUsbConnected = DroidApiManager.getInstance().getWiredHeadsetState();
		switch (audioPlatformType) {
			case 1001:
				requestAudioFocusForCall(audioManager);
				// When both report connected, the mode is MODE_IN_COMMUNICATION if the speaker is
				// enabled and the model is not the excluded one, and MODE_NORMAL in every other
				// case.
				if (wiredUsbConnected.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) && usbHeadsetState.equals(usbConnected)) {
					if (isSpeakerEnabled && (!DeviceSpecificConfiguration.getDeviceModel().equals("TC57X"))) {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_IN_COMMUNICATION Speaker state: " + isSpeakerEnabled);
						setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
					} else {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_NORMAL");
						setAudioMode(AudioManager.MODE_NORMAL);
					}
				} else {
					// The mode is left alone when Bluetooth is the active route and
					// always-Bluetooth routing is off, or on the excluded model. On that model,
					// when Bluetooth is not the active route, the mode becomes MODE_NORMAL. Every
					// other case applies the configured default mode.
					if ((getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && !DeviceSpecificConfiguration.isAlwaysBtRoutingRequired())
							|| DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
						if (!getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
							setAudioMode(AudioManager.MODE_NORMAL);
						}
					} else {
						setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
					}
				}
				break;
			case 1002:
				// For example, if the device config says to ignore set mode during the call passed
				// in, no mode is set, but focus is still requested after the block.
				if (DeviceSpecificConfiguration.shouldIgnoreSetMode(isGSMCallActive)) {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Ignoring SetMode");
				} else {
					if (wiredUsbConnected.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) && usbHeadsetState.equals(usbConnected)) {
						if (isSpeakerEnabled && (!DeviceSpecificConfiguration.getDeviceModel().equals("TC57X"))) {
							LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_IN_COMMUNICATION Speaker state: " + isSpeakerEnabled);
							setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
						} else {
							LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_NORMAL");
							setAudioMode(AudioManager.MODE_NORMAL);
						}
					} else {
						// Unlike the other sequences, the Bluetooth exception here also needs SCO
						// to be disallowed. When SCO is allowed, the configured default mode is
						// applied even while Bluetooth is the active route.
						if ((getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && !DeviceSpecificConfiguration.isAlwaysBtRoutingRequired() && !GlobalSettingsAgent.getInstance().isBluetoothScoAllowed())
							|| DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
							if (!getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
								setAudioMode(AudioManager.MODE_NORMAL);
							}
						} else {
							setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
						}
					}
				}
				requestAudioFocusForCall(audioManager);
				break;
			default:
				if (wiredUsbConnected.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED) && usbHeadsetState.equals(usbConnected)) {
					if (isSpeakerEnabled && (!DeviceSpecificConfiguration.getDeviceModel().equals("TC57X"))) {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_IN_COMMUNICATION Speaker state: " + isSpeakerEnabled);
						setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
					} else {
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "establishedAudioChannel() Set mode for USBC Accessory: MODE_NORMAL");
						setAudioMode(AudioManager.MODE_NORMAL);
					}
				} else {
					if ((getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && !DeviceSpecificConfiguration.isAlwaysBtRoutingRequired())
							|| DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
						if (!getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT) && DeviceSpecificConfiguration.getDeviceModel().equals("TC57X")) {
							setAudioMode(AudioManager.MODE_NORMAL);
						}
					} else {
						setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
					}
				}
				requestAudioFocusForCall(audioManager);
				break;
		}
	}

	/**
	 * Latches are created with a count of 1, so this is true only while a disconnect latch exists
	 * and has not yet been reset.
	 */
	public boolean isBtDisconnectWaiting() {
		return (btAudioDisconnectedLatch != null) && (btAudioDisconnectedLatch.getCount() >= 1);
	}

	/**
	 * Records the USB headset state, marks the DroidApiManager agent active or inactive, resets
	 * the headset state in AudioRoutingManager and updates the speaker icon. It then refreshes the
	 * notifier and re-routes. The re-route has an effect only while routingRequired is set.
	 */
	public void enableUsbHeadset(boolean isEnable) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "-----enableUSBHeadset() >> Is USB enabled " + isEnable + "-----");
		DroidApiManager.getInstance().setAgentActive(isEnable);
		if (isEnable) {
			usbHeadsetState = UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED;
		} else {
			usbHeadsetState = UsbHeadsetState.ENUM_USB_HEADSET_DISCONNECTED;
		}
		AudioRoutingManager.getInstance().onHeadsetReset();
		informSpeakerStateToUi();
		AudioStateNotifier stateNotifier = AudioStateNotifier.getInstance(appContext);
		stateNotifier.refresh();
		setRouteAudio();
	}

	public CountDownLatch getBtAudioConnectedLatch() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "getBTAudioStateConnectedLatch " + btAudioConnectedLatch);
		return this.btAudioConnectedLatch;
	}

	public CountDownLatch getBtAudioDisconnectedLatch() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "getBTAudioStateDisconnectedLatch " + btAudioDisconnectedLatch);
		return this.btAudioDisconnectedLatch;
	}

	public CountDownLatch getBtAudioDisconnectedLatchForGsm() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "getBTAudioStateDisconnectedLatchForGsm " + btAudioDisconnectedLatchForGsm);
		return this.btAudioDisconnectedLatchForGsm;
	}

	public void resetAudioMode() {
		setAudioMode(AudioManager.MODE_NORMAL);
	}

	/**
	 * Does nothing while a GSM call flag is set, the phone is ringing, a video call is active,
	 * routing is locked or swipe-kill is active. Otherwise it applies the Android P workaround,
	 * turns the speaker off unless the device is on a GSM call, and stops Bluetooth audio unless a
	 * GSM call, a CATO call or text-to-speech is active.
	 */
	public void resetAudioRouting() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "-----resetAudioRouting() -----");
		if (!GlobalSettingsAgent.gsmCallActive && !GlobalSettingsAgent.isRinging() && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.routingLocked && !GlobalSettingsAgent.swipeKillActive) {
			DeviceSpecificConfiguration.applyAndroidPWorkaround();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Disabled Speaker for Android P devices...");
			// Disabling Speaker only if GSM call is not active
			if (!CallStateManager.getInstance().isDeviceOnGsmCall()) {
				disableSpeakerPhone(false);
			}

			if (!CallStateManager.getInstance().isDeviceOnGsmCall() && (!CallStateManager.getInstance().isCatoCalled()) && (!GlobalSettingsAgent.getInstance().textToSpeech.isSpeaking())) {
				setBluetoothScoOn(false);
			}
		}
	}

	/**
	 * Makes no change while the device is on a GSM call. It also makes no change when forceFlag is
	 * false and the download worker is active. In the branch that is taken, Bluetooth audio is
	 * stopped first, then the speaker is turned on if forceFlag is true and off otherwise. Models
	 * matching the listed string also get MODE_IN_COMMUNICATION.
	 */
	public void routeAlertAudioToSpeaker(boolean forceFlag) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAlertAudioToSpeaker() -----");
		DownloadWorker downloadWork = DownloadWorker.PreAlarmWorkerHolder.getInstance();
		if (!CallStateManager.getInstance().isDeviceOnGsmCall() && (forceFlag || (!downloadWork.isActive()))) {
			setBluetoothScoOn(false);
			if (forceFlag) {
				enableSpeakerPhone();
			} else {
				disableSpeakerPhone(true);
			}

			if (Build.MODEL.contains("MSLB-MKZ")) {
				setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "routeAlertAudioToSpeaker() :- Device in GSM call. So return without speaker enable/disable");
		}
	}

	/**
	 * Starts routing for a call. It sets routingRequired so that later setRouteAudio calls take
	 * effect, snapshots the headset states, and attaches the headset listeners.
	 */
	public void startVoiceCallAudioRouting(final boolean delayedStart, final int callTypeValue) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- startVoiceCallAudioRouting() -----");
		// Converts the raw integer into the native call-type enum. The enum is used only for the
		// remote ambient check in the non-delayed path.
		KN_SUPPL_SERV_CALL_TYPE callType = KN_SUPPL_SERV_CALL_TYPE.swigToEnum(callTypeValue);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "call type: " + callType);
		try {
			// When configured, mutes the system stream for the call; the stop methods unmute it. A
			// SecurityException from the platform is caught so that setup continues.
			if (DeviceSpecificConfiguration.isAdjustStreamVolume()) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		routingRequired = true;
		DroidApiManager dApiManager = DroidApiManager.getInstance();
		bluetoothHeadsetState = dApiManager.getBluetoothHeadsetState();
		wiredHeadsetState = dApiManager.getWiredHeadsetState();
		usbHeadsetState = dApiManager.getUsbHeadsetState();
		// Registers the static shared instance as the Bluetooth listener, so callbacks arrive at
		// that object rather than at this.
		BluetoothHeadsetStateReceiver.setListener(instance);
		WiredHeadsetplugReciever.getInstance().setListener(earPieceObserver);
		GlobalSettingsAgent settingsAgent = GlobalSettingsAgent.getInstance();
		try {
			if (delayedStart) {
				// The delayed path runs on its own thread. It sets MODE_NORMAL, then sleeps the
				// configured delay when that delay is positive and the start delay is not
				// suppressed. The delay is not suppressed when the feature flag is off, when
				// config does not disable it, or when a remote ambient call is active.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							setAudioMode(AudioManager.MODE_NORMAL);
							LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- startVoiceCallAudioRouting() >> Waiting for 2 sec before setting MODE... ");
							Thread.currentThread().setName("startVoiceCallAudioRoutingThread");
							if ((!FeatureFlags.startDelayEnabled || !DeviceSpecificConfiguration.isStartDelayDisabled() || CallStateManager.getInstance().isRemoteAmbientCallActive())
									&& DeviceSpecificConfiguration.getVoiceCallAudioRoutingDelay() > 0) {
								Thread.sleep(DeviceSpecificConfiguration.getVoiceCallAudioRoutingDelay());
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if ((DeviceSpecificConfiguration.isBtOptimisationNeeded()) && (bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && (settingsAgent.isBluetoothEnabled()))) {
							setBluetoothScoOn(false);
						}
						// After the wait, the delayed path sets up the channel and routes only
						// when a GSM-call flag or a video call is active and the device itself is
						// not on a GSM call. Otherwise it makes no setRouteAudio call.
						if ((GlobalSettingsAgent.gsmCallActive || CallStateManager.getInstance().isVideoCallActive()) && !CallStateManager.getInstance().isDeviceOnGsmCall()) {
							establishAudioChannel(audioManager, true);
							if (DeviceSpecificConfiguration.isSleepingLogicRequired()) {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Delay Required Before Enabling Speaker...");
							}
							setRouteAudio();

							// Bluetooth routing here re-applies the default mode after
							// setRouteAudio.
							if (getActiveRoutingDevice() == AudioRoute.ENUM_ROUTE_TO_BT) {
								setAudioMode(DeviceSpecificConfiguration.getDefaultAudioMode());
							}
						}
					}
				}).start();
			} else {
				if (wiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED) && bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
						&& settingsAgent.isBluetoothEnabled()) {
					// The channel is set up unless all three hold: SCO is allowed, the speaker is
					// not required and an emergency tone is playing. For example, SCO allowed,
					// speaker not required and no tone means the channel is still set up.
					if (!settingsAgent.isBluetoothScoAllowed() || settingsAgent.isSpeakerRequired() || !APIAgent.emergencyTonePlaying) {
						establishAudioChannel(audioManager, false);
					}
					setRouteAudio();
				} else {
					if (DeviceSpecificConfiguration.isStopVoiceCallAudioRoutingDisableSpeaker()) {
						disableSpeakerPhone(false);
					}
					if (!settingsAgent.isBluetoothScoAllowed() || settingsAgent.isSpeakerRequired() || !APIAgent.emergencyTonePlaying) {
						establishAudioChannel(audioManager, false);
					}
					// For remote ambient or remote ambient rejoin call types, config can skip
					// routing here, leaving the route to later events.
					if ((callType == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN) || (callType == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT)) {
						if (DeviceSpecificConfiguration.isCheckVoiceCallAudioRoutingAmbientCallActive()) {
							LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "No need to call setRouteAudio for Remote AL..");
						} else {
							setRouteAudio();
						}
					} else {
						setRouteAudio();
					}
				}
			}
			// The delayed path returns here, so only the non-delayed path registers the ringer
			// receiver.
			if (delayedStart) {
				return;
			}
			// The flag stops double registration. It is cleared only after a successful unregister
			// in stopVoiceCallAudioRouting.
			if (!ringerReceiverRegistered) {
				// A positive delay sleeps on the calling thread before registration, which also
				// holds up the caller's return.
				long delay = DeviceSpecificConfiguration.getRingerModeReceiverDelay();
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- startVoiceCallAudioRouting() >> Registering mRingerModeReceiver Delay time is: " + delay);
				if (delay > 0) {
					try {
						Thread.sleep(delay);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				IntentFilter filter = new IntentFilter("com.fenmezo.ui.action.ringer.mode.change");
				BroadcastUtil.registerReceiver(appContext, ringerModeReceiver, filter);
				ringerReceiverRegistered = true;
			}
		} catch (Exception e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
		}
	}

	/**
	 * Ends call routing. routingRequired is cleared first so that any setRouteAudio triggered
	 * meanwhile does nothing. While the download worker is active, listeners, mode and focus are
	 * left untouched.
	 */
	public void stopVoiceCallAudioRouting(final int callType) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- stopVoiceCallAudioRouting() -----");
		// While the download worker is active, the Bluetooth and wired listeners stay attached and
		// the mode, speaker and focus are left as they are.
		routingRequired = false;
		try {
			if (DeviceSpecificConfiguration.isAdjustStreamVolume()) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		try {
			DownloadWorker downloadWork = DownloadWorker.PreAlarmWorkerHolder.getInstance();
			if (!downloadWork.isActive()) {
				BluetoothHeadsetStateReceiver.clearListener();
				WiredHeadsetplugReciever.getInstance().clearListener();
			}
			try {
				if (ringerReceiverRegistered) {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- stopVoiceCallAudioRouting() >> Unregistering mRingerModeReceiver ");
					BroadcastUtil.unregisterReceiver(appContext, ringerModeReceiver);
					ringerReceiverRegistered = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Speaker and Bluetooth teardown is skipped while CATO is called, text-to-speech is
			// speaking, an emergency tone is playing or the download worker is active.
			if (!CallStateManager.getInstance().isCatoCalled() && !(GlobalSettingsAgent.getInstance().textToSpeech.isSpeaking()) && !APIAgent.emergencyTonePlaying && !downloadWork.isActive()) {
				// On the Bluetooth route it pauses 200 ms before the speaker and SCO steps that
				// follow.
				if (getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_BT)) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// Bluetooth audio is stopped here only when a tone was played, the GPS flag is
				// off, and at least one of these holds: always-Bluetooth routing is on, the app is
				// in the background, or an ambient or remote ambient call is active.
				if (DeviceSpecificConfiguration.isAlwaysBtRoutingRequired() || !GlobalSettingsAgent.appForeground || CallStateManager.getInstance().isRemoteAmbientCallActive() || CallStateManager.getInstance().isAmbientCallActive()) {
					if (CallStateManager.getInstance().isTonePlayed() && !APIAgent.gpsEnabled) {
						setBluetoothScoOn(false);
					}
				}
				if (!CallStateManager.getInstance().isDeviceOnGsmCall()) {
					disableSpeakerPhone(false);
				}
			}
			if (!CallStateManager.getInstance().isDeviceOnGsmCall() && (!downloadWork.isActive())) {
				setAudioMode(AudioManager.MODE_NORMAL);
			}
			if (!downloadWork.isActive()) {
				abandonFocus();
			}
			// This is a second abandon with a null listener, in addition to abandonFocus. It is
			// skipped when the feature flag is set or on MSLB-MKZ models.
			if (!FeatureFlags.abandonFocusDisabled && !Build.MODEL.contains("MSLB-MKZ")) {
				if (!downloadWork.isActive()) {
					audioManager.abandonAudioFocus(null);
				}
			}

			// The stored route is reset only for call types that are not ambient, so ambient calls
			// keep the user's route choice.
			if (!CallStateManager.getInstance().isAmbientCallType(callType)) {
				AudioRoutingManager.getInstance().onAudioRouteReset();
			}

			// After teardown, when always-Bluetooth routing, Bluetooth control, speaker off and a
			// connected headset all hold, it starts Bluetooth routing again, which undoes the
			// earlier SCO stop.
			if (DeviceSpecificConfiguration.isAlwaysBtRoutingRequired() && SettingsManager.getInstance().isBluetoothControlEnabled()
					&& (!AudioRoutingManager.getInstance().isSpeakerEnabled()) && APIAgent.getOrCreateInstance().isBluetoothHeadsetConnected()) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Bluetooth is connected, So do not stop the SCO on call end...");
				routeAudioToBluetoothHeadset();
			}
		} catch (Exception e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
		}
	}

	public void requestRouteAudio() {
		setRouteAudio();
	}

	/**
	 * The current speaker state is checked first, so a second call makes no system call. Below API
	 * 34 it uses setSpeakerphoneOn; later versions select the built-in speaker as the
	 * communication device.
	 */
	public void enableSpeakerPhone() {
		if (!isSpeakerPhoneStateOn()) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- enableSpeakerPhone() >> Enabling speakerphone...");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				audioManager.setSpeakerphoneOn(true);
			} else {
				enableSpeakerPhoneState();
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- enableSpeakerPhone() >> Speaker is already enable ");
		}
	}

	/**
	 * The boolean result is only logged, so callers get no failure signal.
	 */
	public void enableSpeakerPhoneState() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry enableSpeakerPhoneState ");
		boolean isSpeakerPhoneStateStarted = setCommunicationDevicePath(AudioRoute.ENUM_ROUTE_TO_SPEAKER);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit enableSpeakerPhoneState isSpeakerPhoneStateStarted " + isSpeakerPhoneStateStarted);
	}

	/**
	 * Below API 34 it asks AudioManager. From API 34 it reads the cached currentRoutingDeviceType,
	 * which changes only through setCommunicationDevicePath or the registered listener, and is
	 * true only for the built-in speaker type.
	 */
	public boolean isSpeakerPhoneStateOn() {
		boolean isEnabled;
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry isSpeakerPhoneStateOn");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			isEnabled = audioManager.isSpeakerphoneOn();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "isSpeakerPhoneStateOn as : " + isEnabled);
		} else {
			int type = getRoutingDeviceType();
			if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
				isEnabled = true;
			} else {
				isEnabled = false;
			}
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit isSpeakerPhoneStateOn : " + isEnabled);
		return isEnabled;
	}

	/**
	 * Reads the cached device type on every API level, with no version check.
	 */
	public boolean isWiredHeadSetStateOn() {
		boolean isEnabled;
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry isWiredHeadSetStateOn");
		int type = getRoutingDeviceType();
		if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
			isEnabled = true;
		} else {
			isEnabled = false;
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit isWiredHeadSetStateOn as : " + isEnabled);
		return isEnabled;
	}

	/**
	 * Does nothing when device config says set mode is not required. It also returns early while
	 * an ambient call is active, text-to-speech is speaking and the active route is the speaker.
	 * Only MODE_NORMAL, MODE_IN_CALL and MODE_IN_COMMUNICATION are applied, and each calls setMode
	 * only when the current mode differs; any other value is just logged as invalid.
	 */
	public void setAudioMode(int mode) {
		if (!DeviceSpecificConfiguration.isSetModeRequired()) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Comanche no set mode");
		} else {
			if (CallStateManager.getInstance().isAmbientCallActive() && GlobalSettingsAgent.getInstance().textToSpeech.isSpeaking() && getActiveRoutingDevice().equals(AudioRoute.ENUM_ROUTE_TO_SPEAKER)) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "returning from setMode in case of CATO speaking");
				return;
			}

			switch (mode) {
				case AudioManager.MODE_NORMAL: {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setMode() >> Setting mode to MODE_NORMAL");
					if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
						audioManager.setMode(AudioManager.MODE_NORMAL);
					}
				}
				break;
				case AudioManager.MODE_IN_CALL: {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setMode() >> Setting mode to MODE_IN_CALL");
					if (audioManager.getMode() != AudioManager.MODE_IN_CALL) {
						audioManager.setMode(AudioManager.MODE_IN_CALL);
					}
				}
				break;
				case AudioManager.MODE_IN_COMMUNICATION: {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setMode() >> mAudioManager.getMode()");
					if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
						audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
						LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setMode() >> Setting mode to MODE_IN_COMMUNICATION");
					}
				}
				break;
				default: {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setMode() >> Invalid Argument!");
				}
				break;
			}
		}
	}

	/**
	 * Counts the GSM latch down to zero, which releases any thread waiting in setBluetoothScoOn.
	 * With a count of 1, one countDown is enough. The latch object stays in place at zero, so
	 * later awaits on it return at once. The name argument is used only for the log.
	 */
	public void resetBtAudioDisconnectedLatchForGsm(String caughtInFunctionName) {
		if (btAudioDisconnectedLatchForGsm != null) {
			long countVal = btAudioDisconnectedLatchForGsm.getCount();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "btAudioStateDisconnectedLatchForGsm Latch reset by: " + caughtInFunctionName);
			while (countVal > 0) {
				btAudioDisconnectedLatchForGsm.countDown();
				countVal = countVal - 1;
			}
		}
	}

	public void resetBtAudioConnectedLatch(String caughtInFunctionName) {
		if (btAudioConnectedLatch != null) {
			long countVal = btAudioConnectedLatch.getCount();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "btAudioStateConnectedLatchCount Latch reset by: " + caughtInFunctionName + " btAudioStateConnectedLatch.getCount() " + btAudioConnectedLatch.getCount());
			// Cancels the agent's connect timer before releasing the latch. The matching set
			// method starts the same timer, so each set and reset pair start and then stop it.
			CountDownTimer disconnectedTimeStamp = APIAgent.getOrCreateInstance().disconnectLatchTimerC;
			if (disconnectedTimeStamp != null) {
				disconnectedTimeStamp.cancel();
			}
			while (countVal > 0) {
				btAudioConnectedLatch.countDown();
				countVal = countVal - 1;
			}
		}
	}


	public void resetBtAudioDisconnectedLatch(String caughtInFunctionName) {
		if (btAudioDisconnectedLatch != null) {
			long countVal = btAudioDisconnectedLatch.getCount();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "btAudioStateDisconnectedLatchCount Latch reset by: " + caughtInFunctionName + " btAudioStateDisconnectedLatch.getCount() " + btAudioDisconnectedLatch.getCount());
			// Cancels the agent's disconnect timer started by setBtAudioDisconnectedLatch, then
			// counts the latch down to zero. This releases the waiters in routeAudioToSpeaker and
			// setBluetoothScoOn, and isBtDisconnectWaiting becomes false.
			CountDownTimer cdeTimerCountdown = APIAgent.getOrCreateInstance().cdeCountdown;
			if (cdeTimerCountdown != null) {
				cdeTimerCountdown.cancel();
			}
			while (countVal > 0) {
				btAudioDisconnectedLatch.countDown();
				countVal = countVal - 1;
			}
		}
	}

	/**
	 * A new latch with a count of 1 is created only when the agent's SCO receiver exists;
	 * otherwise the existing latch is kept and only a log is written. The new latch replaces the
	 * field, and the connect timer is started when present.
	 */
	public void setBtAudioConnectedLatch(String caughtInFunctionName) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "setBTAudioStateConnectedLatch() entry..." + caughtInFunctionName);
		APIAgent apiAgent = APIAgent.getOrCreateInstance();
		if (apiAgent.scoReceiver != null) {
			btAudioConnectedLatch = new CountDownLatch(1);
			CountDownTimer connectedStateTimeerTimer = apiAgent.disconnectLatchTimerC;
			if (connectedStateTimeerTimer != null) {
				connectedStateTimeerTimer.start();
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "BT set Latch failed Since scoReceiver is null");
		}
	}

	public void setBtAudioDisconnectedLatch(String caughtInFunctionName) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "setBTAudioStateDisconnectedLatch() entry..." + caughtInFunctionName);
		APIAgent apiAgent = APIAgent.getOrCreateInstance();
		if (apiAgent.scoReceiver != null) {
			btAudioDisconnectedLatch = new CountDownLatch(1);
			CountDownTimer cdeTimerCountdown = apiAgent.cdeCountdown;
			if (cdeTimerCountdown != null) {
				cdeTimerCountdown.start();
			}

		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "BT set Latch failed Since scoReceiver is null");
		}
	}

	/**
	 * Unlike the other two set methods, this one starts no timer. The latch is released only by
	 * resetBtAudioDisconnectedLatchForGsm.
	 */
	public void setBtAudioDisconnectedLatchForGsm(String caughtInFunctionName) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "setBTAudioStateDisconnectedLatchForGsm() entry..." + caughtInFunctionName);
		APIAgent apiAgent = APIAgent.getOrCreateInstance();
		if (apiAgent.scoReceiver != null) {
			btAudioDisconnectedLatchForGsm = new CountDownLatch(1);
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "BT set Latch failed Since scoReceiver is null");
		}
	}

	public void stopBtRoutingForChannelChange() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "---- stopBTRouting for Channel change CATO messsages -----");
		setBluetoothScoOn(false);
	}

	/**
	 * The state is stored before the Bluetooth-enabled check, so a later setRouteAudio sees it
	 * even when the event itself is ignored. Connected and disconnected each start a thread that
	 * sleeps one second and then re-routes. Any other state is only stored.
	 */
	@Override
	public void onBluetoothHeadsetStateChanged(final BluetoothHeadsetState state) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- IBluetoothHeadsetStateObserver:onReceive() >>  BT state = " + state);
		if (null != state) {
			bluetoothHeadsetState = state;
			if (!GlobalSettingsAgent.getInstance().isBluetoothEnabled()) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- onReceive() >> Bluetooth not enabled: Ignoring audio routing -----");
				return;
			}

			if (state.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						Thread.currentThread().setName("BTHeadsetConnectedThread");
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// On connect, the notifier is refreshed only when device config asks for
						// it; the disconnect path below always refreshes.
						if (DeviceSpecificConfiguration.isConnectBtBlueParrot()) {
							AudioStateNotifier audioStateChangedNotifier = AudioStateNotifier.getInstance(getContext());
							audioStateChangedNotifier.refresh();
						}
						setRouteAudio();
					}
				}).start();

			} else if (state.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException iex) {
							LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", iex);

						}
						Thread.currentThread().setName("BTHeadSetDisconnectedThread");
						AudioStateNotifier audioStateChangedNotifier = AudioStateNotifier.getInstance(getContext());
						audioStateChangedNotifier.refresh();
						setRouteAudio();
					}
				}).start();
			}
		}
	}

	/**
	 * GSM variant of the stop path. Unlike stopVoiceCallAudioRouting, it does not unregister the
	 * ringer receiver, reset the mode or release routing. It always stops SCO unless CATO,
	 * text-to-speech or the download worker is active.
	 */
	public void stopVoiceCallAudioRoutingForGsm(boolean isGSMCall) {

		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- stopVoiceCallAudioRouting(isGSMCallActive) ------");
		routingRequired = false;
		try {
			if (DeviceSpecificConfiguration.isAdjustStreamVolume()) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		}
		try {
			DownloadWorker downloadWork = DownloadWorker.PreAlarmWorkerHolder.getInstance();
			if (!downloadWork.isActive()) {
				BluetoothHeadsetStateReceiver.clearListener();
				WiredHeadsetplugReciever.getInstance().clearListener();
			}
			// Unlike stopVoiceCallAudioRouting, Bluetooth audio is stopped here without checking
			// for a played tone or an emergency tone.
			if (!CallStateManager.getInstance().isCatoCalled() && !(GlobalSettingsAgent.getInstance().textToSpeech.isSpeaking()) && !downloadWork.isActive()) {
				setBluetoothScoOn(false);
				if (!CallStateManager.getInstance().isDeviceOnGsmCall()) {
					disableSpeakerPhone(false);
				}
			}
			if (!downloadWork.isActive()) {
				abandonFocus();
			}

			// Bluetooth is restored only when the device is no longer on a GSM call, on top of the
			// same checks as in the non-GSM stop path.
			if (DeviceSpecificConfiguration.isAlwaysBtRoutingRequired() && !CallStateManager.getInstance().isDeviceOnGsmCall() && SettingsManager.getInstance().isBluetoothControlEnabled()
					&& (!AudioRoutingManager.getInstance().isSpeakerEnabled()) && APIAgent.getOrCreateInstance().isBluetoothHeadsetConnected()) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "After GSM Call Bluetooth is connected, So do not stop the SCO on call end...");
				routeAudioToBluetoothHeadset();
			}

		} catch (Exception e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
		}
	}

	/**
	 * With false, it stops Bluetooth audio, turns the speaker off so audio falls back to the
	 * earpiece, updates the icon and returns before any mode is set. With true and a connected
	 * Bluetooth headset, a thread stops SCO and, unless AudioRoutingManager already reports
	 * Bluetooth audio as disconnected, waits on the disconnect latch before enabling the speaker.
	 * Without a headset the speaker is enabled at once.
	 */
	public void routeAudioToSpeaker(boolean isEmergencyLoudSpeaker) {
		try {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAudioToSpeaker() >> Is speaker enabled = " + isEmergencyLoudSpeaker);
			if (!isEmergencyLoudSpeaker) {
				setBluetoothScoOn(false);
				disableSpeakerPhone(true);
				informSpeakerStateToUi();
				return;
			} else {
				if (DroidApiManager.getInstance().getBluetoothHeadsetState() == BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							Thread.currentThread().setName("BTHeadsetThread");
							setBluetoothScoOn(false);
							if (AudioRoutingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_DISCONNECTED) {
								try {
									getBtAudioDisconnectedLatch().await();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							enableSpeakerPhone();
							informSpeakerStateToUi();
						}
					}).start();
				} else {
					enableSpeakerPhone();
					informSpeakerStateToUi();
				}
			}
			// Device config picks the mode from the speaker state read on this thread, and the
			// existing -2 check decides whether that mode is applied.
			int speakerAudioMode = DeviceSpecificConfiguration.getModeChangeInCall(isSpeakerPhoneStateOn());
			// -2 means no audio mode has to be applied
			if (speakerAudioMode != -2) {
				setAudioMode(speakerAudioMode);
			}
		} catch (Exception e) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e.toString());
			e.printStackTrace();
		}
	}

	public void disableSpeakerForAndroidP() {
		DeviceSpecificConfiguration.applyAndroidPWorkaround();
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Disabled Speaker for Android P devices...");
		disableSpeakerPhone(false);
	}

	/**
	 * Clears whichever communication device is set, not only a Bluetooth one, and leaves the
	 * cached device type unchanged.
	 */
	public void disableBluetoothScoState() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry disableBluetoothScoState ");
		clearCommunicationDevice();
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit disableBluetoothScoState after clear communication current communication type ");
	}

	public void enableBluetoothScoState() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry enableBluetoothScoState ");
		boolean isBluetoothScoStateStarted = setCommunicationDevicePath(AudioRoute.ENUM_ROUTE_TO_BT);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit enableBluetoothScoState isBluetoothScoStateStarted " + isBluetoothScoStateStarted);
	}

	/**
	 * The flag is only logged. The method does nothing when config enables speaker skipping and
	 * the route is not Bluetooth or a wired accessory. Otherwise it turns the speaker off only if
	 * the speaker is reported on: below API 34 through setSpeakerphoneOn(false), and later by
	 * clearing the communication device.
	 */
	public void disableSpeakerPhone(boolean isBRouteToBtHeadsetOrAlertAudio) {
		if (DeviceSpecificConfiguration.isSpeakerSkipEnabled() && !DeviceSpecificConfiguration.isBtOrWiredAccessoryRoute()) {
			return;
		} else {
			if (isSpeakerPhoneStateOn()) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- disableSpeakerPhone() >> Disabling speakerphone " + isBRouteToBtHeadsetOrAlertAudio);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					audioManager.setSpeakerphoneOn(false);
				} else {
					clearCommunicationDevice();
				}
			} else {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- disableSpeakerPhone() >> Speaker is already disabled ");
			}
		}
	}

	public boolean isBluetoothA2dpStateOn() {
		boolean isEnabled = false;
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry isBluetoothA2DPStateOn");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			isEnabled = audioManager.isBluetoothA2dpOn();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "isBluetoothA2DPStateOn as : " + isEnabled);
		} else {
			int type = getRoutingDeviceType();
			if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
				isEnabled = true;
			} else {
				isEnabled = false;
			}
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "isBluetoothA2DPStateOn as : " + isEnabled);
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit isBluetoothA2DPStateOn : " + isEnabled);
		return isEnabled;
	}

	/**
	 * Synchronized so that listener threads, the delayed start thread and direct callers apply one
	 * route at a time. An active download worker is released and routing stops there. For example,
	 * with the speaker off, Bluetooth not marked as routed, USB connected and a Bluetooth headset
	 * connected, USB wins, because the later Bluetooth branch is checked only after USB and wired.
	 */
	public final synchronized void setRouteAudio() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- setRouteAudio() -----" + "mIsRoutingRequired---" + routingRequired);
		if (routingRequired) {
			DownloadWorker downloadWork = DownloadWorker.PreAlarmWorkerHolder.getInstance();
			if (downloadWork.isActive()) {
				downloadWork.release();
				return;
			}
			BluetoothHeadsetState bluetoothConnected = BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
			WiredHeadsetState wiredUsbConnected = WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED;
			UsbHeadsetState usbConnected = UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED;
			boolean isSpeakerEnabled = AudioRoutingManager.getInstance().isSpeakerEnabled();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "-----setRouteAudio() >> Bluetooth headset state : " +
					bluetoothHeadsetState + "Wired Headset state: " + wiredHeadsetState + " USB Headset state: " + usbHeadsetState + " isSpeakerEnabled: " + isSpeakerEnabled);
			// Route priority: speaker when the user enabled it, then Bluetooth if device config
			// allows it, then USB, then wired, then Bluetooth regardless of device config, and
			// finally earpiece through routeAudioToSpeaker(false). The earpiece step is skipped
			// while an emergency tone plays.
			if (isSpeakerEnabled) {
				// With the speaker on, a connected USB headset also switches the mode to
				// MODE_IN_COMMUNICATION before the speaker is enabled.
				if (usbHeadsetState.equals(usbConnected)) {
					setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
				}
				routeAudioToSpeaker(true);
			} else if (AudioUtils.isBluetoothRouted() && bluetoothHeadsetState.equals(bluetoothConnected) && GlobalSettingsAgent.getInstance().isBluetoothEnabled()) {
				routeAudioToBluetoothHeadset();
			} else if (usbHeadsetState.equals(usbConnected)) {
				setAudioMode(AudioManager.MODE_NORMAL);
				routeAudioToUsbHeadset();
			} else if (wiredHeadsetState.equals(wiredUsbConnected)) {
				routeAudioToWiredHeadset();
			} else if (bluetoothHeadsetState.equals(bluetoothConnected) && GlobalSettingsAgent.getInstance().isBluetoothEnabled()) {
				routeAudioToBluetoothHeadset();
			} else if (!APIAgent.emergencyTonePlaying) {
				routeAudioToSpeaker(false);
			}
		}
	}

	/**
	 * Off a GSM call, it stores the requested speaker state and re-routes, and returns the
	 * requested value. On a GSM call the request is dropped and the stored state is returned. For
	 * example, asking for true while on a GSM call with the speaker off returns false.
	 */
	public boolean setSpeakerphoneOn(boolean isEnabled) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "-----setSpeakerphoneEnabled() >> isEnabled " + isEnabled + "-----");
		if (!CallStateManager.getInstance().isDeviceOnGsmCall()) {
			AudioRoutingManager.getInstance().setSpeakerState(isEnabled);
			setRouteAudio();
		} else {
			isEnabled = AudioRoutingManager.getInstance().isSpeakerEnabled();
		}
		return isEnabled;
	}

	/**
	 * Returns true only when the platform reports the abandon as granted.
	 */
	public boolean abandonFocus() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- abandonFocus() -----");
		return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener));
	}

	/**
	 * The icon follows the speaker setting stored in AudioRoutingManager, not the device actually
	 * in use. Any exception while reaching the UI is logged and swallowed.
	 */
	public void informSpeakerStateToUi() {
		try {
			boolean alertAudioEnabledDisabledState = false;
			if (AudioRoutingManager.getInstance().isSpeakerEnabled()) {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- informSpeakerStateToUI() >> Speakerphone ON ");
				alertAudioEnabledDisabledState = true;
			} else {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- informSpeakerStateToUI() >> Speakerphone OFF ");
			}
			MediaController deviceDetails = AudioController.getInstance().getDeviceInfo();
			deviceDetails.updateSpeakerIcon(alertAudioEnabledDisabledState);
		} catch (Exception e) {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * The speaker is turned off first only when none of these holds: hardware acceleration,
	 * always-Bluetooth routing, Bluetooth routing already started, or a call triggered to CDE. The
	 * SCO start that follows may block the caller on a pending disconnect latch.
	 */
	public void routeAudioToBluetoothHeadset() {
		try {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAudioToBluetoothHeadset() -----");
			if (!DeviceSpecificConfiguration.isHwAccelerationDevice() && !DeviceSpecificConfiguration.isAlwaysBtRoutingRequired() && !BluetoothHeadsetHandler.isBtRoutingStarted && !GlobalSettingsAgent.getInstance().isCallTriggerToCde()) {
				disableSpeakerPhone(false);
			}
			setBluetoothScoOn(true);

			informSpeakerStateToUi();
		} catch (Exception e) {
			LogHelper.logStackTrace("com.fenmezo.ui.util.PocCallAudioRoutingUtils", e);
		}
	}

	/**
	 * Config chooses between two mechanisms in BluetoothHeadsetHandler: SCO start/stop, or audio
	 * routing start/stop. Before starting either, it waits on an unreleased GSM disconnect latch;
	 * the routing mechanism also waits on the ordinary disconnect latch. These waits have no
	 * timeout, so the caller blocks until the matching reset runs. Stopping never waits.
	 */
	public final void setBluetoothScoOn(boolean switchState) {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "-----setBluetoothScoOn connect a state " + switchState);
		if (switchState) {
			// Wait for a pending GSM related BT disconnect before starting
			if (getBtAudioDisconnectedLatchForGsm() != null && getBtAudioDisconnectedLatchForGsm().getCount() >= 1) {
				try {
					getBtAudioDisconnectedLatchForGsm().await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (DeviceSpecificConfiguration.isBtScoRoutingRequired()) {
				BluetoothHeadsetHandler.getInstance(appContext).startBluetoothSco();
			} else {
				if (isBtDisconnectWaiting()) {
					LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Inside disconnect wait...");
					try {
						getBtAudioDisconnectedLatch().await();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				BluetoothHeadsetHandler.getInstance(appContext).startRoutingAudioToBt();
			}
		} else {
			if (DeviceSpecificConfiguration.isBtScoRoutingRequired()) {
				BluetoothHeadsetHandler.getInstance(appContext).stopBluetoothSco();
			} else {
				BluetoothHeadsetHandler.getInstance(appContext).stopRoutingAudioToBt();
			}
		}
	}

	/**
	 * The speaker check reads the optimisation flag from AudioFocusPolicy, not from
	 * DeviceSpecificConfiguration.
	 */
	public void routeAlertAudioToBtHeadset() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAlertAudioToBtHeadset() -----");
		if (!AudioFocusPolicy.getInstance().mBTOptimisationNeeded) {
			disableSpeakerPhone(false);
		}
		setBluetoothScoOn(true);
	}

	/**
	 * On API 34 and later it selects the wired headset device only when it is not already the
	 * cached type. Older versions turn the speaker and Bluetooth audio off instead. Unlike
	 * routeAudioToWiredHeadset, it does not unmute the microphone or update the icon.
	 */
	public void routeAlertAudioToWiredHeadset() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAlertAudioToWiredHeadset() -----");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

			if (!isWiredHeadSetStateOn()) {
				enableWiredHeadSetState();
			}
		} else {
			disableSpeakerPhone(false);
			setBluetoothScoOn(false);
		}
	}

	/**
	 * Unmutes the microphone before changing the device, then updates the speaker icon, whichever
	 * API level applies.
	 */
	public final void routeAudioToWiredHeadset() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAudioToWiredHeadset() -----");
		unMuteMicrophone();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

			if (!isWiredHeadSetStateOn()) {
				enableWiredHeadSetState();
			}
		} else {
			setBluetoothScoOn(false);
			disableSpeakerPhone(false);
		}
		informSpeakerStateToUi();
	}

	/**
	 * Follows the same steps as the wired route, but on API 34 and later it selects the USB
	 * headset type.
	 */
	public final void routeAudioToUsbHeadset() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAudioToUsbHeadset() -----");
		unMuteMicrophone();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

			if (!isUsbHeadSetStateOn()) {
				enableUsbHeadSetState();
			}
		} else {
			setBluetoothScoOn(false);
			disableSpeakerPhone(false);
		}
		informSpeakerStateToUi();
	}

	public void routeAlertAudioToUsbHeadset() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- routeAlertAudioToUsbHeadset() -----");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

			if (!isUsbHeadSetStateOn()) {
				enableUsbHeadSetState();
			}
		} else {
			disableSpeakerPhone(false);
			setBluetoothScoOn(false);
		}
	}

	public void enableWiredHeadSetState() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry enableWiredHeadSetState ");
		boolean isBluetoothScoStateStarted = setCommunicationDevicePath(AudioRoute.ENUM_ROUTE_TO_WIRED_ACCESSORY);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit enableWiredHeadSetState isBluetoothScoStateStarted " + isBluetoothScoStateStarted);
	}

	/**
	 * The cached device type is left as it was. It changes later only when the listener reports a
	 * non-null device or setCommunicationDevicePath runs.
	 */
	public void clearCommunicationDevice() {
		audioManager.clearCommunicationDevice();
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit clearCommunicationDevice getCommunicationDeviceType type >> ");
	}

	/**
	 * Returns null when the shared AudioManager has not been set.
	 */
	public AudioDeviceInfo getCommunicationDevice() {
		if (audioManager != null) return audioManager.getCommunicationDevice();
		return null;
	}

	/**
	 * Below API 34 it asks AudioManager; later versions compare the cached type with the Bluetooth
	 * SCO type.
	 */
	public boolean isBluetoothScoStateOn() {
		boolean isEnabled;
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry isBluetoothScoStateOn");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			isEnabled = audioManager.isBluetoothScoOn();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "isBluetoothScoStateOn as : " + isEnabled);
		} else {
			int type = getRoutingDeviceType();
			if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
				isEnabled = true;
			} else {
				isEnabled = false;
			}
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "isBluetoothScoStateOn as : " + isEnabled);
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit isBluetoothScoStateOn : " + isEnabled);
		return isEnabled;
	}

	public boolean isUsbHeadSetStateOn() {
		boolean isEnabled;
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry isUsbHeadSetStateOn");
		int type = getRoutingDeviceType();
		if (type == AudioDeviceInfo.TYPE_USB_HEADSET) {
			isEnabled = true;
		} else {
			isEnabled = false;
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit isUsbHeadSetStateOn as : " + isEnabled);
		return isEnabled;
	}

	public void enableUsbHeadSetState() {
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry enableUsbHeadSetState ");
		boolean isBluetoothScoStateStarted = setCommunicationDevicePath(AudioRoute.ENUM_ROUTE_TO_USB_HEADSET);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "exit enableUsbHeadSetState isBluetoothScoStateStarted " + isBluetoothScoStateStarted);
	}

	/**
	 * Returns the cached type, which starts as the built-in earpiece until
	 * setCommunicationDevicePath or the listener changes it.
	 */
	public int getRoutingDeviceType() {
		return currentRoutingDeviceType;
	}

	public int currentRoutingDeviceType = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;

	/**
	 * A null device leaves the cached type unchanged. The listener is stored as an Object and cast
	 * back when it is added or removed.
	 */
	public void initCommunicationDeviceListener() {
		communicationDeviceListener = (AudioManager.OnCommunicationDeviceChangedListener) device -> {
			if (device != null) {
				int type = device.getType();
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Communication device changed: " + type);
				currentRoutingDeviceType = type;
			} else {
				LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "No communication device currently in use");
			}
		};
	}

	/**
	 * Holds the device list last fetched by setCommunicationDevicePath.
	 */
	public List<AudioDeviceInfo> availableCommunicationDevices = null;
	public Object communicationDeviceListener = null;

	/**
	 * Does nothing when no listener was created, which is the case when the constructor ran below
	 * API 34. It fetches the AudioManager when that field is still null.
	 */
	public void unregisterCommunicationDeviceListener() {
		if (communicationDeviceListener != null) {
			if (audioManager == null) {
				audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
			}
			audioManager.removeOnCommunicationDeviceChangedListener((AudioManager.OnCommunicationDeviceChangedListener) communicationDeviceListener);
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "unRegisterCommunicationDeviceChangedListener");
		}
	}

	/**
	 * Delivers callbacks on the main looper through a HandlerExecutor. It passes whatever the
	 * listener field holds, so the constructor must have created it.
	 */
	public void registerCommunicationDeviceListener() {
		if (audioManager == null) {
			audioManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
		}
		audioManager.addOnCommunicationDeviceChangedListener(new HandlerExecutor(Looper.getMainLooper())
				, (AudioManager.OnCommunicationDeviceChangedListener) communicationDeviceListener);
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "registerCommunicationDeviceChangedListener");
	}

	/**
	 * Maps the route to a device type and returns true without a system call when the cached type
	 * already matches. Otherwise it picks the first available device of that type. For example,
	 * asking for Bluetooth while the cache holds the speaker and the list holds earpiece, speaker
	 * and SCO selects SCO and returns the result of setCommunicationDevice. When no device
	 * matches, it returns false and leaves the cache as it was.
	 */
	public boolean setCommunicationDevicePath(AudioRoute audioRoute) {


		int desiredAudioRoutingDeviceType = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE; // default to earpiece

		switch (audioRoute) {
			case ENUM_ROUTE_TO_BT:
				desiredAudioRoutingDeviceType = AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
				break;

			case ENUM_ROUTE_TO_SPEAKER:
				desiredAudioRoutingDeviceType = AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
				break;

			case ENUM_ROUTE_TO_WIRED_ACCESSORY:
				desiredAudioRoutingDeviceType = AudioDeviceInfo.TYPE_WIRED_HEADSET;
				break;

			case ENUM_ROUTE_TO_USB_HEADSET:
				desiredAudioRoutingDeviceType = AudioDeviceInfo.TYPE_USB_HEADSET;
				break;


		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "entry setCommunicationDevicePath :> desiredAudioRoutingDeviceName : " + audioRoute.name() + " desiredAudioRoutingDeviceType : "
				+ desiredAudioRoutingDeviceType + "currentSystemAudioRoutingDevice: " + currentRoutingDeviceType);

		if (desiredAudioRoutingDeviceType == currentRoutingDeviceType) {
			return true;
		}
		availableCommunicationDevices = audioManager.getAvailableCommunicationDevices();
		AudioDeviceInfo desiredDevice = null;
		for (AudioDeviceInfo audioDeviceInfo : availableCommunicationDevices) {
			int audioDeviceInfoType = audioDeviceInfo.getType();
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "setCommunicationDevicePath :> checking audioDeviceInfo type : "
					+ audioDeviceInfoType + " with desiredAudioRoutingDeviceType : " + desiredAudioRoutingDeviceType);

			if (audioDeviceInfoType == desiredAudioRoutingDeviceType) {
				desiredDevice = audioDeviceInfo;
				break;
			}
		}
		boolean isSetCommunicationDeviceSucceeded = false;
		if (desiredDevice != null) {
			// The cache is set before the system call. If the call fails, the cache is replaced by
			// the type of the device the system actually reports.
			currentRoutingDeviceType = desiredAudioRoutingDeviceType;
			isSetCommunicationDeviceSucceeded = audioManager.setCommunicationDevice(desiredDevice);
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "setCommunicationDevicePath :>  isSetCommunicationDeviceSucceeded : " + isSetCommunicationDeviceSucceeded);
			if (!isSetCommunicationDeviceSucceeded) {
				currentRoutingDeviceType = getCommunicationDevice().getType();
			}
		} else {
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "Can't find the desired communication device " + "isSetCommunicationDeviceSucceeded : " + isSetCommunicationDeviceSucceeded);
		}
		return isSetCommunicationDeviceSucceeded;
	}


	/**
	 * Uses DroidApiManager states and the Bluetooth control setting, not the cached fields or the
	 * Bluetooth-enabled check used by setRouteAudio, and it has no USB case. The order is speaker,
	 * Bluetooth when marked as routed, wired, connected Bluetooth, and finally the earpiece.
	 */
	public AudioRoute getActiveRoutingDevice() {
		AudioRoute outputDevice;
		if (AudioRoutingManager.getInstance().isSpeakerEnabled()) {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_SPEAKER;
		} else if (AudioUtils.isBluetoothRouted()
				&& DroidApiManager.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
				&& SettingsManager.getInstance().isBluetoothControlEnabled()) {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_BT;
		} else if (DroidApiManager.getInstance().getWiredHeadsetState().equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_WIRED_ACCESSORY;
		} else if (DroidApiManager.getInstance().getBluetoothHeadsetState().equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
				&& SettingsManager.getInstance().isBluetoothControlEnabled()) {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_BT;
		} else if (!AudioRoutingManager.getInstance().isSpeakerEnabled()) {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_EARPICE;
		} else {
			outputDevice = AudioRoute.ENUM_ROUTE_TO_SPEAKER;
		}
		LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "getActiveRoutingDevice:=== " + outputDevice);
		return outputDevice;
	}

	/**
	 * Calls setMicrophoneMute only when the microphone is currently muted.
	 */
	public final void unMuteMicrophone() {
		boolean microPhoneMuteState = audioManager.isMicrophoneMute();
		if (microPhoneMuteState) {
			audioManager.setMicrophoneMute(false);
			LogHelper.logFormatted("com.fenmezo.ui.util.PocCallAudioRoutingUtils", "----- unMuteMicrophone() >> Microphone unmuted -----");
		}
	}
}
