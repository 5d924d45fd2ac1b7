package obfuscated;

/**
 * Type of the controller's teamManager field, which nothing registers or calls yet.
 */
public interface TeamManager {
}
