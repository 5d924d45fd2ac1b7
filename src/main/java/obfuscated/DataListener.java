package obfuscated;

/**
 * Type of the controller's dataListener field, which nothing registers or calls yet.
 */
public interface DataListener {
}
