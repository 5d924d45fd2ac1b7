/*
 * Maps native sync status codes to Java constants and back. INVALID is fixed at 0 and the others
 * follow in declaration order, BEGUN 1, FAILURE 2, ABORTED 3, ENDED 4 and BOX_RESET 5, so the
 * numbers depend on that order.
 */
package com.kn.jni;

/* This enumeration reflects the status of the sync operation which can be KN_MI_SYNC_BEGUN/KN_MI_SYNC_ABORTED/KN_MI_SYNC_ENDED/KN_MI_SYNC_FAILURE */
public enum KN_MI_SYNC_STATUS {
  KN_MI_SYNC_INVALID(0),
  KN_MI_SYNC_BEGUN,
  KN_MI_SYNC_FAILURE,
  KN_MI_SYNC_ABORTED,
  KN_MI_SYNC_ENDED,
  KN_MI_SYNC_BOX_RESET;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 5 resolve by direct index; a code such as 6 misses the scan as well and throws
   * IllegalArgumentException.
   */
  public static KN_MI_SYNC_STATUS swigToEnum(int swigValue) {
    KN_MI_SYNC_STATUS[] swigValues = KN_MI_SYNC_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MI_SYNC_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MI_SYNC_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MI_SYNC_STATUS() {
    // Gives the constant the current counter value, then increments the counter for the next
    // declaration.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MI_SYNC_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MI_SYNC_STATUS(KN_MI_SYNC_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Needed because enum constructors cannot read the enum's own static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
