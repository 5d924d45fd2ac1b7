package com.kn.jni;

public class SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void {
  private long swigCPtr;

  public SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
