/*
 * Wraps a native array of presentity-info entries and indexes it through CdeApiJNI getitem and
 * setitem. Next to the native array it keeps a Java list of the wrappers passed to setitem.
 * getitem prefers that list, so a caller gets back the same object it stored.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_PresentityInfo_Array {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  /**
   * Index-aligned list of stored wrappers, with unset slots null. Holding them here keeps those
   * wrappers reachable, so their finalize cannot run while this array is reachable.
   */
  private ArrayList<KN_Presentity_Info> al = new ArrayList<KN_Presentity_Info>();

  public KN_PresentityInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_PresentityInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_PresentityInfo_Array(nelements), true);
  }

  /**
   * Treats an existing native pointer-to-pointer as an array without taking ownership; a zero
   * pointer yields null.
   */
  public static KN_PresentityInfo_Array frompointer(SWIGTYPE_p_p_KN_Presentity_Info t) {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_frompointer(SWIGTYPE_p_p_KN_Presentity_Info.getCPtr(t));
    return (cPtr == 0) ? null : new KN_PresentityInfo_Array(cPtr, false);
  }

  public static long getCPtr(KN_PresentityInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_Presentity_Info cast() {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Presentity_Info(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PresentityInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    if(al != null) {
      al.clear();
      al = null;
    }
    delete();
  }

  /**
   * The native item is always fetched, but a cached non-null wrapper at that index wins. Otherwise
   * the method builds a non-owning wrapper, or returns null for a zero pointer.
   */
  public KN_Presentity_Info getitem(int index) {
    long cPtr = CdeApiJNI.KN_PresentityInfo_Array_getitem(swigCPtr, this, index);

    if(al != null && al.size() > 0 ) {
	    if(index < al.size() && al.get(index) != null)
	    	return al.get(index);
    }

    return (cPtr == 0) ? null : new KN_Presentity_Info(cPtr, false);
  }
  
  /**
   * Pads the list with nulls up to the index: on an empty list, setitem(2, v) adds three nulls and
   * then puts v in slot 2.
   */
  public void setitem(int index, KN_Presentity_Info value) {
    while (al.size() <= index) {
      al.add(null);
    }
    al.set(index, value);
    CdeApiJNI.KN_PresentityInfo_Array_setitem(swigCPtr, this, index, KN_Presentity_Info.getCPtr(value), value);
  }

}
