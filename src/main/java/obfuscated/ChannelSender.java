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

public class ChannelSender {
    private static ChannelSender sInstance;

    public static synchronized ChannelSender getInstance() {
        if (sInstance == null) {
            sInstance = new ChannelSender();
        }
        return sInstance;
    }

    private static boolean initialized;

    /**
     * The spoken channel to the user: text to speech, which the audio routing and the tone and
     * announcement players ask whether it is speaking.
     */
    public static void init() {
        GlobalSettingsAgent.textToSpeech = new android.speech.tts.TextToSpeech(ActivityTracker.getContext(),
                new android.speech.tts.TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        LogHelper.logFormatted("ChannelSender", "tts onInit, status " + status);
                    }
                });
        AppSettings.textToSpeech = GlobalSettingsAgent.textToSpeech;
        initialized = true;
    }
    /** The network has 3G coverage: the app inits now instead of waiting for it. */
    public void onThreeGCoverage() {
        AppInitManager.getInstance().initApp();
    }
    /** A call request from outside ([{"telURI", "isAddrBook", "accessoryType"}]) goes to the page as a call event. */
    public void send(String callRequest) {
        try {
            PdsErrorSink.getInstance().handleCallEvent(new JSONArray(callRequest));
        } catch (org.json.JSONException e) {
            LogHelper.error("ChannelSender", "send: not a JSON array: " + callRequest);
        }
    }
    /** The address book's contacts go to the page (the counterpart of onPhoneBookFailure). */
    public void sendContacts(JSONArray contacts) {
        WebViewBridge.getInstance().runJavascript("javascript: ContactMgrCB.onPhoneBookSuccessCB(" + contacts + ")");
    }
    /** The page's audio routing follows the app's state: whether it is in the background and whether the screen is locked. */
    public void updateForegroundState(boolean inBackground, boolean locked) {
        PdsErrorSink.getInstance().updateRouting(inBackground, locked);
    }

}
