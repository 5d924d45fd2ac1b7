/*
 * Wraps a native table of six function pointers for an audio device. Init and shutdown take no
 * arguments, open takes a config record and a callbacks record, and close, start and stop each
 * take an audio direction; all six return unsigned char. Java only stores and reads these pointers
 * as opaque handles, passing the table's address to a static native accessor each time. The
 * no-argument constructor allocates and owns a table, delete frees an owned one once and zeroes
 * the address, and finalize runs delete when the object is collected.
 */
package com.kn.jni;

public class kn_plt_audio_device_interface {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kn_plt_audio_device_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_audio_device_interface() {
    this(CdeApiJNI.new_kn_plt_audio_device_interface(), true);
  }

  public static long getCPtr(kn_plt_audio_device_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, so a call from user code and one from finalize cannot both see a nonzero address
   * and free the table twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_audio_device_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setInit(SWIGTYPE_p_f___unsigned_char value) {
    // The wrapper itself is passed next to its address so it stays reachable, and cannot be
    // finalized and freed, while the native call runs; a null handle is sent as zero.
    CdeApiJNI.kn_plt_audio_device_interface_init_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getInit() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_init_get(swigCPtr, this);
    // A zero function pointer comes back as null; otherwise the handle is built without ownership,
    // since a function address is not memory this wrapper may free.
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

  public void setOpen(SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_open_set(swigCPtr, this, SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char getOpen() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_open_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_p__kn_plt_audio_config_info_p__kn_plt_audio_callbacks_info__unsigned_char(cPtr, false);
  }

  public void setClose(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    // Close, start and stop share one function-pointer type taking a direction, so a handle read
    // from any of these slots can be stored in another.
    CdeApiJNI.kn_plt_audio_device_interface_close_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getClose() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_close_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setStart(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_start_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getStart() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_start_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setStop(SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_stop_set(swigCPtr, this, SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char getStop() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_stop_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f_enum_kn_plt_audio_dir__unsigned_char(cPtr, false);
  }

  public void setShutdown(SWIGTYPE_p_f___unsigned_char value) {
    CdeApiJNI.kn_plt_audio_device_interface_shutdown_set(swigCPtr, this, SWIGTYPE_p_f___unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_f___unsigned_char getShutdown() {
    long cPtr = CdeApiJNI.kn_plt_audio_device_interface_shutdown_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_f___unsigned_char(cPtr, false);
  }

}
