package obfuscated;

/**
 * State of a Bluetooth accessory key.
 */
public enum BtKeyState {
  ENUM_KEY_RELEASED,
  ENUM_KEY_PRESSED
}
