/*
 * Maps native video source type codes to three enum constants and back. Codes are assigned through
 * the shared SwigNext counter and looked up by swigToEnum().
 */
package com.kn.jni;

public enum MC_VIDEO_SOURCE_TYPE {
  MC_VIDEO_SOURCE_TYPE_UNKNOWN,
  MC_VIDEO_SOURCE_TYPE_CAMERA,
  MC_VIDEO_SOURCE_TYPE_PLACEHOLDER;

  public final int swigValue() {
    return swigValue;
  }

  public static MC_VIDEO_SOURCE_TYPE swigToEnum(int swigValue) {
    MC_VIDEO_SOURCE_TYPE[] swigValues = MC_VIDEO_SOURCE_TYPE.class.getEnumConstants();
    // UNKNOWN, CAMERA and PLACEHOLDER get codes 0, 1 and 2, equal to their positions, so valid
    // codes return here without a scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MC_VIDEO_SOURCE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes below 0 or above 2 reach this throw.
    throw new IllegalArgumentException("No enum " + MC_VIDEO_SOURCE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_TYPE(MC_VIDEO_SOURCE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
