package com.kn.jni;

public class SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void {
  private long swigCPtr;

  public SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
