/*
 * Wraps a native change-info list record whose address is kept in swigCPtr, with accessors that
 * forward each field call to CdeApiJNI together with this wrapper. delete frees the record only
 * when swigCMemOwn is set, then zeroes the address so a later delete, including the one in
 * finalize, does nothing.
 */
package com.kn.jni;

public class KN_ChangeInfoList {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ChangeInfoList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ChangeInfoList() {
    this(CdeApiJNI.new_KN_ChangeInfoList(), true);
  }

  public static long getCPtr(KN_ChangeInfoList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ChangeInfoList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setCount(int value) {
    CdeApiJNI.KN_ChangeInfoList_count_set(swigCPtr, this, value);
  }

  public int getCount() {
    return CdeApiJNI.KN_ChangeInfoList_count_get(swigCPtr, this);
  }

  public void setPChangeInfo(KN_ChangeInfo value) {
    CdeApiJNI.KN_ChangeInfoList_pChangeInfo_set(swigCPtr, this, KN_ChangeInfo.getCPtr(value), value);
  }

  /**
   * Returns the stored record's address as a raw long, not as a KN_ChangeInfo wrapper.
   */
  public long getPChangeInfo() {
    return CdeApiJNI.KN_ChangeInfoList_pChangeInfo_get(swigCPtr, this);
  }

  public int getSizeOfDeltaInfoStruct() {
    return CdeApiJNI.KN_ChangeInfoList_SizeOfDeltaStruct_get(swigCPtr, this);
  }

}
