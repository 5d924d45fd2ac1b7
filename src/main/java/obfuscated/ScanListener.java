package obfuscated;

/**
 * Type of the controller's scanListener field, which nothing registers or calls yet.
 */
public interface ScanListener {
}
