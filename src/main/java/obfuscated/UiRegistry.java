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

public class UiRegistry {
    private static UiRegistry sInstance;

    public static synchronized UiRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new UiRegistry();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private Object activationHandler;
    private Object callUiHandler;
    private Object errorNotifier;
    private boolean fullScreenVideoPreviewActive;
    private Object presenceHandler;
    private boolean ptxIndicatorVisible;
    private WebView sharedWebView;
    private Object subLcdDisplay;
    private boolean trimmingScreenActive;
    private boolean videoPreviewActive;

    public Object getActivationHandler() {
        return activationHandler;
    }
    public Object getCallUiHandler() {
        return callUiHandler;
    }
    public Object getErrorNotifier() {
        return errorNotifier;
    }
    public Object getPresenceHandler() {
        return presenceHandler;
    }
    public WebView getSharedWebView() {
        return sharedWebView;
    }
    public Object getSubLcdDisplay() {
        return subLcdDisplay;
    }
    public void onRestart(String arg0) {
        CALLS.put("onRestart", new Object[]{arg0});
    }
    public void restartService() {
        CALLS.put("restartService", new Object[]{});
    }
    public void setPtxIndicatorVisible(boolean arg0) {
        this.ptxIndicatorVisible = arg0;
    }
    public void showFullScreenVideoPreview(Object arg0) {
        fullScreenVideoPreviewActive = true;
        CALLS.put("showFullScreenVideoPreview", new Object[]{arg0});
    }
    public void showTrimmingScreen() {
        trimmingScreenActive = true;
    }
    public void showVideoPreview(Object arg0, Object arg1) {
        videoPreviewActive = true;
        CALLS.put("showVideoPreview", new Object[]{arg0, arg1});
    }
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public UiRegistry getInstance() {
            return UiRegistry.getInstance();
        }
    }

    public static final class PttManager {
        private static PttManager sInstance;

        public static synchronized PttManager getInstance() {
            if (sInstance == null) {
                sInstance = new PttManager();
            }
            return sInstance;
        }
    }

    public static final class InstanceHolder {
        private static InstanceHolder sInstance;

        public static synchronized InstanceHolder getInstance() {
            if (sInstance == null) {
                sInstance = new InstanceHolder();
            }
            return sInstance;
        }
    }

}
