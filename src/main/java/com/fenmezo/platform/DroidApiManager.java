/*
 * Process-wide singleton that fronts APIAgent for the rest of the app and relays platform events
 * to the native layer through JNIBridge. The constructor registers an anonymous DroidEventListener
 * with the agent. Each event may first notify an observer (power-off, wired earpiece, Bluetooth
 * headset) and is then queued on a single-thread executor that calls JNIBridge.receivedEvent, so
 * queued events reach native code in arrival order. Data connect and disconnect are translated
 * into network up and down with an IP string instead. Guarded methods return defaults when the
 * agent is null, for example after cleanUpOnExit.
 */
package com.fenmezo.platform;

import android.content.Context;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.EnumNetworkState;
import com.fenmezo.jni.JNIBridge;

public class DroidApiManager {

	private static final String TAG =DroidApiManager.class.getName();
	/**
	 * Cleared by cleanUpOnExit, so the next getInstance builds a new manager and registers a new
	 * listener.
	 */
	private static DroidApiManager mSelf = null;
	private APIAgent mApiAgent = null;
	private boolean mIsFirstTime = false;
	private IEarPieceSateObserver mEarPieceSateObserver = null;
	private IBluetoothHeadsetStateObserver mBluetoothHeadsetSateObserver = null;
	/**
	 * Same value as DroidEventListener.EVENT_NETWORK_DOWN (28); sendNetworkDown uses it.
	 */
	public static final int EVENT_NETWORK_DOWN=28;
	/**
	 * One worker thread, so the tasks submitted by the listener run one at a time in submission
	 * order.
	 */
	private final ExecutorService mEventExecutor = Executors.newSingleThreadExecutor();


