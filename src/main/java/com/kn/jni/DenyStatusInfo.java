/*
 * Java wrapper around a native DenyStatusInfo record with three text fields and two int fields.
 * Each accessor passes the stored address to a matching CdeApiJNI call. The no-argument
 * constructor allocates and owns the record, while the (address, flag) constructor takes whatever
 * ownership it is given.
 */
package com.kn.jni;

public class DenyStatusInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public DenyStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public DenyStatusInfo() {
    this(CdeApiJNI.new_DenyStatusInfo(), true);
  }

  /**
   * Yields 0 for null, so a missing wrapper is handed to native code as a zero address.
   */
  public static long getCPtr(DenyStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees only an owned record and only once; afterwards the address is 0 and ownership is false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_DenyStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus_txt(String value) {
    CdeApiJNI.DenyStatusInfo_status_txt_set(swigCPtr, this, value);
  }

  public String getStatus_txt() {
    return CdeApiJNI.DenyStatusInfo_status_txt_get(swigCPtr, this);
  }

  public void setStatus_url(String value) {
    CdeApiJNI.DenyStatusInfo_status_url_set(swigCPtr, this, value);
  }

  public String getStatus_url() {
    return CdeApiJNI.DenyStatusInfo_status_url_get(swigCPtr, this);
  }

  public void setStart_date(String value) {
    CdeApiJNI.DenyStatusInfo_start_date_set(swigCPtr, this, value);
  }

  public String getStart_date() {
    return CdeApiJNI.DenyStatusInfo_start_date_get(swigCPtr, this);
  }

  public void setUser_notify_mand(int value) {
    CdeApiJNI.DenyStatusInfo_user_notify_mand_set(swigCPtr, this, value);
  }

  public int getUser_notify_mand() {
    return CdeApiJNI.DenyStatusInfo_user_notify_mand_get(swigCPtr, this);
  }

  public void setStatus_code(int value) {
    CdeApiJNI.DenyStatusInfo_status_code_set(swigCPtr, this, value);
  }

  public int getStatus_code() {
    return CdeApiJNI.DenyStatusInfo_status_code_get(swigCPtr, this);
  }

}
