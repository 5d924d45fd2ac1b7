/*
 * Keeps key-value pairs in a doubly linked list in insertion order and allows removal during
 * iteration. Each iterator it creates is registered in a weak map, and removeKey tells every
 * registered iterator about the node before unlinking it, so iterators step past it instead of
 * keeping a stale link. Lookups walk the list from the head using equals, taking linear time.
 * Entries cannot be changed in place, and putIfAbsent keeps the first value for a key.
 */
package obfuscated;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Both are null when the map is empty and the same node when it holds one entry.
     */
    public Node head;
    public Node tail;
    /**
     * Keys are the live iterators, held weakly so a dropped iterator can be collected; every
     * stored value is false and only the keys are used.
     */
    public WeakHashMap iterators = new WeakHashMap();
    /**
     * Kept in step by pushBack and removeKey, so size returns it without walking the list.
     */
    public int count = 0;

    /**
     * Returns the first node whose key equals searchKey, or null when none does; a stored null key
     * would throw when reached.
     */
    public Node findNode(Object searchKey) {
        Node node = this.head;
        while (node != null && !node.key.equals(searchKey)) {
            node = node.next;
        }
        return node;
    }

    /**
     * The tail is the most recently appended entry; null when the map is empty.
     */
    public Map.Entry newest() {
        return this.tail;
    }

    /**
     * Serves both as list link and as the Map.Entry handed to callers; hashCode is key hash XOR
     * value hash, and equals and hashCode both throw on a null key or value.
     */
    public static class Node implements Map.Entry {
        public final Object key;
        public Node next;
        public Node prev;
        public final Object value;

        public Node(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return this.key;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        /**
         * Always throws, so a value can only change by removing and re-adding its key.
         */
        @Override
        public Object setValue(Object value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Node)) {
                return false;
            }
            Node entry = (Node) other;
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }

    /**
     * Appends without checking for an existing key, so callers needing unique keys go through
     * putIfAbsent; on an empty map the new node becomes both head and tail.
     */
    public Node pushBack(Object key, Object value) {
        Node newNode = new Node(key, value);
        this.count++;
        Node node = this.tail;
        if (node == null) {
            this.head = newNode;
            this.tail = newNode;
            return newNode;
        }
        node.next = newNode;
        newNode.prev = node;
        this.tail = newNode;
        return newNode;
    }

    /**
     * Compares sizes first, then walks both maps in order, so maps with the same pairs in
     * different orders are not equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap that = (SafeIterableMap) o;
        if (size() != that.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator<Map.Entry<K, V>> thatIterator = that.iterator();
        while (iterator.hasNext() && thatIterator.hasNext()) {
            Map.Entry<K, V> next = iterator.next();
            Map.Entry<K, V> thatNext = thatIterator.next();
            if (next != null || thatNext != null) {
                if (next == null || !next.equals(thatNext)) {
                    return false;
                }
            }
        }
        return !iterator.hasNext() && !thatIterator.hasNext();
    }

    /**
     * Sums the entries' hash codes, so the result does not depend on order; the iterator it makes
     * is also registered.
     */
    public int hashCode() {
        Iterator<Map.Entry<K, V>> iterator = iterator();
        int result = 0;
        while (iterator.hasNext()) {
            result += iterator.next().hashCode();
        }
        return result;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            result.append(iterator.next().toString());
            if (iterator.hasNext()) {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }

    /**
     * Walks from current to end inclusive; forward and backward set the direction, so one base
     * serves ascending and descending order.
     */
    public static abstract class ListIteratorBase<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener {
        public Node current;
        public Node end;

        public abstract Node backward(Node start);

        public abstract Node forward(Node start);

        public ListIteratorBase(Node start, Node right) {
            this.end = right;
            this.current = start;
        }

        @Override
        public boolean hasNext() {
            return this.current != null;
        }

        /**
         * Returns the current node and moves on; once end has been returned, advance yields null
         * and hasNext becomes false.
         */
        @Override
        public Map.Entry next() {
            Node temp = this.current;
            this.current = advance();
            return temp;
        }

        /**
         * Called while the node is still linked. If it is both current and end the walk ends; if
         * it is end, end steps back one node; if it is current, current steps forward. Iterating
         * A, B, C with current at B, removing B moves current to C.
         */
        @Override
        public void onNodeRemoved(Node node) {
            if (this.end == node && node == this.current) {
                this.current = null;
                this.end = null;
            }
            Node node2 = this.end;
            if (node2 == node) {
                this.end = backward(node2);
            }
            if (this.current == node) {
                this.current = advance();
            }
        }

        /**
         * Null when current has reached end or end is null, so iteration stops at the end fixed at
         * creation even if nodes were appended later.
         */
        public final Node advance() {
            Node node = this.current;
            Node node2 = this.end;
            if (node == node2 || node2 == null) {
                return null;
            }
            return forward(node);
        }
    }

    /**
     * Head-to-tail order: forward follows next and backward follows prev.
     */
    public static class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Node start, Node expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node forward(Node node) {
            return node.next;
        }

        @Override
        public Node backward(Node node) {
            return node.prev;
        }
    }

    /**
     * Has no fixed end, so entries appended during iteration are still visited.
     */
    public class ForwardIterator implements Iterator, RemovalListener {
        public boolean atStart;
        public Node current;

        public ForwardIterator() {
            this.atStart = true;
        }

        @Override
        public boolean hasNext() {
            if (this.atStart) {
                return SafeIterableMap.this.head != null;
            }
            // After the first call there is more only while the last returned node still has a
            // successor.
            return (this.current == null || this.current.next == null) ? false : true;
        }

        @Override
        public Map.Entry next() {
            if (this.atStart) {
                this.atStart = false;
                this.current = SafeIterableMap.this.head;
            } else {
                this.current = this.current != null ? this.current.next : null;
            }
            return this.current;
        }

        /**
         * Steps back to the previous node so the next call resumes at the removed node's
         * successor; if the head was removed, atStart is set and next begins from the new head.
         */
        @Override
        public void onNodeRemoved(Node node) {
            if (node == this.current) {
                this.current = this.current.prev;
                this.atStart = this.current == null;
            }
        }
    }

    public interface RemovalListener {
        void onNodeRemoved(Node node);
    }

    /**
     * Notifies iterators first, while the node is still linked, then unlinks it and moves head or
     * tail as needed; returns the removed value, or null when the key is absent.
     */
    public Object removeKey(Object key) {
        Node toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        this.count--;
        if (!this.iterators.isEmpty()) {
            for (RemovalListener it : (Set<RemovalListener>) this.iterators.keySet()) {
                it.onNodeRemoved(toRemove);
            }
        }
        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            this.head = toRemove.next;
        }
        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            this.tail = toRemove.prev;
        }
        // Clearing the links keeps the removed node from pointing back into the list.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    /**
     * Returns the existing value without replacing it, or null after appending the new pair.
     */
    public Object putIfAbsent(Object k, Object v) {
        Node current = findNode(k);
        if (current != null) {
            return current.value;
        }
        pushBack(k, v);
        return null;
    }

    public int size() {
        return this.count;
    }

    /**
     * Registers the iterator so removals can adjust it; its end is the tail at this moment.
     */
    @Override
    public Iterator iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    public Iterator descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.tail, this.head);
        this.iterators.put(descendingIterator, false);
        return descendingIterator;
    }

    /**
     * Returns an iterator that also reaches entries appended after its creation.
     */
    public ForwardIterator iteratorWithAdditions() {
        ForwardIterator it = new ForwardIterator();
        this.iterators.put(it, false);
        return it;
    }

    public Map.Entry eldest() {
        return this.head;
    }

    /**
     * Tail-to-head order: forward follows prev, so a removed end steps back toward the tail via
     * next.
     */
    public static class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(Node start, Node expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node forward(Node node) {
            return node.prev;
        }

        @Override
        public Node backward(Node node) {
            return node.next;
        }
    }
}
