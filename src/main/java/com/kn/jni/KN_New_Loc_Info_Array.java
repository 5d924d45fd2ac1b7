package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array of KN_New_Loc_Info entries. The list al keeps every element passed to setitem
 * reachable.
 */
public class KN_New_Loc_Info_Array {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private ArrayList<KN_New_Loc_Info> al = new ArrayList<KN_New_Loc_Info>();

  public KN_New_Loc_Info_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_New_Loc_Info_Array(int nelements) {
    this(CdeApiJNI.new_KN_New_Loc_Info_Array(nelements), true);
  }

  /**
   * Wraps an existing native array without taking ownership. A zero pointer yields null.
   */
  public static KN_New_Loc_Info_Array frompointer(SWIGTYPE_p_p_KN_New_Loc_Info t) {
    long cPtr = CdeApiJNI.KN_New_Loc_Info_Array_frompointer(SWIGTYPE_p_p_KN_New_Loc_Info.getCPtr(t));
    return (cPtr == 0) ? null : new KN_New_Loc_Info_Array(cPtr, false);
  }

  public static long getCPtr(KN_New_Loc_Info_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_New_Loc_Info cast() {
    long cPtr = CdeApiJNI.KN_New_Loc_Info_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_New_Loc_Info(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_New_Loc_Info_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    if (this.al != null) {
      this.al.clear();
      this.al = null;
    }

    delete();
  }

  public void setitem(int index, KN_New_Loc_Info value) {
    // al grows with empty slots up to index so that each element stays at its own index.
    while (this.al.size() <= index) {
      this.al.add(null);
    }
    this.al.set(index,value);
    CdeApiJNI.KN_New_Loc_Info_Array_setitem(swigCPtr, this, index, KN_New_Loc_Info.getCPtr(value), value);
  }

  /**
   * Returns the Java element from al when al holds one at index. Otherwise it wraps the native
   * entry without ownership, or returns null when that entry is zero.
   */
  public KN_New_Loc_Info getitem(int index) {
    KN_New_Loc_Info ret = null;
    long cPtr = CdeApiJNI.KN_New_Loc_Info_Array_getitem(swigCPtr, this, index);
    if(this.al != null && al.size() > 0 && index < al.size() && al.get(index) != null) {
      ret = al.get(index);
    } else if(cPtr != 0) {
      ret = new KN_New_Loc_Info(cPtr, false);
    }
    return ret;
  }

}
