/*
 * Derives device-dependent feature flags once and serves them through one shared instance.
 * applyDeviceFeatures sets the history and display flags, counts cameras through the system
 * CameraManager, and calls applyPttFlags, which copies each PTT and key-handling answer from
 * DeviceSpecificConfiguration into a field. It then turns off global FeatureFlags3 switches for
 * particular models or configurations. The getters only read those fields, so they return their
 * false defaults until applyDeviceFeatures or applyPttFlags has run. Other classes, such as
 * DataSender, read supportsHistory() through getInstance().
 */
package obfuscated;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Class for Device Specific Feature Bit Handling
 */

public class AudioFocusPolicy {

    /**
     * Shared instance, created lazily by getInstance(). It is public and not final, so code can
     * also assign it directly.
     */
    public static AudioFocusPolicy instance;

    /**
     * applyDeviceFeatures sets this to true on every device. While it is false, DataSender drops
     * the history list callbacks.
     */
    public boolean supportsHistory = false;

    /**
     * applyDeviceFeatures always assigns false here, so isNonDisplayDevice() returns false after
     * that call as well as before it.
     */
    public boolean nonDisplayDevice = false;

    public boolean mcVideoSupported = false;

    public boolean pttKeySupported = false;

    public boolean pttKeyIntentOnly = false;

    public boolean pttKeyIntentRegReqd = false;

    public boolean actionDownOnEventProcessed = false;

    public boolean nativeDialSupported = false;

    public boolean handlePttKeyForLex = false;

    public boolean isMotoLexL11 = false;

    public boolean isRgCustomKeycode = false;

    public boolean isRGDevices = false;

    public boolean handlePttIntentInFg = false;

    public boolean otcReqForNonDrx = false;

    public boolean isRgCustomKeyAction = false;

    public boolean isRgKeyPress = false;

    public boolean isRgKeyPressNonCall = false;

    public boolean isIntentAndKeyCodeBased = false;
    
    public boolean mBTOptimisationNeeded = false;
    /**
     * Number of camera IDs. applyDeviceFeatures overwrites any value given to setCameraCount with
     * the count reported by CameraManager.
     */
    public int cameraCount = 0;

    public AudioFocusPolicy() {

    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls return
     * that same object.
     */
    public static synchronized AudioFocusPolicy getInstance() {
        if(instance == null)
            instance = new AudioFocusPolicy();

        return instance;
    }

    /**
     * Stores the count and logs it. A later applyDeviceFeatures call replaces this value with the
     * CameraManager count.
     */
    public void setCameraCount(int count) {
        cameraCount = count;
        LogHelper.logFormatted("com.fenmezo.platform.DeviceSpecificFeatureBitHandler", "Camera Count: "+cameraCount);
    }

    /**
     * Runs its steps in order inside one try block. If a step throws, the fields already assigned
     * keep their new values and the later steps are skipped. The exception is only printed and
     * logged, so the caller never sees it.
     */
    public void applyDeviceFeatures() {
        try {
            supportsHistory = true;
            nonDisplayDevice = false;

            // Requires the application context to be available from AppContextHolder. If
            // getCameraIdList throws, applyPttFlags and every later step are skipped for this
            // call.
            CameraManager cm = (CameraManager) AppContextHolder.getAppContext().getSystemService(Context.CAMERA_SERVICE);
            cameraCount = cm.getCameraIdList().length;

            // Runs before the model and configuration overrides below, so the PTT fields are
            // filled even if a later step throws.
            applyPttFlags();

            // Video is supported only on API level 30 (R) or newer, and only while callbacks are
            // enabled. For example, API 29 gives false whatever the callback flag says.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !FeatureFlags3.callbacksDisabled) {
                mcVideoSupported = true;
            }
            else {
                mcVideoSupported = false;
            }

            // When the configuration asks to unregister non-display receivers, six global features
            // are forced off. Nothing in this class turns them back on.
            if(DeviceSpecificConfiguration.unregisterNonDisplayReceivers()){

                FeatureFlags3.pttWakeEnabled = false;
                FeatureFlags3.screenLockEnabled = false;
                FeatureFlags3.mcVideoEnabled = false;
                FeatureFlags3.lowPowerEnabled = false;

                FeatureFlags3.locationEnabled = false;
                FeatureFlags3.cameraEnabled = false;
            }

            // This is a substring match on the model name, so any model whose name contains RG440
            // or IS440 loses screen lock.
            String buildModelName = Build.MODEL;
            if (buildModelName.contains("RG440") || buildModelName.contains("IS440")) {

                FeatureFlags3.screenLockEnabled = false;
            }

            // Truck devices lose the person-down and lone-worker features, and the log line
            // records the reason.
            if (DeviceSpecificConfiguration.isTruckDevice()) {
                LogHelper.logFormatted("com.fenmezo.platform.DeviceSpecificFeatureBitHandler",
                        "Disabling Person Down and Lone Worker features for Truck Device");
                FeatureFlags3.personDownEnabled = false;
                FeatureFlags3.loneWorkerEnabled = false;
            }

            // The last value printed is the global FeatureFlags3.mcVideoEnabled, which may already
            // have been cleared above. It is not the mcVideoSupported field.
            LogHelper.logFormatted("com.fenmezo.platform.DeviceSpecificFeatureBitHandler",
                    "DeviceSpecific Features:\n"
                            +"isSupportHistory: "
                            + supportsHistory
                            +"\nisNonDisplayDevice: "
                            + nonDisplayDevice
                            + "\nisMCVideoSupported: "
                            + FeatureFlags3.mcVideoEnabled);
        }catch (Exception e) {
            e.printStackTrace();
            LogHelper.logFormatted(
                    "com.fenmezo.platform.DeviceSpecificFeatureBitHandler",
                    "handleDevSpecificFeatureBit exception : " + e.getMessage());
        }
    }

