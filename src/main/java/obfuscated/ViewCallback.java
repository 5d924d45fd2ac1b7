package obfuscated;

/**
 * Type of the controller's viewCallback field, which nothing registers or calls yet.
 */
public interface ViewCallback {
}
