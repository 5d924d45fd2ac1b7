package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array of call record pointers; al caches wrappers from setitem so getitem returns the
 * same Java objects.
 */
public class KN_CallHistRecNew_Array {
  private ArrayList<KN_CallHistRec> al=new ArrayList<KN_CallHistRec>();
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public KN_CallHistRecNew_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Allocates an owned native array of nelements slots, freed by delete or finalize.
   */
  public KN_CallHistRecNew_Array(int nelements) {
    this(CdeApiJNI.new_KN_CallHistRecNew_Array(nelements), true);
  }
  
  public static KN_CallHistRecNew_Array frompointer(SWIGTYPE_p_p__KN_CallHistRec t) {
    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_frompointer(SWIGTYPE_p_p__KN_CallHistRec.getCPtr(t));
    return (cPtr == 0) ? null : new KN_CallHistRecNew_Array(cPtr, false);
  }
  
  public static long getCPtr(KN_CallHistRecNew_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallHistRecNew_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clears the cache first, then frees the native array if owned.
   */
  public void finalize() {
	  if(al!=null)
	  {
		  al.clear();
		  al=null;
	  }
	  delete();
  }
  
  public SWIGTYPE_p_p__KN_CallHistRec cast() {
    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_CallHistRec(cPtr, false);
  }
  
  /**
   * A cached wrapper wins when one was set at index; otherwise a non-owning wrapper over
   * the native slot is returned.
   */
  public KN_CallHistRec getitem(int index) {
	    long cPtr = CdeApiJNI.KN_CallHistRecNew_Array_getitem(swigCPtr, this, index);
	    if(al!=null && al.size()>0 && index< al.size() && al.get(index)!=null){
	    	return al.get(index);
	    }else{
	    	return (cPtr == 0) ? null : new KN_CallHistRec(cPtr, false);
	    }
  }
  
  /**
   * The cache grows with empty slots up to index and the wrapper replaces whatever was cached there,
   * so items may be set in any order.
   */
  public void setitem(int index, KN_CallHistRec value) {
	  while(al.size()<=index) al.add(null);
	  al.set(index, value);
    CdeApiJNI.KN_CallHistRecNew_Array_setitem(swigCPtr, this, index, KN_CallHistRec.getCPtr(value),value);
  }

}
