package obfuscated;

/**
 * Type of the controller's callListener field, which nothing registers or calls yet.
 */
public interface CallListener {
}
