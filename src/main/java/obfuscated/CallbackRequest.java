package obfuscated;

/**
 * The listener a plugin registers with the controller (GeoFenceManager3.dispatch); the controller
 * hands it back as its device state.
 */
public interface CallbackRequest {
}
