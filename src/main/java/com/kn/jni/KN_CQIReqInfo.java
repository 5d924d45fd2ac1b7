/*
 * Wraps a native CQI request record behind a raw address, with every field read and written
 * through CdeApiJNI calls. Whether delete frees that memory depends on the ownership flag: the
 * no-argument constructor allocates and owns, while the getters hand back non-owning wrappers.
 */
package com.kn.jni;

@SuppressWarnings("PMD")
public class KN_CQIReqInfo {
  /**
   * Marked transient so Java serialization never writes the native address.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_CQIReqInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CQIReqInfo() {
    this(CdeApiJNI.new_KN_CQIReqInfo(), true);
  }

  public static long getCPtr(KN_CQIReqInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the native free and zeroing the address after make repeated calls,
    // including the finalizer's, do nothing further.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQIReqInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_CQIReqInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setCallOriginator(KN_MemberIdentity value) {
    CdeApiJNI.KN_CQIReqInfo_callOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public int getPMemCount() {
    return CdeApiJNI.KN_CQIReqInfo_pMemCount_get(swigCPtr, this);
  }

  public void setPMemCount(int value) {
    CdeApiJNI.KN_CQIReqInfo_pMemCount_set(swigCPtr, this, value);
  }

  public KN_MemberIdentity getPMemberIdentity() {
    long cPtr = CdeApiJNI.KN_CQIReqInfo_pMemberIdentity_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setPMemberIdentity(KN_MemberIdentity value) {
    CdeApiJNI.KN_CQIReqInfo_pMemberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

}
