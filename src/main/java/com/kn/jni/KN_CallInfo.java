package com.kn.jni;

public class KN_CallInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallInfo() {
    this(CdeApiJNI.new_KN_CallInfo(), true);
  }

  public static long getCPtr(KN_CallInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPCalledPartyId(String value) {
    CdeApiJNI.KN_CallInfo_pCalledPartyId_set(swigCPtr, this, value);
  }

  public void setPMemberIdentity(KN_MemberIdentity value) {
    CdeApiJNI.KN_CallInfo_pMemberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public void setPMemCount(int value) {
    CdeApiJNI.KN_CallInfo_pMemCount_set(swigCPtr, this, value);
  }

  public void setDisplayName(String value) {
    CdeApiJNI.KN_CallInfo_displayName_set(swigCPtr, this, value);
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_CallInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public KN_CALL_TYPE getCalltype() {
    return KN_CALL_TYPE.swigToEnum(CdeApiJNI.KN_CallInfo_calltype_get(swigCPtr, this));
  }

  public byte[] getDisplayName() {
    return CdeApiJNI.KN_CallInfo_displayName_get(swigCPtr, this);
  }

  public String getPCalledPartyId() {
    return CdeApiJNI.KN_CallInfo_pCalledPartyId_get(swigCPtr, this);
  }

  public void setCalltype(KN_CALL_TYPE value) {
    CdeApiJNI.KN_CallInfo_calltype_set(swigCPtr, this, value.swigValue());
  }
}
