package obfuscated;

/**
 * Which way the device is turned for the camera preview transform.
 */
public enum CameraOrientation {
    ENUM_UNKNOWN,
    ENUM_LEFT,
    ENUM_RIGHT
}
