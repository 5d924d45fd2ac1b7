/*
 * Wraps a native channel group record of string ids and names plus a numeric priority, whose
 * address is kept in swigCPtr. Each accessor hands swigCPtr and this wrapper to the matching
 * CdeApiJNI call, so after delete they pass address 0.
 */
package com.kn.jni;

public class KN_Channel_Group_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address; set cMemoryOwn true only when this wrapper is to free the
   * record, since delete frees it exactly when that flag holds.
   */
  public KN_Channel_Group_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Channel_Group_Info() {
    this(CdeApiJNI.new_KN_Channel_Group_Info(), true);
  }

  public static long getCPtr(KN_Channel_Group_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native free and the method is synchronized, so user code and
   * finalize together still free the record at most once; zeroing the address makes repeat calls
   * no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Channel_Group_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setAvatarID(String value) {
    CdeApiJNI.KN_Channel_Group_Info_avatarID_set(swigCPtr, this, value);
  }

  public String getAvatarID() {
    return CdeApiJNI.KN_Channel_Group_Info_avatarID_get(swigCPtr, this);
  }

  public void setChannelIndex(String value) {
    CdeApiJNI.KN_Channel_Group_Info_channelIndex_set(swigCPtr, this, value);
  }

  public String getChannelIndex() {
    return CdeApiJNI.KN_Channel_Group_Info_channelIndex_get(swigCPtr, this);
  }

  public void setGroupName(String value) {
    CdeApiJNI.KN_Channel_Group_Info_groupName_set(swigCPtr, this, value);
  }

  public String getGroupName() {
    return CdeApiJNI.KN_Channel_Group_Info_groupName_get(swigCPtr, this);
  }

  public void setGrpID(String value) {
    CdeApiJNI.KN_Channel_Group_Info_grpID_set(swigCPtr, this, value);
  }

  public String getGrpID() {
    return CdeApiJNI.KN_Channel_Group_Info_grpID_get(swigCPtr, this);
  }

  public void setPriority(long value) {
    CdeApiJNI.KN_Channel_Group_Info_priority_set(swigCPtr, this, value);
  }

  public long getPriority() {
    return CdeApiJNI.KN_Channel_Group_Info_priority_get(swigCPtr, this);
  }

  public void setZoneID(String value) {
    CdeApiJNI.KN_Channel_Group_Info_zoneID_set(swigCPtr, this, value);
  }

  public String getZoneID() {
    return CdeApiJNI.KN_Channel_Group_Info_zoneID_get(swigCPtr, this);
  }

  public void setZoneName(String value) {
    CdeApiJNI.KN_Channel_Group_Info_zoneName_set(swigCPtr, this, value);
  }

  public String getZoneName() {
    return CdeApiJNI.KN_Channel_Group_Info_zoneName_get(swigCPtr, this);
  }

}
