/*
 * Wraps a native group record for a call alert, with the group ID and group name moved as Java
 * strings through CdeApiJNI calls.
 */
package com.kn.jni;

public class KN_CallAlert_GroupInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallAlert_GroupInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallAlert_GroupInfo() {
    this(CdeApiJNI.new_KN_CallAlert_GroupInfo(), true);
  }

  public static long getCPtr(KN_CallAlert_GroupInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Order matters here. The ownership flag is cleared before freeing and the address is zeroed
    // after, so a second delete or the finalizer does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallAlert_GroupInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getGroupID() {
    return CdeApiJNI.KN_CallAlert_GroupInfo_groupID_get(swigCPtr, this);
  }

  public void setGroupID(String value) {
    // Each call passes the current address, which is 0 after delete.
    CdeApiJNI.KN_CallAlert_GroupInfo_groupID_set(swigCPtr, this, value);
  }

  public String getGroupName() {
    return CdeApiJNI.KN_CallAlert_GroupInfo_groupName_get(swigCPtr, this);
  }

  public void setGroupName(String value) {
    CdeApiJNI.KN_CallAlert_GroupInfo_groupName_set(swigCPtr, this, value);
  }

}
