package obfuscated;

/**
 * Handed to the controller by the person-down/lone-worker side and given back through
 * getDkManager(); the controller calls nothing on it.
 */
public interface StateHandler {
}
