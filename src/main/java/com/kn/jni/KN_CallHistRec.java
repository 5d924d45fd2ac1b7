/*
 * Wraps a native call-history record of scalar, string, enum and nested-structure fields, each
 * reached through CdeApiJNI with the stored native address. Numbers and strings pass straight
 * through, while enum fields travel as swigValue integers and are mapped back with swigToEnum.
 * Nested getters return non-owning wrappers, or null when the native pointer is 0. Nested setters
 * pass both the native address and the Java wrapper.
 */
package com.kn.jni;

public class KN_CallHistRec {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public KN_CallHistRec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
 
  public KN_CallHistRec() {
    this(CdeApiJNI.new_KN_CallHistRec(), true);
  }
  
  public static long getCPtr(KN_CallHistRec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Only a record allocated by the no-argument constructor is freed here. Records returned from
   * KN_CallHistRecDetails.getCallRec are built non-owning, so delete only drops their address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallHistRec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void finalize() {
    delete();
  }
  
  public void setId(long value) {
    CdeApiJNI.KN_CallHistRec_id_set(swigCPtr, this, value);
  }
  public long getId(){
	  return CdeApiJNI.KN_CallHistRec_id_get(swigCPtr, this);
  }

  public void setThreadId(String value) {
    CdeApiJNI.KN_CallHistRec_threadId_set(swigCPtr, this, value);
  }
  
  public String getThreadId() {
    return CdeApiJNI.KN_CallHistRec_threadId_get(swigCPtr, this);
  }

  /**
   * value is dereferenced for swigValue, so a null enum throws NullPointerException before
   * anything reaches native code. The same holds for every enum setter here.
   */
  public void setCallDir(KN_CALL_HIST_REC_DIR value) {
    CdeApiJNI.KN_CallHistRec_callDir_set(swigCPtr, this, value.swigValue());
  }
  
  public KN_CALL_HIST_REC_DIR getCallDir() {
    return com.kn.jni.KN_CALL_HIST_REC_DIR.swigToEnum(CdeApiJNI.KN_CallHistRec_callDir_get(swigCPtr, this));
  }
  public void setCallingPartyId(String value) {
    CdeApiJNI.KN_CallHistRec_callingPartyId_set(swigCPtr, this, value);
  }

  public String getCallingPartyId() {
    return CdeApiJNI.KN_CallHistRec_callingPartyId_get(swigCPtr, this);
  }
 
  public void setCallerName(String value) {
    CdeApiJNI.KN_CallHistRec_callerName_set(swigCPtr, this, value);
  }

  public String getCallerName() {
    return CdeApiJNI.KN_CallHistRec_callerName_get(swigCPtr, this);
  }

  public void setDurationInSecs(long value) {
    CdeApiJNI.KN_CallHistRec_durationInSecs_set(swigCPtr, this, value);
  }

  public long getDurationInSecs() {
    return CdeApiJNI.KN_CallHistRec_durationInSecs_get(swigCPtr, this);
  }

  public void setTimeStamp(long value) {
    CdeApiJNI.KN_CallHistRec_timeStamp_set(swigCPtr, this, value);
  }

  public long getTimeStamp() {
    return CdeApiJNI.KN_CallHistRec_timeStamp_get(swigCPtr, this);
  }

  public void setRecordType(KN_CALL_HIST_REC_TYPE value) {
    CdeApiJNI.KN_CallHistRec_recordType_set(swigCPtr, this, value.swigValue());
  }
  public KN_CALL_HIST_REC_TYPE getRecordType(){
   return com.kn.jni.KN_CALL_HIST_REC_TYPE.swigToEnum(CdeApiJNI.KN_CallHistRec_recordType_get(swigCPtr, this));
  }

  public void setFlags(KN_CALL_HIST_REC_FLAGS value) {
	   CdeApiJNI.KN_CallHistRec_flags_set(swigCPtr, this, value.swigValue());
  }
    public KN_CALL_HIST_REC_FLAGS getFlags(){
   return com.kn.jni.KN_CALL_HIST_REC_FLAGS.swigToEnum(CdeApiJNI.KN_CallHistRec_flags_get(swigCPtr, this));
  }

  public void setStatusMessageID(KN_StatusMessageIDs value) {
    // getCPtr turns a null wrapper into address 0, so a null value reaches native code instead of
    // failing here the way the enum setters do.
    CdeApiJNI.KN_CallHistRec_statusMessageID_set(swigCPtr, this, KN_StatusMessageIDs.getCPtr(value),value);
  }

  /**
   * Each call builds a new non-owning wrapper, so two calls give distinct objects over the same
   * native address, and neither of them frees it.
   */
  public KN_StatusMessageIDs getStatusMessageID() {
    long cPtr = CdeApiJNI.KN_CallHistRec_statusMessageID_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_StatusMessageIDs(cPtr, false);
  }

  public void setStatusMessageValue(KN_StatusMessageValue value) {
    CdeApiJNI.KN_CallHistRec_statusMessageValue_set(swigCPtr, this, KN_StatusMessageValue.getCPtr(value),value);
  }

  public KN_StatusMessageValue getStatusMessageValue() {
    long cPtr = CdeApiJNI.KN_CallHistRec_statusMessageValue_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_StatusMessageValue(cPtr, false);
  }

  public void setPAstroConvtlHistInfo(KN_AstroConvtlHistInfo value) {
    CdeApiJNI.KN_CallHistRec_pAstroConvtlHistInfo_set(swigCPtr, this, KN_AstroConvtlHistInfo.getCPtr(value),value);
  }

  /**
   * Returns null when native code reports a zero pointer for this member.
   */
  public KN_AstroConvtlHistInfo getPAstroConvtlHistInfo() {
    long cPtr = CdeApiJNI.KN_CallHistRec_pAstroConvtlHistInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_AstroConvtlHistInfo(cPtr, false);
  }

}
