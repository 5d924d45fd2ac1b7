/*
 * Wraps a native delivery report made of six int counters: total count, successful calls, and
 * failures split into missed, offline, rejected and unavailable. Each getter and setter passes
 * swigCPtr and this to CdeApiJNI and keeps no copy in Java. Nothing here relates the counters to
 * each other, so callers must keep totals consistent themselves.
 */
package com.kn.jni;

public class KN_Delivery_Report {
  /**
   * Native address of the report; 0 once delete has run.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the report; unlike the array wrappers these fields are not
   * transient.
   */
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing report; delete frees it only when cMemoryOwn is true.
   */
  public KN_Delivery_Report(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new native report owned by this wrapper.
   */
  public KN_Delivery_Report() {
    this(CdeApiJNI.new_KN_Delivery_Report(), true);
  }

  public static long getCPtr(KN_Delivery_Report obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free so a second call, for example from finalize, does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Delivery_Report(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public int getNoOfFailCntMissed() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntMissed_get(swigCPtr, this);
  }

  public int getNoOfFailCntOffline() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntOffline_get(swigCPtr, this);
  }

  public int getNoOfFailCntRejected() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntRejected_get(swigCPtr, this);
  }

  public int getNoOfFailCntUnavailable() {
    return CdeApiJNI.KN_Delivery_Report_noOfFailCntUnavailable_get(swigCPtr, this);
  }

  public int getNoOfSuccessfulCalls() {
    return CdeApiJNI.KN_Delivery_Report_noOfSuccessfulCalls_get(swigCPtr, this);
  }

  public int getTotalCount() {
    return CdeApiJNI.KN_Delivery_Report_totalCount_get(swigCPtr, this);
  }

  public void setNoOfFailCntMissed(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntMissed_set(swigCPtr, this, value);
  }

  public void setNoOfFailCntOffline(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntOffline_set(swigCPtr, this, value);
  }

  public void setNoOfFailCntRejected(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntRejected_set(swigCPtr, this, value);
  }

  public void setNoOfFailCntUnavailable(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfFailCntUnavailable_set(swigCPtr, this, value);
  }

  public void setNoOfSuccessfulCalls(int value) {
    CdeApiJNI.KN_Delivery_Report_noOfSuccessfulCalls_set(swigCPtr, this, value);
  }

  /**
   * Stores exactly the given value; it is not computed from the other counters.
   */
  public void setTotalCount(int value) {
    CdeApiJNI.KN_Delivery_Report_totalCount_set(swigCPtr, this, value);
  }

}
