package obfuscated;

import android.content.Intent;

/**
 * Fixed values of the app: intent actions, request codes of the pickers, event type codes of the
 * LED display and preference keys. The device-model and user-name filters are markers whose real
 * values are product data not present in this tree; they match no device until set.
 */
public class Constants {
    public static int getAccessoryType() {
        return 0;
    }

    public static int getAppInitState() {
        return 0;
    }

    public static int getCallEndEventType() {
        return 1;
    }

    public static int getCallReleaseEventType() {
        return 2;
    }

    public static int getCallDropEventType() {
        return 3;
    }

    public static int getCallFailEventType() {
        return 4;
    }

    public static int getCallRejectEventType() {
        return 5;
    }

    public static int getCallCancelEventType() {
        return 6;
    }

    public static int getPrimaryAlertEventType() {
        return 7;
    }

    public static int getPrimaryAlertIdleEventType() {
        return 8;
    }

    public static int getSecondaryAlertEventType() {
        return 9;
    }

    public static int getSecondaryAlertIdleEventType() {
        return 10;
    }

    public static int getRequestGallery() {
        return 10;
    }

    public static int getRequestTakePicture() {
        return 8;
    }

    public static int getRequestDocument() {
        return 11;
    }

    public static int getRequestCaptureVideo() {
        return 9;
    }

    public static String getActionLockedBoot() {
        return Intent.ACTION_LOCKED_BOOT_COMPLETED;
    }

    public static String getActionPackageReplaced() {
        return Intent.ACTION_MY_PACKAGE_REPLACED;
    }

    public static String getActionPowerOff() {
        return "com.htc.intent.action.QUICKBOOT_POWEROFF";
    }

    public static String getLaunchAction() {
        return "com.evtara.ptt.LAUNCH_CALL";
    }

    public static String getLogEvent() {
        return "external_launch";
    }

    public static String getPttCallIdKey() {
        return "pttCallId";
    }

    public static String getNtpDiffKey() {
        return "ntpDiff";
    }

    public static String getDbCreateTimeKey() {
        return "dbCreateTime";
    }

    public static String getDefaultGroupId() {
        return "-1";
    }

    public static String getHeartbeatErrorReason() {
        return "BATTERY_OPTIMIZATION";
    }

    public static String getPrimaryPackageName() {
        return "com.evtara.ptt";
    }

    public static String getAtServiceModel() {
        return "AT_SERVICE_MODEL";
    }

    public static String getExcludedModel() {
        return "EXCLUDED_MODEL";
    }

    public static String getLedDeviceModel() {
        return "LED_DEVICE_MODEL";
    }

    public static String getLedDeviceModelAlt() {
        return "LED_DEVICE_MODEL_ALT";
    }

    public static String getPrimaryNameFilter() {
        return "PRIMARY_NAME_FILTER";
    }

    public static String getSecondaryNameFilter() {
        return "SECONDARY_NAME_FILTER";
    }

    public static String getUv350Key() {
        return "UV350";
    }

    public static String getMp4aKey() {
        return "MP4A";
    }

    public static String getVideoFormatA() {
        return "VIDEO_FORMAT_A";
    }

    public static String getVideoFormatB() {
        return "VIDEO_FORMAT_B";
    }

    public static String getVideoFormatC() {
        return "VIDEO_FORMAT_C";
    }

    public static String getVideoFormatD() {
        return "VIDEO_FORMAT_D";
    }

}
