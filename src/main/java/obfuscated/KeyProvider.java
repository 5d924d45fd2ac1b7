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

public class KeyProvider {
    private static KeyProvider sInstance;

    public static synchronized KeyProvider getInstance() {
        if (sInstance == null) {
            sInstance = new KeyProvider();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private static Object decryptValue;
    private JSONObject keys;
    private static Object publicKey;

    public static Object decryptValue(Context arg0, String arg1) {
        CALLS.put("decryptValue", new Object[]{arg0, arg1});
        return decryptValue;
    }
    public JSONObject getKeys(Context arg0) {
        CALLS.put("getKeys", new Object[]{arg0});
        return keys;
    }
    public static Object getPublicKey(Context arg0) {
        CALLS.put("getPublicKey", new Object[]{arg0});
        return publicKey;
    }

}
