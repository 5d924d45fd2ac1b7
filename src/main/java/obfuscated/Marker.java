/*
 * Empty interface that declares no methods for implementers to provide.
 */
package obfuscated;

public interface Marker {}
