/*
 * Wraps a native record of three callback function pointers, all returning void. One takes a kap
 * bt state enum, one takes a void pointer and a connection-state enum, and one takes a char
 * pointer and an int. Java stores and reads these pointers only as opaque handles. Allocation,
 * ownership and delete work as in the other record wrappers.
 */
package com.kn.jni;

public class kn_plt_kap_bt_callbacks_info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kn_plt_kap_bt_callbacks_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_kap_bt_callbacks_info() {
    this(CdeApiJNI.new_kn_plt_kap_bt_callbacks_info(), true);
  }

  public static long getCPtr(kn_plt_kap_bt_callbacks_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A repeated delete, or finalize after delete, does nothing because the address is already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_kap_bt_callbacks_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setOn_kap_bt_state_change_cb(SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void value) {
    // Passing null stores address zero in this callback slot.
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void getOn_kap_bt_state_change_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_state_change_cb_get(swigCPtr, this);
    // Returned handles never own anything; an empty slot returns null, so callers can test whether
    // a callback is set.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_kap_bt_state_enum__void(cPtr, false);
  }

  public void setOn_kap_bt_conn_state_change_cb(SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void value) {
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_set(swigCPtr, this, SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void getOn_kap_bt_conn_state_change_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_conn_state_change_cb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_enum__kn_plt_kap_bt_conn_state_enum__void(cPtr, false);
  }

  public void setOn_kap_bt_msg_recv_cb(SWIGTYPE_p_f_p_char_int__void value) {
    // Same storage rule as the other slots: null becomes zero, and a getter turns zero back into
    // null.
    CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_set(swigCPtr, this, SWIGTYPE_p_f_p_char_int__void.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_char_int__void getOn_kap_bt_msg_recv_cb() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_callbacks_info_on_kap_bt_msg_recv_cb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_char_int__void(cPtr, false);
  }

}
