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

public class ServiceManager {
    private static ServiceManager sInstance;

    public static synchronized ServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }

    private boolean active;
    private boolean apnServiceActive;

    /** The user-check location alarm fired: the location request is renewed. */
    public void sendLocationUpdate() {
        LocationTracker.getInstance().update();
    }
    /**
     * A user-check request from sender: the launcher comes to the front and its page gets the
     * request (with the device status of userCheckInfo when the engine gave it).
     */
    public void showUserCheck(String sender, Object userCheckInfo, boolean arg2) {
        JSONObject request = userCheckInfo instanceof com.kn.jni.KN_UserCheckInfo
                ? UiJsonHelper.buildUserCheckJson(sender, (com.kn.jni.KN_UserCheckInfo) userCheckInfo)
                : new JSONObject();
        try {
            request.put("sender", sender);
            request.put("isRequest", true);
        } catch (org.json.JSONException e) {
            LogHelper.error("ServiceManager", e.getMessage());
        }
        ActivityTracker.getInstance().showCallScreen();
        PdsErrorSink.getInstance().onUserCheckInfo(request);
    }
    /** Ends the video call that is up. */
    public void shutdown() {
        VideoCallHandler handler = VideoCallHandler.getInstance();
        handler.endCall(handler.getCallId());
    }
    public void stop() {
        active = false;
    }
    public void stopApnService() {
        apnServiceActive = false;
    }

}
