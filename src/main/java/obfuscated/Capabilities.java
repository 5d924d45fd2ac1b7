package obfuscated;

import android.os.Build;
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

public class Capabilities {
    public static String getProductName() {
        return Build.PRODUCT;
    }

    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private static boolean batteryOptimizationSupported;
    private static boolean canQueryRestrictBackgroundStatus;
    private static boolean disableSoundPoolTones;
    private static String featuresAccessibility;
    private static boolean flipDevice;
    private static boolean imsClient;
    private static boolean instaDrxSupported;
    private static boolean legacyDevice;
    private static boolean legacyPlatform;
    private static boolean oneTouchPttKeySupported;
    private static boolean pttKeyAssignRestricted;
    private static boolean radioServiceSupported;
    private static boolean requiresForegroundForTone;
    private static boolean subLcd;
    private static boolean useSoundPoolTones;
    private static boolean userSwitchSupported;
    private static boolean videoCompressionSupported;

    /**
     * A radio-style device for critical communications (isBccDevice): the default features, and its
     * channel rocker and knob drive the app's channels, and the app's own emergency calls and
     * alerts take its emergency key (the key then goes to the page).
     */
    public static void applyBccFeatures() {
        applyFeatures(true);
    }

    /** The features of every other client (see applyFeatures). */
    public static void applyDefaultFeatures() {
        applyFeatures(false);
    }

    /**
     * The features of every client: headset (wired accessory) PTT, speed dial from the number keys
     * of a keypad device, the battery state for the low-battery trigger, the POC account in the
     * device's contacts, the location fixes of the geolocation service (KnGeoLocationManager), and
     * the emergency key: without the app's emergency calls and alerts it raises the device's
     * emergency alert (emergencyKeyFallback), with them it goes to the page. The public-safety
     * features (emergency calls and alerts, person-down, lone worker) and the server's geofences
     * are on where the server grants them (CallManager.applyActiveFeatureSet).
     */
    private static void applyFeatures(boolean bcc) {
        AppFlags.isRadioClient = bcc;
        FeatureFlags3.isRadioClient = bcc;
        AppFlags.isRotaryKnobEnabled = bcc;
        AppFlags.emrCallAndAlertsSupported = bcc;
        AppState.emergencyCapable = bcc;
        AppFlags.headsetPttEnabled = true;
        AppFlags.nonTouchSpeedDial = !DeviceSpecificConfiguration.isTouchScreenSupported();
        AppFlags.isSpeedDialEnabled = AppFlags.nonTouchSpeedDial;
        AppStateManager.getInstance().setBatteryAlertEnabled(true);
        FeatureFlags2.pocAccountSyncEnabled = true;
        FeatureFlags3.geolocationEnabled = true;
        FeatureFlags3.isVideoCallSupported = true;
        FeatureFlags3.emergencyAlertsSupported = true;
        FeatureFlags3.personDownSupported = true;
        FeatureFlags3.loneWorkerSupported = true;
        FeatureFlags3.geoFenceSupported = true;
        FeatureFlags3.geoFence3GppSupported = true;
        FeatureFlags3.fence3gppFeature = true;
        FeatureFlags3.blastToneSupported = true;
        FeatureFlags3.blastToneFeature = true;
        AppFlags.emergencyKeyFallback = isEmergencyKeyDevice() && !AppFlags.emrCallAndAlertsSupported;
        AppFlags.alertEnabled = AppFlags.emergencyKeyFallback;
        AppSettings.emergencyKeyEnabled = isEmergencyKeyDevice() && AppFlags.emrCallAndAlertsSupported;
    }

    /** The speed-dial keys of the device's own dialer, where the device has them. */
    public static void applyExtendedFeatures() {
        AppFlags.nativeDialerSpeedDialEnabled = DeviceSpecificConfiguration.isNativeDialSupportedDevice()
                && DeviceSpecificConfiguration.isNativeSpeedDialSupportedForPkg();
        AppFlags.isSpeedDialKeyEnabled = AppFlags.nativeDialerSpeedDialEnabled;
    }
    public static boolean canQueryRestrictBackgroundStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    public static boolean disableSoundPoolTones() {
        return disableSoundPoolTones;
    }
    /** The audio mode, source and stream in use: the device's, or the audio profile's or debug settings'. */
    public static Object getAudioMode() {
        return DeviceSpecificConfiguration.getAudioModeForProfile();
    }
    public static Object getAudioSource() {
        return DeviceSpecificConfiguration.getAudioSourceForProfile();
    }
    public static Object getAudioStream() {
        return DeviceSpecificConfiguration.getAudioStreamForProfile();
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    public static String getFeaturesAccessibility() {
        return featuresAccessibility;
    }
    public static String getModel() {
        return Build.MODEL;
    }
    public static boolean hasSubLcd() {
        return subLcd;
    }
    public static boolean isBatteryOptimizationSupported() {
        return batteryOptimizationSupported;
    }
    /** The radio-style handsets whose PTT rocker the app takes (DeviceSpecificConfiguration's list). */
    public static boolean isBccDevice() {
        return DeviceSpecificConfiguration.isPTTRockerIntentSupportedDevice();
    }
    /** Whether the intent's Bluetooth device is a Low Energy only device. */
    public static boolean isBleDevice(Intent intent) {
        android.bluetooth.BluetoothDevice device = intent.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
        try {
            return device != null && device.getType() == android.bluetooth.BluetoothDevice.DEVICE_TYPE_LE;
        } catch (SecurityException e) {
            return false;
        }
    }
    /**
     * A device with an emergency (SOS) key: the models the emergency key receiver knows (the RG720
     * family) and the handsets DeviceSpecificConfiguration gives emergency mode.
     */
    public static boolean isEmergencyKeyDevice() {
        return DeviceSpecificConfiguration.isRg720Family() || DeviceSpecificConfiguration.isEmergencyModeSupported();
    }
    public static boolean isFlipDevice() {
        return flipDevice;
    }
    public static boolean isImsClient() {
        return imsClient;
    }
    public static boolean isInstaDrxSupported() {
        return instaDrxSupported;
    }
    public static boolean isLegacyDevice() {
        return legacyDevice;
    }
    public static boolean isLegacyPlatform() {
        return legacyPlatform;
    }
    public static boolean isLexDevice() {
        return isMotoLexDevice();
    }
    public static boolean isMotoLexDevice() {
        return Build.MODEL.startsWith("LEX");
    }
    public static boolean isMotoLexL11() {
        return Build.MODEL.contains("LEX L11");
    }
    public static boolean isOneTouchPttKeySupported() {
        return oneTouchPttKeySupported;
    }
    public static boolean isPttKeyAssignRestricted(Object productName) {
        CALLS.put("isPttKeyAssignRestricted", new Object[]{productName});
        return pttKeyAssignRestricted;
    }
    public static boolean isRadioServiceSupported() {
        return radioServiceSupported;
    }
    public static boolean isUserSwitchSupported() {
        return userSwitchSupported;
    }
    public static boolean isVideoCompressionSupported() {
        return videoCompressionSupported;
    }
    public static boolean requiresForegroundForTone() {
        return requiresForegroundForTone;
    }
    public static boolean useSoundPoolTones() {
        return useSoundPoolTones;
    }

}
