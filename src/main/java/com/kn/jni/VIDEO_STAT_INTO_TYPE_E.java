/*
 * Defines three constants whose integer codes come from a shared counter, so the no-arg
 * constructor gives them 0, 1 and 2 in declaration order. swigToEnum maps a code back to its
 * constant.
 */
package com.kn.jni;

public enum VIDEO_STAT_INTO_TYPE_E {
  VIDEO_STAT_INTO_TYPE_DEBUG,
  VIDEO_STAT_INTO_TYPE_INFO,
  VIDEO_STAT_INTO_TYPE_FEATUTE;

  @SuppressWarnings("unused")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries indexing by code, which works when codes match positions, then scans every
   * constant; a code with no match, such as 3 or -1, throws IllegalArgumentException.
   */
  public static VIDEO_STAT_INTO_TYPE_E swigToEnum(int swigValue) {
    VIDEO_STAT_INTO_TYPE_E[] swigValues = VIDEO_STAT_INTO_TYPE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VIDEO_STAT_INTO_TYPE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VIDEO_STAT_INTO_TYPE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VIDEO_STAT_INTO_TYPE_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VIDEO_STAT_INTO_TYPE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VIDEO_STAT_INTO_TYPE_E(VIDEO_STAT_INTO_TYPE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives here because an enum constructor may not read the enum's own non-constant
   * static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
