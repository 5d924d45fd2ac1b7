package obfuscated;

/**
 * Type of the controller's geoAdapter field, which nothing registers or calls yet.
 */
public interface GeoAdapter {
}
