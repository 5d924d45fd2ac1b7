package com.kn.jni;

public class KN_CallSupplInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallSupplInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallSupplInfo() {
    this(CdeApiJNI.new_KN_CallSupplInfo(), true);
  }

  public static long getCPtr(KN_CallSupplInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallSupplInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_SUPPL_SERV_CALL_TYPE getESuppServCallType() {
    return KN_SUPPL_SERV_CALL_TYPE.swigToEnum(CdeApiJNI.KN_CallSupplInfo_eSuppServCallType_get(swigCPtr, this));
  }

  public String getUserInEmrg() {
    return CdeApiJNI.KN_CallSupplInfo_userInEmrg_get(swigCPtr, this);
  }

  public void setUserInEmrg(String value) {
    CdeApiJNI.KN_CallSupplInfo_userInEmrg_set(swigCPtr, this, value);
  }

  public void setESuppServCallType(KN_SUPPL_SERV_CALL_TYPE value) {
    CdeApiJNI.KN_CallSupplInfo_eSuppServCallType_set(swigCPtr, this, value.swigValue());
  }

  public void setEmrgCancelledBy(String value) {
    CdeApiJNI.KN_CallSupplInfo_emrgCancelledBy_set(swigCPtr, this, value);
  }

  public void setIsHotMicReq(short value) {
    CdeApiJNI.KN_CallSupplInfo_isHotMicReq_set(swigCPtr, this, value);
  }

  public void setSEmrgOrgLocation(KN_LocationInfo value) {
    CdeApiJNI.KN_CallSupplInfo_sEmrgOrgLocation_set(swigCPtr, this, KN_LocationInfo.getCPtr(value), value);
  }

  public String getEmrgCancelledBy() {
    return CdeApiJNI.KN_CallSupplInfo_emrgCancelledBy_get(swigCPtr, this);
  }
}
