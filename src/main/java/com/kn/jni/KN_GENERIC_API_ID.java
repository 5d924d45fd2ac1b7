/*
 * Maps integer codes to named constants and back. Each constant stores its code in swigValue.
 * swigValue() returns that code, and swigToEnum turns a code back into its constant, throwing when
 * no constant matches. Every code is explicit: -1, then 0 through 52, then 128. Nothing below -1
 * and nothing from 53 to 127 has a constant.
 */
package com.kn.jni;

public enum KN_GENERIC_API_ID {
  KN_GENERIC_API_ID_INVALID(-1),
  KN_GENERIC_API_ID_UPDATE_PTX_QOS(0),
  KN_GENERIC_API_ID_UPDATE_VOLUME_BOOST(1),
  KN_GENERIC_API_ID_FETCH_VOLUME_BOOST(2),
  KN_GENERIC_API_ID_UPDATE_EMERGENCY_QOS(3),
  KN_GENERIC_API_ID_UPDATE_AUDIO_ONSPEAKER(4),
  KN_GENERIC_API_ID_FETCH_INTERNAL_KEY(5),
  KN_GENERIC_API_ID_UPDATE_RECORDSTATE(6),
  KN_GENERIC_API_ID_UPDATE_PLAYBACKSTATE(7),
  KN_GENERIC_API_ID_APN_FRAMEWORK(8),
  KN_GENERIC_API_ID_UPGRADE_DETECTED(9),
  KN_GENERIC_API_ID_ENABLE_SHARED_MODE(10),
  KN_GENERIC_API_ID_UPDATE_BUILDNUM(11),
  KN_GENERIC_API_ID_START_PDS(12),
  KN_GENERIC_API_ID_STOP_PDS(13),
  KN_GENERIC_API_ID_PDS_RESULT(14),
  KN_GENERIC_API_ID_PCM_DUMP(15),
  KN_GENERIC_API_ID_JITTER_LOGS(16),
  KN_GENERIC_API_ID_JITTER_PREFETCH_COUNT(17),
  KN_GENERIC_API_ID_MEDIA_FRAMEPP_COUNT(18),
  KN_GENERIC_API_ID_PCM_SAMPLING_RATE(19),
  KN_GENERIC_API_ID_PCM_CHANNEL_COUNT(20),
  KN_GENERIC_API_ID_SUB_ENH(21),
  KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION(22),
  KN_GENERIC_API_ID_GET_PREV_LOCATION(23),
  KN_GENERIC_API_ID_REESTABLISH_AMBIENT_CALL(24),
  KN_GENERIC_API_ID_FETCH_INTERNAL_PREV_KEY(25),
  KN_GENERIC_API_ID_DEC_DB(26),
  KN_GENERIC_API_ID_FETCH_CORP_INFO(27),
  KN_GENERIC_API_ID_CALL_SWITCH(28),
  KN_GENERIC_API_ID_DEV_POWEROFF_INDICATION(29),
  KN_GENERIC_API_ID_APN_SWITCH_STATUS(30),
  KN_GENERIC_API_ID_EXTERNAL_IDM_CLI(31),
  KN_GENERIC_API_ID_PTT_FUNCTIONS_OFF(32),
  KN_GENERIC_API_ID_FETCH_MAP_PROVIDER_CONFIG_INFO(33),
  KN_GENERIC_API_ID_FETCH_MAP_PROVIDER_TOKEN(34),
  KN_GENERIC_API_ID_SEND_GSM_DONE(35),
  KN_GENERIC_API_ID_CONTACT_SELECTION_CANCEL(36),
  KN_GENERIC_API_ID_DEV_LOCATIONDENY_INDICATION(37),
  KN_GENERIC_API_ID_KPI_LOGS(38),
  KN_GENERIC_API_ID_GEN_ENCRYPTION_KEY(39),
  KN_GENERIC_API_IDM_IDENTIFICATION(40),
  KN_GENERIC_API_ID_FETCH_RECORDING_STATUS_CONFIG(41),
  KN_GENERIC_API_ID_LOCATION_PUBLISH(42),
  KN_GENERIC_API_ID_UPDATE_VOICE_FLAG_STATUS(43),
  KN_GENERIC_API_ID_FETCH_ACCESSTOKEN_LENGTH(44),
  KN_GENERIC_API_ID_FETCH_ACCESSTOKEN(45),
  KN_GENERIC_API_ID_UPDATE_ENGG_MENU_SETTINGS_INFO(46),
  KN_GENERIC_API_ID_UPDATE_MID_CALL_LOCATION(47),
  KN_GENRIC_API_ID_UPDATE_DEVICE_CHANGE(48),
  KN_GENRIC_API_ID_SET_USER_RGRP_URI_PARTICIPANT_DEPENDENT(49),
  KN_GENERIC_API_ID_UPDATE_CARRIER_SELECTION(50),
  KN_GENERIC_API_ID_VMF(51),
  KN_GENERIC_API_ID_FETCH_LOG_UPLOAD_STATUS(52),
  /**
   * MAX is 128 rather than 53, so codes 53 to 127 fall in a gap and swigToEnum throws for them.
   */
  KN_GENERIC_API_ID_MAX(128);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * INVALID takes ordinal 0 but value -1, so each ordinal k holds value k-1. The direct index
   * check below therefore fails for every code, and the loop finds the match. For example, 5 reads
   * swigValues[5], whose value is 4, and then the scan returns FETCH_INTERNAL_KEY.
   */
  public static KN_GENERIC_API_ID swigToEnum(int swigValue) {
    KN_GENERIC_API_ID[] swigValues = KN_GENERIC_API_ID.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_GENERIC_API_ID swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for codes with no constant, such as 53 or -2, so callers converting an outside code
    // must handle IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + KN_GENERIC_API_ID.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_API_ID() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_API_ID(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so that a following constant without an argument would take swigValue+1.
    // Every constant here passes its own value, so that path is not taken in this enum.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_GENERIC_API_ID(KN_GENERIC_API_ID swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. It holds the value the next argument-less constant will take.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
