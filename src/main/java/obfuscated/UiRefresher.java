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

public class UiRefresher {
    private static UiRefresher sInstance;

    public static synchronized UiRefresher getInstance() {
        if (sInstance == null) {
            sInstance = new UiRefresher();
        }
        return sInstance;
    }


    /** The language was changed: the stored language is applied to the app's resources. */
    public void refresh() {
        LanguageManager.getInstance().refresh();
    }

}
