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
    public void setDefaultTimer(int value) {
        this.defaultTimer = value;
    }
    public void setEmergencyTimer(int value) {
        this.emergencyTimer = value;
    }
    public void setHeartbeatTimer(int value) {
        this.heartbeatTimer = value;
    }
    public void setKeepAliveTimer(int value) {
        this.keepAliveTimer = value;
    }
    public void setLocationRetryTimer(int value) {
        this.locationRetryTimer = value;
    }
    public void setPresenceTimer(int value) {
        this.presenceTimer = value;
    }
    public void setRecoveryTimer(int value) {
        this.recoveryTimer = value;
    }
    public void setStatusTimer(int value) {
        this.statusTimer = value;
    }

}
