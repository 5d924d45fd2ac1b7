package com.kn.jni;

public class SWIGTYPE_p_KN_SUBSCRIPTION_STATUS {
  private long swigCPtr;

  public SWIGTYPE_p_KN_SUBSCRIPTION_STATUS(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_KN_SUBSCRIPTION_STATUS() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_SUBSCRIPTION_STATUS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
