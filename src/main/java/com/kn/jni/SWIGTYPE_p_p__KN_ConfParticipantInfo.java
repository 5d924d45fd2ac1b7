/*
 * Stores a native pointer-to-pointer in a transient field that serialization skips; getCPtr
 * returns it, giving 0 for null, and futureUse is ignored.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_ConfParticipantInfo {
  private transient long swigCPtr;

  public SWIGTYPE_p_p__KN_ConfParticipantInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_ConfParticipantInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_ConfParticipantInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
