package obfuscated;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.webkit.MimeTypeMap;

import com.sylenor.apis.CCFThirdPartyGenericData;
import com.kn.jni.KN_DEV_LOGIN_TYPE;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.fenmezo.jni.JNIBridge;
import com.fenmezo.ui.util.logger.LogFileManager;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Central controller that implements UiEventListener and, through createAppEventsHandler, runs
 * numbered app lifecycle events on a background looper.
 */
public class AudioController implements UiEventListener {

	private static final String LOG_TAG = "com.fenmezo.ui.controller.UIController";
	public static AudioController instance = null;


	public final String activationKey;
	public final String deleteGroupOp;
	public String activeName;
	public final int maxRetries2;

	public final CountDownTimer alarmCountDownTimer;

	// Context
	public Context context;

	public HandlerThread eventThread;
	public StateHandler announcementListener;
	public GroupState groupState;
	public ResultListener callController;
	public DataSender uiCallback;
	public GroupListener callManager;
	public CallHelper callHelper;
	public ButtonHandler activationHelper;
	public HashMap cache;


	public boolean allowed;
	public boolean alarmScheduled;
	public AlertListener alertListener;
	public AlertListener2 alertListener2;
	public AlertDialogHolder alertHolder;
	public CallStatusObserver callStatusObserver;

	public final Vector listeners;
	public boolean active2;
	public boolean active3;
	public boolean active;
	public Handler uiHandler;
	public CallbackRequest contactHandler;
	public UserProfileListener contactListener;
	public JSONObject pendingInfo;
	public boolean busy;
	public boolean alertDisabled;
	public String[] contactUris;


	public PowerManager.WakeLock screenWakeLock;
	public ExecutorService executor;
	public Timer waitTimer;
	public TimerTask timerTask;
	public StateListener cachedState;
	public boolean forceSync;
	public EventListener alertHelper;
	public CallListStore alertSender;
	public PowerManager.WakeLock cpuWakeLock;
	public PowerManager.WakeLock cpuWakeLock2;
	public PowerManager powerManager;

	public class WaitTask extends TimerTask {
		public JSONArray pendingArray = null;

		public WaitTask() {}

		@Override
		public void run() {
			LogHelper.logFormatted(LOG_TAG, "-----WaitTask expired ---------");
		}
	}