	private DroidApiManager()
	{
		// DroidApiManager cannot be created by Java client.
		mApiAgent = APIAgent.getInstance();
		// Field initializers, including mEventListener declared further down, run before this
		// constructor body, so the listener passed here is already built.
		mApiAgent.setEventListener(mEventListener);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DroidApiManager getInstance()
	{
		if(null == mSelf)
		{
			mSelf = new DroidApiManager();
		}
		return mSelf;    
	}

	public synchronized void setApplicationContext(Context cxt) 
	{
		// After cleanup the agent is null and the context is silently dropped.
		if(null != mApiAgent)
		{
			mApiAgent.setContext(cxt);
		}
	}

	// Exposed interface for entry point.

	public synchronized void listenToEvents()
	{
		if(null!=mApiAgent)
		{
			mApiAgent.listen();
		}
	}

	public synchronized void makeMobileHighPriorityUp()
	{
		if(null!=mApiAgent)
		{
			mApiAgent.makeMobileHighPriorityUp();
		}
	}

	public String getVersionName()
	{
		// Like the other unguarded pass-throughs, this dereferences mApiAgent directly and throws
		// NullPointerException once cleanUpOnExit has cleared it.
		return mApiAgent.getVersionName();
	}

	public int getVersionNumber()
	{
		return mApiAgent.getVersionNumber();
	}

	public int getStoredVersionNumber() 
	{
		return mApiAgent.getStoredVersionNumber();
	}

	public void setStoredVersionNumber() 
	{
		mApiAgent.setStoredVersionNumber();
	}

	public void cleanUpOnExit()
	{
		try
		{
			// Agent cleanup runs before the JNI layer is torn down; if either throws, the later
			// steps are skipped and both references stay set.
			mApiAgent.cleanUpOnExit();
			JNIBridge.cleanUpJniLayer();
			mApiAgent = null;
			// Callers that kept the old instance now see a null agent, so only the guarded methods
			// keep working for them.
			mSelf = null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

	public void unregisterFromBroadcasts()
	{
		try
		{
			if(mApiAgent!=null)
			{
				mApiAgent.unregisterFromBroadcasts();
			}

		}
		catch (Exception e) {
			// Failures while unregistering are logged at debug level and not rethrown.
			Logger.d(TAG, e);
		}
	}
	public String getLanguage()
	{
		return mApiAgent.getLanguage();
	}

	public String getIMEI()
	{
		return mApiAgent.getIMEI();
	}

	public int getNetworkType()
	{
		return mApiAgent.getNetworkType();
	}

	public String getIMSI()
	{
		return mApiAgent.getIMSI();
	}

	public String getHomeMCC()
	{
		return mApiAgent.getHomeMCC();
	}

	public String getHomeMNC()
	{
		return mApiAgent.getHomeMNC();
	}

	public String getCurrentMCC()
	{
		return mApiAgent.getCurrentMCC();
	}

	public String getCurrentMNC()
	{
		return mApiAgent.getCurrentMNC();
	}

	public String getLAC()
	{
		return mApiAgent.getLAC();
	}

	public String getCellID()
	{
		return mApiAgent.getCellID();
	}
	public String getMSISDN()
	{
		return mApiAgent.getMSISDN();
	}
	public String getSoundProfile()
	{
		return mApiAgent.getSoundProfile();
	}

	public String getManufacurer()
	{
		return mApiAgent.getManufacurer();
	}

	public String getModel()
	{
		return mApiAgent.getModel();
	}

	public String getBuildNumber()
	{
		return mApiAgent.getBuildNumber();
	}

	public String getLocationInfo()
	{
		return mApiAgent.getLocationInfo();
	}

	public void startLocationUpdateTimer(long timeInSecs)
	{
		if(mApiAgent != null)
		{
			mApiAgent.startLocationUpdateTimer(timeInSecs);
		}
	}

	public void stopLocationUpdateTimer()
	{
		if(mApiAgent != null)
		{
			mApiAgent.stopLocationUpdateTimer();
		}
	}

	public void stopLocationListening()
	{
		if(mApiAgent != null)
		{
			mApiAgent.stopLocationListening();
		}
	}

	public void requestInitialLocationUpdate()
	{
		if(mApiAgent != null)
		{
			mApiAgent.requestInitialLocationUpdate();
		}
	}

	public String getAppVersion()
	{
		return mApiAgent.getAppVersion();
	}

	public String getBuildVersion()
	{
		return mApiAgent.getBuildVersion();
	}

	public int getStreamMaxVolume()
	{
		return mApiAgent.getStreamMaxVolume();
	}

	public int isRoaming()
	{
		return mApiAgent.isRoaming();
	}

	public synchronized void setSpeakerState(boolean on)
	{
		mApiAgent.setSpeakerState(on);
	}

	public void enableHeadset(boolean isReq)
	{
		mApiAgent.enableHeadset(isReq);
	}

	public synchronized void setFirstNetUp(boolean firstNetUp) 
	{
		mApiAgent.setFirstNetUp(firstNetUp);

	}

	public synchronized void setMicrophoneState(boolean on)
	{
		mApiAgent.setMicroPhoneState(on);
	}

	public synchronized void setStreamVolume(int value) 
	{
		mApiAgent.setStreamVolume(value);
	}

	public synchronized void vibrateDevice(int duration) 
	{
		mApiAgent.vibrateDevice (duration);
	}

	public synchronized void sendSMS(long msgId, String destinationAddr,
			String message) 
	{
		mApiAgent.sendSMS(msgId, destinationAddr, message);
	}

	public synchronized void setAudioInCall() 
	{
		try
		{ 
			// A static agent call, so it does not depend on mApiAgent and still runs after
			// cleanup.
			APIAgent.setAudioInCall();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public synchronized void onLogRollOver() 
	{
		if(mApiAgent!=null)
		{
			mApiAgent.onLogRollOver();
		}
	}

	public synchronized boolean isDeviceOnCall() 
	{
		return APIAgent.isDeviceOnCall();
	}

	/**
	 * Returns the phone call state as reported by the API agent.
	 */
	public  int getGsmCallState() 
	{
		return APIAgent.getGsmCallState();
	}

	public synchronized void unsetAudioInCall() 
	{
		try
		{ 
			APIAgent.unsetAudioInCall();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public synchronized void playTone(long nTone)
	{
		if(mApiAgent!=null)
		{
			mApiAgent.playTone(nTone);
		}
	}

	public void registerObserver(IEarPieceSateObserver observer) 
	{
		// Only one earpiece observer is kept; registering another replaces the first.
		mEarPieceSateObserver=observer;		
	}

	public void unregisterEarpieceObserver() 
	{
		if(null!=mEarPieceSateObserver)
		{
			mEarPieceSateObserver=null; 
		}
	}
	public void unregisterBluetoothHeadsetStateObserver() 
	{
		if(null!=mBluetoothHeadsetSateObserver)
		{
			mBluetoothHeadsetSateObserver=null; 
		}
	}

	public static void testMccMncChange()
	{
		// 12 is DroidEventListener.EVENT_NETWORK_ROAMING; it goes straight to JNIBridge on the
		// caller's thread with id -1, bypassing the listener and the executor.
		int eventType=12;

		JNIBridge.receivedEvent(eventType, -1L);

	}
	public String getPrivateConfigPath() 
	{
		return mApiAgent.getPrivateConfigPath();
	}

	public String getPrivateFilesDirPath() 
	{
		return mApiAgent.getPrivateFilesDirPath();
	}

	public String getPrivateSecurityCertPath() 
	{
		return mApiAgent.getPrivateSecurityCertPath();
	}

	public String getPrivateTonesPath() 
	{
		return mApiAgent.getPrivateTonesPath();
	}

	public String getStoragePath() 
	{
		return mApiAgent.getStoragePath();
	}

	public String getLogFilesPath()
	{
		return mApiAgent.getLogFilesPath();
	}

	public boolean isDeviceInAirplaneMode()
	{
		return mApiAgent.isDeviceInAirplaneMode();
	}

	public synchronized void unregisterMobileNetworkStateListenerInitial()
	{
		if(mApiAgent!=null)
		{
			mApiAgent.unregisterMobileNetworkStateListenerInitial();
		}
	}

	public synchronized void registerMobileNetworkStateListenerInitial() 
	{
		if(mApiAgent!=null)
		{
			mApiAgent.registerMobileNetworkStateListenerInitial();
		}

	}
	public synchronized boolean isNetworkUp() {
		// Without an agent the network is reported as down.
		boolean status=false;
		if(mApiAgent!=null)
		{
			status=mApiAgent.isNetworkUp();
		}
		return status;
	}
	public synchronized boolean isWifiUp() {
		boolean status=false;
		if(mApiAgent!=null)
		{
			status=mApiAgent.isWifiUp();
		}
		return status;
	}

	public synchronized void resetHtcSmsFailureFlag()
	{
		if(mApiAgent!=null)
		{
			mApiAgent.resetHtcSmsFailureFlag();
		}
	}

	public NetworkInfo.State getMobileNetworkState()
	{
		// Reports UNKNOWN when there is no agent.
		NetworkInfo.State state= NetworkInfo.State.UNKNOWN;
		if(mApiAgent!=null)
		{
			state =mApiAgent.getMobileNetworkState();
		}
		return state;
	}
	public int getServiceState()
	{
		// -1 is returned only when there is no agent; otherwise the agent's value is returned
		// directly.
		int state= -1;
		if(mApiAgent!=null)
		{
			return mApiAgent.getServiceState();
		}
		return state;
	}

	public int getDataState() 
	{
		int state =-1;
		if(mApiAgent!=null)
		{
			state=mApiAgent.getDataState();
		}
		return state;
	}

	public void enable3G(String [] serverIP)
	{
		if(mApiAgent!=null)
		{
			mApiAgent.enable3G(serverIP);
		}

	}
	public String getClientIpAddress()
	{
		// Null without an agent; the network-up event forwards whatever this returns.
		String ipaddress = null;

		if(mApiAgent!=null)
		{
			ipaddress=mApiAgent.getClientIpAddress();
		}

		return ipaddress;
	}


	synchronized public void sendNetworkDown()
	{
		// A new raw thread, not the executor, so this event is not ordered with events already
		// queued there.
		Thread netConnectThread=new Thread(new Runnable() 
		{

			@Override
			public void run() 
			{
				JNIBridge.receivedEventString(EVENT_NETWORK_DOWN,"0.0.0.0");  

			}
		});
		netConnectThread.start();
	}


	/**
	 * Returns false when there is no agent.
	 */
	public boolean isWifiIp(byte[] ipAddressbytes) 
	{

		if(mApiAgent!=null)
			return mApiAgent.isWifiIp(ipAddressbytes) ;

		// Without an agent an address is never treated as a WiFi address.
		return false;

	}
	/**
	 * Overload chosen by argument type; replaces any previous Bluetooth observer.
	 */
	public void registerObserver(IBluetoothHeadsetStateObserver mBluetoothObserver) {
		mBluetoothHeadsetSateObserver=mBluetoothObserver;
	}

	public EnumBluetoothHeadsetState getBluetoothHeadsetState() 
	{
		if(mApiAgent!=null)
		{
			boolean status=mApiAgent.isBluetoothHeadsetConnected();
			if(true==status)
			{
				return EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED;
			}
			else
			{
				return EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
			}
		}
		// Null rather than a state when there is no agent, so callers must check for it.
		return null;
	}

	public void setBluetoothHeadsetState( boolean isConnected) 
	{
		if(mApiAgent!=null)
		{
			mApiAgent.setBluetoothHeadsetConnectionState(isConnected);
		}
	}
	public synchronized void setMobileHighPrior(boolean status)
	{
		mApiAgent.setMobileHighPrior(status);
	}
	public EnumEarPieceState getWiredHeadsetState()
	{
		if(mApiAgent!=null)
		{
			boolean state=mApiAgent.isWiredHeadsetConnected();

			if(true==state)
			{
				return EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED;
			}
			else
			{
				return EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED;
			}
		}
		// Null rather than a state when there is no agent, as for the Bluetooth getter.
		return null;
	}

	public boolean isMobileHighPriorityUP() 
	{

		if(mApiAgent!=null)
			return mApiAgent.isMobileHighPriorityUP() ;
		
		return false;
	}

	public int getIntDefaultValue(int param) 
	{
		int value = -1;
		if(mApiAgent != null)
		{
			value = mApiAgent.getIntDefaultValue(param);
		}
		
		return value;
	}

	public String getPreInstalledPocPkgName()
	{
		String value = null;
		if(mApiAgent != null)
		{
			value = mApiAgent.getPreInstalledPocPkgName();
		}
		
		return value;
	}

	public boolean isPocAppOnForeground() {
		// Unlike the other guarded getters, the default here is true, so without an agent the app
		// is treated as in the foreground.
		boolean isOnForeground = true;
		if(mApiAgent != null)
		{
			isOnForeground = mApiAgent.isPocAppOnForeground();
		}
		return isOnForeground;
	}
	public boolean isVoiceStreamRequired() 
	{
		return mApiAgent.isVoiceStreamRequired();
	}

	// Event handling.
	private DroidEventListener mEventListener = new DroidEventListener() 
	{

		// Synchronized on the anonymous listener object, not on the manager. Data connect and
		// disconnect return early; every other code, including unknown ones, falls through to the
		// generic forward below after any observer call.
		public synchronized void onReceiveEvent(int eventType, long id) 
		{
			if(eventType==EVENT_DATA_CONNECTED)
			{
				// Fetch the client address on a separate thread
				Thread netConnectThread=new Thread(new Runnable() {

					@Override
					public void run() {
						// Runs on the executor's worker, so the client address is read when the
						// task runs, not when the event arrived; it is null if the agent has gone
						// by then.
						JNIBridge.receivedEventString(EVENT_NETWORK_UP,getClientIpAddress());
					}
				});
				// The Thread is used only as a Runnable; it is never started, and the executor's
				// worker runs its run method.
				mEventExecutor.execute(netConnectThread);
				return;

			}
			else if(eventType==EVENT_DATA_DISCONNECTED)
			{
				Thread netDisConnectThread=new Thread(new Runnable() 
				{

					@Override
					public void run() 
					{
						JNIBridge.receivedEventString(EVENT_NETWORK_DOWN,"0.0.0.0");  

					}
				});
				mEventExecutor.execute(netDisConnectThread);
				return;
			}

			else if (eventType==EVENT_POWER_OFF)
			{
				// Fetched from UIController on every power-off event, so the current observer is
				// used; nothing is notified when it is null.
				INetworkDataStateObserver mNetworkDataStateObserver = UIController.getSingletonObject().getNetworkDataStateObserver();
				if(mNetworkDataStateObserver!=null)
				{
					Logger.d(TAG, "------- mNetworkDataStateObserver:EVENT_POWER_OFF ------");
					mNetworkDataStateObserver.onReceive(EnumNetworkState.ENUM_SYSTEM_POWEROFF);
				}
			}
			else if(eventType==EVENT_EAR_PIECE_CONNECTED)
			{
				if(null!=mEarPieceSateObserver)
				{
					mEarPieceSateObserver.onReceive(EnumEarPieceState.ENUM_EAR_PEICE_CONNECTED);
				}
			}
			else if(eventType==EVENT_EAR_PIECE_DISCONNECTED)
			{
				if(null!=mEarPieceSateObserver)
				{
					mEarPieceSateObserver.onReceive(EnumEarPieceState.ENUM_EAR_PEICE_DISCONNECTED);
				}
			}
			else if(eventType==EVENT_BLUETOOTH_HEADSET_CONNECTED)
			{
				if(null!=mBluetoothHeadsetSateObserver)
				{
					mBluetoothHeadsetSateObserver.onReceive(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED);
				}

			}
			else if(eventType==EVENT_BLUETOOTH_HEADSET_DISCONNECTED)
			{
				if(null!=mBluetoothHeadsetSateObserver)
				{
					mBluetoothHeadsetSateObserver.onReceive(EnumBluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED);
				}
			}


			// Forwards the original type and id unchanged; the observer calls above happen first,
			// on the caller's thread.
			Thread m_EventhandlerThread = new Thread(new Runnable() 
			{

				public void run()
				{
					JNIBridge.receivedEvent(eventType, id);
				}
			});
			mEventExecutor.execute(m_EventhandlerThread);
		}
	};	

}
