package obfuscated;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h2>Description</h2>
 * This class is created using the Singleton design pattern.
 * This should be registering with JNI to implement each callback and wrapper to the JNI.
 *
 **/

@SuppressWarnings({"rawtypes", "unchecked"})
public class AudioController implements ClientCallbacks {
	// Holds the id returned by showNotification for the pending-presence notification, shared by
	// all instances.
	public static int callStateCode;
	public static boolean mSystemInitializeFlag;
	// Static, so every instance reads and writes the same call type, id and state.
	public static CallDataHolder lock = new CallDataHolder();

	public Object obj;
	public boolean ismSystemIntiailized;
	public Context context;
	public CallHandler callHandler;
	public int mSelectedItem;
	public JSONObject mJsonObject;
	public JSONArray mDistressAlertJsonArray;
	public boolean mRetryLoginExecuted;
	public Timer waitTimer;
	public String mGroupName;
	public boolean ismHasAllRegSuccess;
	public int mCurrentState;
	public StateObserver stateObserver;
	public boolean m_bDistressMsgAcknowledged;
	public boolean isallRegSucceeded;
	public HandlerThread mHandlerThread;
	public Handler mHandler;
	public PowerManager.WakeLock mWakeLock;
	public UiCallback uiCallback;
	public AlertSender alertSender;
	public NetworkEventHandler networkEventHandler;
	public GroupListener callManager;
	public ActionHandler actionHandler;
	public ClientHandler mJk;
	public FkListener mFk;
	public EkListener mAr;
	public HkListener mHk;
	public StatusListener statusListener;
	public DkManager announcementListener;
	public CallEventListener callEventListener;
	public ContactLocationManager contactLocationManager;
	public AlertListener alertListener;
	public ConfigHandler configHandler;
	public ServiceRegistry m_LkManager;
	public ExecutorService mSingleThreadExecutor;

