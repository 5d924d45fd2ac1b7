/*
 * Maps audio formats to integer codes shared with native code. UNDEFINED takes 0 explicitly, which
 * sets SwigNext.next to 1, so the rest count on from there: PCM_MONO is 1, PCM_STEREO is 2 and
 * PCM_STEREO_LEFT is 3.
 */
package com.kn.jni;

public enum KN_EXT_AUDIO_TYPE {
  KN_EXT_AUDIO_UNDEFINED(0),
  KN_EXT_AUDIO_PCM_MONO,
  KN_EXT_AUDIO_PCM_STEREO,
  KN_EXT_AUDIO_PCM_STEREO_LEFT;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EXT_AUDIO_TYPE swigToEnum(int swigValue) {
    KN_EXT_AUDIO_TYPE[] swigValues = KN_EXT_AUDIO_TYPE.class.getEnumConstants();
    // Every code here equals its position, so valid input returns from this check; a code like -1
    // fails it, misses the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + KN_EXT_AUDIO_TYPE.class + " with value " + swigValue);
  }

  KN_EXT_AUDIO_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  KN_EXT_AUDIO_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  KN_EXT_AUDIO_TYPE(KN_EXT_AUDIO_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Holds the running value counter; enum constructors cannot touch the enum's own static fields
  public static class SwigNext {
    private static int next;

    private SwigNext() {}
  }
}
