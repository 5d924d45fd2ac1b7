package obfuscated;

/**
 * Type of the controller's mediaListener field, which nothing registers or calls yet.
 */
public interface MediaListener {
}
