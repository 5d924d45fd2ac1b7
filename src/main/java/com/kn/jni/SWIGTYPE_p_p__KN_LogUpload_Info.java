/*
 * Wraps a native pointer-to-pointer value that is never freed here; getCPtr returns it, mapping
 * null to 0, and ignores futureUse.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_LogUpload_Info {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_LogUpload_Info(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_LogUpload_Info() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_LogUpload_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
