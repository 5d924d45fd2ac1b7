/*
 * Filter codes: PRE_ARRANGED 0, CORPORATE_PRE_ARRANGED 1, ALL 2 and INVALID_FILTER_TYPE 3. Every
 * value after the first is taken from the SwigNext counter.
 */
package com.kn.jni;

public enum KN_GRP_FILTER_TYPE {
  /**
   * The explicit 0 sets the counter to 1, so the constants after it get 1, 2 and 3.
   */
  KN_GROUP_FILTER_PRE_ARRANGED(0),
  KN_GROUP_FILTER_CORPORATE_PRE_ARRANGED,
  KN_GROUP_FILTER_ALL,
  KN_INVALID_FILTER_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because ordinal equals value, codes 0 to 3 return straight from the index check and any other
   * code throws.
   */
  public static KN_GRP_FILTER_TYPE swigToEnum(int swigValue) {
    KN_GRP_FILTER_TYPE[] swigValues = KN_GRP_FILTER_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_FILTER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_FILTER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_FILTER_TYPE(KN_GRP_FILTER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
