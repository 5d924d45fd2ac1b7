/*
 * Wraps a native record that reports the status of the microphone and the speaker as two enum
 * fields. Values cross the native boundary as ints: setters send value.swigValue() and getters map
 * the returned int back through swigToEnum. Allocation, ownership and delete follow the same
 * address-plus-flag pattern as the other record wrappers.
 */
package com.kn.jni;

public class kn_plt_audio_resource_info {
  /**
   * Transient, so Java serialization would skip the native address and the ownership flag rather
   * than copy them.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public kn_plt_audio_resource_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_audio_resource_info() {
    this(CdeApiJNI.new_kn_plt_audio_resource_info(), true);
  }

  public static long getCPtr(kn_plt_audio_resource_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_audio_resource_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setEAudioResourceMICInfo(kn_plt_audio_resource_status value) {
    // A null value throws NullPointerException here, before any native call is made.
    CdeApiJNI.kn_plt_audio_resource_info_eAudioResourceMICInfo_set(swigCPtr, this, value.swigValue());
  }

  public kn_plt_audio_resource_status getEAudioResourceMICInfo() {
    // An int with no matching constant makes swigToEnum throw IllegalArgumentException.
    return kn_plt_audio_resource_status.swigToEnum(CdeApiJNI.kn_plt_audio_resource_info_eAudioResourceMICInfo_get(swigCPtr, this));
  }

  public void setEAudioResourceSpeakerInfo(kn_plt_audio_resource_status value) {
    CdeApiJNI.kn_plt_audio_resource_info_eAudioResourceSpeakerInfo_set(swigCPtr, this, value.swigValue());
  }

  public kn_plt_audio_resource_status getEAudioResourceSpeakerInfo() {
    return kn_plt_audio_resource_status.swigToEnum(CdeApiJNI.kn_plt_audio_resource_info_eAudioResourceSpeakerInfo_get(swigCPtr, this));
  }

}
