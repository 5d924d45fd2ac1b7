/*
 * Holds one frequency entry (a name, an id and an order id) in a native record reached through
 * swigCPtr, with every accessor forwarding to a static CdeApiJNI method. The no-argument
 * constructor allocates a record and owns it, and delete() frees an owned record once and then
 * zeroes the handle.
 */
package com.kn.jni;

public class KN_FrequencyInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_FrequencyInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_FrequencyInfo() {
    this(CdeApiJNI.new_KN_FrequencyInfo(), true);
  }

  public static long getCPtr(KN_FrequencyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * After this, further accessor calls pass handle 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FrequencyInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * The name string goes to native code as given.
   */
  public void setFrequencyName(String value) {
    CdeApiJNI.KN_FrequencyInfo_frequencyName_set(swigCPtr, this, value);
  }

  public String getFrequencyName() {
    return CdeApiJNI.KN_FrequencyInfo_frequencyName_get(swigCPtr, this);
  }

  public void setIFreqID(int value) {
    CdeApiJNI.KN_FrequencyInfo_iFreqID_set(swigCPtr, this, value);
  }

  public int getIFreqID() {
    return CdeApiJNI.KN_FrequencyInfo_iFreqID_get(swigCPtr, this);
  }

  /**
   * Order id is stored separately from the id set in setIFreqID.
   */
  public void setIFreq_OrderID(int value) {
    CdeApiJNI.KN_FrequencyInfo_iFreq_OrderID_set(swigCPtr, this, value);
  }

  public int getIFreq_OrderID() {
    return CdeApiJNI.KN_FrequencyInfo_iFreq_OrderID_get(swigCPtr, this);
  }

}
