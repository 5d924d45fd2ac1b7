package com.kn.jni;

public class SWIGTYPE_p_KN_SUBSCRIPTION_TYPE {
  private long swigCPtr;

  public SWIGTYPE_p_KN_SUBSCRIPTION_TYPE(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_KN_SUBSCRIPTION_TYPE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_SUBSCRIPTION_TYPE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
