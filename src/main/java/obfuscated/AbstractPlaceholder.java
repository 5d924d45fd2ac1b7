/*
 * Declares an empty abstract type with no members, usable only as a supertype.
 */
package obfuscated;

public abstract class AbstractPlaceholder {
}
