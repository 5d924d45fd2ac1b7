package com.kn.jni;

public class SWIGTYPE_p__KN_ERROR {
  private long swigCPtr;

  public SWIGTYPE_p__KN_ERROR(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p__KN_ERROR() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p__KN_ERROR obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
