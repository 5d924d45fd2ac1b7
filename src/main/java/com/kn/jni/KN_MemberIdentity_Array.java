package com.kn.jni;

import java.util.ArrayList;

public class KN_MemberIdentity_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  /**
   * Keeps the Java wrappers passed to setitem so they are not collected while the native array
   * still refers to their structs.
   */
  private ArrayList<KN_MemberIdentity> al = new ArrayList<KN_MemberIdentity>();
  
  public KN_MemberIdentity_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(KN_MemberIdentity_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /** finalizer */
  @Override
  public void finalize() {
    // Drops the kept wrappers before releasing the native array; al is null afterward, so setitem
    // would then throw.
    if(al != null)
    {
        al.clear();
        al = null;
    }
    delete();
  }
  
  /** Make this object eligible for garbage collection */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MemberIdentity_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /** C-style array to hold the information */
  public void setitem(int index, KN_MemberIdentity value) {
    // al is padded with nulls up to index and the entry is replaced, so indexes in al match the
    // native slots whatever order items are set in.
    while (al.size() <= index) al.add(null);
    al.set(index, value);
    CdeApiJNI.KN_MemberIdentity_Array_setitem(swigCPtr, this, index, KN_MemberIdentity.getCPtr(value), value);
  }
  
  /** C-style array to hold the information; items kept on the Java side are returned first */
  public KN_MemberIdentity getitem(int index) {
    // The native read always runs, even when the cached wrapper is then returned instead.
    long lRet = CdeApiJNI.KN_MemberIdentity_Array_getitem(swigCPtr, this, index); 
    // Prefers the kept Java wrapper when one exists at this index; otherwise a non-owning wrapper
    // for the native slot is returned, or null if the slot is 0.
    if(al != null && al.size() > 0 && index < al.size() && al.get(index) != null)
    {
    	return al.get(index);
    }
    return (lRet == 0) ? null : new KN_MemberIdentity(lRet, false);
    
  }
  
  /**
   * Allocates a native array of nelements slots and owns it; the Java list starts empty.
   */
  public KN_MemberIdentity_Array(int nelements) {
    this(CdeApiJNI.new_KN_MemberIdentity_Array(nelements), true);
  }
  
  public SWIGTYPE_p_p__KN_MemberIdentity cast() {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Array_cast(swigCPtr, this);
    // Non-owning view of the underlying array.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberIdentity(cPtr, false);
  }
  
  /**
   * Wraps an existing native array without owning it and with an empty Java list, so getitem reads
   * from native slots only.
   */
  public static KN_MemberIdentity_Array frompointer(SWIGTYPE_p_p__KN_MemberIdentity t) {
    long cPtr = CdeApiJNI.KN_MemberIdentity_Array_frompointer(SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(t));
    return (cPtr == 0) ? null : new KN_MemberIdentity_Array(cPtr, false);
  }
  
}
