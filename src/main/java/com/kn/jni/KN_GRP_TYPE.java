/*
 * Group type codes 0 to 9: the pre-arranged kinds first, then the chat group kinds, then
 * INVALID_GROUP_TYPE.
 */
package com.kn.jni;

public enum KN_GRP_TYPE {
  /**
   * Starting at 0 lines values up with ordinals. Each later constant takes the previous value plus
   * one, which makes INVALID_GROUP_TYPE 9.
   */
  KN_SELF_CREATED_PRE_ARRANGED_GROUP(0),
  KN_CORPORATE_PRE_ARRANGED_GROUP,
  KN_DOWLOADED_PRE_ARRANGED_GROUP,
  KN_ADVERTISED_PRE_ARRANGED_GROUP,
  KN_PRE_ARRANGED_GROUP,
  KN_SELF_CREATED_CHAT_GROUP,
  KN_DOWNLOADED_CHAT_GROUP,
  KN_ADVERTISED_CHAT_GROUP,
  KN_CHAT_GROUP,
  KN_INVALID_GROUP_TYPE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 9 return from the direct index check, and anything else reaches the exception.
   */
  public static KN_GRP_TYPE swigToEnum(int swigValue) {
    KN_GRP_TYPE[] swigValues = KN_GRP_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GRP_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_GRP_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GRP_TYPE(KN_GRP_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
