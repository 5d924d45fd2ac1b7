package com.kn.jni;

public class SWIGTYPE_p_f_p_void_p_char_int__unsigned_char {
  private long swigCPtr;

  public SWIGTYPE_p_f_p_void_p_char_int__unsigned_char(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_p_char_int__unsigned_char() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_f_p_void_p_char_int__unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
