package com.kn.jni;

import java.util.ArrayList;

/**
 * Fixed-size native array of response pointers, with a Java list of the proxies handed to setitem.
 */
public class KN_Regroup_Response_Info_Array {
  protected boolean swigCMemOwn;
  private ArrayList<KN_Regroup_ResponseInfo> responseInfoList = new ArrayList<KN_Regroup_ResponseInfo>();
  private long swigCPtr;

  public KN_Regroup_Response_Info_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_Regroup_Response_Info_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The list is dropped before the native free so its proxies can be collected.
   */
  @Override
  public void finalize() {
	if (responseInfoList != null) {
	  responseInfoList.clear();
	  responseInfoList = null;
	}
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Regroup_Response_Info_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_Regroup_Response_Info_Array(int nelements) {
    this(CdeApiJNI.new_KN_Regroup_Response_Info_Array(nelements), true);
  }

  /**
   * Returns the Java proxy stored by setitem for the index when the list holds one, otherwise a
   * non-owning proxy from the native pointer, or null for 0.
   */
  public KN_Regroup_ResponseInfo getitem(int index) {
	  long cPtr = CdeApiJNI.KN_Regroup_Response_Info_Array_getitem(swigCPtr, this, index);
	  // Prefer the Java-side objects stored by setitem
	  if(null != responseInfoList && responseInfoList.size() > 0 && index < responseInfoList.size() && null != responseInfoList.get(index))
		  return responseInfoList.get(index);
    return (cPtr == 0) ? null : new KN_Regroup_ResponseInfo(cPtr, false);
  }

  /**
   * The list is padded with nulls up to index and the entry at index is replaced, so list
   * positions match native indices.
   */
  public void setitem(int index, KN_Regroup_ResponseInfo value) {
	while (responseInfoList.size() <= index)
		responseInfoList.add(null);
	responseInfoList.set(index, value);
    CdeApiJNI.KN_Regroup_Response_Info_Array_setitem(swigCPtr, this, index, KN_Regroup_ResponseInfo.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_KN_Regroup_ResponseInfo cast() {
    long cPtr = CdeApiJNI.KN_Regroup_Response_Info_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Regroup_ResponseInfo(cPtr, false);
  }

  /**
   * The wrapper does not own the memory; a zero pointer yields null.
   */
  public static KN_Regroup_Response_Info_Array frompointer(SWIGTYPE_p_p_KN_Regroup_ResponseInfo t) {
    long cPtr = CdeApiJNI.KN_Regroup_Response_Info_Array_frompointer(SWIGTYPE_p_p_KN_Regroup_ResponseInfo.getCPtr(t));
    return (cPtr == 0) ? null : new KN_Regroup_Response_Info_Array(cPtr, false);
  }

}
