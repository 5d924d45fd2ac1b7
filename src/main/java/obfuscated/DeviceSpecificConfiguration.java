package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.fenmezo.platform.LcmsDeviceSpecificConfiguration;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers reach everything through the class
 * name.
 */
public abstract class DeviceSpecificConfiguration {
    /**
     * Fetched once, when the class is first loaded, from APIAgent's application context. The
     * routing checks, isSpeakerEnabled, isHeadsetConnected and prepareReconnectTone all go through
     * this one instance.
     */
    public static PocCallAudioRouting audioRouter = PocCallAudioRouting.getInstance(APIAgent.getOrCreateInstance().getApplicationContext());
    /**
     * Lazy cache for isTablet(): it stays null until the first call reads the resource and is
     * reused after that. isTablet() may also overwrite it with TRUE.
     */
    public static Boolean isTablet = null;

    public static boolean isCoronaBtAccessory() {
        LogHelper.log("DeviceSpecificConfiguration", "isCoronaBTAccessary GlobalSettingsAgent.btDeviceName()= " + GlobalSettingsAgent.btDeviceName);
        // Because && binds tighter than ||, isAlwaysBtRoutingRequired() gates only the first two
        // accessory names. The other four names match whatever it returns.
        // GlobalSettingsAgent.btDeviceName is read with contains() directly, so it must be
        // non-null before this is called.
        return !isAlwaysBtRoutingRequired() && (GlobalSettingsAgent.btDeviceName.contains("WM500") || GlobalSettingsAgent.btDeviceName.contains("MSI_GATT")) || GlobalSettingsAgent.btDeviceName.contains("JBL GO 2")
                || GlobalSettingsAgent.btDeviceName.contains("JBL Charge") || GlobalSettingsAgent.btDeviceName.contains("WP300") || GlobalSettingsAgent.btDeviceName.contains("BT_RSM_PTT_E4:C1");
    }

    public static boolean isPlayServicesUnavailablePtx() {
        // Looks the geolocation service up in ServiceRegistry. When it is not registered, both
        // checks are skipped and the method returns false.
        GeolocationService geolocInf = (GeolocationService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GEOLOCATION_INTERFACE);
        if (geolocInf != null) {
            LogHelper.log("[DeviceSpecificConfiguration]", "[KN-PTX] CheckPlayServices available : " + geolocInf.checkPlayServices() + "\tptxSupportForNonTouch:" + FeatureFlags3.ptxSupportForNonTouch + "ptxSupported:" + FeatureFlags3.ptxSupported);
            // Both conditions must hold: the service reports Play Services unavailable, and PTX is
            // supported. ptxSupportForNonTouch is only logged. checkPlayServices() runs twice per
            // call, once for the log line and once here.
            if (!geolocInf.checkPlayServices() && FeatureFlags3.ptxSupported) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBluRsmAccessory(String btDeviceName, boolean isBLEGATTConnected) {
        // A null name short-circuits to false. The type test reads the global
        // GlobalSettingsAgent.btDeviceType, not a parameter, so the caller has no say in it.
        // isBLEGATTConnected must also be true.
        return btDeviceName != null && btDeviceName.contains("BLU-RSM") && GlobalSettingsAgent.btDeviceType == 1 && isBLEGATTConnected;
    }

    public static boolean isUv350OrUr5() {
        // Substring tests, so any model string that contains either text matches.
        return getDeviceModel().contains("UV350") || getDeviceModel().contains("UR5");
    }

    public static int getAudioSourceForProfile() {
        // The stored profile is read before the feature flag is tested, so SettingsManager is
        // queried even when profiles are unsupported.
        String lProfileValue = SettingsManager.getInstance().getAudioProfile();
        boolean isConnectedFlag = GlobalSettingsAgent.getInstance().isAudioProfileEnabled();
        // The profile path needs all three: feature support, a stored value, and the profile
        // toggle in GlobalSettingsAgent. The stored value is parsed after trim(), and a
        // non-numeric value makes Integer.parseInt throw NumberFormatException out of this method.
        if (FeatureFlags3.audioProfileSupported && lProfileValue != null && isConnectedFlag) {
            int profile = Integer.parseInt(lProfileValue.trim());
            // Mapping: 1 gives 7; 0, 2, 3 and 4 give 1; any other number gives 0. These are the
            // values getDefaultAudioSource logs for VOICE_COMMUNICATION (7) and MIC (1), and they
            // agree with applyAudioProfile's table, where only profile 1 pairs with
            // VOICE_COMMUNICATION. Example: a stored " 1" trims to 1 and returns 7; a stored "4"
            // returns 1; a stored "9" returns 0.
            if (profile != 0) {
                if (profile == 1) {
                    return 7;
                }
                if (profile != 2 && profile != 3 && profile != 4) {
                    return 0;
                }
            }
            return 1;
        }
        // Without an active profile, the audio-debugging option decides. When it is off, the
        // device default (LCMS- and SDK-aware) is used; when it is on, the source chosen in
        // PttOptionManager is used.
        if (!PttOptionManager.getInstance().isAudioDebuggingEnabled()) {
            return getDefaultAudioSource();
        }
        return PttOptionManager.getInstance().getAudioSourcePref();
    }

    public static boolean isHwAccelerationDevice() {
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isHwAcclDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "isHwAcclDev:" + LcmsDeviceSpecificConfiguration.getInstance().getIsHwAcclDev());
            return false;
        }
        // Without an LCMS parameter, every model except the two listed substrings counts as
        // hardware-accelerated.
        if (!getDeviceModel().contains("TC55") && !getDeviceModel().contains("PTM9100")) {
            getDeviceModel().contains("RG500");
            return true;
        }
        return false;
    }

    public static boolean isAvatarUsingContentResolver() {
        // Only devices above Android Q (SDK 30 and later) whose Build.MODEL contains the listed
        // text skip the content resolver. Every other device returns true, including that model on
        // Q or earlier.
        int lSdkVersion = Build.VERSION.SDK_INT;
        LogHelper.log("DeviceSpecificConfiguration", "setAvtarUsingContentRslvr");
        if (lSdkVersion > Build.VERSION_CODES.Q && Build.MODEL.contains("Pixel 2")) {
            LogHelper.log("DeviceSpecificConfiguration", "setAvtarUsingContentRslvr false");
            return false;
        }
        return true;
    }

    public static boolean isSmG925VOrG900V() {
        return getDeviceModel().contains("SM-G925V") || getDeviceModel().contains("SM-G900V");
    }

    public static boolean isNativeSpeedDialSupportedForPkg() {
        // Decided by the running app's package name, not by the hardware: one specific package
        // gets false, and every other package gets true.
        if (DroidApiManager.getContext().getPackageName().equals("com.waveisrael.ptt")) {
            LogHelper.log("DeviceSpecificConfiguration", "------ isNativeSpeedDialSupportedForPkg return false");
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "------ isNativeSpeedDialSupportedForPkg return true");
        return true;
    }

    public static boolean isCcFeatureEnabledForIpv6() {
        // Returns true on every device; the log line is its only other effect.
        LogHelper.log("DeviceSpecificConfiguration", "------- isCCFeatureEnabledForIPV6Clients---------True");
        return true;
    }

    public static boolean isRg730Device() {
        if (getDeviceModel().contains("RG730")) {
            return true;
        }
        return false;
    }

