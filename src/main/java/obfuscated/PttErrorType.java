package obfuscated;

/**
 * Errors the controllers report to the UI handlers (activation, network, speed dial, video call and message size).
 */
public enum PttErrorType {
    ENUM_ACTIVATION_FAILED,
    ENUM_REACTIVATION_REQUIRED,
    ENUM_NW_DOWN,
    ENUM_RADIO_ON_MSG,
    ENUM_MAX_MSG_SIZE,
    ENUM_SPEED_DIAL_UNASSIGNED,
    ENUM_SPEED_DIAL_ASSIGNED,
    ENUM_VIDEO_CALL_DISCONNECTED;
}
