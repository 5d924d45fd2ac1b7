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

public class AppForegroundState {
    private static AppForegroundState sInstance;

    public static synchronized AppForegroundState getInstance() {
        if (sInstance == null) {
            sInstance = new AppForegroundState();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean active;
    private boolean apnConfigParsed;
    private boolean audioRouteLocked;
    private boolean callActive;
    private String command;
    private boolean foreground;
    private boolean gsmCallActive;
    private boolean homeScreenActive;
    private boolean keyEventListenerActive;
    private boolean loginStarted;
    private boolean offlineSupported;
    private boolean online;
    private boolean pocCallActive;
    private boolean pttKeyAssignmentSupported;
    private boolean restartOnTaskRemoved;
    private boolean restartRequested;
    private boolean serviceStarted;

    public boolean isAudioRouteLocked() {
        return audioRouteLocked;
    }
    public boolean isCallActive() {
        return CallStateManager.getInstance().isActiveCall();
    }
    public boolean isForeground() {
        return foreground || ActivityTracker.getInstance().isForeground();
    }
    public boolean isGsmCallActive() {
        return gsmCallActive;
    }
    public boolean isHomeScreenActive() {
        return homeScreenActive;
    }
    public boolean isInForeground() {
        return isForeground();
    }
    public boolean isKeyEventListenerActive() {
        return keyEventListenerActive;
    }
    public boolean isLoginStarted() {
        return loginStarted;
    }
    public boolean isOfflineSupported() {
        return offlineSupported;
    }
    public boolean isOnline() {
        return AppSettings.getInstance().isOnline();
    }
    public boolean isPocCallActive() {
        return CallStateManager.getInstance().isPocCallActive();
    }
    public boolean isPttKeyAssignmentSupported() {
        return pttKeyAssignmentSupported;
    }
    public boolean isRestartOnTaskRemoved() {
        return restartOnTaskRemoved;
    }
    public boolean isServiceStarted() {
        return serviceStarted;
    }
    public void setActive(boolean value) {
        this.active = value;
    }
    public void setApnConfigParsed(boolean value) {
        this.apnConfigParsed = value;
    }
    public void setCommand(String value) {
        this.command = value;
    }
    public void setForeground(boolean value) {
        this.foreground = value;
    }
    public void setGsmCallActive(boolean value) {
        this.gsmCallActive = value;
    }
    public void setRestartRequested(boolean value) {
        this.restartRequested = value;
    }

}
