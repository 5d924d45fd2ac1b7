/*
 * Static helpers for copying arrays while keeping their runtime element type, plus a factory call
 * for maps.
 */
package obfuscated;

import java.util.Arrays;
import java.util.Map;

public abstract class ArrayUtils {

    // Yields an array of the source's type holding newLength null elements.
    public static <T> T[] copyWithLength(T[] source, int newLength) {
        // Truncating to length 0 first drops every source element, so a 3-element source with
        // newLength 5 yields 5 nulls.
        T[] trimmed = source.length != 0
                ? Arrays.copyOf(source, 0)
                : source;
        return Arrays.copyOf(trimmed, newLength);
    }

    public static <T, S> T[] copyRange(S[] source, int start, int end, T[] destination) {
        // Only the runtime class of destination is used, not its contents; an element that does
        // not fit that class throws ArrayStoreException.
        T[] result = (T[]) Arrays.copyOfRange(source, start, end, destination.getClass());
        return result;
    }

    public static Map createMap(int capacity) {
        return MapFactory.create(capacity);
    }
}
