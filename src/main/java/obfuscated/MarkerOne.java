/*
 * Interface with no methods; implementing it only tags a class with this type.
 */
package obfuscated;

public interface MarkerOne {}
