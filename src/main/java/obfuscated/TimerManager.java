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

public class TimerManager {
    private static TimerManager sInstance;

    public static synchronized TimerManager getInstance() {
        if (sInstance == null) {
            sInstance = new TimerManager();
        }
        return sInstance;
    }

    private int defaultTimer;
    private int emergencyTimer;
    private boolean emergencyTimerActive;
    private int heartbeatTimer;
    private int keepAliveTimer;
    private int locationRetryTimer;
    private boolean locationRetryTimerActive;
    private int presenceTimer;
    private boolean presenceTimerActive;
    private int recoveryTimer;
    private int statusTimer;

    public void resetEmergencyTimer() {
        emergencyTimerActive = false;
    }
    public void resetLocationRetryTimer() {
        locationRetryTimerActive = false;
    }
    public void resetPresenceTimer() {
        presenceTimerActive = false;
    }
    public void setDefaultTimer(int arg0) {
        this.defaultTimer = arg0;
    }
    public void setEmergencyTimer(int arg0) {
        this.emergencyTimer = arg0;
    }
    public void setHeartbeatTimer(int arg0) {
        this.heartbeatTimer = arg0;
    }
    public void setKeepAliveTimer(int arg0) {
        this.keepAliveTimer = arg0;
    }
    public void setLocationRetryTimer(int arg0) {
        this.locationRetryTimer = arg0;
    }
    public void setPresenceTimer(int arg0) {
        this.presenceTimer = arg0;
    }
    public void setRecoveryTimer(int arg0) {
        this.recoveryTimer = arg0;
    }
    public void setStatusTimer(int arg0) {
        this.statusTimer = arg0;
    }

}
