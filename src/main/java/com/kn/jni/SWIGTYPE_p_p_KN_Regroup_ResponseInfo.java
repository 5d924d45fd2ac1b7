/*
 * Wraps a native pointer-to-pointer value without ownership; the no-arg constructor stores 0 and
 * getCPtr returns the value, or 0 for a null argument.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_Regroup_ResponseInfo {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_Regroup_ResponseInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_Regroup_ResponseInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_Regroup_ResponseInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
