/*
 * Wraps a native presence and capability entry for one device: an mdn string, identity details,
 * and a pointer to capability pointers with a separate count. All accessors call CdeApiJNI with
 * swigCPtr and this. The raw capabilities pointer can be indexed with
 * KN_DeviceCapability_Array.frompointer, reading at most getCapabilityCount entries, since this
 * class keeps the pointer and the count in sync nowhere.
 */
package com.kn.jni;

public class KN_DevicePresenceAndCapability {
  /**
   * Native address of the entry; 0 after delete.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_DevicePresenceAndCapability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DevicePresenceAndCapability() {
    this(CdeApiJNI.new_KN_DevicePresenceAndCapability(), true);
  }

  public static long getCPtr(KN_DevicePresenceAndCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the native free, so repeated calls free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DevicePresenceAndCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public SWIGTYPE_p_p_KN_DeviceCapability getCapabilities() {
    // Non-owning view of the capability pointer array; a native value of 0 gives null.
    long cPtr = CdeApiJNI.KN_DevicePresenceAndCapability_capabilities_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DeviceCapability(cPtr, false);
  }

  public short getCapabilityCount() {
    return CdeApiJNI.KN_DevicePresenceAndCapability_capabilityCount_get(swigCPtr, this);
  }

  public KN_DeviceIdentityDetails getIdentityDetails() {
    // The returned wrapper does not own the details, so it is usable only while this entry exists.
    long cPtr = CdeApiJNI.KN_DevicePresenceAndCapability_identityDetails_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_DeviceIdentityDetails(cPtr, false);
  }

  public String getMdn() {
    return CdeApiJNI.KN_DevicePresenceAndCapability_mdn_get(swigCPtr, this);
  }

  public void setCapabilities(SWIGTYPE_p_p_KN_DeviceCapability value) {
    // Only the address is stored, so the array must outlive this entry; null stores 0.
    CdeApiJNI.KN_DevicePresenceAndCapability_capabilities_set(swigCPtr, this, SWIGTYPE_p_p_KN_DeviceCapability.getCPtr(value));
  }

  public void setCapabilityCount(short value) {
    // Changes only the count, not the array it describes.
    CdeApiJNI.KN_DevicePresenceAndCapability_capabilityCount_set(swigCPtr, this, value);
  }

  public void setIdentityDetails(KN_DeviceIdentityDetails value) {
    // A null value is passed as address 0.
    CdeApiJNI.KN_DevicePresenceAndCapability_identityDetails_set(swigCPtr, this, KN_DeviceIdentityDetails.getCPtr(value), value);
  }

  public void setMdn(String value) {
    CdeApiJNI.KN_DevicePresenceAndCapability_mdn_set(swigCPtr, this, value);
  }

}
