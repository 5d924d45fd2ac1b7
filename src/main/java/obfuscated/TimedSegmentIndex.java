/*
 * Indexes a Representation's segments by time. The constructor reads the segment start times once.
 * indexForTimeUs searches them, timeUsAt reads one back by position, and cuesAt hands the stored
 * cue, tag and type maps back to the source for lookup.
 */
package obfuscated;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TimedSegmentIndex implements SegmentIndex {
   public final Representation source;
   public final Map tagMap;
   public final Map typeMap;
   public final Map cueMap;
   public final long[] timesUs;

   public TimedSegmentIndex(Representation source, Map cues, Map tagMap, Map typeMap) {
      this.source = source;
      this.tagMap = tagMap;
      this.typeMap = typeMap;
      // A null cue map becomes an empty map. Otherwise a read-only view is kept, so this index
      // cannot modify the caller's map.
      this.cueMap = cues != null ? Collections.unmodifiableMap(cues) : Collections.emptyMap();
      this.timesUs = source.getSegmentTimesUs();
   }

   public int indexForTimeUs(long timeUs) {
      int index = BinarySearchUtil.search(this.timesUs, timeUs, false, false);
      int result;
      // A search result at or beyond the array length becomes -1, and smaller results are returned
      // unchanged. For example, with four times a result of 4 gives -1, while 2 gives 2.
      if(index < this.timesUs.length) {
         result = index;
      } else {
         result = -1;
      }

      return result;
   }

   public long timeUsAt(int index) {
      // An index outside 0 to segmentCount() - 1 throws ArrayIndexOutOfBoundsException.
      return this.timesUs[index];
   }

   public List cuesAt(long timeUs) {
      return this.source.getSegmentsAt(timeUs, this.cueMap, this.tagMap, this.typeMap);
   }

   public int segmentCount() {
      return this.timesUs.length;
   }
}
