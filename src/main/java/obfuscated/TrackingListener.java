package obfuscated;

/**
 * Type of the controller's trackingListener field, which nothing registers or calls yet.
 */
public interface TrackingListener {
}
