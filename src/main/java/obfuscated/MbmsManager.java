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

import com.evtara.ptt.controller.UIController;

public class MbmsManager {
    private static MbmsManager sInstance;

    public static synchronized MbmsManager getInstance() {
        if (sInstance == null) {
            sInstance = new MbmsManager();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean active;
    private String initialize;
    private boolean threeGAchieved;
    /** The service's context from initialize; the UI controller sends its init broadcasts with it. */
    private Context context;

    /** Starts the engine's init through the UI controller (its APP_INIT step reaches CdeLifecycleManager.appInit). */
    public void callAppInit() {
        UIController controller = UIController.getSingletonObject();
        controller.setApplicationContext(context);
        controller.appInit();
    }
    public String initialize(Context arg0) {
        CALLS.put("initialize", new Object[]{arg0});
        context = arg0;
        return initialize;
    }
    public boolean isThreeGAchieved() {
        return threeGAchieved;
    }
    public void loadFakeUi() {
        CALLS.put("loadFakeUi", new Object[]{});
    }
    public void stop() {
        active = false;
    }

}
