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

public class PttManager {
    private static PttManager sInstance;

    public static synchronized PttManager getInstance() {
        if (sInstance == null) {
            sInstance = new PttManager();
        }
        return sInstance;
    }

    public NotificationHelper getNotificationHelper() {
        return NotificationHelper.getInstance();
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private Object callScreenListener;
    private Object callUiHandler;
    private Object cameraView;
    private Object consoleListener;
    private Object eventHandler;
    private Object launcherActivity;
    private Object mediaCallbackRef;
    private Object notifier;
    private Object receiverHelper;
    private boolean resourcesActive;
    private Object secondaryDisplay;
    private Object uiCallback;
    private Object videoHandler;
    private WebView webView;

    public Object getCallScreenListener() {
        return callScreenListener;
    }
    public Object getCallUiHandler() {
        return callUiHandler;
    }
    public Object getCameraView() {
        return cameraView;
    }
    public Object getConsoleListener() {
        return consoleListener;
    }
    public Object getEventHandler() {
        return eventHandler;
    }
    public Object getMediaCallbackRef() {
        return mediaCallbackRef;
    }
    public Object getNotifier() {
        return notifier;
    }
    public Object getReceiverHelper() {
        return receiverHelper;
    }
    public Object getSecondaryDisplay() {
        return secondaryDisplay;
    }
    public Object getUiCallback() {
        return uiCallback;
    }
    public Object getVideoHandler() {
        return videoHandler;
    }
    public void moveToBackground(boolean arg0) {
        CALLS.put("moveToBackground", new Object[]{arg0});
    }
    public void releaseResources() {
        resourcesActive = false;
    }
    public void setCameraView(IpAddressManager arg0) {
        this.cameraView = arg0;
    }
    public void setLauncherActivity(Object arg0) {
        this.launcherActivity = arg0;
    }
    public void setLauncherActivity(Activity arg0) {
        this.launcherActivity = arg0;
    }
    public void setWebView(WebView arg0) {
        this.webView = arg0;
    }
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public PttManager getInstance() {
            return PttManager.getInstance();
        }
    }

}
