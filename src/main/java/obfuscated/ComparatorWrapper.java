/*
 * Adapts any Comparator into a Guava Ordering, passing compare, equals, hashCode and toString
 * through to the wrapped comparator, so two wrappers around equal comparators are equal and hash
 * alike.
 */
package obfuscated;

import com.google.common.collect.Ordering;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends Ordering implements Serializable {
    /**
     * Serializing a wrapper succeeds only when the wrapped comparator is itself serializable;
     * otherwise NotSerializableException is thrown.
     */
    private static final long serialVersionUID = 0;
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparator) {
        // A null comparator is rejected here with NullPointerException, not on the first compare.
        this.comparator = Preconditions.checkNotNull(comparator);
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComparatorWrapper) {
            ComparatorWrapper that = (ComparatorWrapper) object;
            return comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public String toString() {
        return comparator.toString();
    }
}
