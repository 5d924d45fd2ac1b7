/*
 * Group attribute codes: NORMAL 0, BROADCAST 1, ABDG 100, USER_REGROUP 104, GROUP_REGROUP 105 and
 * INVALID 106. The last value is taken from the SwigNext counter after the explicit 105.
 */
package com.kn.jni;

public enum KN_GRP_ATTR_TYPE {
  KN_GRP_ATTR_NORMAL,
  KN_GRP_ATTR_BROADCAST,
  /**
   * Values jump here, so codes 2 to 99 and 101 to 103 have no constant and swigToEnum throws for
   * them.
   */
  KN_GRP_ATTR_ABDG(100),
  KN_GRP_ATTR_USER_REGROUP(104),
  KN_GRP_ATTR_GROUP_REGROUP(105),
  KN_GRP_ATTR_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GRP_ATTR_TYPE swigToEnum(int swigValue) {
    KN_GRP_ATTR_TYPE[] swigValues = KN_GRP_ATTR_TYPE.class.getEnumConstants();
    // Indexing works only for 0 and 1. Larger codes such as 104 exceed the array of six and are
    // found by the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_ATTR_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_ATTR_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_ATTR_TYPE(KN_GRP_ATTR_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
