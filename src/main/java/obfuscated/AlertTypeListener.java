package obfuscated;

/**
 * Listener type the controller declares; it calls none of its methods yet.
 */
public interface AlertTypeListener {
}
