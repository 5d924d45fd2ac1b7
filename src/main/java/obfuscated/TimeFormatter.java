package obfuscated;

import java.text.DateFormat;
import java.util.Date;

/**
 * The time of day of an alert, in the device's short time format.
 */
public class TimeFormatter {

  public static String format(long timeMillis) {
    return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timeMillis));
  }
}
