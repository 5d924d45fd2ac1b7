package com.kn.jni;

public class unsigned_intp {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public unsigned_intp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates one native unsigned int, which this wrapper owns and frees on delete().
   */
  public unsigned_intp() {
    this(CdeApiJNI.new_unsigned_intp(), true);
  }

  public static long getCPtr(unsigned_intp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_unsigned_intp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void assign(long value) {
    CdeApiJNI.unsigned_intp_assign(swigCPtr, this, value);
  }

  public long value() {
    return CdeApiJNI.unsigned_intp_value(swigCPtr, this);
  }

  /**
   * The returned pointer wrapper borrows this memory and never frees it.
   */
  public SWIGTYPE_p_unsigned_int cast() {
    long cPtr = CdeApiJNI.unsigned_intp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }
}
