package obfuscated;

/**
 * Type of the controller's locationInterface field, which nothing registers or calls yet.
 */
public interface LocationInterface {
}
