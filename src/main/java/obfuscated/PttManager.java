package obfuscated;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UI side of the app as the controllers reach it: the launcher activity, its web view and
 * plug-in class loader, and the handlers the UI registers (call screen, notifications, media
 * callback). Reached as PttManager.Companion.getInstance() or through UiRegistry.
 */
public class PttManager {

    public static final Companion Companion = new Companion();

    private static PttManager sInstance;

    /** UI requests with no handler of their own, by name, with their last arguments. */
    private static final Map<String, Object[]> CALLS = new ConcurrentHashMap<String, Object[]>();

    private volatile Activity launcherActivity;
    private volatile WebView webView;
    private volatile ClassLoader pluginClassLoader;
    private volatile CallUiHandler callUiHandler;
    private volatile NotificationHandler eventHandler;
    private volatile PttCallListener mediaCallback;
    private volatile Object uiListener;
    private volatile boolean ptxIndicatorVisible;

    // Handlers of UI parts whose types the build does not have yet; nothing registers them.
    private Object activationHandler;
    private PresenceHandler presenceHandler;
    private Object notifier;
    private Object videoHandler;
    private Object callScreenListener;
    private Object consoleListener;
    private Object receiverHelper;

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

    public void showTrimmingScreen() {
        CALLS.put("showTrimmingScreen", new Object[0]);
    }

    public void showVideoPreview(Object path, Object details) {
        CALLS.put("showVideoPreview", new Object[]{path, details});
    }

    public void showFullScreenVideoPreview(Object path) {
        CALLS.put("showFullScreenVideoPreview", new Object[]{path});
    }

    public Object getActivationHandler() {
        return activationHandler;
    }

    public PresenceHandler getPresenceHandler() {
        return presenceHandler;
    }

    /** The sub display, as the UI registered it with LifecycleApiBridge. */
    public LifecycleApiBridge.SubLcd getSubLcdDisplay() {
        return LifecycleApiBridge.InstanceHolder.getInstance().getSubLcd();
    }

    public LifecycleApiBridge.ErrorHandler getErrorNotifier() {
        return LifecycleApiBridge.InstanceHolder.getInstance().getErrorHandler();
    }

    /** The UI callback registered with LifecycleApiBridge.setUiCallbackRef. */
    public SecondaryDisplay getUiCallback() {
        return LifecycleApiBridge.InstanceHolder.getInstance().getUiCallback();
    }

    public SecondaryDisplay getSecondaryDisplay() {
        return LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay();
    }

    public NotificationHelper getNotificationHelper() {
        return NotificationHelper.getInstance();
    }

    public Object getNotifier() {
        return notifier;
    }

    public Object getVideoHandler() {
        return videoHandler;
    }

    public Object getCallScreenListener() {
        return callScreenListener;
    }

    public Object getConsoleListener() {
        return consoleListener;
    }

    public Object getReceiverHelper() {
        return receiverHelper;
    }
}
