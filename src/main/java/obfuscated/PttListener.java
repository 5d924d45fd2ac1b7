package obfuscated;

/**
 * Type of the controller's pttListener field, which nothing registers or calls yet.
 */
public interface PttListener {
}
