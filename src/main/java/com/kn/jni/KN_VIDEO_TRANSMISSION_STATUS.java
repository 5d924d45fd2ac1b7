package com.kn.jni;

public enum KN_VIDEO_TRANSMISSION_STATUS {
  KN_TRANSMISSION_UNKNOWN,
  KN_TRANSMISSION_TX_STARTED,
  KN_TRANSMISSION_STOPPING_TX,
  KN_TRANSMISSION_TX_ENDED,
  KN_TRANSMISSION_RX_INIT,
  KN_TRANSMISSION_RX_STARTED,
  KN_TRANSMISSION_RX_ENDED,
  KN_TRANSMISSION_FLOOR_REVOKE,
  KN_TRANSMISSION_VIDEO_CALL_RECONNECTING,
  KN_TRANSMISSION_VIDEO_CALL_SESSION_REFRESH_IND;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_VIDEO_TRANSMISSION_STATUS swigToEnum(int swigValue) {
    KN_VIDEO_TRANSMISSION_STATUS[] swigValues = KN_VIDEO_TRANSMISSION_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_VIDEO_TRANSMISSION_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_VIDEO_TRANSMISSION_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_VIDEO_TRANSMISSION_STATUS(KN_VIDEO_TRANSMISSION_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
