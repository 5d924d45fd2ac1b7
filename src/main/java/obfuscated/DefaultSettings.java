package obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Factory values of the user settings, used wherever a setting has not been stored yet. List
 * settings keep their values as strings: "0" is the first entry of each list. Tones, alerts and
 * vibration start switched on, optional modes switched off.
 */
public class DefaultSettings {
    public static final String DEFAULT_ACCESSORY_COMPATIBILITY = "0";
    public static final int DEFAULT_ACTIVE_USER = 0;
    public static final String DEFAULT_ALERT_REPEAT = "0";
    public static final String DEFAULT_ALERT_TONE_SELECTION = "0";
    public static final boolean DEFAULT_AUDIBLE_ALERT = true;
    public static final int DEFAULT_AUDIO_ENHANCE_MODE = 0;
    public static final int DEFAULT_AUDIO_INTERACTION_MODE = 0;
    public static final String DEFAULT_AUDIO_PROFILE = "0";
    public static final boolean DEFAULT_AUTO_ANSWER_VIDEO = false;
    public static final boolean DEFAULT_AUTO_DOWNLOAD = true;
    public static final boolean DEFAULT_AUTO_START = true;
    public static final boolean DEFAULT_BACKGROUND_CALL_MODE = false;
    public static final boolean DEFAULT_BATTERY_SAVER = false;
    public static final boolean DEFAULT_BGC_DIALOG = true;
    public static final boolean DEFAULT_BLUETOOTH_CONTROL = false;
    public static final String DEFAULT_BWC_SELECTION = "0";
    public static final String DEFAULT_CALL_AUDIO_CHANNEL = "0";
    public static final String DEFAULT_CALL_PRIORITY = "0";
    public static final String DEFAULT_CALL_PRIORITY_ALT = "0";
    public static final boolean DEFAULT_CALL_RECONNECT_TONE = true;
    public static final boolean DEFAULT_CALL_WIDGET = false;
    public static final String DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_THREE = "3";
    public static final String DEFAULT_CHANNEL_ANNOUNCEMENT_MODE_ZERO = "0";
    public static final String DEFAULT_CONTACTS_SORTING = "0";
    public static final int DEFAULT_CONTACT_CARD_SELECTION = 0;
    public static final String DEFAULT_CURRENT_LANGUAGE = "en";
    public static final String DEFAULT_DISCRETE_MDN = "";
    public static final String DEFAULT_EMERGENCY_ALERT_TELURI = "";
    public static final String DEFAULT_EMRG_TONE_PLAY_MODE = "0";
    public static final boolean DEFAULT_ERROR_BUSY_TONE = true;
    public static final boolean DEFAULT_FREE_TONE = true;
    public static final boolean DEFAULT_GEOFENCE_AUDIO_ALERT = true;
    public static final String DEFAULT_GEOFENCE_TONE_SELECTION = "0";
    public static final boolean DEFAULT_GRANT_ACQUIRED_TONE = true;
    public static final boolean DEFAULT_GROUP_COLOR = true;
    public static final boolean DEFAULT_GROUP_ICON = true;
    public static final boolean DEFAULT_HIDE_OFFLINE_CONTACT = false;
    public static final String DEFAULT_HISTORY_SORTING = "0";
    public static final String DEFAULT_HISTORY_SORTING_ALT = "0";
    public static final boolean DEFAULT_INCOMING_TONE = true;
    public static final String DEFAULT_IPA_TONE_PLAY_MODE = "0";
    public static final boolean DEFAULT_LOANWORKER_MODE = false;
    public static final boolean DEFAULT_LOCK_SCREEN_OPT = false;
    public static final boolean DEFAULT_LOCK_SCREEN_STATE = false;
    public static final String DEFAULT_MCA_TONE_PLAY_MODE = "0";
    public static final boolean DEFAULT_MESSAGE_AUDIO_ALERT = true;
    public static final String DEFAULT_MESSAGE_TONE_SELECTION = "0";
    public static final String DEFAULT_NETWORK_TONES = "0";
    public static final String DEFAULT_NETWORK_TONES_TIMER = "0";
    public static final boolean DEFAULT_NOTIFICATION_IPA = true;
    public static final boolean DEFAULT_NOTIF_MISSED_CALL = true;
    public static final boolean DEFAULT_PERSON_DOWN_MODE = false;
    public static final String DEFAULT_PRIVACY_MODE = "0";
    public static final String DEFAULT_PTT_KEY_USER_ASSIGN = "0";
    public static final boolean DEFAULT_QUICK_CNT_TOGGLE = false;
    public static final boolean DEFAULT_RELEASE_TONE = true;
    public static final String DEFAULT_REMEMBER_LAST_CALL_DATA = "";
    public static final boolean DEFAULT_REMEMBER_LAST_CALL_ENABLE = false;
    public static final String DEFAULT_SCAN_MODE_GROUP_ID = "";
    public static final boolean DEFAULT_SCAN_TALKBACK_MODE = false;
    public static final boolean DEFAULT_SCREEN_LOCK_ENABLED = false;
    public static final int DEFAULT_SM_ALERT_MODE = 0;
    public static final int DEFAULT_SM_DISPLAY_TYPE = 0;
    public static final boolean DEFAULT_SPEAKER_STATE = true;
    public static final String DEFAULT_STATUS_MESSAGE_PREFERENCE = "0";
    public static final String DEFAULT_STATUS_MESSAGE_RECIPIENT = "";
    public static final boolean DEFAULT_TONE_PLAY_ENABLED = true;
    public static final boolean DEFAULT_UNCONFIRMED_VIDEO_PULL = false;
    public static final boolean DEFAULT_USE_WIFI_KEY = false;
    public static final boolean DEFAULT_VIBRATE = true;
    public static final boolean DEFAULT_VIBRATE_CALL = true;
    public static final boolean DEFAULT_VMF_SUPPORT = false;
    public static final boolean DEFAULT_VMF_TONE_PLAY = true;
    public static final boolean DEFAULT_VOL_KEY_AS_PTT = false;
    public static final boolean DEFAULT_WIRELESS_ACC_NOTIFICATION = true;
    public static final String STRING_PREFERENCE_KEY = "string_preference";

    /** Shows a short toast on the main thread. */
    public static void show(final String text) {
        final Context context = DroidApiManager.getContext();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
