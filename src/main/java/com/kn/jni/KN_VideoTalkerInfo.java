/*
 * Wraps a native talker info struct and exposes its camera switch status, camera ID and talker URI
 * through CdeApiJNI getters and setters keyed by the struct address. The no-argument constructor
 * allocates an owned struct. delete() frees it once when owned and zeroes the address, and
 * finalize() calls delete().
 */
package com.kn.jni;

public class KN_VideoTalkerInfo {
  private long swigCPtr;
  /**
   * Only when true does delete() free the struct; wrappers built with false leave it to its owner.
   */
  protected boolean swigCMemOwn;

  public KN_VideoTalkerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_VideoTalkerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_VideoTalkerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    // Runs delete(), so an owned struct is freed when the wrapper is collected unless it was
    // already deleted.
    delete();
  }

  public KN_VideoTalkerInfo() {
    this(CdeApiJNI.new_KN_VideoTalkerInfo(), true);
  }

  public void setCamSwitchStatus(KN_VIDEO_CAMERA_SWITCH_STATUS value) {
    // A null value throws NullPointerException before any native call.
    CdeApiJNI.KN_VideoTalkerInfo_camSwitchStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_VIDEO_CAMERA_SWITCH_STATUS getCamSwitchStatus() {
    return KN_VIDEO_CAMERA_SWITCH_STATUS.swigToEnum(CdeApiJNI.KN_VideoTalkerInfo_camSwitchStatus_get(swigCPtr, this));
  }

  public void setCameraID(String value) {
    CdeApiJNI.KN_VideoTalkerInfo_cameraID_set(swigCPtr, this, value);
  }

  public String getCameraID() {
    return CdeApiJNI.KN_VideoTalkerInfo_cameraID_get(swigCPtr, this);
  }

  public void setTalkerURI(String value) {
    CdeApiJNI.KN_VideoTalkerInfo_talkerURI_set(swigCPtr, this, value);
  }

  public String getTalkerURI() {
    return CdeApiJNI.KN_VideoTalkerInfo_talkerURI_get(swigCPtr, this);
  }

}
