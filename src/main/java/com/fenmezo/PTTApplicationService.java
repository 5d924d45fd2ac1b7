/*
 * Runs the app's long-lived background service: onCreate starts a fixed sequence of singleton
 * managers, adjusts mobile-data priority, puts up a foreground presence notification, and then
 * either relaunches StartupActivity or starts a network-wait timer. Network readiness flows from
 * startAppTimer through Force3GUpTimer, which polls for a valid network, into
 * initAppWhenNetworkReady. That method either starts app init or registers firstNetworkUpReceiver,
 * which later sends init parameters to the web UI as JavaScript. onTaskRemoved chooses between
 * relaunching, exiting and fully stopping, and onDestroy releases the managers and kills the
 * process. A contacts ContentObserver, registered on request, pushes changed numbers or deleted
 * contact ids newer than the last stored sync time.
 */
package com.fenmezo;

import android.Manifest;
import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneNumberUtils;

import com.evtara.ptt.HeadsetControlEventReceiver;
import com.evtara.ptt.R;
import com.evtara.ptt.StartupActivity;
import com.fenmezo.platform.MotoLexPTTDevices;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import obfuscated.ServiceRegistry;
import obfuscated.AlertManager;
import obfuscated.AudioStreamConfig;
import obfuscated.AppFlags;
import obfuscated.ConfigProvider;
import obfuscated.ApnConfigLoader;
import obfuscated.UiLauncher;
import obfuscated.AppSettings;
import obfuscated.BleManager;
import obfuscated.DebugLog;
import obfuscated.PhoneNumberNormalizer;
import obfuscated.AppForegroundState;
import obfuscated.AppLifeCycleModel;
import obfuscated.BroadcastHelper;
import obfuscated.LanguageSettings;
import obfuscated.AppStateManager;
import obfuscated.WebViewBridge;
import obfuscated.ServiceLocator;
import obfuscated.InterfaceId;
import obfuscated.PresenceState;
import obfuscated.CblInterface;
import obfuscated.GeolocationInterface;
import obfuscated.CleanupManager;
import obfuscated.BleDeviceManager;
import obfuscated.AppLifeCycleListener;
import obfuscated.PhoneAudio;
import obfuscated.SyncAccount;
import obfuscated.ContactSyncManager;
import obfuscated.NativeSyncListener;
import obfuscated.AlertController;
import obfuscated.WebAppSupport;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;
import obfuscated.LocationTracker;
import obfuscated.WifiTracker;
import obfuscated.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service whose real work happens in onCreate and in the callbacks it registers. Much of
 * the state it changes lives in process-wide singletons, and onDestroy ends the whole process.
 */
public class PTTApplicationService extends Service {

	/**
	 * Set in onCreate before the presence notification is shown. showPresenceNotification uses it
	 * to cancel notification ids 34 and 38, so it must be assigned before that method runs.
	 */
	public static NotificationManager s_notificationManager;
	/**
	 * Returned from onBind. LocalBinder declares no members, so a bound client gets only a handle
	 * to the service.
	 */
	private final IBinder binder = new LocalBinder();
	/**
	 * Filled in onCreate and used only to register the media-button receiver component.
	 */
	private AudioManager audio = null;
	/**
	 * Cached application context filled lazily by getAppContext. showPresenceNotification returns
	 * early while it is null, which is why onCreate calls getAppContext before showing the
	 * notification.
	 */
	private Context context;

	/**
	 * Returns the cached context, reading getApplicationContext only on the first call and reusing
	 * it afterwards.
	 */
	public Context getAppContext() {
		if (context == null) {
			context = getApplicationContext();
		}
		return context;
	}

	/**
	 * Has no fields or methods, so binding exposes nothing beyond the IBinder itself.
	 */
	public class LocalBinder extends Binder {
	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();
		DebugLog.log("PTTApplicationService", "--------- PTTApplicationService: onLowMemory() --------", new Object[0]);

	}

