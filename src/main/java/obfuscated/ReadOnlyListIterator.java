/*
 * Makes a list iterator that cannot change its list: add and set always throw
 * UnsupportedOperationException, while traversal comes from subclasses and ReadOnlyIterator.
 */
package obfuscated;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
