/*
 * Holds a native pointer-to-pointer in a transient long that serialization skips; getCPtr returns
 * it, and a null wrapper gives 0.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_FrequencyInfo {
  private transient long swigCPtr;

  public SWIGTYPE_p_p__KN_FrequencyInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_FrequencyInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_FrequencyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
