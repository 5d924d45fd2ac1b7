/*
 * Declares an empty abstract base type with no members or behavior.
 */
package obfuscated;

public abstract class AbstractHeadsetBase {

}
