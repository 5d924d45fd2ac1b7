/*
 * Provides an abstract set whose final size() always forwards to the subclass's computeSize().
 */
package obfuscated;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set {
   public abstract int computeSize();

   @Override
   public final int size() {
      return this.computeSize();
   }
}
