/*
 * Wraps a native record with five string fields that are read and written only through CdeApiJNI
 * calls keyed by the stored pointer. The no-arg constructor allocates a native instance and owns
 * it, while the two-argument constructor adopts an existing pointer with the given ownership.
 */
package com.kn.jni;

public class UpgradeStatusInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public UpgradeStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public UpgradeStatusInfo() {
    this(CdeApiJNI.new_UpgradeStatusInfo(), true);
  }

  public static long getCPtr(UpgradeStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when this wrapper owns it, clearing the flag first so that a repeat
   * call or the finalizer cannot free it twice; the pointer is zeroed either way, and synchronized
   * stops two threads from both passing the checks.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_UpgradeStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Calls delete when the wrapper is collected, so an owned native instance is released even if
   * delete was never called.
   */
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Getters and setters act directly on the native fields; nothing is cached in Java.
   */
  public String getDwnld_url() {
    return CdeApiJNI.UpgradeStatusInfo_dwnld_url_get(swigCPtr, this);
  }

  public String getLevel() {
    return CdeApiJNI.UpgradeStatusInfo_level_get(swigCPtr, this);
  }

  public String getRelnotes_url() {
    return CdeApiJNI.UpgradeStatusInfo_relnotes_url_get(swigCPtr, this);
  }

  public String getType() {
    return CdeApiJNI.UpgradeStatusInfo_type_get(swigCPtr, this);
  }

  public String getVersion() {
    return CdeApiJNI.UpgradeStatusInfo_version_get(swigCPtr, this);
  }

  public void setDwnld_url(String value) {
    CdeApiJNI.UpgradeStatusInfo_dwnld_url_set(swigCPtr, this, value);
  }

  public void setLevel(String value) {
    CdeApiJNI.UpgradeStatusInfo_level_set(swigCPtr, this, value);
  }

  public void setRelnotes_url(String value) {
    CdeApiJNI.UpgradeStatusInfo_relnotes_url_set(swigCPtr, this, value);
  }

  public void setType(String value) {
    CdeApiJNI.UpgradeStatusInfo_type_set(swigCPtr, this, value);
  }

  public void setVersion(String value) {
    CdeApiJNI.UpgradeStatusInfo_version_set(swigCPtr, this, value);
  }

}
