package obfuscated;

/**
 * Type of the controller's historyListener field, which nothing registers or calls yet.
 */
public interface HistoryListener {
}
