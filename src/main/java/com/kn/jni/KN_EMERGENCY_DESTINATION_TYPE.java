/*
 * Maps emergency destination types to native int codes: INVALID is fixed at 0, USER_SELECTED is 1,
 * PRE_DEFINED is 2 and MAX is 3, converted with swigValue() and swigToEnum().
 */
package com.kn.jni;

public enum KN_EMERGENCY_DESTINATION_TYPE {
  KN_ED_TYPE_INVALID(0),
  KN_ED_TYPE_USER_SELECTED,
  KN_ED_TYPE_PRE_DEFINED,
  KN_ED_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EMERGENCY_DESTINATION_TYPE swigToEnum(int swigValue) {
    KN_EMERGENCY_DESTINATION_TYPE[] swigValues = KN_EMERGENCY_DESTINATION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_EMERGENCY_DESTINATION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_EMERGENCY_DESTINATION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_DESTINATION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_DESTINATION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // Setting next to one past the given code lets the following constants continue the numbering
    // from an explicit value.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_DESTINATION_TYPE(KN_EMERGENCY_DESTINATION_TYPE swigEnum) {
    // Copies another constant's code and resumes numbering after it, as the int constructor does.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
