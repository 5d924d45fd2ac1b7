/*
 * Gives each online status the integer code shared with native code: KN_LOGIN is fixed at 0 and
 * the rest continue from it, so KN_LOGOFF is 1, KN_UNREACHABLE 2 and KN_INVALID_ONLINE_STS 3.
 */
package com.kn.jni;

public enum KN_ONLINE_STATUS {
  KN_LOGIN(0),
  KN_LOGOFF,
  KN_UNREACHABLE,
  KN_INVALID_ONLINE_STS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes match positions, so 2 returns KN_UNREACHABLE by direct index; an unknown code such as 7
   * falls through the scan and throws.
   */
  public static KN_ONLINE_STATUS swigToEnum(int swigValue) {
    KN_ONLINE_STATUS[] swigValues = KN_ONLINE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_ONLINE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_ONLINE_STATUS.class + " with value " + swigValue);
  }

  KN_ONLINE_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  KN_ONLINE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  KN_ONLINE_STATUS(KN_ONLINE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next;

    private SwigNext() {}
  }
}
