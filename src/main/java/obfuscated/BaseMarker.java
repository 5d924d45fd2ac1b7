/*
 * Memberless abstract type; only its subclasses can be instantiated.
 */
package obfuscated;

public abstract class BaseMarker {}
