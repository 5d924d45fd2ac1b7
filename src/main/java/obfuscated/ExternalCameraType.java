package obfuscated;

/**
 * The external (body-worn) camera the user selected for video calls, by the number the settings
 * store (PolicyManager: "2" selects camera 2). Undefined is the state before any selection.
 */
public enum ExternalCameraType {
    Undefined(-1),
    None(0),
    Edesix(1),
    WatchGuard(2);

    private final int value;

    ExternalCameraType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type stored under this number, Undefined for a number no camera has. */
    public static ExternalCameraType fromValue(int value) {
        for (ExternalCameraType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Undefined;
    }
}
