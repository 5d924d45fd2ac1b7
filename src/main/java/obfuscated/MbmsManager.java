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
import com.fenmezo.cde.CdeLifecycleManager;
import com.fenmezo.util.accessory.transport.TransportManager;

public class MbmsManager {
    private static MbmsManager sInstance;

    public static synchronized MbmsManager getInstance() {
        if (sInstance == null) {
            sInstance = new MbmsManager();
        }
        return sInstance;
    }

    private boolean active;
    private String initialize;
    private boolean threeGAchieved;
    /** The service's context from initialize; the native controller sends its init broadcasts with it. */
    private Context context;

    /**
     * Starts the web UI controller: its event thread's "initialize application" step (message 1)
     * initialises the engine, once for both controllers; the native controller, given the
     * service's context, hears the engine as its observer.
     */
    public void callAppInit() {
        UIController nativeController = UIController.getSingletonObject();
        nativeController.setApplicationContext(context);
        CdeLifecycleManager.getSingletonObject().setEngineObserver(nativeController);
        AudioController.getInstance().uiHandler.sendEmptyMessage(1);
    }
    /**
     * Gives the web UI controller, and the accessory transport it reports to, the service's
     * context, and the controller its call-status observer (the call bridge).
     */
    public String initialize(Context serviceContext) {
        context = serviceContext;
        AudioController.getInstance().setContext(serviceContext);
        TransportManager.getSingletonObject().setApplicationContext(serviceContext);
        obfuscated.UIController.getInstance().setCallStatusObserver(CallBridge.getInstance());
        return initialize;
    }
    public boolean isThreeGAchieved() {
        return threeGAchieved;
    }
    /** With the network down, the page is shown the app as registered (the controller's fake registration). */
    public void loadFakeUi() {
        AudioController.getInstance().fakeAllRegSuccessToUI();
    }
    public void stop() {
        active = false;
    }

}
