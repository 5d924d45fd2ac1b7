package obfuscated;

/**
 * The callback handler registered through ClientApiBridge.notifyEvent; the controller only keeps
 * it (cachedState) and hands it back.
 */
public interface StateListener {
}
