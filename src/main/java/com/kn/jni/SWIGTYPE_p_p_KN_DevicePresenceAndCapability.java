/*
 * Carries a native pointer-to-pointer as a long with no ownership or cleanup; getCPtr yields it,
 * or 0 when the wrapper is null, and futureUse is unused.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_DevicePresenceAndCapability {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_DevicePresenceAndCapability(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_DevicePresenceAndCapability() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_DevicePresenceAndCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
