package obfuscated;

import android.text.Spannable;

/** Utility methods for working with {@link Spannable}. */
public abstract class SpanUtils {

  /**
   * Like {@link Spannable#setSpan(Object, int, int, int)} but also clears any existing spans of the
   * same type that exactly cover the same region with the same flags as the span being added.
   *
   * @param spannable The {@link Spannable}.
   * @param span The span to add.
   * @param start Start index at which to set the span, inclusive.
   * @param end End index at which to set the span, exclusive.
   * @param flags The flags for the span.
   */
  public static void setSpanExclusive(
      Spannable spannable, Object span, int start, int end, int flags) {
    // Remove any pre-existing spans with the same type, range and flags.
    Object[] spans = spannable.getSpans(start, end, span.getClass());
    // Only spans that match start, end and flags exactly are removed; spans that overlap only
    // partly are kept.
    for (Object existingSpan : spans) {
      if (spannable.getSpanStart(existingSpan) == start
          && spannable.getSpanEnd(existingSpan) == end
          && spannable.getSpanFlags(existingSpan) == flags) {
        spannable.removeSpan(existingSpan);
      }
    }
    // The new span is added after the matching ones are removed, so it is never itself removed by
    // this method.
    spannable.setSpan(span, start, end, flags);
  }
}
