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

public class IpAddressManager {
    private static IpAddressManager sInstance;

    public static synchronized IpAddressManager getInstance() {
        if (sInstance == null) {
            sInstance = new IpAddressManager();
        }
        return sInstance;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private String mobileIpAddress;
    private String[] mobileIpAddresses;
    private String wifiIpAddress;
    private String[] wifiIpAddresses;

    public String getMobileIpAddress() {
        return mobileIpAddress;
    }
    public String[] getMobileIpAddresses() {
        return mobileIpAddresses;
    }
    public String getWifiIpAddress() {
        return wifiIpAddress;
    }
    public String[] getWifiIpAddresses() {
        return wifiIpAddresses;
    }
    public void notifyEvent(int arg0) {
        CALLS.put("notifyEvent", new Object[]{arg0});
    }
    public void refreshMobileIpAddresses() {
        CALLS.put("refreshMobileIpAddresses", new Object[]{});
    }

}
