package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;


/**
 * The UI side of the app as the controllers reach it: the launcher activity, its web view and
 * plug-in class loader, and the handlers the UI registers (call screen, notifications, media
 * callback). Reached as PttManager.Companion.getInstance() or through UiRegistry.
 */
public class PttManager {

    public static final Companion Companion = new Companion();

    private static PttManager sInstance;

    private volatile Activity launcherActivity;
    private volatile WebView webView;
    private volatile ClassLoader pluginClassLoader;
    private volatile CallUiHandler callUiHandler;
    private volatile NotificationHandler eventHandler;
    private volatile PttCallListener mediaCallback;
    private volatile Object uiListener;
    private volatile boolean ptxIndicatorVisible;

    // Handlers the UI registers for its parts (LifecycleApiBridge reaches them here).
    private volatile SecondaryDisplay uiCallback;
    private volatile SubLcd subLcdDisplay;
    private volatile ErrorHandler errorNotifier;
    private volatile ScreenCallbacks callbacks;
    private volatile VideoCallView videoCallView;
    private volatile KeyHandler keyHandler;
    private volatile WebCallbackHandler callbackHandler;
    private volatile OverlayHelper overlayHelper;

    /** The launcher screen as the PTT key path moves it: to front, to a state, or into an intent. */
    public interface ScreenCallbacks {
        void bringToFront(Context context);

        void moveToState(int state);

        void startIntent(int action, Intent intent);
    }

    /** The sub display of flip devices: soft key labels, title lines, the talker line and calls. */
    public interface SubLcd {
        void setLeftSoftKeyText(String text);

        void setRightSoftKeyText(String text);

        void setSoftKeyLabel(String label);

        void setTitle(String title);

        void setSubtitle(String subtitle);

        void setTalkerInfo(String talkerInfo);

        void setTalkerDisplayState(int state);

        void setTalkerLabel(String label);

        void setTalkerName(String name);

        void setCallState(int state);

        void updateDisplay(int mode);

        void showOutgoingCall(int callType, String displayName);

        void showIncomingCall(CallType callType, String originator);

        void showIncomingPullRequest(String originator);
    }

    /** The view that shows a video call: its texture and which window the engine draws into. */
    public interface VideoCallView {
        com.fenmezo.mcvideo.AutoFitTextureView getTextureView();

        void setVideoWindow(VideoWindowType windowType);
    }

    /** Takes the hardware button keys the selected-index broadcast carries. */
    public interface KeyHandler {
        void sendButtonKey(int buttonKey);
    }

    /** Shows a PTT error to the user. */
    public interface ErrorHandler {
        void onError(PttErrorType errorType);
    }

    /** The web layer's handler: URLs it may load. */
    public interface WebCallbackHandler {
        void addWhitelist(String url);
    }

    /** Asks the user for the draw-over-apps permission when it is missing. */
    public interface OverlayHelper {
        void handleMissingOverlayPermission();
    }

    // Handlers of UI parts whose types the build does not have yet; nothing registers them.
    private ActivationHandler activationHandler;
    private PresenceHandler presenceHandler;
    private NotificationHelper notifier;
    private VideoHandler videoHandler;
    private CallScreenListener callScreenListener;
    private ConsoleListener consoleListener;
    private ReceiverHelper receiverHelper;

    private PttManager() {
    }

    public static synchronized PttManager getInstance() {
        if (sInstance == null) {
            sInstance = new PttManager();
        }
        return sInstance;
    }

    public static final class Companion {
        private Companion() {
        }

        public PttManager getInstance() {
            return PttManager.getInstance();
        }
    }

    public void setLauncherActivity(Activity activity) {
        this.launcherActivity = activity;
    }

    public Activity getLauncherActivity() {
        return launcherActivity;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getSharedWebView() {
        return webView;
    }

    public void setPluginClassLoader(ClassLoader loader) {
        this.pluginClassLoader = loader;
    }

    public ClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }

    /** The call screen; the camera view is the same handler. */
    public void setCameraView(CallUiHandler handler) {
        this.callUiHandler = handler;
    }

    public CallUiHandler getCameraView() {
        return callUiHandler;
    }

    public CallUiHandler getCallUiHandler() {
        return callUiHandler;
    }

    public void setEventHandler(NotificationHandler handler) {
        this.eventHandler = handler;
    }

    public NotificationHandler getEventHandler() {
        return eventHandler;
    }

    public void setMediaCallback(PttCallListener callback) {
        this.mediaCallback = callback;
    }

    public PttCallListener getMediaCallbackRef() {
        return mediaCallback;
    }

    public void setUiListener(Object listener) {
        this.uiListener = listener;
    }

