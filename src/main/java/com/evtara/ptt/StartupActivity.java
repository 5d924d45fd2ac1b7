package com.evtara.ptt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenmezo.couchbase.PtxMediaPlugin;
import com.fenmezo.videotrimmer.ImageZoomPreview;
import com.fenmezo.videotrimmer.VideoTrimmer;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;

import java.io.File;
import java.util.Locale;

import obfuscated.AmbientManager;
import obfuscated.AppPreferences;
import obfuscated.AppSettings;
import obfuscated.ExitReason;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LifeCycleDelegator;
import obfuscated.PttEventDispatcher;

/**
 * The launcher: the Cordova host of the app's web UI and plugins (res/xml/config.xml names them).
 * It starts the main service, PTTApplicationService, which brings up the engine. Media views
 * (video trimming, file and image previews) are shown over the web view, and the plugins and the
 * video trimmer reach this activity as the current activity.
 */
public class StartupActivity extends CordovaActivity {
    private static final String TAG = "StartupActivity";

    /** The view shown over the web view for a video or a file preview; null while none is shown. */
    public View appWebView;

    private ProgressDialog compressionDialog;

    /** The headset key's press and release (HeadsetControlEventReceiver's local broadcasts) take and let go of the floor. */
    private final BroadcastReceiver headsetKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PttEventDispatcher.getInstance().handleCallFloor("com.evtara.ptt.action.headset_down_key_pressed"
                    .equals(intent.getAction()), AmbientManager.getInstance().isLocked());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle delegator hands this activity to the agent, the UI registry and the app
        // manager, which the service and the plugins reach as the current activity.
        LifeCycleDelegator.getInstance().onActivityCreated(getApplication(), this);
        handleLaunchIntent(getIntent());
        IntentFilter headsetKeys = new IntentFilter("com.evtara.ptt.action.headset_down_key_pressed");
        headsetKeys.addAction("com.evtara.ptt.action.headset_up_key_pressed");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(headsetKeyReceiver, headsetKeys);
        // The UI is up: the service starts the app's init timer on the UI-ready broadcast, which
        // its onStartCommand sends while this flag is set.
        AppPreferences.getInstance().setUiReadyBroadcastPending(true);
        startService(new Intent(this, PTTApplicationService.class));
        Log.d(TAG, "PTTApplicationService started, loading " + launchUrl);
        loadUrl(launchUrl);
        if (appView.getView() instanceof WebView) {
            LifeCycleDelegator.getInstance().setWebView((WebView) appView.getView());
            // The UI is the page: the push token, the location fixes and the attachments' files come
            // and go through it.
            AppSettings.getInstance().setWebViewMode(true);
            GlobalSettingsAgent.getInstance().setUiLocationMode(true);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(headsetKeyReceiver);
        LifeCycleDelegator.getInstance().onSwipeKill();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    /**
     * The launchers' extras: "flag_activity" is 1 for a launch over the lock screen and 21 for a
     * normal one; "isAppCrashed" (relaunch after a crash) and "moveApptoBackgroundOnSwipe"
     * (relaunch after the task was swiped away) keep the app in the background; "app_bg_state" and
     * "app_fg_state" bring it to the front for a call, over the lock screen.
     */
    private void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        LifeCycleDelegator.getInstance().handleMoveToBackground(intent, this);
        boolean overLockScreen = intent.getIntExtra("flag_activity", -1) == 1
                || intent.hasExtra("app_bg_state") || intent.hasExtra("app_fg_state");
        setShowWhenLocked(overLockScreen);
        setTurnScreenOn(overLockScreen);
        if (intent.getBooleanExtra("isAppCrashed", false)
                || intent.getBooleanExtra("moveApptoBackgroundOnSwipe", false)) {
            Log.d(TAG, "relaunched by the service, moving the app to the background");
            moveTaskToBack(true);
        }
    }

    /** Applies the device's current locale to the app's resources and reloads the web UI. */
    public void updateAppLocale() {
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(Locale.getDefault());
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        if (appView != null) {
            appView.loadUrl(launchUrl);
        }
    }

