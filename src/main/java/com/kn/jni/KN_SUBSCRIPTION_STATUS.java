package com.kn.jni;

public enum KN_SUBSCRIPTION_STATUS {
  KN_SUBSCRIPTION_NOT_CONFIGURED,
  KN_SUBSCRIPTION_ENABLED,
  KN_SUBSCRIPTION_SIM_SWAP,
  KN_SUBSCRIPTION_MSISDN_CHANGED,
  KN_SUBSCRIPTION_CRED_CHANGED,
  KN_SUBSCRIPTION_CLIENT_TYPE_CHANGED,
  KN_SUBSCRIPTION_CANCELLED,
  KN_SUBSCRIPTION_DELETED,
  KN_SUBSCRIPTION_DATA_RESET,
  KN_INVALID_SUBSCRIPTION_STATE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SUBSCRIPTION_STATUS swigToEnum(int swigValue) {
    KN_SUBSCRIPTION_STATUS[] swigValues = KN_SUBSCRIPTION_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SUBSCRIPTION_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SUBSCRIPTION_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_STATUS(KN_SUBSCRIPTION_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
