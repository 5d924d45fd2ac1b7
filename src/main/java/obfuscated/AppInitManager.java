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

        void initApp();
    }

    /** The running main service; it hands itself in at its start and takes itself out at its end. */
    private AppService appService;

    public void setAppService(AppService service) {
        appService = service;
    }

    public static Context appContext;
    private boolean appTimerActive;
    public static Object configName;
    private String defaultDeviceLabel;
    private int defaultDrxValue;
    private boolean enabled2;
    public static boolean initialized;
    public static Object ledDisplayHelperInitialized;
    private Set pendingStates;
    private boolean screenOnActive;
    private boolean sessionActive;

    public void clearScreenOn() {
        screenOnActive = false;
    }
    /** Hides the soft keyboard of the current activity. */
    public void dismissSoftKeyboard() {
        final Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.view.View focus = activity.getCurrentFocus();
                android.view.View view = focus != null ? focus : activity.getWindow().getDecorView();
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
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
        return com.fenmezo.platform.DroidApiManager.getInstance().getStoragePath();
    }
    public boolean isEnabled2() {
        return enabled2;
    }
    /** True when the device can't use DRX (no DRX library or the DRX feature bit off). */
    public boolean isNonDrxDevice() {
        return com.evtara.ptt.PocApplication.isDrxUnavailable();
    }
    /** True while the screen is on and takes input. */
    public boolean isScreenInteractive() {
        android.os.PowerManager pm = (android.os.PowerManager) ActivityTracker.getContext().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
    public void keepScreenOn() {
        AppManager.getInstance().keepScreenOn();
    }
    /** Tears down the running main service's receivers, timers and monitors. */
    public void killAppService() {
        if (appService != null) {
            appService.killAppService();
        }
    }
    /** While the keyguard is up, the current screen comes over it and turns the screen on. */
    public void manageKeyguard() {
        Context context = ActivityTracker.getContext();
        if (context != null && LifeCycleDelegator.isKeyguardLocked(context)) {
            AppManager.getInstance().addWindowFlags();
        }
    }
    public void moveToBack() {
        AppManager.getInstance().moveToBack();
    }
    /**
     * The alert dialog is gone: with clearFlags, the window flags it put up are cleared, unless it was a
     * call's (isCall), a call goes on or more alerts wait.
     */
    public void onAlertDialogRemoved(boolean isCall, boolean clearFlags) {
        GlobalSettingsAgent.alertDialogShown = false;
        if (clearFlags && !isCall && !GlobalSettingsAgent.callOngoing && AlertManager.getInstance().getQueueSize() == 0) {
            AppManager.getInstance().clearWindowFlags();
        }
    }
    /** The network changed (Wi-Fi came up): the engine takes the client's address anew. */
    public void refreshNetworkConfig() {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde != null) {
            cde.refreshClientIpAddress();
        }
    }
    public void resetSession() {
        sessionActive = false;
    }
    public void sendToBackground() {
        AppManager.getInstance().moveToBack();
    }
    /** Starts the running main service's network wait, after which it inits the app. */
    public void startAppTimer() {
        if (appService != null) {
            appTimerActive = true;
            appService.startAppTimer();
        }
    }
    /** Starts the intent's activity from the current activity, else from the app's context in a new task. */
    public void startCurrentActivity(Intent intent) {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            ActivityTracker.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    /** The task is created without a launcher screen (headless): the app's start goes on at once. */
    public void taskOnCreate() {
        startAppTimer();
    }
    /** 3G coverage is there: the running main service inits the app now. */
    public void initApp() {
        if (appService != null) {
            appService.initApp();
        }
    }


    /** Restarts the app after delayMs through AppManager's restart alarm. */
    public void restartApp(boolean bringToForeground, int delayMs) {
        AppManager.getInstance().restartApp(bringToForeground, delayMs);
    }
}
