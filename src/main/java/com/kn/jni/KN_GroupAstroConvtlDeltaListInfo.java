/*
 * Wraps a native record that holds a count and a pointer to KN_GroupAstroConvtlDeltaInfo data, and
 * accesses both through CdeApiJNI using the handle. The pointer field is read as a wrapper that
 * does not own the memory. It is written as the target's handle together with the Java object.
 */
package com.kn.jni;

public class KN_GroupAstroConvtlDeltaListInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_GroupAstroConvtlDeltaListInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupAstroConvtlDeltaListInfo() {
    this(CdeApiJNI.new_KN_GroupAstroConvtlDeltaListInfo(), true);
  }

  public static long getCPtr(KN_GroupAstroConvtlDeltaListInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the free, so repeated delete calls free the record only once.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupAstroConvtlDeltaListInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setICount(int value) {
    CdeApiJNI.KN_GroupAstroConvtlDeltaListInfo_iCount_set(swigCPtr, this, value);
  }

  public int getICount() {
    // The count is stored separately from the pointer; the getter does not check it against the
    // pointed-to data.
    return CdeApiJNI.KN_GroupAstroConvtlDeltaListInfo_iCount_get(swigCPtr, this);
  }

  public void setPAstroConvtlDeltaListInfo(KN_GroupAstroConvtlDeltaInfo value) {
    // A null value passes a zero handle, obtained through getCPtr.
    CdeApiJNI.KN_GroupAstroConvtlDeltaListInfo_pAstroConvtlDeltaListInfo_set(swigCPtr, this, KN_GroupAstroConvtlDeltaInfo.getCPtr(value), value);
  }

  public KN_GroupAstroConvtlDeltaInfo getPAstroConvtlDeltaListInfo() {
    long cPtr = CdeApiJNI.KN_GroupAstroConvtlDeltaListInfo_pAstroConvtlDeltaListInfo_get(swigCPtr, this);
    // Deleting the returned wrapper never frees the pointed-to record; a zero pointer gives null.
    return (cPtr == 0) ? null : new KN_GroupAstroConvtlDeltaInfo(cPtr, false);
  }

}
