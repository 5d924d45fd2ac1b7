/*
 * Names the four data-type codes 0 to 3, numbered by declaration order through the SwigNext
 * counter. KN_GenericArgStructure.getDataType converts its stored int into one of these through
 * swigToEnum.
 */
package com.kn.jni;

public enum KN_GENERIC_DATA_TYPE {
  KN_GENERIC_DATA_TYPE_BOOL_P,
  KN_GENERIC_DATA_TYPE_INT_P,
  KN_GENERIC_DATA_TYPE_UINT_P,
  KN_GENERIC_DATA_TYPE_GEN_STRING_ARRAY;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes follow declaration order from 0, so the direct index check succeeds for 0 to 3. For any
   * other value the loop finds nothing and the method throws IllegalArgumentException.
   */
  public static KN_GENERIC_DATA_TYPE swigToEnum(int swigValue) {
    KN_GENERIC_DATA_TYPE[] swigValues = KN_GENERIC_DATA_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GENERIC_DATA_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GENERIC_DATA_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_DATA_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_DATA_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_DATA_TYPE(KN_GENERIC_DATA_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
