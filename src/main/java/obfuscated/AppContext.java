package obfuscated;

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

    public static synchronized AppContext getInstance() {
        if (sInstance == null) {
            sInstance = new AppContext();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean alertActive;
    private static Context appContext;
    private ResultCode authenticateToken;
    private JSONObject autoRecoveryTimerValue;
    private Object cdeInfoString;
    private Object cdeIntArrayValues;
    private Object cdeStatus;
    private Object cdeValueFor;
    private static Context context;
    private String customConfigXml;
    private int density;
    private int engineState;
    private boolean explicitLogin;
    private Object fetchUserProfiles;
    private boolean historyMigrationActive;
    private boolean initialized;
    private boolean loggedIn;
    private boolean loginFlowActive;
    private int loginState;
    private boolean mobileHighPriorityActive;
    private Object mobileNumber;
    private boolean networkCallbacksActive;
    private boolean networkMonitorActive;
    private boolean notificationsActive;
    private boolean pocAppOnForeground;
    private boolean preAlarmActive;
    private JSONObject processObject;
    private boolean ptxMigrationActive;
    private boolean receiversActive;
    private Object refreshLoginState;
    private int restrictBackgroundStatus;
    private Object sendProfileData;
    private Object serverState;
    private boolean sourceSwitchActive;
    private Object stubUtilInstance;
    private boolean timersActive;
    private Object userId;
    private Object userSubscription;
    private boolean validNetwork;
    private boolean waitingForNetwork;
    private boolean wifiConnected;
    private boolean wifiHighPerfLockActive;
    private boolean wifiLockActive;

    public void acquireWifiHighPerfLock() {
        wifiHighPerfLockActive = true;
    }
    public ResultCode authenticateToken(String arg0, String arg1) {
        CALLS.put("authenticateToken", new Object[]{arg0, arg1});
        return authenticateToken;
    }
    public void clearNotifications() {
        notificationsActive = false;
    }
    public void fetchPublicSafetyConfig() {
        CALLS.put("fetchPublicSafetyConfig", new Object[]{});
    }
    public Object fetchUserProfiles() {
        return fetchUserProfiles;
    }
    public void forwardObject(JSONObject arg0) {
        CALLS.put("forwardObject", new Object[]{arg0});
    }
    public static Context getAppContext() {
        return appContext;
    }
    public JSONObject getAutoRecoveryTimerValue() {
        return autoRecoveryTimerValue;
    }
    public Object getCdeInfoString() {
        return cdeInfoString;
    }
    public Object getCdeIntArrayValues() {
        return cdeIntArrayValues;
    }
    public Object getCdeStatus() {
        return cdeStatus;
    }
    public Object getCdeValueFor(String arg0) {
        CALLS.put("getCdeValueFor", new Object[]{arg0});
        return cdeValueFor;
    }
    public static Context getContext() {
        return context;
    }
    public String getCustomConfigXml() {
        return customConfigXml;
    }
    public int getDensity() {
        return density;
    }
    public int getEngineState() {
        return engineState;
    }
    public int getLoginState() {
        return loginState;
    }
    public Object getMobileNumber() {
        return mobileNumber;
    }
    public int getRestrictBackgroundStatus() {
        return restrictBackgroundStatus;
    }
    public Object getServerState() {
        return serverState;
    }
    public Object getStubUtilInstance() {
        return stubUtilInstance;
    }
    public Object getUserId() {
        return userId;
    }
    public Object getUserSubscription() {
        return userSubscription;
    }
    public boolean hasValidNetwork() {
        return validNetwork;
    }
    public void init(Context arg0) {
        initialized = true;
        CALLS.put("init", new Object[]{arg0});
    }
    public boolean isPocAppOnForeground() {
        return pocAppOnForeground;
    }
    public boolean isWifiConnected() {
        return wifiConnected;
    }
    public void onContextReady() {
        CALLS.put("onContextReady", new Object[]{});
    }
    public void onUpgradeDetected() {
        CALLS.put("onUpgradeDetected", new Object[]{});
    }
    public void playAlertTone(int arg0) {
        CALLS.put("playAlertTone", new Object[]{arg0});
    }
    public JSONObject processObject(JSONObject arg0) {
        CALLS.put("processObject", new Object[]{arg0});
        return processObject;
    }
    public Object refreshLoginState() {
        return refreshLoginState;
    }
    public void registerMobileHighPriority() {
        mobileHighPriorityActive = true;
    }
    public void registerNetworkCallbacks() {
        networkCallbacksActive = true;
    }
    public void releaseWifiLock() {
        wifiLockActive = false;
    }
    public void sendParticipants(JSONArray arg0) {
        CALLS.put("sendParticipants", new Object[]{arg0});
    }
    public Object sendProfileData(JSONObject arg0) {
        CALLS.put("sendProfileData", new Object[]{arg0});
        return sendProfileData;
    }
    public void setContext(Context arg0) {
        context = arg0;
    }
    public void setExplicitLogin(boolean arg0) {
        this.explicitLogin = arg0;
    }
    public void setLoggedIn(boolean arg0) {
        this.loggedIn = arg0;
    }
    public void setPreAlarmActive(boolean arg0) {
        this.preAlarmActive = arg0;
    }
    public void setWaitingForNetwork(boolean arg0) {
        this.waitingForNetwork = arg0;
    }
    public void showAlert(String arg0, String arg1, String arg2, String arg3, boolean arg4) {
        alertActive = true;
        CALLS.put("showAlert", new Object[]{arg0, arg1, arg2, arg3, arg4});
    }
    public void shutdown() {
        CALLS.put("shutdown", new Object[]{});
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
        networkMonitorActive = false;
    }
    public void stopTimers() {
        timersActive = false;
    }
    public void unregisterMobileHighPriority() {
        mobileHighPriorityActive = false;
    }
    public void unregisterNetworkCallbacks() {
        networkCallbacksActive = false;
    }
    public void unregisterReceivers() {
        receiversActive = false;
    }
    public void unregisterSourceSwitch() {
        sourceSwitchActive = false;
    }
    public TimerManager getTimerManager() {
        return TimerManager.getInstance();
    }

}
