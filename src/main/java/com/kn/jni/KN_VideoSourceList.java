/*
 * Wraps a native list struct holding a count and a pointer to an array of video source pointers.
 * Ownership and delete() follow the same rules as the video source wrapper. The sources pointer
 * crosses as an opaque handle, which KN_VideoSource_Array.frompointer can turn into indexable
 * items.
 */
package com.kn.jni;

public class KN_VideoSourceList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_VideoSourceList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_VideoSourceList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_VideoSourceList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public KN_VideoSourceList() {
    this(CdeApiJNI.new_KN_VideoSourceList(), true);
  }

  public void setCount(long value) {
    CdeApiJNI.KN_VideoSourceList_count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return CdeApiJNI.KN_VideoSourceList_count_get(swigCPtr, this);
  }

  public void setSources(SWIGTYPE_p_p__KN_VideoSource value) {
    // A null argument is stored as address 0.
    CdeApiJNI.KN_VideoSourceList_sources_set(swigCPtr, this, SWIGTYPE_p_p__KN_VideoSource.getCPtr(value));
  }

  public SWIGTYPE_p_p__KN_VideoSource getSources() {
    long cPtr = CdeApiJNI.KN_VideoSourceList_sources_get(swigCPtr, this);
    // The returned handle does not own the array, and address 0 comes back as null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_VideoSource(cPtr, false);
  }

}
