/*
 * Wraps the native CDE engine behind IPocEngineManager: its lifecycle (init, activation, login,
 * stop, shutdown), subscriber queries, and the translation of the engine's callbacks into
 * IEngineObserver events. Each outgoing method allocates a KN_ERROR holder, calls CdeApi, reads
 * the code back and maps KN_SUCCESS to ENUM_SUCCESS; most methods also catch and log exceptions.
 * The engine answers asynchronously through CdeObserver, whose handlers move the shared
 * mEngineState and report to the observer, so appInit, activateService and appLogin only start a
 * step whose outcome arrives later. The usual chain runs appInit, then KN_OnInitCompleteCB
 * starting the IP-address timer, then checkActivationStatus choosing activation, data reset or app
 * start, then appLogin and its server response. VendorObserver answers the engine's requests for
 * platform, audio and hook implementations.
 */
package com.fenmezo.cde;

import android.os.CountDownTimer;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ALERT_TYPE;
import com.kn.jni.KN_APP_EVENT;
import com.kn.jni.KN_AUTOLOGIN_STATE;
import com.kn.jni.KN_AVAILABILITY_STATUS;
import com.kn.jni.KN_CALL_ALERT_TYPE;
import com.kn.jni.KN_CALL_STATUS;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_CLIENT_TYPE;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_CallAlertInfo;
import com.kn.jni.KN_CallAlertInfo_u;
import com.kn.jni.KN_CallAlert_GroupInfo;
import com.kn.jni.KN_CallInfo;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_DATA_SESSION_STATUS;
import com.kn.jni.KN_DB_STATUS;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_EngineBuildInfo;
import com.kn.jni.KN_FAVORITE_TYPE;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_FLOOR_STATUS;
import com.kn.jni.KN_FLOOR_STATUS_REASON;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_PRESENCE_STATUS;
import com.kn.jni.KN_PagerMsgInfo;
import com.kn.jni.KN_RECONNECT_REASON;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_SHUTDOWN_REASON;
import com.kn.jni.KN_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_STATUS;
import com.kn.jni.KN_SUBSCRIPTION_TYPE;
import com.kn.jni.KN_SUB_CONFIG_INFO_TYPE;
import com.kn.jni.KN_SYNC_STATUS;
import com.kn.jni.KN_SubscriberConfigInfo;
import com.kn.jni.KN_SubscriberInfo_Array;
import com.kn.jni.KN_TalkerInfo;
import com.kn.jni.KN_UI_COMPONENT;
import com.kn.jni.KN_UI_EVENT;
import com.kn.jni.KN_USER_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_AUTOLOGIN_STATE;
import com.kn.jni.SWIGTYPE_p_KN_CLIENT_TYPE;
import com.kn.jni.SWIGTYPE_p_KN_PRESENCE_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_STATUS;
import com.kn.jni.SWIGTYPE_p_KN_SUBSCRIPTION_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_p_KN_SubscriberConfigInfo;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.VendorCallback;
import com.kn.jni.intp;
import com.kn.jni.kn_plt_audio_device_interface;
import com.kn.jni.kn_plt_platform_interface;
import com.kn.jni.kn_plt_vendor_hook_funcs;
import com.fenmezo.api.EnumAlertType;
import com.fenmezo.api.EnumAppEvent;
import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumClientType;
import com.fenmezo.api.EnumConfigType;
import com.fenmezo.api.EnumEngineState;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumOperation;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.EnumSubscriptionStatus;
import com.fenmezo.api.EnumTraversal;
import com.fenmezo.api.EnumUserType;
import com.fenmezo.api.interfaces.IEngineObserver;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.platform.DroidApiManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * This class is responsible for CDE engine lifecycle, service provisioning, and service activation
 */
public class CdeLifecycleManager implements IPocEngineManager {

	/**
	 * Created lazily by getSingletonObject under the class lock, so concurrent first calls still
	 * build a single instance and register the callbacks once.
	 */
	private static CdeLifecycleManager mSelf = null;
	private static String TAG = CdeLifecycleManager.class.getName();

	/**
	 * Holds the proxy built by alsoToUi, not the object passed to setEngineObserver, so every
	 * event sent through it also reaches mUiEngineObserver. It stays null until an observer is
	 * set; most handlers check it first and drop the event when it is null.
	 */
	private IEngineObserver mEngineObserver = null;
	/**
	 * Volatile because the proxy reads it at the moment of each event rather than when the proxy
	 * is built, so the UI listener can be set before or after setEngineObserver and still hears
	 * every later event.
	 */
	private volatile IEngineObserver mUiEngineObserver = null;
	/**
	 * Both callback objects are handed to CdeApi in the constructor and kept in these fields for
	 * the life of the singleton.
	 */
	private CdeObserver mCdeObserver = new CdeObserver();
	private VendorObserver mVendorObserver = new VendorObserver();

	/**
	 * Milliseconds appInit waits before KN_InitEngine, but only when Wi-Fi is reported up.
	 */
	private final long mDelayforInit = 3000;

	/**
	 * Shared lifecycle state, written both by the public lifecycle methods and by the engine
	 * callbacks in CdeObserver. appStop, the login request handler and the logout response handler
	 * read it to choose their path, so a new state value needs checking against each of those
	 * branches.
	 */
	private EnumEngineState mEngineState = EnumEngineState.ENUM_STATE_APP_UNITIALIZED;

	/**
	 * Synchronized on the class, so the null check and the construction happen as one step.
	 */
	public static synchronized CdeLifecycleManager getSingletonObject() {
		if (mSelf == null) {
			mSelf = new CdeLifecycleManager();
		}
		return mSelf;
	}

