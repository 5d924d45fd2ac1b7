package obfuscated;

public enum AlertSettingsType {
    ENUM_SETTINGS_GEOFENCE_ALERT,
    ENUM_SETTINGS_MESSAGE_ALERT;
}
