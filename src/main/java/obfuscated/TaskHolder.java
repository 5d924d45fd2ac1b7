package obfuscated;

/**
 * Type of the controller's task field, which nothing registers or calls yet.
 */
public interface TaskHolder {
}
