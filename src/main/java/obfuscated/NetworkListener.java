package obfuscated;

/**
 * Type of the controller's networkListener field, which nothing registers or calls yet.
 */
public interface NetworkListener {
}
