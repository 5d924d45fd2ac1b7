/*
 * Wraps a native list made of an item count and a pointer to device presence and capability
 * pointers. Both fields are read and written through CdeApiJNI with swigCPtr and this, and setting
 * one never adjusts the other.
 */
package com.kn.jni;

public class KN_DevicePresenceAndCapabilityList {
  /**
   * Native address of the list; 0 once deleted.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_DevicePresenceAndCapabilityList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DevicePresenceAndCapabilityList() {
    this(CdeApiJNI.new_KN_DevicePresenceAndCapabilityList(), true);
  }

  public static long getCPtr(KN_DevicePresenceAndCapabilityList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so a second call does not free again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DevicePresenceAndCapabilityList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getItemCount() {
    return CdeApiJNI.KN_DevicePresenceAndCapabilityList_itemCount_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p_KN_DevicePresenceAndCapability getList() {
    // Non-owning view of the list pointer; a native value of 0 gives null.
    long cPtr = CdeApiJNI.KN_DevicePresenceAndCapabilityList_list_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DevicePresenceAndCapability(cPtr, false);
  }

  public void setItemCount(int value) {
    CdeApiJNI.KN_DevicePresenceAndCapabilityList_itemCount_set(swigCPtr, this, value);
  }

  public void setList(SWIGTYPE_p_p_KN_DevicePresenceAndCapability value) {
    // Only the address is stored, so the pointed-to entries must stay alive while the list uses
    // them.
    CdeApiJNI.KN_DevicePresenceAndCapabilityList_list_set(swigCPtr, this, SWIGTYPE_p_p_KN_DevicePresenceAndCapability.getCPtr(value));
  }

}
