/*
 * Bridges Android platform services (telephony, connectivity, location, audio, SMS and system
 * broadcasts) to the app's DroidEventListener and to the native layer through JNIBridge. One
 * lazily built instance is shared: callers must call getInstance, then setContext and
 * setEventListener, and then listen(), because listen() creates the TelephonyManager and registers
 * the phone listener and broadcast receivers that most getters and callbacks depend on. Platform
 * callbacks turn call, headset, network, battery, ringer and SMS results into EVENT_* codes.
 * Location fixes flow through two LocationListeners into formatted fields that getLocationInfo
 * reads and then resets. Audio routing goes to VoiceAudioRoutingUtils or MusicAudioRoutingUtils,
 * chosen by isVoiceStreamRequired, and the static flag mIsSetAudioMode keeps start and stop
 * routing calls paired.
 */
package com.fenmezo.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;
import com.evtara.ptt.HeadsetControlEventReceiver;
import com.evtara.ptt.R;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.MusicAudioRoutingUtils;
import com.evtara.ptt.util.POCMisc;
import com.evtara.ptt.util.UITimerWrapper;
import com.evtara.ptt.util.VoiceAudioRoutingUtils;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.jni.JNIBridge;
import com.test.network.MobileNetworkHandler;
import com.test.timers.TimerObserver;
import com.test.timers.TimerWrapper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Singleton: getInstance builds the only instance and cleanUpOnExit clears mSelf, so the next
 * getInstance returns a fresh object that needs setContext, setEventListener and listen again.
 */
public class APIAgent {
	
	private static final String TAG = "com.fenmezo.platform.APIAgent";
	
	public static final int EAR_PIECE_STATE=0;
	
	/**
	 * Feature name passed with TYPE_MOBILE to startUsingNetworkFeature, both on the first request
	 * in makeMobileHighPriorityUp and on every renewal in NetworkExpiryHandler.
	 */
	private static final String FEATURE_ENABLE_HIPRI = "enableHIPRI";
	
	/**
	 * The static audio methods (setAudioInCall, unsetAudioInCall, setAudioInCallAfterGSMCALL,
	 * isDeviceOnCall) reach the context through this field, so they need getInstance to have run
	 * first.
	 */
	private static APIAgent mSelf = null;
	
	/**
	 * Set only by setContext and cleared by cleanUpOnExit; some methods check it for null, but
	 * listen, getStoragePath and the routing helpers dereference it directly and need a context
	 * set first.
	 */
	private Context mCxt = null;
	/**
	 * Receives EVENT_* codes; the long argument carries an SMS message id and is -1 for every
	 * other event.
	 */
	private DroidEventListener 		mEventListener = null;
	/**
	 * Assigned only in listen(), so getIMEI, getIMSI, getMSISDN, getPhoneType and getNetworkType
	 * throw until listen() has run.
	 */
	private TelephonyManager 		mTelephonyMgr = null;
	private LocationManager 		mLocationManager = null;
	private String 					mBestGPSProvider = null;
	/**
	 * One player is reused for every alert tone; playToneTask resets it before loading each new
	 * asset.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	
	
	/**
	 * Default for MCC, MNC, LAC, cell id and language when nothing could be read; sendUpdates and
	 * getLocationInfo compare against it to spot a missing value.
	 */
	private static String STR_EMPTY = "000";
	/**
	 * getLAC returns this when the platform reports a LAC of -1, and getLocationInfo turns it into
	 * "NA".
	 */
	private static String STR_INVALID_LAC_ENTRY = "0000";
	/**
	 * getCellID returns this when the platform reports a cell id of -1, and getLocationInfo turns
	 * it into "NA".
	 */
	private static String STR_INVALID_CELLID_ENTRY = "0000000";
	
	/**
	 * Placeholder for each field of the getLocationInfo record that has no value.
	 */
	private static String STR_NOT_AVAILABLE = "NA";
	
	/**
	 * While true, a connected mobile network triggers the app.first_time_network_up broadcast
	 * instead of data events; setFirstNetUp(false) switches the receiver to sending
	 * EVENT_DATA_CONNECTED and EVENT_DATA_DISCONNECTED.
	 */
	private boolean mIsFirstTime = true;
	/**
	 * Lets the receiver ignore the first disconnected state it sees; a connected state also clears
	 * it, after which every disconnect is reported.
	 */
	private boolean mIsFirstTimeDisconnect = true;
	/**
	 * Written by setMobileHighPrior and read only in the receiver's log lines.
	 */
	private boolean mIsFirstTimeMobileDisconnect = true;
	private boolean mIsLoggedIn = false;
	/**
	 * Set when OFFHOOK arrives with no ringing first; together with mIsIncomingCallRecvd it makes
	 * IDLE report a disconnect only after a call was actually seen.
	 */
	private boolean mIsOutgoingCallPlaced = false;
	/**
	 * Set on RINGING; cleared on every IDLE, so a later IDLE with no new ring reports nothing.
	 */
	private boolean mIsIncomingCallRecvd = false;
	
	/**
	 * Built in makeMobileHighPriorityUp and handed to every timer restart, so each expiry renews
	 * the HIPRI request.
	 */
	private NetworkExpiryHandler timerExpiryHandler = null;
	
	/**
	 * Created by registerForMediaButton on the calling thread's looper; mediaRunnable reposts
	 * itself through it once per second.
	 */
	private Handler mediaButtonHandler = null;
	
	/**
	 * Last mobile IPv4 address from getClientIpAddress; null when no non-Wi-Fi address exists or
	 * the mobile link is down, which the network receiver treats as "data down".
	 */
	private String mIpAddress = "0.0.0.0";

	/**
	 * Action of the delivery-report intent built in sendTextMessage.
	 */
	private static String STR_DELIVERED = "SMS_DELIVERED";
	/**
	 * Used both as the action of the sent-result intent (the one action listen() registers
	 * mSmsDeliveryListener for) and as a boolean extra key marking that intent.
	 */
	private static String STR_SENT = "SMS_SENT";
	private static String STR_MSG_ID = "MSG_ID";
	/**
	 * Static, so the first cell location callback is skipped once per process, not once per
	 * instance.
	 */
	private static boolean mIsFirstCallback = true;
	/**
	 * Latch for SMS result codes outside the listed failures: only the first one is reported until
	 * resetHtcSmsFailureFlag clears it.
	 */
	private static boolean mIsSmsFailureHandled = false;
	/**
	 * True once OFFHOOK was seen; on IDLE it selects the full voice routing restart over a plain
	 * delayed reroute.
	 */
	private static boolean mGSMCallConnected = false;
	private static boolean mIsBluetoothHeadsetConnected = false;
	/**
	 * Updated by the headset plug receiver; registerForMediaButton starts the media button loop
	 * only while this is true.
	 */
	private static boolean mIsWiredHeadsetConnected = false;
	
