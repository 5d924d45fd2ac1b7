/*
 * Groups the lone-worker and person-down configuration records under one public-safety
 * configuration. Getters return non-owning wrappers over the pointers CdeApiJNI hands back, so
 * field writes through them go to native memory. Setters pass the given wrapper's pointer to
 * CdeApiJNI, or zero for null.
 */
package com.kn.jni;

public class KN_PublicSafetyConfigInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_PublicSafetyConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_PublicSafetyConfigInfo() {
    this(CdeApiJNI.new_KN_PublicSafetyConfigInfo(), true);
  }

  public static long getCPtr(KN_PublicSafetyConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PublicSafetyConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * Built with ownership false: its delete and finalize only zero the Java-side pointer and never
   * free native memory.
   */
  public KN_LoneworkerConfigInfo getLoneworkerConfigInfo() {
    long cPtr = CdeApiJNI.KN_PublicSafetyConfigInfo_loneworkerConfigInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_LoneworkerConfigInfo(cPtr, false);
  }

  public KN_PersonDownConfigInfo getPersondownConfigInfo() {
    long cPtr = CdeApiJNI.KN_PublicSafetyConfigInfo_persondownConfigInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_PersonDownConfigInfo(cPtr, false);
  }

  /**
   * The wrapper object is passed along with its pointer; a null value sends a zero pointer.
   */
  public void setLoneworkerConfigInfo(KN_LoneworkerConfigInfo value) {
    CdeApiJNI.KN_PublicSafetyConfigInfo_loneworkerConfigInfo_set(swigCPtr, this, KN_LoneworkerConfigInfo.getCPtr(value), value);
  }

  public void setPersondownConfigInfo(KN_PersonDownConfigInfo value) {
    CdeApiJNI.KN_PublicSafetyConfigInfo_persondownConfigInfo_set(swigCPtr, this, KN_PersonDownConfigInfo.getCPtr(value), value);
  }

}
