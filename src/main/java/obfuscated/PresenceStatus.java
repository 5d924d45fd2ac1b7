package obfuscated;

/**
 * Availability status requested from an LED accessory; the accessory sends the ordinal.
 */
public enum PresenceStatus {
   ENUM_AVAILABLE,
   ENUM_DND,
   ENUM_INVALID_AVAIL_STS
}
