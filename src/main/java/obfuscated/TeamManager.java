package obfuscated;

/**
 * Type of the controller's alertHolder2 field, which nothing registers or calls yet.
 */
public interface TeamManager {
}
