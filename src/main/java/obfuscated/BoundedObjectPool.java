/*
 * A fixed-capacity pool kept as a stack in an array: tryRelease and fill push onto the top while
 * there is room, and acquire pops the most recently stored object, or returns null when the pool
 * is empty. size counts the filled slots from index 0.
 */
package obfuscated;

public class BoundedObjectPool implements ObjectPool {
	public int size;
	public final Object[] elements;

	/**
	 * The capacity is fixed here, and a non-positive size is rejected.
	 */
	public BoundedObjectPool(int maxPoolSize) {
		if (maxPoolSize <= 0) {
			throw new IllegalArgumentException("The max pool size must be > 0");
		}
		this.elements = new Object[maxPoolSize];
	}

	@Override
	public boolean tryRelease(Object element) {
		int i = this.size;
		Object[] pool = this.elements;
		if (i >= pool.length) {
			return false;
		}
		pool[i] = element;
		this.size = i + 1;
		return true;
	}

	@Override
	public Object acquire() {
		int i = this.size;
		if (i <= 0) {
			return null;
		}
		int last = i - 1;
		Object[] pool = this.elements;
		Object element = pool[last];
		// Clears the freed slot so the pool no longer references an object it has handed out.
		pool[last] = null;
		this.size = i - 1;
		return element;
	}

	/**
	 * Pushes the first count elements, with count capped at the array length, and skips the rest
	 * once the pool is full. Example: an empty pool of capacity 2 filled with 3 elements and count
	 * 5 caps count at 3 and keeps the first two.
	 */
	@Override
	public void fill(Object[] elements, int count) {
		if (count > elements.length) {
			count = elements.length;
		}
		for (int i = 0; i < count; i++) {
			Object element = elements[i];
			int current = this.size;
			Object[] pool = this.elements;
			if (current < pool.length) {
				pool[current] = element;
				this.size = current + 1;
			}
		}
	}
}
