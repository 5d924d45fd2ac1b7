/*
 * Connects a native call-control engine to Android-side services in both directions. Static entry
 * points take platform events, translate their numeric type into the engine's key, and forward
 * them through instance methods to com.kn.jni.JNIBridgeNatives; other entry points answer the
 * engine's queries with device, network, key and settings data encoded as strings. The static
 * mSelf, set by the constructor, gates every forwarded event, so nothing reaches the engine until
 * an instance exists. Asynchronous HTTP requests are recorded in paired maps keyed by request and
 * by a unique cancel value, run on thread pools, and reported back through the native
 * onHttpResponse, after which both map entries are removed. Log uploads use their own pool, client
 * factory and map pair, kept apart from the other request kinds.
 */
package com.fenmezo.jni;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;
import com.fenmezo.ui.util.logger.LogFileWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import obfuscated.APIAgent;
import obfuscated.AppInitManager;
import obfuscated.CallStateManager;
import obfuscated.CallStatus;
import obfuscated.CallsHandler;
import obfuscated.CdeInterface;
import obfuscated.DefaultHttpClientFactory;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.EmrgCallsManager;
import obfuscated.EventRequest;
import obfuscated.FeatureFlags3;
import obfuscated.FloorTracker;
import obfuscated.GeoFenceTracker;
import obfuscated.GlobalSettingsAgent;
import obfuscated.GroupsService;
import obfuscated.HttpClientFactory;
import obfuscated.HttpRequest;
import obfuscated.HttpRequestCallback;
import obfuscated.HttpRequestConfig;
import obfuscated.HttpResponse;
import obfuscated.IpAddressManager;
import obfuscated.JsonSerializer;
import obfuscated.KapAccessoryApiManager;
import obfuscated.KeyProvider;
import obfuscated.LocationTriggerManager;
import obfuscated.LogHelper;
import obfuscated.MosEventType;
import obfuscated.MosTracker;
import obfuscated.MultipartDownloadRequest;
import obfuscated.MultipartUploadRequest;
import obfuscated.NetConstants;
import obfuscated.NetworkInfoProvider;
import obfuscated.PttOptionManager;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.TransportInterface;
import obfuscated.UIController;

import org.json.JSONArray;
import org.json.JSONObject;

public class JNIBridge {

	/**
	 * Logging tag used by every message in this class.
	 */
	private static final String TAG = "com.fenmezo.jni.JNIBridge";
	
	/**
	 * Most recently constructed instance; event forwarding checks it for null,
	 * resetJNIBridgeObjects may clear it and cdeLogFileInit creates one when it is missing.
	 */
	public static JNIBridge mSelf; 
	/**
	 * Set by the constructor and cleared by cleanUpJniLayer; most query and action methods return
	 * null or do nothing while it is null.
	 */
	public static DroidApiManager droidApiManager;

	/**
	 * Runs DATA, UPLOAD and DOWNLOAD requests, at most ten at a time; requests are only handed
	 * over through execute.
	 */
	protected static ScheduledExecutorService httpRequestExecutor = Executors.newScheduledThreadPool(10);

	/**
	 * Client factory shared by every non-log-upload request built in sendAsyncRequest.
	 */
	protected static HttpClientFactory clientFactory = new DefaultHttpClientFactory();

	/**
	 * Two-thread pool used only for LOG_UPLOAD requests, so log uploads wait on each other rather
	 * than on the main pool.
	 */
	protected static ScheduledExecutorService logUploadHttpRequestExecutor = Executors.newScheduledThreadPool(2);

	/**
	 * Separate client factory passed only to LOG_UPLOAD requests.
	 */
	protected static HttpClientFactory logUploadClientFactory = new DefaultHttpClientFactory();

	
	/**
	 * Holds the last value handed out by uniqueCurrentTimeMS; both request kinds draw from it, so
	 * a cancel value is unique across all four maps.
	 */
	public static final AtomicLong uniqueTimeCounter = new AtomicLong();
	/**
	 * Maps each in-flight non-log-upload request to the native userData passed in; completion
	 * callbacks read it and pass it to onHttpResponse.
	 */
	public static ConcurrentHashMap cdeMappedUserData = new ConcurrentHashMap<HttpRequest, Long>();

	/**
	 * Inverse of cdeMappedUserData, keyed by cancel value; an entry is added in each map together
	 * and removed together by clearMaps or cancelAsyncRequest.
	 */
	public static ConcurrentHashMap cancelMappedData = new ConcurrentHashMap<Long, HttpRequest>();

	/**
	 * Same role as cdeMappedUserData, but only for LOG_UPLOAD requests.
	 */
	public static ConcurrentHashMap logUploadCdeMappedUserData = new ConcurrentHashMap<HttpRequest, Long>();

	/**
	 * Same role as cancelMappedData, but only for LOG_UPLOAD requests; cleared through
	 * clearLogUploadMaps.
	 */
	public static ConcurrentHashMap logUploadCancelMappedData = new ConcurrentHashMap<Long, HttpRequest>();

	/**
	 * Constructing an instance registers it as the callback target, replacing any earlier
	 * instance, and caches the DroidApiManager singleton for the static methods.
	 */
	public JNIBridge() {
		
		mSelf = this;
		droidApiManager = DroidApiManager.getInstance();
		LogHelper.debug(TAG, "JNIBridge Called");

	}
	
	// Returns the instance registered for native callbacks
	public static JNIBridge callFromJNI() {
		// Logs whether an instance is registered; the result is null before the constructor has
		// run or after resetJNIBridgeObjects cleared it.
		LogHelper.debug(TAG,
				"------------callFromJNI ----------"+ (mSelf!=null));
		return mSelf;
	}

	// The engine's side of these is the engine stand-in (com.kn.jni.JNIBridgeNatives).
	public void onReceiveEvent(int eventkey, long eventData) {
		// Delegates straight to the native side with the engine key already translated by the
		// caller.
		com.kn.jni.JNIBridgeNatives.onReceiveEvent(eventkey, eventData);
	}

	public void onReceiveEventString(int eventkey, String eventString,
			String eventString1, long userData) {
		// Carries two strings and the caller's userData; callers pass "" for the second string
		// when an event has none.
		com.kn.jni.JNIBridgeNatives.onReceiveEventString(eventkey, eventString, eventString1, userData);
	}

	public void onReceiveAlarmEvent(long userData) {
		com.kn.jni.JNIBridgeNatives.onReceiveAlarmEvent(userData);
	}

	/**
	 * Delegates with the engine key chosen by receivedBtEvent and the caller's length argument
	 * unchanged.
	 */
	public void onReceiveBtEvent(int btEventKey, String btEventString,
			int length) {
		com.kn.jni.JNIBridgeNatives.onReceiveBtEvent(btEventKey, btEventString, length);
	}

	/**
	 * Delegates the size query; reached through the static getCDEStructureSize.
	 */
	public int GetCdeStructureSize(int type) {
		return com.kn.jni.JNIBridgeNatives.getCdeStructureSize(type);
	}

