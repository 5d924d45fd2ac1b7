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

public class NetworkInfoProvider {
    private static NetworkInfoProvider sInstance;

    public static synchronized NetworkInfoProvider getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkInfoProvider();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private String cellNetworkInfo;
    private String wifiNetworkInfo;

    public String getCellNetworkInfo() {
        return cellNetworkInfo;
    }
    public String getWifiNetworkInfo() {
        return wifiNetworkInfo;
    }
    public void setCellNetworkInfo(String info) {
        this.cellNetworkInfo = info;
    }
    public void setWifiNetworkInfo(String info) {
        this.wifiNetworkInfo = info;
    }

}
