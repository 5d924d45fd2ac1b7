/*
 * Group privilege codes: NORMAL 0, SUPERVISOR 1, DISPATCHER 2, INTER_OP 3, ASTRO_CONVTL 6 and
 * INVALID 7. Each constant without an argument takes one more than the previous value through the
 * SwigNext counter.
 */
package com.kn.jni;

public enum KN_GROUP_PRIVILEGE {
  KN_GRP_PRI_NORMAL(0),
  KN_GRP_PRI_SUPERVISOR,
  KN_GRP_PRI_DISPATCHER,
  KN_GRP_PRI_INTER_OP,
  /**
   * Jumps to 6, so 4 and 5 have no constant and INVALID after it becomes 7.
   */
  KN_GRP_PRI_ASTRO_CONVTL(6),
  KN_GRP_PRI_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GROUP_PRIVILEGE swigToEnum(int swigValue) {
    KN_GROUP_PRIVILEGE[] swigValues = KN_GROUP_PRIVILEGE.class.getEnumConstants();
    // Only ordinals 0 to 3 match their values. For 6, the code equals the array length of 6, so
    // the index check is skipped and the loop finds ASTRO_CONVTL.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GROUP_PRIVILEGE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GROUP_PRIVILEGE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GROUP_PRIVILEGE(KN_GROUP_PRIVILEGE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
