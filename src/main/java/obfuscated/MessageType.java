package obfuscated;

/**
 * Messages exchanged with the body-camera companion app; code is the Message.what of each (its
 * position in this list). fromCode gives UNKNOWN for a code outside the list.
 */
public enum MessageType {
    CONNECT,
    CONNECTED,
    REQUEST_HTTP_TOKEN,
    SET_NETWORK_CONNECTION_STATUS,
    BATTERY_STATUS_CHANGED,
    DEVICE_STATUS_CHANGED,
    NETWORK_STATUS_CHANGED,
    OPERATOR_CHANGED,
    RECORDING_STATUS_CHANGED,
    UNKNOWN;

    public final int code = ordinal();

    public static MessageType fromCode(int code) {
        for (MessageType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
