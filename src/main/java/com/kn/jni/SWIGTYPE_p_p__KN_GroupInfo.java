package com.kn.jni;

public class SWIGTYPE_p_p__KN_GroupInfo {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_GroupInfo(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p__KN_GroupInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_GroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
