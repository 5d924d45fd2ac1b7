/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package obfuscated;

public abstract class Shell {
}
