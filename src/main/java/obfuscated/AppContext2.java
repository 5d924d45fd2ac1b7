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

public class AppContext2 {
    private static AppContext2 sInstance;

    public static synchronized AppContext2 getInstance() {
        if (sInstance == null) {
            sInstance = new AppContext2();
        }
        return sInstance;
    }

    public Context getAgentContext() {
        return DroidApiManager.getInstance().getAgentContext();
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean agentActive;
    private boolean agentSessionActive;
    private boolean cameraSessionActive;

    public void closeAgentSession() {
        agentSessionActive = false;
    }
    public static Context getAppContext() {
        return ActivityTracker.getContext();
    }
    public BluetoothHeadsetState getBluetoothHeadsetState2() {
        return DroidApiManager.getInstance().getBluetoothHeadsetState2();
    }
    public static Context getContext() {
        return ActivityTracker.getContext();
    }
    public UsbHeadsetState getUsbHeadsetState() {
        return DroidApiManager.getInstance().getUsbHeadsetState();
    }
    public WiredHeadsetState getWiredHeadsetState() {
        return DroidApiManager.getInstance().getWiredHeadsetState();
    }
    public boolean isAgentAvailable() {
        return DroidApiManager.getInstance().isAgentAvailable();
    }
    public boolean isInitialized() {
        return ActivityTracker.getContext() != null;
    }
    public boolean isInteractive() {
        return AmbientManager.getInstance().isActive();
    }
    public void setAgentActivity(Activity value) {
        APIAgent.getOrCreateInstance().setActivity(value);
    }
    public void stopCameraSession() {
        cameraSessionActive = false;
    }
    public void unlockAgent() {
        agentActive = false;
    }
    public void vibrate(int durationMs) {
        DroidApiManager.getInstance().vibrate(durationMs);
    }

}
