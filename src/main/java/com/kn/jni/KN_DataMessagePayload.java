/*
 * Wraps a native payload record holding a type code, a data pointer and a length. Data can be set
 * as an opaque pointer through setPData or as bytes through setStringPData, and read back as a
 * pointer or, through getPData1, as a String.
 */
package com.kn.jni;

public class KN_DataMessagePayload {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_DataMessagePayload(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_DataMessagePayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessagePayload(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_DataMessagePayload() {
    this(CdeApiJNI.new_KN_DataMessagePayload(), true);
  }

  public void setEType(KN_DATA_MSG_PAYLOAD_TYPE value) {
    CdeApiJNI.KN_DataMessagePayload_eType_set(swigCPtr, this, value.swigValue());
  }

  public KN_DATA_MSG_PAYLOAD_TYPE getEType() {
    return KN_DATA_MSG_PAYLOAD_TYPE.swigToEnum(CdeApiJNI.KN_DataMessagePayload_eType_get(swigCPtr, this));
  }

  public void setPData(SWIGTYPE_p_void value) {
    // Only the raw pointer is passed, not the wrapper, and a null value sends 0.
    CdeApiJNI.KN_DataMessagePayload_pData_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getPData() {
    long cPtr = CdeApiJNI.KN_DataMessagePayload_pData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setUiLength(long value) {
    CdeApiJNI.KN_DataMessagePayload_uiLength_set(swigCPtr, this, value);
  }

  public long getUiLength() {
    return CdeApiJNI.KN_DataMessagePayload_uiLength_get(swigCPtr, this);
  }

  public String getPData1() {
    // Reads pData through a separate native call that returns a String instead of a pointer
    // wrapper.
    return CdeApiJNI.KN_DataMessagePayload_pData_getString(swigCPtr,this);
  }


  public void setStringPData(byte[] nativeBytes, int length){
    // The count is passed separately from the array, so the native call receives both nativeBytes
    // and this length rather than one derived from the array.
    CdeApiJNI.KN_DataMessagePayload_pData_set_string(swigCPtr, this, nativeBytes, length);
  }
}
