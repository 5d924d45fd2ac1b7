/*
 * Maps native integer status codes to Java constants and back. No constant has an explicit value,
 * so UNKNOWN is 0, AVAILABLE is 1 and NOTAVAILABLE is 2.
 */
package com.kn.jni;

public enum kn_plt_audio_resource_status {
  KN_PLT_AUDIO_RESOURCE_STATUS_UNKNOWN,
  KN_PLT_AUDIO_RESOURCE_STATUS_AVAILABLE,
  KN_PLT_AUDIO_RESOURCE_STATUS_NOTAVAILABLE;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_audio_resource_status swigToEnum(int swigValue) {
    kn_plt_audio_resource_status[] swigValues = kn_plt_audio_resource_status.class.getEnumConstants();
    // Fast path for constants numbered by position: the value indexes the array directly, so 2
    // gives NOTAVAILABLE. Any other value falls through to a linear search, and a value with no
    // match throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_audio_resource_status swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_plt_audio_resource_status.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_audio_resource_status() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_audio_resource_status(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_audio_resource_status(kn_plt_audio_resource_status swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The running counter lives in a nested class because an enum constructor may not read a
   * non-constant static field of its own enum; each constructor leaves next one past the value it
   * assigned.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
