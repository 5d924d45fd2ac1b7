/*
 * Stores an opaque native pointer-to-pointer with no ownership; the no-arg form uses 0, and
 * getCPtr returns the value or 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_Location_Info {
  private long swigCPtr;

  public SWIGTYPE_p_p__KN_Location_Info(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_Location_Info() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_Location_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