    /**
     * Uses equals, so only the exact model string matches; longer variant names that start with it
     * return false.
     */
    public static boolean isPixel3Device() {
        if (getDeviceModel().equals("Pixel 3")) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceSupportBluetoothSetting() {
        // A negative test: every model except the listed one supports the Bluetooth setting.
        // getUiFeaturesAccessibility and isAdapterStateSupported read this result.
        boolean isValid = !Build.MODEL.contains("MSLB-MKZ");
        LogHelper.log("DeviceSpecificConfiguration", "----isDeviceSupportBluetoothSetting()-----" + isValid);
        return isValid;
    }

    public static boolean isE4OrXpSeriesDevice() {
        String model = Build.MODEL;
        // Build.MODEL and getDeviceModel() return the same value, so mixing them does not change
        // the result. All entries are substring tests except one exact match, which rejects longer
        // names that contain it.
        return model.contains("E4710") || getDeviceModel().contains("E4620") || model.contains("XP3800") || model.contains("XP3900")
                || model.contains("ur7_row") || model.contains("ur7_msi") || model.contains("E4810") || model.contains("E4811")
                || model.contains("E4811NC") || model.contains("E4830") || model.contains("S22 FLIP") || model.equals("X320")
                || model.contains("E4610");
    }

    public static boolean isCallIdleOnSmG925V() {
        // Any other model returns true without touching telephony. On the listed model the result
        // follows TelephonyManager.getCallState(): true only at CALL_STATE_IDLE, and false while
        // ringing or off-hook.
        if (getDeviceModel().contains("SM-G925V")) {
            DroidApiManager.getInstance();
            if (((TelephonyManager) DroidApiManager.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPttKeyIntentOnly() {
        // True when any of four tests holds: the LEX L11 family, isRgDeviceWithPttHardKey() (which
        // may itself come from LCMS), one model by substring, or one model by exact match.
        // Otherwise PTT key events are not limited to the intent path.
        if (!isLexL11Device() && !isRgDeviceWithPttHardKey() && !getDeviceModel().contains("UV350") && !getDeviceModel().equals("C6930")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Handle PTT Key events only via Intent...");
        return true;
    }

    public static boolean isExtendedKeyDevice() {
        // Substring tests apart from the last entry, which is an exact match. Suffix variants of
        // the substring entries also count.
        return getDeviceModel().contains("E6820") || getDeviceModel().contains("E6810") || getDeviceModel().contains("Nexus 6") || getDeviceModel().contains("XT1585")
                || getDeviceModel().contains("K88") || getDeviceModel().contains("RG720") || getDeviceModel().contains("MotoE2(4G-LTE)")
                || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900") || getDeviceModel().contains("RG170")
                || getDeviceModel().contains("XP5800") || getDeviceModel().contains("iX101D1") || getDeviceModel().contains("MSLB-MKZ")
                || getDeviceModel().equals("X320");
    }

    public static boolean is100SpeedDialOptionsReqd() {
        // Only the listed model returns true. Its log line goes under the tag ContentValues rather
        // than the class name.
        if (getDeviceModel().contains("RG190")) {
            LogHelper.log("ContentValues", "is100SpeedDialOptionsReqd true...");
            return true;
        }
        return false;
    }

    public static boolean isDeviceMicrophoneUnmuteSupported() {
        // The model test runs first and ignores case, so it wins over DeviceOverrides. Other
        // devices take the override value when DeviceOverrides.isEnabled is set, and true
        // otherwise.
        if (Build.MODEL.equalsIgnoreCase("sq80x")) {
            return false;
        }
        if (DeviceOverrides.isEnabled) {
            return DeviceOverrides.getInstance().isMicrophoneUnmuteSupported();
        }
        return true;
    }

    public static boolean isRealwearT21G() {
        // The same substring test as isRealwearDevice and isT21GDevice, so the three return the
        // same value on every device.
        if (getDeviceModel().contains("T21G")) {
            return true;
        }
        return false;
    }

    // DPAD_CENTER for E4811, ENTER otherwise
    public static int getConfirmKeyCode() {
        if (Build.MODEL.contains("E4811")) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        }
        return KeyEvent.KEYCODE_ENTER;
    }

    public static boolean isLegacyPttKeyDevice() {
        // The same list as isRgXpKeyDevice: eight substring tests and one exact match.
        return getDeviceModel().contains("RG500") || getDeviceModel().contains("RG310") || getDeviceModel().contains("RG160") || getDeviceModel().contains("DH-B310K")
                || getDeviceModel().contains("XP5800") || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900")
                || getDeviceModel().contains("XP7700") || getDeviceModel().equals("X320");
    }

    public static boolean isAlwaysTrue() {
        return true;
    }

    public static boolean isLowEndDevice() {
        // Substring tests only, so a model string containing any entry matches, including suffix
        // variants of a listed name.
        return getDeviceModel().contains("SGH-I547") || getDeviceModel().contains("C811") || getDeviceModel().contains("SGH-I547C")
                || getDeviceModel().contains("ONE TOUCH 4033X") || getDeviceModel().contains("cp200_row") || getDeviceModel().contains("5050A");
    }

    public static boolean isUseInetApnForMcpttUser() {
        // Decided by the package name of the running app: true only for one specific package,
        // whatever the hardware.
        boolean isPackageContainsVZW = DroidApiManager.getContext().getPackageName().equals("com.verizon.pushtotalkplus");
        LogHelper.log("[DeviceSpecificConfiguration]", "isUseInetAPNForMCPTTUser = " + isPackageContainsVZW);
        return isPackageContainsVZW;
    }

    public static boolean isSq80xFeatureEnabled() {
        String model = Build.MODEL;
        model.contains("EVOLVE");
        // A case-insensitive exact match on Build.MODEL wins first. Otherwise DeviceOverrides
        // decides when it is enabled, and the default is false.
        if (model.equalsIgnoreCase("sq80x")) {
            return true;
        }
        if (DeviceOverrides.isEnabled) {
            return DeviceOverrides.getInstance().isSq80xFeatureEnabled();
        }
        return false;
    }

    public static boolean isNotXp3900OrRg750Or9900OrX320Device() {
        // A negative list: false when the model contains any of three entries, matches the
        // X530/XP5900 pair, or equals the exact-match entry.
        return !getDeviceModel().contains("XP3900") && !isX530OrXp5900() && !getDeviceModel().contains("XP9900") && !getDeviceModel().contains("RG750")
                && !getDeviceModel().equals("X320");
    }

    public static int getStreamMaxVolume(int stream) {
        DroidApiManager.getInstance();
        // Uses the AudioManager from DroidApiManager's context directly; stream is one of the
        // AudioManager.STREAM_* values.
        AudioManager aManager = (AudioManager) DroidApiManager.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Devices in Kyo mode (isDevModeKyo, which LCMS can set) get the platform maximum. All
        // others get half of it, rounded down by the shift. Example: a stream maximum of 15
        // returns 15 in Kyo mode and 15 >> 1 = 7 otherwise; a maximum of 1 becomes 0.
        if (isDevModeKyo()) {
            return aManager.getStreamMaxVolume(stream);
        }
        return aManager.getStreamMaxVolume(stream) >> 1;
    }

    public static boolean isE4710OrE4750() {
        return getDeviceModel().contains("E4710") || getDeviceModel().contains("E4750");
    }

    public static int getAudioStreamForProfile() {
        // Same gate as getAudioSourceForProfile: feature support, a stored value and the toggle. A
        // non-numeric stored value throws NumberFormatException.
        String lProfileValue = SettingsManager.getInstance().getAudioProfile();
        boolean isConnectedFlag = GlobalSettingsAgent.getInstance().isAudioProfileEnabled();
        if (FeatureFlags3.audioProfileSupported && lProfileValue != null && isConnectedFlag) {
            int profile = Integer.parseInt(lProfileValue.trim());
            // Profiles 3 and 4 give 3, and everything else, including unknown numbers, gives 0.
            // These are the values getDefaultAudioStream logs for STREAM_MUSIC (3) and
            // STREAM_VOICE_CALL (0), and they agree with applyAudioProfile, where only profiles 3
            // and 4 use STREAM_MUSIC.
            if (profile != 3 && profile != 4) {
                return 0;
            }
            return 3;
        }
        // Without an active profile, the debugging option chooses between getDefaultAudioStream()
        // and the user's stream preference from PttOptionManager.
        if (!PttOptionManager.getInstance().isAudioDebuggingEnabled()) {
            return getDefaultAudioStream();
        }
        return PttOptionManager.getInstance().getAudioStreamPref();
    }

    public static boolean isRealwearDevice() {
        if (getDeviceModel().contains("T21G")) {
            return true;
        }
        return false;
    }

    public static boolean isAppLogoutOnSimRemoval() {
        // This is the LCMS pattern used across this class: when LCMS porting is on and the LCMS
        // configuration holds this parameter, its value is returned as is and the model list below
        // is never consulted.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("appLgotOnSimRem")) {
            LogHelper.log("[Parameter from LCMS server:]", "appLgotOnSimRem:" + LcmsDeviceSpecificConfiguration.getInstance().getappLgotOnSimRem());
            return LcmsDeviceSpecificConfiguration.getInstance().getappLgotOnSimRem();
        }
        String model = Build.MODEL;
        // Without LCMS, only the two listed models log out when the SIM is removed; isForceExitApp
        // returns this result.
        if (!model.contains("GT-I9100M") && !model.contains("SGH-I727")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "shouldAppLogoutOnSimRemoval: Device detected which can remove sim directly ");
        return true;
    }

    public static long getTonePlayDelay(long tone) {
        // Tones 9 and 40 get 200 ms on every model. Tone 17 gets 100 ms only on the listed model.
        // Any other tone or model gets 0. Example: tone 17 on another model enters the inner
        // branch, fails the model test and returns 0.
        if (tone != 9L && tone != 40L) {
            if (getDeviceModel().contains("RG220") && tone == 17L) {
                return 100L;
            }
            return 0L;
        }
        return 200L;
    }

    public static boolean isFeatureModeEnabled() {
        // True only for feature mode 1; any other stored mode gives false. isStandaloneMode and
        // isEnabledByConfig return this value.
        return GlobalSettingsAgent.getInstance().getFeatureMode() == 1;
    }

    public static boolean isCcForTabletEnabled() {
        // Mirrors isTablet(), including its forced true for the model that isRealwearDevice
        // matches.
        if (isTablet()) {
            LogHelper.log("DeviceSpecificConfiguration", "------- isCCForTabletEnabled returned true");
            return true;
        }
        return false;
    }

    public static boolean isRgSupportZhlEqcsFeature() {
        return getDeviceModel().contains("RG730") || getDeviceModel().contains("RG720");
    }

    public static JSONArray getUiFeaturesAccessibility() {
        // Side effect: every call overwrites FeatureFlags3.ptxSipPushMessageSupported from
        // isPlayServicesUnavailablePtx(). The flag is read back further down, so the JSON and any
        // other reader of the flag see the same result.
        if (isPlayServicesUnavailablePtx()) {
            FeatureFlags3.ptxSipPushMessageSupported = true;
        } else {
            FeatureFlags3.ptxSipPushMessageSupported = false;
        }
        // Also overwrites quickCallSupported from the model check before the value is copied into
        // quickCall, so the flag keeps this value after the call returns.
        FeatureFlags3.quickCallSupported = isUv350();
        boolean ptx = FeatureFlags3.ptxFeatureEnabled;
        // icv follows the vibrator check, which is false on one model and otherwise asks the
        // Vibrator service.
        boolean icv = isDeviceSupportVibrate();
        if (!isDeviceSupportVibrate()) {
            icv = false;
        }
        boolean callPriority = FeatureFlags3.callPrioritySupported;
        boolean pttKeyUserAssign = FeatureFlags3.pttKeyUserAssign;
        boolean audioProfile = FeatureFlags3.audioProfileSupported;
        boolean accessoryCompatible = FeatureFlags3.accessoryCompatible;
        // isCbClient is read from the same flag as ptx, so the "ptx" and "isCbClient" keys always
        // carry equal values.
        boolean isCbClient = FeatureFlags3.ptxFeatureEnabled;
        boolean isSimpleUi = FeatureFlags3.simpleUi;
        boolean nonTouchSpeedDial = FeatureFlags3.nonTouchSpeedDial;
        boolean oneTouchPttKeyAction = FeatureFlags3.oneTouchPttKeyAction;
        boolean restBasedPtx = FeatureFlags3.restBasedPtx;
        boolean inCallTones = FeatureFlags3.inCallTones;
        boolean emergencyAlert = FeatureFlags3.emergencyAlert;
        boolean quickCall = FeatureFlags3.quickCallSupported;
        // The result is a one-element array: every key goes into a single JSONObject, which is
        // appended only after the last put.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            // Keys with literal values are the same on every device. The others come from
            // FeatureFlags3, GlobalSettingsAgent, AudioLoudnessMgr or the device checks in this
            // class.
            object.put("mobileApi", true);
            object.put("pka", false);
            object.put("ptx", ptx);
            object.put("drx", false);
            object.put("icv", icv);
            object.put("uiStats", true);
            object.put("iReconnect", true);
            object.put("callPriority", callPriority);
            object.put("pttKeyUserAssign", pttKeyUserAssign);
            object.put("audioProfile", audioProfile);
            object.put("accessoryCompatible", accessoryCompatible);
            object.put("pmo", false);
            object.put("isCbClient", isCbClient);
            object.put("isSimpleUI", isSimpleUi);
            object.put("nonTouchSpeedDial", nonTouchSpeedDial);
            object.put("isCODFeatureEnabled", true);
            object.put("isCODP3FeatureEnabledPhase3", true);
            object.put("volumeSliderSupported", FeatureFlags3.volumeSliderSupported);
            object.put("deeplinkingPhase2", false);
            object.put("oneTouchPttKeyAction", oneTouchPttKeyAction);
            object.put("tonePlayMode", true);
            object.put("isIDENSwGwSupported", false);
            object.put("isBulkContactAdditionSupported", false);
            object.put("isAppRestartFeatureSupported", true);
            object.put("callPermission", true);
            object.put("isBackgroundModeSupported", true);
            object.put("restbasedptx", restBasedPtx);
            object.put("restbasedcgp", false);
            object.put("lMRSubscriberIndentification", true);
            // isEulaUpdateSupported() is false on the three-model family that several checks here
            // share, and true elsewhere.
            object.put("isEulaUpdateSupported", isEulaUpdateSupported());
            object.put("isBleConnected", GlobalSettingsAgent.isBleConnected);
            object.put("isConvergedClient", true);
            object.put("languageSupport", FeatureFlags3.languageSupport);
            object.put("isNativeDialerSpeedDialEnabled", FeatureFlags3.nativeDialerSpeedDialEnabled);
            object.put("incallTones", inCallTones);
            object.put("networkTones", true);
            object.put("isEnhancedLoudnessEnabled", AudioLoudnessMgr.InstanceHolder.getInstance().getEnhanceAudioSupported());
            object.put("isStealthModeEnabled", FeatureFlags3.stealthModeEnabled);
            object.put("scanTalkBackSupport", true);
            object.put("editPOCmdn", false);
            object.put("callAudioBandSettings", false);
            object.put("isRedEndKeySupported", FeatureFlags3.redEndKeySupported);
            object.put("manualDialSupported", true);
            object.put("isDefaultChannelSupported", false);
            object.put("isAmbientAlertSupported", false);
            object.put("isRememberLastCallSupported", false);
            // Mirrors isDeviceSupportBluetoothSetting(): false on the one excluded model, true
            // elsewhere.
            if (!isDeviceSupportBluetoothSetting()) {
                object.put("isBluetoothSettingSupported", false);
            } else {
                object.put("isBluetoothSettingSupported", true);
            }
            object.put("isDoNotSellEnabled", false);
            object.put("isOnePTTLiteSupported", false);
            boolean mcVideo = FeatureFlags3.mcVideoSupported;
            // Keys like this one are put only when their flag is true. When the flag is false, the
            // object has no such key at all rather than a false value. The same pattern repeats
            // for native tone, emergency alert, tab OIDC code, status message, PTX SIP push,
            // activation via code only and user-less mode.
            if (mcVideo) {
                object.put("isMCVideoSupported", mcVideo);
            }
            boolean nativeTone = FeatureFlags3.nativeToneSupport;
            if (nativeTone) {
                object.put("isNativeToneSupport", nativeTone);
            }
            object.put("bgcSettingSupported", true);
            object.put("vmfSupported", FeatureFlags3.vmfSupported);
            object.put("isSubscriptionEnhSupported", true);
            object.put("isSyncGwMitigationSupported", true);
            object.put("isNetworkAndLocationInfoSupported", true);
            object.put("isInteropPTXAllowed", true);
            if (FeatureFlags3.emergencyAlert) {
                object.put("EmergencyAlert", emergencyAlert);
            }
            object.put("isUADFeatureEnabled", FeatureFlags3.uadFeatureEnabled);
            object.put("isABDGEnabled", true);
            boolean tabOidcCode = FeatureFlags3.tabOidcCodeSupported;
            if (tabOidcCode) {
                object.put("isTabOidcCodeSupported", tabOidcCode);
            }
            // The booster key needs both the device check (false on two models) and the feature
            // flag. On the excluded models it is false whatever the flag says.
            if (!isDeviceSupportVolumeBooster()) {
                object.put("isVolumeBoosterSupported", false);
            } else {
                object.put("isVolumeBoosterSupported", FeatureFlags3.volumeBoosterSupported);
            }
            object.put("deviceSharingPhase2", FeatureFlags3.deviceSharingPhase2);
            object.put("isExplicitLoginSupported", FeatureFlags3.explicitLoginSupported);
            boolean statusMessage = FeatureFlags3.statusMessageEnabled;
            if (statusMessage) {
                object.put("isStatusMessageEnabled", statusMessage);
            }
            boolean ptxSipPush = FeatureFlags3.ptxSipPushMessageSupported;
            // Present only when the flag set at the top of this method is true, that is, Play
            // Services are unavailable and PTX is supported.
            if (ptxSipPush) {
                object.put("isPTXSIPPushMessageSupported", ptxSipPush);
            }
            object.put("isEnhancedStatusMessageSupported", true);
            object.put("isIntentBasedSMSSupported", false);
            object.put("riskMitigationSupported", false);
            object.put("isRadioNext", false);
            object.put("isLazyLoadingSupported", true);
            object.put("isFileTypeValidationSupported", true);
            object.put("noSyncPTTHistory", true);
            object.put("inCallTonesVolumeControl", false);
            object.put("isEmergencyPhase2", true);
            object.put("isGPSLocationMandatory", false);
            object.put("isLocationNotMandatory", true);
            boolean activationViaCodeOnly = FeatureFlags3.activationViaCodeOnly;
            if (activationViaCodeOnly) {
                object.put("isActivationViaCodeOnly", activationViaCodeOnly);
            }
            object.put("isLocationSubscribeSupported", true);
            object.put("isUserProfileSupported", FeatureFlags3.userProfileSupported);
            object.put("isHookSignallingSupported", FeatureFlags3.hookSignallingSupported);
            object.put("isFullDuplexSupported", FeatureFlags3.fullDuplexSupported);
            object.put("isKpiCallOptimizationSupported", true);
            object.put("isGdprSupported", FeatureFlags3.gdprSupported);
            object.put("isMcPttBannerSupported", false);
            object.put("isQuickCallSupported", quickCall);
            boolean userLessMode = FeatureFlags3.userLessModeSupported;
            if (userLessMode) {
                object.put("isUserLessModeSupported", userLessMode);
            }
            object.put("isRadioModeEnabled", false);
            object.put("isProfileForUserLessSupported", true);
            object.put("isShortEmergencyTimerValue", false);
            object.put("isSaveMediaAllowed", true);
            object.put("isGrpSyncOptEnabled", false);
            object.put("isKpiLogToAdb", true);
            object.put("isMDMRestrictionEnabled", false);
            object.put("hideChannelPicker", FeatureFlags3.hideChannelPicker);
            object.put("isMessageOnlyClientSupported", false);
            object.put("isMessageOnlyClientSupported", false);
            GlobalSettingsAgent.getInstance();
            object.put("isSubLcdKeySupported", GlobalSettingsAgent.isSubLcdKeySupported());
            object.put("mStartReqFromIDMValidation", GlobalSettingsAgent.startReqFromIdmValidation);
            object.put("isOSMHamburgerMenuSupported", true);
            // True when the engineering generic settings have any content. length() is called on
            // the returned value, so getEngGenericSettings() must not return null.
            if (GlobalSettingsAgent.getInstance().getEngGenericSettings().length() > 0) {
                object.put("isEngGenericSettingsSupported", true);
            } else {
                object.put("isEngGenericSettingsSupported", false);
            }
            object.put("mcpttStandardSupport", false);
            object.put("is3GppGeoFenceSupported", FeatureFlags3.geoFence3GppSupported);
            object.put("isBlastToneSupported", FeatureFlags3.blastToneSupported);
            // Either 3GPP geo-fence support or blast-tone support adds both fence keys with true.
            // When both flags are false, the two keys are absent.
            if (FeatureFlags3.geoFence3GppSupported || FeatureFlags3.blastToneSupported) {
                object.put("showPriorityFences", true);
                object.put("showGeoFences", true);
            }
            object.put("isFrequencyChangeSupported", false);
            object.put("videoDragDropSupport", true);
            object.put("isTrimZeroSupported", FeatureFlags3.trimZeroSupported);
            object.put("isCallWidgetSupported", FeatureFlags3.callWidgetSupported);
            object.put("isWirelessAccessorySupported", FeatureFlags3.wirelessAccessorySupported);
            // Both branches write the flag's own value, so the result equals putting the flag
            // directly; the same holds for the image-zoom key below.
            if (FeatureFlags3.inAppCameraAvailable) {
                object.put("isInAppCameraAvailable", true);
            } else {
                object.put("isInAppCameraAvailable", false);
            }
            if (FeatureFlags3.imageZoomEnabled) {
                object.put("isImageZoomEnabled", true);
            } else {
                object.put("isImageZoomEnabled", false);
            }
            object.put("isLockScreenOptSupported", FeatureFlags3.lockScreenOptSupported);
            object.put("isVideoNotificationSupported", false);
            object.put("isSettingSearchSupported", FeatureFlags3.settingSearchSupported);
            object.put("isUcEnhancementSupported", FeatureFlags3.ucEnhancementSupported);
            object.put("isHMenuLogoutSupported", FeatureFlags3.hMenuLogoutSupported);
            object.put("isAutoRecoverySupported", true);
            object.put("isContactCardSelectionSupported", false);
            object.put("isCallSCRSFDSupported", FeatureFlags3.callScrSfdSupported);
            object.put("isSupportSatelliteConnection", false);
            // Because the object is appended last, a JSONException from any earlier put skips this
            // line. The catch then falls through, and the caller receives an empty array rather
            // than a partial object.
            array.put(object);
            LogHelper.log("[DeviceSpecificConfiguration]", "getUIFeaturesAccessibility() JSON array data = " + array);
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static boolean isPixelAndSdk31Plus() {
        // All three must hold: the audio fix flag in GlobalSettingsAgent, a model containing the
        // listed text, and Android 12 (S, SDK 31) or later.
        return GlobalSettingsAgent.pixelAudioFixEnabled && getDeviceModel().contains("Pixel") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isTablet() {
        // Lazy read: the boolean resource is fetched once, on the first call, so DroidApiManager
        // must already have a context at that point. Later calls reuse the cached Boolean.
        if (isTablet == null) {
            isTablet = DroidApiManager.getContext().getResources().getBoolean(BoolResources.isTablet);
            LogHelper.log("[DeviceSpecificConfiguration]", "isTablet : " + isTablet);
        }
        // This check runs on every call, not just the first. It replaces the cached value with
        // TRUE for the model isRealwearDevice matches, so that model reports a tablet whatever the
        // resource says.
        if (isRealwearDevice()) {
            isTablet = Boolean.TRUE;
            LogHelper.log("ContentValues", "isTablet = true for Realwear device");
        }
        // Auto-unboxes the Boolean, which is non-null here because the first branch has filled it.
        return isTablet;
    }

    public static boolean isBtOrWiredAccessoryRoute() {
        // Calls equals on the route returned by the shared audioRouter, so that route must not be
        // null. Bluetooth or wired-accessory routing gives true; any other route gives false.
        return audioRouter.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT) || audioRouter.getActiveRoutingDevice().equals(PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_WIRED_ACCESSORY);
    }

    /**
     * On Android P the speakerphone is switched off directly on the audio manager.
     */
    public static void applyAndroidPWorkaround() {
        // Exact SDK equality means only Android 9 (P, SDK 28) runs this. A null static
        // audioManager in PocCallAudioRouting turns the call into a no-op.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && PocCallAudioRouting.audioManager != null) {
            PocCallAudioRouting.audioManager.setSpeakerphoneOn(false);
        }
    }

    // setMode is left alone during a GSM call on the models that need no setMode.
    public static boolean shouldIgnoreSetMode(boolean isGsmCallActive) {
        return isGsmCallActive && !isSetModeRequired();
    }

    // The start delay is off on the models whose voice call routing delay is 0.
    public static boolean isStartDelayDisabled() {
        return !isNotSmG975OrG970();
    }

    // Speaker disabling is skipped on the models that prioritise Bluetooth routing.
    public static boolean isSpeakerSkipEnabled() {
        return isBtRoutingToBePrioritized();
    }

    public static boolean isAdjustStreamVolume() {
        // LCMS value first. Otherwise one model by exact match and one by substring adjust the
        // stream volume; isVolumeStreamSupported returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("adjustStreamVolume")) {
            LogHelper.log("[Parameter from LCMS server:]", "adjustStreamVolume:" + LcmsDeviceSpecificConfiguration.getInstance().getAdjustStreamVolume());
            return LcmsDeviceSpecificConfiguration.getInstance().getAdjustStreamVolume();
        }
        return getDeviceModel().equals("E4610") || getDeviceModel().contains("E4620");
    }

    public static boolean isMotorolaNexusDevice() {
        // Six substring tests; a model containing any entry counts.
        return getDeviceModel().contains("Nexus 6") || getDeviceModel().contains("Nexus 5X") || getDeviceModel().contains("RG720")
                || getDeviceModel().contains("MotoE2(4G-LTE)") || getDeviceModel().contains("iX101D1") || getDeviceModel().contains("MSLB-MKZ");
    }

    public static boolean isMcTonesPlay(Context context) {
        String[] toneFiles;
        try {
            // Lists the assets_48KHz asset folder. An IOException is printed and ends the call
            // with false before the L11 step runs.
            toneFiles = context.getAssets().list("assets_48KHz");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "isMCTonesPlay list.length" + toneFiles.length);
        // On the LEX L11 family, the tone sounds are loaded through PlayToneManager. The return
        // value is false on every path; the asset-count log and the L11 sound load are its only
        // effects.
        if (isLexL11Device()) {
            PlayToneManager.getInstance().loadSound();
        }
        return false;
    }

    public static boolean isPixelDevice() {
        if (getDeviceModel().contains("Pixel")) {
            return true;
        }
        return false;
    }

    public static boolean isPTTRockerIntentSupportedDevice() {
        // True when the model matches any entry: the LEX L11 family, the X530/XP5900 pair, the
        // substring entries, or several exact-match entries (equals, so longer names do not match
        // those). isHandlePttIntentInFgDevice, isRockerDevice and isIncludeABDGInRockerScroll all
        // return this result.
        if (!isLexL11Device() && !getDeviceModel().contains("RG725") && !getDeviceModel().contains("PSM01E") && !getDeviceModel().contains("IQN 5000")
                && !getDeviceModel().contains("UR5") && !getDeviceModel().contains("EVOLVE") && !getDeviceModel().contains("RG760")
                && !getDeviceModel().equals("toronto_sd7") && !getDeviceModel().equals("sq80x") && !getDeviceModel().contains("MSLB-MKZ")
                && !getDeviceModel().equals("R5") && !getDeviceModel().contains("RG750") && !getDeviceModel().contains("RG230") && !getDeviceModel().equals("XP9900")
                && !isX530OrXp5900() && !getDeviceModel().equals("X800") && !getDeviceModel().equals("RG880i") && !getDeviceModel().equals("RG440")
                && !getDeviceModel().equals("IS440") && !getDeviceModel().equals("Edmonton")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "isPTTRockerIntentSupportedDevice is true");
        return true;
    }

    public static int getLeftKeyCode() {
        // Returns raw KeyEvent codes: 1 is KEYCODE_SOFT_LEFT, used on the one listed model, and 21
        // is KEYCODE_DPAD_LEFT everywhere else.
        if (getDeviceModel().contains("E4620")) {
            return 1;
        }
        return 21;
    }

    public static boolean isDhSaDevice() {
        return getDeviceModel().contains("DH-A101B-SA") || getDeviceModel().contains("DH-B210B-SA") || getDeviceModel().contains("DH-B201B-SA");
    }

    public static boolean isIntentBasedPttKeyDevice(String deviceModel) {
        // deviceModel is logged and then read with contains(), so a null argument throws
        // NullPointerException once the LCMS branch is not taken.
        LogHelper.log("[DeviceSpecificConfiguration]", "isIntentBasedPTTKeyDevice : " + deviceModel);
        // With an LCMS value, the argument is ignored entirely.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isIntentBasedPTTKeyDevice")) {
            LogHelper.log("[Parameter from LCMS server:]", "isIntentBasedPTTKeyDevice:" + LcmsDeviceSpecificConfiguration.getInstance().getIsIntentBasedPTTKeyDevice());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsIntentBasedPTTKeyDevice();
        }
        // Most entries test the argument, but isLexL11Device(), one Build.MODEL entry and the last
        // row's getDeviceModel() tests read the running device. A caller passing some other model
        // can therefore still get true because of the device itself. isPttKeyIntentRegReqdDevice
        // passes getDeviceModel(), so there the two sources agree.
        return deviceModel.contains("RG220") || deviceModel.contains("DH-B310K") || deviceModel.contains("RG740") || deviceModel.contains("RG720")
                || deviceModel.contains("RG735") || deviceModel.contains("E6782") || deviceModel.contains("KC-S701") || deviceModel.contains("E4710")
                || deviceModel.contains("RG310") || deviceModel.contains("RG360") || deviceModel.contains("RG160") || deviceModel.contains("RG170")
                || deviceModel.contains("RG500") || deviceModel.contains("RG930i") || deviceModel.contains("E4610") || deviceModel.contains("E4620")
                || deviceModel.contains("XP8800") || deviceModel.contains("XP5800") || deviceModel.contains("XP3800") || deviceModel.contains("X320")
                || deviceModel.contains("XP3900") || deviceModel.contains("S50c") || deviceModel.contains("RG730") || deviceModel.contains("E6810")
                || deviceModel.contains("E6820") || deviceModel.contains("E6830") || deviceModel.contains("E6790") || deviceModel.contains("Smart-Ex 01")
                || deviceModel.contains("FZ-X1") || deviceModel.contains("E6833") || deviceModel.contains("TC55") || deviceModel.contains("TC75")
                || deviceModel.contains("TC56") || deviceModel.contains("XP5800") || deviceModel.contains("XP7700") || deviceModel.contains("E4750")
                || deviceModel.contains("LEX L10ig") || deviceModel.contains("LEX F10") || deviceModel.contains("E6560") || deviceModel.contains("SM-G870W")
                || deviceModel.contains("SM-G390W") || deviceModel.contains("XP5700") || deviceModel.contains("LEX L10i") || isLexL11Device()
                || deviceModel.contains("LEX C10") || deviceModel.contains("IS520_1") || deviceModel.contains("E6910") || deviceModel.contains("S48c")
                || deviceModel.contains("S31") || deviceModel.contains("CM17") || deviceModel.contains("ur7_row") || Build.MODEL.contains("ur7_msi")
                || deviceModel.contains("UV350") || deviceModel.contains("E6920") || deviceModel.contains("SM-G888F") || deviceModel.contains("M16")
                || deviceModel.contains("RG725") || deviceModel.contains("PSM01E") || deviceModel.contains("RG760") || deviceModel.contains("RG650")
                || deviceModel.contains("SM-G889F") || deviceModel.contains("SM-G889A") || deviceModel.contains("TC57") || deviceModel.contains("TC77")
                || deviceModel.contains("FZ-N1") || deviceModel.contains("RG655") || deviceModel.contains("Smart-Ex02 ROW") || deviceModel.contains("UR5")
                || getDeviceModel().equals("toronto_sd7") || getDeviceModel().equals("sq80x") || getDeviceModel().contains("T21G") || getDeviceModel().contains("RG190")
                || deviceModel.equals("SM-T638U");
    }

    public static boolean isBtOptimisationNeeded() {
        // True on four listed models. On these, isBtScoRoutingRequired() returns true whatever the
        // SCO mode setting is.
        if (!getDeviceModel().contains("Smart-Ex02 ROW") && !getDeviceModel().contains("XP8800") && !getDeviceModel().contains("SM-G889F")
                && !getDeviceModel().contains("Pixel 5")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "isBTOptimisationNeeded is true");
        return true;
    }

    public static boolean isOneTouchDevice() {
        // Four substring tests; isOtcReqForNonDrxDevice returns this value.
        return getDeviceModel().contains("ONE TOUCH 4033X") || getDeviceModel().contains("ONE TOUCH 4033A") || getDeviceModel().contains("ONE TOUCH 5036A")
                || getDeviceModel().contains("5050A");
    }

    public static boolean isNotSamsungVerizonDevice() {
        // An inverted list: any model containing one of the twenty listed strings returns false,
        // and every other model returns true. The log line names just one model but is written for
        // every match.
        if (!getDeviceModel().contains("SM-N960U") && !getDeviceModel().contains("SM-T387V") && !getDeviceModel().contains("SM-G900V")
                && !getDeviceModel().contains("SM-N910V") && !getDeviceModel().contains("SM-G935V") && !getDeviceModel().contains("SM-T377V")
                && !getDeviceModel().contains("SM-J320V") && !getDeviceModel().contains("SM-G950U") && !getDeviceModel().contains("SM-N950U")
                && !getDeviceModel().contains("SM-G960U") && !getDeviceModel().contains("SM-T378V") && !getDeviceModel().contains("SM-G973U")
                && !getDeviceModel().contains("SM-G977U") && !getDeviceModel().contains("SM-A102U") && !getDeviceModel().contains("SM-T727V")
                && !getDeviceModel().contains("SM-N976V") && !getDeviceModel().contains("SM-A505U") && !getDeviceModel().contains("SM-G715U")
                && !getDeviceModel().contains("SM-G988U") && !getDeviceModel().contains("SM-T307U")) {
            return true;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "returning false for Samsung Note 9 device");
        return false;
    }

    public static boolean isProxyServiceSupported() {
        // No model list here: the value comes from DeviceOverrides when it is enabled, and is
        // false otherwise.
        if (DeviceOverrides.isEnabled) {
            return DeviceOverrides.getInstance().isProxyServiceSupported();
        }
        return false;
    }

    public static boolean isSpenStylusDevice(String btDeviceName, int btDeviceType) {
        // Unlike isBluRsmAccessory, the type tested here is the argument: the name must contain
        // the listed text and the type must be 2. A null name gives false. isExcludedDevice,
        // isUnsupportedBleDevice and isSpenDevice all return this result.
        return btDeviceName != null && btDeviceName.contains("SPEN") && btDeviceType == 2;
    }

    public static boolean isXpOrX320Device() {
        // The X530/XP5900 pair is included through isX530OrXp5900(). The last entry is a substring
        // test here, while the similar XP checks use an exact match for it.
        return getDeviceModel().contains("XP5800") || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900") || isX530OrXp5900()
                || getDeviceModel().contains("X320");
    }

    public static int getVolumeLevelForE6820() {
        // On the listed model the value comes from getAudioStreamForProfile() (0, 3, the default
        // stream or the debugging preference). Every other model gets the constant 6.
        if (getDeviceModel().contains("E6820")) {
            return getAudioStreamForProfile();
        }
        return 6;
    }

    public static boolean isSmF700UDevice() {
        if (getDeviceModel().contains("SM-F700U")) {
            return true;
        }
        return false;
    }

    public static boolean isSq80xFamily() {
        // Five methods in this class perform this exact test (two substrings and one exact match):
        // this one, isTorontoFamily, isEdmontonFamily, isSq80xFamilyDevice and
        // isSq80xOrTorontoOrEdmonton. isTaurusFamilyDevice differs by using a substring test for
        // the third name.
        String model = Build.MODEL;
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.equals("Edmonton");
    }

    public static boolean isRg760OrNote9(boolean isNote9Check) {
        // Parsed as A || (flag && B): the first model matches whatever the flag is, and the second
        // matches only when isNote9Check is true.
        return getDeviceModel().contains("RG760") || isNote9Check && getDeviceModel().contains("SM-N960U");
    }

    public static boolean isLocaleActionReq() {
        // Only Android 13 (TIRAMISU, SDK 33) and later can return true, and then only on the
        // listed model. isForceExitOnLocaleChange returns this result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        if (getDeviceModel().contains("SM-T577U")) {
            LogHelper.log("ContentValues", "isLocaleActionReq: true");
            return true;
        }
        return false;
    }

    public static boolean isH55OrH35Device() {
        String model = Build.MODEL;
        return model.contains("H55TG") || model.contains("H35UC");
    }

    public static boolean isRgSupportedDevice() {
        // Without LCMS, six substring tests on Build.MODEL and two exact matches decide.
        // isAnnouncementModeSupported, isCallSetupTimeoutEnabled and isRgKeyPressDevice all return
        // this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isRGSupDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "isRGSupDev:" + LcmsDeviceSpecificConfiguration.getInstance().getIsRGSupDev());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsRGSupDev();
        }
        String model = Build.MODEL;
        return model.contains("RG500") || model.contains("RG310") || model.contains("RG160") || model.contains("RG170")
                || model.contains("RG740") || model.contains("IS520_1") || getDeviceModel().equals("RG440") || getDeviceModel().equals("IS440");
    }

    /**
     * Applies a delay only during a call whose type is voicemsgfallback: 150 ms on FZ-X1, 100 ms
     * on SM-G900 variants. getActiveBearerName() must be non-null.
     */
    public static long getVoiceMsgFallbackDelay() {
        // The first model's test runs first, and getActiveBearerName() is only queried once a
        // model test passes, because && short-circuits.
        if (getDeviceModel().contains("FZ-X1") && CallManager.getInstance().getActiveBearerName().equalsIgnoreCase("voicemsgfallback")) {
            return 150L;
        }
        if (isSmG900Device() && CallManager.getInstance().getActiveBearerName().equalsIgnoreCase("voicemsgfallback")) {
            return 100L;
        }
        return 0L;
    }

    public static boolean isAlwaysBtRoutingRequired() {
        // Only a device whose stored Bluetooth type is not 2 can need forced Bluetooth routing; a
        // type-2 device goes straight to false.
        if (GlobalSettingsAgent.btDeviceType != 2) {
            String connectedName = GlobalSettingsAgent.connectedBtDeviceName;
            // All four must hold: the connected name exists, it is non-empty, it contains the
            // accessory text, and the handset model contains the listed text. isCoronaBtAccessory
            // and skipsBtRoutingReset read this result.
            if (connectedName != null && !connectedName.isEmpty() && GlobalSettingsAgent.connectedBtDeviceName.contains("WM500") && getDeviceModel().contains("EVOLVE")) {
                LogHelper.log("ContentValues", "isAlwaysBTRoutingReqd true...");
                return true;
            }
        }
        LogHelper.log("ContentValues", "isAlwaysBTRoutingReqd false...");
        return false;
    }

    public static boolean isEarpieceModeAvailable() {
        // isEarpieceModeAvailable and isEarpieceModeEnabled both return isEarpieceModeSupported()
        // unchanged, LCMS value included.
        return isEarpieceModeSupported();
    }

    public static boolean isRgXpKeyDevice() {
        // The same nine-entry list as isLegacyPttKeyDevice; isRgKeyPressNonCallDevice returns this
        // result.
        return getDeviceModel().contains("RG500") || getDeviceModel().contains("RG310") || getDeviceModel().contains("RG160") || getDeviceModel().contains("DH-B310K")
                || getDeviceModel().contains("XP5800") || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900")
                || getDeviceModel().contains("XP7700") || getDeviceModel().equals("X320");
    }

