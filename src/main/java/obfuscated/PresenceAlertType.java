package obfuscated;

/**
 * The type a notification is shown with: the self-presence states (with the vector-icon variant
 * of each, for the models that use vector presence icons) and the alert kinds. Its name is the
 * string handed to the notification handler.
 */
public enum PresenceAlertType {
    ENUM_PRESENCE_OFFLINE,
    ENUM_PRESENCE_AVAILABLE,
    ENUM_PRESENCE_DND,
    ENUM_PRESENCE_PENDING,
    ENUM_PRESENCE_OFFLINE_VECTOR,
    ENUM_PRESENCE_AVAILABLE_VECTOR,
    ENUM_PRESENCE_DND_VECTOR,
    ENUM_PRESENCE_PENDING_VECTOR,
    ENUM_INSTANT_PERSONAL_ALERT,
    ENUM_MISSED_CALL_ALERT,
    ENUM_CALL_ALERT_TYPE_MISSED,
    ENUM_PTX_MSG,
    ENUM_ALERT_TYPE_EMERGENCY,
    ENUM_ALERT_TYPE_SMS,
    ENUM_ALERT_TYPE_ABD,
    ENUM_ALERT_TYPE_GEOFENCE
}
