package com.fenmezo.jsplugin;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Test host of the web-view plugins, set up the way CordovaWebViewImpl.init sets up its plugins: the
 * plugins are read from res/xml/config.xml, a PluginManager is built on the CordovaWebView with
 * them, and a job is started as the JavaScript bridge starts it, with PluginManager.exec(service,
 * action, callbackId, jsonArgs). What the plugins send back is recorded from the web view's
 * sendPluginResult. The system web view engine itself is not initialised: it needs androidx.webkit,
 * which is not on the class path.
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

    /** The web view, recording the plugin results instead of queueing them for JavaScript. */
    private static final class RecordingWebView extends CordovaWebViewImpl {
        final List<Sent> sent = new ArrayList<Sent>();
        final CordovaPreferences preferences;
        PluginManager pluginManager;

        RecordingWebView(AppCompatActivity activity, ConfigXmlParser parser) {
            super(CordovaWebViewImpl.createEngine(activity, parser.getPreferences()));
            preferences = parser.getPreferences();
        }

        @Override
        public PluginManager getPluginManager() {
            return pluginManager;
        }

        @Override
        public CordovaPreferences getPreferences() {
            return preferences;
        }

        @Override
        public void sendPluginResult(PluginResult result, String callbackId) {
            synchronized (sent) {
                sent.add(new Sent(callbackId, result));
                sent.notifyAll();
            }
        }
    }

    public final AppCompatActivity activity;
    private final RecordingWebView webView;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    public PluginBridgeHost() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity, threadPool);
        webView = new RecordingWebView(activity, parser);
        webView.pluginManager = new PluginManager(webView, cordova, parser.getPluginEntries());
        webView.pluginManager.init();
        cordova.onCordovaInit(webView.pluginManager);
    }

    /** Runs action of service as the bridge does. */
    public void exec(String service, String action, String callbackId, String jsonArgs) {
        webView.getPluginManager().exec(service, action, callbackId, jsonArgs);
        ShadowLooper.idleMainLooper();
    }

    /** The first result sent for callbackId, waiting up to timeoutMillis for a background job. */
    public PluginResult awaitResult(String callbackId, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (webView.sent) {
            while (true) {
                for (Sent s : webView.sent) {
                    if (s.callbackId.equals(callbackId)) {
                        return s.result;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                webView.sent.wait(left);
            }
        }
    }

    /** The results sent so far, in order. */
    public List<Sent> sent() {
        synchronized (webView.sent) {
            return new ArrayList<Sent>(webView.sent);
        }
    }

    public void shutdown() throws InterruptedException {
        threadPool.shutdown();
        threadPool.awaitTermination(5, TimeUnit.SECONDS);
    }
}
