package obfuscated;

/**
 * Type of the controller's settingsCallback field, which nothing registers or calls yet.
 */
public interface SettingsCallback {
}
