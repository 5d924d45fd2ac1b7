/*
 * Java handle on a native ClientLCMSInfo record, holding the record's address and a flag that says
 * whether this object must free it. Each getter and setter passes that address to a matching
 * CdeApiJNI call; enum fields travel as their int codes and nested records as addresses. The
 * no-argument constructor allocates and owns a new record, delete (also run from finalize) frees
 * it at most once, and nested records come back as wrappers that do not own their memory.
 */
package com.kn.jni;

public class ClientLCMSInfo {
  /**
   * Native address; 0 once deleted.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public ClientLCMSInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ClientLCMSInfo() {
    this(CdeApiJNI.new_ClientLCMSInfo(), true);
  }

  public static long getCPtr(ClientLCMSInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and finalize cannot both free the record; clearing the flag and
   * the pointer makes repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_ClientLCMSInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(String value) {
    CdeApiJNI.ClientLCMSInfo_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return CdeApiJNI.ClientLCMSInfo_id_get(swigCPtr, this);
  }

  public void setStatus(kn_json_status_value value) {
    CdeApiJNI.ClientLCMSInfo_status_set(swigCPtr, this, value.swigValue());
  }

  public kn_json_status_value getStatus() {
    return kn_json_status_value.swigToEnum(CdeApiJNI.ClientLCMSInfo_status_get(swigCPtr, this));
  }

  public void setUpgrade_info(UpgradeStatusInfo value) {
    CdeApiJNI.ClientLCMSInfo_upgrade_info_set(swigCPtr, this, UpgradeStatusInfo.getCPtr(value), value);
  }

  /**
   * Returns null when the native side yields address 0; otherwise returns a wrapper built with
   * ownership false, so deleting it never frees the nested record.
   */
  public UpgradeStatusInfo getUpgrade_info() {
    long cPtr = CdeApiJNI.ClientLCMSInfo_upgrade_info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new UpgradeStatusInfo(cPtr, false);
  }

  public void setDeny_info(DenyStatusInfo value) {
    CdeApiJNI.ClientLCMSInfo_deny_info_set(swigCPtr, this, DenyStatusInfo.getCPtr(value), value);
  }

  public DenyStatusInfo getDeny_info() {
    long cPtr = CdeApiJNI.ClientLCMSInfo_deny_info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DenyStatusInfo(cPtr, false);
  }

  public void setDeviceDetails(SWIGTYPE_p_void value) {
    CdeApiJNI.ClientLCMSInfo_deviceDetails_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getDeviceDetails() {
    long cPtr = CdeApiJNI.ClientLCMSInfo_deviceDetails_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

}
