/*
 * An empty abstract class with no fields or methods, so a subclass gets nothing from it except the
 * type.
 */
package obfuscated;

public abstract  class AbstractBase {

}
