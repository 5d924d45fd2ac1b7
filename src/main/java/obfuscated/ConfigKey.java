package obfuscated;

/**
 * Configuration items the controller reads from the CDE engine.
 */
public enum ConfigKey {
  ENUM_IPA_ALERT_TIMER_CONFIG_INFO,
  ENUM_HOOK_SIGNALING_CONFIG_INFO
}
