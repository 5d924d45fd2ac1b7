/*
 * Wraps a native config record holding a short pre-alarm time and an int no-activity alarm time,
 * read and written through CdeApiJNI on swigCPtr. Both handle fields are transient, so Java
 * serialization leaves them out. The no-argument constructor allocates an owned record.
 */
package com.kn.jni;

public class KN_LoneworkerConfigInfo {
  transient protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_LoneworkerConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_LoneworkerConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Moves ownership out to the caller and returns the handle. A null argument gives 0, and a
   * wrapper that does not own its memory throws.
   */
  public static long swigRelease(KN_LoneworkerConfigInfo obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // This must come before delete, so that delete only zeroes this wrapper's handle and does
      // not free the memory the returned pointer refers to.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_LoneworkerConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLoneWorkerPreAlarmTime(short value) {
    CdeApiJNI.KN_LoneworkerConfigInfo_loneWorkerPreAlarmTime_set(swigCPtr, this, value);
  }

  public short getLoneWorkerPreAlarmTime() {
    return CdeApiJNI.KN_LoneworkerConfigInfo_loneWorkerPreAlarmTime_get(swigCPtr, this);
  }

  public void setNoActivityAlarmTime(int value) {
    CdeApiJNI.KN_LoneworkerConfigInfo_noActivityAlarmTime_set(swigCPtr, this, value);
  }

  public int getNoActivityAlarmTime() {
    return CdeApiJNI.KN_LoneworkerConfigInfo_noActivityAlarmTime_get(swigCPtr, this);
  }

  public KN_LoneworkerConfigInfo() {
    this(CdeApiJNI.new_KN_LoneworkerConfigInfo(), true);
  }

}
