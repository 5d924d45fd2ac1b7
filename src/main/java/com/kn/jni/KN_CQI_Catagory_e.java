/*
 * Lists CQI service categories from analyzing and unavailable through bad, poor, good and
 * excellent. The shared SwigNext counter assigns them codes 0 to 5 in declaration order, and
 * swigToEnum maps a native code back to a constant.
 */
package com.kn.jni;

@SuppressWarnings("PMD")
public enum KN_CQI_Catagory_e {
  KN_SERV_CQI_ANALYZING,
  KN_SERV_CQI_UNAVAILABLE,
  KN_SERV_CQI_BAD,
  KN_SERV_CQI_POOR,
  KN_SERV_CQI_GOOD,
  KN_SERV_CQI_EXCELLENT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CQI_Catagory_e swigToEnum(int swigValue) {
    KN_CQI_Catagory_e[] swigValues = KN_CQI_Catagory_e.class.getEnumConstants();
    // A code such as 4 indexes straight to KN_SERV_CQI_GOOD. A code of 6 or a negative code fails
    // both lookups and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CQI_Catagory_e swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CQI_Catagory_e.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CQI_Catagory_e(KN_CQI_Catagory_e swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
