/*
 * Maps native regroup types (invalid, user and group) to Java constants and back, plus
 * KN_REGROUP_TYPE_MAX.
 */
package com.kn.jni;

public enum KN_REGROUP_TYPE {
  KN_REGROUP_TYPE_INVALID(0),
  KN_REGROUP_TYPE_USER(1),
  KN_REGROUP_TYPE_GROUP(2),
  /**
   * Takes the next counter value: KN_REGROUP_TYPE_GROUP(2) leaves SwigNext.next at 3, so this
   * constant gets 3.
   */
  KN_REGROUP_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 3 equal their ordinals and hit the array shortcut; any other value fails the scan
   * and throws IllegalArgumentException.
   */
  public static KN_REGROUP_TYPE swigToEnum(int swigValue) {
    KN_REGROUP_TYPE[] swigValues = KN_REGROUP_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_REGROUP_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_REGROUP_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_REGROUP_TYPE(KN_REGROUP_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
