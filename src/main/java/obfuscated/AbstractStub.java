/*
 * Declares an empty abstract base class with no members or behavior.
 */
package obfuscated;

public abstract class AbstractStub {
}
