package obfuscated;

/**
 * Floor-control state of the current call; same constants, in the same order, as com.fenmezo.api.EnumFloorStatus.
 */
public enum FloorStatus {
    ENUM_FLOOR_RELEASED,
    ENUM_FLOOR_GRANTED,
    ENUM_FLOOR_TAKEN,
    ENUM_FLOOR_REVOKED,
    ENUM_FLOOR_DENIED,
    ENUM_FLOOR_IDLE,
    ENUM_FLOOR_REQUESTED,
    ENUM_UNKNOWN;
}
