/*
 * Wraps a native video source struct by its address and reads or writes its index, name, source
 * type and position through CdeApiJNI. Enum fields cross as int codes: swigValue() on set,
 * swigToEnum() on get. The no-argument constructor allocates a struct and owns it, and delete() or
 * finalize() frees it once, after which the address is 0.
 */
package com.kn.jni;

public class KN_VideoSource {
  private transient long swigCPtr;
  /**
   * When false, delete() only clears the address and leaves the struct to whoever owns it.
   */
  protected transient boolean swigCMemOwn;

  public KN_VideoSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_VideoSource obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag and then zeroing the address makes repeated delete() calls do nothing.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_VideoSource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public KN_VideoSource() {
    this(CdeApiJNI.new_KN_VideoSource(), true);
  }

  public void setIndex(long value) {
    CdeApiJNI.KN_VideoSource_index_set(swigCPtr, this, value);
  }

  public long getIndex() {
    return CdeApiJNI.KN_VideoSource_index_get(swigCPtr, this);
  }

  public void setName(String value) {
    CdeApiJNI.KN_VideoSource_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return CdeApiJNI.KN_VideoSource_name_get(swigCPtr, this);
  }

  public void setSorceType(MC_VIDEO_SOURCE_TYPE value) {
    CdeApiJNI.KN_VideoSource_sorceType_set(swigCPtr, this, value.swigValue());
  }

  public MC_VIDEO_SOURCE_TYPE getSorceType() {
    // Throws IllegalArgumentException if the stored code matches no MC_VIDEO_SOURCE_TYPE constant.
    return MC_VIDEO_SOURCE_TYPE.swigToEnum(CdeApiJNI.KN_VideoSource_sorceType_get(swigCPtr, this));
  }

  public void setPosition(MC_VIDEO_SOURCE_POSITION value) {
    CdeApiJNI.KN_VideoSource_position_set(swigCPtr, this, value.swigValue());
  }

  public MC_VIDEO_SOURCE_POSITION getPosition() {
    return MC_VIDEO_SOURCE_POSITION.swigToEnum(CdeApiJNI.KN_VideoSource_position_get(swigCPtr, this));
  }

}
