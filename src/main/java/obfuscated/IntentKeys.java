package obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Names of the app's in-process broadcasts, its timer ids and preference keys, plus the local
 * broadcast helpers that carry the app-init and UI-ready broadcasts inside the process.
 */
public class IntentKeys {
    public static String getBasePackageName() {
        return "com.evtara.ptt";
    }

    public static String getAppInitAction() {
        return getBasePackageName() + ".APP_INIT";
    }

    public static String getAppUiReadyAction() {
        return getBasePackageName() + ".APP_UI_READY";
    }

    public static String getEulaVersionKey() {
        return "EULA_VERSION";
    }

    public static String getManualLogoutKey() {
        return "MANUAL_LOGOUT";
    }

    public static String getPresenceExemptModel() {
        return "PRESENCE_EXEMPT_MODEL";
    }

    public static int getDefaultTimerId() {
        return 0;
    }

    public static int getHeartbeatTimerId() {
        return 1;
    }

    public static int getKeepAliveTimerId() {
        return 2;
    }

    public static int getPresenceTimerId() {
        return 3;
    }

    public static int getStatusTimerId() {
        return 4;
    }

    public static int getLocationRetryTimerId() {
        return 5;
    }

    public static int getEmergencyTimerId() {
        return 6;
    }

    public static int getRecoveryTimerId() {
        return 7;
    }

    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