    /** Tells the user why the app must close, then closes it. */
    public void exitAppWithDialog(ExitReason reason) {
        int message = reason == ExitReason.ENUM_APP_EXIT_ROOTED_DEVICE
                ? R.string.startup_exit_rooted_device : R.string.startup_exit_app;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> closeApp())
                .show();
    }

    /** Closes the app after delayMillis; with showDialog, the user is told first. */
    public void initiateExit(boolean showDialog, int delayMillis) {
        if (showDialog) {
            new AlertDialog.Builder(this).setMessage(R.string.startup_exit_app).show();
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::closeApp, delayMillis);
    }

    /** Stops the main service and ends the app's task. */
    public void closeApp() {
        Log.d(TAG, "closeApp");
        stopService(new Intent(this, PTTApplicationService.class));
        finishAndRemoveTask();
    }

    /** Shows or hides the loading indicator over the web UI. */
    public void setLoadingState(boolean loading) {
        if (loading) {
            showCompressionPD2(getString(R.string.startup_loading));
        } else {
            hideCompressionPD();
        }
    }

    public void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public boolean isScreenOn() {
        return ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
    }

    /**
     * Shows the picked or recorded media over the web view: an image in the zoomable preview, a
     * video in the trimmer. With compress, the progress dialog stays until the trimmer reports
     * that compression is done (it calls hideCompressionPD).
     */
    public void createVideoTrimView2(String path, boolean compress, boolean isFromCamera, JSONArray attachments) {
        // The media plugin hands its media on from its worker thread; the views are made on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> createVideoTrimView2(path, compress, isFromCamera, attachments));
            return;
        }
        Log.d(TAG, "createVideoTrimView2 " + path + " compress " + compress + " camera " + isFromCamera
                + " attachments " + (attachments == null ? 0 : attachments.length()));
        if (isImage(path)) {
            createFilePreview(path);
            return;
        }
        VideoTrimmer trimmer = new VideoTrimmer(this, null);
        trimmer.setDestinationPath(getCacheDir().getAbsolutePath() + File.separator);
        trimmer.setVideoURI(Uri.fromFile(new File(path)));
        trimmer.setIsFromCamera(isFromCamera);
        showOverView(trimmer);
        if (compress) {
            showCompressionPD2(getString(R.string.startup_loading));
        }
    }

    /** Shows a file (an attachment) in the zoomable preview over the web view. */
    public void createFilePreview(String path) {
        ImageZoomPreview preview = new ImageZoomPreview(this, null);
        preview.setImagePath(path);
        showOverView(preview);
    }

    /** Shows the preview of the media at path, as createVideoTrimView2 does. */
    public void showVideoOrImagePreview(String path, boolean compress, boolean isFromCamera, JSONArray attachments) {
        createVideoTrimView2(path, compress, isFromCamera, attachments);
    }

    public void showCompressionPD2(String message) {
        if (compressionDialog == null) {
            compressionDialog = new ProgressDialog(this);
            compressionDialog.setIndeterminate(true);
            compressionDialog.setCancelable(false);
        }
        compressionDialog.setMessage(message);
        compressionDialog.show();
    }

    public void hideCompressionPD() {
        if (compressionDialog != null && compressionDialog.isShowing()) {
            compressionDialog.dismiss();
        }
    }

    /** Hands the trimmed or picked video to the web UI through the media plugin, then closes the view. */
    public void sendVideo(Uri videoUri, boolean isFromCamera) {
        mediaPlugin().sendVideoDataToUI(videoUri.getPath(), isFromCamera);
        hideVideoView(true);
    }

    /** Hands the video shown in the trimmer to the web UI once its compression is done. */
    public void sendVideoDataToUi(boolean isFromCamera) {
        if (appWebView instanceof VideoTrimmer) {
            sendVideo(((VideoTrimmer) appWebView).videoUri, isFromCamera);
        }
    }

    /** Removes the media view from over the web view; sent tells whether its media went out. */
    public void hideVideoView(boolean sent) {
        Log.d(TAG, "hideVideoView sent " + sent);
        hideCompressionPD();
        if (appWebView != null) {
            ((ViewGroup) appWebView.getParent()).removeView(appWebView);
            appWebView = null;
        }
        updateBottomLayoutSize(0);
    }

    /**
     * The camera preview reports its measured height: the web view keeps the space below it for
     * its controls; 0 gives the web view the whole screen again.
     */
    public void updateBottomLayoutSize(int previewHeight) {
        if (appView == null) {
            return;
        }
        View web = appView.getView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
        if (params != null && params.topMargin != previewHeight) {
            params.topMargin = previewHeight;
            web.setLayoutParams(params);
        }
    }

    private void showOverView(View view) {
        if (appWebView != null) {
            hideVideoView(false);
        }
        appWebView = view;
        addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private PtxMediaPlugin mediaPlugin() {
        return (PtxMediaPlugin) appView.getPluginManager().getPlugin("PtxMediaPlugin");
    }

    private static boolean isImage(String path) {
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }
}
