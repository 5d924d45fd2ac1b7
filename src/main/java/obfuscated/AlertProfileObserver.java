package obfuscated;

/**
 * Type of the controller's observer field, which nothing registers or calls yet.
 */
public interface AlertProfileObserver {
}