    public static boolean isClearAndNImgFileRequired() {
        // LCMS value first. Otherwise only the one listed model needs the clear-and-new image file
        // handling; isEmergencyEnabled returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("clrAndNImgFile")) {
            LogHelper.log("[Parameter from LCMS server:]", "clrAndNImgFile:" + LcmsDeviceSpecificConfiguration.getInstance().getClrAndNImgFile());
            return LcmsDeviceSpecificConfiguration.getInstance().getClrAndNImgFile();
        }
        if (Build.MODEL.contains("BBB100-1")) {
            return true;
        }
        return false;
    }

    public static boolean isRg760Device() {
        if (getDeviceModel().contains("RG760")) {
            return true;
        }
        return false;
    }

    public static boolean isR5Sdk29Device() {
        // Requires an exact model match and Android 10 (Q, SDK 29). getDefaultAudioStream uses
        // this in its first gate.
        return Build.MODEL.equals("R5") && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static long getRingerModeReceiverDelay() {
        // LCMS supplies the delay directly. Otherwise the delay is 200 ms on one model and 0
        // elsewhere.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("dt_mIsRingerModeRecvReg")) {
            LogHelper.log("[Parameter from LCMS server:]", "dt_mIsRingerModeRecvReg:" + LcmsDeviceSpecificConfiguration.getInstance().getDt_mIsRingerModeRecvReg());
            return LcmsDeviceSpecificConfiguration.getInstance().getDt_mIsRingerModeRecvReg();
        }
        if (Build.MODEL.contains("SM-T707")) {
            return 200L;
        }
        return 0L;
    }

    public static boolean isFzX1VariantDevice() {
        // Compares Build.DEVICE (getDeviceName), not the model, against two exact device names,
        // and the model must also contain the listed text. getPhoneTypeForModel and
        // getAudioChannelApiCallSequence call this; getDeviceConfigInfo repeats the same test
        // inline.
        return getDeviceModel().contains("FZ-X1") && (getDeviceName().equals("FZ-X1VUC") || getDeviceName().equals("FZ-X1VU"));
    }

    public static long getSamsungToneDelay() {
        // The first match wins, in this order: 750, 200, then 500 ms. Other models get 0.
        // getPlayToneDelay uses this for tone 17 on most models.
        if (getDeviceModel().contains("SM-G977U")) {
            return 750L;
        }
        if (getDeviceModel().contains("SM-A102U")) {
            return 200L;
        }
        if (getDeviceModel().contains("SM-N976V")) {
            return 500L;
        }
        return 0L;
    }

    public static boolean isUv350OrM78Device() {
        return getDeviceModel().contains("UV350") || getDeviceModel().contains("M78TFT6RZ");
    }

    public static boolean isMediaPlayerResetRequired() {
        // LCMS value first. Otherwise the media player is reset on two models, matched by
        // substring.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isMedPlyRstReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isMedPlyRstReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsMedPlyRstReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsMedPlyRstReq();
        }
        String model = Build.MODEL;
        return model.contains("IS520_1") || model.contains("RG720");
    }

    public static boolean isBtScoRoutingRequired() {
        // SCO routing is used when the model needs Bluetooth optimisation or the stored SCO mode
        // is 1. Any other mode on other models logs the proxy-service path and returns false.
        // needsRoutingDelay returns this result.
        if (!isBtOptimisationNeeded() && GlobalSettingsAgent.getInstance().getBtScoMode() != 1) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Use BT Proxy Service APIs to route audio to Bluetooth...");
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Use BT Sco APIs to route audio to Bluetooth...");
        return true;
    }

    public static boolean isUserProfileSwitchSupported() {
        // LCMS value first. Without it, the switch is supported on isSamsungTabDevice() models and
        // on two more models by substring; everything else returns false.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isUserProfSwitchSup")) {
            LogHelper.log("[Parameter from LCMS server:]", "isUserProfSwitchSup:" + LcmsDeviceSpecificConfiguration.getInstance().getIsUserProfSwitchSup());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsUserProfSwitchSup();
        }
        if (!isSamsungTabDevice()) {
            String model = Build.MODEL;
            if (!model.contains("Nexus 6") && !model.contains("SM-T537V")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRealwearModeDevice() {
        // True when AppManager enables the mode or the model matches, so the mode can be on for
        // devices outside the model check.
        return AppManager.realwearModeEnabled || getDeviceModel().contains("T21G");
    }

    public static boolean isSetModeRequired() {
        // LCMS value first. Otherwise setMode is required on every model except five listed
        // substrings. shouldIgnoreSetMode, isAudioModeSwitchRequired and usesVideoAudioMode all
        // build on this.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isSetModeReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isSetModeReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsSetModeReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsSetModeReq();
        }
        String model = Build.MODEL;
        return !model.contains("SGH-I547C") && !model.contains("SGH-I547") && !model.contains("XP8800") && !model.contains("XP3800")
                && !model.contains("XP5800");
    }

    public static boolean isSleepingLogicRequired() {
        // LCMS value first. Otherwise the sleeping logic applies to two models only, with a log
        // line when it does.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isSlpLgcReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isSlpLgcReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsSlpLgcReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsSlpLgcReq();
        }
        if (!getDeviceModel().contains("Nexus 6") && !getDeviceModel().contains("XT1585")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "------- isSleepingLogicRequired returned true");
        return true;
    }

    public static boolean isSmG889FSupported() {
        getDeviceModel().contains("SM-G889F");
        return false;
    }

    public static String getChannelCount() {
        // The stored channel count is read before the LCMS check, even though the LCMS branch does
        // not use it.
        String recvChannelCount = SettingsManager.getInstance().getCallAudioChannel();
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("chnCnt")) {
            LogHelper.log("[Parameter from LCMS server:]", "chnCnt:" + LcmsDeviceSpecificConfiguration.getInstance().getChnCnt());
            return LcmsDeviceSpecificConfiguration.getInstance().getChnCnt();
        }
        // The listed models are forced to mono "1"; other models get the stored setting unchanged.
        // The model list is identical to getClockRate's, where the same models are forced to
        // "8000".
        if (!getDeviceModel().contains("RG310") && !getDeviceModel().contains("RG160") && !getDeviceModel().contains("E6782") && !getDeviceModel().contains("XP5700")
                && !getDeviceModel().contains("XP7700") && !getDeviceModel().contains("SGH-I547C") && !getDeviceModel().contains("SM-G531H")
                && !getDeviceModel().contains("SGH-I547") && !getDeviceModel().contains("XT1585") && !getDeviceModel().contains("SM-T377V")) {
            return recvChannelCount;
        }
        return "1";
    }

    public static boolean isXp3900OrX320OrX530() {
        // Mixed tests: one substring and two exact matches.
        return getDeviceModel().contains("XP3900") || getDeviceModel().equals("X320") || getDeviceModel().equals("X530");
    }

    public static boolean isNotSq80xModel() {
        return !Build.MODEL.contains("sq80x");
    }

    /**
     * Builds a microphone unmute delay. The LCMS delay applies only to tones 9 and 40 when
     * sound-pool delay is on. The listed models then force 350 for those tones. On LEX L10ig with
     * a paired OCW_RSM_FENMEZO RSM the result is fixed at 350 instead.
     */
    public static int getUnmuteMicrophoneDelay(int tone) {
        // LCMS contributes only for tones 9 and 40, and only when LCMS porting is on and the
        // sound-pool delay flag is set. It reads the LCMS values without an isParameterFromLcms
        // test. In every other case, delay starts at 0.
        int delay = FeatureFlags3.portingViaLcms && (tone == 9 || tone == 40)
                && LcmsDeviceSpecificConfiguration.getInstance().getDelayreqdForSoundPoolTonePlay()
                ? LcmsDeviceSpecificConfiguration.getInstance().getUnMuteMicDelayForSoundPool() : 0;
        int unmuteDelay = 350;
        if (tone == 9 || tone == 40) {
            String model = Build.MODEL;
            // The four listed models override any LCMS value with 350 for tones 9 and 40.
            if (model.contains("M16") || model.contains("LEX L11a") || model.contains("EVOLVE") || model.contains("LEX L11e")) {
                delay = 350;
            }
        }
        // unmuteDelay keeps 350 only when the model contains the L10ig text and the named RSM
        // accessory is bonded; otherwise it takes delay. Examples: tone 17 on an ordinary model
        // gives 0; tone 9 on a listed model gives 350; tone 17 on the L10ig model with the RSM
        // bonded still gives 350. The bonded-device scan runs only on L10ig models, because ||
        // short-circuits.
        if (!Build.MODEL.contains("LEX L10ig") || !isConnectBtMotorolaRsm()) {
            unmuteDelay = delay;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "UnMute MicroPhoneDelay---" + unmuteDelay);
        return unmuteDelay;
    }

    public static boolean isFeatureDisabled() {
        return false;
    }

    public static boolean isXp7700OrE6782() {
        return getDeviceModel().contains("XP7700") || getDeviceModel().contains("E6782");
    }

    public static boolean isTorontoFamily() {
        String model = Build.MODEL;
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.equals("Edmonton");
    }

    public static boolean isPttKeyIntentDevice() {
        // Three substring tests. Per the log, true means PTT key intents are handled in both
        // background and foreground.
        if (!getDeviceModel().contains("UV350") && !getDeviceModel().contains("N7002A") && !getDeviceModel().contains("IS530")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Handle PTT Key Intent via Intent in background and foreground...");
        return true;
    }

    public static long getPlayToneDelay(long tone) {
        // Three branches, chosen by model group: the isRg310OrRg740Device group, a two-model
        // group, and everything else.
        if (isRg310OrRg740Device()) {
            LogHelper.log("[DeviceSpecificConfiguration]", "---playToneTask 2-------" + tone);
            // In the first group, tones 9 and 40 give 200 ms and tone 17 gives 100 ms on two of
            // the group's models. Other tones fall through to the final 0.
            if (tone == 9L || tone == 40L) {
                return 200L;
            }
            if ((getDeviceModel().contains("RG220") || getDeviceModel().contains("RG740")) && tone == 17L) {
                return 100L;
            }
        } else if (!getDeviceModel().contains("Nexus 6") && !getDeviceModel().contains("C6930")) {
            if (tone == 17L) {
                return getSamsungToneDelay();
            }
        } else if (tone == 9L || tone == 40L || tone == 17L) {
            return 350L;
        }
        return 0L;
    }

    public static boolean isTouchAndDpadDevice() {
        String model = Build.MODEL;
        // Fifteen entries: thirteen substring tests and two exact matches. isTouchScreenSupported
        // treats these models as having no usable touch screen.
        if (!model.contains("DH-A101B-SA") && !model.contains("RG310") && !model.contains("RG160") && !model.contains("DH-B310K")
                && !model.contains("Ex-Handy 10 ROW") && !model.contains("DH-B210B-SA") && !model.contains("RG400")
                && !model.contains("H240S") && !model.contains("RG170") && !getDeviceModel().contains("ur7_row") && !model.contains("ur7_msi")
                && !model.contains("M16") && !model.contains("S22 FLIP") && !getDeviceModel().equals("RG440") && !getDeviceModel().equals("IS440")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Touch Supported Devices");
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Touch and Dpad Supported Devices");
        return true;
    }

    public static boolean isXp8800Device() {
        if (getDeviceModel().contains("XP8800")) {
            return true;
        }
        return false;
    }

    public static boolean isStopVoiceCallAudioRoutingDisableSpeaker() {
        // LCMS value first. Otherwise the speaker is disabled when voice-call routing stops only
        // on the listed model.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("stVceCallAudRoutThrdDisbSpkPhn")) {
            LogHelper.log("[Parameter from LCMS server:]", "stVceCallAudRoutThrdDisbSpkPhn:" + LcmsDeviceSpecificConfiguration.getInstance().getStVceCallAudRoutThrdDisbSpkPhn());
            return LcmsDeviceSpecificConfiguration.getInstance().getStVceCallAudRoutThrdDisbSpkPhn();
        }
        if (getDeviceModel().contains("FZ-X1")) {
            return true;
        }
        return false;
    }

    public static boolean isOneTouchOr5050A() {
        String model = Build.MODEL;
        // Three substring tests. isOneTouchStream27 and the default audio source list build on
        // this.
        return model.contains("ONE TOUCH 4033X") || model.contains("ONE TOUCH 4033A") || model.contains("5050A");
    }

    public static boolean isTaurusFamilyDevice() {
        String model = Build.MODEL;
        // Differs from the five identical family checks by testing the third name as a substring,
        // so longer names containing it also match here.
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.contains("Edmonton");
    }

    public static boolean enableSpeakerForGsmCall() {
        // Starts false and flips to true for every model except one, so the result is false only
        // on that model.
        boolean enabled = false;
        LogHelper.log("[DeviceSpecificConfiguration]", "----------------enableSpeakerForGsmCall--------------");
        if (!getDeviceModel().contains("SM-G889F")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "----------------enableSpeakerForGsmCall--------true------");
            enabled = true;
        }
        return enabled;
    }

    public static boolean isPartialWakeLockAtVibrate() {
        // LCMS value first. Otherwise a partial wake lock at vibrate is needed on two models.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isPrtWkLkReqAtVibr")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Parameter from LCMS server: IsPrtWkLkReqAtVibr:" + LcmsDeviceSpecificConfiguration.getInstance().getIsPrtWkLkReqAtVibr());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsPrtWkLkReqAtVibr();
        }
        return Build.MODEL.contains("E6560") || getDeviceModel().contains("E4710");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isWebViewSfwLayTypeDevice() {
        // LCMS value first. Otherwise only the one listed model uses the WebView software layer
        // type.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("wvSFWLayType")) {
            LogHelper.log("[Parameter from LCMS server:]", "wvSFWLayType:" + LcmsDeviceSpecificConfiguration.getInstance().getWvSFWLayType());
            return LcmsDeviceSpecificConfiguration.getInstance().getWvSFWLayType();
        }
        if (Build.MODEL.contains("AX1030")) {
            return true;
        }
        return false;
    }

    public static boolean isTabletForContext(Context context) {
        return isTablet();
    }

    public static boolean isKyoceraLegacyDevice() {
        String model = Build.MODEL;
        return model.contains("E6782") || model.contains("E6560") || model.contains("E6560C") || getDeviceModel().contains("E4710");
    }

    public static boolean isSmG900Device() {
        // Two variants of one model family. getVoiceMsgFallbackDelay uses this for its 100 ms
        // case.
        return getDeviceModel().contains("SM-G900V") || getDeviceModel().contains("SM-G900A");
    }

    public static boolean isSmG975UDevice() {
        if (getDeviceModel().contains("SM-G975U")) {
            return true;
        }
        return false;
    }

    public static boolean isExHandyOrX800Device() {
        return getDeviceModel().contains("Ex-Handy 10 ROW") || getDeviceModel().contains("X800") || getDeviceModel().contains("X530");
    }

    public static boolean isPttKeySupportedDevice(String model) {
        // LCMS value first, and then the model argument is ignored.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isPTTKeySupDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "isPTTKeySupDev:" + LcmsDeviceSpecificConfiguration.getInstance().getIsPTTKeySupDev());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsPTTKeySupDev();
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "isPTTKeySupportedDevice : " + model);
        // Two nested negative lists: a model found in either one falls through to true. Most
        // entries test the argument, but some use getDeviceModel(), Build.MODEL, isLexL11Device()
        // or isX530OrXp5900(), and those follow the running device whatever is passed.
        if (!model.contains("SGH-I547C") && !model.contains("SGH-I547") && !model.equals("TC58") && !model.contains("SM-G389F")
                && !model.equals("TC27") && !model.contains("RG220") && !model.contains("DH-B310K") && !model.contains("RG740")
                && !model.contains("RG720") && !model.contains("RG735") && !model.contains("C811") && !model.contains("E6782")
                && !model.contains("SM-G870A") && !model.contains("SM-G890A") && !model.contains("SM-G891A")
                && !model.contains("KC-S701") && !model.contains("E4710") && !model.contains("RG310") && !model.contains("RG160")
                && !model.contains("RG170") && !model.contains("RG360") && !model.contains("RG500") && !model.contains("RG930i")
                && !getDeviceModel().contains("E4610") && !getDeviceModel().contains("E4810") && !getDeviceModel().contains("E4811")
                && !getDeviceModel().contains("E4811NC") && !getDeviceModel().contains("E4620")) {
            String buildModel = Build.MODEL;
            // Within this list, the clause about two models and the package name stays true (so
            // the search continues) unless the model contains one of those two texts and the app
            // package equals one specific name. Only then do those two models count as supported.
            // Several names are exact matches (equals), so their variants do not match.
            if (!buildModel.contains("XP8800") && !buildModel.contains("XP5800") && !buildModel.contains("XP3800") && !buildModel.contains("XP3900")
                    && !buildModel.contains("XP9900") && !model.contains("S50c") && !model.contains("RG730") && !model.contains("E6810")
                    && !model.contains("E6820") && !model.contains("E6830") && !model.contains("E6790")
                    && !model.contains("Smart-Ex 01") && !model.contains("FZ-X1") && !model.contains("LG-H700")
                    && !model.contains("E6833") && !model.contains("TC55") && !model.contains("TC75") && !model.contains("TC56")
                    && !model.contains("XP7700") && !model.contains("E4750") && !model.contains("LEX L10ig")
                    && !model.contains("LEX F10") && !model.contains("E6560") && !model.contains("SM-G870W")
                    && !model.contains("SM-G390W") && !model.contains("XP5700") && !model.contains("LEX L10i") && !isLexL11Device()
                    && !model.contains("LEX C10") && !model.contains("IS520_1") && !model.contains("E6910") && !model.contains("S48c")
                    && !model.contains("S31") && !model.contains("CM17") && !model.contains("ur7_row") && !buildModel.contains("ur7_msi")
                    && !model.contains("UV350") && !model.contains("RG230") && !model.contains("E6920") && !model.contains("SM-G888F")
                    && !model.contains("M16") && !model.contains("RG725") && !model.contains("PSM01E") && !model.contains("RG760")
                    && !model.contains("RG650") && !model.contains("SM-G889F") && !model.contains("SM-G889A") && !model.contains("TC57")
                    && !model.contains("TC77") && !model.contains("FZ-N1") && !model.contains("IS530") && !model.contains("RG655")
                    && !model.contains("SM-G715U") && !model.contains("Smart-Ex02 ROW") && !model.contains("EVOLVE")
                    && !model.contains("E7110") && !model.contains("E7200") && !model.contains("E4830") && !model.contains("UR5")
                    && !model.contains("SM-T577U") && !model.equals("R5") && !model.contains("MSLB-MKZ") && !model.contains("S62")
                    && !model.contains("S22 FLIP") && !getDeviceModel().equals("toronto_sd7") && !getDeviceModel().equals("sq80x")
                    && !model.contains("C6930") && !isX530OrXp5900() && !model.contains("Core-Z5") && !model.contains("Core-X5")
                    && !model.contains("SM-G715A") && !model.contains("SM-G736U") && !model.contains("G736B")
                    && !model.contains("Ex-Handy 10 ROW") && !model.contains("TC26") && !model.contains("RG750")
                    && !model.contains("T21G") && (!model.contains("Nexus 5X") && !model.contains("SM-A515F")
                    || !DroidApiManager.getContext().getPackageName().equals("com.blink.ptt")) && !model.equals("RG540") && !model.equals("IS540")
                    && !model.equals("X800") && !model.equals("H78XCT6RZ") && !model.equals("M78TFT6RZ") && !model.contains("X320")
                    && !model.equals("SM-X308U") && !model.equals("TC52X") && !model.equals("RG190") && !model.equals("RG880i")
                    && !model.equals("RG440") && !model.equals("IS440") && !model.contains("SM-G736W") && !model.equals("SM-T638U")
                    && !model.equals("SM-G766U") && !model.equals("SM-G766B") && !model.equals("SM-G766W") && !model.equals("SM-G556B")
                    && !model.equals("Edmonton") && !model.equals("Core-P6")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHeadsetHookDevice() {
        return getDeviceModel().contains("SM-G390W") || getDeviceModel().contains("SM-G889F") || getDeviceModel().contains("TC56")
                || getDeviceModel().contains("SM-G736U") || getDeviceModel().contains("T21G");
    }

    public static String getClockRate() {
        // As in getChannelCount, the stored clock rate is read before the LCMS check.
        String clockRate = SettingsManager.getInstance().getClockRate();
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("clockRate")) {
            LogHelper.log("[Parameter from LCMS server:]", "clockRate:" + LcmsDeviceSpecificConfiguration.getInstance().getClockRate());
            return LcmsDeviceSpecificConfiguration.getInstance().getClockRate();
        }
        // The same model list as getChannelCount. These models get "8000" whatever is stored;
        // other models get the stored value unchanged.
        if (!getDeviceModel().contains("RG310") && !getDeviceModel().contains("RG160") && !getDeviceModel().contains("E6782") && !getDeviceModel().contains("XP5700")
                && !getDeviceModel().contains("XP7700") && !getDeviceModel().contains("SGH-I547C") && !getDeviceModel().contains("SM-G531H")
                && !getDeviceModel().contains("SGH-I547") && !getDeviceModel().contains("XT1585") && !getDeviceModel().contains("SM-T377V")) {
            return clockRate;
        }
        return "8000";
    }

    public static boolean isHomeMccMncUnavailable() {
        // Both the package name and the model must match; any other combination returns false.
        if (DroidApiManager.getContext().getPackageName().equals("com.verizon.pushtotalkplus") && getDeviceModel().contains("S50c")) {
            LogHelper.log("DeviceSpecificConfiguration", "------- isHomeMCCMNCNotAvailable---------True");
            return true;
        }
        LogHelper.log("DeviceSpecificConfiguration", "------- isHomeMCCMNCNotAvailable---------false");
        return false;
    }

    public static boolean isNotTaurusOrT21GDevice() {
        String model = Build.MODEL;
        // The negation of the three-model family test plus one more substring.
        return !model.contains("sq80x") && !model.contains("toronto_sd7") && !model.contains("T21G") && !model.equals("Edmonton");
    }

    public static boolean isActivationNotViaCodeOnly() {
        return !FeatureFlags3.activationViaCodeOnly;
    }

    public static boolean isE4SeriesDevice() {
        return getDeviceModel().contains("E4610") || getDeviceModel().contains("E4810") || getDeviceModel().contains("E4620");
    }

    public static boolean isE4750Device() {
        if (getDeviceModel().contains("E4750")) {
            return true;
        }
        return false;
    }

    public static boolean isNonRuggedFeatureEnabled() {
        // The two listed models return false before DeviceOverrides is consulted. Other models use
        // the override when it is enabled, and true otherwise.
        String model = Build.MODEL;
        if (!model.contains("EVOLVE") && !model.contains("sq80x")) {
            if (DeviceOverrides.isEnabled) {
                return DeviceOverrides.getInstance().isNonRuggedFeatureEnabled();
            }
            return true;
        }
        return false;
    }

    public static boolean isHandleVolumeFromVolumeChangeAction() {
        // Two exact matches and one substring that covers a whole family of model names.
        if (!getDeviceModel().equals("SM-G889F") && !getDeviceModel().equals("SM-G888F") && !getDeviceModel().contains("Pixel")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "handleVolumeFromVolumeChangeAction = yes");
        return true;
    }

    public static boolean isDeviceSupportPrivacyMode() {
        // False on two models and true elsewhere. getDeviceConfigInfo forces privacyModeSupport to
        // false when this is false, whatever LCMS says.
        boolean isValid;
        if (!Build.MODEL.contains("MSLB-MKZ") && !getDeviceModel().contains("RG190")) {
            isValid = true;
        } else {
            isValid = false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isDeviceSupportPrivacyMode()-----" + isValid);
        return isValid;
    }

    public static boolean isTouchScreenSupported() {
        // A substring match on the first family member returns true before the system feature is
        // checked.
        if (Build.MODEL.contains("sq80x")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Touch-Screen Supported Device for Taurus");
            return true;
        }
        // With the touchscreen system feature: the touch-and-D-pad models and one more model
        // report no touch screen, one exact-match model also reports none, and the rest report
        // touch. Without the feature, the device is treated as hard-key only.
        if (DroidApiManager.getContext().getPackageManager().hasSystemFeature("android.hardware.touchscreen")) {
            if (!isTouchAndDpadDevice() && !getDeviceModel().contains("RG190")) {
                if (getDeviceModel().equals("Core-P6")) {
                    LogHelper.log("[DeviceSpecificConfiguration]", "Touch-Screen NON Supported Device DEVICE_MODEL_CROSSCALL_CORE_P6");
                    return false;
                }
                LogHelper.log("[DeviceSpecificConfiguration]", "Touch-Screen Supported Device");
                return true;
            }
            LogHelper.log("[DeviceSpecificConfiguration]", "Touch-Screen NON Supported Device DEVICE_MODEL_BRAVO_KTPOWERTEL");
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Hard Key Supported Device");
        return false;
    }

    public static boolean isFdsDisabledForVzw() {
        // Returns false on every device. isFdsDisabledForOperator and isGroupCallEnabled return
        // this result.
        LogHelper.log("DeviceSpecificConfiguration", "------ isFDSToBeDisabledForVzW return False");
        return false;
    }

    public static boolean isTaskOnCreate() {
        // LCMS value first. Otherwise only the one listed model returns true.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("taskOnCret")) {
            LogHelper.log("[Parameter from LCMS server:]", "taskOnCret:" + LcmsDeviceSpecificConfiguration.getInstance().getTaskOnCret());
            return LcmsDeviceSpecificConfiguration.getInstance().getTaskOnCret();
        }
        if (getDeviceModel().contains("XT1585")) {
            return true;
        }
        return false;
    }

    public static boolean isDevModeKyo() {
        // LCMS value first; otherwise nine substring tests decide. Callers include
        // getStreamMaxVolume, the headset-hook timing, isDmClientBroadcastRequired and
        // isAdminMode.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isDevModKyo")) {
            LogHelper.log("[Parameter from LCMS server:]", "isDevModKyo:" + LcmsDeviceSpecificConfiguration.getInstance().getIsDevModKyo());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsDevModKyo();
        }
        String model = Build.MODEL;
        return model.contains("E6782") || model.contains("E6560") || model.contains("E4710") || model.contains("E6790")
                || model.contains("E4610") || getDeviceModel().contains("E4620") || model.contains("E4750") || model.contains("E6833")
                || model.contains("E6830");
    }

    public static boolean isPixel4OrXp9900() {
        return getDeviceModel().equals("Pixel 4") || getDeviceModel().equals("XP9900");
    }

    public static boolean isSq80xModel() {
        if (Build.MODEL.contains("sq80x")) {
            return true;
        }
        return false;
    }

    public static boolean isPlayInCallToneSoundPoolDevice() {
        // LCMS value first. isSoundpoolEnabled returns the inverse of this, and isAlertToneEnabled
        // returns it unchanged.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isPlayInCallTnSndPl")) {
            LogHelper.log("[Parameter from LCMS server:]", "isPlayInCallTnSndPl:" + LcmsDeviceSpecificConfiguration.getInstance().getIsPlayInCallTnSndPl());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsPlayInCallTnSndPl();
        }
        // The LEX entries return true first. Failing those, two more substrings return true with
        // the same log line; all other models return false.
        if (!getDeviceModel().contains("LEX L10ig") && !getDeviceModel().contains("LEX L10i") && !isLexL11Device() && !getDeviceModel().contains("LEX C10")) {
            if (!getDeviceModel().contains("sq80x") && !getDeviceModel().contains("EVOLVE")) {
                return false;
            }
            LogHelper.log("DeviceSpecificConfiguration", "isPlayInCallToneUsingSoundpool is true");
            return true;
        }
        LogHelper.log("DeviceSpecificConfiguration", "isPlayInCallToneUsingSoundpool is true");
        return true;
    }

    public static String getImageCaptureAction() {
        // The one listed model gets the MediaStore secure image-capture action string; all others
        // get the standard image-capture action.
        if (getDeviceModel().contains("RG930i")) {
            return "android.media.action.IMAGE_CAPTURE_SECURE";
        }
        return "android.media.action.IMAGE_CAPTURE";
    }

    public static boolean isLexL10iDevice() {
        return getDeviceModel().contains("LEX L10ig") || getDeviceModel().contains("LEX L10i");
    }

    public static boolean isSmartSizeFixed() {
        // An exact match on one model; the result is logged before it is returned.
        boolean isFixed = getDeviceModel().equals("SM-G766U");
        LogHelper.log("ContentValues", "isSmartSizeFixed " + isFixed);
        return isFixed;
    }

    public static boolean isBatteryOptimisationSupported() {
        // LCMS value first. Without it, every model except one supports battery optimisation.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isBattOptSupp")) {
            LogHelper.log("[Parameter from LCMS server:]", "isBattOptSupp:" + LcmsDeviceSpecificConfiguration.getInstance().getIsBattOptSupp());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsBattOptSupp();
        }
        return !getDeviceModel().contains("E4610");
    }

    public static boolean isDeviceSupportVibrate() {
        DroidApiManager.getInstance();
        // The Vibrator service is looked up before the model test, but only non-excluded models
        // ask hasVibrator(). getUiFeaturesAccessibility and getDeviceConfigInfo both drop
        // vibration support when this is false.
        Vibrator vibrate = (Vibrator) DroidApiManager.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        boolean isValid;
        if (Build.MODEL.contains("MSLB-MKZ")) {
            isValid = false;
        } else {
            isValid = vibrate.hasVibrator();
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isVibratorSupported()-----" + isValid);
        return isValid;
    }

    public static int getDelayForCaptureVideo() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("dtReqForCaptureVideo")) {
            LogHelper.log("[Parameter from LCMS server:]", "dtReqForCaptureVideo:" + LcmsDeviceSpecificConfiguration.getInstance().getDtReqForCaptureVideo());
            return LcmsDeviceSpecificConfiguration.getInstance().getDtReqForCaptureVideo();
        }
        String model = Build.MODEL;
        // Without an LCMS value, the method returns 500 on every path below.
        if (!model.contains("SM-G888F")) {
            model.contains("SM-G950U");
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "isDelayReqForCaptureVideo: 500");
        return 500;
    }

    public static boolean isE6560OrEx01Device() {
        return getDeviceModel().contains("E6560") || getDeviceModel().contains("E6560C") || getDeviceModel().contains("SGH-I547C") || getDeviceModel().contains("Ex 01");
    }

    public static int getVoiceCallAudioRoutingDelay() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("dt_stVceCallAudRoutThrd")) {
            LogHelper.log("[Parameter from LCMS server:]", "dt_stVceCallAudRoutThrd:" + LcmsDeviceSpecificConfiguration.getInstance().getDt_stVceCallAudRoutThrd());
            return LcmsDeviceSpecificConfiguration.getInstance().getDt_stVceCallAudRoutThrd();
        }
        // 2000 ms on every model except the two excluded by isNotSmG975OrG970(), which get 0.
        if (isNotSmG975OrG970()) {
            return 2000;
        }
        return 0;
    }

    public static boolean isEarpieceModeSupported() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("earPcModSup")) {
            LogHelper.log("[Parameter from LCMS server:]", "earPcModSup:" + LcmsDeviceSpecificConfiguration.getInstance().getEarPcModSup());
            return LcmsDeviceSpecificConfiguration.getInstance().getEarPcModSup();
        }
        // Earpiece mode is unavailable on tablets and on seven listed models (five substrings, two
        // exact matches). Other models take DeviceOverrides when it is enabled, and true
        // otherwise.
        if (!isTablet() && !getDeviceModel().contains("UV350") && !getDeviceModel().contains("toronto_sd7") && !getDeviceModel().contains("RG230")
                && !getDeviceModel().contains("sq80x") && !getDeviceModel().contains("RG190") && !getDeviceModel().equals("RG440") && !getDeviceModel().equals("IS440")) {
            if (DeviceOverrides.isEnabled) {
                return DeviceOverrides.getInstance().isEarpieceModeSupported();
            }
            return true;
        }
        return false;
    }

    public static int getDefaultAudioMode() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("defAudMode")) {
            LogHelper.log("[Parameter from LCMS server:]", "defAudMode:" + LcmsDeviceSpecificConfiguration.getInstance().getDefAudMode());
            return LcmsDeviceSpecificConfiguration.getInstance().getDefAudMode();
        }
        String model = Build.MODEL;
        // A negative list: a model matching any entry gets MODE_IN_CALL (2), and everything else
        // gets MODE_IN_COMMUNICATION (3), matching the two log lines. The final clause makes the
        // last exact-match entry count only on Android 10 (SDK 29); on other versions that model
        // gets MODE_IN_COMMUNICATION.
        if (!model.contains("VS980 4G") && !model.contains("Nexus 6") && !model.contains("SM-N900A") && !model.contains("Y360-U23")
                && !getDeviceModel().contains("SM-G891A") && !model.contains("H960") && !model.contains("LG-H850")
                && !model.contains("DH-B310K") && !getDeviceModel().contains("STV100-3") && !model.contains("STH100-1")
                && !model.contains("SM-G891A") && !model.contains("RG740") && !model.contains("XP5800") && !model.contains("XP3800")
                && !model.contains("XP8800") && !model.contains("XP5800") && !model.contains("XP3800")
                && !getDeviceModel().contains("SM-N915W8") && !getDeviceModel().contains("K88") && !getDeviceModel().contains("G011C")
                && !getDeviceModel().contains("Pixel 2 XL") && !getDeviceModel().contains("TC56") && !getDeviceModel().contains("TC57X")
                && !getDeviceModel().contains("SM-N960U") && !getDeviceModel().contains("SM-T377V") && !getDeviceModel().contains("SM-T377A")
                && !getDeviceModel().contains("S48c") && !getDeviceModel().contains("IS520_1") && !getDeviceModel().contains("UV350")
                && !getDeviceModel().contains("SM-A102U") && !getDeviceModel().contains("IS530") && !getDeviceModel().contains("TC57")
                && !getDeviceModel().equals("UR5") && !getDeviceModel().equals("Pixel 5") && !getDeviceModel().equals("toronto_sd7")
                && !getDeviceModel().equals("SM-T227U") && !getDeviceModel().equals("S62")
                && (!getDeviceModel().equals("R5") || Build.VERSION.SDK_INT != Build.VERSION_CODES.Q)) {
            LogHelper.log("[DeviceSpecificConfiguration]", "..Default Audio Mode..: 3");
            return AudioManager.MODE_IN_COMMUNICATION;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "..Default Audio Mode..: 2");
        return AudioManager.MODE_IN_CALL;
    }

    public static long getAudioRoutingDelay() {
        // The USB headset state is read up front but only consulted in the innermost branch.
        // equals is called on it there, so it must not be null when that branch is reached.
        UsbHeadsetState usbState = DroidApiManager.getInstance().getUsbHeadsetState();
        // A tiered lookup where the first matching tier wins. This list gives 300 ms, tier two
        // 150, one model 50, tier four 200, the next pair 400, the next list 450, and one model
        // 300 only while a USB headset is connected. Everything else gets 0.
        if (!getDeviceModel().contains("RG220") && !getDeviceModel().contains("RG730") && !getDeviceModel().contains("DH-B310K") && !getDeviceModel().contains("RG740")
                && !getDeviceModel().contains("RG500") && !getDeviceModel().contains("RG190") && !getDeviceModel().contains("E4610")
                && !getDeviceModel().contains("E4810") && !getDeviceModel().contains("STV100-3") && !getDeviceModel().contains("BBB100-1")
                && !getDeviceModel().contains("E6560") && !getDeviceModel().contains("XP7700") && !getDeviceModel().contains("Ex 01")
                && !getDeviceModel().contains("IS530") && !getDeviceModel().contains("E6820") && !getDeviceModel().contains("Pixel XL")
                && !getDeviceModel().contains("Pixel 2") && !getDeviceModel().contains("XP3800") && !getDeviceModel().contains("LG-V930")
                && !getDeviceModel().contains("SM-N960U")) {
            // Tier two includes a broad substring that catches a whole family of model names not
            // already in tier one, so the later tiers never see those models.
            if (!getDeviceModel().contains("LG-H850") && !getDeviceModel().contains("XP5800") && !getDeviceModel().contains("XP8800")
                    && !getDeviceModel().contains("LM-V350") && !getDeviceModel().contains("E6910") && !getDeviceModel().contains("E6920")
                    && !getDeviceModel().contains("RG725") && !getDeviceModel().contains("PSM01E") && !getDeviceModel().contains("RG760")
                    && !getDeviceModel().contains("RG650") && !Build.MODEL.contains("RG750") && !getDeviceModel().contains("XP3900")
                    && !getDeviceModel().contains("MSLB-MKZ") && !getDeviceModel().contains("Pixel")) {
                if (getDeviceModel().contains("XP9900")) {
                    return 50L;
                }
                // These are substring tests too, so any model containing one of the short entries
                // also lands in the 200 ms tier.
                if (!getDeviceModel().contains("Nexus 6") && !getDeviceModel().contains("SM-G960U") && !getDeviceModel().contains("TC56")
                        && !getDeviceModel().contains("XT1585") && !getDeviceModel().contains("IS520_1") && !getDeviceModel().contains("ur7_row")
                        && !getDeviceModel().contains("SM-A102U") && !getDeviceModel().contains("SM-N976V") && !getDeviceModel().contains("TC57")
                        && !getDeviceModel().contains("ur7_msi") && !getDeviceModel().contains("UR5") && !getDeviceModel().contains("R5")
                        && !getDeviceModel().contains("Core-X5")) {
                    if (!getDeviceModel().contains("E7110") && !getDeviceModel().contains("E7200")) {
                        if (!getDeviceModel().contains("RG725") && !getDeviceModel().contains("RG650") && !getDeviceModel().contains("RG760")
                                && !getDeviceModel().contains("RG655")) {
                            // Example: the last model with a USB headset connected returns 300;
                            // the same model without one returns 0.
                            if (getDeviceModel().contains("SM-G889F") && usbState.equals(UsbHeadsetState.ENUM_USB_HEADSET_CONNECTED)) {
                                LogHelper.log("[DeviceSpecificConfiguration]", "Inside ESN S9 and USB-C connected");
                                return 300L;
                            }
                            return 0L;
                        }
                        return 450L;
                    }
                    return 400L;
                }
                return 200L;
            }
            return 150L;
        }
        return 300L;
    }

    public static boolean isXpSeriesDevice() {
        return getDeviceModel().contains("XP5800") || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900") || getDeviceModel().equals("X320");
    }

    public static boolean isEdmontonFamily() {
        String model = Build.MODEL;
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.equals("Edmonton");
    }

    public static boolean isOneTouchStream27(int streamType) {
        // True only for the isOneTouchOr5050A models and stream type 27; any other stream or model
        // returns false.
        return isOneTouchOr5050A() && streamType == 27;
    }

    public static boolean isNotE4710Device() {
        return !getDeviceModel().contains("E4710");
    }

    public static boolean isUv350OrRg230OrR5() {
        // Substring tests, so any model name containing the short third entry also matches.
        return getDeviceModel().contains("UV350") || getDeviceModel().contains("RG230") || getDeviceModel().contains("R5");
    }

    public static boolean isClearFlagsRequired() {
        // LCMS value first. Otherwise flags are cleared on two models; requiresFlagActivity
        // returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isClearFlagsReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isClearFlagsReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsClearFlagsReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsClearFlagsReq();
        }
        return getDeviceModel().contains("SM-G925V") || getDeviceModel().contains("SM-G900V");
    }

    public static boolean isAx1030Family() {
        return getDeviceModel().contains("AX1030") || getDeviceModel().contains("AX570") || getDeviceModel().contains("Y360-U23") || getDeviceModel().contains("RG220");
    }

    public static boolean isE6810OrE6910() {
        return getDeviceModel().contains("E6810") || getDeviceModel().contains("E6910");
    }

    public static boolean isXp7700SpecialTone(long tone) {
        // The model must match, and then either the global speaker-tone mode is on or the tone is
        // 17.
        return Build.MODEL.contains("XP7700") && (GlobalSettingsAgent.isSpeakerToneMode || tone == 17L);
    }

    public static boolean isTransientGroupRequired() {
        // The LCMS branch returns the LCMS value through an if. Without LCMS, two substrings
        // decide.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isTrsnGrpReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isTrsnGrpReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsTrsnGrpReq());
            if (LcmsDeviceSpecificConfiguration.getInstance().getIsTrsnGrpReq()) {
                return true;
            }
            return false;
        }
        String model = Build.MODEL;
        return model.contains("MotoE2") || model.contains("S50c");
    }

    public static boolean isFeatureNotReqdForRg190Device() {
        LogHelper.log("ContentValues", "isFeatureNotReqdForRg190Device entry...");
        return getDeviceModel().contains("RG190");
    }

    public static boolean isFloorReleaseNotReqdForWhUnplug() {
        // An exact match, so only the one listed model skips the floor release on wired-headset
        // unplug.
        if (getDeviceModel().equals("R5")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "--isFloorReleaseNotReqdForWHUnplug--true");
            return true;
        }
        return false;
    }

    public static boolean isResetAudioRouteDisableSpeaker() {
        // LCMS value first. Otherwise two substrings and one exact match decide.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("rstAudRtDisSpk")) {
            LogHelper.log("[Parameter from LCMS server:]", "rstAudRtDisSpk:" + LcmsDeviceSpecificConfiguration.getInstance().getRstAudRtDisSpk());
            return LcmsDeviceSpecificConfiguration.getInstance().getRstAudRtDisSpk();
        }
        return Build.MODEL.contains("SCH-I545") || getDeviceModel().contains("SM-G870A") || getDeviceModel().equals("LEX F10");
    }

    public static boolean isNotR5OrMslbDevice() {
        // A negative test: false for the exact-match model or for any name containing the second
        // entry.
        String model = Build.MODEL;
        return !model.equals("R5") && !model.contains("MSLB-MKZ");
    }

    public static boolean isE4620Device() {
        if (getDeviceModel().contains("E4620")) {
            return true;
        }
        return false;
    }

    public static boolean isAgent11Supported() {
        // Passes agent number 11 through to DroidApiManager as is.
        if (DroidApiManager.getInstance().isAgentSupported(11)) {
            return true;
        }
        return false;
    }

    public static boolean isRg720Family() {
        // Six substring tests.
        return getDeviceModel().contains("RG720") || getDeviceModel().contains("IS520_1") || getDeviceModel().contains("RG725") || getDeviceModel().contains("PSM01E")
                || getDeviceModel().contains("RG760") || getDeviceModel().contains("RG650");
    }

    public static boolean isE4620OrMslbDevice() {
        return getDeviceModel().contains("E4620") || getDeviceModel().contains("MSLB-MKZ");
    }

    public static String getDeviceModel() {
        // Every model test in this class reads Build.MODEL either here or directly, and both give
        // the same string. Changing this method changes only the calls that go through it.
        return Build.MODEL;
    }

    public static boolean isRequestIgnoreOptimization() {
        // LCMS value first. Otherwise every model except one requests ignoring optimisation.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("reqIgnOpt")) {
            LogHelper.log("[Parameter from LCMS server:]", "reqIgnOpt:" + LcmsDeviceSpecificConfiguration.getInstance().getReqIgnOpt());
            return LcmsDeviceSpecificConfiguration.getInstance().getReqIgnOpt();
        }
        return !getDeviceModel().contains("E4610");
    }

    public static boolean isDeviceSupportVolumeBooster() {
        boolean isValid;
        // False on two models and true elsewhere. getUiFeaturesAccessibility and isBoostEnabled
        // depend on this result.
        if (!Build.MODEL.contains("MSLB-MKZ") && !getDeviceModel().contains("M78TFT6RZ")) {
            isValid = true;
        } else {
            isValid = false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isDeviceSupportVolumeBooster()-----" + isValid);
        return isValid;
    }

    public static boolean isDeviceSupportEarpiece() {
        String model = Build.MODEL;
        boolean isValid;
        // False on three models. getDeviceConfigInfo reports this as isEarpieceSupported.
        if (!model.contains("MSLB-MKZ") && !model.contains("M78TFT6RZ") && !getDeviceModel().contains("RG190")) {
            isValid = true;
        } else {
            isValid = false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isEarpieceSupported()-----" + isValid);
        return isValid;
    }

    public static boolean isT21GDevice() {
        if (getDeviceModel().contains("T21G")) {
            return true;
        }
        return false;
    }

    // Maps the device's default audio mode, source and stream to a stored audio profile index
    public static void applyAudioProfile() {
        // Nothing happens unless audio profiles are supported. Then the remaining steps run in
        // this order: read the defaults, reset the updated flag, rewrite the stored profile if it
        // is "0", apply device settings, then apply LCMS settings.
        if (FeatureFlags3.audioProfileSupported) {
            String lProfileValue = SettingsManager.getInstance().getAudioProfile();
            // The default getters are LCMS-aware (except the source on SDK 33 and later), so the
            // derived profile follows LCMS values when they are present.
            int audioMode = getDefaultAudioMode();
            int audioSource = getDefaultAudioSource();
            int audioStream = getDefaultAudioStream();
            // Cleared on every run before any decision is made.
            GlobalSettingsAgent.getInstance().audioProfileUpdated = false;
            // Only a stored "0" is re-derived. Null or any other stored value is kept, so a
            // non-default choice survives.
            if (lProfileValue != null && lProfileValue.equals("0")) {
                LogHelper.log("[DeviceSpecificConfiguration]", "Stored AudioProfil value" + lProfileValue);
                // Table of (mode, source, stream) to profile: COMMUNICATION+MIC+VOICE_CALL is 0,
                // COMMUNICATION+VOICE_COMMUNICATION+VOICE_CALL is 1, IN_CALL+MIC+VOICE_CALL is 2,
                // IN_CALL+MIC+MUSIC is 3, COMMUNICATION+MIC+MUSIC is 4, and anything else is 0.
                // Example: a device whose defaults are MODE_IN_CALL, MIC and STREAM_MUSIC stores
                // "3".
                if (audioMode == AudioManager.MODE_IN_COMMUNICATION && audioSource == MediaRecorder.AudioSource.MIC && audioStream == AudioManager.STREAM_VOICE_CALL) {
                    SettingsManager.getInstance().setAudioProfile("0");
                } else if (audioMode == AudioManager.MODE_IN_COMMUNICATION && audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION && audioStream == AudioManager.STREAM_VOICE_CALL) {
                    SettingsManager.getInstance().setAudioProfile("1");
                } else if (audioMode == AudioManager.MODE_IN_CALL && audioSource == MediaRecorder.AudioSource.MIC && audioStream == AudioManager.STREAM_VOICE_CALL) {
                    SettingsManager.getInstance().setAudioProfile("2");
                } else if (audioMode == AudioManager.MODE_IN_CALL && audioSource == MediaRecorder.AudioSource.MIC && audioStream == AudioManager.STREAM_MUSIC) {
                    SettingsManager.getInstance().setAudioProfile("3");
                } else if (audioMode == AudioManager.MODE_IN_COMMUNICATION && audioSource == MediaRecorder.AudioSource.MIC && audioStream == AudioManager.STREAM_MUSIC) {
                    SettingsManager.getInstance().setAudioProfile("4");
                } else {
                    SettingsManager.getInstance().setAudioProfile("0");
                }
            }
            // Device settings are applied after the profile is stored, and LCMS settings after
            // that, so LCMS values are applied last.
            DeviceConfigAgent.getInstance().applyDeviceSettings();
            if (FeatureFlags3.portingViaLcms) {
                LogHelper.log("[DeviceSpecificConfiguration]", "PortingViaLCMS  settings data  entry");
                // The LCMS settings array from SettingsManager is passed to the LCMS config
                // without checks here.
                JSONArray array = SettingsManager.getInstance().getLcmsSettings();
                LogHelper.log("[DeviceSpecificConfiguration]", "PortingViaLCMS  settings data  exit");
                DeviceConfigAgent.getInstance().getLcmsConfig().applySettings(array);
            }
        }
    }

    public static boolean isXpRuggedDevice() {
        return getDeviceModel().contains("XP7700") || getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900") || getDeviceModel().contains("XP5800");
    }

    public static boolean isTc55Device() {
        if (Build.MODEL.contains("TC55")) {
            return true;
        }
        return false;
    }

    public static boolean isMp4FileSupported() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isMp4FileSupt")) {
            LogHelper.log("[Parameter from LCMS server:]", "isMp4FileSupt:" + LcmsDeviceSpecificConfiguration.getInstance().getIsMp4FileSupt());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsMp4FileSupt();
        }
        // Without LCMS, seven models (two exact matches, five substrings) cannot play MP4, and all
        // others can. isMapEnabled and isForceCompressionEnabled return this result.
        if (!getDeviceModel().equals("E4610") && !getDeviceModel().contains("E4620") && !getDeviceModel().contains("E4710") && !getDeviceModel().contains("XP3800")
                && !getDeviceModel().contains("XP3900") && !getDeviceModel().equals("X320") && !getDeviceModel().contains("XP5800")) {
            getDeviceModel().contains("RG725");
            return true;
        }
        return false;
    }

    public static boolean isOnKeyDownUpCallRequired() {
        // Nine substring tests; a match returns true after a log line.
        if (!getDeviceModel().contains("Pixel 2") && !getDeviceModel().contains("Pixel 3 XL") && !getDeviceModel().contains("Pixel 3")
                && !getDeviceModel().contains("SM-N976V") && !getDeviceModel().contains("SM-T727V") && !getDeviceModel().contains("SM-F700U")
                && !getDeviceModel().contains("Pixel 4") && !getDeviceModel().contains("SM-A505U") && !getDeviceModel().contains("SM-G715U")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "isOnKeyDownUpCallRequired...");
        return true;
    }

    public static int getDefaultAudioSource() {
        // On Android 13 (SDK 33) and later this branch runs before the LCMS check, so the LCMS
        // defAudSrc value only applies to older versions. Here most models get VOICE_COMMUNICATION
        // and the five listed get MIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!getDeviceModel().contains("Pixel 5") && !getDeviceModel().contains("RG880i") && !getDeviceModel().contains("RG540")
                    && !getDeviceModel().contains("IS540") && !getDeviceModel().equals("EVOLVE")) {
                LogHelper.log("ContentValues", "getDefaultAudioSource -> not of pixel 5, return VOICE_COMMUNICATION");
                return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            }
            LogHelper.log("ContentValues", "getDefaultAudioSource -> " + getDeviceModel() + ", return MIC");
            return MediaRecorder.AudioSource.MIC;
        }
        // Below SDK 33 the LCMS value wins. Then the long list decides, with the opposite default:
        // most models get MIC and the listed models get VOICE_COMMUNICATION.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("defAudSrc")) {
            LogHelper.log("[Parameter from LCMS server:]", "defAudSrc:" + LcmsDeviceSpecificConfiguration.getInstance().getDefAudSrc());
            return LcmsDeviceSpecificConfiguration.getInstance().getDefAudSrc();
        }
        String model = Build.MODEL;
        // In this list, one entry counts only when isCarrierPackage(9) is false; with it true,
        // that model stays on MIC. isOneTouchOr5050A() adds three more models.
        if (!model.contains("XT1080") && !model.contains("XT1030") && !model.contains("XT907") && !model.contains("E6782")
                && !model.contains("E6560") && !model.contains("E6560C") && (!getDeviceModel().contains("XP7700") || APIAgent.getOrCreateInstance().isCarrierPackage(9))
                && !model.contains("E4710") && !isOneTouchOr5050A() && !getDeviceModel().contains("E4610") && !getDeviceModel().contains("E4620")
                && !model.contains("XT1068") && !model.contains("AX570") && !getDeviceModel().contains("RG310") && !getDeviceModel().contains("RG160")
                && !model.contains("RG170") && !getDeviceModel().contains("H960") && !getDeviceModel().contains("LG-H850")
                && !getDeviceModel().contains("DH-B310K") && !getDeviceModel().contains("E6820") && !model.contains("E6790")
                && !getDeviceModel().contains("E6830") && !getDeviceModel().contains("E6833") && !getDeviceModel().contains("SM-G389F")
                && !getDeviceModel().contains("Nexus 6") && !getDeviceModel().contains("E6810") && !getDeviceModel().contains("E6910")
                && !getDeviceModel().contains("SM-N950U") && !getDeviceModel().contains("E4750") && !getDeviceModel().contains("SM-T378V")
                && !getDeviceModel().contains("SM-T377V") && !getDeviceModel().contains("SM-T377A") && !getDeviceModel().contains("Pixel 3")
                && !getDeviceModel().contains("Pixel 3 XL") && !getDeviceModel().contains("FZ-N1") && !getDeviceModel().contains("Pixel 4")
                && !getDeviceModel().contains("CT40") && !getDeviceModel().contains("Pixel 6a") && !getDeviceModel().contains("Pixel 7")
                && !getDeviceModel().contains("Pixel 7 Pro") && !getDeviceModel().contains("E7200") && !getDeviceModel().contains("Nexus 5X")
                && !getDeviceModel().contains("SM-A515F") && !getDeviceModel().equals("TC27") && !getDeviceModel().equals("TC58") && !getDeviceModel().equals("TC52X")) {
            LogHelper.log("ContentValues", "getDefaultAudioSource return value 1");
            return MediaRecorder.AudioSource.MIC;
        }
        LogHelper.log("ContentValues", "getDefaultAudioSource return value 7");
        return MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }

    public static long getForceDataDelay() {
        // 15 s on one model and 0 elsewhere.
        if (getDeviceModel().contains("iX101D1")) {
            return 15000L;
        }
        return 0L;
    }

    public static boolean isRg310Family() {
        return getDeviceModel().contains("RG310") || getDeviceModel().contains("RG160") || getDeviceModel().contains("DH-B310K");
    }

    public static boolean isEarpieceModeEnabled() {
        return isEarpieceModeSupported();
    }

    public static boolean isDeviceSupportSoftVolume() {
        String model = Build.MODEL;
        boolean isValid;
        // False for one substring and one exact match. getDeviceConfigInfo reports this as
        // isSoftVolumeSupported.
        if (!model.contains("MSLB-MKZ") && !model.equals("EVOLVE")) {
            isValid = true;
        } else {
            isValid = false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isSoftVolumeSupported()-----" + isValid);
        return isValid;
    }

    public static boolean isR5OrUv350Family() {
        String model = Build.MODEL;
        // Substring tests, so any name containing the short first entry also matches.
        return model.contains("R5") || model.contains("UV350") || model.contains("M78TFT6RZ") || model.contains("RG230");
    }

    public static boolean isNotSupportedFeature() {
        return false;
    }

    public static boolean isSmG900VDevice() {
        if (getDeviceModel().contains("SM-G900V")) {
            return true;
        }
        return false;
    }

    public static boolean isXp3900OrX320Device() {
        return getDeviceModel().contains("XP3900") || getDeviceModel().equals("X320");
    }

    public static boolean isUv350Device() {
        if (getDeviceModel().contains("UV350")) {
            return true;
        }
        return false;
    }

    public static long getDelayForMslb() {
        // 1100 ms on the listed model and 600 ms everywhere else; getRecordingStartDelay returns
        // this value.
        if (Build.MODEL.contains("MSLB-MKZ")) {
            return 1100L;
        }
        return 600L;
    }

    public static boolean isSq80xDevice() {
        if (Build.MODEL.contains("sq80x")) {
            return true;
        }
        return false;
    }

    public static boolean isXpOrRg725Device() {
        return getDeviceModel().contains("XP3800") || getDeviceModel().contains("XP3900") || getDeviceModel().contains("XP5800") || getDeviceModel().contains("RG725")
                || getDeviceModel().equals("X320");
    }

    public static boolean isForceDataSupportToBeDisabled() {
        // Only one model disables force data. isForceDataDevice and isSmsEnabled return this
        // result.
        if (Build.MODEL.contains("iX101D1")) {
            LogHelper.log("DeviceSpecificConfiguration", "------ isForceDataSupportToBeDisabled return True");
            return true;
        }
        LogHelper.log("DeviceSpecificConfiguration", "------ isForceDataSupportToBeDisabled return False");
        return false;
    }

    public static void disableSmartPhoneFeatures() {
        // Overwrites shared FeatureFlags3 fields. A JSON built by getUiFeaturesAccessibility
        // before this call carries the old values, and one built after sees these. It also sets
        // the smart-phone/feature-phone pair, mirroring disableFeaturePhoneFeatures.
        FeatureFlags3.nativeDialerSpeedDialEnabled = false;
        FeatureFlags3.languageSupport = false;
        FeatureFlags3.nonTouchSpeedDial = false;
        FeatureFlags3.isSmartPhone = true;
        FeatureFlags3.isFeaturePhone = false;
        // The volume slider is dropped only on the three-model family.
        if (getDeviceModel().contains("sq80x") || getDeviceModel().contains("toronto_sd7") || getDeviceModel().equals("Edmonton")) {
            FeatureFlags3.volumeSliderSupported = false;
            LogHelper.log("[DeviceSpecificConfiguration]", "volumeSliderSupported" + FeatureFlags3.volumeSliderSupported);
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "----Turned off features not supported for Smart phone  -----");
    }

    public static boolean isLexL11Device() {
        String model = Build.MODEL;
        // Matches both spellings, with and without the space.
        return model.contains("LEX L11") || model.contains("LEXL11");
    }

    public static Boolean isTouchKeyCode(long tone) {
        // Returns a boxed Boolean, which getStreamType auto-unboxes in its conditions. True only
        // on the X530/XP5900 pair, and only for codes 82 and 84.
        if (isX530OrXp5900() && (tone == 82L || tone == 84L)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static boolean isE6810Device() {
        if (getDeviceModel().contains("E6810")) {
            return true;
        }
        return false;
    }

    public static boolean isApp16Enabled() {
        return FeatureFlags3.app16Enabled;
    }

    public static boolean isOptionalFeatureEnabled() {
        if (FeatureFlags3.optionalFeatureEnabled) {
            return true;
        }
        return false;
    }

    public static boolean isUv350() {
        // isUv350 and isUv350Device run the same test.
        return getDeviceModel().contains("UV350");
    }

    public static int getPhoneTypeForModel() {
        // Resolution order: support for agent 4 short-circuits to 0; a non-variant model of one
        // family also gives 0; then come per-model constants; tablets give 0; finally the platform
        // phone type is used.
        if (!DroidApiManager.getInstance().isAgentSupported(4)) {
            String model = Build.MODEL;
            if (!model.contains("FZ-X1") || isFzX1VariantDevice()) {
                if (model.contains("Nexus 6")) {
                    // This model returns 2 when agent 3 is supported and 1 otherwise.
                    if (DroidApiManager.getInstance().isAgentSupported(3)) {
                        return 2;
                    }
                    return 1;
                }
                // A run of models fixed at 1, whatever the SIM or radio.
                if (model.contains("AX1030")) {
                    return 1;
                }
                if (model.contains("RG730")) {
                    return 1;
                }
                if (model.contains("RG740")) {
                    return 1;
                }
                if (model.contains("E6560")) {
                    return 1;
                }
                if (model.contains("RG930i")) {
                    return 1;
                }
                if (!model.contains("RG440") && !model.contains("IS440")) {
                    // Tablets return 0 before TelephonyManager is asked, and a null
                    // TelephonyManager also yields 0. The platform constants are PHONE_TYPE_NONE
                    // 0, GSM 1 and CDMA 2, so isWifiOnlyDevice treats every 0 path as Wi-Fi only.
                    if (isTablet()) {
                        return 0;
                    }
                    TelephonyManager tm = (TelephonyManager) DroidApiManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        return tm.getPhoneType();
                    }
                    return 0;
                }
                return 1;
            }
        }
        return 0;
    }

    public static boolean isHytDevice() {
        // The same test as isH55OrH35Device.
        String model = Build.MODEL;
        return model.contains("H55TG") || model.contains("H35UC");
    }

    public static boolean isAvatarImageCropIgnored() {
        boolean isIgnored;
        // Three exact matches skip the avatar crop; any other model crops it.
        if (!getDeviceModel().equals("R5") && !getDeviceModel().equals("RG230") && !getDeviceModel().equals("RG440")) {
            isIgnored = false;
        } else {
            isIgnored = true;
        }
        LogHelper.log("ContentValues", "isAvatarImageCropIgnored " + isIgnored);
        return isIgnored;
    }

    public static boolean isEmergencyModeSupported() {
        // The LCMS value only counts together with one specific package name; the model-list path
        // needs the same package.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isEmegModeSupport")) {
            LogHelper.log("[Parameter from LCMS server:]", "isEmegModeSupport:" + LcmsDeviceSpecificConfiguration.getInstance().getIsEmegModeSupport());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsEmegModeSupport()
                    && DroidApiManager.getContext().getPackageName().equals("com.waveisrael.ptt");
        }
        // Parsed as (no LEX model) || (wrong package), so the result is false unless the model is
        // in the LEX group and the package matches. Example: a LEX model running a different
        // package returns false.
        if (!getDeviceModel().contains("LEX L10ig") && !getDeviceModel().contains("LEX L10i") && !getDeviceModel().contains("LEX F10") && !isLexL11Device()
                || !DroidApiManager.getContext().getPackageName().equals("com.waveisrael.ptt")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "EmergencyAlert is true");
        return true;
    }

    public static long getDelayAfterNetworkUp() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("dt_AftNwUp")) {
            LogHelper.log("[Parameter from LCMS server:]", "dt_AftNwUp:" + LcmsDeviceSpecificConfiguration.getInstance().getDt_AftNwUp());
            return LcmsDeviceSpecificConfiguration.getInstance().getDt_AftNwUp();
        }
        // 1000 ms on three models and 0 elsewhere; getNetworkUpDelayMs returns this value.
        if (!getDeviceModel().contains("XT1254") && !getDeviceModel().contains("XT1585") && !getDeviceModel().contains("HTC6545LVW")) {
            return 0L;
        }
        LogHelper.log("DeviceSpecificConfiguration", "------- isdelayNeededAfterNetworkUp returned true");
        return 1000L;
    }

    public static boolean isOnNewIntentMoveAppBg() {
        // LCMS value first. Otherwise only the one listed model moves the app to the background on
        // a new intent.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("onNewIntentMoveAppBG")) {
            LogHelper.log("[Parameter from LCMS server:]", "onNewIntentMoveAppBG:" + LcmsDeviceSpecificConfiguration.getInstance().getOnNewIntentMoveAppBG());
            return LcmsDeviceSpecificConfiguration.getInstance().getOnNewIntentMoveAppBG();
        }
        if (Build.MODEL.contains("Smart-Ex 01")) {
            return true;
        }
        return false;
    }

    public static boolean isUv350OrRg360() {
        return getDeviceModel().contains("UV350") || getDeviceModel().contains("RG360");
    }

    public static boolean isSamsungOrLexDevice() {
        return getDeviceModel().contains("SM-G935V") || getDeviceModel().contains("LEX L11") || getDeviceModel().contains("SM-T387AA")
                || getDeviceModel().contains("SM-G900A");
    }

    public static boolean isNotXp9900OrRg750() {
        return !getDeviceModel().contains("XP9900") && !getDeviceModel().contains("RG750");
    }

    public static boolean isNotTaurusOrRg540() {
        String model = Build.MODEL;
        return !model.contains("sq80x") && !model.contains("RG540") && !model.contains("toronto_sd7") && !model.equals("Edmonton");
    }

    public static int getDefaultAudioStream() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("defaultAudioStream")) {
            LogHelper.log("[Parameter from LCMS server:]", "defaultAudioStream:" + LcmsDeviceSpecificConfiguration.getInstance().getDefaultAudioStream());
            return LcmsDeviceSpecificConfiguration.getInstance().getDefaultAudioStream();
        }
        String model = Build.MODEL;
        // First gate: most models return STREAM_VOICE_CALL here. Only a model in this short set
        // goes on: two substrings, the listed model when isCarrierPackage(9) is true, one more
        // substring, the isR5Sdk29Device case, and one exact match.
        if (!model.contains("E6790") && !model.contains("FZ-X1") && (!APIAgent.getOrCreateInstance().isCarrierPackage(9) || !getDeviceModel().contains("XP7700"))
                && !getDeviceModel().contains("SM-J320V") && !isR5Sdk29Device() && !getDeviceModel().equals("RG230")) {
            LogHelper.log("[DeviceSpecificConfiguration]", " getDefaultAudioStream() returns STREAM_VOICE_CALL");
            return AudioManager.STREAM_VOICE_CALL;
        }
        // Second test: a model that passed the first gate gets STREAM_MUSIC only if it is also in
        // this list. The first gate's first substring and its final exact match are absent here,
        // so those models still end on STREAM_VOICE_CALL. The logged "0" and "3" are these two
        // stream values.
        if (!model.contains("SM-N900V") && !model.contains("VS980 4G") && !model.contains("FZ-X1") && !model.contains("SM-T217A")
                && !model.contains("SM-N900A") && !model.contains("SGH-I337") && !getDeviceModel().contains("SM-N920V")
                && !getDeviceModel().contains("RG310") && !getDeviceModel().contains("RG160") && !getDeviceModel().contains("DH-B310K")
                && !getDeviceModel().contains("SM-T377W") && !getDeviceModel().contains("SM-N920W8") && !getDeviceModel().contains("SM-G925V")
                && !getDeviceModel().contains("SM-G900V") && !getDeviceModel().contains("SM-G900A")
                && (!APIAgent.getOrCreateInstance().isCarrierPackage(9) || !getDeviceModel().contains("XP7700")) && !getDeviceModel().contains("SM-T337A")
                && !getDeviceModel().contains("SM-J320V") && !getDeviceModel().equals("RG440") && !getDeviceModel().equals("IS440")
                && (!getDeviceModel().equals("R5") || Build.VERSION.SDK_INT != Build.VERSION_CODES.Q)) {
            LogHelper.log("[DeviceSpecificConfiguration]", " getDefaultAudioStream() 0");
            return AudioManager.STREAM_VOICE_CALL;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", " getDefaultAudioStream() 3");
        return AudioManager.STREAM_MUSIC;
    }

    public static long getDefaultActionDelay() {
        // 600 ms on two models; 950 ms on one model, but only while CallManager reports an active
        // call; 500 ms otherwise.
        if (!getDeviceModel().contains("SM-G970U") && !getDeviceModel().contains("C6930")) {
            if (getDeviceModel().contains("RG170") && CallManager.getInstance().isActiveCall()) {
                return 950L;
            }
            return 500L;
        }
        return 600L;
    }

    public static boolean isMotoXOrRg310() {
        return getDeviceModel().contains("XT1030") || getDeviceModel().contains("XT1080") || getDeviceModel().contains("RG310");
    }

    public static boolean isSq80xFamilyDevice() {
        String model = Build.MODEL;
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.equals("Edmonton");
    }

    public static boolean isNotSamsungManufacturer() {
        // Matches only the all-upper-case and all-lower-case spellings, so any other
        // capitalisation in Build.MANUFACTURER fails. The positive twin further down has the same
        // limit.
        String manufacturer = Build.MANUFACTURER;
        return !manufacturer.contains("SAMSUNG") && !manufacturer.contains("samsung");
    }

    public static boolean isSmG970UDevice() {
        if (getDeviceModel().contains("SM-G970U")) {
            return true;
        }
        return false;
    }

    public static boolean isCheckVoiceCallAudioRoutingAmbientCallActive() {
        // LCMS value first. Otherwise one substring and one exact match decide.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("chkVceCallAudRoutAmbtCallActiv")) {
            LogHelper.log("[Parameter from LCMS server:]", "chkVceCallAudRoutAmbtCallActiv:" + LcmsDeviceSpecificConfiguration.getInstance().getChkVceCallAudRoutAmbtCallActiv());
            return LcmsDeviceSpecificConfiguration.getInstance().getChkVceCallAudRoutAmbtCallActiv();
        }
        String model = Build.MODEL;
        return model.contains("SGH-I337") || model.equals("XP8800");
    }

    public static boolean isConnectBtBlueParrot() {
        // The adapter comes from BluetoothHelper. On Android 12 (S, SDK 31) and later, reading
        // bonded devices needs BLUETOOTH_CONNECT, so without that permission the method returns
        // false before reading the device list.
        BluetoothAdapter adapter = BluetoothHelper.getInstance(DroidApiManager.getContext()).getAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionUtil.checkPermission(DroidApiManager.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            LogHelper.log("[DeviceSpecificConfiguration]", "BT permission not granted in isConnectBtBlueParrot()");
            return false;
        }
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        // Scans bonded (paired) devices, not live connections, comparing names without regard to
        // case. A device with no name is skipped, and an empty set gives false.
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (device.getName() != null && device.getName().equalsIgnoreCase("C-400XT")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isR5OrM78Device() {
        // A substring test on a short entry, so longer model names containing it also match.
        return getDeviceModel().contains("R5") || getDeviceModel().contains("M78TFT6RZ");
    }

    public static boolean isR5AgentDevice() {
        // Needs both an agent supported by DroidApiManager (15, 49 or 50) and an exact model
        // match.
        return (DroidApiManager.getInstance().isAgentSupported(15) || DroidApiManager.getInstance().isAgentSupported(49) || DroidApiManager.getInstance().isAgentSupported(50)) && getDeviceModel().equals("R5");
    }

    public static boolean shouldDisableMoveNextForSonic() {
        LogHelper.log("DeviceSpecificConfiguration", "isSonicBTAccessary GlobalSettingsAgent.btDeviceName()= " + GlobalSettingsAgent.btDeviceName);
        // btDeviceName is read with contains() directly, so it must be non-null here.
        if (GlobalSettingsAgent.btDeviceName.contains("BTRSM1007638")) {
            return true;
        }
        return false;
    }

    public static boolean isSq80xOrTorontoOrEdmonton() {
        String model = Build.MODEL;
        return model.contains("sq80x") || model.contains("toronto_sd7") || model.equals("Edmonton");
    }

    public static boolean isFixToneVolumeRequired() {
        // LCMS value first. Otherwise three substrings need the fixed tone volume.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isFixTnVolReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isFixTnVolReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsFixTnVolReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsFixTnVolReq();
        }
        return getDeviceModel().contains("E4750") || getDeviceModel().contains("E6833") || getDeviceModel().contains("E6830");
    }

    public static boolean isEvolveOrIqnOrMslb() {
        // The first three entries are substrings; the last is an exact match that ignores case.
        return getDeviceModel().contains("EVOLVE") || getDeviceModel().contains("IQN 5000") || getDeviceModel().contains("MSLB-MKZ")
                || getDeviceModel().equalsIgnoreCase("sq80x");
    }

    public static void disableFeaturePhoneFeatures() {
        // Mirrors disableSmartPhoneFeatures: the slider and booster are turned off, the
        // feature-phone pair is set, and native-dialer speed dial is turned off only on two
        // models. With volumeBoosterSupported false, getUiFeaturesAccessibility reports
        // isVolumeBoosterSupported as false on every model.
        FeatureFlags3.volumeSliderSupported = false;
        FeatureFlags3.volumeBoosterSupported = false;
        FeatureFlags3.isSmartPhone = false;
        FeatureFlags3.isFeaturePhone = true;
        if (getDeviceModel().contains("RG440") || getDeviceModel().contains("IS440")) {
            FeatureFlags3.nativeDialerSpeedDialEnabled = false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "----Turned off features not supported for FeaturePhone -----");
    }

    public static boolean isNotEx01Device() {
        return !getDeviceModel().contains("Ex 01");
    }

    public static boolean isDelayReqToCancelVideoRecording() {
        // LCMS value first. Otherwise six substrings plus a broad family substring decide;
        // requiresRecordingDelay returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("delReqToCanVidRec")) {
            LogHelper.log("[Parameter from LCMS server:]", "delReqToCanVidRec:" + LcmsDeviceSpecificConfiguration.getInstance().getDelReqToCanVidRec());
            return LcmsDeviceSpecificConfiguration.getInstance().getDelReqToCanVidRec();
        }
        return getDeviceModel().contains("SM-G965U") || getDeviceModel().contains("SM-G960U") || getDeviceModel().contains("SM-G975U")
                || getDeviceModel().contains("SM-G973U") || getDeviceModel().contains("SM-G970U") || getDeviceModel().contains("SM-G889A")
                || getDeviceModel().contains("Pixel");
    }

    public static boolean isBrowserSupported() {
        // Resolves an ACTION_VIEW intent for a bare http URI with MATCH_DEFAULT_ONLY. Any non-null
        // ResolveInfo counts as a browser, and its label is loaded only for the log.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
        ResolveInfo resolveInfo = DroidApiManager.getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            LogHelper.log("[DeviceSpecificConfiguration]", "....Browser supported phone default browser: " + resolveInfo.loadLabel(DroidApiManager.getContext().getPackageManager()).toString());
            return true;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "....Browser not installed....");
        return false;
    }

    public static boolean isE4610OrE4810() {
        return getDeviceModel().contains("E4610") || getDeviceModel().contains("E4810");
    }

    public static boolean isDeviceRgSeries() {
        // Eighteen substring tests; isGoogleMediaCodecUsed builds on this.
        return getDeviceModel().contains("PSM01E") || getDeviceModel().contains("RG725") || getDeviceModel().contains("RG760") || getDeviceModel().contains("RG650")
                || getDeviceModel().contains("RG160") || getDeviceModel().contains("RG220") || getDeviceModel().contains("RG310") || getDeviceModel().contains("RG360")
                || getDeviceModel().contains("RG400") || getDeviceModel().contains("RG500") || getDeviceModel().contains("RG720") || getDeviceModel().contains("RG730")
                || getDeviceModel().contains("RG735") || getDeviceModel().contains("RG930i") || getDeviceModel().contains("DH-B310K")
                || getDeviceModel().contains("H240S") || getDeviceModel().contains("IS520_1") || getDeviceModel().contains("RG750");
    }

    public static PresenceState getPresencePendingState() {
        // Four models get the vector pending state. getDefaultAlertType maps that state to the
        // matching alert type.
        if (!getDeviceModel().contains("E4610") && !getDeviceModel().contains("E4810") && !getDeviceModel().contains("E4811") && !getDeviceModel().contains("E4620")) {
            return PresenceState.ENUM_PRESENCE_PENDING;
        }
        return PresenceState.ENUM_PRESENCE_PENDING_VECTOR;
    }

    public static boolean isRgLegacyDevice() {
        return getDeviceModel().contains("RG310") || getDeviceModel().contains("RG500") || getDeviceModel().contains("RG160") || getDeviceModel().contains("DH-B310K")
                || getDeviceModel().contains("RG220");
    }

    public static boolean isPlayInCallToneThreadNeeded(long tone) {
        // Parsed as (tone not in {64, 56, 57, 55}) || (neither the L11 family nor the second
        // model). True therefore needs one of those four tones on one of those devices. Example:
        // tone 56 on an L11 model returns true; tone 9 there returns false.
        if (tone != 64L && tone != 56L && tone != 57L && tone != 55L || !isLexL11Device() && !getDeviceModel().contains("EVOLVE")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "isPlayInCallToneThreadNeeded() = TRUE");
        return true;
    }

    public static boolean isTorontoOrSmartExDevice() {
        return getDeviceModel().contains("toronto_sd7") || getDeviceModel().contains("Smart-Ex02 ROW") || getDeviceModel().contains("LEX F10")
                || getDeviceModel().contains("LEXF10") || getDeviceModel().equals("Edmonton");
    }

    public static boolean isNotE47OrXp5800Device() {
        return !getDeviceModel().contains("E4710") && !getDeviceModel().contains("E4620") && !getDeviceModel().contains("XP5800") && !getDeviceModel().contains("E6910")
                && !getDeviceModel().contains("E6920") && !getDeviceModel().contains("H55TG");
    }

    public static boolean isOnRestartMoveAppBg() {
        // LCMS value first. Otherwise two substrings move the app to the background on restart.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("onRestartMoveAppBG")) {
            LogHelper.log("[Parameter from LCMS server:]", "onRestartMoveAppBG:" + LcmsDeviceSpecificConfiguration.getInstance().getOnRestartMoveAppBG());
            return LcmsDeviceSpecificConfiguration.getInstance().getOnRestartMoveAppBG();
        }
        String model = Build.MODEL;
        return model.contains("RG310") || model.contains("RG160");
    }

    public static boolean isE4810OrE4830() {
        return getDeviceModel().contains("E4810") || getDeviceModel().contains("E4830");
    }

    public static boolean isNonSq80xDevice() {
        return !Build.MODEL.contains("sq80x");
    }

    public static boolean isSmG889FDevice() {
        if (getDeviceModel().contains("SM-G889F")) {
            return true;
        }
        return false;
    }

    public static boolean isFakeDrxDevice() {
        // Substring tests plus two grouped clauses: two models count only when the app's package
        // equals one specific name, and two more only when AppManager.isFeatureThreeSupported() is
        // true. isG736BOrU() adds its own feature gate. getDeviceConfigInfo reports this as
        // isFakeDrx.
        return getDeviceModel().contains("SM-G888F") || getDeviceModel().contains("SM-G889F") || getDeviceModel().contains("IS530") || getDeviceModel().equals("R5")
                || getDeviceModel().contains("RG725") || getDeviceModel().contains("RG655") || getDeviceModel().contains("RG170") || getDeviceModel().contains("RG190")
                || getDeviceModel().contains("IS520_1") || getDeviceModel().contains("RG360") || getDeviceModel().contains("PSM01E")
                || getDeviceModel().contains("SM-A525F") || getDeviceModel().contains("SM-N970F") || getDeviceModel().contains("VX4200") || (getDeviceModel()
                .contains("Nexus 5X") || getDeviceModel().contains("SM-A515F")) && DroidApiManager.getContext().getPackageName().equals("com.blink.ptt")
                || getDeviceModel().contains("T21G") || isG736BOrU() || (getDeviceModel().contains("SM-G715U") || getDeviceModel().contains("SM-G736U")) && AppManager.isFeatureThreeSupported();
    }

    public static long getDelayForLgOrRg() {
        // 200 ms on two models, 150 ms on two others, and 0 elsewhere.
        if (!getDeviceModel().contains("RG220") && !getDeviceModel().contains("RG500")) {
            if (!getDeviceModel().contains("LG-H850") && !getDeviceModel().contains("LG-V520")) {
                return 0L;
            }
            return 150L;
        }
        return 200L;
    }

    public static boolean isImageCropNotSupportedDevice() {
        // LCMS value first. Otherwise only the one listed model cannot crop images.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("imagecropnotSuppDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "imagecropnotSuppDev:" + LcmsDeviceSpecificConfiguration.getInstance().getImagecropnotSuppDev());
            return LcmsDeviceSpecificConfiguration.getInstance().getImagecropnotSuppDev();
        }
        if (getDeviceModel().contains("AX1030")) {
            return true;
        }
        return false;
    }

    public static boolean isSamsungTabDevice() {
        // Returns false for a null model before the substring tests. isUserProfileSwitchSupported
        // builds on this.
        if (getDeviceModel() == null) {
            return false;
        }
        return getDeviceModel().contains("SM-T217") || getDeviceModel().contains("SM-T337") || getDeviceModel().contains("SM-T707");
    }

    public static boolean isNotE4830Device() {
        return !getDeviceModel().contains("E4830");
    }

    public static boolean isAttSamsungDevice() {
        return getDeviceModel().contains("SM-N910A") || getDeviceModel().contains("SGH-I337") || getDeviceModel().contains("SM-G900A");
    }

    /**
     * Same flow as isConnectBtBlueParrot(), looking for a bonded device named OCW_RSM_FENMEZO, with
     * case ignored.
     */
    public static boolean isConnectBtMotorolaRsm() {
        BluetoothAdapter adapter = BluetoothHelper.getInstance(DroidApiManager.getContext()).getAdapter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionUtil.checkPermission(DroidApiManager.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            LogHelper.log("[DeviceSpecificConfiguration]", "BT permission not granted in isConnectBtMotorolaRSM()");
            return false;
        }
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (device.getName() != null && device.getName().equalsIgnoreCase("OCW_RSM_FENMEZO")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isRgDeviceWithPttHardKey() {
        LogHelper.log("[DeviceSpecificConfiguration]", "RgDeviceWithPttHardKeyIntent ");
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("rgDeviceWithPttHardKeyIntent")) {
            LogHelper.log("[Parameter from LCMS server:]", "rgDeviceWithPttHardKeyIntent:" + LcmsDeviceSpecificConfiguration.getInstance().getRgDeviceWithPttHardKeyIntent());
            return LcmsDeviceSpecificConfiguration.getInstance().getRgDeviceWithPttHardKeyIntent();
        }
        // Five substring tests. isPttKeyIntentOnly, isRgCustomKeycodeDevice and
        // isRgCustomKeyActionDevice build on this, so an LCMS value here flows into all of them.
        return getDeviceModel().contains("RG760") || getDeviceModel().contains("RG650") || getDeviceModel().contains("IS530") || getDeviceModel().contains("RG725")
                || getDeviceModel().contains("PSM01E");
    }

    public static boolean isSamsungManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains("SAMSUNG") || manufacturer.contains("samsung");
    }

    public static boolean isNativeVolumeLevelRequired() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("naiveVolLevelReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "naiveVolLevelReq:" + LcmsDeviceSpecificConfiguration.getInstance().getNaiveVolLevelReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getNaiveVolLevelReq();
        }
        // Two nested negative lists: any listed model returns true. Other models take
        // DeviceOverrides when it is enabled, and false otherwise.
        if (!getDeviceModel().contains("E4710") && !getDeviceModel().contains("E4610") && !getDeviceModel().contains("E4620")) {
            String model = Build.MODEL;
            if (!model.contains("XP5800") && !model.contains("XP3800") && !model.contains("XP3900") && !getDeviceModel().contains("E4750")
                    && !getDeviceModel().contains("E4810") && !getDeviceModel().contains("sq80x") && !getDeviceModel().contains("toronto_sd7")
                    && !getDeviceModel().contains("RG190") && !getDeviceModel().equals("X320") && !getDeviceModel().equals("X530")) {
                if (DeviceOverrides.isEnabled) {
                    return DeviceOverrides.getInstance().isNativeVolumeLevelRequired();
                }
                return false;
            }
        }
        return true;
    }

    public static int getAudioChannelApiCallSequence() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("audChannelApiCallSeq")) {
            LogHelper.log("[Parameter from LCMS server:]", "audChannelApiCallSeq:" + LcmsDeviceSpecificConfiguration.getInstance().getAudChannelApiCallSeq());
            return LcmsDeviceSpecificConfiguration.getInstance().getAudChannelApiCallSeq();
        }
        // 1001 on the variant devices of isFzX1VariantDevice and 1002 elsewhere;
        // getDefaultChannelIndex returns the same value.
        if (isFzX1VariantDevice()) {
            return 1001;
        }
        return 1002;
    }

    public static boolean isGreenKeyCallSupportedDevice() {
        if (getDeviceModel().equals("R5")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "isGreenKeyCallSupportedDevice = yes");
            return true;
        }
        return false;
    }

    public static boolean isPttKeyUpActionDevice() {
        String model = Build.MODEL;
        // Exact matches only, so names with suffixes return false.
        if (!model.equals("EVOLVE") && !model.equals("IQN 5000")) {
            return false;
        }
        LogHelper.log("ContentValues", "Process the PTT Key UP event and then set isActionDown.");
        return true;
    }

    public static boolean isRg310OrRg740Device() {
        // Six substring tests; getPlayToneDelay uses this group for its first branch.
        return getDeviceModel().contains("RG310") || getDeviceModel().contains("RG500") || getDeviceModel().contains("RG160") || getDeviceModel().contains("RG740")
                || getDeviceModel().contains("DH-B310K") || getDeviceModel().contains("RG220");
    }

    public static boolean isX530OrXp5900() {
        // Substring tests, so the short first entry also matches longer names that contain it.
        return getDeviceModel().contains("X530") || getDeviceModel().contains("XP5900");
    }

    public static boolean isBtAccessoryRockerKeySupported() {
        // Reads the accessory name from GlobalSettingsAgent. Null gives false; containing either
        // of the two texts gives true.
        String accessoryName = GlobalSettingsAgent.getInstance().getBtAccessoryName();
        if (accessoryName != null && (accessoryName.contains("SONIC-BTRSM") || accessoryName.contains("PMMN4127"))) {
            LogHelper.log("DeviceSpecificConfiguration", "isBtAccessoryRockerKeySupported => " + accessoryName);
            return true;
        }
        return false;
    }

    public static boolean isRgOrIs520Device() {
        return getDeviceModel().contains("RG310") || getDeviceModel().contains("RG160") || getDeviceModel().contains("RG740") || getDeviceModel().contains("RG500")
                || getDeviceModel().contains("DH-B310K") || getDeviceModel().contains("IS520_1");
    }

    public static String getPresencePendingKey() {
        // Returns one of two fixed keys, chosen by three models; getCurrentUserStatus returns this
        // value.
        if (!getDeviceModel().contains("E4610") && !getDeviceModel().contains("E4810") && !getDeviceModel().contains("E4620")) {
            return "presence_sb_pending";
        }
        return "presence_sb_pending_vector";
    }

    public static int getStreamType(long tone) {
        // The headset states and the SDK level are read once up front. The branches below pick a
        // STREAM_* value for the tone, or 6, which the logs label the Bluetooth stream type.
        BluetoothHeadsetState bluetoothHeadsetState = DroidApiManager.getInstance().getBluetoothHeadsetState2();
        WiredHeadsetState lWiredHeadsetState = DroidApiManager.getInstance().getWiredHeadsetState();
        int sdkVersion = Build.VERSION.SDK_INT;
        // Checked first: on Android 14 (SDK 34) with Bluetooth as the active route, every tone
        // gets 6, ahead of all model rules. The enum is compared by identity, as enum constants
        // allow.
        if (sdkVersion == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && audioRouter.getActiveRoutingDevice() == PocCallAudioRouting.AudioRoute.ENUM_ROUTE_TO_BT) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Use Bluetooth Stream type for Android 14 devices when BT is connected...");
            return 6;
        }
        String model = Build.MODEL;
        // One model plays tones 23, 24 and 25 on STREAM_MUSIC.
        if (model.contains("Nexus 5X") && (tone == 23L || tone == 24L || tone == 25L)) {
            LogHelper.log("ContentValues", "PlayInCallTonethread lStreamType for Nexus BTLE/endcall Tone:3");
            return AudioManager.STREAM_MUSIC;
        }
        // On any other model, tone 25 uses the default stream.
        if (tone == 25L) {
            return getDefaultAudioStream();
        }
        // Tones 38, 70, 66 and 54 skip the whole block and reach the end: STREAM_NOTIFICATION on
        // one exact-match model, and the default stream elsewhere.
        if (tone != 38L && tone != 70L && tone != 66L && tone != 54L) {
            // Tones 56 and 64 also skip the block: STREAM_VOICE_CALL on one model, and the default
            // stream otherwise.
            if (tone != 56L && tone != 64L) {
                // The speaker-on path. A tone the agent can play gets STREAM_VOICE_CALL when the
                // agent feature is present; otherwise model lists choose MUSIC, VOICE_CALL,
                // NOTIFICATION or the default stream.
                if (AudioRoutingManager.getInstance().isSpeakerEnabled()) {
                    if (DroidApiManager.getInstance().canAgentPlay(tone)) {
                        if (DroidApiManager.getInstance().hasAgentFeature()) {
                            return AudioManager.STREAM_VOICE_CALL;
                        }
                        model.contains("TC55");
                        // Models in this list return STREAM_MUSIC (the return after the inner if).
                        // One entry joins the list only while a wired headset is connected.
                        if (!model.contains("TC56") && !model.contains("RG310") && !getDeviceModel().contains("TC57X")
                                && (!model.contains("XP7700") || !lWiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED))
                                && !model.contains("FZ-X1") && !model.contains("XP8800") && !model.contains("TC57")
                                && !getDeviceModel().equals("TC57X") && !model.contains("RG760") && !model.contains("UV350")) {
                            // This group returns STREAM_VOICE_CALL. One model joins it only when
                            // isCarrierPackage(9) holds and either speaker-tone mode is on or the
                            // tone is 17.
                            if (!model.contains("RG730") && !model.contains("RG220") && !model.contains("E6782")
                                    && (!getDeviceModel().contains("XP7700") || !GlobalSettingsAgent.isSpeakerToneMode && tone != 17L || !APIAgent.getOrCreateInstance().isCarrierPackage(9))) {
                                // Two exact-match models, and one model for tone 40, get
                                // STREAM_NOTIFICATION; everything else here gets the default
                                // stream.
                                if (!getDeviceModel().equals("sq80x") && !getDeviceModel().equals("toronto_sd7")
                                        && (!model.contains("SM-G889F") || tone != 40L)) {
                                    return getDefaultAudioStream();
                                }
                                return AudioManager.STREAM_NOTIFICATION;
                            }
                            return AudioManager.STREAM_VOICE_CALL;
                        }
                        return AudioManager.STREAM_MUSIC;
                    }
                    // Speaker on, and the agent cannot play the tone. The agent feature or
                    // overridden call audio gives STREAM_VOICE_CALL, or STREAM_NOTIFICATION for
                    // the isTouchKeyCode codes.
                    LogHelper.log("[DeviceSpecificConfiguration]", "IPA/MCA Tone Play ");
                    if (DroidApiManager.getInstance().hasAgentFeature() || APIAgent.getOrCreateInstance().isCallAudioOverridden()) {
                        if (isTouchKeyCode(tone)) {
                            return AudioManager.STREAM_NOTIFICATION;
                        }
                        return AudioManager.STREAM_VOICE_CALL;
                    }
                    // The first model group jumps to the STREAM_MUSIC block below; the rest go
                    // through the touch-screen test.
                    if (!model.contains("XP7700") && !model.contains("TC55") && !getDeviceModel().equals("TC57X") && !model.contains("TC56")
                            && !getDeviceModel().contains("T21G")) {
                        // A model outside the exclusion list that has a touch screen (or is one of
                        // the listed keypad models) gets STREAM_NOTIFICATION, or the default
                        // stream during a video call. Any other model gets VOICE_CALL, or
                        // NOTIFICATION for touch key codes. isTouchScreenSupported() may query the
                        // package manager here.
                        if (!getDeviceModel().contains("AX1030") && !getDeviceModel().contains("AX570") && !getDeviceModel().contains("Y360-U23")
                                && !getDeviceModel().contains("cp200_row") && !getDeviceModel().contains("RG220") && !model.contains("E6790")
                                && !getDeviceModel().equals("SM-G965U") && !getDeviceModel().equals("SM-G960U") && !getDeviceModel().equals("SM-N960U")
                                && !getDeviceModel().contains("SM-N960U") && !getDeviceModel().contains("IS530") && !isLexL11Device() && (isTouchScreenSupported()
                                || getDeviceModel().equals("XP3900") || isX530OrXp5900() || getDeviceModel().equals("S22 FLIP") || getDeviceModel().equals("RG440")
                                || getDeviceModel().equals("IS440")) && !getDeviceModel().contains("Pixel 3")) {
                            if (CallManager.getInstance().isVideoCallActive()) {
                                return getDefaultAudioStream();
                            }
                            return AudioManager.STREAM_NOTIFICATION;
                        }
                        if (isTouchKeyCode(tone)) {
                            return AudioManager.STREAM_NOTIFICATION;
                        }
                        return AudioManager.STREAM_VOICE_CALL;
                    }
                    LogHelper.log("[DeviceSpecificConfiguration]", "Soinm,TC55,Kyocera: STREAM_MUSIC");
                    // All of the first group except one model return STREAM_MUSIC. That model maps
                    // tone 3 to VOICE_CALL and tone 21 to NOTIFICATION. Its other tones fall out
                    // of the if/else to the final test, which needs the speaker off, so they end
                    // on STREAM_NOTIFICATION.
                    if (!getDeviceModel().contains("T21G")) {
                        return AudioManager.STREAM_MUSIC;
                    }
                    if (tone == 3L) {
                        return AudioManager.STREAM_VOICE_CALL;
                    }
                    if (tone == 21L) {
                        return AudioManager.STREAM_NOTIFICATION;
                    }
                } else {
                    // The speaker-off path, checked in order: wired headset, then a Bluetooth
                    // headset with stream derivation enabled, then agent-playable tones or video
                    // calls.
                    if (lWiredHeadsetState.equals(WiredHeadsetState.ENUM_WIRED_HEADSET_CONNECTED)) {
                        isTc55Device();
                        // With a wired headset, most models get VOICE_CALL (NOTIFICATION for touch
                        // key codes). Two models, and one exact-match model only on SDK 29, get
                        // MUSIC.
                        if (!model.contains("XP7700") && !getDeviceModel().equals("TC57X") && (!getDeviceModel().equals("R5") || sdkVersion != Build.VERSION_CODES.Q)) {
                            if (isTouchKeyCode(tone)) {
                                return AudioManager.STREAM_NOTIFICATION;
                            }
                            return AudioManager.STREAM_VOICE_CALL;
                        }
                        return AudioManager.STREAM_MUSIC;
                    }
                    if (bluetoothHeadsetState.equals(BluetoothHeadsetState.ENUM_BLUETOOTH_HEADSET_CONNECTED) && GlobalSettingsAgent.getInstance().isBtStreamDerivationEnabled()) {
                        // Parsed as (listed model && agent cannot play) || touch key code. Those
                        // cases get 6; the rest get STREAM_VOICE_CALL.
                        if (getDeviceModel().contains("XP3900") && !DroidApiManager.getInstance().canAgentPlay(tone) || isTouchKeyCode(tone)) {
                            return 6;
                        }
                        return AudioManager.STREAM_VOICE_CALL;
                    }
                    // An agent-playable tone or an active video call: the agent feature gives
                    // VOICE_CALL, a music list gives MUSIC, and a voice list gives VOICE_CALL.
                    // During a video call, tones 41, 51, 52, 55 and 57 get NOTIFICATION; anything
                    // else gets the default stream.
                    if (DroidApiManager.getInstance().canAgentPlay(tone) || CallManager.getInstance().isVideoCallActive()) {
                        if (DroidApiManager.getInstance().hasAgentFeature()) {
                            return AudioManager.STREAM_VOICE_CALL;
                        }
                        if (getDeviceModel().contains("XP7700") && !APIAgent.getOrCreateInstance().isCarrierPackage(9) || model.contains("TC55") || model.contains("RG310")
                                || getDeviceModel().equals("TC57X") || model.contains("RG500")) {
                            return AudioManager.STREAM_MUSIC;
                        }
                        if (!model.contains("RG730") && !model.contains("RG220")
                                && (!getDeviceModel().contains("XP7700") || !APIAgent.getOrCreateInstance().isCarrierPackage(9)) && !model.contains("E6782")) {
                            if (CallManager.getInstance().isVideoCallActive() && (tone == 41L || tone == 51L || tone == 52L || tone == 57L || tone == 55L)) {
                                return AudioManager.STREAM_NOTIFICATION;
                            }
                            return getDefaultAudioStream();
                        }
                        return AudioManager.STREAM_VOICE_CALL;
                    }
                }
                // The fallback for every path that did not return. With the speaker off and a tone
                // the agent cannot play, one model gets VOICE_CALL for tones other than 1 and 2,
                // and another gets it only for tone 1; everything else gets STREAM_NOTIFICATION.
                // Example: speaker off, no headsets, no video call, agent cannot play, ordinary
                // model: the wired, Bluetooth and agent tests all fail, so the result is
                // STREAM_NOTIFICATION.
                if (!DroidApiManager.getInstance().canAgentPlay(tone) && !AudioRoutingManager.getInstance().isSpeakerEnabled()
                        && (model.contains("SM-N960U") && tone != 2L && tone != 1L || model.contains("SM-G889F") && tone == 1L)) {
                    LogHelper.log("[DeviceSpecificConfiguration]", "On Earpeice, Set Stream as voice call for Note 9/Samsung ESN S9 ");
                    return AudioManager.STREAM_VOICE_CALL;
                }
                return AudioManager.STREAM_NOTIFICATION;
            }
            if (getDeviceModel().contains("SM-J320V")) {
                return AudioManager.STREAM_VOICE_CALL;
            }
            return getDefaultAudioStream();
        }
        if (getDeviceModel().equals("C6930")) {
            return AudioManager.STREAM_NOTIFICATION;
        }
        return getDefaultAudioStream();
    }

    public static boolean isNotSmG975OrG970() {
        // False on two models. isStartDelayDisabled and getVoiceCallAudioRoutingDelay read this
        // result.
        return !getDeviceModel().contains("SM-G975U") && !getDeviceModel().contains("SM-G970U");
    }

    public static boolean isEthernetSupported() {
        // Only the one listed model enables Ethernet support; both outcomes are logged.
        if (getDeviceModel().contains("T21G")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "Ethernet support is enabled ");
            return true;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "Ethernet support is not enabled ");
        return false;
    }

    public static boolean isPictureFromCamera() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("picisFrmCam")) {
            LogHelper.log("[Parameter from LCMS server:]", "picisFrmCam:" + LcmsDeviceSpecificConfiguration.getInstance().getPicisFrmCam());
            return LcmsDeviceSpecificConfiguration.getInstance().getPicisFrmCam();
        }
        String model = Build.MODEL;
        // Without LCMS, false on one model and, on SDK 30 or later, for models containing the
        // second text; true everywhere else. isVibrateEnabled returns this result.
        return !model.contains("E6790") && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || !model.contains("Pixel 2"));
    }

    public static boolean isDelayReqForMoveTaskToBack() {
        // LCMS value first. Otherwise the two listed substrings need a delay before moving the
        // task to the back.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isDelReqForMovTsktoBack")) {
            LogHelper.log("[Parameter from LCMS server:]", "isDelReqForMovTsktoBack:" + LcmsDeviceSpecificConfiguration.getInstance().getIsDelReqForMovTsktoBack());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsDelReqForMovTsktoBack();
        }
        return getDeviceModel().contains("ur7_row") || Build.MODEL.contains("ur7_msi");
    }

    // Returns -2 when no audio mode change is needed
    public static int getModeChangeInCall(boolean inCall) {
        // LCMS: when the parameter is present and true, returns 0 in a call and 3 outside one.
        // When it is present but false, the method falls through to the model rules instead of
        // returning.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isModeChangeReqInCall")) {
            LogHelper.log("[Parameter from LCMS server:]", "isModeChangeReqInCall:" + LcmsDeviceSpecificConfiguration.getInstance().getIsModeChangeReqInCall());
            if (LcmsDeviceSpecificConfiguration.getInstance().getIsModeChangeReqInCall()) {
                if (inCall) {
                    return 0;
                }
                return 3;
            }
        }
        // One model uses the same 0/3 pair; another returns 3 only in a call; everything else gets
        // -2. Example: inCall false on the second model returns -2.
        if (getDeviceModel().contains("TC75")) {
            if (inCall) {
                return 0;
            }
            return 3;
        }
        if (getDeviceModel().contains("SM-T727V") && inCall) {
            return 3;
        }
        return -2;
    }

    public static boolean shouldAcquireOrReleaseFloorOnHeadsetHookPressed(long pressDuration) {
        String model = Build.MODEL;
        LogHelper.log("[DeviceSpecificConfiguration]", "android.os.Build.MODEL = " + model);
        // With LCMS porting on, this whole branch uses the LCMS press threshold, without an
        // isParameterFromLcms check, and the model lists are never reached.
        if (FeatureFlags3.portingViaLcms) {
            LogHelper.log("[DeviceSpecificConfiguration]", " shouldAcquireOrReleaseFloorOnHeadsetHookPressed()--->From LCMS Server accessorypressvalue:" + LcmsDeviceSpecificConfiguration.getInstance().getAccessorypressvalue());
            if (FeatureFlags3.accessoryCompatible) {
                String accessoryCompatibility = SettingsManager.getInstance().getAccessoryCompatibility();
                // A missing compatibility setting is treated as "0".
                if (accessoryCompatibility == null) {
                    accessoryCompatibility = "0";
                }
                // Settings "0", "1" and "2" all share the LCMS threshold. Any other setting, or a
                // press longer than the threshold, gives false. Example: setting "1" with a press
                // equal to the threshold returns true.
                if (!accessoryCompatibility.equals("0") && !accessoryCompatibility.equals("1") && !accessoryCompatibility.equals("2")
                        || pressDuration > LcmsDeviceSpecificConfiguration.getInstance().getAccessorypressvalue()) {
                    return false;
                }
                LogHelper.log("[DeviceSpecificConfiguration]", "accessoryCompatibilitySupported " + accessoryCompatibility + "th  position = " + pressDuration);
                return true;
            }
            // Without accessory compatibility, the press must not exceed the LCMS threshold.
            if (pressDuration <= LcmsDeviceSpecificConfiguration.getInstance().getAccessorypressvalue()) {
                return true;
            }
            LcmsDeviceSpecificConfiguration.getInstance().getAccessorypressvalue();
            return false;
        }
        // The non-LCMS accessory path uses thresholds 200, 10 and 5 for settings "0", "1" and "2";
        // other settings return false. Example: setting "1" with a press of 12 fails its limit of
        // 10 and returns false.
        if (FeatureFlags3.accessoryCompatible) {
            String accessoryCompatibility = SettingsManager.getInstance().getAccessoryCompatibility();
            if (accessoryCompatibility == null) {
                accessoryCompatibility = "0";
            }
            if (accessoryCompatibility.equals("0") && pressDuration <= 200L) {
                LogHelper.log("[DeviceSpecificConfiguration]", "accessoryCompatibilitySupported 0th  position = " + pressDuration);
                return true;
            }
            if (accessoryCompatibility.equals("1") && pressDuration <= 10L) {
                LogHelper.log("[DeviceSpecificConfiguration]", "accessoryCompatibilitySupported 1th  position = " + pressDuration);
                return true;
            }
            if (accessoryCompatibility.equals("2") && pressDuration <= 5L) {
                LogHelper.log("[DeviceSpecificConfiguration]", "accessoryCompatibilitySupported 2nd  position = " + pressDuration);
                return true;
            }
            return false;
        }
        // Model tiers, first match wins: the first group accepts presses up to 150, the next list
        // up to 10, then below 25, up to 20, up to 30, and all remaining models up to 200 with one
        // extra rule.
        if (!getDeviceModel().contains("Pixel 3") && !model.contains("Pixel") && !model.contains("Pixel XL")) {
            if (!getDeviceModel().contains("S50c") && !model.contains("NE-201A1A") && !model.contains("SP01") && !model.contains("FZ-X1")
                    && !model.contains("C811") && !model.contains("LG-H850") && !model.contains("H960") && !model.contains("LG-H700")
                    && !model.contains("SM-G950U") && !model.contains("SM-G955W") && !model.contains("SM-G950W")
                    && !model.contains("BBB100-1") && !model.contains("XP5800") && !model.contains("XP3800")
                    && !model.contains("XP3900") && !model.contains("STV100-3") && !model.contains("STH100-1")
                    && !model.contains("TC55") && !model.contains("SM-G892A") && !model.contains("LEX L10ig") && !model.contains("TC56")
                    && !getDeviceModel().equals("LEX L10i") && !getDeviceModel().equals("SM-G960U") && !getDeviceModel().equals("SM-G965U")
                    && !getDeviceModel().equals("SM-N960U") && !getDeviceModel().contains("LM-V350") && !getDeviceModel().contains("SM-G975U")
                    && !getDeviceModel().contains("SM-G973U") && !getDeviceModel().contains("SM-G970U") && !getDeviceModel().contains("SM-G977U")
                    && !getDeviceModel().contains("Nexus 5X") && !getDeviceModel().contains("SM-A515F")) {
                if (!getDeviceModel().contains("SM-G930") && !isLexL11Device() && !getDeviceModel().contains("S48c") && !getDeviceModel().contains("TC57")) {
                    if (!getDeviceModel().contains("SM-G891A") && !getDeviceModel().contains("LG-V520") && !getDeviceModel().contains("SM-G935V")
                            && !getDeviceModel().contains("K81") && !getDeviceModel().contains("K88") && !getDeviceModel().contains("SM-N950U")
                            && !getDeviceModel().contains("S31") && !getDeviceModel().contains("IS520_1")) {
                        if (!getDeviceModel().contains("FZ-N1") && !getDeviceModel().contains("SM-G736U") && !getDeviceModel().contains("SM-G736W")) {
                            if (pressDuration <= 200L) {
                                // For presses up to 200: presses above 30 pass; shorter ones pass
                                // unless the model is one of the two listed and isDevModeKyo() is
                                // false. Example: a press of 20 on one of those two models returns
                                // false, 40 returns true, and 250 on any remaining model returns
                                // false.
                                return pressDuration > 30L || isDevModeKyo() || !getDeviceModel().contains("SM-T387V") && !getDeviceModel().contains("E7110");
                            }
                            return false;
                        }
                        return pressDuration <= 30L;
                    }
                    return pressDuration <= 20L;
                }
                // Presses of 25 or more fail, so the second test is always true for the shorter
                // presses that reach it.
                if (pressDuration >= 25L) {
                    return false;
                }
                return pressDuration < 25L;
            }
            return pressDuration <= 10L;
        }
        return pressDuration <= 150L;
    }

    public static boolean isG736BOrU() {
        // A model match alone is not enough: AppManager must also enable or force the feature.
        return (getDeviceModel().contains("G736B") || getDeviceModel().contains("G736U")) && (AppManager.isG736FeatureEnabled() || AppManager.isG736FeatureForced());
    }

    public static JSONObject getDeviceConfigInfo() {
        // Starts from the Wi-Fi flag. Only the one-touch models can turn it off, and only on the
        // non-tablet path.
        boolean useWifi = FeatureFlags3.useWifiSupport;
        JSONObject object = new JSONObject();
        boolean isSmT217A = getDeviceModel().contains("SM-T217A");
        boolean gsmCall = true;
        boolean gsmCallSupported;
        boolean privacyMode;
        boolean vibrateAlert;
        // Defaults per device, checked in order: one model sets all three false; tablets get no
        // GSM and no privacy mode but do get vibrate alerts; non-variant models of the
        // isFzX1VariantDevice family get no GSM, with vibrate and privacy on; every other device
        // gets all three true.
        if (isSmT217A) {
            gsmCallSupported = false;
            vibrateAlert = gsmCallSupported;
            privacyMode = vibrateAlert;
        } else if (isTablet()) {
            gsmCallSupported = false;
            privacyMode = false;
            vibrateAlert = true;
        } else {
            if (getDeviceModel().contains("FZ-X1") && !getDeviceName().equals("FZ-X1VUC") && !getDeviceName().equals("FZ-X1VU")) {
                gsmCallSupported = false;
                vibrateAlert = true;
            } else {
                if (getDeviceModel().contains("ONE TOUCH 4033X") || getDeviceModel().contains("ONE TOUCH 4033A")
                        || getDeviceModel().contains("ONE TOUCH 5036A") || getDeviceModel().contains("5050A")) {
                    useWifi = false;
                }
                gsmCallSupported = true;
                vibrateAlert = gsmCallSupported;
            }
            privacyMode = vibrateAlert;
        }
        // Each LCMS parameter, when present, replaces its own default independently of the other
        // two.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("gsmCallSup")) {
            LogHelper.log("[Parameter from LCMS server:]", "gsmCallSup:" + LcmsDeviceSpecificConfiguration.getInstance().getGsmCallSup());
            gsmCallSupported = LcmsDeviceSpecificConfiguration.getInstance().getGsmCallSup();
        }
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("vibAlertSupp")) {
            LogHelper.log("[Parameter from LCMS server:]", "vibAlertSupp:" + LcmsDeviceSpecificConfiguration.getInstance().getVibAlertSupp());
            vibrateAlert = LcmsDeviceSpecificConfiguration.getInstance().getVibAlertSupp();
        }
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("privModeSupp")) {
            LogHelper.log("[Parameter from LCMS server:]", "privModeSupp:" + LcmsDeviceSpecificConfiguration.getInstance().getPrivModeSupp());
            privacyMode = LcmsDeviceSpecificConfiguration.getInstance().getPrivModeSupp();
        }
        // The device check runs after LCMS, so a device without privacy mode reports false even if
        // LCMS says true.
        if (!isDeviceSupportPrivacyMode()) {
            privacyMode = false;
        }
        // gsmCall starts true and takes gsmCallSupported on every model except one, which
        // therefore reports true whatever the defaults and LCMS say. The next check then forces
        // false on two more models.
        if (!getDeviceModel().contains("RG930i")) {
            gsmCall = gsmCallSupported;
        }
        if (getDeviceModel().contains("RG440") || getDeviceModel().contains("IS440")) {
            gsmCall = false;
        }
        // Vibrate support needs both a hardware vibrator and the derived flag.
        boolean vibrate = !isDeviceSupportVibrate() ? false : vibrateAlert;
        try {
            object.put("gsmCallSuppport", gsmCall);
            object.put("vibrateAlertSupport", vibrate);
            object.put("privacyModeSupport", privacyMode);
            object.put("useWifiSupport", useWifi);
            object.put("isEarpieceSupported", isDeviceSupportEarpiece());
            object.put("isSoftVolumeSupported", isDeviceSupportSoftVolume());
            // The browser key appears only when agent 5 is supported; otherwise it is absent.
            if (DroidApiManager.getInstance().isAgentSupported(5)) {
                object.put("isBrowserSupport", isBrowserSupported());
            }
            object.put("deviceModel", getDeviceModel());
            object.put("isFakeDrx", isFakeDrxDevice());
            LogHelper.log("[DeviceSpecificConfiguration]", "getDeviceConfigInfo() JSON Object data = " + object);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return object;
        }
    }

    public static boolean isImageUriFromFileProvider() {
        // LCMS value first. Otherwise only an exact match on one model takes the image URI from
        // the file provider; isRegistered returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("imgUrifrmFileProv")) {
            LogHelper.log("[Parameter from LCMS server:]", "imgUrifrmFileProv:" + LcmsDeviceSpecificConfiguration.getInstance().getImgUrifrmFileProv());
            return LcmsDeviceSpecificConfiguration.getInstance().getImgUrifrmFileProv();
        }
        if (Build.MODEL.equals("BBB100-1")) {
            return true;
        }
        return false;
    }

    public static List getKeyCodesList(String encodedKeyCodes) {
        // A fixed list of raw KeyEvent codes (82 KEYCODE_MENU, 21/22 D-pad left and right, 66
        // ENTER, 6 ENDCALL, 1/2 soft left and right, 23 D-pad centre, 5 CALL, 4 BACK) plus three
        // looked up by name, which give KEYCODE_UNKNOWN where the platform lacks them.
        // Arrays.asList returns a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(new Integer[]{82, 21, 22, 66, 6, 1, 2, 23, 5, 4, KeyEvent.keyCodeFromString("KEYCODE_LSK"),
                KeyEvent.keyCodeFromString("KEYCODE_CSK"), KeyEvent.keyCodeFromString("KEYCODE_RSK")});
    }

    public static boolean isNotTaurusFamily() {
        String model = Build.MODEL;
        return !model.contains("sq80x") && !model.contains("toronto_sd7") && !model.equals("Edmonton");
    }

    public static boolean isCameraImageCropMimeType() {
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("camImgCrpMimeTyp")) {
            LogHelper.log("[Parameter from LCMS server:]", "camImgCrpMimeTyp:" + LcmsDeviceSpecificConfiguration.getInstance().getCamImgCrpMimeTyp());
            return LcmsDeviceSpecificConfiguration.getInstance().getCamImgCrpMimeTyp();
        }
        if (Build.MODEL.contains("E6782")) {
            return true;
        }
        return false;
    }

    public static boolean isMslbOrLexL11Device() {
        // Two spellings of the L11 family plus one more substring.
        String model = Build.MODEL;
        return model.contains("MSLB-MKZ") || model.contains("LEX L11") || model.contains("LEXL11");
    }

    public static boolean isSupportedByDefault() {
        return true;
    }

    public static boolean isSq80x() {
        if (Build.MODEL.contains("sq80x")) {
            return true;
        }
        return false;
    }

    public static boolean isDeviceReceiveSingleEvent() {
        if (Build.MODEL.contains("RG720")) {
            LogHelper.log("[DeviceSpecificConfiguration]", "DEVICE RECEIVE SINGLE EVENT");
            return true;
        }
        return false;
    }

    public static int getAudioModeForProfile() {
        // The profile path here needs the support flag, a stored value and the toggle. A
        // non-numeric stored value throws NumberFormatException.
        if (FeatureFlags3.audioProfileSupported) {
            String lProfileValue = SettingsManager.getInstance().getAudioProfile();
            boolean isConnectedFlag = GlobalSettingsAgent.getInstance().isAudioProfileEnabled();
            if (lProfileValue != null && isConnectedFlag) {
                int profile = Integer.parseInt(lProfileValue.trim());
                // Mapping: 0, 1 and 4 give 3; 2 and 3 give 2; anything else gives 0. 2 and 3 are
                // the values getDefaultAudioMode logs for MODE_IN_CALL and MODE_IN_COMMUNICATION,
                // in line with applyAudioProfile, where profiles 2 and 3 use MODE_IN_CALL.
                // Example: a stored "3" returns 2.
                if (profile != 0 && profile != 1) {
                    if (profile == 2 || profile == 3) {
                        return 2;
                    }
                    if (profile != 4) {
                        return 0;
                    }
                }
                return 3;
            }
        }
        // Otherwise the debugging option chooses between getDefaultAudioMode() and the user's mode
        // preference.
        if (!PttOptionManager.getInstance().isAudioDebuggingEnabled()) {
            return getDefaultAudioMode();
        }
        return PttOptionManager.getInstance().getAudioModePref();
    }

    public static boolean isLexL10Device() {
        return getDeviceModel().contains("LEX L10ig") || getDeviceModel().contains("LEX C10") || getDeviceModel().contains("LEX L10i");
    }

    public static boolean isEsnKeyHandlingDevice() {
        // True on two models outright, or on three models when the app's package name contains one
        // specific text. Otherwise DeviceOverrides decides when it is enabled, and the result is
        // false when it is not.
        if (!getDeviceModel().contains("EVOLVE") && !getDeviceModel().contains("sq80x") && (!APIAgent.getOrCreateInstance().getApplicationContext().getPackageName()
                .contains("com.motorolasolutions.esnptt")
                || !getDeviceModel().contains("SM-G888F") && !getDeviceModel().contains("SM-G889F") && !getDeviceModel().equals("R5"))) {
            if (DeviceOverrides.isEnabled) {
                return DeviceOverrides.getInstance().isEsnKeyHandlingDevice();
            }
            return false;
        }
        return true;
    }

    public static boolean isDelayReqdForSoundPoolTonePlay(int tone) {
        // LCMS value first, but it applies only to tones 9 and 40; other tones give false.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("delayreqdForSoundPoolTonePlay")) {
            LogHelper.log("[Parameter from LCMS server:]", "delayreqdForSoundPoolTonePlay:" + LcmsDeviceSpecificConfiguration.getInstance().getDelayreqdForSoundPoolTonePlay());
            return (tone == 9 || tone == 40)
                    && LcmsDeviceSpecificConfiguration.getInstance().getDelayreqdForSoundPoolTonePlay();
        }
        // Without LCMS, only tones 9 and 40 on the six listed models need the delay.
        if (tone == 9 || tone == 40) {
            String model = Build.MODEL;
            if (model.contains("M16") || model.contains("LEX L11a") || model.contains("LEX L10ig") || model.contains("LEX L11e")
                    || model.contains("EVOLVE") || model.contains("E4810")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNativeDialSupportedDevice() {
        // LCMS value first. Otherwise a mix of substrings and one exact match decides;
        // isDialerEnabled returns this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isNatDlSupDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "isNatDlSupDev:" + LcmsDeviceSpecificConfiguration.getInstance().getIsNatDlSupDev());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsNatDlSupDev();
        }
        String model = Build.MODEL;
        return model.contains("E4710") || model.contains("E4750") || getDeviceModel().contains("E4620") || model.contains("XP3800")
                || model.contains("XP3900") || model.contains("XP5800") || model.contains("E4610")
                || getDeviceModel().contains("Ex-Handy 10 ROW") || model.contains("ur7_msi") || model.contains("S22 FLIP")
                || getDeviceModel().contains("M16") || getDeviceModel().contains("ur7_row") || getDeviceModel().contains("RG170") || getDeviceModel().equals("X320");
    }

    public static boolean isBtRoutingToBePrioritized() {
        // Two models. isSpeakerSkipEnabled and usesReconnectToneRoute return this result.
        LogHelper.log("[DeviceSpecificConfiguration]", "----------------isBtRoutingToBePrioritize--------------");
        if (!getDeviceModel().contains("MSLB-MKZ") && !getDeviceModel().contains("XP3900")) {
            return false;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "----------------isBtRoutingToBePrioritize--------true-------");
        return true;
    }

    public static boolean isIncomingPocCallCountForDevicePlay1000ms() {
        return getDeviceModel().contains("RG310") || getDeviceModel().contains("RG160") || getDeviceModel().contains("IS520_1");
    }

    public static long getSleepDuration() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("getSlpDur")) {
            LogHelper.log("[Parameter from LCMS server:]", "getSlpDur:" + LcmsDeviceSpecificConfiguration.getInstance().getGetSlpDur());
            return LcmsDeviceSpecificConfiguration.getInstance().getGetSlpDur();
        }
        String model = Build.MODEL;
        // First match wins: 1600, 2500, 500, 800, 900 and 2000 ms for the six models in order, and
        // 700 ms for all others.
        if (model.contains("E6790")) {
            return 1600L;
        }
        if (model.contains("RG170")) {
            return 2500L;
        }
        if (model.contains("RG725")) {
            return 500L;
        }
        if (getDeviceModel().contains("SM-T387V")) {
            return 800L;
        }
        if (getDeviceModel().contains("SM-A102U")) {
            return 900L;
        }
        if (getDeviceModel().contains("PSM01E")) {
            return 2000L;
        }
        return 700L;
    }

    public static boolean isCameraSupported(Context context) {
        // Checks only the android.hardware.camera feature string; isDeviceCapable returns this
        // result.
        if (context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            return true;
        }
        return false;
    }

    public static boolean isSoundpoolEnabled() {
        // The inverse of isPlayInCallToneSoundPoolDevice(), LCMS value included.
        if (isPlayInCallToneSoundPoolDevice()) {
            LogHelper.log("DeviceSpecificConfiguration", "---isSoundpoolDisabledDevices() returing false for LEX devices---");
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "isPlayInCallToneUsingSoundpool is true");
        return true;
    }

    public static boolean isEulaUpdateSupported() {
        // The negation of the three-model family test. It feeds the isEulaUpdateSupported key in
        // the UI features JSON.
        String model = Build.MODEL;
        return !model.contains("sq80x") && !model.contains("toronto_sd7") && !model.equals("Edmonton");
    }

    public static boolean isSelfPresenceDndVector() {
        // LCMS value first. Otherwise the four E4 models decide; isVectorPresenceSupported and
        // isVectorEnabled return this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("self_presence_dnd_vector")) {
            LogHelper.log("[Parameter from LCMS server:]", "self_presence_dnd_vector:" + LcmsDeviceSpecificConfiguration.getInstance().getSelf_presence_dnd_vector());
            return LcmsDeviceSpecificConfiguration.getInstance().getSelf_presence_dnd_vector();
        }
        return getDeviceModel().contains("E4610") || getDeviceModel().contains("E4810") || getDeviceModel().contains("E4811") || getDeviceModel().contains("E4620");
    }

    public static long getInitBtRfCommDelay() {
        // LCMS value first. Otherwise 200 ms on one model and 0 elsewhere.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("dt_initBtRfCommTH")) {
            LogHelper.log("[Parameter from LCMS server:]", "dt_initBtRfCommTH:" + LcmsDeviceSpecificConfiguration.getInstance().getDt_initBtRfCommTH());
            return LcmsDeviceSpecificConfiguration.getInstance().getDt_initBtRfCommTH();
        }
        if (getDeviceModel().contains("S50c")) {
            return 200L;
        }
        return 0L;
    }

    public static boolean isE4830EmptyCallIntent(Intent intent, boolean isHandled) {
        // The intent must be non-null; a missing phone-number extra is what this check looks for.
        String phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
        LogHelper.log("[DeviceSpecificConfiguration]", "------------------------tel-------" + phoneNumber);
        // All four must hold: a listed model, no number, a native call pending in
        // GlobalSettingsAgent, and isHandled still false.
        if (getDeviceModel().contains("E4830") && phoneNumber == null && GlobalSettingsAgent.isNativeCallPending && !isHandled) {
            LogHelper.log("[DeviceSpecificConfiguration]", "---------------RETURNED ---------true-----");
            return true;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "--------RETURNED-----false-------");
        return false;
    }

    public static boolean isSamsungFlagshipOrXpDevice() {
        return getDeviceModel().contains("SM-G975U") || getDeviceModel().contains("SM-G973U") || getDeviceModel().contains("SM-G960U")
                || getDeviceModel().contains("SM-G965U") || getDeviceModel().contains("SM-G950U") || getDeviceModel().contains("SM-G892A")
                || getDeviceModel().contains("SM-G970U") || getDeviceModel().contains("SM-G889F") || getDeviceModel().contains("XP3800")
                || getDeviceModel().contains("XP3900") || isLexL11Device() || getDeviceModel().equals("X320");
    }

    public static boolean isPttKeyIntentHandlingDevice() {
        // LCMS value first.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isPTTKeyIntHndlDev")) {
            LogHelper.log("[Parameter from LCMS server:]", "isPTTKeyIntHndlDev:" + LcmsDeviceSpecificConfiguration.getInstance().getIsPTTKeyIntHndlDev());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsPTTKeyIntHndlDev();
        }
        // Six substring tests; a match returns true after a log line.
        if (!getDeviceModel().contains("E4610") && !Build.MODEL.contains("E4810") && !getDeviceModel().contains("E4620")
                && !getDeviceModel().contains("E4750") && !getDeviceModel().contains("T21G") && !getDeviceModel().contains("X320")) {
            return false;
        }
        LogHelper.log("DeviceSpecificConfiguration", "----isBGPTTKeyHandlingOnlyDevice()----- true");
        return true;
    }

    public static String getDeviceName() {
        // Returns Build.DEVICE, not the model string; isFzX1VariantDevice and getDeviceConfigInfo
        // compare it against exact names.
        return Build.DEVICE;
    }

    public static boolean isIntentAndKeyCodeBasedDevice() {
        String model = Build.MODEL;
        boolean isIntentBasedDevice;
        // Exact matches on two models. isActionDownOnEventProcessedDevice returns this result.
        if (!model.equals("SM-G715U") && !model.equals("SM-G736U")) {
            isIntentBasedDevice = false;
        } else {
            isIntentBasedDevice = true;
        }
        LogHelper.log("[DeviceSpecificConfiguration]", "--isIntentAndKeyCodeBasedDevice " + isIntentBasedDevice);
        return isIntentBasedDevice;
    }

    public static boolean isGattAndAudioRoutingSupportedBt(String btDeviceName, int btDeviceType) {
        // The type tested is the argument and must be 3, and a null name gives false.
        // isExcludedDeviceType, isSeparatelyHandledDevice and isKnownAccessory all return this
        // result.
        if (btDeviceName != null && btDeviceType == 3 && (btDeviceName.contains("WM500") || btDeviceName.contains("EP910W"))) {
            LogHelper.log("ContentValues", "isGATTAndAudioRoutingsupportedBT: true");
            return true;
        }
        LogHelper.log("ContentValues", "isGATTAndAudioRoutingsupportedBT: false");
        return false;
    }

    public static boolean isBleAclConnectionRequired() {
        // LCMS value first. Otherwise every model except one needs the BLE ACL connection;
        // isAclEnabled and isAclSupported return this result.
        if (FeatureFlags3.portingViaLcms && LcmsDeviceSpecificConfiguration.getInstance().isParameterFromLcms("isBleAclConnReq")) {
            LogHelper.log("[Parameter from LCMS server:]", "isBleAclConnReq:" + LcmsDeviceSpecificConfiguration.getInstance().getIsBleAclConnReq());
            return LcmsDeviceSpecificConfiguration.getInstance().getIsBleAclConnReq();
        }
        return !getDeviceModel().contains("Nexus 6");
    }

    public static boolean isGoogleMediaCodecUsed() {
        if (!isDeviceRgSeries() && !getDeviceModel().contains("XP9900")) {
            return false;
        }
        LogHelper.log("ContentValues", "isUseGoogleMediaCodec: true");
        return true;
    }

    // Names some callers use for the checks above.

    public static boolean isMotoLexL11Device() {
        return isLexL11Device();
    }

    public static int getAudioSource() {
        // An alias of getAudioSourceForProfile, including its profile mapping and its
        // NumberFormatException on a bad stored value.
        return getAudioSourceForProfile();
    }

    public static int getAudioStreamType() {
        return getAudioStreamForProfile();
    }

    public static long getNetworkUpDelayMs() {
        return getDelayAfterNetworkUp();
    }

    public static boolean usesInternetApn() {
        return isUseInetApnForMcpttUser();
    }

    public static boolean isBoostEnabled() {
        return isDeviceSupportVolumeBooster();
    }

    public static boolean isAclEnabled() {
        return isBleAclConnectionRequired();
    }

    public static boolean isExcludedDevice(String btDeviceName, int btDeviceType) {
        return isSpenStylusDevice(btDeviceName, btDeviceType);
    }

    public static boolean isExcludedDeviceType(String btDeviceName, int btDeviceType) {
        return isGattAndAudioRoutingSupportedBt(btDeviceName, btDeviceType);
    }

    public static boolean isUnsupportedBleDevice(String btDeviceName, int btDeviceType) {
        return isSpenStylusDevice(btDeviceName, btDeviceType);
    }

    public static boolean isSeparatelyHandledDevice(String btDeviceName, int btDeviceType) {
        return isGattAndAudioRoutingSupportedBt(btDeviceName, btDeviceType);
    }

    /** A device without a readable primary IMEI reports the IMEI of its second slot instead. */
    public static boolean useAlternateImei() {
        DroidApiManager droidApiManager = DroidApiManager.getInstance();
        // isEmpty() is called on both values, so getImei() and getAlternateImei() must return
        // non-null. The alternate is only read when the primary is empty.
        return droidApiManager.getImei().isEmpty() && !droidApiManager.getAlternateImei().isEmpty();
    }

    /** The client IP must be read again while none is stored or the network-down address is. */
    public static boolean isClientIpRefreshRequired() {
        String clientIp = GlobalSettingsAgent.getInstance().getClientIpAddress();
        // Null is checked first, so the isEmpty call cannot throw on a missing address.
        return clientIp == null || clientIp.isEmpty() || "0.0.0.0".equals(clientIp);
    }

    /** An unknown network type counts as LTE while the network reports VoLTE (IMS state 1). */
    public static boolean isUnknownBearerLte() {
        return GlobalSettingsAgent.getInstance().getImsState() == 1;
    }

    // The device checks AudioFocusPolicy reads, each built from the model checks above.
    public static boolean unregisterNonDisplayReceivers() {
        // Only returns AudioFocusPolicy's non-display check; nothing is unregistered in this
        // method.
        return AudioFocusPolicy.getInstance().isNonDisplayDevice();
    }

    public static boolean isTruckDevice() {
        // Uses AppContextHolder's context rather than DroidApiManager's, and tests the automotive
        // system feature.
        return AppContextHolder.getAppContext().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_AUTOMOTIVE);
    }

    public static boolean isPttKeyIntentRegReqdDevice() {
        // Passes the running model, so the argument-based and Build.MODEL-based entries of
        // isIntentBasedPttKeyDevice agree.
        return isIntentBasedPttKeyDevice(getDeviceModel());
    }

    public static boolean isActionDownOnEventProcessedDevice() {
        return isIntentAndKeyCodeBasedDevice();
    }

    public static boolean isHandlePttKeyForLexDevice() {
        return getDeviceModel().contains("LEX") && !isLexL11Device();
    }

    public static boolean isRgCustomKeycodeDevice() {
        return isRgDeviceWithPttHardKey();
    }

    public static boolean isHandlePttIntentInFgDevice() {
        return isPTTRockerIntentSupportedDevice();
    }

    public static boolean isOtcReqForNonDrxDevice() {
        return isOneTouchDevice();
    }

    public static boolean isRgCustomKeyActionDevice() {
        // Both must hold: the hard-key list (or its LCMS value) and the supported-device list (or
        // its LCMS value).
        return isRgDeviceWithPttHardKey() && isRgSupportedDevice();
    }

    public static boolean isRgKeyPressDevice() {
        return isRgSupportedDevice();
    }

    public static boolean isRgKeyPressNonCallDevice() {
        return isRgXpKeyDevice();
    }

    // Further names callers use, each built from the model checks, LCMS parameters and settings
    // above.

    public static String getModelName() {
        return getDeviceModel();
    }

    public static String getOsVersion() {
        // The user-visible release string, not the SDK number.
        return Build.VERSION.RELEASE;
    }

    public static boolean isAndroidP() {
        // Exact equality, so later versions return false; isAndroidQ below works the same way.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    public static boolean isRealWearDevice() {
        return isRealwearDevice();
    }

    /** The Motorola LEX handsets (L10 and L11 families), whose radio service owns the PTT key. */
    public static boolean isMotoLexDevice() {
        return isLexL11Device() || isLexL10Device() || isLexL10iDevice();
    }

    public static boolean isLegacyRugged2Model() {
        return isRgLegacyDevice();
    }

    public static boolean isSamsungS5Device() {
        return isSmG900Device();
    }

    public static boolean isRockerDevice() {
        return isPTTRockerIntentSupportedDevice();
    }

    public static boolean isSpenDevice(String btDeviceName, int btDeviceType) {
        return isSpenStylusDevice(btDeviceName, btDeviceType);
    }

    public static boolean isKnownAccessory(String btDeviceName, int btDeviceType) {
        return isGattAndAudioRoutingSupportedBt(btDeviceName, btDeviceType);
    }

    public static boolean isAclSupported() {
        return isBleAclConnectionRequired();
    }

    public static boolean isAdapterStateSupported() {
        return isDeviceSupportBluetoothSetting();
    }

    public static boolean isBtAudioRouted() {
        return isBtOrWiredAccessoryRoute();
    }

    /** Force data support is switched off on the devices that cannot keep data up themselves. */
    public static boolean isForceDataDevice() {
        return isForceDataSupportToBeDisabled();
    }

    public static boolean isFdsDisabledForOperator() {
        return isFdsDisabledForVzw();
    }

    public static boolean isVolumeStreamSupported() {
        return isAdjustStreamVolume();
    }

    public static boolean isSoftVolumeSupportedForSq80x() {
        return isSq80xFamily() && isDeviceSupportSoftVolume();
    }

    public static boolean isMcTonesPlayable(Context context) {
        return isMcTonesPlay(context);
    }

    public static boolean isAlertToneEnabled() {
        return isPlayInCallToneSoundPoolDevice();
    }

    public static boolean isAudioModeSwitchRequired() {
        return isSetModeRequired();
    }

    public static boolean usesVideoAudioMode() {
        return isSetModeRequired();
    }

    /** The unmute delay after an in-call tone (the sound-pool tone 9 rule of getUnmuteMicrophoneDelay). */
    public static long getUnmuteDelay() {
        // Always passes tone 9, so the LCMS and model rules for tones 9 and 40 apply. The int
        // result is widened to long.
        return getUnmuteMicrophoneDelay(9);
    }

    public static long getRecordingStartDelay() {
        return getDelayForMslb();
    }

    public static boolean requiresRecordingDelay() {
        return isDelayReqToCancelVideoRecording();
    }

    public static boolean needsRoutingDelay() {
        return isBtScoRoutingRequired();
    }

    public static boolean skipsBtRoutingReset() {
        return isAlwaysBtRoutingRequired();
    }

    public static boolean usesReconnectToneRoute() {
        return isBtRoutingToBePrioritized();
    }

    /** Routes the call audio before the reconnect tone plays. */
    public static void prepareReconnectTone() {
        // Side effect only: asks the shared audioRouter to route audio; nothing is checked or
        // returned.
        audioRouter.requestRouteAudio();
    }

    public static boolean supportsTxOrientation() {
        return !isRealwearDevice();
    }

    public static boolean isNonStandardScreen() {
        return isSmartSizeFixed();
    }

    public static boolean isAspectRatioLimited() {
        // False exactly when isTablet() is true, including the model isTablet() forces to true.
        return !isTablet();
    }

    public static String getAudioProfile() {
        return SettingsManager.getInstance().getAudioProfile();
    }

    public static boolean isAnnouncementModeSupported() {
        return isRgSupportedDevice();
    }

    public static boolean isStandaloneMode() {
        return isFeatureModeEnabled();
    }

    public static boolean isDmClientBroadcastRequired() {
        return isDevModeKyo();
    }

    /** A device without a telephony radio activates over Wi-Fi only. */
    public static boolean isWifiOnlyDevice() {
        // PHONE_TYPE_NONE is 0, so each 0 path of getPhoneTypeForModel (agent 4, the non-variant
        // family, tablets, a null TelephonyManager) counts as Wi-Fi only.
        return getPhoneTypeForModel() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isOutgoingCallEventEnabled() {
        return isGreenKeyCallSupportedDevice();
    }

    public static boolean isUiAlertSupported() {
        return isTouchScreenSupported();
    }

    public static boolean isVectorPresenceSupported() {
        return isSelfPresenceDndVector();
    }

    public static boolean isSpecialDevice() {
        return isSq80xOrTorontoOrEdmonton();
    }

    public static boolean isCallSetupTimeoutEnabled() {
        return isRgSupportedDevice();
    }

    public static boolean isEmergencyIntentAllowed() {
        return isEmergencyModeSupported();
    }

    public static boolean requiresFlagActivity() {
        return isClearFlagsRequired();
    }

    public static boolean shouldAcquireOrReleaseFloorOnHeadset(long pressDuration) {
        return shouldAcquireOrReleaseFloorOnHeadsetHookPressed(pressDuration);
    }

    /** Call history is kept where the device feature bits support it. */
    public static boolean isHistoryEnabled() {
        return AudioFocusPolicy.getInstance().supportsHistory();
    }

    public static boolean is5xDevice() {
        return getDeviceModel().contains("Nexus 5X");
    }

    public static int getDelayReqForCaptureVideo() {
        return getDelayForCaptureVideo();
    }

    // The start-up settings the web UI receives with its init data.

    public static boolean isActConfPopupShown() {
        return isTouchScreenSupported();
    }

    public static boolean isCodeBasedActivationForNonUI() {
        // A double negation: true exactly when FeatureFlags3.activationViaCodeOnly is true.
        return !isActivationNotViaCodeOnly();
    }

    public static boolean isAutoAcceptMsgBox() {
        // The inverse of isTouchScreenSupported().
        return !isTouchScreenSupported();
    }

    public static boolean isShowOnlineContactsOnly() {
        return isSq80xOrTorontoOrEdmonton();
    }

    public static boolean isRadioOnlyClient() {
        return FeatureFlags3.radioClientEnabled;
    }

    public static boolean shouldShowTutorial() {
        return isTorontoFamily();
    }

    public static boolean isIncludeABDGInRockerScroll() {
        return isPTTRockerIntentSupportedDevice();
    }

    public static boolean isHidePickerSupported() {
        return FeatureFlags3.hideChannelPicker;
    }

    public static boolean isOrientationSupported() {
        return isTouchScreenSupported() && !isRealwearDevice();
    }

    public static boolean isForceExitApp() {
        return isAppLogoutOnSimRemoval();
    }

    public static boolean isForceExitOnLocaleChange() {
        return isLocaleActionReq();
    }

    public static boolean isBgcConfirmRequired() {
        return isTouchScreenSupported();
    }

    // Presence: the pending badge and its drawable follow the vector-presence models.

    public static String getCurrentUserStatus() {
        return getPresencePendingKey();
    }

    public static PresenceAlertType getDefaultAlertType() {
        // Maps the presence state to the alert type of the same name; any state other than the
        // vector one becomes the plain pending type.
        return getPresencePendingState() == PresenceState.ENUM_PRESENCE_PENDING_VECTOR ? PresenceAlertType.ENUM_PRESENCE_PENDING_VECTOR : PresenceAlertType.ENUM_PRESENCE_PENDING;
    }

    public static boolean isVectorEnabled() {
        return isSelfPresenceDndVector();
    }

    public static boolean isPresenceEnabled() {
        // Both are needed: the presence feature in GlobalSettingsAgent, and a device that
        // AudioFocusPolicy does not class as non-display.
        return GlobalSettingsAgent.getInstance().isPresenceFeatureEnabled() && !AudioFocusPolicy.getInstance().isNonDisplayDevice();
    }

    // The media plugin's capture checks.

    public static boolean isRegistered() {
        return isImageUriFromFileProvider();
    }

    public static boolean isContactsEnabled() {
        return isCameraImageCropMimeType();
    }

    public static boolean isVibrateEnabled() {
        return isPictureFromCamera();
    }

    public static boolean isEmergencyEnabled() {
        return isClearAndNImgFileRequired();
    }

    public static boolean isMapEnabled() {
        return isMp4FileSupported();
    }

    /** Devices that play MP4 have other video formats compressed (converted) before sending. */
    public static boolean isForceCompressionEnabled() {
        return isMp4FileSupported();
    }

    public static boolean isLocked() {
        return isLowEndDevice();
    }

    public static boolean isKeypadEnabled() {
        return isXpSeriesDevice();
    }

    public static boolean isContextReady(Context context) {
        return isTabletForContext(context);
    }

    public static boolean isSmsEnabled() {
        return isForceDataDevice();
    }

    public static boolean isGroupCallEnabled() {
        return isFdsDisabledForOperator();
    }

    // Device and system state, read from the platform and the feature flags.

    private static Context context() {
        // Shared helper: every platform lookup below goes through DroidApiManager's context.
        return DroidApiManager.getContext();
    }

    public static boolean isAppForeground() {
        // getMyMemoryState fills the given RunningAppProcessInfo for this process. Only
        // IMPORTANCE_FOREGROUND counts, so visible or foreground-service importance returns false.
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static android.net.NetworkCapabilities activeNetwork() {
        // A null ConnectivityManager yields null; otherwise this returns the capabilities of the
        // current active network. The callers below treat null as no network.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isOnline() {
        android.net.NetworkCapabilities caps = activeNetwork();
        // Checks the INTERNET capability only, not validated connectivity.
        return caps != null && caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable() {
        // True whenever capabilities exist for an active network, whatever they contain.
        return activeNetwork() != null;
    }

    public static boolean isWifiConnected() {
        // Looks at the transport of the active network only, so Wi-Fi that is present but not the
        // active network returns false.
        android.net.NetworkCapabilities caps = activeNetwork();
        return caps != null && caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isDataEnabled() {
        // Cellular transport of the active network; mobile data that is enabled but not active
        // returns false.
        android.net.NetworkCapabilities caps = activeNetwork();
        return caps != null && caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isRoamingAllowed() {
        // Reports TelephonyManager.isNetworkRoaming(), that is, whether the device is roaming now.
        // A null manager gives false.
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.isNetworkRoaming();
    }

    public static boolean isTelephonyReady() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Checks the default SIM only; any state other than READY, such as absent or PIN-locked,
        // gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isSlotActive(int slot) {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the slot-indexed getSimState(int), which the platform offers from Android 8 (SDK
        // 26).
        return tm != null && tm.getSimState(slot) == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isDualSimEnabled() {
        return FeatureFlags3.dualSimEnabled;
    }

    public static boolean isMuted() {
        // Reads the microphone mute state from the AudioManager that PocCallAudioRouting returns
        // for this context.
        return PocCallAudioRouting.getAudioManager(context()).isMicrophoneMute();
    }

    public static boolean isSpeakerEnabled() {
        return audioRouter.isSpeakerPhoneStateOn();
    }

    public static boolean isHeadsetConnected() {
        return audioRouter.isWiredHeadSetStateOn();
    }

    public static boolean isAudioRouted() {
        return isBtOrWiredAccessoryRoute();
    }

    public static boolean isCallActive() {
        // Compares CallStatus's state with 2; any other value counts as not active.
        return CallStatus.getInstance().getCallState() == 2;
    }

    public static boolean isEmergencyCallActive() {
        return EmrgCallsManager.isEmergencyState();
    }

    /** A call carried on the voice-message fallback bearer. */
    public static boolean isVoiceMail() {
        // A constant-first comparison, so a null bearer name returns false.
        return "voicemsgfallback".equalsIgnoreCase(CallManager.getInstance().getActiveBearerName());
    }

    public static boolean isTimerRunning() {
        return GlobalSettingsAgent.getInstance().isSyncTimerRunning();
    }

    public static boolean isLoggedIn() {
        return GlobalSettingsAgent.getInstance().isUserLoggedIn();
    }

    public static boolean isFirstLaunch() {
        return !GlobalSettingsAgent.getInstance().isLoggedInOnce();
    }

    public static boolean isServiceRunning() {
        return CallStatus.getInstance().isInitialized();
    }

    public static boolean isAutoAnswer() {
        return SettingsManager.getInstance().isAutoAnswerVideoEnabled();
    }

    public static String getAppVersion() {
        // Returns versionName for this package; a NameNotFoundException returns an empty string.
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isUpgradeRequired() {
        return GlobalSettingsAgent.getInstance().isUpgrade();
    }

    public static boolean isDeviceCapable(Context context) {
        return isCameraSupported(context);
    }

    public static boolean isTabletMode() {
        return isTablet();
    }

    public static boolean isTouchEnabled() {
        return isTouchScreenSupported();
    }

    public static boolean isDialerEnabled() {
        return isNativeDialSupportedDevice();
    }

    public static boolean isGpsEnabled() {
        android.location.LocationManager lm = (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider only, so network location being on does not count. A null
        // LocationManager gives false.
        return lm != null && lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled() {
        return FeatureFlags3.locationEnabled;
    }

    public static boolean isTrackingEnabled() {
        return FeatureFlags3.geolocationEnabled;
    }

    public static boolean isRecordingEnabled() {
        return FeatureFlags3.recordingEnabled;
    }

    public static boolean isCameraEnabled() {
        return FeatureFlags3.cameraEnabled;
    }

    public static boolean isVideoCallAllowed() {
        return FeatureFlags3.isVideoCallSupported;
    }

    public static boolean isVoiceCallEnabled() {
        return FeatureFlags3.audioEnabled;
    }

    public static boolean isCallWaitingEnabled() {
        return FeatureFlags3.callWaitEnabled;
    }

    public static boolean isPttEnabled() {
        return FeatureFlags3.pttKeyFeature;
    }

    public static boolean isPrivateCallEnabled() {
        return FeatureFlags3.incomingAllowed;
    }

    public static boolean isGroupAlertEnabled() {
        return FeatureFlags3.alertFeatureEnabled;
    }

    public static boolean isMissedCallAlertEnabled() {
        return FeatureFlags3.lastCallInfoEnabled;
    }

    public static boolean isAlarmEnabled() {
        return FeatureFlags3.cdeAlarmEnabled;
    }

    public static boolean isSyncEnabled() {
        return FeatureFlags3.contactsSyncFlag;
    }

    public static boolean isEnabledByConfig() {
        return isFeatureModeEnabled();
    }

    public static boolean isAdminMode() {
        return isDevModeKyo();
    }

    public static boolean isBackgroundAllowed() {
        return !FeatureFlags3.backgroundLaunchBlocked;
    }

    public static boolean isPowerSaveMode() {
        android.os.PowerManager pm = (android.os.PowerManager) context().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    public static boolean isNightMode() {
        // Masks the night bits of uiMode; UI_MODE_NIGHT_NO and UNDEFINED both give false.
        return (context().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkTheme() {
        return isNightMode();
    }

    public static boolean isNotificationEnabled() {
        android.app.NotificationManager nm = (android.app.NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Checks the app-level notification toggle only; per-channel settings are not examined.
        return nm != null && nm.areNotificationsEnabled();
    }

    public static int getDefaultChannelIndex() {
        // Returns 1001 or 1002 from getAudioChannelApiCallSequence, or its LCMS value.
        return getAudioChannelApiCallSequence();
    }
}
