package com.kn.jni;

public enum KN_MCVDEO_TX_ORIENTATION {
  KN_MCVDEO_TX_ORIENTATION_UNKNOWN,
  KN_MCVDEO_TX_ORIENTATION_PORTRAIT,
  KN_MCVDEO_TX_ORIENTATION_LANDSCAPE_LEFT,
  KN_MCVDEO_TX_ORIENTATION_LANDSCAPE_RIGHT,
  KN_MCVDEO_TX_ORIENTATION_PORTRAIT_UPSIDEDOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_MCVDEO_TX_ORIENTATION swigToEnum(int swigValue) {
    KN_MCVDEO_TX_ORIENTATION[] swigValues = KN_MCVDEO_TX_ORIENTATION.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_MCVDEO_TX_ORIENTATION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_MCVDEO_TX_ORIENTATION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_MCVDEO_TX_ORIENTATION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_MCVDEO_TX_ORIENTATION(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_MCVDEO_TX_ORIENTATION(KN_MCVDEO_TX_ORIENTATION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
