/*
 * Interface with no methods; implementing it only marks a type.
 */
package obfuscated;

public interface EmptyMarker {
}
