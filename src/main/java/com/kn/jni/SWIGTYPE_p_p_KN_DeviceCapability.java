/*
 * Keeps one native pointer-to-pointer value as a long that getCPtr returns, giving 0 for a null
 * wrapper; nothing is ever freed.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_DeviceCapability {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_DeviceCapability(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_DeviceCapability() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_DeviceCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
