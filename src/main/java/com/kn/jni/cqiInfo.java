/*
 * Wraps a native record that holds a category enum and a requested MDN string. Both fields are
 * read and written through CdeApiJNI against the stored native address.
 */
package com.kn.jni;

public class cqiInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public cqiInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public cqiInfo() {
    this(CdeApiJNI.new_cqiInfo(), true);
  }

  public static long getCPtr(cqiInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete_cqiInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setCqiCatagory(KN_CQI_Catagory_e cqiCatagory) {
    // A null category throws NullPointerException before any native call, because its int code is
    // read first.
    CdeApiJNI.cqiInfo_cqiCatagory_set(swigCPtr, this, cqiCatagory.swigValue());
  }

  public KN_CQI_Catagory_e getCqiCatagory() {
    // A native code that matches no constant makes swigToEnum throw IllegalArgumentException.
    return KN_CQI_Catagory_e.swigToEnum(CdeApiJNI.cqiInfo_cqiCatagory_get(swigCPtr, this));
  }

  public void setRequestedMDN(String requestedMDN) {
    CdeApiJNI.cqiInfo_requestedMDN_set(swigCPtr, this, requestedMDN);
  }

  public String getRequestedMDN() {
    return CdeApiJNI.cqiInfo_requestedMDN_get(swigCPtr, this);
  }

}
