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

public class ServiceManager {
    private static ServiceManager sInstance;

    public static synchronized ServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean active;
    private boolean apnServiceActive;
    private boolean userCheckActive;

    public void sendLocationUpdate() {
        CALLS.put("sendLocationUpdate", new Object[]{});
    }
    public void showUserCheck(String arg0, Object arg1, boolean arg2) {
        userCheckActive = true;
        CALLS.put("showUserCheck", new Object[]{arg0, arg1, arg2});
    }
    public void shutdown() {
        CALLS.put("shutdown", new Object[]{});
    }
    public void stop() {
        active = false;
    }
    public void stopApnService() {
        apnServiceActive = false;
    }

}
