package obfuscated;

public enum SettingKey {
    ENUM_SETTINGS_GEOFENCE_ALERT,
    ENUM_SETTINGS_MESSAGE_ALERT;
}
