/*
 * Maps native message-deletion status codes to Java constants and back. INVALID is pinned to 0 and
 * each later constant takes the next integer, up to SUCCESS at 3. swigValue returns a constant's
 * code, and swigToEnum resolves a code or throws.
 */
package com.kn.jni;

/*This enumeration reflects the status of a message deletion*/
public enum KN_MI_MSG_DELETE_STATUS {
  KN_MI_DELETE_INVALID(0),
  KN_MI_DELETE_INPROGRESS,
  KN_MI_DELETE_FAILURE,
  KN_MI_DELETE_SUCCESS;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MI_MSG_DELETE_STATUS swigToEnum(int swigValue) {
    KN_MI_MSG_DELETE_STATUS[] swigValues = KN_MI_MSG_DELETE_STATUS.class.getEnumConstants();
    // A value from 0 to 3 matches its array index at once; anything else falls to the scan and
    // ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MI_MSG_DELETE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MI_MSG_DELETE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MI_MSG_DELETE_STATUS() {
    // Numbers constants that have no explicit value from the shared counter, which then advances.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MI_MSG_DELETE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MI_MSG_DELETE_STATUS(KN_MI_MSG_DELETE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A separate holder is needed because an enum constructor cannot read the enum's own static
   * state.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
