package obfuscated;

public enum ConfigKeys {
    ENUM_NATIVE_CONTACT_INTERFACE,
    ENUM_SSO_INTERFACE;
}
