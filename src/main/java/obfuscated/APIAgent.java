package obfuscated;

import android.os.Looper;
import android.os.HandlerThread;
import java.util.TimeZone;
import java.util.Locale;
import java.util.HashSet;
import android.text.format.DateFormat;
import android.telephony.TelephonyManager;
import android.telephony.SignalStrength;
import android.net.wifi.WifiManager;
import android.net.Network;
import android.app.KeyguardManager;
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

public class APIAgent {
    private static APIAgent sInstance;

    public static synchronized APIAgent getInstance() {
        if (sInstance == null) {
            sInstance = new APIAgent();
        }
        return sInstance;
    }

    private boolean pttRockerIntentActive;
    private Network activeNetwork;
    private Network boundNetwork;

    public Set<Activity> getActivities() {
        Set<Activity> activities = new HashSet<Activity>();
        Activity current = getActivity();
        if (current != null) {
            activities.add(current);
        }
        return activities;
    }

    public Context getActivityContext() {
        Activity current = getActivity();
        return current != null ? current : getContext();
    }

    public Context getAudioRouterContext() {
        return getContext();
    }

    public static Context getContext(APIAgent agent) {
        return agent.getContext();
    }

    public Context getContext() {
        return ActivityTracker.getContext();
    }

    /** Battery level in percent. */
    public int getBatteryLevel() {
        return DroidApiManager.getInstance().getBatteryLevel();
    }

    public int getBatteryStatus() {
        return getBatteryLevel();
    }

    public int getBatteryStatus2() {
        return getBatteryLevel();
    }

