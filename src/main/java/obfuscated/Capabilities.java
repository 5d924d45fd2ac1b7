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
    private static Object audioMode;
    private static Object audioSource;
    private static Object audioStream;
    private static boolean batteryOptimizationSupported;
    private static boolean bccDevice;
    private static boolean canQueryRestrictBackgroundStatus;
    private static boolean disableSoundPoolTones;
    private static boolean emergencyKeyDevice;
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

    public static void applyBccFeatures() {
        CALLS.put("applyBccFeatures", new Object[]{});
    }
    public static void applyDefaultFeatures() {
        CALLS.put("applyDefaultFeatures", new Object[]{});
    }
    public static void applyExtendedFeatures() {
        CALLS.put("applyExtendedFeatures", new Object[]{});
    }
    public static boolean canQueryRestrictBackgroundStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    public static boolean disableSoundPoolTones() {
        return disableSoundPoolTones;
    }
    public static Object getAudioMode() {
        return audioMode;
    }
    public static Object getAudioSource() {
        return audioSource;
    }
    public static Object getAudioStream() {
        return audioStream;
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
    public static boolean isBccDevice() {
        return bccDevice;
    }
    /** Whether the intent's Bluetooth device is a Low Energy only device. */
    public static boolean isBleDevice(Intent arg0) {
        android.bluetooth.BluetoothDevice device = arg0.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
        try {
            return device != null && device.getType() == android.bluetooth.BluetoothDevice.DEVICE_TYPE_LE;
        } catch (SecurityException e) {
            return false;
        }
    }
    public static boolean isEmergencyKeyDevice() {
        return emergencyKeyDevice;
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
    public static boolean isPttKeyAssignRestricted(Object arg0) {
        CALLS.put("isPttKeyAssignRestricted", new Object[]{arg0});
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
