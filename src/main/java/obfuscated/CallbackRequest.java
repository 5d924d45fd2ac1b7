package obfuscated;

/**
 * The listener a plugin registers with the controller (GeoFenceEngineApi.dispatch); the controller
 * hands it back as its device state.
 */
public interface CallbackRequest {
}
