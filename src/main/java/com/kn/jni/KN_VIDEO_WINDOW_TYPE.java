/*
 * Maps the native window-type codes to two enum constants and back, using the same shared-counter
 * numbering and lookup as the other enums here.
 */
package com.kn.jni;

public enum KN_VIDEO_WINDOW_TYPE {
  MC_VIDEO_WINDOW_TYPE_PREVIEW,
  MC_VIDEO_WINDOW_TYPE_RENDER;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_VIDEO_WINDOW_TYPE swigToEnum(int swigValue) {
    KN_VIDEO_WINDOW_TYPE[] swigValues = KN_VIDEO_WINDOW_TYPE.class.getEnumConstants();
    // Both constants use the default constructor, so PREVIEW has code 0 and RENDER has code 1,
    // each equal to its position, and this check returns them without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_VIDEO_WINDOW_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes other than 0 and 1 throw here.
    throw new IllegalArgumentException("No enum " + KN_VIDEO_WINDOW_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_WINDOW_TYPE() {
    // Reads and then increments the shared counter, so the first constant gets the initial 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_WINDOW_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_WINDOW_TYPE(KN_VIDEO_WINDOW_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
