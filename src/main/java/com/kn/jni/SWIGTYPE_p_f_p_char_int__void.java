package com.kn.jni;

public class SWIGTYPE_p_f_p_char_int__void {
  private long swigCPtr;

  public SWIGTYPE_p_f_p_char_int__void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_char_int__void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_f_p_char_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
