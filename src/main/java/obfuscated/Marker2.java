/*
 * An empty interface with no methods; implementing it adds no behavior.
 */
package obfuscated;

public interface Marker2 {}
