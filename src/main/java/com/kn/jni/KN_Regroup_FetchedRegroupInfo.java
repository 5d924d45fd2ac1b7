/*
 * Wraps a native fetched-regroup record: an error code, a numeric last-update time, transaction
 * ID, regroup URI and profile index strings, and an embedded response record. Every accessor
 * passes the stored pointer and this object to CdeApiJNI, so calls after delete pass a zero
 * pointer. Enum fields cross as their integer values and are mapped back to constants on read.
 */
package com.kn.jni;

public class KN_Regroup_FetchedRegroupInfo {
  /**
   * True only when this proxy must free the native struct; a proxy built with false leaves freeing
   * to whoever owns the memory.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_Regroup_FetchedRegroupInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_Regroup_FetchedRegroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Regroup_FetchedRegroupInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEError(KN_ERROR value) {
    // A null value throws NullPointerException from swigValue before any native call is made.
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_eError_set(swigCPtr, this, value.swigValue());
  }

  public KN_ERROR getEError() {
    return KN_ERROR.swigToEnum(CdeApiJNI.KN_Regroup_FetchedRegroupInfo_eError_get(swigCPtr, this));
  }

  public void setUiLastUpdateTime(long value) {
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_uiLastUpdateTime_set(swigCPtr, this, value);
  }

  public long getUiLastUpdateTime() {
    return CdeApiJNI.KN_Regroup_FetchedRegroupInfo_uiLastUpdateTime_get(swigCPtr, this);
  }

  public void setSTransactionID(String value) {
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sTransactionID_set(swigCPtr, this, value);
  }

  public String getSTransactionID() {
    return CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sTransactionID_get(swigCPtr, this);
  }

  public void setSRegroupURI(String value) {
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sRegroupURI_set(swigCPtr, this, value);
  }

  public String getSRegroupURI() {
    return CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sRegroupURI_get(swigCPtr, this);
  }

  public void setSProfileIndex(String value) {
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sProfileIndex_set(swigCPtr, this, value);
  }

  public String getSProfileIndex() {
    return CdeApiJNI.KN_Regroup_FetchedRegroupInfo_sProfileIndex_get(swigCPtr, this);
  }

  public void setRegroup_info(KN_Regroup_ResponseInfo value) {
    // Passes the embedded record's pointer, or 0 when value is null, together with the Java object
    // itself.
    CdeApiJNI.KN_Regroup_FetchedRegroupInfo_regroup_info_set(swigCPtr, this, KN_Regroup_ResponseInfo.getCPtr(value), value);
  }

  public KN_Regroup_ResponseInfo getRegroup_info() {
    long cPtr = CdeApiJNI.KN_Regroup_FetchedRegroupInfo_regroup_info_get(swigCPtr, this);
    // The returned proxy is built with ownership false, so its delete skips the native free and
    // only zeroes its own pointer.
    return (cPtr == 0) ? null : new KN_Regroup_ResponseInfo(cPtr, false);
  }

  public KN_Regroup_FetchedRegroupInfo() {
    this(CdeApiJNI.new_KN_Regroup_FetchedRegroupInfo(), true);
  }

}
