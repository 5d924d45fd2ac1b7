package obfuscated;

import android.content.Context;

import com.fenmezo.util.accessory.AccessoryUtils;

/**
 * The accessory session under the name the engine's accessory events use; the session itself
 * (context and init state of the Bluetooth/IPC link) is com.fenmezo.util.accessory.AccessoryUtils.
 */
public class PocSessionManager {

    private static PocSessionManager instance = null;

    private PocSessionManager() {
    }

    public static synchronized PocSessionManager getInstance() {
        if (instance == null) {
            instance = new PocSessionManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        AccessoryUtils.getInstance().setcontext(context);
    }

    /**
     * The ack for an accessory action "poc.kap.action.<x>", as AccessoryUtils.getEnumAck gives it
     * for "poc.event.<x>"; an unknown action gets the init ack.
     */
    public AccessoryEventType toEventType(String action) {
        AccessoryEventType event = AccessoryEventType.ENUM_EVENT_INIT_ACK;
        if (action.equals("poc.kap.action.Init")) {
            event = AccessoryEventType.ENUM_EVENT_INIT_ACK;
        } else if (action.equals("poc.kap.action.ptt_call_setup")) {
            event = AccessoryEventType.ENUM_EVENT_PTT_CALL_SETUP_ACK;
        } else if (action.equals("poc.kap.action.ptt_end_call")) {
            event = AccessoryEventType.ENUM_EVENT_PTT_END_CALL_ACK;
        } else if (action.equals("poc.kap.action.ptt_key_down")) {
            event = AccessoryEventType.ENUM_EVENT_PTT_KEY_DOWN_ACK;
        } else if (action.equals("poc.kap.action.ptt_key_up")) {
            event = AccessoryEventType.ENUM_EVENT_PTT_KEY_UP_ACK;
        } else if (action.equals("poc.kap.action.send_ipa")) {
            event = AccessoryEventType.ENUM_EVENT_SEND_IPA_ACK;
        } else if (action.equals("poc.kap.action.ptt_jog_dial_up")) {
            event = AccessoryEventType.ENUM_EVENT_JOG_DIAL_UP_ACK;
        } else if (action.equals("poc.kap.action.ptt_jog_dial_down")) {
            event = AccessoryEventType.ENUM_EVENT_JOG_DIAL_DOWN_ACK;
        } else if (action.equals("poc.kap.action.ptt_emergency")) {
            event = AccessoryEventType.ENUM_EVENT_EMERGENCY_ACK;
        } else if (action.equals("poc.kap.action.speaker_on")) {
            event = AccessoryEventType.ENUM_EVENT_SPEAKER_ON_ACK;
        } else if (action.equals("poc.kap.action.speaker_off")) {
            event = AccessoryEventType.ENUM_EVENT_SPEAKER_OFF_ACK;
        } else if (action.equals("poc.kap.action.presence_dnd")) {
            event = AccessoryEventType.ENUM_EVENT_PRESENCE_DND_ACK;
        } else if (action.equals("poc.kap.action.presence_available")) {
            event = AccessoryEventType.ENUM_EVENT_PRESENCE_AVAILABLE_ACK;
        } else if (action.equals("poc.kap.action.logout")) {
            event = AccessoryEventType.ENUM_EVENT_LOGOUT_ACK;
        }
        return event;
    }
}
