/*
 * Helpers for building and wrapping maps: newBuilder and build work as a pair around MapBuilder,
 * and the other methods size or wrap maps.
 */
package obfuscated;

import java.util.Collections;
import java.util.Map;

public abstract class MapUtils extends AbstractMapUtils {

  public static Map newBuilder(int initialCapacity) {
    return new MapBuilder(initialCapacity);
  }

  public static Map build(Map builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    // The argument must be the object that newBuilder returned; any other Map type fails this
    // cast.
    return ((MapBuilder) builder).build();
  }

  // Capacity large enough for expectedSize entries at a 0.75 load factor
  public static int calculateCapacity(int expectedSize) {
    // Negatives are returned unchanged, and below 3 the result is one more, so 2 gives 3.
    if (expectedSize < 0) return expectedSize;
    if (expectedSize < 3) {
      return expectedSize + 1;
    }
    if (expectedSize < 1073741824) {
      // For example, 12 gives 12 / 0.75 + 1 = 17; from 2^30 upward the result is
      // Integer.MAX_VALUE.
      return (int) ((float) expectedSize / 0.75f + 1.0f);
    }
    return Integer.MAX_VALUE;
  }

  public static final Map singletonMap2(Pair pair) {
    Intrinsics.checkNotNullParameter(pair, "pair");
    Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
    Intrinsics.checkNotNullExpressionValue(map, "singletonMap(...)");
    return map;
  }

  public static final Map firstEntryMap(Map map) {
    Intrinsics.checkNotNullParameter(map, "<this>");
    // On an empty map, next() throws NoSuchElementException.
    Map.Entry firstEntry = (Map.Entry) map.entrySet().iterator().next();
    Map map2 = Collections.singletonMap(firstEntry.getKey(), firstEntry.getValue());
    Intrinsics.checkNotNullExpressionValue(map2, "with(...)");
    return map2;
  }
}
