package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evtara.ptt.PocApplication;

/**
 * Device-specific audio and feature checks. Where DeviceSpecificConfiguration already answers the
 * question for a model list, the answer comes from there; the rest is read from the platform
 * (system features, AudioManager, screen configuration).
 */
public class AudioUtils {

    /**
     * AudioManager.STREAM_BLUETOOTH_SCO, a hidden constant.
     */
    private static final int STREAM_BLUETOOTH_SCO = 6;

    /**
     * Time a Bluetooth SCO link is given to come up before a tone plays on it.
     */
    private static final long SCO_WAIT_MS = 700L;

    private AudioUtils() {
    }

    private static Context context() {
        return PocApplication.appContext;
    }

    private static AudioManager audioManager() {
        Context context = context();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private static boolean hasFeature(String feature) {
        Context context = context();
        return context != null && context.getPackageManager().hasSystemFeature(feature);
    }

    public static String getDeviceModel() {
        return DeviceSpecificConfiguration.getDeviceModel();
    }

    // Streams and volume.

    public static int getAudioStreamType() {
        return DeviceSpecificConfiguration.getDefaultAudioStream();
    }

    public static int getDefaultStreamType() {
        return DeviceSpecificConfiguration.getDefaultAudioStream();
    }

    public static int getBluetoothStreamType() {
        return STREAM_BLUETOOTH_SCO;
    }

    public static int getStreamTypeForTone(long toneId) {
        return DeviceSpecificConfiguration.getStreamType(toneId);
    }

    public static int getStreamVolumeLevel(int streamType) {
        AudioManager am = audioManager();
        return am == null ? 0 : am.getStreamVolume(streamType);
    }

    public static int getMinimumVolumeLevel() {
        AudioManager am = audioManager();
        return am == null ? 0 : am.getStreamMinVolume(getAudioStreamType());
    }

    public static boolean isNativeVolumeSyncEnabled() {
        return DeviceSpecificConfiguration.isNativeVolumeLevelRequired();
    }

    public static boolean isToneVolumeOverridden() {
        return DeviceSpecificConfiguration.isFixToneVolumeRequired();
    }

    /**
     * LEX devices keep the in-call tone volume in the platform's Settings.Global
     * MISSION_CRITICAL_TONE entry; the others keep it in the app's preferences.
     */
    public static boolean shouldUseLexToneVolume() {
        try {
            Settings.Global.class.getDeclaredField("MISSION_CRITICAL_TONE");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * Silent and vibrate ringer modes mute the PTT stream unless the device keeps it audible.
     */
    public static boolean isMuteInSilentModeEnabled() {
        return !DeviceSpecificConfiguration.isAdjustStreamVolume();
    }

    // Tones.

    public static boolean isToneDelayEnabled() {
        return DeviceSpecificConfiguration.isRg310OrRg740Device();
    }

    public static long getToneDelay(long toneId) {
        return DeviceSpecificConfiguration.getPlayToneDelay(toneId);
    }

    public static long getScoWaitMs() {
        return SCO_WAIT_MS;
    }

    public static boolean isPlayerRestartNeeded() {
        return DeviceSpecificConfiguration.isMediaPlayerResetRequired();
    }

    public static boolean isMediaPlayerReuseAllowed() {
        return !DeviceSpecificConfiguration.isMediaPlayerResetRequired();
    }

    public static boolean isMicrophoneMuteSkipped() {
        return !DeviceSpecificConfiguration.isDeviceMicrophoneUnmuteSupported();
    }

    public static boolean isNetworkToneDefaultDevice() {
        return DeviceSpecificConfiguration.isPlayInCallToneSoundPoolDevice();
    }

    // Routing.

    public static boolean isAlwaysBtRoutingRequired() {
        return DeviceSpecificConfiguration.isAlwaysBtRoutingRequired();
    }

    public static boolean isRoutingSupported() {
        return DeviceSpecificConfiguration.isDeviceSupportEarpiece();
    }

    public static boolean isBluetoothRouted() {
        return DeviceSpecificConfiguration.isBtScoRoutingRequired();
    }

    public static boolean isBluetoothAudioActive() {
        AudioManager am = audioManager();
        return am != null && (am.isBluetoothScoOn() || am.isBluetoothA2dpOn());
    }

    public static boolean isBtAudioReady() {
        AudioManager am = audioManager();
        return am != null && am.isBluetoothScoOn();
    }

    public static boolean isBluetoothHeadsetPreferred() {
        return DeviceSpecificConfiguration.isBtRoutingToBePrioritized();
    }

    // Device kinds.

    public static boolean isR5Device() {
        return getDeviceModel().equals("R5");
    }

    public static boolean isRealwearDevice() {
        return DeviceSpecificConfiguration.isRealwearDevice();
    }

    public static boolean isTablet(Context context) {
        return DeviceSpecificConfiguration.isTabletForContext(context);
    }

    public static boolean isWatchDevice() {
        return hasFeature(PackageManager.FEATURE_WATCH);
    }

    public static boolean isSmallScreenDevice() {
        Context context = context();
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isTouchScreenDevice() {
        return hasFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isTouchScreenSupported() {
        return DeviceSpecificConfiguration.isTouchScreenSupported();
    }

    public static boolean isCameraSupported() {
        Context context = context();
        return context != null && DeviceSpecificConfiguration.isCameraSupported(context);
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Motorola core-services devices ship the core services manager class.
     */
    public static boolean isCoreServicesDevice() {
        try {
            Class.forName("com.motorolasolutions.coreservices.CoreServicesManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isPttRockerIntentSupportedDevice() {
        return DeviceSpecificConfiguration.isPTTRockerIntentSupportedDevice();
    }

    public static boolean isQuickKeySupported() {
        return DeviceSpecificConfiguration.isGreenKeyCallSupportedDevice();
    }

    public static boolean isWifiKeyDevice() {
        return DeviceSpecificConfiguration.isPttKeySupportedDevice(getDeviceModel());
    }

    public static boolean isDelayedRecordingDevice() {
        return DeviceSpecificConfiguration.isDelayReqToCancelVideoRecording();
    }

    public static boolean isPrivacyModeSupported() {
        return DeviceSpecificConfiguration.isDeviceSupportPrivacyMode();
    }

    public static boolean isOptPrivacyAllowed() {
        return DeviceSpecificConfiguration.isDeviceSupportPrivacyMode();
    }

    public static boolean isOtcRequiredForNonDrx() {
        return DeviceSpecificConfiguration.isFakeDrxDevice();
    }

    public static boolean isInternetApn() {
        return DeviceSpecificConfiguration.isUseInetApnForMcpttUser();
    }

    public static boolean isWifiToggleRestricted() {
        return !hasFeature(PackageManager.FEATURE_WIFI);
    }

    /**
     * Photos taken on devices whose camera does not write upright frames are rotated on import.
     */
    public static boolean needsOrientationFix() {
        return DeviceSpecificConfiguration.isImageCropNotSupportedDevice();
    }

    // App start and presentation.

    public static boolean isFrameworkUi() {
        return FeatureFlags.frameworkBuild;
    }

    public static boolean isBringToFrontDisabled() {
        return DeviceSpecificConfiguration.isDelayReqForMoveTaskToBack();
    }

    public static boolean supportsBringToFront() {
        return !DeviceSpecificConfiguration.isDelayReqForMoveTaskToBack();
    }

    /**
     * A PTT key intent carries an emergency call when its number is an emergency number and no
     * cellular call is up yet.
     */
    public static boolean isEmergencyCallIntent(Intent intent, boolean deviceOnGsmCall) {
        if (intent == null || deviceOnGsmCall) {
            return false;
        }
        if ("android.intent.action.CALL_EMERGENCY".equals(intent.getAction())) {
            return true;
        }
        String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        Context context = context();
        if (number == null || context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm != null && tm.isEmergencyNumber(number);
        } catch (IllegalStateException | UnsupportedOperationException e) {
            return false;
        }
    }

    public static boolean checkPhoneSupport() {
        return hasFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isSupportedDevice() {
        return DeviceSpecificConfiguration.isSupportedByDefault();
    }

    /**
     * A push-to-talk client needs a microphone.
     */
    public static boolean isDeviceCompatible(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
