package com.kn.jni;

public class SWIGTYPE_p_p_KN_DataMessagePayload {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_DataMessagePayload(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_DataMessagePayload() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_DataMessagePayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
