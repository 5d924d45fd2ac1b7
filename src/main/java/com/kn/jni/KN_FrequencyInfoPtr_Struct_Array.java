/*
 * Wraps a native array of KN_FrequencyInfo records: the int constructor allocates nelements
 * entries and owns them, and getitem and setitem reach them by index. frompointer views an
 * existing record address as an array without taking ownership, and cast returns the array's
 * address as a single record.
 */
package com.kn.jni;

public class KN_FrequencyInfoPtr_Struct_Array {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_FrequencyInfoPtr_Struct_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The Java side passes nelements on unchanged.
   */
  public KN_FrequencyInfoPtr_Struct_Array(int nelements) {
    this(CdeApiJNI.new_KN_FrequencyInfoPtr_Struct_Array(nelements), true);
  }

  public static long getCPtr(KN_FrequencyInfoPtr_Struct_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FrequencyInfoPtr_Struct_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public KN_FrequencyInfo getitem(int index) {
    // The returned wrapper is built with ownership true, so its own delete() or finalize() frees
    // the address that getitem returned.
    return new KN_FrequencyInfo(CdeApiJNI.KN_FrequencyInfoPtr_Struct_Array_getitem(swigCPtr, this, index), true);
  }

  public void setitem(int index, KN_FrequencyInfo value) {
    // Both the address of value and value itself go to native code; a null value sends address 0.
    CdeApiJNI.KN_FrequencyInfoPtr_Struct_Array_setitem(swigCPtr, this, index, KN_FrequencyInfo.getCPtr(value), value);
  }

  public static KN_FrequencyInfoPtr_Struct_Array frompointer(KN_FrequencyInfo t) {
    long cPtr = CdeApiJNI.KN_FrequencyInfoPtr_Struct_Array_frompointer(KN_FrequencyInfo.getCPtr(t), t);
    // The array made here owns nothing, so deleting it leaves t's memory alone; address 0 becomes
    // null.
    return (cPtr == 0) ? null : new KN_FrequencyInfoPtr_Struct_Array(cPtr, false);
  }

  public KN_FrequencyInfo cast() {
    long cPtr = CdeApiJNI.KN_FrequencyInfoPtr_Struct_Array_cast(swigCPtr, this);
    // Address 0 becomes null; otherwise the record wrapper owns nothing.
    return (cPtr == 0) ? null : new KN_FrequencyInfo(cPtr, false);
  }

}
