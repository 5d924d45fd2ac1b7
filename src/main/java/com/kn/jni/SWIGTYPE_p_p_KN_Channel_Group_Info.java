package com.kn.jni;

public class SWIGTYPE_p_p_KN_Channel_Group_Info {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_Channel_Group_Info(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_Channel_Group_Info() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_Channel_Group_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
