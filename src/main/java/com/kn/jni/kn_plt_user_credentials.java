/*
 * Holds a user id and password in a native structure; each accessor passes the address in swigCPtr
 * to CdeApiJNI, and delete frees the structure only if this object owns it.
 */
package com.kn.jni;

public class kn_plt_user_credentials {
  /**
   * Marked transient, so Java serialization skips the native address and the ownership flag.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public kn_plt_user_credentials(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_user_credentials() {
    this(CdeApiJNI.new_kn_plt_user_credentials(), true);
  }

  public static long getCPtr(kn_plt_user_credentials obj) {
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
        CdeApiJNI.delete_kn_plt_user_credentials(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUser_id(String value) {
    CdeApiJNI.kn_plt_user_credentials_user_id_set(swigCPtr, this, value);
  }

  public String getUser_id() {
    return CdeApiJNI.kn_plt_user_credentials_user_id_get(swigCPtr, this);
  }

  /**
   * The string goes to native code on each call; this class keeps no Java copy of it.
   */
  public void setPassword(String value) {
    CdeApiJNI.kn_plt_user_credentials_password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return CdeApiJNI.kn_plt_user_credentials_password_get(swigCPtr, this);
  }

}
