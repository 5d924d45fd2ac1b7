/*
 * Wraps a native document fetch request made of a document id and a nested user record, addressed
 * by swigCPtr. The id forwards as a string; the user record is passed by native address, a null
 * wrapper giving 0, and read back as a new non-owning KN_ClientSpcDocUserInfo, or null when the
 * address is 0. delete frees the request only when this wrapper owns it.
 */
package com.kn.jni;

public class KN_ClientSpcDocfetchInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ClientSpcDocfetchInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ClientSpcDocfetchInfo() {
    this(CdeApiJNI.new_KN_ClientSpcDocfetchInfo(), true);
  }

  public static long getCPtr(KN_ClientSpcDocfetchInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ClientSpcDocfetchInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setDocId(String value) {
    CdeApiJNI.KN_ClientSpcDocfetchInfo_docId_set(swigCPtr, this, value);
  }

  public String getDocId() {
    return CdeApiJNI.KN_ClientSpcDocfetchInfo_docId_get(swigCPtr, this);
  }

  public void setUserInfo(KN_ClientSpcDocUserInfo value) {
    CdeApiJNI.KN_ClientSpcDocfetchInfo_userInfo_set(swigCPtr, this, KN_ClientSpcDocUserInfo.getCPtr(value), value);
  }

  public KN_ClientSpcDocUserInfo getUserInfo() {
    long cPtr = CdeApiJNI.KN_ClientSpcDocfetchInfo_userInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_ClientSpcDocUserInfo(cPtr, false);
  }

}
