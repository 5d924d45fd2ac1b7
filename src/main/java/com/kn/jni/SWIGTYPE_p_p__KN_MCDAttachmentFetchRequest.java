/*
 * Keeps a native pointer-to-pointer in a transient long, so serialization skips it; getCPtr
 * returns it, or 0 for a null wrapper, and the boolean argument does nothing.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest {
  private transient long swigCPtr;

  public SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
