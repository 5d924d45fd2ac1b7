/*
 * Wraps a native record of group member data: a change value, call-permission information, a
 * client type, a contact type, a name, a supervisor value and a URI. Each accessor reads or writes
 * one field through CdeApiJNI using the handle. Enum fields are converted to and from int with
 * swigValue and swigToEnum. The nested permission record is returned as a wrapper that does not
 * own its memory. The no-argument constructor allocates and owns a record, and delete frees it.
 */
package com.kn.jni;

public class KN_GroupDataFromServer {
  /**
   * A zero handle means no record is wrapped or it has already been released.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupDataFromServer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupDataFromServer() {
    this(CdeApiJNI.new_KN_GroupDataFromServer(), true);
  }

  public static long getCPtr(KN_GroupDataFromServer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the free and the handle is zeroed afterwards, so later calls
        // do nothing.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupDataFromServer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setChangeBit(char value) {
    CdeApiJNI.KN_GroupDataFromServer_changeBit_set(swigCPtr, this, value);
  }

  public int getChangeBit() {
    // The value is set as a char but read back as an int.
    return CdeApiJNI.KN_GroupDataFromServer_changeBit_get(swigCPtr, this);
  }

  public void setMCallPermInfo(KN_CallPermissionInfo value) {
    // The nested record is set from the handle of the argument; a null argument passes zero.
    CdeApiJNI.KN_GroupDataFromServer_mCallPermInfo_set(swigCPtr, this, KN_CallPermissionInfo.getCPtr(value), value);
  }

  public KN_CallPermissionInfo getMCallPermInfo() {
    long cPtr = CdeApiJNI.KN_GroupDataFromServer_mCallPermInfo_get(swigCPtr, this);
    // The wrapper does not own the memory, so deleting it leaves the nested record alone; a zero
    // pointer gives null.
    return (cPtr == 0) ? null : new KN_CallPermissionInfo(cPtr, false);
  }

  public void setMClientType(KN_CLIENT_TYPE value) {
    // A null enum throws NullPointerException when swigValue is called.
    CdeApiJNI.KN_GroupDataFromServer_mClientType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CLIENT_TYPE getMClientType() {
    return KN_CLIENT_TYPE.swigToEnum(CdeApiJNI.KN_GroupDataFromServer_mClientType_get(swigCPtr, this));
  }

  public void setMContactType(KN_MEMBER_CORP value) {
    CdeApiJNI.KN_GroupDataFromServer_mContactType_set(swigCPtr, this, value.swigValue());
  }

  public KN_MEMBER_CORP getMContactType() {
    return KN_MEMBER_CORP.swigToEnum(CdeApiJNI.KN_GroupDataFromServer_mContactType_get(swigCPtr, this));
  }

  public void setMName(String value) {
    CdeApiJNI.KN_GroupDataFromServer_mName_set(swigCPtr, this, value);
  }

  public String getMName() {
    return CdeApiJNI.KN_GroupDataFromServer_mName_get(swigCPtr, this);
  }

  public void setMSupervisor(char value) {
    CdeApiJNI.KN_GroupDataFromServer_mSupervisor_set(swigCPtr, this, value);
  }

  public int getMSupervisor() {
    // The value is set as a char but read back as an int.
    return CdeApiJNI.KN_GroupDataFromServer_mSupervisor_get(swigCPtr, this);
  }

  public void setMUri(String value) {
    CdeApiJNI.KN_GroupDataFromServer_mUri_set(swigCPtr, this, value);
  }

  public String getMUri() {
    return CdeApiJNI.KN_GroupDataFromServer_mUri_get(swigCPtr, this);
  }

}
