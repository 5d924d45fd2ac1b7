/*
 * Contract for a pool that hands out and takes back objects.
 */
package obfuscated;

public interface ObjectPool {
	Object acquire();

	void fill(Object[] targets, int offset);

	boolean tryRelease(Object object);
}
