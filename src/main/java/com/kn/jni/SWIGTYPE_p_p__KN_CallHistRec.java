package com.kn.jni;

public class SWIGTYPE_p_p__KN_CallHistRec {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_CallHistRec(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__KN_CallHistRec() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_CallHistRec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
