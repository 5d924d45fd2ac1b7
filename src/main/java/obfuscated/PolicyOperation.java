package obfuscated;

/**
 * Operations reported to the RegistrationPolicy.
 */
public enum PolicyOperation {
  ENUM_OPERATION_SYNC_END
}
