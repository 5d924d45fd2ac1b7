/*
 * Interface adding no methods of its own to ExtendedBase.
 */
package obfuscated;

public interface ExtendedMarker extends ExtendedBase {
}
