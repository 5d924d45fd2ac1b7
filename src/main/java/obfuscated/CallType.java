package obfuscated;

/**
 * Call kinds of the UI layer with the numeric codes the call history, the web view and the accessory link read through getValue(). The voice kinds follow the engine order (0 private, 1 pre-arranged, 2 ad hoc); the video kinds use the 12-14 codes of JsonObjectData.VideoCallType; the CALL_TYPE_URI_* kinds carry the accessory call-type codes (0 one-to-one, 1 group, 2 one-to-many).
 */
public enum CallType {
    ENUM_ONE_TO_ONE_PRIVATE_CALL(0),
    ENUM_PRE_ARRANGED_GROUP_CALL(1),
    ENUM_ADHOC_GROUP_CALL(2),
    ENUM_BROADCAST_GROUP_CALL(3),
    ENUM_INSTANT_PERSONAL_ALERT(4),
    ENUM_INVALID_CALL_TYPE(5),
    ENUM_ANY_CALL_TYPE(6),
    ENUM_STATUS_MESSAGE_ALERT(7),
    ENUM_PRIVATE_VIDEO_CALL(12),
    ENUM_PRE_ARRANGED_GROUP_VIDEO_CALL(13),
    ENUM_ADHOC_GROUP_VIDOE_CALL(14),
    ENUM__GROUP_VIDEO_CALL(15),
    CALL_TYPE_URI_ONE2ONE(0),
    CALL_TYPE_URI_GROUPCALL(1),
    CALL_TYPE_URI_ONE2MANY(2);

    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
