/*
 * Declares an abstract random-access list base whose subclasses supply reads and removals by
 * index.
 */
package obfuscated;

import java.util.RandomAccess;

public abstract class AbstractIntList extends AbstractListBase implements ListSupport.ModifiableList, RandomAccess, PrimitiveCollection {

  public abstract void removeAt( int i );

  public abstract int valueAt( int i );
}
