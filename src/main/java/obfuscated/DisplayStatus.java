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

public class DisplayStatus {
    private static DisplayStatus sInstance;

    public static synchronized DisplayStatus getInstance() {
        if (sInstance == null) {
            sInstance = new DisplayStatus();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private int appState;
    private int displayState;
    private int displayStatus;
    private boolean notificationActive;
    private int state;
    private int status;

    public void cancelNotification(int arg0) {
        notificationActive = false;
        CALLS.put("cancelNotification", new Object[]{arg0});
    }
    public int getAppState() {
        return appState;
    }
    public int getDisplayState() {
        return displayState;
    }
    public int getState() {
        return state;
    }
    public int getStatus() {
        return status;
    }
    public void setDisplayStatus(int arg0) {
        this.displayStatus = arg0;
    }
    public void setState(int arg0) {
        this.state = arg0;
    }
    public void setStatus(int arg0) {
        this.status = arg0;
    }

}
