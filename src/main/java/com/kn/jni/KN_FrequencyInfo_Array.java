package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array wrapper with a Java list that holds the proxies passed to setitem and keeps them
 * reachable.
 */
public class KN_FrequencyInfo_Array {
	private ArrayList<KN_FrequencyInfo> al = new ArrayList<>();
	 
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_FrequencyInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_FrequencyInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_FrequencyInfo_Array(nelements), true);
  }

  public static long getCPtr(KN_FrequencyInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FrequencyInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Empties and drops the Java list before freeing native memory.
   */
  @Override
  public void finalize() {
	  if(al!=null) {
		al.clear();
		al = null;
	  }
    delete();
  }

  /**
   * The native lookup always runs, but a non-null proxy held in the list is returned when index is
   * within the list's size.
   */
  public KN_FrequencyInfo getitem(int index) {
		long cPtr = CdeApiJNI.KN_FrequencyInfo_Array_getitem(swigCPtr, this, index);
		if (al != null && al.size() > 0 && index<al.size() && al.get(index) != null)
			return al.get(index);
		else
			return (cPtr == 0) ? null : new KN_FrequencyInfo(cPtr, false);
  }

  /**
   * The list is padded with nulls up to index and the entry at index is replaced, so list
   * positions match native indices.
   */
  public void setitem(int index, KN_FrequencyInfo value) {
		while (al.size() <= index)
			al.add(null);
		al.set(index, value);
		CdeApiJNI.KN_FrequencyInfo_Array_setitem(swigCPtr, this, index, KN_FrequencyInfo.getCPtr(value), value);
		
  }

  /**
   * Wraps an existing pointer-to-pointer as a non-owning array; a pointer of 0 returns null.
   */
  public static KN_FrequencyInfo_Array frompointer(SWIGTYPE_p_p__KN_FrequencyInfo t) {
    long cPtr = CdeApiJNI.KN_FrequencyInfo_Array_frompointer(SWIGTYPE_p_p__KN_FrequencyInfo.getCPtr(t));
    return (cPtr == 0) ? null : new KN_FrequencyInfo_Array(cPtr, false);
  }

  public KN_FrequencyInfo cast() {
    long cPtr = CdeApiJNI.KN_FrequencyInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_FrequencyInfo(cPtr, false);
  }

}
