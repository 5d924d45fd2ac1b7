package com.kn.jni;

/**
 * information about the call recipient
 */
public class KN_MemberIdentity {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * cMemoryOwn decides whether delete() frees the native struct.
   */
  public KN_MemberIdentity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to pointer 0.
   */
  public static long getCPtr(KN_MemberIdentity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /** finalizer */
  @Override
  public void finalize() {
    delete();
  }
  
  /** Make this object eligible for garbage collection */
  public synchronized void delete() {
    // Frees the native struct at most once; later accessor calls pass a 0 pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberIdentity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /** callee the display name for user as opposed to identity (probably an email address) */
  public void setName(String value) {
    CdeApiJNI.KN_MemberIdentity_name_set(swigCPtr, this, value);
  }
  
  /** callee the display name for user as opposed to identity (probably an email address) */
  public String getName() {
    return CdeApiJNI.KN_MemberIdentity_name_get(swigCPtr, this);
  }
  
  /** callee the user id (perhaps an email address) */
  public void setUri(String value) {
    CdeApiJNI.KN_MemberIdentity_uri_set(swigCPtr, this, value);
  }
  
  /** callee the user id (perhaps an email address) */
  public String getUri() {
    return CdeApiJNI.KN_MemberIdentity_uri_get(swigCPtr, this);
  }
  
  /** callee an MSISDN to use maybe */
  public void setPhoneNumber(String value) {
    CdeApiJNI.KN_MemberIdentity_phoneNumber_set(swigCPtr, this, value);
  }
  
  /** callee an MSISDN to use maybe */
  public String getPhoneNumber() {
    return CdeApiJNI.KN_MemberIdentity_phoneNumber_get(swigCPtr, this);
  }
  
  /** the dtmf that we will use to initiate call or conversation */
  public void setDtmf(String value) {
    CdeApiJNI.KN_MemberIdentity_dtmf_set(swigCPtr, this, value);
  }
  
  /** the dtmf that we will use to initiate call or conversation */
  public String getDtmf() {
    return CdeApiJNI.KN_MemberIdentity_dtmf_get(swigCPtr, this);
  }
  
  /**
   * Creates and owns a new native struct.
   */
  public KN_MemberIdentity() {
    this(CdeApiJNI.new_KN_MemberIdentity(), true);
  }
  
}
