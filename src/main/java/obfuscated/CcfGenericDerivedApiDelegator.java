package obfuscated;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import com.evtara.ptt.PocApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generic API of the web view (GenericPlugin and the other plugins). Most requests are handed to
 * the generic API implementation, ClientApiBridge; the rest are answered here from the platform:
 * clipboard, notifications, touch tones, saved web-view values, the contact map of the address
 * book sync, and ending the active call.
 */
public class CcfGenericDerivedApiDelegator {

    private static final String TAG = "com.sylenor.apis.CcfGenericDerivedApiDelegator";
    private static final int MAX_PHOTO_SIZE = 512;
    private static final int TOUCH_TONE_MS = 150;

    private static CcfGenericDerivedApiDelegator instance = null;

    private final ClientApiBridge bridge = ClientApiBridge.Holder.getInstance();
    private final ConcurrentHashMap<String, String> contactMap = new ConcurrentHashMap<>();
    private boolean tabScreenShown = false;

    private CcfGenericDerivedApiDelegator() {
    }

    public static synchronized CcfGenericDerivedApiDelegator getInstance() {
        if (instance == null) {
            instance = new CcfGenericDerivedApiDelegator();
        }
        return instance;
    }

    private static Context context() {
        return PocApplication.appContext;
    }

    private static SharedPreferences preferences() {
        Context context = context();
        return context.getSharedPreferences(context.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
    }

    // Handed to the generic API implementation.

    public JSONObject executeGenericApi(JSONObject input) {
        return bridge.queryCdeInterface(input);
    }

    public JSONObject processRequest(JSONObject request) {
        return bridge.queryCdeInterface(request);
    }

    public void onTabTraversal() {
        bridge.sendTabTraversal();
    }

    public void onTabScreenTraversal(JSONArray data) {
        bridge.selectTab(data);
    }

    public void onCallScreenTraversal() {
        bridge.sendCallableScreenTraversal();
    }

    public void onCallableContactSelected(JSONArray data) {
        bridge.sendContactSelected(data);
    }

    public JSONObject getAppVersion() {
        return bridge.getAppVersion();
    }

    public void dismissSoftKeyboard() {
        bridge.reconnectSession();
    }

    public String getHomeMcc() {
        return bridge.getMcc();
    }

    public String getHomeMnc() {
        return bridge.getMnc();
    }

    public void trackAppEvent(int event) {
        bridge.handleUiEvent(event);
    }

    public void writeWebUiLog(String logStr) {
        bridge.logHtml5(logStr);
    }

    public void writeKpiLog(String logStr) {
        bridge.logHtml5Kpi(logStr);
    }

    public void writeAuditLog(JSONObject auditObj) {
        bridge.logAuditEntry(auditObj);
    }

    public void openPttApp() {
        bridge.openPttOnForeground();
    }

    public UUID getNameBasedUuid(String name) {
        return bridge.toUuid(name);
    }

    public void dismissAllAlerts(JSONArray args) {
        bridge.clearIpaQueue(args);
    }

    public void showSubLcdMessage(String msgTag) {
        bridge.acquireWakeLock(msgTag);
    }

    public boolean isNetworkAvailable() {
        return bridge.getNetworkState();
    }

    public void openThirdPartyMap(String geoAddressUri) {
        bridge.launchMapApp(geoAddressUri);
    }

    public void registerForWebViewTouch() {
        bridge.registerForWebViewTouch();
    }

    public void deregisterForWebViewTouch() {
        bridge.deregisterWebViewTouch();
    }

    public void onEulaChange(boolean accepted) {
        bridge.onEulaChanged(accepted);
    }

    public void setClipboardText(String text) {
        bridge.setStatusText(text);
    }

    public void setDeviceEmergencyMode(boolean emergency) {
        bridge.setBoolSetting(emergency);
    }

    public void savePrivilegeType(int privilegeType) {
        bridge.applyPrivilegeSetting(privilegeType);
    }

    public void saveTalkerInfo(String talkerInfo) {
        bridge.applyStringSetting(talkerInfo);
    }

    public void saveLocationWatcher(int locationWatcher) {
        bridge.applyIntSetting(locationWatcher);
    }

    public void moveToBackground() {
        bridge.reconnectIfNeeded(true);
    }

    public void sendMetricoEvent(int eventType) {
        bridge.handleMetricoEvent(eventType);
    }

    public void showSystemToast(JSONObject toastObj) {
        bridge.showDisplayToast(toastObj);
    }

    public void sendEeiEventData(JSONObject eventData) {
        bridge.forwardCdeObject(eventData);
    }

    /**
     * Drops the temporary media of the last capture before a new pick or capture starts.
     */
    public void clearState() {
        bridge.deleteTempDataOnAppKill();
    }

    // Answered here.

    /**
     * Keeps the session alive after a call on the bearer that carries it.
     */
    public void sendKeepAlive() {
        if (CallStateManager.getInstance().isDeviceOnWifi()) {
            DroidApiManager.getInstance().startWifiKeepAlive();
        } else {
            DroidApiManager.getInstance().startMobileKeepAlive();
        }
    }

    public void setTabScreenShown(boolean shown) {
        tabScreenShown = shown;
    }

    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        CharSequence text = item.coerceToText(context());
        return text == null ? "" : text.toString();
    }

