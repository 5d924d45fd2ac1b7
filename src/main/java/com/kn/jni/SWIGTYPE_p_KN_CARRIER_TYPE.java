/*
 * Holds a fixed native address as an opaque handle; the ownership flag is ignored and null maps to
 * 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CARRIER_TYPE {
  private final long swigCPtr;

  public SWIGTYPE_p_KN_CARRIER_TYPE(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_KN_CARRIER_TYPE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_CARRIER_TYPE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
