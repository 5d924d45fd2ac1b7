/*
 * Declares no members of its own beyond those inherited from Base.
 */
package obfuscated;

public interface ServiceCallback extends Base {
}
