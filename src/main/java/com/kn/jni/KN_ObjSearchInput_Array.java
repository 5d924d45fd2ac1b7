package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array of KN_ObjSearchInput entries. The list al holds every element passed to setitem.
 */
public class KN_ObjSearchInput_Array {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private ArrayList<KN_ObjSearchInput> al = new ArrayList<KN_ObjSearchInput>();


  public KN_ObjSearchInput_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ObjSearchInput_Array(int nelements) {
    this(CdeApiJNI.new_KN_ObjSearchInput_Array(nelements), true);
  }

  /**
   * Wraps an existing native array without ownership. A zero pointer yields null.
   */
  public static KN_ObjSearchInput_Array frompointer(SWIGTYPE_p_p_KN_ObjSearchInput t) {
    long cPtr = CdeApiJNI.KN_ObjSearchInput_Array_frompointer(SWIGTYPE_p_p_KN_ObjSearchInput.getCPtr(t));
    return (cPtr == 0) ? null : new KN_ObjSearchInput_Array(cPtr, false);
  }

  public static long getCPtr(KN_ObjSearchInput_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_ObjSearchInput cast() {
    long cPtr = CdeApiJNI.KN_ObjSearchInput_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_ObjSearchInput(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ObjSearchInput_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    // Java references are dropped first. Then the native array is released if owned.
    if (this.al != null) {
      this.al.clear();
      this.al = null;
    }

    delete();
  }

  /**
   * Keeping value in al stops it from being finalized, and its native memory freed, while the
   * array still points to it. al is padded with nulls up to index and the entry at index replaced.
   */
  public void setitem(int index, KN_ObjSearchInput value) {
    while (this.al.size() <= index) {
      this.al.add(null);
    }
    this.al.set(index,value);
    CdeApiJNI.KN_ObjSearchInput_Array_setitem(swigCPtr, this, index, KN_ObjSearchInput.getCPtr(value), value);
  }

  /**
   * Prefers the Java element from al when al holds one at index. Otherwise it wraps the native
   * entry without ownership, or returns null when that entry is zero.
   */
  public KN_ObjSearchInput getitem(int index) {
    long cPtr = CdeApiJNI.KN_ObjSearchInput_Array_getitem(swigCPtr, this, index);
    KN_ObjSearchInput ret = null;
    if(this.al != null && al.size() > 0 && index < al.size() && al.get(index) != null) {
      ret = al.get(index);
    } else if(cPtr != 0) {
      ret = new KN_ObjSearchInput(cPtr, false);
    }

    return ret;
  }

}
