package obfuscated;

import android.app.Activity;
import android.util.Log;

import com.evtara.ptt.StartupActivity;

/**
 * Runs script in the web view of the host activity (StartupActivity, a Cordova activity).
 * Callers hand over a "javascript:..." string under several method names; all of them end in the
 * same run: the host's loadUrl on its UI thread, which Cordova runs in its web view as script.
 * With no host the script is dropped and logged.
 */
public class WebViewBridge {
    private static final String TAG = "WebViewBridge";

    private static WebViewBridge instance;

    public static synchronized WebViewBridge getInstance() {
        if (instance == null) {
            instance = new WebViewBridge();
        }
        return instance;
    }

    public void loadUrl(final String script) {
        if (script == null) {
            return;
        }
        Activity activity = ActivityTracker.getCurrentActivity();
        if (!(activity instanceof StartupActivity)) {
            Log.w(TAG, "no web view host, script dropped: " + script);
            return;
        }
        final StartupActivity host = (StartupActivity) activity;
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.loadUrl(script);
            }
        });
    }

    public void loadJavascript(String script) {
        loadUrl(script);
    }

    public void executeJavascript(String script) {
        loadUrl(script);
    }

    public void executeJavaScript(String script) {
        loadUrl(script);
    }

    public void evaluateJavascript(String script) {
        loadUrl(script);
    }

    public void runJavascript(String script) {
        loadUrl(script);
    }

    public void execute(String script) {
        loadUrl(script);
    }
}
