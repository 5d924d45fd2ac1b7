/*
 * Maps native regroup service types to Java constants with explicit bit values 1, 2 and 4, so each
 * type has its own bit.
 */
package com.kn.jni;

public enum KN_REGROUP_SERVICE_TYPE {
  KN_REGROUP_SERVICE_TYPE_MCPTT(0x1),
  KN_REGROUP_SERVICE_TYPE_MCDATA(0x2),
  KN_REGROUP_SERVICE_TYPE_MCVIDEO(0x4);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With these values the ordinal shortcut never matches: swigToEnum(1) checks slot 1, finds 2,
   * and the scan returns MCPTT. swigToEnum(3), a two-bit combination, matches no constant and
   * throws.
   */
  public static KN_REGROUP_SERVICE_TYPE swigToEnum(int swigValue) {
    KN_REGROUP_SERVICE_TYPE[] swigValues = KN_REGROUP_SERVICE_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_REGROUP_SERVICE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_REGROUP_SERVICE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_SERVICE_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_SERVICE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_SERVICE_TYPE(KN_REGROUP_SERVICE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Counter read by the no-argument constructor; the int constructor sets it to one past each
   * explicit value, which is 5 after MCVIDEO.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
