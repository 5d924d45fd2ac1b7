/*
 * Maps integer category codes to enum constants and back: each constant stores an int assigned at
 * construction, swigValue() reads it, and swigToEnum() looks it up. Codes run 0, 1, 2, 3 in
 * declaration order, because INVALID fixes 0 and each later constant takes the next counter value.
 */
package com.kn.jni;

public enum KN_FD_FILE_CATEGORY {
  KN_FD_FILE_CATEGORY_INVALID(0),
  KN_FD_FILE_CATEGORY_THUMBNAIL,
  KN_FD_FILE_CATEGORY_MASTER,
  KN_FD_FILE_CATEGORY_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FD_FILE_CATEGORY swigToEnum(int swigValue) {
    KN_FD_FILE_CATEGORY[] swigValues = KN_FD_FILE_CATEGORY.class.getEnumConstants();
    // This is the fast path for when a code equals its constant's position: for example, 2 lands
    // directly on MASTER at index 2.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FD_FILE_CATEGORY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes outside 0..3, such as 4 or -1, reach this point.
    throw new IllegalArgumentException("No enum " + KN_FD_FILE_CATEGORY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FD_FILE_CATEGORY() {
    // Takes the running counter and then advances it, so THUMBNAIL gets 1 after INVALID has set
    // the counter to 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FD_FILE_CATEGORY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FD_FILE_CATEGORY(KN_FD_FILE_CATEGORY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