    public void setPtxIndicatorVisible(boolean visible) {
        this.ptxIndicatorVisible = visible;
    }

    /** Sends the launcher activity's task to the back. */
    public void moveToBackground(boolean nonRoot) {
        Activity activity = launcherActivity;
        if (activity != null) {
            activity.moveTaskToBack(nonRoot);
        }
    }

    /** Drops the references to the UI, which is going away. */
    public void releaseResources() {
        launcherActivity = null;
        webView = null;
        callUiHandler = null;
        uiListener = null;
    }

    /** Restarts the PTT service. */
    public void restartService() {
        ActivityTracker.getInstance().prepareCall();
        ActivityTracker.getInstance().startCallService();
    }

    public void onRestart(String reason) {
        android.util.Log.d("PttManager", "restart: " + reason);
        restartService();
    }

    /** Runs the media view request on the launcher's UI thread, when the launcher hosts the web UI. */
    private void onLauncher(final MediaViewRequest request) {
        final Activity activity = launcherActivity;
        if (!(activity instanceof com.evtara.ptt.StartupActivity)) {
            android.util.Log.w("PttManager", "no launcher to show the media on");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request.show((com.evtara.ptt.StartupActivity) activity);
            }
        });
    }

    private interface MediaViewRequest {
        void show(com.evtara.ptt.StartupActivity launcher);
    }

    /** The video being prepared (AppState's video path) opens in the trimmer, compressing. */
    public void showTrimmingScreen() {
        final Object path = AppState.getInstance().getVideoPath();
        if (path == null) {
            return;
        }
        onLauncher(new MediaViewRequest() {
            @Override
            public void show(com.evtara.ptt.StartupActivity launcher) {
                launcher.createVideoTrimView2(String.valueOf(path), true, false, null);
            }
        });
    }

    /** The tablet preview of the video at path, with its attachments' details. */
    public void showVideoPreview(final Object path, final Object details) {
        if (path == null) {
            return;
        }
        onLauncher(new MediaViewRequest() {
            @Override
            public void show(com.evtara.ptt.StartupActivity launcher) {
                launcher.showVideoOrImagePreview(String.valueOf(path), false, false,
                        details instanceof org.json.JSONArray ? (org.json.JSONArray) details : null);
            }
        });
    }

    /** The video at path over the whole screen. */
    public void showFullScreenVideoPreview(final Object path) {
        if (path == null) {
            return;
        }
        onLauncher(new MediaViewRequest() {
            @Override
            public void show(com.evtara.ptt.StartupActivity launcher) {
                launcher.showVideoOrImagePreview(String.valueOf(path), false, false, null);
            }
        });
    }

    public ActivationHandler getActivationHandler() {
        return activationHandler;
    }

    public PresenceHandler getPresenceHandler() {
        return presenceHandler;
    }

    public SubLcd getSubLcdDisplay() {
        return subLcdDisplay;
    }

    public void setSubLcdDisplay(SubLcd subLcd) {
        this.subLcdDisplay = subLcd;
    }

    public ErrorHandler getErrorNotifier() {
        return errorNotifier;
    }

    public void setErrorNotifier(ErrorHandler errorHandler) {
        this.errorNotifier = errorHandler;
    }

    /** The UI callback (LifecycleApiBridge.setUiCallbackRef); the secondary display is the same. */
    public SecondaryDisplay getUiCallback() {
        return uiCallback;
    }

    public void setUiCallback(SecondaryDisplay secondaryDisplay) {
        this.uiCallback = secondaryDisplay;
    }

    public SecondaryDisplay getSecondaryDisplay() {
        return uiCallback;
    }

    public ScreenCallbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(ScreenCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoCallView getVideoCallView() {
        return videoCallView;
    }

    public void setVideoCallView(VideoCallView videoCallView) {
        this.videoCallView = videoCallView;
    }

    public KeyHandler getKeyHandler() {
        return keyHandler;
    }

    public void setKeyHandler(KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    public WebCallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    public void setCallbackHandler(WebCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public OverlayHelper getOverlayHelper() {
        return overlayHelper;
    }

    public void setOverlayHelper(OverlayHelper overlayHelper) {
        this.overlayHelper = overlayHelper;
    }

    public NotificationHelper getNotifier() {
        if (notifier == null) {
            notifier = NotificationHelper.getInstance();
        }
        return notifier;
    }

    public VideoHandler getVideoHandler() {
        return videoHandler;
    }

    public CallScreenListener getCallScreenListener() {
        return callScreenListener;
    }

    public ConsoleListener getConsoleListener() {
        return consoleListener;
    }

    public ReceiverHelper getReceiverHelper() {
        return receiverHelper;
    }
}
