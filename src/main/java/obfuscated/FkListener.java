package obfuscated;

/**
 * Type of the controller's mFk field, which nothing registers or calls yet.
 */
public interface FkListener {
}
