package obfuscated;

/**
 * Alert kinds whose tone the user can choose.
 */
public enum SettingType {
    ENUM_SETTINGS_MESSAGE_ALERT,
    ENUM_SETTINGS_GEOFENCE_ALERT
}
