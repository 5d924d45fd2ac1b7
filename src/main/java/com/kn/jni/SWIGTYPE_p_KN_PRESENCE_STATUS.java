package com.kn.jni;

public class SWIGTYPE_p_KN_PRESENCE_STATUS {
  private long swigCPtr;

  public SWIGTYPE_p_KN_PRESENCE_STATUS(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_KN_PRESENCE_STATUS() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_PRESENCE_STATUS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