    public boolean isHandlePttIntentInFg() {
        return handlePttIntentInFg;
    }

    /**
     * Final, so subclasses cannot replace it. Each field is overwritten on every call, so calling
     * it again refreshes the flags from the current configuration.
     */
    public final void applyPttFlags() {

        String deviceModelName = Build.MODEL;
        // Only this check receives the model name. The other configuration checks below take no
        // argument.
        pttKeySupported = DeviceSpecificConfiguration.isPttKeySupportedDevice(deviceModelName);

        pttKeyIntentOnly = DeviceSpecificConfiguration.isPttKeyIntentOnly();

        pttKeyIntentRegReqd = DeviceSpecificConfiguration.isPttKeyIntentRegReqdDevice();

        actionDownOnEventProcessed = DeviceSpecificConfiguration.isActionDownOnEventProcessedDevice();

        nativeDialSupported = DeviceSpecificConfiguration.isNativeDialSupportedDevice();

        handlePttKeyForLex = DeviceSpecificConfiguration.isHandlePttKeyForLexDevice();

        isMotoLexL11 = DeviceSpecificConfiguration.isMotoLexL11Device();

        isRgCustomKeycode = DeviceSpecificConfiguration.isRgCustomKeycodeDevice();

        isRGDevices = DeviceSpecificConfiguration.isRgSupportedDevice();

        handlePttIntentInFg = DeviceSpecificConfiguration.isHandlePttIntentInFgDevice();

        otcReqForNonDrx = DeviceSpecificConfiguration.isOtcReqForNonDrxDevice();

        isRgCustomKeyAction = DeviceSpecificConfiguration.isRgCustomKeyActionDevice();

        isRgKeyPress = DeviceSpecificConfiguration.isRgKeyPressDevice();

        isRgKeyPressNonCall = DeviceSpecificConfiguration.isRgKeyPressNonCallDevice();

        isIntentAndKeyCodeBased = DeviceSpecificConfiguration.isIntentAndKeyCodeBasedDevice();

        mBTOptimisationNeeded = DeviceSpecificConfiguration.isBtOptimisationNeeded();
        
        // A model whose name contains UV350 gets soft volume turned off. Other models leave the
        // global flag as it was, because it is never set to true here.
        if (deviceModelName.contains("UV350")){
            FeatureFlags3.softVolumeEnabled = false;
        }
        LogHelper.logFormatted(
                "com.fenmezo.platform.DeviceSpecificFeatureBitHandler",
                "DeviceSpecific Features:\n"
                        +"\nisPTTKeySupportedDevice: "+ pttKeySupported
                        +"\nisPTTKeyIntentHandlingOnlyDevice: "+ pttKeyIntentOnly
                        +"\nisPTTKeyIntentRegReqdForRW: "+ pttKeyIntentRegReqd
                        +"\nsetActionDownOnEventProcessed: "+ actionDownOnEventProcessed
                        +"\nisNativeDialSupprotedDevice: "+ nativeDialSupported
                        +"\nisHandlePTTKeyForLexReqd: "+ handlePttKeyForLex
                        +"\nisDeviceMotoLexL11: "+ isMotoLexL11
                        +"\nisRGDeviceCustomKeycode: "+ isRgCustomKeycode
                        +"\nisRGSuportedDevices: "+ isRGDevices
                        +"\nhandlePTTKeyIntentInFG: "+ handlePttIntentInFg
                        +"\nisOtcReqForNonDrx: "+ otcReqForNonDrx
                        +"\nisRGDeviceCustomKeyAction: "+ isRgCustomKeyAction
                        +"\nisRGDeviceKeyPress: "+ isRgKeyPress
                        +"\nisRGDeviceKeyPressNonCall: "+ isRgKeyPressNonCall
                        +"\nisIntentAndKeyCodeBasedDevice: "+ isIntentAndKeyCodeBased
                        +"\nisBTOptimisationNeeded: " + mBTOptimisationNeeded);
    }

