/*
 * Base SeekIndex that forwards seekability, seek points and duration unchanged to a wrapped index,
 * so subclasses override only the queries they change.
 */
package obfuscated;

public abstract class DelegatingSeekIndex implements SeekIndex {
   public final SeekIndex delegate;

   public DelegatingSeekIndex(SeekIndex delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean isSeekable() {
      return this.delegate.isSeekable();
   }

   @Override
   public SeekIndex.SeekPoints getSeekPoints(long timeUs) {
      return this.delegate.getSeekPoints(timeUs);
   }

   @Override
   public long getDurationUs() {
      return this.delegate.getDurationUs();
   }
}
