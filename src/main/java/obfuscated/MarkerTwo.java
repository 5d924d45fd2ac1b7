/*
 * Empty interface that adds a type to implementing classes without requiring methods.
 */
package obfuscated;

public interface MarkerTwo {}
