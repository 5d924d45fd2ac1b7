/*
 * Holds a native configuration record with two limits, maxSimulFdTxns and maxSimulSdsTxns, each a
 * long read and written through CdeApiJNI with the native pointer and this. The no-argument
 * constructor allocates an owned record.
 */
package com.kn.jni;

/*This class defines the configuration values for the maximum number of simultaneous Fd and Sds transactions*/
public class KN_MI_Config_Info {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MI_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MI_Config_Info() {
    this(CdeApiJNI.new_KN_MI_Config_Info(), true);
  }

  public static long getCPtr(KN_MI_Config_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned record once; the pointer is zeroed either way, so calls after the first do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MI_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Frees the record at garbage collection if delete was not called first.
   */
  @Override
  public void finalize() {
    delete();
  }

  public long getMaxSimulFdTxns() {
    return CdeApiJNI.KN_MI_Config_Info_maxSimulFdTxns_get(swigCPtr, this);
  }

  public long getMaxSimulSdsTxns() {
    return CdeApiJNI.KN_MI_Config_Info_maxSimulSdsTxns_get(swigCPtr, this);
  }

  public void setMaxSimulFdTxns(long value) {
    CdeApiJNI.KN_MI_Config_Info_maxSimulFdTxns_set(swigCPtr, this, value);
  }

  public void setMaxSimulSdsTxns(long value) {
    CdeApiJNI.KN_MI_Config_Info_maxSimulSdsTxns_set(swigCPtr, this, value);
  }

}
