/*
 * Holds the process-wide call and app state of a PTT client in one lazily created singleton,
 * together with helpers that act on that state. Most members are flags and values that other
 * components write and read through getters and setters, and many of those log each access.
 * Several methods keep values in the app's shared preferences, under the package name followed by
 * "_preferences_new". Requests to the native engine are built as JSON objects with apiId,
 * argCount, argType and argData, and handed to the CdeInterface service taken from
 * ServiceRegistry. Mobile-API intents go through processEeiEvents, which checks the sender's
 * signing digest before it acts on the event text, and setActiveCallType folds call starts and
 * ends into one combined ActiveCallType.
 */
package obfuscated;

import static obfuscated.ActiveCallType.*;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Network;
import android.os.Build;

import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_FEATURE_SET_BITS;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_GenericString;
import com.kn.jni.KN_STATUSMESSAGE_TYPE;
import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;
import com.kn.jni.KN_StatusMessageText;
import com.kn.jni.KN_StatusMessageValue;
import com.kn.jni.KN_VIDEO_TRANSMISSION_STATUS;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.net.SocketFactory;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * getInstance builds the shared object as a CallStateManager, so callers always reach these
 * members through that type. The instance fields are public, so other code can change them
 * directly and skip the logging that many setters do.
 */
public class CallManager {

    /**
     * Log tag for nearly every LogHelper call here. logGroupCallPerf uses its own tag, and the PTT
     * data line in processEeiEvents logs by module and submodule instead.
     */
    private static final String TAG = "com.fenmezo.ui.util.POCMisc";

    /**
     * The one shared instance. getInstance fills it on first use, and clearInstance empties it so
     * that the next getInstance builds a new object with every instance field back at its default.
     * Reading this public field directly skips getInstance's lock and may return null.
     */
    public static CallManager instance;
    /**
     * Static, unlike the other flags, so one value is shared by every instance and survives
     * clearInstance. setStreamFlag writes it and isStreamFlagSetUnused reads it.
     */
    public static boolean streamFlag;
    /**
     * Also static. setRingingFlag writes it and both isRingingNow and isRingingFlagSet read it, so
     * an instance created after clearInstance still sees the old value.
     */
    public static boolean ringingFlag;

    public boolean bluetoothConnected;
    public boolean pairingModeStatus;
    public boolean appStartNeeded;
    public boolean newIntentReceived;
    /**
     * Call details kept by setCallData and returned by getCallData. Both log the object through
     * JsonUtil.objectToString.
     */
    public JSONObject callData;
    public boolean kapInitDone;
    public boolean activeCall;
    public boolean bridgeActive;
    public Network defaultNetwork;
    public int counter = 0;
    public boolean deviceOnGsmCall = false;
    /**
     * Starts as true, so onGsmCallStateChanged holds back no alert tone until setTonePlayed(false)
     * is called. setTonePlayed also stores the value through AppPreferences.
     */
    public boolean tonePlayed = true;
    public boolean callHeld = false;
    public boolean ringingActive = false;
    public boolean videoCallActive = false;
    public boolean mcxActive = false;
    public boolean kapEventPending = false;
    public boolean heartbeatAlive = false;
    /**
     * Bearer name cached by setActiveBearerName and returned by getActiveBearerName. It is a
     * separate value from the name that getActiveBearer works out each time it is called.
     */
    public String activeBearer = "none";
    public boolean uiReady = false;
    public boolean serviceStartCalled = false;
    public boolean streamPaused = false;
    public boolean eeiBypassKey = false;
    public boolean zipCreatingInBg = false;
    public JSONObject cachedJson = null;
    public boolean locationDialogState = false;
    public boolean locationDialogShown = false;
    public boolean phoneStateDialogShown = false;
    public boolean mapsVisible = false;
    /**
     * Alert number that onGsmCallStateChanged compares with AlertType values to pick a tone after
     * a GSM call ends. That method sets it back to 0 whether or not a tone matched.
     */
    public int alertType = 0;
    public boolean appInitialized = false;
    public boolean startedFromBootup = false;
    public boolean callUiShown = false;
    /**
     * Starts as true. Only setTransmitEnabled changes it in this class.
     */
    public boolean transmitEnabled = true;
    /**
     * After getIncomingCallJson runs, this holds the same array object as incomingCallObject.
     * getRingingCallObject appends to it, so an append is also seen through incomingCallObject.
     */
    public JSONArray incomingCallCache = null;
    public boolean hotSimSwapDetected = false;
    public boolean simSwapDetected = false;
    public boolean multiMediaEnabled = false;
    /**
     * Initial video geometry and quality: 480 by 640, offset 0, quality 0. resetVideoDefaults
     * writes back exactly these four values.
     */
    public int videoWidth = 480;
    public int videoHeight = 640;
    public int videoOffset = 0;
    public int videoQuality = 0;
    public boolean autoAcceptFromNotification = false;
    /**
     * Size limits that only their setters change. resetVideoDefaults leaves them as they are.
     */
    public int maxWidth = 1280;
    public int maxHeight = 720;
    public boolean hideSurfaceView = false;
    public boolean videoAllowed = false;
    public boolean shareRequested = false;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public boolean windowShared = false;
    public boolean contactsUpdated = false;
    public boolean groupUpdated = false;
    /**
     * audioMode, videoMode, callTypeStatus and stateCounter start at 1, 1, 0 and 0, and
     * resetCallDefaults restores exactly these values.
     */
    public int audioMode = 1;
    public int videoMode = 1;
    public int callTypeStatus = 0;
    public int stateCounter = 0;
    /**
     * Starts empty. processEeiEvents stores the raw event text here through setCallerId.
     */
    public String callerId = "";
    /**
     * Starts as ENUM_FLOOR_TAKEN until setFloorStatus changes it. The getter and the setter both
     * log the value.
     */
    public FloorStatus floorStatus = FloorStatus.ENUM_FLOOR_TAKEN;
    public UserState userState = UserState.ENUM_USER_NORMAL;
    public boolean ptxRecordingStarted = false;
    public boolean ptxPreviewStarted = false;
    public ConnectionType connectionType = ConnectionType.ENUM_UNKNOWN;
    public boolean locationPublished = false;
    public boolean ambientCall = false;
    public boolean remoteAmbientCall = false;
    public boolean presenceUpdated = false;
    public boolean catoCalled = false;
    /**
     * Starts as KN_TRANSMISSION_UNKNOWN. Its getter and setter log the enum ordinal, not the name.
     */
    public KN_VIDEO_TRANSMISSION_STATUS transmissionStatus = KN_VIDEO_TRANSMISSION_STATUS.KN_TRANSMISSION_UNKNOWN;
    public boolean gsmCallRinging = false;
    public long lastTimestamp = 0L;
    public int pttState = 0;
    public boolean moveToBackgroundOnSwipe = false;
    /**
     * Starts as true, so GPS counts as on until setDeviceGpsEnabled(false) is called.
     */
    public boolean deviceGpsEnabled = true;
    public boolean nwkRoaming = false;
    public JSONObject callObject = null;
    public JSONArray incomingCallObject = null;
    public JSONObject ringingCallObject = null;
    public JSONArray callHistoryArray = null;
    public SocketFactory socketFactory = null;
    public boolean lcmsResponseReceived = false;
    public boolean initEventFromBt = false;
    public boolean initEventFromMobileApi = false;
    public boolean intentFromUsb = false;
    /**
     * Formatted time of the last updateTimeStamp call, printed by logGroupCallPerf. It stays empty
     * until the first stamp.
     */
    public String timeStamp = "";
    public boolean floorHandleEvents = false;
    public boolean btConnectDialogShown = false;
    /**
     * Stays -1 until setPlt5GNwkTypeCache stores a value. getPlt5GNwkType returns it as it is.
     */
    public int plt5GNwkType = -1;
    /**
     * Combined call kind plus optional video leg. It starts as NONE, and within this class only
     * setActiveCallType changes it.
     */
    public ActiveCallType currentActiveCallType = CALL_TYPE_NONE;
    /**
     * Starts as APP_STATE_UNKNOWN. Through setAppBgFgStatus it leaves that state only when one of
     * the four background sub-states is requested, because every other request is ignored while
     * the state is unknown. setAppBgState sets it directly.
     */
    public AppBgState appBgState = AppBgState.APP_STATE_UNKNOWN;
    public boolean emergencyPending = false;
    public boolean alertPending = false;
    public boolean reloginPending = false;
    public boolean reRegistration = false;
    public boolean camped = false;
    public boolean dataCleared = false;
    public boolean allRegistered = false;
    public boolean pendingPttCall = false;

