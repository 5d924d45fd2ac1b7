package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings and state of the receivers and services. Stored settings are read from the app's
 * "_preferences_new" preference file on each call; the static fields are the switches and key
 * state the receivers share, refreshed from the stored settings by loadSettings.
 */
public class AppSettings {
    private static AppSettings instance = null;
    public static boolean activityRestarted = false;
    public static boolean alertCallEnabled = false;
    public static boolean alertServiceEnabled = false;
    public static boolean archiveEnabled = false;
    public static boolean backgroundLaunchBlocked = false;
    public static boolean callActive = false;
    public static boolean contactSyncDisabled = false;
    public static boolean defaultScreenShown = false;
    public static boolean emergencyActive = false;
    public static boolean emergencyEnabled = false;
    public static boolean emergencyKeyEnabled = false;
    public static boolean eulaAccepted = false;
    public static boolean extraListsEnabled = false;
    public static boolean fakeUiEnabled = false;
    public static int flipState = 0;
    public static int gcmRetryCount = 0;
    public static boolean headsetKeyHandled = false;
    public static int headsetState = 0;
    public static boolean historyEnabled = false;
    public static boolean historyNotificationEnabled = false;
    public static boolean isCallFloorBlocked = false;
    public static boolean isIndexEnabled = false;
    public static boolean isPttLocked = false;
    public static boolean isScreenDisplayOff = false;
    public static boolean isSosEnabled = false;
    public static boolean keepMobileHighPriorityEnabled = false;
    public static KeyAction keyAction = null;
    public static boolean keyActionBlocked = false;
    public static boolean listsEnabledOnStart = false;
    public static boolean locationSupported = false;
    public static boolean onDemandLoggingEnabled = false;
    public static boolean overlayRequested = false;
    public static JSONObject pendingNotification = null;
    public static int pendingNotificationType = 0;
    public static String presenceValue = null;
    public static boolean primaryAlertEnabled = false;
    public static boolean pttAccessoryMode = false;
    public static boolean pttCallInitiated = false;
    public static boolean pttIndexEnabled = false;
    public static PttKeyAction pttKeyCurrentMode = null;
    public static boolean ptxClosedOnActiveCall = false;
    public static boolean screenLocked = false;
    public static boolean secondaryAlertEnabled = false;
    public static boolean secondaryListEnabled = false;
    public static boolean sendPttReleaseEnabled = false;
    public static boolean startedInBackground = false;
    public static TextToSpeech textToSpeech = null;
    public boolean apnConfigParsed = false;
    public boolean apnParsed = false;
    public boolean cbsNetworkAlternateEnabled = false;
    public boolean cbsNetworkEnabled = false;
    public long lastActivityTime = 0L;
    private boolean activationPending;
    private Object cachedList;
    private static Context appContext = null;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /** Keys of the settings this class keeps in the preferences. */
    private static final String[] STORED_KEYS = {
            "accountName",
            "activated",
            "activationDone",
            "announcementMode",
            "batterySaverRevertValue",
            "buildMode",
            "cbliteEnabled",
            "clientMode",
            "connectable",
            "defaultScreenAllowed",
            "drxFeatureEnabled",
            "gcmRegistered",
            "initialized",
            "keepAlivePending",
            "lastContactSyncTime",
            "listSuppressed",
            "liveTracking",
            "msisdn",
            "online",
            "pendingSync",
            "personDownServiceEnabled",
            "personDownWorkerEnabled",
            "profileItems",
            "provisionPreferences",
            "queuedItems",
            "registered",
            "scanModeEnabled",
            "selfmdn",
            "senderEmail",
            "senderPassword",
            "stopAppServiceValue",
            "suspended",
            "syncEnabled",
            "tracking",
            "useWifiEnabled",
            "userIdentity",
            "userProfile",
            "webViewMode",
            "wifi.activation.allowed"
    };

    /** Removes every stored setting of this class, so that each one reads its default again. */
    private static void removeStored() {
        try {
            SharedPreferences.Editor editor = prefs().edit();
            for (String key : STORED_KEYS) {
                editor.remove(key);
            }
            editor.apply();
        } catch (Exception e) {
            Log.w("AppSettings", "removeStored failed: " + e);
        }
    }

