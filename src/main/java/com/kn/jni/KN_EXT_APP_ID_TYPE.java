/*
 * Maps application-id kinds to integer codes shared with native code. No constant names an
 * explicit value, so each one takes SwigNext.next and increments it, starting from the int default
 * of 0: INVALID is 0, TEXT is 1, URI is 2 and MAX is 3.
 */
package com.kn.jni;

public enum KN_EXT_APP_ID_TYPE {
  KN_EXT_APP_ID_TYPE_INVALID,
  KN_EXT_APP_ID_TYPE_TEXT,
  KN_EXT_APP_ID_TYPE_URI,
  KN_EXT_APP_ID_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EXT_APP_ID_TYPE swigToEnum(int swigValue) {
    KN_EXT_APP_ID_TYPE[] swigValues = KN_EXT_APP_ID_TYPE.class.getEnumConstants();
    // This fast path applies when the code equals its position, as it does for every constant
    // here. Otherwise a linear scan runs, and an unmatched code such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + KN_EXT_APP_ID_TYPE.class + " with value " + swigValue);
  }

  KN_EXT_APP_ID_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  KN_EXT_APP_ID_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  KN_EXT_APP_ID_TYPE(KN_EXT_APP_ID_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Holds the running value counter; enum constructors cannot touch the enum's own static fields
  public static class SwigNext {
    private static int next;

    private SwigNext() {}
  }
}
