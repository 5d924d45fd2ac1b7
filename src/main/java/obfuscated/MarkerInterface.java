/*
 * Declares no members of its own; implementing it means implementing ExtendedBase.
 */
package obfuscated;

public interface MarkerInterface extends ExtendedBase {}
