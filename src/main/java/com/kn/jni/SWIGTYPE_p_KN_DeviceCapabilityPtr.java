/*
 * Holds a native address as an opaque handle that frees nothing; the ownership flag is ignored and
 * getCPtr maps null to 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_KN_DeviceCapabilityPtr {
  private transient long swigCPtr;

  public SWIGTYPE_p_KN_DeviceCapabilityPtr(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_KN_DeviceCapabilityPtr() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_KN_DeviceCapabilityPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
