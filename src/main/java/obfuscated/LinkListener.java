package obfuscated;

/**
 * Type of the controller's linkListener field, which nothing registers or calls yet.
 */
public interface LinkListener {
}
