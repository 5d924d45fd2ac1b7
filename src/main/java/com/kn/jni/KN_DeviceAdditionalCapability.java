/*
 * Wraps a native record of three strings for a device capability: codec, make and model, and
 * resolution. Each accessor forwards swigCPtr and this to CdeApiJNI, and delete frees the record
 * only when this wrapper owns it.
 */
package com.kn.jni;

public class KN_DeviceAdditionalCapability {
  /**
   * Native address of the record; 0 after delete.
   */
  private long swigCPtr;
  /**
   * True only for records this wrapper allocated or was handed with ownership.
   */
  protected boolean swigCMemOwn;

  public KN_DeviceAdditionalCapability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceAdditionalCapability() {
    this(CdeApiJNI.new_KN_DeviceAdditionalCapability(), true);
  }

  public static long getCPtr(KN_DeviceAdditionalCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the free, so repeated calls release the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DeviceAdditionalCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public String getCodec() {
    return CdeApiJNI.KN_DeviceAdditionalCapability_codec_get(swigCPtr, this);
  }

  public String getMakeModel() {
    return CdeApiJNI.KN_DeviceAdditionalCapability_makeModel_get(swigCPtr, this);
  }

  public String getResolution() {
    return CdeApiJNI.KN_DeviceAdditionalCapability_resolution_get(swigCPtr, this);
  }

  public void setCodec(String value) {
    CdeApiJNI.KN_DeviceAdditionalCapability_codec_set(swigCPtr, this, value);
  }

  public void setMakeModel(String value) {
    CdeApiJNI.KN_DeviceAdditionalCapability_makeModel_set(swigCPtr, this, value);
  }

  public void setResolution(String value) {
    CdeApiJNI.KN_DeviceAdditionalCapability_resolution_set(swigCPtr, this, value);
  }

}
