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

public class AppInitState {
    private static AppInitState sInstance;

    public static synchronized AppInitState getInstance() {
        if (sInstance == null) {
            sInstance = new AppInitState();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private int count;
    private int currentState;
    private boolean flag;
    private boolean flagValue;
    private boolean initDone;
    private boolean initialized;
    private int state;
    private boolean stateFlag;

    public int getCount() {
        return count;
    }
    public int getCurrentState() {
        return currentState;
    }
    public boolean getFlagValue() {
        return flagValue;
    }
    public int getState() {
        return state;
    }
    public boolean getStateFlag() {
        return stateFlag;
    }
    public boolean isInitDone() {
        return initDone;
    }
    public boolean isInitialized() {
        return initialized;
    }
    public void setFlag(boolean arg0) {
        this.flag = arg0;
    }
    public void setState(int arg0) {
        this.state = arg0;
    }
    public void setStateFlag(boolean arg0) {
        this.stateFlag = arg0;
    }

}
