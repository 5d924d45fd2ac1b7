/*
 * Stores an opaque native pointer-to-pointer value as a long; getCPtr returns it, or 0 for null,
 * and the boolean argument is ignored.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_CameraDetails {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_CameraDetails(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_CameraDetails() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_CameraDetails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
