/*
 * Pairs a call-history record with its participants in one native structure and exposes each part
 * as a nested wrapper. Getters return non-owning wrappers, or null for a zero pointer. Setters
 * hand native code both the address taken with getCPtr and the Java wrapper itself.
 */
package com.kn.jni;

public class KN_CallHistRecDetails {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public KN_CallHistRecDetails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public KN_CallHistRecDetails() {
    this(CdeApiJNI.new_KN_CallHistRecDetails(), true);
  }
  
  public static long getCPtr(KN_CallHistRecDetails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallHistRecDetails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void finalize() {
    delete();
  }
  
  public void setCallRec(KN_CallHistRec value) {
    CdeApiJNI.KN_CallHistRecDetails_callRec_set(swigCPtr, this, KN_CallHistRec.getCPtr(value),value);
  }
  
  /**
   * The returned wrapper does not own its native memory. For example, getCallRec().delete() only
   * zeroes that wrapper's address and leaves this details structure untouched.
   */
  public KN_CallHistRec getCallRec() {
    long cPtr = CdeApiJNI.KN_CallHistRecDetails_callRec_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallHistRec(cPtr, false);
  }
  
  public void setParticipants(KN_CallHistCallParticipants value) {
    CdeApiJNI.KN_CallHistRecDetails_participants_set(swigCPtr, this, KN_CallHistCallParticipants.getCPtr(value),value);
  }
  
  public KN_CallHistCallParticipants getParticipants() {
    long cPtr = CdeApiJNI.KN_CallHistRecDetails_participants_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallHistCallParticipants(cPtr, false);
  }

}
