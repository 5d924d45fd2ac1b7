package obfuscated;

/**
 * Kind of user at the other end of a call, as com.fenmezo.api.EnumUserType in the same order; getValue() is the position.
 */
public enum UserState {
    ENUM_USER_NORMAL(0),
    ENUM_USER_SUPERVISOR(1),
    ENUM_USER_DISPATCHER(2),
    ENUM_USER_PDR(3),
    ENUM_USER_INVALID(4);

    private final int value;

    UserState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
