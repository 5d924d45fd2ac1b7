/*
 * Wraps a natively allocated structure whose fields are function pointers, keeping its address in
 * swigCPtr and reading or writing each field through CdeApiJNI. The no-argument constructor
 * allocates a new structure and owns it, while the two-argument form adopts an existing address
 * with the ownership the caller chooses. Getters return wrappers built without ownership of the
 * pointer they hold, and delete frees the structure only when this object owns it.
 */
package com.kn.jni;

public class kn_plt_kap_bt_interface {
  /**
   * Native address of the structure; it is 0 once delete has run.
   */
  private long swigCPtr;
  /**
   * Decides whether delete must free the native memory.
   */
  protected boolean swigCMemOwn;

  public kn_plt_kap_bt_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_kap_bt_interface() {
    this(CdeApiJNI.new_kn_plt_kap_bt_interface(), true);
  }

  /**
   * Gives 0 for null, the same value a deleted wrapper holds.
   */
  public static long getCPtr(kn_plt_kap_bt_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free, so a second call
   * from finalize or another thread cannot free twice, and the address is zeroed even when it was
   * never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_kap_bt_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPlt_vendor_kap_bt_deregister_callbacks(SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_set(swigCPtr, this, SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char getPlt_vendor_kap_bt_deregister_callbacks() {
    // A native address of 0 means the field is unset and yields null; otherwise the result wraps
    // the address without ownership, and every getter here follows this pattern.
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_deregister_callbacks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_initiate_connection(SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void getPlt_vendor_kap_bt_initiate_connection() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_initiate_connection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_kap_bt_conn_mode_enum__p_void(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_register_callbacks(SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_set(swigCPtr, this, SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char getPlt_vendor_kap_bt_register_callbacks() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_register_callbacks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_kn_plt_kap_bt_callbacks_info__unsigned_char(cPtr, false);
  }

  public void setPlt_vendor_kap_bt_release_connection(SWIGTYPE_p_f_p_void__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_set(swigCPtr, this, SWIGTYPE_p_f_p_void__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void__unsigned_char getPlt_vendor_kap_bt_release_connection() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_release_connection_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void__unsigned_char(cPtr, false);
  }

  /**
   * Stores the native address held by value into the send_msg field; each setter here works the
   * same way for its own field.
   */
  public void setPlt_vendor_kap_bt_send_msg(SWIGTYPE_p_f_p_void_p_char_int__unsigned_char value) {
    CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_set(swigCPtr, this, SWIGTYPE_p_f_p_void_p_char_int__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_void_p_char_int__unsigned_char getPlt_vendor_kap_bt_send_msg() {
    long cPtr = CdeApiJNI.kn_plt_kap_bt_interface_plt_vendor_kap_bt_send_msg_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_void_p_char_int__unsigned_char(cPtr, false);
  }

}
