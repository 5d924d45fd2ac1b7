package obfuscated;

/**
 * Type of the controller's errorHandler field, which nothing registers or calls yet.
 */
public interface ErrorHandler {
}
