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

public class AmbientManager {
    private static AmbientManager sInstance;

    public static synchronized AmbientManager getInstance() {
        if (sInstance == null) {
            sInstance = new AmbientManager();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean active;
    private boolean ambientActive;
    private boolean ambientLocked;
    private boolean enabled;
    private boolean initialized;
    private boolean keyguardLocked;
    private boolean locked;
    private boolean screenLocked;

    public void initialize(Context arg0) {
        initialized = true;
        CALLS.put("initialize", new Object[]{arg0});
    }
    public boolean isActive() {
        return active;
    }
    public boolean isAmbientActive() {
        return ambientActive;
    }
    public boolean isAmbientLocked() {
        return ambientLocked;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public boolean isKeyguardLocked() {
        return keyguardLocked;
    }
    public boolean isLocked() {
        return locked;
    }
    public boolean isScreenLocked() {
        return screenLocked;
    }

}
