/*
 * Lists map API kinds, each carrying an int swigValue that passes it to and from native code.
 * Every constant uses the no-argument constructor, so values come from the shared counter
 * SwigNext.next and run 0 to 5 in declaration order.
 */
package com.kn.jni;

public enum KN_MAP_API_TYPE {
  KN_MAP_WEB_SERVICE_API,
  KN_MAP_ANDROID_API,
  KN_MAP_JAVA_SCRIPT_API,
  KN_MAP_DIRECTION_API,
  KN_MAP_GEO_CODING_API,
  KN_MAP_API_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MAP_API_TYPE swigToEnum(int swigValue) {
    KN_MAP_API_TYPE[] swigValues = KN_MAP_API_TYPE.class.getEnumConstants();
    // Fast path for position-numbered constants, for example 2 returns KN_MAP_JAVA_SCRIPT_API
    // directly. Otherwise the loop scans all constants, and a value such as 6 or -1 reaches the
    // throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MAP_API_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MAP_API_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * The explicit-value constructors reset the counter, so constants declared after one continue
   * from its value plus one.
   */
  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MAP_API_TYPE(KN_MAP_API_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
