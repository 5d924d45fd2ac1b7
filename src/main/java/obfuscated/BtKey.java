package obfuscated;

/**
 * Bluetooth accessory keys whose pressed or released state the controller keeps; ENUM_ALL_KEYS
 * asks for the state of every key at once.
 */
public enum BtKey {
  ENUM_PROGRAMMABLE_KEY,
  ENUM_JOG_DIAL,
  ENUM_ALL_KEYS
}
