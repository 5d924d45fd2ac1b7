/*
 * Abstract random-access float list; subclasses implement setElement to store a value.
 */
package obfuscated;

import java.util.RandomAccess;

public abstract class FloatSequence extends AbstractBaseList implements ListSupport.Sized, RandomAccess, PrimitiveCollectionMarker {
   public abstract void setElement(float value);
}
