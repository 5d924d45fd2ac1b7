package obfuscated;

/**
 * Type of the controller's contactListener field, which nothing registers or calls yet.
 */
public interface SettingsHandler {
}
