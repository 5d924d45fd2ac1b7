/*
 * Group record status codes 0 to 5, in declaration order. swigValue and swigToEnum convert them to
 * and from int.
 */
package com.kn.jni;

public enum KN_GRP_STATUS {
  KN_GRP_RECORD_FINAL,
  KN_GRP_CREATE_IN_PROGRESS,
  KN_GRP_DELETE_IN_PROGRESS,
  KN_GRP_MEMBER_DELETE_IN_PROGRESS,
  KN_GRP_MEMBER_ADD_IN_PROGRESS,
  /**
   * Takes 5, the last value. Any code above 5 or below 0 makes swigToEnum throw.
   */
  KN_INVALID_GRP_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_GRP_STATUS swigToEnum(int swigValue) {
    KN_GRP_STATUS[] swigValues = KN_GRP_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS() {
    // Every constant here uses this constructor, so values follow ordinals and reordering the list
    // would change the codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_STATUS(KN_GRP_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
