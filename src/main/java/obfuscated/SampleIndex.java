package obfuscated;

/** Table of sample offsets, sizes, timestamps and flags. */
public final class SampleIndex {

  public final SampleFormat format;

  public final long[] offsets;

  public final int[] sizes;

  public final int maximumSize;

  public final long[] timesUs;

  public final int[] flags;

  public final long durationUs;

  /** The length of the table. */
  public final int length;

  /**
   * Creates a new sample index.
   *
   * @param offsets Sample offsets. The length of the table is defined by this array. Must have the
   *     same length as {@code timesUs}.
   * @param sizes Sample sizes. Must have the same length as {@code timesUs}.
   * @param flags Sample flags. Must have the same length as {@code timesUs}. The last sample is
   *     flagged as the last one.
   */
  public SampleIndex(
      SampleFormat format,
      long[] offsets,
      int[] sizes,
      int maximumSize,
      long[] timesUs,
      int[] flags,
      long durationUs) {
    // All four arrays must have the same length, since one index refers to the same sample in
    // each.
    Assertions.checkArgument(sizes.length == timesUs.length);
    Assertions.checkArgument(offsets.length == timesUs.length);
    Assertions.checkArgument(flags.length == timesUs.length);
    this.format = format;
    this.offsets = offsets;
    this.sizes = sizes;
    this.maximumSize = maximumSize;
    this.timesUs = timesUs;
    this.flags = flags;
    this.durationUs = durationUs;
    this.length = offsets.length;
    if (flags.length > 0) {
      // last sample flag
      flags[flags.length - 1] |= 0x20000000;
    }
  }

  /**
   * Returns the sample index of the closest synchronization sample at or before the given
   * timestamp, if one is available.
   *
   * @param timeUs Timestamp adjacent to which to find a synchronization sample.
   * @return Index of the synchronization sample, or -1 if none.
   */
  public int findPreviousSyncSample(long timeUs) {
    // With stayInBounds false this can return -1, and then the loop does not run.
    int startIndex = BinarySearch.floorIndex(
            timesUs, /* value= */ timeUs, /* inclusive= */ true, /* stayInBounds= */ false);
    for (int i = startIndex; i >= 0; i--) {
      // bit 0 marks a synchronization sample
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the sample index of the closest synchronization sample at or after the given timestamp,
   * if one is available.
   *
   * @param timeUs Timestamp adjacent to which to find a synchronization sample.
   * @return Index of the synchronization sample, or -1 if none.
   */
  public int findNextSyncSample(long timeUs) {
    // The search can return timesUs.length, and then the loop does not run.
    int startIndex = BinarySearch.ceilIndex(
            timesUs, /* value= */ timeUs, /* inclusive= */ true, /* stayInBounds= */ false);
    for (int i = startIndex; i < timesUs.length; i++) {
      // bit 0 marks a synchronization sample
      if ((flags[i] & 1) != 0) {
        return i;
      }
    }
    return -1;
  }
}
