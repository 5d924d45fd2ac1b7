/*
 * Turns a millisecond count into a compact string such as "1d1h1m1s1ms". format reuses one shared
 * builder under its lock, and appendDuration can write into any builder the caller supplies.
 */
package obfuscated;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Util class to format duration into string e.g timestamp.
 */
public abstract class DurationFormatter {

  public static final SimpleDateFormat millisFormat =
      new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);

  public static final SimpleDateFormat secondsFormat =
      new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);

  /**
   * Locked by format, so concurrent calls never interleave their output in this shared buffer.
   */
  public static final StringBuilder sharedBuilder = new StringBuilder(33);

  public static String format(long timestampMillis) {
    synchronized (sharedBuilder) {
      sharedBuilder.setLength(0);
      appendDuration(timestampMillis, sharedBuilder);
      return sharedBuilder.toString();
    }
  }

  /**
   * Formats a duration into a short string (e.g. "2h41m29s50ms");
   */
  public static void appendDuration(long timestampMillis, StringBuilder builder) {
    if (timestampMillis == 0) {
      builder.append("0s");
      return;
    }

    builder.ensureCapacity(builder.length() + 27);
    boolean negative = false;
    if (timestampMillis < 0) {
      builder.append("-");
      // Negating Long.MIN_VALUE overflows, so it is clamped to Long.MAX_VALUE. That gives
      // 106751991167 days, and then the fixed remainder is used, producing
      // "-106751991167d7h12m55s808ms".
      if (timestampMillis != Long.MIN_VALUE) {
        timestampMillis = -timestampMillis;
      } else {
        timestampMillis = Long.MAX_VALUE;
        negative = true;
      }
    }
    // Units are peeled off from largest to smallest, and any unit that comes out as zero is
    // omitted. For example, 90061001 gives "1d1h1m1s1ms".
    if (timestampMillis >= 86400000) {
      builder.append(timestampMillis / 86400000);
      builder.append("d");
      timestampMillis %= 86400000;
    }
    // Long.MIN_VALUE has no positive counterpart; use its exact remainder below one day
    if (negative) {
      timestampMillis = 25975808;
    }
    if (timestampMillis >= 3600000) {
      builder.append(timestampMillis / 3600000);
      builder.append("h");
      timestampMillis %= 3600000;
    }
    if (timestampMillis >= 60000) {
      builder.append(timestampMillis / 60000);
      builder.append("m");
      timestampMillis %= 60000;
    }
    if (timestampMillis >= 1000) {
      builder.append(timestampMillis / 1000);
      builder.append("s");
      timestampMillis %= 1000;
    }
    if (timestampMillis > 0) {
      builder.append(timestampMillis);
      builder.append("ms");
    }
  }
}
