/*
 * Static collection helpers plus a live filtered view over another collection. FilteredCollection
 * keeps no elements of its own: every read walks the delegate and keeps only the elements the
 * predicate accepts, and every write goes through to the delegate, so changes made on either side
 * show up on the other. Adds are checked against the predicate, while remove, removeAll and
 * retainAll touch only elements the predicate accepts and leave rejected ones in the delegate.
 * safeContains shields membership checks from collections that throw on foreign or null arguments.
 */
package obfuscated;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionsUtil {
    /**
     * Stops at the first element of c that is missing from that, so an empty c gives true.
     * Duplicates in c are each checked, so {a, a} against {a} is true.
     */
    public static boolean containsAllElements(Collection<?> that, Collection<?> c) {
        Iterator<?> iterator1 = c.iterator();
        while (iterator1.hasNext()) {
            Object o1 = iterator1.next();
            if (!that.contains(o1))
                return false;
        }
        return true;
    }

    public static StringBuilder newStringBuilderWithCapacity(int size) {
        SizeChecks.checkNonNegative(size, "size");
        // Allows eight characters per element and multiplies in long so a large size cannot
        // overflow int before the cap is applied; e.g. size 10 gives capacity 80, and size
        // 200,000,000 is capped at 1,073,741,824.
        return new StringBuilder((int) Math.min(size * 8L, 1073741824L));
    }

    public static boolean safeContains(Collection<?> collection, Object object) {
        // Turns ClassCastException and NullPointerException from the collection's contains into
        // false, so a wrong-typed or null object counts as absent instead of failing; only the
        // collection itself must be non-null.
        ArgumentChecks.checkNotNull(collection);
        try {
            return collection.contains(object);
        } catch (ClassCastException classCastException) {
            boolean bool = false;
            return bool;
        } catch (NullPointerException nullPointerException) {
            boolean bool = false;
            return bool;
        }
    }

    /**
     * Keeps a reference to the delegate, not a copy, so every operation reads and writes the
     * caller's collection; it is declared abstract, so it is used only through subclasses.
     */
    public static abstract class FilteredCollection<object> extends AbstractCollection<object> {
        public final ElementFilter predicate;

        public final Collection<object> delegate;

        public FilteredCollection(Collection<object> delegate, ElementFilter predicate) {
            this.delegate = delegate;
            this.predicate = predicate;
        }

        @Override
        public boolean add(object element) {
            // An element the predicate refuses is rejected before it reaches the delegate, so the
            // view never gains an element it would then hide.
            ArgumentChecks.checkArgument(this.predicate.apply(element));
            return this.delegate.add(element);
        }

        @Override
        public boolean addAll(Collection<? extends object> collection) {
            // Every element is checked before any is added, so one refused element stops the call
            // with the delegate unchanged.
            Iterator<? extends object> iterator1 = collection.iterator();
            while (iterator1.hasNext())
                ArgumentChecks.checkArgument(this.predicate.apply(iterator1.next()));
            return this.delegate.addAll(collection);
        }

        @Override
        public void clear() {
            FilteringIterables.removeIf(this.delegate, this.predicate);
        }

        @Override
        public boolean contains(Object o) {
            // Membership needs both conditions: the delegate holds o, where a wrong-typed or null
            // o just counts as absent, and the predicate accepts o.
            if (CollectionsUtil.safeContains(this.delegate, o))
                return this.predicate.apply((object) o);
            return false;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            // Goes through this view's own contains, so each element must be in the delegate and
            // also pass the predicate.
            boolean bool = CollectionsUtil.containsAllElements(this, collection);
            return bool;
        }

        @Override
        public boolean isEmpty() {
            // The view is empty when no delegate element passes the predicate, even if the
            // delegate still holds rejected elements.
            return !FilteringIterables.any((Iterable) this.delegate, this.predicate);
        }

        @Override
        public Iterator<object> iterator() {
            // Wraps the delegate's own iterator, so elements come out in delegate order with
            // rejected ones left out.
            return FilteringIterators.filter((Iterator<? extends object>) this.delegate.iterator(), this.predicate);
        }

        @Override
        public boolean remove(Object o) {
            // contains runs first, so an element the predicate rejects is never removed from the
            // delegate, even if it is present there.
            boolean bool = (contains(o) && this.delegate.remove(o));
            return bool;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            Iterator<object> iterator1;
            // Removes through the delegate's iterator and deletes only elements that pass the
            // predicate and are also in collection; the result is true if at least one element was
            // removed.
            Iterator iterator2 = this.delegate.iterator();
            boolean bool1 = false;
            while (true) {
                iterator1 = iterator2;
                if (iterator1.hasNext()) {
                    Object o = iterator1.next();
                    if (this.predicate.apply((object) o) && collection.contains(o)) {
                        iterator1.remove();
                        bool1 = true;
                    }
                    continue;
                }
                break;
            }
            return bool1;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            // Mirrors removeAll: it removes accepted elements that are missing from collection,
            // and rejected elements stay whatever collection holds.
            Iterator iterator1 = this.delegate.iterator();
            boolean bool = false;
            while (iterator1.hasNext()) {
                Object object = iterator1.next();
                if (this.predicate.apply((object) object) &&
                    !collection.contains(object)) {
                    iterator1.remove();
                    bool = true;
                }
            }
            return bool;
        }

        @Override
        public int size() {
            // Counts by scanning the whole delegate on every call, so the cost grows with the
            // delegate's size, not the view's.
            int i = 0;
            Iterator<object> iterator1 = this.delegate.iterator();
            while (iterator1.hasNext()) {
                Object o = iterator1.next();
                if (this.predicate.apply((object) o))
                    i++;
            }
            return i;
        }

        @Override
        public Object[] toArray() {
            // The filtered iteration is copied into a new list first, because an array taken
            // straight from the delegate would include rejected elements.
            return ArrayLists.newArrayList(iterator()).toArray();
        }

        @Override
        public <t> t[] toArray(t[] array) {
            return ArrayLists.newArrayList(iterator()).toArray((t[]) array);
        }
    }
}
