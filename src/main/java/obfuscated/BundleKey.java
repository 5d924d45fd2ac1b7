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

public enum BundleKey {
    BATTERY_STATUS_CHARGING, BATTERY_STATUS_LEVEL, DEVICE_CONNECTION_STATUS, NETWORK_BASE_URL, NETWORK_CONNECTION_STATUS, NETWORK_HTTP_TOKEN, OPERATOR_NAME, RECORDING_STATUS, SERVICE_MESSAGE_ID, SERVICE_SESSION_TOKEN;
    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();

}