    /** Signal level 0-4 of the cellular network. */
    public int getCellSignalLevel2() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength strength = tm == null ? null : tm.getSignalStrength();
        return strength == null ? 0 : strength.getLevel();
    }

    /** Signal level 0-4 of the connected Wi-Fi network. */
    public int getWifiStrengthLevel2() {
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !DroidApiManager.getInstance().isWifiConnected()) {
            return 0;
        }
        return wm.calculateSignalLevel(wm.getConnectionInfo().getRssi());
    }

    public String getCurrentMcc() {
        return DroidApiManager.getInstance().getNetworkMcc();
    }

    public String getCurrentMNC2() {
        return DroidApiManager.getInstance().getNetworkMnc();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public String getLocaleString() {
        return Locale.getDefault().toString();
    }

    public String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    public boolean isWifiConnected() {
        return DroidApiManager.getInstance().isWifiConnected();
    }

    /** The network the PTT traffic uses: the bound one, else the active one. */
    public Network getDedicatedNetwork() {
        return boundNetwork != null ? boundNetwork : activeNetwork;
    }

    public void setActiveNetwork(Network network) {
        this.activeNetwork = network;
    }

    public void setBoundNetwork(Network network) {
        this.boundNetwork = network;
    }

    private HandlerThread playbackThread;

    /** Looper of the background thread that playback and location callbacks run on. */
    public synchronized Looper getPlaybackLooper() {
        if (playbackThread == null) {
            playbackThread = new HandlerThread("APIAgent-playback");
            playbackThread.start();
        }
        return playbackThread.getLooper();
    }

    public Looper getLooper() {
        return getPlaybackLooper();
    }

    public boolean isAlertEventId(int toneId) {
        CALLS.put("isAlertEventId", new Object[]{toneId});
        return alertEventId;
    }

    /** Replaces Arabic-Indic and Persian digits by the digits 0-9. */
    public String toWesternDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            }
            out.append(c);
        }
        return out.toString();
    }

    /** The device's name as the user set it, else its model. */
    public String getDeviceLabel() {
        String name = android.provider.Settings.Global.getString(getContext().getContentResolver(), "device_name");
        return name != null && !name.isEmpty() ? name : android.os.Build.MODEL;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private Activity activity;
    private int agentMode;
    private long alarm;
    private boolean alarmActive;
    private boolean alarmForActivationTimeOutActive;
    private boolean alertEventId;
    private boolean alertRepeatActive;
    private static boolean alertSoundActive;
    private String appVersion;
    private String audioEnhancerParams;
    public boolean audioInCallSet;
    private boolean audioPlayerActive;
    private Object audioProfile;
    public PocCallAudioRouting audioRouter;
    public ToneRouter audioRouter2;
    private boolean audioRouting3Active;
    private boolean audioRoutingActive;
    private boolean backCameraActive;
    private boolean bluetoothAudioConnected;
    private boolean bluetoothHeadsetConnected;
    private boolean bluetoothHeadsetConnected3;
    public static boolean busyToneEnabled;
    private boolean callActive;
    private boolean callAudioOverridden;
    private boolean callStateMediaActive;
    private boolean callTone;
    private boolean cameraInUse;
    private boolean carrierPackage;
    private String cblTag;
    private Object cblVersion;
    private long cdeAlarm;
    private boolean cdeAlarmActive;
    public CountDownTimer cdeCountdown;
    private String cdeInterfaceValue;
    public static boolean channelChangeTonePlaying;
    private boolean customizationEnabled;
    private boolean deviceEmergencyMode;
    public CountDownTimer disconnectLatchTimerC;
    private static int displayRotation;
    private long emergencyAlertAlarm;
    private boolean emergencyAlertAlarmActive;
    public static boolean emergencyTonePlaying;
    private Object engine;
    private Object eventHandler;
    public static boolean fakePowerOffMode;
    private boolean force3gConnected;
    private boolean frontCameraActive;
    public static boolean gcmTonePlaying;
    public static boolean gpsEnabled;
    private long hbtIntervals;
    private boolean highPriorityNetworkActive;
    private boolean inAppCameraOnStopActive;
    public static boolean isGCMTonePlayInprogress;
    private boolean knobConnected;
    private static APIAgent lastCallTime;
    private static APIAgent locationPending;
    private String locationSource;
    private boolean locationStateActive;
    public Handler mainHandler2;
    private boolean mediaPlaybackActive;
    private static android.media.MediaPlayer mediaPlayer;
    private boolean nativeTonePickerActive;
    private Object onSyncComplete;
    public List<Long> pendingEvents = new ArrayList<>();
    private Object platform;
    private String platformVersionTag;
    private Object playTone;
    private boolean processFromDedicatedNetworkActive;
    private boolean processToDedicatedNwkActive;
    private boolean ptxOnDefaultNetwork;
    private boolean radioMenuActive;
    private boolean radioSettingsActive;
    private boolean receiversActive;
    private boolean repeatTimer2Active;
    private Object ringerModeName;
    private Map ringtoneMap;
    private Object rotaryKnobState;
    private static Runnable runnable;
    public Object scoReceiver;
    private String sessionToken;
    private boolean specialAlarmCode;
    private static List stateList;
    private Object stopLocationUpdates;
    private boolean syncActive;
    /** The last screen event reported for the engine (informAppStateToCDE2). */
    private CdeAppEvent appScreenEvent;
    private boolean toneActive;
    private static boolean tonePlayActive;
    private Object uiCallback;
    private Object version;
    private boolean wakeLockActive;
    private boolean wakeLockOnTimerTasksDoneActive;

    public void acquireWakeLock() {
        wakeLockActive = true;
    }
    public static void adjustAudioVolume(APIAgent arg0, Object arg1, int arg2, int arg3) {
        CALLS.put("adjustAudioVolume", new Object[]{arg0, arg1, arg2, arg3});
    }
    public void bindProcessToDedicatedNwk() {
        processToDedicatedNwkActive = true;
    }
    public void callNetworkDown() {
        CALLS.put("callNetworkDown", new Object[]{});
    }
    public void callNetworkUp2() {
        CALLS.put("callNetworkUp2", new Object[]{});
    }
    public void cancelAlarm(long arg0) {
        alarmActive = false;
        CALLS.put("cancelAlarm", new Object[]{arg0});
    }
    public void cancelAlertRepeat() {
        alertRepeatActive = false;
    }
    public void cancelCdeAlarm(long arg0) {
        cdeAlarmActive = false;
        CALLS.put("cancelCdeAlarm", new Object[]{arg0});
    }
    public void cancelEmergencyAlertAlarm() {
        emergencyAlertAlarmActive = false;
    }
    public void cancelRepeatTimer2() {
        repeatTimer2Active = false;
    }
    public void closeInAppCameraOnStop() {
        inAppCameraOnStopActive = false;
    }
    public void computeToneDuration(int arg0, int arg1, String arg2) {
        CALLS.put("computeToneDuration", new Object[]{arg0, arg1, arg2});
    }
    public void copyToClipboard(String arg0) {
        CALLS.put("copyToClipboard", new Object[]{arg0});
    }
    public void dismissNativeUi() {
        CALLS.put("dismissNativeUi", new Object[]{});
    }
    public void enableRadioMenu() {
        radioMenuActive = true;
    }
    public void enableRadioSettings() {
        radioSettingsActive = true;
    }
    public Activity getActivity() {
        Activity current = ActivityTracker.getCurrentActivity();
        return current != null ? current : activity;
    }
    public Context getAppContext() {
        return ActivityTracker.getContext();
    }
    public String getAppVersion() {
        return appVersion;
    }
    public Context getApplicationContext() {
        return ActivityTracker.getContext();
    }
    public Object getAudioProfile() {
        return audioProfile;
    }
    public String getCblTag() {
        return cblTag;
    }
    public Object getCblVersion() {
        return cblVersion;
    }
    public String getCdeInterfaceValue() {
        return cdeInterfaceValue;
    }
    public static int getDisplayRotation() {
        return displayRotation;
    }
    public Object getEngine() {
        return engine;
    }
    public Object getEventHandler() {
        return eventHandler;
    }
    public static int getLastCallTime(APIAgent arg0) {
        CALLS.put("getLastCallTime", new Object[]{arg0});
        return 0;
    }
    public String getLocationSource() {
        return locationSource;
    }
    public static android.media.MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    public Object getPlatform() {
        return platform;
    }
    public String getPlatformVersionTag() {
        return platformVersionTag;
    }
    public Object getRingerModeName() {
        return ringerModeName;
    }
    public Map getRingtoneMap() {
        return ringtoneMap;
    }
    public Object getRotaryKnobState() {
        return rotaryKnobState;
    }
    public static Runnable getRunnable(APIAgent arg0) {
        CALLS.put("getRunnable", new Object[]{arg0});
        return runnable;
    }
    public String getSessionToken() {
        return sessionToken;
    }
    public static List getStateList(APIAgent arg0) {
        CALLS.put("getStateList", new Object[]{arg0});
        return stateList;
    }
    /** The app's activities: the set the logout path finishes and a swipe kill leaves. */
    public Set<Activity> getTimerIds() {
        return getActivities();
    }
    public Object getUiCallback() {
        return uiCallback;
    }
    public Object getVersion() {
        return version;
    }
    public void handlePttAlert(boolean arg0, boolean arg1) {
        CALLS.put("handlePttAlert", new Object[]{arg0, arg1});
    }
    public void handleUiLocationUpdate() {
        CALLS.put("handleUiLocationUpdate", new Object[]{});
    }
    public void handleVolumeChange(Intent arg0) {
        CALLS.put("handleVolumeChange", new Object[]{arg0});
    }
    public boolean hasValidNetwork() {
        return DroidApiManager.getInstance().hasValidNetwork();
    }
    public void initReceivers() {
        receiversActive = true;
        // the tone players route their audio through these once the app has its context
        if (audioRouter == null) {
            audioRouter = PocCallAudioRouting.getInstance(getContext());
        }
        if (audioRouter2 == null) {
            audioRouter2 = new ToneRouter(getContext());
        }
    }
    public void initializeSync() {
        syncActive = true;
    }
    public boolean isAppInForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isBatteryCharging2() {
        return DroidApiManager.getInstance().getBatteryChargingStatus() == 1;
    }
    public boolean isBluetoothAudioConnected() {
        return bluetoothAudioConnected;
    }
    public boolean isBluetoothHeadsetConnected() {
        return bluetoothHeadsetConnected;
    }
    public boolean isBluetoothHeadsetConnected3() {
        return bluetoothHeadsetConnected3;
    }
    public boolean isCallAudioOverridden() {
        return callAudioOverridden;
    }
    public boolean isCallTone(long arg0) {
        CALLS.put("isCallTone", new Object[]{arg0});
        return callTone;
    }
    public boolean isCameraInUse() {
        return cameraInUse;
    }
    public boolean isCarrierPackage(long arg0) {
        CALLS.put("isCarrierPackage", new Object[]{arg0});
        return carrierPackage;
    }
    public boolean isCustomizationEnabled(int arg0) {
        CALLS.put("isCustomizationEnabled", new Object[]{arg0});
        return customizationEnabled;
    }
    public boolean isForce3gConnected() {
        return force3gConnected;
    }
    public static boolean isLocationPending(APIAgent arg0) {
        CALLS.put("isLocationPending", new Object[]{arg0});
        return false;
    }
    public boolean isPocAppOnForeground2() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
    public boolean isSpecialAlarmCode(int arg0) {
        CALLS.put("isSpecialAlarmCode", new Object[]{arg0});
        return specialAlarmCode;
    }
    public boolean isWifiUp() {
        return DroidApiManager.getInstance().isWifiConnected();
    }
    public void loadInCallTones() {
        CALLS.put("loadInCallTones", new Object[]{});
    }
    public void logEvent(long arg0) {
        CALLS.put("logEvent", new Object[]{arg0});
    }
    public void manageWakeLock2(int arg0) {
        CALLS.put("manageWakeLock2", new Object[]{arg0});
    }
    public void notifyForceDataAlarmElapsed() {
        CALLS.put("notifyForceDataAlarmElapsed", new Object[]{});
    }
    public void notifyHandler() {
        CALLS.put("notifyHandler", new Object[]{});
    }
    public void notifyHandler2() {
        CALLS.put("notifyHandler2", new Object[]{});
    }
    public void notifyOnAlarmTimerElapse(long arg0, int arg1) {
        CALLS.put("notifyOnAlarmTimerElapse", new Object[]{arg0, arg1});
    }
    public void notifyPendingAlert() {
        CALLS.put("notifyPendingAlert", new Object[]{});
    }
    public void notifyStatus(long arg0) {
        CALLS.put("notifyStatus", new Object[]{arg0});
    }
    public void onAlertDialogRemoved3(boolean arg0, boolean arg1) {
        CALLS.put("onAlertDialogRemoved3", new Object[]{arg0, arg1});
    }
    public void onMobileNetworkUp() {
        CALLS.put("onMobileNetworkUp", new Object[]{});
    }
    public void onResetDrxTimerElapsed() {
        CALLS.put("onResetDrxTimerElapsed", new Object[]{});
    }
    public Object onSyncComplete() {
        return onSyncComplete;
    }
    public void openNativeTonePicker(String arg0) {
        nativeTonePickerActive = true;
        CALLS.put("openNativeTonePicker", new Object[]{arg0});
    }
    public void playNativeTone(long arg0, boolean arg1) {
        CALLS.put("playNativeTone", new Object[]{arg0, arg1});
    }
    public static void playTone(APIAgent arg0, Object arg1) {
        CALLS.put("playTone", new Object[]{arg0, arg1});
    }
    public Object playTone(long arg0, boolean arg1) {
        CALLS.put("playTone", new Object[]{arg0, arg1});
        return playTone;
    }
    public void refresh() {
        CALLS.put("refresh", new Object[]{});
    }
    public void refreshNetworkInfo() {
        CALLS.put("refreshNetworkInfo", new Object[]{});
    }
    public void registerBackCamera() {
        backCameraActive = true;
    }
    public void registerFrontCamera() {
        frontCameraActive = true;
    }
    public void releaseWakeLock() {
        wakeLockActive = false;
    }
    public void releaseWakeLockOnTimerTasksDone() {
        wakeLockOnTimerTasksDoneActive = false;
    }
    public void resetAudioRouting() {
        audioRoutingActive = false;
    }
    public void resetAudioRouting3() {
        audioRouting3Active = false;
    }
    public void resetCallStateMedia() {
        callStateMediaActive = false;
    }
    public void resetLocationState() {
        locationStateActive = false;
    }
    public static void resetTonePlay() {
        tonePlayActive = false;
    }
    public void restartCde() {
        CALLS.put("restartCde", new Object[]{});
    }
    public void resumeLocationUpdates() {
        CALLS.put("resumeLocationUpdates", new Object[]{});
    }
    public void scheduleAlarm(long arg0, long arg1) {
        CALLS.put("scheduleAlarm", new Object[]{arg0, arg1});
    }
    public void sendAmbientCallBroadcast(int arg0, int arg1) {
        CALLS.put("sendAmbientCallBroadcast", new Object[]{arg0, arg1});
    }
    public void sendBatteryStatusEvent(long arg0) {
        CALLS.put("sendBatteryStatusEvent", new Object[]{arg0});
    }
    public void sendHandlerMessage(int arg0, int arg1) {
        CALLS.put("sendHandlerMessage", new Object[]{arg0, arg1});
    }
    public void setActivity(Activity arg0) {
        this.activity = arg0;
    }
    public void setAgentMode(int arg0) {
        this.agentMode = arg0;
    }
    public void setAlarm(long arg0, long arg1) {
        this.alarm = arg0;
    }
    public void setAlarmForActivationTimeOut() {
        alarmForActivationTimeOutActive = true;
    }
    public void setAudioEnhancerParams(String arg0) {
        this.audioEnhancerParams = arg0;
    }
    public void setCallActive(boolean arg0) {
        this.callActive = arg0;
    }
    public void setCdeAlarm(long arg0, long arg1) {
        this.cdeAlarm = arg0;
    }
    public void setContext(Context arg0) {
        ActivityTracker.getInstance().setContext(arg0);
    }
    public void setDeviceEmergencyMode(boolean arg0) {
        this.deviceEmergencyMode = arg0;
    }
    public void setEmergencyAlertAlarm(long arg0) {
        this.emergencyAlertAlarm = arg0;
    }
    public Object setHbtIntervals(long arg0, long arg1) {
        this.hbtIntervals = arg0;
        return null;
    }
    public void setKnobConnected(boolean arg0) {
        this.knobConnected = arg0;
    }
    public static void setLastCallTime(APIAgent arg0, int arg1) {
        lastCallTime = arg0;
    }
    public static void setLocationPending(APIAgent arg0, boolean arg1) {
        locationPending = arg0;
    }
    public static void setMediaPlayer(android.media.MediaPlayer arg0) {
        mediaPlayer = arg0;
    }
    public void setPtxOnDefaultNetwork(boolean arg0) {
        this.ptxOnDefaultNetwork = arg0;
    }
    public void startTone(long arg0) {
        toneActive = true;
        CALLS.put("startTone", new Object[]{arg0});
    }
    public static void stopAlertSound() {
        alertSoundActive = false;
    }
    public void stopAudioPlayer() {
        audioPlayerActive = false;
    }
    public Object stopLocationUpdates() {
        return stopLocationUpdates;
    }
    public void stopMediaPlayback() {
        mediaPlaybackActive = false;
    }
    public void timerUpdate() {
        CALLS.put("timerUpdate", new Object[]{});
    }
    public void unbindProcessFromDedicatedNetwork() {
        processFromDedicatedNetworkActive = false;
    }
    public void unmuteMicrophone() {
        CALLS.put("unmuteMicrophone", new Object[]{});
    }
    public void unregisterHighPriorityNetwork() {
        highPriorityNetworkActive = false;
    }
    public void updateAgentSetting(int arg0, int arg1) {
        CALLS.put("updateAgentSetting", new Object[]{arg0, arg1});
    }
    public void updateNotification() {
        CALLS.put("updateNotification", new Object[]{});
    }
    public void updateRadioMenu() {
        CALLS.put("updateRadioMenu", new Object[]{});
    }
    public void updateRadioSettings() {
        CALLS.put("updateRadioSettings", new Object[]{});
    }
    public void vibrateDevice(int arg0) {
        DroidApiManager.getInstance().vibrate(arg0);
    }
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public APIAgent getOrCreateInstance() {
            return APIAgent.getOrCreateInstance();
        }
    }

    public static APIAgent getOrCreateInstance() {
        return getInstance();
    }


    public void notifySubLcdEmergency(com.kn.jni.KN_EMERGENCY_ALERT_TYPE type) {
        CALLS.put("notifySubLcdEmergency", new Object[]{type});
    }

    public void putNotificationOnSubLcd(String detail, String subtitle, String sender) {
        CALLS.put("putNotificationOnSubLcd", new Object[]{detail, subtitle, sender});
    }

    /** Delays the next emergency tone by delayMs. */
    public void scheduleToneDelay(int delayMs) {
        CALLS.put("scheduleToneDelay", new Object[]{delayMs});
    }

    /**
     * The screen went on or off. The engine API (com.kn.jni) has no screen event, so the state is
     * kept here as the last one reported.
     */
    public void informAppStateToCDE2(CdeAppEvent event) {
        appScreenEvent = event;
    }

    public void unregisterPttRockerIntent() {
        pttRockerIntentActive = false;
    }
}
