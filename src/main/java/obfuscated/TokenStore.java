package obfuscated;

/**
 * Type of the controller's configListener2 field, which nothing registers or calls yet.
 */
public interface TokenStore {
}
