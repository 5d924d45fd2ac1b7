package obfuscated;

import android.telephony.TelephonyManager;
import android.os.Vibrator;
import android.os.VibrationEffect;
import android.os.Build;
import android.os.BatteryManager;
import android.net.NetworkCapabilities;
import android.net.Network;
import android.net.LinkProperties;
import android.net.LinkAddress;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.media.AudioManager;
import android.media.AudioDeviceInfo;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.net.Uri;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.webkit.WebView;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import android.os.CountDownTimer;
import org.json.JSONArray;
import org.json.JSONObject;

public class DroidApiManager {
    private static DroidApiManager sInstance;

    public static synchronized DroidApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new DroidApiManager();
        }
        return sInstance;
    }

    private boolean wifiPreferred = true;
    private int agentHandle;
    private int agentLevel;
    private String bluetoothDeviceName;
    private int bluetoothDeviceType;

    private static ConnectivityManager connectivity() {
        Context context = getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static TelephonyManager telephony() {
        Context context = getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** MCC (first three digits) or MNC (the rest) of the network operator or of the SIM. */
    private static String operatorPart(boolean network, boolean mcc) {
        TelephonyManager tm = telephony();
        String op = tm == null ? null : (network ? tm.getNetworkOperator() : tm.getSimOperator());
        if (op == null || op.length() < 4) {
            return "";
        }
        return mcc ? op.substring(0, 3) : op.substring(3);
    }

    private static boolean hasAudioDevice(int... types) {
        Context context = getContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int type : types) {
                if (device.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getAgentHandle() {
        return agentHandle;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public String getSimMcc() {
        return operatorPart(false, true);
    }

    public String getSimMnc() {
        return operatorPart(false, false);
    }

    public String getMcc() {
        return getNetworkMcc();
    }

    public String getMnc() {
        return getNetworkMnc();
    }

    public String getCarrierName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : nonNull(tm.getNetworkOperatorName());
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public boolean isAppVisible() {
        return ActivityTracker.getCurrentActivity() != null;
    }

    public boolean isInitialized() {
        return getContext() != null;
    }

    /** Takes the headset's PDR group-call command while the client is a donor radio (setupDonorRadio). */
    private BroadcastReceiver donorRadioReceiver;
    private String accessoryInfo;
    private String accessoryStatus;
    private boolean activationInProgress;
    private boolean agentActive;
    private String[] agentAddresses;
    private int agentCode;
    private Context agentContext;
    private boolean agentDebug;
    private boolean agentFeature;
    private String agentNonce;
    private String agentPin;
    private int agentPriority;
    private String agentRealm;
    private boolean agentRunning;
    private double agentScale;
    private boolean agentSessionActive;
    private boolean agentTasksActive;
    private Object agentUser;
    private boolean alertMode;
    private int audioInCall;
    private boolean broadcastsActive;
    public boolean btConnected;
    private Object density;
    private Object deviceStatus;
    private boolean emergencyMode;
    private Object fileDescriptor;
    private boolean forceSyncActive;
    private Object headsetState;
    private String health;
    private String kapVersion;
    private boolean keepAliveTimersActive;
    private CountDownLatch latch;
    private boolean locationListeningActive;
    private boolean locationPublishActive;
    private String locationText;
    private Object playServicesHelper;
    private long retryInterval;
    private boolean retryTimersActive;
    private String signalStrength;
    private boolean syncServiceActive;
    private boolean toMobileNetworkActive;
    private boolean toWifiNetworkActive;
    private String wakeUpTime;
    private boolean wifiPreferenceActive;

    public void bindToMobileNetwork() {
        toMobileNetworkActive = true;
    }
    public void bindToWifiNetwork() {
        toWifiNetworkActive = true;
    }
    /** Whether the tone is a call tone; the others are the IPA/MCA alert tones. */
    public boolean canAgentPlay(long toneId) {
        return APIAgent.getOrCreateInstance().isCallTone(toneId);
    }
    public void cancelKeepAliveTimers() {
        keepAliveTimersActive = false;
    }
    public void cancelRetryTimers() {
        retryTimersActive = false;
    }
    public void closeAgentSession() {
        agentSessionActive = false;
    }
    public void disableWifiPreference(boolean userInitiated) {
        wifiPreferred = false;
    }
    public void disconnectAgent() {
        agentActive = false;
    }
    public void enableWifiPreference(boolean userInitiated) {
        wifiPreferred = true;
    }
    /**
     * Network tone (22 network down, 53 network up), played when the network tones setting allows
     * it; the network loss timer runs from a loss until the network is back.
     */
    public void endCalls(long toneId) {
        if (SettingsManager.getInstance().isInCallToneEnabledForTone(toneId)) {
            playInCallTones(toneId);
        }
        if (toneId == 22L || toneId == 53L) {
            APIAgent.getOrCreateInstance().setNetworkLost(toneId == 22L);
        }
    }
    public String getAccessoryInfo() {
        return accessoryInfo;
    }
    public String getAccessoryStatus() {
        return accessoryStatus;
    }
    public int getAgentCode() {
        return agentCode;
    }
    public Context getAgentContext() {
        if (agentContext != null) {
            return agentContext;
        }
        Activity current = ActivityTracker.getCurrentActivity();
        return current != null ? current : getContext();
    }
    /** The home network's MNC (the SIM's), which the page asks for as homeMNC. */
    public String getAgentDeviceId() {
        return getSimMnc();
    }
    public String getAgentNonce() {
        return agentNonce;
    }
    public String getAgentPath() {
        return getNetworkMcc();
    }
    public String getAgentPin() {
        return agentPin;
    }
    public int getAgentPriority() {
        return agentPriority;
    }
    public String getAgentRealm() {
        return agentRealm;
    }
    /** The home network's MCC (the SIM's), which the page asks for as homeMCC. */
    public String getAgentRegion() {
        return getSimMcc();
    }
    public double getAgentScale() {
        return agentScale;
    }
    public String getAgentSession() {
        return getAgentVersion() + "/";
    }
    /** The engine's host name lookup: the host's address (IPv4 first), null when it does not resolve. */
    public String getAgentSetting(String hostName, int arg1) {
        try {
            java.net.InetAddress[] addresses = java.net.InetAddress.getAllByName(hostName);
            for (java.net.InetAddress address : addresses) {
                if (address instanceof java.net.Inet4Address) {
                    return address.getHostAddress();
                }
            }
            return addresses.length > 0 ? addresses[0].getHostAddress() : null;
        } catch (java.net.UnknownHostException e) {
            return null;
        }
    }
    public Object getAgentUser() {
        return agentUser;
    }
    public String getAgentUuid() {
        return getNetworkMnc();
    }
    public String getAgentVersion() {
        Context context = getContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }
    public String getAlternateImei() {
        TelephonyManager tm = telephony();
        try {
            return tm == null || tm.getPhoneCount() < 2 ? "" : nonNull(tm.getImei(1));
        } catch (SecurityException e) {
            return "";
        }
    }
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
    public static Context getAppContext() {
        return ActivityTracker.getContext();
    }
    public int getAppVersionId() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
    public String getBaseband() {
        return nonNull(Build.getRadioVersion());
    }
    public int getBatteryChargingStatus() {
        BatteryManager bm = getContext() == null ? null : (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        return bm != null && bm.isCharging() ? 1 : 0;
    }
    public int getBatteryLevel() {
        BatteryManager bm = getContext() == null ? null : (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
    public BluetoothHeadsetState getBluetoothHeadsetState() {
        return btConnected ? BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED
                : BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_DISCONNECTED;
    }
    public BluetoothHeadsetState getBluetoothHeadsetState2() {
        return getBluetoothHeadsetState();
    }
    public String getBrand() {
        return Build.BRAND;
    }
    public String getClientBuildVersion() {
        return getClientSoftwareVersion();
    }
    public String getClientSoftwareVersion() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            return nonNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    public static Context getContext() {
        return ActivityTracker.getContext();
    }
    public Context getCurrentActivity() {
        return ActivityTracker.getCurrentActivity();
    }
    public Object getDensity() {
        return density;
    }
    public Object getDeviceStatus() {
        return deviceStatus;
    }
    public String getHardwareVersion() {
        return Build.HARDWARE;
    }
    public Object getHeadsetState() {
        return headsetState;
    }
    public String getHealth() {
        return health;
    }
    public String getImei() {
        TelephonyManager tm = telephony();
        try {
            return tm == null ? "" : nonNull(tm.getImei());
        } catch (SecurityException e) {
            return "";
        }
    }
    public String getImsi() {
        TelephonyManager tm = telephony();
        try {
            return tm == null ? "" : nonNull(tm.getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }
    public String getKapVersion() {
        return kapVersion;
    }
    public CountDownLatch getLatch() {
        return latch;
    }
    public String getLocationText() {
        return locationText;
    }
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
    public String getModel() {
        return Build.MODEL;
    }
    public String getNetworkMcc() {
        return operatorPart(true, true);
    }
    public String getNetworkMnc() {
        return operatorPart(true, false);
    }
    public int getNetworkType() {
        TelephonyManager tm = telephony();
        try {
            return tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }
    public Object getPlayServicesHelper() {
        return playServicesHelper;
    }
    public String getSerialNumber() {
        try {
            return nonNull(Build.getSerial());
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }
    public String getSignalStrength() {
        return signalStrength;
    }
    public UsbHeadsetState getUsbHeadsetState() {
        return hasAudioDevice(AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_USB_DEVICE)
                ? UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED : UsbHeadsetState.ENUM_USB_HEADSET_DISCONNECTED;
    }
    public String getWakeUpTime() {
        return wakeUpTime;
    }
    public String getWifiHostAddress() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return "";
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            LinkProperties props = cm.getLinkProperties(network);
            if (caps != null && props != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                for (LinkAddress address : props.getLinkAddresses()) {
                    if (address.getAddress() instanceof java.net.Inet4Address) {
                        return address.getAddress().getHostAddress();
                    }
                }
            }
        }
        return "";
    }
    public WiredHeadsetState getWiredHeadsetState() {
        return hasAudioDevice(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
                ? WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED : WiredHeadsetState.ENUM_WIRED_HEADSET_DISCONNECTED;
    }
    /**
     * The accessory's voice-quality tool asks for a network round trip: the engine reconnects to
     * its server, whose request and answer MosTracker times from the request mark.
     */
    public void handleBtNetworkRtt() {
        ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).refreshCde();
    }
    public void handleLogRollOver() {
        com.fenmezo.platform.DroidApiManager.getInstance().onLogRollOver();
    }
    /** Tone 50: MessageSendFailure. */
    public void handlePtxTextSendFailure() {
        playTone(50L);
    }
    /** Tone 49: MessageSendSuccess. */
    public void handlePtxTextSendSuccess() {
        playTone(49L);
    }
    public boolean hasAgentFeature() {
        return agentFeature;
    }
    public boolean hasValidNetwork() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
    public void initialize() {
        ActivityTracker.getInstance().startMonitoring();
    }
    public boolean isActivationInProgress() {
        return activationInProgress;
    }
    public boolean isAgentAvailable() {
        return hasValidNetwork();
    }
    public boolean isAgentRunning() {
        return agentRunning;
    }
    /** Whether the device is of carrier agent carrierId's kind; a device of no carrier's build is none. */
    public boolean isAgentSupported(int carrierId) {
        return false;
    }
    public boolean isAppInBackground() {
        return !ActivityTracker.getInstance().isForeground();
    }
    public boolean isAppInForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isMobileDataPreferred() {
        return !wifiPreferred;
    }
    public boolean isNetworkUp() {
        return hasValidNetwork();
    }
    public boolean isOnWifi() {
        return isWifiConnected();
    }
    /** Whether a carrier build restricts item itemId (4: the IMSI); this build restricts none. */
    public boolean isRestricted(int itemId) {
        return false;
    }
    public boolean isWifiConnected() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
    /** Tells the auth event receiver, and the engine that the network is down. */
    public void onCellularDisabled() {
        sendAuthEvent(com.evtara.ptt.receivers.AuthEventReceiver.CELLULAR_NETWORK_DISABLED);
        com.fenmezo.platform.DroidApiManager.getInstance().sendNetworkDown();
    }
    public void onLoginSuccess() {
        sendAuthEvent(com.evtara.ptt.receivers.AuthEventReceiver.LOGIN_SUCCESS);
    }
    private static void sendAuthEvent(String action) {
        Context context = getContext();
        if (context != null) {
            BroadcastUtil.sendBroadcast(context, new Intent(action));
        }
    }
    /** The engine runs on mobile data: keep the cellular network requested at high priority. */
    public void onMobileBearer() {
        AppContext.getInstance().registerMobileHighPriority();
    }
    public void onUseWifiDisable(boolean userInitiated) {
        disableWifiPreference(userInitiated);
    }
    public void onUseWifiEnable(boolean userInitiated) {
        enableWifiPreference(userInitiated);
    }
    /** The engine runs on WiFi: the cellular high-priority request is let go. */
    public void onWifiBearer() {
        AppContext.getInstance().unregisterMobileHighPriority();
    }
    public void performAction(long toneId) {
        endCalls(toneId);
    }
    /** In-call tones play without vibration; the callers decide whether they are wanted. */
    public void playInCallTones(long toneId) {
        startToneTask(toneId);
    }
    /** While an emergency tone plays, the incoming tone waits; its completion listener plays it. */
    public void playIncomingTone(long toneId) {
        if (APIAgent.emergencyTonePlaying) {
            GlobalSettingsAgent.incomingToneQueued = true;
        } else {
            playTone(toneId);
        }
    }
    public void playTone(long toneId) {
        if (SettingsManager.getInstance().isAlertVibrationEnabled()) {
            vibrate(1000);
        }
        startToneTask(toneId);
    }
    /** Plays the tone only while the ringer is in normal mode. */
    public void playToneIfAllowed(long toneId) {
        Context context = getContext();
        if (context != null && GlobalSettingsAgent.getInstance().canPlayAlertTone(context)) {
            playTone(toneId);
        }
    }
    public void playToneWithoutVibration(long toneId) {
        startToneTask(toneId);
    }
    /** Runs the tone player on the agent's playback thread. */
    private void startToneTask(long tone) {
        APIAgent agent = APIAgent.getOrCreateInstance();
        new Handler(agent.getPlaybackLooper()).post(new PlayToneTask(agent, tone));
    }
    /** Wireless accessory connected or disconnected: tone 23 (BTLE_Connected) or 24 (BTLE_Disconnected). */
    public void processBtEventNotification(boolean connected) {
        playTone(connected ? 23L : 24L);
    }
    /** Reads the cellular network (MCC, MNC, data network type, signal level) for the engine. */
    public void refreshCellInfo() {
        JSONObject cell = new JSONObject();
        try {
            cell.put("mcc", getNetworkMcc()).put("mnc", getNetworkMnc()).put("networkType", getNetworkType())
                    .put("signalLevel", APIAgent.getOrCreateInstance().getCellSignalLevel());
        } catch (org.json.JSONException e) {
            return;
        }
        NetworkInfoProvider.getInstance().setCellNetworkInfo(cell.toString());
    }
    /** Reads the connected Wi-Fi network (SSID, BSSID, RSSI, link speed) for the engine; "" when none. */
    public void refreshWifiInfo() {
        Context context = getContext();
        WifiManager wm = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String info = "";
        if (wm != null && isWifiConnected()) {
            WifiInfo wifi = wm.getConnectionInfo();
            try {
                info = new JSONObject().put("ssid", wifi.getSSID()).put("bssid", wifi.getBSSID())
                        .put("rssi", wifi.getRssi()).put("linkSpeed", wifi.getLinkSpeed()).toString();
            } catch (org.json.JSONException e) {
                return;
            }
        }
        NetworkInfoProvider.getInstance().setWifiNetworkInfo(info);
    }
    public void releaseAgent() {
        agentActive = false;
    }
    public void restart() {
        AppInitManager.getInstance().restartApp(GlobalSettingsAgent.appRestartTarget, 1000);
    }
    /**
     * The engine asks for an OIDC login (its message id, redirect URI and request URI): the
     * request is kept for the OIDC view and the view opens.
     */
    public void sendAuthCodeRequestInfo(long msgId, String redirectUri, String requestUri) {
        GlobalSettingsAgent.oidcAuthMsgId = msgId;
        GlobalSettingsAgent.oidcRedirectUri = redirectUri;
        GlobalSettingsAgent.oidcRequestUri = requestUri;
        PolicyManager.InstanceHolder.getInstance().launchOidcView();
    }
    /** Key feedback tones: 81 good_key_tone, 82 bad_key_tone. */
    public void sendEvent(long toneId) {
        playToneWithoutVibration(toneId);
    }
    public void sendSms(long msgId, String destinationAddr, String message) {
        com.fenmezo.platform.DroidApiManager.getInstance().sendSMS(msgId, destinationAddr, message);
    }
    public void setAgentActive(boolean value) {
        this.agentActive = value;
    }
    public void setAgentAddresses(String[] value) {
        this.agentAddresses = value;
    }
    public void setAgentContext(Context value) {
        this.agentContext = value;
        ActivityTracker.getInstance().setContext(value);
    }
    public void setAgentDebug(boolean value) {
        this.agentDebug = value;
    }
    public void setAlertMode(boolean value) {
        this.alertMode = value;
    }
    public void setAudioInCall(int value) {
        this.audioInCall = value;
    }
    public void setBluetoothHeadsetState(boolean connected, String deviceName, int deviceType) {
        this.btConnected = connected;
        this.bluetoothDeviceName = deviceName;
        this.bluetoothDeviceType = deviceType;
    }
    public void setEmergencyMode(boolean value) {
        this.emergencyMode = value;
    }
    public void setFileDescriptor(Object value) {
        this.fileDescriptor = value;
    }
    public void setLatch(CountDownLatch value) {
        this.latch = value;
    }
    public void setRetryInterval(long value) {
        this.retryInterval = value;
    }
    /**
     * A donor radio client takes the headset's command for a PDR group call, as the native main
     * screen does for one: the call goes to the first of the subscriber's groups, unless a call is up.
     */
    public void setupDonorRadio() {
        if (donorRadioReceiver != null) {
            return;
        }
        donorRadioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JSONObject group = GroupsManager.getInstance().getGroups().optJSONObject(0);
                if (group != null && !CallManager.getInstance().isActiveCall()) {
                    CallsHandler.getInstance().startGroupCall(2, null, group.optString("id"), group.optString("groupName"), 1, false, -1);
                }
            }
        };
        AppContext.getInstance().registerReceiver(getContext(), donorRadioReceiver,
                new IntentFilter(com.evtara.ptt.interfaces.IConstants.ACTION_LAUNCH_PDR_GROUP_CALL));
    }
    /** Takes down the broadcast receivers the service keeps. */
    public void shutdownAgent() {
        AppContext.getInstance().unregisterReceivers();
        donorRadioReceiver = null;
        unregisterBroadcasts();
    }
    public void startForceSync() {
        forceSyncActive = true;
    }
    /** Keeps the session's mobile bearer up: the cellular network stays requested. */
    public void startMobileKeepAlive() {
        AppContext.getInstance().registerMobileHighPriority();
    }
    public void startSyncService() {
        syncServiceActive = true;
    }
    /** Keeps the session's Wi-Fi bearer up: the Wi-Fi high-performance lock is held. */
    public void startWifiKeepAlive() {
        AppContext.getInstance().acquireWifiHighPerfLock();
    }
    public void stopAgentTasks() {
        agentTasksActive = false;
    }
    public void stopLocationListening() {
        locationListeningActive = false;
        com.fenmezo.platform.DroidApiManager.getInstance().stopLocationListening();
    }
    /** Location is published at the engine's interval by the location update timer (CdeLifecycleManager's login). */
    public void stopLocationPublish() {
        locationPublishActive = false;
        com.fenmezo.platform.DroidApiManager.getInstance().stopLocationUpdateTimer();
    }
    public void unlockAgent() {
        agentActive = false;
    }
    public void unregisterBroadcasts() {
        broadcastsActive = false;
    }
    public void unsetAudioInCall(int audioStream, int isCallInitiated) {
        audioInCall = 0;
        com.fenmezo.platform.DroidApiManager.getInstance().unsetAudioInCall();
    }
    /** After the emergency state is refreshed, the device's emergency mode follows the user's. */
    public void updateEmergencyState() {
        GlobalSettingsAgent.emergencyMode = EmrgCallsManager.isEmergencyState();
    }
    public void vibrate(int durationMs) {
        Context context = getContext();
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

}
