/*
 * Wraps an opaque native pointer-to-pointer without ownership or release; getCPtr returns the
 * stored long, using 0 for a null wrapper.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_Fence_ConfigInfo {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_Fence_ConfigInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_Fence_ConfigInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_Fence_ConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
