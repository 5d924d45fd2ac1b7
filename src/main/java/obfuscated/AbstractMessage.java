/*
 * Declares an abstract subtype of MessageBase that adds no members of its own.
 */
package obfuscated;

public abstract class AbstractMessage extends MessageBase {

}
