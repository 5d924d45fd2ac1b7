package com.fenmezo.jsplugin;

import android.content.Intent;

import com.evtara.ptt.StartupActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test host of the web-view plugins: the running StartupActivity, the launcher, whose Cordova
 * PluginManager holds the plugins that res/xml/config.xml names. A job is started as the
 * JavaScript bridge starts it, with exec(service, action, callbackId, jsonArgs): the plugin comes
 * from the activity's PluginManager and runs as PluginManager.exec runs it (an unknown service
 * answers CLASS_NOT_FOUND_EXCEPTION, an action the plugin does not handle INVALID_ACTION, a
 * JSONException JSON_EXCEPTION). What the plugins send back through their CallbackContext is
 * recorded here instead of being queued for the page, which is not loaded.
 */
public final class PluginBridgeHost {

    /** One result that a plugin sent back to the web view. */
    public static final class Sent {
        public final String callbackId;
        public final PluginResult result;

        Sent(String callbackId, PluginResult result) {
            this.callbackId = callbackId;
            this.result = result;
        }
    }

    /** The callback context of one exec, recording what the plugin sends. */
    private final class RecordingCallbackContext extends CallbackContext {
        RecordingCallbackContext(String callbackId) {
            super(callbackId, webView);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            synchronized (sent) {
                sent.add(new Sent(getCallbackId(), result));
                sent.notifyAll();
            }
        }
    }

    public final StartupActivity activity;
    private final CordovaWebView webView;
    private final List<Sent> sent = new ArrayList<Sent>();

    /** StartupActivity built as the launcher starts it. */
    public PluginBridgeHost() {
        this(Robolectric.buildActivity(StartupActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
    }

    /** The given running StartupActivity (for example FromStart.login()'s). */
    public PluginBridgeHost(StartupActivity running) {
        activity = running;
        try {
            Field appView = CordovaActivity.class.getDeclaredField("appView");
            appView.setAccessible(true);
            webView = (CordovaWebView) appView.get(running);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs action of service as the bridge does, through the activity's PluginManager. */
    public void exec(String service, String action, String callbackId, String jsonArgs) {
        CordovaPlugin plugin = webView.getPluginManager().getPlugin(service);
        CallbackContext callbackContext = new RecordingCallbackContext(callbackId);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, jsonArgs, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first result sent for callbackId, waiting up to timeoutMillis for a background job. */
    public PluginResult awaitResult(String callbackId, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (sent) {
            while (true) {
                for (Sent s : sent) {
                    if (s.callbackId.equals(callbackId)) {
                        return s.result;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                sent.wait(Math.min(left, 100));
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** The results sent so far, in order. */
    public List<Sent> sent() {
        synchronized (sent) {
            return new ArrayList<Sent>(sent);
        }
    }

    /** The activity's web view, where the scripts that WebViewBridge sends to the page are loaded. */
    public android.view.View webView() {
        return webView.getView();
    }

    /** The plugins' thread pool is the activity's; nothing of the host's own to stop. */
    public void shutdown() {
    }
}
