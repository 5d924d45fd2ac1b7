/*
 * Keeps a native pointer-to-pointer as a long; getCPtr returns it or 0 for null, and nothing is
 * freed.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_Fence_Info {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_Fence_Info(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_Fence_Info() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_Fence_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
