/*
 * Wraps an opaque native pointer-to-pointer value with no cleanup; getCPtr reads it back and maps
 * a null wrapper to 0, while futureUse has no effect.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_DeviceTelemetryDetails {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_DeviceTelemetryDetails(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_DeviceTelemetryDetails() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_DeviceTelemetryDetails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