    /** The app's preferences file; every persisted setting of this class is kept there. */
    private static SharedPreferences prefs() {
        Context context = DroidApiManager.getContext();
        if (context == null) {
            context = appContext;
        }
        return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Reads fall back to the default while the app context is not there yet. */
    private static boolean readBoolean(String key, boolean fallback) {
        try {
            return prefs().getBoolean(key, fallback);
        } catch (ClassCastException e) {
            // list preferences of the settings screen keep their values as strings
            String value = prefs().getString(key, String.valueOf(fallback));
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static int readInt(String key, int fallback) {
        try {
            return prefs().getInt(key, fallback);
        } catch (ClassCastException e) {
            return parseInt(prefs().getString(key, String.valueOf(fallback)), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long readLong(String key, long fallback) {
        try {
            return prefs().getLong(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double readDouble(String key, double fallback) {
        try {
            return Double.parseDouble(prefs().getString(key, String.valueOf(fallback)));
        } catch (Exception e) {
            return fallback;
        }
    }

    private static float readFloat(String key, float fallback) {
        try {
            return prefs().getFloat(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String readString(String key, String fallback) {
        try {
            return prefs().getString(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static JSONObject readJSONObject(String key) {
        try {
            return new JSONObject(prefs().getString(key, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static JSONArray readJSONArray(String key) {
        try {
            return new JSONArray(prefs().getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = readJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static <E extends Enum<E>> E readEnum(Class<E> type, String key, E fallback) {
        try {
            return Enum.valueOf(type, prefs().getString(key, fallback.name()));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Writes are applied in the background; a write before the context exists is dropped. */
    private static void write(String key, Object value) {
        try {
            SharedPreferences.Editor editor = prefs().edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
            editor.apply();
        } catch (Exception e) {
            Log.w("AppSettings", "write " + key + " failed: " + e);
        }
    }

    public String getAccountName() {
        return readString("accountName", "");
    }

    public boolean isActivated() {
        return readBoolean("activated", false);
    }

    public void setActivated(boolean value) {
        write("activated", value);
    }

    public boolean isActivationDone() {
        return readBoolean("activationDone", false);
    }

    public void setActivationPending(boolean value) {
        activationPending = value;
    }

    public int getAnnouncementMode() {
        return readInt("announcementMode", 0);
    }

    public void setBatterySaverRevertValue(boolean value) {
        write("batterySaverRevertValue", value);
    }

    public int getBuildMode() {
        return readInt("buildMode", 0);
    }

    public void setCachedList(Object value) {
        cachedList = value;
    }

    public boolean isCbliteEnabled() {
        return readBoolean("cbliteEnabled", false);
    }

    /** The client's kind, which the program keeps as GlobalSettingsAgent.getClientType. */
    public ClientType getClientMode() {
        return GlobalSettingsAgent.getClientType();
    }

    public boolean isConnectable() {
        return readBoolean("connectable", false);
    }

    public boolean isDefaultScreenAllowed() {
        return readBoolean("defaultScreenAllowed", false);
    }

    public boolean isDrxFeatureEnabled() {
        return readBoolean("drxFeatureEnabled", false);
    }

    public void setGcmRegistered(boolean value) {
        write("gcmRegistered", value);
    }

    public void setInitialized(boolean value) {
        write("initialized", value);
    }

    public boolean isKeepAlivePending() {
        return readBoolean("keepAlivePending", false);
    }

    public long getLastContactSyncTime() {
        return readLong("lastContactSyncTime", 0L);
    }

    public void setLastContactSyncTime(long value) {
        write("lastContactSyncTime", value);
    }

    public boolean isListSuppressed() {
        return readBoolean("listSuppressed", false);
    }

    public boolean hasLiveTracking() {
        return readBoolean("liveTracking", false);
    }

    public String getMsisdn() {
        return readString("msisdn", "");
    }

    public void setMsisdn(String value) {
        write("msisdn", value);
    }

    /** Logged in with the server: the program stores it as "loggedIn" (GlobalSettingsAgent.setLoggedIn). */
    public boolean isOnline() {
        return readBoolean("loggedIn", false);
    }

    public boolean hasPendingSync() {
        return readBoolean("pendingSync", false);
    }

    public boolean isPersonDownServiceEnabled() {
        return readBoolean("personDownServiceEnabled", false);
    }

    public boolean isPersonDownWorkerEnabled() {
        return readBoolean("personDownWorkerEnabled", false);
    }

    public JSONArray getProfileItems() {
        return readJSONArray("profileItems");
    }

    public static ProvisionPreferences getProvisionPreferences() {
        return new ProvisionPreferences(readString("provisionPreferences", "{}"));
    }

    public String getQueuedItems() {
        return readString("queuedItems", "");
    }

    public void setRegistered(boolean value) {
        write("registered", value);
    }

    public void setScanModeEnabled(boolean value) {
        write("scanModeEnabled", value);
    }

    public String getSelfMdn() {
        return readString("selfmdn", "");
    }

    public void setSelfMdn(String value) {
        write("selfmdn", value);
    }

    /** The log mail account, as the log publisher's settings screen stores it. */
    public String getSenderEmail() {
        return com.evtara.ptt.util.GlobalSettingsAgent.getSingletonObject().getEMAIL_ID();
    }

    public String getSenderPassword() {
        return com.evtara.ptt.util.GlobalSettingsAgent.getSingletonObject().getEMAIL_PASSWD();
    }

    public int getStopAppServiceValue() {
        return readInt("stopAppServiceValue", 0);
    }

    public boolean isSuspended() {
        return readBoolean("suspended", false);
    }

    public boolean isSyncEnabled() {
        return readBoolean("syncEnabled", false);
    }

    public boolean hasTracking() {
        return readBoolean("tracking", false);
    }

    public boolean isUseWifiEnabled() {
        return readBoolean("usewifikey", false);
    }

    public String getUserIdentity() {
        return readString("userIdentity", "");
    }

    public JSONObject getUserProfile() {
        return readJSONObject("userProfile");
    }

    public boolean isWebViewMode() {
        return readBoolean("webViewMode", false);
    }

    public void setWebViewMode(boolean value) {
        write("webViewMode", value);
    }

    public void setWifiActivation(int value) {
        write("wifi.activation.allowed", value);
    }

    /** Chooses the traffic classes for the current connection; with reload they are read again. */
    public void decisionMakerForTraffic(Object connectionInfo, boolean reload) {
        Log.w("AppSettings", "decisionMakerForTraffic: " + connectionInfo);
        if (reload) {
            GlobalSettingsAgent.getInstance().loadDedicatedTrafficConfig();
        }
    }

    /** The alert repeat setting, stored by the settings screen under "alertrepeat". */
    public int getAlertRepeatMode() {
        return readInt("alertrepeat", Integer.parseInt(DefaultSettings.DEFAULT_ALERT_REPEAT));
    }

    /** Kept by SettingsManager. */
    public String getAlertToneSelection() {
        return SettingsManager.getInstance().getAlertToneSelection();
    }

    /** Kept by SettingsManager. */
    public int getIpaTonePlayMode() {
        return SettingsManager.getInstance().getIpaTonePlayMode();
    }

    /** Kept by SettingsManager. */
    public int getMcaTonePlayMode() {
        return SettingsManager.getInstance().getMcaTonePlayMode();
    }

    /** Title of a message notification: the app's name. */
    public String getPtxText(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Takes the app context for the settings and loads them. */
    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadSettings(appContext);
    }

    /** Kept by SettingsManager. */
    public boolean isAutoStartEnabled() {
        return SettingsManager.getInstance().isAutoStartEnabled();
    }

    /** Kept by SettingsManager. */
    public boolean isBackgroundCallMode() {
        return SettingsManager.getInstance().isBackgroundCallMode();
    }

    /** Kept by SettingsManager. */
    public boolean isBatterySaverMode() {
        return SettingsManager.getInstance().isBatterySaverMode();
    }

    /** Kept by SettingsManager. */
    public boolean isBluetoothControlEnabled() {
        return SettingsManager.getInstance().isBluetoothControlEnabled();
    }

    /** Kept by SettingsManager. */
    public boolean isVibrateCallEnabled() {
        return SettingsManager.getInstance().isVibrateCallEnabled();
    }

    public void load(Context context) {
        loadSettings(context);
    }

    /** Refreshes the switches that the receivers read as fields from the stored settings. */
    public void loadSettings(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        historyEnabled = readBoolean("historyEnabled", historyEnabled);
        historyNotificationEnabled = readBoolean("historyNotificationEnabled", historyNotificationEnabled);
        primaryAlertEnabled = readBoolean("primaryAlertEnabled", primaryAlertEnabled);
        secondaryAlertEnabled = readBoolean("secondaryAlertEnabled", secondaryAlertEnabled);
        onDemandLoggingEnabled = readBoolean("onDemandLoggingEnabled", onDemandLoggingEnabled);
    }

    public void resetFloorState() {
        isCallFloorBlocked = false;
    }

    /** Clears the per-call key and call state at service start. */
    public void resetSession() {
        pttCallInitiated = false;
        headsetKeyHandled = false;
        callActive = false;
        emergencyActive = false;
    }

    public void resetSessionInit() {
        gcmRetryCount = 0;
        pendingNotification = null;
        pendingNotificationType = 0;
    }

    public void resetState() {
        isScreenDisplayOff = false;
        screenLocked = false;
        isPttLocked = false;
        keyActionBlocked = false;
    }

    /** Back to the defaults: the app settings (SettingsManager) and this class's own stored ones. */
    public void setDefaultSettings() {
        SettingsManager.getInstance().setDefaultSettings();
        removeStored();
        loadSettings(appContext);
    }

    public void setUserLevelDefaultSettings() {
        SettingsManager.getInstance().setUserLevelDefaultSettings();
    }

    /** Stores the call volume after a ringer mode change. */
    public void updateVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            write("callVolume", audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        }
    }

    /**
     * The engine's inter-op mode, kept as the client type that GlobalSettingsAgent.getClientType
     * reads and as the radio client type the PTT key handling reads (getRadioClientType).
     */
    public void setInterOpMode(ClientType interOpMode) {
        write("clientType", interOpMode == null ? null : interOpMode.name());
        write("radioClientType", interOpMode == null ? null : interOpMode.name());
    }

    /** The tone chosen for message or geofence alerts, from the keys the settings screen stores. */
    public String getUserSelectedGcmTone(SettingType type) {
        if (type == SettingType.ENUM_SETTINGS_MESSAGE_ALERT) {
            return readString("str_msg_tone_sel_key", DefaultSettings.DEFAULT_MESSAGE_TONE_SELECTION);
        }
        return readString("str_geofence_tone_sel_key", DefaultSettings.DEFAULT_GEOFENCE_TONE_SELECTION);
    }

}
