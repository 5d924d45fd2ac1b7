/*
 * Wraps a native user record with a user id and a profile index, both strings, addressed by
 * swigCPtr. The update and fetch wrappers hand it out as non-owning objects, so delete on those
 * frees nothing. Accessors forward to CdeApiJNI with this wrapper; delete frees the record once,
 * if owned, and zeroes the address.
 */
package com.kn.jni;

public class KN_ClientSpcDocUserInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ClientSpcDocUserInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ClientSpcDocUserInfo() {
    this(CdeApiJNI.new_KN_ClientSpcDocUserInfo(), true);
  }

  public static long getCPtr(KN_ClientSpcDocUserInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ClientSpcDocUserInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setUserId(String value) {
    CdeApiJNI.KN_ClientSpcDocUserInfo_userId_set(swigCPtr, this, value);
  }

  public String getUserId() {
    return CdeApiJNI.KN_ClientSpcDocUserInfo_userId_get(swigCPtr, this);
  }

  public void setProfileIndex(String value) {
    CdeApiJNI.KN_ClientSpcDocUserInfo_profileIndex_set(swigCPtr, this, value);
  }

  public String getProfileIndex() {
    return CdeApiJNI.KN_ClientSpcDocUserInfo_profileIndex_get(swigCPtr, this);
  }

}
