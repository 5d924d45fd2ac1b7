package obfuscated;

/**
 * Type of the controller's mHk field, which nothing registers or calls yet.
 */
public interface HkListener {
}
