/*
 * Maps native video source position codes to five enum constants and back. Codes are assigned
 * through the shared SwigNext counter and looked up by swigToEnum().
 */
package com.kn.jni;

public enum MC_VIDEO_SOURCE_POSITION {
  MC_VIDEO_SOURCE_POSITION_UNKNOWN,
  MC_VIDEO_SOURCE_POSITION_FRONT,
  MC_VIDEO_SOURCE_POSITION_BACK,
  MC_VIDEO_SOURCE_POSITION_EXTERNAL,
  MC_VIDEO_SOURCE_POSITION_ANY;

  public final int swigValue() {
    return swigValue;
  }

  public static MC_VIDEO_SOURCE_POSITION swigToEnum(int swigValue) {
    MC_VIDEO_SOURCE_POSITION[] swigValues = MC_VIDEO_SOURCE_POSITION.class.getEnumConstants();
    // All five constants use the default constructor, so codes run 0 to 4 in declaration order
    // (FRONT is 1, ANY is 4) and each one is found here by index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MC_VIDEO_SOURCE_POSITION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes below 0 or above 4 reach this throw.
    throw new IllegalArgumentException("No enum " + MC_VIDEO_SOURCE_POSITION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_POSITION() {
    // Reads and then increments the shared counter, so the first constant gets the initial 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_POSITION(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MC_VIDEO_SOURCE_POSITION(MC_VIDEO_SOURCE_POSITION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
