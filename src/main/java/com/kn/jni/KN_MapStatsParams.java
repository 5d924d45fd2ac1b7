/*
 * Wraps a native struct holding an mdnCount value, a pLocatedMdnList char-pointer-pointer and a
 * numOfMapApiCall int pointer, each reached through static native get/set calls keyed by the
 * stored address. Pointer fields go in and out as opaque pointer wrappers.
 */
package com.kn.jni;

public class KN_MapStatsParams {
  /**
   * transient keeps the native address out of Java serialization, since the address has no meaning
   * in another process.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public KN_MapStatsParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(KN_MapStatsParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MapStatsParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMdnCount(long value) {
    CdeApiJNI.KN_MapStatsParams_mdnCount_set(swigCPtr, this, value);
  }
  
  public long getMdnCount() {
    return CdeApiJNI.KN_MapStatsParams_mdnCount_get(swigCPtr, this);
  }
  
  public void setPLocatedMdnList(SWIGTYPE_p_p_char value) {
    // Only the pointer is stored: getCPtr turns a null wrapper into 0, and nothing in this class
    // copies or frees what it points at.
    CdeApiJNI.KN_MapStatsParams_pLocatedMdnList_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }
  
  public SWIGTYPE_p_p_char getPLocatedMdnList() {
    long cPtr = CdeApiJNI.KN_MapStatsParams_pLocatedMdnList_get(swigCPtr, this);
    // A 0 result becomes null; otherwise a new wrapper is built with ownership false, so it is not
    // marked as owner of the pointee.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }
  
  public void setNumOfMapApiCall(SWIGTYPE_p_int value) {
    CdeApiJNI.KN_MapStatsParams_numOfMapApiCall_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
  }
  
  public SWIGTYPE_p_int getNumOfMapApiCall() {
    long cPtr = CdeApiJNI.KN_MapStatsParams_numOfMapApiCall_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }
  
  public KN_MapStatsParams() {
    this(CdeApiJNI.new_KN_MapStatsParams(), true);
  }
  
}
