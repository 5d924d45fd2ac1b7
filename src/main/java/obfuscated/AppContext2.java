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

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean agentActive;
    private Object agentActivity;
    private boolean agentAvailable;
    private Object agentContext;
    private boolean agentSessionActive;
    private static Context appContext;
    private BluetoothHeadsetState bluetoothHeadsetState2;
    private boolean cameraSessionActive;
    private static Context context;
    private boolean initialized;
    private boolean interactive;
    private UsbHeadsetState usbHeadsetState;
    private WiredHeadsetState wiredHeadsetState;

    public void closeAgentSession() {
        agentSessionActive = false;
    }
    public Object getAgentContext() {
        return agentContext;
    }
    public static Context getAppContext() {
        return appContext;
    }
    public BluetoothHeadsetState getBluetoothHeadsetState2() {
        return bluetoothHeadsetState2;
    }
    public static Context getContext() {
        return context;
    }
    public UsbHeadsetState getUsbHeadsetState() {
        return usbHeadsetState;
    }
    public WiredHeadsetState getWiredHeadsetState() {
        return wiredHeadsetState;
    }
    public boolean isAgentAvailable() {
        return agentAvailable;
    }
    public boolean isInitialized() {
        return initialized;
    }
    public boolean isInteractive() {
        return interactive;
    }
    public void setAgentActivity(Object arg0) {
        this.agentActivity = arg0;
    }
    public void setAgentActivity(Activity arg0) {
        this.agentActivity = arg0;
    }
    public void stopCameraSession() {
        cameraSessionActive = false;
    }
    public void unlockAgent() {
        agentActive = false;
    }
    public void vibrate(int arg0) {
        CALLS.put("vibrate", new Object[]{arg0});
    }

}
