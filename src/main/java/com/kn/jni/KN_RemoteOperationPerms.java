package com.kn.jni;

public class KN_RemoteOperationPerms {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_RemoteOperationPerms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_RemoteOperationPerms() {
    this(CdeApiJNI.new_KN_RemoteOperationPerms(), true);
  }

  public static long getCPtr(KN_RemoteOperationPerms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_RemoteOperationPerms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public short getBUserCheckAllowed() {
    return CdeApiJNI.KN_RemoteOperationPerms_bUserCheckAllowed_get(swigCPtr, this);
  }

  public short getBServiceChangeAllowed() {
    return CdeApiJNI.KN_RemoteOperationPerms_bServiceChangeAllowed_get(swigCPtr, this);
  }

  public short getBAmbientListeningAllowed() {
    return CdeApiJNI.KN_RemoteOperationPerms_bAmbientListeningAllowed_get(swigCPtr, this);
  }

  public short getBDiscreteListeningAllowed() {
    return CdeApiJNI.KN_RemoteOperationPerms_bDiscreteListeningAllowed_get(swigCPtr, this);
  }

  public short getBIsEmrgOprAllowed() {
    return CdeApiJNI.KN_RemoteOperationPerms_bIsEmrgOprAllowed_get(swigCPtr, this);
  }
}
