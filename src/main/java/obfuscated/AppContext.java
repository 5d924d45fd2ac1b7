package obfuscated;

import android.net.wifi.WifiManager;
import android.net.NetworkRequest;
import android.net.NetworkCapabilities;
import android.net.Network;
import android.net.ConnectivityManager;
import android.app.NotificationManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.net.Uri;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.webkit.WebView;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import android.os.CountDownTimer;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppContext {
    private static AppContext sInstance;

    /** The one instance is the engine service registered under ENUM_CDE_INTERFACE. */
    public static synchronized AppContext getInstance() {
        if (sInstance == null) {
            sInstance = CdeService.getInstance();
        }
        return sInstance;
    }

    /** The login state of a logged-in session. */
    public static final int LOGGED_IN = 50;

    private WifiManager.WifiLock wifiLock;
    private ConnectivityManager.NetworkCallback mobileCallback;
    private ConnectivityManager.NetworkCallback defaultCallback;
    /** The receivers registerReceiver put up, with the context they were registered on. */
    private final List<BroadcastReceiver> registeredReceivers = new ArrayList<>();
    private Context receiverContext;

    public static TimerManager getTimerManager() {
        return TimerManager.getInstance();
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean alertActive;
    private JSONObject autoRecoveryTimerValue;
    private String cdeInfoString;
    private int[] cdeIntArrayValues;
    private Object cdeStatus;
    private String cdeValueFor;
    private String customConfigXml;
    private int engineState;
    private boolean explicitLogin;
    private Object fetchUserProfiles;
    private boolean historyMigrationActive;
    private boolean initialized;
    private boolean loggedIn;
    private boolean loginFlowActive;
    private int loginState;
    private Object mobileNumber;
    private boolean preAlarmActive;
    private boolean ptxMigrationActive;
    private boolean receiversActive;
    private Object refreshLoginState;
    private boolean sourceSwitchActive;
    private Object stubUtilInstance;
    private boolean timersActive;
    private String userId;
    private Object userSubscription;
    private boolean waitingForNetwork;

    public void acquireWifiHighPerfLock() {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ptt:wifi");
            wifiLock.setReferenceCounted(false);
        }
        wifiLock.acquire();
    }
    /**
     * The engine binding has no token or credential authentication (KN_ActivateService and
     * KN_Login take none; an access token only comes from the engine, KN_PltUpdateValueCB with
     * KN_UPDATE_ACCESS_TOKEN_VALUE), so a token login answers the callers' failure.
     */
    public ResultCode authenticateToken(String arg0, String arg1) {
        return ResultCode.ENUM_FAILURE;
    }
    public void clearNotifications() {
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
    /** The engine's person-down and lone-worker configuration becomes the app's (SettingsManager). */
    public void fetchPublicSafetyConfig() {
        com.kn.jni.KN_PublicSafetyConfigInfo config = new com.kn.jni.KN_PublicSafetyConfigInfo();
        com.kn.jni.SWIGTYPE_p__KN_ERROR err = com.kn.jni.CdeApi.new_KN_ERROR();
        com.kn.jni.CdeApi.KN_GetConfigInfo(com.kn.jni.KN_CONFIG_INFO_TYPE.KN_PUBLIC_SAFETY_CONFIG_INFO,
                new com.kn.jni.SWIGTYPE_p_void(com.kn.jni.KN_PublicSafetyConfigInfo.getCPtr(config), false), err);
        if (com.kn.jni.CdeApi.get_enum_KN_ERROR(err) != com.kn.jni.KN_ERROR.KN_SUCCESS.swigValue()) {
            return;
        }
        com.kn.jni.KN_PersonDownConfigInfo pd = config.getPersondownConfigInfo();
        com.kn.jni.KN_LoneworkerConfigInfo lw = config.getLoneworkerConfigInfo();
        try {
            SettingsManager.getInstance().setPersonDownConfig(new JSONObject()
                    .put("angleAlertValue", pd.getAngleAlertValue()).put("preAlertTimeTilt", pd.getPreAlertTimeTilt())
                    .put("preAlarmTimeAngleAlert", pd.getPreAlarmTimeAngleAlert())
                    .put("preAlertTimeNoMovement", pd.getPreAlertTimeNoMovement())
                    .put("preAlarmTimeNoMovement", pd.getPreAlarmTimeNoMovement())
                    .put("freeFallAcceleration", pd.getFreeFallAcceleration())
                    .put("preAlarmTimeFreeFall", pd.getPreAlarmTimeFreeFall()));
            SettingsManager.getInstance().setLoanWorkerConfig(new JSONObject()
                    .put("noActivityAlarmTime", lw.getNoActivityAlarmTime())
                    .put("loanWorkerPreAlarmTime", lw.getLoneWorkerPreAlarmTime()));
        } catch (org.json.JSONException e) {
            android.util.Log.w("AppContext", "fetchPublicSafetyConfig", e);
        }
    }
    /** The engine's client configuration: the Mobile API's allowlist in it becomes the app's (CallManager). */
    public void fetchClientConfig() {
        com.kn.jni.KN_ClientConfigInfo config = new com.kn.jni.KN_ClientConfigInfo();
        com.kn.jni.SWIGTYPE_p__KN_ERROR err = com.kn.jni.CdeApi.new_KN_ERROR();
        com.kn.jni.CdeApi.KN_GetConfigInfo(com.kn.jni.KN_CONFIG_INFO_TYPE.KN_CLIENT_CONFIG_INFO,
                new com.kn.jni.SWIGTYPE_p_void(com.kn.jni.KN_ClientConfigInfo.getCPtr(config), false), err);
        if (com.kn.jni.CdeApi.get_enum_KN_ERROR(err) == com.kn.jni.KN_ERROR.KN_SUCCESS.swigValue()) {
            CallManager.getInstance().parseFingerPrint(config.getPFileContent());
        }
    }
    public Object fetchUserProfiles() {
        return fetchUserProfiles;
    }
    /** Hands the page's request to the engine's generic API without waiting for its answer. */
    public void forwardObject(JSONObject request) {
        CdeService.getInstance().sendGenericApi(request, true);
    }
    public static Context getAppContext() {
        return ActivityTracker.getContext();
    }
    public JSONObject getAutoRecoveryTimerValue() {
        return autoRecoveryTimerValue;
    }
    public String getCdeInfoString() {
        return cdeInfoString;
    }
    public int[] getCdeIntArrayValues() {
        return cdeIntArrayValues;
    }
    public Object getCdeStatus() {
        return cdeStatus;
    }
    public String getCdeValueFor(String key) {
        CALLS.put("getCdeValueFor", new Object[]{key});
        return cdeValueFor;
    }
    public static Context getContext() {
        return ActivityTracker.getContext();
    }
    public String getCustomConfigXml() {
        return customConfigXml;
    }
    public int getDensity() {
        return getContext().getResources().getDisplayMetrics().densityDpi;
    }
    public int getEngineState() {
        return engineState;
    }
    public int getLoginState() {
        return loggedIn ? LOGGED_IN : loginState;
    }
    public Object getMobileNumber() {
        return mobileNumber;
    }
    public int getRestrictBackgroundStatus() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getRestrictBackgroundStatus();
    }
    /** The user's own presence as the engine holds it (KN_GetSubscriberPresenceStatus). */
    public ServerState getServerState() {
        return new ServerState(CdeService.getInstance().getSelfPresence().getValue());
    }
    public Object getStubUtilInstance() {
        return stubUtilInstance;
    }
    public String getUserId() {
        return userId;
    }
    public Object getUserSubscription() {
        return userSubscription;
    }
    public boolean hasValidNetwork() {
        return DroidApiManager.getInstance().hasValidNetwork();
    }
    public void init(Context context) {
        ActivityTracker.getInstance().setContext(context);
        initialized = true;
    }
    public boolean isPocAppOnForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isWifiConnected() {
        return DroidApiManager.getInstance().isWifiConnected();
    }
    public void onContextReady() {
        CALLS.put("onContextReady", new Object[]{});
    }
    public void onUpgradeDetected() {
        CALLS.put("onUpgradeDetected", new Object[]{});
    }
    public void playAlertTone(int toneId) {
        DroidApiManager.getInstance().playTone(toneId);
    }
    /**
     * A request of the page: a regroup's info from the server ("apiName" fetchUserRegroupInfo), else
     * a call of the engine's generic API ("apiId"); the engine's answer or its error form.
     */
    public JSONObject processObject(JSONObject request) {
        if (request != null && "fetchUserRegroupInfo".equals(request.optString("apiName"))) {
            JSONObject regroup = GroupsApiDelegator.getInstance().getRegroupInfo(request.optString("regroupURI"));
            if (regroup != null) {
                return regroup;
            }
        }
        return CdeService.getInstance().callGenericApi(request, false);
    }
    public Object refreshLoginState() {
        return refreshLoginState;
    }
    public void registerMobileHighPriority() {
        if (mobileCallback != null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        mobileCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                APIAgent.getOrCreateInstance().setBoundNetwork(network);
            }

            @Override
            public void onLost(Network network) {
                APIAgent.getOrCreateInstance().setBoundNetwork(null);
            }
        };
        cm.requestNetwork(request, mobileCallback);
    }
    public void registerNetworkCallbacks() {
        if (defaultCallback != null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        defaultCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                APIAgent.getOrCreateInstance().setActiveNetwork(network);
                // The service's init waits for the network: its APP_INIT receiver finishes it now.
                if (waitingForNetwork) {
                    IntentKeys.sendLocalBroadcast(getContext(), new Intent(IntentKeys.getAppInitAction()));
                }
            }

            @Override
            public void onLost(Network network) {
                APIAgent.getOrCreateInstance().setActiveNetwork(null);
            }
        };
        cm.registerDefaultNetworkCallback(defaultCallback);
    }
    /** Registers a receiver the service keeps in code; unregisterReceivers takes it down again. */
    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        BroadcastUtil.registerReceiver(context, receiver, filter);
        receiverContext = context;
        registeredReceivers.add(receiver);
        receiversActive = true;
    }
    public void releaseWifiLock() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
    /**
     * The engine binding has no call that takes a participant list: the engine's conference types
     * (KN_ConfParticipantsReq, KN_ConfParticipantInfo) ask for and report a conference's
     * participants by its URI, through no call or callback the binding holds. The caller
     * (fetchConfParticipants) takes the failure as its error.
     */
    public void sendParticipants(JSONArray participants) {
        throw new UnsupportedOperationException("the engine binding has no call for a conference participant list");
    }
    /** The stored profile data goes to the engine's generic API; the engine's answer or its error form. */
    public Object sendProfileData(JSONObject profileData) {
        return CdeService.getInstance().callGenericApi(profileData, true);
    }
    public void setContext(Context value) {
        ActivityTracker.getInstance().setContext(value);
    }
    public void setExplicitLogin(boolean value) {
        this.explicitLogin = value;
    }
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) {
            loginState = 0;
        }
    }
    public void setPreAlarmActive(boolean value) {
        this.preAlarmActive = value;
    }
    public void setWaitingForNetwork(boolean value) {
        this.waitingForNetwork = value;
    }
    public void showAlert(String title, String message, String positive, String negative, boolean cancelable) {
        ActivityTracker.getInstance().showAlert(title, message, positive, negative, cancelable);
    }
    /** The service is going away: lets go of the locks, network requests and receivers held here. */
    public void shutdown() {
        releaseWifiLock();
        unregisterMobileHighPriority();
        unregisterNetworkCallbacks();
        unregisterReceivers();
        stopTimers();
    }
    public void startHistoryMigration() {
        historyMigrationActive = true;
    }
    public void startLoginFlow() {
        loginFlowActive = true;
    }
    public void startPtxMigration() {
        ptxMigrationActive = true;
    }
    public void stopNetworkMonitor() {
        unregisterNetworkCallbacks();
    }
    public void stopTimers() {
        timersActive = false;
    }
    public void unregisterMobileHighPriority() {
        if (mobileCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(mobileCallback);
            mobileCallback = null;
            APIAgent.getOrCreateInstance().setBoundNetwork(null);
        }
    }
    public void unregisterNetworkCallbacks() {
        if (defaultCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.unregisterNetworkCallback(defaultCallback);
            defaultCallback = null;
        }
    }
    public void unregisterReceivers() {
        for (BroadcastReceiver receiver : registeredReceivers) {
            BroadcastUtil.unregisterReceiver(receiverContext, receiver);
        }
        registeredReceivers.clear();
        receiversActive = false;
    }
    public void unregisterSourceSwitch() {
        sourceSwitchActive = false;
    }

}
