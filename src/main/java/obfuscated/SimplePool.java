package obfuscated;

import androidx.core.util.Pools;

@SuppressWarnings("unchecked")
public class SimplePool implements Pools.Pool {
    public final Object[] items;
    public int size;
    /**
     * Creates the pool with the given capacity.
     *
     * @param maxPoolSize the maximum number of objects to hold in the pool.
     * @throws IllegalArgumentException if the max pool size is not &gt; 0
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public Object acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            @SuppressWarnings("unchecked") final Object instance = items[lastPooledIndex];
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            items[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(Object instance) {
        // Identity check that scans linearly over size. A double release throws, and a full pool
        // returns false and drops the object.
        if (contains(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (size < items.length) {
            items[size] = instance;
            size++;
            return true;
        }
        return false;
    }

    public final boolean contains(Object element) {
        for (int index = 0; index < size; index++) {
            if (items[index] == element) {
                return true;
            }
        }
        return false;
    }
}
