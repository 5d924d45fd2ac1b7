/*
 * Fence recipient types take all their codes from the counter, since no constant names one:
 * INVALID 0, ONE_TO_ONE 1, PRE_ARRANGED_GROUP 2, ADHOC_GROUP 3, MAX 4. Because the codes match
 * their positions, swigToEnum() resolves every defined code on its fast path.
 */
package com.kn.jni;

public enum KN_FENCE_REC_TYPE {
  KN_FENCE_REC_INVALID,
  KN_FENCE_REC_ONE_TO_ONE,
  KN_FENCE_REC_PRE_ARRANGED_GROUP,
  KN_FENCE_REC_ADHOC_GROUP,
  KN_FENCE_REC_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_REC_TYPE swigToEnum(int swigValue) {
    KN_FENCE_REC_TYPE[] swigValues = KN_FENCE_REC_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FENCE_REC_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes other than 0..4 land here.
    throw new IllegalArgumentException("No enum " + KN_FENCE_REC_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_REC_TYPE() {
    // The first constant reads next while it is still 0, so INVALID gets 0.
    this.swigValue = KN_FENCE_REC_TYPE.SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_REC_TYPE(int swigValue) {
    this.swigValue = swigValue;
    KN_FENCE_REC_TYPE.SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_REC_TYPE(KN_FENCE_REC_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    KN_FENCE_REC_TYPE.SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * Left at 5 once all the constants are built.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
