package obfuscated;

/**
 * Type of the controller's accountListener field, which nothing registers or calls yet.
 */
public interface AccountListener {
}
