/*
 * Declares an empty abstract base type with no fields or methods.
 */
package obfuscated;

public abstract class BaseRecord {
}
