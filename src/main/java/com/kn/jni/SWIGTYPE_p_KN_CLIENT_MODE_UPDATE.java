/*
 * Holds a native address as an opaque handle; the ownership flag is ignored and getCPtr maps null
 * to 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_CLIENT_MODE_UPDATE {
  private long swigCPtr;

  public SWIGTYPE_p_KN_CLIENT_MODE_UPDATE(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_KN_CLIENT_MODE_UPDATE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_CLIENT_MODE_UPDATE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