    public void dismissNotification(int id) {
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    /**
     * Keeps the last PTX entry the web view shows; false when it could not be stored.
     */
    public boolean savePtxLastEntry(JSONObject entry) {
        return preferences().edit().putString("ptxLastEntry", entry.toString()).commit();
    }

    /**
     * Plays the DTMF tone of the digit (0-9, *, #) in the first argument; false for anything else.
     */
    public boolean playTouchTone(JSONArray data) {
        String digit;
        try {
            Object first = data.get(0);
            digit = first instanceof JSONObject ? ((JSONObject) first).optString("digit") : String.valueOf(first);
        } catch (JSONException e) {
            return false;
        }
        int tone = dtmfTone(digit);
        if (tone == -1) {
            return false;
        }
        final ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME * 3 / 4);
        generator.startTone(tone, TOUCH_TONE_MS);
        new Handler(Looper.getMainLooper()).postDelayed(generator::release, TOUCH_TONE_MS * 2L);
        return true;
    }

    /** The ToneGenerator DTMF tone of one dial-pad key (0-9, *, #), or -1. */
    static int dtmfTone(String digit) {
        if (digit == null || digit.length() != 1) {
            return -1;
        }
        char c = digit.charAt(0);
        if (c >= '0' && c <= '9') {
            return ToneGenerator.TONE_DTMF_0 + (c - '0');
        }
        if (c == '*') {
            return ToneGenerator.TONE_DTMF_S;
        }
        if (c == '#') {
            return ToneGenerator.TONE_DTMF_P;
        }
        return -1;
    }

    /**
     * Ends the call that is up, as if the user ended it.
     */
    public void stopActiveCall() {
        JSONObject endCallInfo = new JSONObject();
        try {
            endCallInfo.put("callId", CallsHandler.getInstance().getCurrentCallId());
            endCallInfo.put("endCallReason", EndCallReason.ENUM_DISCONNECTED_BY_USER.getValue());
        } catch (JSONException e) {
            LogHelper.logFormatted(TAG, "stopActiveCall: " + e.getMessage());
            return;
        }
        CallBridgeBase.getInstance().endCall(endCallInfo);
    }

    /**
     * Contact photos are kept at most MAX_PHOTO_SIZE pixels on the long side.
     */
    public Bitmap processBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_PHOTO_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_PHOTO_SIZE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * Native contacts known to the address book sync, by normalized number.
     */
    public ConcurrentHashMap<String, String> getContactMap() {
        return contactMap;
    }

    public void removeContactEntry(String contactId) {
        contactMap.remove(contactId);
    }

    public void resetContactState() {
        contactMap.clear();
    }
}
