/*
 * Wraps a native record with two short-valued settings, a group URI, a frequency list count, a
 * pointer to frequency information and a selected-frequency field. Plain fields pass straight
 * through CdeApiJNI. Pointer fields are read as wrappers that do not own the memory, and are
 * written as the target's handle together with the Java object.
 */
package com.kn.jni;

public class KN_GroupAstroConvtlDeltaInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_GroupAstroConvtlDeltaInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupAstroConvtlDeltaInfo() {
    this(CdeApiJNI.new_KN_GroupAstroConvtlDeltaInfo(), true);
  }

  public static long getCPtr(KN_GroupAstroConvtlDeltaInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Only an owning wrapper frees the record, and the flag is cleared first so the free
        // happens at most once.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupAstroConvtlDeltaInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public short getBIsFreqSelectEnabled() {
    // The short value is returned exactly as the native side stores it.
    return CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectEnabled_get(swigCPtr, this);
  }

  public short getBIsFreqSelectSyncON() {
    return CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectSyncON_get(swigCPtr, this);
  }

  public String getFsGroupUri() {
    return CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_fsGroupUri_get(swigCPtr, this);
  }

  public int getIFreqListCount() {
    // The count is a separate field; the getter does not derive it from the frequency pointer.
    return CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_iFreqListCount_get(swigCPtr, this);
  }

  public void setBIsFreqSelectEnabled(short value) {
    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectEnabled_set(swigCPtr, this, value);
  }

  public void setBIsFreqSelectSyncON(short value) {
    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_bIsFreqSelectSyncON_set(swigCPtr, this, value);
  }

  public void setFsGroupUri(String value) {
    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_fsGroupUri_set(swigCPtr, this, value);
  }

  public void setIFreqListCount(int value) {
    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_iFreqListCount_set(swigCPtr, this, value);
  }


  public KN_FrequencyInfo getPFreqListInfo() {
    long cPtr = CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_pFreqListInfo_get(swigCPtr, this);
    // The returned wrapper does not own the memory, so deleting it never frees the native
    // frequency data; a zero pointer gives null.
    return (cPtr == 0) ? null : new KN_FrequencyInfo(cPtr, false);
  }

  public void setPFreqListInfo(KN_FrequencyInfo value) {
    // A null value passes a zero handle through getCPtr.
    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_pFreqListInfo_set(swigCPtr, this, KN_FrequencyInfo.getCPtr(value), value);
  }

  public long getISelectedFreqID() {
    // The native result is returned as a raw long, not wrapped in a KN_FrequencyInfo.
    return CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_selectedFreqInfo_get(swigCPtr, this);
  }

  public void setISelectedFreqID(KN_FrequencyInfo selectedFreqInfo) {
	    // The field is written from the handle of a KN_FrequencyInfo; a null argument passes zero.
	    CdeApiJNI.KN_GroupAstroConvtlDeltaInfo_selectedFreqInfo_set(swigCPtr, this, KN_FrequencyInfo.getCPtr(selectedFreqInfo), selectedFreqInfo);
	  }
}
