package obfuscated;

/**
 * Type of the controller's sessionListener field, which nothing registers or calls yet.
 */
public interface SessionListener {
}
