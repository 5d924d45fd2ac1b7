/*
 * Wraps a native device capability holding a type string, a camera detail count and a pointer to
 * an array of camera detail pointers. Every accessor goes through CdeApiJNI with swigCPtr and
 * this. The count and the pointer are separate fields that callers set independently.
 */
package com.kn.jni;

public class KN_DeviceCapability {
  /**
   * Native address of the capability; 0 once deleted.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_DeviceCapability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceCapability() {
    this(CdeApiJNI.new_KN_DeviceCapability(), true);
  }

  public static long getCPtr(KN_DeviceCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so a second call frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DeviceCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public short getCameraDetailCount() {
    return CdeApiJNI.KN_DeviceCapability_cameraDetailCount_get(swigCPtr, this);
  }

  /**
   * Non-owning view of the camera details pointer; a native value of 0 gives null.
   */
  public SWIGTYPE_p_p_KN_CameraDetails getCameraDetails() {
    long cPtr = CdeApiJNI.KN_DeviceCapability_cameraDetails_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_CameraDetails(cPtr, false);
  }

  public String getCapabilityType() {
    return CdeApiJNI.KN_DeviceCapability_capabilityType_get(swigCPtr, this);
  }

  /**
   * Only the stored count changes; the camera details array is not resized.
   */
  public void setCameraDetailCount(short value) {
    CdeApiJNI.KN_DeviceCapability_cameraDetailCount_set(swigCPtr, this, value);
  }

  public void setCameraDetails(SWIGTYPE_p_p_KN_CameraDetails value) {
    // Only the address is passed, not the Java object, and a null value stores 0.
    CdeApiJNI.KN_DeviceCapability_cameraDetails_set(swigCPtr, this, SWIGTYPE_p_p_KN_CameraDetails.getCPtr(value));
  }

  public void setCapabilityType(String value) {
    CdeApiJNI.KN_DeviceCapability_capabilityType_set(swigCPtr, this, value);
  }

}
