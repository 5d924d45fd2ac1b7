/*
 * String constants shared by the accessory code: event and acknowledgement identifiers, plus the
 * intent actions and extra keys that carry acknowledgements and notifications. AccessoryAckService
 * accepts ACCESSORY_ACTION_ACK and ACCESSORY_ACTION_NOTIFICATION as incoming intent actions. It
 * reads enum constant names from the event, status and notification type extras. It then
 * broadcasts its result under ACCESSORY_REQUEST_KEY, with EPTT_INTENT_ACTION_FILTER as the action.
 * The values are compared as exact strings, so changing one breaks any sender or receiver that
 * still uses the old text.
 */
package com.fenmezo.util.accesory.interfaces;

public interface IAccessoryConstants
{
    /* Events */
    static final String ACCESSORY_ACTION_INIT = "poc.event.Init";
    /**
     * Identifiers for actions raised by the accessory, such as PTT key presses, presence changes,
     * speaker switching and logout.
     */
    static final String ACCESSORY_ACTION_PTT_CALL_SETUP = "poc.event.ptt_call_setup";
    static final String ACCESSORY_ACTION_PTT_KEY_DOWN = "poc.event.ptt_key_down";
    static final String ACCESSORY_ACTION_PTT_KEY_UP = "poc.event.ptt_key_up";
    static final String ACCESSORY_ACTION_PTT_END_CALL = "poc.event.ptt_end_call";
    static final String ACCESSORY_ACTION_PTT_EMERGENCY = "poc.event.ptt_emergency";
    static final String ACCESSORY_ACTION_PRESENCE_DND = "poc.event.presence_dnd";
    static final String ACCESSORY_ACTION_PRESENCE_AVAILABLE = "poc.event.presence_available";
    static final String ACCESSORY_ACTION_SPEAKER_ON = "poc.event.speaker_on";
    static final String ACCESSORY_ACTION_SPEAKER_OFF = "poc.event.speaker_off";
    static final String ACCESSORY_ACTION_PTT_JOG_DIAL_UP = "poc.event.ptt_jog_dial_up";
    static final String ACCESSORY_ACTION_PTT_JOG_DIAL_DOWN = "poc.event.ptt_jog_dial_down";
    static final String ACCESSORY_ACTION_SEND_IPA = "poc.event.send_ipa";
    static final String ACCESSORY_ACTION_LOGOUT = "poc.event.logout";
        
    /**
     * Marker for an accessory action that is not recognised.
     */
    static final String ACCESSORY_ACTION_INVALID = "poc.event.invalid";
    
    /* Notification */
    static final String ACCESSORY_ACK_FIRST_AUDIO_PACKET = "poc.ack.first_audio_packet";
    /**
     * Identifiers for notifications and acknowledgements about call, talk, registration, volume
     * and power state.
     */
    static final String ACCESSORY_ACK_TALK_BURST_ENDED = "poc.ack.talk_burst_ended";
    static final String ACCESSORY_ACK_TALK_PERMITTED = "poc.ack.talk_permitted";
    static final String ACCESSORY_ACK_CALL_ENDED = "poc.ack.call_ended";
    static final String ACCESSORY_ACK_INCOMING_CALL = "poc.ack,incoming_call";
    static final String ACCESSORY_ACK_REGISTER_SUCCESS = "poc.ack.register_success";
    static final String ACCESSORY_ACK_REGISTER_FAILED = "poc.ack.register_failed";
    static final String ACCESSORY_ACK_IPA_RECEIVED = "poc.ack.ipa_received";
    static final String ACCESSORY_ACK_VOLUME_UP = "poc.ack.volume_up";
    static final String ACCESSORY_ACK_VOLUME_DOWN = "poc.ack.volume_down";
    static final String ACCESSORY_ACK_WAKEUP = "poc.ack.wakeup";
    static final String ACCESSORY_ACK_SLEEP = "poc.ack.sleep";
    static final String ACCESSORY_ACK_ACCESSORY_QUERY = "poc.ack.accessory_query"; 
    
    static final String ACCESSORY_INTENT_ACTION_FILTER = "kod.accessory";
    /**
     * Incoming intent action; the service treats it as a request to forward an EnumEventRequests
     * notification.
     */
    static final String ACCESSORY_ACTION_NOTIFICATION = "poc_notification";
    /**
     * Extra key whose value must be the exact name of an EnumEventRequests constant, because the
     * service parses it with valueOf.
     */
    static final String ACCESSORY_ACTION_NOTIFICATION_TYPE = "poc_notification_type";
    /**
     * Extra key whose value must exactly name an EnumEventAck constant.
     */
    static final String ACCESSORY_ACTION_EVENT = "accessory_event";
    /**
     * Extra key whose value must exactly name an EnumEventAckStatus constant.
     */
    static final String ACCESSORY_ACTION_EVENT_STATUS = "accessory_event_status";
    static final String ACCESSORY_ACTION_ACK = "accessory_ack";
    /**
     * Action of every broadcast that AccessoryAckService sends out.
     */
    static final String EPTT_INTENT_ACTION_FILTER = "kod.poc";
    static final String ACCESSORY_KEY_CALL_TYPE = "accessory_key_call_type";
    static final String ACCESSORY_KEY_URI = "accessory_key_uri";
    static final String ACCESSORY_KEY_INDEX = "accessory_key_index";
    /**
     * Extra key that carries the string returned by MessageHandler in that broadcast.
     */
    static final String ACCESSORY_REQUEST_KEY = "kodevent";
}
