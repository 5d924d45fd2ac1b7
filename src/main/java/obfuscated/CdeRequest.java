package obfuscated;

/**
 * A request handed through the controller to the CDE interface's submitRequest.
 */
public interface CdeRequest {
}
