package obfuscated;

/**
 * Why the app ends a call; getValue() is the code sent to the engine with an end-call request.
 */
public enum EndCallReason {
    ENUM_NORMAL(0),
    ENUM_DISCONNECTED_BY_USER(1);

    private final int value;

    EndCallReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
