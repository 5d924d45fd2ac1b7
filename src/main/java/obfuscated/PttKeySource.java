package obfuscated;

/**
 * Accessories that can act as the PTT key. Declared from lowest to highest priority, so the
 * natural order picks the preferred source; getPriority() is the key-support code sent to the UI.
 */
public enum PttKeySource {
    ENUM_PTT_KEY_WIRED_HEADSET(1),
    ENUM_PTT_KEY_BTRSM(2),
    ENUM_PTT_KEY_BTRSM_MULTIFUNCTION(3),
    ENUM_PTT_KEY_BLE(4);

    private final int priority;

    PttKeySource(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }
}
