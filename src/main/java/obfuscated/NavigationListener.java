package obfuscated;

/**
 * Type of the controller's navigationListener field, which nothing registers or calls yet.
 */
public interface NavigationListener {
}
