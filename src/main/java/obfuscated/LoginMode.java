package obfuscated;

/** Login modes of the device. */
public enum LoginMode {
    ENUM_DEV_LOGIN_EXPLICIT
}
