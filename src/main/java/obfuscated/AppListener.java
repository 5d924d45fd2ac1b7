package obfuscated;

/**
 * Type of the controller's appListener field, which nothing registers or calls yet.
 */
public interface AppListener {
}
