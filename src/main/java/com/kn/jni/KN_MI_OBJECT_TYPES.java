/*
 * Maps native object-type codes to Java constants and back. INVALID is pinned to -1, so the
 * counter restarts at 0 and CREATED is 0, VANISHED 1, FLAGIMDN 2 and OBJECT_TYPES_MAX 3.
 */
package com.kn.jni;

/*This enumeration is used to reflect the KN_MI object type which can be KN_MI_CREATED_OBJECT/KN_MI_FLAGIMDN_OBJECT/KN_MI_VANISHED_OBJECT*/

public enum KN_MI_OBJECT_TYPES {
  KN_MI_INVALID_OBJECT(-1),
  KN_MI_CREATED_OBJECT,
  KN_MI_VANISHED_OBJECT,
  KN_MI_FLAGIMDN_OBJECT,
  KN_MI_OBJECT_TYPES_MAX;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * swigToEnum(0) finds INVALID at index 0 with value -1, so the fast check fails and the scan
   * returns CREATED; -1 skips the index check, and the scan finds INVALID.
   */
  public static KN_MI_OBJECT_TYPES swigToEnum(int swigValue) {
    KN_MI_OBJECT_TYPES[] swigValues = KN_MI_OBJECT_TYPES.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MI_OBJECT_TYPES swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MI_OBJECT_TYPES.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MI_OBJECT_TYPES() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MI_OBJECT_TYPES(int swigValue) {
    // Setting the counter to -1 plus one makes the next constant start at 0.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MI_OBJECT_TYPES(KN_MI_OBJECT_TYPES swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter apart from the enum, since enum constructors may not use the enum's own
   * static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
