package obfuscated;

/**
 * Type of the controller's mAr field, which nothing registers or calls yet.
 */
public interface EkListener {
}
