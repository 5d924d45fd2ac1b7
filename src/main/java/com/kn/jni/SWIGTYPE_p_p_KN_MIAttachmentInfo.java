/*
 * Keeps a native pointer-to-pointer in a transient long, so Java serialization skips it; getCPtr
 * returns it, or 0 for null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_MIAttachmentInfo {
  private transient long swigCPtr;

  public SWIGTYPE_p_p_KN_MIAttachmentInfo(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_MIAttachmentInfo() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_MIAttachmentInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
