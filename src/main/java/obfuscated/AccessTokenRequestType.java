package obfuscated;

/** Kinds of access-token request the engine reports to LifeCycleCallback.onAccessTokenInfo. */
public enum AccessTokenRequestType {
    ENUM_GET_ACCESS_TOKEN,
    ENUM_UNKNOWN
}
