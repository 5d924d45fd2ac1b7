/*
 * Maps list-record status codes, which are passed as plain ints, to enum constants and back.
 * RECORD_FINAL is pinned to 0, and each later constant takes the next integer from the counter in
 * SwigNext, so the codes run 0 to 4 in declaration order.
 */
package com.kn.jni;

public enum KN_DB_TGSc_LIST_STATUS {
  KN_DB_TGSc_LIST_RECORD_FINAL(0),
  KN_DB_TGSc_LIST_DELETE_IN_PROGRESS,
  KN_DB_TGSc_LIST_ADD_IN_PROGRESS,
  KN_DB_TGSc_LIST_UPDATE_IN_PROGRESS,
  KN_DB_TGSc_LIST_INVALID_STATUS;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_DB_TGSc_LIST_STATUS swigToEnum(int swigValue) {
    KN_DB_TGSc_LIST_STATUS[] swigValues = KN_DB_TGSc_LIST_STATUS.class.getEnumConstants();
    // When the codes run consecutively from 0, index and code agree, so swigToEnum(3) returns
    // UPDATE_IN_PROGRESS without scanning. Any other code falls to the loop, and an unknown code
    // such as 9 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DB_TGSc_LIST_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DB_TGSc_LIST_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DB_TGSc_LIST_STATUS(KN_DB_TGSc_LIST_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
