package obfuscated;

/**
 * Login kinds. ENUM_DEV_LOGIN_IMPLICIT carries the engine's implicit-login number (1, as in
 * com.kn.jni.KN_DEV_LOGIN_TYPE); the stored login type is compared with getValue.
 */
public enum LoginType {
    ENUM_LOGIN_TYPE_DEFAULT(0),
    ENUM_LOGIN_TYPE_COMMAND_CENTRAL(1),
    ENUM_DEV_LOGIN_IMPLICIT(1);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
