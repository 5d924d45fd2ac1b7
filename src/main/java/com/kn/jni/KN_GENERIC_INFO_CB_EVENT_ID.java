/*
 * Names three event codes, numbered 0 to 2 by declaration order through the SwigNext counter.
 * swigValue and swigToEnum convert them to and from int.
 */
package com.kn.jni;

public enum KN_GENERIC_INFO_CB_EVENT_ID {
  KN_GENERIC_INFO_CB_EVENT_ID_INVALID,
  KN_GENERIC_INFO_CB_EVENT_ID_SUB_ENH,
  KN_GENERIC_INFO_CB_EVENT_ID_AMBIENT_REJOIN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Any code outside 0 to 2 ends in IllegalArgumentException, because ordinal equals value for
   * every constant.
   */
  public static KN_GENERIC_INFO_CB_EVENT_ID swigToEnum(int swigValue) {
    KN_GENERIC_INFO_CB_EVENT_ID[] swigValues = KN_GENERIC_INFO_CB_EVENT_ID.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GENERIC_INFO_CB_EVENT_ID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GENERIC_INFO_CB_EVENT_ID.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_INFO_CB_EVENT_ID() {
    // Every constant here uses this constructor, so INVALID gets 0, SUB_ENH 1 and AMBIENT_REJOIN
    // 2. Inserting a constant would shift every later value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_INFO_CB_EVENT_ID(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_INFO_CB_EVENT_ID(KN_GENERIC_INFO_CB_EVENT_ID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
