package obfuscated;

/**
 * Status carried by an accessory ack; same constants, in the same order, as com.fenmezo.util.accesory.interfaces.EnumEventAckStatus.
 */
public enum AccessoryEventStatus {
    ENUM_EVENT_SUCCESS,
    ENUM_EVENT_FAILURE,
    ENUM_MANUAL_INPUT,
    ENUM_UI_NOT_READY,
    ENUM_NOT_APPLICABLE;
}
