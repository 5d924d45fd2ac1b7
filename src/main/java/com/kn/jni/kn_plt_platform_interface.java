/*
 * Wraps a native structure of function pointers for init, shutdown, logging, actions, gets and
 * event registration, each read or written through CdeApiJNI using the address in swigCPtr. An
 * instance from the no-argument constructor owns its structure and frees it in delete, which
 * finalize also calls; wrapping an existing address lets the caller choose ownership. Each getter
 * turns a 0 field into null and otherwise returns a wrapper built without ownership.
 */
package com.kn.jni;

public class kn_plt_platform_interface {
  private long swigCPtr;
  /**
   * Cleared by delete before the native free, so a repeated delete cannot free the same structure
   * twice.
   */
  protected boolean swigCMemOwn;

  public kn_plt_platform_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a fresh native structure and takes ownership of it.
   */
  public kn_plt_platform_interface() {
    this(CdeApiJNI.new_kn_plt_platform_interface(), true);
  }

  public static long getCPtr(kn_plt_platform_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that calls from finalize and from user code see one consistent state; an
   * address that is not owned is only zeroed, with no native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_platform_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInit(SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_init_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char getInit() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_init_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_log_level__unsigned_char(cPtr, false);
  }

  public void setShutdown(SWIGTYPE_p_f___unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_shutdown_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getShutdown() {
    // Each call builds a new wrapper, so two reads of the same field give distinct objects.
    long cPtr = CdeApiJNI.kn_plt_platform_interface_shutdown_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public void setCreateLogEntry(SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void value) {
    CdeApiJNI.kn_plt_platform_interface_createLogEntry_set(swigCPtr, this, SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void getCreateLogEntry() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_createLogEntry_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum__kn_plt_log_level_p_char_v_______void(cPtr, false);
  }

  public void setAction(SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_action_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char getAction() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_action_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_action_req_info__unsigned_char(cPtr, false);
  }

  /**
   * Writes only the native address of value into the get field; the value wrapper object itself is
   * not passed to native code.
   */
  public void setGet(SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_get_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char getGet() {
    long cPtr = CdeApiJNI.kn_plt_platform_interface_get_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_get_req_info__unsigned_char(cPtr, false);
  }

  public void setRegisterForEvents(SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char value) {
    CdeApiJNI.kn_plt_platform_interface_registerForEvents_set(swigCPtr, this, SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char getRegisterForEvents() {
    // A zero address from the native side means no registration function is set, so null is
    // returned.
    long cPtr = CdeApiJNI.kn_plt_platform_interface_registerForEvents_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p_f_p__kn_plt_event_info__unsigned_char__unsigned_char(cPtr, false);
  }

}
