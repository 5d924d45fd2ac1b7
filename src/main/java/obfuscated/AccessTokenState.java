package obfuscated;

/** States of the access token that the controller reports to the view listener. */
public enum AccessTokenState {
    ENUM_ACCESS_TOKEN_SESSION_EXPIRED
}
