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

public class AuthSessionAgent {
    private static AuthSessionAgent sInstance;

    public static synchronized AuthSessionAgent getInstance() {
        if (sInstance == null) {
            sInstance = new AuthSessionAgent();
        }
        return sInstance;
    }


    /** The OIDC login is given up: its pending login and auth flags are cleared. */
    public void abortLogin() {
        AppPreferences.setOidcLoginPending(false);
        AppPreferences.getSingletonObject().setOidcAuthPending(false);
    }

}
