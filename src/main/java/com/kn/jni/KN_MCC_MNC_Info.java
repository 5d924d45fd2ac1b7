/*
 * Wraps a native record of four unsigned-char pointer fields, mcc, mnc, lac and cellId, each read
 * and written through CdeApiJNI on swigCPtr. Setters pass only the address from the given wrapper,
 * or 0 for null. Getters wrap the stored address in a new SWIGTYPE_p_unsigned_char that does not
 * own it, or return null when the address is 0. The no-argument constructor allocates a record
 * that this wrapper owns, freed once by delete or finalize.
 */
package com.kn.jni;

public class KN_MCC_MNC_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * When cMemoryOwn is false, delete only drops the handle and leaves the native record alone.
   */
  public KN_MCC_MNC_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MCC_MNC_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MCC_MNC_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The Java wrapper is neither passed along nor kept here; only its address is stored in the
   * record.
   */
  public void setMcc(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_MCC_MNC_Info_mcc_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getMcc() {
    long cPtr = CdeApiJNI.KN_MCC_MNC_Info_mcc_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setMnc(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_MCC_MNC_Info_mnc_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getMnc() {
    long cPtr = CdeApiJNI.KN_MCC_MNC_Info_mnc_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setLac(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_MCC_MNC_Info_lac_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getLac() {
    long cPtr = CdeApiJNI.KN_MCC_MNC_Info_lac_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setCellId(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_MCC_MNC_Info_cellId_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getCellId() {
    long cPtr = CdeApiJNI.KN_MCC_MNC_Info_cellId_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  /**
   * The native allocation happens before the wrapper exists, and ownership is set to true, so this
   * instance is the one that frees it.
   */
  public KN_MCC_MNC_Info() {
    this(CdeApiJNI.new_KN_MCC_MNC_Info(), true);
  }

}
