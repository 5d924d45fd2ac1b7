/*
 * Maps native integer codes for a transmission status reason to enum constants and back. Each
 * constant stores an int code, swigValue() returns it, and swigToEnum() turns a code back into its
 * constant. The constructors share the SwigNext counter, so a constant declared without a value
 * takes one more than the previous constant's code.
 */
package com.kn.jni;

public enum KN_VIDEO_TRANSMISSION_STATUS_REASON {
  KN_TRANS_REASON_INVALID(-1),
  KN_TRANS_DISCONNECT_REASON_NORMAL(0),
  /**
   * Takes the counter left at 1 by NORMAL(0), so this constant's code is 1.
   */
  KN_TRANS_DISCONNECT_REASON_USER_OUT_OF_COVERAGE_AREA;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_VIDEO_TRANSMISSION_STATUS_REASON swigToEnum(int swigValue) {
    KN_VIDEO_TRANSMISSION_STATUS_REASON[] swigValues = KN_VIDEO_TRANSMISSION_STATUS_REASON.class.getEnumConstants();
    // The codes here are -1, 0 and 1 at positions 0, 1 and 2, so this index check never matches
    // and every lookup falls through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_VIDEO_TRANSMISSION_STATUS_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code other than -1, 0 or 1 ends here.
    throw new IllegalArgumentException("No enum " + KN_VIDEO_TRANSMISSION_STATUS_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS_REASON(KN_VIDEO_TRANSMISSION_STATUS_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
