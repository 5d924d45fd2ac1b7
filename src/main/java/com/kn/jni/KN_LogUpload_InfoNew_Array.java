/*
 * Wraps a native array of KN_LogUpload_Info pointers, reached through the long handle swigCPtr,
 * and every read and write goes through CdeApiJNI. swigCMemOwn decides whether delete frees the
 * native array, whether delete is called directly or from finalize; arrays built by frompointer
 * never own it. setitem records each value in a Java list before it stores the value's pointer
 * natively. getitem prefers that recorded object, so callers get back the same wrapper they set
 * and not a fresh non-owning one.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_LogUpload_InfoNew_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  /**
   * Keeps the objects passed to setitem reachable for as long as this array is. List index i
   * holds the object last set at native slot i, or null if that slot was never set.
   */
  private ArrayList<KN_LogUpload_Info> knLogUploadInfoArrayList = new ArrayList<KN_LogUpload_Info>();

  public KN_LogUpload_InfoNew_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_LogUpload_InfoNew_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native free and the handle is zeroed afterwards, so a second
    // call, such as finalize after an explicit delete, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_LogUpload_InfoNew_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_LogUpload_InfoNew_Array(int nelements) {
    this(CdeApiJNI.new_KN_LogUpload_InfoNew_Array(nelements), true);
  }

  public SWIGTYPE_p_p__KN_LogUpload_Info cast() {
    long cPtr = CdeApiJNI.KN_LogUpload_InfoNew_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_LogUpload_Info(cPtr, false);
  }

  public static KN_LogUpload_InfoNew_Array frompointer(SWIGTYPE_p_p__KN_LogUpload_Info t) {
    long cPtr = CdeApiJNI.KN_LogUpload_InfoNew_Array_frompointer(SWIGTYPE_p_p__KN_LogUpload_Info.getCPtr(t));
    return (cPtr == 0) ? null : new KN_LogUpload_InfoNew_Array(cPtr, false);
  }

  public KN_LogUpload_Info getitem(int index) {
    long cPtr=  CdeApiJNI.KN_LogUpload_InfoNew_Array_getitem(swigCPtr, this, index);
    // The native read always runs first. Example: after setitem(3, v) the list has size 4 and
    // getitem(3) returns v itself, while getitem(5) falls back to a new non-owning wrapper over
    // the native pointer, or to null when that pointer is 0.
    if(knLogUploadInfoArrayList != null && knLogUploadInfoArrayList.size() > 0 && index < knLogUploadInfoArrayList.size() && knLogUploadInfoArrayList.get(index) != null){
      return knLogUploadInfoArrayList.get(index);
    }else{
      return (cPtr == 0) ? null : new KN_LogUpload_Info(cPtr, false);
    }

  }

  public void setitem(int index, KN_LogUpload_Info value) {
    // This pads with nulls so that set(index) is valid. For index 2 on an empty list, three nulls
    // are added and then slot 2 is replaced, not inserted.
    while (knLogUploadInfoArrayList.size() <= index) {
      knLogUploadInfoArrayList.add(null);
    }
    knLogUploadInfoArrayList.set(index, value);
    CdeApiJNI.KN_LogUpload_InfoNew_Array_setitem(swigCPtr, this, index, KN_LogUpload_Info.getCPtr(value), value);
  }

}