	/**
	 * Runs once, the first time the singleton is requested, so both callback objects are
	 * registered with the engine before any lifecycle method can be called on this instance.
	 */
	private CdeLifecycleManager() {
		// Set up callbacks
		CdeApi.setCallback(mCdeObserver);
		CdeApi.setVendorCallback(mVendorObserver);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#activateService()
	 */
	public synchronized EnumErrorType activateService() {
		// Reports ENUM_SUCCESS whenever no exception is thrown; the engine's error code is only
		// logged. The real outcome arrives later, as a failure through the KN_OPTYPE_ACTIVATION
		// response or as KN_SUBSCRIPTION_ENABLED through KN_OnSubscriberConfigInfoChangeCB.
		EnumErrorType type;

		try {
			// The feature set goes to the engine before activation is requested; its boolean
			// result is ignored here, so activation proceeds even when the engine rejects it.
			setClientFeatureSet();
			mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_IN_PROGRESS;
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			CdeApi.KN_ActivateService(err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_ActivateService: " + error);
			type = EnumErrorType.ENUM_SUCCESS;
		} catch (Exception e) {
			Logger.d(TAG, e);
			// Only an exception reaches this point, which leaves the state ACTIVATION_FAILED;
			// appStop then moves that state to ACTIVATION_PROMPT without calling the engine.
			mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
			type = EnumErrorType.ENUM_FAILURE;
		}

		return type;
	}

	/**
	 * True when the engine took the feature set.
	 */
	public synchronized boolean setClientFeatureSet() {
		try {
			int featureBit = 0x0000;
			// A return of 0 means presence robustness is not disabled, and that is the only case
			// that adds the 0x4000 bit; both branches set 0x0003 and 0x0010.
			if (GlobalSettingsAgent.getSingletonObject().isPresenceRobustnessDisabled() == 0) {

				featureBit |= 0x0003;
				featureBit |= 0x0010;
				featureBit |= 0x4000;
			} else {
				featureBit |= 0x0003;
				featureBit |= 0x0010;
			}
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// The bits travel as a decimal string: with the extra bit, 0x0003 | 0x0010 | 0x4000 =
			// 0x4013, sent as "16403"; without it, 0x0013, sent as "19".
			String featuresets = Integer.toString(featureBit);

			Logger.e(TAG, "--Feature Bits : " + featuresets);
			CdeApi.KN_SetClientFeatureSet(featuresets, err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "--KN_SetClientFeatureSet: " + error);
			// True only when the engine takes the request. The server's answer arrives separately
			// as KN_OPTYPE_UPDATE_FEATURE_SET in KN_OnServerResponseRecievedCB, which appLogin's
			// upgrade path depends on.
			return KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS;
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#startEngine()
	 */
	public EnumErrorType startEngine() {
		try {
			// The state moves to LOGIN_IN_PROGRESS before the call, and a failure here leaves it
			// there; unlike appLogin, this method does not set LOGIN_FAILED.
			mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			CdeApi.KN_StartEngine(err);

			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_StartEngine: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return EnumErrorType.ENUM_FAILURE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#appLogin()
	 */
	public synchronized EnumErrorType appLogin() {

		try {
			mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
			// If the current version is newer than the stored one, update the feature set
			// instead of logging in; the login follows the feature set response.
			DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
			Logger.d(TAG, "------------ appLogin() Current Version is " + mDroidApiManager.getVersionNumber() + "and Stored Version is " +  mDroidApiManager.getStoredVersionNumber());
			// An upgrade is detected when the stored version number is below the current one. The
			// KN_OPTYPE_UPDATE_FEATURE_SET success handler then calls setStoredVersionNumber and
			// reports ENUM_OPERATION_APP_LOGIN; a later appLogin takes the KN_Login branch once
			// the stored number is no longer below the current one.
			if (mDroidApiManager.getStoredVersionNumber() < mDroidApiManager.getVersionNumber()) {
					Logger.d(TAG, "------------ appLogin() the New Version is Detected ------- Version is " + mDroidApiManager.getVersionNumber());
					// If the engine rejects the feature set request, control drops past the
					// if-else to LOGIN_FAILED; no login is attempted in the same call.
					if (setClientFeatureSet()) {
      		// Returns success once the engine takes the feature set request, before any server
      		// response, and leaves the state as LOGIN_IN_PROGRESS.
      		return EnumErrorType.ENUM_SUCCESS;
					}
			} else {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// ENUM_SUCCESS here reflects only KN_Login's error code. The server's verdict arrives
			// through KN_OnServerResponseRecievedCB under KN_OPTYPE_LOGIN, which then sets
			// LOGGED_IN, ROAMING_DISABLED, ACTIVATION_PROMPT or LOGIN_FAILED.
			CdeApi.KN_Login(err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_Login: " + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return EnumErrorType.ENUM_SUCCESS;
			}
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		// Reached on an engine error from KN_Login, on a rejected feature set during an upgrade,
		// or on any exception; all three leave the state LOGIN_FAILED.
		mEngineState = EnumEngineState.ENUM_STATE_LOGIN_FAILED;
		return EnumErrorType.ENUM_FAILURE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#appShutdown()
	 */
	public synchronized EnumErrorType appShutdown() {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

			// The second argument is passed as null. mEngineState is not changed by shutdown, and
			// KN_OnShutDownCompleteCB has an empty body, so nothing in this class reacts when
			// shutdown completes.
			CdeApi.KN_ShutdownEngine(err, null);
			int error = CdeApi.get_enum_KN_ERROR(err);

			Logger.e(TAG, "KN_AppShutdown error Codr: " + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return EnumErrorType.ENUM_FAILURE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#appStart()
	 */
	public synchronized EnumErrorType appStart() {
		try {

			// check autologin status
			if (getAutologinState() == KN_AUTOLOGIN_STATE.KN_AUTOLOGIN_STATE_ENABLED) {
				// start application
				if (null != mEngineObserver) {
					// With auto-login on, the observer is told to proceed with login; mEngineState
					// is left unchanged and no engine call is made here.
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_LOGIN,
							EnumErrorType.ENUM_SUCCESS);
					return EnumErrorType.ENUM_SUCCESS;
				}
			} else {
				if (null != mEngineObserver) {
					// MANUAL_LOGIN_REQUIRED is what lets appStop later return to APP_INITIALIZED
					// without calling KN_StopEngine.
					mEngineState = EnumEngineState.ENUM_STATE_MANUAL_LOGIN_REQUIRED;
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_AUTO_LOGIN_DISABLED,
							EnumErrorType.ENUM_SUCCESS);

					return EnumErrorType.ENUM_SUCCESS;
				}
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		// Reached when no observer is set, in either branch, or on an exception; without an
		// observer the auto-login-disabled branch also leaves mEngineState unchanged.
		return EnumErrorType.ENUM_FAILURE;
	}

	private KN_AUTOLOGIN_STATE getAutologinState() {
		// The error code is only logged, and the state is read and converted whatever that code
		// is. There is no try block, so an exception here propagates to appStart's catch.
		SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
		SWIGTYPE_p_KN_AUTOLOGIN_STATE state = CdeApi.new_KN_AUTOLOGIN_STATE();
		CdeApi.KN_GetAutoLoginState(state, err);

		Logger.d(TAG, "KN_GetAutoLoginState:" + CdeApi.get_enum_KN_ERROR(err));
		Logger.d(TAG, "autoLoginState:" + CdeApi.get_enum_KN_AUTOLOGIN_STATE(state));
		return KN_AUTOLOGIN_STATE.swigToEnum(CdeApi.get_enum_KN_AUTOLOGIN_STATE(state));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#appStop()
	 */
	public synchronized EnumErrorType appStop() {
		try {
			// if engine is in MANUAL_LOGIN_REQUIRED or ACTIVATION_FAILED then
			// KN_StopEngine() is not called
			if (mEngineState == EnumEngineState.ENUM_STATE_MANUAL_LOGIN_REQUIRED) {
				mEngineState = EnumEngineState.ENUM_STATE_APP_INITIALIZED;
				return EnumErrorType.ENUM_SUCCESS;
			} else if (mEngineState == EnumEngineState.ENUM_STATE_ACTIVATION_FAILED) {
				mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT;
				return EnumErrorType.ENUM_SUCCESS;
			}
			// Every other state, including LOGIN_IN_PROGRESS and LOGGED_IN, calls the engine's
			// stop. A KN_OPTYPE_LOGOUT response later sets APP_INITIALIZED again and reports
			// ENUM_OPERATION_APP_STOP, unless roaming is disabled.
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			CdeApi.KN_StopEngine(err);

			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "appStop error Code: " + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				// Set on the engine's immediate success; on engine failure the state is left as it
				// was and ENUM_FAILURE is returned.
				mEngineState = EnumEngineState.ENUM_STATE_APP_INITIALIZED;
				return EnumErrorType.ENUM_SUCCESS;
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return EnumErrorType.ENUM_FAILURE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#appInit()
	 */
	public synchronized EnumErrorType appInit() {
		try {
			boolean  isWifiUp = false;
			DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
			// Only the Wi-Fi check gates the pause; mobile data is not consulted here.
			isWifiUp = mDroidApiManager.isWifiUp();
			if (isWifiUp) {
				try {
					isWifiUp = true;
					Logger.d(TAG, "---- isWifiUp = " + isWifiUp);
					// The method is synchronized, so this pause blocks the caller and every other
					// synchronized method of the singleton for the full 3000 ms.
					Thread.sleep(mDelayforInit);
					Logger.d(TAG, "---After Sleep---- ");
				} catch (InterruptedException e) {
					// An interruption ends the wait early and init continues; the interrupt is
					// absorbed by this catch.
					e.printStackTrace();
				}
			}
			// The state is set before KN_InitEngine; ENUM_SUCCESS only means the engine accepted
			// the request, and the result arrives in KN_OnInitCompleteCB, which starts the
			// activation-status timer.
			mEngineState = EnumEngineState.ENUM_STATE_APP_INIT_PROGRESS;
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			CdeApi.KN_InitEngine(err);

			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_AppInit: " + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		// Any engine error or exception returns the state to APP_UNITIALIZED so a later appInit
		// starts from scratch.
		mEngineState = EnumEngineState.ENUM_STATE_APP_UNITIALIZED;
		return EnumErrorType.ENUM_FAILURE;
	}

	/**
	 * Returns the last value written by any lifecycle method or engine callback; the read takes no
	 * lock.
	 */
	public EnumEngineState getEngineState() {
		return mEngineState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#setSelfPresence(EnumPresence statusType)
	 */
	public EnumErrorType setSelfPresence(EnumPresence statusType) {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

			// Only ENUM_PRESENCE_DND maps to KN_DND; every other value, including
			// ENUM_PRESENCE_OFFLINE, is sent as KN_AVAILABLE.
			KN_AVAILABILITY_STATUS avtype = KN_AVAILABILITY_STATUS.KN_AVAILABLE;

			if (statusType == EnumPresence.ENUM_PRESENCE_DND) {
				avtype = KN_AVAILABILITY_STATUS.KN_DND;
			}

			CdeApi.KN_SetSubscriberAvailabilityStatus(avtype, err);
			int error = CdeApi.get_enum_KN_ERROR(err);

			Logger.d(TAG, "KN_UpdateSubscriberPresenceStatus:" + error);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
				return EnumErrorType.ENUM_SUCCESS;

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return EnumErrorType.ENUM_FAILURE;
	}

	/**
	 * 
	 * Sets an engine (CDE) observer class object.
	 * 
	 * @param engineObserver
	 *            is an implementation of {@link IEngineObserver} interface
	 * 
	 */
	public void setEngineObserver(IEngineObserver engineObserver) {
		// Passing null clears the observer outright; any other value is wrapped, so later identity
		// comparisons against mEngineObserver see the proxy, not the object passed in.
		mEngineObserver = engineObserver == null ? null : alsoToUi(engineObserver);
	}

	/**
	 * Sets the web UI controller's engine service (obfuscated.CdeService), which hears each engine
	 * event after the observer set by setEngineObserver.
	 */
	public void setUiEngineObserver(IEngineObserver engineObserver) {
		mUiEngineObserver = engineObserver;
	}

	/** The observer, then the web UI controller's engine service; one's failure is logged and the other still hears the event. */
	private IEngineObserver alsoToUi(final IEngineObserver engineObserver) {
		// Builds a dynamic proxy over IEngineObserver that forwards each interface call first to
		// the given observer and then to the current mUiEngineObserver.
		return (IEngineObserver) Proxy.newProxyInstance(IEngineObserver.class.getClassLoader(),
				new Class<?>[] {IEngineObserver.class}, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// equals, hashCode and toString go only to the wrapped observer, so the
						// proxy compares and prints as that observer does.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(engineObserver, args);
						}
						// mUiEngineObserver is read anew on each call, so a UI listener set or
						// cleared later takes effect on the next event; a null entry is skipped.
						for (IEngineObserver observer : new IEngineObserver[] {engineObserver, mUiEngineObserver}) {
							if (observer != null) {
								try {
									method.invoke(observer, args);
								} catch (InvocationTargetException e) {
									// InvocationTargetException wraps the exception a listener
									// threw; only its cause is logged, so one failing listener
									// never stops the other. Other reflection exceptions are not
									// caught and reach the caller.
									Logger.d(TAG, e.getCause());
								}
							}
						}
						// Every forwarded call returns null, which suits the calls made in this
						// class, since none of them uses a result.
						return null;
					}
				});
	}

	public EnumSubscriptionStatus checkSubscriptionStatus() {

		// The error code is only logged; the status is read and mapped whatever that code is, and
		// there is no try block, so exceptions reach the caller.
		SWIGTYPE_p_KN_SUBSCRIPTION_STATUS pSubscriptionStat = CdeApi.new_KN_SUBSCRIPTION_STATUS();
		SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
		CdeApi.KN_GetSubscriptionStatus(pSubscriptionStat, error);
		int ErrorCode = CdeApi.get_enum_KN_ERROR(error);
		Logger.e(TAG, "KN_GetSubscriptionStatus: " + ErrorCode);
		KN_SUBSCRIPTION_STATUS enumSubStatus = KN_SUBSCRIPTION_STATUS.swigToEnum(CdeApi
				.get_enum_KN_SUBSCRIPTION_STATUS(pSubscriptionStat));
		Logger.e(TAG, "--- Subcription Status : " + enumSubStatus);
		EnumSubscriptionStatus retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_NOT_CONFIGURED;

		// Values not listed below, such as KN_SUBSCRIPTION_MSISDN_CHANGED, keep the
		// ENUM_SUBSCRIPTION_NOT_CONFIGURED default set just above.
		switch (enumSubStatus) {
			case KN_SUBSCRIPTION_NOT_CONFIGURED:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_NOT_CONFIGURED;
				break;
			case KN_SUBSCRIPTION_SIM_SWAP:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_SIM_SWAP;
				break;
			case KN_SUBSCRIPTION_CANCELLED:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_CANCELLED;
				break;
			case KN_SUBSCRIPTION_DELETED:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_DELETED;
				break;
			case KN_SUBSCRIPTION_DATA_RESET:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_DATA_RESET;
				break;
			case KN_SUBSCRIPTION_ENABLED:
				retSubStatus = EnumSubscriptionStatus.ENUM_SUBSCRIPTION_ENABLED;
				break;
			case KN_INVALID_SUBSCRIPTION_STATE:
				retSubStatus = EnumSubscriptionStatus.ENUM_INVALID_SUBSCRIPTION_STATE;
				break;
		}

		return retSubStatus;
	}

	// Set when an IP address was found and the timer cancelled, so a tick or onFinish already
	// queued does not check the activation status a second time. Cleared before each start.
	private boolean mIsTimerStopped = false;

	/**
	 * Polls for a client IP address every 2000 ms over 30000 ms, about fifteen checks, starting
	 * when KN_OnInitCompleteCB reports a successful init. The first address found triggers
	 * checkActivationStatus once; if none appears, onFinish reports the cellular network as
	 * disabled.
	 */
	private CountDownTimer mActivationStatusCheckTimer = new CountDownTimer(30000, 2000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// The tick may already be queued when the address was found on an earlier tick; the
			// flag keeps it from checking a second time.
			if (mIsTimerStopped) {
				Logger.d(TAG, "--------- Timer is Stopped --------");
			} else {
				DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
				String ipAddress = mDroidApiManager.getClientIpAddress();
				// A null address means the data connection has no IP yet, so the timer keeps
				// ticking and nothing is reported.
				if (ipAddress == null) {
					Logger.d(TAG, "------- IP Address is Null;Let's us Continue Ticking ----------");
				} else {
					// The flag is set before cancel so that a tick or finish already queued sees
					// the stop and skips the check.
					mIsTimerStopped = true;
					cancel();
					Logger.d(TAG, "--------- 3G IP Addresss Found: " + ipAddress + " ---------");
					checkActivationStatus();
				}
			}
		}

		@Override
		public void onFinish() {
			Logger.d(TAG, "--------- onFinish ---------");
			// Only reached if no tick ever found an address; one last check is made before giving
			// up.
			if (!mIsTimerStopped) {
				DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
				String ipAddress = mDroidApiManager.getClientIpAddress();
				if (ipAddress == null) {
					Logger.d(TAG,
							"------- IP Address is Null; Perhaps 3G is Disabled in Settings ----------");
					// After the full 30000 ms without an address, ENUM_CELLULAR_NETWORK_DISABLED
					// is reported under APP_INIT, and checkActivationStatus is never called for
					// this init.
					if (null != mEngineObserver) {
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_INIT,
								EnumErrorType.ENUM_CELLULAR_NETWORK_DISABLED);
					}
				} else {
					Logger.d(TAG, "--------- 3G IP Addresss Found: " + ipAddress + " ---------");
					checkActivationStatus();
				}
			} else {
				// Finishing after a stop only clears the flag; KN_OnInitCompleteCB also clears it
				// before each start.
				mIsTimerStopped = false;
			}

		}
	};

	private void checkActivationStatus() {
		// Called only from the activation-status timer, once an IP address exists; the
		// subscription status chooses what the observer does next.
		EnumSubscriptionStatus retSubStatus = checkSubscriptionStatus();

		// Both NOT_CONFIGURED and SIM_SWAP put the engine in ACTIVATION_PROMPT, and the observer
		// is asked to activate the service; appStop from that state calls KN_StopEngine.
		if ((retSubStatus == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_NOT_CONFIGURED)
				|| (retSubStatus == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_SIM_SWAP)) {
			Logger.d(TAG, "KN_OnInitCompleteCB: Confirm Activation " + retSubStatus);

			mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT;

			if (null != mEngineObserver) {

				mEngineObserver.operationStatus(
						EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE, EnumErrorType.ENUM_SUCCESS);

			}
		} else if (retSubStatus == EnumSubscriptionStatus.ENUM_SUBSCRIPTION_DATA_RESET) {
			// A data reset is reported on its own operation, and mEngineState is left unchanged.
			Logger.d(TAG, "--------- Data Got Reset since it got Corrupted -------");
			if (null != mEngineObserver) {
				mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_DATA_RESET,
						EnumErrorType.ENUM_SUCCESS);
			}
		} else {
			// Every other status, including ENABLED, CANCELLED, DELETED and INVALID, reports
			// ENUM_OPERATION_APP_START; the state stays as it was.
			if (null != mEngineObserver) {
				mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_START,
						EnumErrorType.ENUM_SUCCESS);
			}
		}
	}

	/**
	 * Any engine error, exception or unlisted type, including KN_SUB_TYPE_PUBLIC, falls through to
	 * ENUM_PUBLIC_SUBSCRIPTION.
	 */
	public EnumEntrySubscription getSelfSubscription() {

		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			SWIGTYPE_p_KN_SUBSCRIPTION_TYPE pSubscriptionType = CdeApi.new_KN_SUBSCRIPTION_TYPE();
			CdeApi.KN_GetSubscriptionType(pSubscriptionType, err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_GetSubscriptionType: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				KN_SUBSCRIPTION_TYPE enumSubType = KN_SUBSCRIPTION_TYPE.swigToEnum(CdeApi
						.get_enum_KN_SUBSCRIPTION_TYPE(pSubscriptionType));
				Logger.e(TAG, "KN_SUBSCRIPTION_TYPE: " + enumSubType);

				// Corporate and corporate-public are the only types checked; the result also feeds
				// GlobalSettingsAgent when the subscription becomes enabled.
				if (enumSubType == KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_CORPORATE) {
					return EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION;
				} else if (enumSubType == KN_SUBSCRIPTION_TYPE.KN_SUB_TYPE_CORPORATE_PUBLIC) {
					return EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION;
				}

			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#getSelfPresence()
	 */
	public EnumPresence getSelfPresence() {
		// OFFLINE is the default and the result on any exception.
		EnumPresence presence = EnumPresence.ENUM_PRESENCE_OFFLINE;

		try {

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			SWIGTYPE_p_KN_PRESENCE_STATUS presenceStatus = CdeApi.new_KN_PRESENCE_STATUS();

			// The error code is only logged; the presence holder is read and mapped whatever that
			// code is.
			CdeApi.KN_GetSubscriberPresenceStatus(presenceStatus, err);
			Logger.d(TAG, "KN_GetSubscriberPresenceStatus:" + CdeApi.get_enum_KN_ERROR(err));
			Logger.d(TAG,
					"KN_GetSubscriberPresenceStatus:"
							+ CdeApi.get_enum_KN_PRESENCE_STATUS(presenceStatus));
			KN_PRESENCE_STATUS kn_presence = KN_PRESENCE_STATUS.swigToEnum(CdeApi
					.get_enum_KN_PRESENCE_STATUS(presenceStatus));
			// Only the available and DND icons change the result; KN_ICON_OFFLINE and any other
			// icon value leave ENUM_PRESENCE_OFFLINE.
			if (kn_presence == KN_PRESENCE_STATUS.KN_ICON_AVAILABLE) {
				presence = EnumPresence.ENUM_PRESENCE_AVAILABLE;
			} else if (kn_presence == KN_PRESENCE_STATUS.KN_ICON_DND) {
				presence = EnumPresence.ENUM_PRESENCE_DND;
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return presence;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#recordActivityTraversal()
	 */
	public void recordActivityTraversal(EnumTraversal screen) {
		try {
			
			try{
				DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
				Logger.d(TAG, "------------ recordActivityTraversal -------------");
				// The traversal is sent only when the high-priority mobile connection is up; if
				// the check itself throws, the inner catch logs it and the traversal is still
				// sent.
				boolean 	isHighPriorityUp	= mDroidApiManager.isMobileHighPriorityUP();
				Logger.d(TAG, "---------- isMobileHighPriorityUP()-------" + mDroidApiManager.isMobileHighPriorityUP());
				if(isHighPriorityUp == false)
				{
					Logger.d(TAG, "---------- isHighPriority Not Up so Return --------");
					return;
				}
				
				else
				{
					Logger.d(TAG, "---------- isHighPriority is UP so sending --------"+ screen.toString());
				}
			}catch (Exception ie) {
				Logger.d(TAG, ie);
			}
			
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// Only the callable screen gets its own UI component; every other screen value is
			// tracked as the app itself coming into focus.
			if (screen == EnumTraversal.ENUM_CALLABLE_SCREEN_TRAVERSAL) {
				CdeApi.KN_TrackUserAction(KN_UI_COMPONENT.KN_UI_CALLABLE_SCREEN,
						KN_UI_EVENT.KN_UI_IN_FOCUS, err);
			} else {
				CdeApi.KN_TrackUserAction(KN_UI_COMPONENT.KN_UI_APP, KN_UI_EVENT.KN_UI_IN_FOCUS, err);
			}
			Logger.d(TAG, "-------- recordActivityTraversal Error code:" + CdeApi.get_enum_KN_ERROR(err));
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fenmezo.api.interfaces.IPocEngineManager#setSelfName()
	 */
	public EnumErrorType setSelfName(String name) {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

			// ENUM_SUCCESS means only that the engine took the request. Success is confirmed later
			// by KN_DB_SUBSCRIBER_NAME_UPDATED in KN_OnGroupMgmtInfoChangeCB, and failure by
			// KN_OPTYPE_UPDATE_SUBSCRIBER_NAME in KN_OnServerResponseRecievedCB; both report
			// ENUM_OPERATION_SELF_NAME_UPDATED.
			CdeApi.KN_SetSubscriberName(name, err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_SetSubscriberName: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				return EnumErrorType.ENUM_SUCCESS;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return EnumErrorType.ENUM_FAILURE;
	}

	public int getMaxGroupsCount(EnumEntrySubscription subtype) {

		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp maxSize = new intp();
			int selfSubscriptionSize = 0;
			int corpSubscriptionSize = 0;

			// Public subscribers count only self-created groups and corporate subscribers only
			// corporate groups; public-corporate subscribers get the sum of both limits, e.g. a
			// self-created limit of 10 and a corporate limit of 20 give 30.
			if (subtype == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION) {
				CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP,
						maxSize.cast(), err);
				selfSubscriptionSize = maxSize.value();
			} else if (subtype == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
				CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP,
						maxSize.cast(), err);
				corpSubscriptionSize = maxSize.value();
			} else if (subtype == EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION) {
				CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP,
						maxSize.cast(), err);
				selfSubscriptionSize = maxSize.value();
				// maxSize is reused, which is why the first limit is copied out before the second
				// call overwrites it.
				CdeApi.KN_GetMaxGroupsLimit(KN_GRP_TYPE.KN_CORPORATE_PRE_ARRANGED_GROUP,
						maxSize.cast(), err);
				corpSubscriptionSize = maxSize.value();
			}

			// Both calls write the same error holder, so the check sees the code left by the last
			// call made.
			int error = CdeApi.get_enum_KN_ERROR(err);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
				return (selfSubscriptionSize + corpSubscriptionSize);
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		// Zero on error or exception; an unrecognised subtype makes no engine call and also yields
		// 0.
		return 0;
	}

	public int getMaxContactsCount() {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp maxSize = new intp();

			// The engine writes the limit into the intp; zero is returned on any error, so callers
			// cannot tell a zero limit from a failure.
			CdeApi.KN_GetMaxNumOfContacts(maxSize.cast(), err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				int maContactsSize = maxSize.value();
				Logger.d(TAG, "---------CDE Returned getMaxContactsCount Value is-----"
						+ maContactsSize);
				return maContactsSize;
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return 0;
	}

	public String getSelfName() {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// The name is read into a fixed 60-byte buffer, and the engine reports the length
			// actually written. The bytes become a String in the platform default charset, and an
			// empty string is returned on failure.
			byte[] selfName = new byte[60];
			intp silfLen = new intp();

			CdeApi.KN_GetSubscriberName(selfName, selfName.length, silfLen.cast(), err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_GetSubscriberName: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
				return new String(selfName, 0, silfLen.value());

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return "";
	}

	/**
	 * The feature set the server grants the subscriber, as the engine holds it: a '1' or '0' for
	 * each KN_FEATURE_SET_BITS bit, bit 0 the last character; null when the engine has none.
	 */
	public String getActiveFeatureSet() {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// One byte more than the engine's maximum feature set length. The returned string
			// holds only the length the engine reports.
			byte[] featureSet = new byte[KN_FEATURE_SET_BITS.KN_MAX_CLIENT_FS_LEN.swigValue() + 1];
			intp featureSetLen = new intp();

			CdeApi.KN_GetActiveFeatureSet(featureSet, featureSetLen.cast(), err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.d(TAG, "KN_GetActiveFeatureSet: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
				return new String(featureSet, 0, featureSetLen.value());

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return null;
	}

	public String getFormattedPhoneNumber(String strPhoneNumber) {

		String strFormattedPhoneNumber = strPhoneNumber;
		try {
			// A null number returns null at once. On any engine error or exception, the input
			// comes back unformatted, as set just above.
			if (null == strPhoneNumber) {
				return null;
			}

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// The output buffer holds 35 bytes, and the input length is passed as a fixed 29
			// whatever the string's real length; the result keeps only the length the engine
			// writes to strLen.
			short datalen = 35;
			short phoneNumberLen = 29;
			byte[] formattedPhoneNumBuf = new byte[datalen];
			intp strLen = new intp();
			CdeApi.KN_Format_PhoneNumber(strPhoneNumber, phoneNumberLen, formattedPhoneNumBuf,
					datalen, strLen.cast(), err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				strFormattedPhoneNumber = new String(formattedPhoneNumBuf, 0, strLen.value());
				Logger.e(TAG, "--KN_Formatted_PhoneNumber: " + strFormattedPhoneNumber);
			}
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		return strFormattedPhoneNumber;
	}

	@Override
	public int getCountryCode() {

		// Returns a fixed value; the engine is not asked.
		return 91;
	}

	public void trackAppEvent(EnumAppEvent appEvent) {

		try {

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// Only the two events listed are forwarded; any other EnumAppEvent makes no engine
			// call, and the unset error holder is then only logged.
			switch (appEvent) {
				case ENUM_EVENT_APP_DATA_INIT:
					CdeApi.KN_TrackAppEvent(KN_APP_EVENT.KN_EVT_APP_DATA_INIT, err);
					break;
				case ENUM_EVENT_APP_NTWK_WAIT:
					CdeApi.KN_TrackAppEvent(KN_APP_EVENT.KN_EVT_APP_NTWK_WAIT, err);
					break;
			}
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "KN_TrackAppEvent: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS)
				;
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
	}

	public EnumClientType getClientType() {
		EnumClientType clienttype = EnumClientType.ENUM_INVALID_CLIENT_TYPE;

		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			SWIGTYPE_p_KN_CLIENT_TYPE clientType = CdeApi.new_KN_CLIENT_TYPE();
			CdeApi.KN_GetClientType(clientType, err);
			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "-----------KN_GetClientType---------------: " + error);

			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				KN_CLIENT_TYPE enumType = KN_CLIENT_TYPE.swigToEnum(CdeApi
						.get_enum_KN_CLIENT_TYPE(clientType));
				Logger.e(TAG, "-----------KN_CLIENT_TYPE-------------: " + enumType);
				// Four engine client types map one-to-one; KN_PDR_CLIENT becomes
				// ENUM_INTER_OP_DONOR_RADIO, and anything else, or an engine error, stays
				// ENUM_INVALID_CLIENT_TYPE.
				if (enumType == KN_CLIENT_TYPE.KN_HANDSET_CLIENT) {

					clienttype = EnumClientType.ENUM_HANDSET_CLIENT;
				} else if (enumType == KN_CLIENT_TYPE.KN_DESKTOP_CLIENT) {
					clienttype = EnumClientType.ENUM_DESKTOP_CLIENT;
				} else if (enumType == KN_CLIENT_TYPE.KN_DISPATCH_CLIENT) {
					clienttype = EnumClientType.ENUM_DISPATCH_CLIENT;
				} else if (enumType == KN_CLIENT_TYPE.KN_PDR_CLIENT) {
					clienttype = EnumClientType.ENUM_INTER_OP_DONOR_RADIO;
				} else {
					clienttype = EnumClientType.ENUM_INVALID_CLIENT_TYPE;
				}
			}
			// The native client-type holder is released here through a non-owning void pointer,
			// after its value has been read.
			SWIGTYPE_p_void voidptr = new SWIGTYPE_p_void(SWIGTYPE_p_KN_CLIENT_TYPE.getCPtr(clientType), false);
			CdeApi.free(voidptr);

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return clienttype;
	}

	public void reLogin() {
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			// The engine's error code is only logged, and nothing is returned; the reconnect's
			// progress arrives through the request and response callbacks.
			CdeApi.KN_ReConnect(err);

			int error = CdeApi.get_enum_KN_ERROR(err);
			Logger.e(TAG, "---KN_ReConnect: " + error);
		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		
	}


	@Override
	public int getMaxFavoriteCount(EnumFavoriteType favtype) {
		int max_Contactcount = 0;
		try {
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp maxSize = new intp();

			// An unlisted favourite type makes no engine call; the method then returns 0 unless
			// the unset error holder reads success.
			switch (favtype) {
				case ENUM_FAVOURITE_CONTACT:
					CdeApi.KN_GetMaxFavoriteCount(
							KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT, maxSize.cast(), err);
					break;
				case ENUM_FAVOURITE_GROUP:
					CdeApi.KN_GetMaxFavoriteCount(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP,
							maxSize.cast(), err);
					break;
			}

			int error = CdeApi.get_enum_KN_ERROR(err);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				max_Contactcount = maxSize.value();
				// The native int is released only on the success path, after its value has been
				// copied out.
				maxSize.delete();
			}

		} catch (Exception e) {
			Logger.d(TAG, e);
		}

		return max_Contactcount;
	}

	
	 public String[] getCDEDialPlan(){
	  try {  
	   SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
	   // The country code, IDC and NDC each get a 10-byte buffer, and each string takes only the
	   // length the engine reports for it.
	   byte[] countryCode = new byte[10];
	   intp countryCodeLength = new intp();
	   byte[] idc = new byte[10];
	   intp idcLength = new intp();
	   byte[] ndc = new byte[10];
	   intp ndcLength = new intp();
	
	   CdeApi.KN_GetCDEDialPlan(countryCode, countryCode.length, countryCodeLength.cast(),
			   idc, idc.length, idcLength.cast(), ndc, ndc.length, ndcLength.cast(), err);
	   int error = CdeApi.get_enum_KN_ERROR(err);
	   // Index 0 holds the country code, 1 the IDC and 2 the NDC; on error or exception the method
	   // returns null rather than a partly filled array.
	   String[] retString = new String[3];
	   if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {	   	
	    retString[0] = new String(countryCode, 0, countryCodeLength.value());
	    retString[1] = new String(idc, 0, idcLength.value());
	    retString[2] = new String(ndc, 0, ndcLength.value());
	    Logger.d(TAG, "--KN_GetCDEDialPlan: CC = " + retString[0] 
	    		+ "IDC = "+ retString[1] + "NDC = "+ retString[2]);
	    return retString;
	   }      
	  } catch (Exception e) {
	   Logger.d(TAG, e);
	  }
	  return null;
	 }
	 
	
public int getConfigInfo(EnumConfigType configType) {
		
		int value = 0;
	
		try {

			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			intp configSize = new intp();
			
			// The void pointer wraps the intp's native address without taking ownership, so the
			// engine writes the config value straight into configSize and configSize.delete()
			// remains the single release.
			SWIGTYPE_p_void configSwigtype_p_void = new SWIGTYPE_p_void(intp.getCPtr(configSize), false);
			
			// Only the two listed config types query the engine; any other type leaves value at 0.
			switch (configType) {
				case ENUM_DISPATCH_SW_UPGRADE_INFO:
					CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_DISPATCH_SW_UPGRADE_INFO, configSwigtype_p_void, err);
					break;
				case ENUM_NETWORK_DOWN_WAIT_TIMER_INFO:
					CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_NETWORK_DOWN_WAIT_TIMER_INFO, configSwigtype_p_void, err);
					break;
			}

			int error = CdeApi.get_enum_KN_ERROR(err);
			if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
				value = configSize.value();
				Logger.d(TAG, "----KN_GetConfigInfo: " + value);	
			}
			
			configSize.delete();

		} catch (Exception e) {
			Logger.d(TAG, e);
		}
		
		return value;
	}
 public String getTUSMSAddress() {
	  try {  
	   SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
	   // Reads into a 25-byte buffer. The address string is returned on success and null on error
	   // or exception.
	   byte[] pTUSMSAddress = new byte[25];
	   intp pTUSMSAddressLength = new intp();

	   CdeApi.KN_GetTUSMSAddress(pTUSMSAddress, pTUSMSAddressLength.cast(), err);
	   int error = CdeApi.get_enum_KN_ERROR(err);
	   String retString = new String();
	   if(KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {	   	
	    retString = new String(pTUSMSAddress, 0, pTUSMSAddressLength.value());
	    Logger.d(TAG, "--KN_GetTUSMSAddress: " + retString);
	   
	    return retString;
	   }
	   pTUSMSAddressLength.delete();
	      
	     
	  } catch (Exception e) {
	   Logger.d(TAG, e);
	  }
	  return null;
	 }


	/**
	 * Receives the engine's callbacks and turns each into an IEngineObserver event, a state change
	 * in mEngineState, or a call into another manager. Handlers that use mEngineObserver mostly
	 * check it for null and drop the event when no observer is set.
	 */
	private class CdeObserver extends Callback {

		// Emergency alerts are handled by the emergency manager (its handlers take these events as they are).
		@Override
		public void KN_OnEmergencyAlertDeliveryStatusCB(com.kn.jni.KN_EMERGENCY_ALERT_TYPE type, long alertId,
				short deliveryStatus, SWIGTYPE_p_void data, KN_ERROR error) {
			obfuscated.EmrgCallsManager.InstanceHolder.getInstance().onAlertDeliveryStatus(type, alertId, deliveryStatus, data, error);
		}

		@Override
		public void KN_OnEmergencyAlertRecievedCB(com.kn.jni.KN_EmergencyAlertInfo info) {
			obfuscated.EmrgCallsManager.InstanceHolder.getInstance().onEmergencyAlertReceived(info);
		}

		// The server's location reporting configuration goes to the location trigger manager.
		@Override
		public void KN_OnLocConfigReceivedCB(com.kn.jni.KN_Location_ConfigInfo locConfigInfo) {
			obfuscated.LocationTriggerManager.InstanceHolder.getInstance().setLocationConfigInfo(locConfigInfo);
		}

		// An accessory's event goes to the controller as the KapBtEvent of the same name (the
		// controller's names drop the engine's KN_KAP_BT_, INCOMING_ACC_EVENT_ and KAP_ parts).
		@Override
		public void KN_OnKapBtMsgReceivedCB(com.kn.jni.kn_kap_bt_incoming_acc_event_enum event, SWIGTYPE_p_void rxData,
				SWIGTYPE_p_void userData) {
			// With the engine's prefix removed, an engine event KN_KAP_BT_X matches a controller
			// event EVENT_X or EVENT_KAP_X, and KN_KAP_BT_INCOMING_ACC_EVENT_X matches them as
			// well. The first match in declaration order is sent and the loop returns; an event
			// with no match is dropped. rxData and userData are not passed on.
			String name = event.name().replaceFirst("^KN_KAP_BT_", "");
			for (obfuscated.KapBtEvent kapEvent : obfuscated.KapBtEvent.values()) {
				String own = kapEvent.name().replaceFirst("^EVENT_(KAP_)?", "");
				if (name.equals(own) || name.equals("INCOMING_ACC_EVENT_" + own)) {
					obfuscated.AudioController.getInstance().onKapBtMsgReceived(kapEvent, null, null, null);
					return;
				}
			}
		}

		// A status message's delivery goes to the page's alert bridge, under the id it was sent with.
		@Override
		public void KN_OnStatusMessageDeliveryStatusCB(long requestId, short deliveryStatus, KN_ERROR error) {
			try {
				// The bridge receives a JSON object with statusMsgId, deliveryStatus and the
				// engine error's numeric value as errorCode. If building the JSON fails, the
				// bridge is not called.
				obfuscated.EmergencyAlertBridge.getInstance().onStatusMessageDeliveryStatus(new org.json.JSONObject()
						.put("statusMsgId", requestId).put("deliveryStatus", deliveryStatus).put("errorCode", error.swigValue()));
			} catch (org.json.JSONException e) {
				Logger.d(TAG, e);
			}
		}

		// An incoming video call goes to the web UI controller, which takes video calls.
		@Override
		public void KN_OnVideoCallIncomingCB(long callId, KN_CallInfo callInfo, short isEmergencyCall,
				com.kn.jni.KN_MCVDEO_PRIV_ANSWER_MODE answerMode) {
			try {
				KN_MemberIdentity originator = callInfo.getCallOriginator();
				// The engine call type's numeric value indexes this array directly, so engine
				// values 0 to 3 map in this order, e.g. 1 gives the pre-arranged group video call.
				// A larger value throws out of bounds; the catch then logs it, and the call is not
				// reported.
				obfuscated.CallType[] videoTypes = {obfuscated.CallType.ENUM_PRIVATE_VIDEO_CALL,
						obfuscated.CallType.ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL, obfuscated.CallType.ENUM_ADHOC_GROUP_VIDOE_CALL,
						obfuscated.CallType.ENUM__GROUP_VIDEO_CALL};
				obfuscated.AudioController.getInstance().onIncomingVideoCall(new String(callInfo.getDisplayName()),
						originator.getPhoneNumber(), originator.getName(), callId, videoTypes[callInfo.getCalltype().swigValue()],
						callInfo.getPCalledPartyId(), answerMode);
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}

		@Override
		public void KN_onIpaDeliveryStatusCb(long IPA_Id, short isDeliverySuccess, KN_ERROR error) {
			Logger.d(TAG,
					"---------KN_OnIpaDeliveryStatusCB -----ID " + IPA_Id + "isDeliverySuccess  "
							+ isDeliverySuccess + "ERROR  " + error);
			if (null != mEngineObserver) {
				// Only a value of 1 counts as delivered; any other value reports ENUM_FAILURE on
				// the IPA sent status.
				if (isDeliverySuccess == 1) {
					mEngineObserver.operationStatus(
							EnumOperation.ENUM_OPERATION_IPA_SENT_STATUS, EnumErrorType.ENUM_SUCCESS);
				} else {
					mEngineObserver.operationStatus(
							EnumOperation.ENUM_OPERATION_IPA_SENT_STATUS, EnumErrorType.ENUM_FAILURE);
				}
			}
		}

		private String getEngineVersion() {
			String cdeBuildInfo = "";
			// The error code is only logged; the version fields are read from the build info
			// whatever that code is.
			SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
			KN_EngineBuildInfo build = new KN_EngineBuildInfo();
			CdeApi.KN_GetEngineBuildInfo(build, err);
			Logger.d(TAG, "--- KN_GetEngineBuildInfo: ---" + CdeApi.get_enum_KN_ERROR(err));
			// Builds a label of the form Fenmezo_PoC_CDE_<major>_<minor>_<patch>, e.g.
			// Fenmezo_PoC_CDE_2_1_7.
			cdeBuildInfo = "Fenmezo_PoC_CDE_" + build.getMajorVersion() + "_"
					+ build.getMinorVersion() + "_" + build.getPatchNum();

			return cdeBuildInfo;
		}

		@Override
		public void KN_OnInitCompleteCB(KN_STATUS initStatus, KN_ERROR error) {
			// A successful init does not change mEngineState. It starts the IP-address timer,
			// whose first found address runs checkActivationStatus.
			if (error == KN_ERROR.KN_SUCCESS) {
				Logger.d(TAG, "----- Build Version CDE = " + getEngineVersion());
				// Start the Timer
				Logger.d(
						TAG,
						"----------------------- KN_OnInitCompleteCB Starting mActivationStatusCheckTimer ----------- ");
				// Cleared before start so that a stop left from an earlier init cannot make the
				// new run skip its ticks.
				mIsTimerStopped = false;
				mActivationStatusCheckTimer.start();
				// Init is recorded as done in app preferences only on this success path.
				obfuscated.AppPreferences.getInstance().setCdeInitDone(true);
				
				// Request an initial location update
				DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
				mDroidApiManager.requestInitialLocationUpdate();		
			} else {
				// On init failure the observer hears APP_INIT with ENUM_FAILURE, and the state
				// stays APP_INIT_PROGRESS as appInit left it.
				if (null != mEngineObserver) {
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_INIT,
							EnumErrorType.ENUM_FAILURE);
				}
			}
		}

		@Override
		public void KN_OnServerRequestSendingCB(KN_OPERATION_TYPE reqType) {
			Logger.d(TAG, "------------- KN_OnServerRequestSendingCB: " + reqType);
			if (mEngineObserver == null) {
				Logger.d(TAG, "------------- mEngineObserver is null: ");
			}
			switch (reqType) {
				case KN_OPTYPE_LOGIN:
					// A login request sent while roaming was disabled means roaming is usable
					// again, so ENUM_CALLBACK_ROAMING_ENABLED is reported. Any other login request
					// reports that the server is being contacted. Both paths set
					// LOGIN_IN_PROGRESS.
					if (mEngineState == EnumEngineState.ENUM_STATE_ROAMING_DISABLED) {
						Logger.d(TAG, "------------- Roaming Retry --------------------");
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_CALLBACK_ROAMING_ENABLED,
									EnumErrorType.ENUM_SUCCESS);
						}
					}
					else
					{
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER,
									EnumErrorType.ENUM_SUCCESS);
						}
					}
					break;
				case KN_OPTYPE_MSISDN_CHANGE_ACTIVATION:
					// For an MSISDN-change activation, the state moves to LOGIN_IN_PROGRESS only
					// when an observer is set; without one, nothing changes.
					if (null != mEngineObserver) {
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER,
								EnumErrorType.ENUM_SUCCESS);
					}
					break;
			}

			
		}

		@Override
		public void KN_OnReConnectRequestCB(KN_RECONNECT_REASON reconnectReason) {

			Logger.d(TAG, "------------- KN_OnReConnectRequestCB: " + reconnectReason);
			if (null != mEngineObserver) {
				// Only a config-info change is handled, and only when an observer is set; it moves
				// the state to LOGIN_OUT_PROGRESS and reports ENUM_OPERATION_CONFIG_CHANGE.
				switch (reconnectReason) {
					case KN_REASON_CONFIG_INFO_CHANGE:
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_OUT_PROGRESS;
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_CONFIG_CHANGE,
								EnumErrorType.ENUM_SUCCESS);
						break;
				}
			}
		}

		@Override
		public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE presencemsgtype,
				KN_SERVER_RESPONSE_CODE respStat, SWIGTYPE_p_void Data) {

			Logger.d(TAG, "KN_OnServerResponseRecievedCB: errorcode" + presencemsgtype + " : "
					+ respStat);
			// Operation types not listed below are ignored. For contact, group and name
			// operations, only failures are reported here; their successes come through
			// KN_OnGroupMgmtInfoChangeCB under the same EnumOperation.
			switch (presencemsgtype) {
				case KN_OPTYPE_LOGIN:
					Logger.d(TAG, "--- KN_OnServerResponseRecievedCB: KN_LOGIN_RESPONSE ---");
					// LOGGED_IN is set before the response code is checked; the roaming,
					// in-progress, auth-failed and other branches below overwrite it.
					mEngineState = EnumEngineState.ENUM_STATE_APP_LOGGED_IN;
					if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						// The publish interval is read on a separate thread, and location updates
						// restart with it. ENUM_OPERATION_LOGIN_SUCCESS is reported without
						// waiting for that thread.
						Thread locationIntervalThread = new Thread() {
							@Override
							public void run() {
								try {
									SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
									intp locInterval = new intp();
									CdeApi.KN_GetLocationPublishInterval(locInterval.cast(), err);
									int error = CdeApi.get_enum_KN_ERROR(err);
									if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
										long locationInterval = locInterval.value();

										Logger.e(TAG, "--KN_GetLocationPublishInterval: "
												+ locationInterval);
										// Restart location updates with the published interval
										DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
										// Listening stops before the timer starts with the
										// engine's interval; if the engine returns an error,
										// location updates are left as they were.
										mDroidApiManager.stopLocationListening();
										mDroidApiManager.startLocationUpdateTimer(locationInterval);
									}
									
									locInterval.delete();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						};

						locationIntervalThread.start();
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_LOGIN_SUCCESS, EnumErrorType.ENUM_SUCCESS);
						}
					} else if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_ROAMING_DISABLED) {
						Logger.d(TAG, "-------------- KN_SERV_ROAMING_DISABLED ----------");
						// ROAMING_DISABLED makes the next login request report roaming enabled,
						// and it makes a logout success keep the state and skip
						// ENUM_OPERATION_APP_STOP.
						mEngineState = EnumEngineState.ENUM_STATE_ROAMING_DISABLED;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_CALLBACK_ROAMING_DISABLED,
									EnumErrorType.ENUM_SUCCESS);
						}
					} else if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_IN_PROGRESS) {
						Logger.d(TAG, "---------------------- KN_SERV_LOGIN_IN_PROGRESS --------------");
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FALLBACK_TO_CONTACTING_SERVER,
									EnumErrorType.ENUM_SUCCESS);
						}
					} else if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGIN_AUTH_FAILED) {
						Logger.d(TAG, "---------------------- KN_SERV_LOGIN_AUTH_FAILED --------------");
						// A failed login authentication sends the user back to activation: the
						// state becomes ACTIVATION_PROMPT, and the observer gets the same
						// activate-service prompt as checkActivationStatus gives.
						mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_PROMPT;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
									EnumErrorType.ENUM_SUCCESS);
						}
					} else {
						mEngineState = EnumEngineState.ENUM_STATE_LOGIN_FAILED;
						// The state is set to LOGIN_FAILED in every case, but the observer hears
						// about the failure only when the subscription is neither cancelled nor
						// deleted; those two states are reported through
						// KN_OnSubscriberConfigInfoChangeCB.
						EnumSubscriptionStatus retSubStatus = checkSubscriptionStatus();
						// Login failure is not reported for a cancelled or deleted subscription
						if (retSubStatus != EnumSubscriptionStatus.ENUM_SUBSCRIPTION_CANCELLED && retSubStatus != EnumSubscriptionStatus.ENUM_SUBSCRIPTION_DELETED) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_LOGIN_FAILED,
									EnumErrorType.ENUM_FAILURE);
						   }
						}
					}
					break;
				case KN_OPTYPE_UPDATE_FEATURE_SET:
					Logger.d(TAG, "---------------------- KN_OPTYPE_UPDATE_FEATURE_SET --------------");
					if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						// After a version upgrade, store the new version and continue with the login
						if (mEngineObserver != null && DroidApiManager.getInstance().getStoredVersionNumber() < DroidApiManager.getInstance().getVersionNumber()) {
							Logger.d(TAG, "------------ In KN_OPTYPE_UPDATE_FEATURE_SET------ ");
							DroidApiManager.getInstance().setStoredVersionNumber();
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_LOGIN,
									EnumErrorType.ENUM_SUCCESS);
						} else if (mEngineObserver != null) {
							// Without an upgrade pending, the feature set the server holds has changed.
							mEngineObserver.operationStatus(EnumOperation.ENUM_SERVER_INITIATED_FEATURE_SET,
									EnumErrorType.ENUM_SUCCESS);
						}
					} else {
						// A feature set response other than success is reported as
						// ENUM_OPERATION_LOGIN_FAILED; mEngineState is left unchanged.
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_LOGIN_FAILED,
									EnumErrorType.ENUM_SUCCESS);
						}
					}
					break;
				case KN_OPTYPE_LOGOUT:
					if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_LOGOUT_SUCCESS) {
						// During roaming-disabled, a logout success is only logged; the state
						// stays ROAMING_DISABLED so the next login request reports roaming
						// enabled.
						if (mEngineState == EnumEngineState.ENUM_STATE_ROAMING_DISABLED) {
							Logger.d(TAG, "----------- Roaming Disabled ---------");
						} else {
							mEngineState = EnumEngineState.ENUM_STATE_APP_INITIALIZED;
							if (mEngineObserver != null) {
								mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_STOP,
										EnumErrorType.ENUM_SUCCESS);
							}
						}
					}
					break;
				case KN_OPTYPE_ALL_REG_SUCCESS:
					// Full registration also sets LOGGED_IN, in case the login response left a
					// different state.
					if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						mEngineState = EnumEngineState.ENUM_STATE_APP_LOGGED_IN;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_ALL_REG_SUCCESS,
									EnumErrorType.ENUM_SUCCESS);
						}
					}
					break;
				case KN_OPTYPE_ADD_CONTACT:
					Logger.d(TAG, "KN_OnServerResponseRecievedCB: KN_ADD_CONTACT_RESPONSE");
					// Only a failed add is reported here; a successful one reaches the observer as
					// KN_DB_CONTACT_ADDED from KN_OnGroupMgmtInfoChangeCB.
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_ADD_CONTACTS,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_DELETE_CONTACT:
					Logger.d(TAG, "KN_OnServerResponseRecievedCB: KN_DELETE_CONTACT_RESPONSE");
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_DELETE_CONTACTS,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_RENAME_CONTACT:
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_EDIT_CONTACT,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_UPDATE_SUBSCRIBER_NAME:
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_SELF_NAME_UPDATED,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_CREATE_GROUP:
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_ADD_GROUP,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_DELETE_GROUP:
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_DELETE_GROUP,
									EnumErrorType.ENUM_FAILURE);
						}

					}
					break;
				case KN_OPTYPE_UPDATE_GROUP:
					if (respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS) {
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_UPDATE_GROUP,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_ACTIVATION:
					 // HTTP failure, SMS failure and an unsupported device all set
					 // ACTIVATION_FAILED; the first two report ENUM_FAILURE and the third
					 // ENUM_DEVICE_NOT_SUPPORTED. Other codes are ignored, since activation
					 // success arrives as KN_SUBSCRIPTION_ENABLED in
					 // KN_OnSubscriberConfigInfoChangeCB.
					 if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_HTTP_FAILED){
					// Activation has got Failed
					 mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
					if (mEngineObserver != null) {
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
								EnumErrorType.ENUM_FAILURE);
					}
					} else if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_ACT_SMS_FAILED) {
						//Activation has got Failed; SMS activation failed
						mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
									EnumErrorType.ENUM_FAILURE);
						}
						
						
					 }  else if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_DEVICE_NOT_SUPPORTED) {
						  mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
							if (mEngineObserver != null) {
								mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
										EnumErrorType.ENUM_DEVICE_NOT_SUPPORTED);
							}
							
						  
					   }
					break;
				case KN_OPTYPE_UPDATE_SELF_PRESENCE:
					// Only a publish failure is reported; every other presence response code is
					// ignored.
					if (respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_PUBLISH_FAILED) {
						Logger.d(TAG,"---------------------- KN_SERV_PUBLISH_FAILED --------------");
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_PUBLISH_FAILURE,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					break;
				case KN_OPTYPE_UPDATE_MEMBER_NAME:
					if(respStat != KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS)
					{
						if (mEngineObserver != null) {
							mEngineObserver.operationStatus(
									EnumOperation.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE,
									EnumErrorType.ENUM_FAILURE);
						}
					}
					
					break;
				case KN_OPTYPE_LOCATION_SUBSCRIPTION_REQUEST:
					// Unlike the other operations, a location subscription request is reported
					// both ways: success as ENUM_SUCCESS, and any other response code as
					// ENUM_FAILURE.
					if (mEngineObserver != null) {
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_OPERATION_LOCATION_SUBSCRIPTION_REQUEST,
								respStat == KN_SERVER_RESPONSE_CODE.KN_SERV_STATUS_SUCCESS
										? EnumErrorType.ENUM_SUCCESS : EnumErrorType.ENUM_FAILURE);
					}
					break;
			}
		}

		@Override
		public void KN_OnGroupMgmtInfoChangeCB(KN_DB_STATUS dbChangeType, SWIGTYPE_p_void id) {
			Logger.d(TAG, "--- KN_OnGroupMgmtInfoChangeCB: --- " + dbChangeType.toString());
			if (null != mEngineObserver) {
				// Each database change becomes a success event under the same EnumOperation that
				// KN_OnServerResponseRecievedCB uses for the matching failure. The id argument is
				// not read, and unlisted change types are ignored.
				switch (dbChangeType) {
					case KN_DB_CONTACT_ADDED:
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_ADD_CONTACTS,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_CONTACT_DELETED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_OPERATION_DELETE_CONTACTS,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_CONTACT_RENAMED:
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_EDIT_CONTACT,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_SUBSCRIBER_NAME_UPDATED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_OPERATION_SELF_NAME_UPDATED,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_GROUP_DELETED:
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_DELETE_GROUP,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_GROUP_CREATED:
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_ADD_GROUP,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_MEMBER_NAME_CHANGED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_OPERATION_GROUP_MEMBER_NAME_UPDATE,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_GROUP_MODIFIED:
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_UPDATE_GROUP,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_GROUP_LIST_UPDATED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_GROUP_LIST_UPDATED,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_CALL_HISTORY_UPDATED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_DB_CALL_HISTORY_UPDATED,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_CONTACT_LIST_UPDATED:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_CONTACT_LIST_UPDATED,
								EnumErrorType.ENUM_SUCCESS);
						break;
					case KN_DB_CONTACT_PRESENCE_CHANGE:
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_OPERATION_UPDATE_PRESENCE,
								EnumErrorType.ENUM_SUCCESS);
						break;
				}
			}
		}

		@Override
		public void KN_onPagerModeMsgReceivedCb(KN_PagerMsgInfo id) {
	    	Logger.d(TAG,"------ KN_onPagerModeMsgReceivedCb -------");			
			try {
				// Pager messages reach the observer only while the pager mode setting equals 1;
				// otherwise they are dropped.
				if(GlobalSettingsAgent.getSingletonObject().isPagerModeEnabled() == 1)
				{
					String strSenderId = id.getPSenderId();
					String strMsgContent = id.getMessageContent();
					if (null != mEngineObserver) {
						mEngineObserver.pocPagerMsgInfo(strSenderId, strMsgContent);
				    }
				}
			} catch (Exception e) {
				Logger.e(TAG, "Error in KN_onPagerModeMsgReceivedCb(): " + e.getMessage());
			}
		}

		@Override
		public void KN_OnIpaRecievedCB(KN_MemberIdentity id) {

			try {
				String from_TelURI = id.getUri();
				// The originator's name is turned into bytes and back into a String in the
				// platform default charset. It goes to pocAlertFrom as the third argument, with no
				// group name and the sender's URI as the address.
				byte[] originatorName = id.getName().getBytes();

				String strGroupName = new String(originatorName);

				Logger.e(TAG, "IPA Recvd: " + from_TelURI);
				if (null != mEngineObserver) {
					mEngineObserver.pocAlertFrom(null, from_TelURI, strGroupName,
							EnumAlertType.ENUM_INSTANT_PERSONAL_ALERT,
							EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL);
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}

		@Override
		public void KN_OnDisplayMissedCallAlertCB(KN_ALERT_TYPE alertType, KN_CallInfo callInfo) {
			try {
				Logger.d(TAG, "----------- KN_OnDisplayMissedCallAlertCB ------- ");
				if (null != callInfo) {
					// Only missed-call alerts with a call originator are reported. Call types
					// other than adhoc and pre-arranged group keep the private-call default set
					// below.
					if (alertType == KN_ALERT_TYPE.KN_ALERT_TYPE_MISSED_CALL) {

						KN_MemberIdentity orignator = callInfo.getCallOriginator();
						KN_CALL_TYPE callType = callInfo.getCalltype();
					
						// Group display name
						byte[] displayNamebyte = callInfo.getDisplayName();
						String groupName = new String(displayNamebyte);
						EnumCallType cType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
						if (orignator != null) {
							String users_TelURI = orignator.getUri();
							byte[] originatorName = orignator.getName().getBytes();

							String strUserName = new String(originatorName);
							if (callType == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL) {
								cType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
							} else if (callType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
								cType = EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL;
							} else if (callType == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL) {
								cType = EnumCallType.ENUM_ADHOC_GROUP_CALL;
							}
							Logger.e(TAG, "Missed Call Alert:-  TelURI: " + users_TelURI
									+ "Call Type: " + cType + "Name: " + strUserName);
							if (null != mEngineObserver) {
								// For a Pre Arranged Group Call the CalledParty Uri is used
								if (callType == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
									String uri = callInfo.getPCalledPartyId();
									if (uri != null) {
										Logger.d(TAG,
												"----------- Pre Arranged Group Call; Uri: " + uri
														+ groupName + strUserName);
									} else {
										Logger.d(TAG,
												"----------- Pre Arranged Group Call; Uri: "
														+ "NULL");
									}
									mEngineObserver.pocAlertFrom(groupName, uri, strUserName,
											EnumAlertType.ENUM_MISSED_CALL_ALERT, cType);

								} else {
									mEngineObserver.pocAlertFrom(groupName, users_TelURI,
											strUserName, EnumAlertType.ENUM_MISSED_CALL_ALERT, cType);
								}
							}
						}

					}
				}

			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}

		@Override
		public void KN_OnCallAlertRecievedCB(KN_CallAlertInfo callAlertInfo) {
			try {
				Logger.d(TAG, "----------- KN_OnCallAlertRecievedCB ------- ");
				if (null != callAlertInfo) {

					KN_CALL_ALERT_TYPE callAlertType = callAlertInfo.getCallAlertType();
					Logger.d(TAG, "----------- callAlertType ------- " + callAlertType);
					// Only missed and end alerts are handled; an end alert is just logged, and a
					// missed alert with no originator reports nothing.
					switch (callAlertType) {
						case KN_CALL_ALERT_TYPE_MISSED:
							KN_CALL_TYPE missedCallType = callAlertInfo.getCallType();
							KN_MemberIdentity orignator = callAlertInfo.getCallOriginator();
							String uri_Identity = "";
							if (orignator != null) {
								if (mEngineObserver == null) {
									Logger.d(TAG, "----------- mEngineObserver is NULL----------------- ");
								}
								uri_Identity = orignator.getUri();
								byte[] originatorName = orignator.getName().getBytes();
								String strUserName = new String(originatorName);
								Logger.d(TAG, "---callType : - " + missedCallType + "--- telUri : -"
										+ uri_Identity + "---- name : -" + strUserName);
								String strGrpName = "";
								switch (missedCallType) {
									case KN_ONE_TO_ONE_PRIVATE_CALL:
										if (null != mEngineObserver) {
											// For a private call, the caller's name fills both the
											// name and the user-name arguments, because there is
											// no group.
											mEngineObserver
													.pocAlertFrom(strUserName, uri_Identity, strUserName,
															EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED,
															EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL);
										}
										break;
									case KN_PRE_ARRANGED_GROUP_CALL:

										// A pre-arranged group alert takes the group id and name
										// from the union. A null union ends the inner switch with
										// nothing reported.
										KN_CallAlertInfo_u missed_Call_Alert_u = callAlertInfo.getU();
										if (missed_Call_Alert_u == null) {
											Logger.d(TAG, "----------- callAlertUnion is null: ");
											break;
										}

										KN_CallAlert_GroupInfo groupInfo = missed_Call_Alert_u
												.getGroupInfo();
										uri_Identity = groupInfo.getGroupID();
										strGrpName = groupInfo.getGroupName();
										if (uri_Identity != null) {
											Logger.d(TAG, "----------- Pre Arranged Group Call; Uri: "
													+ uri_Identity + " -- Group Name --- " + strGrpName);
										} else {
											Logger.d(TAG,
													"----------- Pre Arranged Group Call; Uri: " + "NULL");
										}
										if (null != mEngineObserver) {

											mEngineObserver
													.pocAlertFrom(strGrpName, uri_Identity, strUserName,
															EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED,
															EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL);
										}

										break;

									case KN_ADHOC_GROUP_CALL:
										if (null != mEngineObserver) {
											// Adhoc calls report the caller's own URI and name; no
											// group id is read for them.
											mEngineObserver
													.pocAlertFrom(strUserName, uri_Identity, strUserName,
															EnumAlertType.ENUM_CALL_ALERT_TYPE_MISSED,
															EnumCallType.ENUM_ADHOC_GROUP_CALL);
										}
										break;
								}

							}

							break;
						case KN_CALL_ALERT_TYPE_END:
							Logger.d(TAG,
									"----------- KN_CALL_ALERT_TYPE_END UI is Not HAndling this: ");
							break;

					}
				}

			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}

		@Override
		public void KN_OnDataSessionStatusChangeCB(KN_DATA_SESSION_STATUS status) {

			try {
				String message = "";

				// DOWN reports the network down; RESET reports it up; UP reports it up with no IP
				// change; wait-timer expiry has its own operation. Other statuses are ignored.
				if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_DOWN) {
					message = "KN_DATA_SESSION_DOWN";

					Logger.d(TAG, "------- Received " + message + " from CDE -----");
					if (null != mEngineObserver) {
						mEngineObserver.operationStatus(
								EnumOperation.ENUM_CALLBACK_NETWORK_DOWN,
								EnumErrorType.ENUM_SUCCESS);
					}

				} else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_RESET) {
					message = "KN_DATA_SESSION_RESET";
					Logger.d(TAG, "------- Received " + message + " from CDE -----");
					mEngineObserver.operationStatus(EnumOperation.ENUM_CALLBACK_NETWORK_UP,
							EnumErrorType.ENUM_SUCCESS);
				}else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_UP) {
					message = "KN_DATA_SESSION_UP";
					Logger.d(TAG, "------- Received " + message + " from CDE -----");
					mEngineObserver.operationStatus(EnumOperation.ENUM_CALLBACK_NETWORK_UP_NO_IP_CHANGE,
							EnumErrorType.ENUM_SUCCESS);
				}else if (status == KN_DATA_SESSION_STATUS.KN_DATA_SESSION_WAIT_TIMER_EXPIRY) {
					message = "KN_DATA_SESSION_WAIT_TIMER_EXPIRY";
					Logger.d(TAG, "------- Received " + message + " from CDE -----");
					
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_DATA_SESSION_WAIT_TIMER_EXPIRY,
							EnumErrorType.ENUM_SUCCESS);
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}

		@Override
		public void KN_OnCallIncomingCB(long phCallId, long transmissionId, KN_CallInfo callinfo, short isAlreadyAccepted) {
			try {
				
				Logger.d(TAG, "KN_OnCallIncomingCB: " + phCallId);

				// The call type maps from the engine's type, and only a pre-arranged group call
				// carries a group id, taken from the called party id. Unlisted types keep
				// ENUM_INVALID_CALL_TYPE.
				if (null != mEngineObserver) {
					EnumCallType callType = EnumCallType.ENUM_INVALID_CALL_TYPE;
					String groupID = null;
					if (callinfo.getCalltype() == KN_CALL_TYPE.KN_ADHOC_GROUP_CALL) {
						callType = EnumCallType.ENUM_ADHOC_GROUP_CALL;
					} else if (callinfo.getCalltype() == KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL) {
						callType = EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL;
					} else if (callinfo.getCalltype() == KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL) {
						callType = EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL;
						groupID = callinfo.getPCalledPartyId();
					}
					KN_MemberIdentity originator = callinfo.getCallOriginator();
					byte[] displayName = callinfo.getDisplayName();
					String strDisplayName = new String(displayName);
					KN_MemberIdentity originator1 = callinfo.getCallOriginator();
					String strgroupMemberName = null;
					if (originator1 != null) {
						byte[] identity1 = originator1.getName().getBytes();
					    strgroupMemberName= new String(identity1);
					}
					// The call is reported only when both the originator and the display name are
					// present; otherwise it is just logged.
					if (originator != null && displayName != null) {
						

						mEngineObserver.incomingCall(strDisplayName, originator.getPhoneNumber(),
								strgroupMemberName, phCallId, callType, groupID);
					} else {
						Logger.d(TAG, "--- callOriginator = null ----------");
					}

				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}

		@Override
		public void KN_OnCallStatusChangeCB(long phCallId, KN_CALL_STATUS call_status,
				KN_FLOOR_STATUS floor_status, KN_FLOOR_STATUS_REASON disconnect_reason,
				KN_USER_TYPE users_type, KN_CallSupplInfo supplInfo, short numberOfUsers) {

			try {
				Logger.d(TAG, "------ KN_OnCallStatusChangeCB: " + phCallId + "; " + call_status
						+ ";  Floor Status = " + floor_status + " ----User Type = " + users_type);

				if (null != mEngineObserver) {
					EnumCallStatus callStatus = EnumCallStatus.ENUM_UNKNOWN;
					EnumFloorStatus floorStatus = EnumFloorStatus.ENUM_UNKNOWN;
					EnumCallDisconnectReason disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_UNKNOWN;
					EnumUserType userType = EnumUserType.ENUM_USER_INVALID;

					// Each engine enum is mapped through its own switch. Any value not listed
					// keeps the UNKNOWN or INVALID default set above, so a new engine value
					// reaches the observer as unknown rather than failing.
					switch (call_status) {
						case KN_ANSWERING:
							callStatus = EnumCallStatus.ENUM_ANSWERING;
							break;
						case KN_CONNECTED:
							callStatus = EnumCallStatus.ENUM_CONNECTED;
							break;
						case KN_DISCONNECTED:
							callStatus = EnumCallStatus.ENUM_DISCONNECTED;
							break;
						case KN_DIALING:
							callStatus = EnumCallStatus.ENUM_DIALING;
							break;
						case KN_HANGINGUP:
							callStatus = EnumCallStatus.ENUM_HANGINGUP;
							break;
						case KN_RINGING:
							callStatus = EnumCallStatus.ENUM_RINGING;
							break;
					}

					switch (disconnect_reason) {

						case KN_REVOKE_REASON_CODE_0:
							disconReason = EnumCallDisconnectReason.REVOKE_REASON_CODE_0;
							break;
						case KN_REVOKE_REASON_CODE_1:
							disconReason = EnumCallDisconnectReason.REVOKE_REASON_CODE_1;
							break;
						case KN_REVOKE_REASON_CODE_2:
							disconReason = EnumCallDisconnectReason.REVOKE_REASON_CODE_2;
							break;
						case KN_REVOKE_REASON_CODE_3:
							disconReason = EnumCallDisconnectReason.REVOKE_REASON_CODE_3;
							break;
						case KN_REVOKE_REASON_CODE_4:
							disconReason = EnumCallDisconnectReason.REVOKE_REASON_CODE_4;
							break;
						case KN_DISCONNECT_REASON_NORMAL:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_NORMAL;
							break;
						case KN_DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_A_NON_FENMEZO_USER;
							break;

						case KN_DISCONNECT_CALL_TO_A_DELETED_GROUP:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_A_DELETED_GROUP;
							break;
						case KN_DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_AN_OFFLINE_USER;
							break;
						case KN_DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_A_DEACTIVATED_USER;
							break;
						case KN_DISCONNECT_REASON_CALL_TO_A_DND_USER:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_A_DND_USER;
							break;
						case KN_DISCONNECT_REASON_USER_TEMPORARY_UNAVAILABLE:
							disconReason = EnumCallDisconnectReason.DISCONNECT_USER_TEMPORARY_UNAVAILABLE;
							break;
						case KN_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA;
							break;
						case KN_DISCONNECT_REASON_TEMPORARY_FAILURE:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_TEMPORARY_FAILURE;
							break;
						case KN_DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_ALL_GROUP_MEMEBERS_ARE_UNAVAILABLE;
							break;
						case KN_DISCONNECT_REASON_USER_BUSY:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_USER_BUSY;
							break;
						case KN_DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_CALL_TO_A_ZERO_MEMBER_GROUP;
							break;
						case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ONE_TO_ONE;
							break;
						case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ONE_TO_ONE;
							break;
						case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_PRE_ARRANGED;
							break;
						case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_PRE_ARRANGED;
							break;
						case KN_DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_CORPORATE_TO_A_PUBLIC_SUBSCRIBER_TYPE_ADHOC;
							break;
						case KN_DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC:
							disconReason = EnumCallDisconnectReason.DISCONNECT_CALL_FROM_PUBLIC_TO_A_CORPORATE_SUBSCRIBER_TYPE_ADHOC;
							break;
						case KN_REASON_INVALID:
							disconReason = EnumCallDisconnectReason.DISCONNECT_REASON_INVALID;
							break;
					}

					switch (floor_status) {
						case KN_FLOOR_DENIED:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_DENIED;
							break;
						case KN_FLOOR_GRANTED:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_GRANTED;
							break;
						case KN_FLOOR_IDLE:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_IDLE;
							break;
						case KN_FLOOR_RELEASED:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_RELEASED;
							break;
						case KN_FLOOR_REQUESTED:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_REQUESTED;
							break;
						case KN_FLOOR_REVOKED:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_REVOKED;
							break;
						case KN_FLOOR_TAKEN:
							floorStatus = EnumFloorStatus.ENUM_FLOOR_TAKEN;
							break;
					}

					switch (users_type) {
						case KN_USER_NORMAL:
							userType = EnumUserType.ENUM_USER_NORMAL;
							break;
						case KN_USER_DISPATCHER:
							userType = EnumUserType.ENUM_USER_DISPATCHER;
							break;
						case KN_USER_SUPERVISOR:
							userType = EnumUserType.ENUM_USER_SUPERVISOR;
							break;
						case KN_USER_PDR:
							userType = EnumUserType.ENUM_USER_PDR;
							break;
						// KN_USER_UNUSED gives the same ENUM_USER_INVALID as the default.
						case KN_USER_UNUSED:
							userType = EnumUserType.ENUM_USER_INVALID;
							break;
					}
					// Only these five mapped values are forwarded; supplInfo and numberOfUsers are
					// not passed on.
					mEngineObserver.onCallStatusChange(phCallId, callStatus, floorStatus,
							disconReason, userType);

				} else {
					
					Logger.d(TAG, "-----  mEngineObserver = null --------");
				}

			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}

		@Override
		public void KN_OnShutDownCompleteCB(KN_SHUTDOWN_REASON reason) {

		}

				
		@Override
		public void KN_OnCallInfoChangeCB(long phCallId, KN_TalkerInfo id, KN_CallSupplInfo supplInfo) {

			try {
				Logger.d(TAG, "KN_OnCallInfoChangeCB");
				// The current talker's name is round-tripped through bytes in the platform default
				// charset and reported with the call id; a missing talker identity throws, and the
				// catch logs it.
				KN_MemberIdentity memberIdentity = id.getPCurrentTalker();
				String strCurrentTalker = null;
				byte[] currentTalker = memberIdentity.getName().getBytes();
				strCurrentTalker = new String(currentTalker);
				if (strCurrentTalker != null) {
					Logger.d(TAG, "Current Talker: " + strCurrentTalker);
					if (mEngineObserver != null) {
						mEngineObserver.onTalkerChanged(phCallId, strCurrentTalker);
					}
				}
			} catch (Exception e) {
				Logger.d(TAG, e);
			}
		}
				
		@Override
		public void KN_OnSubscriberConfigInfoChangeCB(SWIGTYPE_p_p_KN_SubscriberConfigInfo subConfigInfoList,
				long listCount) {
			// for getting indication for subscription state
			Logger.d(TAG, "----KN_OnSubscriberConfigInfoChangeCB " + listCount);
			if(subConfigInfoList != null)
	        {
				try
				{
		            // The native pointer-to-pointer list is viewed as an array, and listCount
		            // items are read from it. Null items are skipped, and each item is handled by
		            // its config type.
		            KN_SubscriberInfo_Array  subscriberInfo =  KN_SubscriberInfo_Array.frompointer(subConfigInfoList);
		           
					if(subscriberInfo != null)
					{
						for(int i = 0; i < (int)listCount; i++){

							KN_SubscriberConfigInfo subscriberConfigInfo = subscriberInfo.getitem(i);
							if(subscriberConfigInfo != null)
							{
								KN_SUB_CONFIG_INFO_TYPE configInfoType = subscriberConfigInfo.getConfigInfoType();
								Logger.d(TAG, "----KN_OnSubscriberConfigInfoChangeCB  configInfoType " + configInfoType);
								switch (configInfoType) {
								case  KN_CONFIG_INFO_TYPE_SUB_STATUS:
									SWIGTYPE_p_void data = subscriberConfigInfo.getData();
									long cPtr = SWIGTYPE_p_void.getCPtr(data);
								
									// The item's data pointer is read as a native int through a
									// non-owning wrapper, so the engine's memory is not released
									// here.
									intp ivalue = new intp(cPtr, false);
									
									int subInfovalue = ivalue.value();
									Logger.d(TAG, "----KN_CONFIG_INFO_TYPE_SUB_STATUS " + subInfovalue);
									// Present Activation State;
									KN_SUBSCRIPTION_STATUS kn_subStatus= KN_SUBSCRIPTION_STATUS.swigToEnum(subInfovalue);
									Logger.d(TAG, "----KN_OnSubscriberConfigInfoChangeCB " + kn_subStatus);
									switch (kn_subStatus) {
									case KN_SUBSCRIPTION_ENABLED: 
										Logger.d(TAG, "KN_OnServerResponseRecievedCB: KN_ACTIVATION_RESPONSE");
										// Activation success sets a static flag in
										// GlobalSettingsAgent and moves the state to
										// LOGIN_IN_PROGRESS. It stores the subscription type, read
										// again from the engine, before the observer hears
										// ENUM_CALLBACK_SUBSCRIBER_ACTIVATED.
										GlobalSettingsAgent.IS_ACTV_SUCCESS = true;

											mEngineState = EnumEngineState.ENUM_STATE_APP_LOGIN_IN_PROGRESS;

											//Store the self subscription type in global settings
											GlobalSettingsAgent gsa = GlobalSettingsAgent.getSingletonObject();
											gsa.setSelfSubscriptionType(getSelfSubscription());

											if (null != mEngineObserver) {
												mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_CALLBACK_SUBSCRIBER_ACTIVATED,
														EnumErrorType.ENUM_SUCCESS);
											}
										break;
									case KN_SUBSCRIPTION_CANCELLED:
											// A cancelled subscription sets DEACTIVATED, and a
											// deleted one DEPROVISIONED; these are the cases a
											// failed login response does not report.
											mEngineState = EnumEngineState.ENUM_STATE_DEACTIVATED;
											if (null != mEngineObserver) {

												mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_OPERATION_APP_SERVICE_DEACTIVATED,
														EnumErrorType.ENUM_SUCCESS);
											}
										break;
									case KN_SUBSCRIPTION_DELETED:
											mEngineState = EnumEngineState.ENUM_STATE_DEPROVISIONED;
											if (null != mEngineObserver) {
												mEngineObserver
														.operationStatus(
																EnumOperation.ENUM_OPERATION_APP_SERVICE_DEPROVISIONED,
																EnumErrorType.ENUM_SUCCESS);
											}
										break;
									case KN_SUBSCRIPTION_NOT_CONFIGURED:
											//Activation has got Failed
											mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
											if (null != mEngineObserver) {
												mEngineObserver
														.operationStatus(
																EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
																EnumErrorType.ENUM_INVALID_PTT_SUBSCRIBER);
											}
										
										
										break;
									case KN_INVALID_SUBSCRIPTION_STATE:
										
											//Activation has got Failed
											mEngineState = EnumEngineState.ENUM_STATE_ACTIVATION_FAILED;
											if (null != mEngineObserver) {
												mEngineObserver
														.operationStatus(
																EnumOperation.ENUM_OPERATION_APP_SERVICE_ACTIVATE,
																EnumErrorType.ENUM_FAILURE);
											}
										
										break;
									// MSISDN, credential and client-type changes only notify the
									// observer; mEngineState is left unchanged.
									case KN_SUBSCRIPTION_MSISDN_CHANGED:
										if (null != mEngineObserver) {
											mEngineObserver
													.operationStatus(
															EnumOperation.ENUM_OPERATION_SUBSCRIPTION_MSISDN_CHANGED,
															EnumErrorType.ENUM_SUCCESS);
										}
										break;
									case KN_SUBSCRIPTION_CRED_CHANGED:
										if (null != mEngineObserver) {
											mEngineObserver
													.operationStatus(
															EnumOperation.ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED,
															EnumErrorType.ENUM_SUCCESS);
										}	
										break;
									case KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED:
										if (null != mEngineObserver) {
											mEngineObserver
													.operationStatus(
															EnumOperation.ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED,
															EnumErrorType.ENUM_SUCCESS);
										}
										break;
									}
									break;
								case KN_CONFIG_INFO_TYPE_SUB_TYPE:
									SWIGTYPE_p_void presType = subscriberConfigInfo.getData();
									long cPtr1 = SWIGTYPE_p_void.getCPtr(presType);
								
									intp ivalue1 = new intp(cPtr1, false);
									
									// The new subscription type is compared with the type stored
									// in GlobalSettingsAgent, a transition event is raised only
									// when they differ, and the new type is then stored. For
									// example, stored PUBLIC and new CORPORATE reports P_TO_C,
									// while stored CORPORATE and new CORPORATE reports nothing.
									int subscriptionTypeValue = ivalue1.value();
									Logger.d(TAG, "----KN_CONFIG_INFO_TYPE_SUB_TYPE " + subscriptionTypeValue);
									KN_SUBSCRIPTION_TYPE kn_subType= KN_SUBSCRIPTION_TYPE.swigToEnum(subscriptionTypeValue);
									Logger.d(TAG, "----KN_SUBSCRIPTION_TYPE  " + kn_subType);
									
									// The whole comparison, including the store of the new type,
									// runs only when an observer is set, so without one the stored
									// type keeps its old value.
									if(mEngineObserver != null){
									switch(kn_subType){
									case KN_SUB_TYPE_CORPORATE:
										// if subscription type of self is same then no need to raise the notification
										if((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION)){
										
											mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_OPERATION_TYPE_P_TO_C_SUBSCRIPTION_TRANSITION,
														EnumErrorType.ENUM_SUCCESS);
										
											
									  }else if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION) {
										  mEngineObserver
													.operationStatus(
															EnumOperation.ENUM_OPERATION_TYPE_CP_TO_C_SUBSCRIPTION_TRANSITION,
															EnumErrorType.ENUM_SUCCESS);
									   }
										//Update the global setting
										GlobalSettingsAgent.getSingletonObject().setSelfSubscriptionType(EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION);
										break;
									case KN_SUB_TYPE_CORPORATE_PUBLIC:
										if((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION))
										{
											mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_OPERATION_TYPE_P_TO_CP_SUBSCRIPTION_TRANSITION,
														EnumErrorType.ENUM_SUCCESS);
										}
										
										//If from corporate to pubcorp,
										else if (GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION) {
											mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_OPERATION_TYPE_C_TO_CP_SUBSCRIPTION_TRANSITION,
														EnumErrorType.ENUM_SUCCESS);
												
										}
										// Stored last, so that both checks above compare against
										// the previous type.
										GlobalSettingsAgent.getSingletonObject().setSelfSubscriptionType(EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION);
										break;
									case KN_SUB_TYPE_PUBLIC:
										if((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION)){
										mEngineObserver
												.operationStatus(
														EnumOperation.ENUM_OPERATION_TYPE_CP_TO_P_SUBSCRIPTION_TRANSITION,
														EnumErrorType.ENUM_SUCCESS);
										}
										if((GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION))
										{
											mEngineObserver
											.operationStatus(
													EnumOperation.ENUM_OPERATION_TYPE_C_TO_P_SUBSCRIPTION_TRANSITION,
													EnumErrorType.ENUM_SUCCESS);
										}
										// The two ifs here are independent, but the stored type
										// can match only one of them before this store replaces
										// it.
										GlobalSettingsAgent.getSingletonObject().setSelfSubscriptionType(EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION);
										break;
									}}
									break;
								case KN_CONFIG_LOC_PUBLISH_TIMER:
									SWIGTYPE_p_void locationTimer = subscriberConfigInfo.getData();
									long c_ptr_timer = SWIGTYPE_p_void.getCPtr(locationTimer);
									intp locInterval_value = new intp(c_ptr_timer, false);									
									int value = locInterval_value.value();
									Logger.d(TAG, "----KN_CONFIG_LOC_PUBLISH_TIMER " + value);
									// The interval is scaled to three quarters with integer
									// division: 60 gives 45, and 10 gives 30 / 4 = 7.
									long updatedFactor = (value * 3) / 4;
									
									// Stopping the Location Update and Restarting for the new interval
									new Thread() {
											@Override
											public void run() {
												// The engine's current publish interval is read on a
												// separate thread; when it differs from the
												// three-quarter value, the location update timer
												// restarts with that value. With a configured 60 and
												// an engine interval of 60, the timer restarts at
												// 45.
												try {
													SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
													intp refreshFactorLocation = new intp();
													CdeApi.KN_GetLocationPublishInterval(refreshFactorLocation.cast(), err);
													int error = CdeApi.get_enum_KN_ERROR(err);
													if (KN_ERROR.swigToEnum(error) == KN_ERROR.KN_SUCCESS) {
														long locationInterval = refreshFactorLocation.value();
														Logger.e(TAG, "--KN_GetLocationPublishInterval: " + locationInterval);
														Logger.d(TAG, "----KN_CONFIG_LOC_PUBLISH_TIMER after refresh factor" + updatedFactor);
														// Comparing the timer value and if the interval is not same then restart the timer with new interval
														if(updatedFactor != locationInterval) {
															DroidApiManager mDroidApiManager = DroidApiManager.getInstance();
															mDroidApiManager.stopLocationUpdateTimer();
												            mDroidApiManager.startLocationUpdateTimer(updatedFactor);
												        }
													}
													refreshFactorLocation.delete();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}.start();
									break;
								}
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

		}

		@Override
		public void KN_OnSyncStatusChangeCB(KN_SYNC_STATUS syncStatus, SWIGTYPE_p_void id) {
			Logger.d(TAG,"KN_OnSyncStatusChangeCB "+ syncStatus);
			if (null != mEngineObserver) {
				
				switch (syncStatus) {
				
				// Sync begin and abort are reported whatever the network state. End and failure
				// depend on the high-priority mobile connection: when it is down, both become
				// ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN.
				case KN_SYNC_BEGUN:			
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_BEGUN, EnumErrorType.ENUM_SUCCESS);	
					break;
				case KN_SYNC_ENDED:
					if (DroidApiManager.getInstance().isMobileHighPriorityUP()) {
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_END, EnumErrorType.ENUM_SUCCESS);
					} else {
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN,
								EnumErrorType.ENUM_SUCCESS);
					}
					break;
				case KN_SYNC_FAILURE:
					if (DroidApiManager.getInstance().isMobileHighPriorityUP()) {
						// With the network up, a sync failure is reported as an end first and a
						// failure second, the same order as an abort.
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_END, EnumErrorType.ENUM_SUCCESS);
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_FAILURE, EnumErrorType.ENUM_SUCCESS);
					} else {
						mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_FAILED_NW_DOWN,
								EnumErrorType.ENUM_SUCCESS);
					}
					break;
				case KN_SYNC_ABORTED:
					// Sync end is reported first, then the sync failure
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_END, EnumErrorType.ENUM_SUCCESS);				
					mEngineObserver.operationStatus(EnumOperation.ENUM_OPERATION_FORCE_SYNC_FAILURE, EnumErrorType.ENUM_SUCCESS);					
					break;
				}
			}
		}
		

		@Override
		public void KN_OnSelfPresenceChangeCB(SWIGTYPE_p_KN_PRESENCE_STATUS presIconType) {

			try {
			
				// AVAILABLE is the default; only the DND and offline icons change it, so any other
				// icon value is reported as available.
				EnumPresence enumPresence = EnumPresence.ENUM_PRESENCE_AVAILABLE;
				
				int presenceValue = CdeApi.get_enum_KN_PRESENCE_STATUS(presIconType);
				Logger.d(TAG, "KN_OnSelfPresenceChangeCB; presenceValue =  " + presenceValue);

				if (KN_PRESENCE_STATUS.swigToEnum(presenceValue) == KN_PRESENCE_STATUS.KN_ICON_DND) {
					enumPresence = EnumPresence.ENUM_PRESENCE_DND;
				}
				else if (KN_PRESENCE_STATUS.swigToEnum(presenceValue) == KN_PRESENCE_STATUS.KN_ICON_OFFLINE) {
					enumPresence = EnumPresence.ENUM_PRESENCE_OFFLINE;
				}
				
				if (mEngineObserver != null) {
					// The observer also learns whether the change was user initiated, as
					// UIController reports at the time of the callback.
					mEngineObserver.onSelfPresenceChange(enumPresence, UIController
							.getSingletonObject().isUserInitiated());
				}

			} catch (Exception e) {
				Logger.d(TAG, e);
			}

		}

	}

	/**
	 * The engine calls these methods to obtain platform, audio and hook implementations; each
	 * forwards to CdeApi's native version and returns its result narrowed to short.
	 */
	private class VendorObserver extends VendorCallback {
		@Override
		public short kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface platfunc,
				kn_plt_audio_device_interface audiofunc) {
			Logger.d(TAG, "---------kn_plt_vendor_getFactoryImpls ----- ");
			int retValue = 0;
			// A null interface returns 0 without asking the native side; an exception is printed,
			// and 0 is returned as well.
			if ((platfunc == null) || (audiofunc == null))
				return (short) retValue;
			try {
				retValue = CdeApi.kn_plt_vendor_getFactoryImpls(platfunc, audiofunc);
				Logger.d(TAG, "---------CdeApi.kn_plt_vendor_getFactoryImpls return value  ----- "
						+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return (short) retValue;
		}

		@Override
		public short kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs hookfuncs) {
			Logger.d(TAG, "---------kn_plt_vendor_getHookImpls ----- ");
			int retValue = 0;
			// A null hook table returns 0 without any native call, as does an exception during the
			// call.
			if (hookfuncs == null)
				return (short) retValue;
			try {
				retValue = CdeApi.kn_plt_vendor_getHookImpls(hookfuncs);
				Logger.d(TAG, "---------CdeApi.kn_plt_vendor_getHookImpls return value  ----- "
						+ retValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return (short) retValue;
		}

	}

}
