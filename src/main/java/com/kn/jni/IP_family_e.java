/*
 * Maps native IP family codes to Java constants: IPV4_CLASS is set to 1 and IPV6_CLASS takes the
 * next value, 2, from the SwigNext counter.
 */
package com.kn.jni;

public enum IP_family_e {
  IPV4_CLASS(1),
  IPV6_CLASS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Index lookup is tried first, then a linear scan: for 1, index 1 holds IPV6_CLASS (value 2), so
   * the scan finds IPV4_CLASS; 0 or 3 throws IllegalArgumentException.
   */
  public static IP_family_e swigToEnum(int swigValue) {
    IP_family_e[] swigValues = IP_family_e.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (IP_family_e swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + IP_family_e.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private IP_family_e() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private IP_family_e(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private IP_family_e(IP_family_e swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
