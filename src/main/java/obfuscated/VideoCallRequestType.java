package obfuscated;

/**
 * Kind of call a video call request from the web view asks for.
 */
public enum VideoCallRequestType {
    ENUM_CALL_PRIVATE,
    ENUM_CALL_GROUP,
    ENUM_CALL_ADHOC_GROUP;
}