	/**
	 * Call only after eventThread has been started, because getLooper() on an unstarted
	 * HandlerThread gives no usable looper. Every case below runs one at a time on that thread, so
	 * a case that blocks stalls every later queued event.
	 */
	public final void createAppEventsHandler() {

		Looper mLooper = this.eventThread.getLooper();
		this.uiHandler = new Handler(mLooper) {
			@Override
			public void handleMessage(Message msg) {
				// Every exception is caught and logged here, so a failing case never escapes into
				// the looper and the thread keeps handling later messages.
				try {

					LogHelper.logFormatted(LOG_TAG, " --- mAppEvntsHandler --- msg.what :-" + msg.what);

					switch (msg.what) {

						case 1: { // initialize application
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.setController(peekInstance());

							PlayToneManager playToneManager = PlayToneManager.getInstance();
							playToneManager.setContext(AudioController.getAppContext(AudioController.this));
							if (DeviceSpecificConfiguration.isMcTonesPlayable(AudioController.getAppContext(AudioController.this))) {
								SoundPoolManager.getInstance().release();
							} else {
								if (FeatureFlags3.soundPoolEnabled) {
									playToneManager.loadSound();
								} else {
									APIAgent.getOrCreateInstance().loadInCallTones();
								}
							}

							ResultCode rc = ResultCode.ENUM_FAILURE;
							// Initialization runs once per process. A repeated message 1 is
							// treated as success, so the UI still gets onInitProgress rather than
							// a failure.
							if(!CallStateManager.getInstance().isAppInitialized()) {
								CallStateManager.getInstance().setAppInitialized(true);
								if (DeviceSpecificConfiguration.isSoftVolumeSupportedForSq80x()) {
									if (!GlobalSettingsAgent.getInstance().isDmActivated()) {
										try {
											LogHelper.logFormatted(LOG_TAG, "DM based - send broadcast");
											// The handler thread waits here until whoever holds
											// the latch counts it down after the broadcast is
											// answered. With no countdown, initializeApp is never
											// reached and this thread handles no further events.
											CountDownLatch latch = new CountDownLatch(1);
											DroidApiManager.getInstance().setLatch(latch);
											AudioController.getInstance().sendPttConfigBroadcast();
											latch.await();
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									} else {
										LogHelper.logFormatted(LOG_TAG, "Client is already activated. DM Service is not needed.");
									}
								}
								rc = appContext.initializeApp();
							}
							else{
								LogHelper.logFormatted(LOG_TAG, "------------ Bad Call no two app init allowed revicst the code flow-----");

								rc = ResultCode.ENUM_SUCCESS;

							}
							if (rc != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_APP_INIT_FAILED ---- ");
								LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_APP_INIT_FAILED");

								// A deleted database is the one failure that also clears app data
								// before failure is reported. Failure to clear is only logged, and
								// the failure report below still goes out.
								if (rc == ResultCode.ENUM_SQLITE_DB_DELETED){
									try {
										AudioController.this.deleteAppData(true);
									}catch (Exception e){
										LogHelper.logFormatted(LOG_TAG, "deleteAppData:" + e.getMessage());
									}
								}

								AudioController.this.uiCallback.reportOperation(OperationType.ENUM_OPERATION_APP_INIT, ResultCode.ENUM_FAILURE, null);
							} else {
									LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_APP_INIT_PROGRESS ---- ");
									LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_APP_INIT_PROGRESS");
									AudioController.this.uiCallback.onInitProgress();
								}


							break;
						}
						case 3: {
							LogHelper.logFormatted(LOG_TAG, "--- Before APP_START ---");
							CallStatus.getInstance().setState(1);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.startApp();
							LogHelper.logFormatted(LOG_TAG, "--- After APP_START ---");

							break;
						}
						case 12: {
							LogHelper.logFormatted(LOG_TAG, "--- Dropping Visual Info Table -----");
							if (FeatureFlags3.colorDbEnabled) {
								ColorDatabase colorDatabase = (ColorDatabase) ServiceRegistry.getInstance().getService(ServiceType.ENUM_COLOR_DB_HELPER);
								if (colorDatabase != null) {
									colorDatabase.dropImagesColorsTable();
									colorDatabase.createTable();
								}
							}

							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED " + "ENUM_STATE_ACTIVATION_PROMPT");
							PttOptionManager.getInstance().setDefaultSecretValues2();
							checkActivationMode2();

							break;
						}
						case 2: {
							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED ENUM_STATE_ACTIVATION_IN_PROGRESS");
							LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_ACTIVATION_IN_PROGRESS ---- ");
							AudioController.this.uiCallback.showActivationInProgress();
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.getActivationResult();
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "---- Activation Failed -----");
								onOperationStatus(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE);
							}
							break;
						}


						case 7: {
							LogHelper.logFormatted(LOG_TAG, "--- ENUM_STATE_ACTIVATION_FAILED ---- ");
							LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_UI_TAG, "CALLED ENUM_STATE_ACTIVATION_FAILED");
							if (!DroidApiManager.getInstance().isAgentAvailable() && LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef() != null) {
								LifecycleApiBridge.InstanceHolder.getInstance().getMediaCallbackRef().notifyEvent(PttErrorType.ENUM_ACTIVATION_FAILED);
							}
							AudioController.this.uiCallback.reportOperation(OperationType.ENUM_OPERATION_APP_SERVICE_ACTIVATE, ResultCode.ENUM_FAILURE, null);
							break;
						}
						case 4: {
							LogHelper.logFormatted(LOG_TAG, "--- Before APP_LOGIN ---");
							final CountDownLatch latch = new CountDownLatch(1);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

							ResultCode result = ResultCode.ENUM_FAILURE;

							DroidApiManager dmInstance = DroidApiManager.getInstance();
							// External token login. The latch is handed over first so that an
							// empty token can be waited for, and the tokens are read again
							// afterwards.
							if (FeatureFlags3.idmLoginDisabled || (FeatureFlags3.commandCentralLogin && (GlobalSettingsAgent.getInstance().getLoginType() == LoginType.ENUM_LOGIN_TYPE_COMMAND_CENTRAL))) {
								dmInstance.setLatch(latch);
								String accessToken = CCFThirdPartyGenericData.getInstance().getIdmToken();
								String refreshToken = CCFThirdPartyGenericData.getInstance().getIdmTokenExpValue();
								LogHelper.logFormatted(LOG_TAG, "External IDM TokenString length: " + (accessToken == null ? 0 : accessToken.length()));
								LogHelper.logFormatted(LOG_TAG, "External IDM TokenExpvalue: " + refreshToken);

								// Both tokens equal to the literal "EMPTY", in any case, counts as
								// an explicit empty answer, so it fails at once without waiting.
								if (accessToken.equalsIgnoreCase("EMPTY") && refreshToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is EMPTY -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;

								} else if (accessToken.isEmpty()) {
									try {
										latch.await();
									} catch (InterruptedException e) {
										e.printStackTrace();
										LogHelper.logFormatted(LOG_TAG, "External IDM  latch await" + e.getMessage());
									}

								} else if (refreshToken.isEmpty()) {
									try {
										latch.await();
									} catch (InterruptedException e) {
										e.printStackTrace();
										LogHelper.logFormatted(LOG_TAG, "External IDM  latch await" + e.getMessage());
									}
								}

								// The tokens are read again because the values read before the
								// wait may have been replaced while this thread was waiting.
								accessToken = CCFThirdPartyGenericData.getInstance().getIdmToken();
								refreshToken = CCFThirdPartyGenericData.getInstance().getIdmTokenExpValue();

								// Each break in this chain leaves the whole switch. The
								// login-status update and result handling below then run only for
								// the paths that fall through.
								if (accessToken.isEmpty()) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (accessToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (refreshToken.isEmpty()) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else if (refreshToken.equalsIgnoreCase("EMPTY")) {
									LogHelper.logFormatted(LOG_TAG, "---- Access token is null -----");
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_ACCESS_TOKEN_EMPTY);
									break;
								} else
									//Check for Network before Authenicating Idm token, else should send failure callback
									if (!(GlobalSettingsAgent.getInstance().isCDETransportConnected())) {
										LogHelper.logFormatted(LOG_TAG, "---- isCDEConnectedNetwork : FALSE");
										onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_NETWORK_ERROR);
										break;
									} else {

										ResultCode IDMAuthenticationresult = AppContext.getInstance().authenticateToken(accessToken, refreshToken);
										if (IDMAuthenticationresult == ResultCode.ENUM_SUCCESS) {
											LogHelper.logFormatted(LOG_TAG, "ExternalIDMSupport ==> KN_AuthenticateUser()");
											result = appContext.authenticateUser();

										} else if (IDMAuthenticationresult == ResultCode.ENUM_TOKEN_ALREADY_PROCESSED &&
												AppContext.getInstance().getEngineState() == 8) {
											LogHelper.logFormatted(LOG_TAG, "ENUM_TOKEN_ALREADY_PROCESSED and EngineState: " + AppContext.getInstance().getEngineState());
											DevState devActivationState = appContext.getDevState();
											if (devActivationState == DevState.ENUM_DEV_STATE_NOT_ACTIVATED) {
												LogHelper.logFormatted(LOG_TAG, "Device Activation State is: ENUM_DEV_STATE_NOT_ACTIVATED call activationKey");
												String deviceActivationKey = CCFThirdPartyGenericData.getInstance().getDeviceSerialNo();
												AudioController.getInstance().startActivation(deviceActivationKey);
												break;
											}
										}
									}
							} else if (FeatureFlags3.legacyLoginEnabled) {
								result = appContext.authenticateUser();
							} else if (GlobalSettingsAgent.legacyLoginMode) {
								// A null or empty stored user name leaves the result at failure,
								// so the failure path below reports it.
								if (!(GlobalSettingsAgent.getInstance().getUserName() == null) && (!GlobalSettingsAgent.getInstance().getUserName().equals(""))) {
									ResultCode authenticationresult = AppContext.getInstance().authenticateToken(GlobalSettingsAgent.getInstance().getUserName(), GlobalSettingsAgent.getInstance().password);
									if (authenticationresult == ResultCode.ENUM_SUCCESS) {
										AppContext.getInstance().setLoggedIn(true);
										result = appContext.authenticateUser();
										LogHelper.logFormatted(LOG_TAG, "-- Login Status ----- " + result.toString());
									}
								}

							} else {
								result = appContext.performLogin();
							}
							DisplayStatus.getInstance().setStatus(3);
							try {
								// This is guarded so that a failure while building the log line
								// does not stop the result handling that follows.
								LogHelper.logFormatted(LOG_TAG, "---- Login Status ----- " + result.toString());
							} catch (Exception e) {
								LogHelper.logFormatted(LOG_TAG, e.getMessage());
							}
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "---- Login Failed -----");
								// Feature-not-supported is passed on as it is. Every other
								// non-success result is reported as a generic failure.
								if (result == ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED)
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED);
								else
									onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE);
							} else {
								LogHelper.logFormatted(LOG_TAG, "---  APP_LOGIN thread Started---");
							}
							break;
						}
						case 21: {
							LogHelper.logFormatted(LOG_TAG, "--- Before USER_LOGIN ---");
							// The pending flag is set before performUserLogin is called, so it is
							// already visible while that call is under way.
							GlobalSettingsAgent.getInstance().setUserLoginPending(true);
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.performUserLogin();
							LogHelper.logFormatted(LOG_TAG, "---- User Login Status ----- " + result.toString());
							if (result != ResultCode.ENUM_SUCCESS) {
								LogHelper.logFormatted(LOG_TAG, "----User Login Failed -----");
								onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_FAILURE);
							} else {
								LogHelper.logFormatted(LOG_TAG, "---  USER_LOGIN thread Started---");
							}
							break;
						}
						case 23: {
							LogHelper.logFormatted(LOG_TAG, "---OIDCisActivityRestarted ---" + GlobalSettingsAgent.oidcRestarted);
							// After an activity restart with no OIDC login pending, this one event
							// is dropped and the restart flag is cleared. The next message 23 then
							// logs in normally.
							if (GlobalSettingsAgent.oidcRestarted == true && GlobalSettingsAgent.oidcLoginPending == false) {
								GlobalSettingsAgent.oidcRestarted = false;
								LogHelper.logFormatted(LOG_TAG, "---OIDCisActivityRestarted true, Ignoring KnLogin()---");
								break;
							}
							LogHelper.logFormatted(LOG_TAG, "--- KN_USER_LOGIN ---");

							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							ResultCode result = appContext.performKnUserLogin();
							if (result == ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED)
								onOperationStatus(OperationType.ENUM_OPERATION_LOGIN_FAILED, ResultCode.ENUM_SERV_FEATURE_NOT_SUPPORTED);

							//reset
							GlobalSettingsAgent.oidcLoginPending = false;
							break;
						}

						case 14: {
							LogHelper.logFormatted(LOG_TAG, "-----APP_RELOGIN-----");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.relogin();
							break;
						}

						case 17: {
							LogHelper.logFormatted(LOG_TAG, "---  APP_LOGOUT thread Started---");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							// The mobile API sender is turned off before logout. On a failed
							// logout the lock screen is also cleared, so it is not left on after
							// the stop failure is reported.
							if (MobileApiSender.getInstance((AudioController.getAppContext(AudioController.this))).isActive()) {
								MobileApiSender.getInstance((AudioController.getAppContext(AudioController.this))).setActive(false);

							}
							ResultCode result = appContext.performLogout();
							if (result != ResultCode.ENUM_SUCCESS) {
								if (isLockScreen(AudioController.this))
									setLockScreen(AudioController.this, false);
								onOperationStatus(OperationType.ENUM_OPERATION_APP_STOP, result);
							}
							break;
						}

						case 18: {
							LogHelper.logFormatted(LOG_TAG, "-----APPLICATION EXIT CALLED-----");
							// The stop broadcast is sent only when an app context is available.
							// Otherwise the exit request does nothing.
							if (AudioController.getAppContext(AudioController.this) != null) {

								Intent intent = new Intent();
								intent.setAction("com.fenmezo.ui.action.app_stop");
								intent.putExtra("com.fenmezo.ui.extra.app_stop", true);
								BroadcastUtil.sendBroadcast(((AudioController.getAppContext(AudioController.this))), intent);
							}
							break;
						}

						case 13: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_DATA_INIT-----");
							LogHelper.logFormatted(LOG_TAG, "Thread got scheduled ");
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
							appContext.sendAppEvent(EventCode.ENUM_EVENT_APP_DATA_INIT);
							break;
						}
						case 20: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT SEND_APP_UI_READY_EVENT-----");
							// When an app launch is pending, the activation status is set to true
							// before the UI-ready event is sent.
							if (GlobalSettingsAgent.getInstance().isAppLaunchPending()) {
								SettingsManager.getInstance().setXcapActivationStatus(true);
							}
							CdeInterface appContext = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);

							appContext.sendAppEvent(EventCode.ENUM_EVENT_APP_UI_READY);
							// calculate time difference between mobile api intent received and login attempt.
							// if more than 10 sec, not send SendAppToAppStatus
							long corrsTime = System.currentTimeMillis();
							// timeDiff is in milliseconds. For example, an intent at 1000 and this
							// point at 9500 gives 8500, which is under 10000, so the status is
							// sent. At 11500 it would not be.
							long timeDiff = corrsTime - GlobalSettingsAgent.getInstance().mobileApiIntentTime;
							LogHelper.logFormatted(LOG_TAG, "------Time take to Login after Mobile API Intent received is ------" + timeDiff);

							if (CallStateManager.getInstance().isMultiMediaEnabled() && timeDiff < 10000L)
								AudioController.this.sendAppToAppStatus();
							break;
						}

						case 15: {
							LogHelper.logFormatted(LOG_TAG, "-----SEND_APP_EVENT ENUM_EVENT_APP_NTWK_WAIT-----");
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).sendAppEvent(EventCode.ENUM_EVENT_APP_NTWK_WAIT);
							break;
						}
						case 6: { // shut down on user request
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).shutdown(KN_SHUTDOWN_REASON.KN_SHUTDOWN_USER_INITIATED);
							break;
						}
						case 24: { // hand the pending profile data to the engine
							((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).sendProfileData(pendingInfo);
							// pendingInfo is cleared after it is handed over, so each stored
							// profile payload is sent at most once per message 24.
							pendingInfo = null;
							break;
						}
						case 25: {

							// Profiles are fetched only when the stored list is empty. A non-empty
							// list means the engine is not asked again.
							int profileSize = GlobalSettingsAgent.getInstance().getUserProfileList().length();
							LogHelper.logFormatted(LOG_TAG, "fetchUserProfiles User profile list size : " + profileSize);
							if (profileSize == 0) {
								((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).fetchUserProfiles();
							} else {
								LogHelper.logFormatted(LOG_TAG, "Avoiding UI fetchUserProfiles call based on user profile list size.");
							}
							break;
						}
						case 22: {
							LogHelper.logFormatted(LOG_TAG, "--- EXPLICIT_LOGIN ---");
							((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).loginWithType(KN_DEV_LOGIN_TYPE.KN_DEV_LOGIN_EXPLICIT, true);
							break;
						}
						case 26: // refresh login state
							((AppContext) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).refreshLoginState();
							break;
						default:
							break;
					}
				} catch (Exception e) {
					LogHelper.logFormatted(LOG_TAG, " Exception in handleAppEvents--- " + e.getMessage());
				}
			}
		};

	}

	@Override
	public void onShutDownComplete() {

		// Teardown runs only when the session shutdown flag is on. Bridge objects and the platform
		// go first, then the UI session, then the loggers. Logging after stopLoggers may not be
		// written.
		if (FeatureFlags3.shutdownSessionEnabled) {
			try {
				JNIBridge.resetJNIBridgeObjects();
				AppManager.getInstance().deInitializePlatform();
				LogFileManager.LogSettings manager = LogFileManager.Companion;
				LogHelper.logFormatted(LOG_TAG, "onShutDownCompleteCB: shouldStopCoroutine: "+manager.getLogger().isEnabled());
				manager.getLogger().setEnabled(true);
				this.uiCallback.closeSession();
				LogHelper.closeLoggerThreads();
				LogHelper.stopLoggers();
				// The shutdown flag is set last, so it is true only when every earlier step
				// finished without throwing.
				GlobalSettingsAgent.shutdownFlag = true;
			} catch (Exception e) {
				LogHelper.logFormatted(LOG_TAG, "onShutDownCompleteCB Exception: "+e.getMessage());
			}

		}
	}


	public EventListener getEngine() {
		return this.alertHelper;
	}

	/**
	 * The PdsErrorSink is always installed as the listener, whatever is passed in. The given
	 * listener is kept only in cachedState.
	 */
	public void setCallbackHandler(StateListener listener) {
		this.setPttListener(PdsErrorSink.getInstance());
		this.cachedState = listener;
	}
	/**
	 * Returns null when the URL has no recognizable extension or the extension has no known MIME
	 * type.
	 */
	public String getMimeTypeFromUrl(String file) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(file);
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	public void setEulaVersion(String eulaVersion) {
		try {
			LogHelper.logFormatted(LOG_TAG, "setEulaVersion: eulaversion is " + eulaVersion);
			// The version goes into the package-named "_preferences_new" file under EULA_VERSION.
			// The write is asynchronous, and the read-back logs the in-memory value.
			SharedPreferences pref = PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			pref.edit().putString("EULA_VERSION",eulaVersion).apply();
			LogHelper.logFormatted(LOG_TAG, "setEulaVersion: eulaversion saved successfully " + pref.getString("EULA_VERSION",""));
		}
		catch (Exception e) {
			LogHelper.logFormatted(LOG_TAG, "Exception in setEulaVersion");
			e.printStackTrace();
		}
	}
}