    /**
     * Hashes the given bytes with the named MessageDigest algorithm and returns the digest as
     * lowercase two-digit hex pairs joined by colons. For example, a digest that starts with bytes
     * 0x0A and 0xFF gives "0a:ff:...". An algorithm name the platform does not know throws
     * NoSuchAlgorithmException to the caller.
     */
    public static String digestHex(byte[] bytes, String algorithm)
            throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(bytes);
        // The parameter now holds the hash, so the loop formats the digest and not the input.
        bytes = messageDigest.digest();
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            if (i != 0) {
                hex = hex + ":";
            }
            // The 0xFF mask turns a negative byte such as -1 into 255 before formatting. Without
            // it Integer.toHexString would print "ffffffff" instead of "ff".
            String byteHex = Integer.toHexString(bytes[i] & 0xFF);
            // Values below 16 get a leading zero so that every byte takes exactly two characters.
            // For example, 10 becomes "0a".
            if (byteHex.length() == 1) {
                hex = hex + "0";
            }
            hex = hex + byteHex;
        }
        return hex;
    }

    /**
     * Converts a JSONObject into a HashMap recursively. Nested objects become maps and nested
     * arrays become lists through jsonToList, and every other value, including JSONObject.NULL, is
     * stored unchanged. The HashMap does not keep the JSON key order.
     */
    public static Map jsonToMap(JSONObject json)
            throws JSONException {
        HashMap map = new HashMap();
        Iterator keyIterator = json.keys();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            Object value = json.get(key);
            if ((value instanceof JSONArray)) {
                value = jsonToList((JSONArray) value);
            } else if ((value instanceof JSONObject)) {
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Array form of jsonToMap. It keeps element order and converts nested containers the same way,
     * so the two methods call each other to any depth.
     */
    public static List jsonToList(JSONArray array)
            throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if ((value instanceof JSONArray)) {
                value = jsonToList((JSONArray) value);
            } else if ((value instanceof JSONObject)) {
                value = jsonToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Parses pairs of hex digits into bytes, high digit first: "0aFF" gives 0x0A and then 0xFF,
     * which is stored as -1. Upper and lower case digits both work. The length must be even,
     * because an odd count makes charAt(j + 1) throw on the last pair.
     */
    public static byte[] hexToBytes(String hex) {
        int hexLength = hex.length();
        byte[] bytes = new byte[hexLength / 2];
        for (int j = 0; j < hexLength; j += 2) {
            bytes[(j / 2)] = ((byte) ((Character.digit(hex.charAt(j), 16) << 4) + Character.digit(hex.charAt(j + 1), 16)));
        }
        return bytes;
    }

    /**
     * Wraps a Java string for the native layer: pbuf holds the text, bufLen its UTF-8 byte count
     * and bufSize one more. For example, "héllo" has 5 chars but 6 UTF-8 bytes, which gives bufLen
     * 6 and bufSize 7. Any exception is logged and the object built so far is returned, so a null
     * value, which makes getBytes throw, gives back a partly filled object rather than null.
     */
    public static KN_GenericString toGenericString(String value) {
        KN_GenericString genericString = null;
        try {
            genericString = new KN_GenericString();
            genericString.setPbuf(value);
            // Lengths are counted in UTF-8 bytes, not chars, so they differ from String.length()
            // for non-ASCII text.
            genericString.setBufLen(value.getBytes("UTF-8").length);
            genericString.setBufSize(value.getBytes("UTF-8").length + 1);
            return genericString;
        } catch (Exception e) {
            LogHelper.error(TAG, "javaStringToGenericString Error!", e.getMessage());
            return genericString;
        }
    }

    /**
     * Stores the current time, formatted with LogHelper.TIMESTAMP_FORMAT, in the singleton.
     * processEeiEvents calls this for an ET=102 event whose floor is not yet handled,
     * onFloorRequested calls it too, and logGroupCallPerf prints the stored value.
     */
    public static void updateTimeStamp() {
        Date date = new Date();
        String formatted = LogHelper.TIMESTAMP_FORMAT.format(date);
        getInstance().setTimeStamp(formatted);
    }

    /**
     * Lazy creation under the class lock, so two threads that call at the same time still get the
     * same object.
     */
    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallStateManager();
        }
        return instance;
    }

    /**
     * True only when the FeatureFlags3 master flag is on and at least one of the four listening or
     * user flags is set. applyActiveFeatureSet sets those four from reversed indices 54 to 57, so
     * the result reflects the last feature set that method read.
     */
    public boolean isFeatureSetActive() {
        return FeatureFlags3.featureSetEnabled
                && (GlobalSettingsAgent.ambientListeningEnabled || GlobalSettingsAgent.discreteListeningEnabled
                || GlobalSettingsAgent.userServiceEnabled || GlobalSettingsAgent.userCheckEnabled);
    }

    /**
     * Looks up the stored signing fingerprint for a package in the JSON object that
     * setFingerPrintJson saved under "fingerprintdetails". For example, stored {"pkg.a":"AB:CD"}
     * with prAppName "pkg.a" returns "AB:CD". When nothing is stored, the stored text is not valid
     * JSON, or the package has no entry, the result is an empty string.
     */
    public String getFingerPrint(String prAppName) {
        JSONObject fingerprints;
        String fingerPrint = "";
        try {
            SharedPreferences mPrefs = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                    (DroidApiManager.getContext().getPackageName() + "_preferences_new"));
            String jsonString = mPrefs.getString("fingerprintdetails", "");
            LogHelper.debug(TAG, "fingerprint details:" + jsonString);
            // An absent preference gives an empty object, so the lookup below fails and the result
            // stays empty instead of null.
            fingerprints = jsonString.equals("") ? new JSONObject() : new JSONObject(jsonString);
        } catch (Exception e) {
            LogHelper.debug(TAG, "getProfile Exception" + e.getMessage());
            e.printStackTrace();
            // Null marks a store that could not be read, so the lookup below is skipped.
            fingerprints = null;
        }
        if (fingerprints != null) {
            try {
                // getString throws for a missing key, and the catch keeps the empty default.
                fingerPrint = fingerprints.getString(prAppName);
            } catch (Exception e) {
                LogHelper.debug(TAG, "getFingerPrint Exception:" + e.getMessage());
            }
        }
        LogHelper.debug(TAG, "getFingerPrint:" + fingerPrint);
        return fingerPrint;
    }

    /**
     * Both fine and coarse location must be granted. Coarse alone returns false here, while
     * isApproximateLocationGranted accepts it.
     */
    public boolean isForegroundLocationGranted() {
        if (DroidApiManager.getContext().checkSelfPermission
                (Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && DroidApiManager.getContext().checkSelfPermission
                (Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LogHelper.debug(TAG, "isForeGroundLocationGranted:   true");
            return true;
        }
        LogHelper.debug(TAG, "isForeGroundLocationGranted:   false");
        return false;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public int getStateCounter() {
        return stateCounter;
    }

    public void setStateCounter(int stateCounter) {
        this.stateCounter = stateCounter;
    }

    /**
     * Builds an EA reply from an event string. It takes the first ";"-separated field, keeps the
     * text after that field's last "=", and adds fixed fields and the SC value. For example,
     * "ET=101;VI=2" with scInputString "5" gives "EA=101;VI=2;SI=1;TI=1;EE=APP2APP;SC=5". Event
     * text without a ";" makes substring(0, -1) throw, and the method then returns an empty
     * string.
     */
    public String formatEaEvent(String eventData, String scInputString) {
        LogHelper.debug(TAG, " formateEAEvent  : " + eventData + " SCInputString: " + scInputString);
        try {
            String firstField = eventData.substring(0, eventData.indexOf(";"));
            // lastIndexOf takes the text after the final "=" in the field, so "A=B=7" yields "7".
            // A field with no "=" gives the whole field, because -1 + 1 is 0.
            return "EA=" + firstField.substring(firstField.lastIndexOf("=") + 1) + ";VI=2;SI=1;TI=1;EE=APP2APP;SC=" + scInputString;
        } catch (Exception e) {
            LogHelper.debug(TAG, " formateEAEvent  : Exception " + e.getMessage());
            return "";
        }
    }

    /**
     * Starts the app's launcher activity through a PendingIntent unless a setting rules it out. It
     * returns without launching when launching or background launching is blocked, when background
     * call mode is on outside an emergency, or when an ambient call or lock-screen calling is
     * active while the device is locked. The launch flags depend on whether setup and permissions
     * are complete. On builds with lock-screen support, an extra tells the activity whether the
     * keyguard was locked.
     */
    public final void bringAppToForeground(Context context) {
        LogHelper.debug(TAG, "-----------------MobileAPIReceiver :-------- Application in Backgroud Launching the app-------------");
        CallUiHandler mCallUiHandler = PttManager.Companion.getInstance().getCallUiHandler();
        // This is the same test that isInBackgroundCall makes: background call mode keeps the app
        // hidden unless an emergency is in progress.
        if (FeatureFlags3.launchBlocked || FeatureFlags3.backgroundLaunchBlocked ||
                (SettingsManager.getInstance().isBackgroundCallMode() && !EmrgCallsManager.emergencyState)) {
            return;
        } else if ((AmbientManager.getInstance().isAmbientActive() || GlobalSettingsAgent.lockScreenCallEnabled)
                && LifeCycleDelegator.getInstance().isDeviceLocked()) {
            LogHelper.debug(TAG, "-----------------call from lock screen is true and device is locked not Launching the app-------------");
            return;
        }
        Intent launchIntent = new Intent(context, GlobalSettingsAgent.getLauncherActivityClass());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.setAction(Intent.ACTION_MAIN);

        // && binds tighter than ||, so this reads as: (the pending-permission count is -1 and
        // setup is not complete) or some permission is missing. Either case starts the activity
        // with the launcher category, NEW_TASK and RESET_TASK_IF_NEEDED.
        if (CallStatus.getInstance().getPendingPermissionCount() == -1 && !AppConfig.getInstance().isSetupComplete()
                || !GlobalSettingsAgent.getInstance().arePermissionsGranted()) {
            LogHelper.debug(TAG, "perm length is not 0");
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (FeatureFlags3.lockScreenOptSupported) {

            // The extra is 1 when the keyguard is locked and 21 when it is not. processEeiEvents
            // passes the same 21 to launchWithFlag for ET=144.
            if (LifeCycleDelegator.isKeyguardLocked(context)) {
                launchIntent.putExtra("flag_activity", 1);
            } else
                launchIntent.putExtra("flag_activity", 21);
        }
        PendingIntent pendingIntent = null;

        try {
            // From Android 12 (Build.VERSION_CODES.S) a PendingIntent has to declare its
            // mutability, so FLAG_MUTABLE is added there. Earlier versions get only
            // FLAG_UPDATE_CURRENT, which replaces the extras of a matching PendingIntent with this
            // intent's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent =
                        PendingIntent.getActivity(context.getApplicationContext(),
                                0, launchIntent, PendingIntent.FLAG_MUTABLE |
                                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(context.getApplicationContext(),
                                0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // send() starts the activity. A cancelled PendingIntent throws CanceledException,
            // which is only logged, and the service-only step below still runs.
            pendingIntent.send();
            LogHelper.debug(TAG, "------Launch app using pendingIntent.send() in XP5S-------");
        } catch (PendingIntent.CanceledException e) {
            LogHelper.debug(TAG, "-------Exception while Launch app using pendingIntent.send()-------" + e.getMessage());
        }

        // In service-only mode, while the app is not visible, the call screen is also shown
        // through the call UI handler fetched at the start of the method.
        if (FeatureFlags3.serviceOnlyMode && !(DroidApiManager.getInstance().isAppVisible())) {
            mCallUiHandler.showCallScreen(1);
        }
    }

    public boolean isVideoCallActive() {
        LogHelper.debug(TAG, "------------- isVideoCallActive : -----------" + videoCallActive);
        return videoCallActive;
    }

    public void setBtConnectPermissionDialogShown(boolean value) {
        btConnectDialogShown = value;
        LogHelper.debug(TAG, "isBtConnectPermissionDialogShown: " + btConnectDialogShown);
    }

    public boolean isBtConnectPermissionDialogShown() {
        LogHelper.debug(TAG, "isBtConnectPermissionDialogShown: " + btConnectDialogShown);
        return btConnectDialogShown;
    }

    public boolean isShareRequested() {
        return shareRequested;
    }

    public void setShareRequested(boolean shareRequested) {
        this.shareRequested = shareRequested;
    }

    public void setPtxPreviewStarted(boolean ptxPreviewStarted) {
        LogHelper.debug(TAG, "--------- setPtxAudioRecordingStarted : " + ptxPreviewStarted);
        this.ptxPreviewStarted = ptxPreviewStarted;
    }

    public void setPtxRecordingStarted(boolean ptxRecordingStarted) {
        LogHelper.debug(TAG, "--------- setPtxAudioRecordingStarted : " + ptxRecordingStarted);
        this.ptxRecordingStarted = ptxRecordingStarted;
    }

    public void setNwkRoaming(boolean nwkRoaming) {
        LogHelper.debug(TAG, "setNwkRoamingState :" + nwkRoaming);
        this.nwkRoaming = nwkRoaming;
    }

    public void setCallerId(String value) {
        this.callerId = value;
    }

    public String getCallerId() {
        return callerId;
    }

    public boolean isNwkRoamingStateEnabled() {
        LogHelper.debug(TAG, "isNwkRoamingStateEnabled=" + nwkRoaming);
        return nwkRoaming;
    }

    public AppBgState getAppBgState() {
        LogHelper.debug(TAG, "getCurrentAppBGState:  " + appBgState.toString());
        return appBgState;
    }

    /**
     * Sends the power-off indication as a one-argument generic API request. Its single argument is
     * {"value": true} with argType 0, the same layout that the boolean branches of
     * sendGenericApiAsync use. It runs on the caller's thread, and a JSONException is logged with
     * nothing sent.
     */
    public void sendPowerOffIndication() {
        try {

            JSONObject apiObject = new JSONObject();
            JSONArray argType = new JSONArray();
            JSONArray argData = new JSONArray();
            JSONObject argDataValue = new JSONObject();
            LogHelper.debug(TAG, "----- callingSetCDEGenericAPI() >> "
                    + "KN_GENERIC_API_ID_DEV_POWEROFF_INDICATION -----");
            GlobalSettingsAgent.getInstance();
            boolean value = true;
            argDataValue.put("value", value);
            argData.put(argDataValue);
            argType.put(0);

            // apiId carries the engine's numeric id through swigValue(). argCount is 1, matching
            // the single entry in argType and argData.
            apiObject.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_DEV_POWEROFF_INDICATION.swigValue());
            apiObject.put("argCount", 1);
            apiObject.put("argType", argType);
            apiObject.put("argData", argData);
            LogHelper.debug(TAG, "----- callingSetCDEGenericAPI() JSON Object " + apiObject.toString());
            ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).callGenericApi(apiObject);
        } catch (JSONException e) {
            e.printStackTrace();
            LogHelper.error(TAG, "Error!", e.getMessage());
        }
    }

    public boolean isAppInitialized() {
        LogHelper.debug(TAG, "----------appInit state is " + appInitialized);
        return appInitialized;
    }

    public JSONObject getCallData() {
        LogHelper.debug(TAG, "getCallData: " + JsonUtil.objectToString(callData));
        return callData;
    }

    public int getPlt5GNwkType() {
        LogHelper.debug(TAG, "getPlt5GNwkType: " + plt5GNwkType);
        return plt5GNwkType;
    }

    public boolean isRingingNow() {
        return ringingFlag;
    }

    public void setRingingFlag(boolean flag) {
        ringingFlag = flag;
    }

    public boolean isVideoAllowed() {
        return videoAllowed;
    }

    public void setVideoAllowed(boolean videoAllowed) {
        this.videoAllowed = videoAllowed;
    }

    public void setSocketFactory(SocketFactory factory) {
        LogHelper.debug(TAG, "setSocketFactory: " + factory);
        this.socketFactory = factory;
    }

    public SocketFactory getSocketFactory() {
        LogHelper.debug(TAG, "getSocketFactory: " + socketFactory);
        return socketFactory;
    }

    /**
     * Builds and sends one generic API request on a new thread for each call, chosen by apiId. Ids
     * 8, 9, 30, 31, 32, 40, 42 and 49 each send one argument that is either read from settings or
     * fixed; id 43 is ignored silently and any other id is only logged. Each call has its own
     * thread, so two requests may reach the engine in either order.
     */
    public void sendGenericApiAsync(final int apiId) {
        new Thread(new Runnable() {
            // These holders are fields of the anonymous Runnable, so each call gets a fresh set
            // and no two threads share them.
            public JSONObject apiObject = new JSONObject();
            public JSONArray argType = new JSONArray();
            public JSONArray argData = new JSONArray();
            public JSONObject argDataValue = new JSONObject();

            @Override
            public void run() {
                Thread.currentThread().setName("callingSetCDEGenericAPIThread");
                // Id 8 sends the APN framework setting from the settings object as a boolean with
                // argType 0.
                if (apiId == 8) {
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_APN_FRAMEWORK -----");
                        GlobalSettingsAgent mSettings =
                                GlobalSettingsAgent.getInstance();
                        boolean value = mSettings.apnFrameworkEnabled;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                } else if (apiId == 9) {
                    // Id 9 sends a fixed true and then tells AppContext that an upgrade was
                    // detected. Both steps are in the same try, so a JSONException skips that
                    // notice as well.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_UPGRADE_DETECTED -----");
                        GlobalSettingsAgent.getInstance();
                        boolean value = true;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                        AppContext.getInstance().onUpgradeDetected();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                } else if (apiId == 40) {
                    // Id 40 is the only branch here that sends an integer: the fixed 1, with
                    // argType 1 instead of 0.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_IDM_IDENTIFICATION -----");
                        int value = 1;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(1);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                } else if (apiId == 49) {
                    // Id 49 sends a fixed true.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENRIC_API_ID_SET_USER_RGRP_URI_PARTICIPANT_DEPENDENT -----");
                        boolean value = true;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                } else if (apiId == 42) {
                    // Id 42 sends the location-publish flag that applyActiveFeatureSet sets from
                    // reversed index 27. Before that method has run, the flag's earlier value is
                    // sent.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_LOCATION_PUBLISH -----");
                        boolean value = GlobalSettingsAgent.locationPublishFeatureEnabled;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "KN_GENERIC_API_ID_LOCATION_PUBLISH Error!", e.getMessage());
                    }
                } else if (apiId == 30) {
                    // Id 30 sends the APN switch status read from the settings object.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_APN_SWITCH_STATUS -----");
                        boolean value = GlobalSettingsAgent.getInstance().getApnSwitchStatus();
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                    // This sits outside the try, so the pending APN switch flag is cleared even
                    // when building or sending the request failed.
                    GlobalSettingsAgent.getInstance().setApnSwitchPending(false);

                } else if (apiId == 31) {
                    // Id 31 sends the externalIdmCliEnabled flag from the settings class.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_EXTERNAL_IDM_CLI -----");
                        boolean value = GlobalSettingsAgent.externalIdmCliEnabled;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "Error!", e.getMessage());
                    }
                } else if (apiId == 32) {
                    // Id 32 sends the pttFunctionsOff flag from the settings class.
                    try {
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() >> "
                                        + "KN_GENERIC_API_ID_PTT_FUNCTIONS_OFF -----");
                        boolean value = GlobalSettingsAgent.pttFunctionsOff;
                        argDataValue.put("value", value);
                        argData.put(argDataValue);
                        argType.put(0);

                        apiObject.put("apiId", apiId);
                        apiObject.put("argCount", 1);
                        apiObject.put("argType", argType);
                        apiObject.put("argData", argData);
                        LogHelper.debug(TAG,
                                "----- callingSetCDEGenericAPI() JSON Object "
                                        + apiObject.toString());
                        ((CdeInterface) ServiceRegistry.getInstance()
                                .getService(ServiceType.ENUM_CDE_INTERFACE))
                                .callGenericApi(apiObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogHelper.error(TAG, "KN_GENERIC_API_ID_PTT_FUNCTIONS_OFF Error!", e.getMessage());
                    }
                } else if (apiId != 43) {
                    LogHelper.debug(TAG,
                            "----- callingSetCDEGenericAPI() >> "
                                    + "ENUM_INVALID_GENERIC_API_ID -----");
                }
            }
        }).start();
    }

    public boolean isGsmCallRinging() {
        LogHelper.debug(TAG, "isGSMCallIsRinging: " + gsmCallRinging);
        return gsmCallRinging;
    }

    public void setInitEventFromBt(boolean value) {
        LogHelper.debug(TAG, "setInitEventReceivedFromBT:   " + value);
        initEventFromBt = value;
    }

    public boolean isUiReady() {
        return uiReady;
    }

    public void setUiReady(boolean uiReady) {
        this.uiReady = uiReady;
    }

    /**
     * Sends a list of entries to the engine as one array argument with argType 3, with the active
     * RD URI inserted before the third entry. For example, [a, b, c] is sent as [a, b, uri, c].
     * With fewer than three entries the loop never reaches index 2, so no URI is added. The URI
     * comes from RdUriProvider when the settings ask for the device value, and otherwise from the
     * stored active RD URI.
     */
    public void sendMcdFilesForDecrypt(int apiId, Vector vector) {
        LogHelper.debug(TAG, "----- sendMCDFilesForDecrypt() --------- ");
        GlobalSettingsAgent mSettings =
                GlobalSettingsAgent.getInstance();
        JSONObject apiObject = new JSONObject();
        JSONArray argType = new JSONArray();
        JSONArray argData = new JSONArray();
        JSONObject argDataValue = new JSONObject();

        try {
            LogHelper.debug(TAG,
                    "----- sendMCDFilesForDecrypt() >>> "
                            + "KN_GENERIC_API_ID_DEC_DB -----");

            argDataValue.put("length", vector.size() + 1);
            JSONArray value = new JSONArray();
            for (int i = 0; i < vector.size(); i++) {
                // the active RD URI is inserted before the third entry
                if (i == 2) {
                    String sActiveRDUri;
                    if (mSettings.useDeviceRdUri()) {
                        sActiveRDUri = RdUriProvider.getInstance()
                                .getRdUri(DroidApiManager.getContext());
                    } else {
                        sActiveRDUri =
                                mSettings.getActiveRdUri();
                    }
                    value.put(sActiveRDUri);
                }
                value.put(vector.get(i));

            }

            argDataValue.put("value", value);

            argData.put(argDataValue);

            argType.put(3);
            apiObject.put("apiId", apiId);
            apiObject.put("argCount", 1);
            apiObject.put("argType", argType);
            apiObject.put("argData", argData);
            ((CdeInterface) ServiceRegistry.getInstance()
                    .getService(ServiceType.ENUM_CDE_INTERFACE))
                    .callGenericApi(apiObject);

        } catch (JSONException e) {
            // A JSONException is logged and nothing is sent.
            LogHelper.error(TAG, "sendMCDFilesForDecrypt() from exception ", e.getMessage());
            e.printStackTrace();
        }
    }

    public void getSrvValue() {
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public boolean isStreamFlagSetUnused() {
        return streamFlag;
    }

    public void setBridgeActive(boolean isBridgeActive) {
        bridgeActive = isBridgeActive;
    }

    public boolean isBridgeActive() {
        return bridgeActive;
    }

    public void setDefaultNetwork(Network defaultNetwork) {
        this.defaultNetwork = defaultNetwork;
    }

    public boolean isNewIntentReceived() {
        LogHelper.debug(TAG, "isNewIntentReceived: " + newIntentReceived);
        return newIntentReceived;
    }

    public boolean isCallUiShown() {
        return callUiShown;
    }

    public void setCallUiShown(boolean callUiShown) {
        this.callUiShown = callUiShown;
    }

    /**
     * Handles an event intent from a mobile-API sender. Only the mobile-API action from a package
     * that passes isIntentAllowed is accepted. The markers inside the PTTData extra then decide
     * the path: ET=3 events go to the registered EEI listener, events that arrive while
     * unregistered are answered through KapAccessoryApiManager, ET=144 only brings the app
     * forward, and ET=101 and ET=102 drive floor handling and foreground launches. Any exception
     * is logged and swallowed.
     */
    public void processEeiEvents(Context context, Intent intent, boolean isCallFromMobileApi) {
        LogHelper.debug(TAG, "-----  processEEIEvents called --  isCallFromMobileApi:" + isCallFromMobileApi);
        try {
            // An intent with no action is ignored, and the EEI-received flag is left unchanged.
            if (intent.getAction() != null) {
                String senderPackage = null;
                // The sender is the creator package of a PendingIntent carried in the
                // "secureintent" extra. Without that extra senderPackage stays null, and
                // isIntentAllowed then passes only on debuggable builds or when the bypass key is
                // set.
                PendingIntent creatorPackage = (PendingIntent) intent.getParcelableExtra("secureintent");
                if (creatorPackage != null) {
                    senderPackage = creatorPackage.getCreatorPackage();
                }
                // Any other action, or a sender that fails the signature check, clears the
                // EEI-received flag and ends processing.
                if (!(intent.getAction().equals("com.mcx.intent.action.mobileapi") &&
                        CallManager.getInstance().isIntentAllowed(senderPackage))) {
                    LogHelper.debug(TAG, "-----processEEIEvents :this is not EEI device ---- ");
                    GlobalSettingsAgent.getInstance().setEeiIntentReceived(false);
                    return;
                }

                // Only intents that do not come through the mobile API set the EEI-received flag.
                // Mobile-API calls leave it as it was.
                if (!isCallFromMobileApi) {
                    GlobalSettingsAgent.getInstance().setEeiIntentReceived(true);
                }

                String pttData = intent.getStringExtra("PTTData");
                LogHelper.log(LogHelper.LEVEL_DEBUG, LogHelper.MODULE_APP, LogHelper.SUBMODULE_PTT, "PTT mobile APi Data = " + pttData);
                // Missing or empty event text stops here, after the sender checks and the flag
                // update above.
                if (pttData == null || pttData.equals("")) {
                    LogHelper.debug(TAG, "-----processEEIEvents :Event data is wrong ---- ");
                    return;
                }

                // contains is a plain substring test, so any text containing "ET=3", such as
                // ET=301 or ET=30, matches. If no EEI listener is registered, processing continues
                // below as for any other event.
                if (pttData.contains("ET=3")) {
                    LogHelper.debug(TAG, "--- 3XX event ---");
                    EeiEventListener eei = (EeiEventListener)
                            ServiceRegistry.getInstance().getService(ServiceType.ENUM_ON_EEI_EVENT_INTERFACE);
                    if (eei != null) {
                        LogHelper.debug(TAG, "----processEEIEvents()--- 3XX--");
                        eei.onEEIEvent(pttData);
                        return;
                    }
                }

                // From here on, the raw event text is kept as the caller id and multimedia is
                // switched on, before any event-type decision is made.
                getInstance().setMultiMediaEnabled(true);
                getInstance().setCallerId(pttData); // setting callerID as event

                // While the app is not registered, every event except ET=144 is answered with an
                // EA message that formatEaEvent builds with SC=5.
                if (!CallStatus.getInstance().isRegistered() && !(pttData.contains("ET=144"))) {

                    String formateEAEvent = getInstance().formatEaEvent(pttData, "5");
                    LogHelper.debug(TAG, "-----processEEIEvents: ----" + formateEAEvent);
                    KapAccessoryApiManager.getInstance().sendBtMessage("", formateEAEvent, formateEAEvent.length());

                } else {
                    // ET=144 clears the EEI-received flag. For a mobile-API call while the app is
                    // in the background and not in service-only mode, it relaunches through
                    // launchWithFlag with 21.
                    if (pttData.contains("ET=144")) {
                        LogHelper.debug(TAG, "-----processEEIEvents: ET=144 just bring app to FG ----" + pttData);
                        GlobalSettingsAgent.getInstance().setEeiIntentReceived(false);
                        if (isCallFromMobileApi && (!FeatureFlags3.serviceOnlyMode) && (!APIAgent.getInstance().isAppInForeground())
                                && PttManager.Companion.getInstance().getCallUiHandler() != null) {
                            PttManager.Companion.getInstance().getCallUiHandler().launchWithFlag(context, 21);
                        }

                    } else {
                        // ET=102 marks the event as needing floor handling and stamps the time,
                        // unless the settings report that the session floor is already handled.
                        if (pttData.contains("ET=102")) {
                            GlobalSettingsAgent.getInstance();
                            if (!GlobalSettingsAgent.isSessionFloorHandled()) {
                                setFloorHandleEvents(true);
                                updateTimeStamp();
                            }
                        }
                        // ET=101 from the mobile API brings the app forward when it is in the
                        // background and not in service-only mode.
                        if (pttData.contains("ET=101") && isCallFromMobileApi && (!FeatureFlags3.serviceOnlyMode)
                                && (!APIAgent.getInstance().isAppInForeground())) {
                            bringAppToForeground(context);
                        }
                        // Every registered event other than ET=144 refreshes the floor state shown
                        // by the UI.
                        UIController.getInstance().refreshFloorState();
                    }
                    // A floor-handle mark, set by ET=102 above or left from an earlier call, also
                    // brings a background app forward for mobile-API calls. This check runs for
                    // ET=144 too.
                    if (isCallFromMobileApi && (!FeatureFlags3.serviceOnlyMode) && (!APIAgent.getInstance().isAppInForeground())
                            && isFloorHandleEvents()) {
                        bringAppToForeground(context);
                    } else {
                        LogHelper.debug(TAG, "-----processEEIEvents: Permission disbaled for andorid Q or app is already in FG or events not of floorHandle events ---- ");
                    }
                    // The ET=102 mark lasts only for this one event, so it is cleared after the
                    // foreground check above has read it.
                    if (pttData.contains("ET=102")) {
                        setFloorHandleEvents(false);
                    }
                }
            }
        } catch (Exception p) {
            LogHelper.debug(TAG, "-----processEEIEvents : Exception " + p.getMessage());
            p.printStackTrace();
        }
    }

    public void setPresenceUpdated(boolean presenceUpdated) {
        this.presenceUpdated = presenceUpdated;
    }

    public boolean isPresenceUpdated() {
        return presenceUpdated;
    }

    public boolean isWindowShared() {
        LogHelper.debug(TAG, "isWindowShared:" + windowShared);
        return windowShared;
    }

    public boolean isAutoAcceptFromNotification() {
        LogHelper.debug(TAG, "getAutoAcceptFromNotification " + autoAcceptFromNotification);
        return autoAcceptFromNotification;
    }

    public void setInitEventFromMobileApi(boolean value) {
        LogHelper.debug(TAG, "setInitEventReceivedFromMobileApi:   " + value);
        initEventFromMobileApi = value;
    }

    public KN_VIDEO_TRANSMISSION_STATUS getTransmissionStatus() {
        LogHelper.debug(TAG, "getTransmissionStatus: " + transmissionStatus.ordinal());
        return transmissionStatus;
    }

    /**
     * Maps the supplementary service type onto the matching ActiveCallType and passes it to
     * setActiveCallType. NONE maps to PTT. Any type not listed here changes nothing.
     */
    public void setActiveCallTypeFromInfo(KN_CallSupplInfo supplInfo, boolean
            isCallActive) {
        if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY) {
            setActiveCallType(CALL_TYPE_EMERGENCY, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT) {
            setActiveCallType(CALL_TYPE_AMBIENT, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT) {
            setActiveCallType(CALL_TYPE_REMOTE_AMBIENT, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_NONE) {
            setActiveCallType(CALL_TYPE_PTT, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN) {
            setActiveCallType(CALL_TYPE_REMOTE_AMBIENT_REJOIN, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT) {
            setActiveCallType(CALL_TYPE_LOCAL_AMBIENT, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN) {
            setActiveCallType(CALL_TYPE_LOCAL_AMBIENT_REJOIN, isCallActive);
        } else if (supplInfo.getESuppServCallType() == KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_DISCRETE) {
            setActiveCallType(CALL_TYPE_DISCREET, isCallActive);
        }
    }

    public boolean isGroupUpdated() {
        LogHelper.debug(TAG, "isGroupupdated:" + groupUpdated);
        return groupUpdated;
    }

    public void setGroupUpdated(boolean value) {
        LogHelper.debug(TAG, "setisGroupupdated:" + value);
        groupUpdated = value;
    }

    public boolean isMcxActive() {
        return mcxActive;
    }

    public void setMcxActive(boolean value) {
        mcxActive = value;
    }

    public boolean isPtxPreviewStarted() {
        LogHelper.debug(TAG, "--------- isPtxAudioPreviewStarted : " + ptxPreviewStarted);
        return ptxPreviewStarted;
    }

    public void setTransmissionStatus(KN_VIDEO_TRANSMISSION_STATUS status) {
        LogHelper.debug(TAG, "setTransmissionStatus: " + status.ordinal());
        transmissionStatus = status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Check Phone state Permission
     */
    public boolean isReadPhoneStatePermissionGranted() {
        // All three telephony permissions must be in a state other than denied. A single denied
        // permission makes the result false.
        if ((DroidApiManager.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                !=
                PackageManager.PERMISSION_DENIED) && (DroidApiManager.getContext()
                .checkSelfPermission(Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_DENIED) && (DroidApiManager.getContext()
                .checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) !=
                PackageManager.PERMISSION_DENIED)) {
            LogHelper.debug(TAG, "isReadPhoneStatePermissionGranted true");
            return true;
        }

        LogHelper.debug(TAG, "isReadPhoneStatePermissionGranted false");
        return false;
    }

    public boolean isDeviceGpsEnabled() {
        LogHelper.debug(TAG, "getDeviceGPSState :" + deviceGpsEnabled);
        return deviceGpsEnabled;
    }

    public void setDeviceGpsEnabled(boolean deviceGpsEnabled) {
        LogHelper.debug(TAG, "setDeviceGPSState :" + deviceGpsEnabled);
        this.deviceGpsEnabled = deviceGpsEnabled;
    }

    /**
     * Reads the stored "isLocationDialogShown" flag, which setLocationUserDialogShown writes. It
     * defaults to false when the flag was never written or the store cannot be read.
     */
    public boolean isLocationUserDialogShown() {
        boolean isLocationDialogShown = false;
        try {
            DroidApiManager.getInstance();
            Context context = DroidApiManager.getContext();
            DroidApiManager.getInstance();
            isLocationDialogShown = PrefsHelper.getPreferences(context,
                    (DroidApiManager.getContext().getPackageName() + "_preferences_new"))
                    .getBoolean("isLocationDialogShown", false);
            LogHelper.debug(TAG, "isLocationUserDialogShown: " + isLocationDialogShown);
        } catch (Exception pErr) {
            LogHelper.debug(TAG, "isLocationUserDialogShown Exception" + pErr.getMessage());
        }
        return isLocationDialogShown;
    }

    public boolean isAppStartNeeded() {
        LogHelper.debug(TAG, "isAppStartNeeded: " + appStartNeeded);
        return appStartNeeded;
    }

    public void setAppStartNeeded(boolean value) {
        LogHelper.debug(TAG, "setAppStartNeeded: " + value);
        appStartNeeded = value;
    }

    /**
     * Reads the DRX bit directly from the engine's current feature set, at the same reversed index
     * 50 that applyActiveFeatureSet uses for setDrxEnabled. For a 60-character string, reversed
     * index 50 is original index 9, because reversed index i is original index length - 1 - i. The
     * string needs at least 51 characters, or charAt throws and the exception reaches the caller.
     */
    public boolean isInstaDrxActiveFsEnabled() {
        String activeFeatureSet = (((CdeInterface) ServiceRegistry.getInstance().getService
                (ServiceType.ENUM_CDE_INTERFACE)).getActiveFeatureSet());

        LogHelper.debug(TAG, "------isInstaDrxActiveFSEnabled: getActiveFeatureSet-----"
                + activeFeatureSet);
        String strReverse = new StringBuilder(activeFeatureSet).reverse().toString();
        LogHelper.debug(TAG, "------isInstaDrxActiveFSEnabled: getActiveFeatureSet-----After " +
                "reverse" + strReverse);
        if (strReverse != null) {
            if (Character.toString(strReverse.charAt(50)).equals("1")) {
                LogHelper.debug(TAG, "------isInstaDrxActiveFSEnabled: DRX Feature bit enabled ? --" +
                        "--- True");
                return true;
            } else {
                LogHelper.debug(TAG, "------isInstaDrxActiveFSEnabled: DRX Feature bit enabled ? --" +
                        "--- false");
            }
        }
        return false;
    }

    public String getActiveBearerName() {
        return activeBearer;
    }

    public void setActiveBearerName(String activeBearer) {
        this.activeBearer = activeBearer;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Writes both the static settings flag and this field, so the two hold the same value when set
     * through here.
     */
    public void setStartedFromBootup(boolean isStartedFromBootup) {
        GlobalSettingsAgent.appStartedFromBootup = isStartedFromBootup;
        LogHelper.debug(TAG, "----------set_appStartFromBootup " + isStartedFromBootup);
        startedFromBootup = isStartedFromBootup;
    }

    public boolean isStartedFromBootup() {
        LogHelper.debug(TAG, "----------get_appStartFromBootup " + startedFromBootup);
        return startedFromBootup;
    }

    public void setServiceStartCalled(boolean isServiceStartCalled) {
        LogHelper.debug(TAG, "setServiceonStartCommandCalled " + serviceStartCalled);
        serviceStartCalled = isServiceStartCalled;
    }

    public boolean isServiceStartCalled() {
        LogHelper.debug(TAG, "isServiceonStartCommandCalled " + serviceStartCalled);
        return serviceStartCalled;
    }

    public boolean isKapInitDone() {
        LogHelper.debug(TAG, "-----------------setKapInitDone:------------- " + kapInitDone);
        return kapInitDone;
    }

    /**
     * Parses one XML configuration with CustomFileXmlHandler. The bundled APN framework file is
     * used when loadApnFramework is true. Otherwise the custom XML held by AppContext is used
     * while registered, or the bundled custom file when not registered. In the APN case the
     * settings then load the APN and dedicated-traffic configuration. Exceptions are logged and
     * end the method, and Errors close the stream and are rethrown.
     */
    public void parseCustomFileXml(boolean loadApnFramework) {
        InputStream configStream = null;
        AssetManager assetManager;
        XMLReader xmlReader;
        String customConfigXml;
        try {
            assetManager = DroidApiManager.getContext().getAssets();

            if (loadApnFramework) {
                configStream = assetManager.open("kn_up_apn_framework.xml");
            } else {
                if (CallStatus.getInstance().isRegistered()) {
                    customConfigXml = AppContext.getInstance()
                            .getCustomConfigXml();
                    // A null custom XML leaves configStream null, so nothing is parsed but the
                    // method still returns normally.
                    if (customConfigXml != null) {
                        configStream = new ByteArrayInputStream(customConfigXml.getBytes("UTF-8"));
                    }
                } else {
                    configStream = assetManager
                            .open("kn_up_custom_fenmezo.xml");
                }
            }
            xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // external entities are never resolved for the configuration documents
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            CustomFileXmlHandler handler = new CustomFileXmlHandler();
            xmlReader.setContentHandler(handler);
            if (configStream != null) {
                xmlReader.parse(new InputSource(configStream));
            }
            // These loads run only after the parse has returned, because a parse failure jumps to
            // the catch and skips them.
            if (loadApnFramework) {
                GlobalSettingsAgent settingsAgent = GlobalSettingsAgent.getInstance();
                settingsAgent.loadApnConfig();
                settingsAgent.loadDedicatedTrafficConfig();
                // pttTrafficDedicated is a static field on GlobalSettingsAgent, while the PTX and
                // map flags are instance fields. getActiveBearer reads the PTT and PTX flags to
                // choose which bearer it reports.
                GlobalSettingsAgent.pttTrafficDedicated = settingsAgent.readPttTrafficDedicated();
                settingsAgent.ptxTrafficDedicated = settingsAgent.readPtxTrafficDedicated();
                settingsAgent.mapTrafficDedicated = settingsAgent.readMapTrafficDedicated();
                LogHelper.debug(TAG,
                        "parseCustomFileXML() isPTTTrafficDedicated : " + GlobalSettingsAgent.pttTrafficDedicated
                                + " isPTXTrafficDedicated : " + settingsAgent.ptxTrafficDedicated
                                + " isMapTrafficDedicated : " + settingsAgent.mapTrafficDedicated);
            }
            if (configStream != null) {
                configStream.close();
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "Error!", e.getMessage());
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (Exception closeException) {
                    LogHelper.error(TAG, "Error!", closeException.getMessage());
                }
            }
        } catch (Error error) {
            // An Error such as OutOfMemoryError is not swallowed: the stream is closed and the
            // Error is thrown again.
            if (configStream != null) {
                try {
                    configStream.close();
                } catch (Exception closeException) {
                    LogHelper.error(TAG, "Error!", closeException.getMessage());
                }
            }
            throw error;
        }
    }

    /**
     * Turns 0 to 7 into a three-character binary string, so 5 gives "101" and 2 gives "010". Any
     * other value, including negatives and 8, gives an empty string.
     */
    public String serviceBitToBinary(int serviceBit) {
        LogHelper.debug(TAG, "serviceBit number:   " + serviceBit);
        String binary = "";
        switch (serviceBit) {
            case 0:
                binary = "000";
                break;
            case 1:
                binary = "001";
                break;
            case 2:
                binary = "010";
                break;
            case 3:
                binary = "011";
                break;
            case 4:
                binary = "100";
                break;
            case 5:
                binary = "101";
                break;
            case 6:
                binary = "110";
                break;
            case 7:
                binary = "111";
                break;
        }
        return binary;
    }

    public void setVideoWidth(int value) {
        this.videoWidth = value;
    }

    public void setTransmitEnabled(boolean transmitEnabled) {
        this.transmitEnabled = transmitEnabled;
    }

    public boolean isTransmitEnabled() {
        return transmitEnabled;
    }

    public void setEeiBypassKey(boolean value) {
        LogHelper.debug(TAG, "setEEIBYPASSKEY=" + value);
        eeiBypassKey = value;
    }

    /**
     * Pads the stored "last_lat_lng" record with 18 default fields: zeros, the current location
     * source from APIAgent, and "UNSUPPORTED" markers. It acts only when the record is non-empty
     * and has at most 9 ";"-separated fields. A padded record has at least 19 fields, so calling
     * this again leaves it unchanged.
     */
    public void appendLocationMetaData() {
        SharedPreferences prefs = PrefsHelper.getPreferences(DroidApiManager.getContext(), (DroidApiManager.getContext().getPackageName() + "_preferences_new"));
        StringBuffer buffer = new StringBuffer();
        String lastLatLng = prefs.getString("last_lat_lng", "");
        LogHelper.debug(TAG, "appendLocationMetaData before append shared preference data : " + lastLatLng);
        if (!lastLatLng.equalsIgnoreCase((""))) {
            // split drops trailing empty strings, so "1.0;2.0;" counts as 2 fields.
            int i = lastLatLng.split(";").length;
            LogHelper.debug(TAG, "appendLocationMetaData LAST_LAT_LNG is not empty size : " + i);
            if (i <= 9) {
                LogHelper.debug(TAG, "appendLocationMetaData LAST_LAT_LNG size is less than or equal 9");
                // Numbers are appended as text, so 0.0 becomes "0.0" and 0 becomes "0", and the
                // fourth appended field is the location source. For example, a 2-field record ends
                // up with 20 fields.
                lastLatLng = buffer.append(lastLatLng).append(";").append(0.0).append(";").append(0.0).append(";").append(0).append(";" + APIAgent.getInstance().getLocationSource()).append(";").append(0.0).append(";").append
                        (0.0).append(";").append(0).append(";").append(0.0).append(";").append
                        (0.0).append(";").append("UNSUPPORTED")
                        .append(";").append("UNSUPPORTED").append(";")
                        .append(0.0).append(";").append("UNSUPPORTED")
                        .append(";").append("UNSUPPORTED").
                        append(";").append("UNSUPPORTED").
                        append(";").append("UNSUPPORTED").
                        append(";").append("UNSUPPORTED").
                        append(";").append("UNSUPPORTED").toString();
                SharedPreferences.Editor editor = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                        (DroidApiManager.getContext().getPackageName() + "_preferences_new")).edit();
                editor.putString("last_lat_lng", lastLatLng);
                // commit writes synchronously, so the read-back logged below already sees the
                // padded value.
                editor.commit();
                LogHelper.debug(TAG, "appendLocationMetaData after append shared preference data : "
                        + prefs.getString("last_lat_lng", ""));
            } else {
                LogHelper.debug(TAG, "appendLocationMetaData LAST_LAT_LNG size is greater than 9");
                LogHelper.debug(TAG, "appendLocationMetaData not updating prefs");
            }
        } else {
            LogHelper.debug(TAG, "appendLocationMetaData LAST_LAT_LNG is empty");
        }
    }

    public boolean isHotSimSwapDetected() {
        LogHelper.debug(TAG, "----------getHotSIMSwapDetected  is " + hotSimSwapDetected);
        return hotSimSwapDetected;
    }

    public void setHotSimSwapDetected(boolean value) {
        LogHelper.debug(TAG, "----------setHotSIMSwapDetected state is " + value);
        hotSimSwapDetected = value;
    }

    /**
     * Drops the shared instance, so the next getInstance creates a new one with default field
     * values. The static streamFlag and ringingFlag keep their values, and code that still holds
     * the old reference keeps using the old object.
     */
    public void clearInstance() {
        instance = null;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setZipCreatingInBg(boolean zipCreatingInBg) {
        LogHelper.debug(TAG, "setIsZipCreatingInBG:" + zipCreatingInBg);
        this.zipCreatingInBg = zipCreatingInBg;
    }

    /**
     * Stores the state without any transition rules. setAppBgFgStatus is the path that applies the
     * rules, and it calls this for each change it makes.
     */
    public final void setAppBgState(AppBgState appBgState) {
        this.appBgState = appBgState;
        LogHelper.debug(TAG, "setCurrentAppBGState:  " + this.appBgState.toString());
    }

    /**
     * Applies a requested foreground or background state against the current one, so short trips
     * for the PTX camera, gallery, attachment or lock screen are remembered and undone in the
     * right way. For example, a background request while in PTX camera is ignored, and a later
     * BACKGROUND_TO_FOREGROUND from PTX camera goes to FOREGROUND. Pairs not listed below leave
     * the state unchanged.
     */
    public void setAppBgFgStatus(AppBgState newState) {
        AppBgState currentState = getAppBgState();
        LogHelper.debug(TAG,
                "setAPPBGFGStatus: Present Incoming state " + newState + " Previous Current State: " + currentState);
        switch (newState) {
            // A plain background request keeps the PTX camera, gallery and lock-screen states. It
            // turns PTX attachment and both foreground kinds into BACKGROUND, and turns
            // LOCKSCREEN_TO_FOREGROUND back into BACKGROUND_LOCKSCREEN.
            case APP_STATE_BACKGROUND:
                switch (currentState) {
                    case APP_STATE_BACKGROUND_LOCKSCREEN:
                    case APP_STATE_BACKGROUND_PTX_CAMERA:
                    case APP_STATE_BACKGROUND_PTX_GALLERY:
                        LogHelper.debug(TAG, "App is going to BG for PTX operations. Ignore this event");
                        return;
                    case APP_STATE_BACKGROUND_PTX_ATTACHMENT:
                        setAppBgState(AppBgState.APP_STATE_BACKGROUND);
                        return;
                    case APP_STATE_BACKGROUND_TO_FOREGROUND:
                    case APP_STATE_FOREGROUND:
                        setAppBgState(AppBgState.APP_STATE_BACKGROUND);
                        LogHelper.debug(TAG, "App was in FG or it was brought up for calls, going to BG");
                        return;
                    case APP_STATE_LOCKSCREEN_TO_FOREGROUND:
                        setAppBgState(AppBgState.APP_STATE_BACKGROUND_LOCKSCREEN);
                        LogHelper.debug(TAG,
                                "App came to FG, braking the lock for call. Now going behind the lock screen again");
                        return;
                    default:
                        return;
                }
            // These four sub-states are stored whatever the current state is.
            case APP_STATE_BACKGROUND_LOCKSCREEN:
            case APP_STATE_BACKGROUND_PTX_CAMERA:
            case APP_STATE_BACKGROUND_PTX_GALLERY:
            case APP_STATE_BACKGROUND_PTX_ATTACHMENT:
                setAppBgState(newState);
                return;
            // A raise from BACKGROUND is stored as BACKGROUND_TO_FOREGROUND, which
            // isAppBgMovementRequired reports as true. A raise from the lock screen becomes
            // LOCKSCREEN_TO_FOREGROUND, and PTX camera or gallery go straight to FOREGROUND.
            case APP_STATE_BACKGROUND_TO_FOREGROUND:
                switch (currentState) {
                    case APP_STATE_BACKGROUND:
                        setAppBgState(newState);
                        LogHelper.debug(TAG,
                                "App was in BG. App is bringing it to FG due to incoming calls/other operation");
                        return;
                    case APP_STATE_BACKGROUND_LOCKSCREEN:
                        LogHelper.debug(TAG, "App is coming to FG breaking the lock.");
                        setAppBgState(AppBgState.APP_STATE_LOCKSCREEN_TO_FOREGROUND);
                        return;
                    case APP_STATE_BACKGROUND_PTX_CAMERA:
                    case APP_STATE_BACKGROUND_PTX_GALLERY:
                        setAppBgState(AppBgState.APP_STATE_FOREGROUND);
                        LogHelper.debug(TAG, "App was in BG due to PTX operation. Moving it back to FG");
                        return;
                    default:
                        return;
                }
            // FOREGROUND replaces BACKGROUND, the lock-screen state and the three PTX states. It
            // is ignored while either raise marker is set, so that marker stays in place.
            case APP_STATE_FOREGROUND:
                switch (currentState) {
                    case APP_STATE_BACKGROUND:
                        setAppBgState(AppBgState.APP_STATE_FOREGROUND);
                        LogHelper.debug(TAG, "App was in BG. User is manually bringing it to FG");
                        return;
                    case APP_STATE_BACKGROUND_LOCKSCREEN:
                        setAppBgState(AppBgState.APP_STATE_FOREGROUND);
                        LogHelper.debug(TAG, "APP is coming to FG by breaking the lock");
                        return;
                    case APP_STATE_BACKGROUND_PTX_CAMERA:
                    case APP_STATE_BACKGROUND_PTX_GALLERY:
                    case APP_STATE_BACKGROUND_PTX_ATTACHMENT:
                        setAppBgState(newState);
                        LogHelper.debug(TAG,
                                "App was in background due to PTX operations by the user. Coming back to FG");
                        return;
                    case APP_STATE_BACKGROUND_TO_FOREGROUND:
                    case APP_STATE_LOCKSCREEN_TO_FOREGROUND:
                        LogHelper.debug(TAG,
                                "Current state is APP_STATE_BACKGROUND_TO_FOREGROUND. Ignore this state");
                        LogHelper.debug(TAG,
                                "App was in background, brought to FG by for the incoming calls");
                        return;
                    default:
                        return;
                }
            default:
                break;
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setCallData(JSONObject value) {
        callData = value;
        LogHelper.debug(TAG, "setCallData: " + JsonUtil.objectToString(callData));
    }

    public void setBluetoothConnected(boolean isConnected) {
        bluetoothConnected = isConnected;
    }

    public void setKapInitDone(boolean value) {
        LogHelper.debug(TAG, "-----------------setKapInitDone:------------- " + value);
        kapInitDone = value;
    }

    /**
     * Restores the four initial video values. maxWidth and maxHeight are not touched.
     */
    public void resetVideoDefaults() {
        videoWidth = 480;
        videoHeight = 640;
        videoOffset = 0;
        videoQuality = 0;
    }

    public boolean isInitEventFromBt() {
        LogHelper.debug(TAG, "isInitEventReceivedFromBT:   " + initEventFromBt);
        return initEventFromBt;
    }

    public boolean isPtxRecordingStarted() {
        LogHelper.debug(TAG, "--------- isPtxAudioRecordingStarted : " + ptxRecordingStarted);
        return ptxRecordingStarted;
    }

    public Network getDefaultNetwork() {
        LogHelper.debug(TAG, "getDefNetworkPtx: " + defaultNetwork);
        return defaultNetwork;
    }

    /**
     * Reads "revisionNumber" from the app preferences. The result is 0 when the value is absent,
     * when there is no context yet, or when the read throws.
     */
    public int getRevisionNumber() {
        int revisionNumber = 0;
        try {
            if (DroidApiManager.getContext() != null) {
                SharedPreferences mPrefs = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                        (DroidApiManager.getContext().getPackageName() + "_preferences_new"));
                revisionNumber = mPrefs.getInt("revisionNumber", 0);
                LogHelper.debug(TAG, "---getRevisionNumber--- " + revisionNumber);
                return revisionNumber;
            }
            return 0;
        } catch (Exception e) {
            LogHelper.debug(TAG, "---------Exception in getRevisionNumber---------" + e.getMessage());
        }
        return revisionNumber;
    }

    /**
     * Returns false when neither a PoC call nor an ambient session is active, even if ambientCall
     * is still set. Otherwise it returns the flag that setAmbientCall keeps.
     */
    public boolean isAmbientCallActive() {
        if (!activeCall && !GlobalSettingsAgent.ambientSessionActive) {
            return false;
        }
        LogHelper.debug(TAG, "isAmbientCallActive() = " + ambientCall);
        return ambientCall;
    }

    public void setContactsUpdated(boolean value) {
        LogHelper.debug(TAG, "setisContactupdated:" + value);
        contactsUpdated = value;
    }

    public void setVideoOffset(int videoOffset) {
        this.videoOffset = videoOffset;
    }

    public int getVideoOffset() {
        return videoOffset;
    }

    public void setLcmsResponseReceived(boolean value) {
        LogHelper.debug(TAG, "setLCMSResposneReceived:   " + value);
        this.lcmsResponseReceived = value;
    }

    public void resetCallDefaults() {
        audioMode = 1;
        videoMode = 1;
        callTypeStatus = 0;
        stateCounter = 0;
    }

    public boolean isContactsUpdated() {
        LogHelper.debug(TAG, "isContactupdated:" + contactsUpdated);
        return contactsUpdated;
    }

    public void setFloorHandleEvents(boolean value) {
        LogHelper.debug(TAG, "setFloorHandleEvents:   " + value);
        floorHandleEvents = value;
    }

    public boolean isFloorHandleEvents() {
        LogHelper.debug(TAG, "isFloorHandleEvents:   " + floorHandleEvents);
        return floorHandleEvents;
    }

    /**
     * Reads the stored "isReadPhoneStateDialogShown" flag and falls back to false when it is
     * absent or the store cannot be read.
     */
    public boolean isReadPhoneStateDialogShown() {
        boolean isReadPhoneStateDialogShown = false;
        try {
            DroidApiManager.getInstance();
            Context context = DroidApiManager.getContext();
            DroidApiManager.getInstance();
            isReadPhoneStateDialogShown = PrefsHelper.getPreferences(context,
                    (DroidApiManager.getContext().getPackageName() + "_preferences_new"))
                    .getBoolean("isReadPhoneStateDialogShown", false);
            LogHelper.debug(TAG, "isReadPhoneStateDialogShown: " + isReadPhoneStateDialogShown);
        } catch (Exception e) {
            LogHelper.debug(TAG, "isReadPhoneStateDialogShown Exception" + e.getMessage());
        }
        return isReadPhoneStateDialogShown;
    }

    /**
     * Stores the flag with commit, which writes synchronously. setLocationUserDialogShown uses
     * apply instead, which writes in the background.
     */
    public void setReadPhoneStateDialogShown(boolean isDialogShown) {
        try {
            LogHelper.debug(TAG, "setReadPhoneStateDialogShown: " + phoneStateDialogShown);
            PrefsHelper.getPreferences(DroidApiManager.getContext(),
                    (DroidApiManager.getContext().getPackageName() + "_preferences_new")).edit()
                    .putBoolean("isReadPhoneStateDialogShown", isDialogShown).commit();
        } catch (Exception e) {
            LogHelper.debug(TAG, "setReadPhoneStateDialogShown Exception" + e.getMessage());
        }
    }

    public void setStreamPaused(boolean value) {
        this.streamPaused = value;
    }

    /**
     * Builds the user-settings document from the first entry of SettingsManager's settings data
     * and saves it through GlobalSettingsAgent. Its _id is "s" + userId + "_usersettings_local",
     * so user 42 gives "s42_usersettings_local". Only JSONException is caught, so any other
     * failure reaches the caller.
     */
    public void formSettingsDoc() {
        LogHelper.debug(TAG, "formSettingsDoc called...");
        Map settingsDoc = new HashMap();
        try {
            String userId = GlobalSettingsAgent.getInstance().getUserId();
            settingsDoc.put("settings", jsonToMap((JSONObject) SettingsManager.getInstance().getSettingsData().get
                    (0)));
            settingsDoc.put("type", "usersettings");
            settingsDoc.put("userId", userId);
            settingsDoc.put("_id", "s" + userId + "_usersettings_local");
            GlobalSettingsAgent.getInstance().saveSettingsDoc(settingsDoc);
            // The log copy gets its own settings map, so wrapping displayname for the log line
            // does not change the document that was saved.
            Map loggedDoc = new HashMap(settingsDoc);
            Map loggedSettings = new HashMap((Map) loggedDoc.get("settings"));
            loggedSettings.replace("displayname", " Tag-NAME:(" + loggedSettings.get("displayname") + ")");
            loggedDoc.replace("settings", loggedSettings);
            LogHelper.debug(TAG, "hashmap settings value is:=== " + loggedDoc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isIntentFromUsb() {
        LogHelper.debug(TAG, "isIntentIsFromUSB:   " + initEventFromBt);
        return intentFromUsb;
    }

    /**
     * Appends the ringing call to incomingCallCache before returning it, so every call adds one
     * more entry. After getIncomingCallJson the cache is the same array as incomingCallObject, so
     * the entry shows there too. If the cache is still null, the append throws, the stack trace is
     * printed and the object is returned anyway.
     */
    public JSONObject getRingingCallObject() {
        try {
            incomingCallCache.put(ringingCallObject);
            LogHelper.debug(TAG, "getRingingCallObject= " + JsonUtil.arrayToString(incomingCallCache));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ringingCallObject;
    }

    /**
     * True only in BACKGROUND_TO_FOREGROUND, the state that setAppBgFgStatus stores when the app
     * is raised from the background.
     */
    public boolean isAppBgMovementRequired() {
        if (getAppBgState() == AppBgState.APP_STATE_BACKGROUND_TO_FOREGROUND) {
            LogHelper.debug(TAG, "isAppBGMovementReqd: true ");
            return true;
        }
        LogHelper.debug(TAG, "isAppBGMovementReqd: false ");
        return false;
    }

    public JSONObject getCallObject() {
        if (callObject != null) {
            LogHelper.debug(TAG, "getCallJsonOject= " + callObject.toString());
            return callObject;
        } else {
            return null;
        }
    }

    public void setCallObject(JSONObject value) {
        if (value != null) {
            LogHelper.debug(TAG, "setCallObject= " + value.toString());
            this.callObject = value;
            return;
        }
        this.callObject = null;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setLocationPublished(boolean locationPublished) {
        LogHelper.debug(TAG, "--------- setLocationPublishedEnbled : " + locationPublished);
        this.locationPublished = locationPublished;
    }

    /**
     * Sends a fixed ET=202 event ending in a carriage return through KapAccessoryApiManager, with
     * the string's own length as the length argument.
     */
    public void sendEventPacket() {
        String btMessage = "ET=202;VI=2;SI=1;TI=729;EE=APP2APP;\r";
        KapAccessoryApiManager.getInstance().sendBtMessage("", btMessage, btMessage.length());
    }

    /**
     * Setting the PoC call flag also clears GlobalSettingsAgent.activeCallResetFlag, whatever
     * value is being set.
     */
    public void setActiveCall(boolean value) {
        this.activeCall = value;
        GlobalSettingsAgent.activeCallResetFlag = false;
        LogHelper.debug(TAG, "-------- setActiveCall ------" + value);
    }

    public void setGsmCallRinging(boolean gsmCallRinging) {
        LogHelper.debug(TAG, "setGSMCallIsRinging: " + gsmCallRinging);
        this.gsmCallRinging = gsmCallRinging;
    }

    public boolean isDeviceOnGsmCall() {
        LogHelper.debug(TAG, "isDeviceOnGSMCall " + deviceOnGsmCall);
        return deviceOnGsmCall;
    }

    public void setDeviceOnGsmCall(boolean deviceOnGsmCall) {
        this.deviceOnGsmCall = deviceOnGsmCall;
    }

    public boolean isSimSwapDetected() {
        LogHelper.debug(TAG, "setSIMSwapDetected " + simSwapDetected);
        return simSwapDetected;
    }

    public void setSimSwapDetected(boolean value) {
        LogHelper.debug(TAG, "setSIMSwapDetected :" + value);
        simSwapDetected = value;
    }

    /**
     * function to process the finger print details received in json string
     * @param prStringFromJson
     */
    public void parseFingerPrint(String prStringFromJson) {
        try {
            LogHelper.info(TAG, "parseFingerPrint stringFromBase: " + prStringFromJson);
            JSONObject jsonObject = new JSONObject(prStringFromJson);
            // The fingerprints are read from "mobileApiFingerPrintsPackages". A missing key or
            // invalid JSON is logged, and the stored fingerprints stay as they were.
            JSONObject mobileApiAppFingerPrintObject = jsonObject.getJSONObject("mobileApiFingerPrintsPackages");
            LogHelper.info(TAG, "parseFingerPrint mobileApiAppFingerPrintObject:   " + mobileApiAppFingerPrintObject.toString());
            setFingerPrintJson(mobileApiAppFingerPrintObject);
        } catch (Exception pEx) {
            LogHelper.debug(TAG, "parseFingerPrint: " + pEx.getMessage());
        }
    }

    public void setHideSurfaceViewRequested(boolean hideSurfaceView) {
        this.hideSurfaceView = hideSurfaceView;
        LogHelper.debug(TAG, "setHideSurfaceViewRequested: " + this.hideSurfaceView);
    }

    public boolean isHideSurfaceViewRequested() {
        LogHelper.debug(TAG, "isHideSurfaceViewRequested: " + hideSurfaceView);
        return hideSurfaceView;
    }

    public boolean isActiveCall() {
        LogHelper.debug(TAG, "-------- getActiveCall ------" + activeCall);
        return activeCall;
    }

    public void setNewIntentReceived(boolean isNewIntentReceived) {
        LogHelper.debug(TAG, "setNewIntentReceived: " + isNewIntentReceived);
        newIntentReceived = isNewIntentReceived;
    }

    public boolean isInitEventFromMobileApi() {
        return initEventFromMobileApi;
    }

    /**
     * Returns the binary digits least significant first, so index i holds bit i. For example, 6 is
     * "110" and comes back as "011". A negative number gives all 64 two's-complement digits.
     */
    public String getReversedBinaryString(long binaryNumber) {
        LogHelper.debug(TAG, "getReversedBinaryString long: " + binaryNumber);

        String strReverse = null;
        try {
            String binary = Long.toBinaryString(binaryNumber);
            strReverse = new StringBuilder(binary).reverse().toString();
        } catch (Exception pEx) {
            LogHelper.debug(TAG, "getReversedBinaryString Exception: " + pEx.getMessage());
        }
        LogHelper.debug(TAG, "getReversedBinaryString: " + strReverse);
        return strReverse;
    }

    public void setPlt5GNwkTypeCache(int pr5GNwkType) {
        LogHelper.debug(TAG, "setPlt5GNwkType :: caching PLT nwk type: " + pr5GNwkType);
        plt5GNwkType = pr5GNwkType;
    }

    /**
     * Stores the GSM call state. When a GSM call has ended, no PoC call is active and a tone is
     * still owed (tonePlayed is false), it waits 700 ms, plays the personal-alert or missed-call
     * tone that matches alertType, and resets alertType to 0. The GSM call listener, if one is
     * registered, is told the new state in every case.
     */
    public void onGsmCallStateChanged(boolean inGsmCall) {
        this.deviceOnGsmCall = inGsmCall;
        if (!inGsmCall && !getInstance().isActiveCall() && !isTonePlayed()) {
            LogHelper.debug(TAG, "Play tone after GSM CALL start !!!");
            try {
                // The sleep blocks whichever thread delivered the change. An interrupt only cuts
                // the wait short, and the tone step still runs.
                Thread.sleep(700L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (getInstance().getAlertType() == AlertType.ENUM_INSTANT_PERSONAL_ALERT.getValue()) {
                UIController.getInstance().playInstantPersonalAlertTone();
            } else if (getInstance().getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED.getValue() || getInstance().getAlertType() == AlertType.ENUM_MISSED_CALL_ALERT.getValue()) {
                UIController.getInstance().playMissedCallAlertTone();
            }
            LogHelper.debug(TAG, "Play tone after GSM CALL  END !!!");
            getInstance().setAlertType(0);
        }
        if (UIController.getInstance().getGsmCallListener() != null)
            UIController.getInstance().getGsmCallListener().onGsmCallStateChanged(this.deviceOnGsmCall);
    }

    public boolean isZipCreatingInBg() {
        LogHelper.debug(TAG, "isZipCreatingInBG:" + zipCreatingInBg);
        return zipCreatingInBg;
    }

    public boolean isHeartbeatAlive() {
        LogHelper.debug(TAG, "isHBServiceAlive: " + heartbeatAlive);
        return heartbeatAlive;
    }

    public boolean isBluetoothConnected() {
        return bluetoothConnected;
    }

    public boolean isPairingModeStatus() {
        return pairingModeStatus;
    }

    public void setPairingModeStatus(boolean flag) {
        pairingModeStatus = flag;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isApproximateLocationGranted() {
        if (DroidApiManager.getContext().checkSelfPermission
                (Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LogHelper.debug(TAG, "isApproximateLocationGranted:   true");
            return true;

        }
        LogHelper.debug(TAG, "isApproximateLocationGranted:   false");
        return false;

    }

    /**
     * Stores the whole object as text under "fingerprintdetails", replacing any earlier set.
     * getFingerPrint reads it back per package, and commit's success result is only logged.
     */
    public void setFingerPrintJson(JSONObject fingerPrintJSONObject) {
        LogHelper.debug(TAG, "setFingerPrintJsonObject fingerPrintJSONObject.size(): "
                + fingerPrintJSONObject.length());
        SharedPreferences.Editor preferencesEditor = PrefsHelper.getPreferences(DroidApiManager.getContext(),
                (DroidApiManager.getContext().getPackageName() + "_preferences_new"))
                .edit();
        preferencesEditor.putString("fingerprintdetails", fingerPrintJSONObject.toString());
        LogHelper.debug(TAG, "setFingerPrintJsonObject" + preferencesEditor.commit());
    }

    public void setHeartbeatAlive(boolean value) {
        heartbeatAlive = value;
        LogHelper.debug(TAG, "setHBServiceAlive: " + heartbeatAlive);
    }

    public boolean isStreamPaused() {
        LogHelper.debug(TAG, "isStreamPaused:" + streamPaused);
        return streamPaused;
    }

    public boolean isEeiBypassKey() {
        LogHelper.debug(TAG, "getisEEIBYPASSKEY=" + eeiBypassKey);
        return eeiBypassKey;
    }

    public void setAutoAcceptFromNotification(boolean isAutoAccept) {
        LogHelper.debug(TAG, "setAutoAcceptFromNotification " + isAutoAccept);
        autoAcceptFromNotification = isAutoAccept;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public boolean isTonePlayed() {
        LogHelper.debug(TAG, "------------- isTonePlayed : -----------" + tonePlayed);
        return tonePlayed;
    }

    /**
     * Also saves the value through AppPreferences, while isTonePlayed reads only this in-memory
     * field.
     */
    public void setTonePlayed(boolean tonePlayed) {
        this.tonePlayed = tonePlayed;
        AppPreferences.setTonePlayed(tonePlayed);
    }

    /**
     * The one-element wrapper array exists only for the log line. The given array itself is
     * stored, even if logging throws.
     */
    public void setIncomingCallObject(JSONArray jsonObject) {
        try {
            JSONArray jsonArr = new JSONArray();
            jsonArr.put(jsonObject);
            LogHelper.debug(TAG, "setIncomingCallObject= " + JsonUtil.arrayToString(jsonArr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.incomingCallObject = jsonObject;

    }

    /**
     * As in setIncomingCallObject, the wrapper is only for logging, and the given object is stored
     * even if logging throws.
     */
    public void setRingingCallObject(JSONObject jsonObject) {
        try {
            JSONArray jsonArr = new JSONArray();
            jsonArr.put(jsonObject);
            LogHelper.debug(TAG, "setRingingCallObject= " + JsonUtil.arrayToString(jsonArr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.ringingCallObject = jsonObject;
    }

    public void setCallTypeStatus(int callTypeStatus) {
        this.callTypeStatus = callTypeStatus;
    }

    public int getCallTypeStatus() {
        return callTypeStatus;
    }

    public void setIntentFromUsb(boolean value) {
        LogHelper.debug(TAG, "setIntentIsFromUSB:   " + value);
        intentFromUsb = value;
    }

    public boolean isMultiMediaEnabled() {
        return multiMediaEnabled;
    }

    public void setMultiMediaEnabled(boolean multiMediaEnabled) {
        this.multiMediaEnabled = multiMediaEnabled;
    }

    /**
     * Folds a call start (isCallActive true) or a call end into currentActiveCallType, which holds
     * one call kind plus an optional video leg. A start usually needs NONE, or VIDEO to form the
     * matching video variant. An end turns the type's video variant into VIDEO and the plain type
     * into NONE. Any pair not listed leaves the state as it was; for example, starting AMBIENT
     * while LOCAL_AMBIENT is active changes nothing.
     */
    public void setActiveCallType(ActiveCallType callType, boolean isCallActive) {

        LogHelper.debug(TAG, "setActiveCallType: incomingCallType  " + callType.toString());
        LogHelper.debug(TAG, ": isCallActive  " + isCallActive);
        if (isCallActive) {
            switch (callType) {
                // PTT replaces NONE, EMERGENCY and the two remote-ambient states, and over VIDEO
                // or EMERGENCY_VIDEO it gives PTT_VIDEO. For example, EMERGENCY_VIDEO followed by
                // a PTT start becomes PTT_VIDEO.
                case CALL_TYPE_PTT:
                    if (currentActiveCallType == CALL_TYPE_NONE || currentActiveCallType == CALL_TYPE_EMERGENCY || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_REJOIN) {
                        currentActiveCallType = CALL_TYPE_PTT;
                    } else if (currentActiveCallType == CALL_TYPE_VIDEO || currentActiveCallType == CALL_TYPE_EMERGENCY_VIDEO)
                        currentActiveCallType = CALL_TYPE_PTT_VIDEO;
                    break;
                // EMERGENCY replaces NONE, PTT, BGC and the plain and rejoin ambient states. It
                // turns VIDEO and the video variants of those types into EMERGENCY_VIDEO. A
                // current DISCREET matches neither list, so it stays.
                case CALL_TYPE_EMERGENCY:
                    if (currentActiveCallType == CALL_TYPE_NONE || currentActiveCallType == CALL_TYPE_PTT || currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT || currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_REJOIN || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_REJOIN || currentActiveCallType == CALL_TYPE_BGC || currentActiveCallType == CALL_TYPE_AMBIENT) {
                        currentActiveCallType = CALL_TYPE_EMERGENCY;
                    } else if (currentActiveCallType == CALL_TYPE_VIDEO || currentActiveCallType == CALL_TYPE_PTT_VIDEO || currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_VIDEO || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_VIDEO || currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_REJOIN_VIDEO || currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_REJOIN_VIDEO || currentActiveCallType == CALL_TYPE_AMBIENT_VIDEO || currentActiveCallType == CALL_TYPE_BGC_VIDEO) {
                        currentActiveCallType = CALL_TYPE_EMERGENCY_VIDEO;
                        LogHelper.debug(TAG, "Current active call type is set to " + currentActiveCallType);
                    }
                    break;
                // AMBIENT also replaces a running PTT call. The local and remote ambient kinds
                // below need NONE or VIDEO instead.
                case CALL_TYPE_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_NONE || currentActiveCallType == CALL_TYPE_PTT)
                        currentActiveCallType = CALL_TYPE_AMBIENT;
                    else if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_AMBIENT_VIDEO;
                    break;
                case CALL_TYPE_REMOTE_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT;
                    break;
                case CALL_TYPE_LOCAL_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT;
                    else if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_VIDEO;
                    break;
                case CALL_TYPE_LOCAL_AMBIENT_REJOIN:
                    if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_REJOIN;
                    else if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_REJOIN_VIDEO;
                    break;
                case CALL_TYPE_REMOTE_AMBIENT_REJOIN:
                    if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_REJOIN;
                    else if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_REJOIN_VIDEO;
                    break;
                case CALL_TYPE_BGC:
                    if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_BGC;
                    else if (currentActiveCallType == CALL_TYPE_VIDEO)
                        currentActiveCallType = CALL_TYPE_BGC_VIDEO;
                    break;
                // With NONE, the result is plain VIDEO. States that already carry video, and
                // DISCREET, fall to the default and stay unchanged, so a second video start does
                // nothing.
                case CALL_TYPE_VIDEO:
                case CALL_TYPE_EMERGENCY_VIDEO_BEAM:
                    // a video leg joins whatever call is currently active
                    switch (currentActiveCallType) {
                        case CALL_TYPE_PTT:
                            currentActiveCallType = CALL_TYPE_PTT_VIDEO;
                            break;
                        case CALL_TYPE_EMERGENCY:
                            currentActiveCallType = CALL_TYPE_EMERGENCY_VIDEO;
                            break;
                        case CALL_TYPE_AMBIENT:
                            currentActiveCallType = CALL_TYPE_AMBIENT_VIDEO;
                            break;
                        case CALL_TYPE_REMOTE_AMBIENT:
                            currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_VIDEO;
                            break;
                        case CALL_TYPE_LOCAL_AMBIENT:
                            currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_VIDEO;
                            break;
                        case CALL_TYPE_LOCAL_AMBIENT_REJOIN:
                            currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_REJOIN_VIDEO;
                            break;
                        case CALL_TYPE_REMOTE_AMBIENT_REJOIN:
                            currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_REJOIN_VIDEO;
                            break;
                        case CALL_TYPE_BGC:
                            currentActiveCallType = CALL_TYPE_BGC_VIDEO;
                            break;
                        case CALL_TYPE_NONE:
                            currentActiveCallType = CALL_TYPE_VIDEO;
                            break;
                        default:
                            break;
                    }
                    break;
                // DISCREET starts only from NONE and has no video variant here.
                case CALL_TYPE_DISCREET:
                    if (currentActiveCallType == CALL_TYPE_NONE)
                        currentActiveCallType = CALL_TYPE_DISCREET;
                    break;
                default:
                    break;
            }
            LogHelper.debug(TAG, " currentActiveCallTypeCallActive " + currentActiveCallType);
        } else {
            switch (callType) {
                // For example, AMBIENT_VIDEO becomes AMBIENT and BGC_VIDEO becomes BGC, while a
                // state with no video leg is left as it is.
                case CALL_TYPE_VIDEO:
                    // the video leg ends, the underlying call stays
                    switch (currentActiveCallType) {
                        case CALL_TYPE_VIDEO:
                            currentActiveCallType = CALL_TYPE_NONE;
                            break;
                        case CALL_TYPE_PTT_VIDEO:
                            currentActiveCallType = CALL_TYPE_PTT;
                            break;
                        case CALL_TYPE_EMERGENCY_VIDEO:
                            currentActiveCallType = CALL_TYPE_EMERGENCY;
                            break;
                        case CALL_TYPE_AMBIENT_VIDEO:
                            currentActiveCallType = CALL_TYPE_AMBIENT;
                            break;
                        case CALL_TYPE_REMOTE_AMBIENT_VIDEO:
                            currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT;
                            break;
                        case CALL_TYPE_LOCAL_AMBIENT_VIDEO:
                            currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT;
                            break;
                        case CALL_TYPE_LOCAL_AMBIENT_REJOIN_VIDEO:
                            currentActiveCallType = CALL_TYPE_LOCAL_AMBIENT_REJOIN;
                            break;
                        case CALL_TYPE_REMOTE_AMBIENT_REJOIN_VIDEO:
                            currentActiveCallType = CALL_TYPE_REMOTE_AMBIENT_REJOIN;
                            break;
                        case CALL_TYPE_BGC_VIDEO:
                            currentActiveCallType = CALL_TYPE_BGC;
                            break;
                        default:
                            break;
                    }
                    break;
                case CALL_TYPE_DISCREET:
                    if (currentActiveCallType == CALL_TYPE_DISCREET)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                // Ending PTT while in PTT_VIDEO keeps the video as VIDEO.
                case CALL_TYPE_PTT:
                    if (currentActiveCallType == CALL_TYPE_PTT_VIDEO) {
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    } else if (currentActiveCallType == CALL_TYPE_PTT)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_EMERGENCY:
                    if (currentActiveCallType == CALL_TYPE_EMERGENCY_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_EMERGENCY)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_AMBIENT_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_AMBIENT)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_REMOTE_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_LOCAL_AMBIENT:
                    if (currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_LOCAL_AMBIENT_REJOIN:
                    if (currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_REJOIN_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_LOCAL_AMBIENT_REJOIN)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                case CALL_TYPE_REMOTE_AMBIENT_REJOIN:
                    if (currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_REJOIN_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_REMOTE_AMBIENT_REJOIN)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                // Ending BGC also resets a plain PTT state to NONE. It is the only end case here
                // that resets a type other than its own.
                case CALL_TYPE_BGC:
                    if (currentActiveCallType == CALL_TYPE_BGC_VIDEO)
                        currentActiveCallType = CALL_TYPE_VIDEO;
                    else if (currentActiveCallType == CALL_TYPE_BGC || currentActiveCallType == CALL_TYPE_PTT)
                        currentActiveCallType = CALL_TYPE_NONE;
                    break;
                default:
                    break;
            }
            LogHelper.debug(TAG, "currentActiveCallTypeCallnotActive  " + currentActiveCallType);
        }

        LogHelper.debug(TAG, "setActiveCallType: after  " + getCurrentActiveCallType().toString());
    }

    public ActiveCallType getCurrentActiveCallType() {
        LogHelper.debug(TAG, "getCurrentActiveCallType:   " + currentActiveCallType.toString());
        return currentActiveCallType;
    }

    public void setCatoCalled(boolean catoCalled) {
        this.catoCalled = catoCalled;
    }

    public boolean isCatoCalled() {
        LogHelper.debug(TAG, "isCatoCalled : " + catoCalled);
        return catoCalled;
    }

    public void setStreamFlag(boolean flag) {
        streamFlag = flag;
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (Build.VERSION_CODES.S), so
     * earlier versions always get true.
     */
    public boolean isBluetoothConnectGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (DroidApiManager.getContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.debug(TAG, "isBackgroundLocationGranted:   false");
                return false;
            }
        }
        LogHelper.debug(TAG, "isForeGroundLocationGranted:   true");
        return true;
    }

    public boolean isBackgroundLocationGranted() {
        if (DroidApiManager.getContext().checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogHelper.debug(TAG, "  isBackgroundLocationGranted:   false");
            return false;
        }
        LogHelper.debug(TAG, " isForeGroundLocationGranted:   true");
        return true;
    }

    /**
     * The app restart feature (a restarted activity gets its call state back); the device
     * configuration reports it supported on every device.
     */
    public boolean isAppRestartFeatureSupported() {
        return true;
    }

    public void setPttState(int pttState) {
        this.pttState = pttState;
    }

    public void setWindowShared(boolean windowShared) {
        LogHelper.debug(TAG, "setWindowShared:" + windowShared);
        this.windowShared = windowShared;

    }

    public void setFloorStatus(FloorStatus floorStatus) {
        LogHelper.debug(TAG, "-------- setFloorStatus ------" + floorStatus);
        this.floorStatus = floorStatus;
    }

    public FloorStatus getFloorStatus() {
        LogHelper.debug(TAG, "-------- getFloorStatus ------" + floorStatus);
        return floorStatus;
    }

    public void setAppInitialized(boolean isAppInitialized) {
        LogHelper.debug(TAG, "----------setAppInit state is " + isAppInitialized);
        appInitialized = isAppInitialized;
    }

    /**
     * Saves the flag with apply, which writes in the background. isLocationUserDialogShown reads
     * the same key.
     */
    public void setLocationUserDialogShown(boolean isDialogShown) {
        try {
            LogHelper.debug(TAG, "setLocationUserDialogShown: " + locationDialogShown);
            PrefsHelper.getPreferences(DroidApiManager.getContext(),
                    (DroidApiManager.getContext().getPackageName() + "_preferences_new")).edit().putBoolean("isLocationDialogShown", isDialogShown).apply();
        } catch (Exception pErr) {
            LogHelper.debug(TAG, "setLocationUserDialogShown Exception" + pErr.getMessage());
        }
    }

    /**
     * Besides returning incomingCallObject, this points incomingCallCache at the same array, which
     * getRingingCallObject then appends to. A null object sets the cache to null as well.
     */
    public JSONArray getIncomingCallJson() {
        try {
            incomingCallCache = incomingCallObject;
            LogHelper.debug(TAG, "getIncomingCallJsonOject= " + JsonUtil.arrayToString(incomingCallCache));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return incomingCallObject;
    }

    public boolean isMoveToBackgroundOnSwipe() {
        LogHelper.debug(TAG, "isMoveApptoBackgroundOnSwipe: " + moveToBackgroundOnSwipe);
        return moveToBackgroundOnSwipe;
    }

    public void setMoveToBackgroundOnSwipe(boolean moveToBackgroundOnSwipe) {
        LogHelper.debug(TAG, "setMoveApptoBackgroundOnSwipe: " + moveToBackgroundOnSwipe);
        this.moveToBackgroundOnSwipe = moveToBackgroundOnSwipe;
    }

    /**
     * True when PKA is supported and the configured PKA action is anything other than
     * ENUM_ACTION_OPEN_PTT.
     */
    public boolean isPkaModeSet() {
        LogHelper.debug(TAG, "isPKAModeSet() " + GlobalSettingsAgent.pkaModeAction);
        return FeatureFlags3.pkaSupported && GlobalSettingsAgent.pkaModeAction != PkaAction.ENUM_ACTION_OPEN_PTT;
    }

    /**
     * Prints a KOD PERF line only while a PoC call is active and CallsHandler reports a
     * pre-arranged group call. The time it prints is the one updateTimeStamp last stored.
     */
    public void logGroupCallPerf() {
        if (getInstance().isActiveCall() && CallsHandler.getInstance().callType == CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
            LogHelper.debug("[KOD_PERF]", "KOD PERF: Type:11 Status:2 TS:" + getInstance().getTimeStamp());
        }
    }

    /**
     * Sets ambientCall for an active local or remote ambient call or rejoin, and sets
     * remoteAmbientCall as well for the two remote kinds. An inactive call, or any other type,
     * clears both flags. For example, an active LOCAL_AMBIENT_REJOIN sets ambientCall and leaves
     * remoteAmbientCall as it was.
     */
    public void setAmbientCall(boolean isCallActive, KN_SUPPL_SERV_CALL_TYPE callType) {
        LogHelper.debug(TAG, "ssCallType = " + callType);
        if (isCallActive && (callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT)
                || callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT)
                || callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN)
                || callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN))) {
            LogHelper.debug(TAG, "setAmbientCall True ");
            ambientCall = true;
            if (!callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT)
                    && !callType.equals(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN)) {
                return;
            }
            LogHelper.debug(TAG, "isRemoteAmbientCall True ");
            remoteAmbientCall = true;
            return;
        }
        LogHelper.debug(TAG, "setAmbientCall False ");
        ambientCall = false;
        remoteAmbientCall = false;
    }

    public boolean isRemoteAmbientCallActive() {
        LogHelper.debug(TAG, "isRemoteAmbientCallActive() = " + remoteAmbientCall);
        return remoteAmbientCall;
    }

    /**
     * Integer form of the ambient test in setAmbientCall. It is true for the same four
     * supplementary types, compared by their swig values.
     */
    public boolean isAmbientCallTu(int callType) {
        if (callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT.swigValue()
                && callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT.swigValue()
                && callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN.swigValue()
                && callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN.swigValue()) {
            LogHelper.debug(TAG, "isAmbientCallTU is false");
            return false;
        }
        LogHelper.debug(TAG, "isAmbientCallTU is true");
        return true;
    }

    /**
     * Integer test for the two remote kinds, REMOTE_AMBIENT and REMOTE_AMBIENT_REJOIN, by swig
     * value.
     */
    public boolean isRemoteAmbientCall(int callType) {
        if (callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT.swigValue()
                && callType != KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN.swigValue()) {
            LogHelper.debug(TAG, "isRemoteAmbientCall is false");
            return false;
        }
        LogHelper.debug(TAG, "isRemoteAmbientCall is true");
        return true;
    }

    public int getVideoQualityDefaultAware() {
        return videoQuality;
    }

    public boolean isKapEventPending() {
        return kapEventPending;
    }

    public void setKapEventPending(boolean kapEventPending) {
        this.kapEventPending = kapEventPending;
    }

    public boolean isMapsVisible() {
        return mapsVisible;
    }

    public boolean isRingingFlagSet() {
        return ringingFlag;
    }

    /**
     * Also starts or ends the video leg through setActiveCallType on the singleton returned by
     * getInstance, not necessarily on this object.
     */
    public void setVideoCallActive(boolean videoCallActive) {
        this.videoCallActive = videoCallActive;
        LogHelper.debug(TAG, "------------- setVideoCallActive : -----------" + this.videoCallActive);
        if (this.videoCallActive) {
            getInstance().setActiveCallType(CALL_TYPE_VIDEO, true);
        } else {
            getInstance().setActiveCallType(CALL_TYPE_VIDEO, false);
        }
        LogHelper.debug(TAG, "------------- setVideoCallActive : -----------" + this.videoCallActive);
    }

    public void showStatusText(String text) {
        UIController.getInstance().getStatusNotifier().show(text);
    }

    /**
     * Decides whether a sender package may drive the app through mobile-API intents. Debuggable
     * builds and the bypass key allow every sender, and a null package is refused. Otherwise a
     * SHA256 digest of one of the package's APK content signers, formatted by digestHex, must
     * equal the stored fingerprint for that package, ignoring case. The stored value therefore
     * needs the colon-separated form: "AB:CD:..." matches "ab:cd:...".
     */
    public boolean isIntentAllowed(String packageName) {
        LogHelper.debug(TAG, "isIntentAllowed packageName: " + packageName);
        // FLAG_DEBUGGABLE is set on debuggable builds of this app, and those builds skip every
        // check below.
        if ((DroidApiManager.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        if (isEeiBypassKey()) {
            return true;
        }
        if (packageName == null) {
            return false;
        }
        boolean contains;
        try {
            Signature[] apkContentsSigners = DroidApiManager.getContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                    .getApkContentsSigners();
            List signaturesList = new ArrayList<>();
            for (Signature signature : apkContentsSigners) {
                LogHelper.debug(TAG, "signature: " + signature);
                signaturesList.add(digestHex(signature.toByteArray(), "SHA256").toLowerCase());
            }
            LogHelper.debug(TAG, "signaturesList: " + signaturesList.toString());
            contains = signaturesList.contains(getFingerPrint(packageName).toLowerCase());
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // An unknown package or an unavailable digest algorithm gives false, as does any other
            // exception below.
            LogHelper.debug(TAG, "Exception NameNotFoundException |NoSuchAlgorithmException ");
            contains = false;
        } catch (Exception e) {
            LogHelper.debug(TAG, "isIntentAllowed: " + e.getMessage());
            contains = false;
        }
        LogHelper.debug(TAG, "isFingerPrintPresent: " + contains);
        return contains;
    }

    /**
     * Returns the bearer name as "cellular", "wifi", "others" or "invalid", or null when no case
     * matches or a call throws. When PTT traffic is dedicated but PTX traffic is not, the PTX
     * bearer decides; otherwise the engine's bearer type does. In both paths, off-carrier 3G
     * counts as "wifi".
     */
    public String getActiveBearer() {
        LogHelper.debug(TAG, "getActiveBearer");
        String bearerName = null;
        try {
            ServiceRegistry registry = ServiceRegistry.getInstance();
            ServiceType cdeType = ServiceType.ENUM_CDE_INTERFACE;
            BearerType bearerType = ((CdeInterface) registry.getService(cdeType)).getBearerType();
            LogHelper.debug(TAG, "getActiveBearer bearerType :" + bearerType);
            LogHelper.debug(TAG, "getActiveBearer getIpFamily :" + MultimediaOperations.getInstance().getIpFamily());
            LogHelper.debug(TAG, "getActiveBearer ipV4FallbackSupported :false");
            ((CdeInterface) ServiceRegistry.getInstance().getService(cdeType)).isIpv4FallbackSupported();
            String networkMode = GlobalSettingsAgent.getInstance().getNetworkMode();
            LogHelper.debug(TAG, "getActiveBearer getCarrier :" + GlobalSettingsAgent.getInstance().getCarrierType());
            GlobalSettingsAgent.getInstance();
            boolean pttTrafficDedicated = GlobalSettingsAgent.pttTrafficDedicated;
            // With dedicated PTT traffic and shared PTX traffic only the PTX bearer is checked,
            // and a type other than 3G or wifi leaves the name null.
            if (pttTrafficDedicated && !GlobalSettingsAgent.getInstance().ptxTrafficDedicated) {
                LogHelper.debug(TAG, "getActiveBearer PTX IMS bearerType :" + PtxBearerManager.getInstance().getBearerType());
                if (GlobalSettingsAgent.getInstance().getCarrierType() == CarrierType.ENUM_OFF_CARRIER
                        && PtxBearerManager.getInstance().getBearerType() == BearerType.ENUM_NETWORK_BEARER_3G) {
                    bearerName = "wifi";
                } else if (PtxBearerManager.getInstance().getBearerType() == BearerType.ENUM_NETWORK_BEARER_3G) {
                    bearerName = "cellular";
                } else if (PtxBearerManager.getInstance().getBearerType() == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                    bearerName = "wifi";
                }
            } else if (GlobalSettingsAgent.getInstance().getCarrierType() == CarrierType.ENUM_OFF_CARRIER
                    && bearerType == BearerType.ENUM_NETWORK_BEARER_3G) {
                bearerName = "wifi";
            } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_3G) {
                // On 3G the name is "cellular" unless the data preference is 1 and the network
                // mode is not "2". For example, preference 1 with mode "2" still gives "cellular".
                if (GlobalSettingsAgent.getInstance().getDataPreference() != 1 || networkMode.equalsIgnoreCase("2")) {
                    bearerName = "cellular";
                } else {
                    bearerName = "wifi";
                }
            } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_WIFI) {
                bearerName = "wifi";
            } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_OTHERS) {
                bearerName = "others";
            } else if (bearerType == BearerType.ENUM_NETWORK_BEARER_INVALID) {
                bearerName = "invalid";
            }
        } catch (Exception e) {
            LogHelper.debug(TAG, "getActiveBearer Exception" + e.getMessage());
            bearerName = null;
        }
        LogHelper.debug(TAG, "getActiveBearer bType :" + bearerName);
        return bearerName;
    }

    /**
     * Maps the engine's status-message type to the app's number: FORM and INSTANT map to their
     * counterparts, and every other type maps to the invalid value.
     */
    public int getStatusMessageType(KN_STATUSMESSAGE_TYPE type) {
        int invalidType = StatusMessageType.ENUM_STATUSMESSAGE_TYPE_INVALID.getValue();
        if (type == KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_FORM) {
            return StatusMessageType.ENUM_STATUSMESSAGE_TYPE_FORM.getValue();
        }
        return type == KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_INSTANT ? StatusMessageType.ENUM_STATUSMESSAGE_TYPE_INSTANT.getValue()
                : invalidType;
    }

    /**
     * Decodes while holding this object's lock, so decodes through the same CallManager run one at
     * a time. Null data returns null, and BitmapFactory returns null for bytes it cannot decode.
     */
    public Bitmap decodeBitmap(byte[] data) {
        synchronized (this) {
            if (data != null) {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return null;
    }

    /**
     * Prepares an empty status message for the engine to fill in. Both ids are 0 and the type is
     * invalid. The text buffers are preallocated at 1201 chars for the long description and 61 for
     * the short one, plus 61 for the form text when withFormText is true. bufLen and bufSize are
     * both set to the full buffer size.
     */
    public KN_StatusMessageValue createStatusMessageValue(boolean withFormText) {
        KN_StatusMessageValue value = new KN_StatusMessageValue();
        value.setOrderID(0);
        value.setStatusMsgID(0);
        value.setStatusMsgType(KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_INVALID);
        KN_StatusMessageText text = new KN_StatusMessageText();
        KN_GenericString longDesc = new KN_GenericString();
        // A new char array holds only NUL characters, so the String has the full length but no
        // visible text.
        char[] longBuffer = new char[1201];
        longDesc.setPbuf(new String(longBuffer));
        longDesc.setBufLen(1201);
        longDesc.setBufSize(1201);
        text.setLongDescText(longDesc);
        KN_GenericString shortDesc = new KN_GenericString();
        char[] shortBuffer = new char[61];
        shortDesc.setPbuf(new String(shortBuffer));
        shortDesc.setBufLen(61);
        shortDesc.setBufSize(61);
        text.setShortDescText(shortDesc);
        if (withFormText) {
            KN_GenericString formDesc = new KN_GenericString();
            char[] formBuffer = new char[61];
            formDesc.setPbuf(new String(formBuffer));
            formDesc.setBufLen(61);
            formDesc.setBufSize(61);
            text.setFormText(formDesc);
        }
        value.setStatusMsgText(text);
        return value;
    }

    // the feature set string is reversed so that bit N is read at index N
    public void applyActiveFeatureSet() {
        CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        GlobalSettingsAgent mSettings = GlobalSettingsAgent.getInstance();
        String activeFeatureSet = cdeInterface.getActiveFeatureSet();
        LogHelper.debug(TAG, "------getActiveFeatureSet-----" + activeFeatureSet);
        String strReverse = new StringBuilder(activeFeatureSet).reverse().toString();
        LogHelper.debug(TAG, "------getActiveFeatureSet-----After reverse" + strReverse);
        if (strReverse != null) {
            if (Character.toString(strReverse.charAt(54)).equals("1")) {
                LogHelper.debug(TAG, "------Ambient Listening Feature bit is ----- True");
                GlobalSettingsAgent.ambientListeningEnabled = true;
            } else {
                LogHelper.debug(TAG, "------Ambient Listening Feature bit is ----- False");
                GlobalSettingsAgent.ambientListeningEnabled = false;
            }
            if (Character.toString(strReverse.charAt(55)).equals("1")) {
                LogHelper.debug(TAG, "------Discrete Listening Feature bit is ----- True");
                GlobalSettingsAgent.discreteListeningEnabled = true;
            } else {
                LogHelper.debug(TAG, "------Discrete Listening Feature bit is ----- False");
                GlobalSettingsAgent.discreteListeningEnabled = false;
            }
            if (Character.toString(strReverse.charAt(56)).equals("1")) {
                LogHelper.debug(TAG, "------User check Feature bit is ----- True");
                GlobalSettingsAgent.userCheckEnabled = true;
            } else {
                LogHelper.debug(TAG, "------User Check Feature bit is ----- False");
                GlobalSettingsAgent.userCheckEnabled = false;
            }
            if (Character.toString(strReverse.charAt(57)).equals("1")) {
                LogHelper.debug(TAG, "------User Service Feature bit is ----- True");
                GlobalSettingsAgent.userServiceEnabled = true;
            } else {
                LogHelper.debug(TAG, "------User Service Feature bit is ----- False");
                GlobalSettingsAgent.userServiceEnabled = false;
            }
            // Bit 28 sets tgscEnabled, but bit 44 below can set it back to true. The radio-client
            // check therefore has to stay after this one.
            if (Character.toString(strReverse.charAt(28)).equals("1")) {
                LogHelper.debug(TAG, "------TGSc Feature bit is ----- True");
                GlobalSettingsAgent.tgscEnabled = true;
            } else {
                LogHelper.debug(TAG, "------TGSc Feature bit is ----- False");
                GlobalSettingsAgent.tgscEnabled = false;
            }
            if (Character.toString(strReverse.charAt(31)).equals("1")) {
                LogHelper.debug(TAG, "------Camp Group Feature bit is ----- True");
                GlobalSettingsAgent.campGroupEnabled = true;
            } else {
                LogHelper.debug(TAG, "------Camp Group Feature bit is ----- false");
                GlobalSettingsAgent.campGroupEnabled = false;
            }
            if (Character.toString(strReverse.charAt(5)).equals("1")) {
                LogHelper.debug(TAG, "------BGC Feature bit enabled ? ----- True");
                GlobalSettingsAgent.bgcEnabled = true;
            } else {
                LogHelper.debug(TAG, "------BGC Feature bit enabled ? ----- false");
                GlobalSettingsAgent.bgcEnabled = false;
            }
            if (Character.toString(strReverse.charAt(32)).equals("1")) {
                LogHelper.debug(TAG, "------Pre call CQI Feature bit enabled ? ----- True");
                GlobalSettingsAgent.preCallCqiEnabled = true;
            } else {
                LogHelper.debug(TAG, "------Pre call CQI Feature bit enabled ? ----- false");
                GlobalSettingsAgent.preCallCqiEnabled = false;
            }
            if (Character.toString(strReverse.charAt(14)).equals("1")) {
                LogHelper.debug(TAG,
                        "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- True");
                GlobalSettingsAgent.presenceRobustnessEnabled = true;
            } else {
                LogHelper.debug(TAG,
                        "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- false");
                GlobalSettingsAgent.presenceRobustnessEnabled = false;
            }
            // Bit 37 goes through setPresenceFeatureEnabled, and is kept apart from the robustness
            // flag at bit 14.
            if (Character.toString(strReverse.charAt(37)).equals("1")) {
                LogHelper.debug(TAG,
                        "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- True");
                GlobalSettingsAgent.setPresenceFeatureEnabled(true);
            } else {
                LogHelper.debug(TAG,
                        "------PRESENCE_ROBUSTNESS_FEATURE Feature bit enabled ? ----- false");
                GlobalSettingsAgent.setPresenceFeatureEnabled(false);
            }
            if (Character.toString(strReverse.charAt(27)).equals("1")) {
                LogHelper.debug(TAG, "------FEATURE_LOCATION_PUBLISH Feature bit enabled ? ----- True");
                GlobalSettingsAgent.locationPublishFeatureEnabled = true;
            } else {
                LogHelper.debug(TAG, "------FEATURE_LOCATION_PUBLISH Feature bit enabled ? ----- false");
                GlobalSettingsAgent.locationPublishFeatureEnabled = false;
            }
            if (Character.toString(strReverse.charAt(45)).equals("1")) {
                LogHelper.debug(TAG, "------XCAP COUCH Feature bit enabled ? ----- True");
                mSettings.setXcapCouchEnabled(true);
                FeatureFlags3.xcapCouchEnabled = true;
            } else {
                LogHelper.debug(TAG, "------XCAP COUCH Feature bit enabled ? ----- false");
                mSettings.setXcapCouchEnabled(false);
                FeatureFlags3.xcapCouchEnabled = false;
            }
            // The radio-client bit also turns tgscEnabled on and enables the radio menu, plus the
            // radio settings where AppConfig supports them. When the bit is off, the menu and
            // settings are only updated, and tgscEnabled keeps the value that bit 28 gave it.
            if (Character.toString(strReverse.charAt(44)).equals("1")) {
                LogHelper.debug(TAG, "------Radio Client Feature bit enabled ? ----- True");
                FeatureFlags3.radioClientEnabled = true;
                GlobalSettingsAgent.tgscEnabled = true;
                APIAgent.getInstance().updateRadioMenu();
                APIAgent.getInstance().enableRadioMenu();
                if (AppConfig.radioSettingsSupported) {
                    APIAgent.getInstance().updateRadioSettings();
                    APIAgent.getInstance().enableRadioSettings();
                }
            } else {
                LogHelper.debug(TAG, "------Radio Client Feature bit enabled ? ----- false");
                FeatureFlags3.radioClientEnabled = false;
                APIAgent.getInstance().updateRadioMenu();
                if (AppConfig.radioSettingsSupported) {
                    APIAgent.getInstance().updateRadioSettings();
                }
            }
            if (Character.toString(strReverse.charAt(50)).equals("1")) {
                LogHelper.debug(TAG, "------DRX Feature bit enabled ? ----- True");
                mSettings.setDrxEnabled(true);
            } else {
                LogHelper.debug(TAG, "------DRX Feature bit enabled ? ----- false");
                mSettings.setDrxEnabled(false);
            }
            if (Character.toString(strReverse.charAt(41)).equals("1")) {
                LogHelper.debug(TAG, "------In call CQI feature bit enabled ? ----- True");
                GlobalSettingsAgent.inCallCqiEnabled = true;
            } else {
                LogHelper.debug(TAG, "------In call CQI feature bit enabled ? ----- false");
                GlobalSettingsAgent.inCallCqiEnabled = false;
            }
            if (Character.toString(strReverse.charAt(59)).equals("1")) {
                LogHelper.debug(TAG, "------IS_ADBG_FEATURE_ENABLED ? ----- True");
                GlobalSettingsAgent.adbgFeatureEnabled = true;
            } else {
                LogHelper.debug(TAG, "------ IS_ADBG_FEATURE_ENABLED ? ----- false");
                GlobalSettingsAgent.adbgFeatureEnabled = false;
            }
            // The emergency-alert flag at bit 58 is updated only when the capability is on.
            // Otherwise it keeps its earlier value.
            if (FeatureFlags3.emergencyAlertsSupported) {
                if (Character.toString(strReverse.charAt(58)).equals("1")) {
                    LogHelper.debug(TAG, "------IS_EMRG_CALLS_ALERTS_ENABLED ?------True");
                    GlobalSettingsAgent.emergencyCallAlertsEnabled = true;
                } else {
                    LogHelper.debug(TAG, "------IS_EMRG_CALLS_ALERTS_ENABLED ?-----False");
                    GlobalSettingsAgent.emergencyCallAlertsEnabled = false;
                }
            }
            if (Character.toString(strReverse.charAt(7)).equals("1")) {
                LogHelper.debug(TAG, "------IS_QPP_PTX_ENABLED ?------True");
                GlobalSettingsAgent.qppPtxEnabled = true;
            } else {
                LogHelper.debug(TAG, "------IS_QPP_PTX_ENABLED ?-----False");
                GlobalSettingsAgent.qppPtxEnabled = false;
            }
            if (Character.toString(strReverse.charAt(9)).equals("1")) {
                LogHelper.debug(TAG, "------IS_STATUS_MESSAGE_ENABLED ?------True");
                GlobalSettingsAgent.statusMessageEnabled = true;
            } else {
                LogHelper.debug(TAG, "------IS_STATUS_MESSAGE_ENABLED ?-----False");
                GlobalSettingsAgent.statusMessageEnabled = false;
            }
            // Bit 10 set also turns ptxBgSyncSupported off. Bit 10 clear does not turn it back on.
            if (Character.toString(strReverse.charAt(10)).equals("1")) {
                LogHelper.debug(TAG,
                        "[KN-PTX] SIP PUSH Notification Feature Bit enabled so Making IS_PTX_SIP_PUSH_NOTIFICATION_ENABLED = True & PoCMacro.ptxBgSyncSupported = false");
                GlobalSettingsAgent.sipPushNotificationEnabled = true;
                FeatureFlags3.ptxBgSyncSupported = false;
            } else {
                LogHelper.debug(TAG,
                        "[KN-PTX] SIP PUSH Notification Feature Bit Disabled so Making IS_PTX_SIP_PUSH_NOTIFICATION_ENABLED = false");
                GlobalSettingsAgent.sipPushNotificationEnabled = false;
            }
            // Bit 63 is only logged, and no setting changes.
            if (Character.toString(strReverse.charAt(63)).equals("1")) {
                LogHelper.debug(TAG, "------Presence during FG Feature bit enabled ? ----- True");
            } else {
                LogHelper.debug(TAG, "------Presence during FG Feature bit enabled ? ----- false");
            }
            if (Character.toString(strReverse.charAt(66)).equals("1")) {
                LogHelper.debug(TAG, "------IS_ENHANCED_STATUS_MESSAGE_ENABLED ?------True");
                GlobalSettingsAgent.enhancedStatusMessageEnabled = true;
            } else {
                LogHelper.debug(TAG, "------IS_ENHANCED_STATUS_MESSAGE_ENABLED ?-----False");
                GlobalSettingsAgent.enhancedStatusMessageEnabled = false;
            }
            if (Character.toString(strReverse.charAt(67)).equals("1")) {
                LogHelper.debug(TAG, "------IS_FEATURE_MC_VIDEO_TX_ENABLED ?------True");
                mSettings.setVideoTxSupported(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_TX_SUPPORT ?-----False");
                mSettings.setVideoTxSupported(false);
            }
            if (Character.toString(strReverse.charAt(68)).equals("1")) {
                mSettings.setVideoRxSupported(true);
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_RX_SUPPORT ?------True");
            } else {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_RX_SUPPORT ?-----False");
                mSettings.setVideoRxSupported(false);
            }
            if (Character.toString(strReverse.charAt(69)).equals("1")) {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_GRP_RX_SUPPORT ?------True");
                mSettings.setVideoGroupRxSupported(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_GRP_RX_SUPPORT ?-----False");
                mSettings.setVideoGroupRxSupported(false);
            }
            if (Character.toString(strReverse.charAt(70)).equals("1")) {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_CONFIRMED_VIDEO_PULL_SUPPORT ?------True");
                mSettings.setConfirmedVideoPullSupported(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_CONFIRMED_VIDEO_PULL_SUPPORT ?-----False");
                mSettings.setConfirmedVideoPullSupported(false);
            }
            if (Character.toString(strReverse.charAt(71)).equals("1")) {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_UNCONFIRMED_VIDEO_PULL_SUPPORT ?------True");
                mSettings.setUnconfirmedVideoPullSupported(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_MC_VIDEO_UNCONFIRMED_VIDEO_PULL_SUPPORT ?-----False");
                mSettings.setUnconfirmedVideoPullSupported(false);
            }
            // From here on, several positions come from KN_FEATURE_SET_BITS swig values. The
            // hook-signalling, full-duplex, userless, geo-fence and blast-tone bits are read only
            // when their FeatureFlags3 capability is on; otherwise those settings keep their
            // earlier values.
            if (FeatureFlags3.hookSignallingSupported) {
                if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_HOOK_SIGNALLING.swigValue())).equals("1")) {
                    LogHelper.debug(TAG,
                            "------ FEATURE_HOOK_SIGNALLING Feature bit enabled ? ----- True");
                    mSettings.setHookSignallingEnabled(true);
                } else {
                    LogHelper.debug(TAG,
                            "------ FEATURE_HOOK_SIGNALLING Feature bit enabled ? ----- false");
                    mSettings.setHookSignallingEnabled(false);
                }
            }
            if (FeatureFlags3.fullDuplexSupported) {
                if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_FULL_DUPLEX.swigValue())).equals("1")) {
                    LogHelper.debug(TAG, "------ FEATURE_FULL_DUPLEX Feature bit enabled ? ----- True");
                    mSettings.setFullDuplexEnabled(true);
                } else {
                    LogHelper.debug(TAG, "------ FEATURE_FULL_DUPLEX Feature bit enabled ? ----- false");
                    mSettings.setFullDuplexEnabled(false);
                }
            }
            if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_PBX_FULL_DUPLEX.swigValue())).equals("1")) {
                LogHelper.debug(TAG, "------ FEATURE_PBX Feature bit enabled ? ----- True");
                mSettings.setPbxEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ FEATURE_PBX Feature bit enabled ? ----- False");
                mSettings.setPbxEnabled(false);
            }
            if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_USER_PROFILE_MANAGMENT.swigValue()))
                    .equals("1")) {
                LogHelper.debug(TAG, "------ FEATURE_User_Profile Feature bit enabled ? ----- True");
                mSettings.setUserProfileEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ FEATURE_User_Profile Feature bit enabled ? ----- False");
                mSettings.setUserProfileEnabled(false);
            }
            if (FeatureFlags3.userlessModeSupported) {
                if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_USERLESS_MODE_SUPPORT.swigValue()))
                        .equals("1")) {
                    LogHelper.debug(TAG,
                            "------ FEATURE_USERLESS_MODE_SUPPORT Feature bit enabled ? ----- True");
                    GlobalSettingsAgent.getInstance().setUserlessModeEnabled(true);
                } else {
                    LogHelper.debug(TAG,
                            "------ FEATURE_USERLESS_MODE_SUPPORT Feature bit enabled ? ----- false");
                    mSettings.setUserlessModeEnabled(false);
                }
            }
            if (FeatureFlags3.geoFenceSupported) {
                if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_3GPP_GEO_FENCE.swigValue())).equals("1")) {
                    LogHelper.debug(TAG,
                            "------ FEATURE_3GPP_GEO_FENCE Feature bit enabled ? ----- True");
                    mSettings.setGeoFenceSupported(true);
                } else {
                    LogHelper.debug(TAG,
                            "------ FEATURE_3GPP_GEO_FENCE Feature bit enabled ? ----- False");
                    mSettings.setGeoFenceSupported(false);
                }
            }
            if (FeatureFlags3.blastToneSupported) {
                if (Character.toString(strReverse.charAt(KN_FEATURE_SET_BITS.FEATURE_BLAST_TONE_MEMBER.swigValue())).equals("1")) {
                    LogHelper.debug(TAG,
                            "------ FEATURE_BLAST_TONE_MEMBER Feature bit enabled ? ----- True");
                    mSettings.setBlastToneMemberEnabled(true);
                } else {
                    LogHelper.debug(TAG,
                            "------ FEATURE_BLAST_TONE_MEMBER Feature bit enabled ? ----- False");
                    mSettings.setBlastToneMemberEnabled(false);
                }
            }
            // SDS/FDS is switched on when either bit 64 or bit 65 is set, and it is never switched
            // off here.
            if (Character.toString(strReverse.charAt(65)).equals("1") || Character.toString(strReverse.charAt(64)).equals("1")) {
                LogHelper.debug(TAG, "------SDS/FDS feature bits are enabled");
                mSettings.setSdsFdsEnabled(true);
            }
            if (Character.toString(strReverse.charAt(33)).equals("1")) {
                LogHelper.debug(TAG, "------ptx text Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setPtxTextEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ptx text Feature bit enabled ? ----- false");
                GlobalSettingsAgent.getInstance().setPtxTextEnabled(false);
            }
            if (Character.toString(strReverse.charAt(34)).equals("1")) {
                LogHelper.debug(TAG, "------ptx multimedia Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setPtxMultimediaEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ptx multimedia Feature bit enabled ? ----- false");
                GlobalSettingsAgent.getInstance().setPtxMultimediaEnabled(false);
            }
            if (Character.toString(strReverse.charAt(35)).equals("1")) {
                LogHelper.debug(TAG, "------ptx location Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setPtxLocationEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ptx locationFeature bit enabled ? ----- false");
                GlobalSettingsAgent.getInstance().setPtxLocationEnabled(false);
            }
            if (Character.toString(strReverse.charAt(39)).equals("1")) {
                LogHelper.debug(TAG, "------ptx geofence Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setPtxGeofenceEnabled(true);
            } else {
                LogHelper.debug(TAG, "------ptx geofence Feature bit enabled ? ----- false");
                GlobalSettingsAgent.getInstance().setPtxGeofenceEnabled(false);
            }
            if (Character.toString(strReverse.charAt(81)).equals("1")) {
                LogHelper.debug(TAG, "------ FEATURE_MCPTT_USER Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setMcpttUser(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_MCPTT_USER Feature bit enabled  ? ----- false");
                GlobalSettingsAgent.getInstance().setMcpttUser(false);
            }
            // The capability is tested first, so bit 123 is not read without it, and in that case
            // the setting is turned off.
            if (FeatureFlags3.personDownSupported && Character.toString(strReverse.charAt(123)).equals("1")) {
                LogHelper.debug(TAG, "------ FEATURE_PERSON_DOWN Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setPersonDownEnabled(true);
            } else {
                LogHelper.debug(TAG, "------FEATURE_PERSON_DOWN Feature bit enabled  ? ----- false");
                GlobalSettingsAgent.getInstance().setPersonDownEnabled(false);
            }
            // Same pattern for bit 125. This check comes last, so its early return skips nothing
            // that follows.
            if (FeatureFlags3.loneWorkerSupported && Character.toString(strReverse.charAt(125)).equals("1")) {
                LogHelper.debug(TAG, "------ FEATURE_LONE_WORKER Feature bit enabled ? ----- True");
                GlobalSettingsAgent.getInstance().setLoneWorkerEnabled(true);
                return;
            }
            LogHelper.debug(TAG, "------FEATURE_LONE_WORKER Feature bit enabled  ? ----- false");
            GlobalSettingsAgent.getInstance().setLoneWorkerEnabled(false);
        }
    }
    /**
     * A call runs in background-call mode: the same rule under which bringAppToForeground keeps
     * the app in the background (background call mode on and no emergency).
     */
    public boolean isInBackgroundCall() {
        return SettingsManager.getInstance().isBackgroundCallMode() && !EmrgCallsManager.emergencyState;
    }

    public boolean isEmergencyPending() {
        return emergencyPending;
    }

    public void setEmergencyPending(boolean emergencyPending) {
        this.emergencyPending = emergencyPending;
    }

    public boolean isAlertPending() {
        return alertPending;
    }

    public void setAlertPending(boolean alertPending) {
        this.alertPending = alertPending;
    }

    public boolean isReloginPending() {
        return reloginPending;
    }

    public void setReloginPending(boolean reloginPending) {
        this.reloginPending = reloginPending;
    }

    public void setReRegistration(boolean reRegistration) {
        this.reRegistration = reRegistration;
    }

    public void setCamped(boolean camped) {
        this.camped = camped;
    }

    public void setDataCleared(boolean dataCleared) {
        this.dataCleared = dataCleared;
    }

    /** All registrations succeeded: the app counts as registered until the next login. */
    public void onAllRegistered() {
        LogHelper.debug(TAG, "onAllRegistered");
        allRegistered = true;
    }

    /** A login succeeded: the data cleared by a deactivation is being rebuilt and registration starts over. */
    public void onLoginSuccess() {
        LogHelper.debug(TAG, "onLoginSuccess");
        dataCleared = false;
        allRegistered = false;
    }

    public void setPendingPttCall(boolean pendingPttCall) {
        this.pendingPttCall = pendingPttCall;
    }

    /** Creates the shared call state at application start. */
    public static void init() {
        getInstance();
    }

    /** Makes sure the shared call state exists before a key receiver reads it. */
    public static void ensureInitialized() {
        getInstance();
    }

    /** The PTT service has started; isServiceStartCalled reports it from now on. */
    public void init(Context serviceContext) {
        LogHelper.debug(TAG, "init from " + serviceContext.getClass().getSimpleName());
        setServiceStartCalled(true);
    }

    /** Logs an app event raised by the given activity. */
    public void logEvent(android.app.Activity activity, String event) {
        LogHelper.debug(TAG, "logEvent: " + event + " from " + activity.getClass().getSimpleName());
    }

    /** True while a PoC (PTT) call is up. */
    public boolean isPocCallActive() {
        return activeCall;
    }

    public boolean isGsmCallActive() {
        // Same result as isDeviceOnGsmCall, including its log line.
        return isDeviceOnGsmCall();
    }

    /**
     * A PTT key asked for the floor: stamps the request time that the KOD PERF floor logs print,
     * as the ET=102 floor event does.
     */
    public void onFloorRequested() {
        updateTimeStamp();
    }

    /** The PTT key can be assigned to another action (the foreground state's flag). */
    public boolean isPttKeyAssignmentSupported() {
        return AppForegroundState.getInstance().isPttKeyAssignmentSupported();
    }

    /** The media plugin the page's media actions run through (PtxMediaPlugin registers itself). */
    public com.fenmezo.couchbase.PtxMediaPlugin data = null;

    public void registerPlugin(com.fenmezo.couchbase.PtxMediaPlugin plugin) {
        this.data = plugin;
    }

    public com.fenmezo.couchbase.PtxMediaPlugin getData() {
        return data;
    }
}
