/*
 * Static helpers that build lists through ProtoList and handle arrays, running Intrinsics null
 * checks on the helpers that take objects.
 */
package obfuscated;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {
    public static List newMutableList() {
        return new ProtoList(0, 1, null);
    }

    public static List newListWithCapacity(int capacity) {
        return new ProtoList(capacity);
    }

    /**
     * Nulls the slot only when index is below the length; a larger index leaves the array
     * unchanged, and the same array is returned either way.
     */
    public static Object[] clearAt(int index, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        if (index < array.length) {
            array[index] = null;
        }
        return array;
    }

    public static List singletonList2(Object element) {
        List singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * The list must be a ProtoList, such as one from the two factory methods above; any other List
     * fails the cast with ClassCastException.
     */
    public static List toList(List list) {
        Intrinsics.checkNotNullParameter(list, "builder");
        return ((ProtoList) list).getList();
    }

    /**
     * Returns source itself only when isNullable is set and its runtime class is exactly Object[];
     * otherwise it copies into a new Object[], so a String[] of length 3 yields an Object[] of
     * length 3.
     */
    public static final Object[] copyArray(Object[] source, boolean isNullable) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        if (isNullable && Intrinsics.areEqual(source.getClass(), Object[].class)) {
            return source;
        }
        Object[] copyOf = Arrays.copyOf(source, source.length, Object[].class);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }
}