	/**
	 * Maps a TelephonyManager network type to the bearer code placed in network-up strings: 3 for
	 * GPRS or 1xRTT, 4 for EDGE, 5 for UMTS, 6 for the 3G data types listed, 7 for LTE, 8 for NR.
	 * For example NETWORK_TYPE_HSPA gives 6. Synchronized on the class, so it shares the lock with
	 * receivedEventString, which calls it.
	 */
	public static synchronized int getCellBearerType(int type) {
		int ret;
		LogHelper.debug(TAG, "----- getCELL_BEARER_TYPE() >> type = " + type);
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS
		case TelephonyManager.NETWORK_TYPE_1xRTT: // 1xRTT
			return 3;

		case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE
			return 4;

		case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS
			return 5;

		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return 6;

		// LTE & IWLAN
		case TelephonyManager.NETWORK_TYPE_LTE:
		// The raw value 19 is grouped with LTE and also yields 7.
		case 19:
			return 7;

		case TelephonyManager.NETWORK_TYPE_NR: // NR
			return 8;

		case TelephonyManager.NETWORK_TYPE_UNKNOWN: // unknown network type
			// An unknown type yields 99 unless the device configuration says unknown bearers count
			// as LTE, in which case 7.
			ret = (!DeviceSpecificConfiguration.isUnknownBearerLte()) ? 99 : 7;
			LogHelper.debug(TAG, "----- getCELL_BEARER_TYPE() >> Invalid bearer type = "
					+ ret);
			return ret;

		default:
			// Types not listed fall back by value: 20 or above gives 8, below 20 gives 5, so
			// NETWORK_TYPE_GSM (16) ends up as 5.
			ret = type >= 20 ? 8 : 5;
			LogHelper.debug(TAG, "----- getCELL_BEARER_TYPE() >> Final = " + ret);
			return ret;
		}
	}

	/**
	 * Translates Bluetooth event types 1, 2 and 3 into engine keys 36, 35 and 37 and forwards the
	 * string and integer; any other type is dropped and every exception is printed and swallowed.
	 */
	public static void receivedBtEvent(int EventType, String argString,
			int argInt) {
		try {

			LogHelper.logModule(LogHelper.accessoryModule, LogHelper.bluetoothComponent, LogHelper.eventLevel,
					"--------receivedBtEvent-EventType: = " + EventType
					+ "----argString: " + argString + "----argInt: " + argInt);
			// Type 4 is folded into type 3 before the switch, so both reach engine key 37.
			if (EventType == 4) {
				EventType = 3;
			}
			// Without a registered instance the event is logged and discarded.
			if (mSelf != null) {

				LogHelper.info(TAG, "In receivedBtEvent()");

				switch (EventType) {
				case 1:
					if (argString != null) {

						// A null string for type 1 is replaced by the fixed literal below, while
						// types 2 and 3 replace null with "".
						mSelf.onReceiveBtEvent(36,
								argString, argInt);

					} else {
						mSelf.onReceiveBtEvent(36,
								"12345", argInt);
					}
					break;

				case 2:
					if (argString != null) {

						mSelf.onReceiveBtEvent(35,
								argString, argInt);

					} else {
						mSelf.onReceiveBtEvent(35,
								"", argInt);
					}
					break;

				case 3:
					if (argString != null) {

						mSelf.onReceiveBtEvent(37,
								argString, argInt);

					} else {
						mSelf.onReceiveBtEvent(37,
								"", argInt);
					}
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The platform's form of the call (DroidApiManager, APIAgent): no second string, no user data. */
	public static void receivedEventString(int eventType, final String data) {
		// Forwards with an empty second string and userData 0, so the engine cannot match the
		// event to an earlier request of its own.
		receivedEventString(eventType, data, "", 0);
	}

	/**
	 * Translates string-carrying platform events into engine keys: 12 to 19, 43 to 59, 44 to 60,
	 * 50 to 77, 51 to 78, 40 to 51 and 42 to 57, while 28, 29, 34 and 35 build a network-state
	 * string first. Network strings have the form "addr1;addr2;bearer;mode". Synchronized on the
	 * class, so a slow case blocks other synchronized statics; exceptions are printed and
	 * swallowed.
	 */
	public static synchronized void receivedEventString(int eventType, final String data,
			String data1, final long userData) {
		try {
			LogHelper.debug(TAG, "JNIBridge --> receivedEventString: " + eventType
					+ ", data=" + data);

			if (mSelf != null) {

				LogHelper.info(TAG, "In receivedEventString()");
				// Held only for case 34, which reads the Wi-Fi host address from it.
				DroidApiManager droidApi = DroidApiManager.getInstance();

				switch (eventType) {
				case 12:
					mSelf.onReceiveEventString(19, data, "", userData);
					break;

				case 43:

					LogHelper.debug(TAG, "In EVENT_GET_AUTH_CODE_STATUS)");
					// Event 43 is handled on a new thread, so this call returns, and releases the
					// class lock, before the engine receives key 59; data and userData are final
					// so the thread can capture them.
					new Thread(new Runnable() {
						@Override
						public void run() {
							Thread.currentThread().setName("OIDCThread");
							// When the dedicated-network flag is on, the process is unbound from
							// that network before the engine is told.
							if(FeatureFlags3.useDedicatedNetwork) {
                                APIAgent.getOrCreateInstance().unbindProcessFromDedicatedNetwork();
                            }

							mSelf.onReceiveEventString(
									59, data,
									"", userData);

						}
					}).start();
					break;

				case 44:

					LogHelper.debug(TAG, "In EVENT_USER_CREDENTIALS)");

					// Events 44, 50 and 51 pass data1 through as the second string; the other
					// simple mappings send "".
					mSelf.onReceiveEventString(60,
							data, data1, userData);
					break;

				case 50:

					LogHelper.debug(TAG, "In EVENT_TONE_PLAY_COMPLETED)");

					mSelf.onReceiveEventString(77,
							data, data1, userData);
					break;

				case 51:

					LogHelper.debug(TAG, "In EVENT_TONE_PLAY_FAILED)");

					mSelf.onReceiveEventString(78,
							data, data1, userData);
					break;

				case 40:
					LogHelper.debug(TAG, "---------EVENT_SEND_CONFIG_DATA_TO_CDE --------");

					mSelf.onReceiveEventString(51,
							data, "", userData);
					break;

				case 42:
					LogHelper.debug(TAG, "In EVENT_SET_PREFERRED_AUDIO_INFO)");

					mSelf.onReceiveEventString(
							57, data,
							"", userData);
					break;

				case 35:
					LogHelper.debug(TAG, "JNI_EVENT_WIFI_DOWN");

					{
						// Wi-Fi down: binds to mobile, reports both addresses as the default with
						// bearer 2 and mode 0 under key 26, and marks the network as disconnected.
						DroidApiManager.getInstance().bindToMobileNetwork();
						// With default address D the string becomes "D;D;2;0".
						String ipAddress = NetConstants.defaultIpAddress + ";"
								+ NetConstants.defaultIpAddress + ";2";

						ipAddress = ipAddress + ";0";
						LogHelper.debug(TAG, "ipAddress =" + ipAddress);
						CallsHandler.networkDisconnected = true;
						mSelf.onReceiveEventString(
								26, ipAddress, "",
								userData);
						// The break inside this block still leaves the switch.
						break;
					}

				case 34:{
					// Wi-Fi up: binds to Wi-Fi, then reads both Wi-Fi addresses and reports under
					// key 26, 27 or 29 depending on what was found.
					DroidApiManager.getInstance().bindToWifiNetwork();
					if(FeatureFlags3.turboCapableDevice && !DeviceSpecificConfiguration.usesInternetApn()) {
						DroidApiManager.getInstance().bindToWifiNetwork();
					} else {
						LogHelper.debug(TAG, "------ Do nothing on 7.8 INTERNET APN ----------");
					}

					// Missing addresses are replaced with the default before comparison so the
					// equals calls below never run on null; the array is indexed at 0 and 1.
					String[] ipAddresses = IpAddressManager.getInstance().getWifiIpAddresses();
					if (ipAddresses[0] == null)
						ipAddresses[0] = NetConstants.defaultIpAddress;
					if (ipAddresses[1] == null)
						ipAddresses[1] = NetConstants.defaultIpAddress;

					String hostIpAddress = droidApi.getWifiHostAddress();
					// Both addresses still default means Wi-Fi came up without an address; this is
					// reported with key 26, like Wi-Fi down, but networkDisconnected is left
					// unchanged.
					if (ipAddresses[0].equals(NetConstants.defaultIpAddress)
							&& ipAddresses[1]
									.equals(NetConstants.defaultIpAddress)) {
						String ipAddress = ipAddresses[0] + ";"
								+ ipAddresses[1] + ";2";
						ipAddress = ipAddress + ";0";

						LogHelper.debug(TAG, "ipAddress =" + ipAddress);

						mSelf.onReceiveEventString(26, ipAddress,
								"", userData);
						LogHelper.debug(TAG,
								"---------- JNI_EVENT_WIFI_UP_IP_NULL");
					} else {
						LogHelper.debug(TAG, "----------- JNI_EVENT_WIFI_UP");
						// Normal path uses bearer 2 and key 27; with fake LTE enabled the same
						// addresses go out with bearer 7 under key 29, the key used for mobile
						// network up. Both pass the Wi-Fi host address as the second string.
						if (false == PttOptionManager.getInstance()
								.isFakeLteEnabled()) {
							String ipAddress = ipAddresses[0]
									+ ";"
									+ ipAddresses[1]
									+ ";2";
							ipAddress = ipAddress + ";0";
							LogHelper.debug(TAG, "ipAddress =" + ipAddress);
							LogHelper.debug(TAG, "--------JNI_EVENT_WIFI_UP"
									+ ipAddress.toString());
							// The disconnected flag is cleared only when settings do not force the
							// network to stay disconnected.
							if (GlobalSettingsAgent.keepNetworkDisconnected == false)
								CallsHandler.networkDisconnected = false;
							mSelf.onReceiveEventString(
									27,
									ipAddress, hostIpAddress, userData);
						} else {
							String ipAddress = ipAddresses[0]
									+ ";"
									+ ipAddresses[1]
									+ ";7";
							ipAddress = ipAddress + ";0";
							LogHelper.debug(TAG, "ipAddress =" + ipAddress);
							LogHelper.debug(TAG, "--------JNI KEY_EVENT_NETWORK_UP"
									+ ipAddress.toString());
							if (GlobalSettingsAgent.keepNetworkDisconnected == false)
								CallsHandler.networkDisconnected = false;
							mSelf.onReceiveEventString(
									29, ipAddress,
									hostIpAddress, userData);

						}

					}
					break;
				}

				case 28: {
					LogHelper.debug(TAG,
							"JNI_EVENT_MOBILE_NETWORK_DOWN");
					// Mobile down: the wake lock check runs before the event is forwarded with
					// both addresses default, bearer 7 and mode 0.
					lockOnNetworkDown();
					String ipAddress = NetConstants.defaultIpAddress + ";"
							+ NetConstants.defaultIpAddress + ";7";
					ipAddress = ipAddress + ";0";
					LogHelper.debug(TAG, "ipAddress =" + ipAddress);
					CallsHandler.networkDisconnected = true;
					mSelf.onReceiveEventString(
							28,
							ipAddress, "", userData);
					break;

				}

				case 29: {
					// The agent is notified of mobile-up before the ignore check below, so it sees
					// the event even when the rest is skipped.
					APIAgent.getOrCreateInstance().onMobileNetworkUp();
					// This return leaves the whole method, skipping the forward and the exit log.
					if (CallStateManager.getInstance().isNetworkChangeIgnored())
						return;
					if(FeatureFlags3.turboCapableDevice && !DeviceSpecificConfiguration.usesInternetApn())
						DroidApiManager.getInstance().bindToMobileNetwork();
					else
						LogHelper.debug(TAG, "------ Do nothing on 7.8 INTERNET APN ----------");
                    // Addresses are refreshed before the optional delay and read after it.
                    IpAddressManager.getInstance().refreshMobileIpAddresses();

					// A positive delay sleeps while the class lock is held, blocking other
					// synchronized statics; an interrupt lands in the outer catch and the event is
					// dropped.
					long delayInMiliSecs = DeviceSpecificConfiguration.getNetworkUpDelayMs();
					if(delayInMiliSecs>0) {
						LogHelper.debug(TAG, " --- Moto Turbo device 1 sec Thread sleep started on network up before fetching IP address --");
						Thread.sleep(delayInMiliSecs);
					}
					String[] ipAddresses = IpAddressManager.getInstance().getMobileIpAddresses();

					if (ipAddresses[0] == null)
						ipAddresses[0] = NetConstants.defaultIpAddress;
					if (ipAddresses[1] == null)
						ipAddresses[1] = NetConstants.defaultIpAddress;

					String ipAddress = ipAddresses[0] + ";"
							+ ipAddresses[1];

					// No mobile address: reported as network down under key 28 with the current
					// bearer code and mode 0, and the wake lock check runs after forwarding, the
					// reverse of case 28.
					if (ipAddresses[0].equals(NetConstants.defaultIpAddress)
							&& ipAddresses[1]
									.equals(NetConstants.defaultIpAddress)) {
						// For example, on LTE with both addresses default the string becomes
						// "D;D;7;0".
						ipAddress = ipAddress + ";"
								+ getCellBearerType(DroidApiManager.getInstance().getNetworkType());
						ipAddress = ipAddress + ";0";
						LogHelper.debug(TAG, "ipAddress =" + ipAddress);

						mSelf.onReceiveEventString(
								28,
								ipAddress, "", userData);
						lockOnNetworkDown();
						LogHelper.debug(TAG,
								"------JNI_EVENT_MOBILE_NETWORK_UP_IP_NULL");

					} else {

						// updateNetworkState runs before the mode is read, so the fourth field is
						// "2" or "3"; with addresses A and B on LTE and mode 3 the string is
						// "A;B;7;3".
						ipAddress = ipAddress + ";"
								+ getCellBearerType(DroidApiManager.getInstance().getNetworkType());
						updateNetworkState();
						ipAddress = ipAddress + ";"
								+ GlobalSettingsAgent.getInstance().getNetworkMode();
						LogHelper.debug(TAG, "ipAddress =" + ipAddress);
						LogHelper.debug(TAG,
								"------JNI_EVENT_MOBILE_NETWORK_UP--"
										+ ipAddress);
						if (GlobalSettingsAgent.keepNetworkDisconnected == false)
							CallsHandler.networkDisconnected = false;
						mSelf.onReceiveEventString(
								29, ipAddress,
								"", userData);

					}
					break;

				}

				// Any other event type is ignored.
				default:

				}
				LogHelper.debug(TAG, "------- Exiting receivedEventString---------");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Translates numeric platform events into engine keys: 0 to 21, 1 to 22, 23 to 20, 41 to 53,
	 * 37 to 32, 38 to 33, 45 to 72, 46 to 73 and 47 to 76, while 17, 18, 30 and 31 keep their
	 * value. Unlike receivedEventString it is not synchronized; exceptions are printed and
	 * swallowed.
	 */
	public static void receivedEvent(int eventType, long eventData) {
		try {
			LogHelper.debug(TAG, "JNIBridge --> receivedEvent:Enter" + eventType + "\t"
					+ eventData);

			if (mSelf != null) {

				LogHelper.info(TAG, "In onReceiveEvent()");
				switch (eventType) {

				case 0:
					mSelf.onReceiveEvent(21, eventData);
					break;

				case 1:
					mSelf.onReceiveEvent(22, eventData);
					break;

				case 17:
					mSelf.onReceiveEvent(17, eventData);
					break;

				case 18:
					mSelf.onReceiveEvent(18, eventData);
					break;

				case 23:
					mSelf.onReceiveEvent(20, eventData);
					break;

				case 41:
					mSelf.onReceiveEvent(53, eventData);
					break;

				case 30:
					mSelf.onReceiveEvent(30, eventData);
					break;

				case 31:
					mSelf.onReceiveEvent(31, eventData);
					break;

				case 37:
					mSelf.onReceiveEvent(32, eventData);
					break;

				case 38:
					mSelf.onReceiveEvent(33, eventData);
					break;

				case 45:
					mSelf.onReceiveEvent(72, eventData);
					break;

				case 46:
					mSelf.onReceiveEvent(73, eventData);
					break;

				case 48:
					LogHelper.info(TAG,
							"METRICO_ENHN: onReceiveEvent(): Sending PTX TEXT Send Success");
					// Events 48 and 49 are not forwarded; they become tracking requests 10 and 11
					// handled in sendRequest.
					JNIBridge.sendRequest(10);
					break;

				case 49:
					LogHelper.info(TAG,
							"METRICO_ENHN: onReceiveEvent(): Sending PTX TEXT Send Failure");
					JNIBridge.sendRequest(11);
					break;

				case 47:
					LogHelper.info(TAG,
							"METRICO_ENHN: onReceiveEvent(): Sending NetworkRoundTrip event to CDE...");
					mSelf.onReceiveEvent(76,
							eventData);
					break;

				default:
					break;
				}
			} else {
				LogHelper.info(TAG,
						"onReceiveEvent(): mSelf is NULL\n");
			}

			LogHelper.debug(TAG, "JNIBridge --> receivedEvent:Exit " + eventType + "\t"
					+ eventData);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Forwards an alarm event to the native engine
	public static void receivedAlarmEvent(long timer_id) {
		// Without a registered instance the alarm is dropped silently; there is no catch here, so
		// exceptions from the native call reach the caller.
		LogHelper.debug(TAG, "JNIBridge --> receivedAlarmEvent: "
				+ timer_id);

		if (mSelf != null) {
			mSelf.onReceiveAlarmEvent(timer_id);
		}
	}

	/**
	 * Waits 500 ms before asking the accessory manager for a connection and returns the handle
	 * string it gives; an interrupted wait is only logged and the request still goes ahead.
	 */
	public static String initiateBtConnection(int mode) {
		LogHelper.debug(TAG,
				"CDE-----initiateBtConnection "
						+ Thread.currentThread().getName());
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			LogHelper.debug(TAG, "CDE-----initiateBtConnection " + e.getMessage());
		}
		String retVal = KapAccessoryApiManager.getInstance().initiateBtConnection(mode);
		LogHelper.debug(TAG, "-----initiateBtConnection()-Mode: " + mode
				+ "-----Handle: " + retVal);
		return retVal;
	}

	public static void releaseBtConnection(String id) {
		LogHelper.debug(TAG, "-----releaseBtConnection()-handle: " + id + "-----");
		GlobalSettingsAgent.getInstance();
		// While the network is unavailable the connection is kept and the request is ignored.
		if (!GlobalSettingsAgent.isNetworkAvailable()) {
			LogHelper.debug(TAG,
					"-----releaseBtConnection()-handle: If NW down dont release BT connection");
			return;
		}
		KapAccessoryApiManager.getInstance().releaseBtConnection(id);
	}

	/**
	 * Passes the handle, message and length to the accessory manager unchanged.
	 */
	public static void sendKapBtMsg(String id, String msg, int len) {
		LogHelper.debug(TAG, "-----sendKapBtMsg()-handle: " + id + "-----msg:Tag-NAME:( "
				+ msg + " )-----length: " + len);
		KapAccessoryApiManager.getInstance().sendBtMessage(id, msg, len);
	}

	/**
	 * Sends an SMS through the platform manager; nothing happens while the manager is null.
	 */
	public static void sendSMS(long id, String number, String text) {
		LogHelper.debug(TAG, "Entering SendSMS");
		if (droidApiManager != null) {

			// With activation by code on, a text containing "ACTIVATE" is not sent: the app
			// restart is requested with the value 1000 and the method returns, and a failing
			// restart is only logged.
			if(FeatureFlags3.activationViaCode && text != null &&
                    text.contains("ACTIVATE")) {
                LogHelper.debug(TAG, "SendSMS while isActivationViaCode ON...restart app....");
                try {
					AppInitManager.getInstance().restartApp(GlobalSettingsAgent.appRestartTarget,1000);
                } catch (Exception e) {
                    LogHelper.debug(TAG,"----" +e.getMessage());
                }
                return;
            }

			droidApiManager.sendSms(id, number, text);
		}
	}

	/**
	 * Clears the registered instance only when the feature flag is set; droidApiManager is left as
	 * it is, and events are then dropped until a new instance is constructed.
	 */
	public static void resetJNIBridgeObjects() {
		if(FeatureFlags3.resetJniObjects) {
			LogHelper.debug(TAG, "JNIBridge De-initialize objects");
			mSelf = null;
		}
	}

	/**
	 * Only logs; it releases nothing.
	 */
	@Override
	public void finalize() {
		LogHelper.error(TAG, "Finalize");
	}

	/**
	 * A null or empty address array is logged and ignored; otherwise the array is handed to the
	 * platform manager when one exists.
	 */
	public static void enable3G(String address_list[]) {
		if (address_list == null) {
			LogHelper.debug(TAG,
					"enable3G failed!!! IP Address Array is null;");

			return;
		}

		if (address_list.length == 0) {
			LogHelper.debug(TAG,
					"enable3G returned;IP Address is empty");

			return;
		}

		LogHelper.debug(TAG, "Enter enable3G");
		if (droidApiManager != null)
			droidApiManager.setAgentAddresses(address_list);
		LogHelper.debug(TAG, "Exit enable3G");
	}

	/**
	 * Takes a wake lock only when the call state is 2 or 5; for every other state it returns at
	 * once.
	 */
	public static void lockOnNetworkDown() {
		LogHelper.debug(TAG,
				"Enter LockOnNetworkDown ");
		int iCallStatus = CallStatus.getInstance().getCallState();

		if ((iCallStatus != 2)
				&& (iCallStatus != 5)) {
			return;
		}

		// The second argument is 25000 ms, a 25-second hold.
		UIController.getInstance().acquireWakeLock2(
				0,
				25000L);

	}

	/**
	 * Handles requests coming from native code: 1 marks the first audio packet and sends a
	 * transport request, 2 to 15 each record one MosEventType, and anything else is logged as
	 * invalid.
	 */
	public static void sendRequest(int request) {

		LogHelper.debug(TAG, "----- sendRequest() >> request Type = " + request);

		// Looked up on every call, though only case 1 uses it.
		TransportInterface iTransportIF = (TransportInterface) ServiceRegistry
				.getInstance().getService(ServiceType.ENUM_TRANSPORT_INTERFACE);

		MosTracker metricoTracker = MosTracker.getInstance();

		switch (request) {

		case 1:
			LogHelper.debug(TAG, "----- sendRequest() >> request = 1");
			FloorTracker.getInstance().markFirstAudioPacket();
			iTransportIF.sendRequest(EventRequest.ENUM_EVENT_FIRST_AUDIO_PACKET_REQ);
			break;

		case 2:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 2");
			// Each tracking case records its event only when the tracker state setting is exactly
			// 1 and a tracker instance exists; otherwise it just logs.
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.TALK_BUSRT_END_REQ);
			}
			break;

		case 3:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 3");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.SIP_REQUEST_SENT);
			}
			break;

		case 4:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 4");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.SIP_RESPONSE_SUCCESS);
			}
			break;

		case 5:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 5");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.SIP_RESPONSE_FAILURE);
			}
			break;

		case 6:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 6");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.MEDIA_NAT_OUT);
			}
			break;

		case 7:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 7");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.MEDIA_NAT_IN);
			}
			break;

		case 8:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 8");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.MEDIA_NAT_FAILURE);
			}
			break;

		case 9:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 9");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.FIRST_PACKET_SENT_REQ);
			}
			break;

		case 10:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 10");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.PTX_TEXT_SEND_SUCCESS);
			}
			break;

		case 11:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 11");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.PTX_TEXT_SEND_FAILURE);
			}
			break;

		case 12:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 12");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.CHANNEL_SWITCH_SUCCESS);
			}
			break;

		case 13:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 13");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.CHANNEL_SWITCH_FAILURE);
			}
			break;

		case 14:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 14");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.CALL_PREEMPTED_INFO);
			}
			break;

		case 15:

			LogHelper.debug(TAG, "----- sendRequest() >> MOS request = 15");
			if (1 == GlobalSettingsAgent.getInstance().getMosTrackerState()
					&& null != metricoTracker) {
				metricoTracker.trackEvent(MosEventType.HOOK_SIGNALLING_CALL_ALERT);
			}
			break;

		default:
			LogHelper.debug(TAG,
							"----- sendRequest() >> Invalid request type is sent from native code");
		}
	}

	/**
	 * Forwards both values as a handler message to the agent, which acts on them.
	 */
	public static void setDrxMode(int drx_value, int activityLevel) {
		LogHelper.debug(TAG, "Entering setDrxMode value=" + drx_value + " duration="
				+ activityLevel);

		APIAgent.getOrCreateInstance().sendHandlerMessage(drx_value, activityLevel);
	}

	/**
	 * Converts the interval from seconds to milliseconds before scheduling; multiplying by the
	 * long literal keeps the product out of int range, so 3,000,000 s becomes 3,000,000,000 ms
	 * without wrapping. The timer id comes back later through receivedAlarmEvent.
	 */
	public static void setAlarm(int timerInterval, long timerId) {
		LogHelper.debug(TAG, "Entering setAlarm: TimeInSecs = " + timerInterval
				+ " ;Timer ID = " + timerId);

		// interval is given in seconds
		APIAgent.getOrCreateInstance().setCdeAlarm(timerInterval * 1000L, timerId);
		LogHelper.debug(TAG, "Exiting setAlarm");
	}

	/**
	 * Cancels the timer with the same id given to setAlarm.
	 */
	public static void cancelAlarm(long timerId) {
		LogHelper.debug(TAG, "Entering cancelAlarm: Timer ID = " + timerId);

		APIAgent.getOrCreateInstance().cancelCdeAlarm(timerId);

		LogHelper.debug(TAG, "Exiting cancelAlarm");

	}

	/**
	 * Frees native allocations; called by cleanUpJniLayer.
	 */
	public void cleanJniBridgeAllocs() {
		com.kn.jni.JNIBridgeNatives.cleanJniBridgeAllocs();
	}

	/**
	 * Passes the descriptor object to the platform manager unchanged; ignored while no manager
	 * exists.
	 */
	public static void setFd(Object pfdObject) {

		LogHelper.debug(TAG, "Entering setFd");
		if (droidApiManager != null) {
			droidApiManager.setFileDescriptor(pfdObject);
		}
	}

	/**
	 * Lets the platform manager react to a native log rollover; ignored while no manager exists.
	 */
	public static void onCDELogRollOver() {
		LogHelper.debug(TAG, "--------- onCDELogRollOver() --------");

		if (droidApiManager != null) {
			droidApiManager.handleLogRollOver();
		}

	}

	/**
	 * Hands the mapped value, user code and verification address to the platform manager; ignored
	 * while no manager exists.
	 */
	public static void sendAuthCodeReqInfo(long mappedVal, String user_code,
			String verification_url) {

		if (droidApiManager != null) {
			droidApiManager.sendAuthCodeRequestInfo(mappedVal, user_code, verification_url);
		}
	}

	/**
	 * Needs a registered instance, since the native call goes through mSelf.
	 */
	public static void initDumpCallback(String path) {
		LogHelper.debug(TAG, "Entering initDumpCallback");
		mSelf.initNativeDumpCallback(path);
	}

	public static void updateDbKeyChangeStatus(int status) {
		LogHelper.debug(TAG, "dbKeyChangeStatus" + status);
		// Any positive status marks the key as changed; zero or negative clears it.
		GlobalSettingsAgent.getInstance().setDbKeyChanged(status > 0);
	}

	public native void initNativeDumpCallback(String path);

	/**
	 * Answers native requests for string arrays: key 71 gives three keys in the order asymmetric,
	 * symmetric, IMEI key, and key 74 gives the public key followed by the label "RSA_2048". Other
	 * keys give an empty array and a missing manager gives null. These keys are separate from the
	 * ones getValueOf handles.
	 */
	public static String[] getStringArrayValueOf(int key) {
		if (null == droidApiManager)
			return null;
		LogHelper.debug(TAG,
				"---------getStringArrayValueOf() Java ----------" + key);
		ArrayList<String> keysList = new ArrayList<String>();
		try {
			switch (key) {

			case 71:
				LogHelper.debug(TAG,
						"getStringArrayValueOf() isUseAsymmetricKey:true");
				// All three values are read before any is added, so a missing field throws, the
				// catch runs and an empty array is returned rather than a partial one.
				JSONObject obj = KeyProvider.getInstance().getKeys(DroidApiManager.getContext());

				String asymmKey = obj
						.getString("asymmetricKey");
				String symmKey = obj
						.getString("symmetricKey");
				String imeiKey = obj.getString("imeiKey");
				// Only lengths are logged, never the key values.
				LogHelper.debug(TAG,
								"PLT to CDE KN_PLT_GET_SEC_KEY \nASYMK length:"
										+ asymmKey.length() + "\nSYMMK length:"
										+ symmKey.length() + "\nIMEIK length:"
										+ imeiKey.length());
				keysList.add(asymmKey);
				keysList.add(symmKey);
				keysList.add(imeiKey);

				break;

			case 74:
				keysList.add(KeyProvider.getPublicKey(DroidApiManager.getContext()));
				keysList.add("RSA_2048");
				break;

			default:
				break;
			}
		} catch (Exception e) {
			LogHelper.debug(TAG,
					"getStringArrayValueOf() From exception:" + e.getStackTrace());
			e.printStackTrace();
		}

		return keysList.toArray(new String[keysList.size()]);
	}

	/**
	 * Only key 75 is handled, returning the decrypted form of str; other keys return "" and a
	 * missing manager returns null.
	 */
	public static String setGetValueof(String str, int key) {
		String ret = new String();
		LogHelper.debug(TAG,
				"-------------------setGetValueof() ----------" + key);
		if (null == droidApiManager)
			return null;
		switch (key) {

		case 75:
			ret = KeyProvider.decryptValue(DroidApiManager.getContext(), str);
			break;

		default:
			break;
		}
		return ret;
	}

	/**
	 * Returns the platform value requested by the native engine for the given key.
	 */
	public static String getValueOf(int key) {
		// Looks up one value per key and returns it as a string; unhandled keys return "", a
		// missing manager returns null, and an exception is logged and whatever value had been set
		// so far is returned.
		LogHelper.logModule(LogHelper.platformModule, LogHelper.jniComponent, LogHelper.entryLevel,
				"CALLED getValueOf Java: " + key);

		if (droidApiManager == null) {
			return null;
		}

		String retValue = new String();
		try {
			switch (key) {

			case 0:
				// Both branches log the same text; the device configuration decides between the
				// alternate IMEI and the normal one.
				if (DeviceSpecificConfiguration.useAlternateImei()) {
					LogHelper.debug(TAG,
							"getValueOf() KEY_IMEI for" + Build.MODEL);
					retValue = droidApiManager.getAlternateImei();
					break;
				} else {
					LogHelper.debug(TAG,
							"getValueOf() KEY_IMEI for" + Build.MODEL);
					retValue = droidApiManager.getImei();
					break;
				}

			case 1:
				retValue = "";
				// The IMSI is read only when restriction 4 is off and IMSI is not disabled;
				// otherwise, or when the read gives null, the answer is "".
				if (!DroidApiManager.getInstance().isRestricted(4)
						&& !FeatureFlags3.imsiDisabled)
					retValue = droidApiManager.getImsi();
				if (retValue != null) {
					break;

				}
				retValue = "";
				break;

			case 35:
				// Key 35 always answers "".
				retValue = "";
				break;

			case 34:
				retValue = droidApiManager.getHardwareVersion();

				break;

			case 2:
				retValue = droidApiManager.getClientSoftwareVersion();
				break;

			case 3:
				retValue = droidApiManager.getAndroidVersion();
				break;

			case 4:
				// Answers "mcc;mnc;0;0", with the last two fields fixed at zero.
				retValue = droidApiManager.getNetworkMcc() + ";"
						+ droidApiManager.getNetworkMnc() + ";0;0";
				break;

			case 6:
				// Answers "manufacturer;model;brand;product" in that order.
				retValue = droidApiManager.getManufacturer() + ";"
						+ droidApiManager.getModel() + ";"
						+ droidApiManager.getBrand() + ";"
						+ droidApiManager.getProduct();
				break;

			case 7:
				retValue = String.valueOf(DeviceSpecificConfiguration.getPhoneTypeForModel());
				break;

			case 8:
				retValue = DeviceSpecificConfiguration.getDeviceConfigInfo().toString();
				if (retValue.length() > 256) {
					retValue = retValue.substring(0, 255);
				}
				break;

			case 9:
				retValue = droidApiManager.getHealth();
				break;

			case 10:
				// Keys 10 and 11 return integers as decimal strings.
				retValue = Integer.toString(droidApiManager.getBatteryLevel());
				break;

			case 11:
				retValue = Integer.toString(droidApiManager.getBatteryChargingStatus());
				break;

			case 13:
				retValue = droidApiManager.getWakeUpTime();
				break;

			case 12:
				retValue = droidApiManager.getKapVersion();
				break;

			case 14:
				retValue = droidApiManager.getAccessoryInfo();
				break;

			case 15:
				retValue = droidApiManager.getAccessoryStatus();
				break;

			case 16:
				retValue = droidApiManager.getSerialNumber();
				break;

			case 61:
				retValue = EmrgCallsManager.InstanceHolder.getInstance()
						.getLocationText();
				break;

			case 24:
				retValue = droidApiManager.getLocationText();
				break;

			case 25:
				retValue = droidApiManager.getClientBuildVersion();
				break;

			case 38:
				retValue = "" + droidApiManager.getSignalStrength();
				break;

			case 39:
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching CLIENT_NETWORK_INFO_WIFI! -----");
				// Keys 39 and 40 refresh Wi-Fi and cell data only while no call is active, and
				// skip the agent refresh when the call state is 9; otherwise the provider returns
				// what was last refreshed.
				if (!CallsHandler.getInstance().isCallActive()) {
					DroidApiManager.getInstance().refreshWifiInfo();
					DroidApiManager.getInstance().refreshCellInfo();
					if (CallStatus.getInstance().getCallState() != 9) {
						APIAgent.getOrCreateInstance().refreshNetworkInfo();
					}
				}
				retValue = NetworkInfoProvider.getInstance().getWifiNetworkInfo();
				break;

			case 40:
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching CLIENT_NETWORK_INFO_CELL! -----");
				if (!CallsHandler.getInstance().isCallActive()) {
					DroidApiManager.getInstance().refreshWifiInfo();
					DroidApiManager.getInstance().refreshCellInfo();
					if (CallStatus.getInstance().getCallState() != 9) {
						APIAgent.getOrCreateInstance().refreshNetworkInfo();
					}
				}
				retValue = NetworkInfoProvider.getInstance().getCellNetworkInfo();
				break;

			case 47:
				// Seven fields joined by ";": network MCC, network MNC, SIM MCC, SIM MNC, then
				// getMnc, getMcc and the carrier name; note MNC precedes MCC in the fifth and
				// sixth fields.
				retValue = droidApiManager.getNetworkMcc()
						+ ";"
						+ droidApiManager.getNetworkMnc()
						+ ";"
						+ droidApiManager.getSimMcc()
						+ ";"
						+ droidApiManager.getSimMnc()
						+ ";"
						+ droidApiManager.getMnc()
						+ ";"
						+ droidApiManager.getMcc()
						+ ";"
						+ droidApiManager
								.getCarrierName();
				LogHelper.debug(TAG, "-----KEY_PLT_GET_CARRIER_INFO -----"
						+ retValue);
				break;
			case 56:
				// Keys 56 and 55 return the same data as keys 14 and 12.
				retValue = droidApiManager
						.getAccessoryInfo();
				break;

			case 55:
				retValue = droidApiManager.getKapVersion();
				break;
			case 69:
				retValue = LocationTriggerManager.InstanceHolder.getInstance()
						.getOdlInfo();
				break;

			case 68:
				retValue = LocationTriggerManager.getGpsConnectionStatus();
				break;

			case 70:
				// Current wall-clock time in milliseconds as a decimal string.
				retValue = Long.toString(System.currentTimeMillis());
				break;

			case 66:
				retValue = LocationTriggerManager.InstanceHolder.getInstance()
						.getLocationData2(
								KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN);
				break;

			case 67:
				retValue = LocationTriggerManager.InstanceHolder.getInstance()
						.getLocationData2(
								KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
				break;

			case 71:
				retValue = GlobalSettingsAgent.getInstance().getDeviceProfile();
				break;

			case 79:
				retValue = GeoFenceTracker.getInstance().getGeoFenceData();
				break;

			case 80:
				// Key 80 always answers "1".
				retValue = "1";
				break;

			case 52:
				// When supported, a default of zero or less becomes 1280, so 0 answers "1280" and
				// 640 answers "640"; when unsupported the answer is "".
				if (GlobalSettingsAgent.getInstance().isInstaDrxSupported()) {
					int drxValue = AppInitManager.getInstance().getDefaultDrxValue();
					retValue = Integer.toString(drxValue <= 0 ? 1280 : drxValue);
					LogHelper.debug(TAG, "-----KN_PLT_GET_DEF_DRX_VAL -----" + retValue);
				} else {
					LogHelper.debug(TAG,
							"-----KN_PLT_GET_DEF_DRX_VAL: instaDrxSupported is disabled -----");
				}
				break;

			case 58:
				retValue = APIAgent.getOrCreateInstance().getDeviceLabel();
				// A null device label falls back to the default label.
				if (retValue == null) {
					retValue = AppInitManager.getInstance().getDefaultDeviceLabel();
				}
				break;

			case 49:
				retValue = Integer.toString(DroidApiManager
						.getInstance().getAppVersionId());
				LogHelper.debug(TAG,
						"-----KEY_PLT_GET_APP_VERSION_ID -----"
								+ retValue);
				break;
			case 43:
				retValue = DroidApiManager.getInstance().getClientBuildVersion();
                LogHelper.debug(TAG,
                        "----- getValueOf() >> Fetching KEY_PLT_GET_CLIENT_BUILD_VERSION! -----"
                                + retValue);
                break;
			case 42:
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching KEY_DEVICE_APN_INFO! -----");
				int doesNetworkSupportVoLTE = GlobalSettingsAgent.getInstance().getImsState();
				LogHelper.debug(TAG,
						"imsOn " + doesNetworkSupportVoLTE + " isAPNFrameworkToBeUsedForDevice : " + GlobalSettingsAgent.apnFrameworkForDevice);
				// Answers "0" only when the APN framework applies and the IMS state is 1; every
				// other combination answers "1".
				if (GlobalSettingsAgent.apnFrameworkForDevice && doesNetworkSupportVoLTE == 1) {
					retValue = "0";
				} else {
					retValue = "1";
				}
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching KEY_DEVICE_APN_INFO! -----"
								+ retValue);
				break;
			case 41:
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching KEY_PLT_GET_CLIENT_BASEBAND! -----");
				retValue = DroidApiManager.getInstance().getBaseband();
				break;
			case 44:
				retValue = DeviceSpecificConfiguration.getAudioSource() + "";
				LogHelper.debug(TAG,
						"----- getValueOf() >> Fetching KEY_AUDIO_SOURCE! -----"
								+ retValue);
				break;
			case 48:
				// Language code of the default locale, such as "en".
				retValue = Locale.getDefault().getLanguage();
				LogHelper.debug(TAG,
						"-----KEY_DEVICE_DEFAULT_LOCAL -----"
								+ retValue);
				break;
			case 45:
				retValue = DeviceSpecificConfiguration.getAudioStreamType() + "";
                LogHelper.debug(TAG,
                        "----- getValueOf() >> Fetching KEY_AUDIO_STREAM_TYPE! -----"
                                + retValue);
				break;

			case 46: {
				// Concatenating with "" turns the value into its string form.
				retValue =GlobalSettingsAgent.getAudioInitAt()+"";
				LogHelper.debug(TAG, "-----KEY_AUDIO_INIT_AT -----"
						+ retValue);
				break;
			}
			case 54:
				retValue = ((CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getLogPath();
				break;
			case 50:
				retValue = ((GroupsService)ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE)).getTgscModeState();
				LogHelper.debug(TAG, "-----KEY_PLT_GET_APP_VERSION_ID -----"
						+ retValue);
				break;
			case 23:
				// Only after a settings change, the engineering menu settings are pushed to the
				// engine before the address is answered; the JSON is {"apiId": id, "argCount": 1,
				// "argType": [3], "argData": [{"value": [settings], "length": 1}]}.
				if (GlobalSettingsAgent.getInstance().isEnggMenuChanged()) {
					JSONObject jsonObj = new JSONObject();
					JSONArray argTypes = new JSONArray();
					JSONArray argData = new JSONArray();
					JSONObject dbInstance = new JSONObject();
					JSONArray dbInstanceArray = GlobalSettingsAgent.getInstance()
							.getEnggMenuSettings();
					JSONArray argValue = new JSONArray();
					argValue.put(dbInstanceArray);
					dbInstance.put("value", argValue);
					// The length is that of the wrapping array, which always holds one element, so
					// it is always 1.
					dbInstance.put("length", argValue.length());
					argData.put(dbInstance);
					argTypes.put(3);
					jsonObj.put("apiId",
									KN_GENERIC_API_ID.KN_GENERIC_API_ID_UPDATE_ENGG_MENU_SETTINGS_INFO.swigValue());
					jsonObj.put("argCount", 1);
					jsonObj.put("argType", argTypes);
					jsonObj.put("argData", argData);
					LogHelper.debug(TAG,
							"----- callingSetCDEGenericAPIForString() JSON Object  "
									+ jsonObj.toString());
					// Marked as synced before the generic call, so a throwing call leaves the flag
					// set and the catch returns "".
					GlobalSettingsAgent.getInstance()
							.setEnggMenuSynced(true);
					((CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).callGenericApi(jsonObj);
					LogHelper.debug(TAG, "End of generic api call");
				} else {
					LogHelper.debug(TAG, "no user action done");
				}
				// Some devices refresh the client address in the engine before it is read.
				if (DeviceSpecificConfiguration.isClientIpRefreshRequired()) {
					((CdeInterface)ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).refreshClientIpAddress();
					LogHelper.debug(TAG, "getValueOf - KEY_CLIENT_IPADDRESS ="
							+ GlobalSettingsAgent.getInstance().getClientIpAddress());
				}
				// Wi-Fi preferred and connected gives the Wi-Fi address with mode "0"; otherwise
				// the mobile address is used and updateNetworkState picks "2" or "3". The answer
				// looks like "A;0" or "A;3".
				if (GlobalSettingsAgent.getInstance()
						.isWifiPreferred() == true
						&& droidApiManager.isOnWifi() == true) {
					retValue = IpAddressManager.getInstance().getWifiIpAddress();
				} else {
					retValue = IpAddressManager.getInstance().getMobileIpAddress();
				}
				if (GlobalSettingsAgent.getInstance()
						.isWifiPreferred() == true
						&& droidApiManager.isOnWifi() == true) {
					GlobalSettingsAgent.getInstance()
							.setNetworkMode("0");
				} else {
					updateNetworkState();
				}
				retValue += ";"
						+ GlobalSettingsAgent.getInstance()
								.getNetworkMode();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogHelper.error(TAG, e.toString());
		}
		LogHelper.logModule(LogHelper.platformModule, LogHelper.jniComponent, LogHelper.exitLevel,
				"retValue =  " + retValue);
		LogHelper.debug(TAG, "----- getValueOf() >> Exist! -----");
		return retValue;
	}

	/**
	 * Synchronized on the instance; any exception from the call state manager is printed and false
	 * is returned.
	 */
	public boolean isDeviceOnCall() {
		synchronized (this) {
			try {
				boolean callStatus = CallStateManager.getInstance().isDeviceOnCall();
				;
				return callStatus;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;

	}

	public static int getCDEStructureSize(int type) {
		// Needs a registered instance, since it calls through mSelf.
		return mSelf.GetCdeStructureSize(type);
	}

	/**
	 * Sets mode "3" only when high-priority PTT is off, the private APN flag is 0 and the network
	 * priority is not 1; any other combination sets "2". For example privateApnEnabled 1 gives
	 * "2".
	 */
	public static void updateNetworkState() {

		if (!GlobalSettingsAgent.getInstance().hpPttEnabled
				&& GlobalSettingsAgent.getInstance().privateApnEnabled == 0
				&& GlobalSettingsAgent.getInstance().getNetworkPriority() != 1) {
			GlobalSettingsAgent.getInstance().setNetworkMode("3");

		} else {
			GlobalSettingsAgent.getInstance().setNetworkMode("2");
		}

	}

	public static String getHostName(String hostName, int portInKbpsFlag) {

		// The literal string "null" is rejected the same way as a null reference.
		if (hostName == null || hostName.equals("null")) {
			LogHelper.debug(TAG,
					"getHostName() failed!!! hostName is null;");

			return null;
		}

		if (hostName.isEmpty() || hostName.length() == 0) {
			LogHelper.debug(TAG,
					"getHostName() returned; hostName is empty");

			return null;
		}

		if (droidApiManager == null) {
			LogHelper.debug(TAG,
					"----- getHostName() mDroidApiManager is null");

			return null;
		}

		LogHelper.debug(TAG, "Entering getHostName()");
		// Returns the platform manager's setting for the host name and flag.
		return droidApiManager != null ? droidApiManager.getAgentSetting(
				hostName, portInKbpsFlag) : null;
	}

	/**
	 * Called from each completion callback with the native userData, one header value per name,
	 * the status code, the request kind ordinal and the body.
	 */
	public static native void onHttpResponse(long cdeUserData, HashMap resHeaders,
			int resCode, int requestType, String result);

	public static void resetUserDataMap() {
		// Clears only the request-to-userData map; the cancel map and both log-upload maps are
		// left as they are.
		LogHelper.debug(TAG, "clear cdeMappedUserData...");
		cdeMappedUserData.clear();
	}

	public static native void initializeLogger(LogFileWriter LogWriter);

	/**
	 * Ensures an instance exists before the native logger receives the writer; when no writer is
	 * set nothing is initialized.
	 */
	public static void cdeLogFileInit() {

		LogHelper.debug(TAG, "TEST_LOGS cdeLogFileInit");
		if (LogHelper.cdeLogWriter != null) {

			LogHelper.debug(TAG, "TEST_LOGS cdeLogFileInit cdeLogWriter != null");
			if (mSelf == null)
				new JNIBridge();
			initializeLogger(LogHelper.cdeLogWriter);
		} else {

			LogHelper.debug(TAG, "TEST_LOGS cdeLogFileInit cdeLogWriter == null");
		}

	}

	/**
	 * Frees native allocations and drops the platform manager but keeps mSelf, so events still
	 * forward while manager-based queries return null.
	 */
	public static void cleanUpJniLayer() {
		try {
			if (mSelf != null) {
				LogHelper.info(TAG, "In cleanUpJniLayer()");

				mSelf.cleanJniBridgeAllocs();
				droidApiManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setAudioInCall(int audioStream)
	{
		// Exceptions, including a NullPointerException when no manager is set, are printed and
		// swallowed.
		try	{
			LogHelper.error(TAG, "setAudioInCall()");
			droidApiManager.setAudioInCall(audioStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void unsetAudioInCall(int audioStram,int isCallInitiated)
	{
		// Same handling as setAudioInCall; both arguments are passed through unchanged.
		try	{
			LogHelper.error(TAG, "unsetAudioInCall()");
			droidApiManager.unsetAudioInCall(audioStram,isCallInitiated);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the value up in both map pairs; since all cancel values come from one counter, at most
	 * one pair can hold it. Both entries are removed before cancel is called, and the result is
	 * always 0, whether or not anything was found.
	 */
	public static long cancelAsyncRequest(long cancelValue) {

		LogHelper.debug(TAG, "cancelAsyncRequest mappedData: " + cancelValue
						+ " cdeMappedUserData: " + cdeMappedUserData.size() + " cancelMappedData: " + cancelMappedData.size());
		try {

			// An unknown cancel value finds no request, so only the no-op removal runs.
			if (!cancelMappedData.isEmpty()) {
				HttpRequest cancelRequest = (HttpRequest) cancelMappedData
						.get(cancelValue);

				LogHelper.debug(TAG, "cancelAsyncRequest request: " + cancelRequest);
				if (cancelRequest != null){
					cdeMappedUserData.remove(cancelRequest);
				}
				cancelMappedData.remove(cancelValue);

				LogHelper.debug(TAG, "cancelAsyncRequest after mappedData: "
								+ cancelValue + " cdeMappedUserData: " + cdeMappedUserData.size() + " cdeMappedUserData: " + cdeMappedUserData.size());

				if (cancelRequest != null) {
					cancelRequest.cancel();
				}
			}


			if (!logUploadCancelMappedData.isEmpty()) {
				HttpRequest cancelRequest = (HttpRequest) logUploadCancelMappedData
						.get(cancelValue);

				LogHelper.debug(TAG, "cancelLogUploadRequest logUpload request: " + cancelRequest);
				if (cancelRequest != null){
					logUploadCdeMappedUserData.remove(cancelRequest);
				}
				logUploadCancelMappedData.remove(cancelValue);

				LogHelper.debug(TAG, "cancelLogUploadRequest logUpload after mappedData: "
						+ cancelValue + " logUploadCdeMappedUserData: " + logUploadCdeMappedUserData.size() + " logUploadCancelMappedData: " + logUploadCancelMappedData.size());

				if (cancelRequest != null) {
					cancelRequest.cancel();
				}
			}

		}
		catch (Exception e) {
			LogHelper.debug(TAG, "cancelAsyncRequest Exception:" + e.getMessage());
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Builds an HTTP request from native arguments, registers it in the map pair for its kind, and
	 * runs it on that kind's pool, returning the cancel value; 0 means no request was started,
	 * either because of an early return or a caught exception. The returned value can later be
	 * passed to cancelAsyncRequest.
	 */
	public static long sendAsyncRequest(final String url, int httpMethodType,
										final HashMap requestHeaderMap, HashMap authHeaderMap,
										final int httpRequestType, final String fileName,
										final String filePath, final String boundaryName,
										final String boundaryXml, final String boundaryfilePath,
										final String requestBody, final long userData, final ArrayList<Object> fileInfoList) {
		try {
			HttpRequest httpRequest = null;
			LogHelper.debug(TAG, "TEST_LOG sendAsyncRequest");
			// A URL not containing "https" returns 0 before any request or cancel value is
			// created.
			if (!(url.contains("https")))
				return 0;
			HttpRequestConfig requestConfig = new HttpRequestConfig();
			// Taken before the type check, so a rejected type still advances the counter.
			final long cancelValue = uniqueCurrentTimeMS();

			// These branches only choose what to log; a null boundaryXml for UPLOAD or LOG_UPLOAD
			// throws here, is caught, and 0 is returned.
			if (httpRequestType == HttpRequestType.UPLOAD.ordinal()) {

				LogHelper.debug(TAG, "sendAsyncRequest url: " + url
								+ " http_method_type: " + httpMethodType
								+ " requestHeaderMap size: "
								+ requestHeaderMap.size() + " authHeaderMap size: "
								+ authHeaderMap.size() + " http_req_type: "
								+ httpRequestType + " fileName: " + fileName
								+ " filePath: " + filePath + " boundaryName: "
								+ boundaryName + " boundaryXml length : " + boundaryXml.length() + " boundaryFilePath: "
						+ boundaryfilePath + " userData: " + userData);
			} else if (httpRequestType == HttpRequestType.DOWNLOAD.ordinal()) {

				LogHelper.debug(TAG, "sendAsyncRequest url: " + url
								+ " http_method_type: " + httpMethodType
								+ " requestHeaderMap size: "
								+ requestHeaderMap.size() + " authHeaderMap size: "
								+ authHeaderMap.size() + " http_req_type: "
								+ httpRequestType + " fileName: " + fileName
								+ " filePath: " + filePath + " boundaryName: "
								+ boundaryName+ " userData: " + userData);
			}
			else if (httpRequestType == HttpRequestType.LOG_UPLOAD.ordinal()) {
				JsonSerializer mapper = new JsonSerializer();
				LogHelper.debug(TAG, "TEST_LOG sendAsyncRequest logFileUploadInfoList : " + mapper.toJson(fileInfoList));
				LogHelper.debug(TAG, "TEST_LOGS sendAsyncRequest boundaryName: "
						+ boundaryName + " boundaryXml length : " + boundaryXml.length() + " boundaryFilePath: "
						+ boundaryfilePath + " boundary Xml: " + boundaryXml);
			}
			else {

				LogHelper.debug(TAG, "sendAsyncRequest url: " + url
								+ " http_method_type: " + httpMethodType
								+ " requestHeaderMap size: "
								+ requestHeaderMap.size() + " authHeaderMap size: "
								+ authHeaderMap.size() + " http_req_type: "
								+ httpRequestType + " Body: " + requestBody
								+ " userData: " + userData);
			}

			// Every field is copied into the config whatever the kind; each case below adds what
			// its kind needs.
			requestConfig.setUrl(url);
			requestConfig.setMethod(HttpRequestConfig.MethodKind.fromValue(httpMethodType));
			requestConfig.setRequestHeaders(requestHeaderMap);
			requestConfig.setAuthHeaders(authHeaderMap);
			requestConfig.setRequestType(httpRequestType);
			requestConfig.setFileName(fileName);
			requestConfig.setFilePath(filePath);
			requestConfig.setBoundaryName(boundaryName);
			requestConfig.setBoundaryXml(boundaryXml);
			requestConfig.setBoundaryFilePath(boundaryfilePath);

			// Values outside 0 to 3 make fromValue throw, which the catch turns into a return of
			// 0.
			HttpRequestType reqType = HttpRequestType.fromValue(httpRequestType);
			switch (reqType) {

				case DATA:
					requestConfig
							.setRequestKind(HttpRequestConfig.RequestKind.REMOTE_REQUEST);
					requestConfig.setBody(requestBody);
					httpRequest = new HttpRequest(clientFactory,
							requestConfig, new HttpRequestCallback() {
						@Override
						public void onCompletion(HttpRequest request,
												 HttpResponse response, String result,
												 Throwable exception) {

							// Runs on completion; a null response means no reply was received,
							// reported with status 408.
							LogHelper.debug(TAG, "sendAsyncRequest REMOTE_REQUEST>=200 to CDE: "
											+ response);
							HashMap resHeaders = new HashMap();
							long cdeUserData = (Long) cdeMappedUserData.get(request);
							LogHelper.debug(TAG,
											"sendAsyncRequest REMOTE_REQUEST onCompletion userData is: "
													+ cdeUserData);

							// Only the first value of each response header is kept, since the
							// native side receives one value per name.
							int respCode = 408;
							if (response != null) {
								LogHelper.debug(TAG,
												"sendAsyncRequest REMOTE_REQUEST >= 200 to CDE: "
														+ response.getCode());
								respCode = response.getCode();

								Map responseHeader = response
										.getHeaders().toMultimap();
								HashMap headers = new HashMap();
								for (Map.Entry entry : (Set<Map.Entry>) responseHeader
										.entrySet()) {
									ArrayList values = (ArrayList) entry.getValue();
									headers.put(entry.getKey(), values.get(0));
								}
								resHeaders = headers;
							}
							LogHelper.debug(TAG,
									"sendAsyncRequest REMOTE_REQUEST respCode is: "
											+ respCode + "cdeUserData: "+ cdeUserData);

							if (result != null)
								LogHelper.debug(TAG,
										"sendAsyncRequest REMOTE_REQUEST respCode is result body: "
												+ "Tag-NAME:( " + result
												+ " ) result.length(): "
												+ result.length());
							// A userData of 0 skips both the native callback and the map cleanup.
							if (cdeUserData != 0) {
								// A null body for DATA is sent as ""; upload and download always
								// send "".
								if (result == null)
									result = "";
								onHttpResponse(
										cdeUserData,
										resHeaders,
										respCode,
										request.config
												.getRequestKind().ordinal(),
										result);
								// Entries are removed only after the native side has been told.
								clearMaps(request);
							}

						}
					});
					break;

				case UPLOAD:
					requestConfig
							.setRequestKind(HttpRequestConfig.RequestKind.REMOTE_MULTIPART_REQUEST);

					// Same reporting as DATA but with the multipart kind and an empty body.
					httpRequest = new MultipartUploadRequest(clientFactory,
							requestConfig, new HttpRequestCallback() {
						@Override
						public void onCompletion(HttpRequest request,
												 HttpResponse response, String result,
												 Throwable exception) {

							LogHelper.debug(TAG,
									"sendAsyncRequest UPLOAD>=200 to CDE: "
											+ response);
							HashMap resHeaders = new HashMap();
							long cdeUserData = (Long) cdeMappedUserData.get(request);
							LogHelper.debug(TAG,
											"sendAsyncRequest Upload onCompletion userData is: "
													+ cdeUserData);

							int respCode = 408;
							if (response != null) {
								LogHelper.debug(TAG,
										"sendAsyncRequest UPLOAD>=200 to CDE: "
												+ response.getCode());
								respCode = response.getCode();
								Map responseHeader = response
										.getHeaders().toMultimap();
								HashMap headers = new HashMap();
								for (Map.Entry entry : (Set<Map.Entry>) responseHeader
										.entrySet()) {
									ArrayList values = (ArrayList) entry.getValue();
									headers.put(entry.getKey(), values.get(0));
								}

								resHeaders = headers;
							}
							LogHelper.debug(TAG,
									"sendAsyncRequest respCode is: "
											+ respCode + "cdeUserData: "+ cdeUserData);
							if (cdeUserData != 0) {
								onHttpResponse(
										cdeUserData,
										resHeaders,
										respCode,
										request.config
												.getRequestKind().ordinal(),
										"");
								clearMaps(request);
							}
						}
					});
					break;

				case DOWNLOAD:
					requestConfig
							.setRequestKind(HttpRequestConfig.RequestKind.REMOTE_MULTIPART_DOWNLOADER_REQUEST);

					// Same reporting as UPLOAD, but wrapped in its own try so a failure inside the
					// callback is logged instead of escaping.
					httpRequest = new MultipartDownloadRequest(clientFactory,
							requestConfig, new HttpRequestCallback() {
						@Override
						public void onCompletion(HttpRequest request,
												 HttpResponse response, String result,
												 Throwable exception) {
							// Starts at 0 so the closing log still has a value when an exception
							// occurs before the lookup.
							long cdeUserData = 0L;
							try {
								LogHelper.debug(TAG,
										"sendAsyncRequest DOWNLOAD >=200 to CDE: "
												+ response);
								LogHelper.debug(TAG, "sendAsyncRequest DOWNLOAD >=200 to CDE:: cdeMappedUserData: "
													+ cdeMappedUserData.get(request) ); 

								LogHelper.debug(TAG, "sendAsyncRequest DOWNLOAD >=200 to CDE:: remoteRequest: " + request);

								LogHelper.debug(TAG, "sendAsyncRequest DOWNLOAD >=200 to CDE:: remoteRequest.toString(): " + request.toString());
								HashMap resHeaders = new HashMap();
								cdeUserData = (Long) cdeMappedUserData.get(request);
								LogHelper.debug(TAG,"sendAsyncRequest Download onCompletion userData is: "
																+ cdeUserData );

								int respCode = 408;
								if (response != null) {
									LogHelper.debug(TAG,"sendAsyncRequest DOWNLOAD >=200 to CDE: "+ response.getCode());
									respCode = response.getCode();

									Map responseHeader = response.getHeaders().toMultimap();
									HashMap headers = new HashMap();
									for (Map.Entry entry : (Set<Map.Entry>) responseHeader.entrySet()) {
										ArrayList values = (ArrayList) entry.getValue();
										headers.put(entry.getKey(), values.get(0));
									}

									resHeaders = headers;
								}

								LogHelper.debug(TAG,"sendAsyncRequest respCode is: " + respCode + "cdeUserData: "+ cdeUserData);
								if (cdeUserData != 0) {
									onHttpResponse(
											cdeUserData,
											resHeaders,
											respCode,
											request.config.getRequestKind().ordinal(),
											"");

									clearMaps(request);
								}
							}catch (Exception e){
								LogHelper.debug(TAG, "sendAsyncRequest Exception is: " + e.getMessage());
								e.printStackTrace();
							}

  							LogHelper.debug(TAG, "sendAsyncRequest DOWNLOAD >=200 to CDE:: cdeUserData: " + cdeUserData); 
							
						}
					});
					break;

				case LOG_UPLOAD:
					requestConfig
							.setFileInfoList(fileInfoList);

					// Log uploads use their own client factory, and no request kind is set on the
					// config here.
					httpRequest = new MultipartUploadRequest(logUploadClientFactory,
							requestConfig, new HttpRequestCallback() {
						@Override
						public void onCompletion(HttpRequest request,
												 HttpResponse response, String result,
												 Throwable exception) {

							LogHelper.debug(TAG,
									"sendAsyncRequest logUpload UPLOAD>=200 to CDE: "
											+ response);
							HashMap resHeaders = new HashMap();
							// Read from the log-upload map, not cdeMappedUserData.
							long cdeUserData = (Long) logUploadCdeMappedUserData.get(request);
							LogHelper.debug(TAG,
									"sendAsyncRequest logUpload Upload onCompletion userData is: "
											+ cdeUserData);

							int respCode = 408;
							if (response != null) {
								LogHelper.debug(TAG,
										"sendAsyncRequest logUpload UPLOAD>=200 to CDE: "
												+ response.getCode());
								respCode = response.getCode();
								Map responseHeader = response
										.getHeaders().toMultimap();
								HashMap headers = new HashMap();
								for (Map.Entry entry : (Set<Map.Entry>) responseHeader
										.entrySet()) {
									ArrayList values = (ArrayList) entry.getValue();
									headers.put(entry.getKey(), values.get(0));
								}

								resHeaders = headers;
							}
							LogHelper.debug(TAG,
									"sendAsyncRequest logUpload respCode is: "
											+ respCode + " logUpload cdeUserData: "+ cdeUserData);
							if (cdeUserData != 0) {
								onHttpResponse(
										cdeUserData,
										resHeaders,
										respCode,
										request.config
												.getRequestKind().ordinal(),
										"");
								clearLogUploadMaps(request);
							}
						}
					});

					// Both entries are stored before execute so the callback finds them even if
					// the request finishes at once; returning here skips the common registration
					// below.
					logUploadCdeMappedUserData.put(httpRequest, userData);
					logUploadCancelMappedData.put(cancelValue, httpRequest);
					LogHelper.debug(TAG, "sendAsyncRequest logUpload cancelValue: " + cancelValue);
					LogHelper.debug(TAG, "sendAsyncRequest logUpload userData is: "
							+ userData );
					LogHelper.debug(TAG, "sendAsyncRequest logUpload cdeMappedUserData size is: "
							+ logUploadCdeMappedUserData.size() + " logUpload logUploadCancelMappedData size : " + logUploadCancelMappedData.size());
					LogHelper.debug(TAG, "sendAsyncRequest logUpload httpRequest is: " + httpRequest);
					logUploadHttpRequestExecutor.execute(httpRequest);
					return cancelValue;


				default:
					httpRequest = null;
					break;
			}

			if(httpRequestType != HttpRequestType.LOG_UPLOAD.ordinal()) {

				// Registered before execute for the same reason as the log-upload case.
				cdeMappedUserData.put(httpRequest, userData);

				cancelMappedData.put(cancelValue, httpRequest);
				LogHelper.debug(TAG, "sendAsyncRequest cancelValue: " + cancelValue);
				LogHelper.debug(TAG, "sendAsyncRequest userData is: " + userData);

				LogHelper.debug(TAG,
						"sendAsyncRequest cdeMappedUserData size is: "
								+ cdeMappedUserData.size() + " cancelMappedData size : " + cancelMappedData.size());
				LogHelper.debug(TAG,
						"sendAsyncRequest httpRequest is: "
								+ httpRequest);

				httpRequestExecutor.execute(httpRequest);
			}
			return cancelValue;
		} catch (Exception e) {
			LogHelper.debug(TAG, "sendAsyncRequest Exception: " + e.getMessage());
		}
		return 0;

	}

	/**
	 * Removes the userData entry, then scans for the cancel value mapped to this request and
	 * removes the first match; the scan is linear in the number of requests in flight.
	 */
	public static void clearMaps(HttpRequest request) {
		cdeMappedUserData.remove(request);
		Object key = null;
		for (Map.Entry entry : (Set<Map.Entry>) cancelMappedData.entrySet()) {
			if (entry.getValue().equals(request)) {
				key = entry.getKey();
				break;
			}
		}
		if(key!=null){
	
		cancelMappedData.remove(key);
		}

		LogHelper.debug(TAG, "sendAsyncRequest clearMaps cdeMappedUserData: " + cdeMappedUserData.size()
						+ " cancelMappedData size : " + cancelMappedData.size());
	}

	/**
	 * Same two-step removal as clearMaps, applied to the log-upload map pair.
	 */
	public static void clearLogUploadMaps(HttpRequest request) {
		logUploadCdeMappedUserData.remove(request);
		Object key = null;
		for (Map.Entry entry : (Set<Map.Entry>) logUploadCancelMappedData.entrySet()) {
			if (entry.getValue().equals(request)) {
				key = entry.getKey();
				break;
			}
		}
		if(key!=null){

			logUploadCancelMappedData.remove(key);
		}

		LogHelper.debug(TAG, "sendAsyncRequest clearMaps logUploadCdeMappedUserData: " + logUploadCdeMappedUserData.size()
				+ " logUploadCancelMappedData size : " + logUploadCancelMappedData.size());
	}

	/**
	 * Returns a strictly increasing value close to the current time: when the clock has not passed
	 * the last value handed out, last plus one is used. For example, with the counter at 1000 and
	 * the clock at 1000 the result is 1001. A failed compareAndSet means another thread won, so
	 * the loop retries with the newer value.
	 */
	public static long uniqueCurrentTimeMS() {
		long now = System.currentTimeMillis();
		while (true) {
			long lastTime = uniqueTimeCounter.get();
			if (lastTime >= now)
				now = lastTime + 1;
			if (uniqueTimeCounter.compareAndSet(lastTime, now))
				return now;
		}
	}

	/**
	 * Each value equals the ordinal, and sendAsyncRequest compares with ordinal() in some places
	 * and with fromValue in others, so new constants must keep the two equal.
	 */
	public static enum HttpRequestType {
		DATA(0),
		UPLOAD(1),
		DOWNLOAD(2),
		LOG_UPLOAD(3);

		public final int value;

		HttpRequestType(int value) {
			this.value = value;
		}

		/**
		 * Returns a new array each call, in declaration order.
		 */
		public static HttpRequestType[] allTypes() {
			return new HttpRequestType[] { DATA, UPLOAD, DOWNLOAD, LOG_UPLOAD };
		}

		public int getValue() {
			return value;
		}

		/**
		 * Linear search by value; any value without a constant throws IllegalArgumentException.
		 */
		public static HttpRequestType fromValue(int value) {
			for (HttpRequestType type : HttpRequestType.values()) {
				if(type.getValue() == value) {
					return type;
				}
			}
			throw new IllegalArgumentException("Unknown enum value: "+value);
		}
	}

}
