/*
 * Wraps a native request record that holds two unsigned-char pointer fields, a redirect URI and a
 * request URI string. Each accessor passes the stored native address and this wrapper to
 * CdeApiJNI, and delete frees the record only when this wrapper owns it.
 */
package com.kn.jni;

public class _kn_plt_send_authcode_req_info {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public _kn_plt_send_authcode_req_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public _kn_plt_send_authcode_req_info() {
    this(CdeApiJNI.new__kn_plt_send_authcode_req_info(), true);
  }

  public static long getCPtr(_kn_plt_send_authcode_req_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A second call does nothing. Ownership is cleared before the native free, so the record is
   * never freed twice. The address is zeroed even when this wrapper never owned it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete__kn_plt_send_authcode_req_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setRedirectUri(SWIGTYPE_p_unsigned_char redirectUri) {
    CdeApiJNI._kn_plt_send_authcode_req_info_redirectUri_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(redirectUri));
  }

  public SWIGTYPE_p_unsigned_char getRedirectUri() {
    long cPtr = CdeApiJNI._kn_plt_send_authcode_req_info_redirectUri_get(swigCPtr, this);
    // A zero native address becomes null. Otherwise the result does not own its memory, so its
    // delete frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setReqUriString(SWIGTYPE_p_unsigned_char reqUriString) {
    CdeApiJNI._kn_plt_send_authcode_req_info_reqUriString_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(reqUriString));
  }

  public SWIGTYPE_p_unsigned_char getReqUriString() {
    long cPtr = CdeApiJNI._kn_plt_send_authcode_req_info_reqUriString_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

}
