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

public enum AppBgState {
    APP_STATE_BACKGROUND, APP_STATE_BACKGROUND_LOCKSCREEN, APP_STATE_BACKGROUND_PTXINTENT, APP_STATE_BACKGROUND_PTX_ATTACHMENT, APP_STATE_BACKGROUND_PTX_CAMERA, APP_STATE_BACKGROUND_PTX_GALLERY, APP_STATE_BACKGROUND_TO_FOREGROUND, APP_STATE_FOREGROUND, APP_STATE_LOCKSCREEN_TO_FOREGROUND, APP_STATE_UNKNOWN;
    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private boolean value;

    public boolean getValue() {
        return value;
    }
}
