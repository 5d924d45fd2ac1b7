/*
 * Declares an empty abstract base class that has no fields or methods.
 */
package obfuscated;

public abstract class AbstractNode {
}
