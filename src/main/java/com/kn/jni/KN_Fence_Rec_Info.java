package com.kn.jni;

public class KN_Fence_Rec_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Fence_Rec_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Fence_Rec_Info() {
    this(CdeApiJNI.new_KN_Fence_Rec_Info(), true);
  }

  public static long getCPtr(KN_Fence_Rec_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Fence_Rec_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEFenceRecType(KN_FENCE_REC_TYPE value) {
    CdeApiJNI.KN_Fence_Rec_Info_eFenceRecType_set(swigCPtr, this, value.swigValue());
  }

  public void setMemIdCount(int value) {
    CdeApiJNI.KN_Fence_Rec_Info_memIdCount_set(swigCPtr, this, value);
  }

  public void setDisplayName(String value) {
    CdeApiJNI.KN_Fence_Rec_Info_displayName_set(swigCPtr, this, value);
  }

  public void setPTerminatorPartyId(String value) {
    CdeApiJNI.KN_Fence_Rec_Info_pTerminatorPartyId_set(swigCPtr, this, value);
  }

  public void setPOriginator(KN_MemberIdentity value) {
    CdeApiJNI.KN_Fence_Rec_Info_pOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }
}
