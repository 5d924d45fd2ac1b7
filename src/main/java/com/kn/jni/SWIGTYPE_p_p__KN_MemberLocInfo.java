/*
 * Holds an opaque native pointer-to-pointer as a long without cleanup; getCPtr returns it,
 * treating a null wrapper as 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_MemberLocInfo {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_MemberLocInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_MemberLocInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_MemberLocInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
