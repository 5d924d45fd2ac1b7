package obfuscated;

public enum CarrierType {
    ENUM_OFF_CARRIER,
    ENUM_ON_CARRIER;
}