    /** Vail devices are the EVOLVE models; their PTT key events are handled before init. */
    public boolean isVailDevice() {
        // Evaluated on each call from the configured model string rather than read from a field
        // filled by applyPttFlags, so it gives its answer without any earlier setup call.
        return DeviceSpecificConfiguration.getDeviceModel().contains("EVOLVE");
    }

    public boolean isMotoLexL11() {
        return isMotoLexL11;
    }

    public boolean isHandlePttKeyForLex() {
        return handlePttKeyForLex;
    }

    public boolean isIntentAndKeyCodeBased() {
        return isIntentAndKeyCodeBased;
    }

    public boolean isNativeDialSupported() {
        return nativeDialSupported;
    }

    public boolean isNonDisplayDevice() {
        return nonDisplayDevice;
    }

    public boolean isOtcReqForNonDrx() {
        return otcReqForNonDrx;
    }

    public boolean isPttKeyIntentOnly() {
        return pttKeyIntentOnly;
    }

    public boolean isPttKeyIntentRegReqd() {
        return pttKeyIntentRegReqd;
    }

    public boolean isPttKeySupported() {
        return pttKeySupported;
    }

    public boolean isRgCustomKeyAction() {
        return isRgCustomKeyAction;
    }

    public boolean isRgCustomKeycode() {
        return isRgCustomKeycode;
    }

    public boolean isRgKeyPress() {
        return isRgKeyPress;
    }

    public boolean isRgKeyPressNonCall() {
        return isRgKeyPressNonCall;
    }

    public boolean isMcVideoSupported() {
        return mcVideoSupported;
    }

    /**
     * Lacks the is prefix used by the other getters. DataSender calls it to decide whether the
     * history list callbacks are forwarded.
     */
    public boolean supportsHistory() {

        return supportsHistory;
    }

    public boolean isActionDownOnEventProcessed() {
        return actionDownOnEventProcessed;
    }

    /** The LEX L11 handsets, whose PTT key the key-event listener handles once the app is up. */
    public boolean isLexDevice() {
        // Returns the same field as isMotoLexL11().
        return isMotoLexL11;
    }

    /** PTT key intents handled in the foreground redirect the audio, so the key overrides it. */
    public boolean isAudioRedirected() {
        // Returns the same field as isHandlePttIntentInFg(), so both change together whenever
        // applyPttFlags runs.
        return handlePttIntentInFg;
    }
}
