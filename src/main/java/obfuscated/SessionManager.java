package obfuscated;

/**
 * The contacts side's listener that ContactsApiImpl registers with the controller
 * (setStatusHandler); the controller keeps it for the session.
 */
public interface SessionManager {
}
