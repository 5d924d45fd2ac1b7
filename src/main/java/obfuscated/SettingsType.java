package obfuscated;

public enum SettingsType {
    ENUM_SETTINGS_MESSAGE_ALERT;
}
