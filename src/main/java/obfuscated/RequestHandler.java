package obfuscated;

/**
 * Type of the controller's requestHandler field, which nothing registers or calls yet.
 */
public interface RequestHandler {
}
