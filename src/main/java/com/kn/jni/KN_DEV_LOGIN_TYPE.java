/*
 * Enum of login kinds passed as ints to native calls. Numbering starts at 1, so IMPLICIT, EXPLICIT
 * and INVALID hold 1, 2 and 3.
 */
package com.kn.jni;

public enum KN_DEV_LOGIN_TYPE {
  KN_DEV_LOGIN_IMPLICIT(1),
  KN_DEV_LOGIN_EXPLICIT,
  KN_DEV_LOGIN_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_DEV_LOGIN_TYPE swigToEnum(int swigValue) {
    KN_DEV_LOGIN_TYPE[] swigValues = KN_DEV_LOGIN_TYPE.class.getEnumConstants();
    // Because codes start at 1, index and code never agree in this enum. For example,
    // swigToEnum(1) finds EXPLICIT (code 2) at index 1, falls to the loop and returns IMPLICIT. A
    // code of 3 fails the bounds test, and 0 matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DEV_LOGIN_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DEV_LOGIN_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DEV_LOGIN_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DEV_LOGIN_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DEV_LOGIN_TYPE(KN_DEV_LOGIN_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
