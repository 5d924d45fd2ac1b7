package obfuscated;

/**
 * Keys of the service registry: each value names one service object that ServiceRegistry hands
 * out. ComponentKey, InterfaceId and InterfaceType carry the same constants and resolve to these.
 */
public enum ServiceType {
    ENUM_GROUPS_INTERFACE,
    ENUM_CONTACTS_INTERFACE,
    ENUM_CALLS_INTERFACE,
    ENUM_CDE_INTERFACE,
    ENUM_FAVORITES_INTERFACE,
    ENUM_CACHE_INTERFACE,
    ENUM_TRANSPORT_INTERFACE,
    ENUM_GEOLOCATION_INTERFACE,
    ENUM_CBLITE_INTERFACE,
    ENUM_CBAUTH_INTERFACE,
    ENUM_COLOR_DB_HELPER,
    ENUM_COLOR_CACHE_HELPER,
    ENUM_CAMERA_INTERFACE,
    ENUM_EXT_CAMERA_INTERFACE,
    ENUM_ON_EEI_EVENT_INTERFACE;
}
