package obfuscated;

/**
 * Type of the controller's infoListener field, which nothing registers or calls yet.
 */
public interface InfoListener {
}
