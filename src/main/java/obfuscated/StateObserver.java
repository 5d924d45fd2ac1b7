package obfuscated;

/**
 * Type of the controller's stateObserver field, which nothing registers or calls yet.
 */
public interface StateObserver {
}
