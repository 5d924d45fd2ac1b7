/*
 * Pairs each JSON status with an int code numbered 0 to 3 in declaration order: the first constant
 * fixes 0, and each later one takes the previous code plus one through the counter in SwigNext.
 * swigToEnum turns a raw int back into its constant and throws IllegalArgumentException for any
 * other value.
 */
package com.kn.jni;

public enum kn_json_status_value {
  kn_json_status_ok(0),
  kn_json_status_notify_deny,
  kn_json_status_notify_upgrd,
  kn_json_status_max;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_json_status_value swigToEnum(int swigValue) {
    kn_json_status_value[] swigValues = kn_json_status_value.class.getEnumConstants();
    // Every constant's code equals its position here, so this direct index always succeeds for 0
    // through 3.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_json_status_value swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_json_status_value.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_json_status_value() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_json_status_value(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_json_status_value(kn_json_status_value swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
