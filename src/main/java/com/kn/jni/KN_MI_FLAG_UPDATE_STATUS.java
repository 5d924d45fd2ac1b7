/*
 * Maps native flag-update status codes to Java constants and back. INVALID is fixed at 0 and the
 * rest count on from it, giving INPROGRESS 1, FAILURE 2 and SUCCESS 3, so swigToEnum can usually
 * index the array directly.
 */
package com.kn.jni;

/*This enumeration reflects the update status of message flags*/
public enum KN_MI_FLAG_UPDATE_STATUS {
  KN_MI_UPDATE_INVALID(0),
  KN_MI_UPDATE_INPROGRESS,
  KN_MI_UPDATE_FAILURE,
  KN_MI_UPDATE_SUCCESS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index check succeeds for 0 to 3; any other value goes through the scan and then throws
   * IllegalArgumentException.
   */
  public static KN_MI_FLAG_UPDATE_STATUS swigToEnum(int swigValue) {
    KN_MI_FLAG_UPDATE_STATUS[] swigValues = KN_MI_FLAG_UPDATE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MI_FLAG_UPDATE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MI_FLAG_UPDATE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MI_FLAG_UPDATE_STATUS() {
    // Takes the current counter value and then advances it; after INVALID(0) sets the counter to
    // 1, INPROGRESS gets 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MI_FLAG_UPDATE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MI_FLAG_UPDATE_STATUS(KN_MI_FLAG_UPDATE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in its own class because enum constructors cannot touch the enum's static
   * fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
