/*
 * Declares an interface that only extends ExtendedBase and adds no members.
 */
package obfuscated;

public interface ExtendedSource extends ExtendedBase {
}
