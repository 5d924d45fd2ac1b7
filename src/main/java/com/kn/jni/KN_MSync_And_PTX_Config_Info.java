/*
 * Wraps a native configuration struct whose fields hold server URIs, a client version, a user id
 * and an auth key. Each accessor reads or writes one field through a static CdeApiJNI call keyed
 * by the stored address. The no-arg constructor allocates and owns a new struct, while the
 * two-argument constructor wraps an existing address with an ownership flag chosen by the caller.
 * delete, also run from finalize, frees the struct only when it is owned.
 */
package com.kn.jni;

/**
 * KN_MSync_And_PTX_Config_Info: information representing configuration for PTX and/or Mobile Sync
 */
public class KN_MSync_And_PTX_Config_Info {
  /**
   * Native address of the wrapped struct; it becomes 0 once delete has run.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public KN_MSync_And_PTX_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(KN_MSync_And_PTX_Config_Info obj) {
    // A null wrapper maps to address 0, so the native side receives a null pointer instead of the
    // call failing in Java.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /** finalizer */
  @Override
  public void finalize() {
    delete();
  }
  
  /** Make this object eligible for garbage collection */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated delete or the later finalize
        // cannot free the same struct twice.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MSync_And_PTX_Config_Info(swigCPtr);
      }
      // The address is zeroed whether or not it was owned, so later delete calls skip the whole
      // block.
      swigCPtr = 0;
    }
  }
  
  /** pointer to PTX/MSYNC server */
  public void setAPTX_URI(String value) {
    // Passing this along with the raw address keeps the wrapper reachable during the native call,
    // so finalize cannot free the struct partway through; every accessor here follows the same
    // pattern.
    CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTX_URI_set(swigCPtr, this, value);
  }
  
  /** pointer to PTX/MSYNC server */
  public String getAPTX_URI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTX_URI_get(swigCPtr, this);
  }
  
  /** authentication server */
  public void setAAuthURI(String value) {
    CdeApiJNI.KN_MSync_And_PTX_Config_Info_aAuthURI_set(swigCPtr, this, value);
  }
  
  /** authentication server */
  public String getAAuthURI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aAuthURI_get(swigCPtr, this);
  }
  
  /** authentication key */
  public String getAAuthKey() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aAuthKey_get(swigCPtr, this);
  }
  
  /** client version */
  public void setAPV(String value) {
    CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPV_set(swigCPtr, this, value);
  }
  
  /** client version */
  public String getAPV() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPV_get(swigCPtr, this);
  }
  
  public void setAUserID(String value) {
    CdeApiJNI.KN_MSync_And_PTX_Config_Info_aUserID_set(swigCPtr, this, value);
  }
  
  public String getAUserID() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aUserID_get(swigCPtr, this);
  }
  
  /** DataCollector */
  public void setAPTT_Data_URI(String value) {
    CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_set(swigCPtr, this, value);
  }
  
  /** DataCollector */
  public String getAPTT_Data_URI() {
    return CdeApiJNI.KN_MSync_And_PTX_Config_Info_aPTT_Data_URI_get(swigCPtr, this);
  }
  
  public KN_MSync_And_PTX_Config_Info() {
    // Allocates a fresh native struct and passes true, so this wrapper owns it and delete will
    // free it.
    this(CdeApiJNI.new_KN_MSync_And_PTX_Config_Info(), true);
  }
  
}
