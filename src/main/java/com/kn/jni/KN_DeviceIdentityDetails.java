/*
 * Wraps a native record of three identity strings, agency ID, officer ID and officer name, with
 * each accessor calling CdeApiJNI with swigCPtr and this.
 */
package com.kn.jni;

public class KN_DeviceIdentityDetails {
  /**
   * Native address of the record; 0 after delete.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper allocated the record or was given ownership.
   */
  protected boolean swigCMemOwn;

  public KN_DeviceIdentityDetails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceIdentityDetails() {
    this(CdeApiJNI.new_KN_DeviceIdentityDetails(), true);
  }

  public static long getCPtr(KN_DeviceIdentityDetails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the free, so a second call leaves memory alone and only the zeroed
   * address remains.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DeviceIdentityDetails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public String getAgencyID() {
    return CdeApiJNI.KN_DeviceIdentityDetails_agencyID_get(swigCPtr, this);
  }

  public String getOfficerID() {
    return CdeApiJNI.KN_DeviceIdentityDetails_officerID_get(swigCPtr, this);
  }

  public String getOfficerName() {
    return CdeApiJNI.KN_DeviceIdentityDetails_officerName_get(swigCPtr, this);
  }

  public void setAgencyID(String value) {
    CdeApiJNI.KN_DeviceIdentityDetails_agencyID_set(swigCPtr, this, value);
  }

  public void setOfficerID(String value) {
    CdeApiJNI.KN_DeviceIdentityDetails_officerID_set(swigCPtr, this, value);
  }

  public void setOfficerName(String value) {
    CdeApiJNI.KN_DeviceIdentityDetails_officerName_set(swigCPtr, this, value);
  }

}
