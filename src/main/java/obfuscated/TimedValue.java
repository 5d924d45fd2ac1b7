package obfuscated;

/** Represents a value and the time range with which it is associated. */
public final class TimedValue {

  /**
   * Final and unchecked; zero or negative times are stored as given.
   */
  public final Payload value;
  public final long timestampMillis;
  public final long durationMillis;

  public TimedValue(Payload value, long timestampMillis, long durationMillis) {
    this.value = value;
    this.timestampMillis = timestampMillis;
    this.durationMillis = durationMillis;
  }
}
