package obfuscated;

/**
 * The client handler registered through RequestSubmitter; the controller keeps it and returns it
 * from getCdeStateService(), and its users cast it to the listener they need.
 */
public interface ClientHandler {
}