	/**
	 * Returns 0, the platform value of START_STICKY_COMPATIBILITY. Each later start request only
	 * logs, because all setup happens once in onCreate.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.log("PTTApplicationService", "--------------- onStartCommandReceived start id " + startId + ": " + intent, new Object[0]);
		return 0;
	}

	@Override
	public void onCreate() {
		// Every setup step shares this one try. An exception at any step prints the trace and
		// skips all later steps, so managers further down stay uninitialized for this process.
		try {
			DebugLog.log("PTTApplicationService", "--------- PTTApplicationService: onCreate() --------", new Object[0] );
			super.onCreate();

			// Init AlertController
			AlertController.getInstance().init(getApplicationContext());

			// Setup BluetoothHeadsetManager
			BluetoothHeadsetManager.getInstance().init(PocApplication.appContext);

			// Setup WifiTracker
			WifiTracker.getInstance().init(PocApplication.appContext);

			// Setup BLEDeviceManager
			BleDeviceManager.getInstance().init(PocApplication.appContext);

			// Setup PhoneAudio
			PhoneAudio.getInstance().init(PocApplication.appContext);

			// Init BleManager
			BleManager.getInstance().init(PocApplication.appContext);

			// Starts BleManager directly after its init call and before settings are loaded.
			BleManager.getInstance().start();

			// Loads stored settings first, so the three resets that follow act on the loaded
			// values rather than being overwritten by a later load.
			AppSettings.getInstance().load(PocApplication.appContext);

			AppSettings.getInstance().resetSession();
			AppSettings.getInstance().resetSessionInit();
			AppSettings.getInstance().resetState();

			// Init Alert Manager
			AlertManager.getInstance().init(PocApplication.appContext);

			// Init LanguageSettings
			LanguageSettings.getInstance().init(PocApplication.appContext);

			// Init ConfigProvider
			ConfigProvider.getInstance().init(PocApplication.appContext);

			// Init WebAppSupport
			WebAppSupport.getInstance().init(PocApplication.appContext);

			// LocationTracker is initialized only when this flag is set.
			if (AppFlags.locationTrackerEnabled == true) {
				// Setup LocationTracker
				LocationTracker.getInstance().init(PocApplication.appContext);
			}

			// AlertController is started only after the other managers and settings are
			// initialized.
			AlertController.getInstance().start();

			ContactSyncManager.Companion.getInstance().init(PocApplication.appContext);

			// Start the BluetoothHeadsetManager
			BluetoothHeadsetManager.getInstance().start();

			// The condition reduces to "Wi-Fi use is off, or Wi-Fi is not connected". For example,
			// with Wi-Fi use on and Wi-Fi connected the whole block is skipped and mobile-data
			// priority is left untouched.
			if (!AppSettings.getInstance().isUseWifiEnabled()
					|| (AppSettings.getInstance().isUseWifiEnabled() && !BluetoothHeadsetManager
							.getInstance().isWifiConnected())) {
				// On API 21+ with keep-mobile-high-priority set, this block may unregister the
				// high-priority keep-up. Where the restrict-background status can be queried (API
				// 24+), it unregisters only when that status is ENABLED; otherwise it unregisters
				// unconditionally.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && AppSettings.keepMobileHighPriorityEnabled == true) {
					if (Capabilities.canQueryRestrictBackgroundStatus() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
						if (AlertController.getInstance()
								.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
							DebugLog.log("PTTApplicationService",
									"----unRegisterForKeeingMobileHighPriorUp called as RESTRICT_BACKGROUND_STATUS_ENABLED----", new Object[0] );
							BluetoothHeadsetManager.getInstance()
									.unregisterForKeepingMobileHighPriorityUp();
						}
					} else {
						DebugLog.log("PTTApplicationService",
								"----unRegisterForKeeingMobileHighPriorUp called as RESTRICT_BACKGROUND_STATUS can't be queried----", new Object[0] );
						BluetoothHeadsetManager.getInstance().unregisterForKeepingMobileHighPriorityUp();
					}
				}
				// Runs whether or not the keep-up was unregistered above, as long as the outer
				// Wi-Fi condition holds.
				BluetoothHeadsetManager.getInstance().applyMobileDataPriority();
			}

			// The audio stream settings are initialized before they are applied.
			AudioStreamConfig.init(PocApplication.appContext);
			AudioStreamConfig.apply();

			ServiceRegistry.getInstance().register(this);

			// The lifecycle model is handed to AlertManager before the notification branch below
			// registers a listener on AlertManager.
			AppLifeCycleModel m_appLifeCycleModel = AppLifeCycleModel.getInstance();
			AlertManager.getInstance().setAppLifeCycleModel(m_appLifeCycleModel);

			getAppContext();
			PTTApplicationService.s_notificationManager = (NotificationManager) PocApplication.appContext
					.getSystemService(Context.NOTIFICATION_SERVICE);

			DebugLog.log("PTTApplicationService", "------ Before startForeground ------", new Object[0] );

			// Below API 18, and only when the device model string does not match one specific
			// model, the service goes foreground with a bare Notification under id 1. Every other
			// case registers appLifeCycleListener, so each lifecycle change rebuilds the presence
			// notification, and then shows it once now.
			if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
					&& (!Capabilities.getDeviceModel()
							.contains("FZ-X1"))) {
				startForeground(1, new Notification());
			} else {
				// Notification listener
				AlertManager.getInstance().setAppLifeCycleListener(appLifeCycleListener);
				showPresenceNotification();
			}

			DebugLog.log("PTTApplicationService", "------ After startForeground ------", new Object[0] );

			DebugLog.log(
					"PTTApplicationService",
					"---------Started by user or Restarted by System after crash ,Decide on the prior logs--------", new Object[0] );

			// Relaunch decision, taken only when the UI is not running. With overlays allowed, API
			// 23+ also cancels notifications and the repeating alarm, and needs granted
			// permissions plus ignored battery optimization before relaunching StartupActivity.
			// Below API 23 it relaunches on the logout flag alone. When overlays cannot be drawn,
			// startAppTimer is called instead of opening an activity.
			if (!AppFlags.cannotDrawOverlays) {
				if (!AppStateManager.getInstance().isUiRunning()) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						ApnConfigLoader.cancelNotifications(getApplicationContext());
						DebugLog.log("PTTApplicationService",
								"---------canceling Alert RepeatingAlarm--------", new Object[0] );
						cancelRepeatingAlarm();
						if (hasRequiredPermissions() == true) {
							if (isBatteryOptimizationIgnored() == true) {
								// The preference defaults to false, so a device with no stored
								// value counts as not manually logged out and is relaunched.
								boolean ismanualLogedout = getSharedPreferences(
										"MANUAL_LOGOUT",
										Context.MODE_PRIVATE).getBoolean(
										"MANUAL_LOGOUT", false);
								DebugLog.log("PTTApplicationService", "---------ismanualLogedout---------"
												+ ismanualLogedout, new Object[0] );
								if (ismanualLogedout == false) {
									// The restart-requested flag is set before startActivity, so
									// it is already in place when StartupActivity starts.
									AppForegroundState.getInstance().setRestartRequested(true);
									Intent intent = new Intent(this,
											StartupActivity.class);
									// FLAG_ACTIVITY_NEW_TASK is required because the activity is
									// started from the application context, not from an activity.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.setAction(Intent.ACTION_MAIN);
									PTTApplicationService.this
											.getApplicationContext()
											.startActivity(intent);
									DebugLog.log("PTTApplicationService",
											"---------Called StartupActivity ---------", new Object[0] );
								}
							}
						}
					} else {
						boolean ismanualLogedout = getSharedPreferences(
								"MANUAL_LOGOUT",
								Context.MODE_PRIVATE).getBoolean(
								"MANUAL_LOGOUT", false);
						DebugLog.log("PTTApplicationService", "---------ismanualLogedout---------"
										+ ismanualLogedout, new Object[0] );
						if (ismanualLogedout == false) {
							AppForegroundState.getInstance().setRestartRequested(true);
							Intent intent = new Intent(this,
									StartupActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.setAction(Intent.ACTION_MAIN);
							PTTApplicationService.this
									.getApplicationContext()
									.startActivity(intent);
							DebugLog.log("PTTApplicationService",
									"---------Called StartupActivity ---------", new Object[0] );
						}
					}
				}
			} else {
				if (!AppStateManager.getInstance().isUiRunning()) {
					if (hasRequiredPermissions() == true) {
						if (isBatteryOptimizationIgnored() == true) {
							boolean ismanualLogedout = getSharedPreferences(
									"MANUAL_LOGOUT",
									Context.MODE_PRIVATE).getBoolean(
									"MANUAL_LOGOUT", false);
							DebugLog.log("PTTApplicationService",
									"---------ismanualLogedout---------" + ismanualLogedout,
									new Object[0] );
							if (ismanualLogedout == false) {
								// In the no-overlay path, no activity is launched; the
								// network-wait timer drives app init instead.
								startAppTimer();
							}
						}
					}
				}
			}

			audio = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			// Registers HeadsetControlEventReceiver by component name through the AudioManager
			// media-button API.
			ComponentName rec = new ComponentName(this.getPackageName(),
					HeadsetControlEventReceiver.class.getName());
			audio.registerMediaButtonEventReceiver(rec);

			// Setup native sync listener
			AlertManager.getInstance().setNativeSyncListener(nativeSyncListener);
			// Runs once per process while the flag is false, setting it and the matching
			// AppForegroundState flag so later onCreate runs in the same process skip this block.
			if (!AppSettings.getInstance().apnConfigParsed) {
				DebugLog.log("PTTApplicationService", "Entry: Parse the apn framework xml",
						new Object[0] );
				AppSettings.getInstance().apnConfigParsed = true;

				AppForegroundState.getInstance().setApnConfigParsed(true);
				DebugLog.log("PTTApplicationService", "Exit: Parse the apn framework xml",
						new Object[0] );
			}

			// Register with SHW UI Ready Broadcast
			IntentFilter intentFilter = new IntentFilter();
			// The receiver matches only this exact action string, so a sender must use the same
			// spelling.
			intentFilter.addAction("com.evtara.ptt.action.app_staarted_in_background");
			BroadcastHelper.register(getApplicationContext(), appUiReadyReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the background-start broadcast. It marks the app as started in background and sends
	 * the background and lock states to the web UI. It then takes exactly one follow-up, in
	 * priority order: the radio-service callback, the manual-login callback, or startAppTimer.
	 */
	private BroadcastReceiver appUiReadyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			DebugLog.trace(DebugLog.traceTag, DebugLog.traceModule, DebugLog.traceLevel,  "CALLED mAppUIReadyListener");
			DebugLog.log("PTTApplicationService", "--------------- mAppUIReadyListener called, action = "
							+ action, new Object[0]);
			// Stays false on devices where radio service is not supported, so those devices go
			// straight to the manual-login or timer choice.
			boolean isRadioservice = false;
			if (action.equals("com.evtara.ptt.action.app_staarted_in_background")) {

				AppSettings.startedInBackground = true;
				DebugLog.log("PTTApplicationService",
						"mAppUIReadyListener is Locked" + BleManager.getInstance()
								.isLocked(), new Object[0]);

				DebugLog.log(
						"PTTApplicationService",
						"mAppUIReadyListener isPocAppOnForeground() "
								+ BluetoothHeadsetManager.getInstance()
										.isPocAppOnForeground(), new Object[0]);

				// The first argument is the negation of the foreground state. For example, when
				// the app is not in the foreground and the device is locked, the call becomes
				// applicationBackgroundStateChangeCB(true,true).
				String cmdAppBackgroundStateChangeCB = "javascript: CdeLifeCycleCB.applicationBackgroundStateChangeCB("
						+ !BluetoothHeadsetManager.getInstance().isPocAppOnForeground()
						+ ","
						+ BleManager.getInstance().isLocked()
						+ ")";

				WebViewBridge.getInstance()
						.executeJavaScript(cmdAppBackgroundStateChangeCB);


				if (Capabilities.isRadioServiceSupported()) {
					isRadioservice = MotoLexPTTDevices.getInstance().isRadioServiceOn();
				}
				boolean isManualLoginRequired = AlertManager.getInstance()
						.isManualLoginRequired();
				// Radio service takes precedence: when it is on, the manual-login callback and the
				// timer are both skipped even if manual login is required.
				if(isRadioservice){
					String cmdRadioServiceOnCB = "javascript: CdeLifeCycleCB.radioServiceOnCB()";
					WebViewBridge.getInstance().executeJavaScript(cmdRadioServiceOnCB);
				}else if(isManualLoginRequired){
					String cmdManualLoginRequiredCB = "javascript: CdeLifeCycleCB.manualLoginReqCB()";
					WebViewBridge.getInstance().executeJavaScript(cmdManualLoginRequiredCB);
				}else{
					 startAppTimer();
				}
			}
		}
	};

	/**
	 * One-shot receiver for the first-network-up broadcast, registered by initAppWhenNetworkReady
	 * when no network is available. On that broadcast it clears the pending flag, unregisters
	 * itself and sends the init-success callback with display and settings values.
	 */
	private final BroadcastReceiver firstNetworkUpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if (action != null) {
					DebugLog.log("PTTApplicationService", "---- action = " + action, new Object[0]);
					if (action.equals("com.evtara.ptt.action.first_time_network_up")) {
						// Making first time Network Connected false, so that behaviour inside if condtion occurs only once, after that immediately this receiver should be deregistered.
						BluetoothHeadsetManager.getInstance().setFirstTimeNetworkPending(false);
						// Unregistering the receiver which will ensure it is subscribing to only first network up broadcast and not others afterwards
						BroadcastHelper.unregister(PTTApplicationService.this.getApplicationContext(), PTTApplicationService.this.firstNetworkUpReceiver);

						// Reads the display density and two settings, which are packed into a
						// one-element JSON array for the web UI.
						int density = BluetoothHeadsetManager.getInstance().getDisplayInfo().getDensity();
						boolean isActivated = AppSettings.getInstance().isActivated();
						boolean usewifienabled = AppSettings.getInstance().isUseWifiEnabled();
						DebugLog.log("PTTApplicationService", " Density = " + density + " ; isActivated = " + isActivated + " isUseWifiEnabled "+ usewifienabled, new Object[0]);
						//Create JSON Object Array and add appInitSuccessPara elements to Web UI
						JSONArray appInitSuccessPara = null;
						// If a put throws, the error is printed and the array passed on may be
						// incomplete. For example, density 320, activated true and Wi-Fi off give
						// onAppInitSuccessCB([{"density":320,"isActivated":true,"usewifienabled":false,"useCellularDataOnly":false}]).
						try{

							appInitSuccessPara = new JSONArray();
							JSONObject object = new JSONObject();
							object.put("density",density);
							object.put("isActivated", isActivated);
							object.put("usewifienabled", usewifienabled);
							object.put("useCellularDataOnly", false);
							appInitSuccessPara.put(object);
							DebugLog.log("PTTApplicationService"," JSON array data = " + appInitSuccessPara, new Object[0]);
						}catch(JSONException e){
							e.printStackTrace();
						}
						DebugLog.trace(DebugLog.traceTag, DebugLog.traceModule, DebugLog.traceLevel, "CALLED onAppInitSuccessCB");
						String cmdInitSuccess = "javascript: CdeLifeCycleCB.onAppInitSuccessCB("
								+ appInitSuccessPara
								+ ")";

						WebViewBridge.getInstance()
								.executeJavaScript(cmdInitSuccess);
					}
				}
			} catch (Exception e) {
				DebugLog.logException("PTTApplicationService", e);
			}
		}
	};

	/**
	 * Starts a Force3GUpTimer with a 10,000 ms window and 2,000 ms ticks. The timer decides when
	 * initAppWhenNetworkReady runs: on the first tick with a valid network, or at the end of the
	 * window.
	 */
	public void startAppTimer() {
		try {
			DebugLog.log("PTTApplicationService",
					"------------- appStart() ---------------------", new Object[0]);
			new Force3GUpTimer(5000 * 2, 2000).start();
		} catch (Exception e) {
			DebugLog.logException("PTTApplicationService", e);
		}
		DebugLog.log("PTTApplicationService",
				"-------exited appStart of MainActivity---------------", new Object[0]);
	}

	/**
	 * Delegates to AlertManager and logs any exception instead of passing it on.
	 */
	public void cancelRepeatingAlarm() {
		try {
			AlertManager.getInstance().cancelRepeatingAlarm();
		} catch (Exception e) {
			DebugLog.logError("PTTApplicationService", "Error!", e);
		}
	}

	/**
	 * Collects every required permission that is not granted and returns true only when that list
	 * is empty. SEND_SMS counts only when SMS is enabled, and WRITE_EXTERNAL_STORAGE only when the
	 * cblite flag is set. WRITE_CONTACTS, GET_ACCOUNTS, CALL_PHONE and coarse location count from
	 * API 26, and background location from API 29. If a check throws, the method falls through and
	 * returns true.
	 */
	public boolean hasRequiredPermissions() {
		boolean b_hasPermissions = true;
		try {
			List<String> permissionsNeeded = new ArrayList<String>();
			// 1. check permissions of internet, mic, send SMS and ...
			if (!AppFlags.smsDisabled) {
				if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.SEND_SMS);
				}
			}

			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
			}
			if (AppFlags.cbliteEnabled) {
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
			}
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				permissionsNeeded.add(Manifest.permission.READ_CONTACTS);
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//Build.VERSION_CODES.O
				if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
				}
				if (checkSelfPermission(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.GET_ACCOUNTS);
				}
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.CALL_PHONE);
				}
				if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   // VERSION_CODES.Q
				if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
				}
			}
			// The array conversion does not change the result, which is simply whether any
			// permission was found missing.
			String[] permissionArray = new String[permissionsNeeded.size()];
			permissionArray = permissionsNeeded.toArray(permissionArray);
			return (permissionArray.length == 0);
		}
		catch (Exception e) {
			DebugLog.log("PTTApplicationService", e.getMessage(), new Object[0]);
		}
		return b_hasPermissions;
	}

	/**
	 * Returns true when battery optimization is not supported on the device. Where it is
	 * supported, it returns the PowerManager answer for this package, or false if PowerManager is
	 * unavailable.
	 */
	public boolean isBatteryOptimizationIgnored() {
		boolean b_isignoringbatteryopt = true;
		if (Capabilities.isBatteryOptimizationSupported()) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			if (pm != null) {
				b_isignoringbatteryopt = pm
						.isIgnoringBatteryOptimizations(getPackageName());
				DebugLog.log("PTTApplicationService", "-------isIgnoringBatteryOptimizations ? --------"
								+ b_isignoringbatteryopt + getPackageName(), new Object[0]);
			} else {
				b_isignoringbatteryopt = false;
			}
		}
		return b_isignoringbatteryopt;
	}

	/**
	 * Builds and posts the ongoing presence notification as the service's foreground notification,
	 * but only when the app is activated. It reloads settings first if the UI is not running. It
	 * cancels ids 34 and 38, picks the icon and text, and calls startForeground with
	 * PRESENCE_NOTIFY_ID. Any exception while building is printed and the notification is not
	 * updated.
	 */
	public void showPresenceNotification() {
		if (!AppStateManager.getInstance().isUiRunning()) {
			AppSettings.getInstance().load(getApplicationContext());
		}

		if (AppSettings.getInstance().isActivated()) {
			try {

				// Without a context the notification is not updated
				if (context == null) {
					return;
				}

				PTTApplicationService.s_notificationManager.cancel(34);
				PTTApplicationService.s_notificationManager.cancel(38);

				// The icon is always an offline icon, with a vector variant chosen for one device
				// model.
				int offlineIcon = R.drawable.self_presence_offline;
				if(Capabilities.getDeviceModel().contains("E4610"))
					offlineIcon = R.drawable.self_presence_offline_vector;

				int icon;
				icon = offlineIcon;
				String tickerText ="";
				String iconText = "";

				// The "need touch" text is used only on API 23+ when battery optimization is not
				// ignored or a permission is missing, and only off the one device model. Every
				// other case uses the offline text for both ticker and content.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!isBatteryOptimizationIgnored()
							|| !hasRequiredPermissions()){
						if (Capabilities.getDeviceModel().contains("E4610") == false) {
							tickerText = getAppContext().getString(R.string.str_att_need_touch_shw_app);
							iconText = getAppContext().getString(R.string.str_att_need_touch_shw_app);
						} else {
							tickerText = getAppContext().getString(
									R.string.str_presence_offline);
							iconText = getAppContext().getString(
									R.string.str_presence_offline);
						}
					} else {
						tickerText = getAppContext().getString(
								R.string.str_presence_offline);
						iconText = getAppContext().getString(
								R.string.str_presence_offline);
					}
				} else {
					tickerText = getAppContext().getString(R.string.str_presence_offline);
					iconText = getAppContext().getString(R.string.str_presence_offline);
				}

				Intent notificationIntent = new Intent(
						PTTApplicationService.this.getAppContext(),
						com.evtara.ptt.StartupActivity.class);
				notificationIntent.setAction(Intent.ACTION_MAIN);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with FLAG_UPDATE_CURRENT means each rebuild reuses the same
				// PendingIntent and only refreshes its extras.
				PendingIntent contentIntent = PendingIntent.getActivity(
						PTTApplicationService.this.getAppContext(), 0,
						notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				long when = System.currentTimeMillis();

				String appName = getAppContext().getString(
						R.string.str_presence_dlg_title);

				NotificationCompat.Builder notificatiobBuilder;

				// On API 26+ the builder is bound to the "Presence_Channel" channel id; older
				// versions use the channel-less constructor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					String CHANNEL_ID = "Presence_Channel";
					notificatiobBuilder = new NotificationCompat.Builder(
							getAppContext(), CHANNEL_ID);
				} else {
					notificatiobBuilder = new NotificationCompat.Builder(
							getAppContext());
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
					notificatiobBuilder
							.setGroup("presNotifyGrp");
				}
				notificatiobBuilder.setSmallIcon(icon);
				notificatiobBuilder.setTicker(tickerText);
				notificatiobBuilder.setContentText(iconText);
				notificatiobBuilder.setContentTitle(appName);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					notificatiobBuilder
							.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
				}

				notificatiobBuilder.setWhen(when);
				notificatiobBuilder.setContentIntent(contentIntent);
				// Marked ongoing so the user cannot swipe the notification away while the service
				// is in the foreground.
				notificatiobBuilder.setOngoing(true);

				startForeground(NotificationHelper.PRESENCE_NOTIFY_ID, notificatiobBuilder.build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Polls for a valid network on each tick. The first tick that finds one sets the stopped flag,
	 * cancels the timer and calls initAppWhenNetworkReady. If no tick finds one, onFinish calls
	 * initAppWhenNetworkReady anyway, which then takes its network-down path unless the network
	 * has just come up.
	 */
	class Force3GUpTimer extends CountDownTimer {
		/**
		 * Guards against acting on a tick delivered after cancel, so init is started at most once
		 * from the tick path.
		 */
		private boolean _mTimerStopped = false;

		private Force3GUpTimer(long millisInFuture, long millisPerTick) {
			super(millisInFuture, millisPerTick);
			DebugLog.log("PTTApplicationService",
					"----- Force3GUpTimer constructor called -----", new Object[0]);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (_mTimerStopped) {
				DebugLog.log("PTTApplicationService",
						"mForce3GUpTimer --------- Timer is Stopped --------", new Object[0]);
				return;
			}
			if (!BluetoothHeadsetManager.getInstance().hasValidNetwork()) {
				DebugLog.log(
						"PTTApplicationService",
						"mForce3GUpTimer ------- POC does not have valid network ----------", new Object[0]);
			} else {
				_mTimerStopped = true;
				cancel();
				DebugLog.log("PTTApplicationService",
								"mForce3GUpTimer --------- POC has valid network ---------", new Object[0]);
				initAppWhenNetworkReady();
			}
		}

		@Override
		public void onFinish() {
			DebugLog.log("PTTApplicationService", "mForce3GUpTimer --------- onFinish ---------", new Object[0]);
			if (!_mTimerStopped) {
				DebugLog.log("PTTApplicationService",
						"mForce3GUpTimer --------- Call callAppinit() ---------", new Object[0]);
				initAppWhenNetworkReady();
			} else {
				_mTimerStopped = false;
			}
		}
	}

	/**
	 * With a valid network, it clears the first-network pending flag and starts app init. Without
	 * one, it registers the one-shot receiver and marks first-network pending. It then sets login
	 * state 3, launches UI 18 and reports onAppNotInitializedCB(1053), or loads the fake UI when
	 * that setting is on.
	 */
	private void initAppWhenNetworkReady() {
		if (!BluetoothHeadsetManager.getInstance().hasValidNetwork()) {

			if (firstNetworkUpReceiver != null) {
				// Registering the receiver so the app init continues once the network comes up
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("com.evtara.ptt.action.first_time_network_up");
				BroadcastHelper.register(getApplicationContext(), firstNetworkUpReceiver, intentFilter);
			}

			// Setting this to true pairs with firstNetworkUpReceiver, which clears it when the
			// network-up broadcast arrives.
			BluetoothHeadsetManager.getInstance().setFirstTimeNetworkPending(true);
			DebugLog.log("PTTApplicationService",
					"---------- Network is Down, so listen to Broadcast for Network Up --------", new Object[0]);

			AppStateManager.getInstance().setLoginState(3);
			UiLauncher.getInstance().launch(18);
			DebugLog.log("PTTApplicationService",
					"---------- App Launch: Network is Down --------", new Object[0]);

			String cmdAppNotInitialized = "javascript: CdeLifeCycleCB.onAppNotInitializedCB(1053)";

			DebugLog.trace(DebugLog.traceTag, DebugLog.traceModule, DebugLog.traceLevel,  "CALLED onAppNotInitializedCB");
			if (!AppSettings.fakeUiEnabled) {
				WebViewBridge.getInstance().executeJavaScript(cmdAppNotInitialized);
			} else {
				DebugLog.log("PTTApplicationService",
						"-------Network down Loading fake UI--------", new Object[0]);
				AlertManager.getInstance().loadFakeUi();
			}

		} else {
			DebugLog.log("PTTApplicationService",
					"-------callAppinit called in MainActivity---------------", new Object[0]);
			BluetoothHeadsetManager.getInstance().setFirstTimeNetworkPending(false);
			AlertManager.getInstance().callAppInit();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		DebugLog.log("PTTApplicationService", "-------- PTTApplicationService onBind() --------------", new Object[0]);
		return binder;
	}

	/**
	 * Refreshes the overlay flag on API 29+ and releases the cblite interface when it is enabled.
	 * It then picks one outcome: relaunch StartupActivity (restart-on-task-removed, activated and
	 * overlays allowed), exit with offline presence (login state 2), or close the app and fully
	 * stop the service.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		DebugLog.log("PTTApplicationService", "--------------- onTaskRemoved ------------", new Object[0]);
		// Together, the two branches set cannotDrawOverlays to the negation of
		// Settings.canDrawOverlays on API 29+. Below API 29 the flag keeps whatever value it
		// already had.
		if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) && (Settings.canDrawOverlays(PocApplication.appContext))) {
			AppFlags.cannotDrawOverlays = false;
		}
		else if((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) && (!Settings.canDrawOverlays(PocApplication.appContext))) {
			AppFlags.cannotDrawOverlays = true;
		}
		if (AppFlags.cbliteEnabled) {
			if (AppSettings.getInstance().isCbliteEnabled()) {
				((CblInterface) ServiceLocator.getInstance()
						.getInterface(
								InterfaceId.ENUM_CBLITE_INTERFACE))
						.release();
			}
		}
		// When restart is wanted but overlays cannot be drawn, nothing happens beyond the log
		// line.
		if (AppForegroundState.getInstance().isRestartOnTaskRemoved() && AppSettings.getInstance().isActivated()) {
			if(!AppFlags.cannotDrawOverlays){
				// On API 19 and below, the current StartupActivity is finished and the thread
				// waits 2,000 ms before the relaunch below. The wait is skipped when there is no
				// current activity.
				if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {//API19
					StartupActivity activity = (StartupActivity) BluetoothHeadsetManager.getInstance().getCurrentActivity();
					if (activity != null) {
						activity.finish();
						try {
							Thread.sleep(2 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				AppForegroundState.getInstance().setRestartRequested(true);
				Intent intent = new Intent(this, StartupActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setAction(Intent.ACTION_MAIN);
				PTTApplicationService.this.getApplicationContext().startActivity(intent);
			} else {
				DebugLog.log("PTTApplicationService", "onTaskRemoved Do nothing", new Object[0]);
			}
		} else {
			// Login state 2 sends offline presence and asks the current activity to exit after
			// 3000. Any other state closes the app, runs stopAppService and stops this service.
			if (AppStateManager
					.getInstance().getLoginState() == 2) {
				DebugLog.log("PTTApplicationService",
						"--------------- onTaskRemoved !STATE__LOGGED_IN going to restart the app ------------",
						new Object[0]);
				ApnConfigLoader.updatePresence(getApplicationContext(),
						PresenceState.ENUM_PRESENCE_OFFLINE, true);
				StartupActivity activity = (StartupActivity) BluetoothHeadsetManager.getInstance().getCurrentActivity();
				if (activity != null) {
					activity.initiateExit(false, 3000);
				}
			} else {
				DebugLog.log("PTTApplicationService",
								"--------------- onTaskRemoved !STATE_NOT_LOGGED_IN going to kill the app ------------",
								new Object[0]);

				StartupActivity activity = (StartupActivity) BluetoothHeadsetManager.getInstance().getCurrentActivity();
				if (activity != null) {
					activity.closeApp();
				}

				stopAppService();

				this.stopSelf();
			}

		}
	}

	/**
	 * Tears down in a fixed order inside a try: receiver, fake notification icon on API 18+,
	 * AlertController, BluetoothHeadsetManager, AlertManager, running flags, then the contact
	 * observer. AppLifeCycleModel release and the process kill sit outside the try, so they run
	 * even if a step throws.
	 */
	@Override
	public void onDestroy() {
		try {

			super.onDestroy();
			DebugLog.log("PTTApplicationService", "--------------- PTTApplicationService onDestroy ------------", new Object[0]);
			if (firstNetworkUpReceiver != null) {
				BroadcastHelper.unregister(getApplicationContext(), firstNetworkUpReceiver);
			}
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
				DebugLog.log("PTTApplicationService","--------------- PTTApplicationService onDestroy 4.3 so calling fake notification icon------------", new Object[0]);
				AlertManager.getInstance().showFakeNotificationIcon();
			}

			AlertController.getInstance().release();
			BluetoothHeadsetManager.getInstance().destroy();

			AlertManager.getInstance().stop();

			// Both running flags are cleared before the process is killed, so anything that reads
			// them during the remaining teardown sees the service and UI as stopped.
			AppStateManager.getInstance().setServiceRunning(false);
			AppStateManager.getInstance().setUiRunning(false);

			boolean cbliteEnabled = AppFlags.cbliteEnabled;

			AlertManager.getInstance().release();

			unregisterContactObserver();
		}
		catch (Exception e) {
			DebugLog.logError("PTTApplicationService", "Error in Service onDestroy()", e);
		}

		AppLifeCycleModel.getInstance().release();
		DebugLog.log("PTTApplicationService", "---------------Normal exit PTTApplicationService onDestroy ------------", new Object[0]);
		DebugLog.log("PTTApplicationService", "---------------Exiting PTTApplicationService onDestroy ------------", new Object[0]);

		// Ending the process discards every singleton and static field. The next service start
		// runs onCreate against fresh process state.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/*
	 * Stops the app services and releases their resources
	 */
	private void stopAppService() {
		// Order: make sure BluetoothHeadsetManager has a context, stop audio and network, release
		// location, shut the manager down, and post geolocation release to the main looper. It
		// then resets DRX when configured, runs CleanupManager, and shows offline presence with
		// the fake icon. Any exception is logged and ends the remaining steps.
		try{
			DebugLog.log("PTTApplicationService", "----Enter onStopService() ----", new Object[0]);

			// If the manager was never initialized in this process, it is initialized here so the
			// stop calls below have a context.
			if (BluetoothHeadsetManager.getInstance().getContext() == null) {
				BluetoothHeadsetManager.getInstance().init(getApplicationContext());
			}

			BluetoothHeadsetManager.getInstance().stopAudio();
			BluetoothHeadsetManager.getInstance().stopNetwork();
			// Release Location support
			if (AppSettings.locationSupported) {
				LocationTracker.getInstance().release();
			}
			BluetoothHeadsetManager.getInstance().shutdown();

			if (AppFlags.cbliteEnabled) {
				// Release geolocation support on the UI thread, also when no activity is shown
				new Handler(android.os.Looper.getMainLooper())
						.post(new Runnable() {
							@Override
							public void run() {
								((GeolocationInterface) ServiceLocator.getInstance().getInterface(
										InterfaceId.ENUM_GEOLOCATION_INTERFACE))
										.release();
							}
						});
			}

			// DRX mode change and route removal happen only when the stored stop value is 1,
			// either DRX capability is reported, and the PTT feature is enabled.
			if( AppSettings.getInstance().getStopAppServiceValue() ==1 ){
				PocApplication app =((PocApplication)getApplicationContext());
				if (app.isLegacyDrx() || app.isDrxSupported()) {
					if (app.isPttFeatureEnabled()) {
						app.changeDrxMode(0);
						app.removeRoutes();// to remove the routes
					}
				}
			}
			CleanupManager.getInstance().cleanup();
			// On API 18+ or on one device model, presence is set offline and notifications are
			// cancelled only for activated apps; the fake icon is shown in either case.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
					|| (Capabilities.getDeviceModel().contains("FZ-X1"))){
				DebugLog.log("PTTApplicationService","--------------- killAppService 4.3 so calling fake notification icon------------", new Object[0]);
				if(AppSettings.getInstance().isActivated()){
					ApnConfigLoader.cancelNotifications(getApplicationContext());
					ApnConfigLoader.updatePresence(getApplicationContext(),
							PresenceState.ENUM_PRESENCE_OFFLINE, true);
				}
				AlertManager.getInstance().showFakeNotificationIcon();
			}
			DebugLog.log("PTTApplicationService", "----Exit onStopService()  ----", new Object[0]);
		}
		catch (Exception e) {
			DebugLog.logException("PTTApplicationService", e);
		}

	}

	/**
	 * State shared with ContactObserver. lastSyncTime is reloaded from settings on each change.
	 * minChangeIntervalMs starts at 100 and is raised to 10000 on the first change below API 18.
	 */
	ContentObserver contactObserver = null;
	long lastChangeTime = 0;
	long lastSyncTime = 0;
	long minChangeIntervalMs = 100;

	/**
	 * Registered with AlertManager only in the notification branch of onCreate; each lifecycle
	 * change rebuilds the presence notification.
	 */
	private final AppLifeCycleListener appLifeCycleListener = new AppLifeCycleListener() {
		@Override
		public void onLifeCycleChanged() {
			PTTApplicationService.this.showPresenceNotification();
		}
	};


	/**
	 * Set on AlertManager in onCreate so a native sync request registers the contacts observer on
	 * demand.
	 */
	private final NativeSyncListener nativeSyncListener = new NativeSyncListener() {
		@Override
		public void onSyncRequested() {
			DebugLog
             .log("PTTApplicationService", "---- NativeSyncContentObserver : within registerForContentObserver()--- ", new Object[0]);
			registerContactObserver();
		}
	};

	/**
	 * Registers the observer only on the first call, so repeated sync requests do not add
	 * observers. The observer runs on its own HandlerThread, so onChange and its queries run off
	 * the main thread. notifyForDescendants is false, so only the exact built URI is watched.
	 */
	public void registerContactObserver() {
			if (contactObserver == null) {
				Uri uri = ContactsContract.Contacts.CONTENT_URI.buildUpon()
						.appendEncodedPath("#").build();
				DebugLog.log("PTTApplicationService", "Register listening for native contacts changes. ["
						+ uri + "]", new Object[0]);

				HandlerThread t = new HandlerThread("MyHandlerThread");
				t.start();
				Handler handler = new Handler(t.getLooper());
				contactObserver = new ContactObserver(handler);
				getContentResolver().registerContentObserver(uri, false,
						contactObserver);
			}
	}

	/**
	 * Unregisters the observer when one was created; the field itself is not reset.
	 */
	private void unregisterContactObserver() {
		DebugLog.log("PTTApplicationService", "---- unRegisterContentObserver()--- ", new Object[0]);
		if (contactObserver != null) {
			context.getContentResolver().unregisterContentObserver(contactObserver);
		}

	}

	/**
	 * Reacts to contact changes by querying contact data changed since the last stored sync time.
	 * It pushes normalized numbers to AlertManager, or, when nothing changed, removes contacts
	 * deleted since that time.
	 */
	class ContactObserver extends ContentObserver {

		public ContactObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {

			// With contact sync disabled, only the in-memory stamp moves; the stored sync time is
			// left as it was.
			if (AppSettings.contactSyncDisabled) {
				lastSyncTime = System.currentTimeMillis();
				return;
			}
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				minChangeIntervalMs = 10000;
			}
			lastChangeTime = System.currentTimeMillis();
			// The reference time comes from settings on each change, so the persisted stamp, not
			// the field, decides which rows are fetched.
			lastSyncTime = AppSettings.getInstance().getLastContactSyncTime();

			// The query below only runs when the last recorded sync is more than
			// minChangeIntervalMs old. For example, with the interval at 100 ms, a change at
			// 10,050 ms after a sync at 10,000 ms is skipped, and lastSyncTime stays at 10,000 ms.
			if ((lastChangeTime - lastSyncTime) > minChangeIntervalMs) {
				// The queries run only when a sync account name is set; otherwise the pass still
				// reaches the stamp update below.
				if (SyncAccount.accountName != null && SyncAccount.accountName != "") {
					Account account = new Account(SyncAccount.accountName,
							"com.fenmezo.ptt.auth_example");
					DebugLog.log("PTTApplicationService", "onChange!? account: "
									+ SyncAccount.accountName + "selfChange :"
									+ selfChange, new Object[0]);

					String PHONE_DATA_CONTACT_ID_KEY ;
					String PHONE_DATA_NUMBER_KEY ;
					Cursor queryCursor = null;
					// On API 18+, only data rows of contacts updated after lastSyncTime are
					// fetched, newest first and then by contact id. For example, a stamp of 10,000
					// binds "10000" to the "> ?" selection. Older versions fetch every data row
					// with no filter or order.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						String[] projection = { ContactsContract.Data._ID,
								ContactsContract.Data.CONTACT_ID,
								ContactsContract.Data.DISPLAY_NAME,
								ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP,
								ContactsContract.CommonDataKinds.Phone.NUMBER };

						String[] selectionArgs = { "" + lastSyncTime };
						queryCursor = getApplicationContext()
								.getContentResolver().query(
										ContactsContract.Data.CONTENT_URI,
										projection,
										ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?",
										selectionArgs, // Where Cluase
										ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " desc "
												+ "," + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " desc");
						PHONE_DATA_CONTACT_ID_KEY = ContactsContract.Data.CONTACT_ID;
						PHONE_DATA_NUMBER_KEY = ContactsContract.CommonDataKinds.Phone.NUMBER;
					} else {
						String[] projection2 = { ContactsContract.Data._ID,
								ContactsContract.Data.CONTACT_ID,
								ContactsContract.Data.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.NUMBER };
						queryCursor = getApplicationContext()
								.getContentResolver().query(
										ContactsContract.Data.CONTENT_URI,
										projection2, null, null, null);

						PHONE_DATA_CONTACT_ID_KEY = ContactsContract.Data.CONTACT_ID;
						PHONE_DATA_NUMBER_KEY = ContactsContract.CommonDataKinds.Phone.NUMBER;
					}

					// A row's number is used directly only when it is non-null, longer than 7
					// characters before normalizing, and a global number after normalizing. For
					// example, a raw 7-character number falls through to the per-contact lookup
					// instead.
					if (queryCursor != null && queryCursor.getCount() > 0) {
						while (queryCursor.moveToNext()) {
							String contactName = null;

							if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
								contactName = queryCursor.getString(queryCursor
										.getColumnIndex("contact_last_updated_timestamp"));
							}
							contactName = queryCursor
									.getString(queryCursor
											.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
							String contactId = queryCursor
									.getString(queryCursor
											.getColumnIndex(PHONE_DATA_CONTACT_ID_KEY));
							String contactNumber = queryCursor
									.getString(queryCursor
											.getColumnIndex(PHONE_DATA_NUMBER_KEY));
							if (contactNumber != null
									&& contactNumber.length() > 7 &&PhoneNumberUtils
											.isGlobalPhoneNumber(PhoneNumberNormalizer.getInstance()
													.normalize(contactNumber))) {
								contactNumber = PhoneNumberNormalizer.getInstance()
										.normalize(contactNumber);

								AlertManager.getInstance()
										.updateContactNumber(contactNumber,
												contactId);

							} else {
								// Not a valid number: look up the contact's other numbers by contact_id.

								final String[] contactPhonesProjection = {
										ContactsContract.CommonDataKinds.Phone._ID,
										ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
										ContactsContract.CommonDataKinds.Phone.NUMBER,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										ContactsContract.CommonDataKinds.Phone.TYPE,
										ContactsContract.CommonDataKinds.Phone.LABEL, };

								// Fetches every data row of the same contact id and sends each
								// non-null number that, after normalizing, is global and longer
								// than 7 characters.
								String phoneDataSelection = PHONE_DATA_CONTACT_ID_KEY
										+ "=?";
								final String[] phoneDataSelectionArguments = { String
										.valueOf(contactId) };
								Cursor contactPhonesCursor = context.getContentResolver().query(
										ContactsContract.Data.CONTENT_URI,
										contactPhonesProjection,
										phoneDataSelection,
										phoneDataSelectionArguments, null);

								if (contactPhonesCursor != null
										&& contactPhonesCursor.getCount() > 0) {

									DebugLog.log(
											"PTTApplicationService",
											"phoneNumberCursor: not null Entry",
											new Object[0]);
									while (contactPhonesCursor
											.moveToNext()) {
										String phoneNumber = null;

										String rowNumber = contactPhonesCursor
												.getString(contactPhonesCursor
														.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

										if(rowNumber != null){
											rowNumber = PhoneNumberNormalizer
													.getInstance().normalize(rowNumber);

											phoneNumber = rowNumber;

											if (PhoneNumberUtils
													.isGlobalPhoneNumber(phoneNumber)) {
												// Here the length check applies to the normalized
												// number, whereas the main path checks the raw one.
												if (phoneNumber.length() <= 7) {
													continue;
												}
												AlertManager.getInstance()
														.updateContactNumber(phoneNumber,
																contactId);

											}
										}
									}
								}
								contactPhonesCursor.close();
								contactPhonesCursor = null;

							}

						}
					}

					else if (queryCursor.getCount() == 0) {
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							String[] deletedSinceArgs = { "" + lastSyncTime };
							ArrayList<String> deletedContacts = new ArrayList<String>();
							Set<String> uniqueContacts = null;
							Cursor deletedCursor = context
									.getContentResolver()
									.query(ContactsContract.DeletedContacts.CONTENT_URI,
											new String[] { ContactsContract.Data.CONTACT_ID },
											ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP
													+ " > ?"// Where Cluase
											, deletedSinceArgs, null);
							if (deletedCursor != null && deletedCursor.getCount() > 0) {
								while (deletedCursor.moveToNext()) {
									deletedContacts
											.add(deletedCursor
													.getString(deletedCursor
															.getColumnIndex(ContactsContract.Contacts.Entity.CONTACT_ID)));
								}
								deletedCursor.close();
								deletedCursor = null;
							}

							// The HashSet removes duplicate ids, so each contact is removed once.
							// For example, ids "12", "12" and "40" give two removeContact calls,
							// and null or empty ids are skipped.
							if (deletedContacts != null
									&& deletedContacts.size() > 0) {
								uniqueContacts = new HashSet<String>(
										deletedContacts);

								for (String contactId : uniqueContacts) {

									if (contactId != null
											&& !contactId.equals("")) {
										ContactSyncManager.Companion.getInstance().removeContact(contactId);
									}
								}
							}

						}

					}
					queryCursor.close();
					queryCursor = null;
				}
				// This stamp is written only on passes that get past the interval test. A change
				// skipped by that test keeps the older stamp, so the next query still picks it up.
				lastSyncTime = System.currentTimeMillis();

				// Persisting the stamp makes it the reference for the next change, which reads it
				// back from settings.
				AppSettings.getInstance().setLastContactSyncTime(lastSyncTime);
			}

		}

		/**
		 * Returning false tells the platform not to deliver changes this observer itself caused.
		 */
		@Override
		public boolean deliverSelfNotifications() {
			return false;
		}
	}
}
