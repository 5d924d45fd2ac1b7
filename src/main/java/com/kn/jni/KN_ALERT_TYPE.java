/*
 * Alert kinds numbered 0, 1 and 2: the first is fixed at 0 and each later constant takes the next
 * value from SwigNext.
 */
package com.kn.jni;

public enum KN_ALERT_TYPE {
  KN_ALERT_TYPE_MISSED_CALL(0),
  KN_ALERT_TYPE_PAGER_MSG,
  KN_INVALID_ALERT_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values equal positions here, so 0 to 2 resolve by index at once; anything else fails the range
   * check, the scan finds nothing, and IllegalArgumentException is thrown.
   */
  public static KN_ALERT_TYPE swigToEnum(int swigValue) {
    KN_ALERT_TYPE[] swigValues = KN_ALERT_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_ALERT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_ALERT_TYPE.class + " with value " + swigValue);
  }

  private KN_ALERT_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  private KN_ALERT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private KN_ALERT_TYPE(KN_ALERT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
