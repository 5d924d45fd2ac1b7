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

public class ApiAgent {
    private static ApiAgent sInstance;

    public static synchronized ApiAgent getInstance() {
        if (sInstance == null) {
            sInstance = new ApiAgent();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean registeredForAppAutoStart;

    public boolean isPocAppOnForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public void registerForAppAutoStart() {
        registeredForAppAutoStart = true;
    }
    public static ApiAgent getOrCreateInstance() {
        return getInstance();
    }

}
