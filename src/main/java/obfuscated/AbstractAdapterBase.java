/*
 * Declares an abstract subclass of AbstractElement that adds no members.
 */
package obfuscated;

public abstract class AbstractAdapterBase extends AbstractElement {
}
