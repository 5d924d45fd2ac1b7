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

public class AppStateManager {
    private static AppStateManager sInstance;

    public static synchronized AppStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppStateManager();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    /** The start-up state of a running app (AppInitState.STATE_INITIALIZED). */
    public static int activeState = AppInitState.STATE_INITIALIZED;
    private boolean apnParsed;
    private String appInitState;
    private boolean batteryAlertEnabled;
    private Object connectionInfo;
    private boolean serviceRunning;
    private boolean uiRunning;

    public String getAppInitState() {
        return appInitState;
    }
    public Object getConnectionInfo() {
        return connectionInfo;
    }
    /** The login state machine (CallStatus, the receivers' "UIEventStateMachine"): 2 logged in, 5 force sync. */
    public int getLoginState() {
        return CallStatus.getInstance().getState();
    }
    public int getState() {
        return CallStatus.getInstance().getState();
    }
    public boolean isActive() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isBatteryAlertEnabled() {
        return batteryAlertEnabled;
    }
    public boolean isUiRunning() {
        return uiRunning;
    }
    /** The low-battery and battery-okay broadcasts are handed on while this is set (a client feature). */
    public void setBatteryAlertEnabled(boolean value) {
        this.batteryAlertEnabled = value;
    }
    public void setApnParsed(boolean value) {
        this.apnParsed = value;
    }
    public void setLoginState(int value) {
        CallStatus.getInstance().setState(value);
    }
    public void setServiceRunning(boolean value) {
        this.serviceRunning = value;
    }
    public void setUiRunning(boolean value) {
        this.uiRunning = value;
    }

}
