package com.kn.jni;

public class SWIGTYPE_p_p__KN_StatusMessageValue {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_StatusMessageValue(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__KN_StatusMessageValue() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_StatusMessageValue obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
