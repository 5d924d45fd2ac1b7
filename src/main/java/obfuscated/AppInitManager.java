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

public class AppInitManager {
    private static AppInitManager sInstance;

    public static synchronized AppInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppInitManager();
        }
        return sInstance;
    }

    /** What the running main service (PTTApplicationService) does for the app's start and teardown. */
    public interface AppService {
        void startAppTimer();

        void killAppService();
    }

    /** The running main service; it hands itself in at its start and takes itself out at its end. */
    private AppService appService;

    public void setAppService(AppService service) {
        appService = service;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    public static Context appContext;
    private boolean appTimerActive;
    public static Object configName;
    private boolean currentActivityActive;
    private String defaultDeviceLabel;
    private int defaultDrxValue;
    private boolean enabled2;
    public static boolean initialized;
    public static Object ledDisplayHelperInitialized;
    private boolean nonDrxDevice;
    private Set pendingStates;
    private boolean screenInteractive;
    private boolean screenOnActive;
    private boolean sessionActive;
    private String storagePath;

    public void clearScreenOn() {
        screenOnActive = false;
    }
    public void dismissSoftKeyboard() {
        CALLS.put("dismissSoftKeyboard", new Object[]{});
    }
    public String getDefaultDeviceLabel() {
        return defaultDeviceLabel;
    }
    public int getDefaultDrxValue() {
        return defaultDrxValue;
    }
    public Set getPendingStates() {
        return pendingStates;
    }
    public String getStoragePath() {
        return storagePath;
    }
    public boolean isEnabled2() {
        return enabled2;
    }
    public boolean isNonDrxDevice() {
        return nonDrxDevice;
    }
    public boolean isScreenInteractive() {
        return screenInteractive;
    }
    public void keepScreenOn() {
        CALLS.put("keepScreenOn", new Object[]{});
    }
    /** Tears down the running main service's receivers, timers and monitors. */
    public void killAppService() {
        if (appService != null) {
            appService.killAppService();
        }
    }
    public void manageKeyguard() {
        CALLS.put("manageKeyguard", new Object[]{});
    }
    public void moveToBack() {
        CALLS.put("moveToBack", new Object[]{});
    }
    public void onAlertDialogRemoved(boolean arg0, boolean arg1) {
        CALLS.put("onAlertDialogRemoved", new Object[]{arg0, arg1});
    }
    public void refreshNetworkConfig() {
        CALLS.put("refreshNetworkConfig", new Object[]{});
    }
    public void resetSession() {
        sessionActive = false;
    }
    public void sendToBackground() {
        CALLS.put("sendToBackground", new Object[]{});
    }
    /** Starts the running main service's network wait, after which it inits the app. */
    public void startAppTimer() {
        if (appService != null) {
            appTimerActive = true;
            appService.startAppTimer();
        }
    }
    public void startCurrentActivity(Intent arg0) {
        currentActivityActive = true;
        CALLS.put("startCurrentActivity", new Object[]{arg0});
    }
    public void taskOnCreate2() {
        CALLS.put("taskOnCreate2", new Object[]{});
    }


    /** Restarts the app after delayMs through AppManager's restart alarm. */
    public void restartApp(boolean bringToForeground, int delayMs) {
        AppManager.getInstance().restartApp(bringToForeground, delayMs);
    }
}
