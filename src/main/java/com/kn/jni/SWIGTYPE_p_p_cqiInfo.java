package com.kn.jni;

public class SWIGTYPE_p_p_cqiInfo {
  private long swigCPtr;

  public SWIGTYPE_p_p_cqiInfo(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_cqiInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_cqiInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
