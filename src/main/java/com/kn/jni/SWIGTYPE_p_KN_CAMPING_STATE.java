/*
 * Holds a native address as an opaque handle; the ownership flag is ignored and getCPtr maps null
 * to 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CAMPING_STATE {
  private long swigCPtr;

  public SWIGTYPE_p_KN_CAMPING_STATE(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_KN_CAMPING_STATE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_CAMPING_STATE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
