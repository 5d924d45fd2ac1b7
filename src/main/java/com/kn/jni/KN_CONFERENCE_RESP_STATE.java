/*
 * Maps the native integer codes of a conference response state to Java constants and back. The
 * constants take their codes from the SwigNext counter as the class initializes, so INVALID
 * through MAX get 0 to 4. swigToEnum turns a code that comes from native code back into a
 * constant.
 */
package com.kn.jni;

@SuppressWarnings("PMD")
public enum KN_CONFERENCE_RESP_STATE {
  KN_CONFERENCE_RESP_STATE_INVALID,
  KN_CONFERENCE_RESP_STATE_FULL,
  KN_CONFERENCE_RESP_STATE_PARTIAL,
  KN_CONFERENCE_RESP_STATE_DELETED,
  KN_CONFERENCE_RESP_STATE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CONFERENCE_RESP_STATE swigToEnum(int swigValue) {
    KN_CONFERENCE_RESP_STATE[] swigValues = KN_CONFERENCE_RESP_STATE.class.getEnumConstants();
    // Fast path: codes here equal positions, so 2 indexes straight to PARTIAL. An unknown code
    // such as 7 or -1 falls through the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CONFERENCE_RESP_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CONFERENCE_RESP_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CONFERENCE_RESP_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CONFERENCE_RESP_STATE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CONFERENCE_RESP_STATE(KN_CONFERENCE_RESP_STATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