	// Reacts to the current display state after an app restart. The presence update, clearing
	// restartPending and the 20/21 to 9 remap always run afterwards, unless something earlier
	// throws. Any exception, including from JSONObject.put, is only printed.
	public final void handleAppRestartEvent() {

		try {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "AppRestartEventStateMachine current State :-" + DisplayStatus.getInstance().getState());
			switch (DisplayStatus.getInstance().getState()) {
				case 1:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "Called retryLoginCB()");
					uiCallback.retryLogin();
					break;
				case 2:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED ENUM_STATE_FALLBACK_TO_CONTACTING_SERVER");
					uiCallback.retryLogin();
					break;
				case 3:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED ENUM_LOGIN_RETRY_PROGRESS");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- ENUM_LOGIN_RETRY_PROGRESS -----");
					uiCallback.onOperationResult(OperationType.ENUM_OPERATION_LOGIN_IN_PROGRESS, CallResult.ENUM_SUCCESS, null);
					break;
				case 5:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED retryLoginCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_ROAMING_ENABLED -----");
					uiCallback.retryLogin();
					break;
				case 6:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED networkDownDialogCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_NETWORK_DOWN -----");
					// The payload carrying isDeviceWifiUp is built only when PEF is enabled and no
					// data session is active. Otherwise listeners get null and must handle it.
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					// Presence is forced offline here, before the UI is told, so updatePresence
					// sees the new value.
					AppState.presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
					// The UI is notified when presence is supported or the network is allowed.
					// With neither, AppState still changes but the UI is not told.
					if (FeatureFlags2.presenceSupported || AppState.getSessionState().isNetworkAllowed())
						uiCallback.updatePresence(AppState.presenceState);
					break;
				case 7:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED networkDownDialogCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_DATA_SESSION_WAIT_TIMER_EXPIRY -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					break;
				case 8:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED transportInProgressCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_TRANSPORT_INPROGRESS -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyTransportInProgress(jsonObject);
					} else {
						callManager.notifyTransportInProgress(null);
					}
					break;
				case 9:
					// Both the manager and its notifier may be absent. In that case presence is
					// not reported for state 9.
					if(UiRegistry.PttManager.getInstance()!=null && UiRegistry.PttManager.getInstance().getNotifier()!=null)
					UiRegistry.PttManager.getInstance().getNotifier().notifyPresence(getContext(), PresenceState.ENUM_PRESENCE_AVAILABLE, true);
					break;
				case 17:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED transportSuccessCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGGED_IN_TRANSPORT_SUCCESS -----");
					callManager.notifyTransportSuccess(null);
					break;
				case 18:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED networkDownDialogCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_NETWORK_DOWN_APP_INIT -----");
					if(AppState.getSessionState().isPefEnabled && !AppState.getSessionState().dataSessionActive) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("isDeviceWifiUp",APIAgent.getOrCreateInstance().isWifiUp());
						callManager.notifyNetworkDown(jsonObject);
					} else {
						callManager.notifyNetworkDown(null);
					}
					AppState.presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
					if (FeatureFlags2.presenceSupported || AppState.getSessionState().isNetworkAllowed())
						uiCallback.updatePresence(AppState.presenceState);
					break;
				case 49:
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED roamingCB");
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "----- STATE_LOGIN_PROGRESS_ROAMING_DISABLED -----");
					uiCallback.onOperationResult(OperationType.ENUM_CALLBACK_ROAMING_DISABLED, CallResult.ENUM_SUCCESS, null);
					break;
				case 50:
					// State 50 forwards the fetched profile list. States 51 to 55 only log, and
					// the UI is expected to refetch on its own.
					onUserProfileListFetched();
					break;
				case 51:
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Fetch user profile list failed and UI to call fetch profiles");
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, "com.fenmezo.ui.controller.UIController", Logger2.PLT_UI_TAG, "Fetch user profile list failed and UI to call fetch profiles");
					break;
				case 52:
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Set user profile success");
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, "com.fenmezo.ui.controller.UIController", Logger2.PLT_UI_TAG,  "Set user profile success");
					break;
				case 53:
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Set user profile failed and UI to call fetch profiles");
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, "com.fenmezo.ui.controller.UIController", Logger2.PLT_UI_TAG,  "Set user profile failed and UI to call fetch profiles");
					break;
				case 54:
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "State is user profile fetch in progress, So not passing user profile list to UI.");
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, "com.fenmezo.ui.controller.UIController", Logger2.PLT_UI_TAG, "State is user profile fetch in progress," +
					"So not passing user profile list to UI.");
					break;
				case 55:
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "State is user profile deleted, UI to call fetch profiles");
					Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, "com.fenmezo.ui.controller.UIController", Logger2.PLT_UI_TAG,"State is user profile deleted, UI to call fetch profiles");
					break;
				default:
					break;

			}

			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "AppRestartEventStateMachine : Update presence  ");
			// Presence is refreshed for every state, including the unmatched ones that fall to
			// default.
			updateSelfPresence2();
			// Cleared only after the state handling and the presence update, so a restart counts
			// as pending until its callbacks have been sent.
			AppState.restartPending = false;
			if(FeatureFlags2.explicitLoginSupported && LoginManager.getLoginState().getLoginMode() != LoginMode.ENUM_DEV_LOGIN_EXPLICIT)
				AppState.loginRetryPending = false;
			// The state is read again after the switch, because the callbacks above may have
			// changed it. States 20 and 21 both settle on 9.
			if (DisplayStatus.getInstance().getState() == 21 || DisplayStatus.getInstance().getState() == 20)
				DisplayStatus.getInstance().setState(9);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void fetchAuthorizedUsers() {

		// A new thread is created on each call, so the native fetch never blocks the caller.
		// Overlapping calls run in parallel.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--- Fetch Dynamic AU List  Start ---");
					Thread.currentThread().setName("fetchDynamicAUList Thread");
					// A native error holder is allocated and filled in by the call. Its code is
					// read back to decide success.
					SWIGTYPE_p__KN_ERROR kError = CdeApi.new_KN_ERROR();
					CdeApi.KN_FetchAuthorizedUsers(kError);
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "KN_FetchAuthorizedUsers:" + CdeApi.get_enum_KN_ERROR(kError));
					KN_ERROR result = KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(kError));
					if (result != KN_ERROR.KN_SUCCESS) {
						Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "Failed to update FetchAuthorizedUsers");
						// Only non-success codes are reported, and the raw native code is passed
						// on.
						AudioController.getInstance().getPresenceManager().reportFetchError(CdeApi.get_enum_KN_ERROR(kError));
					}
				} catch (Exception e) {
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "--- fetchDynamicAUList  Failed ---" + e.getMessage());
				}
			}
		}).start();

	}

	@Override
	public void onCqiDisplayConfig(JSONObject cqi) {
		try {
			Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.PLUGIN_UI_TAG, Logger2.PLT_UI_TAG, "onCQIDisplayConfigCB");
			uiCallback.handleCqiDisplayConfig(cqi);
		}catch (Exception e){
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController","--------Exception in onCQIDisplayConfigReceived()---"+e.getMessage());
		}
	}

	public void notifyAppUiReady() {
		JSONArray usrProfileJsonArray = ProfileManager.getInstance().getAppUiReady();
		Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.PLUGIN_PLT_TAG, Logger2.PLT_UI_TAG, "CALLED mAppUIReadyListener");
		uiCallback.onUserProfileList(usrProfileJsonArray);

	}

	public void setFkListener(FkListener listener) {
		this.mFk = listener;
	}

	public void onDrxChangeCallback(boolean active) {
		try {
			Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.PLUGIN_UI_TAG, Logger2.PLT_UI_TAG, "ChangeDRX Callback ");
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "....drxChangeCallBack():received API call back....." + active);
			uiCallback.onDrxChanged(active);
			// The revert value is set only when DRX goes inactive. It is the inverse of the
			// battery-saver setting: saver on stores false, saver off stores true.
			if(!active) {
				boolean drxOnOffEnabled = AppSettings.getInstance().isBatterySaverMode();
				if(drxOnOffEnabled) {
					AppSettings.getInstance().setBatterySaverRevertValue(false);
				} else {
					AppSettings.getInstance().setBatterySaverRevertValue(true);
				}
			}
		} catch (Exception e) {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController","--------drxChangeCallBack---"+e.getMessage());
		}
	}
	public void setShutDownCode(String shutDownCode) {
		if (context != null) {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---------- setShutDownCode called ----------" + shutDownCode);
			// commit() writes synchronously and returns whether the write succeeded, which is
			// logged. With no context nothing is stored.
			SharedPreferences.Editor editor = PreferenceHelper.getPreferences(context, context.getPackageName() + "_preferences_new").edit();
			boolean x = editor.putString("SHUTDOWN_CODE", shutDownCode).commit();
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---------- setShutDownCode exiting ----------" + x);
		}
	}

	public boolean hasAllRegSucceeded() {
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "ismHasAllRegSuccess ?" + ismHasAllRegSuccess);
		return ismHasAllRegSuccess;
	}

	@Override
	public void onContactLocationInfoChange2(JSONArray locationInfoArray) {
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange called");
		// The single-thread executor applies location updates one at a time, in arrival order.
		// Null or empty arrays are dropped inside the task, not before it is queued.
		mSingleThreadExecutor.submit(new Runnable() {
			@Override
			public void run() {
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange singleThreadExecutor called");	
				if(locationInfoArray != null  && locationInfoArray.length() > 0)
				{
				Logger2.logAlaIfEnabled(Logger2.CUI_TAG, Logger2.PLUGIN_UI_TAG,
						Logger2.PLT_UI_TAG, "CALLED UPDATE_CONTACT_LOCATION_INFO_RES");
				Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange() locInfoArray length= "+locationInfoArray.length());
				contactLocationManager.updateLocations(locationInfoArray);
				} else {
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "onContactLocationInfoChange locInfoArray is NULL or it is empty");
				}	
			}
		});
	}

    public ContactLocationManager getContactLocationManager() {
		return this.contactLocationManager;
	}

	public void setHkListener(HkListener listener) {
		// Registering the listener also rebinds the group listener to its singleton.
		setGroupListener(GroupListener.getInstance());
		this.mHk = listener;
	}

	public void updateGroup3(JSONObject eventJson) {
		GroupModel gInfoObj = null;
		try {
			String mOldGrpName = eventJson.getString("oldGroupName");
			boolean isCdeCall = eventJson.getBoolean("isCdeCall");
			gInfoObj = parseJsonToPocGroup2(eventJson, "updateGroup");
			updateGroup2(gInfoObj, mOldGrpName, isCdeCall);
		} catch (Exception e) {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-----updateGroup() Exception " + e);
		}
	}

	public void sendHandlerMessage(){
		if(this.mHandler != null) {
			// Message code 25 is sent with no payload, and nothing is sent while the handler is
			// null.
			this.mHandler.sendEmptyMessage(25);
		}
	}

    @Override
    public synchronized void onPresenceChanged(PresenceState state, boolean notificationDisplay) {
        if (FeatureFlags2.presenceSupported) {
            if (!FeatureFlags2.presenceSupported)
                return;
		}

        if (FeatureFlags2.presenceSupported) {
            AppState.getSessionState().clearSession();
        }

        AppState.presenceState = state;

        if (UiRegistry.PttManager.getInstance() != null && UiRegistry.PttManager.getInstance().getNotifier() != null)
            UiRegistry.PttManager.getInstance().getNotifier().notifyPresence(context, state, notificationDisplay);

        // The UI callback may not be registered yet, so it is skipped rather than dereferenced.
        if (null != uiCallback) {
            uiCallback.updatePresence(state);
        }
    }



	public final void getLoggedOutCallbacks() {
		// Queries the native self-name block status off the caller's thread and pushes it to the
		// UI.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Thread.currentThread().setName("setSelfNameBlockingStatus Thread");
				CdeInterface instance = (CdeInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE);
				boolean status = instance.isSelfNameBlocked();
				Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------block status-----" + status);
				uiCallback.setSelfNameBlocked(status);
			}
		}).start();
	}

	public void setJkListener(ClientHandler obj) {
		this.mJk = obj;
	}
	
	public EkListener getEkListener() {
		return this.mAr;
	}

	// Both writes use apply(), so they are asynchronous and their results are not checked.
	// MANUAL_LOGIN is always set to true, whatever the argument is.
	public void setManualLogout(boolean isManualLogout) {
		if (context != null) {
			SharedPreferences prefs = PreferenceHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("MANUAL_LOGOUT", isManualLogout).apply();
			prefs = PreferenceHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
			editor = prefs.edit();
			editor.putBoolean("MANUAL_LOGIN", true).apply();
		}
	}

	public void logout() {
		// A fresh executor is created per call. The state check inside the task makes a logout
		// after state 9 a no-op.
		ExecutorService singleThread = Executors.newSingleThreadExecutor();
		singleThread.execute(new Runnable() {

			@Override
			public void run() {

				Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------- Inside Logout Executor ----------");
				// The power-off indication and logout notice go out before state 9 is set and
				// before the interface is stopped.
				if (AppInitState.getInstance().getState() != 9) {
					if(FeatureFlags2.logoutSupported)
					CallManager.getInstance().sendPowerOffIndication();
					if(UiRegistry.PttManager.getInstance().getNotifier() != null)
					UiRegistry.PttManager.getInstance().getNotifier().notifyLogout(getContext());

					// The state is set to 9 before stopInterface, so a logout queued later skips
					// all of these steps.
					AppInitState.getInstance().setState(9);
					CdeInterface instance = (CdeInterface) ServiceLocator.getInstance().getService(ComponentKey.ENUM_CDE_INTERFACE);
					if (null != instance) {
						instance.stopInterface();
					}
				}
			}
		});
	}
	
	@Override
	public void onAmbientCallDisconnect(int callExitCode) {
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController","------------- Entering onAmbientCallDisconnectInfoCB ------------");
		alertSender.onDisconnectInfo(callExitCode);
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController","------------Exiting onAmbientCallDisconnectInfoCB------------");		
	}

	public DkManager getDkManager() {
		return announcementListener;
	}

	public void setLkListener(ServiceRegistry obj) {
		this.m_LkManager = obj;
	}

	/**
	 * Show the Opt-notification
	 */
	public final void showOptNotification2() {
		try {

			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Entering showOptNotification()---");
			// Any earlier notification is cleared first, so only one pending notification is
			// shown.
			clearOptNotification2();

			Resources res = AppContext2.getContext().getResources();
			int iconId = res.getIdentifier("presence_sb_pending", "drawable", AppContext2.getContext().getPackageName());

			PresenceBadge badge = PresenceBadge.ENUM_PRESENCE_PENDING;
			String title = StringResources.getInstance().getString("str_att_need_touch_shw_app");
			String text = StringResources.getInstance().getString("str_att_need_touch_shw_app");

			// With no notifier, callStateCode keeps its previous value.
			if(UiRegistry.PttManager.getInstance().getNotifier() != null)
			callStateCode = UiRegistry.PttManager.getInstance().getNotifier().showNotification(iconId, title, text,0, false, null, 0, badge.toString());

			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Exiting showOptNotification()---");
		} catch (Exception e) {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---Exception while showOptNotification()---");
		}

	}


	// Returns "-1" when no code has been stored, and "" when there is no context.
	public String getShutDownCode() {
		if (context != null) {
			return PreferenceHelper.getPreferences(context, context.getPackageName() + "_preferences_new").getString("SHUTDOWN_CODE", "-1");
		}
		return "";
	}

	@SuppressLint({ "NewApi", "CommitPrefEdits" })
	@Override
	public void incomingVideoCall(String callee, String tagName, String message, long callId, CallType type, String groupName,
	                               KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
		try{
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "incomingVideoPullRequest callId: " + callId);
		Logger2.logAlaIfEnabled(Logger2.CPLT_TAG, Logger2.VIDEO_TAG, Logger2.PLT_TAG, "incomingVideoPullRequest" + callId);

		// The preference key is unconfirmedVideoPull with default false. When it is true, the else
		// branch below always opens the app.
		boolean isConfirmedVideoPull = PreferenceHelper.getPreferences(context, context.getPackageName() + "_preferences_new").getBoolean("unconfirmedVideoPull", false);
		if (FeatureFlags2.videoPullSupported) {
			// Call data is recorded only when video pull is supported, and this happens before the
			// callHandler check.
			lock.setCallType(type);
			lock.setCallId(callee);
			lock.setCallState(CallState.ENUM_RECEIVED);
		}
		try {
			AppManager.getInstance().refreshCallState();
			if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
			UiRegistry.PttManager.getInstance().getVideoHandler().resumeVideoCall();
		} catch (Exception e) {
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
		}

		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "displayName: %s, number:  %s, callType: %d, groupdId: %s ", "Tag-NAME:(" + callee + ")", tagName, type.getValue(), groupName);
		if (message != null)
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---- originatorName: Tag-NAME:(" + message + ") --------");
		else
			Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "------ originatorName = null -----------");
		// Without a handler the call is dropped after logging. The call state set above still
		// stays in place.
		if(callHandler==null)
		return;
		Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "unconfirmedVideoPull " + isConfirmedVideoPull);
		if (!isConfirmedVideoPull) {
			// If video pull is not auto answer then open the app, since
			// user intervention is needed
			if (answerMode != KN_MCVDEO_PRIV_ANSWER_MODE.KN_MC_VIDEO_PULL_ANSWER_MODE_AUTO) {
				try {
					AppManager.getInstance().refreshCallState();
				} catch (Exception e) {
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
				}
				bringAppToForeground();
				// If the app is still in the background or not initialized, the video is paused
				// rather than launched.
				if (FeatureFlags2.videoPullSupported && (!APIAgent.getOrCreateInstance().isPocAppOnForeground2() || !AppInitState.getInstance().isInitialized())) {
					if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
					UiRegistry.PttManager.getInstance().getVideoHandler().pauseVideoCall();
				} else {
					Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
					if (!FeatureFlags2.bringToFrontDisabled) {
						// CLEAR_TOP with NEW_TASK reuses an existing launcher task instead of
						// stacking a second copy.
						Intent intent = new Intent(context, AppState.getLauncherClass());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setAction(Intent.ACTION_MAIN);
						intent.putExtra("flag_activity", 0);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						PendingIntent pintent;
						try {
							// From API 31 a PendingIntent must declare its mutability, or creating
							// it throws.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //API 31, android 12
								// Request code 0 with FLAG_UPDATE_CURRENT reuses the same
								// PendingIntent and replaces its extras each time.
								pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
							} else {
								pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
							}
							pintent.send();

							Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------Launch app using pendingIntent.send()-------");
						} catch (PendingIntent.CanceledException e) {
							Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
						}
					}
				}
			}
		} else {
			// During manual video pull the application will always be opened.
			try {
				AppManager.getInstance().refreshCallState();
			} catch (Exception e) {
				Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "---" + e.getMessage());
			}
			bringAppToForeground();
			if (FeatureFlags2.videoPullSupported && (!APIAgent.getOrCreateInstance().isPocAppOnForeground2() || !AppInitState.getInstance().isInitialized())) {
				if(UiRegistry.PttManager.getInstance().getVideoHandler() != null)
				UiRegistry.PttManager.getInstance().getVideoHandler().pauseVideoCall();
			} else {
				Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "bringAppToForeground on incoming video call");
				if (!FeatureFlags2.bringToFrontDisabled) {
					Intent intent = new Intent(context, AppState.getLauncherClass());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setAction(Intent.ACTION_MAIN);
					intent.putExtra("flag_activity", 0);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					PendingIntent pintent;
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //API 31, android 12
							pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
						} else {
							pintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						pintent.send();
						// Only the manual-pull path records the background-to-foreground
						// transition, and it does so only after send() succeeds.
						CallManager.getInstance().setAppBgFgStatus(AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND);
						Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------Launch app using pendingIntent.send()-------");
					} catch (PendingIntent.CanceledException e) {
						Logger2.logFormatted("com.fenmezo.ui.controller.UIController", "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
					}
				}
			}
		}
		// The handler is invoked after any foregrounding, so the UI is brought up before the
		// incoming call is delivered.
		callHandler.handleIncomingVideoCall(callee, tagName, message, callId, type, groupName, answerMode);

		}catch(Exception e){
			Logger2.logStackTrace("com.fenmezo.ui.controller.UIController", e);
		}
	}


}
