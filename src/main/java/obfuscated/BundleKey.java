package obfuscated;

/** Keys (by name) of the bundles exchanged with the body-camera companion app. */
public enum BundleKey {
    BATTERY_STATUS_CHARGING,
    BATTERY_STATUS_LEVEL,
    DEVICE_CONNECTION_STATUS,
    NETWORK_BASE_URL,
    NETWORK_CONNECTION_STATUS,
    NETWORK_HTTP_TOKEN,
    OPERATOR_NAME,
    RECORDING_STATUS,
    SERVICE_MESSAGE_ID,
    SERVICE_SESSION_TOKEN;
}
