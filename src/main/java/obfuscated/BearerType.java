package obfuscated;

/**
 * Network bearer the engine reports for its data connection (the same constants callers also
 * reach as NetworkBearer).
 */
public enum BearerType {
    ENUM_NETWORK_BEARER_INVALID,
    ENUM_NETWORK_BEARER_3G,
    ENUM_NETWORK_BEARER_WIFI,
    ENUM_NETWORK_BEARER_OTHERS
}