	// static Modes 
	private static String MODE_SILENT = "Silent";
	/**
	 * The three mode strings are what getSoundProfile returns and what the ringer receiver
	 * compares against to choose an event.
	 */
	private static String MODE_NORMAL = "Normal";
	private static String MODE_VIBRATE = "Vibrate";
	/**
	 * -1 until the first onServiceStateChanged; afterwards a ServiceState.STATE_* value returned
	 * by getServiceState.
	 */
	private int mServiceState = -1;
	/**
	 * Set by the GPS listener on each fix; getLocationInfo prefers this source over the network
	 * one and clears both flags after building its record.
	 */
	private boolean mHasGpsLocationFound = false;
	private boolean mHasNetworkLocationFound = false;
	/**
	 * Formatted strings from formatCoOrdinates, such as "33:52.12S"; mGpsTimeInMilliSecs holds the
	 * matching fix time in epoch milliseconds.
	 */
	private String mGpsLatitude = null;
	private String mGpsLongitude = null;
	private long mGpsTimeInMilliSecs = 0L;
	/**
	 * Network counterparts of the GPS fields, filled by mNetLocationListener and read by
	 * getLocationInfo when no GPS fix is flagged.
	 */
	private String mNetworkLatitude = null;
	private String mNetworkLongitude = null;
	private long mNetworkTimeInMilliSecs = 0L;
	/**
	 * getLocationInfo polls the providers itself only while this is false; otherwise it returns a
	 * record with the current time and no coordinates.
	 */
	private boolean mHasLocationTimerExpired = false;
	/**
	 * Zero-padded hours and minutes of the UTC offset, written by getTimeZone and appended by
	 * getFormattedTimeStamp, which calls getTimeZone first so they match the same instant.
	 */
	private String mHour = "0";
	private String mMinute = "0";
	/**
	 * Count fixes since the last reset; each listener unregisters once its count reaches three on
	 * a fix that has accuracy.
	 */
	private int mGpsCounter = 0;
	private int mNetworkCounter = 0;
	/**
	 * Static guard shared by every set and unset audio method: start routing runs only while
	 * false, stop routing only while true, so the calls pair up.
	 */
	private static boolean mIsSetAudioMode = false;
	private static final int ID_START_LOC_TIMER = 0x01;
	private static final int ID_STOP_LOC_TIMER = 0x02;
	/**
	 * Milliseconds in one hour, used by getTimeZone to turn the zone offset into whole hours.
	 */
	private static final int HOURS_1 = 60*60*1000;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds APIAgent, so getInstance
	 * must first run on a thread with a looper; the location timer start and stop and
	 * setStreamVolume are run through it.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case ID_START_LOC_TIMER:
				if(msg != null) {
					// startLocationUpdateTimer puts its long into msg.obj, where it is autoboxed
					// to a Long, which is why this cast is valid.
					long timeInSecs = (Long)msg.obj;
					UITimerWrapper timer = UITimerWrapper.getSingletonObject();
					timer.startTimer(mLocationUpdateListener, timeInSecs);
				}
				break;
			case ID_STOP_LOC_TIMER:
				UITimerWrapper timer = UITimerWrapper.getSingletonObject();
				timer.stopTimer();
				break;
			}
		}
	};
	/**
	 * Each tick restarts the timer and requests GPS and network updates with no minimum time or
	 * distance; the listeners remove themselves after three accurate fixes, so every tick collects
	 * a short burst of fixes and then goes quiet.
	 */
	private UITimerWrapper.TimerListener mLocationUpdateListener = new UITimerWrapper.TimerListener() {
		
		@Override
		public void onScheduledTime(long timeInMilliSecs) {
			try {
				// Re-start Timer
				if(timeInMilliSecs != 0) {
					// A zero interval skips the restart, so the timer fires only once.
					Logger.d(TAG, "--------- Restarted Location Update Timer :- " + timeInMilliSecs);
					UITimerWrapper timer = UITimerWrapper.getSingletonObject();
					timer.reStartTimer(timeInMilliSecs);
				}
				
				// Update Location Manager
				if(mCxt != null) {
					// Fetched again on each tick because cleanUpOnExit and other paths set
					// mLocationManager to null.
					mLocationManager = (LocationManager)mCxt.getSystemService(Context.LOCATION_SERVICE);
					if(mLocationManager != null) {
						boolean isGpsProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						boolean isNetworkProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						if(isGpsProviderEnabled) {
							Logger.d(TAG, "--------- Gps Location Provider has Enabled :- ");
							try {
								// Passing the main looper delivers location callbacks on the main
								// thread whichever thread runs the timer; a failure for one
								// provider is caught so the other provider is still requested.
								mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener,mCxt.getMainLooper());
							} catch (IllegalArgumentException iae) {
								iae.printStackTrace();
							}
						} else {
							Logger.d(TAG, "--------- Gps Location Provider not Enabled :- ");
						}
						if(isNetworkProviderEnabled) {
							Logger.d(TAG, "--------- Network Location Provider has Enabled :- ");
							try {
								mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mNetLocationListener,mCxt.getMainLooper());
							} catch (IllegalArgumentException iae) {
								iae.printStackTrace();
							}
						} else {
							Logger.d(TAG, "--------- Network Location Provider not Enabled :- ");
						}
					}
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
	/**
	 * Registered in listen() for cell location, service state and call state; cleanUpOnExit
	 * removes it with LISTEN_NONE.
	 */
	private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
		
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Without a listener every call state change is dropped, including the flag updates
			// below.
			if (mEventListener != null) {
				switch(state) {
				// The two IDLE branches differ only in which routing utility they touch (Music
				// when isVoiceStreamRequired is false, Voice when true); both report
				// EVENT_GSM_CALL_DISCONNECTED only if ringing or an outgoing call came first.
				case TelephonyManager.CALL_STATE_IDLE:
					if(!isVoiceStreamRequired())
					{
						if(mIsIncomingCallRecvd ||mIsOutgoingCallPlaced)
						{
							Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Disconnected -----");
							POCMisc.getInstance().setGSMCallOn(false);
							MusicAudioRoutingUtils.mIsGSMCallOn = false;
							// GSM call disconnected
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_GSM_CALL_DISCONNECTED,-1);
							if (mCxt != null) {
									// An answered call restores PTT routing through
									// setAudioInCallAfterGSMCALL, which waits 300 ms itself; a
									// call that only rang just reroutes after one second on a new
									// thread, so the telephony callback thread is not blocked.
									if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE && mGSMCallConnected)
									{
										Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Disconnected Setting Audio setAudioInCallAfterGSMCALL()-----");
										// sleep will be done inside setAudioInCallAfterGSMCALL()
										APIAgent.setAudioInCallAfterGSMCALL();
									} else if(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {
										new Thread(new Runnable() {
											public void run() {
												try {
													Thread.sleep(1000);
												} catch (InterruptedException e) {
													
													e.printStackTrace();
												}
												MusicAudioRoutingUtils.getInstance( mCxt).setRouteAudio();
											}
										}).start();
										
									}
							}
						}
						// Example: RINGING then IDLE (a missed call) leaves mIsIncomingCallRecvd
						// true and mGSMCallConnected false, so the event is sent and, with PTT
						// active, a delayed reroute runs; these resets then make any repeated IDLE
						// report nothing.
						mGSMCallConnected = false;
						mIsIncomingCallRecvd = false;		
						mIsOutgoingCallPlaced = false;
				}	
				else
				{
					if(mIsIncomingCallRecvd ||mIsOutgoingCallPlaced)
					{
						Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Disconnected -----");
						// In this branch the GSM flags are cleared only if POCMisc still reports a
						// call in progress.
						if(POCMisc.getInstance().isDeviceOnGSMCall())
						{
							POCMisc.getInstance().setGSMCallOn(false);
							VoiceAudioRoutingUtils.mIsGSMCallOn = false;
						}
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_GSM_CALL_DISCONNECTED,-1);
						
						/*
						 * If GSM call is disconnected and PTT task active
						 * audio is set back; the delayed route gives audio time
						 * to finish restoring the GSM session
						 */
						if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE && mGSMCallConnected){
							Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Disconnected Setting Audio setAudioInCallAfterGSMCALL()-----");
							// sleep will be done inside setAudioInCallAfterGSMCALL()
							APIAgent.setAudioInCallAfterGSMCALL();
						}else if(GlobalSettingsAgent.IS_PTT_CALL_ACTIVE)
						{
							new Thread(new Runnable() {
								public void run() {
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										
										e.printStackTrace();
									}
									VoiceAudioRoutingUtils.getInstance( mCxt).setRouteAudio();
								}
							}).start();
						}
					}
					mGSMCallConnected = false;
					mIsIncomingCallRecvd = false;			
					mIsOutgoingCallPlaced = false;
			
				}
					
					break;
				// Both RINGING branches mark an incoming call and tell the listener; only the
				// Music branch also switches the audio mode.
				case TelephonyManager.CALL_STATE_RINGING:
					if(!isVoiceStreamRequired())
					{
						Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Ringing ------");
						mIsIncomingCallRecvd = true;
						mGSMCallConnected = false;
						POCMisc.getInstance().setGSMCallOn(true);
						// GSM call ringing
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_INCOMING_CALL,-1);
						//Mute the audio from app
						if(APIAgent.getGsmCallState() != TelephonyManager.CALL_STATE_OFFHOOK)
						{
							// When the device is not already off-hook, audio is switched to
							// ringtone mode with the speaker off so app audio does not play over
							// the ring.
							AudioManager am;
							am = (AudioManager)mCxt.getSystemService(Context.AUDIO_SERVICE);
							am.setMode(AudioManager.MODE_RINGTONE);
							am.setSpeakerphoneOn(false);
						}
					}
					else
					{
						Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Ringing ------");
						mIsIncomingCallRecvd = true;
						mGSMCallConnected = false;
						POCMisc.getInstance().setGSMCallOn(true);
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_INCOMING_CALL,-1);
					}
					break;
				// With PTT active, OFFHOOK broadcasts app.incoming.gsm.call and stops PTT routing:
				// the Music branch uses the unsetAudioInCall(true) overload, the Voice branch the
				// no-argument form.
				case TelephonyManager.CALL_STATE_OFFHOOK:
					if(!isVoiceStreamRequired())
					{
						Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Answered ------");		
						POCMisc.getInstance().setGSMCallOn(true);
						mGSMCallConnected = true;
						MusicAudioRoutingUtils.mIsGSMCallOn = true;
						if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {
							if (mCxt != null) {
								Intent incomingCallIntent = new Intent();
								incomingCallIntent.setAction("app.incoming.gsm.call");
								mCxt.sendBroadcast(incomingCallIntent);
							}
							APIAgent.unsetAudioInCall(true);
						}
						
						// Off-hook with no ringing first and an empty number is taken as an
						// outgoing call; an answered incoming call was flagged on RINGING and
						// skips this. Example: the user dials, so IDLE goes to OFFHOOK with "" and
						// EVENT_OUTGOING_CALL is sent.
						if(mIsIncomingCallRecvd == false && (incomingNumber == null || incomingNumber.equals(""))) {
							Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Answered is an Outgoing Call ------");
							mIsOutgoingCallPlaced = true;
							// GSM outgoing call
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_OUTGOING_CALL,-1);
						}	
					}
					else
					{
						Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Answered ------");		
						POCMisc.getInstance().setGSMCallOn(true);
						mGSMCallConnected = true;
						VoiceAudioRoutingUtils.mIsGSMCallOn = true;
						if (GlobalSettingsAgent.IS_PTT_CALL_ACTIVE) {
							if (mCxt != null) {
								Intent incomingCallIntent = new Intent();
								incomingCallIntent.setAction("app.incoming.gsm.call");
								mCxt.sendBroadcast(incomingCallIntent);
							}
							APIAgent.unsetAudioInCall();
						}
						
						if(mIsIncomingCallRecvd == false && (incomingNumber == null || incomingNumber.equals(""))) {
							Logger.d("com.fenmezo.platform.APIAgent", "---- GSM Call Answered is an Outgoing Call ------");
							mIsOutgoingCallPlaced = true;
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_OUTGOING_CALL,-1);
						}	
					
					}
					break;
				}
			}
		
		}

		@Override
		public void onServiceStateChanged(ServiceState serviceState) {
			if(serviceState != null) {
				// The state is stored for getServiceState; the switch below only logs it.
				mServiceState = serviceState.getState();
				switch(mServiceState) {
				case ServiceState.STATE_EMERGENCY_ONLY:
					Logger.d(TAG, "--------- STATE_EMERGENCY_ONLY --------");
					break;
				case ServiceState.STATE_IN_SERVICE:
					Logger.d(TAG, "--------- STATE_IN_SERVICE --------");
					break;
				case ServiceState.STATE_OUT_OF_SERVICE:
					Logger.d(TAG, "--------- STATE_OUT_OF_SERVICE --------");
					break;
				case ServiceState.STATE_POWER_OFF:
					Logger.d(TAG, "--------- STATE_POWER_OFF --------");
					break;
				}
			}
			
		}
		@Override
		public void onCellLocationChanged(CellLocation location) {
			try {
				
				Logger.d(TAG, "------ onCellLocationChanged----");
				// The first callback is skipped so no roaming update is sent for it; every later
				// one is reported.
				if(mIsFirstCallback) {
					mIsFirstCallback = false;
					// Ignore the first Callback
					Logger.d(TAG, "------ Ignore First Location Change ----");
				} else {
					// Only GSM phones send the cell update
					if(getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
							// Only GSM phones report; a null location still sends MCC and MNC,
							// with LAC and cell id left at "000".
							if(location == null) {
								Logger.d(TAG, "--------- CellLocation null send only MCC/MNC----");
								sendUpdates(null);
							}else{
								Logger.d(TAG, "---------- CellLocation not null send MCC/MNC/LAC/CELLID ---------");
								sendUpdates(location);
							}	
					}
				}
			}catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
	};
	
	
	/*
	 * List of notifications to App
	 */
	private BroadcastReceiver mEarPieceEventReceiver = new BroadcastReceiver() {
		// A missing "state" extra reads as 0 and counts as unplugged; unplugging stops the media
		// button loop and plugging in starts it, after the wired flag is updated because
		// registerForMediaButton checks that flag.
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				Logger .d("com.fenmezo.platform.APIAgent",
						"---------------- ACTION_HEADSET_PLUG RECEIVED------------------");
				if (action != null && action.equals(Intent.ACTION_HEADSET_PLUG)) {
					Logger.d(TAG, "------ ACTION_HEADSET_PLUG RECEIVED----");
					// state 0 means disconnected // state 1 means connected
					int state = intent.getIntExtra("state", 0);
					if (state == 0) {
						Logger.d(TAG, "------ HEADSET OFF " +state + "----");
						mIsWiredHeadsetConnected = false;
						// sending notification to app to change UI (earpiece off)
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_EAR_PIECE_DISCONNECTED, -1);
						unRegisterForMediaButton();
					} else {
						Logger.d(TAG, "------ HEADSET ON " +state + "----");
						mIsWiredHeadsetConnected = true;
						// sending notification to app to change UI (earpiece on)
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_EAR_PIECE_CONNECTED, -1);
						registerForMediaButton();
					}
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}
	};
	/*
	 * List of notifications to App
	 */
	private BroadcastReceiver mBlueToothHeadSetEventReceiver = new BroadcastReceiver() {
		// Handles both the older headset action and the profile action; each carries its state
		// under a different extra key, so both keys are read and either one reporting
		// STATE_CONNECTED counts as connected.
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				Logger.d(TAG, "----------onReceive()-----action: " + action+ "---------");
				if (action != null
						&& (action.equals("android.bluetooth.headset.action.STATE_CHANGED") || action
								.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"))) {
					int extraData = intent.getIntExtra("android.bluetooth.headset.extra.STATE", 0);
					int extraICSData = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
					
					// 2 is the connected state
					if(extraData == BluetoothProfile.STATE_CONNECTED || extraICSData == BluetoothProfile.STATE_CONNECTED) {// Bluetooth on.
						Logger.d(TAG, "----------BT CONNECTION STATE : Connected---------");
						// The state is saved in shared preferences and read back, and the event is
						// sent only when the stored value matches.
						setBluetoothHeadsetConnectionState(true);
						if(isBluetoothHeadsetConnected()) {
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_BLUETOOTH_HEADSET_CONNECTED, -1);
						}
					}else {// Bluetooth Off.
						Logger.d(TAG, "----------BT CONNECTION STATE : Not connected---------");
						 setBluetoothHeadsetConnectionState(false);
						if(!isBluetoothHeadsetConnected()) {
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_BLUETOOTH_HEADSET_DISCONNECTED, -1);
						}
					} 
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}
	};
	/*
	 * List of notifications to App
	 */
	private BroadcastReceiver mPhoneEventReceiver = new BroadcastReceiver() {
		// One receiver serves seven actions registered in registerForBroadcasts and dispatches on
		// the action string.
		@Override
		public void onReceive (Context context, Intent 	intent){
			String action = intent.getAction();
			try {
				// The branch depends on the SDK level and the manufacturer string; both send
				// EVENT_POWER_OFF, and the second first texts an unavailable presence update to
				// the address the engine interface gives, when it gives one.
				if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
					String manufactureName = getManufacurer();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && (!manufactureName.contains("SAMSUNG") || !manufactureName.contains("samsung"))){
						Logger.d(TAG, "------- Samsung Jelly Bean Version,  Send only Power off to CDE------");
						Logger.d(TAG, "------- mEventListener:EVENT_POWER_OFF ------");
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_POWER_OFF, -1);
						// Keeps the receiver from returning for five seconds after the power-off
						// event.
						Thread.sleep(5000);
					}else{
						IPocEngineManager pocEngineManager = (IPocEngineManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(
								EnumAppInterface.ENUM_CDE_INTERFACE);
						String tuSMSNumber = pocEngineManager.getTUSMSAddress();
						String TuSMSMessage = "PresenceUpdate UNAVAILABLE";
						if(tuSMSNumber != null){
							sendSMS(123456789, tuSMSNumber, TuSMSMessage);
						}
						Logger.d(TAG, "------- mEventListener:EVENT_POWER_OFF ------");
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_POWER_OFF, -1);
						Thread.sleep(5000);
					}
				} else if(action.equals("android.intent.action.QUICKBOOT_POWEROFF")) {
					Logger.d(TAG, "------- HTC:ACTION_QUICKBOOT_POWEROFF ------");
					if(mEventListener != null) {
						Logger.d(TAG, "------- mEventListener:EVENT_POWER_OFF ------");
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_POWER_OFF, -1);
					}
				} else if (action.equals("android.media.RINGER_MODE_CHANGED")) {
					String soundProfile = getSoundProfile();
					if(soundProfile != null) {
						if(mEventListener != null) {
							if (soundProfile.equals(MODE_NORMAL)) {
								mEventListener.onReceiveEvent(DroidEventListener.EVENT_RINGER_MODE_NORMAL, -1);
							} else if (soundProfile.equals(MODE_SILENT)) {
								mEventListener.onReceiveEvent(DroidEventListener.EVENT_RINGER_MODE_SILENT, -1);
							} else if (soundProfile.equals(MODE_VIBRATE)) {
								mEventListener.onReceiveEvent(DroidEventListener.EVENT_RINGER_MODE_VIBRATE, -1);
							}
						}
					}
				}else if (action.equals("android.intent.action.CAMERA_BUTTON")) {
					if(mEventListener != null) {
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_CAMERA_BUTTON_PRESSED, -1);
					}
				} else if (action.equals("android.intent.action.BATTERY_LOW")){
					if(mEventListener != null) {
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_BATTERY_LOW, -1);
					}
				} else if (action.equals("android.intent.action.BATTERY_OKAY")){
					if(mEventListener != null) {
						mEventListener.onReceiveEvent(DroidEventListener.EVENT_BATTERY_OKAY, -1);
					}
				} else if (action.equals("android.intent.action.AIRPLANE_MODE")) {
					// Reads the global setting instead of an intent extra; any value above zero
					// counts as airplane mode on.
					int isAirplaneModeOn = Settings.System.getInt(
							context.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0);
					if (isAirplaneModeOn > 0) {
						if (mEventListener != null) {
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_AIRPLANE_MODE_ON, -1);
						}
					} else {
						if (mEventListener != null) {
							mEventListener.onReceiveEvent(DroidEventListener.EVENT_AIRPLANE_MODE_OFF, -1);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	
	/**
	 * Each GPS fix is formatted into mGpsLatitude and mGpsLongitude. Example: fixes one and two
	 * raise the counter to 1 and 2; a third fix with accuracy resets it to 0 and removes both the
	 * GPS and the network listener.
	 */
	private LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			try {
				Logger.d(TAG, "----------mLocationListener onLocationChanged ----------- ");
					if (location != null) {
						double gpsLatitude = location.getLatitude();
						double gpsLongitude = location.getLongitude();
						mGpsTimeInMilliSecs = location.getTime();
						formatCoOrdinates(gpsLatitude, gpsLongitude, true);
						mHasGpsLocationFound = true;
						mGpsCounter++;
					}
				boolean hasAccuracy = location.hasAccuracy();
				Logger.d(TAG, "--------- Gps CO-Ordinates Has Accuracy :- "+ hasAccuracy);
				// If the third fix lacks accuracy the counter keeps rising, and the next accurate
				// fix (count 4 or more) stops the updates.
				if(mHasGpsLocationFound && hasAccuracy && mLocationManager != null && mGpsCounter >= 3) {
					mGpsCounter = 0;
					Logger.d(TAG, "----------Unregistetred mLocationListener ----------- "+mGpsCounter);
					if(mLocationListener != null) {
						mLocationManager.removeUpdates(mLocationListener);
					}
					if(mNetLocationListener != null) {
					mLocationManager.removeUpdates(mNetLocationListener);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	
	/**
	 * Same as the GPS listener, but after three accurate fixes it removes only itself, leaving GPS
	 * updates running.
	 */
	private LocationListener mNetLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			try {
				Logger.d(TAG, "---------- mNetLocationListener onLocationChanged ----------- ");
					if (location != null) {
						double networkLatitude = location.getLatitude();
						double networkLongitude = location.getLongitude();
						mNetworkTimeInMilliSecs = location.getTime();
						formatCoOrdinates(networkLatitude, networkLongitude,
								false);
						mHasNetworkLocationFound = true;
						mNetworkCounter++;
					}
				boolean hasAccuracy = location.hasAccuracy();
				Logger.d(TAG, "--------- Network CO-Ordinates Has Accuracy :- "+ hasAccuracy);
				if(mHasNetworkLocationFound && hasAccuracy && mLocationManager != null && mNetworkCounter >= 3) {
					mNetworkCounter = 0;
					Logger.d(TAG, "----------Unregistetred mNetLocationListener ----------- "+mNetworkCounter);
					if(mNetLocationListener != null) {
						mLocationManager.removeUpdates(mNetLocationListener);
					}
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	
	/**
	 * Registered in listen() for the sent action only, so getResultCode is the send result.
	 * RESULT_OK reports EVENT_SMS_DELIVERED after ten seconds; listed failures report
	 * EVENT_SMS_NOT_DELIVERED after one second; other codes are latched. The waits run on new
	 * threads so onReceive returns at once.
	 */
	private BroadcastReceiver mSmsDeliveryListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Bundle b = intent.getExtras();
				// The id put into the extras by sendTextMessage; a missing bundle throws and is
				// caught below, sending no event.
				final long msgId = b.getLong(STR_MSG_ID);
				boolean isSmsSent = b.getBoolean(STR_SENT, false);
				int result = getResultCode();
				Logger.d(TAG, "mSmsDeliveryListener: msgId: " + msgId);
				Logger.d(TAG, "mSmsDeliveryListener: isSentIntent: " + isSmsSent);
				Logger.d(TAG, "mSmsDeliveryListener: getResultCode: " + result);
				switch (result) {
				case Activity.RESULT_OK: // sent successfully
					new Thread() {
						@Override
						public void run() {
							try {
								Logger.d(TAG, "Sms Success... sleep for 10 sec...");
								sleep(10000);
								mEventListener.onReceiveEvent(DroidEventListener.EVENT_SMS_DELIVERED, msgId);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
					break;
				// 0 is the value of Activity.RESULT_CANCELED, so a cancelled send counts as a
				// failure.
				case 0:
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				case SmsManager.RESULT_ERROR_RADIO_OFF:
				case SmsManager.RESULT_ERROR_NULL_PDU:
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					if (mEventListener != null) {
						new Thread() {
							@Override
							public void run() {
								try {
									Logger.d(TAG, "Sms Failure... sleep for 1 sec...");
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mEventListener.onReceiveEvent(DroidEventListener.EVENT_SMS_NOT_DELIVERED, msgId);
							}
						}.start();
					}
					break;
				default:
					// Only the first unknown failure is reported until the flag is reset
					if (!mIsSmsFailureHandled) {
						mIsSmsFailureHandled = true;
						if (mEventListener != null) {
							new Thread() {
								@Override
								public void run() {
									try {
										Logger.d(TAG, "Sms Failure for default errorCode.. sleep for 1 sec...");
										sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									mEventListener.onReceiveEvent(DroidEventListener.EVENT_SMS_NOT_DELIVERED, msgId);
								}
							}.start();
						}
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Private so instances come only from getInstance.
	 */
	private APIAgent() {
	}
	public int getServiceState(){
		return mServiceState;
	}
	/**
	 * -1 until listen() has created the TelephonyManager.
	 */
	public int getDataState() {
		return ( mTelephonyMgr != null ) ?  mTelephonyMgr.getDataState() : -1; 
	}
	/**
	 * Reads the version code that setStoredVersionNumber saved under the "LAUNCHED" preferences; 0
	 * when it was never stored or no context is set.
	 */
	public int getStoredVersionNumber() {
		int storedAppVersionNumber = 0;
		if(mCxt != null) {
			SharedPreferences sharedPreferencesVN = mCxt.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			storedAppVersionNumber = sharedPreferencesVN.getInt("application.version.number", 0);
		}
		return storedAppVersionNumber;
	}
	public void setStoredVersionNumber() {
		if(mCxt != null) {
			SharedPreferences sharedPreferencesVN = mCxt.getSharedPreferences("LAUNCHED", Context.MODE_PRIVATE);
			// commit writes synchronously, so getStoredVersionNumber sees the new value at once.
			sharedPreferencesVN.edit().putInt("application.version.number", getVersionNumber()).commit();	
		}
	}
	/**
	 * Returns "" when there is no context or the package lookup fails.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			if(mCxt != null) {
				versionName = mCxt.getPackageManager().getPackageInfo(mCxt.getPackageName(), 0).versionName;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * Returns 0 when there is no context or the package lookup fails, and setStoredVersionNumber
	 * would then store 0.
	 */
	public int getVersionNumber() {
		int versionNumber = 0;
		try {
			if(mCxt != null) {
				versionNumber = mCxt.getPackageManager().getPackageInfo(mCxt.getPackageName(), 0).versionCode;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return versionNumber;
	}
	/**
	 * Passing false ends the first-time handling in mMobileNetworkStateListener so later
	 * connectivity changes send data events.
	 */
	synchronized public void setFirstNetUp(boolean firstNetUp) {
		Logger.d( APIAgent.class.getName(),
				"------------------- setFirstNetUp to -----------------"
						+ firstNetUp);
		mIsFirstTime = firstNetUp;
	}
	/**
	 * Returns false on any failure, including a null context.
	 */
	public boolean isWifiIp(byte[] ipAddr) {
		boolean matched = false;
		try {
			WifiManager mgr = (WifiManager) (mCxt
					.getSystemService(Context.WIFI_SERVICE));
			// compare against both byte orders of the Wi-Fi address
			int wifiIP = mgr.getConnectionInfo().getIpAddress();
			int reverseWifiIP = Integer.reverseBytes(wifiIP);

			int byteArrayToInt = byteArrayToInt(ipAddr, 0);

			if ((byteArrayToInt == wifiIP)
					|| (byteArrayToInt == reverseWifiIP)) {
				matched = true;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return matched;
	}
	/**
	 * Reads four bytes from offset as a big-endian int; returns -1 for a null array or fewer than
	 * four bytes after offset, the same value an address of all 255 bytes gives.
	 */
	public static final int byteArrayToInt(byte[] arr, int offset) {
		int i = -1;
		if (arr != null && arr.length - offset >= 4) {
			// Masking with 0xFF stops sign extension: byte C0 is -64, and without the mask its
			// upper bits would spill into the higher parts.
			int part0 = (arr[offset] & 0xFF) << 24;
			int part1 = (arr[offset + 1] & 0xFF) << 16;
			int part2 = (arr[offset + 2] & 0xFF) << 8;
			int part3 = (arr[offset + 3] & 0xFF);
			i = part0 + part1 + part2 + part3;

		}
		return i;
	}
	private boolean isDeviceWithStaticIpAddress() {
		if(DroidApiManager.getInstance().getModel().equalsIgnoreCase("VS910 4G")) {
			return true; 
		}
		return false;
	}
	/**
	 * Returns the first non-loopback IPv4 address that is not the Wi-Fi address, but only while
	 * the mobile link (TYPE_MOBILE on CDMA, TYPE_MOBILE_HIPRI otherwise) is connected; otherwise,
	 * or on any exception, null.
	 */
	public String getClientIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					boolean isIP4Address = inetAddress instanceof Inet4Address;

					if (!inetAddress.isLoopbackAddress() && isIP4Address) {
						// Skip addresses assigned from WIFI
						if (isWifiIp(inetAddress.getAddress())) {
							Logger.d(TAG, "-------- Got WIFI IP ---" + inetAddress.getHostAddress());
						} else {
							boolean mobileHigh = isMobileHighPriorityUP();
							if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
								Logger.d(TAG, "-------- Is TYPE_MOBILE Avialble ------" + mobileHigh);
							} else {
								Logger.d(TAG, "-------- Is TYPE_MOBILE_HIPRI Avialble ------" + mobileHigh);
							}
							
							// If the mobile link is not connected the loop goes on to later
							// addresses, which all fail the same check, so the method ends with
							// null.
							if(mobileHigh) {
								String three3GIp = inetAddress.getHostAddress();
								Logger.d(TAG, "-------- Got Valid 3G IP---" + three3GIp);
								return three3GIp;
							}
						}// Not WiFi IP - Hence Mobile IP
					} else {
						Logger.d(TAG, "-------- Got LoopbackAddress / isIP6Address---");
					}
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		return null;
	}
	private boolean isIpAddrChanged(String newIpAddr, String oldIpAddr) {
		if (newIpAddr != null && oldIpAddr != null) {
			return !newIpAddr.equals(oldIpAddr);
		}
		return false;
	}
	public boolean isDeviceInAirplaneMode() {
		boolean b = true;
		try {
			// True only when the setting is exactly 1; false without a context or on error.
			if (mCxt != null) { //if mCxt is deleted this will return false
				if (Settings.System.getInt(mCxt.getContentResolver(),
						Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
					return b;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Pushes "MCC;MNC;LAC;CID" to the native layer only when MCC or MNC differs from the stored
	 * pair. Example: MCC 310, MNC 260, LAC 1234, CID 5678 gives "310;260;1234;5678"; with a null
	 * location it gives "310;260;000;000".
	 */
	private void sendUpdates(CellLocation location){
		 try{
			 
			 String Lac = STR_EMPTY;
			 String CellId = STR_EMPTY; 
		 	 String currentMCC = null;
		 	 String currentMNC = null;
		 	 
		 	 if(location != null) {
		 		// The cast relies on the caller having checked for a GSM phone.
		 		GsmCellLocation newCellLocation = (GsmCellLocation)location;
			 	if(newCellLocation != null) {
			 		// A cell that reports -1 for LAC or CID sends nothing and leaves the stored
			 		// MCC and MNC unchanged.
			 		if(newCellLocation.getLac() != -1 && newCellLocation.getCid()!=-1) {
						Lac = ""+newCellLocation.getLac();
						CellId = ""+newCellLocation.getCid();
				 	 
				 	}else {
						return;
					}
			 	}
		 	}
		 	currentMCC = getCurrentMCC();
		 	currentMNC = getCurrentMNC();
			 // "000" means the value could not be read, so unknown MCC or MNC sends nothing.
			 if (currentMCC != null && currentMNC != null && (!currentMCC.equals(STR_EMPTY)) && (!currentMNC.equals(STR_EMPTY)))
			 {
				 Logger.d(TAG, "----------CurrentMCC="+currentMCC+" CurrentMNC="+currentMNC);
				 final String roamingString = currentMCC+";"+currentMNC+";"+Lac+";"+CellId;
				 Logger.d(TAG, "-------- roaming String is ---- "+roamingString);
				 
				 Logger.d(TAG, "----------store MCC is---"+GlobalSettingsAgent.getSingletonObject().getStoreMCC());
				 Logger.d(TAG, "----------store MCC is---"+GlobalSettingsAgent.getSingletonObject().getStoreMNC());
				 // An unchanged operator pair is ignored even if LAC or cell id moved, so only
				 // operator changes reach the native layer.
				 if(GlobalSettingsAgent.getSingletonObject().getStoreMCC().equals(currentMCC) && GlobalSettingsAgent.getSingletonObject().getStoreMNC().equals(currentMNC))
				 {
					Logger.d(TAG,"----------onCellLocationChanged but NO MCC/MNC change, Do Nothing------------------");
				 }else {
					 Logger.d(TAG,"----------onCellLocationChanged MCC/MNC change to CDE------------------");
					 // The stored pair is updated before the native call, so a repeat callback for
					 // the same operator is skipped; the call runs on a new thread so the
					 // telephony callback is not blocked.
					 GlobalSettingsAgent.getSingletonObject().storeMCC(currentMCC);
					 GlobalSettingsAgent.getSingletonObject().storeMNC(currentMNC);
					 Thread roamingThread = new Thread(new Runnable(){
						   public void run() {
							  // roaming response
							  JNIBridge.receivedEventString(12, roamingString);
						   }});
					 roamingThread.start();	
				 }
			 }
		 }catch(Exception e)
		 {
			Logger.d(TAG, "------------- sendUpdates() failed--------------------");
			e.printStackTrace();
		 }
	}
	/**
	 * Reads the state saved by setBluetoothHeadsetConnectionState; false when never saved or on
	 * any error, including a null context.
	 */
	public boolean isBluetoothHeadsetConnected() {
		boolean isConnected = false;
		try{
			isConnected = mCxt.getSharedPreferences("bluetoothcontrolkey", Context.MODE_PRIVATE).getBoolean("android.bluetooth.headset.extra.STATE", false);
		}catch (Exception e) {
			Logger.d(TAG, e);
		}
		return isConnected;
	}
	
	/**
	 * The parameter has the same name as the static field, but only the preference value is
	 * written here.
	 */
	public void setBluetoothHeadsetConnectionState(boolean mIsBluetoothHeadsetConnected)
	{
		try{
			SharedPreferences sharedPrefs=mCxt.getSharedPreferences("bluetoothcontrolkey", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor=sharedPrefs.edit();
			prefEditor.putBoolean("android.bluetooth.headset.extra.STATE",mIsBluetoothHeadsetConnected);
			if(prefEditor.commit())
			{
				Logger.d(TAG, "------------BT state successfully added to Shared preference------------");
			}else {
				Logger.d(TAG, "------------Shared preference failed to add BT state------------");
			}
		}catch (Exception e) {
			Logger.d(TAG, e);
		}
		
	}
	public boolean isWiredHeadsetConnected() {
		return mIsWiredHeadsetConnected;
	}
	/**
	 * Location.convert with FORMAT_MINUTES gives degrees:minutes with a leading minus; the minus
	 * is dropped, minutes cut to two decimals and padded to two digits, and a hemisphere letter
	 * added. Example: -33.8688 becomes "-33:52.128", then "33:52.12", then "33:52.12S".
	 */
	private void formatCoOrdinates(double latitude, double longitude, boolean isFormatForGps) {
		StringBuffer bufferLatitude = new StringBuffer();
		StringBuffer bufferLongitude = new StringBuffer();
		String inLatitude = Location.convert(latitude,Location.FORMAT_MINUTES);
		String inLongitude = Location.convert(longitude,Location.FORMAT_MINUTES);
		bufferLatitude.append(inLatitude);
		bufferLongitude.append(inLongitude);
		int indexOfMinus = bufferLatitude.indexOf("-");
		if (indexOfMinus != -1) {
			if (indexOfMinus == 0) {
				bufferLatitude.deleteCharAt(indexOfMinus);
			}
		}
		indexOfMinus = bufferLongitude.indexOf("-");
		if (indexOfMinus != -1) {
			if (indexOfMinus == 0) {
				bufferLongitude.deleteCharAt(indexOfMinus);
			}
		}
		// Cutting at three characters past the dot keeps exactly two decimals, as in "52.128"
		// becoming "52.12".
		int indexOfDot = bufferLatitude.indexOf(".");
		if (indexOfDot != -1) {
			// keep only two digits after the dot(.)
			bufferLatitude.delete(indexOfDot + 3, bufferLatitude.length());
		}
		indexOfDot = bufferLongitude.indexOf(".");
		if (indexOfDot != -1) {
			// keep only two digits after the dot(.)
			bufferLongitude.delete(indexOfDot + 3, bufferLongitude.length());
		}
		// Example: 151.0833 becomes "151:4.998", then "151:4.99"; the dot is two places after the
		// colon, so a 0 goes in to give "151:04.99", and then "E" is added.
		int lastIndexOfColon = bufferLatitude.lastIndexOf(":");
		if (lastIndexOfColon != -1) {
			// if there are 2 or less characters (including : and
			// .) after colon (:) insert 0 after Colon(:)
			if ((bufferLatitude.indexOf(".", lastIndexOfColon) - lastIndexOfColon) <= 2) {
				bufferLatitude.insert(lastIndexOfColon + 1, "0");
			}
		}
		lastIndexOfColon = bufferLongitude.lastIndexOf(":");
		if (lastIndexOfColon != -1) {
			// if there are 2 or less characters (including : and
			// .) after colon (:) insert 0 after Colon(:)
			if ((bufferLongitude.indexOf(".", lastIndexOfColon) - lastIndexOfColon) <= 2) {
				bufferLongitude.insert(lastIndexOfColon + 1, "0");
			}
		}
		// The sign of the raw value picks the letter because the minus was already removed from
		// the text.
		if (latitude < 0.0) {
			bufferLatitude.append("S");
		} else {
			bufferLatitude.append("N");
		}
		if (longitude < 0.0) {
			bufferLongitude.append("W");
		} else {
			bufferLongitude.append("E");
		}
		
		if (isFormatForGps) {
			mGpsLatitude = bufferLatitude.toString();
			mGpsLongitude = bufferLongitude.toString();
			Logger.d(TAG, "--------- Gps CO-Ordinates :-  strLat = "+mGpsLatitude+" strLong = "+mGpsLongitude);
		} else {
			mNetworkLatitude = bufferLatitude.toString();
			mNetworkLongitude = bufferLongitude.toString();
			Logger.d(TAG, "--------- Network CO-Ordinates:-  strLat = "+mNetworkLatitude+" strLong = "+mNetworkLongitude);
		}
	}
	/**
	 * Unregisters the initial connectivity receiver; the flag is cleared before the call, so
	 * registerMobileNetworkStateListenerInitial can register it again later.
	 */
	synchronized public void unregisterMobileNetworkStateListenerInitial() {
		try {
			if (mMobileNetworkStateListenerInitial != null) {
				Logger.d( APIAgent.class.getName(),
						"---- unregisterMobileNetworkStateListenerInitial ----- ");
				mIsMobileNetworkStateListenerRegisteredInitial = false;
				mCxt.unregisterReceiver(mMobileNetworkStateListenerInitial);

			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

	}
	
	
	/**
	 * Starts Music voice-call routing once, only when no cell call is ringing or off-hook; it
	 * shares the mIsSetAudioMode guard with setAudioInCall but does not set
	 * IS_setAudioInCall_CALLED.
	 */
	protected void setAudioNoGSMConnect() {
		try
		{
			if(!mIsSetAudioMode && !isDeviceOnCall())
			{
				Logger.d("com.fenmezo.platform.APIAgent", "---------------- setAudioNoGSMConnect -----------");
				MusicAudioRoutingUtils.getInstance(mCxt).startVoiceCallAudioRouting(false);
				
				mIsSetAudioMode = true;
			}else {
				Logger.d("com.fenmezo.platform.APIAgent", "--- setAudioInCall() returned in 1st Line ---");
			}	
		}
		catch(Exception e)
		{ e.printStackTrace();}
	}
	
	/**
	 * The flag keeps the initial receiver from being registered twice; it is set just before
	 * registerReceiver.
	 */
	synchronized public void registerMobileNetworkStateListenerInitial() {
		try {
			if (mMobileNetworkStateListenerInitial != null && !mIsMobileNetworkStateListenerRegisteredInitial) {
				Logger.d( APIAgent.class.getName(),
						"---- mMobileNetworkStateListenerInitial ----- ");
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				mIsMobileNetworkStateListenerRegisteredInitial = true;
				mCxt.registerReceiver(
						mMobileNetworkStateListenerInitial, intentFilter);

			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

	}
	
	synchronized public void setContext(Context context) {
		mCxt = context;
	}
	
	synchronized public void setEventListener(DroidEventListener listener) {
		mEventListener = listener;
	}
	
	
	/**
	 * Must follow setContext, since it dereferences mCxt; it creates mTelephonyMgr, which many
	 * getters need, and registers the phone listener and all broadcast receivers.
	 */
	public void listen() {
		mTelephonyMgr = (TelephonyManager)mCxt.getSystemService(Context.TELEPHONY_SERVICE);
		
		mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CALL_STATE);
		
		// Register for the phone, ear piece and headset broadcasts
		registerForBroadcasts();
		// Only the sent action is registered, so mSmsDeliveryListener receives the send results
		// built in sendTextMessage.
		mCxt.registerReceiver(mSmsDeliveryListener, new IntentFilter(
				  STR_SENT));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mCxt.registerReceiver(mMobileNetworkStateListener,intentFilter);
	}
	
	/**
	 * Runs once per instance: on non-CDMA phones it requests the HIPRI feature and starts the
	 * renewal timer, then sets the flag; on CDMA the flag stays false and each call does nothing.
	 */
	public void makeMobileHighPriorityUp() {
		if (!ismakeMobileHighPriorityUpCalled) {
			Logger.d( APIAgent.class.getName(), "-------------Called makeMobileHighPriorityUp()--------");
			if( !GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
				timerExpiryHandler = new NetworkExpiryHandler();
				ConnectivityManager connMgr = (ConnectivityManager) mCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
				connMgr.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, APIAgent.FEATURE_ENABLE_HIPRI);
				// The same timerExpiryHandler is passed again on each expiry, so the request is
				// renewed at every interval.
				TimerWrapper.getInstance().startTimer(MOBILE_NETWORK_REFRESH_INTERVAL, null, timerExpiryHandler);
				ismakeMobileHighPriorityUpCalled = true;
			}
		}
	}
	
	
	/**
	 * Synchronized so two threads calling at once cannot build two instances.
	 */
	public synchronized static APIAgent getInstance() {
		if(mSelf == null) {
			mSelf = new APIAgent();
		}
		
		return mSelf;
	}
	
	/**
	 * Each action gets its own filter, but the same receiver object is reused, so one
	 * unregisterReceiver call per receiver in unregisterFromBroadcasts removes all its filters.
	 */
	private void registerForBroadcasts() {
		try {
			if (mCxt != null) {
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.QUICKBOOT_POWEROFF"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.ACTION_SHUTDOWN"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.BATTERY_LOW"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.BATTERY_OKAY"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.CAMERA_BUTTON"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.intent.action.AIRPLANE_MODE"));
				mCxt.registerReceiver(mPhoneEventReceiver, new IntentFilter(
						"android.media.RINGER_MODE_CHANGED"));
				mCxt.registerReceiver(mEarPieceEventReceiver, new IntentFilter(
						"android.intent.action.HEADSET_PLUG"));
				mCxt.registerReceiver(mBlueToothHeadSetEventReceiver, new IntentFilter("android.bluetooth.headset.action.STATE_CHANGED"));
				mCxt.registerReceiver(mBlueToothHeadSetEventReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Each receiver is unregistered and its field set to null, so a second call skips them.
	 */
	public void unregisterFromBroadcasts() {
		try {
			Logger.d(TAG, "--- unregisterFromBroadcasts ---");
			if(mCxt != null) {
				if(mPhoneEventReceiver != null)
				{
					mCxt.unregisterReceiver(mPhoneEventReceiver);
				}
				mPhoneEventReceiver = null;
				if(mSmsDeliveryListener != null)
				{
					mCxt.unregisterReceiver(mSmsDeliveryListener);
				}
				mSmsDeliveryListener = null;
				if(mMobileNetworkStateListener != null)
				{
					mCxt.unregisterReceiver(mMobileNetworkStateListener);
				}
				mMobileNetworkStateListener = null;
				if(mEarPieceEventReceiver != null)
				{
					mCxt.unregisterReceiver(mEarPieceEventReceiver);
				}
				mEarPieceEventReceiver = null;
				if(mBlueToothHeadSetEventReceiver != null)
				{
					mCxt.unregisterReceiver(mBlueToothHeadSetEventReceiver);
				}
				mBlueToothHeadSetEventReceiver = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	private void initLocationManager() {
		try
		{
			mLocationManager = (LocationManager) mCxt.getSystemService(Context.LOCATION_SERVICE);
			
			Criteria criteria = new Criteria();
			mBestGPSProvider = mLocationManager.getBestProvider(criteria, false);
			
			if (mBestGPSProvider != null) 
			{
				mLocationManager.requestLocationUpdates(mBestGPSProvider, 10000, 1, mLocationListener);
			}
		}
		catch (NullPointerException  e)
		{
			e.printStackTrace();
		}
	}
	
	private void unlistenToLocationUpdates() {
		try
		{
			mLocationManager.removeUpdates(mLocationListener);
			mLocationManager = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops telephony callbacks, removes receivers and the media button loop, then clears the
	 * singleton and its fields; after this mHandler is null, so startLocationUpdateTimer,
	 * stopLocationUpdateTimer and setStreamVolume do nothing on this object.
	 */
	public void cleanUpOnExit(){
		
		try {
			Logger.d(TAG, "--- cleanUpOnExit ---");
			
			if(mTelephonyMgr != null) {
				mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			
			unregisterFromBroadcasts();
			unRegisterForMediaButton();
			// Clearing mSelf makes the static audio methods fail until getInstance builds a new
			// instance.
			mSelf = null;
			mTelephonyMgr = null;
			mPhoneEventReceiver = null;
			mPhoneStateListener = null;
			mLocationListener = null;
			mLocationManager = null;
			mCxt = null;
			mSmsDeliveryListener = null;
			mBestGPSProvider = null;
			mEventListener = null;
			mHandler = null;
			mEarPieceEventReceiver = null;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Needs listen() to have set mTelephonyMgr; the same holds for getIMSI and getMSISDN.
	 */
	public String getIMEI() {
		return mTelephonyMgr.getDeviceId();
	}
	
	public String getIMSI() {
		return mTelephonyMgr.getSubscriberId();
	}
	
	/**
	 * Returns the default locale's language name in its own display form; "000" only when no
	 * default locale exists.
	 */
	public String getLanguage() {
		Locale locale = Locale.getDefault();
		String value = STR_EMPTY;
		
		if (locale != null) {
			value = locale.getDisplayLanguage();
		}
		
		return value;
	}
	
	public String getMSISDN() {
		return mTelephonyMgr.getLine1Number();
	}	
	
	/**
	 * Returns "error" for an unknown mode or on failure; the ringer receiver then matches none of
	 * the modes and sends no event.
	 */
	public String getSoundProfile() {
		try {
			AudioManager audioManager = (AudioManager)mCxt.getSystemService(Context.AUDIO_SERVICE);
			int mode = audioManager.getRingerMode();	
			if (mode == AudioManager.RINGER_MODE_NORMAL) {
				return MODE_NORMAL;
			} else if (mode == AudioManager.RINGER_MODE_SILENT) {
				return MODE_SILENT;
			} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
				return MODE_VIBRATE;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return "error";
	}
	
	/**
	 * The SIM operator string is the three-digit MCC followed by a two- or three-digit MNC.
	 * Example: "310260" gives MNC "260" and "23415" gives "15". Returns "000" when the SIM is not
	 * ready or the read fails.
	 */
	public String getHomeMNC() {
		String value = STR_EMPTY;
		try
		{
			if(mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY) 
			{
				String nwOperator = mTelephonyMgr.getSimOperator();
				if(nwOperator!=null)
				{
					value = nwOperator.substring(3);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Same source as getHomeMNC, keeping the first three digits, so "310260" gives "310".
	 */
	public String getHomeMCC() {
		String value = STR_EMPTY;
		try
		{
			if(mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY) 
			{
				String nwOperator = mTelephonyMgr.getSimOperator();
				if(nwOperator!=null)
				{
					value = nwOperator.substring(0, 3);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * With fake roaming enabled the MNC comes from the "roaming" preferences, defaulting to ""
	 * rather than "000"; otherwise it comes from the serving network operator while the SIM is
	 * ready.
	 */
	public String getCurrentMNC() {
		String value = STR_EMPTY;
		Logger.d(TAG, "--------------Entering getCurrentMNC() -----------");
		try
		{
			if (GlobalSettingsAgent.getSingletonObject().isFakeRoamingSettingsEnabled()) {
			if (mCxt != null) {
					SharedPreferences sharedPreferences = mCxt.getSharedPreferences("roaming", Context.MODE_PRIVATE);
					if (sharedPreferences != null) {
						value = sharedPreferences.getString("mnc", "");
					}
				}
				Logger.d(TAG, "--------------MNC from Preference-----------" + value);
			} else {
			if(mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY) 
			{
					// An operator string shorter than three characters throws inside the try and
					// leaves "000".
					String nwOperator = mTelephonyMgr.getNetworkOperator();
					if(nwOperator!=null)
					{
						Logger.d(TAG, "--------------MCC+MNC = "+nwOperator);
						// the MNC follows the three digit MCC
						value = nwOperator.substring(3);
					}
					Logger.d(TAG, "--------------MNC from NetworkOperator-----------" + value);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Mirrors getCurrentMNC, using the "mcc" preference key or the first three digits of the
	 * network operator.
	 */
	public String getCurrentMCC() {
		String value = STR_EMPTY;
		Logger.d(TAG, "--------------Entering getCurrentMCC() -----------");
		try
		{
			if (GlobalSettingsAgent.getSingletonObject().isFakeRoamingSettingsEnabled()) {
			if (mCxt != null) {
					SharedPreferences sharedPreferences = mCxt.getSharedPreferences("roaming", Context.MODE_PRIVATE);
					if (sharedPreferences != null) {
						value = sharedPreferences.getString("mcc", "");
					}
				}
				Logger.d(TAG, "--------------MCC from Preference-----------" + value);
			} else {
			if(mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_READY) 
			{
					String nwOperator = mTelephonyMgr.getNetworkOperator();
					if(nwOperator!=null)
					{
						Logger.d(TAG, "--------------MCC+MNC = "+nwOperator);
						// the first three digits are the MCC
					value = nwOperator.substring(0, 3);
					}
					Logger.d(TAG, "--------------MCC from NetworkOperator-----------" + value);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Returns "000" for no cell location or a non-GSM phone and "0000" when the platform reports
	 * -1; any other value is the LAC in decimal.
	 */
	public String getLAC() {
		String value = STR_EMPTY;
		
		try
		{
			CellLocation cellLocation = mTelephonyMgr.getCellLocation();
			if(cellLocation != null && mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
			{
				int tempLac=((GsmCellLocation)cellLocation).getLac();
				if(tempLac==-1)
				{
					value=STR_INVALID_LAC_ENTRY;
				}
				else
				{
					value=""+tempLac;
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();	
		}
		return value;
	}
	
	/**
	 * Returns "000" for no cell location or a non-GSM phone and "0000000" when the platform
	 * reports -1.
	 */
	public String getCellID() {
		String value = STR_EMPTY;
		
		try
		{
			CellLocation cellLocation = mTelephonyMgr.getCellLocation();
			if(cellLocation != null && mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
			{
				int tempCellId=((GsmCellLocation)cellLocation).getCid();
				if(tempCellId==-1)
				{
					value=STR_INVALID_CELLID_ENTRY;
				}
				else
				{
					value=""+tempCellId;
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();	
		}
		
		return value;
	}
	public String getManufacurer() {
		return Build.MANUFACTURER;
	}
	public int getPhoneType() {
		return mTelephonyMgr.getPhoneType();
	}
	
	public String getModel() {
		return Build.MODEL;
	}
	public String getBuildNumber() {
		String buildNumber = null;
		try {
			buildNumber = Build.VERSION.RELEASE;
			buildNumber = "Android/"+buildNumber;
			Logger.d(TAG, "--------------getBuildNumber-----------" + buildNumber );
		} catch (Exception exception) {
			exception.printStackTrace();
			buildNumber = null;
		}
		return buildNumber;
	}
	/**
	 * Returns null without a context or when the resource is missing; getBuildVersion follows the
	 * same rule.
	 */
	public String getAppVersion() {
		try {
			if (mCxt != null) {
				return mCxt.getResources().getString(R.string.app_cvs_version_tag);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public String getBuildVersion() {
		try {
			if (mCxt != null) {
				return mCxt.getResources().getString(R.string.app_build_version_tag);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public int getNetworkType() {
		return mTelephonyMgr.getNetworkType();
	}
	
	/**
	 * The timer is started on mHandler's thread; the long is boxed into msg.obj and read back in
	 * handleMessage.
	 */
	public void startLocationUpdateTimer(long timeInMilliSecs) {
		try {
			if (mLocationUpdateListener != null) {
				Logger.d(TAG, "--------- startLocationUpdateTimer :- " + timeInMilliSecs);
				if(mHandler != null) {
					Message msg = new Message();
					msg.obj = timeInMilliSecs;
					msg.what = ID_START_LOC_TIMER;
					mHandler.sendMessage(msg);
				}
			} else {
				Logger.d(TAG, "--------- startLocationUpdateTimer is Null:- ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts the stop to the same handler, so it runs after any start message already queued.
	 */
	public void stopLocationUpdateTimer() {
		try {
			Logger.d(TAG, "--------- stopLocationUpdateTimer :- ");
			if(mHandler != null){
				mHandler.sendEmptyMessage(ID_STOP_LOC_TIMER);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Makes the same GPS and network requests as a timer tick, without a timer; the listeners stop
	 * themselves after three accurate fixes.
	 */
	public void requestInitialLocationUpdate() {
		if(mCxt != null) {
			mLocationManager = (LocationManager)mCxt.getSystemService(Context.LOCATION_SERVICE);
			if(mLocationManager != null) {
				boolean isGpsProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				boolean isNetworkProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				if(isGpsProviderEnabled) {
					Logger.d(TAG, "--------- Gps Location Provider has Enabled :- ");
					try {
						mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener,mCxt.getMainLooper());
					} catch (IllegalArgumentException iae) {
						iae.printStackTrace();
					}
				} else {
					Logger.d(TAG, "--------- Gps Location Provider not Enabled :- ");
				}
				if(isNetworkProviderEnabled) {
					Logger.d(TAG, "--------- Network Location Provider has Enabled :- ");
					try {
						mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mNetLocationListener,mCxt.getMainLooper());
					} catch (IllegalArgumentException iae) {
						iae.printStackTrace();
					}
				} else {
					Logger.d(TAG, "--------- Network Location Provider not Enabled :- ");
				}
			}
		}
	}
	/**
	 * Builds "YYMMDDhhmmss" followed by the zone sign and offset; getTimeZone runs first because
	 * it sets mHour and mMinute. Example: month 3 becomes "03", hour 14 stays "14", and an offset
	 * of +5:30 appends "+0530".
	 */
	public String getFormattedTimeStamp(long timeInMs) {
		try {
			String sign = getTimeZone(timeInMs);
			Calendar calender = Calendar.getInstance();
			calender.setTimeInMillis(timeInMs);
			StringBuffer formattedTimeStamp = new StringBuffer();
			// Get the Year
			String uts = "";
			uts += calender.get(Calendar.YEAR);
			// Dropping the first two characters of the four-digit year leaves its last two digits.
			uts = uts.substring(2);
			formattedTimeStamp.append(uts);
			// Get the Month
			int month = calender.get(Calendar.MONTH) + 1;
			if ((month) < 10) {
				formattedTimeStamp.append("0" + month);
			} else {
				formattedTimeStamp.append(month);
			}
			// Get the Day
			int day = calender.get(Calendar.DAY_OF_MONTH);
			if (day < 10) {
				formattedTimeStamp.append("0" + day);
			} else {
				formattedTimeStamp.append(day);
			}
			// Get the Hours
			int hours = calender.get(Calendar.HOUR_OF_DAY);
			if (hours < 10) {
				formattedTimeStamp.append("0" + hours);
			} else {
				formattedTimeStamp.append(hours);
			}
			// Get the Minutes
			int mins = calender.get(Calendar.MINUTE);
			if (mins < 10) {
				formattedTimeStamp.append("0" + mins);
			} else {
				formattedTimeStamp.append(mins);
			}
			// Get the seconds
			int secs = calender.get(Calendar.SECOND);
			if (secs < 10) {
				formattedTimeStamp.append("0" + secs);
			} else {
				formattedTimeStamp.append(secs);
			}
			// Returns null if any step throws.
			formattedTimeStamp.append(sign + mHour + mMinute);
			System.out.println("formattedTimeStamp = "+ formattedTimeStamp.toString());
			return formattedTimeStamp.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns the offset sign and stores padded hours and minutes. Example: an offset of 19800000
	 * ms gives hour 5, so "05", and 330 minutes mod 60, so "30", returning "+"; -18000000 gives
	 * "-", "05" and "00".
	 */
	public String getTimeZone(long timeInMillis) {
		String tZone = "+";
		try {
			Configuration userConfig = new Configuration();
			// Without a context the method returns "+" and leaves mHour and mMinute from the
			// previous call.
			if(userConfig != null && mCxt != null) {
				Settings.System.getConfiguration(mCxt.getContentResolver(), userConfig);
				Locale userLocale = userConfig.locale;
				Calendar cal = null;
				if (userLocale == null) {
					cal = Calendar.getInstance();
				} else {
					cal = Calendar.getInstance(userLocale);
				}
				TimeZone timeZone = cal.getTimeZone();
				if (timeZone != null) {
					Date currentDate = new Date(timeInMillis);
					String timeZoneId = timeZone.getID();
					TimeZone tz = TimeZone.getTimeZone(timeZoneId);
					boolean isDayLight = tz.inDaylightTime(currentDate);
					Logger.d(TAG, "--------isDayLight----------" +isDayLight);
					int offset = tz.getOffset(timeInMillis);
					int p = Math.abs(offset);
					// Integer division keeps whole hours; the minute part is taken separately
					// below.
					int hour = p / HOURS_1;
					// A zero offset also takes "-", so UTC gives "-0000".
					if (offset <= 0) {
						tZone = "-";
					}
					mHour = "" + hour;
					if (hour < 10) {
						mHour = "0" + hour;
					}
					int min = p / (60 * 1000); // calculate minutes
					min %= 60;
					mMinute = "" + min;
					if (min < 10) {
						mMinute = "0" + min;
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return tZone;
	}
	/**
	 * Returns "timestamp;latitude;longitude;cellId;mcc;mnc;lac", with "NA" for any missing field.
	 * A GPS fix flagged by the listener wins, then a network fix, then direct polling; coordinates
	 * are used only while their provider is still enabled.
	 */
	public String getLocationInfo(){
		StringBuffer coordinates = new StringBuffer();
		String strLatitude = STR_NOT_AVAILABLE;
		String strLongtitude = STR_NOT_AVAILABLE;
		String timeInMillis = STR_NOT_AVAILABLE;
		String latitude = STR_NOT_AVAILABLE;
		String longtitud = STR_NOT_AVAILABLE;
		try{
			String mcc = getCurrentMCC();
			String mnc = getCurrentMNC();
			String lac = getLAC();
			String cellId = getCellID();
			
			// "" comes from the fake roaming preferences, where the default is empty rather than
			// "000".
			if(mcc.equals(STR_EMPTY) || mcc.equals("")) {
				mcc = STR_NOT_AVAILABLE;
			}
			if(mnc.equals(STR_EMPTY) || mnc.equals("")) {
				mnc = STR_NOT_AVAILABLE;
			}
			if(lac.equals(STR_EMPTY) || lac.equals(STR_INVALID_LAC_ENTRY) || lac.equals("")) {
				lac = STR_NOT_AVAILABLE;
			}
			if(cellId.equals(STR_EMPTY) || cellId.equals(STR_INVALID_CELLID_ENTRY) || cellId.equals("")) {
				cellId = STR_NOT_AVAILABLE;
			}
			// The fix time, not the current time, stamps the record.
			if (mHasGpsLocationFound) {
				if (mLocationManager == null) {
					mLocationManager = (LocationManager)mCxt.getSystemService(Context.LOCATION_SERVICE);
				}
				boolean isGProviderEnabled = false;
				if (mLocationManager != null) {
					isGProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					Logger.d(TAG, "--------- Location Providers State :- "
							+ isGProviderEnabled);
				}
				if (isGProviderEnabled) {
					if (mGpsLatitude != null) {
						strLatitude = mGpsLatitude;
					}
					if (mGpsLongitude != null) {
						strLongtitude = mGpsLongitude;
					}
				}
				timeInMillis = getFormattedTimeStamp(mGpsTimeInMilliSecs);
				coordinates.append(timeInMillis + ";" + strLatitude + ";"
						+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
						+ ";" + lac);
				Logger.d(TAG, "--------- Gps Location Has Found :- "
						+ coordinates.toString());
			}else if (mHasNetworkLocationFound) {
				if (mLocationManager == null) {
					mLocationManager = (LocationManager)mCxt.getSystemService(Context.LOCATION_SERVICE);
				}
				boolean isNwrkProviderEnabled = false;
				if (mLocationManager != null) {
					isNwrkProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					Logger.d(TAG, "--------- Location Providers State :- "
							+ isNwrkProviderEnabled);
				}
				if (isNwrkProviderEnabled) {
					if (mNetworkLatitude != null) {
						strLatitude = mNetworkLatitude;
					}
					if (mNetworkLongitude != null) {
						strLongtitude = mNetworkLongitude;
					}
				}
				
				timeInMillis = getFormattedTimeStamp(mNetworkTimeInMilliSecs);
				coordinates.append(timeInMillis + ";" + strLatitude + ";"
						+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
						+ ";" + lac);
				Logger.d(TAG, "--------- Network Location Has Found :- "
						+ coordinates.toString());

			} else {
				// The polling branch blocks the calling thread while it waits on the providers.
				if(!mHasLocationTimerExpired) {
					if (mLocationManager == null) {
						mLocationManager = (LocationManager)mCxt.getSystemService(Context.LOCATION_SERVICE);
					}
					if (mLocationManager != null) {
						boolean isGProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						boolean isNwrkProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
						int max_attempts = 0;
						boolean hasLocationInfoFound = false; 
						// Each attempt requests updates, waits 300 ms and reads the last known
						// location, stopping once one is found or after three attempts, so the
						// worst case waits about 1.8 seconds; the buffer is cleared each time, so
						// only the last attempt's record remains.
						while(!hasLocationInfoFound && max_attempts != 3) {
						if(isGProviderEnabled) {
							if(coordinates.toString().length() > 0) {
								coordinates.delete(0,coordinates.length());
							}
							try {
								mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener,mCxt.getMainLooper());
	                        } catch (IllegalArgumentException iae) {
	                        	iae.printStackTrace();
	                        }
							try {
								Thread.sleep(300);
	                        } catch (InterruptedException e) {
	                        	e.printStackTrace();
	                        }
	                        // The last known location can come from an earlier session; its own
	                        // time stamps the record.
	                        Location clientLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	                        long locationTime;
							if(clientLocation != null) {
								double doubleLatitud = clientLocation.getLatitude();
								double doubleLongtitud = clientLocation.getLongitude();
								locationTime = clientLocation.getTime();
								formatCoOrdinates(doubleLatitud, doubleLongtitud, true);
								hasLocationInfoFound = true;
								if (mGpsLatitude != null) {
									strLatitude = mGpsLatitude;
								}
								if (mGpsLongitude != null) {
									strLongtitude = mGpsLongitude;
								}
								Logger.d(TAG, "--------- GPS_PROVIDER hasAccuracy :- "+clientLocation.hasAccuracy());
							} else {
								locationTime = System.currentTimeMillis();
								Logger.d(TAG, "--------- GPS_PROVIDER Null :- ");
							}
							timeInMillis = getFormattedTimeStamp(locationTime);
							coordinates.append(timeInMillis + ";" + strLatitude + ";"
									+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
									+ ";" + lac);
						}
						// The network provider is tried only when GPS gave nothing in this
						// attempt.
						if (isNwrkProviderEnabled && !hasLocationInfoFound) {
							if(coordinates.toString().length() > 0) {
								coordinates.delete(0,coordinates.length());
							}
							mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mNetLocationListener,mCxt.getMainLooper());
							try {
								Thread.sleep(300);
	                        } catch (InterruptedException e) {
	                        	e.printStackTrace();
	                        }
							Location clientLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
							long locationTime;
							if(clientLocation != null) {
								double doubleLatitud = clientLocation.getLatitude();
								double doubleLongtitud = clientLocation.getLongitude();
								locationTime = clientLocation.getTime();
								formatCoOrdinates(doubleLatitud, doubleLongtitud, false);
								hasLocationInfoFound = true;
								if (mNetworkLatitude != null) {
									strLatitude = mNetworkLatitude;
								}
								if (mNetworkLongitude != null) {
									strLongtitude = mNetworkLongitude;
								}
								Logger.d(TAG, "--------- NETWORK_PROVIDER hasAccuracy :- "+clientLocation.hasAccuracy());
							} else {
								locationTime = System.currentTimeMillis();
							}
							timeInMillis = getFormattedTimeStamp(locationTime);
							coordinates.append(timeInMillis + ";" + strLatitude + ";"
									+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
									+ ";" + lac);
						} else {
							// Runs when the network provider is disabled or GPS already succeeded;
							// the record is rebuilt with the current time and whatever coordinates
							// were set above.
							Logger.d(TAG, "--------- Network Provider Not Enabled Or Gps Location Found :- ");
							if(coordinates.toString().length() > 0) {
								coordinates.delete(0,coordinates.length());
							}
							timeInMillis = getFormattedTimeStamp(System.currentTimeMillis());
							coordinates.append(timeInMillis + ";" + strLatitude + ";"
									+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
									+ ";" + lac);
						}
						max_attempts++;
						}
						
						Logger.d(TAG, "--------- Didn't get the Location Co-Ordinates so sending the Old :- "+ coordinates.toString());
					}
				}else {
					// Reached when polling is turned off: only cell and operator fields with the
					// current time.
					if(coordinates.toString().length() > 0){
						coordinates.delete(0,coordinates.length());
					}
					timeInMillis = getFormattedTimeStamp(System.currentTimeMillis());
					coordinates.append(timeInMillis + ";" + strLatitude + ";"
							+ strLongtitude + ";" + cellId + ";" + mcc + ";" + mnc
							+ ";" + lac);
					Logger.d(TAG, "--------- Could Not Able to get the Location Info :- "+coordinates.toString());
				}
			}
			// Resetting the flags and counters and removing both listeners means the next call
			// needs a new fix.
			mHasGpsLocationFound = false;
			mHasNetworkLocationFound = false;
			mGpsCounter = 0;
			mNetworkCounter = 0;
			// After sending the location stop listening for updates
			if(mLocationManager != null)  {
				if(mLocationListener != null) {
					mLocationManager.removeUpdates(mLocationListener);
				}
				if(mNetLocationListener != null) {
					mLocationManager.removeUpdates(mNetLocationListener);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return coordinates.toString();
	}
	/**
	 * Maximum index of the voice call stream, which setStreamVolume's value should not exceed; 0
	 * on failure.
	 */
	public int getStreamMaxVolume(){
		int streamVolume = 0;
		try {
			AudioManager audioManager = (AudioManager)mCxt.getSystemService(Context.AUDIO_SERVICE);
			if(audioManager != null) {
				streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return streamVolume;
	}
	
	/**
	 * Returns 0 when listen() has not run.
	 */
	public int isRoaming() {
		// 0: home network, 1: roaming
		int retValue = 0;
		
		if(mTelephonyMgr != null) {
			if(mTelephonyMgr.isNetworkRoaming()) {
				retValue = 1;
			}
		}
		
		return retValue;
	}
	
	/**
	 * True only when the active network is connected; on an exception, such as a null context, it
	 * returns true.
	 */
	synchronized public boolean isNetworkUp() {
		try {
			ConnectivityManager cm = (ConnectivityManager) mCxt
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				if (info.isConnected()) {
					return true;
				}
			}
			return false;
		} catch (final Exception e) {
			Logger.d(TAG, e);
		}
		return true;
	}
	
	/**
	 * False on any error, including a device with no Wi-Fi network info.
	 */
	synchronized public boolean isWifiUp() {
		try {
			ConnectivityManager cm = (ConnectivityManager)mCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return (mWifi.isConnected());
		} catch (final Exception e) {
			Logger.d(TAG, e);
		}
		return false;
	}
	
	/**
	 * Returns the TYPE_MOBILE state; the HIPRI or mobile info fetched per phone type is only
	 * logged, and any error gives UNKNOWN.
	 */
	synchronized public NetworkInfo.State getMobileNetworkState() {
		NetworkInfo.State state = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) mCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
				NetworkInfo hiPriInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				Logger.d(TAG, "--------- TYPE_MOBILE: state = " + hiPriInfo.getState() + " --------" );
			} else {
				NetworkInfo hiPriInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI);
				Logger.d(TAG, "--------- TYPE_MOBILE_HIPRI: state = " + hiPriInfo.getState() + " --------" );
			}
			state = netInfo.getState();
		} catch (Exception exception) {
			Logger.d(TAG, exception);
			state = NetworkInfo.State.UNKNOWN;
		}
		return state;
	}
	
	
	/**
	 * The Voice branch uses mCxt and the Music branch uses the singleton's context, which are the
	 * same while this object is the singleton.
	 */
	public void setSpeakerState(boolean isOn) {
		try {
			if(isVoiceStreamRequired()){
				VoiceAudioRoutingUtils.getInstance(mCxt).setSpeakerphoneEnabled(isOn);
			}
			else{
				MusicAudioRoutingUtils.getInstance(mSelf.getMyContext()).setSpeakerphoneEnabled(isOn);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void enableHeadset(boolean isReq) {
		try {
			if(isVoiceStreamRequired()){
				VoiceAudioRoutingUtils.getInstance(mCxt).enableHeadset(isReq);
			}
			else{
				MusicAudioRoutingUtils.getInstance(mCxt).enableHeadset(isReq);
			}
		} catch(Exception e) {
			Logger.e(TAG, "Error!", e);
		}
	}
	/**
	 * The argument goes straight to setMicrophoneMute, so true mutes the microphone.
	 */
	public void setMicroPhoneState(boolean on) {
		try {
			AudioManager audioManager = (AudioManager)mCxt.getSystemService(Context.AUDIO_SERVICE);
			if(audioManager != null) {
				audioManager.setMicrophoneMute(on);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reports whether Bluetooth SCO audio is on, not whether a headset is paired or connected.
	 */
	public boolean getBluetoothState() {
		boolean status = false;
		AudioManager audioManager = (AudioManager)mCxt.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager != null) {
			status = audioManager.isBluetoothScoOn();
		}
		return status;
	}
	
	/**
	 * Posted to mHandler so the change, with the volume UI shown, runs on the handler's thread;
	 * nothing happens once cleanUpOnExit has cleared the handler.
	 */
	synchronized public void setStreamVolume(final int value) {
		try {
			Logger.d(this.getClass().getName(), "APIAgent::setStreamVolume()");
			Runnable r = new Runnable() {
				
				@Override
				public void run() {
					Logger.d(this.getClass().getName(),"setStreamVolume:: in Run()");
					AudioManager audioMgr = (AudioManager) mCxt.getSystemService(Context.AUDIO_SERVICE);
					
					if(audioMgr != null) {
						audioMgr.setStreamVolume(AudioManager.STREAM_VOICE_CALL, value, AudioManager.FLAG_SHOW_UI);
					}
				
				}
			};
			
			if(mHandler != null) {
				mHandler.post(r);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	synchronized public void sendSMS(long msgId, String destinationAddr, String message) {
		sendTextMessage(msgId, destinationAddr, message);
	}
	/**
	 * Sends one text with sent and delivery PendingIntents that carry msgId; failures are caught
	 * and logged, so no event is sent for a message that never left.
	 */
	private void sendTextMessage(long msgId, String destinationAddr, String message) {
		try
		{
			// SMS Delivery Reports
			Logger.d(TAG, "MessageId: "+msgId);
			Logger.d(TAG, "destinationAddr: "+destinationAddr);
			Logger.d(TAG, "message: "+message);
			// The delivery and sent intents use different actions, so the same request code does
			// not make them share one PendingIntent.
			Intent intent = new Intent(STR_DELIVERED);
			Bundle b = new Bundle();
			b.putLong(STR_MSG_ID, msgId);
			intent.putExtras(b);
			// Both PendingIntents use the message id as request code with FLAG_UPDATE_CURRENT, so
			// messages in flight keep their own extras.
			PendingIntent deliveredPI = PendingIntent.getBroadcast(mCxt, (int) msgId,
												  intent,
												  PendingIntent.FLAG_UPDATE_CURRENT);

			Intent sentIntent = new Intent(STR_SENT);
			Bundle sentExtras = new Bundle();
			sentExtras.putLong(STR_MSG_ID, msgId);
			sentExtras.putBoolean(STR_SENT, true);
			sentIntent.putExtras(sentExtras);
			// The cast keeps the low 32 bits of msgId: 4294967301 and 5 both give request code 5
			// and share a PendingIntent.
			PendingIntent sentPI = PendingIntent.getBroadcast(mCxt, (int) msgId,
							   sentIntent,
							   PendingIntent.FLAG_UPDATE_CURRENT);

			SmsManager smsMgr = SmsManager.getDefault();
			smsMgr.sendTextMessage(destinationAddr, null, message, sentPI, deliveredPI);
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Vibrator.vibrate takes milliseconds, so duration 1000 from playTone vibrates for one second;
	 * the AsyncTask keeps the call off the calling thread.
	 */
	synchronized public void vibrateDevice(final int duration) 
	{
		try
		{
			AsyncTask<Integer, Void, Void> task = new AsyncTask<Integer, Void, Void>(){

				@Override
				protected Void doInBackground(Integer... params) {
					Vibrator vibrator = (Vibrator) mCxt.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(params[0]);
					return null;
				}
			};
			task.execute(duration);
		 }
		catch(Exception e)
		{
			Logger.d(TAG, e);
		}
		
		
	}
	
	/**
	 * Plays one asset tone on a background task: id 3 plays error.wav, id 2 success.wav, any other
	 * id callmeAlertTone.wav. Audio goes to a wired headset first, then to Bluetooth SCO when a
	 * headset is connected and Bluetooth is enabled, else to the speaker.
	 */
	private void playToneTask(final long id) {
		new AsyncTask<Long, Void, Void>() {

			@Override
			protected Void doInBackground(Long... params) {
				try {
					if (mMediaPlayer != null) {
						mMediaPlayer.reset();
						AssetFileDescriptor assetFileDescriptor ;
	                    if(params[0] == 3L) // error alert
						{
	                    	assetFileDescriptor = mCxt.getAssets().openFd("error.wav");
	                    }
	                    else if (params[0] == 2L) // success alert
						{
	                    	assetFileDescriptor = mCxt.getAssets().openFd("success.wav");
	                    }
	                    else 
	                    {
	                    	assetFileDescriptor = mCxt.getAssets().openFd("callmeAlertTone.wav");
	                    }
	                    long start = assetFileDescriptor.getStartOffset();
	                    long end = assetFileDescriptor.getLength();
			            
			            if (assetFileDescriptor != null) {
			            	mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), start, end);
			            }
			            
			            /*
			             * If an external device is connected route the audio
			             * to it, else to the default speaker.
			             */
			            int currentValue = GlobalSettingsAgent.getSingletonObject().getSysNotificationVolumeLevel();
			        	// Headset states come from DroidApiManager, not from this class's own
			        	// fields.
			        	EnumBluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState();
			        	EnumEarPieceState earPieceState = DroidApiManager.getInstance().getWiredHeadsetState();
			        	if (earPieceState.equals(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED))
			        	{
			        		MusicAudioRoutingUtils.getInstance(mCxt)
							.routeAlertAudioToWiredHeadset();
							try {
								Thread.sleep(300);
							} catch (InterruptedException ie) {
								Logger.d(TAG, ie);
							}
			        	} else 
			        	if (bluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
			        			&& GlobalSettingsAgent.getSingletonObject().isBTEnabled() ) 
			            {
			            	// SCO is started on a separate thread and this task waits 700 ms so
			            	// the link can come up before playback.
			            	new Thread(new Runnable() {
								public void run() {
										AudioManager audioManager = (AudioManager) mCxt.getSystemService(Context.AUDIO_SERVICE);
										audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0 );
										audioManager.setBluetoothScoOn(true);
										audioManager.startBluetoothSco();
								}
			            		}).start();
								try {
									Thread.sleep(700);
								} catch (InterruptedException ie) {
									Logger.d(TAG, ie);
								}
							} else {
								MusicAudioRoutingUtils.getInstance(mCxt)
										.routeAlertAudioToSpeaker();
			        	}
							// Routing is reset only when playback completes, so a tone that fails
							// to start leaves the alert routing in place.
							mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									MusicAudioRoutingUtils.getInstance( mCxt).resetAudioRouting();
									Logger.d(TAG, "---------------Reset audio routing ------------------");
								}
							});
			            mMediaPlayer.setAudioStreamType( AudioManager.STREAM_VOICE_CALL);
						// The stored notification volume level is used as the gain for both
						// channels.
						mMediaPlayer.setVolume(1.0f * currentValue, 1.0f * currentValue);
						mMediaPlayer.prepare();
						mMediaPlayer.start();
						
						Logger.d(this.getClass().getName(),
								"---Played Tone-------" + params[0]);
						assetFileDescriptor.close();
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				return null;
			}
		}.execute(id);
	}
	
	/**
	 * Vibration and tone are independent and both asynchronous; a failure in one does not stop the
	 * other.
	 */
	synchronized public void playTone(final long id) {
		try {
			Logger.d(this.getClass().getName(), "---Playing Tone-------" + id);
			if (GlobalSettingsAgent.getSingletonObject().shouldAlertVibrate()) {
				try {
					vibrateDevice(1000);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			if (shouldAlertAudioPlay()) {
				try {
					playToneTask(id);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}	
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
	}
	
	
	/**
	 * A connected Bluetooth or wired headset always allows the tone; otherwise the user setting
	 * decides, and an error leaves the default of true.
	 */
	private boolean shouldAlertAudioPlay() {
		boolean shouldPlay = true;
		try {
			EnumBluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState();
			EnumEarPieceState earPieceState = DroidApiManager.getInstance().getWiredHeadsetState();
			if (bluetoothHeadsetState.equals(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED)
					|| earPieceState.equals(
							EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED ) ){
				// with a headset connected the alert always plays
				shouldPlay = true;
			} else {
				shouldPlay = GlobalSettingsAgent.getSingletonObject().shouldAlertAudioPlay();
			}
		} catch (Exception exception) {
			Logger.d(TAG, exception);
		}
		return shouldPlay;
	}
	

	/**
	 * Function will return Android Context;
	 * @return Context - Application Context Object
	 */
	public	Context getMyContext() {
		return mCxt;
	}
	
	/**
	 * Returns null for a null array and an empty array when nothing resolves; getAllByName does
	 * DNS lookups, so the call blocks.
	 */
	public String[] getIPAddressArr(String[] arrDomainString) {
		if(arrDomainString == null) {
			return null;
		}
		Logger.d(TAG, "---------------- getIPAddressArr() Before Size"+arrDomainString.length);
		String[] ipAddress = null;
		ArrayList<String> strIPAddress = new ArrayList<String>();
		try {
			for (String domainName : arrDomainString) {
				Logger.d(TAG, "-------- Domain Name:---------- " + domainName);
				// Null, empty and the literal text "null" are skipped; unresolvable names are
				// logged and skipped.
				if(domainName == null) {
					Logger.d(TAG, "-------- Domain Name is Null -------" );
					continue;
				} else if (domainName.length() == 0) {
					Logger.d(TAG, "-------- Domain Name Length is Zero -------" );
					continue;
				} else if (domainName.equals("null")) {
					Logger.d(TAG, "-------- Domain Name is  string: 'null' -------" );
					continue;
				} else if (domainName.equals("")) {
					Logger.d(TAG, "-------- Domain Name is  empty:  -------" );
					continue;
				}
				
				InetAddress[] hostInetAddress = null;
				try {
					hostInetAddress = InetAddress.getAllByName(domainName);
					Logger.d(TAG, "------- Domain Name Resolved: " + domainName);
				}catch (UnknownHostException uhe) {
					Logger.d(TAG, "------- Domain Name Not Resolved: "+domainName);
				}
				if (hostInetAddress != null && hostInetAddress.length > 0) {
					for (int count = 0; count < hostInetAddress.length; count++) {
						String ipAddressString = hostInetAddress[count].toString();
						if (ipAddressString.contains("/")) {
							ipAddressString = ipAddressString.substring(ipAddressString.indexOf('/') + 1, ipAddressString.length());
						}
						if (ipAddressString != null) {
							strIPAddress.add(ipAddressString);
						}
					}
				}
			}
			if (strIPAddress != null) {
				ipAddress = strIPAddress.toArray(new String[strIPAddress.size()]);
				Logger.d(TAG, "---------------- getIPAddressArr() after Size"+ipAddress.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ipAddress;
	}
	/**
	 * Does nothing on CDMA phones, for a null or empty array, or without a context; otherwise it
	 * hands the host-only addresses to MobileNetworkHandler.
	 */
	protected void enable3G(String[] ipAddresses) {
		try {
			if(getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
				Logger.d(TAG, "----PHONE_TYPE_CDMA So NO Force 3G-----");
			} else {
				Logger.d(TAG, "------- enable3G -------");
				if (ipAddresses == null) { // null check
					Logger.d(TAG, "------- ipAddress Array  = null-------");
				} else if (ipAddresses.length == 0) {
					Logger.d(TAG, "------- ipAddress Array is 0 -------");
				} else if (mCxt == null) {
					Logger.d(TAG, "------- Application Context is null -------");
				} else {
					Logger.d(TAG, "------- enable3G Number of IP Address-------" +ipAddresses.length);
					// strip the port numbers
					String[] withOutPortNumberArray = new String[ipAddresses.length];
					for (int iport = 0; iport < ipAddresses.length; iport++) {
						String ipAddress = ipAddresses[iport];
						if (ipAddress.contains(":")) {
							ipAddress = ipAddress.substring(0, ipAddress.indexOf(":"));
						}
						withOutPortNumberArray[iport] = ipAddress;
					}
					IPocEngineManager pocEngineMgr = (IPocEngineManager) AppInterfaceFactory
							.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);
					if (pocEngineMgr != null) {
						String[] ipAddrArray = withOutPortNumberArray;
						if (ipAddrArray.length == 0) {
							Logger.d(TAG, "-------- ipAddrArray length is 0 -------");
						} else {
							MobileNetworkHandler netHndlr = MobileNetworkHandler
									.getInstance();
							netHndlr.init(mCxt, ipAddrArray);
							netHndlr.setContext(mCxt.getApplicationContext());
							// The first successful call starts mobile-only routing; later calls
							// just add the new addresses to the routing table.
							if (!mIss3GEnablerStarted) {
								// Started the First Time
								Logger.d(TAG, "------- enable3G: started First Time -------");
								mIss3GEnablerStarted = true;
								netHndlr.startUsingOnlyMobileNetwork(false);
							} else {
								// New IP Address Needs to be added
								Logger.d(TAG, "------- Starting enable3G: addNewIpAddressesToRoutingTable -------");
								netHndlr.addNewIpAddressesToRoutingTable();
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			Logger.d(TAG, ex);
		}
	}
	/**
	 * True while a call is ringing or off-hook; false on error, including when no instance exists.
	 */
	public static synchronized boolean isDeviceOnCall(){
		try {
			TelephonyManager telMgr = (TelephonyManager)mSelf.getMyContext().getSystemService(Context.TELEPHONY_SERVICE);
			if (telMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE)	{
				return true;
			}
		} catch (Exception exception) {
			Logger.d(TAG, exception);
		}
		return false;
		
	}
	/**
	 * Returns the platform call state, falling back to IDLE on any error.
	 */
	public static int getGsmCallState() {
		int callState = TelephonyManager.CALL_STATE_IDLE;
		try {
			TelephonyManager telMgr = (TelephonyManager)mSelf.getMyContext().getSystemService(Context.TELEPHONY_SERVICE);
			callState = telMgr.getCallState();
		} catch (Exception exception) {
			Logger.d(TAG, exception);
		}
		return callState;
	}
	/**
	 * Starts voice-call routing through the Voice or Music utility, chosen by
	 * isVoiceStreamRequired, only when not already set and no cell call is active; mSelf is read
	 * before the try, so getInstance must have run.
	 */
	public static synchronized void setAudioInCall() {
		if(mSelf.isVoiceStreamRequired())
		{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "-----In Java setAudioInCall() ---");
			if(!mIsSetAudioMode && !isDeviceOnCall())
			{
				GlobalSettingsAgent.IS_setAudioInCall_CALLED = true;
				VoiceAudioRoutingUtils.getInstance(mSelf.getMyContext()).startVoiceCallAudioRouting(false);
				
				// Marks routing as started so a repeat call is skipped and unsetAudioInCall knows
				// to stop it.
				mIsSetAudioMode = true;
			}else {
				Logger.d("com.fenmezo.platform.APIAgent", "--- setAudioInCall() returned in 1st Line ---");
			}	
		}
		catch(Exception e)
		{ e.printStackTrace();}
	}
	else
	{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "-----In Java setAudioInCall() ---");
			if(!mIsSetAudioMode && !isDeviceOnCall())
			{
				GlobalSettingsAgent.IS_setAudioInCall_CALLED = true;
				MusicAudioRoutingUtils.getInstance(mSelf.getMyContext()).startVoiceCallAudioRouting(false);
				
				mIsSetAudioMode = true;
			}else {
				Logger.d("com.fenmezo.platform.APIAgent", "--- setAudioInCall() returned in 1st Line ---");
			}	
		}
		catch(Exception e)
		{ e.printStackTrace();}
	}
		
	}
	/* To support Rotate Log File feature */
	public synchronized void onLogRollOver() {
		try
		{
			// A metrics flag of 1 blocks rollover, and only an auto-publish state of 2 starts the
			// publisher service; it is started from a worker thread with the "cde_log_rollover"
			// action.
			if(GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 1)
			{
				Logger.d("com.fenmezo.platform.APIAgent", "------------Log Roll Over Aborted: MOS SCORE FLAG ENABLED-------" );
			}
			else  if (GlobalSettingsAgent.getSingletonObject().getAutoLogPublishState() == 2) // rotate enabled
			{
				Thread workerThread = new Thread(new Runnable(){
					   public void run() {
						 if(mCxt != null)
						 {
							 Intent intent = new Intent(mCxt, AutoLogPublisherIntentService.class);
							 intent.setAction("cde_log_rollover");
							 mCxt.startService(intent);
						 }
					   }});
				    workerThread.start();	
			}
			else
			{
				
				Logger.d("com.fenmezo.platform.APIAgent", "---------Auto Log rollover Publisher Disabled---------");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unlike setAudioInCall it checks neither the guard nor the call state; routing starts with
	 * true after a 300 ms delay on a worker thread, while the guard is set at once.
	 */
	public static synchronized void setAudioInCallAfterGSMCALL() {
		if(mSelf.isVoiceStreamRequired())
		{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "----- In Java setAudioInCallAfterGSMCALL() ---");
			Thread workerThread = new Thread(){
				public void run()
				{
					try {
						Thread.sleep(300);
					} catch (InterruptedException ie) {
						Logger.d(TAG, ie);
					}
						
					VoiceAudioRoutingUtils.getInstance(mSelf.getMyContext()).startVoiceCallAudioRouting(true);
				}
			};
			workerThread.start();
			// Set before the delayed routing runs, so an unsetAudioInCall within the 300 ms calls
			// stop routing before the start happens.
			mIsSetAudioMode = true;
		}
		catch(Exception e)
		{ e.printStackTrace();}
	}
	else
	{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "----- In Java setAudioInCallAfterGSMCALL() ---");
			Thread workerThread = new Thread(){
				public void run()
				{
					try {
						Thread.sleep(300);
					} catch (InterruptedException ie) {
						Logger.d(TAG, ie);
					}
					// Only the Music branch sets IS_setAudioInCall_CALLED; the Voice branch leaves
					// it unchanged.
					GlobalSettingsAgent.IS_setAudioInCall_CALLED = true;
					MusicAudioRoutingUtils.getInstance(mSelf.getMyContext()).startVoiceCallAudioRouting(true);
				}
			};
			workerThread.start();
			mIsSetAudioMode = true;
		}
		catch(Exception e)
		{ e.printStackTrace();}
	}
	}
	/**
	 * Always clears IS_setAudioInCall_CALLED, but stops routing only if mIsSetAudioMode shows it
	 * was started, and then clears the guard.
	 */
	public static synchronized void unsetAudioInCall() {
		if(mSelf.isVoiceStreamRequired())
		{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "--- In Java unsetAudioInCall() -----");
			GlobalSettingsAgent.IS_setAudioInCall_CALLED = false;
			if (!mIsSetAudioMode) {
				Logger.d("com.fenmezo.platform.APIAgent",
						"--- mIsSetAudioMode = false: return without calling  stopVoiceCallAudioRouting()-----");
			} else {
				VoiceAudioRoutingUtils.getInstance( mSelf
						.getMyContext()).stopVoiceCallAudioRouting();
				mIsSetAudioMode = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	else
	{
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "--- In Java unsetAudioInCall() -----");
			GlobalSettingsAgent.IS_setAudioInCall_CALLED = false;
			if (!mIsSetAudioMode) {
				Logger.d("com.fenmezo.platform.APIAgent",
						"--- mIsSetAudioMode = false: return without calling  stopVoiceCallAudioRouting()-----");
			} else {
				MusicAudioRoutingUtils.getInstance( mSelf
						.getMyContext()).stopVoiceCallAudioRouting();
				mIsSetAudioMode = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	}
	
	/**
	 * Always uses the Music utility whatever isVoiceStreamRequired says, and passes the GSM flag
	 * on to its stop method.
	 */
	public static synchronized void unsetAudioInCall(boolean isGSMCallActive) {
		try
		{
			Logger.d("com.fenmezo.platform.APIAgent", "--- In Java unsetAudioInCall(isGSMCallActive) -----");
			GlobalSettingsAgent.IS_setAudioInCall_CALLED = false;
			if (!mIsSetAudioMode) {
				Logger.d("com.fenmezo.platform.APIAgent",
						"--- mIsSetAudioMode = false: return without calling  stopVoiceCallAudioRouting()-----");
			} else {
				MusicAudioRoutingUtils.getInstance( mSelf
						.getMyContext()).stopVoiceCallAudioRouting(isGSMCallActive);
				mIsSetAudioMode = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * All five path getters return the same storage path.
	 */
	public String getPrivateConfigPath() {
		return getStoragePath();
	}
	public String getPrivateFilesDirPath() {
		return getStoragePath();
	}
	public String getPrivateSecurityCertPath() {
		return getStoragePath();
	}
	public String getPrivateTonesPath() {
		return getStoragePath();
	}
	public String getLogFilesPath() {
		return getStoragePath();
	}
	/**
	 * Get the CDE Storage Path (private storage path)
	 * @return - Storage Path
	 */
	public String getStoragePath() {
		// When custom integer 3 is 0 the app's private files directory with a trailing slash is
		// used; otherwise custom string 4 is used, and the fixed fallback path only when that is
		// null.
		String path = null;
		
		if(GetCustomValues.getInstance().getIntDefaultValue(3,mCxt)== 0)
		{
			path = mCxt.getFilesDir().getAbsolutePath() + "/";
		}
		else
		{
			path = GetCustomValues.getInstance().getStrDefaultValue(4,mCxt);
		}
		if(path == null) {
			path = "/sdcard/ptt/";
		}
		return path;
	}
	/**
	 * Clears the latch so the next SMS result code outside the listed failures is reported again.
	 */
	public void resetHtcSmsFailureFlag() {
		mIsSmsFailureHandled = false;
	}
	/**
	 * The value is only logged by the network receiver.
	 */
	public void setMobileHighPrior(boolean status) {
		mIsFirstTimeMobileDisconnect = status;
	}
	
	/**
	 * No try here, so a missing NetworkInfo throws to the caller; getClientIpAddress catches it
	 * and returns null.
	 */
	public boolean isMobileHighPriorityUP() {
		boolean isUp = true;
		ConnectivityManager connMgr = (ConnectivityManager) mCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
			NetworkInfo.State mobileHigh = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if (mobileHigh == NetworkInfo.State.CONNECTED) {
				return isUp;
			}
		} else {
			NetworkInfo.State mobileHigh = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
			if (mobileHigh == NetworkInfo.State.CONNECTED) {
				return isUp;
			}
		}
		return false;
	}
	/**
	 * -1 passes through as -1 without a lookup.
	 */
	public int getIntDefaultValue(int id)
	{
		if(id != -1) {
			return GetCustomValues.getInstance().getIntDefaultValue(id,mCxt);
		}
		return -1;
	}
	
	/**
	 * Returns the first installed package among three fixed names that is not this app itself;
	 * null when there is none or the lookup fails.
	 */
	public String getPreInstalledPocPkgName() {
		try {
		   
			String selfPkgName = mCxt.getPackageName();
			
			List<PackageInfo> pkgInfoList = mCxt.getPackageManager().getInstalledPackages(0);
			
			Iterator<PackageInfo> pkgInfoIterator = pkgInfoList.iterator();
			while(pkgInfoIterator.hasNext()) {  
				PackageInfo pkgInfo = pkgInfoIterator.next();
				String pkgName = pkgInfo.packageName;
				if(pkgName != null 
						&& !pkgName.equals("")
						&& selfPkgName != null 
						&& !selfPkgName.equals("") 
						&& (pkgName.equals("com.fenmezo.poc") || pkgName.equals("com.fenmezo.att.poc") || pkgName.equals("com.evtara.ptt"))
						&& !pkgName.equals(selfPkgName)) {
						Logger.d(TAG, "------------POC app with package name ["+pkgName+"] already installed----------");
					    return pkgName;
					}
			}
		}catch (Exception exp) {
			Logger.e(TAG, "-------Error! while fetching previously installed POC app------", exp);
		}
		
		Logger.d(TAG, "------------No previously installed POC app----------");

		return null;
	}
	// Voice streaming is only required on the listed device models
	public boolean isVoiceStreamRequired() {
		boolean isRequired = false;
			// contains matching means any model string that includes one of the listed values
			// counts; the check runs and logs on every call.
			if (getModel().contains("SGH-I547C")
					|| getModel().contains("SGH-I547") || getModel().contains("GT-I9100M")) {
				Logger.d(TAG, "------isVoiceStreamRequired():TRUE Commanche , Bell S2------");
				isRequired = true;
			} else {
					Logger.d(TAG, "------isVoiceStreamRequired():FALSE------");
		}
		return isRequired;
	}
	// Checks whether the POC app is in the foreground
	public boolean isPocAppOnForeground() {
		boolean onForeground = true;
		try {
			ActivityManager activityMgr = (ActivityManager)mCxt.getSystemService(Context.ACTIVITY_SERVICE);
			// The first entry of getRunningTasks(1) is the most recent task; a SecurityException
			// or any other error reports false.
			List<ActivityManager.RunningTaskInfo> foregroundTaskInfo = activityMgr.getRunningTasks(1);
			String packageName = foregroundTaskInfo.get(0).topActivity.getPackageName();
			String selfPackageName = mCxt.getPackageName();
			if(packageName.equalsIgnoreCase(selfPackageName)) {
				onForeground = true;
			} else {
				onForeground = false;
			}
		}  catch (SecurityException se) {
			Logger.e(TAG, "Error!", se);
			onForeground = false;
		} catch (Exception exp) {
			Logger.e(TAG, "Error!", exp);
			onForeground = false ;
		}
		return onForeground;
	}
	public void registerForMediaButton(){
		if(mIsWiredHeadsetConnected && GlobalSettingsAgent.getSingletonObject().IsFenmezoWiredAccessorySupportEnabled() == 1)
		{
			// A new handler is bound to the calling thread's looper; the headset receiver runs on
			// the main thread.
			mediaButtonHandler = new Handler();
			mediaButtonHandler.removeCallbacks(mediaRunnable);
			boolean isRegistered = mediaButtonHandler.postDelayed(mediaRunnable, 0 /*0 sec*/);
			Logger.d(TAG, "------------registerForMediaButton this will run every Sec?----------"+isRegistered);
		}
	}
	/**
	 * Removes only the pending post on the current handler, which stops the once-per-second loop.
	 */
	public void unRegisterForMediaButton(){
		if(mediaButtonHandler != null) {
			Logger.d(TAG, "------------unRegisterForMediaButton ----------");
			mediaButtonHandler.removeCallbacks(mediaRunnable);
		}
	}
	 // Re-registers the media button receiver every second
	 private Runnable mediaRunnable = new Runnable() {
		 // Reposts itself every second until unRegisterForMediaButton removes it; cleanUpOnExit
		 // calls that before clearing mCxt, which this runnable needs.
		 @Override 
		public void run() { 
			AudioManager mAudioManager = (AudioManager)mCxt.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			ComponentName mediaButtonReceiver = new ComponentName(mCxt.getPackageName(),HeadsetControlEventReceiver.class.getName());
			mAudioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
			mediaButtonHandler.postDelayed(this, 1000/*1 sec*/);
		}
	}; 
	/**
	 * Removes both location listeners without touching the flags or counters, so a fix already
	 * received is still used by getLocationInfo.
	 */
	public void stopLocationListening() {
		if(mLocationManager != null) {
			if(mLocationListener != null) {
				mLocationManager.removeUpdates(mLocationListener);
			}
			if(mNetLocationListener != null) {
				mLocationManager.removeUpdates(mNetLocationListener);
			}
		}
	}
		
	//timer expiry handler for Network Refresh
	class NetworkExpiryHandler implements TimerObserver {
		/**
		 * Each expiry requests the HIPRI feature again and restarts the same timer with this
		 * handler, so renewals continue with no stop condition of their own.
		 */
		@Override
		public void handleTimerExpiryCB( final Object aData) {
			ConnectivityManager connMgr = (ConnectivityManager) mCxt.getSystemService(Context.CONNECTIVITY_SERVICE);
			connMgr.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, APIAgent.FEATURE_ENABLE_HIPRI);
			TimerWrapper.getInstance().startTimer(MOBILE_NETWORK_REFRESH_INTERVAL, null, timerExpiryHandler);
		}
	}
 	
 	/**
 	 * Interval handed to TimerWrapper for each HIPRI renewal, in TimerWrapper's own unit.
 	 */
 	private static final int MOBILE_NETWORK_REFRESH_INTERVAL = 50;
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTED = 2;
	
	/**
	 * On each connectivity change it finds the first network of the watched type (TYPE_MOBILE on
	 * CDMA, TYPE_MOBILE_HIPRI otherwise), handles it and leaves the loop; other types are ignored.
	 */
	private BroadcastReceiver mMobileNetworkStateListener = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo[] netInfos = connManager.getAllNetworkInfo();
					boolean isBreakFromLoop = false;
					for (int loop_index = 0; loop_index < netInfos.length; loop_index++) {
						if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA())  {
							switch (netInfos[loop_index].getType()) {
							case ConnectivityManager.TYPE_MOBILE: {
								Logger.d(TAG, "------- mMobileNetworkStateListener: CONNECTIVITY_CHANGE;Type = TYPE_MOBILE ----");
								NetworkInfo.State state = netInfos[loop_index].getState();
								// The address is refreshed before the state is examined, so null
								// here means no mobile IPv4 while the mobile link is down.
								mIpAddress = getClientIpAddress();
								if (mIpAddress != null) {
									Logger.d(TAG, "------- IP Address:"+mIpAddress);
								} else {
									Logger.d(TAG, "------- IP Address: NULL -------");
								}
								if (state == NetworkInfo.State.CONNECTED) {
									Logger.d(TAG, "---------- State.CONNECTED --------- mIsFirstTime State is " + mIsFirstTime);
									// Example: at start mIsFirstTime is true, so the first connect
									// broadcasts app.first_time_network_up and clears
									// mIsFirstTimeDisconnect; after setFirstNetUp(false), a drop
									// with Wi-Fi also down sends EVENT_DATA_DISCONNECTED.
									if (mIsFirstTime) {
										mIsFirstTimeDisconnect = false;
										if (mCxt != null) {
											Logger.d(TAG, "--- First Time Network Up Broadcast ----");
											Intent nwIntent = new Intent();
											nwIntent.setAction("app.first_time_network_up");
											mCxt.sendBroadcast(nwIntent);
										}
									} else {
										Logger.d(TAG, "---------- Not First Time ---------");
										// A connected state with no mobile IP is still reported as
										// a disconnect.
										if (mIpAddress == null) {
											// 3G network down
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
										} else {
											// 3G network up
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_CONNECTED, -1);
										}
									}
								} else // can be either State.DISCONNECTED or
										// State.DISCONNECTING
								{
									Logger.d(TAG, "---------- State.DISCONNECTED ---------mIsFirstTimeDisconnect------ "+ mIsFirstTimeDisconnect);
									// With Wi-Fi up, a mobile drop is reported only when no mobile
									// IP remains; with Wi-Fi down it is always reported.
									if (!mIsFirstTimeDisconnect) {
										// Check whether the wifi IP is
										// Present or not
										if (isWifiUp()) {
											Logger.d(TAG, "--------- Wifi Is Up --------- and Ip  Address is ---"+ mIpAddress+ "mIsFirstTimeMobileDisconnect Value is "+ mIsFirstTimeMobileDisconnect);
											if (mIpAddress == null) {
												mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
											}
										} else {
											// Both 3G & Wifi is Also Down
											Logger.d(TAG, "--------- Wifi is Also Down ---------");
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
										}
									} else { // mIsFirstTimeDisconnect = true
										mIsFirstTimeDisconnect = false;
									}
								}
								isBreakFromLoop = true;
								break;
							}
							default:
								break;
							}
						} else {
							switch (netInfos[loop_index].getType()) {
							case ConnectivityManager.TYPE_MOBILE_HIPRI: {
								Logger.d(TAG, "------- mMobileNetworkStateListener: CONNECTIVITY_CHANGE;Type = TYPE_MOBILE_HIPRI ----");
								NetworkInfo.State state = netInfos[loop_index].getState();
								mIpAddress = getClientIpAddress();
								if (mIpAddress != null) {
									Logger.d(TAG, "------- IP Address:"+mIpAddress);
								} else {
									Logger.d(TAG, "------- IP Address: NULL -------");
								}
								if (state == NetworkInfo.State.CONNECTED) {
									Logger.d(TAG, "---------- State.CONNECTED --------- mIsFirstTime State is " + mIsFirstTime);
									if (mIsFirstTime) {
										mIsFirstTimeDisconnect = false;
										if (mCxt != null) {
											Logger.d(TAG, "--- First Time Network Up Broadcast ----");
											Intent nwIntent = new Intent();
											nwIntent.setAction("app.first_time_network_up");
											mCxt.sendBroadcast(nwIntent);
										}
									} else {
										// Unlike the CDMA branch, a later connected state here
										// also clears mIsFirstTimeDisconnect.
										mIsFirstTimeDisconnect = false;
										Logger.d(TAG, "---------- Not First Time ---------");
										if (mIpAddress == null) {
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
										} else {
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_CONNECTED, -1);
										}
									}
								} else // can be either State.DISCONNECTED or
										// State.DISCONNECTING
								{
									Logger.d(TAG, "---------- State.DISCONNECTED ---------mIsFirstTimeDisconnect------ "+ mIsFirstTimeDisconnect);
									if (!mIsFirstTimeDisconnect) {
										// Check whether the wifi IP is
										// Present or not
										if (isWifiUp()) {
											Logger.d(TAG, "--------- Wifi Is Up --------- and Ip  Address is ---"+ mIpAddress+ "mIsFirstTimeMobileDisconnect Value is "+ mIsFirstTimeMobileDisconnect);
											if (mIpAddress == null) {
												mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
											}
										} else {
											// Both 3G & Wifi is Also Down
											Logger.d(TAG, "--------- Wifi is Also Down ---------");
											mEventListener.onReceiveEvent(DroidEventListener.EVENT_DATA_DISCONNECTED, -1);
										}
									} else { // mIsFirstTimeDisconnect = true
										mIsFirstTimeDisconnect = false;
									}
								}
								isBreakFromLoop = true;
								break;
							}
							default:
								break;
							}
						}
						// Stops after the first matching network so only one state is handled per
						// broadcast.
						if (isBreakFromLoop) {
							Logger.d(TAG, "---- Breaking From Loop ---");
							break;
						}
					}
					Logger.d(TAG, "---- After Loop -------");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Tracks registration of the initial receiver for the register and unregister methods.
	 */
	private boolean mIsMobileNetworkStateListenerRegisteredInitial = false;
	
	/**
	 * Sends app.first_time_network_up_initial whenever the watched mobile type is connected and
	 * sends no listener events; it is registered only through
	 * registerMobileNetworkStateListenerInitial.
	 */
	private BroadcastReceiver mMobileNetworkStateListenerInitial = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo[] netInfos = connManager.getAllNetworkInfo();
					boolean isBreakFromLoop = false;
					for (int loop_index = 0; loop_index < netInfos.length; loop_index++) {
						if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA())  {
							switch (netInfos[loop_index].getType()) {
							case ConnectivityManager.TYPE_MOBILE: {
								Logger.d(TAG,"------- mMobileNetworkStateListenerInitial: CONNECTIVITY_CHANGE;Type = TYPE_MOBILE ----");
								NetworkInfo.State state = netInfos[loop_index].getState();
								if (state == NetworkInfo.State.CONNECTED) {
									Intent nwIntent = new Intent();
									nwIntent.setAction("app.first_time_network_up_initial");
									mCxt.sendBroadcast(nwIntent);
								}
								
								isBreakFromLoop = true;
								break;
							}
							default:
								break;
							}
						} else {
							switch (netInfos[loop_index].getType()) {
							case ConnectivityManager.TYPE_MOBILE_HIPRI: {
								Logger.d(TAG,"------- mMobileNetworkStateListenerInitial: CONNECTIVITY_CHANGE;Type = TYPE_MOBILE_HIPRI ----");
								NetworkInfo.State state = netInfos[loop_index].getState();
								if (state == NetworkInfo.State.CONNECTED) {
									Intent nwIntent = new Intent();
									nwIntent.setAction("app.first_time_network_up_initial");
									mCxt.sendBroadcast(nwIntent);
								}
								
								isBreakFromLoop = true;
								break;
							}
							default:
								break;
							}
							
						}
						if (isBreakFromLoop) { 
							Logger.d(TAG, "---- Breaking From Loop ---");
							break;
						}
					}
					Logger.d(TAG, "---- After Loop -------");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	/**
	 * Keeps the HIPRI request and its renewal timer from being started twice by one instance.
	 */
	private boolean ismakeMobileHighPriorityUpCalled = false;
	/**
	 * Chooses in enable3G between the first start of mobile-only routing and adding new addresses.
	 */
	private boolean mIss3GEnablerStarted = false;
}
