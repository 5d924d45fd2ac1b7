package obfuscated;

import com.fenmezo.couchbase.PtxMediaPlugin;

import org.json.JSONArray;

/**
 * Answers the web UI's pending media request (capture, gallery pick, recording) through the
 * callback that PtxMediaPlugin keeps open; the plugin registers itself with CallManager when the
 * web view creates it. Without a registered plugin there is no one to answer and nothing is sent.
 */
public class MediaResultRelay {
    private static final String TAG = "MediaResultRelay";
    /** Error for a request the user cancelled. */
    public static final int ERROR_CANCELLED = 0;
    /** Error for a picked file that is not a usable attachment. */
    public static final int ERROR_INVALID_FILE = 9008;

    public static MediaResultRelay instance;

    public static synchronized MediaResultRelay getInstance() {
        if (instance == null) {
            instance = new MediaResultRelay();
        }
        return instance;
    }

    private PtxMediaPlugin plugin() {
        PtxMediaPlugin plugin = CallManager.getInstance().getData();
        if (plugin == null) {
            AppLogger.log(TAG, "no media plugin registered, result dropped");
        }
        return plugin;
    }

    private void send(JSONArray attachments) {
        PtxMediaPlugin plugin = plugin();
        if (plugin != null) {
            plugin.successPTXMediaOperations(attachments);
        }
    }

    private void fail(int code) {
        PtxMediaPlugin plugin = plugin();
        if (plugin != null) {
            plugin.failPTXMediaOperations(code);
        }
    }

    /** A picture or video picked from the gallery. */
    public void sendImageData(JSONArray attachments) {
        send(attachments);
    }

    /** A picture taken with the camera. */
    public void sendImageArray(JSONArray attachments) {
        send(attachments);
    }

    /** A video recorded with the camera. */
    public void sendVideoData(JSONArray attachments) {
        send(attachments);
    }

    /** A failed gallery request. */
    public void reportErrorCode(int code) {
        fail(code);
    }

    /** A failed video capture. */
    public void reportError(int code) {
        fail(code);
    }

    /** A failed picture capture. */
    public void reportImageError(int code) {
        fail(code);
    }

    public void notifyCancelled() {
        fail(ERROR_CANCELLED);
    }

    public void notifyInvalid() {
        fail(ERROR_INVALID_FILE);
    }
}
