/*
 * Holds a native address as an opaque handle; the no-argument form holds 0 and the ownership flag
 * is ignored.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_AVAILABILITY_STATUS {
  private long swigCPtr;

  public SWIGTYPE_p_KN_AVAILABILITY_STATUS(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_KN_AVAILABILITY_STATUS() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_AVAILABILITY_STATUS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
